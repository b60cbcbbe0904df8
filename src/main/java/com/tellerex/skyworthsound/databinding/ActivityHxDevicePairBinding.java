/*
 * Gives typed access to the views of the device pairing layout: a loading indicator, images, a
 * title bar, status and content text, and a set of action texts plus a container. inflate builds
 * the layout and delegates to bind, and bind can also wrap a view inflated elsewhere. Either way,
 * bind looks up fourteen required children in a fixed order and builds the instance only when all
 * of them are present. Every public field is therefore set once, in the private constructor, and
 * is never null afterwards; the class keeps no other state.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityHxDevicePairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCompleteOrRetry;

  @NonNull
  public final TextView tvConnectErrorTips;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final HarmonyOSMediumView tvPairContent;

  @NonNull
  public final HarmonyOSBoldView tvPairStatus;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final RelativeLayout rlConnectOk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRetry;

  /**
   * Only bind calls this, so the argument order must match the lookup results passed there;
   * swapping two same-typed arguments such as tvCancel and tvConfirm would compile but wire the
   * wrong views to the fields.
   */
  private ActivityHxDevicePairBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading, @NonNull ImageView ivDeviceImage,
      @NonNull ImageView ivTencentLogo, @NonNull TitleBar titleBar,
      @NonNull TextView tvCompleteOrRetry, @NonNull TextView tvConnectErrorTips,
      @NonNull TextView tvHelp, @NonNull HarmonyOSMediumView tvPairContent,
      @NonNull HarmonyOSBoldView tvPairStatus,
      @NonNull ImageView imgConnect,
      @NonNull RelativeLayout rlConnectOk,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.ivDeviceImage = ivDeviceImage;
    this.ivTencentLogo = ivTencentLogo;
    this.titleBar = titleBar;
    this.tvCompleteOrRetry = tvCompleteOrRetry;
    this.tvConnectErrorTips = tvConnectErrorTips;
    this.tvHelp = tvHelp;
    this.tvPairContent = tvPairContent;
    this.tvPairStatus = tvPairStatus;
    this.imgConnect = imgConnect;
    this.rlConnectOk = rlConnectOk;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxDevicePairBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxDevicePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; attaching is done by hand just below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hx_device_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHxDevicePairBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing id stops the rest: if both tv_help
      // (seventh) and tv_retry (fourteenth) are absent, bind breaks out after the seventh lookup
      // and reports only tv_help.
      id = R.id.av_loading;
      AVLoadingIndicatorView avLoading = ViewBindings.findChildViewById(rootView, id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.iv_deviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_completeOrRetry;
      TextView tvCompleteOrRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteOrRetry == null) {
        break missingId;
      }

      id = R.id.tv_connectErrorTips;
      TextView tvConnectErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_pairContent;
      HarmonyOSMediumView tvPairContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPairContent == null) {
        break missingId;
      }

      id = R.id.tv_pairStatus;
      HarmonyOSBoldView tvPairStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPairStatus == null) {
        break missingId;
      }

      id = R.id.img_connect;
      ImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      id = R.id.rl_connectOk;
      RelativeLayout rlConnectOk = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectOk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityHxDevicePairBinding((LinearLayout) rootView, avLoading, ivDeviceImage,
          ivTencentLogo, titleBar, tvCompleteOrRetry, tvConnectErrorTips, tvHelp, tvPairContent,
          tvPairStatus,
          imgConnect,
          rlConnectOk,
          tvCancel,
          tvConfirm,
          tvRetry);
    }
    // Yields the full resource name, in the form package:id/entry, so the message identifies which
    // of the fourteen views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
