/*
 * Binds a layout whose root is a LinearLayoutCompat with four required TextViews. The inflate
 * overloads create the tree from app_update_popup and pass the root to bind. bind looks up
 * tv_cancel, tv_changeList, tv_update and tv_version in that order; the first that cannot be found
 * ends the block and is named in a NullPointerException. Otherwise every field of the new binding
 * is non-null and final.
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

public final class AppUpdatePopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChangeList;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvVersion;

    private AppUpdatePopupBinding(@NonNull LinearLayoutCompat rootView,
                                  @NonNull TextView tvCancel,
                                  @NonNull TextView tvChangeList,
                                  @NonNull TextView tvUpdate,
                                  @NonNull TextView tvVersion) {
        this.rootView = rootView;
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
    public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, returning a root whose XML layout parameters
        // are not applied to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root itself, so parent receives it once and
        // only on request.
        View root = inflater.inflate(R.layout.app_update_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppUpdatePopupBinding bind(@NonNull View rootView) {
        // The last assigned id is the one that failed, because each lookup sets id before it runs.
        int id;
        missingId:
        {
            // Order matters for reporting: if tv_cancel is present but tv_changeList and tv_update
            // are missing, id stops at R.id.tv_changeList and only that name appears in the
            // message.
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

            // All four children exist at this point; the cast of the root is the last step that
            // can still fail, with ClassCastException.
            return new AppUpdatePopupBinding((LinearLayoutCompat) rootView, tvCancel, tvChangeList,
                    tvUpdate, tvVersion);
        }
        // getResourceName converts the id to a readable name that is appended to the fixed message
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
