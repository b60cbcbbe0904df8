/*
 * Binds the set_avatar_popup layout to three TextViews, tvAlbum, tvCancel and tvTakePhoto, held
 * under a LinearLayoutCompat root. Either inflate method creates the view tree and hands it to
 * bind, which resolves each child by id and builds the binding. The binding's fields are public,
 * final and set once in the private constructor, so callers can only reach the views and cannot
 * swap them.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class SetAvatarPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTakePhoto;

  private SetAvatarPopupBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvAlbum,
      @NonNull TextView tvCancel, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAvatarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root keeps no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAvatarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView step below. Passing attachToParent as true with a
    // null parent therefore fails there.
    View root = inflater.inflate(R.layout.set_avatar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAvatarPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the order album, cancel, takePhoto, and id always holds the id tried last. If
    // several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_takePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must itself be a
      // LinearLayoutCompat.
      return new SetAvatarPopupBinding((LinearLayoutCompat) rootView, tvAlbum, tvCancel,
          tvTakePhoto);
    }
    // getResourceName gives the full form, for example
    // "com.tellerex.skyworthsound:id/tv_takePhoto".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
