/*
 * Binds the view_power_right_bar layout to a VerticalProgressBar, a RelativeLayout and a value
 * view, found by id under a LinearLayout root. bind uses the same three R.id constants as the
 * left-bar binding, so either bind accepts any root holding those ids; only the layout that
 * inflate inflates differs. A missing child ends bind with an exception that names it.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.VerticalProgressBar;

public final class ViewPowerRightBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalProgressBar progressBarView;

  @NonNull
  public final RelativeLayout rlBatteryLayout;

  @NonNull
  public final HarmonyOSBoldView valueTextView;

  private ViewPowerRightBarBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalProgressBar progressBarView, @NonNull RelativeLayout rlBatteryLayout,
      @NonNull HarmonyOSBoldView valueTextView) {
    this.rootView = rootView;
    this.progressBarView = progressBarView;
    this.rlBatteryLayout = rlBatteryLayout;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPowerRightBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPowerRightBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets layout params from parent; when attachToParent
    // is true, parent must then be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_power_right_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPowerRightBarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    // id is set before each search, so with rl_batteryLayout absent the break leaves id as
    // R.id.rl_batteryLayout, and value_text_view is never searched.
    missingId: {
      id = R.id.progress_bar_view;
      VerticalProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.rl_batteryLayout;
      RelativeLayout rlBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryLayout == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      HarmonyOSBoldView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last and throws ClassCastException for any other root type.
      return new ViewPowerRightBarBinding((LinearLayout) rootView, progressBarView, rlBatteryLayout,
          valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
