/*
 * Wraps a layout whose only bound view is its RelativeLayout root; bind looks up no children.
 * inflate builds the layout, and bind simply casts the root into the binding.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerex.skyworthsound.R;

public final class CustomizeverticalItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private CustomizeverticalItemBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeverticalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeverticalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.customizevertical_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeverticalItemBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only failure case besides the cast; a
        // null rootView gives a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than RelativeLayout throws ClassCastException here.
        return new CustomizeverticalItemBinding((RelativeLayout) rootView);
    }
}
