/*
 * Gives typed access to the eight required children of the manual_answer_fittingcompleted_item
 * layout, all beneath a RelativeLayout root. They are three ImageViews, two RelativeLayouts, one
 * text view, one HarmonyOSBoldView and llAnswer. inflate produces the root, and bind resolves each
 * id in declaration order, constructing the binding only when none is missing. Nothing here holds
 * state beyond the final view references, so calling bind again on the same root yields references
 * to the same views.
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
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ManualAnswerFittingcompletedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgTread;

  @NonNull
  public final ImageView ivLeft12;

  /**
   * Held as plain View, unlike the RelativeLayout typing of ll_answer in the loading item binding,
   * so this lookup accepts any view class and cannot fail on type.
   */
  @NonNull
  public final View llAnswer;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final HarmonyOSBoldView tvMsg2;

  private ManualAnswerFittingcompletedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLike, @NonNull ImageView imgTread, @NonNull ImageView ivLeft12,
      @NonNull View llAnswer, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlAnswer,
      @NonNull TextView tvAi, @NonNull HarmonyOSBoldView tvMsg2) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.imgTread = imgTread;
    this.ivLeft12 = ivLeft12;
    this.llAnswer = llAnswer;
    this.rl1 = rl1;
    this.rlAnswer = rlAnswer;
    this.tvAi = tvAi;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAnswerFittingcompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualAnswerFittingcompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters for that
    // parent. With attachToParent true, the root is then added exactly once through addView.
    View root = inflater.inflate(R.layout.manual_answer_fittingcompleted_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAnswerFittingcompletedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_like, img_tread, iv_left12, ll_answer, rl1, rl_answer, tv_ai,
    // tv_msg2. A layout missing both img_tread and tv_ai reports only img_tread, because the block
    // is left at the first miss.
    missingId: {
      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_tread;
      ImageView imgTread = ViewBindings.findChildViewById(rootView, id);
      if (imgTread == null) {
        break missingId;
      }

      id = R.id.iv_left12;
      ImageView ivLeft12 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft12 == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      View llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_answer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      HarmonyOSBoldView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The root cast is the last check. A RelativeLayout is required, so a different root class
      // throws ClassCastException only after all eight children were found.
      return new ManualAnswerFittingcompletedItemBinding((RelativeLayout) rootView, imgLike,
          imgTread, ivLeft12, llAnswer, rl1, rlAnswer, tvAi, tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
