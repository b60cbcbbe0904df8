/*
 * Maps the adapter_fitting_expert_item layout onto final fields: a RoundedImageView avatar and
 * name and introduction text views, inside a RelativeLayout root. Both inflate overloads create
 * the views and delegate to bind. bind checks that each required child exists and throws with the
 * missing id otherwise.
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

public final class AdapterFittingExpertItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * Holds the same RelativeLayout as rootView, because bind casts the root for this field instead
   * of searching the children.
   */
  @NonNull
  public final RelativeLayout rlParentLayout;

  @NonNull
  public final HarmonyOSMediumView tvIntroduction;

  @NonNull
  public final HarmonyOSMediumView tvName;

  private AdapterFittingExpertItemBinding(@NonNull RelativeLayout rootView,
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
  public static AdapterFittingExpertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFittingExpertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build matching layout params; attaching is
    // deferred to addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.adapter_fitting_expert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFittingExpertItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup updates id first. If riv_avatar and tv_name are both missing, the break happens
    // at riv_avatar, and only that id is reported.
    missingId: {
      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // No lookup is needed here, since the root is the parent layout; a root of another type
      // throws ClassCastException.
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

      return new AdapterFittingExpertItemBinding((RelativeLayout) rootView, rivAvatar,
          rlParentLayout, tvIntroduction, tvName);
    }
    // Builds the NullPointerException text from the full resource name of the id that failed, e.g.
    // package:id/tv_introduction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
