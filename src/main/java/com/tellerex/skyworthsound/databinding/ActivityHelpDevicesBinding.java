/*
 * Binds the help-devices layout to typed view fields so callers avoid repeated lookups. Both
 * inflate overloads build the view tree, can add it to a parent, and pass it to bind. bind finds
 * each required child by ID, then builds an instance or throws if any child is absent. Every
 * reference is final and set once, so an instance always reflects the tree it was built from.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityHelpDevicesBinding implements ViewBinding {
  /**
   * Holds the root of the inflated tree. bind casts the given view to LinearLayout, so a root of
   * any other type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbBigsound;

  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RadioButton rbSKYWORTH;

  @NonNull
  public final RecyclerView rvDevicemode;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only non-null views.
   */
  private ActivityHelpDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbBigsound, @NonNull RadioGroup rbRadioGroup,
      @NonNull RadioButton rbSKYWORTH, @NonNull RecyclerView rvDevicemode,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rbBigsound = rbBigsound;
    this.rbRadioGroup = rbRadioGroup;
    this.rbSKYWORTH = rbSKYWORTH;
    this.rvDevicemode = rvDevicemode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root element have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Inflating with true would
    // return the parent, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_help_devices, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, because a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpDevicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rb_Bigsound;
      RadioButton rbBigsound = ViewBindings.findChildViewById(rootView, id);
      if (rbBigsound == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_SKYWORTH;
      RadioButton rbSKYWORTH = ViewBindings.findChildViewById(rootView, id);
      if (rbSKYWORTH == null) {
        break missingId;
      }

      id = R.id.rv_devicemode;
      RecyclerView rvDevicemode = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicemode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityHelpDevicesBinding((LinearLayout) rootView, rbBigsound, rbRadioGroup,
          rbSKYWORTH, rvDevicemode, titleBar);
    }
    // id still holds the last ID that was tried, so the message names the view that is missing.
    // For example, a tree without rb_SKYWORTH gives a message ending in "id/rb_SKYWORTH".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
