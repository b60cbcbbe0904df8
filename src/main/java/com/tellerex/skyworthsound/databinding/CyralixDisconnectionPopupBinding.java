/*
 * Binds the cyralix_disconnection_popup layout, a LinearLayoutCompat root with three TextViews:
 * tvCancel, tvConfirm and tvTip. inflate creates the tree detached, adds it to a parent only when
 * asked, and passes it to bind. bind checks the three ids in that order and throws naming the
 * first one missing.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class CyralixDisconnectionPopupBinding implements ViewBinding {
    /**
     * Kept with its LinearLayoutCompat type, and getRoot returns it the same way, so callers need
     * no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTip;

    private CyralixDisconnectionPopupBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CyralixDisconnectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyralixDisconnectionPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return this layout's root, which bind casts,
        // rather than parent.
        View root = inflater.inflate(R.layout.cyralix_disconnection_popup, parent, false);
        // parent must be non-null when attachToParent is true; the no-parent overload always
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CyralixDisconnectionPopupBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayoutCompat; otherwise it
            // throws ClassCastException.
            return new CyralixDisconnectionPopupBinding((LinearLayoutCompat) rootView, tvCancel,
                    tvConfirm, tvTip);
        }
        // If tv_cancel and tv_confirm exist but tv_tip does not, the third check breaks with id
        // set to R.id.tv_tip, which is turned into its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
