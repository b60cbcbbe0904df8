/*
 * Holds typed references to the root and eleven child views of the activity_upgrade layout, so an
 * activity can drive the progress bar and text views without its own id lookups. inflate produces
 * the view tree and passes it to bind. bind finds each child id under the root in a fixed order
 * and constructs the binding only if all eleven exist. Otherwise it throws a NullPointerException
 * that names the first missing resource. getRoot returns the root LinearLayout.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityUpgradeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts it to LinearLayout after the child lookups succeed,
   * so a different root type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvFoundNewVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so every instance comes from bind and each field is non-null as annotated.
   */
  private ActivityUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlLastLayout, @NonNull RelativeLayout rlProgressLayout,
      @NonNull RelativeLayout rlUpgradeLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvFoundNewVersion, @NonNull TextView tvProgress, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlLastLayout = rlLastLayout;
    this.rlProgressLayout = rlProgressLayout;
    this.rlUpgradeLayout = rlUpgradeLayout;
    this.titleBar = titleBar;
    this.tvFoundNewVersion = tvFoundNewVersion;
    this.tvProgress = tvProgress;
    this.tvUpdate = tvUpdate;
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
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, which leaves the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root instead of parent, while a
    // non-null parent still lets the root's layout attributes be resolved.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    // Attachment happens here instead. parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Each step stores the id before searching, so a break leaves id at the first failure. With
    // progressBar and rl_lastLayout present but rl_progressLayout absent, the message names
    // rl_progressLayout and the eight later ids are not searched.
    missingId: {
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

      // The title bar is looked up under R.id.title_bar, so the layout must keep exactly that id
      // or bind fails at this step.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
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

      // Reached only when all eleven lookups found a view.
      return new ActivityUpgradeBinding((LinearLayout) rootView, progressBar, rlLastLayout,
          rlProgressLayout, rlUpgradeLayout, titleBar, tvFoundNewVersion, tvProgress, tvUpdate,
          tvUpdateContent, tvUpdateTitle, tvVersionName);
    }
    // Converts the int id into its package:type/name resource string, so the exception reports a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
