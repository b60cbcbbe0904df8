/*
 * Gives direct access to the views of the activity_device_pair layout, including a loading
 * indicator, two images, a title bar and four text views. inflate builds the tree and hands it to
 * bind. bind looks up the eight children in order and stops at the first one missing, turning its
 * id into the message of a NullPointerException. A binding is built only when every child exists,
 * so its public fields are never left null.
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

import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityDevicePairBinding implements ViewBinding {
  /**
   * bind fills this with the same view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final ImageView ivContactMT;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCompleteOrRetry;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPairContent;

  @NonNull
  public final HarmonyOSBoldView tvPairStatus;

  /**
   * Only stores references; bind guarantees that none of them are null before calling it.
   */
  private ActivityDevicePairBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading, @NonNull ImageView ivContactMT,
      @NonNull ImageView ivDeviceImage, @NonNull TitleBar titleBar,
      @NonNull TextView tvCompleteOrRetry, @NonNull TextView tvHelp,
      @NonNull TextView tvPairContent, @NonNull HarmonyOSBoldView tvPairStatus) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.ivContactMT = ivContactMT;
    this.ivDeviceImage = ivDeviceImage;
    this.titleBar = titleBar;
    this.tvCompleteOrRetry = tvCompleteOrRetry;
    this.tvHelp = tvHelp;
    this.tvPairContent = tvPairContent;
    this.tvPairStatus = tvPairStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePairBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually, so bind works on the layout root and not on
    // the parent.
    View root = inflater.inflate(R.layout.activity_device_pair, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePairBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Example: if tv_help alone is missing, the five earlier lookups succeed, id becomes
    // R.id.tv_help, the break fires, and tv_pairContent and tv_pairStatus are skipped.
    missingId: {
      id = R.id.av_loading;
      AVLoadingIndicatorView avLoading = ViewBindings.findChildViewById(rootView, id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.iv_contactMT;
      ImageView ivContactMT = ViewBindings.findChildViewById(rootView, id);
      if (ivContactMT == null) {
        break missingId;
      }

      id = R.id.iv_deviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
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

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_pairContent;
      TextView tvPairContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPairContent == null) {
        break missingId;
      }

      // The declared type must match the view in the layout; the lookup assigns whatever view
      // carries this id to a HarmonyOSBoldView variable.
      id = R.id.tv_pairStatus;
      HarmonyOSBoldView tvPairStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPairStatus == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the LinearLayout cast of rootView also happens
      // here.
      return new ActivityDevicePairBinding((LinearLayout) rootView, avLoading, ivContactMT,
          ivDeviceImage, titleBar, tvCompleteOrRetry, tvHelp, tvPairContent, tvPairStatus);
    }
    // id still holds the failing lookup, because only a break leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
