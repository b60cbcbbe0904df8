/*
 * Gives typed access to one inflated layout whose root is a ConstraintLayout holding a
 * RecyclerView and three HarmonyOSBoldView text views. Both inflate overloads build the view tree
 * from the adapter_remote_info layout and pass its root to bind. bind finds each required child by
 * id and either returns a binding with every field filled or throws, so a caller never receives a
 * partly bound instance. The fields are final, so each binding stays tied to the views it was
 * built from.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class AdapterRemoteInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, cast to ConstraintLayout in bind; exposed as a public field next to
     * getRoot(), which returns the private copy.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvFeedback;

    @NonNull
    public final HarmonyOSBoldView tvDeviceName;

    @NonNull
    public final HarmonyOSBoldView tvState;

    @NonNull
    public final HarmonyOSBoldView tvTime;

    private AdapterRemoteInfoBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout root,
                                     @NonNull RecyclerView rvFeedback,
                                     @NonNull HarmonyOSBoldView tvDeviceName,
                                     @NonNull HarmonyOSBoldView tvState,
                                     @NonNull HarmonyOSBoldView tvTime) {
        this.rootView = rootView;
        this.root = root;
        this.rvFeedback = rvFeedback;
        this.tvDeviceName = tvDeviceName;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRemoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to generate
        // LayoutParams from, so they are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRemoteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view itself when asked; passing parent
        // still lets the inflater build matching LayoutParams for the root.
        View root = inflater.inflate(R.layout.adapter_remote_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRemoteInfoBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup, so after a break it still names the first child
        // that was missing and the exception can report it.
        int id;
        missingId:
        {
            // Cast happens before any lookup, so a root of another type fails with
            // ClassCastException instead of the missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.rv_feedback;
            // Searches only the descendants of rootView, not rootView itself; the four lookups run
            // in a fixed order and the first null skips the return.
            RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            HarmonyOSBoldView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            HarmonyOSBoldView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            HarmonyOSBoldView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new AdapterRemoteInfoBinding((ConstraintLayout) rootView, root, rvFeedback, tvDeviceName, tvState, tvTime);
        }
        // Converts the numeric id to its full package:type/entry name so the message identifies
        // the view, e.g. one ending in id/tv_state when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
