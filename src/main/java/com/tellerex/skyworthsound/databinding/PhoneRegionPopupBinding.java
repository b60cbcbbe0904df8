/*
 * Binds the phone_region_popup layout (phone region list) to typed view fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id and throws
 * naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Root and one RecyclerView, both final and set once by bind.
 */
public final class PhoneRegionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view found under id rv_phoneRegion; this binding sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvPhoneRegion;

  /**
   * Only bind calls this, once the RecyclerView lookup has succeeded.
   */
  private PhoneRegionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhoneRegion) {
    this.rootView = rootView;
    this.rvPhoneRegion = rvPhoneRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneRegionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRegionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape layout params only; addView below attaches
    // if requested.
    View root = inflater.inflate(R.layout.phone_region_popup, parent, false);
    // attachToParent true needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRegionPopupBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means a break always reports rv_phoneRegion.
    missingId: {
      id = R.id.rv_phoneRegion;
      RecyclerView rvPhoneRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneRegion == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new PhoneRegionPopupBinding((LinearLayout) rootView, rvPhoneRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
