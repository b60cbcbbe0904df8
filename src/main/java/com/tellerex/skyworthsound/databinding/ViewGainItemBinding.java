/*
 * Binds the view_gain_item layout to typed references. inflate builds it and passes the root to
 * bind, which looks up one VerticalSeekBar and two HarmonyOSBoldView children by id. bind throws
 * if any of them is missing, so a returned binding always has all three fields set.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.VerticalSeekBar;

public final class ViewGainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBar viewTestItemBarSeekBar;

  @NonNull
  public final HarmonyOSBoldView viewTestSetItemBarBottomTv;

  @NonNull
  public final HarmonyOSBoldView viewTestSetItemBarTopTv;

  private ViewGainItemBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar viewTestItemBarSeekBar,
      @NonNull HarmonyOSBoldView viewTestSetItemBarBottomTv,
      @NonNull HarmonyOSBoldView viewTestSetItemBarTopTv) {
    this.rootView = rootView;
    this.viewTestItemBarSeekBar = viewTestItemBarSeekBar;
    this.viewTestSetItemBarBottomTv = viewTestSetItemBarBottomTv;
    this.viewTestSetItemBarTopTv = viewTestSetItemBarTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_gain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order seek bar, bottom, top, and the first null ends the search. A
      // layout missing both labels therefore reports view_test_set_item_bar_bottom_tv.
      id = R.id.view_test_item_bar_seek_bar;
      VerticalSeekBar viewTestItemBarSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTestItemBarSeekBar == null) {
        break missingId;
      }

      id = R.id.view_test_set_item_bar_bottom_tv;
      HarmonyOSBoldView viewTestSetItemBarBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (viewTestSetItemBarBottomTv == null) {
        break missingId;
      }

      id = R.id.view_test_set_item_bar_top_tv;
      HarmonyOSBoldView viewTestSetItemBarTopTv = ViewBindings.findChildViewById(rootView, id);
      if (viewTestSetItemBarTopTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewGainItemBinding((LinearLayout) rootView, viewTestItemBarSeekBar,
          viewTestSetItemBarBottomTv, viewTestSetItemBarTopTv);
    }
    // id holds the id of the lookup that failed, which gives the message its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
