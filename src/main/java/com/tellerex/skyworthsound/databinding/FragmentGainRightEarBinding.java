/*
 * Binds the right-ear gain layout, matching the left-ear binding except that the iv_rightSwitch id
 * replaces the left switch. Each inflate overload ends in bind, which resolves both children by id
 * before the private constructor runs, so every public field is set once an instance exists.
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

public final class FragmentGainRightEarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GainAdjustmentView gainAdjustmentView;

  @NonNull
  public final ImageView ivRightSwitch;

  private FragmentGainRightEarBinding(@NonNull LinearLayout rootView,
      @NonNull GainAdjustmentView gainAdjustmentView, @NonNull ImageView ivRightSwitch) {
    this.rootView = rootView;
    this.gainAdjustmentView = gainAdjustmentView;
    this.ivRightSwitch = ivRightSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGainRightEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGainRightEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is attached separately below. That step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gain_right_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGainRightEarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.gainAdjustmentView;
      GainAdjustmentView gainAdjustmentView = ViewBindings.findChildViewById(rootView, id);
      if (gainAdjustmentView == null) {
        break missingId;
      }

      // Reached only once gainAdjustmentView was found; if both views are absent, the error names
      // gainAdjustmentView.
      id = R.id.iv_rightSwitch;
      ImageView ivRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSwitch == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new FragmentGainRightEarBinding((LinearLayout) rootView, gainAdjustmentView,
          ivRightSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
