/*
 * Binds the fragment_intelligent_recording layout to twelve typed fields. These cover the top bar,
 * mode selector, history list, a no-data panel and several images and labels. Both inflate
 * overloads inflate the layout and hand its root to bind, and bind can also be called on a root
 * that is already inflated. bind looks the views up in a fixed order and builds the instance only
 * when every one is found, so holders can use any field without null checks.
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

import com.tellerex.skyworthsound.R;

public final class FragmentIntelligentRecordingBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout rlMode;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvModeSelect;

  @NonNull
  public final TextView tvT;

  /**
   * Typed as plain View, so the layout may use any widget for vmode without changing this class.
   */
  @NonNull
  public final View vmode;

  @NonNull
  public final TextView tvMode;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument is non-null.
   */
  private FragmentIntelligentRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView ivAsc, @NonNull ImageView ivD1,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout rlListLayout,
      @NonNull LinearLayout rlMode, @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvHistoryList, @NonNull TextView tvModeSelect, @NonNull TextView tvT,
      @NonNull View vmode,
      @NonNull TextView tvMode) {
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
    this.tvModeSelect = tvModeSelect;
    this.tvT = tvT;
    this.vmode = vmode;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntelligentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntelligentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which bind needs. Passing the parent still gives the root fitting layout params.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_intelligent_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntelligentRecordingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id naming the first view
    // not found. For example, if image1 through rl_mode are present but rl_no_data is not, the
    // exception names rl_no_data and the remaining five lookups are skipped.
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

      id = R.id.rl_mode;
      // rl_mode must be a LinearLayout in the layout, while rl_listLayout, rl_no_data and rl_top
      // must be RelativeLayouts. A type mismatch fails with a ClassCastException at the
      // assignment, not through the missing-id path.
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

      id = R.id.vmode;
      // Because the target type is View, only the absence of vmode can fail here, never its widget
      // type.
      View vmode = ViewBindings.findChildViewById(rootView, id);
      if (vmode == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the bound root is not a RelativeLayout.
      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new FragmentIntelligentRecordingBinding((RelativeLayout) rootView, image1, ivAsc, ivD1,
          ivTencentLogo, rlListLayout, rlMode, rlNoData, rlTop, rvHistoryList, tvModeSelect, tvT,
          vmode,
          tvMode);
    }
    // getResourceName turns the numeric id into its full resource name, so the message can be read
    // without looking up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
