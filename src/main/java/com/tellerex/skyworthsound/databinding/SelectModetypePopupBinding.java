/*
 * Binds the select_modetype_popup layout, a RelativeLayout root holding a RelativeLayout and a
 * RecyclerView, to typed fields. inflate builds the tree and passes the root to bind. bind finds
 * rl_view, then rv_modetype, and only then builds the binding, so both fields are always set. This
 * code sets no adapter or layout manager on the RecyclerView; the caller attaches them.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class SelectModetypePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final RecyclerView rvModetype;

  private SelectModetypePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlView, @NonNull RecyclerView rvModetype) {
    this.rootView = rootView;
    this.rlView = rlView;
    this.rvModetype = rvModetype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectModetypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectModetypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_modetype_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectModetypePopupBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      // If both views are absent the error names rl_view, since that check ran first.
      id = R.id.rv_modetype;
      RecyclerView rvModetype = ViewBindings.findChildViewById(rootView, id);
      if (rvModetype == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a RelativeLayout.
      return new SelectModetypePopupBinding((RelativeLayout) rootView, rlView, rvModetype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
