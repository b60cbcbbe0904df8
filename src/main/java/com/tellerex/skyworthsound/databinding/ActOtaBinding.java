/*
 * Holds typed references to the views of the act_ota layout, so callers need no lookups of their
 * own. The inflate methods build the layout from R.layout.act_ota, optionally attach it to a
 * parent and then hand the root to bind. bind finds each required child by id in a fixed order
 * and, at the first one that is absent, throws a NullPointerException naming that id. Only bind
 * calls the private constructor, so every view in an instance is set, and getRoot returns the top
 * RelativeLayout.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * Implementing ViewBinding lets generic code reach the root view through getRoot.
 */
public final class ActOtaBinding implements ViewBinding {
  /**
   * The top view of the layout is kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and is filled once by bind with the view matching its id, so
   * none is null once constructed.
   */
  @NonNull
  public final Switch ackSwitch;

  @NonNull
  public final TextView ackTitle;

  @NonNull
  public final TextView currentVersionDetails;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final TextView otaInfo;

  @NonNull
  public final TextView otaInfoList;

  /**
   * This is a different ProgressBar from progressBar further down; the two are found by the ids
   * ota_progress and progressBar.
   */
  @NonNull
  public final ProgressBar otaProgress;

  @NonNull
  public final TextView otaStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLastLayout;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final RelativeLayout rlUpgradeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button startOta;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This field is a custom view class rather than TextView, so the view under tv_download has to
   * be of that class or the assignment in bind fails with ClassCastException.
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

  @NonNull
  public final TextView updateStatic;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument
   * already checked for null.
   */
  private ActOtaBinding(@NonNull RelativeLayout rootView, @NonNull Switch ackSwitch,
      @NonNull TextView ackTitle, @NonNull TextView currentVersionDetails,
      @NonNull ImageView ivTest, @NonNull TextView otaInfo, @NonNull TextView otaInfoList,
      @NonNull ProgressBar otaProgress, @NonNull TextView otaStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlLastLayout,
      @NonNull RelativeLayout rlProgressLayout, @NonNull RelativeLayout rlUpgradeLayout,
      @NonNull ScrollView scrollView, @NonNull Button startOta, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSMediumView tvDownload, @NonNull TextView tvFoundNewVersion,
      @NonNull TextView tvProgress, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvVersionName,
      @NonNull TextView updateStatic) {
    this.rootView = rootView;
    this.ackSwitch = ackSwitch;
    this.ackTitle = ackTitle;
    this.currentVersionDetails = currentVersionDetails;
    this.ivTest = ivTest;
    this.otaInfo = otaInfo;
    this.otaInfoList = otaInfoList;
    this.otaProgress = otaProgress;
    this.otaStatus = otaStatus;
    this.progressBar = progressBar;
    this.rlLastLayout = rlLastLayout;
    this.rlProgressLayout = rlProgressLayout;
    this.rlUpgradeLayout = rlUpgradeLayout;
    this.scrollView = scrollView;
    this.startOta = startOta;
    this.titleBar = titleBar;
    this.tvDownload = tvDownload;
    this.tvFoundNewVersion = tvFoundNewVersion;
    this.tvProgress = tvProgress;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionName = tvVersionName;
    this.updateStatic = updateStatic;
  }

  /**
   * Returns the same root view that bind received, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root, for
   * example as an activity's content.
   */
  @NonNull
  public static ActOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // the inflater from adding the root to parent.
    View root = inflater.inflate(R.layout.act_ota, parent, false);
    // Adding the root here, instead of inflating with attach set, keeps root as the returned view.
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding can still fail after a successful inflate if an expected id is absent from the
    // layout.
    return bind(root);
  }

  /**
   * bind also works on a view inflated elsewhere, as long as it is a RelativeLayout holding every
   * id looked up below.
   */
  @NonNull
  public static ActOtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block, and id still holds the id just tried, which the
    // code after the block reports.
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView. The lookup order decides which
      // missing id is reported: with both ack_switch and ota_info absent, the message names
      // ack_switch.
      id = R.id.ack_switch;
      Switch ackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ackSwitch == null) {
        break missingId;
      }

      id = R.id.ack_title;
      TextView ackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ackTitle == null) {
        break missingId;
      }

      id = R.id.current_version_details;
      TextView currentVersionDetails = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionDetails == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ota_info;
      TextView otaInfo = ViewBindings.findChildViewById(rootView, id);
      if (otaInfo == null) {
        break missingId;
      }

      id = R.id.ota_info_list;
      TextView otaInfoList = ViewBindings.findChildViewById(rootView, id);
      if (otaInfoList == null) {
        break missingId;
      }

      id = R.id.ota_progress;
      ProgressBar otaProgress = ViewBindings.findChildViewById(rootView, id);
      if (otaProgress == null) {
        break missingId;
      }

      id = R.id.ota_status;
      TextView otaStatus = ViewBindings.findChildViewById(rootView, id);
      if (otaStatus == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_ota;
      Button startOta = ViewBindings.findChildViewById(rootView, id);
      if (startOta == null) {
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

      id = R.id.update_static;
      TextView updateStatic = ViewBindings.findChildViewById(rootView, id);
      if (updateStatic == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActOtaBinding((RelativeLayout) rootView, ackSwitch, ackTitle,
          currentVersionDetails, ivTest, otaInfo, otaInfoList, otaProgress, otaStatus, progressBar,
          rlLastLayout, rlProgressLayout, rlUpgradeLayout, scrollView, startOta, titleBar,
          tvDownload, tvFoundNewVersion, tvProgress, tvUpdateContent, tvUpdateTitle, tvVersionName,
          updateStatic);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
