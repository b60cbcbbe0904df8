/*
 * Holds typed references to the views of the widget_titlebar layout. Its LinearLayout root is kept
 * privately for getRoot and exposed again as the public field root. inflate creates the layout and
 * passes its root to bind, which finds ten children by id and builds the binding through the
 * private constructor only when every one is present. rlContainer here is a child found by its own
 * id, not the root. Any missing child makes bind throw before a binding exists.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;

import com.google.android.material.button.MaterialButton;

public final class WidgetTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final MaterialButton tvRight;

  @NonNull
  public final View vBottomShape;

  private WidgetTitlebarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRight,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlContainer, @NonNull LinearLayout root, @NonNull View statusBar,
      @NonNull TextView tvCenter, @NonNull TextView tvLeft, @NonNull MaterialButton tvRight,
      @NonNull View vBottomShape) {
    this.rootView = rootView;
    this.cbRight = cbRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.root = root;
    this.statusBar = statusBar;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.vBottomShape = vBottomShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the titlebar root is returned and bound; a given parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.widget_titlebar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitlebarBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it below.
    int id;
    missingId: {
      id = R.id.cb_right;
      CheckBox cbRight = ViewBindings.findChildViewById(rootView, id);
      if (cbRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, after the first five lookups pass; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      // A view with this id that is not a MaterialButton throws ClassCastException at this
      // assignment, rather than taking the missing-view path.
      MaterialButton tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.v_bottom_shape;
      View vBottomShape = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShape == null) {
        break missingId;
      }

      return new WidgetTitlebarBinding((LinearLayout) rootView, cbRight, ivLeft, ivRight,
          progressBar, rlContainer, root, statusBar, tvCenter, tvLeft, tvRight, vBottomShape);
    }
    // id is the first failed lookup: if cb_right is missing, nothing else is checked and the
    // message names cb_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
