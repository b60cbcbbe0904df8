/*
 * Binds the activity_remote_fitting layout (remote fitting list) to typed view fields. Both
 * inflate overloads build the tree and pass its root to bind, which finds each child by id and
 * throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityRemoteFittingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose covariant return type gives callers a
   * LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these views must exist in the layout even if hidden at runtime; bind checks presence
   * by id, not visibility.
   */
  @NonNull
  public final LinearLayout llNoRemoteData;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final RecyclerView rvRemoteFitting;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddRemote;

  @NonNull
  public final TextView tvLaunchRemoteFitting;

  /**
   * Parameter order matches the field order and the argument order in bind; adding a view means
   * updating all three places.
   */
  private ActivityRemoteFittingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoRemoteData, @NonNull NestedScrollView nsvContainer,
      @NonNull RecyclerView rvRemoteFitting, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddRemote, @NonNull TextView tvLaunchRemoteFitting) {
    this.rootView = rootView;
    this.llNoRemoteData = llNoRemoteData;
    this.nsvContainer = nsvContainer;
    this.rvRemoteFitting = rvRemoteFitting;
    this.titleBar = titleBar;
    this.tvAddRemote = tvAddRemote;
    this.tvLaunchRemoteFitting = tvLaunchRemoteFitting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteFittingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed, so bind would reject a tree from another layout unless that
    // tree contains all six ids.
    View root = inflater.inflate(R.layout.activity_remote_fitting, parent, false);
    // When attaching, the root is added with the params the inflater generated from parent, so it
    // keeps its XML layout attributes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with a single
    // break, instead of repeating the throw six times.
    missingId: {
      id = R.id.ll_no_remote_data;
      LinearLayout llNoRemoteData = ViewBindings.findChildViewById(rootView, id);
      if (llNoRemoteData == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      // Lookups search the whole descendant tree of rootView, but not rootView itself, so nesting
      // the RecyclerView inside the NestedScrollView does not change what is found.
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rv_remote_fitting;
      RecyclerView rvRemoteFitting = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteFitting == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_remote;
      TextView tvAddRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemote == null) {
        break missingId;
      }

      id = R.id.tv_launch_remote_fitting;
      TextView tvLaunchRemoteFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchRemoteFitting == null) {
        break missingId;
      }

      return new ActivityRemoteFittingBinding((LinearLayout) rootView, llNoRemoteData, nsvContainer,
          rvRemoteFitting, titleBar, tvAddRemote, tvLaunchRemoteFitting);
    }
    // A missing tv_launch_remote_fitting, for example, yields a message ending in
    // ":id/tv_launch_remote_fitting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
