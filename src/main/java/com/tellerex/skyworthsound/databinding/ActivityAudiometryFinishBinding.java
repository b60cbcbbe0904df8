/*
 * Binds the audiometry-finish layout, a LinearLayout root holding a loading indicator and a finish
 * label, to typed fields. inflate produces the tree, and bind resolves both children or throws
 * with the resource name of whichever it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.tellerex.skyworthsound.R;

public final class ActivityAudiometryFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView tvFinish;

  private ActivityAudiometryFinishBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView loading,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudiometryFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudiometryFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned tree is the layout root that bind expects.
    // Attaching happens afterwards, only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audiometry_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudiometryFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // loading is checked before tv_finish, so when both are absent the message names loading.
    missingId: {
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityAudiometryFinishBinding((LinearLayout) rootView, loading,
          tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
