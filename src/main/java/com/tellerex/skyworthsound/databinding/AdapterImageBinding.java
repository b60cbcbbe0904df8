/*
 * Wraps the adapter_image layout, whose root is itself a RoundedImageView, in a binding whose root
 * field and getRoot both return that one view. inflate builds the layout and passes it to bind,
 * which does no child lookups and only casts the root.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;

/**
 * ViewBinding for images.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterImageBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView root;

  private AdapterImageBinding(@NonNull RoundedImageView rootView, @NonNull RoundedImageView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent must be non-null when attachToParent is true, because the addView below is called on
    // it.
    View root = inflater.inflate(R.layout.adapter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImageBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedImageView root = (RoundedImageView) rootView;
    return new AdapterImageBinding((RoundedImageView) rootView, root);
  }
}
