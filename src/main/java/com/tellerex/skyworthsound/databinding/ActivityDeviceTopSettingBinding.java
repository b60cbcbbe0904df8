/*
 * Binds the activity_device_top_setting layout. inflate builds the view tree, bind resolves seven
 * child views by id (including a TitleBar), and the private constructor keeps them in public final
 * fields. Lookup stops at the first absent view and throws a NullPointerException naming its
 * resource, and the root is cast to LinearLayout.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

@SuppressWarnings("unused")
public final class ActivityDeviceTopSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGainAdjustment;

  @NonNull
  public final LinearLayout llLightSensing;

  @NonNull
  public final LinearLayout llTransientNoiseCancellation;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGainAdjustment;

  @NonNull
  public final TextView tvLightSensing;

  @NonNull
  public final TextView tvTransientNoiseCancellation;

  /**
   * Private, so instances exist only through bind. Arguments are positional, and the three
   * LinearLayouts and three TextViews share types, so swapped arguments still compile.
   */
  private ActivityDeviceTopSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGainAdjustment, @NonNull LinearLayout llLightSensing,
      @NonNull LinearLayout llTransientNoiseCancellation, @NonNull TitleBar titleBar,
      @NonNull TextView tvGainAdjustment, @NonNull TextView tvLightSensing,
      @NonNull TextView tvTransientNoiseCancellation) {
    this.rootView = rootView;
    this.llGainAdjustment = llGainAdjustment;
    this.llLightSensing = llLightSensing;
    this.llTransientNoiseCancellation = llTransientNoiseCancellation;
    this.titleBar = titleBar;
    this.tvGainAdjustment = tvGainAdjustment;
    this.tvLightSensing = tvLightSensing;
    this.tvTransientNoiseCancellation = tvTransientNoiseCancellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than parent. Attaching
    // happens through addView below, which dereferences parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_top_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTopSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported.
    int id;
    // A break from any check skips the return and lands on the throw, with id holding the failed
    // lookup. Checks run in alphabetical field order, so if ll_lightSensing and titleBar are both
    // absent, ll_lightSensing is reported.
    missingId: {
      id = R.id.ll_gainAdjustment;
      LinearLayout llGainAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (llGainAdjustment == null) {
        break missingId;
      }

      id = R.id.ll_lightSensing;
      LinearLayout llLightSensing = ViewBindings.findChildViewById(rootView, id);
      if (llLightSensing == null) {
        break missingId;
      }

      id = R.id.ll_transientNoiseCancellation;
      LinearLayout llTransientNoiseCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llTransientNoiseCancellation == null) {
        break missingId;
      }

      // A view with the id titleBar that is not a TitleBar fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gainAdjustment;
      TextView tvGainAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (tvGainAdjustment == null) {
        break missingId;
      }

      id = R.id.tv_lightSensing;
      TextView tvLightSensing = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensing == null) {
        break missingId;
      }

      id = R.id.tv_transientNoiseCancellation;
      TextView tvTransientNoiseCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvTransientNoiseCancellation == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityDeviceTopSettingBinding((LinearLayout) rootView, llGainAdjustment,
          llLightSensing, llTransientNoiseCancellation, titleBar, tvGainAdjustment,
          tvLightSensing, tvTransientNoiseCancellation);
    }
    // Converts the failed id to its package:type/entry name, so a missing tv_gainAdjustment gives
    // a message ending in id/tv_gainAdjustment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
