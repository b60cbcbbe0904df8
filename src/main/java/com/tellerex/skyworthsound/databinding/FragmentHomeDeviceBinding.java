/*
 * Binds the device home layout, resolving twelve required child views of five declared types under
 * a LinearLayout root. inflate always ends in bind, which checks each id in declaration order and
 * constructs the instance only after every lookup succeeds; any miss throws with the resource
 * name. The fields are public and final, so callers read them directly and never see null.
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
import com.tellerex.skyworthsound.widget.LeftRightVolumeSeekBar;

public final class FragmentHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three hbv fields and the three ll fields share suffixes (currency, noiseReduction,
   * strongNoiseReduction). They are separate views, each found by its own id, and nothing here
   * links a pair.
   */
  @NonNull
  public final HarmonyOSBoldView hbvCurrency;

  @NonNull
  public final HarmonyOSBoldView hbvNoiseReduction;

  @NonNull
  public final HarmonyOSBoldView hbvStrongNoiseReduction;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final LeftRightVolumeSeekBar leftRightSeekBar;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llNoiseReduction;

  @NonNull
  public final LinearLayout llStrongNoiseReduction;

  @NonNull
  public final HarmonyOSBoldView tvDeviceBrand;

  @NonNull
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvDeviceType;

  private FragmentHomeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull HarmonyOSBoldView hbvCurrency, @NonNull HarmonyOSBoldView hbvNoiseReduction,
      @NonNull HarmonyOSBoldView hbvStrongNoiseReduction, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivTencentLogo, @NonNull LeftRightVolumeSeekBar leftRightSeekBar,
      @NonNull LinearLayout llCurrency, @NonNull LinearLayout llNoiseReduction,
      @NonNull LinearLayout llStrongNoiseReduction, @NonNull HarmonyOSBoldView tvDeviceBrand,
      @NonNull TextView tvDeviceSetting, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.hbvCurrency = hbvCurrency;
    this.hbvNoiseReduction = hbvNoiseReduction;
    this.hbvStrongNoiseReduction = hbvStrongNoiseReduction;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivTencentLogo = ivTencentLogo;
    this.leftRightSeekBar = leftRightSeekBar;
    this.llCurrency = llCurrency;
    this.llNoiseReduction = llNoiseReduction;
    this.llStrongNoiseReduction = llStrongNoiseReduction;
    this.tvDeviceBrand = tvDeviceBrand;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false even when a parent is given, so the parent only informs layout
    // params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks stop at the first miss: with both hbv_noiseReduction and tv_deviceType absent,
    // only hbv_noiseReduction is reported, and fixing it can surface the next.
    missingId: {
      id = R.id.hbv_currency;
      HarmonyOSBoldView hbvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (hbvCurrency == null) {
        break missingId;
      }

      id = R.id.hbv_noiseReduction;
      HarmonyOSBoldView hbvNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (hbvNoiseReduction == null) {
        break missingId;
      }

      id = R.id.hbv_strongNoiseReduction;
      HarmonyOSBoldView hbvStrongNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (hbvStrongNoiseReduction == null) {
        break missingId;
      }

      id = R.id.iv_deviceLogo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      // The generic lookup takes its return type from this declaration. A view with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      id = R.id.leftRightSeekBar;
      LeftRightVolumeSeekBar leftRightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (leftRightSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.ll_noiseReduction;
      LinearLayout llNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (llNoiseReduction == null) {
        break missingId;
      }

      id = R.id.ll_strongNoiseReduction;
      LinearLayout llStrongNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (llStrongNoiseReduction == null) {
        break missingId;
      }

      // tv_deviceBrand is declared with the same custom type as the hbv views, while
      // tv_deviceSetting and tv_deviceType are plain TextViews. Changing a view's class in the
      // layout means changing its declared type here.
      id = R.id.tv_deviceBrand;
      HarmonyOSBoldView tvDeviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBrand == null) {
        break missingId;
      }

      id = R.id.tv_deviceSetting;
      TextView tvDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_deviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // Arguments must follow constructor parameter order. Several share a type, so swapping two
      // of the same type would still compile but bind the wrong view.
      return new FragmentHomeDeviceBinding((LinearLayout) rootView, hbvCurrency, hbvNoiseReduction,
          hbvStrongNoiseReduction, ivDeviceLogo, ivTencentLogo, leftRightSeekBar, llCurrency,
          llNoiseReduction, llStrongNoiseReduction, tvDeviceBrand, tvDeviceSetting, tvDeviceType);
    }
    // Turns the integer id back into a name such as com.tellerex.skyworthsound:id/ll_currency for
    // the message; this runs only after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
