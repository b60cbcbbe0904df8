/*
 * Holds direct, typed references to every child view of the R.layout.adapter_audiogram_result_item
 * tree, whose root is a RelativeLayout, so callers can reach them without repeated lookups.
 * Callers obtain an instance through either inflate overload, which builds the tree and hands its
 * root to bind, or through bind alone when a tree already exists. bind resolves all sixteen
 * required children by id, in a fixed order, and only then passes them with the root to the
 * private constructor. After that, no field is ever reassigned.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumBaseView;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot without knowing this
 * layout's child fields.
 */
public final class AdapterAudiogramResultItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. It is the same object
   * bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public child field is final and non-null, because bind refuses to build an instance
   * unless each one was found under the root.
   */
  @NonNull
  public final TextView air1;

  @NonNull
  public final TextView bone1;

  @NonNull
  public final ImageView ivAirLeft;

  @NonNull
  public final ImageView ivAirRight;

  @NonNull
  public final ImageView ivBoneLeft;

  @NonNull
  public final ImageView ivBoneRight;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvAirLeft;

  @NonNull
  public final TextView tvAirRight;

  @NonNull
  public final TextView tvBoneLeft;

  @NonNull
  public final TextView tvBoneRight;

  /**
   * If the view found under tv_hz is not a HarmonyOSMediumBaseView, the assignment in bind fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final HarmonyOSMediumBaseView tvHz;

  /**
   * Held as plain View, so any view class under v_line2 is accepted.
   */
  @NonNull
  public final View vLine2;

  /**
   * Private, so bind is the only path that creates an instance. It copies its arguments and checks
   * nothing, relying on bind having found every one.
   */
  private AdapterAudiogramResultItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView air1,
      @NonNull TextView bone1, @NonNull ImageView ivAirLeft, @NonNull ImageView ivAirRight,
      @NonNull ImageView ivBoneLeft, @NonNull ImageView ivBoneRight, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvAirLeft, @NonNull TextView tvAirRight, @NonNull TextView tvBoneLeft,
      @NonNull TextView tvBoneRight, @NonNull HarmonyOSMediumBaseView tvHz,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.air1 = air1;
    this.bone1 = bone1;
    this.ivAirLeft = ivAirLeft;
    this.ivAirRight = ivAirRight;
    this.ivBoneLeft = ivBoneLeft;
    this.ivBoneRight = ivBoneRight;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.rl1 = rl1;
    this.rlBg = rlBg;
    this.tvAirLeft = tvAirLeft;
    this.tvAirRight = tvAirRight;
    this.tvBoneLeft = tvBoneLeft;
    this.tvBoneRight = tvBoneRight;
    this.tvHz = tvHz;
    this.vLine2 = vLine2;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the layout_ attributes on the
   * root element of the XML are not turned into layout params.
   */
  @NonNull
  public static AdapterAudiogramResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false but still passes parent, so the root gets layout
   * params matching parent while attaching stays under this method's control. attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AdapterAudiogramResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_audiogram_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, never parent, so getRoot returns this new view even when it
    // was attached.
    return bind(root);
  }

  /**
   * Looks up children below rootView one by one and keeps each in a local. The binding is built
   * only after the last lookup succeeds.
   */
  @NonNull
  public static AdapterAudiogramResultItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds exactly the id that was
      // not found. For example, if air1 exists but bone1 does not, the break after the bone1
      // lookup leaves id equal to R.id.bone1, and the remaining fourteen children are never
      // searched.
      id = R.id.air1;
      TextView air1 = ViewBindings.findChildViewById(rootView, id);
      if (air1 == null) {
        break missingId;
      }

      id = R.id.bone1;
      TextView bone1 = ViewBindings.findChildViewById(rootView, id);
      if (bone1 == null) {
        break missingId;
      }

      id = R.id.iv_air_left;
      ImageView ivAirLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAirLeft == null) {
        break missingId;
      }

      id = R.id.iv_air_right;
      ImageView ivAirRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAirRight == null) {
        break missingId;
      }

      id = R.id.iv_bone_left;
      ImageView ivBoneLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBoneLeft == null) {
        break missingId;
      }

      id = R.id.iv_bone_right;
      ImageView ivBoneRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBoneRight == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_air_left;
      TextView tvAirLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAirLeft == null) {
        break missingId;
      }

      id = R.id.tv_air_right;
      TextView tvAirRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAirRight == null) {
        break missingId;
      }

      id = R.id.tv_bone_left;
      TextView tvBoneLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBoneLeft == null) {
        break missingId;
      }

      id = R.id.tv_bone_right;
      TextView tvBoneRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBoneRight == null) {
        break missingId;
      }

      id = R.id.tv_hz;
      HarmonyOSMediumBaseView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the root itself to be a
      // RelativeLayout; otherwise ClassCastException is thrown here.
      return new AdapterAudiogramResultItemBinding((RelativeLayout) rootView, air1, bone1,
          ivAirLeft, ivAirRight, ivBoneLeft, ivBoneRight, ll2, ll3, rl1, rlBg, tvAirLeft,
          tvAirRight, tvBoneLeft, tvBoneRight, tvHz, vLine2);
    }
    // Converts the numeric id into its full resource name, so the message names the view rather
    // than a raw integer. When several children are missing, only the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name. Throwing is the only outcome when any
    // required child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
