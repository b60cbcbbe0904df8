/*
 * Gives typed access to the ten required children of the connect_audio_dialog layout. Either
 * inflate overload builds the tree from the layout resource and forwards its root to bind. bind
 * looks up each child by id in a fixed order, then hands them all to the private constructor at
 * once. Nothing is stored until every lookup succeeds, so a constructed binding never has a null
 * field. A missing child ends in a NullPointerException that names the child's resource entry.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ConnectAudioDialogBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout at runtime, because bind casts the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTop;

  /**
   * Held as a plain View, so any call specific to a subclass needs a cast by the caller.
   */
  @NonNull
  public final View vClose;

  private ConnectAudioDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img12,
      @NonNull LinearLayout ll11, @NonNull RelativeLayout rl11, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvClose, @NonNull TextView tvName,
      @NonNull TextView tvSubmit, @NonNull TextView tvTop, @NonNull View vClose) {
    this.rootView = rootView;
    this.img12 = img12;
    this.ll11 = ll11;
    this.rl11 = rl11;
    this.rlImg = rlImg;
    this.rlTop = rlTop;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
    this.tvTop = tvTop;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped and the caller attaches the view
   * itself.
   */
  @NonNull
  public static ConnectAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view rather than parent.
    // addView below attaches it instead, and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.connect_audio_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectAudioDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each null result breaks out with id naming that child. With img_12 and ll11 found but rl11
    // missing, id is R.id.rl11 and no later child is searched.
    missingId: {
      id = R.id.img_12;
      ImageView img12 = ViewBindings.findChildViewById(rootView, id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.rl11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new ConnectAudioDialogBinding((RelativeLayout) rootView, img12, ll11, rl11, rlImg,
          rlTop, tvClose, tvName, tvSubmit, tvTop, vClose);
    }
    // getResourceName gives the "package:type/entry" name used in the message. An id with no entry
    // would make this call throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
