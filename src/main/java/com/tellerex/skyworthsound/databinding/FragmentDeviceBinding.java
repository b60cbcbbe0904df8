/*
 * Binds the fragment_device layout, whose root contains two included sub-layouts, and wraps each
 * one in its own binding: FragmentHomeDevice2Binding for connectionLayout and
 * FragmentHomeNoDevice2Binding for noConnectionLayout. bind finds each include's root by ID and
 * passes it to that type's bind, so the fields hold nested bindings rather than plain views.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentHomeDevice2Binding connectionLayout;

  @NonNull
  public final FragmentHomeNoDevice2Binding noConnectionLayout;

  private FragmentDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentHomeDevice2Binding connectionLayout,
      @NonNull FragmentHomeNoDevice2Binding noConnectionLayout) {
    this.rootView = rootView;
    this.connectionLayout = connectionLayout;
    this.noConnectionLayout = noConnectionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connectionLayout;
      // The lookup returns the included layout's root as a plain View; the nested bind checks its
      // concrete type, not this code.
      View connectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionLayout == null) {
        break missingId;
      }
      // A view missing inside the include makes the nested bind throw with that view's ID, for
      // example device_left, instead of breaking out of this block.
      FragmentHomeDevice2Binding binding_connectionLayout = FragmentHomeDevice2Binding.bind(connectionLayout);

      id = R.id.noConnectionLayout;
      View noConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionLayout == null) {
        break missingId;
      }
      // Binding happens in order, so a missing noConnectionLayout is detected only after
      // connectionLayout has been fully bound.
      FragmentHomeNoDevice2Binding binding_noConnectionLayout = FragmentHomeNoDevice2Binding.bind(noConnectionLayout);

      return new FragmentDeviceBinding((RelativeLayout) rootView, binding_connectionLayout,
          binding_noConnectionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
