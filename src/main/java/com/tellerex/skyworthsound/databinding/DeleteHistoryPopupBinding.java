/*
 * Binds the delete_history_popup layout: a LinearLayoutCompat root, tvCancel, tvConfirm and a
 * HarmonyOSMediumView. bind looks children up only by id and checks the root's type, never which
 * layout it came from. Because the ids match those in the other delete popups, it also succeeds on
 * any tree with the same root type and those three ids.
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

public final class DeleteHistoryPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final HarmonyOSMediumView tvHangingMachine;

  /**
   * Only bind calls this, with three non-null children already found.
   */
  private DeleteHistoryPopupBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeleteHistoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root's layout_ attributes then go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteHistoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but with attach set to false. Attaching happens only
    // through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_history_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteHistoryPopupBinding bind(@NonNull View rootView) {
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

      // The cast happens last, so a wrong root type surfaces as ClassCastException rather than as
      // a missing-view error.
      return new DeleteHistoryPopupBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm,
          tvHangingMachine);
    }
    // Turns the failing id into its full resource name for the message. A missing
    // tv_hangingMachine gives a name ending in id/tv_hangingMachine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
