/*
 * Binds the speech-training question screen. Its fields cover the answer selector, play control
 * and background, validity indicator, round-corner progress bar, question text, counter and the
 * exit, next and submit buttons. inflate produces the view tree, and bind searches it for each
 * required id in turn. The private constructor receives the found views only after every search
 * succeeds. Any missing view aborts binding with a NullPointerException naming that id, so callers
 * never see a partly filled binding.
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
import com.tellerex.skyworthsound.ui2.widget.AnswerSelectView;
import com.tellerex.skyworthsound.ui2.widget.RoundCornerProgressBar;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivitySpeechTrainingStartBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rlRoot. Both fields hold one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerSelectView asv;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgValidity;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlPlayBg;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlValidity;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNum;

  /**
   * Declared as HarmonyOSBoldView despite the tv prefix, so it must be that type in the layout.
   */
  @NonNull
  public final HarmonyOSBoldView tvQuestion;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvValidity;

  private ActivitySpeechTrainingStartBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerSelectView asv, @NonNull ImageView imgPlay, @NonNull ImageView imgValidity,
      @NonNull RoundCornerProgressBar progressBar, @NonNull RelativeLayout rlPlayBg,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlValidity, @NonNull TitleBar titleBar,
      @NonNull TextView tvExit, @NonNull TextView tvNext, @NonNull TextView tvNum,
      @NonNull HarmonyOSBoldView tvQuestion, @NonNull TextView tvSubmit,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.asv = asv;
    this.imgPlay = imgPlay;
    this.imgValidity = imgValidity;
    this.progressBar = progressBar;
    this.rlPlayBg = rlPlayBg;
    this.rlRoot = rlRoot;
    this.rlValidity = rlValidity;
    this.titleBar = titleBar;
    this.tvExit = tvExit;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
    this.tvQuestion = tvQuestion;
    this.tvSubmit = tvSubmit;
    this.tvValidity = tvValidity;
  }

  /**
   * Gives back the root of the screen for whoever places it, such as an activity setting its
   * content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches, so the root gets no layout params from any container.
   */
  @NonNull
  public static ActivitySpeechTrainingStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechTrainingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root. The optional
    // addView below is the only attach, which avoids adding the root twice.
    View root = inflater.inflate(R.layout.activity_speech_training_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechTrainingStartBinding bind(@NonNull View rootView) {
    // Updated before each search, so on a break it still holds the id of the view that could not
    // be found.
    int id;
    // A break jumps past the return straight to the throw. Searches run in field order, so an
    // earlier missing view masks later ones.
    missingId: {
      id = R.id.asv;
      AnswerSelectView asv = ViewBindings.findChildViewById(rootView, id);
      if (asv == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      // The id is written progressBar without an underscore, while the other ids in this layout
      // use underscores.
      id = R.id.progressBar;
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_play_bg;
      RelativeLayout rlPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayBg == null) {
        break missingId;
      }

      // The root view is rlRoot itself, so it is cast instead of searched for. A wrong root type
      // throws ClassCastException after the first five lookups succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_validity;
      RelativeLayout rlValidity = ViewBindings.findChildViewById(rootView, id);
      if (rlValidity == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_question;
      HarmonyOSBoldView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Every local here is non-null at this point, which matches the NonNull fields. The root is
      // cast again for rootView.
      return new ActivitySpeechTrainingStartBinding((RelativeLayout) rootView, asv, imgPlay,
          imgValidity, progressBar, rlPlayBg, rlRoot, rlValidity, titleBar, tvExit, tvNext, tvNum,
          tvQuestion, tvSubmit, tvValidity);
    }
    // For example, if tv_submit is absent, id equals R.id.tv_submit and the message carries that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
