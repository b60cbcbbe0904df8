/*
 * Binds the activity_ui2_setting_hx layout (HX device settings) to typed view fields. Both
 * inflate overloads build the tree and pass its root to bind, which finds each child by id and
 * throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.TimeProgressBar;

/**
 * Holds 34 child views plus the root; all are resolved eagerly in bind, so a single missing id
 * makes the whole binding fail.
 */
public final class ActivityUi2SettingHxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAfcInfo;

  /**
   * Three switch groups each come as a trio, an unsuffixed switch plus L and R variants, giving
   * nine Switch fields, each with its own id.
   */
  @NonNull
  public final Switch ivHxAfcSwitch;

  @NonNull
  public final Switch ivHxAfcSwitchL;

  @NonNull
  public final Switch ivHxAfcSwitchR;

  /**
   * The ivHxHearingAidSwitch trio follows the same pattern; bind looks up all three and fails on
   * the first absent one.
   */
  @NonNull
  public final Switch ivHxHearingAidSwitch;

  @NonNull
  public final Switch ivHxHearingAidSwitchL;

  @NonNull
  public final Switch ivHxHearingAidSwitchR;

  @NonNull
  public final Switch ivHxTnsSwitch;

  @NonNull
  public final Switch ivHxTnsSwitchL;

  @NonNull
  public final Switch ivHxTnsSwitchR;

  /**
   * ivInfo and ivNewVersion use the same ids as in the plain settings binding, but each binding
   * resolves them only within its own inflated tree.
   */
  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final ImageView ivTnsInfo;

  /**
   * rbLeft and rbRight are RadioButtons; any grouping between them comes from the layout, since
   * this binding sets none.
   */
  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  /**
   * rlAfcMode, rlAfcall, rlTnsMode and rlTnsall are four separate containers with distinct ids;
   * all must be present.
   */
  @NonNull
  public final RelativeLayout rlAfcMode;

  @NonNull
  public final RelativeLayout rlAfcall;

  @NonNull
  public final RelativeLayout rlEarall;

  @NonNull
  public final RelativeLayout rlFirmwareUpgrade;

  @NonNull
  public final RelativeLayout rlTnsMode;

  @NonNull
  public final RelativeLayout rlTnsall;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tpbMode1 to tpbMode4 are TimeProgressBar widgets; they share number suffixes with tvMode1Time
   * to tvMode4Time, but the binding links nothing between them.
   */
  @NonNull
  public final TimeProgressBar tpbMode1;

  @NonNull
  public final TimeProgressBar tpbMode2;

  @NonNull
  public final TimeProgressBar tpbMode3;

  @NonNull
  public final TimeProgressBar tpbMode4;

  /**
   * tvH and tvM are plain TextViews looked up like the rest; the binding sets no text on them.
   */
  @NonNull
  public final TextView tvH;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvMode1Time;

  @NonNull
  public final TextView tvMode2Time;

  @NonNull
  public final TextView tvMode3Time;

  @NonNull
  public final TextView tvMode4Time;

  @NonNull
  public final TextView tvResetDevice;

  @NonNull
  public final TextView tvUnBind;

  /**
   * Of the 34 view parameters, nine are Switch, eight TextView, six RelativeLayout and four each
   * ImageView and TimeProgressBar, so argument order alone keeps each field on its own view; keep
   * it in step with bind.
   */
  private ActivityUi2SettingHxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAfcInfo,
      @NonNull Switch ivHxAfcSwitch, @NonNull Switch ivHxAfcSwitchL, @NonNull Switch ivHxAfcSwitchR,
      @NonNull Switch ivHxHearingAidSwitch, @NonNull Switch ivHxHearingAidSwitchL,
      @NonNull Switch ivHxHearingAidSwitchR, @NonNull Switch ivHxTnsSwitch,
      @NonNull Switch ivHxTnsSwitchL, @NonNull Switch ivHxTnsSwitchR, @NonNull ImageView ivInfo,
      @NonNull ImageView ivNewVersion, @NonNull ImageView ivTnsInfo, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRight, @NonNull RelativeLayout rlAfcMode,
      @NonNull RelativeLayout rlAfcall, @NonNull RelativeLayout rlEarall,
      @NonNull RelativeLayout rlFirmwareUpgrade, @NonNull RelativeLayout rlTnsMode,
      @NonNull RelativeLayout rlTnsall, @NonNull TitleBar titleBar,
      @NonNull TimeProgressBar tpbMode1, @NonNull TimeProgressBar tpbMode2,
      @NonNull TimeProgressBar tpbMode3, @NonNull TimeProgressBar tpbMode4, @NonNull TextView tvH,
      @NonNull TextView tvM, @NonNull TextView tvMode1Time, @NonNull TextView tvMode2Time,
      @NonNull TextView tvMode3Time, @NonNull TextView tvMode4Time, @NonNull TextView tvResetDevice,
      @NonNull TextView tvUnBind) {
    // Plain field assignment in declaration order; no listener or state is set up.
    this.rootView = rootView;
    this.ivAfcInfo = ivAfcInfo;
    this.ivHxAfcSwitch = ivHxAfcSwitch;
    this.ivHxAfcSwitchL = ivHxAfcSwitchL;
    this.ivHxAfcSwitchR = ivHxAfcSwitchR;
    this.ivHxHearingAidSwitch = ivHxHearingAidSwitch;
    this.ivHxHearingAidSwitchL = ivHxHearingAidSwitchL;
    this.ivHxHearingAidSwitchR = ivHxHearingAidSwitchR;
    this.ivHxTnsSwitch = ivHxTnsSwitch;
    this.ivHxTnsSwitchL = ivHxTnsSwitchL;
    this.ivHxTnsSwitchR = ivHxTnsSwitchR;
    this.ivInfo = ivInfo;
    this.ivNewVersion = ivNewVersion;
    this.ivTnsInfo = ivTnsInfo;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rlAfcMode = rlAfcMode;
    this.rlAfcall = rlAfcall;
    this.rlEarall = rlEarall;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlTnsMode = rlTnsMode;
    this.rlTnsall = rlTnsall;
    this.titleBar = titleBar;
    this.tpbMode1 = tpbMode1;
    this.tpbMode2 = tpbMode2;
    this.tpbMode3 = tpbMode3;
    this.tpbMode4 = tpbMode4;
    this.tvH = tvH;
    this.tvM = tvM;
    this.tvMode1Time = tvMode1Time;
    this.tvMode2Time = tvMode2Time;
    this.tvMode3Time = tvMode3Time;
    this.tvMode4Time = tvMode4Time;
    this.tvResetDevice = tvResetDevice;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root object is returned on every call; nothing is looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityUi2SettingHxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUi2SettingHxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false regardless of attachToParent, so the inflater returns this layout's
    // root, the view bind must receive.
    View root = inflater.inflate(R.layout.activity_ui2_setting_hx, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here with NullPointerException, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUi2SettingHxBinding bind(@NonNull View rootView) {
    int id;
    // Each check below is assign id, look up, break on null; a new required view needs that
    // pattern here plus a field, a constructor parameter and an argument in the return call.
    missingId: {
      id = R.id.iv_afc_info;
      ImageView ivAfcInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAfcInfo == null) {
        break missingId;
      }

      // Switch lookups begin here: unsuffixed first, then _l, then _r, for each of the three
      // groups.
      id = R.id.iv_hx_afc_Switch;
      Switch ivHxAfcSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxAfcSwitch == null) {
        break missingId;
      }

      id = R.id.iv_hx_afc_Switch_l;
      Switch ivHxAfcSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (ivHxAfcSwitchL == null) {
        break missingId;
      }

      id = R.id.iv_hx_afc_Switch_r;
      Switch ivHxAfcSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (ivHxAfcSwitchR == null) {
        break missingId;
      }

      id = R.id.iv_hx_hearing_aid_Switch;
      Switch ivHxHearingAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxHearingAidSwitch == null) {
        break missingId;
      }

      id = R.id.iv_hx_hearing_aid_Switch_l;
      Switch ivHxHearingAidSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (ivHxHearingAidSwitchL == null) {
        break missingId;
      }

      id = R.id.iv_hx_hearing_aid_Switch_r;
      Switch ivHxHearingAidSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (ivHxHearingAidSwitchR == null) {
        break missingId;
      }

      id = R.id.iv_hx_tns_Switch;
      Switch ivHxTnsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxTnsSwitch == null) {
        break missingId;
      }

      id = R.id.iv_hx_tns_Switch_l;
      Switch ivHxTnsSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (ivHxTnsSwitchL == null) {
        break missingId;
      }

      id = R.id.iv_hx_tns_Switch_r;
      Switch ivHxTnsSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (ivHxTnsSwitchR == null) {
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

      id = R.id.iv_tns_info;
      ImageView ivTnsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTnsInfo == null) {
        break missingId;
      }

      // Radio buttons are required like everything else; this bind has no path for an optional
      // view.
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

      id = R.id.rl_afc_mode;
      RelativeLayout rlAfcMode = ViewBindings.findChildViewById(rootView, id);
      if (rlAfcMode == null) {
        break missingId;
      }

      id = R.id.rl_afcall;
      RelativeLayout rlAfcall = ViewBindings.findChildViewById(rootView, id);
      if (rlAfcall == null) {
        break missingId;
      }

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

      id = R.id.rl_tns_mode;
      RelativeLayout rlTnsMode = ViewBindings.findChildViewById(rootView, id);
      if (rlTnsMode == null) {
        break missingId;
      }

      id = R.id.rl_tnsall;
      RelativeLayout rlTnsall = ViewBindings.findChildViewById(rootView, id);
      if (rlTnsall == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Cast to TimeProgressBar happens at this assignment; the four mode bars are checked in
      // numeric order, so a missing tpb_mode1 is reported before a missing tpb_mode3.
      id = R.id.tpb_mode1;
      TimeProgressBar tpbMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tpbMode1 == null) {
        break missingId;
      }

      id = R.id.tpb_mode2;
      TimeProgressBar tpbMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tpbMode2 == null) {
        break missingId;
      }

      id = R.id.tpb_mode3;
      TimeProgressBar tpbMode3 = ViewBindings.findChildViewById(rootView, id);
      if (tpbMode3 == null) {
        break missingId;
      }

      id = R.id.tpb_mode4;
      TimeProgressBar tpbMode4 = ViewBindings.findChildViewById(rootView, id);
      if (tpbMode4 == null) {
        break missingId;
      }

      // The short ids tv_h and tv_m are resolved exactly like the longer ones; an absent one
      // throws naming it.
      id = R.id.tv_h;
      TextView tvH = ViewBindings.findChildViewById(rootView, id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_m;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      // Mode time labels are checked after all four bars, so a layout lacking both tpb_mode4 and
      // tv_mode1_time reports tpb_mode4.
      id = R.id.tv_mode1_time;
      TextView tvMode1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvMode1Time == null) {
        break missingId;
      }

      id = R.id.tv_mode2_time;
      TextView tvMode2Time = ViewBindings.findChildViewById(rootView, id);
      if (tvMode2Time == null) {
        break missingId;
      }

      id = R.id.tv_mode3_time;
      TextView tvMode3Time = ViewBindings.findChildViewById(rootView, id);
      if (tvMode3Time == null) {
        break missingId;
      }

      id = R.id.tv_mode4_time;
      TextView tvMode4Time = ViewBindings.findChildViewById(rootView, id);
      if (tvMode4Time == null) {
        break missingId;
      }

      id = R.id.tv_resetDevice;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      // Final check of 34; after it every local is non-null.
      id = R.id.tv_unBind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // rootView is cast only here, after all 34 lookups, so a non-LinearLayout root with complete
      // children fails with ClassCastException rather than the missing-view error.
      return new ActivityUi2SettingHxBinding((LinearLayout) rootView, ivAfcInfo, ivHxAfcSwitch,
          ivHxAfcSwitchL, ivHxAfcSwitchR, ivHxHearingAidSwitch, ivHxHearingAidSwitchL,
          ivHxHearingAidSwitchR, ivHxTnsSwitch, ivHxTnsSwitchL, ivHxTnsSwitchR, ivInfo,
          ivNewVersion, ivTnsInfo, rbLeft, rbRight, rlAfcMode, rlAfcall, rlEarall,
          rlFirmwareUpgrade, rlTnsMode, rlTnsall, titleBar, tpbMode1, tpbMode2, tpbMode3, tpbMode4,
          tvH, tvM, tvMode1Time, tvMode2Time, tvMode3Time, tvMode4Time, tvResetDevice, tvUnBind);
    }
    // If only tv_unBind is absent, every earlier check passes, id is R.id.tv_unBind at the break,
    // and the name ends in ":id/tv_unBind".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced; callers that can
    // tolerate a missing view must catch it around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
