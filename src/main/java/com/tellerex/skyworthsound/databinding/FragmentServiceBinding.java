/*
 * Gives typed, non-null access to the views of the fragment_service layout. inflate builds
 * R.layout.fragment_service and always hands the new root to bind. bind looks up twenty-four child
 * views by id, stops at the first one that is absent, and only when all are found calls the
 * private constructor that stores them. Callers either inflate through this class or pass an
 * already inflated root to bind. In both cases the root must be a RelativeLayout, and getRoot
 * returns that same view for the host to display.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Every reference is final and set once in the constructor, so an instance never changes after
 * bind returns it.
 */
public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot; it is the very object bind received,
   * cast to RelativeLayout, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found for the id whose name it mirrors, camel-cased with
   * underscores dropped, so hb_2 becomes hb2 and rl_speech_rehabilitation becomes
   * rlSpeechRehabilitation.
   */
  @NonNull
  public final HarmonyOSBoldView hb2;

  @NonNull
  public final HarmonyOSBoldView hb3;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv4111;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final RelativeLayout rlAi;

  @NonNull
  public final RelativeLayout rlConfiguration;

  @NonNull
  public final RelativeLayout rlHearing;

  @NonNull
  public final RelativeLayout rlHearinscience;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlRemote;

  @NonNull
  public final RelativeLayout rlScience;

  @NonNull
  public final RelativeLayout rlSpeech;

  @NonNull
  public final RelativeLayout rlSpeechRehabilitation;

  @NonNull
  public final RelativeLayout rlUserguide;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final HarmonyOSBoldView tv1;

  @NonNull
  public final HarmonyOSBoldView tv11;

  @NonNull
  public final HarmonyOSBoldView tv2;

  @NonNull
  public final HarmonyOSBoldView tvName;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded; no argument is ever null here.
   */
  private FragmentServiceBinding(@NonNull RelativeLayout rootView, @NonNull HarmonyOSBoldView hb2,
      @NonNull HarmonyOSBoldView hb3, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv4111,
      @NonNull ImageView ivSpeech, @NonNull RelativeLayout ll1, @NonNull RelativeLayout rlAi,
      @NonNull RelativeLayout rlConfiguration, @NonNull RelativeLayout rlHearing,
      @NonNull RelativeLayout rlHearinscience, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlRemote, @NonNull RelativeLayout rlScience,
      @NonNull RelativeLayout rlSpeech, @NonNull RelativeLayout rlSpeechRehabilitation,
      @NonNull RelativeLayout rlUserguide, @NonNull RelativeLayout rlVideo,
      @NonNull HarmonyOSBoldView tv1, @NonNull HarmonyOSBoldView tv11,
      @NonNull HarmonyOSBoldView tv2, @NonNull HarmonyOSBoldView tvName) {
    this.rootView = rootView;
    this.hb2 = hb2;
    this.hb3 = hb3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv4111 = iv4111;
    this.ivSpeech = ivSpeech;
    this.ll1 = ll1;
    this.rlAi = rlAi;
    this.rlConfiguration = rlConfiguration;
    this.rlHearing = rlHearing;
    this.rlHearinscience = rlHearinscience;
    this.rlRecord = rlRecord;
    this.rlRemote = rlRemote;
    this.rlScience = rlScience;
    this.rlSpeech = rlSpeech;
    this.rlSpeechRehabilitation = rlSpeechRehabilitation;
    this.rlUserguide = rlUserguide;
    this.rlVideo = rlVideo;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tvName = tvName;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout so callers need no cast; this holds
   * because bind casts the root before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is not attached,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching. If true were passed, the call would return parent instead of the layout root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation always goes through bind, so a layout lacking any required id throws here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The labeled block lets each failed lookup skip all remaining lookups and the return with one
    // break, leaving id set to the id that was just tried.
    missingId: {
      // Lookups run in this fixed order, so only the first absent view is reported.
      // ViewBindings.findChildViewById searches beneath the root, not the root itself.
      id = R.id.hb_2;
      HarmonyOSBoldView hb2 = ViewBindings.findChildViewById(rootView, id);
      if (hb2 == null) {
        break missingId;
      }

      id = R.id.hb_3;
      HarmonyOSBoldView hb3 = ViewBindings.findChildViewById(rootView, id);
      if (hb3 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_4111;
      ImageView iv4111 = ViewBindings.findChildViewById(rootView, id);
      if (iv4111 == null) {
        break missingId;
      }

      id = R.id.iv_speech;
      ImageView ivSpeech = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeech == null) {
        break missingId;
      }

      id = R.id.ll1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rl_ai;
      RelativeLayout rlAi = ViewBindings.findChildViewById(rootView, id);
      if (rlAi == null) {
        break missingId;
      }

      id = R.id.rl_configuration;
      RelativeLayout rlConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (rlConfiguration == null) {
        break missingId;
      }

      id = R.id.rl_hearing;
      RelativeLayout rlHearing = ViewBindings.findChildViewById(rootView, id);
      if (rlHearing == null) {
        break missingId;
      }

      id = R.id.rl_hearinscience;
      RelativeLayout rlHearinscience = ViewBindings.findChildViewById(rootView, id);
      if (rlHearinscience == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_remote;
      RelativeLayout rlRemote = ViewBindings.findChildViewById(rootView, id);
      if (rlRemote == null) {
        break missingId;
      }

      id = R.id.rl_science;
      RelativeLayout rlScience = ViewBindings.findChildViewById(rootView, id);
      if (rlScience == null) {
        break missingId;
      }

      id = R.id.rl_speech;
      RelativeLayout rlSpeech = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeech == null) {
        break missingId;
      }

      id = R.id.rl_speech_rehabilitation;
      RelativeLayout rlSpeechRehabilitation = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeechRehabilitation == null) {
        break missingId;
      }

      id = R.id.rl_userguide;
      RelativeLayout rlUserguide = ViewBindings.findChildViewById(rootView, id);
      if (rlUserguide == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv1;
      HarmonyOSBoldView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      HarmonyOSBoldView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv2;
      HarmonyOSBoldView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, for example when
      // bind is given a view from some other layout.
      return new FragmentServiceBinding((RelativeLayout) rootView, hb2, hb3, iv1, iv2, iv3, iv4,
          iv4111, ivSpeech, ll1, rlAi, rlConfiguration, rlHearing, rlHearinscience, rlRecord,
          rlRemote, rlScience, rlSpeech, rlSpeechRehabilitation, rlUserguide, rlVideo, tv1, tv11,
          tv2, tvName);
    }
    // Reached only by a break. If hb_2 through ll1 were found but rl_ai was absent, id is
    // R.id.rl_ai and the message ends with its resource name in package:id/rl_ai form; the views
    // already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
