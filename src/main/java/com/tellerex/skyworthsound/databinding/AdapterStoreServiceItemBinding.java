/*
 * Binds a layout whose root is a RelativeLayout with an ImageView and a HarmonyOSMediumView title.
 * Both inflate overloads create the view tree from adapter_store_service_item and hand it to bind.
 * bind looks up the image first and the title second, and the first one missing ends the block so
 * the error names it. A binding that is returned holds both views, and its fields never change
 * afterwards.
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
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterStoreServiceItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final HarmonyOSMediumView tvTitle;

    private AdapterStoreServiceItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView ivImage,
                                           @NonNull HarmonyOSMediumView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterStoreServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and gets no container-generated
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterStoreServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the later addView is the only place the root joins parent.
        View root = inflater.inflate(R.layout.adapter_store_service_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterStoreServiceItemBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the code after the block knows which id failed.
        int id;
        missingId:
        {
            // iv_image is checked before tv_title; if both are missing, only iv_image is reported.
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            HarmonyOSMediumView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only on success; a non-RelativeLayout root fails here with
            // ClassCastException.
            return new AdapterStoreServiceItemBinding((RelativeLayout) rootView, ivImage, tvTitle);
        }
        // Turns the failing id into its readable resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
