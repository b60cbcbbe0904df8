/*
 * Wraps the view tree inflated from layout activity_cyralix_formal_audiometry_left and exposes each
 * required child as a typed, final field. Callers either inflate a new tree through one of the
 * inflate overloads or pass an existing tree to bind; both paths end in bind. bind looks up every
 * child by resource ID and hands them all to the private constructor in one call. The object holds
 * no other state, and every field is set exactly once, so the references stay valid for as long as
 * the inflated tree is in use.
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

public final class ActivityCyralixFormalAudiometryLeftBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout, the same View object that bind receives and casts. It
   * is private, so callers reach it only through getRoot, which is the accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Lottie animation view found under R.id.animation_view. Like every field here, it is non-null
   * once bind returns, because bind throws rather than build a partly filled binding.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The AudiometryVerticalProgressBar fields come one per name suffix: 250, 500, 1000, 1000Second,
   * 1500, 2000, 3000, 4000 and 6000. The ivGif ImageView fields and the tvHz TextView fields
   * repeat the same nine suffixes. Adding or dropping a suffix therefore means editing all three
   * families, the constructor parameters and the lookups in bind together.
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

  /**
   * ivAudiometryLogo and ivRevoke are single image views that sit outside the nine-suffix
   * families. bind looks them up by R.id.iv_audiometryLogo and R.id.iv_revoke.
   */
  @NonNull
  public final ImageView ivAudiometryLogo;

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

  /**
   * Container views. Each is typed by the class bind casts it to, not by its name prefix. rlM is a
   * LinearLayout although its name starts with rl, so the layout element with ID rl_m must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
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

  /**
   * Text views, including the countdown, dB, frequency and hear/not-hear labels. Their text is not
   * set here; this class only holds the references.
   */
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
   * Private, so bind is the only way to obtain an instance. The parameter order must match the
   * argument order in bind's constructor call exactly. Many parameters share a type, so swapping
   * two of the same type would still compile but would wire the wrong view to a field.
   */
  private ActivityCyralixFormalAudiometryLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AudiometryVerticalProgressBar av1000,
      @NonNull AudiometryVerticalProgressBar av1000Second,
      @NonNull AudiometryVerticalProgressBar av1500,
      @NonNull AudiometryVerticalProgressBar av2000, @NonNull AudiometryVerticalProgressBar av250,
      @NonNull AudiometryVerticalProgressBar av3000, @NonNull AudiometryVerticalProgressBar av4000,
      @NonNull AudiometryVerticalProgressBar av500, @NonNull AudiometryVerticalProgressBar av6000,
      @NonNull ImageView ivAudiometryLogo, @NonNull ImageView ivGif1000,
      @NonNull ImageView ivGif1000Second, @NonNull ImageView ivGif1500,
      @NonNull ImageView ivGif2000, @NonNull ImageView ivGif250, @NonNull ImageView ivGif3000,
      @NonNull ImageView ivGif4000, @NonNull ImageView ivGif500, @NonNull ImageView ivGif6000,
      @NonNull ImageView ivRevoke, @NonNull LinearLayout ll1, @NonNull LinearLayout ll11,
      @NonNull RelativeLayout rl21,
      @NonNull RelativeLayout rl25, @NonNull RelativeLayout rlBack, @NonNull LinearLayout rlM,
      @NonNull RelativeLayout rlStartLayout, @NonNull RelativeLayout rlTop, @NonNull TextView tv2,
      @NonNull TextView tvCountdown, @NonNull TextView tvDb, @NonNull TextView tvFrequency,
      @NonNull TextView tvHear, @NonNull TextView tvHz1000, @NonNull TextView tvHz1000Second,
      @NonNull TextView tvHz1500, @NonNull TextView tvHz2000, @NonNull TextView tvHz250,
      @NonNull TextView tvHz3000, @NonNull TextView tvHz4000, @NonNull TextView tvHz500,
      @NonNull TextView tvHz6000, @NonNull TextView tvNotHear, @NonNull TextView tvStartAudiometry) {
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

  /**
   * Returns the RelativeLayout passed to bind. Activities typically hand this view to
   * setContentView after inflating.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. Without a parent, LayoutInflater
   * cannot build layout params for the root, so the root's own layout_width and layout_height
   * attributes are ignored until something adds it to a container.
   */
  @NonNull
  public static ActivityCyralixFormalAudiometryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. attachToParent decides whether the new root is
   * added to parent here or left for the caller to add.
   */
  @NonNull
  public static ActivityCyralixFormalAudiometryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, even when attachToParent is true.
    // With true, LayoutInflater returns the parent rather than the inflated root, and bind would
    // then search the wrong tree. Passing parent still lets the inflater create matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_cyralix_formal_audiometry_left, parent, false);
    if (attachToParent) {
      // Attaching happens manually after inflation. addView appends the root as the last child of
      // parent.
      parent.addView(root);
    }
    // Whether or not the root was attached, the same root view is bound and returned.
    return bind(root);
  }

  /**
   * Binds an already inflated tree, for example one inflated elsewhere from the same layout. Every
   * listed ID must exist somewhere below rootView. Searching never returns rootView itself,
   * because ViewBindings.findChildViewById looks only through its children.
   */
  @NonNull
  public static ActivityCyralixFormalAudiometryLeftBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one aborts with its resource name.
    int id;
    // A labelled block stands in for a chain of null checks. The success path returns from inside
    // the block. Any break jumps past it to the error code, where id still holds the ID that was
    // just looked up. That is why id is reassigned before each lookup: if the order were reversed,
    // the error message would name the previous view.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns null when no descendant has the ID. The generic return type is
      // cast to the declared local type, so a view of an incompatible class fails with a
      // ClassCastException rather than a null.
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

      // The lookup order follows the field order. Only the first missing view is reported; views
      // after it are never searched.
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

      // The lookup is typed as LinearLayout to match the rlM field, so the element for rl_m in the
      // layout must be a LinearLayout or one of its subclasses.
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

      // All lookups succeeded. rootView is cast to RelativeLayout, so this layout's root element
      // must stay a RelativeLayout. Binding a tree whose root is another type throws a
      // ClassCastException here, even though every child was found.
      return new ActivityCyralixFormalAudiometryLeftBinding((RelativeLayout) rootView, animationView,
          av1000, av1000Second, av1500, av2000, av250, av3000, av4000, av500, av6000,
          ivAudiometryLogo, ivGif1000, ivGif1000Second, ivGif1500, ivGif2000, ivGif250, ivGif3000,
          ivGif4000, ivGif500, ivGif6000, ivRevoke, ll1, ll11, rl21, rl25, rlBack, rlM, rlStartLayout,
          rlTop, tv2, tvCountdown, tvDb, tvFrequency, tvHear, tvHz1000, tvHz1000Second, tvHz1500,
          tvHz2000, tvHz250, tvHz3000, tvHz4000, tvHz500, tvHz6000, tvNotHear, tvStartAudiometry);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName returns
    // the full name in package:type/entry form. For example, if av_1500 is absent, the name ends
    // in id/av_1500, and the exception message reads "Missing required view with ID: " followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A layout that lacks a required view always surfaces as this
    // exception, so callers do not need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
