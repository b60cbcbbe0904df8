/*
 * Binds the views of the view_device layout to typed fields: a LinearLayout root plus twelve
 * descendants, including text views, images, nested layouts and a VerticalProgressBar. Each
 * inflate overload inflates the layout and passes the root to bind. bind looks up every descendant
 * by a fixed id in field order and calls the private constructor only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.VerticalProgressBar;

/**
 * Only bind creates instances, so all twelve view fields are non-null and fixed once the binding
 * exists.
 */
public final class ViewDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HarmonyOSBoldView hbConnect;

  @NonNull
  public final HarmonyOSBoldView hbEar;

  @NonNull
  public final HarmonyOSBoldView hbL;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llBattery;

  /**
   * Typed as the app's own VerticalProgressBar, so the view under progress_bar_view must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalProgressBar progressBarView;

  @NonNull
  public final RelativeLayout rlBatteryLayout;

  @NonNull
  public final RelativeLayout rlBatteryText;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final HarmonyOSBoldView tv22;

  @NonNull
  public final HarmonyOSBoldView valueTextView;

  /**
   * Arguments are positional in the order bind passes them. Several neighbours are
   * HarmonyOSBoldView or RelativeLayout, so a swap would compile and bind the wrong views.
   */
  private ViewDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull HarmonyOSBoldView hbConnect, @NonNull HarmonyOSBoldView hbEar,
      @NonNull HarmonyOSBoldView hbL, @NonNull ImageView ivConnect, @NonNull ImageView ivTop,
      @NonNull LinearLayout llBattery, @NonNull VerticalProgressBar progressBarView,
      @NonNull RelativeLayout rlBatteryLayout, @NonNull RelativeLayout rlBatteryText,
      @NonNull RelativeLayout rlConnect, @NonNull HarmonyOSBoldView tv22,
      @NonNull HarmonyOSBoldView valueTextView) {
    this.rootView = rootView;
    this.hbConnect = hbConnect;
    this.hbEar = hbEar;
    this.hbL = hbL;
    this.ivConnect = ivConnect;
    this.ivTop = ivTop;
    this.llBattery = llBattery;
    this.progressBarView = progressBarView;
    this.rlBatteryLayout = rlBatteryLayout;
    this.rlBatteryText = rlBatteryText;
    this.rlConnect = rlConnect;
    this.tv22 = tv22;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ViewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment is done by the addView below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break from this block skips construction and reaches the throw, with id holding the lookup
    // that failed. For example, if iv_top is missing, the first four lookups succeed and the
    // exception names iv_top.
    missingId: {
      id = R.id.hb_connect;
      HarmonyOSBoldView hbConnect = ViewBindings.findChildViewById(rootView, id);
      if (hbConnect == null) {
        break missingId;
      }

      id = R.id.hb_ear;
      HarmonyOSBoldView hbEar = ViewBindings.findChildViewById(rootView, id);
      if (hbEar == null) {
        break missingId;
      }

      id = R.id.hb_l;
      HarmonyOSBoldView hbL = ViewBindings.findChildViewById(rootView, id);
      if (hbL == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      VerticalProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling, rl_batteryLayout, while the field is
      // rlBatteryLayout. Renaming the id in the layout means updating this reference.
      id = R.id.rl_batteryLayout;
      RelativeLayout rlBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryLayout == null) {
        break missingId;
      }

      id = R.id.rl_battery_text;
      RelativeLayout rlBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryText == null) {
        break missingId;
      }

      id = R.id.rl_connect;
      RelativeLayout rlConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlConnect == null) {
        break missingId;
      }

      id = R.id.tv22;
      HarmonyOSBoldView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      HarmonyOSBoldView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ViewDeviceBinding((LinearLayout) rootView, hbConnect, hbEar, hbL, ivConnect,
          ivTop, llBattery, progressBarView, rlBatteryLayout, rlBatteryText, rlConnect, tv22,
          valueTextView);
    }
    // Converts the failing id to its full resource name, so the message ends in something like
    // id/value_text_view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
