/*
 * Binds the views of the activity_audiogram_list layout to typed fields so callers never call
 * findViewById themselves. An instance is obtained only through inflate or bind: inflate builds
 * the view tree and hands its root to bind, and bind looks up seventeen child views by ID before
 * calling the private constructor. Once built, a binding only holds references; it keeps no other
 * state and does not change the views. The root returned by getRoot is the view that bind
 * received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityAudiogramListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the object passed to bind, cast to RelativeLayout, so a layout
   * whose root is another view type fails in bind with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAsc;

  @NonNull
  public final ImageView ivD;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final View vRvBg;

  @NonNull
  public final View vSemiTransparent;

  @NonNull
  public final View vmode;

  /**
   * Private, so bind is the only caller. Bind checks every argument for null first, so each public
   * field holds a real view for the whole life of the binding.
   */
  private ActivityAudiogramListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView iv1, @NonNull ImageView ivAsc, @NonNull ImageView ivD,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlListLayout, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlType,
      @NonNull RecyclerView rvHistoryList, @NonNull TitleBar titleBar, @NonNull TextView tvAll,
      @NonNull TextView tvT, @NonNull View vRvBg, @NonNull View vSemiTransparent,
      @NonNull View vmode) {
    this.rootView = rootView;
    this.image1 = image1;
    this.iv1 = iv1;
    this.ivAsc = ivAsc;
    this.ivD = ivD;
    this.ivTencentLogo = ivTencentLogo;
    this.rlAdd = rlAdd;
    this.rlListLayout = rlListLayout;
    this.rlNoData = rlNoData;
    this.rlTop = rlTop;
    this.rlType = rlType;
    this.rvHistoryList = rvHistoryList;
    this.titleBar = titleBar;
    this.tvAll = tvAll;
    this.tvT = tvT;
    this.vRvBg = vRvBg;
    this.vSemiTransparent = vSemiTransparent;
    this.vmode = vmode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudiogramListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is not
    // attached anywhere; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudiogramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_audiogram_list, parent, false);
    // Attaching is done by hand so that bind always receives the layout root. If attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudiogramListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first
    // missing view in this order. Views later in the list are then never searched.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivAsc;
      ImageView ivAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivAsc == null) {
        break missingId;
      }

      id = R.id.iv_d;
      ImageView ivD = ViewBindings.findChildViewById(rootView, id);
      if (ivD == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_listLayout;
      RelativeLayout rlListLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlListLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.rv_historyList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.v_rv_bg;
      View vRvBg = ViewBindings.findChildViewById(rootView, id);
      if (vRvBg == null) {
        break missingId;
      }

      id = R.id.v_semi_transparent;
      View vSemiTransparent = ViewBindings.findChildViewById(rootView, id);
      if (vSemiTransparent == null) {
        break missingId;
      }

      id = R.id.vmode;
      View vmode = ViewBindings.findChildViewById(rootView, id);
      if (vmode == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout.
      return new ActivityAudiogramListBinding((RelativeLayout) rootView, image1, iv1, ivAsc, ivD,
          ivTencentLogo, rlAdd, rlListLayout, rlNoData, rlTop, rlType, rvHistoryList, titleBar,
          tvAll, tvT, vRvBg, vSemiTransparent, vmode);
    }
    // If, say, image1 and iv_1 are found but ivAsc is not, id still holds R.id.ivAsc. The message
    // then names that resource, and the remaining fifteen IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
