/*
 * Maps the activity_sms_verification layout, whose root is a LinearLayout, to final fields for a
 * code input, a title bar and three text views. Views are reached only through an instance made by
 * bind, either directly or via inflate. bind makes one only after each of the five lookups
 * succeeds; otherwise it throws a NullPointerException naming the missing id.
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

public final class ActivitySmsVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Only bind calls this, after all five views were found, so none of the fields is ever null.
   */
  private ActivitySmsVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etVerificationCode, @NonNull TitleBar titleBar,
      @NonNull TextView tvAccount, @NonNull TextView tvConfirmChange, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etVerificationCode = etVerificationCode;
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
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by hand below instead of by inflate, so root is always the
    // layout's root and not the parent view.
    View root = inflater.inflate(R.layout.activity_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.et_verificationCode;
      // A view with this id of a type other than AppCompatEditText fails with ClassCastException
      // on this assignment, not with the missing-view message.
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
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

      // If, for example, only tv_account were absent, the first two lookups would succeed. Control
      // would then leave the block with id set to R.id.tv_account and never reach this line.
      return new ActivitySmsVerificationBinding((LinearLayout) rootView, etVerificationCode,
          titleBar, tvAccount, tvConfirmChange, tvGetCode);
    }
    // Reports the id in package:id/name form, for example
    // "com.tellerex.skyworthsound:id/tv_getCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
