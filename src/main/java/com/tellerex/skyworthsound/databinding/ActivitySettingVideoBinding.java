/*
 * Binds the twenty views of the activity_setting_video layout to typed fields. inflate creates the
 * tree and hands its root to bind. bind resolves every required ID in declaration order and calls
 * the private constructor only when all are present, so each public field is non-null for the
 * object's lifetime. Besides the title bar, the fields include image views, a FrameLayout, a
 * MaskView, four mic RelativeLayouts and several TextViews. If any view is absent, bind throws and
 * reports the first missing ID by name.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.MaskView;

public final class ActivitySettingVideoBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, narrowed to RelativeLayout; getRoot returns
     * it unchanged.
     */
    private final RelativeLayout rootView;

    /**
     * img11 is bound from R.id.img_11 and tv1 from R.id.tv1. Field names drop underscores, so look
     * up a view by its resource ID rather than its field name.
     */
    public final ImageView img11;

    public final ImageView img2;

    public final ImageView imgHook;

    public final ImageView imgHook2;

    public final ImageView imgMic;

    public final ImageView imgSpeaker;

    public final ImageView imgVideo;

    public final FrameLayout largeSizeView;

    public final MaskView maskView;

    public final RelativeLayout rlMic;

    public final RelativeLayout rlMic1;

    public final RelativeLayout rlMic2;

    public final RelativeLayout rlMicAll;

    public final TitleBar titleBar;

    public final TextView tv1;

    public final TextView tvDevice;

    public final TextView tvPic;

    public final TextView tvPrepare;

    public final TextView tvSp;

    public final TextView tvSpeaker;

    /**
     * The constructor is private and takes one parameter per field, in the order bind passes them.
     * Adding a view means changing this list, the assignments and the call in bind together.
     */
    private ActivitySettingVideoBinding(RelativeLayout rootView, ImageView img11, ImageView img2,
            ImageView imgHook, ImageView imgHook2, ImageView imgMic, ImageView imgSpeaker,
            ImageView imgVideo, FrameLayout largeSizeView, MaskView maskView, RelativeLayout rlMic,
            RelativeLayout rlMic1, RelativeLayout rlMic2, RelativeLayout rlMicAll,
            TitleBar titleBar, TextView tv1, TextView tvDevice, TextView tvPic, TextView tvPrepare,
            TextView tvSp, TextView tvSpeaker) {
        this.rootView = rootView;
        this.img11 = img11;
        this.img2 = img2;
        this.imgHook = imgHook;
        this.imgHook2 = imgHook2;
        this.imgMic = imgMic;
        this.imgSpeaker = imgSpeaker;
        this.imgVideo = imgVideo;
        this.largeSizeView = largeSizeView;
        this.maskView = maskView;
        this.rlMic = rlMic;
        this.rlMic1 = rlMic1;
        this.rlMic2 = rlMic2;
        this.rlMicAll = rlMicAll;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tvDevice = tvDevice;
        this.tvPic = tvPic;
        this.tvPrepare = tvPrepare;
        this.tvSp = tvSp;
        this.tvSpeaker = tvSpeaker;
    }

    @Override
    public RelativeLayout getRoot() {
      return rootView;
    }

    public static ActivitySettingVideoBinding inflate(LayoutInflater inflater) {
      // This overload returns a detached tree; the caller must add getRoot to a window or
      // container, for example through setContentView.
      return inflate(inflater, null, false);
    }

    public static ActivitySettingVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      // When a parent is given, it only lets the inflater build proper LayoutParams for the root.
      // Attaching is left to the addView below, so the view that gets bound is always the layout
      // root.
      View root = inflater.inflate(R.layout.activity_setting_video, parent, false);
      if (attachToParent) {
        // A non-null parent is required when attachToParent is true. The add happens before bind,
        // so the view stays attached even if bind then throws.
        parent.addView(root);
      }
      return bind(root);
    }

    public static ActivitySettingVideoBinding bind(View rootView) {
      // The first missing view breaks out of the block and its ID is reported.
      int id;
      // Each lookup overwrites id before searching, so after a break it names the failing view.
      // For example, if maskView is absent, every view up to large_size_view has been found and id
      // is R.id.maskView.
      missingId: {
        id = R.id.img_11;
        // If rootView is not a ViewGroup, findChildViewById has no children to search and returns
        // null, so binding fails at img_11.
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

        id = R.id.img_mic;
        ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
        if (imgMic == null) {
          break missingId;
        }

        id = R.id.img_speaker;
        ImageView imgSpeaker = ViewBindings.findChildViewById(rootView, id);
        if (imgSpeaker == null) {
          break missingId;
        }

        id = R.id.img_video;
        ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
        if (imgVideo == null) {
          break missingId;
        }

        id = R.id.large_size_view;
        FrameLayout largeSizeView = ViewBindings.findChildViewById(rootView, id);
        if (largeSizeView == null) {
          break missingId;
        }

        id = R.id.maskView;
        MaskView maskView = ViewBindings.findChildViewById(rootView, id);
        if (maskView == null) {
          break missingId;
        }

        id = R.id.rl_mic;
        RelativeLayout rlMic = ViewBindings.findChildViewById(rootView, id);
        if (rlMic == null) {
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

        id = R.id.tv1;
        TextView tv1 = ViewBindings.findChildViewById(rootView, id);
        if (tv1 == null) {
          break missingId;
        }

        id = R.id.tv_device;
        TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
        if (tvDevice == null) {
          break missingId;
        }

        id = R.id.tv_pic;
        TextView tvPic = ViewBindings.findChildViewById(rootView, id);
        if (tvPic == null) {
          break missingId;
        }

        id = R.id.tv_prepare;
        TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
        if (tvPrepare == null) {
          break missingId;
        }

        id = R.id.tv_sp;
        TextView tvSp = ViewBindings.findChildViewById(rootView, id);
        if (tvSp == null) {
          break missingId;
        }

        id = R.id.tv_speaker;
        TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeaker == null) {
          break missingId;
        }

        // This is reached only when all twenty lookups succeed. The RelativeLayout cast fails if
        // the root is some other type.
        return new ActivitySettingVideoBinding((RelativeLayout) rootView, img11, img2, imgHook,
            imgHook2, imgMic, imgSpeaker, imgVideo, largeSizeView, maskView, rlMic, rlMic1, rlMic2,
            rlMicAll, titleBar, tv1, tvDevice, tvPic, tvPrepare, tvSp, tvSpeaker);
      }
      // The message carries the resource name rather than the raw integer, so the failing ID can
      // be matched to the layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
