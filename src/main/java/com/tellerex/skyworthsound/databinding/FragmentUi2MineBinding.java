/*
 * Builds a typed holder for the views of the fragment_ui2_mine layout, so callers reach each child
 * through a field instead of repeated id lookups. Both inflate overloads create the view tree from
 * that layout and pass its root to bind. bind finds every required child by id in a fixed order
 * and hands them all to the private constructor. If any child is absent, bind throws before an
 * object exists, so a returned binding always has every field filled.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class FragmentUi2MineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * RelativeLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor; it is non-null because bind
   * refuses to build the binding when the matching lookup fails.
   */
  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgNewMessage;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RelativeLayout relUserName;

  /**
   * Declared with the RoundedImageView type, so the element under riv_userAvatar in the layout
   * must be that class or a subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlBind;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final RelativeLayout rlDevicelist;

  @NonNull
  public final RelativeLayout rlEditProfileLayout;

  @NonNull
  public final RelativeLayout rlFamily;

  @NonNull
  public final RecyclerView rvDevicelist;

  @NonNull
  public final HarmonyOSBoldView tvAge;

  @NonNull
  public final HarmonyOSBoldView tvDetails;

  @NonNull
  public final HarmonyOSBoldView tvGender;

  @NonNull
  public final HarmonyOSBoldView tvUserID;

  @NonNull
  public final HarmonyOSBoldView tvUserName;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * has already passed its null check; the parameter order must match the call in bind.
   */
  private FragmentUi2MineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMessage,
      @NonNull ImageView imgNewMessage, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llAbout, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llCustomerService,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llUpdate, @NonNull RelativeLayout relUserName,
      @NonNull RoundedImageView rivUserAvatar, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlBind, @NonNull RelativeLayout rlContact,
      @NonNull RelativeLayout rlDetails, @NonNull RelativeLayout rlDevicelist,
      @NonNull RelativeLayout rlEditProfileLayout, @NonNull RelativeLayout rlFamily,
      @NonNull RecyclerView rvDevicelist, @NonNull HarmonyOSBoldView tvAge,
      @NonNull HarmonyOSBoldView tvDetails, @NonNull HarmonyOSBoldView tvGender,
      @NonNull HarmonyOSBoldView tvUserID, @NonNull HarmonyOSBoldView tvUserName) {
    this.rootView = rootView;
    this.imgMessage = imgMessage;
    this.imgNewMessage = imgNewMessage;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivAdd = ivAdd;
    this.llAbout = llAbout;
    this.llAdd = llAdd;
    this.llContact = llContact;
    this.llCustomerService = llCustomerService;
    this.llFeedback = llFeedback;
    this.llSetting = llSetting;
    this.llUpdate = llUpdate;
    this.relUserName = relUserName;
    this.rivUserAvatar = rivUserAvatar;
    this.rlAdd = rlAdd;
    this.rlBind = rlBind;
    this.rlContact = rlContact;
    this.rlDetails = rlDetails;
    this.rlDevicelist = rlDevicelist;
    this.rlEditProfileLayout = rlEditProfileLayout;
    this.rlFamily = rlFamily;
    this.rvDevicelist = rvDevicelist;
    this.tvAge = tvAge;
    this.tvDetails = tvDetails;
    this.tvGender = tvGender;
    this.tvUserID = tvUserID;
    this.tvUserName = tvUserName;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent's layout parameters
   * and left unattached.
   */
  @NonNull
  public static FragmentUi2MineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; otherwise parent.addView is called
   * on null and throws NullPointerException.
   */
  @NonNull
  public static FragmentUi2MineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; a non-null parent still supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.fragment_ui2_mine, parent, false);
    if (attachToParent) {
      // Attaching happens here, before bind, so with attachToParent true the root is already a
      // child of parent when bind runs.
      parent.addView(root);
    }
    // If the root lacks any required id, bind throws, and by then the view may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up the 27 children of an already inflated view in field order and returns a binding
   * holding them; it works on any view whose subtree contains these ids.
   */
  @NonNull
  public static FragmentUi2MineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the exception.
    int id;
    // Each failed lookup jumps out of the labelled block to the throw after it; the return at the
    // end of the block is reached only when all 27 lookups succeed.
    missingId: {
      // Each lookup searches rootView's children for the id; the result is cast to the declared
      // variable type, so a view of an unrelated class under that id throws ClassCastException
      // instead of reaching the null check.
      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_new_message;
      ImageView imgNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgNewMessage == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_customerService;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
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

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_bind;
      RelativeLayout rlBind = ViewBindings.findChildViewById(rootView, id);
      if (rlBind == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_details;
      RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rl_devicelist;
      RelativeLayout rlDevicelist = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicelist == null) {
        break missingId;
      }

      id = R.id.rl_editProfileLayout;
      RelativeLayout rlEditProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEditProfileLayout == null) {
        break missingId;
      }

      id = R.id.rl_family;
      RelativeLayout rlFamily = ViewBindings.findChildViewById(rootView, id);
      if (rlFamily == null) {
        break missingId;
      }

      id = R.id.rv_devicelist;
      RecyclerView rvDevicelist = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicelist == null) {
        break missingId;
      }

      id = R.id.tv_age;
      HarmonyOSBoldView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_details;
      HarmonyOSBoldView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      HarmonyOSBoldView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_userID;
      HarmonyOSBoldView tvUserID = ViewBindings.findChildViewById(rootView, id);
      if (tvUserID == null) {
        break missingId;
      }

      // Last check. If, say, tv_age and tv_userName were both absent, the block would already have
      // exited at tv_age, and the message would name only that id.
      id = R.id.tv_userName;
      HarmonyOSBoldView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child check passes, so a layout with a
      // different top element passes those checks and then fails here with ClassCastException.
      return new FragmentUi2MineBinding((RelativeLayout) rootView, imgMessage, imgNewMessage, iv1,
          iv2, ivAdd, llAbout, llAdd, llContact, llCustomerService, llFeedback, llSetting,
          llUpdate, relUserName, rivUserAvatar, rlAdd, rlBind, rlContact, rlDetails, rlDevicelist,
          rlEditProfileLayout, rlFamily, rvDevicelist, tvAge, tvDetails, tvGender, tvUserID,
          tvUserName);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, for example
    // ending in id/img_message when the first lookup failed, so the error names the layout id
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
