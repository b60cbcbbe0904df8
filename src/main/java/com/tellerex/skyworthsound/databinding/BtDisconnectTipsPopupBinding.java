/*
 * Binds the bt_disconnect_tips_popup layout (Bluetooth disconnect tip) to typed view fields. Both
 * inflate overloads build the tree and pass its root to bind, which finds each child by id and
 * throws naming the first one missing.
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
 * Wraps the Bluetooth disconnect tip popup, which has a confirm text view and a message text view.
 * Both are required.
 */
public final class BtDisconnectTipsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Found by tv_msg, the second lookup in bind, after tv_confirm.
   */
  @NonNull
  public final TextView tvMsg;

  private BtDisconnectTipsPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtDisconnectTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtDisconnectTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the popup root. A non-null
    // parent still gives it layout params, and addView below attaches it only on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.bt_disconnect_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtDisconnectTipsPopupBinding bind(@NonNull View rootView) {
    int id;
    // tv_confirm is looked up before tv_msg. If both are missing, id still holds tv_confirm when
    // the block is left, and the message names it.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only with both views found. The cast needs the layout's root to be a LinearLayout.
      return new BtDisconnectTipsPopupBinding((LinearLayout) rootView, tvConfirm, tvMsg);
    }
    // Resolves id to its package:type/name string so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
