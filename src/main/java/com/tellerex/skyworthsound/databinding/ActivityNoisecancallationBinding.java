/*
 * Binds the activity_noisecancallation layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up twelve required children by id and builds the
 * binding only when every one is present. Otherwise it throws, naming the first id it could not
 * find, so a caller never gets a partly filled binding. The instance then serves those views from
 * final fields, and getRoot returns the inflated RelativeLayout.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeVerticalSeekBar;

public final class ActivityNoisecancallationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomizeVerticalSeekBar cvsb;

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
  public final TextView tvMedium;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvStrength;

  @NonNull
  public final TextView tvStrong;

  @NonNull
  public final TextView tvWeak;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind, alone or through inflate, is the only way to get an instance, and it passes
   * only views it has already found.
   */
  private ActivityNoisecancallationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomizeVerticalSeekBar cvsb, @NonNull LinearLayout llLeftRightLayout,
      @NonNull RadioButton rbLeft, @NonNull RadioGroup rbRadioGroup, @NonNull RadioButton rbRight,
      @NonNull TitleBar titleBar, @NonNull TextView tvMedium, @NonNull TextView tvSensitivity,
      @NonNull TextView tvStrength, @NonNull TextView tvStrong, @NonNull TextView tvWeak,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cvsb = cvsb;
    this.llLeftRightLayout = llLeftRightLayout;
    this.rbLeft = rbLeft;
    this.rbRadioGroup = rbRadioGroup;
    this.rbRight = rbRight;
    this.titleBar = titleBar;
    this.tvMedium = tvMedium;
    this.tvSensitivity = tvSensitivity;
    this.tvStrength = tvStrength;
    this.tvStrong = tvStrong;
    this.tvWeak = tvWeak;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityNoisecancallationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoisecancallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create layout params for it, but attaching is done by
    // hand below so that bind always receives the layout's own root rather than the parent; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_noisecancallation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoisecancallationBinding bind(@NonNull View rootView) {
    // id always holds the resource id currently being looked up, so when a check breaks out of the
    // labeled block it still names the missing view.
    int id;
    missingId: {
      id = R.id.cvsb;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // lookups run in this fixed order and stop at the first null, so later ids are never
      // searched.
      CustomizeVerticalSeekBar cvsb = ViewBindings.findChildViewById(rootView, id);
      if (cvsb == null) {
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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      TextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_strength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      id = R.id.tv_strong;
      TextView tvStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvStrong == null) {
        break missingId;
      }

      id = R.id.tv_weak;
      TextView tvWeak = ViewBindings.findChildViewById(rootView, id);
      if (tvWeak == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityNoisecancallationBinding((RelativeLayout) rootView, cvsb, llLeftRightLayout,
          rbLeft, rbRadioGroup, rbRight, titleBar, tvMedium, tvSensitivity, tvStrength, tvStrong,
          tvWeak, viewPager2);
    }
    // Example: if tv_strong is absent, the checks up to tv_strength pass, id is left at
    // R.id.tv_strong, and getResourceName turns it into the full name of the form
    // package:id/tv_strong for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
