/*
 * Binds the success_popup layout, whose root is a LinearLayout, to three child views: two
 * TextViews and a HarmonyOSBoldView from the app's widget package. inflate creates the layout and
 * hands its root to bind. bind looks up tv_confirm, tv_name and tv_user_id in that order and
 * throws a NullPointerException naming the first one not found.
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

public final class SuccessPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The view under tv_name must be a HarmonyOSBoldView; bind's assignment casts it, so a view that
   * is not a HarmonyOSBoldView there throws ClassCastException.
   */
  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final TextView tvUserId;

  private SuccessPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching is left to the next lines
    // so that bind receives the popup root.
    View root = inflater.inflate(R.layout.success_popup, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a missing tv_user_id after two successful lookups leaves id
    // as R.id.tv_user_id for the message.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new SuccessPopupBinding((LinearLayout) rootView, tvConfirm, tvName, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
