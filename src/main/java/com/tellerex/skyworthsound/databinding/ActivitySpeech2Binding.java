/*
 * Binds the views of the activity_speech2 layout to typed fields, among them a ViewPager2, two tab
 * containers with their text and line views, and a title bar. inflate builds the layout and feeds
 * the root to bind. bind looks up all twelve children and only then calls the private constructor,
 * so every field of a returned instance is non-null. A child missing from the layout makes bind
 * throw instead of returning a partial binding.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivitySpeech2Binding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; getRoot returns this exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlDevicescene1;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  /**
   * Declared as plain View, so the lookup accepts an element of any view class at tab_line1;
   * callers need a cast to reach anything beyond View's own methods.
   */
  @NonNull
  public final View tabLine1;

  @NonNull
  public final View tabLine2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvSceneName1;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, after all twelve lookups have succeeded.
   */
  private ActivitySpeech2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTab,
      @NonNull RelativeLayout rlDevicescene1, @NonNull RelativeLayout rlStart,
      @NonNull RelativeLayout rlTab1, @NonNull RelativeLayout rlTab2, @NonNull View tabLine1,
      @NonNull View tabLine2, @NonNull TitleBar titleBar, @NonNull HarmonyOSBoldView tvSceneName1,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.rlDevicescene1 = rlDevicescene1;
    this.rlStart = rlStart;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.tabLine1 = tabLine1;
    this.tabLine2 = tabLine2;
    this.titleBar = titleBar;
    this.tvSceneName1 = tvSceneName1;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeech2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeech2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is left to addView, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_speech2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first failure wins, so with both rl_start and viewpager
   * missing, the error names rl_start only.
   */
  @NonNull
  public static ActivitySpeech2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rl_devicescene1;
      RelativeLayout rlDevicescene1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicescene1 == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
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

      id = R.id.tab_line1;
      View tabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLine1 == null) {
        break missingId;
      }

      id = R.id.tab_line2;
      View tabLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLine2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_scene_name1;
      HarmonyOSBoldView tvSceneName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName1 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // A ViewPager2 is fetched like any other child. The generic lookup casts to that type, so a
      // different class at this id fails with a ClassCastException rather than the missing-view
      // error.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivitySpeech2Binding((RelativeLayout) rootView, llTab, rlDevicescene1, rlStart,
          rlTab1, rlTab2, tabLine1, tabLine2, titleBar, tvSceneName1, tvTab1, tvTab2, viewpager);
    }
    // id is left at the value whose lookup failed, and getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
