/*
 * Binds the activity_web_view_note layout to typed fields. Both inflate overloads read the layout
 * without attaching it, add it to the parent only when asked, and pass the root to bind. bind
 * finds the title bar and the web view by ID and builds the binding, or throws if either is
 * absent, so a binding always holds both views.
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

public final class ActivityWebViewNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LollipopFixedWebView wvWebView;

    private ActivityWebViewNoteBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
                                       @NonNull LollipopFixedWebView wvWebView) {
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
    public static ActivityWebViewNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attaching is deferred, so layout params come from it
        // while bind sees the same unattached root in both cases.
        View root = inflater.inflate(R.layout.activity_web_view_note, parent, false);
        // Precondition: parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewNoteBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.wv_webView;
            LollipopFixedWebView wvWebView = ViewBindings.findChildViewById(rootView, id);
            if (wvWebView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires the layout's root to be
            // a LinearLayout.
            return new ActivityWebViewNoteBinding((LinearLayout) rootView, titleBar, wvWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
