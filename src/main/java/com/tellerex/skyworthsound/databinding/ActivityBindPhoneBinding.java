/*
 * Typed view references for the phone-binding layout: two edit fields, a clear icon, a title bar
 * and three text views under a LinearLayout root. Callers get a binding either from inflate, which
 * builds the tree, or from bind on a tree they already hold; both end in the same lookup. The
 * binding is immutable, and each public field is non-null once bind returns.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etLoginCode;

  @NonNull
  public final AppCompatEditText etLoginPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneRegion;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etLoginCode, @NonNull AppCompatEditText etLoginPhone,
      @NonNull ImageView ivClearPhone, @NonNull TitleBar titleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvGetCode, @NonNull TextView tvPhoneRegion) {
    this.rootView = rootView;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.ivClearPhone = ivClearPhone;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
    this.tvPhoneRegion = tvPhoneRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done separately so bind
    // receives the layout root, not the parent. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in a fixed order and stop at the first absence. If only tv_phone_region is
    // missing, the six earlier lookups succeed and the message names tv_phone_region.
    missingId: {
      id = R.id.et_loginCode;
      AppCompatEditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_loginPhone;
      AppCompatEditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_clearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      // This layout's bar id is titleBar, a different R.id constant from the title_bar used by the
      // about layout.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_region;
      TextView tvPhoneRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRegion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, etLoginCode, etLoginPhone,
          ivClearPhone, titleBar, tvConfirm, tvGetCode, tvPhoneRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
