/*
 * Binds the store_location_popup layout to its tvAgree and tvReject TextViews, under a
 * LinearLayoutCompat root. Inflating always goes through bind, which finds both children by id or
 * throws a NullPointerException that names the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class StoreLocationPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  private StoreLocationPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvAgree, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLocationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLocationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; adding to it happens separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.store_location_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLocationPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tv_agree;
      // findChildViewById gives null rather than throwing when nothing matches, and that null is
      // what sends control to the error path.
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat throws a ClassCastException at this cast.
      return new StoreLocationPopupBinding((LinearLayoutCompat) rootView, tvAgree, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
