/*
 * Binds the note_item layout, exposing its cover image, background layout, summary and title views
 * under a RelativeLayout root. Either inflate overload builds the tree and passes it to bind,
 * which finds the four children in order and throws naming the first missing id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class NoteItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView rivCoverImg;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final HarmonyOSBoldView tvSummary;

    @NonNull
    public final HarmonyOSBoldView tvTitle;

    /**
     * Private, so a NoteItemBinding exists only once bind has found all four views.
     */
    private NoteItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView rivCoverImg, @NonNull RelativeLayout rlBg,
            @NonNull HarmonyOSBoldView tvSummary, @NonNull HarmonyOSBoldView tvTitle) {
        this.rootView = rootView;
        this.rivCoverImg = rivCoverImg;
        this.rlBg = rlBg;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent nothing is attached, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is asked not to attach so that the returned View is the layout root that bind
        // expects, not parent.
        View root = inflater.inflate(R.layout.note_item, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Any null result breaks to the code after this block, where id holds the id whose lookup
        // failed.
        missingId: {
            id = R.id.riv_coverImg;
            RoundedImageView rivCoverImg = ViewBindings.findChildViewById(rootView, id);
            if (rivCoverImg == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            HarmonyOSBoldView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.tv_title;
            HarmonyOSBoldView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // For example, if riv_coverImg and rl_bg exist but tv_summary does not, this line is
            // never reached and the exception names the tv_summary entry.
            return new NoteItemBinding((RelativeLayout) rootView, rivCoverImg, rlBg, tvSummary,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
