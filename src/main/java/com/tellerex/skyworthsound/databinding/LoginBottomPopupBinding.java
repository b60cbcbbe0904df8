/*
 * Binds the login_bottom_popup layout (sign-in choice) to typed view fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id and throws
 * naming the first one missing.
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

/**
 * Root plus the cancel and tv_goCodeLogin text views, all final and filled once by bind.
 */
public final class LoginBottomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoCodeLogin;

  /**
   * Only bind calls this, after both views are found, so neither field can hold null.
   */
  private LoginBottomPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvGoCodeLogin) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGoCodeLogin = tvGoCodeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the flag; the parent, if any, only supplies layout params, and
    // the explicit addView below attaches.
    View root = inflater.inflate(R.layout.login_bottom_popup, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBottomPopupBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still set to the lookup that failed; if both views are absent,
    // tv_cancel is named because it is tried first.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_goCodeLogin;
      TextView tvGoCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCodeLogin == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; another root type throws ClassCastException.
      return new LoginBottomPopupBinding((LinearLayout) rootView, tvCancel, tvGoCodeLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
