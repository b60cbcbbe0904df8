/*
 * Binds the children of the audiogram details layout to typed, final fields, so screen code can
 * reach each view directly instead of searching by id. Control flows from either inflate overload
 * into bind, which finds every required child in a fixed order and only then calls the private
 * constructor. Because construction happens only after all lookups succeed, every public field on
 * an instance is non-null. Three included sub-layouts are exposed through their own binding
 * objects rather than as raw views. A layout missing any required id fails at bind time with a
 * NullPointerException naming that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so a
 * binding always reflects the view tree it was bound to and must be rebuilt with bind if that tree
 * is replaced.
 */
public final class ActivityAudiogramDetailsBinding implements ViewBinding {
  /**
   * Holds the layout root after bind has cast it to RelativeLayout; it stays private so callers
   * reach it through getRoot, which returns the same object every time.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftHigh;

  @NonNull
  public final ImageView ivLeftLow;

  @NonNull
  public final ImageView ivLeftMid;

  @NonNull
  public final ImageView ivRightHigh;

  @NonNull
  public final ImageView ivRightLow;

  @NonNull
  public final ImageView ivRightMid;

  @NonNull
  public final LinearLayout llCustomerServiceLayout;

  @NonNull
  public final LinearLayout llReportLeft;

  @NonNull
  public final LinearLayout llReportRight;

  @NonNull
  public final NestedScrollView nsvAllLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioButton rbSmartFitting;

  @NonNull
  public final RadioGroup rgFitting;

  @NonNull
  public final RelativeLayout rlDeleteLayout;

  @NonNull
  public final RelativeLayout rlLeftLevel;

  @NonNull
  public final RelativeLayout rlRightLevel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHearLevel;

  @NonNull
  public final HarmonyOSBoldView tvLeftResult;

  @NonNull
  public final TextView tvLeftResultTips;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final HarmonyOSBoldView tvRightResult;

  @NonNull
  public final TextView tvRightResultTips;

  @NonNull
  public final TextView tvSmartFitting;

  /**
   * Wraps the included professional-details sub-layout; its children are reached through this
   * nested binding, since only the nested binding holds typed fields for them.
   */
  @NonNull
  public final FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting;

  @NonNull
  public final FittingProfessionalLayoutBinding vProfessionalFitting;

