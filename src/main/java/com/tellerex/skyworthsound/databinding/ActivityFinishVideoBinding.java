/*
 * Binds the activity_finish_video layout: its RelativeLayout root plus six required children, an
 * image, a title bar and four text views, held in final fields. Either inflate overload creates
 * the tree and passes it to bind. bind checks the children in a fixed order and builds the holder
 * only when all six exist; otherwise it throws, naming the first ID it could not find.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityFinishVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvGohome;

  @NonNull
  public final TextView tvLook;

  private ActivityFinishVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img11,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvGohome, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.img11 = img11;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvGohome = tvGohome;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same RelativeLayout that bind received and cast; it is not looked up by ID.
    return rootView;
  }

  @NonNull
  public static ActivityFinishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; with
    // attachToParent true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_finish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Each lookup sets id before searching, so when the block is left early id names exactly the
    // child that was not found, and later children are never checked.
    missingId: {
      id = R.id.img_11;
      ImageView img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_gohome;
      TextView tvGohome = ViewBindings.findChildViewById(rootView, id);
      if (tvGohome == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityFinishVideoBinding((RelativeLayout) rootView, img11, titleBar, tv1, tv2,
          tvGohome, tvLook);
    }
    // For example, a layout without tv_look leaves id equal to R.id.tv_look, and the message
    // carries its full resource name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
