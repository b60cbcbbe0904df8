/*
 * Gives typed access to the fourteen required children of the fragment_yourself_recording layout.
 * The inflate overloads create the tree and pass its root to bind. bind resolves each child by id
 * in field order, stops at the first one absent, and only then builds the binding through the
 * private constructor. A returned binding therefore never holds a null field, and a layout lacking
 * any of these ids cannot be bound at all.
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

public final class FragmentYourselfRecordingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, with getRoot returning it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView ivAsc;

  @NonNull
  public final ImageView ivD;

  @NonNull
  public final ImageView ivD1;

  @NonNull
  public final RelativeLayout rlListLayout;

  /**
   * Despite the rl prefix, this field and rlType are LinearLayout, so the elements under rl_mode
   * and rl_type must be linear layouts or subclasses, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout rlMode;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout rlType;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvModeSelect;

  @NonNull
  public final TextView tvT;

  /**
   * Typed as plain View, so any view class under the vmode id satisfies the lookup; a caller needs
   * its own cast to use methods of a specific type.
   */
  @NonNull
  public final View vmode;

  /**
   * Private: only bind calls it, after every argument has been checked for null.
   */
  private FragmentYourselfRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView ivAsc, @NonNull ImageView ivD,
      @NonNull ImageView ivD1, @NonNull RelativeLayout rlListLayout, @NonNull LinearLayout rlMode,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlTop, @NonNull LinearLayout rlType,
      @NonNull RecyclerView rvHistoryList, @NonNull TextView tvAll, @NonNull TextView tvModeSelect,
      @NonNull TextView tvT, @NonNull View vmode) {
    this.rootView = rootView;
    this.image1 = image1;
    this.ivAsc = ivAsc;
    this.ivD = ivD;
    this.ivD1 = ivD1;
    this.rlListLayout = rlListLayout;
    this.rlMode = rlMode;
    this.rlNoData = rlNoData;
    this.rlTop = rlTop;
    this.rlType = rlType;
    this.rvHistoryList = rvHistoryList;
    this.tvAll = tvAll;
    this.tvModeSelect = tvModeSelect;
    this.tvT = tvT;
    this.vmode = vmode;
  }

  /**
   * Narrows the interface's return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYourselfRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException;
   * inflation itself always returns the layout root because attachToRoot is passed as false.
   */
  @NonNull
  public static FragmentYourselfRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_yourself_recording, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a missing id throws after the root is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYourselfRecordingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the exception.
    int id;
    // Leaving the block by break means a view is missing; reaching the return means all fourteen
    // were found.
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

      id = R.id.iv_d;
      ImageView ivD = ViewBindings.findChildViewById(rootView, id);
      if (ivD == null) {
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

      id = R.id.rl_type;
      LinearLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.rv_historyList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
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

      // vmode is looked up as View, so this step checks only that it is present, never its class.
      id = R.id.vmode;
      View vmode = ViewBindings.findChildViewById(rootView, id);
      if (vmode == null) {
        break missingId;
      }

      // The root cast comes after the child checks, so a wrong top-level class surfaces as
      // ClassCastException only after all ids are found.
      return new FragmentYourselfRecordingBinding((RelativeLayout) rootView, image1, ivAsc, ivD,
          ivD1, rlListLayout, rlMode, rlNoData, rlTop, rlType, rvHistoryList, tvAll, tvModeSelect,
          tvT, vmode);
    }
    // Converts the failing id, which is the last value assigned before the break, into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
