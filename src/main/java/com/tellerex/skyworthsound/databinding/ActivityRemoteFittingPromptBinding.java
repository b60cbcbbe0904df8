/*
 * Holds typed references to the views of the remote fitting prompt layout: an image, a title bar
 * and four HarmonyOS-styled labels. Callers use inflate, which creates the tree from
 * R.layout.activity_remote_fitting_prompt and calls bind, or call bind on a root they already
 * have. bind checks each required view in turn and returns a binding whose fields never change, or
 * throws naming the first id it could not find. The title bar here is looked up as R.id.title_bar,
 * not the R.id.titleBar used by the other screens' layouts.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * Built only by bind, so each public field refers to a view that was found in the layout.
 */
public final class ActivityRemoteFittingPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemoteFittingPrompt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSBoldView tvContactFittingtechnician;

  @NonNull
  public final HarmonyOSBoldView tvContinue;

  @NonNull
  public final HarmonyOSMediumView tvRemoteFittingPromptContext;

  @NonNull
  public final HarmonyOSBoldView tvRemoteFittingPromptMsg1;

  /**
   * Private, so each argument has already passed bind's null check.
   */
  private ActivityRemoteFittingPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemoteFittingPrompt, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSBoldView tvContactFittingtechnician, @NonNull HarmonyOSBoldView tvContinue,
      @NonNull HarmonyOSMediumView tvRemoteFittingPromptContext,
      @NonNull HarmonyOSBoldView tvRemoteFittingPromptMsg1) {
    this.rootView = rootView;
    this.ivRemoteFittingPrompt = ivRemoteFittingPrompt;
    this.titleBar = titleBar;
    this.tvContactFittingtechnician = tvContactFittingtechnician;
    this.tvContinue = tvContinue;
    this.tvRemoteFittingPromptContext = tvRemoteFittingPromptContext;
    this.tvRemoteFittingPromptMsg1 = tvRemoteFittingPromptMsg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root stored at construction.
    return rootView;
  }

  @NonNull
  public static ActivityRemoteFittingPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by delegating to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs;
    // attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_remote_fitting_prompt, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it names the first required view that was
    // not found.
    missingId: {
      id = R.id.iv_remote_fitting_prompt;
      ImageView ivRemoteFittingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteFittingPrompt == null) {
        break missingId;
      }

      // This layout's title bar must carry R.id.title_bar; a view with the id titleBar would not
      // be found here.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_contact_fittingtechnician;
      HarmonyOSBoldView tvContactFittingtechnician = ViewBindings.findChildViewById(rootView, id);
      if (tvContactFittingtechnician == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      HarmonyOSBoldView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_remote_fitting_prompt_context;
      HarmonyOSMediumView tvRemoteFittingPromptContext = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteFittingPromptContext == null) {
        break missingId;
      }

      id = R.id.tv_remote_fitting_prompt_msg1;
      HarmonyOSBoldView tvRemoteFittingPromptMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteFittingPromptMsg1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; that check runs only after
      // all six lookups succeed.
      return new ActivityRemoteFittingPromptBinding((RelativeLayout) rootView,
          ivRemoteFittingPrompt, titleBar, tvContactFittingtechnician, tvContinue,
          tvRemoteFittingPromptContext, tvRemoteFittingPromptMsg1);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
