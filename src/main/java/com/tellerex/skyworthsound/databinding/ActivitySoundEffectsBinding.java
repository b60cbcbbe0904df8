/*
 * Gives typed access to the views of the activity_sound_effects layout, so callers need no
 * findViewById calls of their own. Both inflate overloads build the layout and pass its root to
 * bind, which can also be called directly on a view already inflated from that layout. bind looks
 * up all sixteen required children by id and only then hands them to the private constructor. An
 * instance therefore exists only when every child was found, and each public field is fixed and
 * non-null from then on. A missing child makes bind throw a NullPointerException naming its
 * resource id instead.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivitySoundEffectsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMode1;

  @NonNull
  public final ImageView imgMode2;

  @NonNull
  public final ImageView imgMode3;

  @NonNull
  public final RelativeLayout rlDevicescene1;

  @NonNull
  public final RelativeLayout rlDevicescene2;

  @NonNull
  public final RelativeLayout rlDevicescene3;

  @NonNull
  public final RelativeLayout rlMode1;

  @NonNull
  public final RelativeLayout rlMode2;

  @NonNull
  public final RelativeLayout rlMode3;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvMode1;

  @NonNull
  public final HarmonyOSBoldView tvMode2;

  @NonNull
  public final HarmonyOSBoldView tvMode3;

  @NonNull
  public final HarmonyOSBoldView tvModeInfo1;

  @NonNull
  public final HarmonyOSBoldView tvModeInfo2;

  @NonNull
  public final HarmonyOSBoldView tvModeInfo3;

  /**
   * Private so that only bind creates instances, which means every argument has already passed its
   * null check; the arguments follow the order in which bind looks them up.
   */
  private ActivitySoundEffectsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMode1, @NonNull ImageView imgMode2, @NonNull ImageView imgMode3,
      @NonNull RelativeLayout rlDevicescene1, @NonNull RelativeLayout rlDevicescene2,
      @NonNull RelativeLayout rlDevicescene3, @NonNull RelativeLayout rlMode1,
      @NonNull RelativeLayout rlMode2, @NonNull RelativeLayout rlMode3,
      @NonNull TitleBar titleBar, @NonNull HarmonyOSBoldView tvMode1,
      @NonNull HarmonyOSBoldView tvMode2, @NonNull HarmonyOSBoldView tvMode3,
      @NonNull HarmonyOSBoldView tvModeInfo1, @NonNull HarmonyOSBoldView tvModeInfo2,
      @NonNull HarmonyOSBoldView tvModeInfo3) {
    this.rootView = rootView;
    this.imgMode1 = imgMode1;
    this.imgMode2 = imgMode2;
    this.imgMode3 = imgMode3;
    this.rlDevicescene1 = rlDevicescene1;
    this.rlDevicescene2 = rlDevicescene2;
    this.rlDevicescene3 = rlDevicescene3;
    this.rlMode1 = rlMode1;
    this.rlMode2 = rlMode2;
    this.rlMode3 = rlMode3;
    this.titleBar = titleBar;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.tvMode3 = tvMode3;
    this.tvModeInfo1 = tvModeInfo1;
    this.tvModeInfo2 = tvModeInfo2;
    this.tvModeInfo3 = tvModeInfo3;
  }

  /**
   * Returns the stored root itself rather than a new view, so changes made through it act on the
   * live hierarchy the child fields belong to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_width and layout_height are not turned into layout
    // params, and the view stays unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation, so the parent only supplies layout params. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_sound_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first one absent, so only one id is ever
   * reported. If img_mode2 and tv_mode3 were both missing, the message would name img_mode2 alone.
   */
  @NonNull
  public static ActivitySoundEffectsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_mode1;
      // findChildViewById casts its result to the declared type, so a layout element of another
      // class fails here with a ClassCastException rather than taking the missing-view path.
      ImageView imgMode1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMode1 == null) {
        break missingId;
      }

      id = R.id.img_mode2;
      ImageView imgMode2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMode2 == null) {
        break missingId;
      }

      id = R.id.img_mode3;
      ImageView imgMode3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMode3 == null) {
        break missingId;
      }

      id = R.id.rl_devicescene1;
      RelativeLayout rlDevicescene1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicescene1 == null) {
        break missingId;
      }

      id = R.id.rl_devicescene2;
      RelativeLayout rlDevicescene2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicescene2 == null) {
        break missingId;
      }

      id = R.id.rl_devicescene3;
      RelativeLayout rlDevicescene3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicescene3 == null) {
        break missingId;
      }

      id = R.id.rl_mode1;
      RelativeLayout rlMode1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMode1 == null) {
        break missingId;
      }

      id = R.id.rl_mode2;
      RelativeLayout rlMode2 = ViewBindings.findChildViewById(rootView, id);
      if (rlMode2 == null) {
        break missingId;
      }

      id = R.id.rl_mode3;
      RelativeLayout rlMode3 = ViewBindings.findChildViewById(rootView, id);
      if (rlMode3 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_mode1;
      HarmonyOSBoldView tvMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode1 == null) {
        break missingId;
      }

      id = R.id.tv_mode2;
      HarmonyOSBoldView tvMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode2 == null) {
        break missingId;
      }

      id = R.id.tv_mode3;
      HarmonyOSBoldView tvMode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode3 == null) {
        break missingId;
      }

      id = R.id.tv_mode_info1;
      HarmonyOSBoldView tvModeInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_mode_info2;
      HarmonyOSBoldView tvModeInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_mode_info3;
      HarmonyOSBoldView tvModeInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeInfo3 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type would raise a ClassCastException.
      return new ActivitySoundEffectsBinding((RelativeLayout) rootView, imgMode1, imgMode2, imgMode3,
          rlDevicescene1, rlDevicescene2, rlDevicescene3, rlMode1, rlMode2, rlMode3, titleBar,
          tvMode1, tvMode2, tvMode3, tvModeInfo1, tvModeInfo2, tvModeInfo3);
    }
    // id still holds the last id tried, which is the one whose lookup failed; getResourceName
    // turns it into package:type/entry form for the message. The local may share the name
    // missingId with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
