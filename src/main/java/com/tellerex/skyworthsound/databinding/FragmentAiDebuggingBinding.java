/*
 * Maps the nineteen child views of the fragment_ai_debugging layout to public final fields of
 * matching types, including a TitleBar, two RecyclerViews and an EditText. Callers get an instance
 * from inflate or bind. inflate only creates the view tree and passes it to bind. bind resolves
 * every ID under the root in field order and either returns a fully populated binding or throws.
 * The root itself is kept private and exposed only through getRoot.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class FragmentAiDebuggingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgT;

  @NonNull
  public final ImageView ivLeft1;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final RelativeLayout rlA1;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final RelativeLayout rlM;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final RelativeLayout rlRobot;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final RelativeLayout rlStop;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvManualAnswer;

  @NonNull
  public final RecyclerView rvManualQuestion;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvManual;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null; the
   * constructor does no checks of its own and only stores the references.
   */
  private FragmentAiDebuggingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etQuestion, @NonNull ImageView imgChange, @NonNull ImageView imgT,
      @NonNull ImageView ivLeft1, @NonNull ImageView ivSend, @NonNull ImageView ivStop,
      @NonNull RelativeLayout rlA1, @NonNull RelativeLayout rlAnswer, @NonNull RelativeLayout rlM,
      @NonNull RelativeLayout rlQuestion, @NonNull RelativeLayout rlRobot,
      @NonNull RelativeLayout rlSend, @NonNull RelativeLayout rlStop, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvManualAnswer, @NonNull RecyclerView rvManualQuestion,
      @NonNull TitleBar titleBar, @NonNull TextView tvInfo, @NonNull TextView tvManual) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.imgChange = imgChange;
    this.imgT = imgT;
    this.ivLeft1 = ivLeft1;
    this.ivSend = ivSend;
    this.ivStop = ivStop;
    this.rlA1 = rlA1;
    this.rlAnswer = rlAnswer;
    this.rlM = rlM;
    this.rlQuestion = rlQuestion;
    this.rlRobot = rlRobot;
    this.rlSend = rlSend;
    this.rlStop = rlStop;
    this.rlTop = rlTop;
    this.rvManualAnswer = rvManualAnswer;
    this.rvManualQuestion = rvManualQuestion;
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvManual = tvManual;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, which is the top of the inflated
    // tree and not any child view.
    return rootView;
  }

  @NonNull
  public static FragmentAiDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating into no parent: the result is detached, its root has no parent-derived
    // layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. With false, the inflater returns the inflated
    // root rather than the parent, and bind needs that root because it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_ai_debugging, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiDebuggingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break the variable holds exactly the
      // ID that was not found.
      id = R.id.et_question;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the ID. A view that has the ID but a different type fails the
      // assignment with ClassCastException instead.
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.img_t;
      ImageView imgT = ViewBindings.findChildViewById(rootView, id);
      if (imgT == null) {
        break missingId;
      }

      id = R.id.iv_left1;
      ImageView ivLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft1 == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.rl_a1;
      RelativeLayout rlA1 = ViewBindings.findChildViewById(rootView, id);
      if (rlA1 == null) {
        break missingId;
      }

      id = R.id.rl_answer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      // Checks run in field order, so only the first gap is reported. If both rl_m and tv_info
      // were absent, the exception would name rl_m and tv_info would never be looked up.
      id = R.id.rl_m;
      RelativeLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      id = R.id.rl_question;
      RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.rl_robot;
      RelativeLayout rlRobot = ViewBindings.findChildViewById(rootView, id);
      if (rlRobot == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.rl_stop;
      RelativeLayout rlStop = ViewBindings.findChildViewById(rootView, id);
      if (rlStop == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_manual_answer;
      RecyclerView rvManualAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvManualAnswer == null) {
        break missingId;
      }

      id = R.id.rv_manual_question;
      RecyclerView rvManualQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvManualQuestion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBar comes from a separate library but is looked up the same way; it must sit under
      // the root with ID title_bar.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast requires the layout's top
      // view to be a RelativeLayout.
      return new FragmentAiDebuggingBinding((RelativeLayout) rootView, etQuestion, imgChange, imgT,
          ivLeft1, ivSend, ivStop, rlA1, rlAnswer, rlM, rlQuestion, rlRobot, rlSend, rlStop, rlTop,
          rvManualAnswer, rvManualQuestion, titleBar, tvInfo, tvManual);
    }
    // getResourceName returns the full package:id/entry name, so a missing et_question produces a
    // message ending in id/et_question.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
