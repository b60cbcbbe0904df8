/*
 * Binds the activity_export layout (audiogram export form) to typed view fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id and throws
 * naming the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Instances exist only through bind, as the constructor is private, so each public field is a view
 * that bind has already located.
 */
public final class ActivityExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etInputAge;

  @NonNull
  public final ImageView imgFemaleHook;

  @NonNull
  public final ImageView imgMaleHook;

  @NonNull
  public final RelativeLayout rlFemale;

  @NonNull
  public final RelativeLayout rlMale;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPreview;

  /**
   * Plain assignment with no checks. The parameter order must match the constructor call in bind,
   * where two EditTexts, two ImageViews and two RelativeLayouts sit side by side and could be
   * swapped without a compile error.
   */
  private ActivityExportBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull EditText etInputAge, @NonNull ImageView imgFemaleHook,
      @NonNull ImageView imgMaleHook, @NonNull RelativeLayout rlFemale,
      @NonNull RelativeLayout rlMale, @NonNull TitleBar titleBar, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etInputAge = etInputAge;
    this.imgFemaleHook = imgFemaleHook;
    this.imgMaleHook = imgMaleHook;
    this.rlFemale = rlFemale;
    this.rlMale = rlMale;
    this.titleBar = titleBar;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView rather than by the inflater. A null parent
    // with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break from the labeled block it names the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. With both et_input and
      // tv_preview absent, only et_input is reported.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_age;
      EditText etInputAge = ViewBindings.findChildViewById(rootView, id);
      if (etInputAge == null) {
        break missingId;
      }

      id = R.id.img_female_hook;
      ImageView imgFemaleHook = ViewBindings.findChildViewById(rootView, id);
      if (imgFemaleHook == null) {
        break missingId;
      }

      id = R.id.img_male_hook;
      ImageView imgMaleHook = ViewBindings.findChildViewById(rootView, id);
      if (imgMaleHook == null) {
        break missingId;
      }

      id = R.id.rl_female;
      RelativeLayout rlFemale = ViewBindings.findChildViewById(rootView, id);
      if (rlFemale == null) {
        break missingId;
      }

      id = R.id.rl_male;
      RelativeLayout rlMale = ViewBindings.findChildViewById(rootView, id);
      if (rlMale == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another class throws
      // ClassCastException here.
      return new ActivityExportBinding((LinearLayout) rootView, etInput, etInputAge, imgFemaleHook,
          imgMaleHook, rlFemale, rlMale, titleBar, tvPreview);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example package:id/rl_male when rl_male is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
