/*
 * Binds the light sensing screen's layout, which has only a switch image and a title bar, into
 * typed final fields. inflate builds the hierarchy and hands it to bind, which looks up both views
 * by id and throws, naming the first id it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * 轻感模式
*/
public final class ActivityLightSensingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLightSwitch;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLightSensingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLightSwitch, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivLightSwitch = ivLightSwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSensingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; if attaching is asked for, the next step does
    // it.
    View root = inflater.inflate(R.layout.activity_light_sensing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSensingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch image is checked before the title bar, so if both are absent the error names
      // iv_lightSwitch.
      id = R.id.iv_lightSwitch;
      ImageView ivLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSwitch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLightSensingBinding((LinearLayout) rootView, ivLightSwitch, titleBar);
    }
    // id still holds the failed lookup, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
