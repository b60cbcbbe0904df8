/*
 * Binds the activity_welcome_video layout to public final fields: a RelativeLayout root holding
 * four numbered sets of prepare views, plus a title bar and several text views. Callers either
 * inflate through one of the inflate overloads or wrap an existing root with bind, and both routes
 * end in bind. bind resolves twenty-one IDs one after another and either returns a binding with
 * every field set or throws. The binding keeps no other state, so calling bind again on the same
 * root yields a binding over the same views.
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

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

/**
 * Instances are created only through bind, since the constructor is private; getRoot returns the
 * RelativeLayout that bind was given.
 */
public final class ActivityWelcomeVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * imgPrepare1 to imgPrepare4, rlPrepare1 to rlPrepare4, tvVideoPrepare1 to tvVideoPrepare4 and
     * tvVideoPrepareMsg1 to tvVideoPrepareMsg4 form four numbered sets; each member has its own ID
     * and is checked on its own in bind.
     */
    @NonNull
    public final ImageView imgPrepare1;

    @NonNull
    public final ImageView imgPrepare2;

    @NonNull
    public final ImageView imgPrepare3;

    @NonNull
    public final ImageView imgPrepare4;

    @NonNull
    public final RelativeLayout rl11;

    @NonNull
    public final RelativeLayout rlPrepare1;

    @NonNull
    public final RelativeLayout rlPrepare2;

    @NonNull
    public final RelativeLayout rlPrepare3;

    @NonNull
    public final RelativeLayout rlPrepare4;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvPrepare;

    @NonNull
    public final TextView tvVideoPrepare1;

    @NonNull
    public final TextView tvVideoPrepare2;

    @NonNull
    public final TextView tvVideoPrepare3;

    @NonNull
    public final TextView tvVideoPrepare4;

    @NonNull
    public final TextView tvVideoPrepareMsg1;

    @NonNull
    public final TextView tvVideoPrepareMsg2;

    @NonNull
    public final TextView tvVideoPrepareMsg3;

    @NonNull
    public final TextView tvVideoPrepareMsg4;

    private ActivityWelcomeVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPrepare1,
                                        @NonNull ImageView imgPrepare2, @NonNull ImageView imgPrepare3,
                                        @NonNull ImageView imgPrepare4, @NonNull RelativeLayout rl11,
                                        @NonNull RelativeLayout rlPrepare1, @NonNull RelativeLayout rlPrepare2,
                                        @NonNull RelativeLayout rlPrepare3, @NonNull RelativeLayout rlPrepare4,
                                        @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
                                        @NonNull TextView tvPrepare, @NonNull TextView tvVideoPrepare1,
                                        @NonNull TextView tvVideoPrepare2, @NonNull TextView tvVideoPrepare3,
                                        @NonNull TextView tvVideoPrepare4, @NonNull TextView tvVideoPrepareMsg1,
                                        @NonNull TextView tvVideoPrepareMsg2, @NonNull TextView tvVideoPrepareMsg3,
                                        @NonNull TextView tvVideoPrepareMsg4) {
        this.rootView = rootView;
        this.imgPrepare1 = imgPrepare1;
        this.imgPrepare2 = imgPrepare2;
        this.imgPrepare3 = imgPrepare3;
        this.imgPrepare4 = imgPrepare4;
        this.rl11 = rl11;
        this.rlPrepare1 = rlPrepare1;
        this.rlPrepare2 = rlPrepare2;
        this.rlPrepare3 = rlPrepare3;
        this.rlPrepare4 = rlPrepare4;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvPrepare = tvPrepare;
        this.tvVideoPrepare1 = tvVideoPrepare1;
        this.tvVideoPrepare2 = tvVideoPrepare2;
        this.tvVideoPrepare3 = tvVideoPrepare3;
        this.tvVideoPrepare4 = tvVideoPrepare4;
        this.tvVideoPrepareMsg1 = tvVideoPrepareMsg1;
        this.tvVideoPrepareMsg2 = tvVideoPrepareMsg2;
        this.tvVideoPrepareMsg3 = tvVideoPrepareMsg3;
        this.tvVideoPrepareMsg4 = tvVideoPrepareMsg4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here; attaching by hand below lets the same root reach bind
        // whether or not it was added, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_welcome_video, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeVideoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was missing. The checks run in field order, so if both img_prepare1 and tv1 are
        // absent, the message names img_prepare1.
        missingId:
        {
            id = R.id.img_prepare1;
            // findChildViewById is generic, so a view with this ID but another type fails with a
            // ClassCastException on this assignment rather than at the null check.
            ImageView imgPrepare1 = ViewBindings.findChildViewById(rootView, id);
            if (imgPrepare1 == null) {
                break missingId;
            }

            id = R.id.img_prepare2;
            ImageView imgPrepare2 = ViewBindings.findChildViewById(rootView, id);
            if (imgPrepare2 == null) {
                break missingId;
            }

            id = R.id.img_prepare3;
            ImageView imgPrepare3 = ViewBindings.findChildViewById(rootView, id);
            if (imgPrepare3 == null) {
                break missingId;
            }

            id = R.id.img_prepare4;
            ImageView imgPrepare4 = ViewBindings.findChildViewById(rootView, id);
            if (imgPrepare4 == null) {
                break missingId;
            }

            id = R.id.rl_11;
            RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
            if (rl11 == null) {
                break missingId;
            }

            id = R.id.rl_prepare1;
            RelativeLayout rlPrepare1 = ViewBindings.findChildViewById(rootView, id);
            if (rlPrepare1 == null) {
                break missingId;
            }

            id = R.id.rl_prepare2;
            RelativeLayout rlPrepare2 = ViewBindings.findChildViewById(rootView, id);
            if (rlPrepare2 == null) {
                break missingId;
            }

            id = R.id.rl_prepare3;
            RelativeLayout rlPrepare3 = ViewBindings.findChildViewById(rootView, id);
            if (rlPrepare3 == null) {
                break missingId;
            }

            id = R.id.rl_prepare4;
            RelativeLayout rlPrepare4 = ViewBindings.findChildViewById(rootView, id);
            if (rlPrepare4 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_prepare;
            TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepare == null) {
                break missingId;
            }

            // The four tv_video_prepare IDs and then the four tv_video_prepare_msg IDs are checked
            // in numeric order, so the lowest-numbered absent one is the one reported.
            id = R.id.tv_video_prepare1;
            TextView tvVideoPrepare1 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepare1 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare2;
            TextView tvVideoPrepare2 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepare2 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare3;
            TextView tvVideoPrepare3 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepare3 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare4;
            TextView tvVideoPrepare4 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepare4 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare_msg1;
            TextView tvVideoPrepareMsg1 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepareMsg1 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare_msg2;
            TextView tvVideoPrepareMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepareMsg2 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare_msg3;
            TextView tvVideoPrepareMsg3 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepareMsg3 == null) {
                break missingId;
            }

            id = R.id.tv_video_prepare_msg4;
            TextView tvVideoPrepareMsg4 = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrepareMsg4 == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null. The cast requires the
            // root to be a RelativeLayout, and the arguments must follow the constructor's
            // parameter order, since many share a type and a swap would still compile.
            return new ActivityWelcomeVideoBinding((RelativeLayout) rootView, imgPrepare1, imgPrepare2,
                imgPrepare3, imgPrepare4, rl11, rlPrepare1, rlPrepare2, rlPrepare3, rlPrepare4,
                titleBar, tv1, tv2, tvPrepare, tvVideoPrepare1, tvVideoPrepare2, tvVideoPrepare3,
                tvVideoPrepare4, tvVideoPrepareMsg1, tvVideoPrepareMsg2, tvVideoPrepareMsg3,
                tvVideoPrepareMsg4);
        }
        // getResourceName returns the package:type/entry form, so a missing tv_prepare shows up
        // with id/tv_prepare at the end of the message; it is only called on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
