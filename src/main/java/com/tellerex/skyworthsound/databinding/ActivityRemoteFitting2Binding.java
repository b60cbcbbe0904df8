/*
 * Binds the activity_remote_fitting2 layout to typed view references for fifteen children. These
 * are four images, four containers, a RecyclerView, a title bar, two text views and three plain
 * views. inflate creates the tree and bind resolves every id in order. bind returns a binding only
 * if none is missing and otherwise throws with the missing id's name. The binding holds references
 * only: it sets no adapter on rvHistoryList and no text, image or visibility on any view, so all
 * of that falls to the code that uses it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityRemoteFitting2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view bind was called with, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final, set once by the constructor, and non-null because bind checks
   * each before construction.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView ivAsc;

  @NonNull
  public final ImageView ivD1;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final RelativeLayout rlListLayout;

  /**
   * rlMode is typed LinearLayout, so the view with id rl_mode must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlMode;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvModeSelect;

  @NonNull
  public final TextView tvT;

  /**
   * vRvBg, vSemiTransparent and vmode are plain View fields, so bind accepts any view class at
   * their ids.
   */
  @NonNull
  public final View vRvBg;

  @NonNull
  public final View vSemiTransparent;

  @NonNull
  public final View vmode;

  /**
   * Private, so bind is the only source of instances and every argument has already been found in
   * the tree.
   */
  private ActivityRemoteFitting2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView ivAsc, @NonNull ImageView ivD1,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout rlListLayout,
      @NonNull LinearLayout rlMode, @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvHistoryList, @NonNull TitleBar titleBar,
      @NonNull TextView tvModeSelect, @NonNull TextView tvT, @NonNull View vRvBg,
      @NonNull View vSemiTransparent, @NonNull View vmode) {
    this.rootView = rootView;
    this.image1 = image1;
    this.ivAsc = ivAsc;
    this.ivD1 = ivD1;
    this.ivTencentLogo = ivTencentLogo;
    this.rlListLayout = rlListLayout;
    this.rlMode = rlMode;
    this.rlNoData = rlNoData;
    this.rlTop = rlTop;
    this.rvHistoryList = rvHistoryList;
    this.titleBar = titleBar;
    this.tvModeSelect = tvModeSelect;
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
  public static ActivityRemoteFitting2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root gets no container layout params and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFitting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while attaching by hand keeps the
    // layout root as what bind receives; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_remote_fitting2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFitting2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that a break out of the block still identifies the
    // missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so only the earliest missing id is
      // ever reported.
      id = R.id.image1;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ivAsc;
      ImageView ivAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivAsc == null) {
        break missingId;
      }

      id = R.id.iv_d1;
      ImageView ivD1 = ViewBindings.findChildViewById(rootView, id);
      if (ivD1 == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.rl_listLayout;
      RelativeLayout rlListLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlListLayout == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      LinearLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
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

      id = R.id.tv_mode_select;
      TextView tvModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelect == null) {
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

      // Reached only when all fifteen views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityRemoteFitting2Binding((RelativeLayout) rootView, image1, ivAsc, ivD1,
          ivTencentLogo, rlListLayout, rlMode, rlNoData, rlTop, rvHistoryList, titleBar,
          tvModeSelect, tvT, vRvBg, vSemiTransparent, vmode);
    }
    // Example: if rv_historyList is missing, the eight lookups before it succeed, id holds
    // R.id.rv_historyList, and getResourceName yields its full package:id/rv_historyList name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
