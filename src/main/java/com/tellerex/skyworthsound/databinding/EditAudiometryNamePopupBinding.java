/*
 * Binds the edit_audiometry_name_popup layout, whose root is a RelativeLayout, to five required
 * child views: an AppCompatEditText, three TextViews and a HarmonyOSBoldView. Either inflate
 * overload creates the root without attaching it through the inflater, optionally adds it to the
 * parent, and then hands it to bind. bind checks each id in turn and builds the object only if all
 * five are present.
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

/**
 * Fields are set once by the private constructor, so a returned binding always has all five views.
 */
public final class EditAudiometryNamePopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatEditText etUserName;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final HarmonyOSBoldView tvName;

    @NonNull
    public final TextView tvNameLength;

    @NonNull
    public final TextView tvOk;

    /**
     * Parameter order must follow the bind call below; three TextView parameters sit side by side,
     * so swapping two of them would still compile.
     */
    private EditAudiometryNamePopupBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText etUserName, @NonNull TextView tvCancel,
            @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvNameLength,
            @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.etUserName = etUserName;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvNameLength = tvNameLength;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditAudiometryNamePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent is required, because addView is called on it without a
     * check.
     */
    @NonNull
    public static EditAudiometryNamePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_audiometry_name_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing id: if et_userName is present but tv_cancel is not, the exception
     * names tv_cancel and the three later ids are never looked up.
     */
    @NonNull
    public static EditAudiometryNamePopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.et_userName;
            AppCompatEditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_nameLength;
            TextView tvNameLength = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLength == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; handing bind the root of a layout with another
            // root type fails this cast with ClassCastException.
            return new EditAudiometryNamePopupBinding((RelativeLayout) rootView, etUserName,
                    tvCancel, tvName, tvNameLength, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
