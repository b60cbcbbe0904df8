/*
 * Inflates the fragment_noise_left_ear layout, or wraps a view that already exists, and resolves
 * six child views by id into typed final fields. Both inflate overloads delegate to bind, the only
 * caller of the private constructor, so a binding exists only when all six views were found and
 * the root is a LinearLayout. Lookups stop at the first absent id and throw a NullPointerException
 * that names it.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class FragmentNoiseLeftEarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftSwitch;

  @NonNull
  public final LinearLayout llAdjustLayout;

  @NonNull
  public final LinearLayout llInhibitionStrengthLayout;

  @NonNull
  public final LinearLayout llSensitivityLayout;

  @NonNull
  public final TextView tvInhibitionStrength;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Private; bind supplies the arguments only after it has found each one non-null.
   */
  private FragmentNoiseLeftEarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftSwitch, @NonNull LinearLayout llAdjustLayout,
      @NonNull LinearLayout llInhibitionStrengthLayout,
      @NonNull LinearLayout llSensitivityLayout, @NonNull TextView tvInhibitionStrength,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.ivLeftSwitch = ivLeftSwitch;
    this.llAdjustLayout = llAdjustLayout;
    this.llInhibitionStrengthLayout = llInhibitionStrengthLayout;
    this.llSensitivityLayout = llSensitivityLayout;
    this.tvInhibitionStrength = tvInhibitionStrength;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseLeftEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseLeftEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false gives the root layout params that match
    // the parent while leaving the attach to the check below; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_noise_left_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failure here leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseLeftEarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break exits to the resource-name lookup and the throw below with id still set to the id
    // that failed; ids such as ll_adjustLayout are searched only beneath this rootView, so the
    // same names in another inflated layout do not interfere.
    missingId: {
      id = R.id.iv_leftSwitch;
      // A view of a different class under this id makes the assignment throw ClassCastException
      // instead of yielding null.
      ImageView ivLeftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSwitch == null) {
        break missingId;
      }

      id = R.id.ll_adjustLayout;
      LinearLayout llAdjustLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustLayout == null) {
        break missingId;
      }

      id = R.id.ll_inhibitionStrengthLayout;
      LinearLayout llInhibitionStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInhibitionStrengthLayout == null) {
        break missingId;
      }

      id = R.id.ll_sensitivityLayout;
      LinearLayout llSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.tv_inhibitionStrength;
      TextView tvInhibitionStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvInhibitionStrength == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FragmentNoiseLeftEarBinding((LinearLayout) rootView, ivLeftSwitch, llAdjustLayout,
          llInhibitionStrengthLayout, llSensitivityLayout, tvInhibitionStrength, tvSensitivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
