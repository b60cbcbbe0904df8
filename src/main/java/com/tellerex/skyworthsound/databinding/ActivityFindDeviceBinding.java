/*
 * Binds the activity_find_device layout: its RelativeLayout root plus four required children held
 * in final fields. inflate builds the view tree and hands it to bind, which looks up iv_test,
 * title_bar, tv_bell and tv_start_bell in that order and throws if any is absent.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityFindDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBell;

  @NonNull
  public final TextView tvStartBell;

  private ActivityFindDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTest,
      @NonNull TitleBar titleBar, @NonNull TextView tvBell, @NonNull TextView tvStartBell) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.titleBar = titleBar;
    this.tvBell = tvBell;
    this.tvStartBell = tvStartBell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; attaching, when asked, is
    // done below by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // The first absent child ends the lookups, with id still set to that child's ID for the
    // message below.
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bell;
      TextView tvBell = ViewBindings.findChildViewById(rootView, id);
      if (tvBell == null) {
        break missingId;
      }

      id = R.id.tv_start_bell;
      TextView tvStartBell = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBell == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityFindDeviceBinding((RelativeLayout) rootView, ivTest, titleBar, tvBell,
          tvStartBell);
    }
    // For example, if tv_bell is missing, id equals R.id.tv_bell and the message ends with its
    // resolved name, id/tv_bell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
