/*
 * Inflates fragment_right_result, or wraps a view that already exists, and exposes its root
 * LinearLayout and one MPAndroidChart LineChart looked up under the id lineChart. Only bind calls
 * the private constructor, so a binding never holds a null chart; if the chart is absent, bind
 * throws a NullPointerException that names the id.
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

import com.github.mikephil.charting.charts.LineChart;
import com.tellerex.skyworthsound.R;

public final class FragmentRightResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private FragmentRightResultBinding(@NonNull LinearLayout rootView, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add below runs just when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_right_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lineChart;
      // The lookup is confined to this rootView, so the lineChart id shared with
      // fragment_right_eq_result resolves to this tree's chart.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout throws ClassCastException here, after the chart
      // lookup has passed.
      return new FragmentRightResultBinding((LinearLayout) rootView, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
