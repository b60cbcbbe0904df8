/*
 * Turns the view_gain_adjustment layout into typed references. inflate builds the view tree and
 * passes its root to bind. bind looks up eighteen GainItemView children by id and hands them, with
 * the root, to the private constructor. A binding object is created only when every lookup
 * succeeds; otherwise bind throws and no object exists. Callers then use the public final fields
 * for the items and getRoot for the container.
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

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.GainItemView;

/**
 * Holds the root LinearLayout and one final reference per item view. Since the constructor is
 * private, instances come only from bind, directly or through inflate.
 */
public final class ViewGainAdjustmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The item fields are ordered by their names as text, so 1000 comes before 250 and 500. The
   * constructor parameters and the lookups in bind follow that same order.
   */
  @NonNull
  public final GainItemView viewSetEasyItem0;

  @NonNull
  public final GainItemView viewSetEasyItem1000;

  @NonNull
  public final GainItemView viewSetEasyItem1500;

  @NonNull
  public final GainItemView viewSetEasyItem2000;

  @NonNull
  public final GainItemView viewSetEasyItem250;

  @NonNull
  public final GainItemView viewSetEasyItem2500;

  @NonNull
  public final GainItemView viewSetEasyItem3000;

  @NonNull
  public final GainItemView viewSetEasyItem3500;

  @NonNull
  public final GainItemView viewSetEasyItem4000;

  @NonNull
  public final GainItemView viewSetEasyItem4500;

  @NonNull
  public final GainItemView viewSetEasyItem500;

  @NonNull
  public final GainItemView viewSetEasyItem5000;

  @NonNull
  public final GainItemView viewSetEasyItem5500;

  @NonNull
  public final GainItemView viewSetEasyItem6000;

  @NonNull
  public final GainItemView viewSetEasyItem6500;

  @NonNull
  public final GainItemView viewSetEasyItem7000;

  @NonNull
  public final GainItemView viewSetEasyItem750;

  @NonNull
  public final GainItemView viewSetEasyItem7500;

  private ViewGainAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull GainItemView viewSetEasyItem0, @NonNull GainItemView viewSetEasyItem1000,
      @NonNull GainItemView viewSetEasyItem1500, @NonNull GainItemView viewSetEasyItem2000,
      @NonNull GainItemView viewSetEasyItem250, @NonNull GainItemView viewSetEasyItem2500,
      @NonNull GainItemView viewSetEasyItem3000, @NonNull GainItemView viewSetEasyItem3500,
      @NonNull GainItemView viewSetEasyItem4000, @NonNull GainItemView viewSetEasyItem4500,
      @NonNull GainItemView viewSetEasyItem500, @NonNull GainItemView viewSetEasyItem5000,
      @NonNull GainItemView viewSetEasyItem5500, @NonNull GainItemView viewSetEasyItem6000,
      @NonNull GainItemView viewSetEasyItem6500, @NonNull GainItemView viewSetEasyItem7000,
      @NonNull GainItemView viewSetEasyItem750, @NonNull GainItemView viewSetEasyItem7500) {
    this.rootView = rootView;
    this.viewSetEasyItem0 = viewSetEasyItem0;
    this.viewSetEasyItem1000 = viewSetEasyItem1000;
    this.viewSetEasyItem1500 = viewSetEasyItem1500;
    this.viewSetEasyItem2000 = viewSetEasyItem2000;
    this.viewSetEasyItem250 = viewSetEasyItem250;
    this.viewSetEasyItem2500 = viewSetEasyItem2500;
    this.viewSetEasyItem3000 = viewSetEasyItem3000;
    this.viewSetEasyItem3500 = viewSetEasyItem3500;
    this.viewSetEasyItem4000 = viewSetEasyItem4000;
    this.viewSetEasyItem4500 = viewSetEasyItem4500;
    this.viewSetEasyItem500 = viewSetEasyItem500;
    this.viewSetEasyItem5000 = viewSetEasyItem5000;
    this.viewSetEasyItem5500 = viewSetEasyItem5500;
    this.viewSetEasyItem6000 = viewSetEasyItem6000;
    this.viewSetEasyItem6500 = viewSetEasyItem6500;
    this.viewSetEasyItem7000 = viewSetEasyItem7000;
    this.viewSetEasyItem750 = viewSetEasyItem750;
    this.viewSetEasyItem7500 = viewSetEasyItem7500;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGainAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to derive layout params for the root from, and
    // the returned tree is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGainAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params that fit it. Attaching stays
    // false here so the root is added solely by the explicit addView below, and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.view_gain_adjustment, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGainAdjustmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. So if both item_250 and item_1000
      // are absent, the exception names item_1000, because it is checked first.
      id = R.id.view_set_easy_item_0;
      GainItemView viewSetEasyItem0 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem0 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_1000;
      GainItemView viewSetEasyItem1000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem1000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_1500;
      GainItemView viewSetEasyItem1500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem1500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_2000;
      GainItemView viewSetEasyItem2000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem2000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_250;
      GainItemView viewSetEasyItem250 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem250 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_2500;
      GainItemView viewSetEasyItem2500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem2500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_3000;
      GainItemView viewSetEasyItem3000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem3000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_3500;
      GainItemView viewSetEasyItem3500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem3500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_4000;
      GainItemView viewSetEasyItem4000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem4000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_4500;
      GainItemView viewSetEasyItem4500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem4500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_500;
      GainItemView viewSetEasyItem500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_5000;
      GainItemView viewSetEasyItem5000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem5000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_5500;
      GainItemView viewSetEasyItem5500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem5500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_6000;
      GainItemView viewSetEasyItem6000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem6000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_6500;
      GainItemView viewSetEasyItem6500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem6500 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_7000;
      GainItemView viewSetEasyItem7000 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem7000 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_750;
      GainItemView viewSetEasyItem750 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem750 == null) {
        break missingId;
      }

      id = R.id.view_set_easy_item_7500;
      GainItemView viewSetEasyItem7500 = ViewBindings.findChildViewById(rootView, id);
      if (viewSetEasyItem7500 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new ViewGainAdjustmentBinding((LinearLayout) rootView, viewSetEasyItem0,
          viewSetEasyItem1000, viewSetEasyItem1500, viewSetEasyItem2000, viewSetEasyItem250,
          viewSetEasyItem2500, viewSetEasyItem3000, viewSetEasyItem3500, viewSetEasyItem4000,
          viewSetEasyItem4500, viewSetEasyItem500, viewSetEasyItem5000, viewSetEasyItem5500,
          viewSetEasyItem6000, viewSetEasyItem6500, viewSetEasyItem7000, viewSetEasyItem750,
          viewSetEasyItem7500);
    }
    // Reached only through a break. At that point id still holds the id whose lookup returned
    // null, and getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
