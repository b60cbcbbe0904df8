/*
 * Binds the home layout, which contains two nested sub-layouts under the ids connectionLayout and
 * noConnectionLayout. bind finds each nested root by id and hands it to that layout's own bind.
 * The resulting object therefore gives typed access to both sub-bindings rather than to their bare
 * views.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentHomeDeviceBinding connectionLayout;

  @NonNull
  public final FragmentHomeNoDeviceBinding noConnectionLayout;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentHomeDeviceBinding connectionLayout,
      @NonNull FragmentHomeNoDeviceBinding noConnectionLayout) {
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation but is not attached until
    // the check below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.connectionLayout;
      // Only the nested root is checked here; its own children are checked by the nested bind call
      // that follows.
      View connectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionLayout == null) {
        break missingId;
      }
      // The nested bind can itself throw, naming a view missing inside the device layout. That
      // happens before noConnectionLayout is even looked up.
      FragmentHomeDeviceBinding binding_connectionLayout = FragmentHomeDeviceBinding.bind(connectionLayout);

      id = R.id.noConnectionLayout;
      View noConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionLayout == null) {
        break missingId;
      }
      FragmentHomeNoDeviceBinding binding_noConnectionLayout = FragmentHomeNoDeviceBinding.bind(noConnectionLayout);

      // The outer root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentHomeBinding((RelativeLayout) rootView, binding_connectionLayout,
          binding_noConnectionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
