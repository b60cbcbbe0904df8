/*
 * Binds the manual_mode_item layout: a RelativeLayout root holding the child rlQ1 and the TextView
 * tvMode. inflate builds the view tree and always passes it through bind, which resolves both
 * children by id before the private constructor stores them.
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

public final class ManualModeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlQ1;

  @NonNull
  public final TextView tvMode;

  private ManualModeItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlQ1,
      @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.rlQ1 = rlQ1;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.manual_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualModeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.rl_q1;
      RelativeLayout rlQ1 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ1 == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Both children were found. Casting the root to RelativeLayout throws ClassCastException if
      // the layout root has another type.
      return new ManualModeItemBinding((RelativeLayout) rootView, rlQ1, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing rl_q1 is reported before tv_mode is tried, so the message names exactly one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
