/*
 * Binds the adapter_remote_fitting_msg layout to public fields. The layout is a ConstraintLayout
 * row with a question part (text, time, image list) and an answer part (text, time). Two Group
 * fields are ConstraintLayout helpers that apply a visibility setting to every view they
 * reference, so a set of views can be shown or hidden together. inflate creates the tree and calls
 * bind. bind looks up ten ids in a fixed order and throws with the name of the first one absent.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * ViewBinding for remote fitting messages.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterRemoteFittingMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Setting visibility on this Group changes all its referenced views at once; which views it
  // references is defined in the layout.
  @NonNull
  public final Group groupAnswer;

  @NonNull
  public final Group groupQuestion;

  @NonNull
  public final View line;

  // A RecyclerView shows nothing until it is given an adapter and a layout manager; the binding
  // supplies only the view.
  @NonNull
  public final RecyclerView rvQuestionImages;

  @NonNull
  public final HarmonyOSBoldView tvAnswerText;

  @NonNull
  public final HarmonyOSBoldView tvAnswerTime;

  @NonNull
  public final HarmonyOSBoldView tvFittingAnswer;

  @NonNull
  public final HarmonyOSBoldView tvMyQuestion;

  @NonNull
  public final HarmonyOSBoldView tvQuestionText;

  @NonNull
  public final HarmonyOSBoldView tvQuestionTime;

  private AdapterRemoteFittingMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAnswer, @NonNull Group groupQuestion, @NonNull View line,
      @NonNull RecyclerView rvQuestionImages, @NonNull HarmonyOSBoldView tvAnswerText,
      @NonNull HarmonyOSBoldView tvAnswerTime, @NonNull HarmonyOSBoldView tvFittingAnswer,
      @NonNull HarmonyOSBoldView tvMyQuestion, @NonNull HarmonyOSBoldView tvQuestionText,
      @NonNull HarmonyOSBoldView tvQuestionTime) {
    this.rootView = rootView;
    this.groupAnswer = groupAnswer;
    this.groupQuestion = groupQuestion;
    this.line = line;
    this.rvQuestionImages = rvQuestionImages;
    this.tvAnswerText = tvAnswerText;
    this.tvAnswerTime = tvAnswerTime;
    this.tvFittingAnswer = tvFittingAnswer;
    this.tvMyQuestion = tvMyQuestion;
    this.tvQuestionText = tvQuestionText;
    this.tvQuestionTime = tvQuestionTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRemoteFittingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRemoteFittingMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which bind needs. The optional addView then attaches it and fails with NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.adapter_remote_fitting_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRemoteFittingMsgBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order. Any null leaves the block at once with id set to that
    // lookup, and the remaining lookups are skipped.
    missingId: {
      id = R.id.group_answer;
      Group groupAnswer = ViewBindings.findChildViewById(rootView, id);
      if (groupAnswer == null) {
        break missingId;
      }

      id = R.id.group_question;
      Group groupQuestion = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestion == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_question_images;
      RecyclerView rvQuestionImages = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionImages == null) {
        break missingId;
      }

      id = R.id.tv_answer_text;
      HarmonyOSBoldView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      HarmonyOSBoldView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_fitting_answer;
      HarmonyOSBoldView tvFittingAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvFittingAnswer == null) {
        break missingId;
      }

      id = R.id.tv_my_question;
      HarmonyOSBoldView tvMyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvMyQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      HarmonyOSBoldView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_question_time;
      HarmonyOSBoldView tvQuestionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups are non-null; the cast fails if the root is not a
      // ConstraintLayout.
      return new AdapterRemoteFittingMsgBinding((ConstraintLayout) rootView, groupAnswer,
          groupQuestion, line, rvQuestionImages, tvAnswerText, tvAnswerTime, tvFittingAnswer,
          tvMyQuestion, tvQuestionText, tvQuestionTime);
    }
    // Example: if rv_question_images is absent, the two group lookups and the line lookup pass, id
    // stays at rv_question_images, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
