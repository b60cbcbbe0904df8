/*
 * Binds the views of the user_popup layout to typed fields so callers can reach them without their
 * own findViewById calls. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up seven required children in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The layout's root must be a RelativeLayout, because bind casts it to one.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Only bind creates instances, so every view field is non-null and never changes for the life of
 * the binding.
 */
public final class UserPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HarmonyOSBoldView hbUserName;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserPhone;

  private UserPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull HarmonyOSBoldView hbUserName, @NonNull RoundedImageView ivUser,
      @NonNull TextView tvCancel, @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvOk,
      @NonNull TextView tvUserId, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.hbUserName = hbUserName;
    this.ivUser = ivUser;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvUserId = tvUserId;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent while
    // attachment is left to the addView below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. For example, if tv_ok is absent, the first four
    // lookups succeed, id is R.id.tv_ok, and the message ends with that id's resource name.
    missingId: {
      id = R.id.hb_user_name;
      HarmonyOSBoldView hbUserName = ViewBindings.findChildViewById(rootView, id);
      if (hbUserName == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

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

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, even when
      // all seven children are present.
      return new UserPopupBinding((RelativeLayout) rootView, hbUserName, ivUser, tvCancel, tvName,
          tvOk, tvUserId, tvUserPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
