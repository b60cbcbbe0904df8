/*
 * Gives typed access to the views of the activity_ui2_setting_san003max layout, whose top view is
 * a RelativeLayout. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind finds each required child by resource ID and hands them all to the private
 * constructor. The resulting object holds only final references and shares no state with other
 * instances. Callers get an instance through inflate or bind and use getRoot() as the screen
 * content; if any required child is absent, bind throws instead of returning a partial binding.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBar;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. One instance covers
 * exactly one inflated tree, and every field keeps pointing at the same view for the instance's
 * lifetime.
 */
public final class ActivityUi2SettingSan003maxBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; every public field below is a descendant of it
   * found in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAfcInfo;

  /**
   * Declared as Switch, so the element with ID iv_hx_hearing_aid_Switch must be a Switch or a
   * subclass for bind's typed lookup to succeed; the same holds for ivNrSwitch and ivShSwitch.
   */
  @NonNull
  public final Switch ivHxHearingAidSwitch;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final Switch ivNrSwitch;

  @NonNull
  public final Switch ivShSwitch;

  @NonNull
  public final ImageView ivTnsInfo;

  /**
   * The three CustomizeSeekBar fields share one type and are told apart only by their IDs
   * (my_SeekBar_h, my_SeekBar_m, my_SeekBar_r), so swapping two of them would still compile.
   */
  @NonNull
  public final CustomizeSeekBar mySeekBarH;

  @NonNull
  public final CustomizeSeekBar mySeekBarM;

  @NonNull
  public final CustomizeSeekBar mySeekBarR;

  @NonNull
  public final RadioButton rbLeftRight;

  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbSynchronous;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl55;

  @NonNull
  public final RelativeLayout rlA1;

  @NonNull
  public final RelativeLayout rlAfc;

  @NonNull
  public final RelativeLayout rlAfcMode;

  @NonNull
  public final RelativeLayout rlFirmwareUpgrade;

  @NonNull
  public final RelativeLayout rlGainLeftRight;

  @NonNull
  public final RelativeLayout rlLrSw;

  @NonNull
  public final RelativeLayout rlNoiseReduction;

  @NonNull
  public final RelativeLayout rlSh;

  @NonNull
  public final RelativeLayout rlTest;

  @NonNull
  public final RelativeLayout rlTns;

  @NonNull
  public final RelativeLayout rlTnsMode;

  /**
   * Plain framework SeekBar, unlike the three CustomizeSeekBar fields, so only the standard
   * SeekBar API is available through this field and sbNoiseReduction.
   */
  @NonNull
  public final SeekBar sbHowlingSuppression;

  @NonNull
  public final SeekBar sbNoiseReduction;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv90;

  @NonNull
  public final TextView tvAfc;

  @NonNull
  public final TextView tvFirmwareUpgrade;

  @NonNull
  public final TextView tvHGain;

  @NonNull
  public final TextView tvHGainProgress;

  @NonNull
  public final TextView tvLGain;

  @NonNull
  public final TextView tvLGainProgress;

  @NonNull
  public final TextView tvMGain;

  @NonNull
  public final TextView tvMGainProgress;

  @NonNull
  public final TextView tvResetDevice;

  @NonNull
  public final TextView tvS;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTns;

  @NonNull
  public final TextView tvUnBind;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null. Many parameters share a type, so bind's argument order must match this list exactly;
   * a swap would compile but wire the wrong view to a field.
   */
  private ActivityUi2SettingSan003maxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAfcInfo, @NonNull Switch ivHxHearingAidSwitch,
      @NonNull ImageView ivInfo, @NonNull ImageView ivNewVersion, @NonNull Switch ivNrSwitch,
      @NonNull Switch ivShSwitch, @NonNull ImageView ivTnsInfo,
      @NonNull CustomizeSeekBar mySeekBarH, @NonNull CustomizeSeekBar mySeekBarM,
      @NonNull CustomizeSeekBar mySeekBarR, @NonNull RadioButton rbLeftRight,
      @NonNull RadioGroup rbRadioGroup, @NonNull RadioButton rbSynchronous,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rl55, @NonNull RelativeLayout rlA1, @NonNull RelativeLayout rlAfc,
      @NonNull RelativeLayout rlAfcMode, @NonNull RelativeLayout rlFirmwareUpgrade,
      @NonNull RelativeLayout rlGainLeftRight, @NonNull RelativeLayout rlLrSw,
      @NonNull RelativeLayout rlNoiseReduction, @NonNull RelativeLayout rlSh,
      @NonNull RelativeLayout rlTest, @NonNull RelativeLayout rlTns,
      @NonNull RelativeLayout rlTnsMode, @NonNull SeekBar sbHowlingSuppression,
      @NonNull SeekBar sbNoiseReduction, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv90, @NonNull TextView tvAfc, @NonNull TextView tvFirmwareUpgrade,
      @NonNull TextView tvHGain, @NonNull TextView tvHGainProgress, @NonNull TextView tvLGain,
      @NonNull TextView tvLGainProgress, @NonNull TextView tvMGain,
      @NonNull TextView tvMGainProgress, @NonNull TextView tvResetDevice, @NonNull TextView tvS,
      @NonNull TextView tvTest, @NonNull TextView tvTns, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.ivAfcInfo = ivAfcInfo;
    this.ivHxHearingAidSwitch = ivHxHearingAidSwitch;
    this.ivInfo = ivInfo;
    this.ivNewVersion = ivNewVersion;
    this.ivNrSwitch = ivNrSwitch;
    this.ivShSwitch = ivShSwitch;
    this.ivTnsInfo = ivTnsInfo;
    this.mySeekBarH = mySeekBarH;
    this.mySeekBarM = mySeekBarM;
    this.mySeekBarR = mySeekBarR;
    this.rbLeftRight = rbLeftRight;
    this.rbRadioGroup = rbRadioGroup;
    this.rbSynchronous = rbSynchronous;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl55 = rl55;
    this.rlA1 = rlA1;
    this.rlAfc = rlAfc;
    this.rlAfcMode = rlAfcMode;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlGainLeftRight = rlGainLeftRight;
    this.rlLrSw = rlLrSw;
    this.rlNoiseReduction = rlNoiseReduction;
    this.rlSh = rlSh;
    this.rlTest = rlTest;
    this.rlTns = rlTns;
    this.rlTnsMode = rlTnsMode;
    this.sbHowlingSuppression = sbHowlingSuppression;
    this.sbNoiseReduction = sbNoiseReduction;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv90 = tv90;
    this.tvAfc = tvAfc;
    this.tvFirmwareUpgrade = tvFirmwareUpgrade;
    this.tvHGain = tvHGain;
    this.tvHGainProgress = tvHGainProgress;
    this.tvLGain = tvLGain;
    this.tvLGainProgress = tvLGainProgress;
    this.tvMGain = tvMGain;
    this.tvMGainProgress = tvMGainProgress;
    this.tvResetDevice = tvResetDevice;
    this.tvS = tvS;
    this.tvTest = tvTest;
    this.tvTns = tvTns;
    this.tvUnBind = tvUnBind;
  }

  /**
   * Returns the same object bind received; the cast in bind is what guarantees it is a
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; with no parent,
   * LayoutInflater ignores the root element's layout_ attributes.
   */
  @NonNull
  public static ActivityUi2SettingSan003maxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityUi2SettingSan003maxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets parent supply layout params for the root. It also
    // makes inflate return the inflated view itself rather than parent, which bind needs as its
    // root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_ui2_setting_san003max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing-view exception from bind leaves
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries this layout's IDs, not only one built by inflate. rootView
   * must be a RelativeLayout, because it is cast to one when the result is built.
   */
  @NonNull
  public static ActivityUi2SettingSan003maxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    // id is assigned before each lookup rather than passed as a literal, so after a break it still
    // names the view that failed.
    missingId: {
      id = R.id.iv_afc_info;
      // findChildViewById searches rootView's descendants. Its result is assigned to the declared
      // type, so a view that has this ID but a different class raises ClassCastException here
      // rather than yielding null.
      ImageView ivAfcInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAfcInfo == null) {
        break missingId;
      }

      id = R.id.iv_hx_hearing_aid_Switch;
      Switch ivHxHearingAidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHxHearingAidSwitch == null) {
        break missingId;
      }

      // Lookup order decides which ID gets reported. For example, with both iv_info and tv_test
      // absent, the message names iv_info, and tv_test is never checked.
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

      id = R.id.iv_nr_Switch;
      Switch ivNrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNrSwitch == null) {
        break missingId;
      }

      id = R.id.iv_sh_Switch;
      Switch ivShSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivShSwitch == null) {
        break missingId;
      }

      id = R.id.iv_tns_info;
      ImageView ivTnsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTnsInfo == null) {
        break missingId;
      }

      id = R.id.my_SeekBar_h;
      CustomizeSeekBar mySeekBarH = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarH == null) {
        break missingId;
      }

      id = R.id.my_SeekBar_m;
      CustomizeSeekBar mySeekBarM = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarM == null) {
        break missingId;
      }

      id = R.id.my_SeekBar_r;
      CustomizeSeekBar mySeekBarR = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBarR == null) {
        break missingId;
      }

      id = R.id.rb_left_right;
      RadioButton rbLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftRight == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_synchronous;
      RadioButton rbSynchronous = ViewBindings.findChildViewById(rootView, id);
      if (rbSynchronous == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_55;
      RelativeLayout rl55 = ViewBindings.findChildViewById(rootView, id);
      if (rl55 == null) {
        break missingId;
      }

      id = R.id.rl_a1;
      RelativeLayout rlA1 = ViewBindings.findChildViewById(rootView, id);
      if (rlA1 == null) {
        break missingId;
      }

      id = R.id.rl_afc;
      RelativeLayout rlAfc = ViewBindings.findChildViewById(rootView, id);
      if (rlAfc == null) {
        break missingId;
      }

      id = R.id.rl_afc_mode;
      RelativeLayout rlAfcMode = ViewBindings.findChildViewById(rootView, id);
      if (rlAfcMode == null) {
        break missingId;
      }

      id = R.id.rl_firmwareUpgrade;
      RelativeLayout rlFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_gain_left_right;
      RelativeLayout rlGainLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (rlGainLeftRight == null) {
        break missingId;
      }

      id = R.id.rl_lr_sw;
      RelativeLayout rlLrSw = ViewBindings.findChildViewById(rootView, id);
      if (rlLrSw == null) {
        break missingId;
      }

      id = R.id.rl_noise_reduction;
      RelativeLayout rlNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (rlNoiseReduction == null) {
        break missingId;
      }

      id = R.id.rl_sh;
      RelativeLayout rlSh = ViewBindings.findChildViewById(rootView, id);
      if (rlSh == null) {
        break missingId;
      }

      id = R.id.rl_test;
      RelativeLayout rlTest = ViewBindings.findChildViewById(rootView, id);
      if (rlTest == null) {
        break missingId;
      }

      id = R.id.rl_tns;
      RelativeLayout rlTns = ViewBindings.findChildViewById(rootView, id);
      if (rlTns == null) {
        break missingId;
      }

      id = R.id.rl_tns_mode;
      RelativeLayout rlTnsMode = ViewBindings.findChildViewById(rootView, id);
      if (rlTnsMode == null) {
        break missingId;
      }

      id = R.id.sb_howling_suppression;
      SeekBar sbHowlingSuppression = ViewBindings.findChildViewById(rootView, id);
      if (sbHowlingSuppression == null) {
        break missingId;
      }

      id = R.id.sb_noise_reduction;
      SeekBar sbNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (sbNoiseReduction == null) {
        break missingId;
      }

      // TitleBar comes from the com.hjq.bar library; the lookup and type rules are the same as for
      // the framework views.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv90;
      TextView tv90 = ViewBindings.findChildViewById(rootView, id);
      if (tv90 == null) {
        break missingId;
      }

      id = R.id.tv_afc;
      TextView tvAfc = ViewBindings.findChildViewById(rootView, id);
      if (tvAfc == null) {
        break missingId;
      }

      id = R.id.tv_firmwareUpgrade;
      TextView tvFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_h_gain;
      TextView tvHGain = ViewBindings.findChildViewById(rootView, id);
      if (tvHGain == null) {
        break missingId;
      }

      id = R.id.tv_h_gain_progress;
      TextView tvHGainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHGainProgress == null) {
        break missingId;
      }

      id = R.id.tv_l_gain;
      TextView tvLGain = ViewBindings.findChildViewById(rootView, id);
      if (tvLGain == null) {
        break missingId;
      }

      id = R.id.tv_l_gain_progress;
      TextView tvLGainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLGainProgress == null) {
        break missingId;
      }

      id = R.id.tv_m_gain;
      TextView tvMGain = ViewBindings.findChildViewById(rootView, id);
      if (tvMGain == null) {
        break missingId;
      }

      id = R.id.tv_m_gain_progress;
      TextView tvMGainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMGainProgress == null) {
        break missingId;
      }

      id = R.id.tv_resetDevice;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      id = R.id.tv_s;
      TextView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_tns;
      TextView tvTns = ViewBindings.findChildViewById(rootView, id);
      if (tvTns == null) {
        break missingId;
      }

      id = R.id.tv_unBind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A tree whose top view is not a RelativeLayout
      // therefore passes every child lookup and fails only here, with ClassCastException rather
      // than the missing-view message.
      return new ActivityUi2SettingSan003maxBinding((RelativeLayout) rootView, ivAfcInfo,
          ivHxHearingAidSwitch, ivInfo, ivNewVersion, ivNrSwitch, ivShSwitch, ivTnsInfo,
          mySeekBarH, mySeekBarM, mySeekBarR, rbLeftRight, rbRadioGroup, rbSynchronous, rl1, rl2,
          rl3, rl55, rlA1, rlAfc, rlAfcMode, rlFirmwareUpgrade, rlGainLeftRight, rlLrSw,
          rlNoiseReduction, rlSh, rlTest, rlTns, rlTnsMode, sbHowlingSuppression, sbNoiseReduction,
          titleBar, tv1, tv90, tvAfc, tvFirmwareUpgrade, tvHGain, tvHGainProgress, tvLGain,
          tvLGainProgress, tvMGain, tvMGainProgress, tvResetDevice, tvS, tvTest, tvTns, tvUnBind);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName yields the
    // package:type/entry form, so a missing tv_unBind gives a message ending in id/tv_unBind.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a binding with null fields keeps every @NonNull field true for
    // any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
