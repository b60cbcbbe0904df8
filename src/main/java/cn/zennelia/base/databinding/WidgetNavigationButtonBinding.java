/*
 * Holds typed references to the views of the widget_navigation_button layout, whose RelativeLayout
 * root is also exposed as rlContainer. inflate creates the layout and gives its root to bind. bind
 * finds five children by id and builds the binding only when all of them are present; otherwise it
 * throws with the first missing id.
 */
package cn.zennelia.base.databinding;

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

import cn.zennelia.base.R;

public final class WidgetNavigationButtonBinding implements ViewBinding {
  /**
   * The same object as rlContainer; kept private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlImageLayout;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRedPoint;

  private WidgetNavigationButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlImageLayout, @NonNull TextView textview, @NonNull TextView tvCount,
      @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.rlContainer = rlContainer;
    this.rlImageLayout = rlImageLayout;
    this.textview = textview;
    this.tvCount = tvCount;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the widget root is what gets bound even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.widget_navigation_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationButtonBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it below.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // The root cast to RelativeLayout instead of a lookup; a root of another type throws
      // ClassCastException here, before rl_imageLayout is looked up.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_imageLayout;
      RelativeLayout rlImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlImageLayout == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_redPoint;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      return new WidgetNavigationButtonBinding((RelativeLayout) rootView, imageview, rlContainer,
          rlImageLayout, textview, tvCount, tvRedPoint);
    }
    // Example: a root containing every child except tv_redPoint passes four lookups and breaks at
    // the fifth, so the message names the tv_redPoint resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
