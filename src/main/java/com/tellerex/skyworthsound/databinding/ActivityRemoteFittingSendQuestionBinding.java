/*
 * Binds the six child views of the activity_remote_fitting_send_question layout to typed final
 * fields, so callers skip repeated lookups. Both inflate overloads end in bind. bind looks up each
 * view under the inflated root and builds the object only when every one is found. Otherwise it
 * throws, naming the first id it could not find. The instance holds no other state and is created
 * only through bind.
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

public final class ActivityRemoteFittingSendQuestionBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. Its type must match the root element of the
   * layout, because bind casts the root view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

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
   * Private, so every instance comes from bind, which passes only views it has found; callers can
   * therefore rely on all six public fields being non-null.
   */
  private ActivityRemoteFittingSendQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull RecyclerView rvImageList, @NonNull TitleBar titleBar,
      @NonNull HarmonyOSMediumView tvContentLength, @NonNull HarmonyOSMediumView tvSampleImage,
      @NonNull HarmonyOSBoldView tvSubmitApply) {
    this.rootView = rootView;
    this.etContent = etContent;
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

  @NonNull
  public static ActivityRemoteFittingSendQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and its layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteFittingSendQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so bind
    // receives the layout's own root rather than the parent. The parent, when given, still
    // supplies layout parameters; with attachToParent true it must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_remote_fitting_send_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteFittingSendQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_imageList;
      // If rv_imageList is missing, etContent was already found but is discarded, and id still
      // names rv_imageList when the exception is built.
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

      return new ActivityRemoteFittingSendQuestionBinding((LinearLayout) rootView, etContent,
          rvImageList, titleBar, tvContentLength, tvSampleImage, tvSubmitApply);
    }
    // Gives a resource name such as "com.tellerex.skyworthsound:id/et_content", so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
