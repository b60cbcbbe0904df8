/*
 * Wraps the answer_item layout, whose one required child is hbNum, a HarmonyOSBoldView under a
 * RelativeLayout root. inflate builds the layout detached and passes it to bind, which looks up
 * hb_num and throws if it is absent.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class AnswerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HarmonyOSBoldView hbNum;

    private AnswerItemBinding(@NonNull RelativeLayout rootView, @NonNull HarmonyOSBoldView hbNum) {
        this.rootView = rootView;
        this.hbNum = hbNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root rather than parent.
        // When attaching is requested, it is done by hand on the next line and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.answer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.hb_num;
            HarmonyOSBoldView hbNum = ViewBindings.findChildViewById(rootView, id);
            if (hbNum == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it must be a RelativeLayout or this line
            // throws ClassCastException.
            return new AnswerItemBinding((RelativeLayout) rootView, hbNum);
        }
        // Only one lookup can fail, so id here is always R.id.hb_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
