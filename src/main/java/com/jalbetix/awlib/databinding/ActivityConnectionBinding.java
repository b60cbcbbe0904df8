/*
 * View binding for the activity_connection layout: inflate builds the view tree, then bind looks
 * up the app bar, the two radio buttons, the radio group, the device list and the toolbar by id
 * and hands them to the private constructor. Every field is required, so a binding exists only
 * when all six views were found; otherwise bind throws, naming the first missing id. getRoot
 * returns the ConstraintLayout root.
 */
package com.jalbetix.awlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetix.awlib.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RadioButton radioButtonBle;

  @NonNull
  public final RadioButton radioButtonSpp;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerViewBtDevice;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RadioButton radioButtonBle,
      @NonNull RadioButton radioButtonSpp, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerViewBtDevice, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.radioButtonBle = radioButtonBle;
    this.radioButtonSpp = radioButtonSpp;
    this.radioGroup = radioGroup;
    this.recyclerViewBtDevice = recyclerViewBtDevice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is returned unattached.
   */
  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root rather than parent,
    // which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order; the labeled block lets any failed lookup jump straight
   * to the error path with id still holding the view that was missing.
   */
  @NonNull
  public static ActivityConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.radioButton_ble;
      RadioButton radioButtonBle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBle == null) {
        break missingId;
      }

      id = R.id.radioButton_spp;
      RadioButton radioButtonSpp = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpp == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view_bt_device;
      RecyclerView recyclerViewBtDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBtDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws.
      return new ActivityConnectionBinding((ConstraintLayout) rootView, appBarLayout,
          radioButtonBle, radioButtonSpp, radioGroup, recyclerViewBtDevice, toolbar);
    }
    // Turns the numeric id into its resource name so the message names the view, e.g. ending in
    // id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
