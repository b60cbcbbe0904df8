/*
 * Wraps the edit_profile_tips_popup layout so callers reach its root and two text views through
 * typed fields rather than ID lookups. Both inflate overloads end in bind, which finds each child
 * under the root and either builds the object or throws when one is absent.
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

public final class EditProfileTipsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private EditProfileTipsPopupBinding(@NonNull LinearLayoutCompat rootView,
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
  public static EditProfileTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because the inflater would otherwise return parent instead of the
    // new root, which bind needs; layout params are still built from parent, and the add below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_profile_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileTipsPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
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

      return new EditProfileTipsPopupBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID that failed: if only tv_confirm is absent, the message ends with its
    // package:id/tv_confirm resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
