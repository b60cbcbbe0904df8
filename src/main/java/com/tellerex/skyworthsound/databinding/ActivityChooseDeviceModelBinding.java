/*
 * Gives direct access to the views of the activity_choose_device_model layout, so callers can
 * reach them without their own id lookups. Both inflate overloads build the view tree and then
 * call bind. bind finds each required child by id in a fixed order and passes them all, with the
 * root, to the private constructor. If any child is missing, bind throws instead of returning a
 * partial object, so every public field of a returned instance is set.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.widget.InlineLoadingView;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityChooseDeviceModelBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoDeviceLayout;

  @NonNull
  public final InlineLoadingView loadingView;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBeanStyle;

  @NonNull
  public final TextView tvBehindEarMachine;

  @NonNull
  public final HarmonyOSBoldView tvBrandBigSound;

  @NonNull
  public final HarmonyOSBoldView tvBrandSkyWorth;

  @NonNull
  public final TextView tvHandleType;

  @NonNull
  public final TextView tvHangingMachine;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private ActivityChooseDeviceModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoDeviceLayout, @NonNull InlineLoadingView loadingView,
      @NonNull RecyclerView rvDeviceList, @NonNull TitleBar titleBar, @NonNull TextView tvAll,
      @NonNull TextView tvBeanStyle, @NonNull TextView tvBehindEarMachine,
      @NonNull HarmonyOSBoldView tvBrandBigSound, @NonNull HarmonyOSBoldView tvBrandSkyWorth,
      @NonNull TextView tvHandleType, @NonNull TextView tvHangingMachine) {
    this.rootView = rootView;
    this.llNoDeviceLayout = llNoDeviceLayout;
    this.loadingView = loadingView;
    this.rvDeviceList = rvDeviceList;
    this.titleBar = titleBar;
    this.tvAll = tvAll;
    this.tvBeanStyle = tvBeanStyle;
    this.tvBehindEarMachine = tvBehindEarMachine;
    this.tvBrandBigSound = tvBrandBigSound;
    this.tvBrandSkyWorth = tvBrandSkyWorth;
    this.tvHandleType = tvHandleType;
    this.tvHangingMachine = tvHangingMachine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so bind receives the
    // layout's own root and not the parent, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_choose_device_model, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDeviceModelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Example: if rv_deviceList is absent, the first two lookups succeed, id becomes
    // R.id.rv_deviceList, and the null check breaks out. The later views are never searched, so
    // only the first missing id is reported.
    missingId: {
      id = R.id.ll_noDeviceLayout;
      LinearLayout llNoDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNoDeviceLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      InlineLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_deviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_beanStyle;
      TextView tvBeanStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanStyle == null) {
        break missingId;
      }

      id = R.id.tv_behindEarMachine;
      TextView tvBehindEarMachine = ViewBindings.findChildViewById(rootView, id);
      if (tvBehindEarMachine == null) {
        break missingId;
      }

      id = R.id.tv_brandBigSound;
      HarmonyOSBoldView tvBrandBigSound = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandBigSound == null) {
        break missingId;
      }

      id = R.id.tv_brandSkyWorth;
      HarmonyOSBoldView tvBrandSkyWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandSkyWorth == null) {
        break missingId;
      }

      id = R.id.tv_handleType;
      TextView tvHandleType = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleType == null) {
        break missingId;
      }

      id = R.id.tv_hangingMachine;
      TextView tvHangingMachine = ViewBindings.findChildViewById(rootView, id);
      if (tvHangingMachine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups find a view; the cast of rootView happens here, after
      // them, so a wrong root type throws ClassCastException only once every child is present.
      return new ActivityChooseDeviceModelBinding((LinearLayout) rootView, llNoDeviceLayout,
          loadingView, rvDeviceList, titleBar, tvAll, tvBeanStyle, tvBehindEarMachine,
          tvBrandBigSound, tvBrandSkyWorth, tvHandleType, tvHangingMachine);
    }
    // Reached only through a break, so id holds the id that failed; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
