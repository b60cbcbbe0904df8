/*
 * Wraps the fitting_smart_layout tree, exposing its LinearLayout root and one text view,
 * tv_smartFitting, which bind resolves after either inflate overload has built the tree.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class FittingSmartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from the lookup in bind and never null once a binding exists.
   */
  @NonNull
  public final TextView tvSmartFitting;

  private FittingSmartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSmartFitting) {
    this.rootView = rootView;
    this.tvSmartFitting = tvSmartFitting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittingSmartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittingSmartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to it; attachment is left to the check
    // below, since an attached inflate would return parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fitting_smart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittingSmartLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tv_smartFitting;
      TextView tvSmartFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartFitting == null) {
        break missingId;
      }

      return new FittingSmartLayoutBinding((LinearLayout) rootView, tvSmartFitting);
    }
    // Example: a layout without tv_smartFitting reaches here with id equal to
    // R.id.tv_smartFitting, and the thrown message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
