/*
 * Binds a layout whose root is a LinearLayout containing a RecyclerView and a HarmonyOSMediumView
 * title. The inflate overloads create the tree from adapter_store_album_item and delegate to bind.
 * bind resolves both children in order and throws at the first one it cannot find, so a returned
 * instance always has both fields set.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

public final class AdapterStoreAlbumItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvAlbumList;

    @NonNull
    public final HarmonyOSMediumView tvTitle;

    private AdapterStoreAlbumItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView rvAlbumList,
                                         @NonNull HarmonyOSMediumView tvTitle) {
        this.rootView = rootView;
        this.rvAlbumList = rvAlbumList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterStoreAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is returned detached and without
        // LayoutParams derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterStoreAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and done by addView below, so the root is added at most
        // once.
        View root = inflater.inflate(R.layout.adapter_store_album_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterStoreAlbumItemBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup; on a break it identifies which required child was
        // absent.
        int id;
        missingId:
        {
            // If rv_albumList is found but tv_title is not, id ends as R.id.tv_title and the
            // exception names that entry rather than the list.
            id = R.id.rv_albumList;
            RecyclerView rvAlbumList = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            HarmonyOSMediumView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after both children are found, so a root that is not a
            // LinearLayout surfaces here as ClassCastException.
            return new AdapterStoreAlbumItemBinding((LinearLayout) rootView, rvAlbumList, tvTitle);
        }
        // getResourceName yields the package:type/entry form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
