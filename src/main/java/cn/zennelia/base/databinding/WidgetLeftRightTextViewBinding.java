/*
 * Holds typed references to the views of the widget_left_right_text_view layout, whose
 * LinearLayout root also serves as llContainer. inflate creates the layout and hands its root to
 * bind. bind finds five children by id and builds the binding through the private constructor only
 * if all of them are present. Otherwise bind throws, naming the first missing id.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;

public final class WidgetLeftRightTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine4Arrow;

  @NonNull
  public final View vLine4Content;

  private WidgetLeftRightTextViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llContainer, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View vLine4Arrow, @NonNull View vLine4Content) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine4Arrow = vLine4Arrow;
    this.vLine4Content = vLine4Content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLeftRightTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the widget detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLeftRightTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the widget root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.widget_left_right_text_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLeftRightTextViewBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it below.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so it never causes the missing-view
      // error; a root of another type throws ClassCastException instead.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line_4_arrow;
      View vLine4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (vLine4Arrow == null) {
        break missingId;
      }

      id = R.id.v_line_4_content;
      View vLine4Content = ViewBindings.findChildViewById(rootView, id);
      if (vLine4Content == null) {
        break missingId;
      }

      return new WidgetLeftRightTextViewBinding((LinearLayout) rootView, ivArrow, llContainer,
          tvContent, tvTitle, vLine4Arrow, vLine4Content);
    }
    // Example: if tv_content is absent, the break after its lookup leaves id at R.id.tv_content,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
