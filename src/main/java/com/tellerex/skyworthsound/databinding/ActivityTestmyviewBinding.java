/*
 * Binds the activity_testmyview layout, whose RelativeLayout root holds a
 * CustomizeVerticalSeekBar, a CustomizeSeekBar, a nested RelativeLayout, a TitleBar and a
 * TextView. Either inflate overload creates the tree and delegates to bind, and bind can also wrap
 * a tree built elsewhere. All five children are required. bind either returns a binding with every
 * field set or throws, so code using the fields need not check them for null.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeSeekBar;
import com.tellerex.skyworthsound.ui2.widget.CustomizeVerticalSeekBar;

public final class ActivityTestmyviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomizeVerticalSeekBar cvsb;

  @NonNull
  public final CustomizeSeekBar mySeekBar;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvP;

  private ActivityTestmyviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomizeVerticalSeekBar cvsb, @NonNull CustomizeSeekBar mySeekBar,
      @NonNull RelativeLayout rl1, @NonNull TitleBar titleBar, @NonNull TextView tvP) {
    this.rootView = rootView;
    this.cvsb = cvsb;
    this.mySeekBar = mySeekBar;
    this.rl1 = rl1;
    this.titleBar = titleBar;
    this.tvP = tvP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestmyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestmyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent only when attachToParent is true,
    // which needs a non-null parent. With the one-argument overload nothing is attached, and the
    // caller must place getRoot itself.
    View root = inflater.inflate(R.layout.activity_testmyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestmyviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order, cvsb first and tv_p last, and each assigns id before
    // searching. A failure at rl1 therefore leaves id as R.id.rl1 and skips title_bar and tv_p.
    missingId: {
      id = R.id.cvsb;
      CustomizeVerticalSeekBar cvsb = ViewBindings.findChildViewById(rootView, id);
      if (cvsb == null) {
        break missingId;
      }

      id = R.id.my_SeekBar;
      CustomizeSeekBar mySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mySeekBar == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_p;
      TextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityTestmyviewBinding((RelativeLayout) rootView, cvsb, mySeekBar, rl1,
          titleBar, tvP);
    }
    // The message reports the resource name resolved from the id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
