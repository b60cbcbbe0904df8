/*
 * Inflates the fragment_mine layout, or takes a view that is already inflated, and resolves
 * seventeen child views by id into typed final fields, so callers reach them without doing their
 * own lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. Every instance therefore holds non-null views under a root that is a LinearLayout.
 * Lookups run in a fixed order, and the first id that finds nothing stops the call with a
 * NullPointerException naming that id. No other state is kept, and each call builds a fresh
 * binding over the view tree it is given.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and handed out through getRoot; bind casts it to
   * LinearLayout, so a layout whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llContactMatchingTechnician;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llEditProfile;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llRemoteFitting;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RelativeLayout relUserName;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final RelativeLayout rlEditProfileLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after each view has been checked for null; the
   * arguments are stored as given.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUpdate,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llContactMatchingTechnician,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llEditProfile,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHelp,
      @NonNull LinearLayout llRemoteFitting, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llStore, @NonNull LinearLayout llUpdate,
      @NonNull RelativeLayout relUserName, @NonNull RoundedImageView rivUserAvatar,
      @NonNull RelativeLayout rlEditProfileLayout, @NonNull TextView tvAge,
      @NonNull TextView tvGender, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUpdate = ivUpdate;
    this.llAbout = llAbout;
    this.llContactMatchingTechnician = llContactMatchingTechnician;
    this.llCustomerService = llCustomerService;
    this.llEditProfile = llEditProfile;
    this.llFeedback = llFeedback;
    this.llHelp = llHelp;
    this.llRemoteFitting = llRemoteFitting;
    this.llSetting = llSetting;
    this.llStore = llStore;
    this.llUpdate = llUpdate;
    this.relUserName = relUserName;
    this.rivUserAvatar = rivUserAvatar;
    this.rlEditProfileLayout = rlEditProfileLayout;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the view that bind received, already narrowed to LinearLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout attributes are not turned into params until the caller attaches the view somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false gives the root layout params that match
    // the parent's type without adding it yet; the add happens below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; the
    // one-argument inflate always passes false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup jumps out of this labeled block with break to the single throw below,
    // and id still holds the id that failed; reaching the return means all seventeen views were
    // found.
    missingId: {
      id = R.id.iv_update;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // id makes the assignment throw ClassCastException, while null means no view beneath
      // rootView carries the id.
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_contactMatchingTechnician;
      LinearLayout llContactMatchingTechnician = ViewBindings.findChildViewById(rootView, id);
      if (llContactMatchingTechnician == null) {
        break missingId;
      }

      id = R.id.ll_customerService;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_editProfile;
      LinearLayout llEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (llEditProfile == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_remote_fitting;
      LinearLayout llRemoteFitting = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteFitting == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.rel_userName;
      RelativeLayout relUserName = ViewBindings.findChildViewById(rootView, id);
      if (relUserName == null) {
        break missingId;
      }

      id = R.id.riv_userAvatar;
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_editProfileLayout;
      RelativeLayout rlEditProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEditProfileLayout == null) {
        break missingId;
      }

      // Lookup order decides which id gets reported: if tv_age and tv_gender are both absent, this
      // check breaks first and the message names tv_age only.
      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast of rootView comes last, so a
      // wrong root type shows up only once all children were found.
      return new FragmentMineBinding((LinearLayout) rootView, ivUpdate, llAbout,
          llContactMatchingTechnician, llCustomerService, llEditProfile, llFeedback, llHelp,
          llRemoteFitting, llSetting, llStore, llUpdate, relUserName, rivUserAvatar,
          rlEditProfileLayout, tvAge, tvGender, tvUserName);
    }
    // Turns the numeric id into its resource name, such as com.tellerex.skyworthsound:id/tv_age,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code catching that type also catches a missing-view
    // failure from bind or from either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
