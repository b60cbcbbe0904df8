/*
 * Binds the remote fitting result screen's layout to typed references for eight required views
 * under a LinearLayout root. inflate inflates the layout and passes it to bind. bind looks up each
 * id in order and builds the holder only when all are present, otherwise it throws naming the
 * first absent id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityWdrcRemoteFittingResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the bound view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RelativeLayout rlDeleteLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvUseRemote;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityWdrcRemoteFittingResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RelativeLayout rlDeleteLayout, @NonNull RelativeLayout rlTop,
      @NonNull TitleBar titleBar, @NonNull HarmonyOSBoldView tvUseRemote,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rlDeleteLayout = rlDeleteLayout;
    this.rlTop = rlTop;
    this.titleBar = titleBar;
    this.tvUseRemote = tvUseRemote;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWdrcRemoteFittingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWdrcRemoteFittingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for layout parameters. The addView
    // below attaches it, so that root remains the inflated layout. A true flag with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_wdrc_remote_fitting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWdrcRemoteFittingResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id holds the id being searched when a break fires, which is the id named in the exception
    // below.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_left;
      // Each view is found separately anywhere below the root. bind does not check that the two
      // buttons sit inside radioGroup.
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rl_deleteLayout;
      RelativeLayout rlDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_use_remote;
      HarmonyOSBoldView tvUseRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRemote == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityWdrcRemoteFittingResultBinding((LinearLayout) rootView, radioGroup, rbLeft,
          rbRight, rlDeleteLayout, rlTop, titleBar, tvUseRemote, viewPager2);
    }
    // For example, if viewPager2 is absent, seven lookups pass and the message ends in
    // id/viewPager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
