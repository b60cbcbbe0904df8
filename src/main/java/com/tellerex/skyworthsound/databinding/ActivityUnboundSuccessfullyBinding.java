/*
 * Gives typed access to the views of the activity_unbound_successfully layout, whose top view is a
 * RelativeLayout. inflate builds the tree and delegates to bind, which resolves each required
 * child by ID and passes them all to the private constructor, throwing if one is absent. The root
 * itself is also exposed as the rlRoot field, so rlRoot and getRoot() return the same object.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityUnboundSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl123;

  @NonNull
  public final RelativeLayout rl12345;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup; the same holds for
   * vM, vMid and vT.
   */
  @NonNull
  public final View vB;

  @NonNull
  public final View vM;

  @NonNull
  public final View vMid;

  @NonNull
  public final View vT;

  /**
   * Private, so only bind creates instances. Several parameters share a type, so bind's argument
   * order must match this list exactly.
   */
  private ActivityUnboundSuccessfullyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img12, @NonNull RelativeLayout rl11, @NonNull RelativeLayout rl123,
      @NonNull RelativeLayout rl12345, @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlRoot,
      @NonNull TitleBar titleBar, @NonNull TextView tv11, @NonNull TextView tvName,
      @NonNull TextView tvSubmit, @NonNull View vB, @NonNull View vM, @NonNull View vMid,
      @NonNull View vT) {
    this.rootView = rootView;
    this.img12 = img12;
    this.rl11 = rl11;
    this.rl123 = rl123;
    this.rl12345 = rl12345;
    this.rlImg = rlImg;
    this.rlRoot = rlRoot;
    this.titleBar = titleBar;
    this.tv11 = tv11;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
    this.vB = vB;
    this.vM = vM;
    this.vMid = vMid;
    this.vT = vT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnboundSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnboundSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view rather than parent;
    // parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unbound_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnboundSuccessfullyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.img_12;
      ImageView img12 = ViewBindings.findChildViewById(rootView, id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.rl_11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl_123;
      RelativeLayout rl123 = ViewBindings.findChildViewById(rootView, id);
      if (rl123 == null) {
        break missingId;
      }

      id = R.id.rl_12345;
      RelativeLayout rl12345 = ViewBindings.findChildViewById(rootView, id);
      if (rl12345 == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // rlRoot is the root itself, not a child lookup, so it can never be missing and does not
      // change id. The cast runs after the first five lookups, so a non-RelativeLayout root with
      // img_12 through rl_img present fails here with ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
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

      id = R.id.v_b;
      View vB = ViewBindings.findChildViewById(rootView, id);
      if (vB == null) {
        break missingId;
      }

      id = R.id.v_m;
      View vM = ViewBindings.findChildViewById(rootView, id);
      if (vM == null) {
        break missingId;
      }

      id = R.id.v_mid;
      View vMid = ViewBindings.findChildViewById(rootView, id);
      if (vMid == null) {
        break missingId;
      }

      id = R.id.v_t;
      View vT = ViewBindings.findChildViewById(rootView, id);
      if (vT == null) {
        break missingId;
      }

      // The cast of rootView repeats the one made for rlRoot, which is how the rootView and rlRoot
      // fields end up referring to the same view.
      return new ActivityUnboundSuccessfullyBinding((RelativeLayout) rootView, img12, rl11, rl123,
          rl12345, rlImg, rlRoot, titleBar, tv11, tvName, tvSubmit, vB, vM, vMid, vT);
    }
    // id holds the last ID tried; for example, if only v_t is absent, the message ends in id/v_t.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
