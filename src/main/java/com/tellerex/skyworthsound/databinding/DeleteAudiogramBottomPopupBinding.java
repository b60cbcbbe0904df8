/*
 * Binds the delete_audiogram_bottom_popup layout: a LinearLayoutCompat root with two TextViews and
 * a HarmonyOSMediumView. Callers either inflate through this class or hand bind an existing tree,
 * and both paths end in the same lookup-then-construct sequence. The three ids are the same ones
 * DeleteHistoryPopupBinding and DeleteManualHistoryPopupBinding look up.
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

public final class DeleteAudiogramBottomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final HarmonyOSMediumView tvHangingMachine;

  /**
   * Private, so bind is the only way in, and it never passes a null view.
   */
  private DeleteAudiogramBottomPopupBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeleteAudiogramBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAudiogramBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand. This needs a non-null parent whenever
    // attachToParent is true, because parent.addView is called directly.
    View root = inflater.inflate(R.layout.delete_audiogram_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAudiogramBottomPopupBinding bind(@NonNull View rootView) {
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

      // The cast to LinearLayoutCompat throws ClassCastException if bind is given a root of
      // another type, even when all three children exist.
      return new DeleteAudiogramBottomPopupBinding((LinearLayoutCompat) rootView, tvCancel,
          tvConfirm, tvHangingMachine);
    }
    // Reports only the first missing id, in the order tv_cancel, tv_confirm, tv_hangingMachine. A
    // tree lacking both of the last two is reported as missing tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
