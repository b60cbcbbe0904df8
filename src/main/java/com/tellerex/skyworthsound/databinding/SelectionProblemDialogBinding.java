/*
 * Binds the selection_problem_dialog layout to an object with one public field per identified
 * view, twenty in all, rooted at a RelativeLayout. inflate builds the tree and always routes it
 * through bind. bind looks up the views one by one and builds the binding only when none is
 * missing, and the private constructor then stores each reference once. Callers read the fields
 * directly, and the class keeps no other state.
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

public final class SelectionProblemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imgHook1 to imgHook4 and tvQ1 to tvQ4 are four separate fields each, not arrays, so code that
   * handles them by index has to map each number to its field itself.
   */
  @NonNull
  public final ImageView imgHook1;

  @NonNull
  public final ImageView imgHook2;

  @NonNull
  public final ImageView imgHook3;

  @NonNull
  public final ImageView imgHook4;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl1222;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final HarmonyOSBoldView tvQ1;

  @NonNull
  public final HarmonyOSBoldView tvQ2;

  @NonNull
  public final HarmonyOSBoldView tvQ3;

  @NonNull
  public final HarmonyOSBoldView tvQ4;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View v1;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vvv2;

  /**
   * Argument order must match the call at the end of bind, since several neighbours share a type
   * and a swap would still compile, for example rl1 and rl11.
   */
  private SelectionProblemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgHook1, @NonNull ImageView imgHook2, @NonNull ImageView imgHook3,
      @NonNull ImageView imgHook4, @NonNull ImageView ivClose, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl11, @NonNull RelativeLayout rl1222, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rlTop,
      @NonNull HarmonyOSBoldView tvQ1, @NonNull HarmonyOSBoldView tvQ2,
      @NonNull HarmonyOSBoldView tvQ3, @NonNull HarmonyOSBoldView tvQ4, @NonNull TextView tvTop,
      @NonNull View v1, @NonNull View vClose, @NonNull View vvv2) {
    this.rootView = rootView;
    this.imgHook1 = imgHook1;
    this.imgHook2 = imgHook2;
    this.imgHook3 = imgHook3;
    this.imgHook4 = imgHook4;
    this.ivClose = ivClose;
    this.rl1 = rl1;
    this.rl11 = rl11;
    this.rl1222 = rl1222;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rlTop = rlTop;
    this.tvQ1 = tvQ1;
    this.tvQ2 = tvQ2;
    this.tvQ3 = tvQ3;
    this.tvQ4 = tvQ4;
    this.tvTop = tvTop;
    this.v1 = v1;
    this.vClose = vClose;
    this.vvv2 = vvv2;
  }

  /**
   * Returns RelativeLayout instead of View, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionProblemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are ignored until the view is
    // added with new layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionProblemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog root rather than parent, which the cast in
    // bind depends on; a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.selection_problem_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionProblemDialogBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      // The order of these twenty checks decides which ID the error reports: with img_hook3 and
      // tv_top both absent, img_hook3 is named because it is checked earlier.
      id = R.id.img_hook1;
      // findChildViewById looks only below rootView and returns null when rootView is not a
      // ViewGroup.
      ImageView imgHook1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHook1 == null) {
        break missingId;
      }

      id = R.id.img_hook2;
      ImageView imgHook2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHook2 == null) {
        break missingId;
      }

      id = R.id.img_hook3;
      ImageView imgHook3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHook3 == null) {
        break missingId;
      }

      id = R.id.img_hook4;
      ImageView imgHook4 = ViewBindings.findChildViewById(rootView, id);
      if (imgHook4 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl1222;
      RelativeLayout rl1222 = ViewBindings.findChildViewById(rootView, id);
      if (rl1222 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // tvQ1 to tvQ4 are typed as HarmonyOSBoldView, so the layout must declare them with that
      // class, or the assignment from the generic findChildViewById throws ClassCastException.
      id = R.id.tv_q1;
      HarmonyOSBoldView tvQ1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ1 == null) {
        break missingId;
      }

      id = R.id.tv_q2;
      HarmonyOSBoldView tvQ2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ2 == null) {
        break missingId;
      }

      id = R.id.tv_q3;
      HarmonyOSBoldView tvQ3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ3 == null) {
        break missingId;
      }

      id = R.id.tv_q4;
      HarmonyOSBoldView tvQ4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ4 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // vvv2 is the last lookup, so a missing vvv2 is reported only when every earlier view is
      // present.
      id = R.id.vvv2;
      View vvv2 = ViewBindings.findChildViewById(rootView, id);
      if (vvv2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the RelativeLayout cast still throws
      // ClassCastException if the root has another type.
      return new SelectionProblemDialogBinding((RelativeLayout) rootView, imgHook1, imgHook2,
          imgHook3, imgHook4, ivClose, rl1, rl11, rl1222, rl2, rl3, rl4, rlTop, tvQ1, tvQ2, tvQ3,
          tvQ4, tvTop, v1, vClose, vvv2);
    }
    // The message names the first missing ID in the package:id/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
