/*
 * Binds the view_power_left_bar layout to three typed fields: a VerticalProgressBar, a
 * RelativeLayout and a value view. inflate inflates the layout and passes its root to bind. bind
 * looks each child up by id and throws, naming the first one absent; otherwise it builds the
 * binding through the private constructor. The fields are final, so one binding serves one root.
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

public final class ViewPowerLeftBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalProgressBar progressBarView;

  @NonNull
  public final RelativeLayout rlBatteryLayout;

  @NonNull
  public final HarmonyOSBoldView valueTextView;

  private ViewPowerLeftBarBinding(@NonNull LinearLayout rootView,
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
  public static ViewPowerLeftBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPowerLeftBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params; the add happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_power_left_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPowerLeftBarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    // Lookup order is progress_bar_view, rl_batteryLayout, value_text_view; id keeps the one whose
    // lookup failed, so a root lacking only value_text_view reports that name.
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

      // The root must be a LinearLayout, and this cast runs only after all three children have
      // been found.
      return new ViewPowerLeftBarBinding((LinearLayout) rootView, progressBarView, rlBatteryLayout,
          valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
