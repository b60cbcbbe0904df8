/*
 * Gives typed access to the views of the remote fitting post layout, an edit field, two recycler
 * lists, a title bar and three labels. inflate builds the tree from
 * R.layout.activity_remote_fitting_post and passes its root to bind. bind finds the seven required
 * descendants in order and returns a binding whose fields are fixed from then on, or throws naming
 * the first id it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

/**
 * Only bind creates instances, so each public field is non-null once the object exists.
 */
public final class ActivityRemoteFittingPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvFeedbackList;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HarmonyOSMediumView tvContentLength;

  @NonNull
  public final HarmonyOSMediumView tvSampleImage;

  @NonNull
  public final HarmonyOSBoldView tvSubmitApply;

  /**
   * Private, so an instance is built only from views that bind has already found.
   */
  private ActivityRemoteFittingPostBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull RecyclerView rvFeedbackList,
      @NonNull RecyclerView rvImageList, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSMediumView tvContentLength, @NonNull HarmonyOSMediumView tvSampleImage,
      @NonNull HarmonyOSBoldView tvSubmitApply) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rvFeedbackList = rvFeedbackList;
    this.rvImageList = rvImageList;
    this.titleBar = titleBar;
    this.tvContentLength = tvContentLength;
    this.tvSampleImage = tvSampleImage;
    this.tvSubmitApply = tvSubmitApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityRemoteFittingPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent,
    // even when a parent is passed in.
    View root = inflater.inflate(R.layout.activity_remote_fitting_post, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id holding the first
    // missing view; the checks run in field order, starting with et_content.
    missingId: {
      id = R.id.et_content;
      // Returns null when no descendant of the root carries this id; the root view itself is not
      // matched.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_feedbackList;
      RecyclerView rvFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackList == null) {
        break missingId;
      }

      id = R.id.rv_imageList;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_contentLength;
      HarmonyOSMediumView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tv_sampleImage;
      HarmonyOSMediumView tvSampleImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleImage == null) {
        break missingId;
      }

      id = R.id.tv_submitApply;
      HarmonyOSBoldView tvSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitApply == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is of another type,
      // even though all seven lookups succeeded.
      return new ActivityRemoteFittingPostBinding((LinearLayout) rootView, etContent,
          rvFeedbackList, rvImageList, titleBar, tvContentLength, tvSampleImage, tvSubmitApply);
    }
    // Turns the stored id into its resource name so the error message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
