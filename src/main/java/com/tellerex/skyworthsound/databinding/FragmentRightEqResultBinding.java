/*
 * Inflates fragment_right_eq_result, or wraps a view that already exists, and exposes its root
 * LinearLayout and a single MPAndroidChart LineChart found under the id lineChart. bind is the
 * only path to the constructor, so a binding either holds a non-null chart or is never created; a
 * missing chart raises a NullPointerException naming the id.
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

public final class FragmentRightEqResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private FragmentRightEqResultBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightEqResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightEqResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_right_eq_result, parent, false);
    // A true attachToParent needs a non-null parent; the view is added before bind, so a missing
    // chart throws after the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightEqResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lineChart;
      // A view under lineChart that is not a LineChart makes this assignment throw
      // ClassCastException.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only once the chart has been found.
      return new FragmentRightEqResultBinding((LinearLayout) rootView, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
