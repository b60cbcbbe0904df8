/*
 * Provides typed handles to the six text views of the lookupfailed_popup layout under a
 * RelativeLayout root, one of them a HarmonyOSBoldView. The inflate overloads inflate the layout
 * and pass it to bind. bind resolves tv1, tv2, tv3, tv_cancel, tv_name and tv_ok in that order and
 * constructs the binding only after all six succeed; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class LookupfailedPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final HarmonyOSBoldView tvName;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, and its only caller is bind, so every field is known non-null and stays final for the
   * binding's lifetime.
   */
  private LookupfailedPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCancel,
      @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookupfailedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated even when parent is null. A null parent with attachToParent true fails
   * at addView with a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static LookupfailedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lookupfailed_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookupfailedPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup. Success returns from inside
    // it, so the code after it runs only on a miss.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new LookupfailedPopupBinding((RelativeLayout) rootView, tv1, tv2, tv3, tvCancel,
          tvName, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to a fixed prefix; for example, a missing tv_ok yields a
    // message ending in the tv_ok resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
