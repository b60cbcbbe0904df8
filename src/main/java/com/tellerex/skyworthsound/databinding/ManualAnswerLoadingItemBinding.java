/*
 * Binds the manual_answer_loading_item layout, a RelativeLayout root with an ImageView, a nested
 * RelativeLayout and a HarmonyOSBoldView. inflate builds the tree, and bind checks iv_left12,
 * ll_answer and tv_msg2 in turn. It returns the binding when all are present and otherwise throws
 * with the resource name of the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ManualAnswerLoadingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft12;

  /**
   * Typed as RelativeLayout, so bind throws ClassCastException if the view with id ll_answer is
   * any other class. The fitting-completed item binding keeps the same id as a plain View.
   */
  @NonNull
  public final RelativeLayout llAnswer;

  @NonNull
  public final HarmonyOSBoldView tvMsg2;

  private ManualAnswerLoadingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeft12, @NonNull RelativeLayout llAnswer,
      @NonNull HarmonyOSBoldView tvMsg2) {
    this.rootView = rootView;
    this.ivLeft12 = ivLeft12;
    this.llAnswer = llAnswer;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAnswerLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualAnswerLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null and attachToParent is false, so the returned
    // root is detached.
    View root = inflater.inflate(R.layout.manual_answer_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAnswerLoadingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left12;
      ImageView ivLeft12 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft12 == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      RelativeLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      HarmonyOSBoldView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      return new ManualAnswerLoadingItemBinding((RelativeLayout) rootView, ivLeft12, llAnswer,
          tvMsg2);
    }
    // Runs only after a break, when id names the failed lookup; for example, it is R.id.tv_msg2
    // when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
