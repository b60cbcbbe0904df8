/*
 * Binds the views of the fragment_remote_recording layout to typed final fields. Either inflate
 * method inflates the layout and passes its root to bind. bind looks up twelve ids under that root
 * in order and builds the binding through the private constructor when all are present. Otherwise
 * it throws, naming the first id it could not find.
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

/**
 * Instances come only from bind, so every public field refers to a view that was found under the
 * root when bind ran.
 */
public final class FragmentRemoteRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView ivAsc;

  @NonNull
  public final ImageView ivD1;

  @NonNull
  public final RelativeLayout rlListLayout;

  /**
   * LinearLayout despite the rl prefix. If the rl_mode view in the layout is of another class,
   * bind fails with a ClassCastException at this lookup.
   */
  @NonNull
  public final LinearLayout rlMode;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvRemoteFittingRecord;

  @NonNull
  public final TextView tvModeSelect;

  @NonNull
  public final TextView tvT;

  /**
   * vRvBg and vmode are typed as plain View, so callers get only View methods on them without
   * casting.
   */
  @NonNull
  public final View vRvBg;

  @NonNull
  public final View vmode;

  /**
   * Reached only from bind after all lookups succeed. The argument order must match that call,
   * since same-typed parameters can be swapped without a compile error.
   */
  private FragmentRemoteRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView ivAsc, @NonNull ImageView ivD1,
      @NonNull RelativeLayout rlListLayout, @NonNull LinearLayout rlMode,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvRemoteFittingRecord, @NonNull TextView tvModeSelect,
      @NonNull TextView tvT, @NonNull View vRvBg, @NonNull View vmode) {
    this.rootView = rootView;
    this.image1 = image1;
    this.ivAsc = ivAsc;
    this.ivD1 = ivD1;
    this.rlListLayout = rlListLayout;
    this.rlMode = rlMode;
    this.rlNoData = rlNoData;
    this.rlTop = rlTop;
    this.rvRemoteFittingRecord = rvRemoteFittingRecord;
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
  public static FragmentRemoteRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's own root, not parent; parent is still passed so
    // that layout params are created for it.
    View root = inflater.inflate(R.layout.fragment_remote_recording, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup leaves this block with id still holding the id just tried. For example, if
    // ivAsc is missing, id equals R.id.ivAsc on exit, and iv_d1 onward are never looked up.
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

      id = R.id.rv_remote_fitting_record;
      RecyclerView rvRemoteFittingRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteFittingRecord == null) {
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

      // Casting the root to RelativeLayout happens only after every lookup has succeeded.
      return new FragmentRemoteRecordingBinding((RelativeLayout) rootView, image1, ivAsc, ivD1,
          rlListLayout, rlMode, rlNoData, rlTop, rvRemoteFittingRecord, tvModeSelect, tvT, vRvBg,
          vmode);
    }
    // The message carries the resource name of the first missing id, of the form package:id/entry,
    // and bind throws instead of returning an incomplete binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
