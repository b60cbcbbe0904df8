/*
 * Binds the delete_binddevice_popup layout: a LinearLayoutCompat root holding tvCancel and
 * tvConfirm. The inflate overloads inflate the layout, optionally attach it, and delegate to bind.
 * bind finds both children, builds the binding, or throws naming the first id it could not find.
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

public final class DeleteBinddevicePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Reached only from bind, after both lookups succeeded.
   */
  private DeleteBinddevicePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteBinddevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without a parent to resolve layout_ attributes; the caller
    // adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteBinddevicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that inflation itself never attaches. A null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.delete_binddevice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteBinddevicePopupBinding bind(@NonNull View rootView) {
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

      // A non-LinearLayoutCompat root passes both lookups and then fails here with
      // ClassCastException.
      return new DeleteBinddevicePopupBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm);
    }
    // If tv_cancel is absent, id is still R.id.tv_cancel and tv_confirm is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
