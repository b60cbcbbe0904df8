/*
 * Holds typed references to the seven required child views of the widget_input_layout layout, plus
 * its RelativeLayout root. inflate builds the layout and passes the root to bind. bind looks up
 * every child by id in a fixed order and calls the private constructor only once all of them are
 * found. rlEtContainer is a child found by its own id and is distinct from the root. If any lookup
 * fails, bind throws and no binding is created.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;

public final class WidgetInputLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout fl4Click;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlEtContainer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private WidgetInputLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout fl4Click, @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlEtContainer, @NonNull TextView tvError, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.fl4Click = fl4Click;
    this.ivRight = ivRight;
    this.rlEtContainer = rlEtContainer;
    this.tvError = tvError;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller is responsible for
    // placing getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the widget root even when a parent
    // is given; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.widget_input_layout, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInputLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it below.
    int id;
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl4Click;
      FrameLayout fl4Click = ViewBindings.findChildViewById(rootView, id);
      if (fl4Click == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rlEtContainer;
      RelativeLayout rlEtContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlEtContainer == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetInputLayoutBinding((RelativeLayout) rootView, etContent, fl4Click, ivRight,
          rlEtContainer, tvError, tvRight, tvTitle);
    }
    // id holds the first lookup that returned null, so a layout missing both tvError and tvTitle
    // reports only tvError, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
