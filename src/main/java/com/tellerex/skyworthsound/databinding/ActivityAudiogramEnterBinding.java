/*
 * Binds the activity_audiogram_enter layout to typed references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by resource id in a
 * fixed order and stops at the first one that is absent. When all are present, the private
 * constructor stores them in public final fields, and getRoot returns the root so a caller can
 * display it or add it to a parent. No listeners, text or state are set here, so any behaviour
 * wired onto these views lives with whoever uses the binding.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumBaseView;

/**
 * An instance exists only after every lookup in bind has succeeded, so each public field is
 * non-null for its whole life and none is ever reassigned.
 */
public final class ActivityAudiogramEnterBinding implements ViewBinding {
    /**
     * The layout's root, the same View object given to bind, already cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The HarmonyOSMediumBaseView fields are of a project widget class; bind checks only that each
     * id resolves to a view assignable to that type, and a view of another class fails with
     * ClassCastException at its lookup instead of a missing-id error.
     */
    @NonNull
    public final HarmonyOSMediumBaseView ac;

    @NonNull
    public final HarmonyOSMediumBaseView bc;

    /**
     * Held only as a reference: its checked state is neither read nor set in this class.
     */
    @NonNull
    public final Switch boneOpen;

    /**
     * The four EditText fields are named for left and right, air and bone entries. This class
     * reads no text from them, so parsing and range checks belong to the caller.
     */
    @NonNull
    public final EditText etLeftAir;

    @NonNull
    public final EditText etLeftBone;

    @NonNull
    public final EditText etRightAir;

    @NonNull
    public final EditText etRightBone;

    @NonNull
    public final HarmonyOSMediumBaseView hbdb1;

    @NonNull
    public final HarmonyOSMediumBaseView hbdb2;

    @NonNull
    public final HarmonyOSMediumBaseView hbdbb1;

    @NonNull
    public final HarmonyOSMediumBaseView hbdbb2;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView ivB1;

    @NonNull
    public final ImageView ivB2;

    /**
     * The eight add and minus images pair with the four EditText fields by name. No click handling
     * is attached here, so any step applied to the entered values is set up by the code that owns
     * this binding.
     */
    @NonNull
    public final ImageView ivLeftAirAdd;

    @NonNull
    public final ImageView ivLeftAirMinus;

    @NonNull
    public final ImageView ivLeftBoneAdd;

    @NonNull
    public final ImageView ivLeftBoneMinus;

    @NonNull
    public final ImageView ivRightAirAdd;

    @NonNull
    public final ImageView ivRightAirMinus;

    @NonNull
    public final ImageView ivRightBoneAdd;

    @NonNull
    public final ImageView ivRightBoneMinus;

    /**
     * RelativeLayout fields are found by the same id search as the rest. Their position in the
     * tree does not matter to bind, only that some view below the root carries the id.
     */
    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final RelativeLayout rl3;

    @NonNull
    public final RelativeLayout rlAir;

    @NonNull
    public final RelativeLayout rlAllBone;

    @NonNull
    public final RelativeLayout rlLeftAir;

    @NonNull
    public final RelativeLayout rlLeftBone;

    @NonNull
    public final RelativeLayout rlNext;

    @NonNull
    public final RelativeLayout rlRightAir;

    @NonNull
    public final RelativeLayout rlRightBone;

    @NonNull
    public final RelativeLayout rlb2;

    @NonNull
    public final RelativeLayout rlb3;

    /**
     * TitleBar comes from the com.hjq.bar library; like the other fields it is only checked for
     * presence and type.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final HarmonyOSMediumBaseView tvHz;

    @NonNull
    public final TextView tvLeftAir;

    @NonNull
    public final TextView tvLeftBone;

    @NonNull
    public final TextView tvRightAir;

    @NonNull
    public final TextView tvRightBone;

    /**
     * The last five fields are typed as plain View, so any widget class placed under these ids
     * satisfies bind; only presence is checked.
     */
    @NonNull
    public final View v11;

    @NonNull
    public final View vBline;

    @NonNull
    public final View vBline2;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vLine2;

