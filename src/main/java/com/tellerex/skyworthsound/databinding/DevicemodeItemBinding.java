/*
 * Wraps one inflated devicemode_item view tree and exposes its four id'd children as typed final
 * fields. Either inflate overload inflates R.layout.devicemode_item and passes the root to bind,
 * or a caller with an already inflated root calls bind directly. bind looks up every child once
 * and builds the instance, so the fields are fixed from then on.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Viewbinding for
 * <code>devicemode_item</code> layout file.
 * <p>
 * For more information on how to use ViewBindings, visit the
 * <a href="https://developer.android.com/topic/libraries/view-binding">ViewBinding documentation</a>.
 */
public final class DevicemodeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it is given to RelativeLayout, so a root of
   * another type fails with ClassCastException, but only after all four lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final HarmonyOSBoldView tvTail;

  private DevicemodeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceIv,
      @NonNull RelativeLayout rlBg, @NonNull HarmonyOSBoldView tvName,
      @NonNull HarmonyOSBoldView tvTail) {
    this.rootView = rootView;
    this.deviceIv = deviceIv;
    this.rlBg = rlBg;
    this.tvName = tvName;
    this.tvTail = tvTail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicemodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicemodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can supply layout params, but never attaches here. When attachToParent
    // is true the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.devicemode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicemodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it runs, so after a break id still holds the one that failed.
    // With rl_bg and tv_name both absent, the message names rl_bg only.
    missingId: {
      id = R.id.device_iv;
      ImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tail;
      HarmonyOSBoldView tvTail = ViewBindings.findChildViewById(rootView, id);
      if (tvTail == null) {
        break missingId;
      }

      return new DevicemodeItemBinding((RelativeLayout) rootView, deviceIv, rlBg, tvName, tvTail);
    }
    // Turns the failing int id into its full resource name, ending in id/ and the entry name, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
