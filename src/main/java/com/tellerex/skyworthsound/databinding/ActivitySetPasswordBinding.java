/*
 * Binds the activity_set_password layout, which has a LinearLayout root, to final fields for two
 * AppCompatEditText inputs, a title bar and three text views. Callers inflate it, or bind an
 * existing root, and then reach the views directly. bind checks that every view exists before
 * constructing, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etChangePasswordCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private; bind is the only caller, so the fields hold views it actually found and none of them
   * is null.
   */
  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etChangePasswordCode, @NonNull AppCompatEditText etPassword,
      @NonNull TitleBar titleBar, @NonNull TextView tvAccount, @NonNull TextView tvConfirmChange,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etChangePasswordCode = etChangePasswordCode;
    this.etPassword = etPassword;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvConfirmChange = tvConfirmChange;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the view is added afterwards with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.et_changePasswordCode;
      // The generic lookup casts its result to the declared type, so a view with this id that is
      // not an AppCompatEditText fails with ClassCastException rather than the missing-view
      // message.
      AppCompatEditText etChangePasswordCode = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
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

      // All six views were found at this point. For example, a layout lacking only tv_getCode gets
      // through five lookups and breaks on the last instead of reaching here.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, etChangePasswordCode,
          etPassword, titleBar, tvAccount, tvConfirmChange, tvGetCode);
    }
    // Turns the int id into its readable name, for example
    // "com.tellerex.skyworthsound:id/et_password", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
