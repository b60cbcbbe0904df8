/*
 * Binds the activity_ui2_setting_cyralix layout (Cyralix device settings) to typed view fields.
 * Both inflate overloads build the tree and pass its root to bind, which finds each child by id
 * and throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBar3;

/**
 * Seven child views plus the root; all are resolved in bind before the constructor runs.
 */
public final class ActivityUi2SettingCyralixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here; every other child except the title bar and the seek bar is a
   * RelativeLayout.
   */
  @NonNull
  public final ImageView ivNoiseReductionInfo;

  /**
   * bind casts the view with id rl_anr_SeekBar to CustomizeSeekBar3 specifically, whatever class
   * the other settings layouts use.
   */
  @NonNull
  public final CustomizeSeekBar3 rlAnrSeekBar;

  /**
   * Five RelativeLayout containers follow; the binding exposes the containers themselves rather
   * than anything inside them.
   */
  @NonNull
  public final RelativeLayout rlFineAdjustment;

  @NonNull
  public final RelativeLayout rlReset;

  @NonNull
  public final RelativeLayout rlSoundAdjustment;

  @NonNull
  public final RelativeLayout rlSuppression;

  @NonNull
  public final RelativeLayout rlUnbind;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameter order must match both the field list and the call in bind.
   */
  private ActivityUi2SettingCyralixBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoiseReductionInfo, @NonNull CustomizeSeekBar3 rlAnrSeekBar,
      @NonNull RelativeLayout rlFineAdjustment, @NonNull RelativeLayout rlReset,
      @NonNull RelativeLayout rlSoundAdjustment, @NonNull RelativeLayout rlSuppression,
      @NonNull RelativeLayout rlUnbind, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivNoiseReductionInfo = ivNoiseReductionInfo;
    this.rlAnrSeekBar = rlAnrSeekBar;
    this.rlFineAdjustment = rlFineAdjustment;
    this.rlReset = rlReset;
    this.rlSoundAdjustment = rlSoundAdjustment;
    this.rlSuppression = rlSuppression;
    this.rlUnbind = rlUnbind;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUi2SettingCyralixBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUi2SettingCyralixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when attachToParent is false lets the inflater produce layout params
    // that match the parent's type.
    View root = inflater.inflate(R.layout.activity_ui2_setting_cyralix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUi2SettingCyralixBinding bind(@NonNull View rootView) {
    // Starts unassigned; every break below comes after an assignment, which Java's
    // definite-assignment check requires before the error path can read it.
    int id;
    missingId: {
      id = R.id.iv_noise_reduction_info;
      ImageView ivNoiseReductionInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseReductionInfo == null) {
        break missingId;
      }

      // Looked up second; if both this and iv_noise_reduction_info are missing, the error names
      // iv_noise_reduction_info.
      id = R.id.rl_anr_SeekBar;
      CustomizeSeekBar3 rlAnrSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rlAnrSeekBar == null) {
        break missingId;
      }

      id = R.id.rl_fine_adjustment;
      RelativeLayout rlFineAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (rlFineAdjustment == null) {
        break missingId;
      }

      id = R.id.rl_reset;
      RelativeLayout rlReset = ViewBindings.findChildViewById(rootView, id);
      if (rlReset == null) {
        break missingId;
      }

      id = R.id.rl_sound_adjustment;
      RelativeLayout rlSoundAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundAdjustment == null) {
        break missingId;
      }

      id = R.id.rl_suppression;
      RelativeLayout rlSuppression = ViewBindings.findChildViewById(rootView, id);
      if (rlSuppression == null) {
        break missingId;
      }

      // rl_unbind is checked before titleBar, so a layout missing only these two reports
      // rl_unbind.
      id = R.id.rl_unbind;
      RelativeLayout rlUnbind = ViewBindings.findChildViewById(rootView, id);
      if (rlUnbind == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached with all eight views found; the LinearLayout cast is the last thing that can
      // fail.
      return new ActivityUi2SettingCyralixBinding((LinearLayout) rootView, ivNoiseReductionInfo,
          rlAnrSeekBar, rlFineAdjustment, rlReset, rlSoundAdjustment, rlSuppression, rlUnbind,
          titleBar);
    }
    // Builds, for example, "Missing required view with ID: ...:id/rl_reset" when rl_reset is the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
