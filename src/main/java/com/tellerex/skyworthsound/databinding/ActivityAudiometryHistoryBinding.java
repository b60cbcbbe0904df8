/*
 * Binds fourteen child views of activity_audiometry_history, plus its RelativeLayout root, to
 * public final fields. Both inflate overloads end in bind, and bind is the single place where
 * views are resolved. Lookups run in a fixed order and stop at the first absent ID, which is
 * reported by its resource name. Only a layout that contains every listed ID and has a
 * RelativeLayout root gives a binding.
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

public final class ActivityAudiometryHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * The name begins with rl like the RelativeLayout fields, but the view is typed and looked up as
   * a LinearLayout. Code that casts it to RelativeLayout would fail at run time.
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

  @NonNull
  public final View vRvBg;

  @NonNull
  public final View vmode;

  /**
   * Only bind calls this, and only after every view was found, so none of these fields can be
   * null.
   */
  private ActivityAudiometryHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView ivAsc, @NonNull ImageView ivD1,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout rlListLayout,
      @NonNull LinearLayout rlMode, @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvHistoryList, @NonNull TitleBar titleBar,
      @NonNull TextView tvModeSelect, @NonNull TextView tvT, @NonNull View vRvBg,
      @NonNull View vmode) {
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
    this.vmode = vmode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudiometryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudiometryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout's own root. Passing parent only
    // affects the root's layout params.
    View root = inflater.inflate(R.layout.activity_audiometry_history, parent, false);
    // Adds the root by hand only when asked; this requires a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudiometryHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block allows a single exit on failure. id always holds the ID currently being
    // searched, so when a lookup returns null the error below reports exactly that view.
    missingId: {
      id = R.id.image1;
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

      // Declared as LinearLayout to match the field. If the view with this ID in the layout is not
      // a LinearLayout, the assignment throws ClassCastException here rather than falling through
      // to the missing-view error.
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

      id = R.id.vmode;
      View vmode = ViewBindings.findChildViewById(rootView, id);
      if (vmode == null) {
        break missingId;
      }

      // All fourteen lookups returned views. The root cast assumes the layout's outer element is a
      // RelativeLayout.
      return new ActivityAudiometryHistoryBinding((RelativeLayout) rootView, image1, ivAsc, ivD1,
          ivTencentLogo, rlListLayout, rlMode, rlNoData, rlTop, rvHistoryList, titleBar,
          tvModeSelect, tvT, vRvBg, vmode);
    }
    // For example, if vmode is the only ID absent, every earlier lookup succeeds and id is
    // R.id.vmode, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
