/*
 * Binds the adapter_popup_phone_region layout, a ConstraintLayout holding a line view and two text
 * views, to typed fields. inflate creates the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and builds the holder only if all three exist; otherwise it throws,
 * naming the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * ViewBinding for popup phone region item.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AdapterPopupPhoneRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvRegionName;

  @NonNull
  public final TextView tvRegionNumber;

  private AdapterPopupPhoneRegionBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvRegionName, @NonNull TextView tvRegionNumber) {
    this.rootView = rootView;
    this.line = line;
    this.tvRegionName = tvRegionName;
    this.tvRegionNumber = tvRegionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopupPhoneRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopupPhoneRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_popup_phone_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopupPhoneRegionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so the code after the block reports that id.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_region_name;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      id = R.id.tv_region_number;
      TextView tvRegionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterPopupPhoneRegionBinding((ConstraintLayout) rootView, line, tvRegionName,
          tvRegionNumber);
    }
    // Example: if tv_region_name is absent, the block exits at the second check with id left at
    // tv_region_name, and this turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
