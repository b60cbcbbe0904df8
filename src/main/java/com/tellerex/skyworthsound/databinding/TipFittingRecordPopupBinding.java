/*
 * Binds the tip_fitting_record_popup layout to three HarmonyOSBoldView children, tvCancel, tvLogin
 * and tvTips, under a LinearLayoutCompat root. Inflating creates the view tree and always hands it
 * to bind. bind looks up every child by id before constructing the binding, so a caller never gets
 * a binding with an unset view. When a view is absent, bind throws a NullPointerException naming
 * its id.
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
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class TipFittingRecordPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final HarmonyOSBoldView tvCancel;

  @NonNull
  public final HarmonyOSBoldView tvLogin;

  @NonNull
  public final HarmonyOSBoldView tvTips;

  private TipFittingRecordPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HarmonyOSBoldView tvCancel, @NonNull HarmonyOSBoldView tvLogin,
      @NonNull HarmonyOSBoldView tvTips) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TipFittingRecordPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipFittingRecordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true, the addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_fitting_record_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipFittingRecordPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups go cancel, login, tips; id keeps the value from the last attempt, which is the one
    // reported on failure.
    missingId: {
      id = R.id.tv_cancel;
      // Each found view is cast to HarmonyOSBoldView on assignment, so a view of another class
      // under the same id fails with a ClassCastException.
      HarmonyOSBoldView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      HarmonyOSBoldView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      HarmonyOSBoldView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat at the top of the layout.
      return new TipFittingRecordPopupBinding((LinearLayoutCompat) rootView, tvCancel, tvLogin,
          tvTips);
    }
    // Example: with tv_login absent, the message ends "com.tellerex.skyworthsound:id/tv_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
