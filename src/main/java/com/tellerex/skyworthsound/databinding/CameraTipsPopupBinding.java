/*
 * Binds the camera_tips_popup layout. inflate creates the tree, and bind fetches six required
 * children by id in a fixed order and passes them to the private constructor. A missing child
 * stops binding with a NullPointerException that names its resource entry.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class CameraTipsPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rl33;

  @NonNull
  public final RelativeLayout rl34;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View vClose;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private CameraTipsPopupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl33,
      @NonNull RelativeLayout rl34, @NonNull TextView tvKnow, @NonNull TextView tvMsg,
      @NonNull TextView tvTop, @NonNull View vClose) {
    this.rootView = rootView;
    this.rl33 = rl33;
    this.rl34 = rl34;
    this.tvKnow = tvKnow;
    this.tvMsg = tvMsg;
    this.tvTop = tvTop;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied to it.
   */
  @NonNull
  public static CameraTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated view, which bind needs.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTipsPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run in field order. If rl_33 is present but rl_34 and tv_msg are both absent, id
    // holds R.id.rl_34 and only that one is reported.
    missingId: {
      id = R.id.rl_33;
      RelativeLayout rl33 = ViewBindings.findChildViewById(rootView, id);
      if (rl33 == null) {
        break missingId;
      }

      id = R.id.rl_34;
      RelativeLayout rl34 = ViewBindings.findChildViewById(rootView, id);
      if (rl34 == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Because the cast follows the lookups, a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      return new CameraTipsPopupBinding((RelativeLayout) rootView, rl33, rl34, tvKnow, tvMsg, tvTop,
          vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
