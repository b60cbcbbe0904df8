/*
 * Binds the views of the fragment_manual_debugging layout to typed final fields, so callers can
 * reach each view without repeated lookups. Callers start at one of the inflate methods, which
 * inflate the layout and pass its root to bind. bind can also be called directly on a root that
 * was inflated elsewhere. It looks up every required id under that root in a fixed order. If all
 * are present, it builds the object through the private constructor; otherwise it throws, naming
 * the first id it could not find. getRoot returns the layout's RelativeLayout root.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.GearSliderView;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Instances come only from bind, so every public field refers to a view that was found under the
 * root at bind time. The fields are final and are never reassigned.
 */
public final class FragmentManualDebuggingBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the root it receives to that type, and getRoot
   * returns it without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgT;

  @NonNull
  public final ImageView ivD1;

  @NonNull
  public final ImageView ivLeft1;

  /**
   * A chart view from the MPAndroidChart library; this class only stores the reference and
   * configures nothing on it.
   */
  @NonNull
  public final LineChart linechart;

  @NonNull
  public final RelativeLayout rl001;

  @NonNull
  public final RelativeLayout rl002;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl101;

  @NonNull
  public final RelativeLayout rl102;

  @NonNull
  public final RelativeLayout rlA1;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlM;

  /**
   * Declared as LinearLayout despite the rl prefix. If the rl_mode view in the layout is some
   * other class, the assignment in bind fails with a ClassCastException instead of reporting a
   * missing view.
   */
  @NonNull
  public final LinearLayout rlMode;

  @NonNull
  public final RelativeLayout rlQ1;

  @NonNull
  public final RelativeLayout rlQ2;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlRobot;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Only the RecyclerView itself is bound; nothing here gives it an adapter, so anything that
   * fills it does so after bind returns.
   */
  @NonNull
  public final RecyclerView rvManualMod;

  @NonNull
  public final GearSliderView sliderGear;

  @NonNull
  public final GearSliderView sliderGear2;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t1111;

  @NonNull
  public final TextView t21;

  @NonNull
  public final TextView t22001;

  @NonNull
  public final TextView t223;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final HarmonyOSBoldView tvGear;

  @NonNull
  public final HarmonyOSBoldView tvGear2;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final HarmonyOSBoldView tvL;

  @NonNull
  public final TextView tvModeSelect;

  @NonNull
  public final HarmonyOSBoldView tvR;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  private FragmentManualDebuggingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgT,
      @NonNull ImageView ivD1, @NonNull ImageView ivLeft1, @NonNull LineChart linechart,
      @NonNull RelativeLayout rl001, @NonNull RelativeLayout rl002, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl101, @NonNull RelativeLayout rl102, @NonNull RelativeLayout rlA1,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlM, @NonNull LinearLayout rlMode,
      @NonNull RelativeLayout rlQ1, @NonNull RelativeLayout rlQ2, @NonNull RelativeLayout rlQuestion,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlRobot,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvManualMod,
      @NonNull GearSliderView sliderGear, @NonNull GearSliderView sliderGear2,
      @NonNull Switch switch1, @NonNull Switch switch2, @NonNull TextView t1,
      @NonNull TextView t1111, @NonNull TextView t21, @NonNull TextView t22001,
      @NonNull TextView t223, @NonNull TitleBar titleBar, @NonNull TextView tv2,
      @NonNull HarmonyOSBoldView tvGear, @NonNull HarmonyOSBoldView tvGear2,
      @NonNull TextView tvInfo, @NonNull HarmonyOSBoldView tvL, @NonNull TextView tvModeSelect,
      @NonNull HarmonyOSBoldView tvR, @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.imgT = imgT;
    this.ivD1 = ivD1;
    this.ivLeft1 = ivLeft1;
    this.linechart = linechart;
    this.rl001 = rl001;
    this.rl002 = rl002;
    this.rl1 = rl1;
    this.rl101 = rl101;
    this.rl102 = rl102;
    this.rlA1 = rlA1;
    this.rlLeft = rlLeft;
    this.rlM = rlM;
    this.rlMode = rlMode;
    this.rlQ1 = rlQ1;
    this.rlQ2 = rlQ2;
    this.rlQuestion = rlQuestion;
    this.rlRight = rlRight;
    this.rlRobot = rlRobot;
    this.rlTop = rlTop;
    this.rvManualMod = rvManualMod;
    this.sliderGear = sliderGear;
    this.sliderGear2 = sliderGear2;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.t1 = t1;
    this.t1111 = t1111;
    this.t21 = t21;
    this.t22001 = t22001;
    this.t223 = t223;
    this.titleBar = titleBar;
    this.tv2 = tv2;
    this.tvGear = tvGear;
    this.tvGear2 = tvGear2;
    this.tvInfo = tvInfo;
    this.tvL = tvL;
    this.tvModeSelect = tvModeSelect;
    this.tvR = tvR;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with false, so the root is neither attached to anything nor given layout
   * params generated by a parent.
   */
  @NonNull
  public static FragmentManualDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs. Parent is still passed so that the root's layout params are created for that parent.
    View root = inflater.inflate(R.layout.fragment_manual_debugging, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualDebuggingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the id just
    // tried. Only a full pass through all lookups reaches the return inside the block.
    missingId: {
      id = R.id.img_t;
      ImageView imgT = ViewBindings.findChildViewById(rootView, id);
      if (imgT == null) {
        break missingId;
      }

      // Example: if img_t is found but iv_d1 is not, the break below leaves id equal to
      // R.id.iv_d1, and none of the later lookups run.
      id = R.id.iv_d1;
      ImageView ivD1 = ViewBindings.findChildViewById(rootView, id);
      if (ivD1 == null) {
        break missingId;
      }

      id = R.id.iv_left1;
      ImageView ivLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft1 == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.rl_001;
      RelativeLayout rl001 = ViewBindings.findChildViewById(rootView, id);
      if (rl001 == null) {
        break missingId;
      }

      id = R.id.rl_002;
      RelativeLayout rl002 = ViewBindings.findChildViewById(rootView, id);
      if (rl002 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_101;
      RelativeLayout rl101 = ViewBindings.findChildViewById(rootView, id);
      if (rl101 == null) {
        break missingId;
      }

      id = R.id.rl_102;
      RelativeLayout rl102 = ViewBindings.findChildViewById(rootView, id);
      if (rl102 == null) {
        break missingId;
      }

      id = R.id.rl_a1;
      RelativeLayout rlA1 = ViewBindings.findChildViewById(rootView, id);
      if (rlA1 == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_m;
      RelativeLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      LinearLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
        break missingId;
      }

      id = R.id.rl_q1;
      RelativeLayout rlQ1 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ1 == null) {
        break missingId;
      }

      id = R.id.rl_q2;
      RelativeLayout rlQ2 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ2 == null) {
        break missingId;
      }

      id = R.id.rl_question;
      RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_robot;
      RelativeLayout rlRobot = ViewBindings.findChildViewById(rootView, id);
      if (rlRobot == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_manual_mod;
      RecyclerView rvManualMod = ViewBindings.findChildViewById(rootView, id);
      if (rvManualMod == null) {
        break missingId;
      }

      id = R.id.sliderGear;
      GearSliderView sliderGear = ViewBindings.findChildViewById(rootView, id);
      if (sliderGear == null) {
        break missingId;
      }

      id = R.id.sliderGear2;
      GearSliderView sliderGear2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderGear2 == null) {
        break missingId;
      }

      id = R.id.switch_1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t1111;
      TextView t1111 = ViewBindings.findChildViewById(rootView, id);
      if (t1111 == null) {
        break missingId;
      }

      id = R.id.t21;
      TextView t21 = ViewBindings.findChildViewById(rootView, id);
      if (t21 == null) {
        break missingId;
      }

      id = R.id.t22001;
      TextView t22001 = ViewBindings.findChildViewById(rootView, id);
      if (t22001 == null) {
        break missingId;
      }

      id = R.id.t223;
      TextView t223 = ViewBindings.findChildViewById(rootView, id);
      if (t223 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_gear;
      HarmonyOSBoldView tvGear = ViewBindings.findChildViewById(rootView, id);
      if (tvGear == null) {
        break missingId;
      }

      id = R.id.tv_gear2;
      HarmonyOSBoldView tvGear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear2 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_l;
      HarmonyOSBoldView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_mode_select;
      TextView tvModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelect == null) {
        break missingId;
      }

      id = R.id.tv_r;
      HarmonyOSBoldView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Because it runs only after all lookups
      // succeed, a root of another type that contains every id fails here with a
      // ClassCastException rather than a missing-view error.
      return new FragmentManualDebuggingBinding((RelativeLayout) rootView, imgT, ivD1, ivLeft1,
          linechart, rl001, rl002, rl1, rl101, rl102, rlA1, rlLeft, rlM, rlMode, rlQ1, rlQ2,
          rlQuestion, rlRight, rlRobot, rlTop, rvManualMod, sliderGear, sliderGear2, switch1,
          switch2, t1, t1111, t21, t22001, t223, titleBar, tv2, tvGear, tvGear2, tvInfo, tvL,
          tvModeSelect, tvR, vLeft, vRight);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so in the
    // example above the message ends with id/iv_d1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; there is no null result for
    // callers to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
