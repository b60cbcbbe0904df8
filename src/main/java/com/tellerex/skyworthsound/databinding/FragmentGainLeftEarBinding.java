/*
 * Holds the inflated left-ear gain layout: its root plus two required child views, exposed as
 * final fields. Both inflate overloads funnel into bind, which looks each child up by id in a
 * fixed order and either builds the instance or throws, so a constructed binding never holds a
 * null view.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.GainAdjustmentView;

public final class FragmentGainLeftEarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GainAdjustmentView gainAdjustmentView;

  @NonNull
  public final ImageView ivLeftSwitch;

  private FragmentGainLeftEarBinding(@NonNull LinearLayout rootView,
      @NonNull GainAdjustmentView gainAdjustmentView, @NonNull ImageView ivLeftSwitch) {
    this.rootView = rootView;
    this.gainAdjustmentView = gainAdjustmentView;
    this.ivLeftSwitch = ivLeftSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGainLeftEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGainLeftEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_gain_left_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGainLeftEarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first miss, so if both views are absent only gainAdjustmentView is
    // reported.
    missingId: {
      id = R.id.gainAdjustmentView;
      GainAdjustmentView gainAdjustmentView = ViewBindings.findChildViewById(rootView, id);
      if (gainAdjustmentView == null) {
        break missingId;
      }

      id = R.id.iv_leftSwitch;
      ImageView ivLeftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSwitch == null) {
        break missingId;
      }

      return new FragmentGainLeftEarBinding((LinearLayout) rootView, gainAdjustmentView,
          ivLeftSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing iv_leftSwitch, for example, yields "Missing required view with ID:
    // com.tellerex.skyworthsound:id/iv_leftSwitch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
