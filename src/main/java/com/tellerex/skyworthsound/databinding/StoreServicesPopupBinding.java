/*
 * Binds the store_services_popup layout to an ImageView ivClose, a HarmonyOSMediumView tvContent
 * and a HarmonyOSBoldView tvTitle, under a LinearLayoutCompat root. Either inflate method builds
 * the tree and passes it to bind. bind resolves the three children by id, each cast to its own
 * declared type. A child that is not found makes bind throw a NullPointerException naming its id,
 * and a child of the wrong class makes it throw a ClassCastException.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class StoreServicesPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HarmonyOSMediumView tvContent;

  @NonNull
  public final HarmonyOSBoldView tvTitle;

  private StoreServicesPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivClose, @NonNull HarmonyOSMediumView tvContent,
      @NonNull HarmonyOSBoldView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // The return type narrows the View that ViewBinding declares, so callers get the
    // LinearLayoutCompat without a cast.
    return rootView;
  }

  @NonNull
  public static StoreServicesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreServicesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A true attachToParent is carried out by
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.store_services_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreServicesPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Children are checked in the order ivClose, tvContent, tvTitle, so with both tvContent and
    // tvTitle absent the error names tv_content.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Two different view classes are used here; the lookup by tv_content must find a
      // HarmonyOSMediumView, and the lookup by tv_title must find a HarmonyOSBoldView.
      HarmonyOSMediumView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HarmonyOSBoldView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root assumes the layout's outermost element is a LinearLayoutCompat.
      return new StoreServicesPopupBinding((LinearLayoutCompat) rootView, ivClose, tvContent,
          tvTitle);
    }
    // getResourceName returns "package:type/name", for example
    // "com.tellerex.skyworthsound:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
