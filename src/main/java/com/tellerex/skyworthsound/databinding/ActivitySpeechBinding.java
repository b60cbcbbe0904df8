/*
 * Binds the activity_speech layout's buttons, switches, spinners and text views to typed fields.
 * Unlike the other fields, activityDemo is not looked up: it is the root view itself, because
 * findChildViewById only searches beneath the view it is given. bind fetches the nine remaining
 * children, throws on the first missing one, and builds the instance only when all are present.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ActivitySpeechBinding implements ViewBinding {
  /**
   * Same object as activityDemo; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDemo;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final TextView kwsText;

  @NonNull
  public final LinearLayout layoutParams;

  @NonNull
  public final Switch saveAudioSwitch;

  @NonNull
  public final Spinner setFormat;

  @NonNull
  public final Spinner setSampleRate;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Switch vadSwitch;

  /**
   * Private, so every instance comes from bind with every looked-up view already non-null.
   */
  private ActivitySpeechBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDemo, @NonNull Button buttonCancel,
      @NonNull Button buttonStart, @NonNull TextView kwsText,
      @NonNull LinearLayout layoutParams, @NonNull Switch saveAudioSwitch,
      @NonNull Spinner setFormat, @NonNull Spinner setSampleRate, @NonNull TextView textView,
      @NonNull Switch vadSwitch) {
    this.rootView = rootView;
    this.activityDemo = activityDemo;
    this.buttonCancel = buttonCancel;
    this.buttonStart = buttonStart;
    this.kwsText = kwsText;
    this.layoutParams = layoutParams;
    this.saveAudioSwitch = saveAudioSwitch;
    this.setFormat = setFormat;
    this.setSampleRate = setSampleRate;
    this.textView = textView;
    this.vadSwitch = vadSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are dropped and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false or parent non-null. With true and null, addView throws after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.activity_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child in declaration order. For example, with both button_start and
   * vad_switch absent, only button_start is reported.
   */
  @NonNull
  public static ActivitySpeechBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with a
      // ClassCastException even when all children exist. The cast in the return then repeats on
      // the same object.
      RelativeLayout activityDemo = (RelativeLayout) rootView;

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.kws_text;
      TextView kwsText = ViewBindings.findChildViewById(rootView, id);
      if (kwsText == null) {
        break missingId;
      }

      id = R.id.layout_params;
      LinearLayout layoutParams = ViewBindings.findChildViewById(rootView, id);
      if (layoutParams == null) {
        break missingId;
      }

      id = R.id.save_audio_switch;
      Switch saveAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveAudioSwitch == null) {
        break missingId;
      }

      id = R.id.set_format;
      Spinner setFormat = ViewBindings.findChildViewById(rootView, id);
      if (setFormat == null) {
        break missingId;
      }

      id = R.id.set_sample_rate;
      Spinner setSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (setSampleRate == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vad_switch;
      Switch vadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vadSwitch == null) {
        break missingId;
      }

      return new ActivitySpeechBinding((RelativeLayout) rootView, activityDemo, buttonCancel,
          buttonStart, kwsText, layoutParams, saveAudioSwitch, setFormat, setSampleRate, textView,
          vadSwitch);
    }
    // getResourceName turns the failed id into package:type/entry form. The local reuses the
    // label's name, which Java permits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
