/*
 * Binds the describe_popup layout: a LinearLayoutCompat root with tvConfirm, tvMsg and a
 * HarmonyOSBoldView held in tvTop. Both inflate overloads inflate that layout and delegate to
 * bind, which is the only code that constructs a binding. bind checks tv_confirm, tv_msg and
 * tv_top in that order and stops at the first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class DescribePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final HarmonyOSBoldView tvTop;

  /**
   * Private, so every instance comes from bind with three non-null views.
   */
  private DescribePopupBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsg, @NonNull HarmonyOSBoldView tvTop) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DescribePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root's layout_ attributes are dropped until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescribePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through the addView below. That call
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.describe_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescribePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_top;
      HarmonyOSBoldView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Casting after the lookups means a root of the wrong type throws ClassCastException even
      // when every child was found.
      return new DescribePopupBinding((LinearLayoutCompat) rootView, tvConfirm, tvMsg, tvTop);
    }
    // id still refers to the lookup that failed. If tv_msg is absent, the message ends in a name
    // of the form package:id/tv_msg, and tv_top is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
