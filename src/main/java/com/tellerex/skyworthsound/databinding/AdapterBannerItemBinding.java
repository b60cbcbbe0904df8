/*
 * Binds the two children of the R.layout.adapter_banner_item tree, an ImageView and a TextView
 * under a RelativeLayout root. inflate creates the tree and calls bind. bind finds device_img,
 * then tv_msg, and builds an instance only when both exist; otherwise it throws, naming the
 * missing view.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class AdapterBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private and unchecked. bind is its only caller and has already confirmed that both children
   * exist.
   */
  private AdapterBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceImg,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but attaching is done below, so bind always
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.adapter_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Both lookups passed at this point. The cast needs the root to be a RelativeLayout.
      return new AdapterBannerItemBinding((RelativeLayout) rootView, deviceImg, tvMsg);
    }
    // Reached only by a break, with id naming device_img or tv_msg, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
