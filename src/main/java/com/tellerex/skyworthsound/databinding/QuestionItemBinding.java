/*
 * Turns the question_item layout into typed references to its views, so callers do not have to
 * repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind resolves twenty-nine descendant views by id in a fixed order and hands them, with the root,
 * to the private constructor. A binding is only ever produced with every reference filled; if any
 * id is absent, the call fails with an exception naming the first missing id. Because every field
 * is final, a binding stays tied to the one tree it was built from.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Wraps one RelativeLayout root and its image, text, layout, list and plain-view children;
 * instances come only from bind because the constructor is private.
 */
public final class QuestionItemBinding implements ViewBinding {
  /**
   * The outermost view of the item, kept private and reached through getRoot, which is the single
   * entry point the ViewBinding contract defines.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgT;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeft1;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAnswer;

  /**
   * A RecyclerView nested inside the item layout; the caller must give it an adapter and a layout
   * manager before it displays anything.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlA1;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlItemtype1;

  @NonNull
  public final RelativeLayout rlItemtype2;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final RelativeLayout rlM;

  @NonNull
  public final RelativeLayout rlMyQuestion;

  @NonNull
  public final RelativeLayout rlQ1;

  @NonNull
  public final RelativeLayout rlQ2;

  @NonNull
  public final RelativeLayout rlQ3;

  @NonNull
  public final RelativeLayout rlQ4;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlRobot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReport;

  /**
   * Typed as a plain View, so only View-level operations such as visibility or layout params are
   * available without a cast.
   */
  @NonNull
  public final View v200;

  @NonNull
  public final View vRobotBottom;

  /**
   * Stores views that bind has already checked as non-null. The argument order must match the call
   * in bind exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private QuestionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgReport,
      @NonNull ImageView imgT, @NonNull ImageView ivAdd, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeft1, @NonNull ImageView ivRight, @NonNull LinearLayout llAnswer,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlA1, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlEnd, @NonNull RelativeLayout rlHistory,
      @NonNull RelativeLayout rlItemtype1, @NonNull RelativeLayout rlItemtype2,
      @NonNull RelativeLayout rlLine, @NonNull RelativeLayout rlM,
      @NonNull RelativeLayout rlMyQuestion, @NonNull RelativeLayout rlQ1,
      @NonNull RelativeLayout rlQ2, @NonNull RelativeLayout rlQ3, @NonNull RelativeLayout rlQ4,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlRobot, @NonNull TextView tvInfo,
      @NonNull TextView tvQuestion, @NonNull TextView tvReport, @NonNull View v200,
      @NonNull View vRobotBottom) {
    this.rootView = rootView;
    this.imgReport = imgReport;
    this.imgT = imgT;
    this.ivAdd = ivAdd;
    this.ivLeft = ivLeft;
    this.ivLeft1 = ivLeft1;
    this.ivRight = ivRight;
    this.llAnswer = llAnswer;
    this.recycler = recycler;
    this.rlA1 = rlA1;
    this.rlAdd = rlAdd;
    this.rlBg = rlBg;
    this.rlEnd = rlEnd;
    this.rlHistory = rlHistory;
    this.rlItemtype1 = rlItemtype1;
    this.rlItemtype2 = rlItemtype2;
    this.rlLine = rlLine;
    this.rlM = rlM;
    this.rlMyQuestion = rlMyQuestion;
    this.rlQ1 = rlQ1;
    this.rlQ2 = rlQ2;
    this.rlQ3 = rlQ3;
    this.rlQ4 = rlQ4;
    this.rlReport = rlReport;
    this.rlRobot = rlRobot;
    this.tvInfo = tvInfo;
    this.tvQuestion = tvQuestion;
    this.tvReport = tvReport;
    this.v200 = v200;
    this.vRobotBottom = vRobotBottom;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument, typed narrowly so callers
   * need no cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root are not resolved against
   * any container.
   */
  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, since attaching calls
   * addView on it.
   */
  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching. With true, LayoutInflater returns the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets the root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view already inflated from question_item without inflating again.
   */
  @NonNull
  public static QuestionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null jumps past the constructor call to the exception below, with id
    // left holding the resource that failed.
    missingId: {
      id = R.id.img_report;
      // findChildViewById searches beneath rootView rather than rootView itself, and takes the
      // first match, so an id used twice in the layout resolves to whichever is found first.
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.img_t;
      ImageView imgT = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order. If both img_t and rl_bg were absent, the error would name
      // img_t, and no id after it would be searched.
      if (imgT == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left1;
      ImageView ivLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft1 == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_a1;
      RelativeLayout rlA1 = ViewBindings.findChildViewById(rootView, id);
      if (rlA1 == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_itemtype1;
      RelativeLayout rlItemtype1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItemtype1 == null) {
        break missingId;
      }

      id = R.id.rl_itemtype2;
      RelativeLayout rlItemtype2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItemtype2 == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_m;
      RelativeLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      id = R.id.rl_my_question;
      RelativeLayout rlMyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlMyQuestion == null) {
        break missingId;
      }

      id = R.id.rl_q1;
      RelativeLayout rlQ1 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ1 == null) {
        break missingId;
      }

      id = R.id.rl_q2;
      RelativeLayout rlQ2 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ2 == null) {
        break missingId;
      }

      id = R.id.rl_q3;
      RelativeLayout rlQ3 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ3 == null) {
        break missingId;
      }

      id = R.id.rl_q4;
      RelativeLayout rlQ4 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ4 == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_robot;
      RelativeLayout rlRobot = ViewBindings.findChildViewById(rootView, id);
      if (rlRobot == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.v_200;
      View v200 = ViewBindings.findChildViewById(rootView, id);
      if (v200 == null) {
        break missingId;
      }

      id = R.id.v_robot_bottom;
      View vRobotBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRobotBottom == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new QuestionItemBinding((RelativeLayout) rootView, imgReport, imgT, ivAdd, ivLeft,
          ivLeft1, ivRight, llAnswer, recycler, rlA1, rlAdd, rlBg, rlEnd, rlHistory, rlItemtype1,
          rlItemtype2, rlLine, rlM, rlMyQuestion, rlQ1, rlQ2, rlQ3, rlQ4, rlReport, rlRobot,
          tvInfo, tvQuestion, tvReport, v200, vRobotBottom);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a mismatch between layout and binding always surfaces
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
