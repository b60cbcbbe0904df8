/*
 * Wraps an inflated adapter_help_device_list_item layout, whose LinearLayout root holds a device
 * image, a bind-status TextView and a HarmonyOSBoldView name. The inflate overloads create the
 * views and call bind. bind either finds all three children by id or throws, naming the first
 * missing one.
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

public final class AdapterHelpDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final HarmonyOSBoldView tvDeviceName;

  private AdapterHelpDeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull TextView tvBindStatus,
      @NonNull HarmonyOSBoldView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.tvBindStatus = tvBindStatus;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHelpDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHelpDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; a separate addView attaches the root, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_help_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHelpDeviceListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the throw can report it. If tv_bindStatus is absent,
    // iv_deviceImage succeeds, id becomes R.id.tv_bindStatus, and the break skips tv_deviceName.
    missingId: {
      id = R.id.iv_deviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_bindStatus;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      HarmonyOSBoldView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterHelpDeviceListItemBinding((LinearLayout) rootView, ivDeviceImage,
          tvBindStatus, tvDeviceName);
    }
    // Reached only after a null lookup; the message reads, for example, Missing required view with
    // ID: package:id/tv_bindStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
