/*
 * Gives typed access to the views of the remote fitting result layout: a radio group with left and
 * right buttons, a title bar, a label, a ViewPager2 and a relative layout. inflate builds the tree
 * from R.layout.activity_remote_fitting_result and calls bind. bind finds the seven required views
 * in a fixed order, ending with rl_deleteLayout, and either returns a binding whose fields stay
 * fixed or throws naming the first id it could not find.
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

/**
 * Only bind creates instances, so none of the public fields is ever null.
 */
public final class ActivityRemoteFittingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvUseRemote;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final RelativeLayout rlDeleteLayout;

  /**
   * Private; takes views that bind has already checked for null.
   */
  private ActivityRemoteFittingResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull TitleBar titleBar, @NonNull HarmonyOSBoldView tvUseRemote,
      @NonNull ViewPager2 viewPager2,
      @NonNull RelativeLayout rlDeleteLayout) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.titleBar = titleBar;
    this.tvUseRemote = tvUseRemote;
    this.viewPager2 = viewPager2;
    this.rlDeleteLayout = rlDeleteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityRemoteFittingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root even when a parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_remote_fitting_result, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first records its id, so a break leaves id set to the first missing view;
    // radioGroup is checked first and rl_deleteLayout last.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_left;
      // Each button is looked up on its own id across the whole subtree, separately from the radio
      // group.
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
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

      id = R.id.rl_deleteLayout;
      RelativeLayout rlDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this runs only after all
      // seven views are found.
      return new ActivityRemoteFittingResultBinding((LinearLayout) rootView, radioGroup, rbLeft,
          rbRight, titleBar, tvUseRemote, viewPager2,
          rlDeleteLayout);
    }
    // Converts the id to its resource name so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
