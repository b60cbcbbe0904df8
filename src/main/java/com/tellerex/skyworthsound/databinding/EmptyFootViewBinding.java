/*
 * Wraps the empty_foot_view layout, whose root RelativeLayout is the only view it exposes; with no
 * child lookups, bind can fail only on a null or wrongly typed root.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerex.skyworthsound.R;

public final class EmptyFootViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmptyFootViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFootViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored and fail only
    // later, when getRoot's result is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new EmptyFootViewBinding((RelativeLayout) rootView);
  }
}
