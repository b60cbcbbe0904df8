/*
 * Binds the activity_web_view_privacy layout, a LinearLayout root holding a title bar and a web
 * view, to typed fields. inflate creates the view tree and hands it to bind. bind requires both
 * children, otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the root.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui.web.LollipopFixedWebView;

public final class ActivityWebViewPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as LollipopFixedWebView, so the layout element with id wv_webView must be that class, or
   * the typed result of findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView wvWebView;

  private ActivityWebViewPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull LollipopFixedWebView wvWebView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, and parent only contributes layout
    // params. Attachment is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPrivacyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Lookups run titleBar, then wv_webView. If the first is found and the second is not, id still
    // holds wv_webView, and that name is reported.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wv_webView;
      LollipopFixedWebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout.
      return new ActivityWebViewPrivacyBinding((LinearLayout) rootView, titleBar, wvWebView);
    }
    // getResourceName maps the failing int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
