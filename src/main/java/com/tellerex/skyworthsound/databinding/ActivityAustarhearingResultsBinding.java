/*
 * Binds the activity_austarhearing_results layout (Cyralix hearing results) to typed view fields.
 * Both inflate overloads build the tree and pass its root to bind, which finds each child by id
 * and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Holds one non-null reference for each view of the results layout. Instances come only from bind,
 * since the constructor is private.
 */
public final class ActivityAustarhearingResultsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root it receives to LinearLayout, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout llLeftRightBg;

  @NonNull
  public final LinearLayout llReportLeft;

  @NonNull
  public final LinearLayout llReportRight;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgFitting;

  @NonNull
  public final RelativeLayout rlDeleteLayout;

  @NonNull
  public final RelativeLayout rlLeftLevel;

  @NonNull
  public final RelativeLayout rlPositioning;

  @NonNull
  public final RelativeLayout rlRightLevel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHearLevel;

  /**
   * Typed as HarmonyOSBoldView. If the view under tv_leftResult is of another class, the
   * assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final HarmonyOSBoldView tvLeftResult;

  @NonNull
  public final TextView tvLeftResultTips;

  @NonNull
  public final HarmonyOSBoldView tvRightResult;

  @NonNull
  public final TextView tvRightResultTips;

  @NonNull
  public final TextView tvSmartFitting;

  /**
   * Declared as a plain View, so any view class under v_popup is accepted.
   */
  @NonNull
  public final View vPopup;

  /**
   * This field and the two below are bindings for included layouts. Each one is built from its own
   * root view by that binding's bind.
   */
  @NonNull
  public final FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting;

  @NonNull
  public final FittingProfessionalLayoutBinding vProfessionalFitting;

  @NonNull
  public final FittingSmartLayoutBinding vSmartFitting;

  /**
   * Looked up last in bind, so its absence is reported only when every other view was found.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes the views that bind has already found and only stores them. It does no lookups or checks
   * of its own.
   */
  private ActivityAustarhearingResultsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftHigh, @NonNull ImageView ivLeftLow, @NonNull ImageView ivLeftMid,
      @NonNull ImageView ivRightHigh, @NonNull ImageView ivRightLow, @NonNull ImageView ivRightMid,
      @NonNull LinearLayout llCustomerServiceLayout, @NonNull LinearLayout llLeftRightBg,
      @NonNull LinearLayout llReportLeft, @NonNull LinearLayout llReportRight,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RadioGroup rgFitting, @NonNull RelativeLayout rlDeleteLayout,
      @NonNull RelativeLayout rlLeftLevel, @NonNull RelativeLayout rlPositioning,
      @NonNull RelativeLayout rlRightLevel, @NonNull TitleBar titleBar,
      @NonNull TextView tvHearLevel, @NonNull HarmonyOSBoldView tvLeftResult,
      @NonNull TextView tvLeftResultTips, @NonNull HarmonyOSBoldView tvRightResult,
      @NonNull TextView tvRightResultTips, @NonNull TextView tvSmartFitting, @NonNull View vPopup,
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
    this.llLeftRightBg = llLeftRightBg;
    this.llReportLeft = llReportLeft;
    this.llReportRight = llReportRight;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgFitting = rgFitting;
    this.rlDeleteLayout = rlDeleteLayout;
    this.rlLeftLevel = rlLeftLevel;
    this.rlPositioning = rlPositioning;
    this.rlRightLevel = rlRightLevel;
    this.titleBar = titleBar;
    this.tvHearLevel = tvHearLevel;
    this.tvLeftResult = tvLeftResult;
    this.tvLeftResultTips = tvLeftResultTips;
    this.tvRightResult = tvRightResult;
    this.tvRightResultTips = tvRightResultTips;
    this.tvSmartFitting = tvSmartFitting;
    this.vPopup = vPopup;
    this.vProfessionalDetailsFitting = vProfessionalDetailsFitting;
    this.vProfessionalFitting = vProfessionalFitting;
    this.vSmartFitting = vSmartFitting;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityAustarhearingResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAustarhearingResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view below when asked. Passing parent still lets the
    // root's layout attributes produce LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_austarhearing_results, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAustarhearingResultsBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside it means every lookup succeeded.
    missingId: {
      id = R.id.iv_leftHigh;
      // findChildViewById searches the views under rootView but not rootView itself, so an id
      // placed on the root would be reported as missing.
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

      id = R.id.ll_left_right_bg;
      LinearLayout llLeftRightBg = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightBg == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Lookups run in field order. If rb_left and titleBar were both absent, the error would name
      // rb_left.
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

      id = R.id.rl_positioning;
      RelativeLayout rlPositioning = ViewBindings.findChildViewById(rootView, id);
      if (rlPositioning == null) {
        break missingId;
      }

      id = R.id.rl_right_level;
      RelativeLayout rlRightLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLevel == null) {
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

      id = R.id.v_popup;
      View vPopup = ViewBindings.findChildViewById(rootView, id);
      if (vPopup == null) {
        break missingId;
      }

      id = R.id.v_professionalDetailsFitting;
      View vProfessionalDetailsFitting = ViewBindings.findChildViewById(rootView, id);
      if (vProfessionalDetailsFitting == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding. That bind may throw its own
      // NullPointerException, naming an id inside the included layout, before the lookups that
      // follow here run.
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
      // Each nested binding is built as soon as its root is found. So a view missing inside
      // v_smartFitting is reported even if viewPager2 is also missing.
      FittingSmartLayoutBinding binding_vSmartFitting = FittingSmartLayoutBinding.bind(vSmartFitting);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast only here, after all children have been found. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivityAustarhearingResultsBinding((LinearLayout) rootView, ivLeftHigh, ivLeftLow,
          ivLeftMid, ivRightHigh, ivRightLow, ivRightMid, llCustomerServiceLayout, llLeftRightBg,
          llReportLeft, llReportRight, radioGroup, rbLeft, rbRight, rgFitting, rlDeleteLayout,
          rlLeftLevel, rlPositioning, rlRightLevel, titleBar, tvHearLevel, tvLeftResult,
          tvLeftResultTips, tvRightResult, tvRightResultTips, tvSmartFitting, vPopup,
          binding_vProfessionalDetailsFitting, binding_vProfessionalFitting, binding_vSmartFitting,
          viewPager2);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // ending in id/iv_leftHigh, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that no longer matches this binding produces an exception rather than a null
    // return, so callers either get a complete binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
