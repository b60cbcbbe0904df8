/*
 * Connects the dialog_tip_confirm layout to typed references. The two inflate overloads produce
 * the view tree, and bind resolves the cancel and confirm buttons, the message and title texts and
 * two plain views before building the binding. Every field is final and set once in the private
 * constructor, so a binding can only come from bind, and a missing id stops binding with an
 * exception naming it.
 */
package cn.zennelia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.R;
import cn.zennelia.base.widget.CommonShapeButton;

public final class DialogTipConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonShapeButton tvCancel;

  @NonNull
  public final CommonShapeButton tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final View vLine;

  private DialogTipConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShapeButton tvCancel, @NonNull CommonShapeButton tvConfirm,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull View vHeadLine,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vHeadLine = vHeadLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so there is no container to produce layout
    // params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params. It also
    // lets bind receive the inflated root itself, since attaching during inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_tip_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. id is overwritten before each one, so
    // after the break it holds exactly the id that came back null, for example v_line if only that
    // view is missing.
    missingId: {
      id = R.id.tv_cancel;
      CommonShapeButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CommonShapeButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_head_line;
      View vHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeadLine == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw instead of
      // the missing-id error.
      return new DialogTipConfirmBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvMessage,
          tvTitle, vHeadLine, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
