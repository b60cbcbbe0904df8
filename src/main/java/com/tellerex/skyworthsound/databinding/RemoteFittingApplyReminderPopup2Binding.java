/*
 * Turns the remote_fitting_apply_reminder_popup2 layout into typed references to six text views
 * under a LinearLayoutCompat root. inflate builds the tree and passes its root to bind. bind looks
 * the views up in a fixed order and builds the binding through the private constructor only when
 * all six are present. It binds the same six ids as RemoteFittingApplyReminderPopupBinding and
 * differs only in the layout it inflates.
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
 * Instances come only from bind, so every public field is non-null once a binding exists.
 */
public final class RemoteFittingApplyReminderPopup2Binding implements ViewBinding {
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
   * All six parameters are TextViews, so the order must match the call in bind exactly; a swapped
   * pair would still compile and would wire text to the wrong view.
   */
  private RemoteFittingApplyReminderPopup2Binding(@NonNull LinearLayoutCompat rootView,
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
   * Returns the LinearLayoutCompat that bind cast from its argument; callers attach this view to
   * show the popup content.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteFittingApplyReminderPopup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteFittingApplyReminderPopup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; with true it
    // would be parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_fitting_apply_reminder_popup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteFittingApplyReminderPopup2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from tv1 to tv_cancel. If tv3 and tv_cancel were both missing, id would hold
    // R.id.tv3 at the break, so only tv3 would be reported.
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

      // Reached only when all six lookups succeeded; the cast throws ClassCastException for a root
      // that is not a LinearLayoutCompat.
      return new RemoteFittingApplyReminderPopup2Binding((LinearLayoutCompat) rootView, tv1, tv2,
          tv3, tv4, tvAppointment, tvCancel);
    }
    // Converts the failed numeric id into its full resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
