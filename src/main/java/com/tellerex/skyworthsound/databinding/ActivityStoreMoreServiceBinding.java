/*
 * Binds the store more-services layout: a LinearLayout root with a RecyclerView and a TitleBar. It
 * has the same shape as ActivityStoreAlbumBinding but inflates activity_store_more_service. Both
 * inflate overloads end in bind, which resolves the list first and the title bar second. It throws
 * a NullPointerException naming the first absent id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityStoreMoreServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServicesList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityStoreMoreServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServicesList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvServicesList = rvServicesList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_store_more_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreMoreServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_servicesList;
      RecyclerView rvServicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvServicesList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new ActivityStoreMoreServiceBinding((LinearLayout) rootView, rvServicesList, titleBar);
    }
    // Example: a layout without rv_servicesList stops at the first check, so title_bar is never
    // searched and the message names rv_servicesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
