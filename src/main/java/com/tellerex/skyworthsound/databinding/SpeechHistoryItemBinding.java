/*
 * Maps the speech_history_item layout to typed references for its nine child views plus its
 * RelativeLayout root. inflate builds the layout, optionally attaching it to a parent, and bind
 * locates each child by ID, returning a binding only when all are present. Binding stops at the
 * first absent ID, which is reported by resource name in a NullPointerException, so a returned
 * instance always holds non-null views.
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

public final class SpeechHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class under R.id.ItemDecoration satisfies the lookup;
   * the same holds for vLine.
   */
  @NonNull
  public final View ItemDecoration;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvDelect;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvResetname;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSpecchtime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private; its only caller is bind, after each argument has been checked for null.
   */
  private SpeechHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull View ItemDecoration,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvDelect, @NonNull TextView tvLook,
      @NonNull TextView tvResetname, @NonNull TextView tvResult, @NonNull TextView tvSpecchtime,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ItemDecoration = ItemDecoration;
    this.rlBg = rlBg;
    this.tvDelect = tvDelect;
    this.tvLook = tvLook;
    this.tvResetname = tvResetname;
    this.tvResult = tvResult;
    this.tvSpecchtime = tvSpecchtime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no parent-derived layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the item root; when a parent is given,
    // it only supplies layout parameters.
    View root = inflater.inflate(R.layout.speech_history_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so after a break id names the failed lookup. If
    // tv_resetname is missing, for example, the fifth step breaks with id equal to
    // R.id.tv_resetname, and the four remaining lookups are not made.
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

      id = R.id.tv_delect;
      TextView tvDelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDelect == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_resetname;
      TextView tvResetname = ViewBindings.findChildViewById(rootView, id);
      if (tvResetname == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_specchtime;
      TextView tvSpecchtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecchtime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SpeechHistoryItemBinding((RelativeLayout) rootView, ItemDecoration, rlBg, tvDelect,
          tvLook, tvResetname, tvResult, tvSpecchtime, tvTitle, vLine);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
