/*
 * Binds the activity_testmarkwon layout, a LinearLayout root holding a NestedScrollView and a
 * PrinterMarkDownTextView, both reached through final fields. The inflate overloads build the tree
 * and pass it to bind. bind looks up the two ids in order and returns a binding only when both are
 * present.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fluid.afm.markdown.widget.PrinterMarkDownTextView;
import com.tellerex.skyworthsound.R;

public final class ActivityTestmarkwonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PrinterMarkDownTextView textView;

  private ActivityTestmarkwonBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull PrinterMarkDownTextView textView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestmarkwonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestmarkwonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, not by inflate itself; passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_testmarkwon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestmarkwonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // If scrollView is present but textView is not, id still holds R.id.textView at the break, so
    // the message names textView. A root that is not a LinearLayout fails the cast below with
    // ClassCastException.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      PrinterMarkDownTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityTestmarkwonBinding((LinearLayout) rootView, scrollView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
