/*
 * Holds typed references to the views of the activity_tinnitus layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a view tree that already exists. bind looks up
 * every required child by id in a fixed order. Only when all of them are present does it pass them
 * to the private constructor, which stores each in a final field. If any one is absent, no
 * instance is made and a NullPointerException naming that id's resource is thrown instead.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.ColumnView;
import com.tellerex.skyworthsound.widget.MusicSeekBar;

/**
 * Implements ViewBinding, so getRoot exposes the top view. Every field is final and set once, so a
 * binding stays tied to the one view tree that was passed to bind.
 */
public final class ActivityTinnitusBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot. bind casts it to
     * RelativeLayout, so the layout's root element must be that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * img7 and img8 are plain ImageViews. Like every public field here, they are never null after
     * construction, because bind refuses to build the object when any lookup fails.
     */
    @NonNull
    public final ImageView img7;

    @NonNull
    public final ImageView img8;

    /**
     * imgR1 through imgR10 are ten ColumnView instances. Fields, constructor parameters and
     * lookups all follow alphabetical id order, so imgR10 sits between imgR1 and imgR2 rather than
     * at the end; keep that in mind when matching positions.
     */
    @NonNull
    public final ColumnView imgR1;

    @NonNull
    public final ColumnView imgR10;

    @NonNull
    public final ColumnView imgR2;

    @NonNull
    public final ColumnView imgR3;

    @NonNull
    public final ColumnView imgR4;

    @NonNull
    public final ColumnView imgR5;

    @NonNull
    public final ColumnView imgR6;

    @NonNull
    public final ColumnView imgR7;

    @NonNull
    public final ColumnView imgR8;

    @NonNull
    public final ColumnView imgR9;

    /**
     * ivClose1 to ivClose3 form one of several three-member groups. Index n here matches ivPlay,
     * musicSb, rlPlay and tvPlay of the same n only by name; the binding itself links none of
     * them.
     */
    @NonNull
    public final ImageView ivClose1;

    @NonNull
    public final ImageView ivClose2;

    @NonNull
    public final ImageView ivClose3;

    /**
     * Ten ImageViews, again ordered 1, 10, 2 and so on up to 9, like the ColumnView group above.
     */
    @NonNull
    public final ImageView ivMusicSelect1;

    @NonNull
    public final ImageView ivMusicSelect10;

    @NonNull
    public final ImageView ivMusicSelect2;

    @NonNull
    public final ImageView ivMusicSelect3;

    @NonNull
    public final ImageView ivMusicSelect4;

    @NonNull
    public final ImageView ivMusicSelect5;

    @NonNull
    public final ImageView ivMusicSelect6;

    @NonNull
    public final ImageView ivMusicSelect7;

    @NonNull
    public final ImageView ivMusicSelect8;

    @NonNull
    public final ImageView ivMusicSelect9;

    @NonNull
    public final ImageView ivPlay1;

    @NonNull
    public final ImageView ivPlay2;

    @NonNull
    public final ImageView ivPlay3;

    /**
     * MusicSeekBar is an app widget. The binding only stores the reference and sets no listener,
     * range or progress on it.
     */
    @NonNull
    public final MusicSeekBar musicSb1;

    @NonNull
    public final MusicSeekBar musicSb2;

    @NonNull
    public final MusicSeekBar musicSb3;

    /**
     * rlPlay has no number and is bound separately from rlPlay1 to rlPlay3; all four must exist in
     * the layout.
     */
    @NonNull
    public final RelativeLayout rlPlay;

    @NonNull
    public final RelativeLayout rlPlay1;

    @NonNull
    public final RelativeLayout rlPlay2;

    @NonNull
    public final RelativeLayout rlPlay3;

    /**
     * Despite the rl prefix it shares with its neighbours, this is a LinearLayout. The lookup in
     * bind assigns the result to a LinearLayout, so changing the element type in the layout means
     * changing this field and that lookup together.
     */
    @NonNull
    public final LinearLayout rlPlaylist;

    /**
     * The ten rlPlaylistitme containers follow the same 1, 10, 2 and so on up to 9 ordering as the
     * other ten-member groups.
     */
    @NonNull
    public final RelativeLayout rlPlaylistitme1;

    @NonNull
    public final RelativeLayout rlPlaylistitme10;

    @NonNull
    public final RelativeLayout rlPlaylistitme2;

    @NonNull
    public final RelativeLayout rlPlaylistitme3;

    @NonNull
    public final RelativeLayout rlPlaylistitme4;

    @NonNull
    public final RelativeLayout rlPlaylistitme5;

    @NonNull
    public final RelativeLayout rlPlaylistitme6;

    @NonNull
    public final RelativeLayout rlPlaylistitme7;

    @NonNull
    public final RelativeLayout rlPlaylistitme8;

    @NonNull
    public final RelativeLayout rlPlaylistitme9;

    /**
     * TitleBar comes from the com.hjq.bar library and is bound like the platform widgets, with the
     * same null and type checks.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPlay1;

    @NonNull
    public final TextView tvPlay2;

    @NonNull
    public final TextView tvPlay3;

    /**
     * Private, so instances come only from bind, which ensures every argument is non-null. The 51
     * parameters are positional and many share a type, so two adjacent ColumnView or ImageView
     * arguments could be swapped without a compile error. The call in bind must keep exactly this
     * order.
     */
    private ActivityTinnitusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img7,
            @NonNull ImageView img8, @NonNull ColumnView imgR1, @NonNull ColumnView imgR10,
            @NonNull ColumnView imgR2, @NonNull ColumnView imgR3, @NonNull ColumnView imgR4,
            @NonNull ColumnView imgR5, @NonNull ColumnView imgR6, @NonNull ColumnView imgR7,
            @NonNull ColumnView imgR8, @NonNull ColumnView imgR9, @NonNull ImageView ivClose1,
            @NonNull ImageView ivClose2, @NonNull ImageView ivClose3,
            @NonNull ImageView ivMusicSelect1, @NonNull ImageView ivMusicSelect10,
            @NonNull ImageView ivMusicSelect2, @NonNull ImageView ivMusicSelect3,
            @NonNull ImageView ivMusicSelect4, @NonNull ImageView ivMusicSelect5,
            @NonNull ImageView ivMusicSelect6, @NonNull ImageView ivMusicSelect7,
            @NonNull ImageView ivMusicSelect8, @NonNull ImageView ivMusicSelect9,
            @NonNull ImageView ivPlay1, @NonNull ImageView ivPlay2, @NonNull ImageView ivPlay3,
            @NonNull MusicSeekBar musicSb1, @NonNull MusicSeekBar musicSb2,
            @NonNull MusicSeekBar musicSb3, @NonNull RelativeLayout rlPlay,
            @NonNull RelativeLayout rlPlay1, @NonNull RelativeLayout rlPlay2,
            @NonNull RelativeLayout rlPlay3, @NonNull LinearLayout rlPlaylist,
            @NonNull RelativeLayout rlPlaylistitme1, @NonNull RelativeLayout rlPlaylistitme10,
            @NonNull RelativeLayout rlPlaylistitme2, @NonNull RelativeLayout rlPlaylistitme3,
            @NonNull RelativeLayout rlPlaylistitme4, @NonNull RelativeLayout rlPlaylistitme5,
            @NonNull RelativeLayout rlPlaylistitme6, @NonNull RelativeLayout rlPlaylistitme7,
            @NonNull RelativeLayout rlPlaylistitme8, @NonNull RelativeLayout rlPlaylistitme9,
            @NonNull TitleBar titleBar, @NonNull TextView tvPlay1, @NonNull TextView tvPlay2,
            @NonNull TextView tvPlay3) {
        // Plain assignments with no copying or validation here; the presence checks were all done
        // by bind before this runs.
        this.rootView = rootView;
        this.img7 = img7;
        this.img8 = img8;
        this.imgR1 = imgR1;
        this.imgR10 = imgR10;
        this.imgR2 = imgR2;
        this.imgR3 = imgR3;
        this.imgR4 = imgR4;
        this.imgR5 = imgR5;
        this.imgR6 = imgR6;
        this.imgR7 = imgR7;
        this.imgR8 = imgR8;
        this.imgR9 = imgR9;
        this.ivClose1 = ivClose1;
        this.ivClose2 = ivClose2;
        this.ivClose3 = ivClose3;
        this.ivMusicSelect1 = ivMusicSelect1;
        this.ivMusicSelect10 = ivMusicSelect10;
        this.ivMusicSelect2 = ivMusicSelect2;
        this.ivMusicSelect3 = ivMusicSelect3;
        this.ivMusicSelect4 = ivMusicSelect4;
        this.ivMusicSelect5 = ivMusicSelect5;
        this.ivMusicSelect6 = ivMusicSelect6;
        this.ivMusicSelect7 = ivMusicSelect7;
        this.ivMusicSelect8 = ivMusicSelect8;
        this.ivMusicSelect9 = ivMusicSelect9;
        this.ivPlay1 = ivPlay1;
        this.ivPlay2 = ivPlay2;
        this.ivPlay3 = ivPlay3;
        this.musicSb1 = musicSb1;
        this.musicSb2 = musicSb2;
        this.musicSb3 = musicSb3;
        this.rlPlay = rlPlay;
        this.rlPlay1 = rlPlay1;
        this.rlPlay2 = rlPlay2;
        this.rlPlay3 = rlPlay3;
        this.rlPlaylist = rlPlaylist;
        this.rlPlaylistitme1 = rlPlaylistitme1;
        this.rlPlaylistitme10 = rlPlaylistitme10;
        this.rlPlaylistitme2 = rlPlaylistitme2;
        this.rlPlaylistitme3 = rlPlaylistitme3;
        this.rlPlaylistitme4 = rlPlaylistitme4;
        this.rlPlaylistitme5 = rlPlaylistitme5;
        this.rlPlaylistitme6 = rlPlaylistitme6;
        this.rlPlaylistitme7 = rlPlaylistitme7;
        this.rlPlaylistitme8 = rlPlaylistitme8;
        this.rlPlaylistitme9 = rlPlaylistitme9;
        this.titleBar = titleBar;
        this.tvPlay1 = tvPlay1;
        this.tvPlay2 = tvPlay2;
        this.tvPlay3 = tvPlay3;
    }

    /**
     * Returns the exact view that was passed to bind, typed as RelativeLayout rather than View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and without attaching. With a null parent,
     * LayoutInflater creates no LayoutParams for the root from its layout attributes.
     */
    @NonNull
    public static ActivityTinnitusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent fixed at false, then adds the view by hand when asked. This way
     * the parent can still supply LayoutParams, and the binding always receives the inflated root
     * rather than the parent, which inflating with true would return.
     */
    @NonNull
    public static ActivityTinnitusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tinnitus, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind. If the inflated layout lacks a required id, the exception is
        // thrown here, after the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, not only one produced by inflate. Lookups
     * run in field order and the first missing id wins: if both img_7 and tv_play3 were absent,
     * the message names img_7.
     */
    @NonNull
    public static ActivityTinnitusBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, on a break, it still holds the id whose
            // lookup failed.
            id = R.id.img_7;
            // findChildViewById returns the match cast to the declared type. If the layout holds a
            // view of another class under this id, the assignment throws ClassCastException
            // instead of taking the null path.
            ImageView img7 = ViewBindings.findChildViewById(rootView, id);
            if (img7 == null) {
                break missingId;
            }

            id = R.id.img_8;
            ImageView img8 = ViewBindings.findChildViewById(rootView, id);
            if (img8 == null) {
                break missingId;
            }

            id = R.id.img_r1;
            ColumnView imgR1 = ViewBindings.findChildViewById(rootView, id);
            if (imgR1 == null) {
                break missingId;
            }

            id = R.id.img_r10;
            ColumnView imgR10 = ViewBindings.findChildViewById(rootView, id);
            if (imgR10 == null) {
                break missingId;
            }

            id = R.id.img_r2;
            ColumnView imgR2 = ViewBindings.findChildViewById(rootView, id);
            if (imgR2 == null) {
                break missingId;
            }

            id = R.id.img_r3;
            ColumnView imgR3 = ViewBindings.findChildViewById(rootView, id);
            if (imgR3 == null) {
                break missingId;
            }

            id = R.id.img_r4;
            ColumnView imgR4 = ViewBindings.findChildViewById(rootView, id);
            if (imgR4 == null) {
                break missingId;
            }

            id = R.id.img_r5;
            ColumnView imgR5 = ViewBindings.findChildViewById(rootView, id);
            if (imgR5 == null) {
                break missingId;
            }

            id = R.id.img_r6;
            ColumnView imgR6 = ViewBindings.findChildViewById(rootView, id);
            if (imgR6 == null) {
                break missingId;
            }

            id = R.id.img_r7;
            ColumnView imgR7 = ViewBindings.findChildViewById(rootView, id);
            if (imgR7 == null) {
                break missingId;
            }

            id = R.id.img_r8;
            ColumnView imgR8 = ViewBindings.findChildViewById(rootView, id);
            if (imgR8 == null) {
                break missingId;
            }

            id = R.id.img_r9;
            ColumnView imgR9 = ViewBindings.findChildViewById(rootView, id);
            if (imgR9 == null) {
                break missingId;
            }

            id = R.id.iv_close1;
            ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
            if (ivClose1 == null) {
                break missingId;
            }

            id = R.id.iv_close2;
            ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
            if (ivClose2 == null) {
                break missingId;
            }

            id = R.id.iv_close3;
            ImageView ivClose3 = ViewBindings.findChildViewById(rootView, id);
            if (ivClose3 == null) {
                break missingId;
            }

            id = R.id.iv_music_select1;
            ImageView ivMusicSelect1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect1 == null) {
                break missingId;
            }

            id = R.id.iv_music_select10;
            ImageView ivMusicSelect10 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect10 == null) {
                break missingId;
            }

            id = R.id.iv_music_select2;
            ImageView ivMusicSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect2 == null) {
                break missingId;
            }

            id = R.id.iv_music_select3;
            ImageView ivMusicSelect3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect3 == null) {
                break missingId;
            }

            id = R.id.iv_music_select4;
            ImageView ivMusicSelect4 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect4 == null) {
                break missingId;
            }

            id = R.id.iv_music_select5;
            ImageView ivMusicSelect5 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect5 == null) {
                break missingId;
            }

            id = R.id.iv_music_select6;
            ImageView ivMusicSelect6 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect6 == null) {
                break missingId;
            }

            id = R.id.iv_music_select7;
            ImageView ivMusicSelect7 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect7 == null) {
                break missingId;
            }

            id = R.id.iv_music_select8;
            ImageView ivMusicSelect8 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect8 == null) {
                break missingId;
            }

            id = R.id.iv_music_select9;
            ImageView ivMusicSelect9 = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSelect9 == null) {
                break missingId;
            }

            id = R.id.iv_play1;
            ImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay1 == null) {
                break missingId;
            }

            id = R.id.iv_play2;
            ImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay2 == null) {
                break missingId;
            }

            id = R.id.iv_play3;
            ImageView ivPlay3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay3 == null) {
                break missingId;
            }

            id = R.id.music_sb1;
            MusicSeekBar musicSb1 = ViewBindings.findChildViewById(rootView, id);
            if (musicSb1 == null) {
                break missingId;
            }

            id = R.id.music_sb2;
            MusicSeekBar musicSb2 = ViewBindings.findChildViewById(rootView, id);
            if (musicSb2 == null) {
                break missingId;
            }

            id = R.id.music_sb3;
            MusicSeekBar musicSb3 = ViewBindings.findChildViewById(rootView, id);
            if (musicSb3 == null) {
                break missingId;
            }

            id = R.id.rl_play;
            RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay == null) {
                break missingId;
            }

            id = R.id.rl_play1;
            RelativeLayout rlPlay1 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay1 == null) {
                break missingId;
            }

            id = R.id.rl_play2;
            RelativeLayout rlPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay2 == null) {
                break missingId;
            }

            id = R.id.rl_play3;
            RelativeLayout rlPlay3 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay3 == null) {
                break missingId;
            }

            id = R.id.rl_playlist;
            LinearLayout rlPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylist == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme1;
            RelativeLayout rlPlaylistitme1 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme1 == null) {
                break missingId;
            }

            // Because rl_playlistitme10 is checked second in its group, a layout missing both
            // items 2 and 10 produces an error naming item 10.
            id = R.id.rl_playlistitme10;
            RelativeLayout rlPlaylistitme10 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme10 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme2;
            RelativeLayout rlPlaylistitme2 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme2 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme3;
            RelativeLayout rlPlaylistitme3 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme3 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme4;
            RelativeLayout rlPlaylistitme4 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme4 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme5;
            RelativeLayout rlPlaylistitme5 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme5 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme6;
            RelativeLayout rlPlaylistitme6 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme6 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme7;
            RelativeLayout rlPlaylistitme7 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme7 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme8;
            RelativeLayout rlPlaylistitme8 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme8 == null) {
                break missingId;
            }

            id = R.id.rl_playlistitme9;
            RelativeLayout rlPlaylistitme9 = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaylistitme9 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_play1;
            TextView tvPlay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay1 == null) {
                break missingId;
            }

            id = R.id.tv_play2;
            TextView tvPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay2 == null) {
                break missingId;
            }

            id = R.id.tv_play3;
            TextView tvPlay3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay3 == null) {
                break missingId;
            }

            // Reached only when all 50 lookups have succeeded. The cast assumes the root is a
            // RelativeLayout; any other root type fails here with ClassCastException even though
            // every child was found.
            return new ActivityTinnitusBinding((RelativeLayout) rootView, img7, img8, imgR1, imgR10,
                    imgR2, imgR3, imgR4, imgR5, imgR6, imgR7, imgR8, imgR9, ivClose1, ivClose2,
                    ivClose3, ivMusicSelect1, ivMusicSelect10, ivMusicSelect2, ivMusicSelect3,
                    ivMusicSelect4, ivMusicSelect5, ivMusicSelect6, ivMusicSelect7, ivMusicSelect8,
                    ivMusicSelect9, ivPlay1, ivPlay2, ivPlay3, musicSb1, musicSb2, musicSb3, rlPlay,
                    rlPlay1, rlPlay2, rlPlay3, rlPlaylist, rlPlaylistitme1, rlPlaylistitme10,
                    rlPlaylistitme2, rlPlaylistitme3, rlPlaylistitme4, rlPlaylistitme5,
                    rlPlaylistitme6, rlPlaylistitme7, rlPlaylistitme8, rlPlaylistitme9, titleBar,
                    tvPlay1, tvPlay2, tvPlay3);
        }
        // Control reaches this line only through a break, so id is the id of the failing lookup.
        // getResourceName turns it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, in keeping with the @NonNull return type, so no
        // partly filled binding ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
