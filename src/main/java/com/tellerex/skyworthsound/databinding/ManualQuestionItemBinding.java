/*
 * Gives typed access to the root of the manual_question_item layout and its three required
 * children. inflate builds the tree, optionally attaches it, then calls bind; bind can also be
 * used alone on a view that is already inflated. bind checks rl_q1, tv_question and view_line in
 * that order and fails on the first one that is absent.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ManualQuestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlQ1;

  @NonNull
  public final TextView tvQuestion;

  /**
   * viewLine is held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewLine;

  private ManualQuestionItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlQ1,
      @NonNull TextView tvQuestion, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlQ1 = rlQ1;
    this.tvQuestion = tvQuestion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in the parent, so a failing bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static ManualQuestionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.rl_q1;
      RelativeLayout rlQ1 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ1 == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ManualQuestionItemBinding((RelativeLayout) rootView, rlQ1, tvQuestion, viewLine);
    }
    // This exit is shared by all three lookups; id names whichever one was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
