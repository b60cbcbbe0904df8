/*
 * Gives typed access to every view on the speech-training finish screen, including the score
 * widgets, answer-sheet list and exit, cancel, OK and repeat buttons. inflate builds the layout
 * and hands the root to bind. bind looks up nineteen children in a fixed order before the private
 * constructor stores them. A binding therefore exists only when every id resolves, and the first
 * missing id ends binding with a NullPointerException that names it. rootView and rlRoot refer to
 * one object.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.ScoreProgress;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivitySpeechTrainingFinishBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HarmonyOSBoldView hbAnswerSheet;

  @NonNull
  public final HarmonyOSBoldView hbCongratulations;

  @NonNull
  public final TextView hbCongratulationsNext;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlS;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScoreProgress scoreProgressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvScore;

  /**
   * Typed only as View, so callers must cast it themselves if they need anything more specific.
   */
  @NonNull
  public final View v001;

  @NonNull
  public final View v1;

  private ActivitySpeechTrainingFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull HarmonyOSBoldView hbAnswerSheet, @NonNull HarmonyOSBoldView hbCongratulations,
      @NonNull TextView hbCongratulationsNext, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlRepeat, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlS,
      @NonNull RecyclerView rvList, @NonNull ScoreProgress scoreProgressBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvCancel, @NonNull TextView tvExit,
      @NonNull TextView tvOk, @NonNull TextView tvRepeat, @NonNull TextView tvScore,
      @NonNull View v001, @NonNull View v1) {
    this.rootView = rootView;
    this.hbAnswerSheet = hbAnswerSheet;
    this.hbCongratulations = hbCongratulations;
    this.hbCongratulationsNext = hbCongratulationsNext;
    this.ll1 = ll1;
    this.rlBottom = rlBottom;
    this.rlList = rlList;
    this.rlRepeat = rlRepeat;
    this.rlRoot = rlRoot;
    this.rlS = rlS;
    this.rvList = rvList;
    this.scoreProgressBar = scoreProgressBar;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvOk = tvOk;
    this.tvRepeat = tvRepeat;
    this.tvScore = tvScore;
    this.v001 = v001;
    this.v1 = v1;
  }

  /**
   * Gives back the view that was inflated or bound, so it can be set as content or added to a
   * parent elsewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root's own layout params from the layout file are not
   * applied by the inflater.
   */
  @NonNull
  public static ActivitySpeechTrainingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechTrainingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. Passing false keeps the inflater from adding
    // the root, so a true attachToParent adds it exactly once below.
    View root = inflater.inflate(R.layout.activity_speech_training_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechTrainingFinishBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the failure message names the
    // view that was actually missing.
    int id;
    // Each break leaves this labeled block and skips the return, which lands on the throw below.
    // Only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.hb_answer_sheet;
      HarmonyOSBoldView hbAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (hbAnswerSheet == null) {
        break missingId;
      }

      id = R.id.hb_congratulations;
      HarmonyOSBoldView hbCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (hbCongratulations == null) {
        break missingId;
      }

      id = R.id.hb_congratulations_next;
      TextView hbCongratulationsNext = ViewBindings.findChildViewById(rootView, id);
      if (hbCongratulationsNext == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rl_repeat;
      RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      // The root fills rlRoot, so it is cast rather than looked up. The cast runs only after the
      // seven preceding lookups succeed, so a non-RelativeLayout root surfaces as
      // ClassCastException here, not as a missing-id error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_s;
      RelativeLayout rlS = ViewBindings.findChildViewById(rootView, id);
      if (rlS == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Unlike most ids in this layout, this one mixes underscore and capital letters, and it must
      // match the layout file exactly.
      id = R.id.score_progressBar;
      ScoreProgress scoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.v_001;
      View v001 = ViewBindings.findChildViewById(rootView, id);
      if (v001 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so the binding keeps the same object in both
      // rootView and rlRoot.
      return new ActivitySpeechTrainingFinishBinding((RelativeLayout) rootView, hbAnswerSheet,
          hbCongratulations, hbCongratulationsNext, ll1, rlBottom, rlList, rlRepeat, rlRoot, rlS,
          rvList, scoreProgressBar, titleBar, tvCancel, tvExit, tvOk, tvRepeat, tvScore, v001, v1);
    }
    // For example, if rv_list is absent, id still holds R.id.rv_list, and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
