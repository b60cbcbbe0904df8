/*
 * Binds the views of R.layout.activity_hearing_science to typed final fields. inflate builds the
 * tree and calls bind, which looks up each required child by id in order. bind builds the binding
 * only once all children are found, and otherwise throws a NullPointerException naming the first
 * missing id. The root RelativeLayout is exposed twice, through getRoot and through the root1
 * field.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.refresh.PullRefreshLayout;

public final class ActivityHearingScienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final RelativeLayout rlStop;

  /**
   * Not a child view: root1 is the root view itself, so root1 and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout root1;

  @NonNull
  public final RecyclerView rvQuestionList;

  /**
   * Typed as PullRefreshLayout but read from R.id.swipeRefreshLayout, an id written in camel case,
   * so the field name matches it unchanged.
   */
  @NonNull
  public final PullRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityHearingScienceBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etQuestion, @NonNull ImageView ivSend, @NonNull ImageView ivStop,
      @NonNull RelativeLayout rlSend, @NonNull RelativeLayout rlStop,
      @NonNull RelativeLayout root1, @NonNull RecyclerView rvQuestionList,
      @NonNull PullRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.ivSend = ivSend;
    this.ivStop = ivStop;
    this.rlSend = rlSend;
    this.rlStop = rlStop;
    this.root1 = root1;
    this.rvQuestionList = rvQuestionList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearingScienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearingScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root. Attaching happens below
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_hearing_science, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearingScienceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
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

      // There is no lookup or null check here, because root1 is the layout root. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout root1 = (RelativeLayout) rootView;

      id = R.id.rv_question_list;
      RecyclerView rvQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PullRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityHearingScienceBinding((RelativeLayout) rootView, etQuestion, ivSend,
          ivStop, rlSend, rlStop, root1, rvQuestionList, swipeRefreshLayout, titleBar);
    }
    // Only reached through a break, so id names the failed lookup. For example, it is
    // R.id.rv_question_list when the first five views exist but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
