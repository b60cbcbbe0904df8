/*
 * Inflates or wraps the activity_hearing_results layout and holds typed references to 26 of its
 * views, checked once so callers can use the fields without null checks. Both inflate overloads
 * end in bind, which looks up each id in a fixed order, stops at the first absent one and throws
 * with its resource name. Only when every id is found does bind call the private constructor.
 * Three lookups return included sub-layouts, which are wrapped in their own binding classes
 * instead of being stored as plain views.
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
 * Every public field is final and set once in the constructor, so a binding describes the view
 * tree as it was when bound; if views are later removed or replaced, these references are not
 * updated.
 */
public final class ActivityHearingResultsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which callers use as the view to show or
   * attach.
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

  /**
   * Not a View but the binding of the included v_professionalDetailsFitting layout, so the
   * include's child views are reached through this object; vProfessionalFitting and vSmartFitting
   * below work the same way.
   */
  @NonNull
  public final FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting;

  @NonNull
  public final FittingProfessionalLayoutBinding vProfessionalFitting;

  @NonNull
  public final FittingSmartLayoutBinding vSmartFitting;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final TextView tvSmartFitting;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null. Many parameters share a type, for example six ImageViews and five TextViews, so
   * swapping two arguments in the call at the end of bind would still compile and would silently
   * bind the wrong views.
   */
  private ActivityHearingResultsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftHigh,
      @NonNull ImageView ivLeftLow, @NonNull ImageView ivLeftMid, @NonNull ImageView ivRightHigh,
      @NonNull ImageView ivRightLow, @NonNull ImageView ivRightMid,
      @NonNull LinearLayout llCustomerServiceLayout, @NonNull NestedScrollView nsvAllLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RadioButton rbSmartFitting, @NonNull RadioGroup rgFitting,
      @NonNull RelativeLayout rlDeleteLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvHearLevel, @NonNull HarmonyOSBoldView tvLeftResult,
      @NonNull TextView tvLeftResultTips, @NonNull TextView tvPhone,
      @NonNull HarmonyOSBoldView tvRightResult, @NonNull TextView tvRightResultTips,
      @NonNull FittingProfessionalDetailsLayoutBinding vProfessionalDetailsFitting,
      @NonNull FittingProfessionalLayoutBinding vProfessionalFitting,
      @NonNull FittingSmartLayoutBinding vSmartFitting, @NonNull ViewPager2 viewPager2,
      @NonNull TextView tvSmartFitting) {
    this.rootView = rootView;
    this.ivLeftHigh = ivLeftHigh;
    this.ivLeftLow = ivLeftLow;
    this.ivLeftMid = ivLeftMid;
    this.ivRightHigh = ivRightHigh;
    this.ivRightLow = ivRightLow;
    this.ivRightMid = ivRightMid;
    this.llCustomerServiceLayout = llCustomerServiceLayout;
    this.nsvAllLayout = nsvAllLayout;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rbSmartFitting = rbSmartFitting;
    this.rgFitting = rgFitting;
    this.rlDeleteLayout = rlDeleteLayout;
    this.titleBar = titleBar;
    this.tvHearLevel = tvHearLevel;
    this.tvLeftResult = tvLeftResult;
    this.tvLeftResultTips = tvLeftResultTips;
    this.tvPhone = tvPhone;
    this.tvRightResult = tvRightResult;
    this.tvRightResultTips = tvRightResultTips;
    this.vProfessionalDetailsFitting = vProfessionalDetailsFitting;
    this.vProfessionalFitting = vProfessionalFitting;
    this.vSmartFitting = vSmartFitting;
    this.viewPager2 = viewPager2;
    this.tvSmartFitting = tvSmartFitting;
  }

  /**
   * Returns the LinearLayout type rather than plain View, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_* attributes
   * against, and the view is returned unattached.
   */
  @NonNull
  public static ActivityHearingResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build matching layout parameters and never attaches.
   * Attaching is done explicitly below, and passing attachToParent true with a null parent fails
   * with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityHearingResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hearing_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, which is why attach is false in the inflater call:
    // with true, the inflater would return parent, and bind would look up the ids under the wrong
    // view.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means. The 26 lookups run before the root is cast, so a root of
   * the wrong layout shows up as a missing id or, if all the ids are present, as a
   * ClassCastException.
   */
  @NonNull
  public static ActivityHearingResultsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that
    // failed. With both iv_leftLow and tv_phone absent, the break comes at the second lookup and
    // only iv_leftLow is reported.
    missingId: {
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

      id = R.id.ll_customerServiceLayout;
      LinearLayout llCustomerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerServiceLayout == null) {
        break missingId;
      }

      id = R.id.nsv_allLayout;
      NestedScrollView nsvAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsvAllLayout == null) {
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

      id = R.id.v_professionalDetailsFitting;
      // Looked up as a plain View because the id marks an included layout. The next line hands it
      // to the nested binding's bind, and the null check here makes a missing include report under
      // this id.
      View vProfessionalDetailsFitting = ViewBindings.findChildViewById(rootView, id);
      if (vProfessionalDetailsFitting == null) {
        break missingId;
      }
      // The binding_ prefix keeps the nested binding apart from the View local of the same base
      // name; only the binding reaches the constructor.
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

      id = R.id.tv_smartFitting;
      TextView tvSmartFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartFitting == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast assumes the layout's outermost
      // element is a LinearLayout.
      return new ActivityHearingResultsBinding((LinearLayout) rootView, ivLeftHigh, ivLeftLow,
          ivLeftMid, ivRightHigh, ivRightLow, ivRightMid, llCustomerServiceLayout, nsvAllLayout,
          radioGroup, rbLeft, rbRight, rbSmartFitting, rgFitting, rlDeleteLayout, titleBar,
          tvHearLevel, tvLeftResult, tvLeftResultTips, tvPhone, tvRightResult, tvRightResultTips,
          binding_vProfessionalDetailsFitting, binding_vProfessionalFitting, binding_vSmartFitting,
          viewPager2,
          tvSmartFitting);
    }
    // Turns the int id into its package:type/entry name, for example one ending in id/tv_phone, so
    // the message points at the layout XML entry rather than at a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate passes it on to its caller without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
