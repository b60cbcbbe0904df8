/*
 * Binds the adapter_apply_details_picture layout, a RelativeLayout root holding one
 * RoundedImageView, to typed fields. inflate passes the inflated tree to bind. bind requires
 * riv_image and throws a NullPointerException naming it if absent. getRoot returns the root.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;

public final class AdapterApplyDetailsPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child bound. Its element must be a RoundedImageView, or the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivImage;

  private AdapterApplyDetailsPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView rivImage) {
    this.rootView = rootView;
    this.rivImage = rivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterApplyDetailsPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterApplyDetailsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the result, and parent only supplies layout params.
    // Attachment below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_apply_details_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterApplyDetailsPictureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Only one id is checked, so a break here always reports riv_image.
    missingId: {
      id = R.id.riv_image;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AdapterApplyDetailsPictureBinding((RelativeLayout) rootView, rivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
