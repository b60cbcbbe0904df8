/*
 * Binds the activity_record layout to typed view references for seventeen children. These include
 * four parallel tab slots, each made of a RelativeLayout rlTabN, a view tvTabN and a plain View
 * vTabLineN, plus a pager, a title bar and further containers. inflate builds the tree, and bind
 * looks up every id in a fixed order, throwing on the first one absent. Only when all are found
 * does it wrap them with the root RelativeLayout. The numbered tab fields are separate, not
 * arrays, so code that walks the tabs must name rlTab1 to rlTab4, tvTab1 to tvTab4 and vTabLine1
 * to vTabLine4 one by one.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityRecordBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, returning the view bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and bind has already proved
   * each one non-null.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  @NonNull
  public final RelativeLayout rlTab3;

  @NonNull
  public final RelativeLayout rlTab4;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tvTab1 to tvTab4 are held by their concrete class, so callers reach its own methods without
   * casting.
   */
  @NonNull
  public final HarmonyOSBoldView tvTab1;

  @NonNull
  public final HarmonyOSBoldView tvTab2;

  @NonNull
  public final HarmonyOSBoldView tvTab3;

  @NonNull
  public final HarmonyOSBoldView tvTab4;

  /**
   * vSemiTransparent and the four tab line fields are typed as plain View, so any view class at
   * those ids satisfies bind.
   */
  @NonNull
  public final View vSemiTransparent;

  @NonNull
  public final View vTabLine1;

  @NonNull
  public final View vTabLine2;

  @NonNull
  public final View vTabLine3;

  @NonNull
  public final View vTabLine4;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private: only bind creates instances, which keeps the non-null guarantee on all seventeen
   * views.
   */
  private ActivityRecordBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlTab1, @NonNull RelativeLayout rlTab2,
      @NonNull RelativeLayout rlTab3, @NonNull RelativeLayout rlTab4, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSBoldView tvTab1, @NonNull HarmonyOSBoldView tvTab2,
      @NonNull HarmonyOSBoldView tvTab3, @NonNull HarmonyOSBoldView tvTab4,
      @NonNull View vSemiTransparent, @NonNull View vTabLine1, @NonNull View vTabLine2,
      @NonNull View vTabLine3, @NonNull View vTabLine4, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.rl2 = rl2;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.rlTab3 = rlTab3;
    this.rlTab4 = rlTab4;
    this.titleBar = titleBar;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.vSemiTransparent = vSemiTransparent;
    this.vTabLine1 = vTabLine1;
    this.vTabLine2 = vTabLine2;
    this.vTabLine3 = vTabLine3;
    this.vTabLine4 = vTabLine4;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are generated, and the root must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attachment happens by hand so bind always gets the
    // layout root, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after any break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order and stop at the first null; with both
      // rl_tab2 and tv_tab4 absent, only rl_tab2 is reported, because tv_tab4 is never searched.
      id = R.id.ll1;
      // findChildViewById searches descendants of the root, not the root itself, and returns null
      // when no view carries the id.
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_tab1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R.id.rl_tab2;
      RelativeLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab2 == null) {
        break missingId;
      }

      id = R.id.rl_tab3;
      RelativeLayout rlTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab3 == null) {
        break missingId;
      }

      id = R.id.rl_tab4;
      RelativeLayout rlTab4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      HarmonyOSBoldView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      HarmonyOSBoldView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      HarmonyOSBoldView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab4;
      HarmonyOSBoldView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.v_semi_transparent;
      View vSemiTransparent = ViewBindings.findChildViewById(rootView, id);
      if (vSemiTransparent == null) {
        break missingId;
      }

      id = R.id.v_tab_line1;
      View vTabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine1 == null) {
        break missingId;
      }

      id = R.id.v_tab_line2;
      View vTabLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine2 == null) {
        break missingId;
      }

      id = R.id.v_tab_line3;
      View vTabLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine3 == null) {
        break missingId;
      }

      id = R.id.v_tab_line4;
      View vTabLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine4 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityRecordBinding((RelativeLayout) rootView, ll1, rl2, rlTab1, rlTab2, rlTab3,
          rlTab4, titleBar, tvTab1, tvTab2, tvTab3, tvTab4, vSemiTransparent, vTabLine1, vTabLine2,
          vTabLine3, vTabLine4, viewpager);
    }
    // Example: if v_tab_line3 is missing, the fourteen lookups before it succeed, id holds
    // R.id.v_tab_line3, and the message ends with its full name in the form
    // package:id/v_tab_line3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
