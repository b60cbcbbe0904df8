/*
 * Binds the views of the control_panel layout into final fields so callers reach each button, icon
 * and label through one object. inflate builds the layout and hands its root to bind. bind looks
 * up each required ID in order and either builds a complete binding or throws a
 * NullPointerException naming the first ID it could not find. The root is a RelativeLayout and is
 * also exposed as the public field clControlPanel.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

public final class ControlPanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as plain View, so bind accepts any view type under chat_red_dot; the same holds for
     * planRedDot.
     */
    @NonNull
    public final View chatRedDot;

    /**
     * Not found by ID but cast from the view given to bind, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout clControlPanel;

    @NonNull
    public final ImageView imgMic;

    @NonNull
    public final ImageView imgVideo;

    @NonNull
    public final View planRedDot;

    @NonNull
    public final RelativeLayout rlMic;

    @NonNull
    public final RelativeLayout rlPlan;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final RelativeLayout rlVideoChat;

    @NonNull
    public final RelativeLayout rlVideoClose;

    @NonNull
    public final RelativeLayout rlVideoSpeaker;

    @NonNull
    public final TextView tvMic;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final TextView tvSp;

    @NonNull
    public final TextView tvVideo;

    @NonNull
    public final TextView tvVideoChat;

    @NonNull
    public final TextView tvVideoClose;

    /**
     * Only bind calls this, passing views it has already found to be non-null; arguments must
     * match this parameter order.
     */
    private ControlPanelBinding(@NonNull RelativeLayout rootView, @NonNull View chatRedDot,
            @NonNull RelativeLayout clControlPanel, @NonNull ImageView imgMic,
            @NonNull ImageView imgVideo, @NonNull View planRedDot, @NonNull RelativeLayout rlMic,
            @NonNull RelativeLayout rlPlan, @NonNull RelativeLayout rlVideo,
            @NonNull RelativeLayout rlVideoChat, @NonNull RelativeLayout rlVideoClose,
            @NonNull RelativeLayout rlVideoSpeaker, @NonNull TextView tvMic, @NonNull TextView tvPlan,
            @NonNull TextView tvSp, @NonNull TextView tvVideo, @NonNull TextView tvVideoChat,
            @NonNull TextView tvVideoClose) {
        this.rootView = rootView;
        this.chatRedDot = chatRedDot;
        this.clControlPanel = clControlPanel;
        this.imgMic = imgMic;
        this.imgVideo = imgVideo;
        this.planRedDot = planRedDot;
        this.rlMic = rlMic;
        this.rlPlan = rlPlan;
        this.rlVideo = rlVideo;
        this.rlVideoChat = rlVideoChat;
        this.rlVideoClose = rlVideoClose;
        this.rlVideoSpeaker = rlVideoSpeaker;
        this.tvMic = tvMic;
        this.tvPlan = tvPlan;
        this.tvSp = tvSp;
        this.tvVideo = tvVideo;
        this.tvVideoChat = tvVideoChat;
        this.tvVideoClose = tvVideoClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and is not
     * attached; the caller adds getRoot() where it belongs.
     */
    @NonNull
    public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root;
        // parent, when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.control_panel, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view with this layout's IDs below it, but rootView itself must be a
     * RelativeLayout, since it is cast both for clControlPanel and for the rootView field.
     */
    @NonNull
    public static ControlPanelBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this labeled block to the throw below, with id still
        // holding the ID that failed; only a full run reaches the return.
        missingId: {
            id = R.id.chat_red_dot;
            // findChildViewById searches below rootView and gives null when no descendant carries
            // the ID.
            View chatRedDot = ViewBindings.findChildViewById(rootView, id);
            if (chatRedDot == null) {
                break missingId;
            }

            // Cast right after the first lookup: a root of another type throws ClassCastException
            // here, before img_mic and the rest are searched.
            RelativeLayout clControlPanel = (RelativeLayout) rootView;

            id = R.id.img_mic;
            ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
            if (imgMic == null) {
                break missingId;
            }

            id = R.id.img_video;
            ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) {
                break missingId;
            }

            id = R.id.plan_red_dot;
            View planRedDot = ViewBindings.findChildViewById(rootView, id);
            if (planRedDot == null) {
                break missingId;
            }

            id = R.id.rl_mic;
            RelativeLayout rlMic = ViewBindings.findChildViewById(rootView, id);
            if (rlMic == null) {
                break missingId;
            }

            id = R.id.rl_plan;
            RelativeLayout rlPlan = ViewBindings.findChildViewById(rootView, id);
            if (rlPlan == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.rl_video_chat;
            RelativeLayout rlVideoChat = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoChat == null) {
                break missingId;
            }

            id = R.id.rl_video_close;
            RelativeLayout rlVideoClose = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoClose == null) {
                break missingId;
            }

            id = R.id.rl_video_speaker;
            RelativeLayout rlVideoSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoSpeaker == null) {
                break missingId;
            }

            id = R.id.tv_mic;
            TextView tvMic = ViewBindings.findChildViewById(rootView, id);
            if (tvMic == null) {
                break missingId;
            }

            id = R.id.tv_plan;
            TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan == null) {
                break missingId;
            }

            id = R.id.tv_sp;
            TextView tvSp = ViewBindings.findChildViewById(rootView, id);
            if (tvSp == null) {
                break missingId;
            }

            id = R.id.tv_video;
            TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvVideo == null) {
                break missingId;
            }

            id = R.id.tv_video_chat;
            TextView tvVideoChat = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoChat == null) {
                break missingId;
            }

            id = R.id.tv_video_close;
            TextView tvVideoClose = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoClose == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; rootView is cast again, so rootView
            // and clControlPanel refer to one view.
            return new ControlPanelBinding((RelativeLayout) rootView, chatRedDot, clControlPanel,
                    imgMic, imgVideo, planRedDot, rlMic, rlPlan, rlVideo, rlVideoChat,
                    rlVideoClose, rlVideoSpeaker, tvMic, tvPlan, tvSp, tvVideo, tvVideoChat,
                    tvVideoClose);
        }
        // Converts the failed numeric ID to its resource name for the message; a missing tv_sp,
        // for example, gives a name ending in id/tv_sp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
