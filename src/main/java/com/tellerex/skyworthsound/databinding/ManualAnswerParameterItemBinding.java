/*
 * Holds typed references to the children of the manual_answer_parameter_item layout so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. Inflation produces the
 * root, and bind resolves all twenty-five required children by id and hands them to the private
 * constructor. A missing child, or a root that is not a RelativeLayout, makes bind throw, so every
 * field of a live instance is set. The fields are final and public, and the binding keeps no other
 * state.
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
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.SmoothDoubleCurveView;

public final class ManualAnswerParameterItemBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reached through getRoot, which is the one method
   * the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft3;

  @NonNull
  public final SmoothDoubleCurveView leftCurveView;

  @NonNull
  public final RelativeLayout ll11;

  /**
   * Typed as a plain View, unlike the RelativeLayout ll11 above it, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View ll14;

  @NonNull
  public final LinearLayout llChat2;

  @NonNull
  public final SmoothDoubleCurveView rightCurveView;

  @NonNull
  public final RelativeLayout rl16;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv121;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv181;

  /**
   * tvMsg2 is the only HarmonyOSBoldView in this binding. If the element with id tv_msg2 were a
   * different class, bind would throw ClassCastException at its lookup.
   */
  @NonNull
  public final HarmonyOSBoldView tvMsg2;

  @NonNull
  public final TextView tvMsgMod;

  @NonNull
  public final TextView tvP1;

  @NonNull
  public final TextView tvP2;

  @NonNull
  public final TextView tvP3;

  @NonNull
  public final TextView tvReadjust;

  @NonNull
  public final TextView tvResetSettings;

  @NonNull
  public final View v11;

  @NonNull
  public final View vGray;

  @NonNull
  public final View vGray1;

  @NonNull
  public final View vRed;

  @NonNull
  public final View vRed2;

  @NonNull
  public final View viewC;

  @NonNull
  public final View viewC1;

  /**
   * Private, so bind is the only way to build an instance. Each argument is stored unchanged.
   */
  private ManualAnswerParameterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeft3, @NonNull SmoothDoubleCurveView leftCurveView,
      @NonNull RelativeLayout ll11, @NonNull View ll14, @NonNull LinearLayout llChat2,
      @NonNull SmoothDoubleCurveView rightCurveView, @NonNull RelativeLayout rl16,
      @NonNull TextView tv12, @NonNull TextView tv121, @NonNull TextView tv18,
      @NonNull TextView tv181, @NonNull HarmonyOSBoldView tvMsg2, @NonNull TextView tvMsgMod,
      @NonNull TextView tvP1, @NonNull TextView tvP2, @NonNull TextView tvP3,
      @NonNull TextView tvReadjust, @NonNull TextView tvResetSettings, @NonNull View v11,
      @NonNull View vGray, @NonNull View vGray1, @NonNull View vRed, @NonNull View vRed2,
      @NonNull View viewC, @NonNull View viewC1) {
    this.rootView = rootView;
    this.ivLeft3 = ivLeft3;
    this.leftCurveView = leftCurveView;
    this.ll11 = ll11;
    this.ll14 = ll14;
    this.llChat2 = llChat2;
    this.rightCurveView = rightCurveView;
    this.rl16 = rl16;
    this.tv12 = tv12;
    this.tv121 = tv121;
    this.tv18 = tv18;
    this.tv181 = tv181;
    this.tvMsg2 = tvMsg2;
    this.tvMsgMod = tvMsgMod;
    this.tvP1 = tvP1;
    this.tvP2 = tvP2;
    this.tvP3 = tvP3;
    this.tvReadjust = tvReadjust;
    this.tvResetSettings = tvResetSettings;
    this.v11 = v11;
    this.vGray = vGray;
    this.vGray1 = vGray1;
    this.vRed = vRed;
    this.vRed2 = vRed2;
    this.viewC = viewC;
    this.viewC1 = viewC1;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ size attributes are ignored and the root is never
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ManualAnswerParameterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualAnswerParameterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams for the
    // parent's type while leaving the view detached. Attaching happens below, only when asked. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.manual_answer_parameter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ManualAnswerParameterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets every failed lookup jump past the return to the shared error path. id
    // always holds the last id tried, which is the missing one.
    missingId: {
      id = R.id.iv_left3;
      // findChildViewById takes its return type from this assignment. A child found with the wrong
      // class therefore fails here with ClassCastException instead of returning null.
      ImageView ivLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft3 == null) {
        break missingId;
      }

      id = R.id.leftCurveView;
      SmoothDoubleCurveView leftCurveView = ViewBindings.findChildViewById(rootView, id);
      if (leftCurveView == null) {
        break missingId;
      }

      id = R.id.ll_11;
      RelativeLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.ll_14;
      View ll14 = ViewBindings.findChildViewById(rootView, id);
      if (ll14 == null) {
        break missingId;
      }

      id = R.id.ll_chat2;
      LinearLayout llChat2 = ViewBindings.findChildViewById(rootView, id);
      if (llChat2 == null) {
        break missingId;
      }

      id = R.id.rightCurveView;
      SmoothDoubleCurveView rightCurveView = ViewBindings.findChildViewById(rootView, id);
      if (rightCurveView == null) {
        break missingId;
      }

      id = R.id.rl_16;
      RelativeLayout rl16 = ViewBindings.findChildViewById(rootView, id);
      if (rl16 == null) {
        break missingId;
      }

      id = R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_121;
      TextView tv121 = ViewBindings.findChildViewById(rootView, id);
      if (tv121 == null) {
        break missingId;
      }

      id = R.id.tv_18;
      TextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) {
        break missingId;
      }

      id = R.id.tv_181;
      TextView tv181 = ViewBindings.findChildViewById(rootView, id);
      if (tv181 == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      HarmonyOSBoldView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_msg_mod;
      TextView tvMsgMod = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMod == null) {
        break missingId;
      }

      id = R.id.tv_p1;
      TextView tvP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvP1 == null) {
        break missingId;
      }

      id = R.id.tv_p2;
      TextView tvP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvP2 == null) {
        break missingId;
      }

      id = R.id.tv_p3;
      TextView tvP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvP3 == null) {
        break missingId;
      }

      id = R.id.tv_readjust;
      TextView tvReadjust = ViewBindings.findChildViewById(rootView, id);
      if (tvReadjust == null) {
        break missingId;
      }

      id = R.id.tv_reset_settings;
      TextView tvResetSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSettings == null) {
        break missingId;
      }

      id = R.id.v11;
      View v11 = ViewBindings.findChildViewById(rootView, id);
      if (v11 == null) {
        break missingId;
      }

      id = R.id.v_gray;
      View vGray = ViewBindings.findChildViewById(rootView, id);
      if (vGray == null) {
        break missingId;
      }

      id = R.id.v_gray1;
      View vGray1 = ViewBindings.findChildViewById(rootView, id);
      if (vGray1 == null) {
        break missingId;
      }

      id = R.id.v_red;
      View vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      id = R.id.v_red_2;
      View vRed2 = ViewBindings.findChildViewById(rootView, id);
      if (vRed2 == null) {
        break missingId;
      }

      id = R.id.view_c;
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.view_c1;
      View viewC1 = ViewBindings.findChildViewById(rootView, id);
      // This is the last lookup; the object is built only after it succeeds, so no partly filled
      // binding is ever returned.
      if (viewC1 == null) {
        break missingId;
      }

      // Many parameters share the TextView or View type, so a swapped pair would still compile;
      // this argument order must match the constructor. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ManualAnswerParameterItemBinding((RelativeLayout) rootView, ivLeft3,
          leftCurveView, ll11, ll14, llChat2, rightCurveView, rl16, tv12, tv121, tv18, tv181,
          tvMsg2, tvMsgMod, tvP1, tvP2, tvP3, tvReadjust, tvResetSettings, v11, vGray, vGray1, vRed,
          vRed2, viewC, viewC1);
    }
    // getResourceName gives the package:type/entry form of the id. For example, if every lookup
    // before tv_p2 succeeds and tv_p2 is absent, the message ends in id/tv_p2.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing one of these ids surfaces as a NullPointerException, whose message carries
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
