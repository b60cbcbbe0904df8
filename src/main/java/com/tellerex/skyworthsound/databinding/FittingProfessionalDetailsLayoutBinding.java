/*
 * Wraps the fitting_professional_details_layout tree, exposing its LinearLayout root and twenty
 * named descendants: five linear layouts, two relative layouts, a RecyclerView, ten text views and
 * two views of a custom widget class. Both inflate overloads build the tree and pass it to bind,
 * which resolves the twenty IDs one after another in the order the fields are declared. If every
 * lookup succeeds it calls the private constructor with all of them; the first lookup that comes
 * back null stops the sequence, and its ID goes into the exception message.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * Every public field is final and set once in the constructor, so a binding object never changes
 * which views it points to.
 */
public final class FittingProfessionalDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreLayout;

  @NonNull
  public final LinearLayout llProblemDescriptionImageLayout;

  @NonNull
  public final LinearLayout llProblemDescriptionLayout;

  @NonNull
  public final LinearLayout llReplyLayout;

  @NonNull
  public final LinearLayout llUseProfessionalFittingLayout;

  @NonNull
  public final RelativeLayout rlCancelApply;

  @NonNull
  public final RelativeLayout rlReApplyLayout;

  /**
   * Only the list view itself is exposed; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvPictureList;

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
   * Typed as the custom widget class, so the layout must declare tv_replyTime and tv_time with
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final HarmonyOSMediumView tvReplyTime;

  @NonNull
  public final HarmonyOSMediumView tvTime;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or LinearLayout
   * arguments still compiles but binds fields to the wrong views; keep this parameter list, the
   * assignments below and the call in bind in the same order.
   */
  private FittingProfessionalDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreLayout, @NonNull LinearLayout llProblemDescriptionImageLayout,
      @NonNull LinearLayout llProblemDescriptionLayout, @NonNull LinearLayout llReplyLayout,
      @NonNull LinearLayout llUseProfessionalFittingLayout,
      @NonNull RelativeLayout rlCancelApply, @NonNull RelativeLayout rlReApplyLayout,
      @NonNull RecyclerView rvPictureList, @NonNull TextView tvApplyStatus,
      @NonNull TextView tvCancelApply, @NonNull TextView tvFeedback1,
      @NonNull TextView tvFeedback2, @NonNull TextView tvFeedback3, @NonNull TextView tvFeedback4,
      @NonNull TextView tvProblemDescription, @NonNull TextView tvProfessionalFitting,
      @NonNull TextView tvReApply, @NonNull TextView tvReplyContent,
      @NonNull HarmonyOSMediumView tvReplyTime, @NonNull HarmonyOSMediumView tvTime) {
    this.rootView = rootView;
    this.llMoreLayout = llMoreLayout;
    this.llProblemDescriptionImageLayout = llProblemDescriptionImageLayout;
    this.llProblemDescriptionLayout = llProblemDescriptionLayout;
    this.llReplyLayout = llReplyLayout;
    this.llUseProfessionalFittingLayout = llUseProfessionalFittingLayout;
    this.rlCancelApply = rlCancelApply;
    this.rlReApplyLayout = rlReApplyLayout;
    this.rvPictureList = rvPictureList;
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
  public static FittingProfessionalDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached tree with no parent layout params; the three-argument overload sizes the
    // root against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittingProfessionalDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater create layout params from
    // parent and still return this layout's root; the add below happens only on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fitting_professional_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittingProfessionalDetailsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ll_moreLayout;
      // Each lookup's result is cast to the local variable's type at assignment, so an ID bound to
      // a different view class throws ClassCastException instead of breaking out.
      LinearLayout llMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreLayout == null) {
        break missingId;
      }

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

      id = R.id.rl_cancelApply;
      RelativeLayout rlCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelApply == null) {
        break missingId;
      }

      id = R.id.rl_reApplyLayout;
      RelativeLayout rlReApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlReApplyLayout == null) {
        break missingId;
      }

      id = R.id.rv_pictureList;
      RecyclerView rvPictureList = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureList == null) {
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

      // The four feedback views are separate IDs checked in numeric order; if tv_feedback2 is
      // missing, tv_feedback1 has already been found and the error names tv_feedback2.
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

      // The last two lookups use the custom widget type; a missing tv_replyTime is reported before
      // tv_time is checked.
      id = R.id.tv_replyTime;
      HarmonyOSMediumView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      HarmonyOSMediumView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FittingProfessionalDetailsLayoutBinding((LinearLayout) rootView, llMoreLayout,
          llProblemDescriptionImageLayout, llProblemDescriptionLayout, llReplyLayout,
          llUseProfessionalFittingLayout, rlCancelApply, rlReApplyLayout, rvPictureList,
          tvApplyStatus, tvCancelApply, tvFeedback1, tvFeedback2, tvFeedback3, tvFeedback4,
          tvProblemDescription, tvProfessionalFitting, tvReApply, tvReplyContent, tvReplyTime,
          tvTime);
    }
    // getResourceName gives the full package:type/entry name, so a missing rl_reApplyLayout yields
    // a message ending in id/rl_reApplyLayout, with rl_cancelApply and the five linear layouts
    // before it already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
