/*
 * Binds a layout whose root is a LinearLayout with one RoundedImageView child. The inflate
 * overloads build the tree from adapter_store_album_second_item and pass it to bind, which looks
 * up the image by id and either wraps it or throws. Because there is only one required child, the
 * error path needs no label and the returned binding always holds a non-null image field.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;

public final class AdapterStoreAlbumSecondItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView rivAlbum;

    private AdapterStoreAlbumSecondItemBinding(@NonNull LinearLayout rootView,
                                               @NonNull RoundedImageView rivAlbum) {
        this.rootView = rootView;
        this.rivAlbum = rivAlbum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterStoreAlbumSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view; the root's XML layout parameters have no parent to be resolved
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterStoreAlbumSecondItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding to parent is done manually after inflation, so attachToParent decides whether
        // addView runs.
        View root = inflater.inflate(R.layout.adapter_store_album_second_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterStoreAlbumSecondItemBinding bind(@NonNull View rootView) {
        // One required child, so a single null check chooses between the exception and the
        // binding.
        int id = R.id.riv_album;
        RoundedImageView rivAlbum = ViewBindings.findChildViewById(rootView, id);
        if (rivAlbum == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast to LinearLayout happens last; a root of any other type throws ClassCastException
        // here.
        return new AdapterStoreAlbumSecondItemBinding((LinearLayout) rootView, rivAlbum);
    }
}
