/*
 * Binds the activity_pdf_preview layout to typed view references. inflate creates the tree and
 * passes its root to bind, which checks each required child id before calling the private
 * constructor. The first missing id aborts with a NullPointerException that names it. rlRoot is
 * not looked up like the other views but taken from the root itself, so rlRoot and getRoot()
 * return the same object.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityPdfPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes the same view here and as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivXiaowei;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSave;

  /**
   * Takes rootView and rlRoot as separate parameters even though bind supplies the same view for
   * both.
   */
  private ActivityPdfPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView ivXiaowei,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlMsg, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTop, @NonNull TitleBar titleBar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.hsv = hsv;
    this.ivXiaowei = ivXiaowei;
    this.rlLeft = rlLeft;
    this.rlMsg = rlMsg;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the root bound below is always the layout root;
    // with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.hsv;
      // Each child is found among the root's descendants only; a null result jumps straight to the
      // exception and skips every later lookup.
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.iv_xiaowei;
      ImageView ivXiaowei = ViewBindings.findChildViewById(rootView, id);
      if (ivXiaowei == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      // rlRoot needs no null check because it is the root view cast directly, not a descendant
      // lookup; the cast runs before rl_top, title_bar and tv_save are checked, so a root of
      // another class throws ClassCastException even when those ids are also missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Casts rootView again for the private field; at this point it is the same object already
      // held in rlRoot.
      return new ActivityPdfPreviewBinding((RelativeLayout) rootView, hsv, ivXiaowei, rlLeft, rlMsg,
          rlRoot, rlTop, titleBar, tvSave);
    }
    // id still holds the failed lookup, for example R.id.rl_msg when rl_msg is absent after hsv,
    // iv_xiaowei and rl_left were found, and getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
