/*
 * Binds the fragment_left_wdrc_result layout, whose root is a LinearLayout, to a bold heading
 * view, a line chart and left and right text labels. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each view in order and builds the binding only if all four
 * exist. Otherwise it throws, naming the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class FragmentLeftWdrcResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HarmonyOSBoldView hbExtent;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so each instance comes from bind and all four fields are known to be non-null.
   */
  private FragmentLeftWdrcResultBinding(@NonNull LinearLayout rootView,
      @NonNull HarmonyOSBoldView hbExtent, @NonNull LineChart lineChart, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.hbExtent = hbExtent;
    this.lineChart = lineChart;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftWdrcResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftWdrcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, and attaching is done
    // by hand afterwards. attachToParent true with a null parent throws a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.fragment_left_wdrc_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftWdrcResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that the break leaves the missing view's id in it. If
    // hb_extent and lineChart are found but tv_left is not, the message names tv_left and tv_right
    // is never checked.
    missingId: {
      id = R.id.hb_extent;
      HarmonyOSBoldView hbExtent = ViewBindings.findChildViewById(rootView, id);
      if (hbExtent == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The view with id lineChart must be a LineChart from the MPAndroidChart library. Any other
      // type throws a ClassCastException here instead of the missing-view exception.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException unless the bound root is a LinearLayout.
      return new FragmentLeftWdrcResultBinding((LinearLayout) rootView, hbExtent, lineChart, tvLeft,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
