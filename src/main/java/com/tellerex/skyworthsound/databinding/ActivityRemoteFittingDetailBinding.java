/*
 * Binds the views of the remote fitting detail layout to typed final fields, so callers can reach
 * them without their own lookups. A caller either goes through inflate, which builds the view tree
 * from R.layout.activity_remote_fitting_detail and passes its root to bind, or hands an existing
 * root straight to bind. bind resolves twenty-one required descendants in a fixed order and builds
 * the object only when every one is found; otherwise it throws, naming the first id it could not
 * find. The instance keeps no other state, and getRoot returns the ConstraintLayout that bind was
 * given.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * Instances come only from bind, through the private constructor, so every public field is set
 * once and is non-null for the life of the object.
 */
public final class ActivityRemoteFittingDetailBinding implements ViewBinding {
  /**
   * The layout's top view, held privately and exposed through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HarmonyOSMediumView hosmvTip;

  /**
   * Typed as plain View, so bind accepts any kind of view carrying R.id.line1.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llOtherOperate;

  @NonNull
  public final NestedScrollView llQuestions;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final RelativeLayout rlTop2;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvApplyStatus;

  @NonNull
  public final HarmonyOSBoldView tvCancelRemoteFitting;

  @NonNull
  public final HarmonyOSMediumView tvCode;

  @NonNull
  public final HarmonyOSBoldView tvFeedback1;

  @NonNull
  public final HarmonyOSBoldView tvFeedback2;

  @NonNull
  public final HarmonyOSBoldView tvFeedback3;

  @NonNull
  public final HarmonyOSBoldView tvFeedback4;

  @NonNull
  public final HarmonyOSBoldView tvGoRecord;

  @NonNull
  public final HarmonyOSBoldView tvGoRecord2;

  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final HarmonyOSBoldView tvPhone;

  @NonNull
  public final HarmonyOSBoldView tvStartQuestion;

  /**
   * Private so that only bind can build an instance, after it has checked that every argument was
   * found.
   */
  private ActivityRemoteFittingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HarmonyOSMediumView hosmvTip, @NonNull View line1,
      @NonNull LinearLayout llOtherOperate, @NonNull NestedScrollView llQuestions,
      @NonNull RelativeLayout llTop, @NonNull NestedScrollView nsvContainer,
      @NonNull RelativeLayout rlTop2, @NonNull RecyclerView rvReply, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSBoldView tvApplyStatus, @NonNull HarmonyOSBoldView tvCancelRemoteFitting,
      @NonNull HarmonyOSMediumView tvCode, @NonNull HarmonyOSBoldView tvFeedback1,
      @NonNull HarmonyOSBoldView tvFeedback2, @NonNull HarmonyOSBoldView tvFeedback3,
      @NonNull HarmonyOSBoldView tvFeedback4, @NonNull HarmonyOSBoldView tvGoRecord,
      @NonNull HarmonyOSBoldView tvGoRecord2, @NonNull HarmonyOSBoldView tvName,
      @NonNull HarmonyOSBoldView tvPhone, @NonNull HarmonyOSBoldView tvStartQuestion) {
    this.rootView = rootView;
    this.hosmvTip = hosmvTip;
    this.line1 = line1;
    this.llOtherOperate = llOtherOperate;
    this.llQuestions = llQuestions;
    this.llTop = llTop;
    this.nsvContainer = nsvContainer;
    this.rlTop2 = rlTop2;
    this.rvReply = rvReply;
    this.titleBar = titleBar;
    this.tvApplyStatus = tvApplyStatus;
    this.tvCancelRemoteFitting = tvCancelRemoteFitting;
    this.tvCode = tvCode;
    this.tvFeedback1 = tvFeedback1;
    this.tvFeedback2 = tvFeedback2;
    this.tvFeedback3 = tvFeedback3;
    this.tvFeedback4 = tvFeedback4;
    this.tvGoRecord = tvGoRecord;
    this.tvGoRecord2 = tvGoRecord2;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStartQuestion = tvStartQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root without rebuilding anything, so an activity can pass it to setContentView
    // after inflate.
    return rootView;
  }

  @NonNull
  public static ActivityRemoteFittingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when a parent is given: the parent still supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_remote_fitting_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so a layout that lacks a required view fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // view that was missing. With a root whose tv_code is absent, the ten views before it pass,
    // the break happens at tv_code, and the message names that id.
    missingId: {
      id = R.id.hosmv_tip;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when nothing has the id.
      HarmonyOSMediumView hosmvTip = ViewBindings.findChildViewById(rootView, id);
      if (hosmvTip == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_other_operate;
      LinearLayout llOtherOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOtherOperate == null) {
        break missingId;
      }

      id = R.id.ll_questions;
      NestedScrollView llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rl_top2;
      RelativeLayout rlTop2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTop2 == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_applyStatus;
      HarmonyOSBoldView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel_remote_fitting;
      HarmonyOSBoldView tvCancelRemoteFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRemoteFitting == null) {
        break missingId;
      }

      id = R.id.tv_code;
      HarmonyOSMediumView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_feedback1;
      HarmonyOSBoldView tvFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback2;
      HarmonyOSBoldView tvFeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback3;
      HarmonyOSBoldView tvFeedback3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback4;
      HarmonyOSBoldView tvFeedback4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback4 == null) {
        break missingId;
      }

      id = R.id.tv_go_record;
      HarmonyOSBoldView tvGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecord == null) {
        break missingId;
      }

      id = R.id.tv_go_record2;
      HarmonyOSBoldView tvGoRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecord2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      HarmonyOSBoldView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_start_question;
      HarmonyOSBoldView tvStartQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvStartQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; that check comes
      // only after all twenty-one lookups have passed.
      return new ActivityRemoteFittingDetailBinding((ConstraintLayout) rootView, hosmvTip, line1,
          llOtherOperate, llQuestions, llTop, nsvContainer, rlTop2, rvReply, titleBar,
          tvApplyStatus, tvCancelRemoteFitting, tvCode, tvFeedback1, tvFeedback2, tvFeedback3,
          tvFeedback4, tvGoRecord, tvGoRecord2, tvName, tvPhone, tvStartQuestion);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers see the same exception type
    // for any required view that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
