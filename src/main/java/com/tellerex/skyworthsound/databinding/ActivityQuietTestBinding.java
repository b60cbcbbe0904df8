/*
 * Binds the activity_quiet_test layout (quiet-environment check) to typed view fields. Both
 * inflate overloads build the tree and pass its root to bind, which finds each child by id and
 * throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.ArcProgress;

public final class ActivityQuietTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object bind received, stored under the layout's root
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgress apProgressBar;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvClickSkip;

  @NonNull
  public final TextView tvDbValue;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvTips;

  private ActivityQuietTestBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgress apProgressBar, @NonNull ImageView ivMicrophone,
      @NonNull ImageView ivTencentLogo, @NonNull TitleBar titleBar, @NonNull TextView tvClickSkip,
      @NonNull TextView tvDbValue, @NonNull TextView tvNextStep, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.apProgressBar = apProgressBar;
    this.ivMicrophone = ivMicrophone;
    this.ivTencentLogo = ivTencentLogo;
    this.titleBar = titleBar;
    this.tvClickSkip = tvClickSkip;
    this.tvDbValue = tvDbValue;
    this.tvNextStep = tvNextStep;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuietTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // XML layout_width and layout_height are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuietTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiet_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuietTestBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, the code below can still read
    // which id was being looked up.
    int id;
    missingId: {
      id = R.id.ap_progressBar;
      // findChildViewById is generic, so the cast to ArcProgress happens at this assignment; a
      // view with this id but another class throws ClassCastException instead of being reported
      // missing.
      ArcProgress apProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (apProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_click_skip;
      TextView tvClickSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSkip == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null, so if both tv_dbValue and tv_tips
      // are absent, the error names only tv_dbValue.
      id = R.id.tv_dbValue;
      TextView tvDbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDbValue == null) {
        break missingId;
      }

      id = R.id.tv_nextStep;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; any break skips this and falls through to
      // the throw below.
      return new ActivityQuietTestBinding((LinearLayout) rootView, apProgressBar, ivMicrophone,
          ivTencentLogo, titleBar, tvClickSkip, tvDbValue, tvNextStep, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a null binding, so a layout and id mismatch
    // surfaces at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
