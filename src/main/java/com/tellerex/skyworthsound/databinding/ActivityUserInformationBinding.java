/*
 * Binds the user information screen's layout to typed view references. Both inflate methods
 * inflate the layout and pass its root to bind. bind looks up nineteen required views by id and
 * builds one immutable holder through the private constructor only when every one was found. If
 * any view is missing, it throws instead, so a returned holder never has a null field.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityUserInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the bound view to LinearLayout before it reaches the
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is final and set once. bind has already rejected null,
   * so callers need no null checks.
   */
  @NonNull
  public final ImageView ivN1;

  @NonNull
  public final ImageView ivN2;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final LinearLayout llEditAvatar;

  @NonNull
  public final LinearLayout llEditUserName;

  @NonNull
  public final RelativeLayout rlBirthdayLayout;

  @NonNull
  public final RelativeLayout rlGenderLayout;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvB1;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInputname;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind. The parameters follow the same order as the lookups
   * in bind.
   */
  private ActivityUserInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivN1,
      @NonNull ImageView ivN2, @NonNull RoundedImageView ivUser,
      @NonNull LinearLayout llEditAvatar, @NonNull LinearLayout llEditUserName,
      @NonNull RelativeLayout rlBirthdayLayout, @NonNull RelativeLayout rlGenderLayout,
      @NonNull RelativeLayout rlId, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tvB1, @NonNull TextView tvBirthday, @NonNull TextView tvCopy,
      @NonNull TextView tvG, @NonNull TextView tvGender, @NonNull TextView tvId,
      @NonNull TextView tvInputname, @NonNull TextView tvName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivN1 = ivN1;
    this.ivN2 = ivN2;
    this.ivUser = ivUser;
    this.llEditAvatar = llEditAvatar;
    this.llEditUserName = llEditUserName;
    this.rlBirthdayLayout = rlBirthdayLayout;
    this.rlGenderLayout = rlGenderLayout;
    this.rlId = rlId;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvB1 = tvB1;
    this.tvBirthday = tvBirthday;
    this.tvCopy = tvCopy;
    this.tvG = tvG;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvInputname = tvInputname;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not turned into layout parameters until
   * the caller adds it to a container.
   */
  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. The parent is passed only so the root's layout parameters
    // can be built from it. Attaching is done below, so that root stays the inflated layout rather
    // than the parent the inflater would return.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so if a view is missing the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the absent view's id. The
    // code after this block is reached only through a break, because the success path returns
    // inside it.
    missingId: {
      id = R.id.iv_n1;
      // findChildViewById searches below the root and returns null when nothing has the id. Its
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException here.
      ImageView ivN1 = ViewBindings.findChildViewById(rootView, id);
      if (ivN1 == null) {
        break missingId;
      }

      id = R.id.iv_n2;
      ImageView ivN2 = ViewBindings.findChildViewById(rootView, id);
      if (ivN2 == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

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

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_b1;
      TextView tvB1 = ViewBindings.findChildViewById(rootView, id);
      if (tvB1 == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_g;
      TextView tvG = ViewBindings.findChildViewById(rootView, id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_inputname;
      TextView tvInputname = ViewBindings.findChildViewById(rootView, id);
      if (tvInputname == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new ActivityUserInformationBinding((LinearLayout) rootView, ivN1, ivN2, ivUser,
          llEditAvatar, llEditUserName, rlBirthdayLayout, rlGenderLayout, rlId, titleBar, tv1, tvB1,
          tvBirthday, tvCopy, tvG, tvGender, tvId, tvInputname, tvName, tvSave);
    }
    // Turns the numeric id into its full resource name. For example, if tv_copy is absent, the
    // first twelve lookups pass, id equals R.id.tv_copy at the break, and the message ends in
    // id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named, so several missing views show up one per failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
