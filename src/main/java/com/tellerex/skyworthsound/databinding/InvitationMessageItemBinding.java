/*
 * Wraps the invitation_message_item layout, a RelativeLayout root holding nine required children:
 * a RoundedImageView, two RelativeLayouts, five text views (one a HarmonyOSBoldView) and v1.
 * inflate creates the view tree, and bind walks the ids in a fixed order, storing each result in a
 * local and stopping at the first miss. A binding therefore exists only when every child is
 * present. The public fields are final and set once in the private constructor, so a binding
 * always refers to the same views as the root it was built from.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class InvitationMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView riHeader;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  /**
   * Private, so instances come only from bind, which has checked that every argument is non-null
   * before calling it.
   */
  private InvitationMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView riHeader, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlNoData, @NonNull TextView tvLook,
      @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvNodata, @NonNull TextView tvPhone,
      @NonNull TextView tvTime, @NonNull View v1) {
    this.rootView = rootView;
    this.riHeader = riHeader;
    this.rlBg = rlBg;
    this.rlNoData = rlNoData;
    this.tvLook = tvLook;
    this.tvName = tvName;
    this.tvNodata = tvNodata;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, and always with the one-argument overload, the returned root is
    // detached and the caller must add it to a hierarchy itself.
    View root = inflater.inflate(R.layout.invitation_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is checked before the next one starts. If, say, tv_phone is absent, the six
    // views found before it are discarded and tv_time and v1 are never looked up. id still holds
    // R.id.tv_phone when the block is left.
    missingId: {
      id = R.id.ri_header;
      RoundedImageView riHeader = ViewBindings.findChildViewById(rootView, id);
      if (riHeader == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The result is assigned to HarmonyOSBoldView, so a view with id tv_name of another class
      // throws ClassCastException here rather than breaking to the missing-id message.
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new InvitationMessageItemBinding((RelativeLayout) rootView, riHeader, rlBg, rlNoData,
          tvLook, tvName, tvNodata, tvPhone, tvTime, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
