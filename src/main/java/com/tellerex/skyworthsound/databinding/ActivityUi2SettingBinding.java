/*
 * Binds the activity_ui2_setting layout (device settings) to typed view fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id and throws
 * naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBar;

public final class ActivityUi2SettingBinding implements ViewBinding {
  /**
   * Root of the inflated settings tree; bind requires it to be a LinearLayout because it casts
   * without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeedbackEliminationInfo;

  /**
   * Typed Switch, not ImageView; the lookup in bind casts whatever view has this id to Switch.
   */
  @NonNull
  public final Switch ivFeedbackEliminationSwitch;

  /**
   * ivFeedbackEliminationSwitchL and ivFeedbackEliminationSwitchR are separate views with their
   * own ids, both required alongside the unsuffixed ivFeedbackEliminationSwitch.
   */
  @NonNull
  public final Switch ivFeedbackEliminationSwitchL;

  @NonNull
  public final Switch ivFeedbackEliminationSwitchR;

  @NonNull
  public final ImageView ivGainAdjustmentInfo;

  /**
   * ivGainAdjustmentSwitch has no L or R counterpart here, unlike the feedback-elimination switch;
   * only this one id is required.
   */
  @NonNull
  public final Switch ivGainAdjustmentSwitch;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNewVersion;

  /**
   * Also a Switch; the fields typed ImageView are ivFeedbackEliminationInfo, ivGainAdjustmentInfo,
   * ivInfo, ivNewVersion, ivNoiseReductionInfo and ivWearingIdentificationInfo.
   */
  @NonNull
  public final Switch ivNoiseCancellation;

  @NonNull
  public final ImageView ivNoiseReductionInfo;

  @NonNull
  public final ImageView ivWearingIdentificationInfo;

  @NonNull
  public final Switch ivWearingIdentificationSwitch;

  /**
   * The rl fields expose the RelativeLayout containers themselves, so callers can act on a
   * container as a whole rather than on its children.
   */
  @NonNull
  public final RelativeLayout rlEarall;

  @NonNull
  public final RelativeLayout rlFirmwareUpgrade;

  /**
   * rlGainAdjustmentAll and rlGogain are two distinct containers with different ids; both must be
   * present.
   */
  @NonNull
  public final RelativeLayout rlGainAdjustmentAll;

  @NonNull
  public final RelativeLayout rlGogain;

  @NonNull
  public final RelativeLayout rlNoiseCancellationall;

  /**
   * Its type is CustomizeSeekBar from the ui2.widget package, and bind casts the view with id
   * rl_nr_SeekBar to that class.
   */
  @NonNull
  public final CustomizeSeekBar rlNrSeekBar;

  @NonNull
  public final RelativeLayout rlWearingIdentification;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResetDevice;

  /**
   * tvSensitivity and tvStrength are plain TextViews; this binding only locates them and sets
   * nothing on them.
   */
  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvStrength;

  @NonNull
  public final TextView tvUnBind;

  /**
   * Twenty-four views plus the root, in alphabetical order of field name; bind passes them in that
   * same order, and because several share a type, keep the two lists in step so no field ends up
   * on a neighbouring view.
   */
  private ActivityUi2SettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeedbackEliminationInfo, @NonNull Switch ivFeedbackEliminationSwitch,
      @NonNull Switch ivFeedbackEliminationSwitchL, @NonNull Switch ivFeedbackEliminationSwitchR,
      @NonNull ImageView ivGainAdjustmentInfo, @NonNull Switch ivGainAdjustmentSwitch,
      @NonNull ImageView ivInfo, @NonNull ImageView ivNewVersion,
      @NonNull Switch ivNoiseCancellation, @NonNull ImageView ivNoiseReductionInfo,
      @NonNull ImageView ivWearingIdentificationInfo, @NonNull Switch ivWearingIdentificationSwitch,
      @NonNull RelativeLayout rlEarall, @NonNull RelativeLayout rlFirmwareUpgrade,
      @NonNull RelativeLayout rlGainAdjustmentAll, @NonNull RelativeLayout rlGogain,
      @NonNull RelativeLayout rlNoiseCancellationall, @NonNull CustomizeSeekBar rlNrSeekBar,
      @NonNull RelativeLayout rlWearingIdentification, @NonNull TitleBar titleBar,
      @NonNull TextView tvResetDevice, @NonNull TextView tvSensitivity,
      @NonNull TextView tvStrength, @NonNull TextView tvUnBind) {
    // Pure assignment: no view is touched, so constructing the binding has no effect on the UI.
    this.rootView = rootView;
    this.ivFeedbackEliminationInfo = ivFeedbackEliminationInfo;
    this.ivFeedbackEliminationSwitch = ivFeedbackEliminationSwitch;
    this.ivFeedbackEliminationSwitchL = ivFeedbackEliminationSwitchL;
    this.ivFeedbackEliminationSwitchR = ivFeedbackEliminationSwitchR;
    this.ivGainAdjustmentInfo = ivGainAdjustmentInfo;
    this.ivGainAdjustmentSwitch = ivGainAdjustmentSwitch;
    this.ivInfo = ivInfo;
    this.ivNewVersion = ivNewVersion;
    this.ivNoiseCancellation = ivNoiseCancellation;
    this.ivNoiseReductionInfo = ivNoiseReductionInfo;
    this.ivWearingIdentificationInfo = ivWearingIdentificationInfo;
    this.ivWearingIdentificationSwitch = ivWearingIdentificationSwitch;
    this.rlEarall = rlEarall;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlGainAdjustmentAll = rlGainAdjustmentAll;
    this.rlGogain = rlGogain;
    this.rlNoiseCancellationall = rlNoiseCancellationall;
    this.rlNrSeekBar = rlNrSeekBar;
    this.rlWearingIdentification = rlWearingIdentification;
    this.titleBar = titleBar;
    this.tvResetDevice = tvResetDevice;
    this.tvSensitivity = tvSensitivity;
    this.tvStrength = tvStrength;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers get the concrete LinearLayout root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityUi2SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUi2SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is always the layout's root, which is
    // what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_ui2_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUi2SettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at any break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_feedback_elimination_info;
      ImageView ivFeedbackEliminationInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackEliminationInfo == null) {
        break missingId;
      }

      // Case matters in resource names: this id is iv_feedback_elimination_Switch with a capital
      // S.
      id = R.id.iv_feedback_elimination_Switch;
      Switch ivFeedbackEliminationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackEliminationSwitch == null) {
        break missingId;
      }

      // The left and right variants are looked up right after the unsuffixed switch; any of the
      // three missing aborts the bind.
      id = R.id.iv_feedback_elimination_Switch_l;
      Switch ivFeedbackEliminationSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackEliminationSwitchL == null) {
        break missingId;
      }

      id = R.id.iv_feedback_elimination_Switch_r;
      Switch ivFeedbackEliminationSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackEliminationSwitchR == null) {
        break missingId;
      }

      id = R.id.iv_gain_adjustment_info;
      ImageView ivGainAdjustmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivGainAdjustmentInfo == null) {
        break missingId;
      }

      id = R.id.iv_gain_adjustment_Switch;
      Switch ivGainAdjustmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivGainAdjustmentSwitch == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_newVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.iv_noise_cancellation;
      Switch ivNoiseCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseCancellation == null) {
        break missingId;
      }

      id = R.id.iv_noise_reduction_info;
      ImageView ivNoiseReductionInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseReductionInfo == null) {
        break missingId;
      }

      id = R.id.iv_wearing_identification_info;
      ImageView ivWearingIdentificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWearingIdentificationInfo == null) {
        break missingId;
      }

      id = R.id.iv_wearing_identification_Switch;
      Switch ivWearingIdentificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivWearingIdentificationSwitch == null) {
        break missingId;
      }

      // Container lookups start here; the order only matters for which id the error names when
      // several are absent.
      id = R.id.rl_earall;
      RelativeLayout rlEarall = ViewBindings.findChildViewById(rootView, id);
      if (rlEarall == null) {
        break missingId;
      }

      id = R.id.rl_firmwareUpgrade;
      RelativeLayout rlFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_gain_adjustment_all;
      RelativeLayout rlGainAdjustmentAll = ViewBindings.findChildViewById(rootView, id);
      if (rlGainAdjustmentAll == null) {
        break missingId;
      }

      id = R.id.rl_gogain;
      RelativeLayout rlGogain = ViewBindings.findChildViewById(rootView, id);
      if (rlGogain == null) {
        break missingId;
      }

      id = R.id.rl_noise_cancellationall;
      RelativeLayout rlNoiseCancellationall = ViewBindings.findChildViewById(rootView, id);
      if (rlNoiseCancellationall == null) {
        break missingId;
      }

      // The generic lookup casts to CustomizeSeekBar at this assignment, so a view of another
      // class with this id fails with ClassCastException rather than the missing-view error.
      id = R.id.rl_nr_SeekBar;
      CustomizeSeekBar rlNrSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNrSeekBar == null) {
        break missingId;
      }

      id = R.id.rl_wearing_identification;
      RelativeLayout rlWearingIdentification = ViewBindings.findChildViewById(rootView, id);
      if (rlWearingIdentification == null) {
        break missingId;
      }

      // titleBar uses the same id as the other bindings; lookup is scoped to this rootView, so ids
      // repeated in other layouts do not clash.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_resetDevice;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_strength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      // Last of the 24 checks; once it passes, every constructor argument is known non-null.
      id = R.id.tv_unBind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // The unchecked cast of rootView happens only after all lookups succeed, so a wrong root
      // type is reported only for a layout whose children are otherwise complete.
      return new ActivityUi2SettingBinding((LinearLayout) rootView, ivFeedbackEliminationInfo,
          ivFeedbackEliminationSwitch, ivFeedbackEliminationSwitchL, ivFeedbackEliminationSwitchR,
          ivGainAdjustmentInfo, ivGainAdjustmentSwitch, ivInfo, ivNewVersion, ivNoiseCancellation,
          ivNoiseReductionInfo, ivWearingIdentificationInfo, ivWearingIdentificationSwitch,
          rlEarall, rlFirmwareUpgrade, rlGainAdjustmentAll, rlGogain, rlNoiseCancellationall,
          rlNrSeekBar, rlWearingIdentification, titleBar, tvResetDevice, tvSensitivity, tvStrength,
          tvUnBind);
    }
    // Resolves the numeric id to its package:type/entry name, so the message reads like
    // "...:id/tv_unBind" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and from both inflate overloads alike, since inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
