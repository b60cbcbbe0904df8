/*
 * Holds the eight views of the audiogramtype_popup layout: four ImageViews, ivAir1 to ivAir4, and
 * four RelativeLayouts, rlType1 to rlType4, all under a RelativeLayout root. inflate produces the
 * view tree and passes it to bind; bind can also be given a tree inflated elsewhere. All four
 * image views are looked up before any of the RelativeLayouts. The first id not found stops
 * binding with an exception carrying its resource name.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * A holder whose fields are all fixed at construction, so a rebuilt view tree needs a new binding
 * from bind.
 */
public final class AudiogramtypePopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The numbered fields are separate views found by separate ids. Nothing here groups them into
     * an array, so code treating them as a set must name each one.
     */
    @NonNull
    public final ImageView ivAir1;

    @NonNull
    public final ImageView ivAir2;

    @NonNull
    public final ImageView ivAir3;

    @NonNull
    public final ImageView ivAir4;

    @NonNull
    public final RelativeLayout rlType1;

    @NonNull
    public final RelativeLayout rlType2;

    @NonNull
    public final RelativeLayout rlType3;

    @NonNull
    public final RelativeLayout rlType4;

    /**
     * Private: instances come only from bind, after all eight lookups succeed.
     */
    private AudiogramtypePopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAir1,
            @NonNull ImageView ivAir2, @NonNull ImageView ivAir3, @NonNull ImageView ivAir4,
            @NonNull RelativeLayout rlType1, @NonNull RelativeLayout rlType2,
            @NonNull RelativeLayout rlType3, @NonNull RelativeLayout rlType4) {
        this.rootView = rootView;
        this.ivAir1 = ivAir1;
        this.ivAir2 = ivAir2;
        this.ivAir3 = ivAir3;
        this.ivAir4 = ivAir4;
        this.rlType1 = rlType1;
        this.rlType2 = rlType2;
        this.rlType3 = rlType3;
        this.rlType4 = rlType4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiogramtypePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root has no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiogramtypePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root, not parent; attaching is
        // done below when requested.
        View root = inflater.inflate(R.layout.audiogramtype_popup, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudiogramtypePopupBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // Each failed check breaks out of this block, skipping construction and reaching the
        // shared throw.
        missingId: {
            // Setting id before the lookup means it already names this view if the lookup fails.
            id = R.id.iv_air1;
            ImageView ivAir1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAir1 == null) {
                break missingId;
            }

            id = R.id.iv_air2;
            ImageView ivAir2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAir2 == null) {
                break missingId;
            }

            id = R.id.iv_air3;
            ImageView ivAir3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAir3 == null) {
                break missingId;
            }

            id = R.id.iv_air4;
            ImageView ivAir4 = ViewBindings.findChildViewById(rootView, id);
            if (ivAir4 == null) {
                break missingId;
            }

            id = R.id.rl_type1;
            RelativeLayout rlType1 = ViewBindings.findChildViewById(rootView, id);
            if (rlType1 == null) {
                break missingId;
            }

            id = R.id.rl_type2;
            RelativeLayout rlType2 = ViewBindings.findChildViewById(rootView, id);
            if (rlType2 == null) {
                break missingId;
            }

            id = R.id.rl_type3;
            RelativeLayout rlType3 = ViewBindings.findChildViewById(rootView, id);
            if (rlType3 == null) {
                break missingId;
            }

            id = R.id.rl_type4;
            RelativeLayout rlType4 = ViewBindings.findChildViewById(rootView, id);
            if (rlType4 == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must be a RelativeLayout.
            return new AudiogramtypePopupBinding((RelativeLayout) rootView, ivAir1, ivAir2, ivAir3,
                    ivAir4, rlType1, rlType2, rlType3, rlType4);
        }
        // For example, with all four iv_air views and rl_type1 present but rl_type2 missing, id
        // holds R.id.rl_type2 here; rl_type3 and rl_type4 are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
