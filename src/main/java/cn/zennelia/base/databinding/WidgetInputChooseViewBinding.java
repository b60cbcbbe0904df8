/*
 * Holds typed references to the views of the widget_input_choose_view layout. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each required child by id,
 * uses the root itself as rlContainer, and then calls the private constructor. A binding is made
 * only when every lookup succeeds; otherwise bind throws and no instance exists. The final fields
 * keep pointing at the same views for the binding's whole life.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;

public final class WidgetInputChooseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flForClick;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private WidgetInputChooseViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout flForClick, @NonNull ImageView ivArrow, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flForClick = flForClick;
    this.ivArrow = ivArrow;
    this.llRight = llRight;
    this.rlContainer = rlContainer;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInputChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInputChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the widget root rather than the parent; the
    // parent only supplies layout params, and attaching happens below so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.widget_input_choose_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInputChooseViewBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it below.
    int id;
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_for_click;
      FrameLayout flForClick = ViewBindings.findChildViewById(rootView, id);
      if (flForClick == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // The root itself, not a child, so it needs no lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, before the later lookups run.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new WidgetInputChooseViewBinding((RelativeLayout) rootView, etContent, flForClick,
          ivArrow, llRight, rlContainer, tvRight, tvTitle, vLine);
    }
    // Reached only by a break, so id still holds the lookup that failed; for example, with every
    // child present except v_line, the message ends with the package followed by id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
