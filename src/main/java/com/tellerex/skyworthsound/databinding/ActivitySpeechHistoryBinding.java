/*
 * Binds the views of the activity_speech_history layout to typed fields, including a RecyclerView,
 * a title bar, several image and text views and a TounchView. inflate creates the layout and
 * passes its root to bind, which can also be used on an already inflated view. bind looks up all
 * fifteen children in order, throws on the first missing one, and only then constructs the
 * binding. Each public field is therefore non-null for the lifetime of the instance.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.TounchView;

public final class ActivitySpeechHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the exact view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAa;

  @NonNull
  public final RelativeLayout rl12;

  @NonNull
  public final RelativeLayout rlAa;

  @NonNull
  public final RecyclerView rvSpeechList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvTop;

  /**
   * Typed as TounchView from this app's widget package, so the layout element at tvc must be that
   * class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final TounchView tvc;

  /**
   * Plain View type, so the layout may use any view class for v_bg.
   */
  @NonNull
  public final View vBg;

  /**
   * Reached only from bind, after all fifteen lookups have succeeded.
   */
  private ActivitySpeechHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAa, @NonNull RelativeLayout rl12, @NonNull RelativeLayout rlAa,
      @NonNull RecyclerView rvSpeechList, @NonNull TitleBar titleBar, @NonNull TextView tvBig,
      @NonNull TextView tvSmall, @NonNull TextView tvStandard, @NonNull TextView tvTop,
      @NonNull TounchView tvc, @NonNull View vBg) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivClose = ivClose;
    this.llAa = llAa;
    this.rl12 = rl12;
    this.rlAa = rlAa;
    this.rvSpeechList = rvSpeechList;
    this.titleBar = titleBar;
    this.tvBig = tvBig;
    this.tvSmall = tvSmall;
    this.tvStandard = tvStandard;
    this.tvTop = tvTop;
    this.tvc = tvc;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and the result is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. Attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speech_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups fixes which id is reported when several are absent. With both iv1 and
   * v_bg missing, the error names iv1.
   */
  @NonNull
  public static ActivitySpeechHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv0;
      ImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_aa;
      LinearLayout llAa = ViewBindings.findChildViewById(rootView, id);
      if (llAa == null) {
        break missingId;
      }

      id = R.id.rl_12;
      RelativeLayout rl12 = ViewBindings.findChildViewById(rootView, id);
      if (rl12 == null) {
        break missingId;
      }

      id = R.id.rl_aa;
      RelativeLayout rlAa = ViewBindings.findChildViewById(rootView, id);
      if (rlAa == null) {
        break missingId;
      }

      id = R.id.rv_speech_list;
      // findChildViewById casts to RecyclerView here, so a different class at rv_speech_list
      // throws a ClassCastException, not the missing-view NullPointerException.
      RecyclerView rvSpeechList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeechList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_standard;
      TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvc;
      TounchView tvc = ViewBindings.findChildViewById(rootView, id);
      if (tvc == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrongly
      // typed root.
      return new ActivitySpeechHistoryBinding((RelativeLayout) rootView, iv0, iv1, iv2, ivClose,
          llAa, rl12, rlAa, rvSpeechList, titleBar, tvBig, tvSmall, tvStandard, tvTop, tvc, vBg);
    }
    // id holds the failing id on reaching here; getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
