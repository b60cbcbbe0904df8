/*
 * Binds the second main layout to its bars, containers, device list, pager and two plain views.
 * The root is a RelativeLayout. inflate builds the tree from the layout resource, can add it to a
 * parent, and defers to bind, which resolves each child by ID. If every lookup succeeds, bind
 * returns an immutable instance; otherwise it throws for the first missing ID. The root appears
 * twice, as rootView and as rlRoot, and both refer to the same object.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.NavigationBar2;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final NavigationBar2 navigationBar;

  @NonNull
  public final RelativeLayout relAdddevice;

  @NonNull
  public final RelativeLayout rlM;

  /**
   * rlRoot is the same object as rootView. Changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvDeviceList;

  /**
   * vB and vClose are typed as plain View, so any widget under those IDs passes the lookup.
   */
  @NonNull
  public final View vB;

  @NonNull
  public final View vClose;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The constructor is private, so bind is the only caller, and it passes non-null views.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull NavigationBar2 navigationBar, @NonNull RelativeLayout relAdddevice,
      @NonNull RelativeLayout rlM, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvDeviceList, @NonNull View vB, @NonNull View vClose,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.navigationBar = navigationBar;
    this.relAdddevice = relAdddevice;
    this.rlM = rlM;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.rvDeviceList = rvDeviceList;
    this.vB = vB;
    this.vClose = vClose;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind and the rlRoot cast depend on.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar2 navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rel_adddevice;
      RelativeLayout relAdddevice = ViewBindings.findChildViewById(rootView, id);
      if (relAdddevice == null) {
        break missingId;
      }

      id = R.id.rl_m;
      RelativeLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so it can never find the
      // root. rlRoot is therefore taken by casting rootView directly, and this step can never
      // trigger the missing-view path.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_deviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.v_b;
      View vB = ViewBindings.findChildViewById(rootView, id);
      if (vB == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The same root is passed twice: as the private rootView and as rlRoot.
      return new ActivityMain2Binding((RelativeLayout) rootView, llAdd, navigationBar, relAdddevice,
          rlM, rlRoot, rlTop, rvDeviceList, vB, vClose, viewpager);
    }
    // id is the last ID tried; rl_root is never tried, so the message never names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
