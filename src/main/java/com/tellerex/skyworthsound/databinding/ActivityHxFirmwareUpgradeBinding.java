/*
 * Binds the firmware upgrade layout to typed fields covering a title bar, an image, a progress bar
 * with its text, three relative-layout sections and several text views for version and update
 * details. Both inflate overloads route through bind, which resolves twelve required children in a
 * fixed order. bind stops at the first missing child; otherwise it hands all twelve to the private
 * constructor. Because a failed lookup throws before construction, a returned instance never has a
 * null field.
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

public final class ActivityHxFirmwareUpgradeBinding implements ViewBinding {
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
   * Parameter order mirrors the order in which bind resolves the views; four TextView and three
   * RelativeLayout parameters sit next to each other, so a reordering mistake would compile
   * silently.
   */
  private ActivityHxFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHxFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually below; with attachToParent true, a null parent
    // would be dereferenced, so callers must supply one.
    View root = inflater.inflate(R.layout.activity_hx_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHxFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    missingId: {
      // Resolution order decides the error: with progressBar (second) and tv_versionName (twelfth)
      // both missing, bind breaks out after the second lookup and reports progressBar.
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

      // All twelve views exist at this point; only the root cast can still fail, with
      // ClassCastException.
      return new ActivityHxFirmwareUpgradeBinding((LinearLayout) rootView, ivTest, progressBar,
          rlLastLayout, rlProgressLayout, rlUpgradeLayout, titleBar, tvDownload, tvFoundNewVersion,
          tvProgress, tvUpdateContent, tvUpdateTitle, tvVersionName);
    }
    // Converts the id held at the break into its package:id/entry resource name for a readable
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
