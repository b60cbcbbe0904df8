/*
 * Binds a layout whose root is a LinearLayoutCompat with three required TextViews: tvCancel,
 * tvLogin and tvTips. The inflate overloads build the tree from ask_for_complete_info_popup and
 * delegate to bind. bind checks each child in that order, breaking out at the first miss so the
 * exception names it. Only a binding with all three views set is ever returned.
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

public final class AskForCompleteInfoPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvTips;

    private AskForCompleteInfoPopupBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull TextView tvCancel,
                                           @NonNull TextView tvLogin,
                                           @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvLogin = tvLogin;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AskForCompleteInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; with no parent its layout_ attributes have nothing to generate
        // LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AskForCompleteInfoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; addView below performs the attach only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.ask_for_complete_info_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AskForCompleteInfoPopupBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id so the error path knows which child was missing.
        int id;
        missingId:
        {
            // If tv_cancel is found but tv_login is missing, id remains R.id.tv_login and tv_tips
            // is never looked up.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a different root type throws
            // ClassCastException here.
            return new AskForCompleteInfoPopupBinding((LinearLayoutCompat) rootView, tvCancel,
                    tvLogin, tvTips);
        }
        // Resolves the failing id to its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
