/*
 * Turns the remotefitting_popup layout into typed references to one image view, two relative
 * layouts and one text view under a RelativeLayout root. inflate builds the tree and passes its
 * root to bind. bind looks the four ids up in order and calls the private constructor only when
 * all are found; otherwise it throws with the name of the first absent id.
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

/**
 * Instances exist only through bind, so all four public fields are non-null.
 */
public final class RemotefittingPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDel2;

  @NonNull
  public final RelativeLayout rlGoto;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvUse;

  /**
   * rlGoto and rlView share a type, so their positions must match the call in bind; a swap would
   * compile and would attach listeners to the wrong layout.
   */
  private RemotefittingPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDel2,
      @NonNull RelativeLayout rlGoto, @NonNull RelativeLayout rlView, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.imgDel2 = imgDel2;
    this.rlGoto = rlGoto;
    this.rlView = rlView;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemotefittingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemotefittingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own RelativeLayout rather than parent,
    // which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remotefitting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemotefittingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks here with id still naming that resource. With rl_goto absent, for
    // instance, the error names rl_goto and rl_view and tv_use are never searched.
    missingId: {
      id = R.id.img_del2;
      ImageView imgDel2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDel2 == null) {
        break missingId;
      }

      id = R.id.rl_goto;
      RelativeLayout rlGoto = ViewBindings.findChildViewById(rootView, id);
      if (rlGoto == null) {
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all four
      // children were found.
      return new RemotefittingPopupBinding((RelativeLayout) rootView, imgDel2, rlGoto, rlView,
          tvUse);
    }
    // Resolves the failed numeric id into its resource name, so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
