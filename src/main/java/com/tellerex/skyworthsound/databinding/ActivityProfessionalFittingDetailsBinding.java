/*
 * Binds the activity_professional_fitting_details layout (professional fitting details) to typed
 * view fields. Both inflate overloads build the tree and pass its root to bind, which finds each
 * child by id and throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * Holds the views of one inflated activity_professional_fitting_details tree. These are four
 * LinearLayout containers, a RecyclerView, a TitleBar, twelve TextViews and two
 * HarmonyOSMediumView fields. The constructor is private, so bind is the only place instances are
 * built, and each field refers to a view it found.
 */
public final class ActivityProfessionalFittingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProblemDescriptionImageLayout;

  @NonNull
  public final LinearLayout llProblemDescriptionLayout;

  @NonNull
  public final LinearLayout llReplyLayout;

  @NonNull
  public final LinearLayout llUseProfessionalFittingLayout;

  /**
   * RecyclerView for the rv_pictureList id. This binding does not set its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvPictureList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvFeedback1;

  @NonNull
  public final TextView tvFeedback2;

  @NonNull
  public final TextView tvFeedback3;

  @NonNull
  public final TextView tvFeedback4;

  @NonNull
  public final TextView tvProblemDescription;

  @NonNull
  public final TextView tvProfessionalFitting;

  @NonNull
  public final TextView tvReApply;

  @NonNull
  public final TextView tvReplyContent;

  /**
   * Although named with the tv prefix, this field and tvTime are typed as the app's
   * HarmonyOSMediumView, because bind assigns their lookups to that type.
   */
  @NonNull
  public final HarmonyOSMediumView tvReplyTime;

  @NonNull
  public final HarmonyOSMediumView tvTime;

  /**
   * Stores views bind has already checked for null. Being private, it cannot be called with a null
   * view from outside.
   */
  private ActivityProfessionalFittingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProblemDescriptionImageLayout,
      @NonNull LinearLayout llProblemDescriptionLayout, @NonNull LinearLayout llReplyLayout,
      @NonNull LinearLayout llUseProfessionalFittingLayout, @NonNull RecyclerView rvPictureList,
      @NonNull TitleBar titleBar, @NonNull TextView tvApplyStatus, @NonNull TextView tvCancelApply,
      @NonNull TextView tvFeedback1, @NonNull TextView tvFeedback2, @NonNull TextView tvFeedback3,
      @NonNull TextView tvFeedback4, @NonNull TextView tvProblemDescription,
      @NonNull TextView tvProfessionalFitting, @NonNull TextView tvReApply,
      @NonNull TextView tvReplyContent, @NonNull HarmonyOSMediumView tvReplyTime,
      @NonNull HarmonyOSMediumView tvTime) {
    this.rootView = rootView;
    this.llProblemDescriptionImageLayout = llProblemDescriptionImageLayout;
    this.llProblemDescriptionLayout = llProblemDescriptionLayout;
    this.llReplyLayout = llReplyLayout;
    this.llUseProfessionalFittingLayout = llUseProfessionalFittingLayout;
    this.rvPictureList = rvPictureList;
    this.titleBar = titleBar;
    this.tvApplyStatus = tvApplyStatus;
    this.tvCancelApply = tvCancelApply;
    this.tvFeedback1 = tvFeedback1;
    this.tvFeedback2 = tvFeedback2;
    this.tvFeedback3 = tvFeedback3;
    this.tvFeedback4 = tvFeedback4;
    this.tvProblemDescription = tvProblemDescription;
    this.tvProfessionalFitting = tvProfessionalFitting;
    this.tvReApply = tvReApply;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfessionalFittingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller must add the root to a container,
    // and the root receives no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfessionalFittingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind needs, not the
    // parent. The parent still supplies layout params. addView performs the attaching and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_professional_fitting_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfessionalFittingDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the id of the failed lookup is still available
    // after the break.
    int id;
    missingId: {
      // Lookups follow the text order of the id names, from ll_problemDescriptionImageLayout to
      // tv_time. If both tv_feedback2 and tv_time are missing, only tv_feedback2 is reported.
      id = R.id.ll_problemDescriptionImageLayout;
      LinearLayout llProblemDescriptionImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProblemDescriptionImageLayout == null) {
        break missingId;
      }

      id = R.id.ll_problemDescriptionLayout;
      LinearLayout llProblemDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProblemDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.ll_replyLayout;
      LinearLayout llReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReplyLayout == null) {
        break missingId;
      }

      id = R.id.ll_useProfessionalFittingLayout;
      LinearLayout llUseProfessionalFittingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUseProfessionalFittingLayout == null) {
        break missingId;
      }

      id = R.id.rv_pictureList;
      RecyclerView rvPictureList = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_applyStatus;
      TextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancelApply;
      TextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_feedback1;
      TextView tvFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback2;
      TextView tvFeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback3;
      TextView tvFeedback3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback4;
      TextView tvFeedback4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback4 == null) {
        break missingId;
      }

      id = R.id.tv_problemDescription;
      TextView tvProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescription == null) {
        break missingId;
      }

      id = R.id.tv_professionalFitting;
      TextView tvProfessionalFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalFitting == null) {
        break missingId;
      }

      id = R.id.tv_reApply;
      TextView tvReApply = ViewBindings.findChildViewById(rootView, id);
      if (tvReApply == null) {
        break missingId;
      }

      id = R.id.tv_replyContent;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_replyTime;
      // The generic result is cast to HarmonyOSMediumView at this assignment. A plain TextView
      // carrying tv_replyTime would throw ClassCastException here instead of the missing-view
      // error.
      HarmonyOSMediumView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      HarmonyOSMediumView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed. The cast throws ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new ActivityProfessionalFittingDetailsBinding((LinearLayout) rootView,
          llProblemDescriptionImageLayout, llProblemDescriptionLayout, llReplyLayout,
          llUseProfessionalFittingLayout, rvPictureList, titleBar, tvApplyStatus, tvCancelApply,
          tvFeedback1, tvFeedback2, tvFeedback3, tvFeedback4, tvProblemDescription,
          tvProfessionalFitting, tvReApply, tvReplyContent, tvReplyTime, tvTime);
    }
    // Resolves the stored integer id into its package:id/name string so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout missing a required id, not a null argument. No binding is returned in that
    // case, so no field is ever left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
