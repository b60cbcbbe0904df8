/*
 * Holds typed references to the views of the sound_frist_tips_popup layout so callers can reach
 * them without repeated ID lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up every required child by ID and builds the instance only if all nine are
 * found; a missing one ends in a NullPointerException naming its resource. The root must be a
 * RelativeLayout, and all fields are final, so an instance never changes after construction.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class SoundFristTipsPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl33;

  @NonNull
  public final RelativeLayout rl34;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNotHear;

  /**
   * Typed as plain View, so a view of any class under v_close satisfies the lookup; bind checks
   * only that the ID is present.
   */
  @NonNull
  public final View vClose;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SoundFristTipsPopupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl33, @NonNull RelativeLayout rl34,
      @NonNull TextView tvHear, @NonNull TextView tvKnow, @NonNull TextView tvMsg,
      @NonNull TextView tvNotHear, @NonNull View vClose) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.rl2 = rl2;
    this.rl33 = rl33;
    this.rl34 = rl34;
    this.tvHear = tvHear;
    this.tvKnow = tvKnow;
    this.tvMsg = tvMsg;
    this.tvNotHear = tvNotHear;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundFristTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and no layout parameters from a
    // parent are applied; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundFristTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent is used
    // only to build layout parameters. Attaching is done by hand below, so the returned root is
    // always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.sound_frist_tips_popup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundFristTipsPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still holds the
    // ID that was not found. Example: if ll_1 and rl_2 exist but rl_33 does not, the break after
    // the third lookup leaves id as R.id.rl_33, and the remaining six lookups never run.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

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

      id = R.id.tv_hear;
      TextView tvHear = ViewBindings.findChildViewById(rootView, id);
      if (tvHear == null) {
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

      id = R.id.tv_notHear;
      TextView tvNotHear = ViewBindings.findChildViewById(rootView, id);
      if (tvNotHear == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SoundFristTipsPopupBinding((RelativeLayout) rootView, ll1, rl2, rl33, rl34, tvHear,
          tvKnow, tvMsg, tvNotHear, vClose);
    }
    // Turns the numeric ID into its resource name so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
