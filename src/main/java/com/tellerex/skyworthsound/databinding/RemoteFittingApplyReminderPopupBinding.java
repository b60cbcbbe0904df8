/*
 * Turns the remote_fitting_apply_reminder_popup layout into typed references to six text views
 * under a LinearLayoutCompat root. inflate creates the tree and passes its root to bind. bind
 * looks up each id in order and either builds a complete binding or throws with the first missing
 * id's name. It resolves the same ids as RemoteFittingApplyReminderPopup2Binding; only the
 * inflated layout differs.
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

/**
 * Only bind can create instances, so every public field is guaranteed non-null.
 */
public final class RemoteFittingApplyReminderPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAppointment;

  @NonNull
  public final TextView tvCancel;

  /**
   * Every parameter after the root is a TextView, so the order must match the call in bind; the
   * compiler cannot catch a swap.
   */
  private RemoteFittingApplyReminderPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAppointment, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAppointment = tvAppointment;
    this.tvCancel = tvCancel;
  }

  /**
   * Hands back the LinearLayoutCompat root that bind cast, which is what callers place on screen.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteFittingApplyReminderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteFittingApplyReminderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets root layout params be built while still
    // returning the layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.remote_fitting_apply_reminder_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteFittingApplyReminderPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, a layout lacking tv2 and tv4 stops at tv2, so id holds R.id.tv2 at the break
    // and tv3 onward are never searched.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_appointment;
      TextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, and throws ClassCastException if the root is
      // not a LinearLayoutCompat.
      return new RemoteFittingApplyReminderPopupBinding((LinearLayoutCompat) rootView, tv1, tv2,
          tv3, tv4, tvAppointment, tvCancel);
    }
    // Turns the numeric id left from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
