/*
 * Binds the edit-profile activity layout to typed, non-null fields so callers can reach its views
 * without repeated lookups. A caller either uses inflate, which builds
 * R.layout.activity_edit_profile and passes the new root to bind, or calls bind directly on a view
 * tree it already has. bind resolves ten child views by ID and passes them with the root to the
 * private constructor only when every one is found. Otherwise it throws, naming the first absent
 * ID. Every field is final and set once, so a binding never changes which views it refers to.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEditAvatar;

  @NonNull
  public final LinearLayout llEditUserName;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final RelativeLayout rlBirthdayLayout;

  @NonNull
  public final RelativeLayout rlGenderLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEditAvatar, @NonNull LinearLayout llEditUserName,
      @NonNull RoundedImageView rivUserAvatar, @NonNull RelativeLayout rlBirthdayLayout,
      @NonNull RelativeLayout rlGenderLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvBirthday, @NonNull TextView tvGender, @NonNull TextView tvSave,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llEditAvatar = llEditAvatar;
    this.llEditUserName = llEditUserName;
    this.rivUserAvatar = rivUserAvatar;
    this.rlBirthdayLayout = rlBirthdayLayout;
    this.rlGenderLayout = rlGenderLayout;
    this.titleBar = titleBar;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvSave = tvSave;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout parameters
    // from, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. If the inflater attached the
    // view itself, it would return the parent instead of the new root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here raises
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_editAvatar;
      LinearLayout llEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llEditAvatar == null) {
        break missingId;
      }

      id = R.id.ll_editUserName;
      LinearLayout llEditUserName = ViewBindings.findChildViewById(rootView, id);
      if (llEditUserName == null) {
        break missingId;
      }

      id = R.id.riv_userAvatar;
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new ActivityEditProfileBinding((LinearLayout) rootView, llEditAvatar, llEditUserName,
          rivUserAvatar, rlBirthdayLayout, rlGenderLayout, titleBar, tvBirthday, tvGender, tvSave,
          tvUserName);
    }
    // Reached only through a break, so id still holds the ID that failed. For example, if tv_save
    // is absent, id is R.id.tv_save and the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
