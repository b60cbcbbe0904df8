/*
 * Binds the activity_formal_audiometry_left layout (pure-tone test, left ear) to typed view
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
 * Holds 35 typed view references plus the root. The only way to get an instance is bind, because
 * the constructor is private, and once bind returns every field is non-null.
 */
public final class ActivityFormalAudiometryLeftBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, the class this layout's root is cast to in bind, so
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Eight AudiometryVerticalProgressBar fields follow, one per number in their ids: 125, 250, 500,
   * 1000, 2000, 4000, 8000, plus a second 1000 (av1000Second) with its own id av_1000_second.
   */
  @NonNull
  public final AudiometryVerticalProgressBar av1000;

  @NonNull
  public final AudiometryVerticalProgressBar av1000Second;

  @NonNull
  public final AudiometryVerticalProgressBar av125;

  @NonNull
  public final AudiometryVerticalProgressBar av2000;

  @NonNull
  public final AudiometryVerticalProgressBar av250;

  @NonNull
  public final AudiometryVerticalProgressBar av4000;

  @NonNull
  public final AudiometryVerticalProgressBar av500;

  @NonNull
  public final AudiometryVerticalProgressBar av8000;

  @NonNull
  public final ImageView ivAudiometryLogo;

  /**
   * The ivGif and tvHz fields use the same eight number keys, including the paired 1000 and
   * 1000Second entries, so each av field has an ivGif field and a tvHz field with the same key.
   */
  @NonNull
  public final ImageView ivGif1000;

  @NonNull
  public final ImageView ivGif1000Second;

  @NonNull
  public final ImageView ivGif125;

  @NonNull
  public final ImageView ivGif2000;

  @NonNull
  public final ImageView ivGif250;

  @NonNull
  public final ImageView ivGif4000;

  @NonNull
  public final ImageView ivGif500;

  @NonNull
  public final ImageView ivGif8000;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final LinearLayout llAudiometryLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlStartLayout;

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
  public final TextView tvHz125;

  @NonNull
  public final TextView tvHz2000;

  @NonNull
  public final TextView tvHz250;

  @NonNull
  public final TextView tvHz4000;

  @NonNull
  public final TextView tvHz500;

  @NonNull
  public final TextView tvHz8000;

  @NonNull
  public final TextView tvNotHear;

  @NonNull
  public final TextView tvStartAudiometry;

  /**
   * Assigns only; there are no null or type checks here, since bind does them. Eight progress
   * bars, ten ImageViews and fourteen TextViews are neighbouring parameters, so reordering
   * arguments in bind would compile and quietly bind the wrong views. Parameter order and the call
   * must change together.
   */
  private ActivityFormalAudiometryLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull AudiometryVerticalProgressBar av1000,
      @NonNull AudiometryVerticalProgressBar av1000Second,
      @NonNull AudiometryVerticalProgressBar av125, @NonNull AudiometryVerticalProgressBar av2000,
      @NonNull AudiometryVerticalProgressBar av250, @NonNull AudiometryVerticalProgressBar av4000,
      @NonNull AudiometryVerticalProgressBar av500, @NonNull AudiometryVerticalProgressBar av8000,
      @NonNull ImageView ivAudiometryLogo, @NonNull ImageView ivGif1000,
      @NonNull ImageView ivGif1000Second, @NonNull ImageView ivGif125, @NonNull ImageView ivGif2000,
      @NonNull ImageView ivGif250, @NonNull ImageView ivGif4000, @NonNull ImageView ivGif500,
      @NonNull ImageView ivGif8000, @NonNull ImageView ivRevoke,
      @NonNull LinearLayout llAudiometryLayout, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlStartLayout, @NonNull TextView tvCountdown, @NonNull TextView tvDb,
      @NonNull TextView tvFrequency, @NonNull TextView tvHear, @NonNull TextView tvHz1000,
      @NonNull TextView tvHz1000Second, @NonNull TextView tvHz125, @NonNull TextView tvHz2000,
      @NonNull TextView tvHz250, @NonNull TextView tvHz4000, @NonNull TextView tvHz500,
      @NonNull TextView tvHz8000, @NonNull TextView tvNotHear,
      @NonNull TextView tvStartAudiometry) {
    // Fields are final and set once here, so a binding stays tied to the one view tree passed to
    // bind; a new inflation needs a new binding.
    this.rootView = rootView;
    this.av1000 = av1000;
    this.av1000Second = av1000Second;
    this.av125 = av125;
    this.av2000 = av2000;
    this.av250 = av250;
    this.av4000 = av4000;
    this.av500 = av500;
    this.av8000 = av8000;
    this.ivAudiometryLogo = ivAudiometryLogo;
    this.ivGif1000 = ivGif1000;
    this.ivGif1000Second = ivGif1000Second;
    this.ivGif125 = ivGif125;
    this.ivGif2000 = ivGif2000;
    this.ivGif250 = ivGif250;
    this.ivGif4000 = ivGif4000;
    this.ivGif500 = ivGif500;
    this.ivGif8000 = ivGif8000;
    this.ivRevoke = ivRevoke;
    this.llAudiometryLayout = llAudiometryLayout;
    this.rlBack = rlBack;
    this.rlStartLayout = rlStartLayout;
    this.tvCountdown = tvCountdown;
    this.tvDb = tvDb;
    this.tvFrequency = tvFrequency;
    this.tvHear = tvHear;
    this.tvHz1000 = tvHz1000;
    this.tvHz1000Second = tvHz1000Second;
    this.tvHz125 = tvHz125;
    this.tvHz2000 = tvHz2000;
    this.tvHz250 = tvHz250;
    this.tvHz4000 = tvHz4000;
    this.tvHz500 = tvHz500;
    this.tvHz8000 = tvHz8000;
    this.tvNotHear = tvNotHear;
    this.tvStartAudiometry = tvStartAudiometry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormalAudiometryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. With a null parent the root's
    // layout_ attributes produce no layout params, which matters if a caller later adds the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormalAudiometryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the parent only shapes the layout params, and attaching
    // happens in the branch below. That branch dereferences parent, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_formal_audiometry_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, after any attaching. A missing view therefore surfaces as an
    // exception after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFormalAudiometryLeftBinding bind(@NonNull View rootView) {
    // Written before every lookup so that, when the block is left early, it names the view that
    // failed.
    int id;
    // Labeled block: each of the 35 lookups breaks out on null, skipping the return, and control
    // falls to the throw below. The lookups never continue past the first failure.
    missingId: {
      id = R.id.av_1000;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // return is cast to the declared type, so a view with this id but of another class throws
      // ClassCastException instead of reaching the null check.
      AudiometryVerticalProgressBar av1000 = ViewBindings.findChildViewById(rootView, id);
      if (av1000 == null) {
        break missingId;
      }

      // av_1000_second is a separate id from av_1000, so both 1000 entries must exist in the
      // layout for bind to succeed.
      id = R.id.av_1000_second;
      AudiometryVerticalProgressBar av1000Second = ViewBindings.findChildViewById(rootView, id);
      if (av1000Second == null) {
        break missingId;
      }

      id = R.id.av_125;
      AudiometryVerticalProgressBar av125 = ViewBindings.findChildViewById(rootView, id);
      if (av125 == null) {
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

      id = R.id.av_8000;
      AudiometryVerticalProgressBar av8000 = ViewBindings.findChildViewById(rootView, id);
      if (av8000 == null) {
        break missingId;
      }

      // From here the ids mix underscores and camel case (iv_audiometryLogo, ll_audiometryLayout,
      // rl_startLayout, tv_notHear). Each must match the layout exactly, letter case included.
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

      id = R.id.iv_gif125;
      ImageView ivGif125 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif125 == null) {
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

      id = R.id.iv_gif8000;
      ImageView ivGif8000 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif8000 == null) {
        break missingId;
      }

      id = R.id.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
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

      // The tv_ lookups come after the ll_ and rl_ ones because lookups follow the field names
      // alphabetically (av, iv, ll, rl, tv), not layout position. That order decides which missing
      // view gets reported first.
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

      id = R.id.tv_hz125;
      TextView tvHz125 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz125 == null) {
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

      id = R.id.tv_hz8000;
      TextView tvHz8000 = ViewBindings.findChildViewById(rootView, id);
      if (tvHz8000 == null) {
        break missingId;
      }

      id = R.id.tv_notHear;
      TextView tvNotHear = ViewBindings.findChildViewById(rootView, id);
      if (tvNotHear == null) {
        break missingId;
      }

      // Last lookup; passing it means all 35 children were found.
      id = R.id.tv_startAudiometry;
      TextView tvStartAudiometry = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAudiometry == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast to RelativeLayout, so
      // a layout with another root class throws ClassCastException here even after every child was
      // found.
      return new ActivityFormalAudiometryLeftBinding((RelativeLayout) rootView, av1000,
          av1000Second, av125, av2000, av250, av4000, av500, av8000, ivAudiometryLogo, ivGif1000,
          ivGif1000Second, ivGif125, ivGif2000, ivGif250, ivGif4000, ivGif500, ivGif8000, ivRevoke,
          llAudiometryLayout, rlBack, rlStartLayout, tvCountdown, tvDb, tvFrequency, tvHear,
          tvHz1000, tvHz1000Second, tvHz125, tvHz2000, tvHz250, tvHz4000, tvHz500, tvHz8000,
          tvNotHear, tvStartAudiometry);
    }
    // Example: with av_1000 present and av_1000_second absent, the break leaves id at
    // R.id.av_1000_second. getResourceName then returns its full name in the form
    // package:id/av_1000_second.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, so a mismatch between this
    // class and the layout shows up at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
