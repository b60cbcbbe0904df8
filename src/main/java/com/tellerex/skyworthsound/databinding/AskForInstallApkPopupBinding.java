/*
 * Binds a layout whose root is a LinearLayoutCompat with two required TextViews, tvCancel and
 * tvConfirm. The inflate overloads create the tree from ask_for_install_apk_popup and hand it to
 * bind. bind resolves the two children in order and throws at the first one missing, so a returned
 * binding always has both views.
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

public final class AskForInstallApkPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    private AskForInstallApkPopupBinding(@NonNull LinearLayoutCompat rootView,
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
    public static AskForInstallApkPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached and without LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AskForInstallApkPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added to parent in the next step only when
        // requested.
        View root = inflater.inflate(R.layout.ask_for_install_apk_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AskForInstallApkPopupBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that came back null.
        int id;
        missingId:
        {
            // tv_cancel is looked up before tv_confirm; if both are absent, only tv_cancel appears
            // in the error.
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

            // The cast to LinearLayoutCompat is the last step; a root of another type fails here
            // with ClassCastException.
            return new AskForInstallApkPopupBinding((LinearLayoutCompat) rootView, tvCancel,
                    tvConfirm);
        }
        // The message carries the resource name of the missing view, not its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
