/*
 * Gives typed access to the feedback-elimination activity layout: three ImageViews, a LinearLayout
 * and the title bar. Every instance comes from bind, called either directly or by inflate after it
 * builds R.layout.activity_feedback_elimination. bind checks the five IDs in a fixed order and
 * throws on the first one it cannot find. All fields are final and assigned only in the private
 * constructor.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityFeedbackEliminationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftSwitch;

  @NonNull
  public final ImageView ivMasterSwitch;

  @NonNull
  public final ImageView ivRightSwitch;

  @NonNull
  public final LinearLayout llLeftRightLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFeedbackEliminationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftSwitch, @NonNull ImageView ivMasterSwitch,
      @NonNull ImageView ivRightSwitch, @NonNull LinearLayout llLeftRightLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivLeftSwitch = ivLeftSwitch;
    this.ivMasterSwitch = ivMasterSwitch;
    this.ivRightSwitch = ivRightSwitch;
    this.llLeftRightLayout = llLeftRightLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackEliminationBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates without a parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackEliminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false guarantees that the returned view is the layout root
    // itself, which is what bind must search and cast. Attaching is deferred to the addView below.
    View root = inflater.inflate(R.layout.activity_feedback_elimination, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackEliminationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks past the return, leaving id set to the ID that was
    // not found.
    missingId: {
      id = R.id.iv_leftSwitch;
      ImageView ivLeftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSwitch == null) {
        break missingId;
      }

      id = R.id.iv_masterSwitch;
      ImageView ivMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterSwitch == null) {
        break missingId;
      }

      id = R.id.iv_rightSwitch;
      ImageView ivRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSwitch == null) {
        break missingId;
      }

      id = R.id.ll_leftRightLayout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityFeedbackEliminationBinding((LinearLayout) rootView, ivLeftSwitch,
          ivMasterSwitch, ivRightSwitch, llLeftRightLayout, titleBar);
    }
    // For example, if iv_masterSwitch is missing, iv_rightSwitch and the later IDs are never
    // looked up, and the message names iv_masterSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
