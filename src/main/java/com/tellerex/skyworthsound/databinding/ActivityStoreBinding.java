/*
 * Binds the store detail layout, whose root is a RelativeLayout, and exposes twenty-one child
 * views as public final fields: a Banner, five LinearLayout sections, a back RelativeLayout, four
 * RecyclerView lists and ten text views. Six of the text views are HarmonyOSMediumView or
 * HarmonyOSBoldView. Inflate builds the view tree and passes its root to bind. Bind looks up each
 * child by id in a fixed order. It either builds the binding from all of them or throws a
 * NullPointerException naming the first id not found.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;
import com.youth.banner.Banner;

public final class ActivityStoreBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the inflated root to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llAlbumLayout;

  @NonNull
  public final LinearLayout llDistanceLayout;

  @NonNull
  public final LinearLayout llMoreLayout;

  @NonNull
  public final LinearLayout llNavigationLayout;

  @NonNull
  public final LinearLayout llPhoneLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvEquipmentProductList;

  @NonNull
  public final RecyclerView rvFittingTechnicianList;

  @NonNull
  public final RecyclerView rvServicesList;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final HarmonyOSMediumView tvAudiologist;

  @NonNull
  public final TextView tvBusinessStatus;

  @NonNull
  public final TextView tvBusinessTime;

  @NonNull
  public final HarmonyOSMediumView tvDistance;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final HarmonyOSMediumView tvStoreEquipment;

  @NonNull
  public final HarmonyOSMediumView tvStoreFittingTechnician;

  @NonNull
  public final HarmonyOSBoldView tvStoreName;

  @NonNull
  public final HarmonyOSMediumView tvStoreProduct;

  /**
   * Takes every view already resolved by bind. The argument order must match the call in bind,
   * because many parameters share a type and a swap would still compile.
   */
  private ActivityStoreBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llAlbumLayout, @NonNull LinearLayout llDistanceLayout,
      @NonNull LinearLayout llMoreLayout, @NonNull LinearLayout llNavigationLayout,
      @NonNull LinearLayout llPhoneLayout, @NonNull RelativeLayout rlBack,
      @NonNull RecyclerView rvEquipmentProductList,
      @NonNull RecyclerView rvFittingTechnicianList, @NonNull RecyclerView rvServicesList,
      @NonNull RecyclerView rvTagList, @NonNull TextView tvAddress,
      @NonNull HarmonyOSMediumView tvAudiologist, @NonNull TextView tvBusinessStatus,
      @NonNull TextView tvBusinessTime, @NonNull HarmonyOSMediumView tvDistance,
      @NonNull TextView tvRecommend, @NonNull HarmonyOSMediumView tvStoreEquipment,
      @NonNull HarmonyOSMediumView tvStoreFittingTechnician,
      @NonNull HarmonyOSBoldView tvStoreName, @NonNull HarmonyOSMediumView tvStoreProduct) {
    this.rootView = rootView;
    this.banner = banner;
    this.llAlbumLayout = llAlbumLayout;
    this.llDistanceLayout = llDistanceLayout;
    this.llMoreLayout = llMoreLayout;
    this.llNavigationLayout = llNavigationLayout;
    this.llPhoneLayout = llPhoneLayout;
    this.rlBack = rlBack;
    this.rvEquipmentProductList = rvEquipmentProductList;
    this.rvFittingTechnicianList = rvFittingTechnicianList;
    this.rvServicesList = rvServicesList;
    this.rvTagList = rvTagList;
    this.tvAddress = tvAddress;
    this.tvAudiologist = tvAudiologist;
    this.tvBusinessStatus = tvBusinessStatus;
    this.tvBusinessTime = tvBusinessTime;
    this.tvDistance = tvDistance;
    this.tvRecommend = tvRecommend;
    this.tvStoreEquipment = tvStoreEquipment;
    this.tvStoreFittingTechnician = tvStoreFittingTechnician;
    this.tvStoreName = tvStoreName;
    this.tvStoreProduct = tvStoreProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // while this method decides on attaching; with attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Each step reassigns id before its lookup, so on a break id names the view that failed, and
    // the views after it are never searched.
    missingId: {
      // findChildViewById returns null when no view under rootView has the id; a view of another
      // class would instead fail the cast into the typed local.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_albumLayout;
      LinearLayout llAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumLayout == null) {
        break missingId;
      }

      id = R.id.ll_distanceLayout;
      LinearLayout llDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceLayout == null) {
        break missingId;
      }

      id = R.id.ll_moreLayout;
      LinearLayout llMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_navigationLayout;
      LinearLayout llNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationLayout == null) {
        break missingId;
      }

      id = R.id.ll_phoneLayout;
      LinearLayout llPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneLayout == null) {
        break missingId;
      }

      // rl_back is also required by ActivityStoreProductsRecommendedBinding; each binding searches
      // only under its own root.
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      // All four lists are required; only each view's presence is checked, not its adapter or
      // contents.
      id = R.id.rv_equipmentProductList;
      RecyclerView rvEquipmentProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvEquipmentProductList == null) {
        break missingId;
      }

      id = R.id.rv_fittingTechnicianList;
      RecyclerView rvFittingTechnicianList = ViewBindings.findChildViewById(rootView, id);
      if (rvFittingTechnicianList == null) {
        break missingId;
      }

      id = R.id.rv_servicesList;
      RecyclerView rvServicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvServicesList == null) {
        break missingId;
      }

      id = R.id.rv_tagList;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      // Among the ten text views, tvAudiologist, tvDistance, tvStoreEquipment,
      // tvStoreFittingTechnician and tvStoreProduct resolve as HarmonyOSMediumView and tvStoreName
      // as HarmonyOSBoldView, so the layout must declare those classes or subclasses of them.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_audiologist;
      HarmonyOSMediumView tvAudiologist = ViewBindings.findChildViewById(rootView, id);
      if (tvAudiologist == null) {
        break missingId;
      }

      id = R.id.tv_businessStatus;
      TextView tvBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_businessTime;
      TextView tvBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      HarmonyOSMediumView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_storeEquipment;
      HarmonyOSMediumView tvStoreEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreEquipment == null) {
        break missingId;
      }

      id = R.id.tv_storeFittingTechnician;
      HarmonyOSMediumView tvStoreFittingTechnician = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreFittingTechnician == null) {
        break missingId;
      }

      id = R.id.tv_storeName;
      HarmonyOSBoldView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_storeProduct;
      HarmonyOSMediumView tvStoreProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProduct == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityStoreBinding((RelativeLayout) rootView, banner, llAlbumLayout,
          llDistanceLayout, llMoreLayout, llNavigationLayout, llPhoneLayout, rlBack,
          rvEquipmentProductList, rvFittingTechnicianList, rvServicesList, rvTagList, tvAddress,
          tvAudiologist, tvBusinessStatus, tvBusinessTime, tvDistance, tvRecommend,
          tvStoreEquipment, tvStoreFittingTechnician, tvStoreName, tvStoreProduct);
    }
    // getResourceName turns the numeric id into package:id/name form, so a missing tv_storeName
    // gives a message ending in id/tv_storeName; it throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
