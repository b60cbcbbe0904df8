/*
 * Wraps the fragment_audiometry layout, a RelativeLayout root holding an image view, two relative
 * layouts, a RecyclerView and three text views. Either inflate overload builds the tree and hands
 * it to bind, which resolves the seven IDs in declaration order and returns a binding only when
 * all seven resolve; the first absent ID is named in a NullPointerException.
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

import com.tellerex.skyworthsound.R;

public final class FragmentAudiometryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlNoListLayout;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvCancelFitting;

  @NonNull
  public final TextView tvReAudiometry;

  @NonNull
  public final TextView tvStartAudiometry;

  /**
   * Parameters are matched by position; rlListLayout and rlNoListLayout share a type, as do the
   * three text views, so reordering arguments here or in bind compiles yet swaps which view each
   * field holds.
   */
  private FragmentAudiometryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout rlListLayout,
      @NonNull RelativeLayout rlNoListLayout, @NonNull RecyclerView rvHistoryList,
      @NonNull TextView tvCancelFitting, @NonNull TextView tvReAudiometry,
      @NonNull TextView tvStartAudiometry) {
    this.rootView = rootView;
    this.ivTencentLogo = ivTencentLogo;
    this.rlListLayout = rlListLayout;
    this.rlNoListLayout = rlNoListLayout;
    this.rvHistoryList = rvHistoryList;
    this.tvCancelFitting = tvCancelFitting;
    this.tvReAudiometry = tvReAudiometry;
    this.tvStartAudiometry = tvStartAudiometry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiometryBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is unattached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiometryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because it would then return parent instead of this
    // layout's root; the addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audiometry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiometryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      // rl_listLayout and rl_noListLayout are both required; a layout that drops either one fails
      // here at bind time, not later when the field is first used.
      id = R.id.rl_listLayout;
      RelativeLayout rlListLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlListLayout == null) {
        break missingId;
      }

      id = R.id.rl_noListLayout;
      RelativeLayout rlNoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNoListLayout == null) {
        break missingId;
      }

      id = R.id.rv_historyList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.tv_cancelFitting;
      TextView tvCancelFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFitting == null) {
        break missingId;
      }

      id = R.id.tv_reAudiometry;
      TextView tvReAudiometry = ViewBindings.findChildViewById(rootView, id);
      if (tvReAudiometry == null) {
        break missingId;
      }

      id = R.id.tv_startAudiometry;
      TextView tvStartAudiometry = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAudiometry == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentAudiometryBinding((RelativeLayout) rootView, ivTencentLogo, rlListLayout,
          rlNoListLayout, rvHistoryList, tvCancelFitting, tvReAudiometry, tvStartAudiometry);
    }
    // Example: if tv_reAudiometry is absent, the five earlier lookups succeed, id is left at
    // R.id.tv_reAudiometry, and tv_startAudiometry is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
