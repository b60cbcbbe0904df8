/*
 * Gives typed access to the twelve views of the activity_password_login layout. These include a
 * check box, two text inputs, four images, a RelativeLayout container, a title bar and three text
 * views. The inflate overloads inflate the layout and pass its root to bind. bind resolves each
 * view by id in field order and either builds the binding or throws naming the first id that is
 * absent. The binding holds references only; any listeners or state on these views belong to
 * whatever code uses it.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Implementing ViewBinding lets code that works with any binding reach the root view through
 * getRoot.
 */
public final class ActivityPasswordLoginBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached through getRoot. Its runtime type must be
   * LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ImageView ivWechat;

  /**
   * This container is looked up by id like the other views. Its XML element must be a
   * RelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlCodeOrPasswordLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so instances come only from bind, which calls it only after all twelve lookups have
   * returned non-null views.
   */
  private ActivityPasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatEditText etPassword,
      @NonNull ImageView ivClearAccount, @NonNull ImageView ivQq,
      @NonNull ImageView ivShowPassword, @NonNull ImageView ivWechat,
      @NonNull RelativeLayout rlCodeOrPasswordLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvLogin, @NonNull TextView tvLoginType, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivClearAccount = ivClearAccount;
    this.ivQq = ivQq;
    this.ivShowPassword = ivShowPassword;
    this.ivWechat = ivWechat;
    this.rlCodeOrPasswordLayout = rlCodeOrPasswordLayout;
    this.titleBar = titleBar;
    this.tvLogin = tvLogin;
    this.tvLoginType = tvLoginType;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given here, so the root's layout_ attributes are not resolved against a container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size layout parameters
    // for it while returning this layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_password_login, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id behind.
    int id;
    // Breaking out of this block skips the return and leads to the throw. Lookups stop at the
    // first gap. For example, with et_password absent, the check box and account field are found,
    // then id is left at R.id.et_password.
    missingId: {
      id = R.id.cb_check;
      // findChildViewById searches only below rootView, so these ids must belong to descendants of
      // the root and not to the root itself.
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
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

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_showPassword;
      ImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.rl_codeOrPasswordLayout;
      RelativeLayout rlCodeOrPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCodeOrPasswordLayout == null) {
        break missingId;
      }

      // This layout uses the id titleBar, which must match the XML for the lookup to succeed.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_loginType;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was handed a different root
      // type, even after every child was found.
      return new ActivityPasswordLoginBinding((LinearLayout) rootView, cbCheck, etAccount,
          etPassword, ivClearAccount, ivQq, ivShowPassword, ivWechat, rlCodeOrPasswordLayout,
          titleBar, tvLogin, tvLoginType, tvPrivacy);
    }
    // getResourceName turns the saved id into a readable name for the message. The error is raised
    // as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
