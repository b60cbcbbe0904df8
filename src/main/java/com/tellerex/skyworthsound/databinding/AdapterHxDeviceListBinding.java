/*
 * Binds an adapter_hx_device_list row to final fields: an RSSI ImageView, a connect TextView, and
 * MAC and name text views inside a LinearLayout root. inflate creates the view tree and calls
 * bind, which resolves the four children by id. Any missing child ends in a NullPointerException
 * naming it, so callers never get a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterHxDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRssi;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final HarmonyOSMediumView tvDeviceMac;

  @NonNull
  public final HarmonyOSBoldView tvDeviceName;

  private AdapterHxDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRssi,
      @NonNull TextView tvConnect, @NonNull HarmonyOSMediumView tvDeviceMac,
      @NonNull HarmonyOSBoldView tvDeviceName) {
    this.rootView = rootView;
    this.ivRssi = ivRssi;
    this.tvConnect = tvConnect;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHxDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHxDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only influences layout params, and addView attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_hx_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHxDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go iv_rssi, tv_connect, tv_deviceMac, tv_deviceName. id is overwritten before each
    // one, so if, say, tv_deviceMac is missing, the break leaves id at R.id.tv_deviceMac and
    // tv_deviceName is not searched.
    missingId: {
      id = R.id.iv_rssi;
      ImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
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

      // All four children were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new AdapterHxDeviceListBinding((LinearLayout) rootView, ivRssi, tvConnect, tvDeviceMac,
          tvDeviceName);
    }
    // Builds the message from the full resource name of the failing id, e.g.
    // package:id/tv_deviceMac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
