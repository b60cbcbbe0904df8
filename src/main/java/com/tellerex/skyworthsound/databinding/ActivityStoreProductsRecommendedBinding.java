/*
 * Binds the recommended-products store layout: a RelativeLayout root with an rlBack container,
 * tvBrand as a HarmonyOSBoldView, tvDeviceType as a HarmonyOSMediumView, a plain TextView and a
 * LollipopFixedWebView. Inflate produces the tree and passes it to bind. Bind looks up the five
 * children in declaration order and builds the binding only if every one is present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui.web.LollipopFixedWebView;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityStoreProductsRecommendedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final HarmonyOSBoldView tvBrand;

  @NonNull
  public final HarmonyOSMediumView tvDeviceType;

  @NonNull
  public final TextView tvProductConsultation;

  @NonNull
  public final LollipopFixedWebView wvWebView;

  /**
   * Fields are set once here from views that bind has already null-checked, so none of them
   * changes or is null afterwards.
   */
  private ActivityStoreProductsRecommendedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull HarmonyOSBoldView tvBrand,
      @NonNull HarmonyOSMediumView tvDeviceType, @NonNull TextView tvProductConsultation,
      @NonNull LollipopFixedWebView wvWebView) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.tvBrand = tvBrand;
    this.tvDeviceType = tvDeviceType;
    this.tvProductConsultation = tvProductConsultation;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreProductsRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreProductsRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it provide layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_store_products_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreProductsRecommendedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // rl_back is the same id that ActivityStoreBinding requires; each binding searches only
      // under its own root, so the two lookups never see each other's view.
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      HarmonyOSBoldView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_deviceType;
      HarmonyOSMediumView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_productConsultation;
      TextView tvProductConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvProductConsultation == null) {
        break missingId;
      }

      // The web view is checked last, so a layout missing both tv_brand and wv_webView reports
      // tv_brand.
      id = R.id.wv_webView;
      LollipopFixedWebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of activity_store_products_recommended,
      // or it throws ClassCastException.
      return new ActivityStoreProductsRecommendedBinding((RelativeLayout) rootView, rlBack, tvBrand,
          tvDeviceType, tvProductConsultation, wvWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
