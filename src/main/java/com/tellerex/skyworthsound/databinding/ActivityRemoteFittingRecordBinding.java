/*
 * Binds the remote fitting record screen's root LinearLayout, its record RecyclerView and its
 * title bar into typed fields. inflate creates the tree from
 * R.layout.activity_remote_fitting_record and passes it to bind, which checks the two required
 * children and returns a binding or throws naming the missing one.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityRemoteFittingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvRemoteFittingRecord;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRemoteFittingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView rvRemoteFittingRecord,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.rvRemoteFittingRecord = rvRemoteFittingRecord;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteFittingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_remote_fitting_record, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // main is the root itself, taken by cast rather than by lookup, because the child search
      // never matches the root; a non-LinearLayout root throws ClassCastException here, before any
      // missing-view check.
      LinearLayout main = (LinearLayout) rootView;

      // Only two lookups follow; id holds whichever one failed first when the block is left.
      id = R.id.rv_remote_fitting_record;
      RecyclerView rvRemoteFittingRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteFittingRecord == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityRemoteFittingRecordBinding((LinearLayout) rootView, main,
          rvRemoteFittingRecord, titleBar);
    }
    // The resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
