/*
 * Collects the views of the activity_cyralix_formal_audiometry_right layout into one holder with a
 * final field per child, so callers don't repeat lookups. Callers can use inflate, which builds
 * the view tree from the layout resource and passes its top view to bind. They can also call bind
 * directly on a tree inflated elsewhere. bind resolves every required id in a fixed order and
 * stops at the first one missing. It runs the private constructor only after all lookups succeed,
 * so a returned instance never holds a null field. The root must be a RelativeLayout, because bind
 * casts it just before construction.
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

import com.airbnb.lottie.LottieAnimationView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.AudiometryVerticalProgressBar;

/**
 * Holds references only and does nothing to the views, so all behavior of the screen lives in the
 * code that uses these fields. Instances come only from bind, because the constructor is private.
 */
public final class ActivityCyralixFormalAudiometryRightBinding implements ViewBinding {
  /**
   * The exact view handed to bind, returned unchanged by getRoot. It stays private, so callers
   * reach it only through the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Each AudiometryVerticalProgressBar field shares its suffix (250, 500, 1000, 1000Second, 1500,
   * 2000, 3000, 4000, 6000) with one ivGif field and one tvHz field below, giving nine parallel
   * triples. The 1000 suffix appears twice, as plain and Second, and each variant has its own ids.
   */
  @NonNull
  public final AudiometryVerticalProgressBar av1000;

  @NonNull
  public final AudiometryVerticalProgressBar av1000Second;

  @NonNull
  public final AudiometryVerticalProgressBar av1500;

  @NonNull
  public final AudiometryVerticalProgressBar av2000;

  @NonNull
  public final AudiometryVerticalProgressBar av250;

  @NonNull
  public final AudiometryVerticalProgressBar av3000;

  @NonNull
  public final AudiometryVerticalProgressBar av4000;

  @NonNull
  public final AudiometryVerticalProgressBar av500;

  @NonNull
  public final AudiometryVerticalProgressBar av6000;

  @NonNull
  public final ImageView ivAudiometryLogo;

  /**
   * ImageViews paired by suffix with the progress bars above, each resolved from its own iv_gif
   * id.
   */
  @NonNull
  public final ImageView ivGif1000;

  @NonNull
  public final ImageView ivGif1000Second;

  @NonNull
  public final ImageView ivGif1500;

  @NonNull
  public final ImageView ivGif2000;

  @NonNull
  public final ImageView ivGif250;

  @NonNull
  public final ImageView ivGif3000;

  @NonNull
  public final ImageView ivGif4000;

  @NonNull
  public final ImageView ivGif500;

  @NonNull
  public final ImageView ivGif6000;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final RelativeLayout rl21;

  @NonNull
  public final RelativeLayout rl25;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final LinearLayout rlM;

  @NonNull
  public final RelativeLayout rlStartLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDb;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvHear;

  /**
   * TextViews that complete the per-suffix triples with the av and ivGif fields, resolved from the
   * tv_hz ids in the same suffix order.
   */
  @NonNull
  public final TextView tvHz1000;

  @NonNull
  public final TextView tvHz1000Second;

  @NonNull
  public final TextView tvHz1500;

  @NonNull
  public final TextView tvHz2000;

  @NonNull
  public final TextView tvHz250;

