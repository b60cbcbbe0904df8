/*
 * Binds the adapter_feedback_image_item layout to final fields: add and close icons, a
 * RoundedImageView, and the root RelativeLayout. inflate builds the view tree and hands its root
 * to bind, which finds the three child views by id and throws if any is absent. The root is
 * exposed twice, through getRoot() and as rlAddPicture.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;

public final class AdapterFeedbackImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView rivUploadImage;

  @NonNull
  public final RelativeLayout rlAddPicture;

  private AdapterFeedbackImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivClose, @NonNull RoundedImageView rivUploadImage,
      @NonNull RelativeLayout rlAddPicture) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.rivUploadImage = rivUploadImage;
    this.rlAddPicture = rlAddPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without parent-derived layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; attaching happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_add, iv_close, riv_uploadImage. A null result breaks out with id
    // still holding that lookup's id, so later views are never searched.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.riv_uploadImage;
      RoundedImageView rivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (rivUploadImage == null) {
        break missingId;
      }

      // The root itself serves as rlAddPicture, so it is cast rather than looked up. Both fields
      // then reference the same object, and a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      RelativeLayout rlAddPicture = (RelativeLayout) rootView;

      return new AdapterFeedbackImageItemBinding((RelativeLayout) rootView, ivAdd, ivClose,
          rivUploadImage, rlAddPicture);
    }
    // Reached only through a break; the message carries the resolved resource name, e.g.
    // package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
