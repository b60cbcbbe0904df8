/*
 * Gives typed access to the four children of the device list item tree, whose root is a
 * LinearLayout. inflate builds the tree and forwards its root to bind. bind finds ivRssi,
 * tvDeviceMac, tvDeviceName and tvDevicesn in that order and only then calls the private
 * constructor, so no instance ever holds a null child.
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
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterCyralixDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRssi;

  /**
   * tvDeviceMac and tvDevicesn are HarmonyOSMediumView, while tvDeviceName is HarmonyOSBoldView.
   * Each must match the class in the layout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HarmonyOSMediumView tvDeviceMac;

  @NonNull
  public final HarmonyOSBoldView tvDeviceName;

  @NonNull
  public final HarmonyOSMediumView tvDevicesn;

  private AdapterCyralixDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRssi,
      @NonNull HarmonyOSMediumView tvDeviceMac, @NonNull HarmonyOSBoldView tvDeviceName,
      @NonNull HarmonyOSMediumView tvDevicesn) {
    this.rootView = rootView;
    this.ivRssi = ivRssi;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicesn = tvDevicesn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCyralixDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCyralixDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and always false for attaching, then adds the root
    // itself when attachToParent is true. A null parent combined with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_cyralix_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCyralixDeviceListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both iv_rssi and tv_devicesn absent, the
      // break comes right after this first lookup, and id stays R.id.iv_rssi.
      id = R.id.iv_rssi;
      ImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.tv_deviceMac;
      HarmonyOSMediumView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      HarmonyOSBoldView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_devicesn;
      HarmonyOSMediumView tvDevicesn = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesn == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another class, even
      // though all children were found.
      return new AdapterCyralixDeviceListBinding((LinearLayout) rootView, ivRssi, tvDeviceMac,
          tvDeviceName, tvDevicesn);
    }
    // getResourceName turns the id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
