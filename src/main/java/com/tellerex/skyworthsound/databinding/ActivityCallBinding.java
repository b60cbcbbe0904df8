/*
 * Binds the activity_call layout to typed fields. inflate creates the tree, bind resolves 21
 * required child views by id, and the private constructor stores them. One entry, content, is an
 * included layout: it is wrapped in its own ContentCallBinding before the other lookups continue,
 * so the result nests one binding inside another. A missing view aborts with a
 * NullPointerException naming the first absent id; otherwise every field is non-null.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Built only through bind, directly or via inflate, because the constructor is private. All fields
 * are final and fixed at construction.
 */
public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the subtree at R.id.content. Views inside that subtree are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ContentCallBinding content;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgHook;

  @NonNull
  public final ImageView imgHook2;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView ivOpensubtitle;

  @NonNull
  public final LinearLayout llCaution;

  @NonNull
  public final LinearLayout llRemainingTime;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMic1;

  @NonNull
  public final RelativeLayout rlMic2;

  @NonNull
  public final RelativeLayout rlMicAll;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvSp;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle2;

  /**
   * Typed as plain View, so bind accepts a view of any class with id view_text, and no cast can
   * fail for it.
   */
  @NonNull
  public final View viewText;

  /**
   * Called only from bind once every lookup and the nested bind have succeeded. The argument order
   * in bind must match this list, since several adjacent parameters share a type (six ImageViews,
   * four RelativeLayouts), so a swap would compile silently.
   */
  private ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull ContentCallBinding content,
      @NonNull ImageView img11, @NonNull ImageView img2, @NonNull ImageView imgHook,
      @NonNull ImageView imgHook2, @NonNull ImageView imgLoading, @NonNull ImageView ivOpensubtitle,
      @NonNull LinearLayout llCaution, @NonNull LinearLayout llRemainingTime,
      @NonNull ProgressBar progressBar2, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlMic1, @NonNull RelativeLayout rlMic2,
      @NonNull RelativeLayout rlMicAll, @NonNull TitleBar titleBar, @NonNull TextView tvDevice,
      @NonNull TextView tvRemainingTime, @NonNull TextView tvSp, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitle2, @NonNull View viewText) {
    this.rootView = rootView;
    this.content = content;
    this.img11 = img11;
    this.img2 = img2;
    this.imgHook = imgHook;
    this.imgHook2 = imgHook2;
    this.imgLoading = imgLoading;
    this.ivOpensubtitle = ivOpensubtitle;
    this.llCaution = llCaution;
    this.llRemainingTime = llRemainingTime;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.rlMic1 = rlMic1;
    this.rlMic2 = rlMic2;
    this.rlMicAll = rlMicAll;
    this.titleBar = titleBar;
    this.tvDevice = tvDevice;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSp = tvSp;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
    this.viewText = viewText;
  }

  /**
   * Returns the constructor's RelativeLayout, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent-based layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root, which bind casts to
    // RelativeLayout, rather than parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any RelativeLayout-rooted tree that has all 21 ids among its descendants. It only
   * finds and wraps existing views.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A labelled block used as an early exit. Any failed lookup breaks to the error code after the
    // block, and only a complete pass reaches the return.
    missingId: {
      id = R.id.content;
      // Looked up as a plain View because only the included root's presence is checked at this
      // level. Its own children are resolved by ContentCallBinding.bind on the next step.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This runs before every other lookup, so anything ContentCallBinding.bind throws leaves
      // this method before img_11 or later ids are checked.
      ContentCallBinding binding_content = ContentCallBinding.bind(content);

      // From here on the lookups are checked in a fixed order, and the first gap wins. For
      // example, if img_11 is found but img_2 is absent, id holds R.id.img_2 at the break and that
      // is the id reported.
      id = R.id.img_11;
      ImageView img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_hook;
      ImageView imgHook = ViewBindings.findChildViewById(rootView, id);
      if (imgHook == null) {
        break missingId;
      }

      id = R.id.img_hook2;
      ImageView imgHook2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHook2 == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.iv_opensubtitle;
      ImageView ivOpensubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOpensubtitle == null) {
        break missingId;
      }

      id = R.id.ll_caution;
      LinearLayout llCaution = ViewBindings.findChildViewById(rootView, id);
      if (llCaution == null) {
        break missingId;
      }

      id = R.id.ll_remaining_time;
      LinearLayout llRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemainingTime == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_mic1;
      RelativeLayout rlMic1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMic1 == null) {
        break missingId;
      }

      id = R.id.rl_mic2;
      RelativeLayout rlMic2 = ViewBindings.findChildViewById(rootView, id);
      if (rlMic2 == null) {
        break missingId;
      }

      id = R.id.rl_mic_all;
      RelativeLayout rlMicAll = ViewBindings.findChildViewById(rootView, id);
      if (rlMicAll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_sp;
      TextView tvSp = ViewBindings.findChildViewById(rootView, id);
      if (tvSp == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.view_text;
      View viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of another ViewGroup class that has
      // every id throws ClassCastException here instead.
      return new ActivityCallBinding((RelativeLayout) rootView, binding_content, img11, img2,
          imgHook, imgHook2, imgLoading, ivOpensubtitle, llCaution, llRemainingTime, progressBar2,
          rlLoading, rlMic1, rlMic2, rlMicAll, titleBar, tvDevice, tvRemainingTime, tvSp,
          tvSubtitle, tvSubtitle2, viewText);
    }
    // Reached only through a break. id is the first absent view's resource, turned into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
