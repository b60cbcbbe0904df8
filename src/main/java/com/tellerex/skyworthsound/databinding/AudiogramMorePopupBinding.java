/*
 * Provides typed access to the audiogram_more_popup layout: two ImageViews, three RelativeLayouts
 * and two TextViews under a RelativeLayout root. A caller gets an instance through inflate, which
 * inflates detached, attaches on request and then binds. A caller can also call bind on an
 * existing tree. bind walks the seven ids in a fixed order and either returns a fully populated
 * holder or throws naming the first id it could not find, so callers never see null fields.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class AudiogramMorePopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDel;

    @NonNull
    public final ImageView imgDel2;

    /**
     * rlDel, rlExport and rlView are children found by id. They are separate from the private
     * root, which is reached only through getRoot.
     */
    @NonNull
    public final RelativeLayout rlDel;

    @NonNull
    public final RelativeLayout rlExport;

    @NonNull
    public final RelativeLayout rlView;

    @NonNull
    public final TextView tvUse;

    @NonNull
    public final TextView tvUse2;

    /**
     * Only bind calls this, and only after every lookup has returned a view.
     */
    private AudiogramMorePopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDel,
            @NonNull ImageView imgDel2, @NonNull RelativeLayout rlDel,
            @NonNull RelativeLayout rlExport, @NonNull RelativeLayout rlView,
            @NonNull TextView tvUse, @NonNull TextView tvUse2) {
        this.rootView = rootView;
        this.imgDel = imgDel;
        this.imgDel2 = imgDel2;
        this.rlDel = rlDel;
        this.rlExport = rlExport;
        this.rlView = rlView;
        this.tvUse = tvUse;
        this.tvUse2 = tvUse2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiogramMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the resulting root carries no parent-generated
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiogramMorePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return this layout's root instead of parent, which
        // the cast in bind depends on.
        View root = inflater.inflate(R.layout.audiogram_more_popup, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudiogramMorePopupBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // A break from this block skips construction and lands on the shared throw, with id left
        // at the failing lookup.
        missingId: {
            // Lookup order decides which id is reported when several are missing. img_del is
            // checked first, so its absence hides any later ones.
            id = R.id.img_del;
            ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
            if (imgDel == null) {
                break missingId;
            }

            id = R.id.img_del2;
            ImageView imgDel2 = ViewBindings.findChildViewById(rootView, id);
            if (imgDel2 == null) {
                break missingId;
            }

            id = R.id.rl_del;
            RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
            if (rlDel == null) {
                break missingId;
            }

            id = R.id.rl_export;
            RelativeLayout rlExport = ViewBindings.findChildViewById(rootView, id);
            if (rlExport == null) {
                break missingId;
            }

            id = R.id.rl_view;
            RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
            if (rlView == null) {
                break missingId;
            }

            id = R.id.tv_use;
            TextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.tv_use2;
            TextView tvUse2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUse2 == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a RelativeLayout; otherwise
            // this throws ClassCastException.
            return new AudiogramMorePopupBinding((RelativeLayout) rootView, imgDel, imgDel2, rlDel,
                    rlExport, rlView, tvUse, tvUse2);
        }
        // For example, if img_del, img_del2 and rl_del resolve but rl_export does not, id was last
        // set to R.id.rl_export, so the message names rl_export.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
