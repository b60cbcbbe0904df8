/*
 * Binds the activity_device_setting layout to typed view references. inflate builds the view tree,
 * bind resolves forty child views by id from that tree, and the private constructor keeps them in
 * public final fields that callers use directly. Calls go inflate, then bind, then the
 * constructor, and bind can also be called on a tree inflated elsewhere. Lookups run in a fixed
 * order and stop at the first absent view, which becomes a NullPointerException naming that id's
 * resource. The root must be a LinearLayout, since bind casts it.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Holds one reference per bound view. Every field is final and set once in the constructor, so a
 * binding always reflects the tree it was built from and is never re-pointed. The unused-warning
 * suppression covers fields that callers may never read.
 */
@SuppressWarnings("unused")
public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is LinearLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group groupSceneTime;

  @NonNull
  public final ImageView ivHxHearingAidSwitch;

  @NonNull
  public final ImageView ivHxLeftAidSwitch;

  @NonNull
  public final ImageView ivHxRightAidSwitch;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final ImageView ivSceneMode;

  @NonNull
  public final ImageView ivSceneModeLine;

  @NonNull
  public final ImageView ivSceneModeRight;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final LinearLayout llCallHearingAid;

  @NonNull
  public final LinearLayout llFeedbackElimination;

  @NonNull
  public final LinearLayout llHxDeviceLayout;

  @NonNull
  public final LinearLayout llHxHearingAidLayout;

  @NonNull
  public final LinearLayout llHxLeftRightHearingAidLayout;

  /**
   * Despite the ll prefix it shares with the LinearLayout fields, this view is a ConstraintLayout,
   * and bind looks it up with that type.
   */
  @NonNull
  public final ConstraintLayout llHxSceneModeLayout;

  @NonNull
  public final LinearLayout llMultimediaHearingAid;

  @NonNull
  public final LinearLayout llYxDeviceLayout;

  /**
   * The RadioGroup and both RadioButtons each get their own field, so callers can query the group
   * or address either button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlFirmwareUpgrade;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCallHearingAid;

  @NonNull
  public final TextView tvFeedbackElimination;

  @NonNull
  public final TextView tvFirmwareUpgrade;

  @NonNull
  public final TextView tvMultimediaHearingAid;

  @NonNull
  public final TextView tvResetDevice;

  @NonNull
  public final TextView tvSceneMode;

  @NonNull
  public final TextView tvSceneNoise;

  @NonNull
  public final TextView tvSceneNoiseValue;

  @NonNull
  public final TextView tvSceneNoiseWind;

  @NonNull
  public final TextView tvSceneNoiseWindValue;

  @NonNull
  public final TextView tvSceneQuiet;

  @NonNull
  public final TextView tvSceneQuietValue;

  @NonNull
  public final TextView tvSceneTip;

  @NonNull
  public final TextView tvSceneTv;

  @NonNull
  public final TextView tvSceneTvValue;

  @NonNull
  public final TextView tvTopSetting;

  @NonNull
  public final TextView tvUnBind;

  /**
   * Only stores references. It is private, so every instance comes from bind after all forty
   * lookups have succeeded. Parameters are positional and many share a type, so reordering them
   * here or in the call in bind still compiles but wires views to the wrong fields.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull Group groupSceneTime,
      @NonNull ImageView ivHxHearingAidSwitch, @NonNull ImageView ivHxLeftAidSwitch,
      @NonNull ImageView ivHxRightAidSwitch, @NonNull ImageView ivNewVersion,
      @NonNull ImageView ivSceneMode, @NonNull ImageView ivSceneModeLine,
      @NonNull ImageView ivSceneModeRight, @NonNull ImageView ivTencentLogo,
      @NonNull LinearLayout llCallHearingAid, @NonNull LinearLayout llFeedbackElimination,
      @NonNull LinearLayout llHxDeviceLayout, @NonNull LinearLayout llHxHearingAidLayout,
      @NonNull LinearLayout llHxLeftRightHearingAidLayout,
      @NonNull ConstraintLayout llHxSceneModeLayout, @NonNull LinearLayout llMultimediaHearingAid,
      @NonNull LinearLayout llYxDeviceLayout, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlFirmwareUpgrade, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvCallHearingAid, @NonNull TextView tvFeedbackElimination,
      @NonNull TextView tvFirmwareUpgrade, @NonNull TextView tvMultimediaHearingAid,
      @NonNull TextView tvResetDevice, @NonNull TextView tvSceneMode,
      @NonNull TextView tvSceneNoise, @NonNull TextView tvSceneNoiseValue,
      @NonNull TextView tvSceneNoiseWind, @NonNull TextView tvSceneNoiseWindValue,
      @NonNull TextView tvSceneQuiet, @NonNull TextView tvSceneQuietValue,
      @NonNull TextView tvSceneTip, @NonNull TextView tvSceneTv, @NonNull TextView tvSceneTvValue,
      @NonNull TextView tvTopSetting, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.groupSceneTime = groupSceneTime;
    this.ivHxHearingAidSwitch = ivHxHearingAidSwitch;
    this.ivHxLeftAidSwitch = ivHxLeftAidSwitch;
    this.ivHxRightAidSwitch = ivHxRightAidSwitch;
    this.ivNewVersion = ivNewVersion;
    this.ivSceneMode = ivSceneMode;
    this.ivSceneModeLine = ivSceneModeLine;
    this.ivSceneModeRight = ivSceneModeRight;
    this.ivTencentLogo = ivTencentLogo;
    this.llCallHearingAid = llCallHearingAid;
    this.llFeedbackElimination = llFeedbackElimination;
    this.llHxDeviceLayout = llHxDeviceLayout;
    this.llHxHearingAidLayout = llHxHearingAidLayout;
    this.llHxLeftRightHearingAidLayout = llHxLeftRightHearingAidLayout;
    this.llHxSceneModeLayout = llHxSceneModeLayout;
    this.llMultimediaHearingAid = llMultimediaHearingAid;
    this.llYxDeviceLayout = llYxDeviceLayout;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rlBack = rlBack;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlTop = rlTop;
    this.tvCallHearingAid = tvCallHearingAid;
    this.tvFeedbackElimination = tvFeedbackElimination;
    this.tvFirmwareUpgrade = tvFirmwareUpgrade;
    this.tvMultimediaHearingAid = tvMultimediaHearingAid;
    this.tvResetDevice = tvResetDevice;
    this.tvSceneMode = tvSceneMode;
    this.tvSceneNoise = tvSceneNoise;
    this.tvSceneNoiseValue = tvSceneNoiseValue;
    this.tvSceneNoiseWind = tvSceneNoiseWind;
    this.tvSceneNoiseWindValue = tvSceneNoiseWindValue;
    this.tvSceneQuiet = tvSceneQuiet;
    this.tvSceneQuietValue = tvSceneQuietValue;
    this.tvSceneTip = tvSceneTip;
    this.tvSceneTv = tvSceneTv;
    this.tvSceneTvValue = tvSceneTvValue;
    this.tvTopSetting = tvTopSetting;
    this.tvUnBind = tvUnBind;
  }

  /**
   * Returns the exact LinearLayout that was passed to bind, which is the view to attach, for
   * example via setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root element's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false, even when the caller asks to
    // attach, because inflate returns the parent instead of the new view when it attaches. Passing
    // parent still lets the root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // Attaching is done by hand afterwards, so bind still receives the layout root. parent is
    // dereferenced only on this branch, so a null parent works only with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and that contains all forty ids. A root of
   * another class fails with ClassCastException at construction, after every lookup has passed.
   */
  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported.
    int id;
    // Labeled block: any break jumps past the return to the throw below, leaving id set to the
    // lookup that failed. The String local later named missingId does not clash with this label,
    // because labels live in their own namespace.
    missingId: {
      // Lookups follow the field names in alphabetical order, and that order decides which id is
      // reported when several views are missing. For example, with both rb_left and tv_unBind
      // absent, the error names rb_left.
      id = R.id.group_scene_time;
      // findChildViewById searches the root's descendants for the id and returns null instead of
      // throwing when none match. Its generic return type lets the result be assigned to each
      // declared view type.
      Group groupSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (groupSceneTime == null) {
        break missingId;
      }

      id = R.id.iv_hxHearingAidSwitch;
      ImageView ivHxHearingAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxHearingAidSwitch == null) {
        break missingId;
      }

      id = R.id.iv_hxLeftAidSwitch;
      ImageView ivHxLeftAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxLeftAidSwitch == null) {
        break missingId;
      }

      id = R.id.iv_hxRightAidSwitch;
      ImageView ivHxRightAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxRightAidSwitch == null) {
        break missingId;
      }

      id = R.id.iv_newVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.iv_scene_mode;
      ImageView ivSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMode == null) {
        break missingId;
      }

      id = R.id.iv_scene_mode_line;
      ImageView ivSceneModeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneModeLine == null) {
        break missingId;
      }

      id = R.id.iv_scene_mode_right;
      ImageView ivSceneModeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneModeRight == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.ll_callHearingAid;
      LinearLayout llCallHearingAid = ViewBindings.findChildViewById(rootView, id);
      if (llCallHearingAid == null) {
        break missingId;
      }

      id = R.id.ll_feedbackElimination;
      LinearLayout llFeedbackElimination = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackElimination == null) {
        break missingId;
      }

      id = R.id.ll_hxDeviceLayout;
      LinearLayout llHxDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHxDeviceLayout == null) {
        break missingId;
      }

      id = R.id.ll_hxHearingAidLayout;
      LinearLayout llHxHearingAidLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHxHearingAidLayout == null) {
        break missingId;
      }

      id = R.id.ll_hxLeftRightHearingAidLayout;
      LinearLayout llHxLeftRightHearingAidLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHxLeftRightHearingAidLayout == null) {
        break missingId;
      }

      // If the view with this id exists but is not a ConstraintLayout, the assignment fails with
      // ClassCastException rather than the missing-view error below.
      id = R.id.ll_hxSceneModeLayout;
      ConstraintLayout llHxSceneModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHxSceneModeLayout == null) {
        break missingId;
      }

      id = R.id.ll_multimediaHearingAid;
      LinearLayout llMultimediaHearingAid = ViewBindings.findChildViewById(rootView, id);
      if (llMultimediaHearingAid == null) {
        break missingId;
      }

      id = R.id.ll_yxDeviceLayout;
      LinearLayout llYxDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llYxDeviceLayout == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_firmwareUpgrade;
      RelativeLayout rlFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_callHearingAid;
      TextView tvCallHearingAid = ViewBindings.findChildViewById(rootView, id);
      if (tvCallHearingAid == null) {
        break missingId;
      }

      id = R.id.tv_feedbackElimination;
      TextView tvFeedbackElimination = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackElimination == null) {
        break missingId;
      }

      id = R.id.tv_firmwareUpgrade;
      TextView tvFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_multimediaHearingAid;
      TextView tvMultimediaHearingAid = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimediaHearingAid == null) {
        break missingId;
      }

      id = R.id.tv_resetDevice;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      id = R.id.tv_sceneMode;
      TextView tvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMode == null) {
        break missingId;
      }

      id = R.id.tv_scene_noise;
      TextView tvSceneNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNoise == null) {
        break missingId;
      }

      id = R.id.tv_scene_noise_value;
      TextView tvSceneNoiseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNoiseValue == null) {
        break missingId;
      }

      id = R.id.tv_scene_noise_wind;
      TextView tvSceneNoiseWind = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNoiseWind == null) {
        break missingId;
      }

      id = R.id.tv_scene_noise_wind_value;
      TextView tvSceneNoiseWindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNoiseWindValue == null) {
        break missingId;
      }

      id = R.id.tv_scene_quiet;
      TextView tvSceneQuiet = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneQuiet == null) {
        break missingId;
      }

      id = R.id.tv_scene_quiet_value;
      TextView tvSceneQuietValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneQuietValue == null) {
        break missingId;
      }

      id = R.id.tv_scene_tip;
      TextView tvSceneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTip == null) {
        break missingId;
      }

      id = R.id.tv_scene_tv;
      TextView tvSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTv == null) {
        break missingId;
      }

      id = R.id.tv_scene_tv_value;
      TextView tvSceneTvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTvValue == null) {
        break missingId;
      }

      id = R.id.tv_topSetting;
      TextView tvTopSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSetting == null) {
        break missingId;
      }

      id = R.id.tv_unBind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of the root happens here.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, groupSceneTime,
          ivHxHearingAidSwitch, ivHxLeftAidSwitch, ivHxRightAidSwitch, ivNewVersion, ivSceneMode,
          ivSceneModeLine, ivSceneModeRight, ivTencentLogo, llCallHearingAid,
          llFeedbackElimination, llHxDeviceLayout, llHxHearingAidLayout,
          llHxLeftRightHearingAidLayout, llHxSceneModeLayout, llMultimediaHearingAid,
          llYxDeviceLayout, radioGroup, rbLeft, rbRight, rlBack, rlFirmwareUpgrade, rlTop,
          tvCallHearingAid, tvFeedbackElimination, tvFirmwareUpgrade, tvMultimediaHearingAid,
          tvResetDevice, tvSceneMode, tvSceneNoise, tvSceneNoiseValue, tvSceneNoiseWind,
          tvSceneNoiseWindValue, tvSceneQuiet, tvSceneQuietValue, tvSceneTip, tvSceneTv,
          tvSceneTvValue, tvTopSetting, tvUnBind);
    }
    // getResourceName turns the numeric id into its full package:type/entry name to make the
    // message readable. For example, a failed R.id.rb_left lookup yields a name ending in
    // id/rb_left.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, not later at the first
    // access to the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
