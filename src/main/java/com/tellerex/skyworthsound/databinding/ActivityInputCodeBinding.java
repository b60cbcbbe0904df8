/*
 * Binds the code-entry layout, whose root is a RelativeLayout, to four text inputs, a title bar
 * and two labels. inflate builds the tree from the layout resource and can add it to a parent
 * before handing it to bind. bind looks up each child by ID in a fixed order and either returns an
 * immutable instance or throws naming the first ID it could not find.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityInputCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etCode1 to etCode4 are four separate fields rather than an array. Code that walks them in
   * sequence must name each one.
   */
  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInputcode;

  @NonNull
  public final TextView tvInputcode2;

  /**
   * The constructor is private and called only from bind after every lookup has succeeded.
   */
  private ActivityInputCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode1,
      @NonNull EditText etCode2, @NonNull EditText etCode3, @NonNull EditText etCode4,
      @NonNull TitleBar titleBar, @NonNull TextView tvInputcode, @NonNull TextView tvInputcode2) {
    this.rootView = rootView;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.titleBar = titleBar;
    this.tvInputcode = tvInputcode;
    this.tvInputcode2 = tvInputcode2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind requires.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_input_code, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The code fields are checked from 1 to 4. A tree missing both et_code2 and et_code4 reports
    // et_code2.
    missingId: {
      id = R.id.et_code1;
      EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_inputcode;
      TextView tvInputcode = ViewBindings.findChildViewById(rootView, id);
      if (tvInputcode == null) {
        break missingId;
      }

      id = R.id.tv_inputcode2;
      TextView tvInputcode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputcode2 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInputCodeBinding((RelativeLayout) rootView, etCode1, etCode2, etCode3,
          etCode4, titleBar, tvInputcode, tvInputcode2);
    }
    // id keeps the last ID tried when the block is left, which gives the name used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
