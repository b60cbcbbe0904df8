/*
 * Gives direct access to the three child views of the activity_device_pair_error layout. inflate
 * builds the tree and calls bind. bind finds the image, the title bar and the text view in that
 * order and throws a NullPointerException naming the first one that is absent, so a returned
 * instance is always complete.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityDevicePairErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoBLESetting;

  private ActivityDevicePairErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGuideImage, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoBLESetting) {
    this.rootView = rootView;
    this.ivGuideImage = ivGuideImage;
    this.titleBar = titleBar;
    this.tvGoBLESetting = tvGoBLESetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePairErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePairErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_device_pair_error, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePairErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Example: if title_bar is missing, iv_guideImage is found, id becomes R.id.title_bar, and
    // tv_goBLESetting is never searched.
    missingId: {
      id = R.id.iv_guideImage;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_goBLESetting;
      TextView tvGoBLESetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBLESetting == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new ActivityDevicePairErrorBinding((LinearLayout) rootView, ivGuideImage, titleBar,
          tvGoBLESetting);
    }
    // Only a break reaches this point, so id names the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
