/*
 * Binds a layout whose root is a RelativeLayout holding one TextView. The inflate overloads create
 * the tree from adapter_tag_item and pass it to bind, which finds the text view by id and returns
 * a binding or throws when it is absent.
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

import com.tellerex.skyworthsound.R;

public final class AdapterTagItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTag;

    private AdapterTagItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root whose XML layout parameters are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, driven by attachToParent.
        View root = inflater.inflate(R.layout.adapter_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTagItemBinding bind(@NonNull View rootView) {
        // Single required child, so a plain null check replaces the labeled block; the failing id
        // is known without tracking.
        int id = R.id.tv_tag;
        TextView tvTag = ViewBindings.findChildViewById(rootView, id);
        if (tvTag == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to RelativeLayout only after the child is found; another root type
        // throws ClassCastException.
        return new AdapterTagItemBinding((RelativeLayout) rootView, tvTag);
    }
}
