/*
 * Binds the delete_manual_history_popup layout: a LinearLayoutCompat root with tvCancel, tvConfirm
 * and tvHangingMachine. inflate builds the tree from that layout, and bind checks each child in a
 * fixed order before creating the binding. Since bind only matches ids and root type, it accepts a
 * tree from any layout that has those three ids under a LinearLayoutCompat.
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
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class DeleteManualHistoryPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final HarmonyOSMediumView tvHangingMachine;

  /**
   * Takes views that bind has already checked, so the final fields are never null.
   */
  private DeleteManualHistoryPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull HarmonyOSMediumView tvHangingMachine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHangingMachine = tvHangingMachine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteManualHistoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose layout_ attributes were not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteManualHistoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching under this method's control.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.delete_manual_history_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteManualHistoryPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hangingMachine;
      HarmonyOSMediumView tvHangingMachine = ViewBindings.findChildViewById(rootView, id);
      if (tvHangingMachine == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here after all lookups
      // pass.
      return new DeleteManualHistoryPopupBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm,
          tvHangingMachine);
    }
    // The exception names the first id that failed. With tv_confirm and tv_hangingMachine both
    // missing, only tv_confirm appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
