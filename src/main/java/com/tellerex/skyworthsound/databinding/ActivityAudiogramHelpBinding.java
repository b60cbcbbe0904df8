/*
 * Binds the activity_audiogram_help layout the same way: inflate builds the tree and passes its
 * root to bind, which requires the rl_next and title_bar children and stores them with the root.
 * If either one is absent, bind throws a NullPointerException naming it.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityAudiogramHelpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlNext;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private; bind is its only caller, so both fields are always non-null.
     */
    private ActivityAudiogramHelpBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlNext, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rlNext = rlNext;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudiogramHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudiogramHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching is deferred so that the layout's
        // own root reaches bind, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_audiogram_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudiogramHelpBinding bind(@NonNull View rootView) {
        // Each lookup that fails breaks out with the id of the missing view.
        int id;
        // Checks rl_next before title_bar, so with both absent the error names rl_next.
        missingId: {
            id = R.id.rl_next;
            RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
            if (rlNext == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ActivityAudiogramHelpBinding((RelativeLayout) rootView, rlNext, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
