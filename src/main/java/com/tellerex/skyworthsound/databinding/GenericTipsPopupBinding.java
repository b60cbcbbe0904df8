/*
 * Binds the generic_tips_popup layout. inflate creates the tree, and bind finds its two required
 * TextViews by id, tv_confirm then tv_generic, before building the binding around the
 * LinearLayoutCompat root. A missing id throws a NullPointerException that names it, so every
 * returned binding has both fields set.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class GenericTipsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGeneric;

  /**
   * Private so instances come only from bind, after both views have been checked for null.
   */
  private GenericTipsPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvGeneric) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvGeneric = tvGeneric;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate overloads, parent is optional unless attachToParent is true, in which
   * case it must be non-null for addView.
   */
  @NonNull
  public static GenericTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericTipsPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_generic;
      TextView tvGeneric = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneric == null) {
        break missingId;
      }

      // If tv_confirm is present but tv_generic is not, control never gets here, and the message
      // names tv_generic.
      return new GenericTipsPopupBinding((LinearLayoutCompat) rootView, tvConfirm, tvGeneric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