    /**
     * Private, so bind is the only way to get an instance. It receives the root plus every child
     * in the order the fields are declared and stores them unchanged.
     */
    private ActivityAudiogramEnterBinding(@NonNull RelativeLayout rootView,
            @NonNull HarmonyOSMediumBaseView ac, @NonNull HarmonyOSMediumBaseView bc,
            @NonNull Switch boneOpen, @NonNull EditText etLeftAir, @NonNull EditText etLeftBone,
            @NonNull EditText etRightAir, @NonNull EditText etRightBone,
            @NonNull HarmonyOSMediumBaseView hbdb1, @NonNull HarmonyOSMediumBaseView hbdb2,
            @NonNull HarmonyOSMediumBaseView hbdbb1, @NonNull HarmonyOSMediumBaseView hbdbb2,
            @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivB1,
            @NonNull ImageView ivB2, @NonNull ImageView ivLeftAirAdd,
            @NonNull ImageView ivLeftAirMinus, @NonNull ImageView ivLeftBoneAdd,
            @NonNull ImageView ivLeftBoneMinus, @NonNull ImageView ivRightAirAdd,
            @NonNull ImageView ivRightAirMinus, @NonNull ImageView ivRightBoneAdd,
            @NonNull ImageView ivRightBoneMinus, @NonNull RelativeLayout rl2,
            @NonNull RelativeLayout rl3, @NonNull RelativeLayout rlAir,
            @NonNull RelativeLayout rlAllBone, @NonNull RelativeLayout rlLeftAir,
            @NonNull RelativeLayout rlLeftBone, @NonNull RelativeLayout rlNext,
            @NonNull RelativeLayout rlRightAir, @NonNull RelativeLayout rlRightBone,
            @NonNull RelativeLayout rlb2, @NonNull RelativeLayout rlb3,
            @NonNull TitleBar titleBar, @NonNull HarmonyOSMediumBaseView tvHz,
            @NonNull TextView tvLeftAir, @NonNull TextView tvLeftBone,
            @NonNull TextView tvRightAir, @NonNull TextView tvRightBone, @NonNull View v11,
            @NonNull View vBline, @NonNull View vBline2, @NonNull View vLine,
            @NonNull View vLine2) {
        this.rootView = rootView;
        this.ac = ac;
        this.bc = bc;
        this.boneOpen = boneOpen;
        this.etLeftAir = etLeftAir;
        this.etLeftBone = etLeftBone;
        this.etRightAir = etRightAir;
        this.etRightBone = etRightBone;
        this.hbdb1 = hbdb1;
        this.hbdb2 = hbdb2;
        this.hbdbb1 = hbdbb1;
        this.hbdbb2 = hbdbb2;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivB1 = ivB1;
        this.ivB2 = ivB2;
        this.ivLeftAirAdd = ivLeftAirAdd;
        this.ivLeftAirMinus = ivLeftAirMinus;
        this.ivLeftBoneAdd = ivLeftBoneAdd;
        this.ivLeftBoneMinus = ivLeftBoneMinus;
        this.ivRightAirAdd = ivRightAirAdd;
        this.ivRightAirMinus = ivRightAirMinus;
        this.ivRightBoneAdd = ivRightBoneAdd;
        this.ivRightBoneMinus = ivRightBoneMinus;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rlAir = rlAir;
        this.rlAllBone = rlAllBone;
        this.rlLeftAir = rlLeftAir;
        this.rlLeftBone = rlLeftBone;
        this.rlNext = rlNext;
        this.rlRightAir = rlRightAir;
        this.rlRightBone = rlRightBone;
        this.rlb2 = rlb2;
        this.rlb3 = rlb3;
        this.titleBar = titleBar;
        this.tvHz = tvHz;
        this.tvLeftAir = tvLeftAir;
        this.tvLeftBone = tvLeftBone;
        this.tvRightAir = tvRightAir;
        this.tvRightBone = tvRightBone;
        this.v11 = v11;
        this.vBline = vBline;
        this.vBline2 = vBline2;
        this.vLine = vLine;
        this.vLine2 = vLine2;
    }

