/*
 * Gives typed access to the twelve child views of the soundadjustment_popup layout, whose root is
 * a RelativeLayout. Both inflate overloads funnel into bind, which finds each child by ID in a
 * fixed order and constructs the binding only after all twelve lookups succeed. The first ID that
 * cannot be found stops the search and is reported by resource name in a NullPointerException.
 * Fields are public and final, so callers read the views directly but cannot replace them.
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

import com.tellerex.skyworthsound.R;

public final class SoundadjustmentPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llML;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rlM;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvMelodious;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvStrong;

  /**
   * vClose and vM are typed as plain View, so a view of any class satisfies these lookups; only
   * the presence of the ID is checked.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final View vM;

  private SoundadjustmentPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivClose, @NonNull RelativeLayout llML, @NonNull RelativeLayout rl11,
      @NonNull RelativeLayout rlM, @NonNull RelativeLayout rlTop, @NonNull TextView tvL,
      @NonNull TextView tvMelodious, @NonNull TextView tvR, @NonNull TextView tvStrong,
      @NonNull View vClose, @NonNull View vM) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.llML = llML;
    this.rl11 = rl11;
    this.rlM = rlM;
    this.rlTop = rlTop;
    this.tvL = tvL;
    this.tvMelodious = tvMelodious;
    this.tvR = tvR;
    this.tvStrong = tvStrong;
    this.vClose = vClose;
    this.vM = vM;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundadjustmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundadjustmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated root as the return value; the parent,
    // if any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.soundadjustment_popup, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundadjustmentPopupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so after a break it identifies the missing
    // view. For example, if ll_m_l is absent, the break happens at the third lookup with id set to
    // R.id.ll_m_l, and the nine later lookups are skipped.
    missingId: {
      id = R.id.iv_1;
      // Each assignment casts the found view to the declared type, so a view of a different class
      // under this ID throws ClassCastException rather than yielding null.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_m_l;
      RelativeLayout llML = ViewBindings.findChildViewById(rootView, id);
      if (llML == null) {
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

      id = R.id.tv_l;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_melodious;
      TextView tvMelodious = ViewBindings.findChildViewById(rootView, id);
      if (tvMelodious == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tv_strong;
      TextView tvStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvStrong == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_m;
      View vM = ViewBindings.findChildViewById(rootView, id);
      if (vM == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, which fails with ClassCastException if the
      // layout's root element has another type.
      return new SoundadjustmentPopupBinding((RelativeLayout) rootView, iv1, ivClose, llML, rl11,
          rlM, rlTop, tvL, tvMelodious, tvR, tvStrong, vClose, vM);
    }
    // Converts the numeric ID back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
