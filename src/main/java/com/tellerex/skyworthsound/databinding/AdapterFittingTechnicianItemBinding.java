/*
 * Provides final-field access to the adapter_fitting_technician_item layout: a RoundedImageView
 * avatar and name and introduction text views under a RelativeLayout root. Inflation goes through
 * the inflate overloads to bind, which locates each child by id. Any absent child causes a
 * NullPointerException that names its id, so a constructed binding has every field non-null.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterFittingTechnicianItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * Points at the same object as rootView, because bind takes the root itself for this field.
   */
  @NonNull
  public final RelativeLayout rlParentLayout;

  @NonNull
  public final HarmonyOSMediumView tvIntroduction;

  @NonNull
  public final HarmonyOSMediumView tvName;

  private AdapterFittingTechnicianItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView rivAvatar, @NonNull RelativeLayout rlParentLayout,
      @NonNull HarmonyOSMediumView tvIntroduction, @NonNull HarmonyOSMediumView tvName) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.rlParentLayout = rlParentLayout;
    this.tvIntroduction = tvIntroduction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFittingTechnicianItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFittingTechnicianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and addView attaches when
    // asked, failing on a null parent.
    View root = inflater.inflate(R.layout.adapter_fitting_technician_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFittingTechnicianItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order riv_avatar, tv_introduction, tv_name, and the first null stops the
    // rest. For example, a missing tv_introduction leaves id equal to R.id.tv_introduction, and
    // tv_name is never searched.
    missingId: {
      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a non-RelativeLayout root throws
      // ClassCastException here, before tv_introduction is looked up.
      RelativeLayout rlParentLayout = (RelativeLayout) rootView;

      id = R.id.tv_introduction;
      HarmonyOSMediumView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSMediumView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterFittingTechnicianItemBinding((RelativeLayout) rootView, rivAvatar,
          rlParentLayout, tvIntroduction, tvName);
    }
    // Resolves the failing id to its full resource name, e.g. package:id/riv_avatar, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