    /**
     * Returns the stored root, not a fresh lookup, so repeated calls give the same object; the
     * covariant RelativeLayout return type saves callers a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the tree is built with no parent, so the
     * root's layout parameters from the XML have no container to resolve against, and the result
     * is left detached.
     */
    @NonNull
    public static ActivityAudiogramEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and runs bind on the result. A layout missing any required id therefore
     * surfaces here as a NullPointerException from bind, rather than later when a field is used.
     */
    @NonNull
    public static ActivityAudiogramEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters matching that container.
        // Attaching is always deferred by passing false, so the return value is the layout's own
        // root rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_audiogram_enter, parent, false);
        // With attachToParent true a non-null parent is needed for addView; with false the parent
        // may be null and the root is returned unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated view whose tree contains the ids below, not just one from
     * inflate. The work is a chain of lookups followed by either one constructor call or one
     * exception.
     */
    @NonNull
    public static ActivityAudiogramEnterBinding bind(@NonNull View rootView) {
        // Each lookup that fails breaks out with the id of the missing view.
        int id;
        // The labeled block stands in for nested ifs: every break jumps straight past the return
        // to the error path, carrying the current value of id with it.
        missingId: {
            // id is set before each lookup so that, at a break, it names exactly the view that
            // came back null. Lookup order therefore decides which id is reported: with both
            // bone_open and et_left_air absent, the message names bone_open.
            id = R.id.ac;
            // findChildViewById searches below the root by id and returns null when nothing
            // matches; the root view's own id is not checked.
            HarmonyOSMediumBaseView ac = ViewBindings.findChildViewById(rootView, id);
            if (ac == null) {
                break missingId;
            }

            id = R.id.bc;
            HarmonyOSMediumBaseView bc = ViewBindings.findChildViewById(rootView, id);
            if (bc == null) {
                break missingId;
            }

            id = R.id.bone_open;
            Switch boneOpen = ViewBindings.findChildViewById(rootView, id);
            if (boneOpen == null) {
                break missingId;
            }

            id = R.id.et_left_air;
            EditText etLeftAir = ViewBindings.findChildViewById(rootView, id);
            if (etLeftAir == null) {
                break missingId;
            }

            id = R.id.et_left_bone;
            EditText etLeftBone = ViewBindings.findChildViewById(rootView, id);
            if (etLeftBone == null) {
                break missingId;
            }

            id = R.id.et_right_air;
            EditText etRightAir = ViewBindings.findChildViewById(rootView, id);
            if (etRightAir == null) {
                break missingId;
            }

            id = R.id.et_right_bone;
            EditText etRightBone = ViewBindings.findChildViewById(rootView, id);
            if (etRightBone == null) {
                break missingId;
            }

            id = R.id.hbdb1;
            HarmonyOSMediumBaseView hbdb1 = ViewBindings.findChildViewById(rootView, id);
            if (hbdb1 == null) {
                break missingId;
            }

            id = R.id.hbdb2;
            HarmonyOSMediumBaseView hbdb2 = ViewBindings.findChildViewById(rootView, id);
            if (hbdb2 == null) {
                break missingId;
            }

            id = R.id.hbdbb1;
            HarmonyOSMediumBaseView hbdbb1 = ViewBindings.findChildViewById(rootView, id);
            if (hbdbb1 == null) {
                break missingId;
            }

            id = R.id.hbdbb2;
            HarmonyOSMediumBaseView hbdbb2 = ViewBindings.findChildViewById(rootView, id);
            if (hbdbb2 == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_b1;
            ImageView ivB1 = ViewBindings.findChildViewById(rootView, id);
            if (ivB1 == null) {
                break missingId;
            }

            id = R.id.iv_b2;
            ImageView ivB2 = ViewBindings.findChildViewById(rootView, id);
            if (ivB2 == null) {
                break missingId;
            }

            id = R.id.iv_left_air_add;
            ImageView ivLeftAirAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAirAdd == null) {
                break missingId;
            }

            id = R.id.iv_left_air_minus;
            ImageView ivLeftAirMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAirMinus == null) {
                break missingId;
            }

            id = R.id.iv_left_bone_add;
            ImageView ivLeftBoneAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBoneAdd == null) {
                break missingId;
            }

