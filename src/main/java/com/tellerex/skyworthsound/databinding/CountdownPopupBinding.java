/*
 * Binds the countdown_popup layout's views into final fields: a RelativeLayout root, three
 * RelativeLayout containers, six TextViews and one plain View. inflate builds the layout and
 * passes its root to bind. bind looks up the ten child IDs in order and either returns a complete
 * binding or throws a NullPointerException naming the first missing one.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class CountdownPopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rl11;

    @NonNull
    public final RelativeLayout rl33;

    @NonNull
    public final RelativeLayout rl34;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvGoto;

    @NonNull
    public final TextView tvKnow;

    @NonNull
    public final TextView tvSpecialist;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTop;

    /**
     * Typed as plain View, so any view class with the v_close ID satisfies bind.
     */
    @NonNull
    public final View vClose;

    /**
     * Called only from bind with every view already found; it checks nothing itself.
     */
    private CountdownPopupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl11,
            @NonNull RelativeLayout rl33, @NonNull RelativeLayout rl34, @NonNull TextView tvCode,
            @NonNull TextView tvGoto, @NonNull TextView tvKnow, @NonNull TextView tvSpecialist,
            @NonNull TextView tvTime, @NonNull TextView tvTop, @NonNull View vClose) {
        this.rootView = rootView;
        this.rl11 = rl11;
        this.rl33 = rl33;
        this.rl34 = rl34;
        this.tvCode = tvCode;
        this.tvGoto = tvGoto;
        this.tvKnow = tvKnow;
        this.tvSpecialist = tvSpecialist;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.vClose = vClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root; parent, if any, only provides
        // layout params.
        View root = inflater.inflate(R.layout.countdown_popup, parent, false);
        // attachToParent true needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout; the final cast throws ClassCastException otherwise, and
     * only after all ten lookups have succeeded.
     */
    @NonNull
    public static CountdownPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block to the throw, leaving id set to the ID that
        // was missing.
        missingId: {
            id = R.id.rl_11;
            RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
            if (rl11 == null) {
                break missingId;
            }

            id = R.id.rl_33;
            RelativeLayout rl33 = ViewBindings.findChildViewById(rootView, id);
            if (rl33 == null) {
                break missingId;
            }

            id = R.id.rl_34;
            RelativeLayout rl34 = ViewBindings.findChildViewById(rootView, id);
            if (rl34 == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_goto;
            TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
            if (tvGoto == null) {
                break missingId;
            }

            id = R.id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tv_specialist;
            TextView tvSpecialist = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialist == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.v_close;
            View vClose = ViewBindings.findChildViewById(rootView, id);
            if (vClose == null) {
                break missingId;
            }

            // Only reached when every lookup found a view, so no field of the new binding is null.
            return new CountdownPopupBinding((RelativeLayout) rootView, rl11, rl33, rl34, tvCode,
                    tvGoto, tvKnow, tvSpecialist, tvTime, tvTop, vClose);
        }
        // The message uses the ID's resource name, such as one ending in id/tv_time when that view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
