/*
 * Gives typed access to the single LineChart in the fragment_audiogram_right_result layout, under
 * a LinearLayout root. It has the same structure as the left-result binding and differs only in
 * the layout resource, so both charts share the lineChart ID and field name.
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

public final class FragmentAudiogramRightResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private FragmentAudiogramRightResultBinding(@NonNull LinearLayout rootView,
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
  public static FragmentAudiogramRightResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiogramRightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audiogram_right_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiogramRightResultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Only one view is required, so the labeled block has a single exit: either the chart is
      // found, or the message names lineChart.
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root must be a LinearLayout, the type that getRoot declares.
      return new FragmentAudiogramRightResultBinding((LinearLayout) rootView, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
