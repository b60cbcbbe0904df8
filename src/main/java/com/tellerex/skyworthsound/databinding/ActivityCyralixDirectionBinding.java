/*
 * Binds the activity_cyralix_direction layout: a LinearLayout, a RadioGroup, two RadioButtons and a
 * TitleBar. Creation always goes through bind, either directly on an existing view or after
 * inflate builds one. The views are found in a fixed order, and the first absent ID stops the
 * process with NullPointerException naming that ID. The resulting object only holds the found
 * views and the root, with no further logic.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityCyralixDirectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLeftRightLayout;

  @NonNull
  public final RadioButton rbLeft;

  /**
   * Despite the rb prefix shared with rbLeft and rbRight, this field is the RadioGroup, not a
   * button.
   */
  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCyralixDirectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLeftRightLayout, @NonNull RadioButton rbLeft,
      @NonNull RadioGroup rbRadioGroup, @NonNull RadioButton rbRight, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llLeftRightLayout = llLeftRightLayout;
    this.rbLeft = rbLeft;
    this.rbRadioGroup = rbRadioGroup;
    this.rbRight = rbRight;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyralixDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyralixDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. Attaching
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cyralix_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyralixDirectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: ll_leftRightLayout, rb_left, rb_radioGroup, rb_right, title_bar. If rb_left
    // and rb_right are both missing, id is R.id.rb_left at the break, so only rb_left appears in
    // the message.
    missingId: {
      id = R.id.ll_leftRightLayout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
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

      // Reached only with all five views present, so the constructor never receives null.
      return new ActivityCyralixDirectionBinding((RelativeLayout) rootView, llLeftRightLayout, rbLeft,
          rbRadioGroup, rbRight, titleBar);
    }
    // Uses the root's resources to turn the ID left in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
