/*
 * Wraps one inflated disconnect_dialog view tree and exposes thirteen id'd children as final
 * fields: five RelativeLayouts, six TextViews and two plain Views. inflate builds the tree from
 * R.layout.disconnect_dialog and passes the root to bind. bind checks every child in a fixed order
 * and stops at the first one absent; otherwise it casts the root to RelativeLayout and builds the
 * instance. All fields are set once in the private constructor and never change.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Viewbinding for
 * <code>disconnect_dialog</code> layout file.
 * <p>
 * For more information on how to use ViewBindings, visit the
 * <a href="https://developer.android.com/topic/libraries/view-binding">ViewBinding documentation</a>.
 */
public final class DisconnectDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view to place in a dialog or container, while the fields below
   * point into its subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the underscores of some ids but not others. rl11 comes from R.id.rl11, while
   * rl14 comes from R.id.rl_14 and tv11 from R.id.tv_11.
   */
  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl111;

  @NonNull
  public final RelativeLayout rl1222;

  @NonNull
  public final RelativeLayout rl14;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnbind;

  /**
   * vClose and vb are typed only as View, so their lookups accept any widget with those ids. A
   * caller needing more than View methods must cast.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final View vb;

  private DisconnectDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl11,
      @NonNull RelativeLayout rl111, @NonNull RelativeLayout rl1222, @NonNull RelativeLayout rl14,
      @NonNull RelativeLayout rlTop, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tvSubmit, @NonNull TextView tvTop,
      @NonNull TextView tvUnbind, @NonNull View vClose, @NonNull View vb) {
    this.rootView = rootView;
    this.rl11 = rl11;
    this.rl111 = rl111;
    this.rl1222 = rl1222;
    this.rl14 = rl14;
    this.rlTop = rlTop;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tvSubmit = tvSubmit;
    this.tvTop = tvTop;
    this.tvUnbind = tvUnbind;
    this.vClose = vClose;
    this.vb = vb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be made for the root. Attaching is done by hand
    // afterwards, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.disconnect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The thirteen lookups run in field order, and id is set before each one. So the exception
    // names the first absent view, for example rl_top when both rl_top and tv_submit are missing.
    missingId: {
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

      id = R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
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

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vb;
      View vb = ViewBindings.findChildViewById(rootView, id);
      if (vb == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast fails with
      // ClassCastException if rootView is not a RelativeLayout.
      return new DisconnectDialogBinding((RelativeLayout) rootView, rl11, rl111, rl1222, rl14,
          rlTop, tv11, tv12, tv13, tvSubmit, tvTop, tvUnbind, vClose, vb);
    }
    // The failing id is turned into its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
