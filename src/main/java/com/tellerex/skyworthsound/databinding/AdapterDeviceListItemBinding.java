/*
 * Binds the adapter_device_list_item layout, a LinearLayout root with a device image and a device
 * name view, to typed fields. inflate produces the view tree and hands it to bind. bind looks up
 * iv_deviceImage, then tv_deviceName, and throws a NullPointerException naming the first one
 * missing. getRoot returns the root.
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

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class AdapterDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Declared as HarmonyOSBoldView, so the element with id tv_deviceName must be that class, or the
   * typed lookup fails with ClassCastException.
   */
  @NonNull
  public final HarmonyOSBoldView tvDeviceName;

  /**
   * Private, so only bind creates instances, after both children are found.
   */
  private AdapterDeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull HarmonyOSBoldView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item root is returned rather than parent. Attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeviceListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // If iv_deviceImage is found but tv_deviceName is not, id still holds tv_deviceName, and that
    // name goes into the exception.
    missingId: {
      id = R.id.iv_deviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      HarmonyOSBoldView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new AdapterDeviceListItemBinding((LinearLayout) rootView, ivDeviceImage, tvDeviceName);
    }
    // Maps the failing int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
