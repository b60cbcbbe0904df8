/*
 * Gives typed access to the seven views of the activity_professional_fitting_apply layout. These
 * are a text input, two RecyclerViews, a title bar and three text-like views. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each view by id in field
 * order and either constructs the binding or throws naming the first id that is missing. Its
 * fields are final, so each instance reflects one inflated tree.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityProfessionalFittingApplyBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Two RecyclerViews with different ids. Each needs its own lookup, and the list with id
   * rv_feedbackList is checked before rv_imageList.
   */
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
  public final TextView tvSubmitApply;

  /**
   * Private, so construction happens only after bind has checked every view for null.
   */
  private ActivityProfessionalFittingApplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull RecyclerView rvFeedbackList,
      @NonNull RecyclerView rvImageList, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSMediumView tvContentLength, @NonNull HarmonyOSMediumView tvSampleImage,
      @NonNull TextView tvSubmitApply) {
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
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_ attributes unresolved and never attaches
   * the view.
   */
  @NonNull
  public static ActivityProfessionalFittingApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfessionalFittingApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout parameters. Passing false keeps the returned view
    // as this layout's own root, which bind relies on.
    View root = inflater.inflate(R.layout.activity_professional_fitting_apply, parent, false);
    // A null parent combined with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfessionalFittingApplyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id behind.
    int id;
    // The first null lookup breaks out of this block, and the throw below reports it. For example,
    // if rv_imageList were absent, id would hold R.id.rv_imageList and titleBar and later views
    // would not be checked.
    missingId: {
      id = R.id.et_content;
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
      // The declared type sets the generic result. A view of another class under tv_contentLength
      // in the XML would throw ClassCastException on this line.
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
      TextView tvSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitApply == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. Otherwise a
      // ClassCastException is thrown even though every child was found.
      return new ActivityProfessionalFittingApplyBinding((LinearLayout) rootView, etContent,
          rvFeedbackList, rvImageList, titleBar, tvContentLength, tvSampleImage, tvSubmitApply);
    }
    // The saved id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
