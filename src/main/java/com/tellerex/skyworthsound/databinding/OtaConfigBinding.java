/*
 * Binds the ota_config layout, a ScrollView root holding cancel and ok buttons; inflate builds the
 * tree, then bind finds both buttons and throws naming the first absent one.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class OtaConfigBinding implements ViewBinding {
    /**
     * Typed as ScrollView so getRoot can return that type directly.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button ok;

    private OtaConfigBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
            @NonNull Button ok) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OtaConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the ScrollView root itself, which bind casts;
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.ota_config, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtaConfigBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // A missing button breaks out with id set to it, so if cancel is found and ok is not, the
        // exception names the ok entry.
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView is a ScrollView, so bind suits only this
            // layout's root.
            return new OtaConfigBinding((ScrollView) rootView, cancel, ok);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
