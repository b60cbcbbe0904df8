/*
 * Binds the device_item2 layout: a RelativeLayout root with eleven named children, including a
 * plain View, three HarmonyOSBoldViews, an ImageView, two RelativeLayouts and four TextViews.
 * Callers get these as final typed fields after one bind pass. inflate builds the tree and
 * optionally attaches it, then delegates to bind. bind looks up each id in a fixed order and
 * throws on the first one that is absent, so every child must be present. A single missing child
 * makes the whole binding fail, not just its field.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class DeviceItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under the id ItemDecoration, and callers
   * get no more specific type here.
   */
  @NonNull
  public final View ItemDecoration;

  @NonNull
  public final HarmonyOSBoldView hbL;

  @NonNull
  public final HarmonyOSBoldView hbR;

  @NonNull
  public final ImageView ivDeviceMode;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDelect;

  @NonNull
  public final HarmonyOSBoldView tvModename;

  /**
   * Only bind calls this, after all eleven lookups returned non-null views. The arguments follow
   * the order of the lookups in bind.
   */
  private DeviceItem2Binding(@NonNull RelativeLayout rootView, @NonNull View ItemDecoration,
      @NonNull HarmonyOSBoldView hbL, @NonNull HarmonyOSBoldView hbR,
      @NonNull ImageView ivDeviceMode, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvBatteryL, @NonNull TextView tvBatteryR, @NonNull TextView tvConnect,
      @NonNull TextView tvDelect, @NonNull HarmonyOSBoldView tvModename) {
    this.rootView = rootView;
    this.ItemDecoration = ItemDecoration;
    this.hbL = hbL;
    this.hbR = hbR;
    this.ivDeviceMode = ivDeviceMode;
    this.rl1 = rl1;
    this.rlBg = rlBg;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvConnect = tvConnect;
    this.tvDelect = tvDelect;
    this.tvModename = tvModename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, so a caller adding the
    // root to a list container later may see sizes differ from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, with attach set to false, and addView does any
    // attaching. parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.device_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItem2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first failure. Views found before it are
      // discarded with the local variables.
      id = R.id.ItemDecoration;
      View ItemDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ItemDecoration == null) {
        break missingId;
      }

      id = R.id.hb_l;
      HarmonyOSBoldView hbL = ViewBindings.findChildViewById(rootView, id);
      if (hbL == null) {
        break missingId;
      }

      id = R.id.hb_r;
      HarmonyOSBoldView hbR = ViewBindings.findChildViewById(rootView, id);
      if (hbR == null) {
        break missingId;
      }

      id = R.id.iv_device_mode;
      ImageView ivDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMode == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_battery_l;
      TextView tvBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryL == null) {
        break missingId;
      }

      id = R.id.tv_battery_r;
      TextView tvBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryR == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_delect;
      TextView tvDelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDelect == null) {
        break missingId;
      }

      id = R.id.tv_modename;
      HarmonyOSBoldView tvModename = ViewBindings.findChildViewById(rootView, id);
      if (tvModename == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root that is not a
      // RelativeLayout then throws ClassCastException rather than the missing-view exception.
      return new DeviceItem2Binding((RelativeLayout) rootView, ItemDecoration, hbL, hbR,
          ivDeviceMode, rl1, rlBg, tvBatteryL, tvBatteryR, tvConnect, tvDelect, tvModename);
    }
    // For example, if only tv_battery_r is missing, the seven views before it are found, id is
    // left at R.id.tv_battery_r, and the message ends with a name of the form
    // package:id/tv_battery_r.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
