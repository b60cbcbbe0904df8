/*
 * Binds a layout whose root is a LinearLayoutCompat with three required TextViews: tvCancel,
 * tvLogin and tvTips. Both inflate overloads build the tree from ask_for_login_popup and pass it
 * to bind. bind looks the children up in that order and ends at the first one not found, reporting
 * it by resource name. A binding is returned only when all three were found, and its fields are
 * fixed from then on.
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

public final class AskForLoginPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvTips;

    private AskForLoginPopupBinding(@NonNull LinearLayoutCompat rootView,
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
    public static AskForLoginPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is detached and its layout_
        // attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AskForLoginPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build LayoutParams for it while the
        // view stays unattached until addView.
        View root = inflater.inflate(R.layout.ask_for_login_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AskForLoginPopupBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so the code after the labeled block can report the first
        // failing id.
        int id;
        missingId:
        {
            // If tv_cancel and tv_login are found but tv_tips is not, id ends as R.id.tv_tips and
            // that name is reported.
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

            // Reached only when all three children exist; the root cast can still throw
            // ClassCastException for a different root type.
            return new AskForLoginPopupBinding((LinearLayoutCompat) rootView, tvCancel, tvLogin,
                    tvTips);
        }
        // Converts the failing id to its package:type/entry name, which is appended to the message
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
