/*
 * Binds the views of the R.layout.activity_hearing_aid layout to typed final fields, so callers
 * reach them without their own findViewById calls. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up every required child by id in a fixed order and calls the
 * private constructor only when all of them were found. A missing view ends bind with a
 * NullPointerException that names the first id not found, so a caller never gets a binding with a
 * null field. The root RelativeLayout is kept and returned by getRoot.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBar2;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBarText2;

/**
 * Every field is final and assigned once in the constructor, so the view references a binding
 * holds stay fixed for its whole life.
 */
public final class ActivityHearingAidBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is private, so it is reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cst1 to cst4 come from R.id.cst1 to R.id.cst4 and are the first four views bind looks for, so
   * a layout lacking cst1 is reported before any other missing view.
   */
  @NonNull
  public final CustomizeSeekBarText2 cst1;

  @NonNull
  public final CustomizeSeekBarText2 cst2;

  @NonNull
  public final CustomizeSeekBarText2 cst3;

  @NonNull
  public final CustomizeSeekBarText2 cst4;

  /**
   * The names map to the ids iv_call_hearing_aid_Switch, iv_call_hearing_aid_Switch_l and
   * iv_call_hearing_aid_Switch_r, with underscores dropped and each following part capitalised.
   */
  @NonNull
  public final Switch ivCallHearingAidSwitch;

  @NonNull
  public final Switch ivCallHearingAidSwitchL;

  @NonNull
  public final Switch ivCallHearingAidSwitchR;

  /**
   * The declared type must match the view in the layout. bind assigns the looked-up view to an
   * ImageView, so a view of another class under iv_call_info fails with a ClassCastException, not
   * the missing-view exception.
   */
  @NonNull
  public final ImageView ivCallInfo;

  @NonNull
  public final ImageView ivCallmixedModeInfo;

  @NonNull
  public final Switch ivCallmixedModeSwitch;

  @NonNull
  public final ImageView ivMixedModeInfo;

  @NonNull
  public final Switch ivMixedModeSwitch;

  @NonNull
  public final ImageView ivMultimediaHearingAidInfo;

  @NonNull
  public final Switch ivMultimediaHearingAidSwitch;

  @NonNull
  public final Switch ivMultimediaHearingAidSwitchL;

  @NonNull
  public final Switch ivMultimediaHearingAidSwitchR;

  /**
   * The four CustomizeSeekBar2 fields map to my_SeekBar_call_l, my_SeekBar_call_r, my_SeekBar_l
   * and my_SeekBar_r. CustomizeSeekBar2 is a different class from the CustomizeSeekBarText2 of the
   * cst fields.
   */
  @NonNull
  public final CustomizeSeekBar2 mySeekBarCallL;

  @NonNull
  public final CustomizeSeekBar2 mySeekBarCallR;

  @NonNull
  public final CustomizeSeekBar2 mySeekBarL;

  @NonNull
  public final CustomizeSeekBar2 mySeekBarR;

  /**
   * The RelativeLayout fields from rl3 to rlMultimediaall are all found by id lookups below the
   * root; none of them is the root, which is held only in rootView.
   */
  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlA1;

  @NonNull
  public final RelativeLayout rlA11;

  @NonNull
  public final RelativeLayout rlA12;

  @NonNull
  public final RelativeLayout rlA2;

  @NonNull
  public final RelativeLayout rlA21;

  @NonNull
  public final RelativeLayout rlA211;

  @NonNull
  public final RelativeLayout rlA3;

  @NonNull
  public final RelativeLayout rlA31;

  @NonNull
  public final RelativeLayout rlA4;

  @NonNull
  public final RelativeLayout rlA41;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlCallall;

  @NonNull
  public final RelativeLayout rlCallmixedModeall;

  @NonNull
  public final RelativeLayout rlMixed;

  @NonNull
  public final RelativeLayout rlMixedModeall;

  @NonNull
  public final RelativeLayout rlMultimediaall;

  /**
   * Found under R.id.title_bar, the same id name the hearing science binding looks up in its own
   * layout.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The TextView fields follow the tv_ ids with the underscore removed, so tv_421 becomes tv421.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv121;

  @NonNull
  public final TextView tv122;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv421;

  @NonNull
  public final TextView tv5;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded. The
   * argument order must match the order bind passes them: many arguments share a type, so a swap
   * would compile without error and wire the wrong view to a field.
   */
  private ActivityHearingAidBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomizeSeekBarText2 cst1, @NonNull CustomizeSeekBarText2 cst2,
      @NonNull CustomizeSeekBarText2 cst3, @NonNull CustomizeSeekBarText2 cst4,
      @NonNull Switch ivCallHearingAidSwitch, @NonNull Switch ivCallHearingAidSwitchL,
      @NonNull Switch ivCallHearingAidSwitchR, @NonNull ImageView ivCallInfo,
      @NonNull ImageView ivCallmixedModeInfo, @NonNull Switch ivCallmixedModeSwitch,
      @NonNull ImageView ivMixedModeInfo, @NonNull Switch ivMixedModeSwitch,
      @NonNull ImageView ivMultimediaHearingAidInfo, @NonNull Switch ivMultimediaHearingAidSwitch,
      @NonNull Switch ivMultimediaHearingAidSwitchL, @NonNull Switch ivMultimediaHearingAidSwitchR,
      @NonNull CustomizeSeekBar2 mySeekBarCallL, @NonNull CustomizeSeekBar2 mySeekBarCallR,
      @NonNull CustomizeSeekBar2 mySeekBarL, @NonNull CustomizeSeekBar2 mySeekBarR,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rlA1, @NonNull RelativeLayout rlA11,
      @NonNull RelativeLayout rlA12, @NonNull RelativeLayout rlA2, @NonNull RelativeLayout rlA21,
      @NonNull RelativeLayout rlA211, @NonNull RelativeLayout rlA3, @NonNull RelativeLayout rlA31,
      @NonNull RelativeLayout rlA4, @NonNull RelativeLayout rlA41, @NonNull RelativeLayout rlCall,
      @NonNull RelativeLayout rlCallall, @NonNull RelativeLayout rlCallmixedModeall,
      @NonNull RelativeLayout rlMixed, @NonNull RelativeLayout rlMixedModeall,
      @NonNull RelativeLayout rlMultimediaall, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv121,
      @NonNull TextView tv122, @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv3,
      @NonNull TextView tv31, @NonNull TextView tv4, @NonNull TextView tv421,
      @NonNull TextView tv5) {
    this.rootView = rootView;
    this.cst1 = cst1;
    this.cst2 = cst2;
    this.cst3 = cst3;
    this.cst4 = cst4;
    this.ivCallHearingAidSwitch = ivCallHearingAidSwitch;
    this.ivCallHearingAidSwitchL = ivCallHearingAidSwitchL;
    this.ivCallHearingAidSwitchR = ivCallHearingAidSwitchR;
    this.ivCallInfo = ivCallInfo;
    this.ivCallmixedModeInfo = ivCallmixedModeInfo;
    this.ivCallmixedModeSwitch = ivCallmixedModeSwitch;
    this.ivMixedModeInfo = ivMixedModeInfo;
    this.ivMixedModeSwitch = ivMixedModeSwitch;
    this.ivMultimediaHearingAidInfo = ivMultimediaHearingAidInfo;
    this.ivMultimediaHearingAidSwitch = ivMultimediaHearingAidSwitch;
    this.ivMultimediaHearingAidSwitchL = ivMultimediaHearingAidSwitchL;
    this.ivMultimediaHearingAidSwitchR = ivMultimediaHearingAidSwitchR;
    this.mySeekBarCallL = mySeekBarCallL;
    this.mySeekBarCallR = mySeekBarCallR;
    this.mySeekBarL = mySeekBarL;
    this.mySeekBarR = mySeekBarR;
    this.rl3 = rl3;
    this.rlA1 = rlA1;
    this.rlA11 = rlA11;
    this.rlA12 = rlA12;
    this.rlA2 = rlA2;
    this.rlA21 = rlA21;
    this.rlA211 = rlA211;
    this.rlA3 = rlA3;
    this.rlA31 = rlA31;
    this.rlA4 = rlA4;
    this.rlA41 = rlA41;
    this.rlCall = rlCall;
    this.rlCallall = rlCallall;
    this.rlCallmixedModeall = rlCallmixedModeall;
    this.rlMixed = rlMixed;
    this.rlMixedModeall = rlMixedModeall;
    this.rlMultimediaall = rlMultimediaall;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv121 = tv121;
    this.tv122 = tv122;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv4 = tv4;
    this.tv421 = tv421;
    this.tv5 = tv5;
  }

  /**
   * Returns the same object that was passed to bind, which is the inflated layout root when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, LayoutInflater creates no LayoutParams from the
   * root element's layout attributes, and the returned root is attached nowhere.
   */
  @NonNull
  public static ActivityHearingAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToRoot false lets LayoutInflater build LayoutParams
   * for the root that suit the parent type. The inflated root, not the parent, is still what bind
   * receives.
   */
  @NonNull
  public static ActivityHearingAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hearing_aid, parent, false);
    // Attaching is done here by hand rather than through inflate, so bind always receives the
    // layout root. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id below. rootView itself must be a RelativeLayout,
   * since the last step before construction casts it.
   */
  @NonNull
  public static ActivityHearingAidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, and only falling
    // through every check reaches the return inside.
    missingId: {
      id = R.id.cst1;
      // findChildViewById returns null when no view with the id is found; its generic result is
      // cast to the declared type on assignment.
      CustomizeSeekBarText2 cst1 = ViewBindings.findChildViewById(rootView, id);
      if (cst1 == null) {
        break missingId;
      }

      id = R.id.cst2;
      CustomizeSeekBarText2 cst2 = ViewBindings.findChildViewById(rootView, id);
      if (cst2 == null) {
        break missingId;
      }

      id = R.id.cst3;
      CustomizeSeekBarText2 cst3 = ViewBindings.findChildViewById(rootView, id);
      if (cst3 == null) {
        break missingId;
      }

      id = R.id.cst4;
      CustomizeSeekBarText2 cst4 = ViewBindings.findChildViewById(rootView, id);
      if (cst4 == null) {
        break missingId;
      }

      id = R.id.iv_call_hearing_aid_Switch;
      Switch ivCallHearingAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHearingAidSwitch == null) {
        break missingId;
      }

      id = R.id.iv_call_hearing_aid_Switch_l;
      Switch ivCallHearingAidSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHearingAidSwitchL == null) {
        break missingId;
      }

      id = R.id.iv_call_hearing_aid_Switch_r;
      Switch ivCallHearingAidSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHearingAidSwitchR == null) {
        break missingId;
      }

      id = R.id.iv_call_info;
      ImageView ivCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCallInfo == null) {
        break missingId;
      }

      id = R.id.iv_callmixed_mode_info;
      ImageView ivCallmixedModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCallmixedModeInfo == null) {
        break missingId;
      }

      id = R.id.iv_callmixed_mode_Switch;
      Switch ivCallmixedModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCallmixedModeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_mixed_mode_info;
      ImageView ivMixedModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMixedModeInfo == null) {
        break missingId;
      }

      id = R.id.iv_mixed_mode_Switch;
      Switch ivMixedModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMixedModeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_multimedia_hearing_aid_info;
      ImageView ivMultimediaHearingAidInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaHearingAidInfo == null) {
        break missingId;
      }

      id = R.id.iv_multimedia_hearing_aid_Switch;
      Switch ivMultimediaHearingAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaHearingAidSwitch == null) {
        break missingId;
      }

      id = R.id.iv_multimedia_hearing_aid_Switch_l;
      Switch ivMultimediaHearingAidSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaHearingAidSwitchL == null) {
        break missingId;
      }

      id = R.id.iv_multimedia_hearing_aid_Switch_r;
      Switch ivMultimediaHearingAidSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaHearingAidSwitchR == null) {
        break missingId;
      }

      // The seek bars are looked up after all switches and info images. This order decides which
      // id is named when several views are missing at once.
      id = R.id.my_SeekBar_call_l;
      CustomizeSeekBar2 mySeekBarCallL = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarCallL == null) {
        break missingId;
      }

      id = R.id.my_SeekBar_call_r;
      CustomizeSeekBar2 mySeekBarCallR = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarCallR == null) {
        break missingId;
      }

      id = R.id.my_SeekBar_l;
      CustomizeSeekBar2 mySeekBarL = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarL == null) {
        break missingId;
      }

      id = R.id.my_SeekBar_r;
      CustomizeSeekBar2 mySeekBarR = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarR == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_a1;
      RelativeLayout rlA1 = ViewBindings.findChildViewById(rootView, id);
      if (rlA1 == null) {
        break missingId;
      }

      id = R.id.rl_a11;
      RelativeLayout rlA11 = ViewBindings.findChildViewById(rootView, id);
      if (rlA11 == null) {
        break missingId;
      }

      id = R.id.rl_a12;
      RelativeLayout rlA12 = ViewBindings.findChildViewById(rootView, id);
      if (rlA12 == null) {
        break missingId;
      }

      id = R.id.rl_a2;
      RelativeLayout rlA2 = ViewBindings.findChildViewById(rootView, id);
      if (rlA2 == null) {
        break missingId;
      }

      id = R.id.rl_a21;
      RelativeLayout rlA21 = ViewBindings.findChildViewById(rootView, id);
      if (rlA21 == null) {
        break missingId;
      }

      id = R.id.rl_a211;
      RelativeLayout rlA211 = ViewBindings.findChildViewById(rootView, id);
      if (rlA211 == null) {
        break missingId;
      }

      id = R.id.rl_a3;
      RelativeLayout rlA3 = ViewBindings.findChildViewById(rootView, id);
      if (rlA3 == null) {
        break missingId;
      }

      id = R.id.rl_a31;
      RelativeLayout rlA31 = ViewBindings.findChildViewById(rootView, id);
      if (rlA31 == null) {
        break missingId;
      }

      id = R.id.rl_a4;
      RelativeLayout rlA4 = ViewBindings.findChildViewById(rootView, id);
      if (rlA4 == null) {
        break missingId;
      }

      id = R.id.rl_a41;
      RelativeLayout rlA41 = ViewBindings.findChildViewById(rootView, id);
      if (rlA41 == null) {
        break missingId;
      }

      id = R.id.rl_call;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rl_callall;
      RelativeLayout rlCallall = ViewBindings.findChildViewById(rootView, id);
      if (rlCallall == null) {
        break missingId;
      }

      id = R.id.rl_callmixed_modeall;
      RelativeLayout rlCallmixedModeall = ViewBindings.findChildViewById(rootView, id);
      if (rlCallmixedModeall == null) {
        break missingId;
      }

      id = R.id.rl_mixed;
      RelativeLayout rlMixed = ViewBindings.findChildViewById(rootView, id);
      if (rlMixed == null) {
        break missingId;
      }

      id = R.id.rl_mixed_modeall;
      RelativeLayout rlMixedModeall = ViewBindings.findChildViewById(rootView, id);
      if (rlMixedModeall == null) {
        break missingId;
      }

      id = R.id.rl_multimediaall;
      RelativeLayout rlMultimediaall = ViewBindings.findChildViewById(rootView, id);
      if (rlMultimediaall == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The text views are checked last, so a missing tv_5 is reported only when every earlier
      // view was found.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_121;
      TextView tv121 = ViewBindings.findChildViewById(rootView, id);
      if (tv121 == null) {
        break missingId;
      }

      id = R.id.tv_122;
      TextView tv122 = ViewBindings.findChildViewById(rootView, id);
      if (tv122 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_421;
      TextView tv421 = ViewBindings.findChildViewById(rootView, id);
      if (tv421 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // All views were found. The root is cast to RelativeLayout here, so a root of another class
      // throws ClassCastException only after every child lookup has passed.
      return new ActivityHearingAidBinding((RelativeLayout) rootView, cst1, cst2, cst3, cst4,
          ivCallHearingAidSwitch, ivCallHearingAidSwitchL, ivCallHearingAidSwitchR, ivCallInfo,
          ivCallmixedModeInfo, ivCallmixedModeSwitch, ivMixedModeInfo, ivMixedModeSwitch,
          ivMultimediaHearingAidInfo, ivMultimediaHearingAidSwitch, ivMultimediaHearingAidSwitchL,
          ivMultimediaHearingAidSwitchR, mySeekBarCallL, mySeekBarCallR, mySeekBarL, mySeekBarR,
          rl3, rlA1, rlA11, rlA12, rlA2, rlA21, rlA211, rlA3, rlA31, rlA4, rlA41, rlCall,
          rlCallall, rlCallmixedModeall, rlMixed, rlMixedModeall, rlMultimediaall, titleBar, tv1,
          tv11, tv12, tv121, tv122, tv2, tv21, tv3, tv31, tv4, tv421, tv5);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if cst1
    // to cst4 are found and iv_call_hearing_aid_Switch is not, id is
    // R.id.iv_call_hearing_aid_Switch, and getResourceName gives its full name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name. Throwing rather than returning null
    // means callers need no null check on the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
