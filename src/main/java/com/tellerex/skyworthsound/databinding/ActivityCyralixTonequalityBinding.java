/*
 * Gathers the activity_cyralix_tonequality layout into final fields: a RadioGroup with rbLeft and
 * rbRight, a TitleBar, three TextViews and two containers. inflate builds the tree from the layout
 * resource and passes the detached root to bind. bind resolves all nine ids in a fixed order and
 * calls the private constructor only when none is missing. Otherwise it throws an exception naming
 * the first absent id. The root is cast to RelativeLayout, so the layout's top element must be
 * one.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityCyralixTonequalityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLeftRightLayout;

  /**
   * llML is typed RelativeLayout, so the view with id ll_m_l must be that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llML;

  @NonNull
  public final RadioButton rbLeft;

  /**
   * Looked up on its own, apart from rbLeft and rbRight. bind checks only that each id exists
   * beneath the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final TextView tvMelodious;

  @NonNull
  public final TextView tvStrong;

  /**
   * Only assigns, trusting bind's null checks. The argument order must match the call in bind,
   * where several TextView and RadioButton arguments could be swapped without a compile error.
   */
  private ActivityCyralixTonequalityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLeftRightLayout, @NonNull RelativeLayout llML,
      @NonNull RadioButton rbLeft, @NonNull RadioGroup rbRadioGroup, @NonNull RadioButton rbRight,
      @NonNull TitleBar titleBar, @NonNull TextView tvGetData, @NonNull TextView tvMelodious,
      @NonNull TextView tvStrong) {
    this.rootView = rootView;
    this.llLeftRightLayout = llLeftRightLayout;
    this.llML = llML;
    this.rbLeft = rbLeft;
    this.rbRadioGroup = rbRadioGroup;
    this.rbRight = rbRight;
    this.titleBar = titleBar;
    this.tvGetData = tvGetData;
    this.tvMelodious = tvMelodious;
    this.tvStrong = tvStrong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyralixTonequalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyralixTonequalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the manual addView below means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cyralix_tonequality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided it defines all nine ids with matching view
   * classes beneath a RelativeLayout root.
   */
  @NonNull
  public static ActivityCyralixTonequalityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for the error message: if rb_left and tv_strong are both missing,
      // rb_left is the one reported.
      id = R.id.ll_leftRightLayout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
        break missingId;
      }

      id = R.id.ll_m_l;
      RelativeLayout llML = ViewBindings.findChildViewById(rootView, id);
      if (llML == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_getData;
      TextView tvGetData = ViewBindings.findChildViewById(rootView, id);
      if (tvGetData == null) {
        break missingId;
      }

      id = R.id.tv_melodious;
      TextView tvMelodious = ViewBindings.findChildViewById(rootView, id);
      if (tvMelodious == null) {
        break missingId;
      }

      id = R.id.tv_strong;
      TextView tvStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvStrong == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The RelativeLayout cast can still fail if
      // rootView is of another type.
      return new ActivityCyralixTonequalityBinding((RelativeLayout) rootView, llLeftRightLayout,
          llML, rbLeft, rbRadioGroup, rbRight, titleBar, tvGetData, tvMelodious, tvStrong);
    }
    // id still holds the lookup that broke out. getResourceName needs that id to exist in
    // rootView's resources, or it throws Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
