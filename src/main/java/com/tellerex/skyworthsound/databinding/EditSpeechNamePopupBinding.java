/*
 * Binds the edit_speech_name_popup layout to the same five child ids as the audiometry name popup,
 * but casts its root to LinearLayoutCompat. inflate creates the view tree, adds it to the parent
 * only when asked, and passes the new root to bind. bind looks up each child in order and
 * constructs the binding only after all five are found. If one is missing, it throws with that
 * id's resource name.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * The same id names in another layout do not conflict, because each lookup searches only the
 * rootView given to bind.
 */
public final class EditSpeechNamePopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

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

    private EditSpeechNamePopupBinding(@NonNull LinearLayoutCompat rootView,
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

    /**
     * Returns the narrower LinearLayoutCompat type, so callers can use its layout-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static EditSpeechNamePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditSpeechNamePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that the inflater returns the new root rather than the parent;
        // attaching is left to the branch below.
        View root = inflater.inflate(R.layout.edit_speech_name_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditSpeechNamePopupBinding bind(@NonNull View rootView) {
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

            // A TextView field type accepts any TextView subclass under this id, because the cast
            // at assignment only checks for that class.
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

            return new EditSpeechNamePopupBinding((LinearLayoutCompat) rootView, etUserName,
                    tvCancel, tvName, tvNameLength, tvOk);
        }
        // The resource name, such as one ending in id/tv_ok, goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
