/*
 * Binds a layout whose root view is itself a HarmonyOSBoldView with no children to look up. The
 * inflate overloads create it from adapter_text and pass it to bind, which checks for null and
 * casts it. The binding stores that single view twice.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class AdapterTextBinding implements ViewBinding {
    @NonNull
    private final HarmonyOSBoldView rootView;

    /**
     * Refers to the same object as rootView; bind passes one view for both fields.
     */
    @NonNull
    public final HarmonyOSBoldView root;

    private AdapterTextBinding(@NonNull HarmonyOSBoldView rootView,
                               @NonNull HarmonyOSBoldView root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public HarmonyOSBoldView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTextBinding bind(@NonNull View rootView) {
        // No child lookup would touch rootView, and casting null succeeds, so without this check a
        // binding with null fields could be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        HarmonyOSBoldView root = (HarmonyOSBoldView) rootView;
        return new AdapterTextBinding((HarmonyOSBoldView) rootView, root);
    }
}
