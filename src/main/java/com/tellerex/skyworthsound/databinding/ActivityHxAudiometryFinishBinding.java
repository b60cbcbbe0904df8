/*
 * Wraps the views of the audiometry finish layout so callers reach them through typed fields
 * instead of repeated id lookups. An instance comes from either static inflate method or from bind
 * on an already inflated view. Both inflate paths end in bind, which resolves each required child
 * once and passes them to the private constructor.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.tellerex.skyworthsound.R;

public final class ActivityHxAudiometryFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final AVLoadingIndicatorView loading;

  private ActivityHxAudiometryFinishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTencentLogo, @NonNull AVLoadingIndicatorView loading) {
    this.rootView = rootView;
    this.ivTencentLogo = ivTencentLogo;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxAudiometryFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxAudiometryFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards; parent must be non-null whenever
    // attachToParent is true, since it is then dereferenced.
    View root = inflater.inflate(R.layout.activity_hx_audiometry_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHxAudiometryFinishBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityHxAudiometryFinishBinding((LinearLayout) rootView, ivTencentLogo,
          loading);
    }
    // getResourceName turns the numeric id into a readable name, so the message names the missing
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
