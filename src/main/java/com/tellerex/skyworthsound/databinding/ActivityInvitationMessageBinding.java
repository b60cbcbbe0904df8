/*
 * Binds the invitation-message layout, whose root is a RelativeLayout, to two HarmonyOSBoldView
 * widgets, two RelativeLayouts, two lists and a title bar. inflate builds the tree from the layout
 * resource and can add it to a parent. bind then finds every child by ID in a fixed order,
 * returning an immutable instance or throwing for the first absent one. The instance holds only
 * final references, so it stays tied to the tree it was bound to.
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
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityInvitationMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * hbv and hbv2 are found by ID like plain views. The lookup only needs the view under that ID to
   * be a HarmonyOSBoldView.
   */
  @NonNull
  public final HarmonyOSBoldView hbv;

  @NonNull
  public final HarmonyOSBoldView hbv2;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rl12;

  /**
   * rlProcessedList and rlUnProcessedList are typed RecyclerView, so they are used as lists rather
   * than as layouts. This binding sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rlProcessedList;

  @NonNull
  public final RecyclerView rlUnProcessedList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor is private, so only bind creates instances, and it passes only views that were
   * found.
   */
  private ActivityInvitationMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull HarmonyOSBoldView hbv, @NonNull HarmonyOSBoldView hbv2,
      @NonNull RelativeLayout rl11, @NonNull RelativeLayout rl12,
      @NonNull RecyclerView rlProcessedList, @NonNull RecyclerView rlUnProcessedList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.hbv = hbv;
    this.hbv2 = hbv2;
    this.rl11 = rl11;
    this.rl12 = rl12;
    this.rlProcessedList = rlProcessedList;
    this.rlUnProcessedList = rlUnProcessedList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent leaves the root's layout_* attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_invitation_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups follow field order. If hbv2 and title_bar are both missing, hbv2 is reported because
    // it is tried first.
    missingId: {
      id = R.id.hbv;
      HarmonyOSBoldView hbv = ViewBindings.findChildViewById(rootView, id);
      if (hbv == null) {
        break missingId;
      }

      id = R.id.hbv2;
      HarmonyOSBoldView hbv2 = ViewBindings.findChildViewById(rootView, id);
      if (hbv2 == null) {
        break missingId;
      }

      id = R.id.rl_11;
      RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl_12;
      RelativeLayout rl12 = ViewBindings.findChildViewById(rootView, id);
      if (rl12 == null) {
        break missingId;
      }

      id = R.id.rl_ProcessedList;
      RecyclerView rlProcessedList = ViewBindings.findChildViewById(rootView, id);
      if (rlProcessedList == null) {
        break missingId;
      }

      id = R.id.rl_unProcessedList;
      RecyclerView rlUnProcessedList = ViewBindings.findChildViewById(rootView, id);
      if (rlUnProcessedList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityInvitationMessageBinding((RelativeLayout) rootView, hbv, hbv2, rl11, rl12,
          rlProcessedList, rlUnProcessedList, titleBar);
    }
    // The exception message uses the resource name of id, the last ID tried before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
