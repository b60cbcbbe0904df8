/*
 * Gathers the activity_cyralix_suppression layout's LinearLayout and TitleBar into final fields
 * under its RelativeLayout root. inflate builds the tree and hands the detached root to bind. bind
 * looks up both ids before constructing, so an instance either has both views or is never created.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityCyralixSuppressionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCyralixSuppression;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCyralixSuppressionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCyralixSuppression, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llCyralixSuppression = llCyralixSuppression;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyralixSuppressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyralixSuppressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by hand below, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_cyralix_suppression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyralixSuppressionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_cyralix_suppression;
      LinearLayout llCyralixSuppression = ViewBindings.findChildViewById(rootView, id);
      if (llCyralixSuppression == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for a root of another type, even though
      // both children were found.
      return new ActivityCyralixSuppressionBinding((RelativeLayout) rootView, llCyralixSuppression,
          titleBar);
    }
    // Only the first missing id is named, checking llCyralixSuppression before titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
