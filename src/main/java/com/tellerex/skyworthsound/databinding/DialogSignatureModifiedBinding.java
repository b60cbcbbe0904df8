/*
 * Wraps one inflated dialog_signature_modified view tree and exposes its two TextView children,
 * cancelBtn and okBtn, as final fields. The inflate overloads inflate
 * R.layout.dialog_signature_modified and pass the root to bind. bind finds both children once,
 * casts the root to LinearLayout and builds the instance.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Viewbinding for
 * <code>dialog_signature_modified</code> layout file.
 * <p>
 * For more information on how to use ViewBindings, visit the
 * <a href="https://developer.android.com/topic/libraries/view-binding">ViewBinding documentation</a>.
 */
public final class DialogSignatureModifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView okBtn;

  private DialogSignatureModifiedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureModifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureModifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching stays manual. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_signature_modified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureModifiedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // cancel_btn is looked up before ok_btn, so if both are missing only cancel_btn is reported.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new DialogSignatureModifiedBinding((LinearLayout) rootView, cancelBtn, okBtn);
    }
    // Reached only by a break, with id still set to the lookup that returned null. The
    // NullPointerException goes straight to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
