/*
 * Gives direct access to the four child views of the activity_connecting_guide layout. inflate
 * builds the tree and passes it to bind. bind checks each child by id in a fixed order and throws
 * a NullPointerException naming the first one that is missing, so a returned instance always has
 * every field set.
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

public final class ActivityConnectingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactMT;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoBLESetting;

  private ActivityConnectingGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactMT, @NonNull ImageView ivGuideImage, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoBLESetting) {
    this.rootView = rootView;
    this.ivContactMT = ivContactMT;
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
  public static ActivityConnectingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the view manually, so bind always receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.activity_connecting_guide, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectingGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Example: if iv_contactMT and title_bar are both missing, the first check breaks out with
    // R.id.iv_contactMT, and title_bar is never searched or reported.
    missingId: {
      id = R.id.iv_contactMT;
      ImageView ivContactMT = ViewBindings.findChildViewById(rootView, id);
      if (ivContactMT == null) {
        break missingId;
      }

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

      // The root cast runs only after all four children are found, so a non-LinearLayout root with
      // complete children ends in ClassCastException.
      return new ActivityConnectingGuideBinding((LinearLayout) rootView, ivContactMT, ivGuideImage,
          titleBar, tvGoBLESetting);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
