/*
 * Binds the device_item layout: a RelativeLayout root with deviceHook, rlBg and tvModename. Both
 * inflate overloads inflate that layout and end in bind. bind searches for device_hook, rl_bg and
 * tv_modename in that order, and either returns a binding holding all three or throws naming the
 * first id it could not find.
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

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceHook;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final HarmonyOSBoldView tvModename;

  /**
   * Private and reached only from bind, so the three public fields are always non-null.
   */
  private DeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceHook,
      @NonNull RelativeLayout rlBg, @NonNull HarmonyOSBoldView tvModename) {
    this.rootView = rootView;
    this.deviceHook = deviceHook;
    this.rlBg = rlBg;
    this.tvModename = tvModename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root are not resolved until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching depends only on the flag below. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.device_hook;
      ImageView deviceHook = ViewBindings.findChildViewById(rootView, id);
      if (deviceHook == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_modename;
      HarmonyOSBoldView tvModename = ViewBindings.findChildViewById(rootView, id);
      if (tvModename == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookups; a root of another type throws
      // ClassCastException once all three children have been found.
      return new DeviceItemBinding((RelativeLayout) rootView, deviceHook, rlBg, tvModename);
    }
    // If device_hook is missing, id is still R.id.device_hook and the other two ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
