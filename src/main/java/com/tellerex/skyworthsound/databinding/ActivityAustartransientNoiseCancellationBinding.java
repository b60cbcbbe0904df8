/*
 * Binds the layout resource activity_austartransient_noise_cancellation to typed Java references.
 * inflate builds the view tree, bind finds each required child by id, and the private constructor
 * stores the results in public final fields. Control always runs inflate → bind → constructor, or
 * starts at bind when a tree already exists. Most fields come in left/right pairs: an image,
 * containers, a SeekBar, a RadioGroup and four RadioButtons per side, plus a shared title bar and
 * text views. Any absent view stops binding with a NullPointerException that names its id, so a
 * returned object never has a null field.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final and assigned exactly once, so a binding always points at the same views for
 * its whole life.
 */
public final class ActivityAustartransientNoiseCancellationBinding implements ViewBinding {
  /**
   * The inflated root itself. It is kept private and exposed through getRoot, typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout leftMemory;

  @NonNull
  public final SeekBar leftSbANR;

  @NonNull
  public final RadioButton rbLeftmemory1;

  @NonNull
  public final RadioButton rbLeftmemory2;

  @NonNull
  public final RadioButton rbLeftmemory3;

  @NonNull
  public final RadioButton rbLeftmemory4;

  /**
   * The left-side group. rbRadioGroupR is the right-side one. The rbLeftmemory buttons are found
   * by searching the whole tree, so bind does not check that they sit inside this group.
   */
  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioGroup rbRadioGroupR;

  @NonNull
  public final RadioButton rbRightmemory1;

  @NonNull
  public final RadioButton rbRightmemory2;

  @NonNull
  public final RadioButton rbRightmemory3;

  @NonNull
  public final RadioButton rbRightmemory4;

  @NonNull
  public final RelativeLayout rightMemory;

  @NonNull
  public final SeekBar rightSbANR;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * bind resolves this from R.id.titleBar. If a view with that id is some other class, the generic
   * lookup's implicit cast throws ClassCastException, not the NullPointerException used for absent
   * views.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv123;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final TextView tvLeftMemory;

  @NonNull
  public final TextView tvLeftRun;

  @NonNull
  public final TextView tvRightMemory;

  @NonNull
  public final TextView tvRightRun;

  @NonNull
  public final TextView tvLeftAnrnum;

  @NonNull
  public final TextView tvRightAnrnum;

  private ActivityAustartransientNoiseCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull RelativeLayout leftMemory,
      @NonNull SeekBar leftSbANR, @NonNull RadioButton rbLeftmemory1,
      @NonNull RadioButton rbLeftmemory2, @NonNull RadioButton rbLeftmemory3,
      @NonNull RadioButton rbLeftmemory4, @NonNull RadioGroup rbRadioGroup,
      @NonNull RadioGroup rbRadioGroupR, @NonNull RadioButton rbRightmemory1,
      @NonNull RadioButton rbRightmemory2, @NonNull RadioButton rbRightmemory3,
      @NonNull RadioButton rbRightmemory4, @NonNull RelativeLayout rightMemory,
      @NonNull SeekBar rightSbANR, @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight,
      @NonNull TitleBar titleBar, @NonNull TextView tv123, @NonNull TextView tvGetData,
      @NonNull TextView tvLeftMemory, @NonNull TextView tvLeftRun, @NonNull TextView tvRightMemory,
      @NonNull TextView tvRightRun,
      @NonNull TextView tvLeftAnrnum,
      @NonNull TextView tvRightAnrnum) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.leftMemory = leftMemory;
    this.leftSbANR = leftSbANR;
    this.rbLeftmemory1 = rbLeftmemory1;
    this.rbLeftmemory2 = rbLeftmemory2;
    this.rbLeftmemory3 = rbLeftmemory3;
    this.rbLeftmemory4 = rbLeftmemory4;
    this.rbRadioGroup = rbRadioGroup;
    this.rbRadioGroupR = rbRadioGroupR;
    this.rbRightmemory1 = rbRightmemory1;
    this.rbRightmemory2 = rbRightmemory2;
    this.rbRightmemory3 = rbRightmemory3;
    this.rbRightmemory4 = rbRightmemory4;
    this.rightMemory = rightMemory;
    this.rightSbANR = rightSbANR;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.titleBar = titleBar;
    this.tv123 = tv123;
    this.tvGetData = tvGetData;
    this.tvLeftMemory = tvLeftMemory;
    this.tvLeftRun = tvLeftRun;
    this.tvRightMemory = tvRightMemory;
    this.tvRightRun = tvRightRun;
    this.tvLeftAnrnum = tvLeftAnrnum;
    this.tvRightAnrnum = tvRightAnrnum;
  }

  /**
   * Returns the RelativeLayout passed to the constructor. The narrower return type spares callers
   * a cast from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent, the root gets no parent and no parent-derived
   * layout params. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAustartransientNoiseCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAustartransientNoiseCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach always false lets parent supply layout params while returning the
    // layout's own root rather than the parent. That way bind receives the RelativeLayout it
    // casts, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_austartransient_noise_cancellation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and whose descendants include all 25 looked-up
   * ids. No view is created here; the method only finds and wraps existing ones.
   */
  @NonNull
  public static ActivityAustartransientNoiseCancellationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A labelled block used as an early exit. Every failed lookup breaks out to the error code
    // after the block, skipping the constructor. Only a full pass reaches the return inside.
    missingId: {
      // Lookups run in a fixed order and stop at the first gap, so only one missing id is ever
      // reported. For example, if iv_left is found but iv_right is absent, id holds R.id.iv_right
      // at the break and the message names it, even if later views are missing too.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.left_memory;
      RelativeLayout leftMemory = ViewBindings.findChildViewById(rootView, id);
      if (leftMemory == null) {
        break missingId;
      }

      id = R.id.left_sb_ANR;
      SeekBar leftSbANR = ViewBindings.findChildViewById(rootView, id);
      if (leftSbANR == null) {
        break missingId;
      }

      id = R.id.rb_leftmemory1;
      RadioButton rbLeftmemory1 = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftmemory1 == null) {
        break missingId;
      }

      id = R.id.rb_leftmemory2;
      RadioButton rbLeftmemory2 = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftmemory2 == null) {
        break missingId;
      }

      id = R.id.rb_leftmemory3;
      RadioButton rbLeftmemory3 = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftmemory3 == null) {
        break missingId;
      }

      id = R.id.rb_leftmemory4;
      RadioButton rbLeftmemory4 = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftmemory4 == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup_r;
      RadioGroup rbRadioGroupR = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroupR == null) {
        break missingId;
      }

      id = R.id.rb_rightmemory1;
      RadioButton rbRightmemory1 = ViewBindings.findChildViewById(rootView, id);
      if (rbRightmemory1 == null) {
        break missingId;
      }

      id = R.id.rb_rightmemory2;
      RadioButton rbRightmemory2 = ViewBindings.findChildViewById(rootView, id);
      if (rbRightmemory2 == null) {
        break missingId;
      }

      id = R.id.rb_rightmemory3;
      RadioButton rbRightmemory3 = ViewBindings.findChildViewById(rootView, id);
      if (rbRightmemory3 == null) {
        break missingId;
      }

      id = R.id.rb_rightmemory4;
      RadioButton rbRightmemory4 = ViewBindings.findChildViewById(rootView, id);
      if (rbRightmemory4 == null) {
        break missingId;
      }

      id = R.id.right_memory;
      RelativeLayout rightMemory = ViewBindings.findChildViewById(rootView, id);
      if (rightMemory == null) {
        break missingId;
      }

      id = R.id.right_sb_ANR;
      SeekBar rightSbANR = ViewBindings.findChildViewById(rootView, id);
      if (rightSbANR == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv123;
      TextView tv123 = ViewBindings.findChildViewById(rootView, id);
      if (tv123 == null) {
        break missingId;
      }

      id = R.id.tv_getData;
      TextView tvGetData = ViewBindings.findChildViewById(rootView, id);
      if (tvGetData == null) {
        break missingId;
      }

      id = R.id.tv_left_memory;
      TextView tvLeftMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMemory == null) {
        break missingId;
      }

      id = R.id.tv_left_run;
      TextView tvLeftRun = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRun == null) {
        break missingId;
      }

      id = R.id.tv_right_memory;
      TextView tvRightMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMemory == null) {
        break missingId;
      }

      id = R.id.tv_right_run;
      TextView tvRightRun = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRun == null) {
        break missingId;
      }

      // This cast runs only after all 25 lookups succeed. A root of another ViewGroup class that
      // contains every id throws ClassCastException here.
      id = R.id.tv_left_anrnum;
      TextView tvLeftAnrnum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAnrnum == null) {
        break missingId;
      }

      id = R.id.tv_right_anrnum;
      TextView tvRightAnrnum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnrnum == null) {
        break missingId;
      }

      return new ActivityAustartransientNoiseCancellationBinding((RelativeLayout) rootView, ivLeft,
          ivRight, leftMemory, leftSbANR, rbLeftmemory1, rbLeftmemory2, rbLeftmemory3, rbLeftmemory4,
          rbRadioGroup, rbRadioGroupR, rbRightmemory1, rbRightmemory2, rbRightmemory3, rbRightmemory4,
          rightMemory, rightSbANR, rlLeft, rlRight, titleBar, tv123, tvGetData, tvLeftMemory,
          tvLeftRun, tvRightMemory, tvRightRun,
          tvLeftAnrnum,
          tvRightAnrnum);
    }
    // Reached only through a break. id is the resource of the first view not found, turned into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
