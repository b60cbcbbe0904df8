/*
 * Binds the function_item layout. inflate creates the tree, and bind finds its four required
 * children by id and passes them, with the RelativeLayout root, to the private constructor. Any
 * missing id stops bind with a NullPointerException that names it, so a binding exists only when
 * all four views are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class FunctionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvFunInfo;

  /**
   * Declared with the custom HarmonyOSBoldView type while tvFunInfo is a plain TextView, so each
   * id in the layout must map to an element of its matching class.
   */
  @NonNull
  public final HarmonyOSBoldView tvFunName;

  private FunctionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rightIv,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvFunInfo,
      @NonNull HarmonyOSBoldView tvFunName) {
    this.rootView = rootView;
    this.rightIv = rightIv;
    this.rlBg = rlBg;
    this.tvFunInfo = tvFunInfo;
    this.tvFunName = tvFunName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, supplies layout parameters to the inflated root even when attachToParent
   * is false; when attachToParent is true, the parent must be non-null.
   */
  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the exception.
    int id;
    // The checks run right_iv, rl_bg, tv_fun_info, tv_fun_name; if rl_bg and tv_fun_name are both
    // missing, the message names rl_bg.
    missingId: {
      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_fun_info;
      TextView tvFunInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFunInfo == null) {
        break missingId;
      }

      id = R.id.tv_fun_name;
      HarmonyOSBoldView tvFunName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunName == null) {
        break missingId;
      }

      // The root is cast last, so it must be a RelativeLayout as well as contain all four ids.
      return new FunctionItemBinding((RelativeLayout) rootView, rightIv, rlBg, tvFunInfo,
          tvFunName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
