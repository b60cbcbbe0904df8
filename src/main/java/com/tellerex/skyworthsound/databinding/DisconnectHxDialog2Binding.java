/*
 * Wraps one inflated disconnect_hx_dialog2 view tree and exposes nineteen id'd children as final
 * fields: an ImageView, six RelativeLayouts, eight TextViews and four plain Views. Its field set,
 * types and lookup order match DisconnectHxDialogBinding exactly, but inflate reads
 * R.layout.disconnect_hx_dialog2, so the two bind different layouts. bind checks each child in
 * field order and stops at the first one absent; otherwise it casts the root to RelativeLayout and
 * builds the immutable instance.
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

/**
 * Viewbinding for
 * <code>disconnect_hx_dialog2</code> layout file.
 * <p>
 * For more information on how to use ViewBindings, visit the
 * <a href="https://developer.android.com/topic/libraries/view-binding">ViewBinding documentation</a>.
 */
public final class DisconnectHxDialog2Binding implements ViewBinding {
  /**
   * Returned by getRoot and never replaced. All nineteen fields point into the subtree under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.img_3. Like rl14, rl32, tv11, tv12, tv13, tv32 and v1, the field name drops an
   * underscore that the id has, while rl11, rl111, rl1222, tv12222, vvv and vvv2 match their ids
   * exactly.
   */
  @NonNull
  public final ImageView img3;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl111;

  @NonNull
  public final RelativeLayout rl1222;

  @NonNull
  public final RelativeLayout rl14;

  @NonNull
  public final RelativeLayout rl32;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv12222;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnbind;

  /**
   * v1, vClose, vvv and vvv2 are typed only as View, so any widget carrying those ids is accepted.
   * A caller needing more than View methods must cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vvv;

  @NonNull
  public final View vvv2;

  private DisconnectHxDialog2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView img3,
      @NonNull RelativeLayout rl11, @NonNull RelativeLayout rl111, @NonNull RelativeLayout rl1222,
      @NonNull RelativeLayout rl14, @NonNull RelativeLayout rl32, @NonNull RelativeLayout rlTop,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv12222,
      @NonNull TextView tv13, @NonNull TextView tv32, @NonNull TextView tvSubmit,
      @NonNull TextView tvTop, @NonNull TextView tvUnbind, @NonNull View v1, @NonNull View vClose,
      @NonNull View vvv, @NonNull View vvv2) {
    this.rootView = rootView;
    this.img3 = img3;
    this.rl11 = rl11;
    this.rl111 = rl111;
    this.rl1222 = rl1222;
    this.rl14 = rl14;
    this.rl32 = rl32;
    this.rlTop = rlTop;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv12222 = tv12222;
    this.tv13 = tv13;
    this.tv32 = tv32;
    this.tvSubmit = tvSubmit;
    this.tvTop = tvTop;
    this.tvUnbind = tvUnbind;
    this.v1 = v1;
    this.vClose = vClose;
    this.vvv = vvv;
    this.vvv2 = vvv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectHxDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectHxDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params can be made for the root. Attaching is done by hand,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.disconnect_hx_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectHxDialog2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so after a break it holds the id that returned null.
    // With tv_11 and vvv both absent, only tv_11 is reported, because it is checked first.
    missingId: {
      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.rl11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl111;
      RelativeLayout rl111 = ViewBindings.findChildViewById(rootView, id);
      if (rl111 == null) {
        break missingId;
      }

      id = R.id.rl1222;
      RelativeLayout rl1222 = ViewBindings.findChildViewById(rootView, id);
      if (rl1222 == null) {
        break missingId;
      }

      id = R.id.rl_14;
      RelativeLayout rl14 = ViewBindings.findChildViewById(rootView, id);
      if (rl14 == null) {
        break missingId;
      }

      id = R.id.rl_32;
      RelativeLayout rl32 = ViewBindings.findChildViewById(rootView, id);
      if (rl32 == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      // This id has no underscore, unlike tv_12 and tv_13 around it. Renaming it in the layout
      // breaks R.id.tv12222 here.
      id = R.id.tv12222;
      TextView tv12222 = ViewBindings.findChildViewById(rootView, id);
      if (tv12222 == null) {
        break missingId;
      }

      id = R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv_32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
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

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vvv;
      View vvv = ViewBindings.findChildViewById(rootView, id);
      if (vvv == null) {
        break missingId;
      }

      id = R.id.vvv2;
      View vvv2 = ViewBindings.findChildViewById(rootView, id);
      if (vvv2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new DisconnectHxDialog2Binding((RelativeLayout) rootView, img3, rl11, rl111, rl1222,
          rl14, rl32, rlTop, tv11, tv12, tv12222, tv13, tv32, tvSubmit, tvTop, tvUnbind, v1,
          vClose, vvv, vvv2);
    }
    // Converts the failing int id into its resource name, so the NullPointerException message
    // names the view. Nothing here catches the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