  /**
   * Like the two fields above, this binding is built inside bind from a plain View found by id, so
   * it is never null once this object exists.
   */
  @NonNull
  public final FittingSmartLayoutBinding vSmartFitting;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so the only way in is bind, which passes values only after every null check has
   * passed; the parameter order must match the argument order of the call in bind.
   */
  private ActivityAudiogramDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftHigh, @NonNull ImageView ivLeftLow, @NonNull ImageView ivLeftMid,
      @NonNull ImageView ivRightHigh, @NonNull ImageView ivRightLow, @NonNull ImageView ivRightMid,
      @NonNull LinearLayout llCustomerServiceLayout, @NonNull LinearLayout llReportLeft,
      @NonNull LinearLayout llReportRight, @NonNull NestedScrollView nsvAllLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RadioButton rbSmartFitting, @NonNull RadioGroup rgFitting,
      @NonNull RelativeLayout rlDeleteLayout, @NonNull RelativeLayout rlLeftLevel,
      @NonNull RelativeLayout rlRightLevel, @NonNull RelativeLayout rlTop,
      @NonNull TitleBar titleBar, @NonNull TextView tvHearLevel, @NonNull HarmonyOSBoldView tvLeftResult,
      @NonNull TextView tvLeftResultTips, @NonNull TextView tvPhone,
      @NonNull HarmonyOSBoldView tvRightResult, @NonNull TextView tvRightResultTips,
      @NonNull TextView tvSmartFitting,
      @NonNull FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting,
      @NonNull FittingProfessionalLayoutBinding vProfessionalFitting,
      @NonNull FittingSmartLayoutBinding vSmartFitting, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivLeftHigh = ivLeftHigh;
    this.ivLeftLow = ivLeftLow;
    this.ivLeftMid = ivLeftMid;
    this.ivRightHigh = ivRightHigh;
    this.ivRightLow = ivRightLow;
    this.ivRightMid = ivRightMid;
    this.llCustomerServiceLayout = llCustomerServiceLayout;
    this.llReportLeft = llReportLeft;
    this.llReportRight = llReportRight;
    this.nsvAllLayout = nsvAllLayout;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rbSmartFitting = rbSmartFitting;
    this.rgFitting = rgFitting;
    this.rlDeleteLayout = rlDeleteLayout;
    this.rlLeftLevel = rlLeftLevel;
    this.rlRightLevel = rlRightLevel;
    this.rlTop = rlTop;
    this.titleBar = titleBar;
    this.tvHearLevel = tvHearLevel;
    this.tvLeftResult = tvLeftResult;
    this.tvLeftResultTips = tvLeftResultTips;
    this.tvPhone = tvPhone;
    this.tvRightResult = tvRightResult;
    this.tvRightResultTips = tvRightResultTips;
    this.tvSmartFitting = tvSmartFitting;
    this.vProfessionalDetailsFitting = vProfessionalDetailsFitting;
    this.vProfessionalFitting = vProfessionalFitting;
    this.vSmartFitting = vSmartFitting;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so an activity can pass it to setContentView after
    // inflating.
    return rootView;
  }

  @NonNull
  public static ActivityAudiogramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent to build its layout
    // params from; the caller attaches it, typically through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudiogramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, because with true the inflater would return the
    // parent instead of the layout's own root, and bind needs that root; attaching is done by hand
    // below. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_audiogram_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this call throws
      // NullPointerException, so callers asking to attach must pass a parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check applies equally to inflated and
    // pre-existing view trees.
    return bind(root);
  }

  @NonNull
  public static ActivityAudiogramDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported below.
    int id;
    // A break jumps past the return to the error path below, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.iv_leftHigh;
      // The id is written to the shared local before each lookup, which is what lets the error
      // path report the right id. A null result means the view tree passed in has no child with
      // this id.
      ImageView ivLeftHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHigh == null) {
        break missingId;
      }

      id = R.id.iv_leftLow;
      ImageView ivLeftLow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLow == null) {
        break missingId;
      }

      id = R.id.iv_leftMid;
      ImageView ivLeftMid = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMid == null) {
        break missingId;
      }

      id = R.id.iv_rightHigh;
      ImageView ivRightHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHigh == null) {
        break missingId;
      }

      id = R.id.iv_rightLow;
      ImageView ivRightLow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLow == null) {
        break missingId;
      }

      id = R.id.iv_rightMid;
      ImageView ivRightMid = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMid == null) {
        break missingId;
      }

      id = R.id.ll_customerServiceLayout;
      LinearLayout llCustomerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerServiceLayout == null) {
        break missingId;
      }

      id = R.id.ll_report_left;
      LinearLayout llReportLeft = ViewBindings.findChildViewById(rootView, id);
      if (llReportLeft == null) {
        break missingId;
      }

      id = R.id.ll_report_right;
      LinearLayout llReportRight = ViewBindings.findChildViewById(rootView, id);
      if (llReportRight == null) {
        break missingId;
      }

      id = R.id.nsv_allLayout;
      NestedScrollView nsvAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsvAllLayout == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several ids are missing only the first is
      // reported; for example, if rb_left and tv_phone are both absent, rb_left is named because
      // it is checked earlier.
      id = R.id.radioGroup;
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

      id = R.id.rb_smartFitting;
      RadioButton rbSmartFitting = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartFitting == null) {
        break missingId;
      }

      id = R.id.rg_fitting;
      RadioGroup rgFitting = ViewBindings.findChildViewById(rootView, id);
      if (rgFitting == null) {
        break missingId;
      }

      id = R.id.rl_deleteLayout;
      RelativeLayout rlDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteLayout == null) {
        break missingId;
      }

      id = R.id.rl_left_level;
      RelativeLayout rlLeftLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftLevel == null) {
        break missingId;
      }

      id = R.id.rl_right_level;
      RelativeLayout rlRightLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLevel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_hearLevel;
      TextView tvHearLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHearLevel == null) {
        break missingId;
      }

      id = R.id.tv_leftResult;
      HarmonyOSBoldView tvLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftResult == null) {
        break missingId;
      }

      id = R.id.tv_leftResultTips;
      TextView tvLeftResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftResultTips == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_rightResult;
      HarmonyOSBoldView tvRightResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRightResult == null) {
        break missingId;
      }

      id = R.id.tv_rightResultTips;
      TextView tvRightResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRightResultTips == null) {
        break missingId;
      }

      id = R.id.tv_smartFitting;
      TextView tvSmartFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartFitting == null) {
        break missingId;
      }

      id = R.id.v_professionalDetailsFitting;
      // Found as a plain View because its concrete type comes from the included layout; it is
      // wrapped by its own binding just below, only after the null check, so that bind never
      // receives null.
      View vProfessionalDetailsFitting = ViewBindings.findChildViewById(rootView, id);
      if (vProfessionalDetailsFitting == null) {
        break missingId;
      }
      FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFittingBinding = FittingProfessionalDetailsLayoutBinding.bind(vProfessionalDetailsFitting);

      id = R.id.v_professionalFitting;
      View vProfessionalFitting = ViewBindings.findChildViewById(rootView, id);
      if (vProfessionalFitting == null) {
        break missingId;
      }
      // Built before the remaining lookups finish, so if a later id is missing this nested binding
      // is simply discarded along with the others.
      FittingProfessionalLayoutBinding vProfessionalFittingBinding = FittingProfessionalLayoutBinding.bind(vProfessionalFitting);

      id = R.id.v_smartFitting;
      View vSmartFitting = ViewBindings.findChildViewById(rootView, id);
      if (vSmartFitting == null) {
        break missingId;
      }
      // Last of the three included sub-layouts; the same look up, check, then wrap sequence is
      // used for each.
      FittingSmartLayoutBinding vSmartFittingBinding = FittingSmartLayoutBinding.bind(vSmartFitting);

      id = R.id.viewPager2;
      // Final required lookup; reaching the return below means every field will be non-null.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new ActivityAudiogramDetailsBinding((RelativeLayout) rootView, ivLeftHigh, ivLeftLow,
          ivLeftMid, ivRightHigh, ivRightLow, ivRightMid, llCustomerServiceLayout, llReportLeft,
          llReportRight, nsvAllLayout, radioGroup, rbLeft, rbRight, rbSmartFitting, rgFitting,
          rlDeleteLayout, rlLeftLevel, rlRightLevel, rlTop, titleBar, tvHearLevel, tvLeftResult,
          tvLeftResultTips, tvPhone, tvRightResult, tvRightResultTips, tvSmartFitting,
          vProfessionalDetailsFittingBinding, vProfessionalFittingBinding, vSmartFittingBinding,
          viewPager2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name so the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partial binding, means screen code never has to
    // null-check the fields and a layout mismatch shows up as soon as the screen is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
