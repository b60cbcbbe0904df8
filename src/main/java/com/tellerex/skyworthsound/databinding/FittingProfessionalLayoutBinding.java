/*
 * Wraps the fitting_professional_layout tree, exposing its LinearLayout root and a single text
 * view, tv_sendProfessionalFitting. inflate builds the tree and passes it to bind, which performs
 * the one lookup and either returns the binding or throws naming the missing ID.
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

public final class FittingProfessionalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSendProfessionalFitting;

  private FittingProfessionalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSendProfessionalFitting) {
    this.rootView = rootView;
    this.tvSendProfessionalFitting = tvSendProfessionalFitting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittingProfessionalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittingProfessionalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that bind always receives the inflated root
    // rather than parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fitting_professional_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittingProfessionalLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tv_sendProfessionalFitting;
      TextView tvSendProfessionalFitting = ViewBindings.findChildViewById(rootView, id);
      if (tvSendProfessionalFitting == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing child is reported even when the root is also of
      // the wrong type.
      return new FittingProfessionalLayoutBinding((LinearLayout) rootView,
          tvSendProfessionalFitting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
