/*
 * Binds the four required views of activity_audiogram_result: two RelativeLayouts, a RecyclerView
 * and a TitleBar. inflate creates the layout and passes its root to bind. Bind fails with
 * NullPointerException on the first missing ID; otherwise it builds a binding whose fields never
 * change.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityAudiogramResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSubmit;

  @NonNull
  public final RelativeLayout rlSubmitFitting;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAudiogramResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSubmit, @NonNull RelativeLayout rlSubmitFitting,
      @NonNull RecyclerView rvResult, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rlSubmit = rlSubmit;
    this.rlSubmitFitting = rlSubmitFitting;
    this.rvResult = rvResult;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudiogramResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudiogramResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attaching happens below only on request, so
    // bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_audiogram_result, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent is dereferenced and must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudiogramResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order rl_submit, rl_submit_fitting, rv_result, title_bar. If
    // rv_result alone is missing, the break happens with id equal to R.id.rv_result, and title_bar
    // is not looked up.
    missingId: {
      id = R.id.rl_submit;
      RelativeLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.rl_submit_fitting;
      RelativeLayout rlSubmitFitting = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmitFitting == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAudiogramResultBinding((RelativeLayout) rootView, rlSubmit,
          rlSubmitFitting, rvResult, titleBar);
    }
    // Turns the numeric ID left by the break into its resource name, so the error names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
