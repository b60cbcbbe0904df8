/*
 * Binds the activity_yx_firmware_upgrade layout, a LinearLayout root with twelve child views, to
 * typed final fields. The fields cover an image, a progress bar, three relative-layout sections, a
 * title bar and several text views. inflate builds the tree and passes it to bind. bind finds each
 * id in a fixed order and constructs the binding only when all twelve are present. The first
 * missing id ends the search and is reported by name in a NullPointerException. getRoot returns
 * the root so a caller can set it as content.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityYxFirmwareUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout after every child is found,
   * so a different root type raises ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLastLayout;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final RelativeLayout rlUpgradeLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Declared as HarmonyOSMediumView rather than TextView, so the element with id tv_download must
   * be that class, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final HarmonyOSMediumView tvDownload;

  @NonNull
  public final TextView tvFoundNewVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so every instance comes from bind, and none of the twelve references can be null.
   */
  private ActivityYxFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTest, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlLastLayout, @NonNull RelativeLayout rlProgressLayout,
      @NonNull RelativeLayout rlUpgradeLayout, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSMediumView tvDownload, @NonNull TextView tvFoundNewVersion,
      @NonNull TextView tvProgress, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.progressBar = progressBar;
    this.rlLastLayout = rlLastLayout;
    this.rlProgressLayout = rlProgressLayout;
    this.rlUpgradeLayout = rlUpgradeLayout;
    this.titleBar = titleBar;
    this.tvDownload = tvDownload;
    this.tvFoundNewVersion = tvFoundNewVersion;
    this.tvProgress = tvProgress;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYxFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent-supplied layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYxFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than parent, while parent, if
    // non-null, still lets layout params be generated.
    View root = inflater.inflate(R.layout.activity_yx_firmware_upgrade, parent, false);
    // Attachment is done by hand. A null parent with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYxFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // id is set before every lookup, so on a break it names the failure. If iv_test itself is
    // missing, the message names iv_test and none of the eleven later ids is searched. If only
    // tv_versionName is missing, all eleven earlier lookups run first.
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_lastLayout;
      RelativeLayout rlLastLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLastLayout == null) {
        break missingId;
      }

      id = R.id.rl_progressLayout;
      RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.rl_upgradeLayout;
      RelativeLayout rlUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgradeLayout == null) {
        break missingId;
      }

      // The title bar is looked up as R.id.title_bar, so the layout must use that exact id.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_download;
      HarmonyOSMediumView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_foundNewVersion;
      TextView tvFoundNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_updateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_updateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_versionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view.
      return new ActivityYxFirmwareUpgradeBinding((LinearLayout) rootView, ivTest, progressBar,
          rlLastLayout, rlProgressLayout, rlUpgradeLayout, titleBar, tvDownload, tvFoundNewVersion,
          tvProgress, tvUpdateContent, tvUpdateTitle, tvVersionName);
    }
    // getResourceName converts the failing int id to its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
