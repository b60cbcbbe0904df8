/*
 * Binds the modify_remarks_popup layout: an edit field, six mark labels, a name view and cancel
 * and ok labels, all under a RelativeLayout root. inflate builds the tree and hands it to bind,
 * which resolves the ten child ids one after another. It stops at the first id that is absent and
 * throws with that id's name. The resulting object only holds these references; it keeps no other
 * state and adds no listeners.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ModifyRemarksPopupBinding implements ViewBinding {
    /**
     * getRoot returns this field with its RelativeLayout type, narrower than the View required by
     * the interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view under et_usermark must be an AppCompatEditText or a subclass, or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etUsermark;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvMark1;

    @NonNull
    public final TextView tvMark2;

    @NonNull
    public final TextView tvMark3;

    @NonNull
    public final TextView tvMark4;

    @NonNull
    public final TextView tvMark5;

    @NonNull
    public final TextView tvMark6;

    @NonNull
    public final HarmonyOSBoldView tvName;

    @NonNull
    public final TextView tvOk;

    /**
     * Only bind calls this constructor, after confirming none of the ten views is null.
     */
    private ModifyRemarksPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText etUsermark, @NonNull TextView tvCancel,
            @NonNull TextView tvMark1, @NonNull TextView tvMark2, @NonNull TextView tvMark3,
            @NonNull TextView tvMark4, @NonNull TextView tvMark5, @NonNull TextView tvMark6,
            @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.etUsermark = etUsermark;
        this.tvCancel = tvCancel;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
        this.tvMark3 = tvMark3;
        this.tvMark4 = tvMark4;
        this.tvMark5 = tvMark5;
        this.tvMark6 = tvMark6;
        this.tvName = tvName;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyRemarksPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyRemarksPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call yields the layout root itself, which bind casts;
        // passing parent still applies the root's layout attributes.
        View root = inflater.inflate(R.layout.modify_remarks_popup, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModifyRemarksPopupBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Leaving this block by break skips the constructor call and falls to the throw, with id
        // naming the lookup that failed.
        missingId: {
            id = R.id.et_usermark;
            AppCompatEditText etUsermark = ViewBindings.findChildViewById(rootView, id);
            if (etUsermark == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The six mark labels are checked in numeric order, so if tv_mark3 and tv_mark5 are
            // both missing, only tv_mark3 is reported.
            id = R.id.tv_mark1;
            TextView tvMark1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark1 == null) {
                break missingId;
            }

            id = R.id.tv_mark2;
            TextView tvMark2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark2 == null) {
                break missingId;
            }

            id = R.id.tv_mark3;
            TextView tvMark3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark3 == null) {
                break missingId;
            }

            id = R.id.tv_mark4;
            TextView tvMark4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark4 == null) {
                break missingId;
            }

            id = R.id.tv_mark5;
            TextView tvMark5 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark5 == null) {
                break missingId;
            }

            id = R.id.tv_mark6;
            TextView tvMark6 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark6 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout; given any other view it throws
            // ClassCastException even though every child was found.
            return new ModifyRemarksPopupBinding((RelativeLayout) rootView, etUsermark, tvCancel,
                    tvMark1, tvMark2, tvMark3, tvMark4, tvMark5, tvMark6, tvName, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
