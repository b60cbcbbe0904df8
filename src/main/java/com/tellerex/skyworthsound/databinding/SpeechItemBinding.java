/*
 * Wraps the speech_item layout's RelativeLayout root and its four required children in a binding
 * object. inflate creates the view tree and passes its root to bind, which looks up
 * ItemDecoration, rl_bg, rl_end and tv_msg in that order. If any is absent, bind throws a
 * NullPointerException naming the first missing ID, so a returned binding holds only non-null
 * views.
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

public final class SpeechItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ItemDecoration;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final TextView tvMsg;

  private SpeechItemBinding(@NonNull RelativeLayout rootView, @NonNull View ItemDecoration,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlEnd, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ItemDecoration = ItemDecoration;
    this.rlBg = rlBg;
    this.rlEnd = rlEnd;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the item root is returned even when a parent is passed;
    // the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.speech_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If rl_end is missing, id is R.id.rl_end when the break reaches
    // the throw below, and tv_msg is never searched.
    missingId: {
      id = R.id.ItemDecoration;
      View ItemDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ItemDecoration == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new SpeechItemBinding((RelativeLayout) rootView, ItemDecoration, rlBg, rlEnd, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
