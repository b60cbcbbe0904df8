/*
 * Gives direct access to the views of the activity_complete_user_info layout. inflate builds the
 * tree and hands it to bind. bind takes the root as main and then looks up seven children in
 * order; it either returns a fully populated object or throws, naming the first child it could not
 * find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityCompleteUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlBirthdayLayout;

  @NonNull
  public final RelativeLayout rlGenderLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGender;

  private ActivityCompleteUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlBirthdayLayout,
      @NonNull RelativeLayout rlGenderLayout, @NonNull TitleBar titleBar,
      @NonNull TextView titleTip, @NonNull TextView tvBirthday, @NonNull TextView tvComplete,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.main = main;
    this.rlBirthdayLayout = rlBirthdayLayout;
    this.rlGenderLayout = rlGenderLayout;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
    this.tvBirthday = tvBirthday;
    this.tvComplete = tvComplete;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind gets the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_complete_user_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException straight away rather than through the missing-id path.
      final ConstraintLayout main = (ConstraintLayout) rootView;

      // Example: if rl_birthdayLayout is missing, id already holds its value, the break fires, and
      // none of the other six lookups run.
      id = R.id.rl_birthdayLayout;
      RelativeLayout rlBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.rl_genderLayout;
      RelativeLayout rlGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGenderLayout == null) {
        break missingId;
      }

      // This layout uses the id titleBar, so bind depends on that exact name being present in the
      // XML.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeed; rootView is passed twice, once as the
      // root and once as main.
      return new ActivityCompleteUserInfoBinding((ConstraintLayout) rootView, main,
          rlBirthdayLayout, rlGenderLayout, titleBar, titleTip, tvBirthday, tvComplete, tvGender);
    }
    // id is always the failing lookup here, since only a break leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
