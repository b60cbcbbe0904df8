/*
 * Binds the add_device_popup layout (add-device popup) to typed view fields. Both inflate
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Holds the inflated add-device popup root and its one required child. Instances come only from
 * bind, because the constructor is private.
 */
public final class AddDevicePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child found by the v_close id. It is typed as a plain View, so any view class in the
   * layout satisfies it.
   */
  @NonNull
  public final View vClose;

  private AddDevicePopupBinding(@NonNull LinearLayout rootView, @NonNull View vClose) {
    this.rootView = rootView;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the popup root rather than the parent. A non-null
    // parent still supplies layout params, and attaching is then done by hand. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.add_device_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDevicePopupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id just tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new AddDevicePopupBinding((LinearLayout) rootView, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
