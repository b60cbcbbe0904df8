/*
 * Gives typed access to the fifteen required children of the R.layout.adapter_history_item2 tree,
 * whose root is a RelativeLayout. Both inflate overloads build the tree and forward its root to
 * bind, which can also be called on an existing tree. bind resolves the children in a fixed order
 * and throws on the first missing one; only a complete set reaches the private constructor.
 * Several ids, such as R.id.hmb_name and R.id.s_open, are also used by other bindings, and this
 * stays unambiguous because each lookup searches only below the rootView given.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumBaseView;

/**
 * Implements ViewBinding, so callers holding only the interface can still reach the root through
 * getRoot.
 */
public final class AdapterHistoryItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and set once by the constructor. They refer to the views inside
   * the bound tree rather than to separate objects.
   */
  @NonNull
  public final HarmonyOSMediumBaseView hmbName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llG;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlGo;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final Switch sOpen;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLeftResult;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRightResult;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and unchecked. bind, its only caller, guarantees that all fifteen arguments are
   * non-null.
   */
  private AdapterHistoryItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull HarmonyOSMediumBaseView hmbName, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llG, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlGo,
      @NonNull RelativeLayout rlMode, @NonNull Switch sOpen, @NonNull TextView tvDetails,
      @NonNull TextView tvLeftResult, @NonNull TextView tvMode, @NonNull TextView tvRightResult,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.hmbName = hmbName;
    this.ivEdit = ivEdit;
    this.ivSwitch = ivSwitch;
    this.llG = llG;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rl1 = rl1;
    this.rlGo = rlGo;
    this.rlMode = rlMode;
    this.sOpen = sOpen;
    this.tvDetails = tvDetails;
    this.tvLeftResult = tvLeftResult;
    this.tvMode = tvMode;
    this.tvRightResult = tvRightResult;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create matching layout params; attachToRoot stays false so that
    // attaching happens once, below, and only when requested. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_history_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root, not parent, goes to bind, so the returned binding always wraps the item view.
    return bind(root);
  }

  /**
   * Each child is searched below rootView in a fixed order and stored in a local; the binding is
   * built only when the last lookup has succeeded. A child of the wrong class throws
   * ClassCastException at its assignment, not the missing-view error.
   */
  @NonNull
  public static AdapterHistoryItem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it naming the first child not found. For
      // example, with ll_left and tv_rightResult both absent, the six lookups up to ll_left run,
      // and R.id.ll_left is reported.
      id = R.id.hmb_name;
      HarmonyOSMediumBaseView hmbName = ViewBindings.findChildViewById(rootView, id);
      if (hmbName == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_g;
      LinearLayout llG = ViewBindings.findChildViewById(rootView, id);
      if (llG == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // rl1 is found under R.id.rl1, unlike the rl_1 id that another binding uses for a field with
      // the same name.
      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_go;
      RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
      if (rlGo == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
        break missingId;
      }

      id = R.id.s_open;
      Switch sOpen = ViewBindings.findChildViewById(rootView, id);
      if (sOpen == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_leftResult;
      TextView tvLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftResult == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_rightResult;
      TextView tvRightResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRightResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups. The cast requires the root to be a RelativeLayout;
      // otherwise ClassCastException is thrown here.
      return new AdapterHistoryItem2Binding((RelativeLayout) rootView, hmbName, ivEdit, ivSwitch,
          llG, llLeft, llRight, rl1, rlGo, rlMode, sOpen, tvDetails, tvLeftResult, tvMode,
          tvRightResult, tvTime);
    }
    // Converts the id left by the break into its resource name, so the message names the missing
    // view. Throwing is the only outcome when any required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
