/*
 * Wires the forgot-password activity layout to typed fields: three AppCompatEditText inputs, two
 * ImageViews, the title bar and three TextViews. inflate builds R.layout.activity_forgot_password
 * without attaching it during inflation, optionally adds it to a parent, then hands the root to
 * bind. bind looks up the nine IDs in a fixed order and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID. Callers reach
 * each view through the public final fields and the root through getRoot.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etChangePasswordCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneRegion;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatEditText etChangePasswordCode,
      @NonNull AppCompatEditText etPassword, @NonNull ImageView ivClearAccount,
      @NonNull ImageView ivShowPassword, @NonNull TitleBar titleBar,
      @NonNull TextView tvConfirmChange, @NonNull TextView tvGetCode,
      @NonNull TextView tvPhoneRegion) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etChangePasswordCode = etChangePasswordCode;
    this.etPassword = etPassword;
    this.ivClearAccount = ivClearAccount;
    this.ivShowPassword = ivShowPassword;
    this.titleBar = titleBar;
    this.tvConfirmChange = tvConfirmChange;
    this.tvGetCode = tvGetCode;
    this.tvPhoneRegion = tvPhoneRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the inflater returns the new root rather than the parent. The explicit
    // addView below then performs any attaching.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Order decides which ID is reported: if both et_password and tv_getCode are absent, the break
    // at et_password fires first and only that one is named.
    missingId: {
      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_changePasswordCode;
      AppCompatEditText etChangePasswordCode = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clearAccount;
      ImageView ivClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.iv_showPassword;
      ImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirmChange;
      TextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The lookup uses exactly this ID; if the layout renames it, bind throws at this step even
      // though earlier views were found.
      id = R.id.tv_phone_region;
      TextView tvPhoneRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRegion == null) {
        break missingId;
      }

      // Cast happens last; a root that is not a LinearLayout throws ClassCastException instead of
      // the missing-view error.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, etAccount,
          etChangePasswordCode, etPassword, ivClearAccount, ivShowPassword, titleBar,
          tvConfirmChange, tvGetCode, tvPhoneRegion);
    }
    // id still holds the failed ID here. getResourceName turns it into a readable package:id/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
