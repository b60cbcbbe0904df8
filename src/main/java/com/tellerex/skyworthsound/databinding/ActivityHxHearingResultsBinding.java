/*
 * Holds typed references to the views of the hearing results layout, so callers do not have to
 * look up ids again. A caller either inflates the layout through one of the inflate methods, which
 * always end in bind, or passes an already inflated root straight to bind. bind finds every
 * required view by id, wraps three included sections in their own binding types and then builds
 * the instance. If any view is absent it throws rather than return a partly filled object. All
 * fields are final and set once in the private constructor.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * 听力检测结果
*/
public final class ActivityHxHearingResultsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same view that was passed to bind,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left and right sides each get three image views, high, low and mid, found by separate ids
   * and stored in matching fields.
   */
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
  public final ImageView ivTencentLogo;

  @NonNull
  public final LinearLayout llCustomerServiceLayout;

  /**
   * Two separate radio groups are bound, here and below. The buttons rbLeft, rbRight,
   * rbSmartFitting and rbProfessionalFitting are stored as their own fields, so reaching a button
   * does not depend on which group holds it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbProfessionalFitting;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioButton rbSmartFitting;

  @NonNull
  public final RadioGroup rgFitting;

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

  @NonNull
  public final TextView tvTest1;

  @NonNull
  public final TextView tvTest2;

  @NonNull
  public final TextView tvTest3;

  /**
   * These three fields hold binding objects for included layouts, not views. Reach the inner views
   * through them, since bind wraps each container it finds with the matching binding type's bind.
   */
  @NonNull
  public final FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting;

  @NonNull
  public final FittingProfessionalLayoutBinding vProfessionalFitting;

  @NonNull
  public final FittingSmartLayoutBinding vSmartFitting;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The report containers for each side and the relative layouts below are looked up after the
   * pager, so their ids come last in the failure order.
   */
  @NonNull
  public final LinearLayout llReportLeft;

  @NonNull
  public final LinearLayout llReportRight;

  @NonNull
  public final RelativeLayout rlDeleteLayout;

  @NonNull
  public final RelativeLayout rlLeftLevel;

  @NonNull
  public final RelativeLayout rlRightLevel;

  @NonNull
  public final RelativeLayout rlPositioning;

  /**
   * tvSmartFitting1 is a separate view from tvSmartFitting, looked up by its own id,
   * tv_smartFitting1.
   */
  @NonNull
  public final TextView tvSmartFitting1;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check. The parameters are positional and many share a type, so swapping two TextView
   * arguments here or at the call in bind still compiles but binds the wrong views.
   */
  private ActivityHxHearingResultsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftHigh, @NonNull ImageView ivLeftLow, @NonNull ImageView ivLeftMid,
      @NonNull ImageView ivRightHigh, @NonNull ImageView ivRightLow, @NonNull ImageView ivRightMid,
      @NonNull ImageView ivTencentLogo, @NonNull LinearLayout llCustomerServiceLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbProfessionalFitting, @NonNull RadioButton rbRight,
      @NonNull RadioButton rbSmartFitting, @NonNull RadioGroup rgFitting,
      @NonNull TitleBar titleBar, @NonNull TextView tvHearLevel,
      @NonNull HarmonyOSBoldView tvLeftResult, @NonNull TextView tvLeftResultTips,
      @NonNull TextView tvPhone, @NonNull HarmonyOSBoldView tvRightResult,
      @NonNull TextView tvRightResultTips, @NonNull TextView tvSmartFitting,
      @NonNull TextView tvTest1, @NonNull TextView tvTest2, @NonNull TextView tvTest3,
      @NonNull FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting,
      @NonNull FittingProfessionalLayoutBinding vProfessionalFitting,
      @NonNull FittingSmartLayoutBinding vSmartFitting, @NonNull ViewPager2 viewPager2,
      @NonNull LinearLayout llReportLeft,
      @NonNull LinearLayout llReportRight,
      @NonNull RelativeLayout rlDeleteLayout,
      @NonNull RelativeLayout rlLeftLevel,
      @NonNull RelativeLayout rlRightLevel,
      @NonNull RelativeLayout rlPositioning,
      @NonNull TextView tvSmartFitting1) {
    this.rootView = rootView;
    this.ivLeftHigh = ivLeftHigh;
    this.ivLeftLow = ivLeftLow;
    this.ivLeftMid = ivLeftMid;
    this.ivRightHigh = ivRightHigh;
    this.ivRightLow = ivRightLow;
    this.ivRightMid = ivRightMid;
    this.ivTencentLogo = ivTencentLogo;
    this.llCustomerServiceLayout = llCustomerServiceLayout;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbProfessionalFitting = rbProfessionalFitting;
    this.rbRight = rbRight;
    this.rbSmartFitting = rbSmartFitting;
    this.rgFitting = rgFitting;
    this.titleBar = titleBar;
    this.tvHearLevel = tvHearLevel;
    this.tvLeftResult = tvLeftResult;
    this.tvLeftResultTips = tvLeftResultTips;
    this.tvPhone = tvPhone;
    this.tvRightResult = tvRightResult;
    this.tvRightResultTips = tvRightResultTips;
    this.tvSmartFitting = tvSmartFitting;
    this.tvTest1 = tvTest1;
    this.tvTest2 = tvTest2;
    this.tvTest3 = tvTest3;
    this.vProfessionalDetailsFitting = vProfessionalDetailsFitting;
    this.vProfessionalFitting = vProfessionalFitting;
    this.vSmartFitting = vSmartFitting;
    this.viewPager2 = viewPager2;
    this.llReportLeft = llReportLeft;
    this.llReportRight = llReportRight;
    this.rlDeleteLayout = rlDeleteLayout;
    this.rlLeftLevel = rlLeftLevel;
    this.rlRightLevel = rlRightLevel;
    this.rlPositioning = rlPositioning;
    this.tvSmartFitting1 = tvSmartFitting1;
  }

  /**
   * Returns the stored root, the top of the hierarchy whose descendants the other fields point
   * into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityHxHearingResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxHearingResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attachToRoot stays
    // false so that this method does the adding itself.
    View root = inflater.inflate(R.layout.activity_hx_hearing_results, parent, false);
    // Adding happens before bind, so if bind then throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the return casts it; any other type raises
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityHxHearingResultsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // Labeled block: any break skips the return and falls through to the error path below, so the
    // first missing view ends the method.
    missingId: {
      // Lookups run in a fixed order and stop at the first absence. If both rb_left and titleBar
      // were missing, only rb_left would be reported, because it is checked first.
      id = R.id.iv_leftHigh;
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

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.ll_customerServiceLayout;
      LinearLayout llCustomerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerServiceLayout == null) {
        break missingId;
      }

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

      id = R.id.rb_professionalFitting;
      RadioButton rbProfessionalFitting = ViewBindings.findChildViewById(rootView, id);
      if (rbProfessionalFitting == null) {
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

      id = R.id.tv_test1;
      TextView tvTest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest1 == null) {
        break missingId;
      }

      id = R.id.tv_test2;
      TextView tvTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest2 == null) {
        break missingId;
      }

      id = R.id.tv_test3;
      TextView tvTest3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest3 == null) {
        break missingId;
      }

      // Included sections are found as plain View objects and checked like the rest, then wrapped.
      // An exception from the wrapping bind call passes out of this method uncaught.
      id = R.id.v_professionalDetailsFitting;
      View vProfessionalDetailsFitting = ViewBindings.findChildViewById(rootView, id);
      if (vProfessionalDetailsFitting == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so a failure among the later ids
      // discards it along with everything else found so far.
      FittingProfessionalDetailsLayoutBinding binding_vProfessionalDetailsFitting = FittingProfessionalDetailsLayoutBinding.bind(vProfessionalDetailsFitting);

      id = R.id.v_professionalFitting;
      View vProfessionalFitting = ViewBindings.findChildViewById(rootView, id);
      if (vProfessionalFitting == null) {
        break missingId;
      }
      FittingProfessionalLayoutBinding binding_vProfessionalFitting = FittingProfessionalLayoutBinding.bind(vProfessionalFitting);

      id = R.id.v_smartFitting;
      View vSmartFitting = ViewBindings.findChildViewById(rootView, id);
      if (vSmartFitting == null) {
        break missingId;
      }
      FittingSmartLayoutBinding binding_vSmartFitting = FittingSmartLayoutBinding.bind(vSmartFitting);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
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

      id = R.id.rl_positioning;
      RelativeLayout rlPositioning = ViewBindings.findChildViewById(rootView, id);
      if (rlPositioning == null) {
        break missingId;
      }

      id = R.id.tv_smartFitting1;
      TextView tvSmartFitting1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartFitting1 == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly; every value here has passed its
      // null check.
      return new ActivityHxHearingResultsBinding((LinearLayout) rootView, ivLeftHigh, ivLeftLow,
          ivLeftMid, ivRightHigh, ivRightLow, ivRightMid, ivTencentLogo, llCustomerServiceLayout,
          radioGroup, rbLeft, rbProfessionalFitting, rbRight, rbSmartFitting, rgFitting, titleBar,
          tvHearLevel, tvLeftResult, tvLeftResultTips, tvPhone, tvRightResult, tvRightResultTips,
          tvSmartFitting, tvTest1, tvTest2, tvTest3, binding_vProfessionalDetailsFitting,
          binding_vProfessionalFitting, binding_vSmartFitting, viewPager2,
          llReportLeft,
          llReportRight,
          rlDeleteLayout,
          rlLeftLevel,
          rlRightLevel,
          rlPositioning,
          tvSmartFitting1);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing tv_phone yields a message ending in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
