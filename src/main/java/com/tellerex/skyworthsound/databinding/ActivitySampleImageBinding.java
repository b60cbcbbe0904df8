/*
 * Wraps the activity_sample_image layout, whose root is a LinearLayout, and exposes its image view
 * and title bar as final fields. The inflate overloads build the view tree and pass it to bind,
 * which finds both views or throws naming the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivitySampleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySampleImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSample,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivSample = ivSample;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps bind working on the layout's own
    // root, not on the parent.
    View root = inflater.inflate(R.layout.activity_sample_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_sample;
      // If iv_sample is absent, id still holds R.id.iv_sample when the block is left, and titleBar
      // is never looked up.
      ImageView ivSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSample == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySampleImageBinding((LinearLayout) rootView, ivSample, titleBar);
    }
    // Converts the failed int id to its resource name, for example one ending in id/titleBar, so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
