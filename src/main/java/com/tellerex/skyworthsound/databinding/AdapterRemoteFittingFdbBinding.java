/*
 * Binds the adapter_remote_fitting_fdb layout, a LinearLayout with an image and a text view, to
 * public fields. bind requires iv_image and tv_text under the root and throws, naming the first
 * one absent. The public root field is the layout root itself, so it and getRoot return the same
 * view.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * ViewBinding for remote fitting feedback.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterRemoteFittingFdbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  // Same object as rootView; bind sets it from the cast root, not from a child lookup.
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private AdapterRemoteFittingFdbBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout root, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRemoteFittingFdbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRemoteFittingFdbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_remote_fitting_fdb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRemoteFittingFdbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // No lookup is done for the root, so this step cannot fail over a missing id. It fails only
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterRemoteFittingFdbBinding((LinearLayout) rootView, ivImage, root, tvText);
    }
    // Example: with iv_image present but tv_text absent, id holds tv_text here and its name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
