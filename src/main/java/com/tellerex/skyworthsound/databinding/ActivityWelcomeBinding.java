/*
 * Binds the activity_welcome layout, a RelativeLayout root with agree, privacy and reject views,
 * to typed fields. inflate builds the view tree and passes it to bind. bind looks up tv_agree,
 * tv_privacy and tv_reject in that order and throws a NullPointerException naming the first one
 * absent. Otherwise it returns a binding whose getRoot yields the RelativeLayout.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. bind casts to that type, so the layout's outermost element must
   * be one or construction throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAgree;

  /**
   * Declared as HarmonyOSMediumView, so the element with id tv_privacy must be that class, or the
   * typed lookup fails with ClassCastException.
   */
  @NonNull
  public final HarmonyOSMediumView tvPrivacy;

  @NonNull
  public final TextView tvReject;

  /**
   * Private, so only bind creates instances, after confirming all three children exist.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAgree,
      @NonNull HarmonyOSMediumView tvPrivacy, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvPrivacy = tvPrivacy;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned instead of parent. Attachment
    // follows and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // If tv_agree and tv_privacy resolve but tv_reject does not, id is left at tv_reject and that
    // resource name ends up in the exception.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      HarmonyOSMediumView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, tvAgree, tvPrivacy, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
