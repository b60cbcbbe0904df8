/*
 * Wraps the select_hearingtest_type_popup layout in a binding that exposes its five TextViews as
 * fields. inflate creates the LinearLayout-rooted tree and forwards it to bind, which finds each
 * of the five views in turn before building the instance. A binding is never built with a gap: one
 * missing view stops bind with a NullPointerException naming that view's ID, and all fields stay
 * fixed after construction.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class SelectHearingtestTypePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lEar;

  @NonNull
  public final TextView rEar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEar;

  @NonNull
  public final TextView tvOk;

  private SelectHearingtestTypePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView lEar,
      @NonNull TextView rEar, @NonNull TextView tvCancel, @NonNull TextView tvEar,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.lEar = lEar;
    this.rEar = rEar;
    this.tvCancel = tvCancel;
    this.tvEar = tvEar;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectHearingtestTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no effect until the caller
    // adds it with its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectHearingtestTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.select_hearingtest_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectHearingtestTypePopupBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      // l_ear is checked first, so a layout missing both l_ear and tv_ok fails reporting l_ear.
      id = R.id.l_ear;
      TextView lEar = ViewBindings.findChildViewById(rootView, id);
      if (lEar == null) {
        break missingId;
      }

      id = R.id.r_ear;
      TextView rEar = ViewBindings.findChildViewById(rootView, id);
      if (rEar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ear;
      TextView tvEar = ViewBindings.findChildViewById(rootView, id);
      if (tvEar == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelectHearingtestTypePopupBinding((LinearLayout) rootView, lEar, rEar, tvCancel,
          tvEar, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
