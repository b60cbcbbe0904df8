/*
 * Gives typed access to the views of the activity_cyralix_eq layout so callers need no repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind, which looks up
 * each required child by id and hands them all to the private constructor. bind fails on the first
 * child it cannot find, so an instance only exists when every field has a view. The fields are
 * final and set once, so a binding always describes the single tree it was built from; inflating
 * again yields a new, separate instance.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.VerticalSeekBar;
import com.tellerex.skyworthsound.widget.VerticalSeekBar2;

public final class ActivityCyralixEqBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three unsuffixed gain bars are VerticalSeekBar2 while the R-suffixed ones are
   * VerticalSeekBar. Each declared type must match the widget class in the layout, since the
   * generic lookup in bind casts unchecked and a mismatch throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final VerticalSeekBar2 gainH;

  @NonNull
  public final VerticalSeekBar gainHR;

  @NonNull
  public final VerticalSeekBar2 gainL;

  @NonNull
  public final VerticalSeekBar gainLR;

  @NonNull
  public final VerticalSeekBar2 gainM;

  @NonNull
  public final VerticalSeekBar gainMR;

  @NonNull
  public final LinearLayout llLeftRightLayout;

  @NonNull
  public final LinearLayout llML;

  @NonNull
  public final LinearLayout llMR;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGainH;

  @NonNull
  public final TextView tvGainHR;

  @NonNull
  public final TextView tvGainL;

  @NonNull
  public final TextView tvGainLR;

  @NonNull
  public final TextView tvGainM;

  @NonNull
  public final TextView tvGainMR;

  @NonNull
  public final TextView tvGetData;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * null-checked.
   */
  private ActivityCyralixEqBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalSeekBar2 gainH, @NonNull VerticalSeekBar gainHR,
      @NonNull VerticalSeekBar2 gainL, @NonNull VerticalSeekBar gainLR,
      @NonNull VerticalSeekBar2 gainM, @NonNull VerticalSeekBar gainMR,
      @NonNull LinearLayout llLeftRightLayout, @NonNull LinearLayout llML,
      @NonNull LinearLayout llMR, @NonNull RadioButton rbLeft, @NonNull RadioGroup rbRadioGroup,
      @NonNull RadioButton rbRight, @NonNull TitleBar titleBar, @NonNull TextView tvGainH,
      @NonNull TextView tvGainHR, @NonNull TextView tvGainL, @NonNull TextView tvGainLR,
      @NonNull TextView tvGainM, @NonNull TextView tvGainMR, @NonNull TextView tvGetData) {
    this.rootView = rootView;
    this.gainH = gainH;
    this.gainHR = gainHR;
    this.gainL = gainL;
    this.gainLR = gainLR;
    this.gainM = gainM;
    this.gainMR = gainMR;
    this.llLeftRightLayout = llLeftRightLayout;
    this.llML = llML;
    this.llMR = llMR;
    this.rbLeft = rbLeft;
    this.rbRadioGroup = rbRadioGroup;
    this.rbRight = rbRight;
    this.titleBar = titleBar;
    this.tvGainH = tvGainH;
    this.tvGainHR = tvGainHR;
    this.tvGainL = tvGainL;
    this.tvGainLR = tvGainLR;
    this.tvGainM = tvGainM;
    this.tvGainMR = tvGainMR;
    this.tvGetData = tvGetData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyralixEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyralixEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so that inflate returns the
    // layout root itself rather than the parent. bind needs that root, and the parent is used only
    // to compute layout parameters.
    View root = inflater.inflate(R.layout.activity_cyralix_eq, parent, false);
    // A true attachToParent needs a non-null parent, despite the @Nullable annotation, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyralixEqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first view that
    // was not found. The return at the end of the block is the only normal way out.
    missingId: {
      id = R.id.gain_h;
      // The lookup searches among the children of rootView rather than rootView itself, and
      // returns null when nothing carries the id.
      VerticalSeekBar2 gainH = ViewBindings.findChildViewById(rootView, id);
      if (gainH == null) {
        break missingId;
      }

      id = R.id.gain_h_r;
      VerticalSeekBar gainHR = ViewBindings.findChildViewById(rootView, id);
      if (gainHR == null) {
        break missingId;
      }

      id = R.id.gain_l;
      VerticalSeekBar2 gainL = ViewBindings.findChildViewById(rootView, id);
      if (gainL == null) {
        break missingId;
      }

      id = R.id.gain_l_r;
      VerticalSeekBar gainLR = ViewBindings.findChildViewById(rootView, id);
      if (gainLR == null) {
        break missingId;
      }

      id = R.id.gain_m;
      VerticalSeekBar2 gainM = ViewBindings.findChildViewById(rootView, id);
      if (gainM == null) {
        break missingId;
      }

      id = R.id.gain_m_r;
      VerticalSeekBar gainMR = ViewBindings.findChildViewById(rootView, id);
      if (gainMR == null) {
        break missingId;
      }

      id = R.id.ll_leftRightLayout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
        break missingId;
      }

      id = R.id.ll_m_l;
      LinearLayout llML = ViewBindings.findChildViewById(rootView, id);
      if (llML == null) {
        break missingId;
      }

      id = R.id.ll_m_r;
      LinearLayout llMR = ViewBindings.findChildViewById(rootView, id);
      if (llMR == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gain_h;
      TextView tvGainH = ViewBindings.findChildViewById(rootView, id);
      if (tvGainH == null) {
        break missingId;
      }

      id = R.id.tv_gain_h_r;
      TextView tvGainHR = ViewBindings.findChildViewById(rootView, id);
      if (tvGainHR == null) {
        break missingId;
      }

      id = R.id.tv_gain_l;
      TextView tvGainL = ViewBindings.findChildViewById(rootView, id);
      if (tvGainL == null) {
        break missingId;
      }

      id = R.id.tv_gain_l_r;
      TextView tvGainLR = ViewBindings.findChildViewById(rootView, id);
      if (tvGainLR == null) {
        break missingId;
      }

      id = R.id.tv_gain_m;
      TextView tvGainM = ViewBindings.findChildViewById(rootView, id);
      if (tvGainM == null) {
        break missingId;
      }

      id = R.id.tv_gain_m_r;
      TextView tvGainMR = ViewBindings.findChildViewById(rootView, id);
      if (tvGainMR == null) {
        break missingId;
      }

      id = R.id.tv_getData;
      TextView tvGetData = ViewBindings.findChildViewById(rootView, id);
      if (tvGetData == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups succeed. If the layout root is not a
      // RelativeLayout, the cast throws a ClassCastException here.
      return new ActivityCyralixEqBinding((RelativeLayout) rootView, gainH, gainHR, gainL, gainLR,
          gainM, gainMR, llLeftRightLayout, llML, llMR, rbLeft, rbRadioGroup, rbRight, titleBar,
          tvGainH, tvGainHR, tvGainL, tvGainLR, tvGainM, tvGainMR, tvGetData);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // both gain_l and tv_getData are absent, the lookups run in order and stop at gain_l, so only
    // gain_l is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in an exception; bind never returns null or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
