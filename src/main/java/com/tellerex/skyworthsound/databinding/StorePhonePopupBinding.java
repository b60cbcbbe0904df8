/*
 * Binds the store_phone_popup layout to two HarmonyOSMediumView children, tvCancel and tvPhone,
 * under a LinearLayoutCompat root. Inflation always ends in bind, which finds each child by id and
 * throws a NullPointerException naming the first id it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class StorePhonePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final HarmonyOSMediumView tvCancel;

  @NonNull
  public final HarmonyOSMediumView tvPhone;

  private StorePhonePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HarmonyOSMediumView tvCancel, @NonNull HarmonyOSMediumView tvPhone) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePhonePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePhonePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if any, only sizes the root through
    // layout params, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.store_phone_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePhonePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // findChildViewById is generic, so the result is cast to HarmonyOSMediumView on assignment.
      // A view of another class under this id throws a ClassCastException here instead of reaching
      // the null check.
      HarmonyOSMediumView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      HarmonyOSMediumView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new StorePhonePopupBinding((LinearLayoutCompat) rootView, tvCancel, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
