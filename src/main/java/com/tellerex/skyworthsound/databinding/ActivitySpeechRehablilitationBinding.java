/*
 * Wraps the inflated speech-rehabilitation screen so callers reach its title bar and training list
 * as typed fields instead of looking them up by id. Both inflate overloads build the view tree and
 * pass it to bind, which resolves each required child and stops at the first one that is absent.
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

public final class ActivitySpeechRehablilitationBinding implements ViewBinding {
  /**
   * The same RelativeLayout object as rlRoot, because bind passes the root view into both slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView trainingList;

  private ActivitySpeechRehablilitationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull TitleBar titleBar,
      @NonNull RecyclerView trainingList) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.titleBar = titleBar;
    this.trainingList = trainingList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechRehablilitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechRehablilitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. Calling with attachToParent true and a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_speech_rehablilitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechRehablilitationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills rlRoot, so it is cast rather than searched for, and a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.training_list;
      RecyclerView trainingList = ViewBindings.findChildViewById(rootView, id);
      if (trainingList == null) {
        break missingId;
      }

      return new ActivitySpeechRehablilitationBinding((RelativeLayout) rootView, rlRoot, titleBar,
          trainingList);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // layout without title_bar reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
