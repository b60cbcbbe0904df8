/*
 * Inflates home_notice_in_advance_popup, or wraps a view that already exists, and binds two
 * TextViews, tv_cancel and tv_confirm, under a LinearLayoutCompat root. bind is the sole path to
 * the private constructor, so a binding exists only once both views are found. It checks tv_cancel
 * first, and the first id that finds nothing produces a NullPointerException carrying that id's
 * resource name.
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

public final class HomeNoticeInAdvancePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private HomeNoticeInAdvancePopupBinding(@NonNull LinearLayoutCompat rootView,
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
  public static HomeNoticeInAdvancePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNoticeInAdvancePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the root only borrows layout params from parent; whether it is added depends
    // on attachToParent, and a true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_notice_in_advance_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the add, so a missing view raises the exception with the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static HomeNoticeInAdvancePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // Lookups run beneath this rootView only, so the tv_cancel id shared with the GPS popups
      // resolves to this layout's view.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed and throws ClassCastException if the root is not
      // a LinearLayoutCompat.
      return new HomeNoticeInAdvancePopupBinding((LinearLayoutCompat) rootView, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
