/*
 * Inflates the fragment_noise_right_ear layout, or wraps a view that already exists, and resolves
 * six child views by id into typed final fields. bind is the only caller of the private
 * constructor, and both inflate overloads end in it, so a binding exists only when every view was
 * found and the root is a LinearLayout. The first absent id ends the call with a
 * NullPointerException that names it.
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

public final class FragmentNoiseRightEarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightSwitch;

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
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private FragmentNoiseRightEarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightSwitch, @NonNull LinearLayout llAdjustLayout,
      @NonNull LinearLayout llInhibitionStrengthLayout,
      @NonNull LinearLayout llSensitivityLayout, @NonNull TextView tvInhibitionStrength,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.ivRightSwitch = ivRightSwitch;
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
  public static FragmentNoiseRightEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseRightEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params here but is not attached to; attachToParent alone
    // decides the add below, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_noise_right_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because any attach happens first, a missing view throws after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseRightEarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break from any check lands on the throw after this block with id holding the failed id;
    // lookups are confined to this rootView, so ids shared with the left-ear layout, such as
    // ll_sensitivityLayout, resolve to this tree's views.
    missingId: {
      id = R.id.iv_rightSwitch;
      // If iv_rightSwitch and a later id are both absent, this first check fails, so only
      // iv_rightSwitch is named in the message.
      ImageView ivRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSwitch == null) {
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

      // Reached only with all six views non-null; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentNoiseRightEarBinding((LinearLayout) rootView, ivRightSwitch, llAdjustLayout,
          llInhibitionStrengthLayout, llSensitivityLayout, tvInhibitionStrength, tvSensitivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
