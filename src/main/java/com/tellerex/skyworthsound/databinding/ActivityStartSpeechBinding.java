/*
 * Holds typed references to the RelativeLayout root of the activity_start_speech layout and its
 * nineteen child views, so callers reach them through fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind can also be called directly on
 * a tree inflated elsewhere, and it looks up every child by id. Construction only goes through
 * bind, so every field of a returned instance is set and non-null. A layout missing any one of the
 * ids fails inside bind with an exception instead of yielding a partial binding.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.ColumnView2;
import com.tellerex.skyworthsound.widget.TounchView;

public final class ActivityStartSpeechBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout. bind casts the given
   * view to that type, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnView2 cv2;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivAa;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivSpeechStart;

  @NonNull
  public final RelativeLayout rl12;

  @NonNull
  public final RelativeLayout rlAa;

  @NonNull
  public final RelativeLayout rlTime;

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
  public final TextView tvTime;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TounchView tvc;

  /**
   * Private so that bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private ActivityStartSpeechBinding(@NonNull RelativeLayout rootView, @NonNull ColumnView2 cv2,
      @NonNull ImageView iv0, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivAa, @NonNull ImageView ivClose, @NonNull ImageView ivComplete,
      @NonNull ImageView ivSpeechStart, @NonNull RelativeLayout rl12, @NonNull RelativeLayout rlAa,
      @NonNull RelativeLayout rlTime, @NonNull RecyclerView rvSpeechList,
      @NonNull TitleBar titleBar, @NonNull TextView tvBig, @NonNull TextView tvSmall,
      @NonNull TextView tvStandard, @NonNull TextView tvTime, @NonNull TextView tvTop,
      @NonNull TounchView tvc) {
    this.rootView = rootView;
    this.cv2 = cv2;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivAa = ivAa;
    this.ivClose = ivClose;
    this.ivComplete = ivComplete;
    this.ivSpeechStart = ivSpeechStart;
    this.rl12 = rl12;
    this.rlAa = rlAa;
    this.rlTime = rlTime;
    this.rvSpeechList = rvSpeechList;
    this.titleBar = titleBar;
    this.tvBig = tvBig;
    this.tvSmall = tvSmall;
    this.tvStandard = tvStandard;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.tvc = tvc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the view returned is the inflated
    // root rather than the parent; it is then added by hand. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_start_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartSpeechBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step stores the id before looking it up, so after any break id holds the one that was
    // missing. If iv_close is absent, the lookups for cv2, iv0, iv1, iv2 and iv_aa succeed, id is
    // left as R.id.iv_close, and every later lookup is skipped.
    missingId: {
      id = R.id.cv2;
      // findChildViewById searches below rootView, so a match on the root's own id does not count.
      ColumnView2 cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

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

      id = R.id.iv_aa;
      ImageView ivAa = ViewBindings.findChildViewById(rootView, id);
      if (ivAa == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_speech_start;
      ImageView ivSpeechStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechStart == null) {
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

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rv_speech_list;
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Reached only when all nineteen lookups returned views; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityStartSpeechBinding((RelativeLayout) rootView, cv2, iv0, iv1, iv2, ivAa,
          ivClose, ivComplete, ivSpeechStart, rl12, rlAa, rlTime, rvSpeechList, titleBar, tvBig,
          tvSmall, tvStandard, tvTime, tvTop, tvc);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
