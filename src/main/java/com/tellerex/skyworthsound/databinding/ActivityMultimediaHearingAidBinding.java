/*
 * Gives typed access to the eleven views of the activity_multimedia_hearing_aid layout. These are
 * two seek bars, four switch images, two inner LinearLayouts, a title bar and two gain labels. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds each view by id in a
 * fixed order and either builds the binding or throws naming the first id it could not find. All
 * fields are final, so one binding instance stays tied to a single inflated tree.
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

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete class.
 */
public final class ActivityMultimediaHearingAidBinding implements ViewBinding {
  /**
   * This is the layout's own root. It is never looked up by id; bind receives it as an argument
   * and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalSeekBar hsbLeft;

  @NonNull
  public final HorizontalSeekBar hsbRight;

  @NonNull
  public final ImageView ivLeftSwitch;

  @NonNull
  public final ImageView ivMixModeSwitch;

  @NonNull
  public final ImageView ivMultimediaSwitch;

  @NonNull
  public final ImageView ivRightSwitch;

  /**
   * These inner LinearLayouts are found by id like any other child. They are separate from
   * rootView, even though they have the same type.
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

  /**
   * Private, so every instance passes through bind's null checks before its fields are assigned.
   */
  private ActivityMultimediaHearingAidBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalSeekBar hsbLeft, @NonNull HorizontalSeekBar hsbRight,
      @NonNull ImageView ivLeftSwitch, @NonNull ImageView ivMixModeSwitch,
      @NonNull ImageView ivMultimediaSwitch, @NonNull ImageView ivRightSwitch,
      @NonNull LinearLayout llLeftRightLayout, @NonNull LinearLayout llLeftRightMixLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvLeftGain, @NonNull TextView tvRightGain) {
    this.rootView = rootView;
    this.hsbLeft = hsbLeft;
    this.hsbRight = hsbRight;
    this.ivLeftSwitch = ivLeftSwitch;
    this.ivMixModeSwitch = ivMixModeSwitch;
    this.ivMultimediaSwitch = ivMultimediaSwitch;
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

  /**
   * This form gives the inflater no container, so the root element's layout_ attributes are not
   * applied. It also never attaches the view.
   */
  @NonNull
  public static ActivityMultimediaHearingAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultimediaHearingAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach set to false. That way the
    // returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.activity_multimedia_hearing_aid, parent, false);
    // When attaching is requested, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultimediaHearingAidBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id behind.
    int id;
    // Each null result leaves this block early. For example, if hsb_left and hsb_right are present
    // but iv_leftSwitch is absent, the third lookup breaks out with id set to R.id.iv_leftSwitch,
    // and no later id is checked.
    missingId: {
      id = R.id.hsb_left;
      // The generic return type is taken from this declaration. If the XML puts a different view
      // class under this id, a ClassCastException is thrown here instead of the missing-view
      // error.
      HorizontalSeekBar hsbLeft = ViewBindings.findChildViewById(rootView, id);
      if (hsbLeft == null) {
        break missingId;
      }

      id = R.id.hsb_right;
      HorizontalSeekBar hsbRight = ViewBindings.findChildViewById(rootView, id);
      if (hsbRight == null) {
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

      id = R.id.iv_multimediaSwitch;
      ImageView ivMultimediaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaSwitch == null) {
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

      // This layout's title bar uses the id titleBar. Renaming it in the XML without changing this
      // line makes bind throw.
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

      // The constructor arguments follow the field order. The cast needs the layout's top element
      // to be a LinearLayout.
      return new ActivityMultimediaHearingAidBinding((LinearLayout) rootView, hsbLeft, hsbRight,
          ivLeftSwitch, ivMixModeSwitch, ivMultimediaSwitch, ivRightSwitch, llLeftRightLayout,
          llLeftRightMixLayout, titleBar, tvLeftGain, tvRightGain);
    }
    // The id saved by the last lookup is turned into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
