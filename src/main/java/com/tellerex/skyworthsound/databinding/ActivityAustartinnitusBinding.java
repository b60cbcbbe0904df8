/*
 * Binds the activity_austartinnitus layout (Cyralix tinnitus masker) to typed view fields. Both
 * inflate overloads build the tree and pass its root to bind, which finds each child by id and
 * throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Follows the same binding pattern with five child views. Instances come only from bind, through
 * the private constructor.
 */
public final class ActivityAustartinnitusBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all five lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMasterSwitch;

  @NonNull
  public final SeekBar sbTinnitus;

  @NonNull
  public final Spinner spinnerTinnitusType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTinnitusLevel;

  /**
   * Only stores the views passed in; bind has already checked that each one is non-null.
   */
  private ActivityAustartinnitusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMasterSwitch, @NonNull SeekBar sbTinnitus,
      @NonNull Spinner spinnerTinnitusType, @NonNull TitleBar titleBar,
      @NonNull TextView tvTinnitusLevel) {
    this.rootView = rootView;
    this.ivMasterSwitch = ivMasterSwitch;
    this.sbTinnitus = sbTinnitus;
    this.spinnerTinnitusType = spinnerTinnitusType;
    this.titleBar = titleBar;
    this.tvTinnitusLevel = tvTinnitusLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAustartinnitusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAustartinnitusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view below when asked. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_austartinnitus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAustartinnitusBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so that the error names the missing view.
    int id;
    missingId: {
      // Views are checked in field order. If both iv_masterSwitch and tv_tinnitus_level were
      // missing, only iv_masterSwitch would be reported.
      id = R.id.iv_masterSwitch;
      ImageView ivMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterSwitch == null) {
        break missingId;
      }

      id = R.id.sb_tinnitus;
      // If the view under sb_tinnitus is not a SeekBar, this assignment throws ClassCastException
      // rather than the missing-view error.
      SeekBar sbTinnitus = ViewBindings.findChildViewById(rootView, id);
      if (sbTinnitus == null) {
        break missingId;
      }

      id = R.id.spinner_tinnitus_type;
      Spinner spinnerTinnitusType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTinnitusType == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tinnitus_level;
      TextView tvTinnitusLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTinnitusLevel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityAustartinnitusBinding((LinearLayout) rootView, ivMasterSwitch, sbTinnitus,
          spinnerTinnitusType, titleBar, tvTinnitusLevel);
    }
    // Builds the message from the resource name of the missing id. The thrown type is
    // NullPointerException, so callers catching other exception types will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
