/*
 * Turns the select_type_popup layout into a binding with one field per identified view, rooted at
 * a RelativeLayout. inflate always returns through bind. bind builds the binding only when all
 * five views are found, leaving every field non-null and unchanging afterwards.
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

public final class SelectTypePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private SelectTypePopupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlView,
      @NonNull TextView tvRedPoint, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.rlView = rlView;
    this.tvRedPoint = tvRedPoint;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller's
    // container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root that bind casts; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTypePopupBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      // Lookups go in a fixed order; with tv_redPoint and v_line both missing, for example, the
      // exception reports tv_redPoint.
      id = R.id.tv_redPoint;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new SelectTypePopupBinding((RelativeLayout) rootView, rlView, tvRedPoint, tvType1,
          tvType2, vLine);
    }
    // The message carries the full resource name of the first missing ID, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
