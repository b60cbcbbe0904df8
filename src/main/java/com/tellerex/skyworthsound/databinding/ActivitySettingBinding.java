/*
 * Gives typed access to the views of the activity_setting layout: three LinearLayout rows, a title
 * bar and two text views under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind searches for each view by id, in the order the fields are declared, before building
 * the object. A missing view stops the search and ends in a NullPointerException naming its id.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llModifyPassword;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeleteAccount, @NonNull LinearLayout llModifyPassword,
      @NonNull LinearLayout llModifyPhone, @NonNull TitleBar titleBar, @NonNull TextView tvLogout,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llDeleteAccount = llDeleteAccount;
    this.llModifyPassword = llModifyPassword;
    this.llModifyPhone = llModifyPhone;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree that is shown only once the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's layout parameters while
    // leaving attaching to the check below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.ll_deleteAccount;
      // The lookups run top to bottom, so when several views are missing the exception names only
      // the first. For example, with ll_modifyPhone and tv_logout both absent, id ends as
      // R.id.ll_modifyPhone.
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_modifyPassword;
      LinearLayout llModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPassword == null) {
        break missingId;
      }

      id = R.id.ll_modifyPhone;
      LinearLayout llModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPhone == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // though every child was found.
      return new ActivitySettingBinding((LinearLayout) rootView, llDeleteAccount, llModifyPassword,
          llModifyPhone, titleBar, tvLogout, tvPhone);
    }
    // The id left in the variable is the one that failed, for example
    // "com.tellerex.skyworthsound:id/tv_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
