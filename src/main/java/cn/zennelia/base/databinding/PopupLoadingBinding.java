/*
 * Wraps the popup_loading layout. inflate builds it, and bind finds the AVLoadingIndicatorView and
 * the content TextView and keeps both with the LinearLayout root. Once built, the binding exposes
 * the indicator and text as final public fields, so callers set the text or drive the indicator
 * through them.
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
import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView tvContent;

  private PopupLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView loading, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params here. Attachment is left to addView
    // so that inflate returns the child root rather than the parent.
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The loading indicator is checked before tv_content; whichever is absent first is what id
    // holds when getResourceName builds the NullPointerException message.
    missingId: {
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new PopupLoadingBinding((LinearLayout) rootView, loading, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
