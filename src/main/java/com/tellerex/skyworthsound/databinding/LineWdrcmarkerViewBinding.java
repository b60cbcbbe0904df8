/*
 * Binds the line_wdrcmarker_view layout, where the RelativeLayout root doubles as rlBg and three
 * text views sit beneath it. inflate inflates and optionally attaches the root. bind then casts it
 * and resolves tv_content, tv_content1 and tv_content2, returning the binding or throwing for the
 * first absent id.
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

public final class LineWdrcmarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, so changes made through rlBg act on the view that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  private LineWdrcmarkerViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvContent2) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineWdrcmarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineWdrcmarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_wdrcmarker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineWdrcmarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as rlBg.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // rlBg is passed twice, once as the root and once as the field. Because the cast happens
      // before any lookup, a root that is not a RelativeLayout throws ClassCastException even if
      // all three text views exist.
      return new LineWdrcmarkerViewBinding(rlBg, rlBg, tvContent, tvContent1, tvContent2);
    }
    // Reached only through a break, after id was set by the failing lookup; a failed root cast
    // never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
