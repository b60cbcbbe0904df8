/*
 * Binds the widget_navigation_bar layout to three NavButton fields under a LinearLayout root,
 * which is also exposed as the container. inflate inflates the layout and calls bind. bind checks
 * nb1, nb2 and nb3 in that order and throws, naming the first one absent.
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

import cn.zennelia.base.widget.navigation.NavButton;

import com.tellerex.skyworthsound.R;

public final class WidgetNavigationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NavButton nb1;

  @NonNull
  public final NavButton nb2;

  @NonNull
  public final NavButton nb3;

  private WidgetNavigationBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull NavButton nb1, @NonNull NavButton nb2,
      @NonNull NavButton nb3) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.nb1 = nb1;
    this.nb2 = nb2;
    this.nb3 = nb3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params; when attachToParent is true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationBarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    missingId: {
      // The container is the root itself, cast without a lookup, so it can never be reported
      // missing; a root that is not a LinearLayout throws ClassCastException here before any
      // button is searched.
      LinearLayout llContainer = (LinearLayout) rootView;

      // Example: if nb1 and nb3 are both absent, id still holds R.id.nb1 when the first check
      // breaks, so only nb1 is named.
      id = R.id.nb1;
      NavButton nb1 = ViewBindings.findChildViewById(rootView, id);
      if (nb1 == null) {
        break missingId;
      }

      id = R.id.nb2;
      NavButton nb2 = ViewBindings.findChildViewById(rootView, id);
      if (nb2 == null) {
        break missingId;
      }

      id = R.id.nb3;
      NavButton nb3 = ViewBindings.findChildViewById(rootView, id);
      if (nb3 == null) {
        break missingId;
      }

      return new WidgetNavigationBarBinding((LinearLayout) rootView, llContainer, nb1, nb2, nb3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
