/*
 * Binds the views of the cyralix_eq_dialog layout to typed, final fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind fetches every required child by id in a fixed order and passes them all to the
 * private constructor at once. If any child is missing, bind stops at that child and throws rather
 * than return a partly filled binding. Each instance only holds references into one view tree, and
 * nothing is shared between instances.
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
import com.tellerex.skyworthsound.widget.VerticalSeekBar2;

public final class CyralixEqDialogBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, so the layout's root must be a RelativeLayout or the
   * cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other five VerticalSeekBar2 fields, this is a required child, and bind guarantees it
   * is non-null once the object exists.
   */
  @NonNull
  public final VerticalSeekBar2 gainH;

  @NonNull
  public final VerticalSeekBar2 gainHR;

  @NonNull
  public final VerticalSeekBar2 gainL;

  @NonNull
  public final VerticalSeekBar2 gainLR;

  @NonNull
  public final VerticalSeekBar2 gainM;

  @NonNull
  public final VerticalSeekBar2 gainMR;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llML;

  @NonNull
  public final LinearLayout llMR;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rlM;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGainH;

  @NonNull
  public final TextView tvGainHR;

  @NonNull
  public final TextView tvGainL;

  @NonNull
  public final TextView tvGainLR;

  @NonNull
  public final TextView tvGainM;

  @NonNull
  public final TextView tvGainMR;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvR;

  /**
   * Typed as a plain View, so any call that needs a subclass requires a cast by the caller.
   */
  @NonNull
  public final View vClose;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all
   * lookups have succeeded.
   */
  private CyralixEqDialogBinding(@NonNull RelativeLayout rootView, @NonNull VerticalSeekBar2 gainH,
      @NonNull VerticalSeekBar2 gainHR, @NonNull VerticalSeekBar2 gainL,
      @NonNull VerticalSeekBar2 gainLR, @NonNull VerticalSeekBar2 gainM,
      @NonNull VerticalSeekBar2 gainMR, @NonNull ImageView ivClose, @NonNull LinearLayout llML,
      @NonNull LinearLayout llMR, @NonNull RelativeLayout rl11, @NonNull RelativeLayout rlM,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvGainH, @NonNull TextView tvGainHR,
      @NonNull TextView tvGainL, @NonNull TextView tvGainLR, @NonNull TextView tvGainM,
      @NonNull TextView tvGainMR, @NonNull TextView tvL, @NonNull TextView tvR,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.gainH = gainH;
    this.gainHR = gainHR;
    this.gainL = gainL;
    this.gainLR = gainLR;
    this.gainM = gainM;
    this.gainMR = gainMR;
    this.ivClose = ivClose;
    this.llML = llML;
    this.llMR = llMR;
    this.rl11 = rl11;
    this.rlM = rlM;
    this.rlTop = rlTop;
    this.tvGainH = tvGainH;
    this.tvGainHR = tvGainHR;
    this.tvGainL = tvGainL;
    this.tvGainLR = tvGainLR;
    this.tvGainM = tvGainM;
    this.tvGainMR = tvGainMR;
    this.tvL = tvL;
    this.tvR = tvR;
    this.vClose = vClose;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not applied, and the caller
   * must attach the view itself.
   */
  @NonNull
  public static CyralixEqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static CyralixEqDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams are built for the root. Attaching is done by
    // hand because LayoutInflater returns the parent when attachToRoot is true, and bind would
    // then receive the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.cyralix_eq_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so if bind throws, the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CyralixEqDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each failed lookup jumps past the return to the throw below, with id still naming the view
    // that was not found, and later views are not checked. For example, if gain_h and gain_h_r are
    // found but gain_l is not, id equals R.id.gain_l when the block is left.
    missingId: {
      id = R.id.gain_h;
      VerticalSeekBar2 gainH = ViewBindings.findChildViewById(rootView, id);
      if (gainH == null) {
        break missingId;
      }

      id = R.id.gain_h_r;
      VerticalSeekBar2 gainHR = ViewBindings.findChildViewById(rootView, id);
      if (gainHR == null) {
        break missingId;
      }

      id = R.id.gain_l;
      VerticalSeekBar2 gainL = ViewBindings.findChildViewById(rootView, id);
      if (gainL == null) {
        break missingId;
      }

      id = R.id.gain_l_r;
      VerticalSeekBar2 gainLR = ViewBindings.findChildViewById(rootView, id);
      if (gainLR == null) {
        break missingId;
      }

      id = R.id.gain_m;
      VerticalSeekBar2 gainM = ViewBindings.findChildViewById(rootView, id);
      if (gainM == null) {
        break missingId;
      }

      id = R.id.gain_m_r;
      VerticalSeekBar2 gainMR = ViewBindings.findChildViewById(rootView, id);
      if (gainMR == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_m_l;
      LinearLayout llML = ViewBindings.findChildViewById(rootView, id);
      if (llML == null) {
        break missingId;
      }

      id = R.id.ll_m_r;
      LinearLayout llMR = ViewBindings.findChildViewById(rootView, id);
      if (llMR == null) {
        break missingId;
      }

      id = R.id.rl11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl_m;
      RelativeLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_gain_h;
      TextView tvGainH = ViewBindings.findChildViewById(rootView, id);
      if (tvGainH == null) {
        break missingId;
      }

      id = R.id.tv_gain_h_r;
      TextView tvGainHR = ViewBindings.findChildViewById(rootView, id);
      if (tvGainHR == null) {
        break missingId;
      }

      id = R.id.tv_gain_l;
      TextView tvGainL = ViewBindings.findChildViewById(rootView, id);
      if (tvGainL == null) {
        break missingId;
      }

      id = R.id.tv_gain_l_r;
      TextView tvGainLR = ViewBindings.findChildViewById(rootView, id);
      if (tvGainLR == null) {
        break missingId;
      }

      id = R.id.tv_gain_m;
      TextView tvGainM = ViewBindings.findChildViewById(rootView, id);
      if (tvGainM == null) {
        break missingId;
      }

      id = R.id.tv_gain_m_r;
      TextView tvGainMR = ViewBindings.findChildViewById(rootView, id);
      if (tvGainMR == null) {
        break missingId;
      }

      id = R.id.tv_l;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast comes after all 21 lookups, so a root of another type fails with
      // ClassCastException only after every child was found.
      return new CyralixEqDialogBinding((RelativeLayout) rootView, gainH, gainHR, gainL, gainLR,
          gainM, gainMR, ivClose, llML, llMR, rl11, rlM, rlTop, tvGainH, tvGainHR, tvGainL, tvGainLR,
          tvGainM, tvGainMR, tvL, tvR, vClose);
    }
    // getResourceName turns the int id into a "package:type/entry" string, so the example above
    // would end in "id/gain_l". An id with no resource entry would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
