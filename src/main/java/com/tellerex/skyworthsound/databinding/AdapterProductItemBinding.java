/*
 * Binds the adapter_product_item layout, a LinearLayout with an image and four text views in
 * custom bold and medium font widgets, to public fields. The inflate overloads build the tree and
 * delegate to bind. bind resolves the five children in declaration order, stops at the first
 * missing one and throws with its resource name, so a returned binding has every field non-null.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * ViewBinding for product item.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterProductItemBinding implements ViewBinding {
  // Held privately and exposed through getRoot, which returns it typed as LinearLayout.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final HarmonyOSBoldView tvBrand;

  @NonNull
  public final HarmonyOSMediumView tvContent;

  @NonNull
  public final HarmonyOSMediumView tvDetails;

  @NonNull
  public final HarmonyOSMediumView tvDeviceType;

  private AdapterProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull HarmonyOSBoldView tvBrand, @NonNull HarmonyOSMediumView tvContent,
      @NonNull HarmonyOSMediumView tvDetails, @NonNull HarmonyOSMediumView tvDeviceType) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvBrand = tvBrand;
    this.tvContent = tvContent;
    this.tvDetails = tvDetails;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater only uses parent for
    // layout params. The manual addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      // A null result here means the id is absent from the layout, and each check below diverts
      // that case to the error path after the block.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      HarmonyOSBoldView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HarmonyOSMediumView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_details;
      HarmonyOSMediumView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_deviceType;
      HarmonyOSMediumView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        // Last check; reaching the constructor means all five lookups succeeded.
        break missingId;
      }

      return new AdapterProductItemBinding((LinearLayout) rootView, ivImage, tvBrand, tvContent,
          tvDetails, tvDeviceType);
    }
    // Reached only via a break. id is the first of the five that was missing; for example, it is
    // tv_details if the image, brand and content views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