            id = R.id.iv_left_bone_minus;
            ImageView ivLeftBoneMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBoneMinus == null) {
                break missingId;
            }

            id = R.id.iv_right_air_add;
            ImageView ivRightAirAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAirAdd == null) {
                break missingId;
            }

            id = R.id.iv_right_air_minus;
            ImageView ivRightAirMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAirMinus == null) {
                break missingId;
            }

            id = R.id.iv_right_bone_add;
            ImageView ivRightBoneAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBoneAdd == null) {
                break missingId;
            }

            id = R.id.iv_right_bone_minus;
            ImageView ivRightBoneMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBoneMinus == null) {
                break missingId;
            }

            id = R.id.rl2;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.rl3;
            RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
            if (rl3 == null) {
                break missingId;
            }

            id = R.id.rl_air;
            RelativeLayout rlAir = ViewBindings.findChildViewById(rootView, id);
            if (rlAir == null) {
                break missingId;
            }

            id = R.id.rl_all_bone;
            RelativeLayout rlAllBone = ViewBindings.findChildViewById(rootView, id);
            if (rlAllBone == null) {
                break missingId;
            }

            id = R.id.rl_left_air;
            RelativeLayout rlLeftAir = ViewBindings.findChildViewById(rootView, id);
            if (rlLeftAir == null) {
                break missingId;
            }

            id = R.id.rl_left_bone;
            RelativeLayout rlLeftBone = ViewBindings.findChildViewById(rootView, id);
            if (rlLeftBone == null) {
                break missingId;
            }

            id = R.id.rl_next;
            RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
            if (rlNext == null) {
                break missingId;
            }

            id = R.id.rl_right_air;
            RelativeLayout rlRightAir = ViewBindings.findChildViewById(rootView, id);
            if (rlRightAir == null) {
                break missingId;
            }

            id = R.id.rl_right_bone;
            RelativeLayout rlRightBone = ViewBindings.findChildViewById(rootView, id);
            if (rlRightBone == null) {
                break missingId;
            }

            id = R.id.rlb2;
            RelativeLayout rlb2 = ViewBindings.findChildViewById(rootView, id);
            if (rlb2 == null) {
                break missingId;
            }

            id = R.id.rlb3;
            RelativeLayout rlb3 = ViewBindings.findChildViewById(rootView, id);
            if (rlb3 == null) {
                break missingId;
            }

            // A view under title_bar that is not a TitleBar fails here with ClassCastException,
            // not with the missing-id error below.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_hz;
            HarmonyOSMediumBaseView tvHz = ViewBindings.findChildViewById(rootView, id);
            if (tvHz == null) {
                break missingId;
            }

            id = R.id.tv_left_air;
            TextView tvLeftAir = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftAir == null) {
                break missingId;
            }

            id = R.id.tv_left_bone;
            TextView tvLeftBone = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBone == null) {
                break missingId;
            }

            id = R.id.tv_right_air;
            TextView tvRightAir = ViewBindings.findChildViewById(rootView, id);
            if (tvRightAir == null) {
                break missingId;
            }

            id = R.id.tv_right_bone;
            TextView tvRightBone = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBone == null) {
                break missingId;
            }

            // From here on the lookups are typed View, so they can fail only by absence, never by
            // type.
            id = R.id.v11;
            View v11 = ViewBindings.findChildViewById(rootView, id);
            if (v11 == null) {
                break missingId;
            }

            id = R.id.v_bline;
            View vBline = ViewBindings.findChildViewById(rootView, id);
            if (vBline == null) {
                break missingId;
            }

            id = R.id.v_bline2;
            View vBline2 = ViewBindings.findChildViewById(rootView, id);
            if (vBline2 == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Last lookup; passing this check means all 45 children were found.
            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // Only reached when every lookup succeeded. The root cast throws ClassCastException if
            // the passed view is not a RelativeLayout, which is outside the missing-id path.
            return new ActivityAudiogramEnterBinding((RelativeLayout) rootView, ac, bc, boneOpen,
                    etLeftAir, etLeftBone, etRightAir, etRightBone, hbdb1, hbdb2, hbdbb1, hbdbb2,
                    iv1, iv2, ivB1, ivB2, ivLeftAirAdd, ivLeftAirMinus, ivLeftBoneAdd,
                    ivLeftBoneMinus, ivRightAirAdd, ivRightAirMinus, ivRightBoneAdd,
                    ivRightBoneMinus, rl2, rl3, rlAir, rlAllBone, rlLeftAir, rlLeftBone, rlNext,
                    rlRightAir, rlRightBone, rlb2, rlb3, titleBar, tvHz, tvLeftAir, tvLeftBone,
                    tvRightAir, tvRightBone, v11, vBline, vBline2, vLine, vLine2);
        }
        // Turns the numeric id into its full resource name in package:type/entry form so the
        // message is readable; this needs the id to exist in the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out of bind and both inflate overloads; no partly filled
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
