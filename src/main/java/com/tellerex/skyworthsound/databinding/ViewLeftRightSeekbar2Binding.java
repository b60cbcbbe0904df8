/*
 * Wraps the inflated view_left_right_seekbar2 layout in one object of typed child references: two
 * CustomizeVolumeSeekBar controls, a radio group with two buttons, two RelativeLayout containers
 * with their TextViews, and hb1. Callers either go through inflate, which builds the view tree and
 * then hands it to bind, or pass an already inflated tree straight to bind. bind finds every child
 * by ID in a fixed order and stops at the first one it cannot find. Any instance that exists
 * therefore holds non-null references to the root and all ten children.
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

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeVolumeSeekBar;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Only bind calls the private constructor, so every field is set once from a completed lookup and
 * never reassigned.
 */
public final class ViewLeftRightSeekbar2Binding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout before storing it here, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cvsb_left is the first ID bind looks up, so a tree missing every child reports cvsb_left.
   */
  @NonNull
  public final CustomizeVolumeSeekBar cvsbLeft;

  @NonNull
  public final CustomizeVolumeSeekBar cvsbRight;

  @NonNull
  public final HarmonyOSBoldView hb1;

  @NonNull
  public final RadioButton rbLeftRight;

  /**
   * The group is looked up separately from its two buttons, so all three IDs must be present even
   * though the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbSynchronous;

  @NonNull
  public final RelativeLayout rlLeftEar;

  @NonNull
  public final RelativeLayout rlRightEar;

  @NonNull
  public final TextView tvLeftEar;

  @NonNull
  public final TextView tvRightEar;

  private ViewLeftRightSeekbar2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomizeVolumeSeekBar cvsbLeft, @NonNull CustomizeVolumeSeekBar cvsbRight,
      @NonNull HarmonyOSBoldView hb1, @NonNull RadioButton rbLeftRight,
      @NonNull RadioGroup rbRadioGroup, @NonNull RadioButton rbSynchronous,
      @NonNull RelativeLayout rlLeftEar, @NonNull RelativeLayout rlRightEar,
      @NonNull TextView tvLeftEar, @NonNull TextView tvRightEar) {
    this.rootView = rootView;
    this.cvsbLeft = cvsbLeft;
    this.cvsbRight = cvsbRight;
    this.hb1 = hb1;
    this.rbLeftRight = rbLeftRight;
    this.rbRadioGroup = rbRadioGroup;
    this.rbSynchronous = rbSynchronous;
    this.rlLeftEar = rlLeftEar;
    this.rlRightEar = rlRightEar;
    this.tvLeftEar = tvLeftEar;
    this.tvRightEar = tvRightEar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static ViewLeftRightSeekbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaches later with addView, so bind always receives the
   * layout's own root rather than the parent; parent must be non-null when attachToParent is true,
   * or addView throws.
   */
  @NonNull
  public static ViewLeftRightSeekbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_left_right_seekbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeftRightSeekbar2Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor; the return
    // inside is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.cvsb_left;
      CustomizeVolumeSeekBar cvsbLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvsbLeft == null) {
        break missingId;
      }

      id = R.id.cvsb_right;
      CustomizeVolumeSeekBar cvsbRight = ViewBindings.findChildViewById(rootView, id);
      if (cvsbRight == null) {
        break missingId;
      }

      id = R.id.hb1;
      HarmonyOSBoldView hb1 = ViewBindings.findChildViewById(rootView, id);
      if (hb1 == null) {
        break missingId;
      }

      id = R.id.rb_left_right;
      RadioButton rbLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftRight == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_synchronous;
      RadioButton rbSynchronous = ViewBindings.findChildViewById(rootView, id);
      if (rbSynchronous == null) {
        break missingId;
      }

      id = R.id.rl_left_ear;
      RelativeLayout rlLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftEar == null) {
        break missingId;
      }

      id = R.id.rl_right_ear;
      RelativeLayout rlRightEar = ViewBindings.findChildViewById(rootView, id);
      if (rlRightEar == null) {
        break missingId;
      }

      id = R.id.tv_left_ear;
      TextView tvLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEar == null) {
        break missingId;
      }

      id = R.id.tv_right_ear;
      TextView tvRightEar = ViewBindings.findChildViewById(rootView, id);
      if (tvRightEar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new ViewLeftRightSeekbar2Binding((LinearLayout) rootView, cvsbLeft, cvsbRight, hb1,
          rbLeftRight, rbRadioGroup, rbSynchronous, rlLeftEar, rlRightEar, tvLeftEar, tvRightEar);
    }
    // id still holds the ID of the lookup that failed, so if the first eight views are found and
    // tv_left_ear is not, the message carries tv_left_ear's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
