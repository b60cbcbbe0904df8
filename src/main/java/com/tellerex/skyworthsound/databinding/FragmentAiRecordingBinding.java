/*
 * Binds the fragment_ai_recording layout's two ImageViews and two RelativeLayouts to typed fields
 * under a RelativeLayout root. inflate builds the tree and hands the root to bind. bind looks up
 * each ID under that root in order and either returns a complete binding or throws, naming the
 * first missing ID.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class FragmentAiRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Only bind calls this, after checking every view, so all four fields stay non-null for the
   * binding's lifetime.
   */
  private FragmentAiRecordingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView ivTencentLogo, @NonNull RelativeLayout rlListLayout,
      @NonNull RelativeLayout rlNoData) {
    this.rootView = rootView;
    this.image1 = image1;
    this.ivTencentLogo = ivTencentLogo;
    this.rlListLayout = rlListLayout;
    this.rlNoData = rlNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      // A layout that lacks rl_listLayout but has both views before it breaks out here with id set
      // to R.id.rl_listLayout, and the message names rl_listLayout.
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

      // The root cast assumes the layout's top element is a RelativeLayout, which matches the type
      // getRoot returns.
      return new FragmentAiRecordingBinding((RelativeLayout) rootView, image1, ivTencentLogo,
          rlListLayout, rlNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
