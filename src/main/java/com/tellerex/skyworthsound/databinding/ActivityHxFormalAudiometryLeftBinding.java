/*
 * Binds the activity_hx_formal_audiometry_left layout (HX pure-tone test, left ear) to typed view
 * fields. Both inflate overloads build the tree and pass its root to bind, which finds each child
 * by id and throws naming the first one missing.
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
import com.tellerex.skyworthsound.widget.AudiometryVerticalProgressBar;

/**
 * Holds the views of one inflated activity_hx_formal_audiometry_left tree. Most views come in
 * per-frequency sets for 500, 1000, 2000, 4000 and 6000: an av bar, an ivGif image and a tvHz text
 * for each. The rest are shared controls and layouts. The constructor is private, so only bind
 * creates instances, and each field points at a view found under the same root.
 */
public final class ActivityHxFormalAudiometryLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudiometryVerticalProgressBar av1000;

  @NonNull
  public final AudiometryVerticalProgressBar av2000;

  @NonNull
  public final AudiometryVerticalProgressBar av4000;

  @NonNull
  public final AudiometryVerticalProgressBar av500;

  @NonNull
  public final AudiometryVerticalProgressBar av6000;

  @NonNull
  public final ImageView ivAudiometryLogo;

  @NonNull
  public final ImageView ivGif1000;

  @NonNull
  public final ImageView ivGif2000;

  @NonNull
  public final ImageView ivGif4000;

  @NonNull
  public final ImageView ivGif500;

  @NonNull
  public final ImageView ivGif6000;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final ImageView ivTencentLogo;

  /**
   * Typed as LinearLayout because bind assigns the ll_audiometryLayout lookup to that type. The rl
   * fields below are RelativeLayouts for the same reason.
   */
  @NonNull
  public final LinearLayout llAudiometryLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlStartLayout;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvHz1000;

  @NonNull
  public final TextView tvHz2000;

  @NonNull
  public final TextView tvHz4000;

  @NonNull
  public final TextView tvHz500;

  @NonNull
  public final TextView tvHz6000;

  @NonNull
  public final TextView tvNotHear;

  @NonNull
  public final TextView tvStartAudiometry;

  /**
   * Receives only views that bind has already checked for null. It stores them without further
   * checks, which is why every field can be marked NonNull.
   */
  private ActivityHxFormalAudiometryLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull AudiometryVerticalProgressBar av1000, @NonNull AudiometryVerticalProgressBar av2000,
      @NonNull AudiometryVerticalProgressBar av4000, @NonNull AudiometryVerticalProgressBar av500,
      @NonNull AudiometryVerticalProgressBar av6000, @NonNull ImageView ivAudiometryLogo,
      @NonNull ImageView ivGif1000, @NonNull ImageView ivGif2000, @NonNull ImageView ivGif4000,
      @NonNull ImageView ivGif500, @NonNull ImageView ivGif6000, @NonNull ImageView ivRevoke,
      @NonNull ImageView ivTencentLogo, @NonNull LinearLayout llAudiometryLayout,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlStartLayout,
      @NonNull TextView tvCountdown, @NonNull TextView tvFrequency, @NonNull TextView tvHear,
      @NonNull TextView tvHz1000, @NonNull TextView tvHz2000, @NonNull TextView tvHz4000,
      @NonNull TextView tvHz500, @NonNull TextView tvHz6000, @NonNull TextView tvNotHear,
      @NonNull TextView tvStartAudiometry) {
    this.rootView = rootView;
    this.av1000 = av1000;
    this.av2000 = av2000;
    this.av4000 = av4000;
    this.av500 = av500;
    this.av6000 = av6000;
    this.ivAudiometryLogo = ivAudiometryLogo;
    this.ivGif1000 = ivGif1000;
    this.ivGif2000 = ivGif2000;
    this.ivGif4000 = ivGif4000;
    this.ivGif500 = ivGif500;
    this.ivGif6000 = ivGif6000;
    this.ivRevoke = ivRevoke;
    this.ivTencentLogo = ivTencentLogo;
    this.llAudiometryLayout = llAudiometryLayout;
    this.rlBack = rlBack;
    this.rlStartLayout = rlStartLayout;
    this.tvCountdown = tvCountdown;
    this.tvFrequency = tvFrequency;
    this.tvHear = tvHear;
    this.tvHz1000 = tvHz1000;
    this.tvHz2000 = tvHz2000;
    this.tvHz4000 = tvHz4000;
    this.tvHz500 = tvHz500;
    this.tvHz6000 = tvHz6000;
    this.tvNotHear = tvNotHear;
    this.tvStartAudiometry = tvStartAudiometry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxFormalAudiometryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root then has no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxFormalAudiometryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because a true value makes the inflater return the parent
    // instead of the layout root that bind must receive. The parent argument still lets the
    // inflater build matching layout params. Attaching then happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_hx_formal_audiometry_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHxFormalAudiometryLeftBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that the id of the failed lookup survives the break and
    // reaches the error message.
    int id;
    missingId: {
      // Lookups run in the text order of the id names, so av_1000 is tried before av_500. If
      // several ids are missing, only the first one in this order is reported; with both av_500
      // and tv_hear absent, the message names av_500.
      id = R.id.av_1000;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view with this id but of another class fails with ClassCastException, not
      // with the missing-view error.
      AudiometryVerticalProgressBar av1000 = ViewBindings.findChildViewById(rootView, id);
      if (av1000 == null) {
        break missingId;
      }

      id = R.id.av_2000;
      AudiometryVerticalProgressBar av2000 = ViewBindings.findChildViewById(rootView, id);
      if (av2000 == null) {
        break missingId;
      }

      id = R.id.av_4000;
      AudiometryVerticalProgressBar av4000 = ViewBindings.findChildViewById(rootView, id);
      if (av4000 == null) {
        break missingId;
      }

      id = R.id.av_500;
      AudiometryVerticalProgressBar av500 = ViewBindings.findChildViewById(rootView, id);
      if (av500 == null) {
        break missingId;
      }

      id = R.id.av_6000;
      AudiometryVerticalProgressBar av6000 = ViewBindings.findChildViewById(rootView, id);
      if (av6000 == null) {
        break missingId;
      }

      id = R.id.iv_audiometryLogo;
      ImageView ivAudiometryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAudiometryLogo == null) {
        break missingId;
      }

      id = R.id.iv_gif1000;
      ImageView ivGif1000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif1000 == null) {
        break missingId;
      }

      id = R.id.iv_gif2000;
      ImageView ivGif2000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif2000 == null) {
        break missingId;
      }

      id = R.id.iv_gif4000;
      ImageView ivGif4000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif4000 == null) {
        break missingId;
      }

      id = R.id.iv_gif500;
      ImageView ivGif500 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif500 == null) {
        break missingId;
      }

      id = R.id.iv_gif6000;
      ImageView ivGif6000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif6000 == null) {
        break missingId;
      }

      id = R.id.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.iv_tencentLogo;
      ImageView ivTencentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTencentLogo == null) {
        break missingId;
      }

      id = R.id.ll_audiometryLayout;
      LinearLayout llAudiometryLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAudiometryLayout == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_startLayout;
      RelativeLayout rlStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlStartLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_hear;
      TextView tvHear = ViewBindings.findChildViewById(rootView, id);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tv_hz1000;
      TextView tvHz1000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz1000 == null) {
        break missingId;
      }

      id = R.id.tv_hz2000;
      TextView tvHz2000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz2000 == null) {
        break missingId;
      }

      id = R.id.tv_hz4000;
      TextView tvHz4000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz4000 == null) {
        break missingId;
      }

      id = R.id.tv_hz500;
      TextView tvHz500 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz500 == null) {
        break missingId;
      }

      id = R.id.tv_hz6000;
      TextView tvHz6000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz6000 == null) {
        break missingId;
      }

      id = R.id.tv_notHear;
      TextView tvNotHear = ViewBindings.findChildViewById(rootView, id);
      if (tvNotHear == null) {
        break missingId;
      }

      id = R.id.tv_startAudiometry;
      TextView tvStartAudiometry = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAudiometry == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The cast throws ClassCastException if the root
      // passed to bind is not a RelativeLayout.
      return new ActivityHxFormalAudiometryLeftBinding((RelativeLayout) rootView, av1000, av2000,
          av4000, av500, av6000, ivAudiometryLogo, ivGif1000, ivGif2000, ivGif4000, ivGif500,
          ivGif6000, ivRevoke, ivTencentLogo, llAudiometryLayout, rlBack, rlStartLayout,
          tvCountdown, tvFrequency, tvHear, tvHz1000, tvHz2000, tvHz4000, tvHz500, tvHz6000,
          tvNotHear, tvStartAudiometry);
    }
    // Converts the stored integer id to its package:id/name string so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated tree lacks a required id, not that an
    // argument was null. It surfaces at inflate or bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
