/*
 * Holds the views of the member_item layout: an ImageView, a RoundedImageView, a RelativeLayout
 * and a HarmonyOSBoldView, all under a RelativeLayout root. Callers get an instance through
 * inflate or bind. bind checks that each id exists and has the declared type before the private
 * constructor stores it, so every field is non-null for the binding's lifetime.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * riHeader uses the library class RoundedImageView. The element with id ri_header must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView riHeader;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * tvUsername is typed HarmonyOSBoldView, so the tv_username element must be of that class.
   */
  @NonNull
  public final HarmonyOSBoldView tvUsername;

  private MemberItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RoundedImageView riHeader, @NonNull RelativeLayout rlBg,
      @NonNull HarmonyOSBoldView tvUsername) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.riHeader = riHeader;
    this.rlBg = rlBg;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      id = R.id.tv_username;
      HarmonyOSBoldView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // All four lookups passed. The root cast requires the layout root to be a RelativeLayout.
      return new MemberItemBinding((RelativeLayout) rootView, ivSelect, riHeader, rlBg, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id appears as its resource name. For example, if iv_select and ri_header were found but
    // rl_bg is absent, the message ends in id/rl_bg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
