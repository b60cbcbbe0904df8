/*
 * Binds a layout whose root is a LinearLayoutCompat with two required TextViews, tvCancel and
 * tvConfirm. The inflate overloads build the tree from agree_privacy_bottom_popup and delegate to
 * bind. bind finds the two views in order and throws at the first one missing, naming it by
 * resource name, so every returned binding has both fields set.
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

public final class AgreePrivacyBottomPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    private AgreePrivacyBottomPopupBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull TextView tvCancel,
                                           @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreePrivacyBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and without container-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreePrivacyBottomPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off during inflation; the addView below is the only attaching step.
        View root = inflater.inflate(R.layout.agree_privacy_bottom_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreePrivacyBottomPopupBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so that a break leaves the first missing child's id for the
        // message.
        int id;
        missingId:
        {
            // tv_cancel is resolved before tv_confirm; when both are absent, only tv_cancel is
            // reported.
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

            // Root cast happens only on success; a root that is not a LinearLayoutCompat throws
            // ClassCastException.
            return new AgreePrivacyBottomPopupBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm);
        }
        // Turns the numeric id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