  @NonNull
  public final TextView tvHz3000;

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
   * Only assigns and does no lookups or checks, so it relies on bind having already proven every
   * argument non-null. The argument order must match the call in bind exactly. Dozens of arguments
   * share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private ActivityCyralixFormalAudiometryRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AudiometryVerticalProgressBar av1000,
      @NonNull AudiometryVerticalProgressBar av1000Second,
      @NonNull AudiometryVerticalProgressBar av1500, @NonNull AudiometryVerticalProgressBar av2000,
      @NonNull AudiometryVerticalProgressBar av250, @NonNull AudiometryVerticalProgressBar av3000,
      @NonNull AudiometryVerticalProgressBar av4000, @NonNull AudiometryVerticalProgressBar av500,
      @NonNull AudiometryVerticalProgressBar av6000, @NonNull ImageView ivAudiometryLogo,
      @NonNull ImageView ivGif1000, @NonNull ImageView ivGif1000Second,
      @NonNull ImageView ivGif1500, @NonNull ImageView ivGif2000, @NonNull ImageView ivGif250,
      @NonNull ImageView ivGif3000, @NonNull ImageView ivGif4000, @NonNull ImageView ivGif500,
      @NonNull ImageView ivGif6000, @NonNull ImageView ivRevoke, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll11, @NonNull RelativeLayout rl21, @NonNull RelativeLayout rl25,
      @NonNull RelativeLayout rlBack, @NonNull LinearLayout rlM,
      @NonNull RelativeLayout rlStartLayout, @NonNull RelativeLayout rlTop, @NonNull TextView tv2,
      @NonNull TextView tvCountdown, @NonNull TextView tvDb, @NonNull TextView tvFrequency,
      @NonNull TextView tvHear, @NonNull TextView tvHz1000, @NonNull TextView tvHz1000Second,
      @NonNull TextView tvHz1500, @NonNull TextView tvHz2000, @NonNull TextView tvHz250,
      @NonNull TextView tvHz3000, @NonNull TextView tvHz4000, @NonNull TextView tvHz500,
      @NonNull TextView tvHz6000, @NonNull TextView tvNotHear,
      @NonNull TextView tvStartAudiometry) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.av1000 = av1000;
    this.av1000Second = av1000Second;
    this.av1500 = av1500;
    this.av2000 = av2000;
    this.av250 = av250;
    this.av3000 = av3000;
    this.av4000 = av4000;
    this.av500 = av500;
    this.av6000 = av6000;
    this.ivAudiometryLogo = ivAudiometryLogo;
    this.ivGif1000 = ivGif1000;
    this.ivGif1000Second = ivGif1000Second;
    this.ivGif1500 = ivGif1500;
    this.ivGif2000 = ivGif2000;
    this.ivGif250 = ivGif250;
    this.ivGif3000 = ivGif3000;
    this.ivGif4000 = ivGif4000;
    this.ivGif500 = ivGif500;
    this.ivGif6000 = ivGif6000;
    this.ivRevoke = ivRevoke;
    this.ll1 = ll1;
    this.ll11 = ll11;
    this.rl21 = rl21;
    this.rl25 = rl25;
    this.rlBack = rlBack;
    this.rlM = rlM;
    this.rlStartLayout = rlStartLayout;
    this.rlTop = rlTop;
    this.tv2 = tv2;
    this.tvCountdown = tvCountdown;
    this.tvDb = tvDb;
    this.tvFrequency = tvFrequency;
    this.tvHear = tvHear;
    this.tvHz1000 = tvHz1000;
    this.tvHz1000Second = tvHz1000Second;
    this.tvHz1500 = tvHz1500;
    this.tvHz2000 = tvHz2000;
    this.tvHz250 = tvHz250;
    this.tvHz3000 = tvHz3000;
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

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. Without a parent
   * the inflater has no ViewGroup to build layout params from, so layout_ attributes on the
   * layout's top element are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityCyralixFormalAudiometryRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityCyralixFormalAudiometryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while keeping the view detached. The returned view is therefore always the layout's
    // own top element rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_cyralix_formal_audiometry_right, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top element either
    // way. If attachToRoot were true, the inflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, after the view may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout or from one defining every listed id. Lacking even one
   * id, or having one on a view of the wrong class, makes binding fail.
   */
  @NonNull
  public static ActivityCyralixFormalAudiometryRightBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The labeled block lets a failed lookup jump past the constructor straight to the error code,
    // with id still set to that lookup. Success leaves through the return at the end of the block,
    // so code after it runs only on a break.
    missingId: {
      // Lookups run in the fields' alphabetical order. When several ids are missing, only the
      // first in this order is reported; for example, if both av_500 and tv_db are absent, the
      // message names av_500.
      id = R.id.animation_view;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own id never matches. It returns null when rootView is not a ViewGroup. The generic result
      // is assigned without an explicit cast, so a view with this id but another class throws
      // ClassCastException here rather than the missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.av_1000;
      AudiometryVerticalProgressBar av1000 = ViewBindings.findChildViewById(rootView, id);
      if (av1000 == null) {
        break missingId;
      }

      id = R.id.av_1000_second;
      AudiometryVerticalProgressBar av1000Second = ViewBindings.findChildViewById(rootView, id);
      if (av1000Second == null) {
        break missingId;
      }

      id = R.id.av_1500;
      AudiometryVerticalProgressBar av1500 = ViewBindings.findChildViewById(rootView, id);
      if (av1500 == null) {
        break missingId;
      }

      id = R.id.av_2000;
      AudiometryVerticalProgressBar av2000 = ViewBindings.findChildViewById(rootView, id);
      if (av2000 == null) {
        break missingId;
      }

      id = R.id.av_250;
      AudiometryVerticalProgressBar av250 = ViewBindings.findChildViewById(rootView, id);
      if (av250 == null) {
        break missingId;
      }

      id = R.id.av_3000;
      AudiometryVerticalProgressBar av3000 = ViewBindings.findChildViewById(rootView, id);
      if (av3000 == null) {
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

      id = R.id.iv_gif1000_second;
      ImageView ivGif1000Second = ViewBindings.findChildViewById(rootView, id);
      if (ivGif1000Second == null) {
        break missingId;
      }

      id = R.id.iv_gif1500;
      ImageView ivGif1500 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif1500 == null) {
        break missingId;
      }

      id = R.id.iv_gif2000;
      ImageView ivGif2000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif2000 == null) {
        break missingId;
      }

      id = R.id.iv_gif250;
      ImageView ivGif250 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif250 == null) {
        break missingId;
      }

      id = R.id.iv_gif3000;
      ImageView ivGif3000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif3000 == null) {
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

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_11;
      LinearLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.rl_21;
      RelativeLayout rl21 = ViewBindings.findChildViewById(rootView, id);
      if (rl21 == null) {
        break missingId;
      }

      id = R.id.rl_25;
      RelativeLayout rl25 = ViewBindings.findChildViewById(rootView, id);
      if (rl25 == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      // rlM is looked up as a LinearLayout, unlike the other rl fields, which are RelativeLayouts.
      // The layout must declare that class for rl_m, or the assignment throws.
      id = R.id.rl_m;
      LinearLayout rlM = ViewBindings.findChildViewById(rootView, id);
      if (rlM == null) {
        break missingId;
      }

      id = R.id.rl_startLayout;
      RelativeLayout rlStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlStartLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_db;
      TextView tvDb = ViewBindings.findChildViewById(rootView, id);
      if (tvDb == null) {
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

      id = R.id.tv_hz1000_second;
      TextView tvHz1000Second = ViewBindings.findChildViewById(rootView, id);
      if (tvHz1000Second == null) {
        break missingId;
      }

      id = R.id.tv_hz1500;
      TextView tvHz1500 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz1500 == null) {
        break missingId;
      }

      id = R.id.tv_hz2000;
      TextView tvHz2000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz2000 == null) {
        break missingId;
      }

      id = R.id.tv_hz250;
      TextView tvHz250 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz250 == null) {
        break missingId;
      }

      id = R.id.tv_hz3000;
      TextView tvHz3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz3000 == null) {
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

      // Reached only after every lookup succeeded. The cast still throws ClassCastException if
      // rootView is not a RelativeLayout, even when all children were found.
      return new ActivityCyralixFormalAudiometryRightBinding((RelativeLayout) rootView,
          animationView, av1000, av1000Second, av1500, av2000, av250, av3000, av4000, av500, av6000,
          ivAudiometryLogo, ivGif1000, ivGif1000Second, ivGif1500, ivGif2000, ivGif250, ivGif3000,
          ivGif4000, ivGif500, ivGif6000, ivRevoke, ll1, ll11, rl21, rl25, rlBack, rlM,
          rlStartLayout, rlTop, tv2, tvCountdown, tvDb, tvFrequency, tvHear, tvHz1000,
          tvHz1000Second, tvHz1500, tvHz2000, tvHz250, tvHz3000, tvHz4000, tvHz500, tvHz6000,
          tvNotHear, tvStartAudiometry);
    }
    // id holds the lookup that broke out of the block. getResourceName turns it into a readable
    // package:type/entry name for the message, and throws Resources.NotFoundException if
    // rootView's resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    // Nothing here catches it, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
