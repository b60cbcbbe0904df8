/*
 * Binds the views of the activity_transient_noise_cancellation layout to typed final fields, so
 * callers can reach them without repeated id lookups. Both inflate overloads end in bind. bind
 * looks up seven child ids under the root in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing resource.
 * getRoot returns the LinearLayout that bind received.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityTransientNoiseCancellationBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the supplied view to LinearLayout only after all
   * child lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMasterSwitch;

  @NonNull
  public final LinearLayout llLeftRightLayout;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already found every view passed here.
   */
  private ActivityTransientNoiseCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMasterSwitch, @NonNull LinearLayout llLeftRightLayout,
      @NonNull RadioButton rbLeft, @NonNull RadioGroup rbRadioGroup, @NonNull RadioButton rbRight,
      @NonNull TitleBar titleBar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivMasterSwitch = ivMasterSwitch;
    this.llLeftRightLayout = llLeftRightLayout;
    this.rbLeft = rbLeft;
    this.rbRadioGroup = rbRadioGroup;
    this.rbRight = rbRight;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransientNoiseCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransientNoiseCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated layout itself rather than
    // parent. A non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_transient_noise_cancellation, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransientNoiseCancellationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // id is reassigned before each lookup, so on a break it holds the first id that was not found.
    // If iv_masterSwitch is found but ll_leftRightLayout is not, the message names
    // ll_leftRightLayout and the five later ids are never searched.
    missingId: {
      id = R.id.iv_masterSwitch;
      ImageView ivMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterSwitch == null) {
        break missingId;
      }

      id = R.id.ll_leftRightLayout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ActivityTransientNoiseCancellationBinding((LinearLayout) rootView, ivMasterSwitch,
          llLeftRightLayout, rbLeft, rbRadioGroup, rbRight, titleBar, viewPager2);
    }
    // Turns the numeric id into its full package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
