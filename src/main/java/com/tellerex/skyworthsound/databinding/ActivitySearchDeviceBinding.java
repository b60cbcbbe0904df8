/*
 * Holds typed references to the ten views of the activity_search_device layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands its root to bind. bind resolves each view
 * under that root in field order and creates the object only when all ten are present. When a
 * lookup fails, bind throws a NullPointerException naming that id, and the views after it are not
 * looked up.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;
import com.tellerex.skyworthsound.widget.SpreadView;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's root element must
   * be one or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final LinearLayout llDeviceListLayout;

  @NonNull
  public final RelativeLayout rlAnimationLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvPairStatus;

  @NonNull
  public final HarmonyOSMediumView tvReSearch;

  @NonNull
  public final TextView tvRetry;

  /**
   * Only bind calls this private constructor, and only with views it has found, so all ten public
   * fields are non-null for the binding's lifetime.
   */
  private ActivitySearchDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading, @NonNull ImageView ivTencentLogo,
      @NonNull LinearLayout llDeviceListLayout, @NonNull RelativeLayout rlAnimationLayout,
      @NonNull RecyclerView rvDeviceList, @NonNull SpreadView spreadView,
      @NonNull TitleBar titleBar, @NonNull HarmonyOSBoldView tvPairStatus,
      @NonNull HarmonyOSMediumView tvReSearch, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.ivTencentLogo = ivTencentLogo;
    this.llDeviceListLayout = llDeviceListLayout;
    this.rlAnimationLayout = rlAnimationLayout;
    this.rvDeviceList = rvDeviceList;
    this.spreadView = spreadView;
    this.titleBar = titleBar;
    this.tvPairStatus = tvPairStatus;
    this.tvReSearch = tvReSearch;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against a container, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; attaching is done separately below, so
    // root stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.av_loading;
      // id is set before each lookup, so after a break it names the view that failed. For example,
      // if spreadView is absent, the first five lookups succeed, id holds R.id.spreadView, and
      // titleBar through tvRetry are never searched.
      AVLoadingIndicatorView avLoading = ViewBindings.findChildViewById(rootView, id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.ll_deviceListLayout;
      LinearLayout llDeviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceListLayout == null) {
        break missingId;
      }

      id = R.id.rl_animationLayout;
      RelativeLayout rlAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimationLayout == null) {
        break missingId;
      }

      id = R.id.rv_deviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_pairStatus;
      HarmonyOSBoldView tvPairStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPairStatus == null) {
        break missingId;
      }

      id = R.id.tv_reSearch;
      HarmonyOSMediumView tvReSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvReSearch == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the root passed to bind is a
      // RelativeLayout.
      return new ActivitySearchDeviceBinding((RelativeLayout) rootView, avLoading, ivTencentLogo,
          llDeviceListLayout, rlAnimationLayout, rvDeviceList, spreadView, titleBar, tvPairStatus,
          tvReSearch, tvRetry);
    }
    // getResourceName yields the package:id/name form, for example
    // "com.tellerex.skyworthsound:id/av_loading". A NullPointerException here means the layout no
    // longer matches these fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
