/*
 * Binds the left result layout to its one child, a LineChart, under a LinearLayout root. Both
 * inflate overloads reach bind, which looks up R.id.lineChart and either returns the binding or
 * throws naming that id.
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

public final class FragmentHxLeftResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private FragmentHxLeftResultBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHxLeftResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHxLeftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, if any, supplies layout params. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_hx_left_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHxLeftResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The same lineChart id is used by the other result layouts, but the lookup searches only
      // under this root, so each binding gets its own chart.
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentHxLeftResultBinding((LinearLayout) rootView, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
