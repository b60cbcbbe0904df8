/*
 * Binds the view tree of the view_left_right_seekbar layout to typed fields, so callers reach its
 * children without repeated lookups. Callers either start with inflate, which inflates the layout
 * and hands the root to bind, or call bind directly on a root they already hold. bind looks up
 * every child by id in a fixed order and fails on the first one that is absent. Only when all are
 * present does it pass them to the private constructor. The resulting object holds final
 * references and stays tied to that one root, so re-inflating or re-binding yields a new object.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.FontSkSansRegularView;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.VolumeSeekBar;

/**
 * Covers two mirrored sides, each with a VolumeSeekBar, eight line views and add and subtract
 * buttons, plus numbered views, titles and a combined button; the field names pair left with right
 * by suffix.
 */
public final class ViewLeftRightSeekbarBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind casts the given root to this type, and getRoot is
   * the only way to read it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two loading images are found by id like every other field, and neither is null once bind
   * returns.
   */
  @NonNull
  public final ImageView loadingImg01;

  @NonNull
  public final ImageView loadingImg02;

  /**
   * vLeftLine1 to vLeftLine8 are typed as plain View, so callers need a cast for anything beyond
   * View methods; they are bound from the ids v_leftLine1 to v_leftLine8.
   */
  @NonNull
  public final View vLeftLine1;

  @NonNull
  public final View vLeftLine2;

  @NonNull
  public final View vLeftLine3;

  @NonNull
  public final View vLeftLine4;

  @NonNull
  public final View vLeftLine5;

  @NonNull
  public final View vLeftLine6;

  @NonNull
  public final View vLeftLine7;

  @NonNull
  public final View vLeftLine8;

  /**
   * vRightLine1 to vRightLine8 mirror the left set one to one and are bound from the ids
   * v_rightLine1 to v_rightLine8.
   */
  @NonNull
  public final View vRightLine1;

  @NonNull
  public final View vRightLine2;

  @NonNull
  public final View vRightLine3;

  @NonNull
  public final View vRightLine4;

  @NonNull
  public final View vRightLine5;

  @NonNull
  public final View vRightLine6;

  @NonNull
  public final View vRightLine7;

  @NonNull
  public final View vRightLine8;

  /**
   * Left and right VolumeSeekBar instances; bind looks them up only after all sixteen line views
   * have been found.
   */
  @NonNull
  public final VolumeSeekBar verticalProgressbarLeft;

  @NonNull
  public final VolumeSeekBar verticalProgressbarRight;

  @NonNull
  public final LinearLayout viewLeftRightSeekbarAllBtn;

  @NonNull
  public final ImageView viewLeftRightSeekbarAllImg;

  @NonNull
  public final FontSkSansRegularView viewLeftRightSeekbarAllTv;

  /**
   * Each side has an add and a subtract RelativeLayout, each paired with a separate ...BtnImg
   * field bound from its own id, so both the container and its inner view are reachable directly.
   */
  @NonNull
  public final RelativeLayout viewLeftRightSeekbarLeftAddBtn;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarLeftAddBtnImg;

  @NonNull
  public final RelativeLayout viewLeftRightSeekbarLeftSubBtn;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarLeftSubBtnImg;

  @NonNull
  public final RelativeLayout viewLeftRightSeekbarRightAddBtn;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarRightAddBtnImg;

  @NonNull
  public final RelativeLayout viewLeftRightSeekbarRightSubBtn;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarRightSubBtnImg;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarTv01;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarTv02;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarTvTitle01;

  @NonNull
  public final HarmonyOSBoldView viewLeftRightSeekbarTvTitle02;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null; the parameter order must stay in step with the call at the end
   * of bind.
   */
  private ViewLeftRightSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingImg01, @NonNull ImageView loadingImg02, @NonNull View vLeftLine1,
      @NonNull View vLeftLine2, @NonNull View vLeftLine3, @NonNull View vLeftLine4,
      @NonNull View vLeftLine5, @NonNull View vLeftLine6, @NonNull View vLeftLine7,
      @NonNull View vLeftLine8, @NonNull View vRightLine1, @NonNull View vRightLine2,
      @NonNull View vRightLine3, @NonNull View vRightLine4, @NonNull View vRightLine5,
      @NonNull View vRightLine6, @NonNull View vRightLine7, @NonNull View vRightLine8,
      @NonNull VolumeSeekBar verticalProgressbarLeft,
      @NonNull VolumeSeekBar verticalProgressbarRight,
      @NonNull LinearLayout viewLeftRightSeekbarAllBtn,
      @NonNull ImageView viewLeftRightSeekbarAllImg,
      @NonNull FontSkSansRegularView viewLeftRightSeekbarAllTv,
      @NonNull RelativeLayout viewLeftRightSeekbarLeftAddBtn,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarLeftAddBtnImg,
      @NonNull RelativeLayout viewLeftRightSeekbarLeftSubBtn,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarLeftSubBtnImg,
      @NonNull RelativeLayout viewLeftRightSeekbarRightAddBtn,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarRightAddBtnImg,
      @NonNull RelativeLayout viewLeftRightSeekbarRightSubBtn,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarRightSubBtnImg,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarTv01,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarTv02,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarTvTitle01,
      @NonNull HarmonyOSBoldView viewLeftRightSeekbarTvTitle02) {
    this.rootView = rootView;
    this.loadingImg01 = loadingImg01;
    this.loadingImg02 = loadingImg02;
    this.vLeftLine1 = vLeftLine1;
    this.vLeftLine2 = vLeftLine2;
    this.vLeftLine3 = vLeftLine3;
    this.vLeftLine4 = vLeftLine4;
    this.vLeftLine5 = vLeftLine5;
    this.vLeftLine6 = vLeftLine6;
    this.vLeftLine7 = vLeftLine7;
    this.vLeftLine8 = vLeftLine8;
    this.vRightLine1 = vRightLine1;
    this.vRightLine2 = vRightLine2;
    this.vRightLine3 = vRightLine3;
    this.vRightLine4 = vRightLine4;
    this.vRightLine5 = vRightLine5;
    this.vRightLine6 = vRightLine6;
    this.vRightLine7 = vRightLine7;
    this.vRightLine8 = vRightLine8;
    this.verticalProgressbarLeft = verticalProgressbarLeft;
    this.verticalProgressbarRight = verticalProgressbarRight;
    this.viewLeftRightSeekbarAllBtn = viewLeftRightSeekbarAllBtn;
    this.viewLeftRightSeekbarAllImg = viewLeftRightSeekbarAllImg;
    this.viewLeftRightSeekbarAllTv = viewLeftRightSeekbarAllTv;
    this.viewLeftRightSeekbarLeftAddBtn = viewLeftRightSeekbarLeftAddBtn;
    this.viewLeftRightSeekbarLeftAddBtnImg = viewLeftRightSeekbarLeftAddBtnImg;
    this.viewLeftRightSeekbarLeftSubBtn = viewLeftRightSeekbarLeftSubBtn;
    this.viewLeftRightSeekbarLeftSubBtnImg = viewLeftRightSeekbarLeftSubBtnImg;
    this.viewLeftRightSeekbarRightAddBtn = viewLeftRightSeekbarRightAddBtn;
    this.viewLeftRightSeekbarRightAddBtnImg = viewLeftRightSeekbarRightAddBtnImg;
    this.viewLeftRightSeekbarRightSubBtn = viewLeftRightSeekbarRightSubBtn;
    this.viewLeftRightSeekbarRightSubBtnImg = viewLeftRightSeekbarRightSubBtnImg;
    this.viewLeftRightSeekbarTv01 = viewLeftRightSeekbarTv01;
    this.viewLeftRightSeekbarTv02 = viewLeftRightSeekbarTv02;
    this.viewLeftRightSeekbarTvTitle01 = viewLeftRightSeekbarTvTitle01;
    this.viewLeftRightSeekbarTvTitle02 = viewLeftRightSeekbarTvTitle02;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View by the covariant return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent, LayoutInflater does not build
   * layout params for the root from its XML attributes.
   */
  @NonNull
  public static ViewLeftRightSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeftRightSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutInflater can build
    // layout params of the parent's type for the root; the add itself is left to the next step.
    View root = inflater.inflate(R.layout.view_left_right_seekbar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is added before bind runs, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be a LinearLayout and must contain every id listed below;
   * otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static ViewLeftRightSeekbarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of this block, id
    // names exactly the child that was missing, and the later children are never searched.
    missingId: {
      id = R.id.loading_img_01;
      // ViewBindings.findChildViewById searches the views below the root for the id and yields
      // null when none matches; the result is typed by the local variable it is assigned to.
      ImageView loadingImg01 = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg01 == null) {
        break missingId;
      }

      id = R.id.loading_img_02;
      ImageView loadingImg02 = ViewBindings.findChildViewById(rootView, id);
      // Example: if loading_img_01 is found but loading_img_02 is not, id is left as
      // R.id.loading_img_02, control jumps past the return, and the exception names
      // loading_img_02; the line views are never looked up.
      if (loadingImg02 == null) {
        break missingId;
      }

      // The eight left line views come next, in numeric order, so when several are missing the
      // lowest-numbered one is reported.
      id = R.id.v_leftLine1;
      View vLeftLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine1 == null) {
        break missingId;
      }

      id = R.id.v_leftLine2;
      View vLeftLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine2 == null) {
        break missingId;
      }

      id = R.id.v_leftLine3;
      View vLeftLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine3 == null) {
        break missingId;
      }

      id = R.id.v_leftLine4;
      View vLeftLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine4 == null) {
        break missingId;
      }

      id = R.id.v_leftLine5;
      View vLeftLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine5 == null) {
        break missingId;
      }

      id = R.id.v_leftLine6;
      View vLeftLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine6 == null) {
        break missingId;
      }

      id = R.id.v_leftLine7;
      View vLeftLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine7 == null) {
        break missingId;
      }

      id = R.id.v_leftLine8;
      View vLeftLine8 = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine8 == null) {
        break missingId;
      }

      // The right line views follow the same pattern after all the left ones; a layout missing
      // both v_leftLine3 and v_rightLine1 reports v_leftLine3.
      id = R.id.v_rightLine1;
      View vRightLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine1 == null) {
        break missingId;
      }

      id = R.id.v_rightLine2;
      View vRightLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine2 == null) {
        break missingId;
      }

      id = R.id.v_rightLine3;
      View vRightLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine3 == null) {
        break missingId;
      }

      id = R.id.v_rightLine4;
      View vRightLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine4 == null) {
        break missingId;
      }

      id = R.id.v_rightLine5;
      View vRightLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine5 == null) {
        break missingId;
      }

      id = R.id.v_rightLine6;
      View vRightLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine6 == null) {
        break missingId;
      }

      id = R.id.v_rightLine7;
      View vRightLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine7 == null) {
        break missingId;
      }

      id = R.id.v_rightLine8;
      View vRightLine8 = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine8 == null) {
        break missingId;
      }

      id = R.id.vertical_progressbar_left;
      // The lookup is typed by assignment: if the view under this id is not a VolumeSeekBar, the
      // implicit cast throws ClassCastException here rather than breaking out.
      VolumeSeekBar verticalProgressbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbarLeft == null) {
        break missingId;
      }

      id = R.id.vertical_progressbar_right;
      VolumeSeekBar verticalProgressbarRight = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbarRight == null) {
        break missingId;
      }

      // The combined button, its image and its text field are looked up one after another; the
      // image and the text field are searched from the root, not from inside the button, so they
      // only need to be somewhere below the root.
      id = R.id.view_left_right_seekbar_all_btn;
      LinearLayout viewLeftRightSeekbarAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarAllBtn == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_all_img;
      ImageView viewLeftRightSeekbarAllImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarAllImg == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_all_tv;
      FontSkSansRegularView viewLeftRightSeekbarAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarAllTv == null) {
        break missingId;
      }

      // Each side's add and subtract containers are checked before their inner ...Img views, and
      // the left side is checked before the right.
      id = R.id.view_left_right_seekbar_left_add_btn;
      RelativeLayout viewLeftRightSeekbarLeftAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarLeftAddBtn == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_left_add_btn_img;
      HarmonyOSBoldView viewLeftRightSeekbarLeftAddBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarLeftAddBtnImg == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_left_sub_btn;
      RelativeLayout viewLeftRightSeekbarLeftSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarLeftSubBtn == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_left_sub_btn_img;
      HarmonyOSBoldView viewLeftRightSeekbarLeftSubBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarLeftSubBtnImg == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_right_add_btn;
      RelativeLayout viewLeftRightSeekbarRightAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarRightAddBtn == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_right_add_btn_img;
      HarmonyOSBoldView viewLeftRightSeekbarRightAddBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarRightAddBtnImg == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_right_sub_btn;
      RelativeLayout viewLeftRightSeekbarRightSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarRightSubBtn == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_right_sub_btn_img;
      HarmonyOSBoldView viewLeftRightSeekbarRightSubBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarRightSubBtnImg == null) {
        break missingId;
      }

      // The numbered views and their titles are checked last, so one of them is reported missing
      // only when every control above is present.
      id = R.id.view_left_right_seekbar_tv_01;
      HarmonyOSBoldView viewLeftRightSeekbarTv01 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarTv01 == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_tv_02;
      HarmonyOSBoldView viewLeftRightSeekbarTv02 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarTv02 == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_tv_title_01;
      HarmonyOSBoldView viewLeftRightSeekbarTvTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarTvTitle01 == null) {
        break missingId;
      }

      id = R.id.view_left_right_seekbar_tv_title_02;
      HarmonyOSBoldView viewLeftRightSeekbarTvTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftRightSeekbarTvTitle02 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to LinearLayout throws
      // ClassCastException if the root is some other view type, even though all children were
      // found.
      return new ViewLeftRightSeekbarBinding((LinearLayout) rootView, loadingImg01, loadingImg02,
          vLeftLine1, vLeftLine2, vLeftLine3, vLeftLine4, vLeftLine5, vLeftLine6, vLeftLine7,
          vLeftLine8, vRightLine1, vRightLine2, vRightLine3, vRightLine4, vRightLine5, vRightLine6,
          vRightLine7, vRightLine8, verticalProgressbarLeft, verticalProgressbarRight,
          viewLeftRightSeekbarAllBtn, viewLeftRightSeekbarAllImg, viewLeftRightSeekbarAllTv,
          viewLeftRightSeekbarLeftAddBtn, viewLeftRightSeekbarLeftAddBtnImg,
          viewLeftRightSeekbarLeftSubBtn, viewLeftRightSeekbarLeftSubBtnImg,
          viewLeftRightSeekbarRightAddBtn, viewLeftRightSeekbarRightAddBtnImg,
          viewLeftRightSeekbarRightSubBtn, viewLeftRightSeekbarRightSubBtnImg,
          viewLeftRightSeekbarTv01, viewLeftRightSeekbarTv02, viewLeftRightSeekbarTvTitle01,
          viewLeftRightSeekbarTvTitle02);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, for example
    // ending in id/v_rightLine5, so the message shows which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an exception rather than returned as null, so callers of bind and inflate always
    // get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
