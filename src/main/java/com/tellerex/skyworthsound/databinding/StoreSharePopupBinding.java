/*
 * Binds the store_share_popup layout to two LinearLayout children, llCircle and llWechat, under a
 * LinearLayoutCompat root. Both inflate methods pass the new tree to bind, which finds each child
 * by id and throws a NullPointerException that names the first id missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class StoreSharePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llWechat;

  private StoreSharePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llCircle, @NonNull LinearLayout llWechat) {
    this.rootView = rootView;
    this.llCircle = llCircle;
    this.llWechat = llWechat;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent to take layout params from and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; only the addView below attaches it, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.store_share_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSharePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ll_circle;
      // The lookup result is assigned as a LinearLayout, so the view with id ll_circle must be a
      // LinearLayout or one of its subclasses.
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // Once both children are found, the root is cast to LinearLayoutCompat, which the layout's
      // top element must be.
      return new StoreSharePopupBinding((LinearLayoutCompat) rootView, llCircle, llWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
