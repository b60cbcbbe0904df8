/*
 * Binds the activity_professional_fitting_history layout (professional fitting history) to typed
 * view fields. Both inflate overloads build the tree and pass its root to bind, which finds each
 * child by id and throws naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is set
 * once and is non-null for the binding's lifetime.
 */
public final class ActivityProfessionalFittingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFittingList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityProfessionalFittingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFittingList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvFittingList = rvFittingList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfessionalFittingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfessionalFittingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than
    // parent; parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_professional_fitting_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this call throws
      // NullPointerException, so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfessionalFittingHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_fittingList;
      RecyclerView rvFittingList = ViewBindings.findChildViewById(rootView, id);
      if (rvFittingList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityProfessionalFittingHistoryBinding((LinearLayout) rootView, rvFittingList,
          titleBar);
    }
    // id still holds the lookup that failed, for example R.id.titleBar when only the title bar is
    // absent, and getResourceName turns it into a string ending in ":id/titleBar" instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
