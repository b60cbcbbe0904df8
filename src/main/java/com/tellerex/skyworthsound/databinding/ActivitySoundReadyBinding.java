/*
 * Binds the activity_sound_ready layout, rooted in a RelativeLayout, to seven final view fields,
 * including a SpreadView. inflate produces the tree and bind resolves each view under the root in
 * declaration order. bind builds the binding only when all seven are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find, and the remaining views are not
 * searched.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.SpreadView;

public final class ActivitySoundReadyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so that must be the layout's root
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSoundImage;

  @NonNull
  public final ImageView ivTencentLogo;

  @NonNull
  public final LinearLayout llNextLayout;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvNotHear;

  /**
   * Private; bind passes only views it found, so callers can use the seven public fields without
   * null checks.
   */
  private ActivitySoundReadyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSoundImage, @NonNull ImageView ivTencentLogo,
      @NonNull LinearLayout llNextLayout, @NonNull SpreadView spreadView,
      @NonNull TitleBar titleBar, @NonNull TextView tvNextStep, @NonNull TextView tvNotHear) {
    this.rootView = rootView;
    this.ivSoundImage = ivSoundImage;
    this.ivTencentLogo = ivTencentLogo;
    this.llNextLayout = llNextLayout;
    this.spreadView = spreadView;
    this.titleBar = titleBar;
    this.tvNextStep = tvNextStep;
    this.tvNotHear = tvNotHear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters from a container are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done below with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sound_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundReadyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_soundImage;
      // id is assigned before each lookup. For example, if ll_nextLayout is missing, two lookups
      // succeed, id holds R.id.ll_nextLayout at the break, and the four views after it are not
      // searched.
      ImageView ivSoundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundImage == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.ll_nextLayout;
      LinearLayout llNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNextLayout == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nextStep;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_notHear;
      TextView tvNotHear = ViewBindings.findChildViewById(rootView, id);
      if (tvNotHear == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast fails with ClassCastException
      // if rootView is not a RelativeLayout.
      return new ActivitySoundReadyBinding((RelativeLayout) rootView, ivSoundImage, ivTencentLogo,
          llNextLayout, spreadView, titleBar, tvNextStep, tvNotHear);
    }
    // getResourceName gives a readable id such as "com.tellerex.skyworthsound:id/tv_notHear", so
    // the failure names the view that does not match the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
