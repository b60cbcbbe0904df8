/*
 * Gives typed access to the five views of the app_update_popup2 layout, whose root is a
 * LinearLayoutCompat. Callers either use inflate, which creates the view tree and then binds it,
 * or call bind on a tree they already have. bind checks ivBack, tvCancel, tvChangeList, tvUpdate
 * and tvVersion in that order. It builds the holder only if all five exist and otherwise throws
 * naming the first missing id.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class AppUpdatePopup2Binding implements ViewBinding {
    /**
     * getRoot returns this with its LinearLayoutCompat type, so linear-layout methods can be used
     * on it without a cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChangeList;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvVersion;

    private AppUpdatePopup2Binding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvCancel, @NonNull TextView tvChangeList, @NonNull TextView tvUpdate,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCancel = tvCancel;
        this.tvChangeList = tvChangeList;
        this.tvUpdate = tvUpdate;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AppUpdatePopup2Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent LayoutParams are generated, and the root stays unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppUpdatePopup2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout root that bind
        // casts. If the inflater attached it, it would return parent instead.
        View root = inflater.inflate(R.layout.app_update_popup2, parent, false);
        // If attachToParent is true and parent is null, this line throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppUpdatePopup2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // If iv_back is missing, nothing else is checked, and the message names iv_back even
            // when later views are missing too.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_changeList;
            TextView tvChangeList = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeList == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            return new AppUpdatePopup2Binding((LinearLayoutCompat) rootView, ivBack, tvCancel,
                    tvChangeList, tvUpdate, tvVersion);
        }
        // For instance, with iv_back and tv_cancel present but tv_changeList missing, id still
        // holds R.id.tv_changeList here, and the message ends with id/tv_changeList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
