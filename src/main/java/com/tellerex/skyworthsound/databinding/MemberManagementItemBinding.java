/*
 * Binds the member_management_item layout, whose RelativeLayout root holds ten required children:
 * two ImageViews, a RoundedImageView, two RelativeLayouts, two HarmonyOSBoldViews, two TextViews
 * and one plain View. inflate builds the tree, optionally attaches it to a parent, and passes it
 * to bind. bind looks up each id in a fixed order, stops at the first one missing, and otherwise
 * builds the binding through the private constructor. Every child, including rlNoData and
 * tvNodata, must exist in the layout for bind to succeed, whether or not it is shown.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class MemberManagementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RoundedImageView riHeader;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * tvName and tvRemove are HarmonyOSBoldView while tvNodata and tvPhone are plain TextView. Each
   * field type must match its layout element's class for bind to succeed.
   */
  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final HarmonyOSBoldView tvRemove;

  @NonNull
  public final View v1;

  /**
   * There are eleven parameters, several of the same type. bind's call must keep this exact order,
   * because swapping two TextViews or two RelativeLayouts would still compile.
   */
  private MemberManagementItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView ivEdit, @NonNull RoundedImageView riHeader, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlNoData, @NonNull HarmonyOSBoldView tvName,
      @NonNull TextView tvNodata, @NonNull TextView tvPhone, @NonNull HarmonyOSBoldView tvRemove,
      @NonNull View v1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.ivEdit = ivEdit;
    this.riHeader = riHeader;
    this.rlBg = rlBg;
    this.rlNoData = rlNoData;
    this.tvName = tvName;
    this.tvNodata = tvNodata;
    this.tvPhone = tvPhone;
    this.tvRemove = tvRemove;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ size attributes are ignored until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here; the view is attached on the next lines and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.member_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception escapes with the
    // root already in the parent.
    return bind(root);
  }

  @NonNull
  public static MemberManagementItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // img_1 is checked first, so when several ids are missing the error names whichever comes
      // earliest in this sequence.
      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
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

      id = R.id.tv_remove;
      HarmonyOSBoldView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only after v1, the tenth lookup, is found. The root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new MemberManagementItemBinding((RelativeLayout) rootView, img1, ivEdit, riHeader,
          rlBg, rlNoData, tvName, tvNodata, tvPhone, tvRemove, v1);
    }
    // For example, if rl_no_data is absent, lookups stop there and the message ends in
    // id/rl_no_data; tv_name and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
