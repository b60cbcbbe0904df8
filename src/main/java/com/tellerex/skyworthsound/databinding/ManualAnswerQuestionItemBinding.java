/*
 * Keeps typed references to the four required children of the manual_answer_question_item layout,
 * whose root must be a RelativeLayout. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child, throws on the first missing one, and otherwise calls the
 * private constructor; the fields are never reassigned afterwards.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ManualAnswerQuestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  /**
   * rlItemtype1 and rlMyQuestion are both RelativeLayouts, so they are told apart only by their
   * ids, rl_itemtype1 and rl_my_question.
   */
  @NonNull
  public final RelativeLayout rlItemtype1;

  @NonNull
  public final RelativeLayout rlMyQuestion;

  @NonNull
  public final TextView tvQuestion;

  private ManualAnswerQuestionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlItemtype1,
      @NonNull RelativeLayout rlMyQuestion, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.rlItemtype1 = rlItemtype1;
    this.rlMyQuestion = rlMyQuestion;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAnswerQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualAnswerQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_answer_question_item, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before any
    // binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAnswerQuestionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_itemtype1;
      RelativeLayout rlItemtype1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItemtype1 == null) {
        break missingId;
      }

      id = R.id.rl_my_question;
      RelativeLayout rlMyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlMyQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new ManualAnswerQuestionItemBinding((RelativeLayout) rootView, ivRight, rlItemtype1,
          rlMyQuestion, tvQuestion);
    }
    // For example, if rl_my_question is absent, id still holds R.id.rl_my_question and the message
    // names it. tv_question is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
