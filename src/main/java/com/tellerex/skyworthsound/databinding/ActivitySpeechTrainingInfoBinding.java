/*
 * Binds the speech-training info screen. It exposes three image and container pairs, a title bar,
 * a text view and a next-step button as typed fields. The views are created by inflate or come
 * from an existing tree passed to bind. bind checks each id in turn and builds the binding only
 * when all of them are found. Otherwise it throws with the resource name of the first missing
 * view.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivitySpeechTrainingInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same instance is also exposed publicly as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvNextStep;

  private ActivitySpeechTrainingInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rlRoot, @NonNull TitleBar titleBar, @NonNull TextView tv0,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rlRoot = rlRoot;
    this.titleBar = titleBar;
    this.tv0 = tv0;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root is never attached, and the root's layout
   * params from the layout file are not applied.
   */
  @NonNull
  public static ActivitySpeechTrainingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechTrainingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below, and
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_speech_training_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechTrainingInfoBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds that view's id. For example, a missing tv0 leaves
    // R.id.tv0 here for the message.
    int id;
    missingId: {
      // The lookup ids are img_1 to img_3, while the fields are img1 to img3, so renaming either
      // side means editing both this call and the layout.
      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is rlRoot. A root that is not a RelativeLayout
      // throws ClassCastException, but only after the six earlier lookups pass.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_nextStep;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // Reached only when all nine searches returned non-null, so every field of the new binding
      // is set.
      return new ActivitySpeechTrainingInfoBinding((RelativeLayout) rootView, img1, img2, img3, rl1,
          rl2, rl3, rlRoot, titleBar, tv0, tvNextStep);
    }
    // Resolving the id to a name needs the root's resources, so a failure message always names the
    // id that was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
