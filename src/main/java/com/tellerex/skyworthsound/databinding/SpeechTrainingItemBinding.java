/*
 * Provides typed access to the speech_training_item layout: a RelativeLayout root with two
 * ImageViews, one RelativeLayout and two TextViews. inflate creates the tree and passes its root
 * to bind, which finds each child by ID in declaration order and builds the binding only when all
 * five exist. The first missing ID is reported by resource name in a NullPointerException.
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

public final class SpeechTrainingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgTraning;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor; bind is the only way in, so every field is set from a lookup that has
   * already succeeded.
   */
  private SpeechTrainingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgInfo,
      @NonNull ImageView imgTraning, @NonNull RelativeLayout rlBg, @NonNull TextView tvMsg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.imgTraning = imgTraning;
    this.rlBg = rlBg;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechTrainingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechTrainingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item's root; a supplied parent only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.speech_training_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechTrainingItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the missing view. For instance, a
    // missing img_traning leaves id as R.id.img_traning, and the last three lookups are skipped.
    missingId: {
      id = R.id.img_info;
      // The found view is cast to ImageView on assignment, so a view of another class under this
      // ID throws ClassCastException.
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_traning;
      ImageView imgTraning = ViewBindings.findChildViewById(rootView, id);
      if (imgTraning == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new SpeechTrainingItemBinding((RelativeLayout) rootView, imgInfo, imgTraning, rlBg,
          tvMsg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
