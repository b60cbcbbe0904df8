/*
 * Gives typed access to the views of the activity_mine_feedback layout, so callers need no
 * findViewById calls. Either inflate overload inflates the layout and passes its root to bind, or
 * a caller can run bind on a tree that is already inflated. bind looks up nine child views by id
 * in a fixed order. It then either builds the binding from them or throws, naming the first id it
 * could not find. Every field is final and set once in the constructor, so a binding keeps
 * pointing at the tree it was built from.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class ActivityMineFeedbackBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rbRadioGroup;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final HarmonyOSMediumView tvContentLength;

  /**
   * Private, so instances come only from bind, which calls it only after each lookup has returned
   * a non-null view.
   */
  private ActivityMineFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioGroup rbRadioGroup, @NonNull RecyclerView rvImageList,
      @NonNull TitleBar titleBar, @NonNull TextView tvConfirm,
      @NonNull HarmonyOSMediumView tvContentLength) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rbRadioGroup = rbRadioGroup;
    this.rvImageList = rvImageList;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvContentLength = tvContentLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root element's layout_ attributes
   * against. Callers that need those attributes should use the three-argument form.
   */
  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent without
    // attaching the view. Attaching is done by hand below, so bind always gets the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_mine_feedback, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so a
    // parent must be supplied whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id behind.
    int id;
    // The first failed lookup leaves this labeled block by break, which skips the return and
    // reaches the throw below. Lookups run in field order, so if rb_2 and tv_confirm were both
    // absent, only rb_2 would be reported.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches the children of rootView and their subtrees, so the view with
      // this id must sit below the root and cannot be the root itself.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_radioGroup;
      RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioGroup == null) {
        break missingId;
      }

      id = R.id.rv_imageList;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_contentLength;
      HarmonyOSMediumView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when every child view was found.
      return new ActivityMineFeedbackBinding((LinearLayout) rootView, etContent, rb1, rb2, rb3,
          rbRadioGroup, rvImageList, titleBar, tvConfirm, tvContentLength);
    }
    // getResourceName turns the saved id into a readable name of the form package:id/entry. The
    // failure is raised as an unchecked NullPointerException, so callers are not forced to handle
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
