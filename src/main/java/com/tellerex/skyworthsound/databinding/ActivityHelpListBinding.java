/*
 * Inflates or wraps the activity_help_list layout and exposes eleven of its views as non-null
 * final fields: a keyword field, a search text, three LinearLayouts, the help list, an
 * empty-content text, the title bar and three plain Views. Both inflate overloads end in bind,
 * which checks the eleven ids in declaration order, stops at the first absent one and throws its
 * resource name. Only a complete set reaches the private constructor, so no field is ever null.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityHelpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKeyWord;

  @NonNull
  public final LinearLayout llFunctionSettings;

  @NonNull
  public final LinearLayout llGetStartedQuickly;

  @NonNull
  public final LinearLayout llHearingTestFitting;

  @NonNull
  public final RecyclerView rvHelpList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvSearch;

  /**
   * Typed as plain View, like vSecond and vThird, so callers get only View methods on these three
   * without a cast.
   */
  @NonNull
  public final View vFirst;

  @NonNull
  public final View vSecond;

  @NonNull
  public final View vThird;

  /**
   * Private, so instances come only from bind. Several parameters share the types LinearLayout,
   * TextView and View, so the argument order in bind must match this list exactly, or fields would
   * be bound to the wrong views without any compile error.
   */
  private ActivityHelpListBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyWord,
      @NonNull LinearLayout llFunctionSettings, @NonNull LinearLayout llGetStartedQuickly,
      @NonNull LinearLayout llHearingTestFitting, @NonNull RecyclerView rvHelpList,
      @NonNull TitleBar titleBar, @NonNull TextView tvEmptyContent, @NonNull TextView tvSearch,
      @NonNull View vFirst, @NonNull View vSecond, @NonNull View vThird) {
    this.rootView = rootView;
    this.etKeyWord = etKeyWord;
    this.llFunctionSettings = llFunctionSettings;
    this.llGetStartedQuickly = llGetStartedQuickly;
    this.llHearingTestFitting = llHearingTestFitting;
    this.rvHelpList = rvHelpList;
    this.titleBar = titleBar;
    this.tvEmptyContent = tvEmptyContent;
    this.tvSearch = tvSearch;
    this.vFirst = vFirst;
    this.vSecond = vSecond;
    this.vThird = vThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's layout_* attributes, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the inflated root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_help_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // If ll_getStartedQuickly and v_third were both absent, the break happens at the third lookup
    // while id still equals R.id.ll_getStartedQuickly, so only that name reaches the exception.
    missingId: {
      id = R.id.et_keyWord;
      EditText etKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (etKeyWord == null) {
        break missingId;
      }

      id = R.id.ll_functionSettings;
      LinearLayout llFunctionSettings = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionSettings == null) {
        break missingId;
      }

      id = R.id.ll_getStartedQuickly;
      LinearLayout llGetStartedQuickly = ViewBindings.findChildViewById(rootView, id);
      if (llGetStartedQuickly == null) {
        break missingId;
      }

      id = R.id.ll_hearingTestFitting;
      LinearLayout llHearingTestFitting = ViewBindings.findChildViewById(rootView, id);
      if (llHearingTestFitting == null) {
        break missingId;
      }

      id = R.id.rv_helpList;
      RecyclerView rvHelpList = ViewBindings.findChildViewById(rootView, id);
      if (rvHelpList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_emptyContent;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_first;
      View vFirst = ViewBindings.findChildViewById(rootView, id);
      if (vFirst == null) {
        break missingId;
      }

      id = R.id.v_second;
      View vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      id = R.id.v_third;
      View vThird = ViewBindings.findChildViewById(rootView, id);
      if (vThird == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityHelpListBinding((LinearLayout) rootView, etKeyWord, llFunctionSettings,
          llGetStartedQuickly, llHearingTestFitting, rvHelpList, titleBar, tvEmptyContent, tvSearch,
          vFirst, vSecond, vThird);
    }
    // Resolves the int id to its package:type/entry name so the message points at the layout XML
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
