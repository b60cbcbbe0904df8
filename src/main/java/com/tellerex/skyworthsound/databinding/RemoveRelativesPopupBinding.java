/*
 * Binds the remove_relatives_popup layout to typed fields. inflate builds the view tree from the
 * layout resource, then hands the root to bind, which looks up the cancel, name and OK views under
 * it and passes them to the private constructor. Since only bind calls that constructor, a binding
 * exists only when all three views were found, and getRoot gives back the LinearLayout root for
 * the caller to place.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class RemoveRelativesPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final TextView tvOk;

  private RemoveRelativesPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveRelativesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the container the
    // caller adds it to must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveRelativesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root, not parent, which is what bind
    // needs; parent only supplies layout params here, and attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.remove_relatives_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveRelativesPopupBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RemoveRelativesPopupBinding((LinearLayout) rootView, tvCancel, tvName, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
