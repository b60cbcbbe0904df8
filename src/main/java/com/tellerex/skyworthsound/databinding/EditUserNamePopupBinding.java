/*
 * Wraps the edit_user_name_popup layout, exposing its root, one editable text field and three text
 * views as typed fields. inflate creates the view tree and hands it to bind, which resolves the
 * four children in a fixed order and returns a binding only when all are found; otherwise it
 * throws naming the first missing ID.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class EditUserNamePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNameLength;

  @NonNull
  public final TextView tvOk;

  private EditUserNamePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etUserName, @NonNull TextView tvCancel,
      @NonNull TextView tvNameLength, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.tvCancel = tvCancel;
    this.tvNameLength = tvNameLength;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUserNamePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without layout params from any parent; the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditUserNamePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, since it would then return parent rather than this
    // layout's root; layout params still come from parent, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.edit_user_name_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUserNamePopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.et_userName;
      // The lookup result is cast to AppCompatEditText at this assignment, so a view of another
      // class under this ID throws ClassCastException rather than returning null.
      AppCompatEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_nameLength;
      TextView tvNameLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLength == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new EditUserNamePopupBinding((LinearLayoutCompat) rootView, etUserName, tvCancel,
          tvNameLength, tvOk);
    }
    // Lookups stop at the first miss: if both et_userName and tv_ok are absent, only et_userName
    // is named, because id is not advanced past it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
