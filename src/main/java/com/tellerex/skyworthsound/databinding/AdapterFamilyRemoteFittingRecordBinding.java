/*
 * Gives typed access to the eleven required children of the
 * R.layout.adapter_family_remote_fitting_record tree, whose root is a RelativeLayout. Instances
 * come only from bind, reached directly with an existing view or through either inflate overload,
 * which inflates the layout and forwards its root. bind looks up the children in a fixed order and
 * stops at the first one missing, reporting its resource name in a NullPointerException. Only a
 * fully resolved set reaches the private constructor, so every public field is non-null and is
 * never reassigned.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumBaseView;

public final class AdapterFamilyRemoteFittingRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HarmonyOSMediumBaseView hmbName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlGo;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlSerial;

  /**
   * Declared as android.widget.Switch, so the view under s_open must be that class or a subclass,
   * or bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final Switch sOpen;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvTime;

  /**
   * Only copies arguments. Being private, it can be reached only after bind has checked all eleven
   * children.
   */
  private AdapterFamilyRemoteFittingRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull HarmonyOSMediumBaseView hmbName, @NonNull ImageView ivEdit,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlGo, @NonNull RelativeLayout rlMode,
      @NonNull RelativeLayout rlSerial, @NonNull Switch sOpen, @NonNull TextView tvDetails,
      @NonNull TextView tvMode, @NonNull TextView tvSerial, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.hmbName = hmbName;
    this.ivEdit = ivEdit;
    this.rl1 = rl1;
    this.rlGo = rlGo;
    this.rlMode = rlMode;
    this.rlSerial = rlSerial;
    this.sOpen = sOpen;
    this.tvDetails = tvDetails;
    this.tvMode = tvMode;
    this.tvSerial = tvSerial;
    this.tvTime = tvTime;
  }

  /**
   * Returns the RelativeLayout root given to bind, typed so that callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyRemoteFittingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyRemoteFittingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach, so that addView
    // below is the single place where attaching happens. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_family_remote_fitting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not parent, is bound, so getRoot returns the item view itself.
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyRemoteFittingRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each lookup first overwrites id, so the value left at a break is the id of the first
      // missing view. If hmb_name and tv_time are both absent, only R.id.hmb_name is reported.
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

      // rl1 is looked up under R.id.rl1, an id different from R.id.rl_1, so the layout must use
      // this exact id.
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

      id = R.id.rl_serial;
      RelativeLayout rlSerial = ViewBindings.findChildViewById(rootView, id);
      if (rlSerial == null) {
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

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new AdapterFamilyRemoteFittingRecordBinding((RelativeLayout) rootView, hmbName, ivEdit,
          rl1, rlGo, rlMode, rlSerial, sOpen, tvDetails, tvMode, tvSerial, tvTime);
    }
    // Turns the id left by the break into its resource name for the message, instead of reporting
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
