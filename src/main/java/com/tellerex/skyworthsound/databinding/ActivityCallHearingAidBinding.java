/*
 * Exposes the views of the call hearing-aid layout as final typed fields under a LinearLayout
 * root. These are two HorizontalSeekBar controls with their gain labels, four switch icons, two
 * inner LinearLayout groups and a title bar. inflate creates the tree and passes it to bind. bind
 * resolves all eleven children by id before calling the private constructor, so a binding never
 * holds a null child view. Any absent child stops it with an exception carrying that child's
 * resource name, and no partial binding is returned.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HorizontalSeekBar;

public final class ActivityCallHearingAidBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalSeekBar hsbLeft;

  @NonNull
  public final HorizontalSeekBar hsbRight;

  @NonNull
  public final ImageView ivCallSwitch;

  @NonNull
  public final ImageView ivLeftSwitch;

  @NonNull
  public final ImageView ivMixModeSwitch;

  @NonNull
  public final ImageView ivRightSwitch;

  /**
   * ll_leftRightLayout and ll_leftRightMixLayout are separate child groups, and bind requires
   * both.
   */
  @NonNull
  public final LinearLayout llLeftRightLayout;

  @NonNull
  public final LinearLayout llLeftRightMixLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLeftGain;

  @NonNull
  public final TextView tvRightGain;

  private ActivityCallHearingAidBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalSeekBar hsbLeft, @NonNull HorizontalSeekBar hsbRight,
      @NonNull ImageView ivCallSwitch, @NonNull ImageView ivLeftSwitch,
      @NonNull ImageView ivMixModeSwitch, @NonNull ImageView ivRightSwitch,
      @NonNull LinearLayout llLeftRightLayout, @NonNull LinearLayout llLeftRightMixLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvLeftGain, @NonNull TextView tvRightGain) {
    this.rootView = rootView;
    this.hsbLeft = hsbLeft;
    this.hsbRight = hsbRight;
    this.ivCallSwitch = ivCallSwitch;
    this.ivLeftSwitch = ivLeftSwitch;
    this.ivMixModeSwitch = ivMixModeSwitch;
    this.ivRightSwitch = ivRightSwitch;
    this.llLeftRightLayout = llLeftRightLayout;
    this.llLeftRightMixLayout = llLeftRightMixLayout;
    this.titleBar = titleBar;
    this.tvLeftGain = tvLeftGain;
    this.tvRightGain = tvRightGain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallHearingAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHearingAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; a non-null parent
    // still lends layout params. attachToParent true requires that parent, since it is used for
    // addView.
    View root = inflater.inflate(R.layout.activity_call_hearing_aid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared with callers that already hold an inflated tree, so missing-view handling
    // lives in one place.
    return bind(root);
  }

  @NonNull
  public static ActivityCallHearingAidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when the block is left early, id still holds the
    // failing id. For example, with hsb_right absent, hsb_left succeeds, id becomes hsb_right, and
    // the message names hsb_right.
    missingId: {
      id = R.id.hsb_left;
      HorizontalSeekBar hsbLeft = ViewBindings.findChildViewById(rootView, id);
      if (hsbLeft == null) {
        break missingId;
      }

      id = R.id.hsb_right;
      HorizontalSeekBar hsbRight = ViewBindings.findChildViewById(rootView, id);
      if (hsbRight == null) {
        break missingId;
      }

      id = R.id.iv_callSwitch;
      ImageView ivCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCallSwitch == null) {
        break missingId;
      }

      id = R.id.iv_leftSwitch;
      ImageView ivLeftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSwitch == null) {
        break missingId;
      }

      id = R.id.iv_mixModeSwitch;
      ImageView ivMixModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMixModeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_rightSwitch;
      ImageView ivRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSwitch == null) {
        break missingId;
      }

      id = R.id.ll_leftRightLayout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
        break missingId;
      }

      id = R.id.ll_leftRightMixLayout;
      LinearLayout llLeftRightMixLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightMixLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_leftGain;
      TextView tvLeftGain = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGain == null) {
        break missingId;
      }

      id = R.id.tv_rightGain;
      TextView tvRightGain = ViewBindings.findChildViewById(rootView, id);
      if (tvRightGain == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; the arguments follow the
      // constructor's parameter order.
      return new ActivityCallHearingAidBinding((LinearLayout) rootView, hsbLeft, hsbRight,
          ivCallSwitch, ivLeftSwitch, ivMixModeSwitch, ivRightSwitch, llLeftRightLayout,
          llLeftRightMixLayout, titleBar, tvLeftGain, tvRightGain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
