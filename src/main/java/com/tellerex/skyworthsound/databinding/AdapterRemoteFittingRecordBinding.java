/*
 * Binds the adapter_remote_fitting_record layout, a ConstraintLayout row with a divider, a Switch
 * and three text views in a custom bold font widget, to public fields. inflate builds the tree and
 * calls bind. bind checks each child id in turn and throws, naming the first missing one. The root
 * field is not looked up: it is the cast layout root, the same view getRoot returns.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * ViewBinding for fitting records.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterRemoteFittingRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  // Same object as rootView, assigned from the cast in bind.
  @NonNull
  public final ConstraintLayout root;

  // Typed as android.widget.Switch, so the layout's s_open view must be that class or a subclass,
  // or bind fails with ClassCastException.
  @NonNull
  public final Switch sOpen;

  @NonNull
  public final HarmonyOSBoldView tvId;

  @NonNull
  public final HarmonyOSBoldView tvResult;

  @NonNull
  public final HarmonyOSBoldView tvTime;

  private AdapterRemoteFittingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull ConstraintLayout root, @NonNull Switch sOpen,
      @NonNull HarmonyOSBoldView tvId, @NonNull HarmonyOSBoldView tvResult,
      @NonNull HarmonyOSBoldView tvTime) {
    this.rootView = rootView;
    this.line = line;
    this.root = root;
    this.sOpen = sOpen;
    this.tvId = tvId;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRemoteFittingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRemoteFittingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the next step, so this
    // call returns the row's own root.
    View root = inflater.inflate(R.layout.adapter_remote_fitting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRemoteFittingRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root of the wrong type throws ClassCastException
      // before s_open is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.s_open;
      Switch sOpen = ViewBindings.findChildViewById(rootView, id);
      if (sOpen == null) {
        break missingId;
      }

      id = R.id.tv_id;
      HarmonyOSBoldView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_result;
      HarmonyOSBoldView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      HarmonyOSBoldView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AdapterRemoteFittingRecordBinding((ConstraintLayout) rootView, line, root, sOpen,
          tvId, tvResult, tvTime);
    }
    // Example: if line, s_open and tv_id exist but tv_result does not, id is tv_result and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
