/*
 * Binds the views of the activity_scene layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate creates the view tree and hands its root to bind, or bind is
 * called on a tree that already exists. bind looks up each required ID in a fixed order and builds
 * the object only when all twenty-one are found. The result holds the root RelativeLayout, four
 * numbered sets of mode views (an image, two layouts, a title text and an info text) and a title
 * bar, all final and set once in the constructor. A missing view stops construction with an
 * exception naming the first absent ID.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivitySceneBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Views suffixed 1 to 4 are separate fields rather than an array, so code that picks one by
     * index must map the number to the field itself; the same holds for the rlDevicescene, rlMode,
     * tvMode and tvModeInfo groups below.
     */
    public final ImageView imgMode1;

    public final ImageView imgMode2;

    public final ImageView imgMode3;

    public final ImageView imgMode4;

    public final RelativeLayout rlDevicescene1;

    public final RelativeLayout rlDevicescene2;

    public final RelativeLayout rlDevicescene3;

    public final RelativeLayout rlDevicescene4;

    public final RelativeLayout rlMode1;

    public final RelativeLayout rlMode2;

    public final RelativeLayout rlMode3;

    public final RelativeLayout rlMode4;

    public final TitleBar titleBar;

    public final HarmonyOSBoldView tvMode1;

    public final HarmonyOSBoldView tvMode2;

    public final HarmonyOSBoldView tvMode3;

    public final HarmonyOSBoldView tvMode4;

    public final HarmonyOSBoldView tvModeInfo1;

    public final HarmonyOSBoldView tvModeInfo2;

    public final HarmonyOSBoldView tvModeInfo3;

    public final HarmonyOSBoldView tvModeInfo4;

    /**
     * Private so instances come only from bind, which makes sure every argument was found and is
     * non-null.
     */
    private ActivitySceneBinding(RelativeLayout rootView, ImageView imgMode1, ImageView imgMode2,
            ImageView imgMode3, ImageView imgMode4, RelativeLayout rlDevicescene1,
            RelativeLayout rlDevicescene2, RelativeLayout rlDevicescene3,
            RelativeLayout rlDevicescene4, RelativeLayout rlMode1, RelativeLayout rlMode2,
            RelativeLayout rlMode3, RelativeLayout rlMode4, TitleBar titleBar,
            HarmonyOSBoldView tvMode1, HarmonyOSBoldView tvMode2, HarmonyOSBoldView tvMode3,
            HarmonyOSBoldView tvMode4, HarmonyOSBoldView tvModeInfo1, HarmonyOSBoldView tvModeInfo2,
            HarmonyOSBoldView tvModeInfo3, HarmonyOSBoldView tvModeInfo4) {
        this.rootView = rootView;
        this.imgMode1 = imgMode1;
        this.imgMode2 = imgMode2;
        this.imgMode3 = imgMode3;
        this.imgMode4 = imgMode4;
        this.rlDevicescene1 = rlDevicescene1;
        this.rlDevicescene2 = rlDevicescene2;
        this.rlDevicescene3 = rlDevicescene3;
        this.rlDevicescene4 = rlDevicescene4;
        this.rlMode1 = rlMode1;
        this.rlMode2 = rlMode2;
        this.rlMode3 = rlMode3;
        this.rlMode4 = rlMode4;
        this.titleBar = titleBar;
        this.tvMode1 = tvMode1;
        this.tvMode2 = tvMode2;
        this.tvMode3 = tvMode3;
        this.tvMode4 = tvMode4;
        this.tvModeInfo1 = tvModeInfo1;
        this.tvModeInfo2 = tvModeInfo2;
        this.tvModeInfo3 = tvModeInfo3;
        this.tvModeInfo4 = tvModeInfo4;
    }

    @Override
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached. As with any LayoutInflater call
     * given a null parent, the root's layout_ attributes are not turned into LayoutParams until
     * something adds it to a container.
     */
    public static ActivitySceneBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static ActivitySceneBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      // The inflater is always told not to attach, and parent only supplies the root's
      // LayoutParams. With attachToRoot set to true, inflate would return parent instead, and bind
      // would then search the wrong tree.
      View root = inflater.inflate(R.layout.activity_scene, parent, false);
      if (attachToParent) {
        // parent must be non-null when attachToParent is true. The view is added before bind runs,
        // so if bind throws, the view stays in the parent.
        parent.addView(root);
      }
      return bind(root);
    }

    public static ActivitySceneBinding bind(View rootView) {
      // The first missing view breaks out of the block and its ID is reported.
      int id;
      // The block normally ends at the return; any break skips to the error path after it, with id
      // still holding the ID being looked up. For example, if img_mode1 and img_mode2 are found
      // but img_mode3 is not, id is R.id.img_mode3 at the break and no later lookup runs.
      missingId: {
        id = R.id.img_mode1;
        // findChildViewById searches only the children of rootView and their descendants, so a
        // match on rootView's own ID is not returned. If rootView is not a ViewGroup, the lookup
        // yields null here.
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

        id = R.id.img_mode4;
        ImageView imgMode4 = ViewBindings.findChildViewById(rootView, id);
        if (imgMode4 == null) {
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

        id = R.id.rl_devicescene4;
        RelativeLayout rlDevicescene4 = ViewBindings.findChildViewById(rootView, id);
        if (rlDevicescene4 == null) {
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

        id = R.id.rl_mode4;
        RelativeLayout rlMode4 = ViewBindings.findChildViewById(rootView, id);
        if (rlMode4 == null) {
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

        id = R.id.tv_mode4;
        HarmonyOSBoldView tvMode4 = ViewBindings.findChildViewById(rootView, id);
        if (tvMode4 == null) {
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

        id = R.id.tv_mode_info4;
        HarmonyOSBoldView tvModeInfo4 = ViewBindings.findChildViewById(rootView, id);
        if (tvModeInfo4 == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the layout root is not a RelativeLayout, and that
        // happens only after every lookup has succeeded.
        return new ActivitySceneBinding((RelativeLayout) rootView, imgMode1, imgMode2, imgMode3,
            imgMode4, rlDevicescene1, rlDevicescene2, rlDevicescene3, rlDevicescene4, rlMode1,
            rlMode2, rlMode3, rlMode4, titleBar, tvMode1, tvMode2, tvMode3, tvMode4, tvModeInfo1,
            tvModeInfo2, tvModeInfo3, tvModeInfo4);
      }
      // getResourceName turns the numeric ID into its package:type/entry form so the message names
      // the view, for example one ending in id/img_mode3.
      String missingId = rootView.getResources().getResourceName(id);
      // The method throws instead of returning null, so callers never receive a partly bound
      // object.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
