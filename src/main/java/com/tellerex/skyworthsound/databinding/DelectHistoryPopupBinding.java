/*
 * Gives typed access to the views of the delect_history_popup layout: a RelativeLayout root, two
 * ImageViews, three RelativeLayouts and a TextView. Both inflate overloads end in bind, the only
 * place an instance is created. bind passes the views it found to the private constructor. The
 * fields are final, so a binding always points at the one view tree it was built from, and a newly
 * inflated tree needs a new bind call.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class DelectHistoryPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgDel2;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlFitting;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvUse;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of the public
   * fields can hold null.
   */
  private DelectHistoryPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDel,
      @NonNull ImageView imgDel2, @NonNull RelativeLayout rlDel, @NonNull RelativeLayout rlFitting,
      @NonNull RelativeLayout rlView, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgDel2 = imgDel2;
    this.rlDel = rlDel;
    this.rlFitting = rlFitting;
    this.rlView = rlView;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelectHistoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so they are ignored. Use the three-argument form with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelectHistoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params, and the addView below does the
    // attaching. When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.delect_history_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelectHistoryPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_del2;
      ImageView imgDel2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDel2 == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rl_fitting;
      RelativeLayout rlFitting = ViewBindings.findChildViewById(rootView, id);
      if (rlFitting == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only once all six children have been found.
      return new DelectHistoryPopupBinding((RelativeLayout) rootView, imgDel, imgDel2, rlDel,
          rlFitting, rlView, tvUse);
    }
    // id still holds the lookup that failed. If rl_fitting is missing, for example, the message
    // ends in a name of the form package:id/rl_fitting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
