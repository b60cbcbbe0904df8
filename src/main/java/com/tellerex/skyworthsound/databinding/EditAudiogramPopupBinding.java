/*
 * Wraps the view tree inflated from the edit_audiogram_popup layout in one object whose final
 * fields point at its 45 required child views, so callers reach each widget without repeated
 * lookups. Control flows from either inflate overload into bind, which looks up every child by id
 * in a fixed order and only then calls the private constructor. A missing id stops the lookup and
 * raises an exception naming it. The object holds no other state, and its fields never change
 * after construction. bind can also be called directly, but it must get a root of the layout's
 * root type.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumBaseView;

/**
 * Instances exist only through bind, since the constructor is private, so every field is known to
 * be non-null once an object is returned.
 */
public final class EditAudiogramPopupBinding implements ViewBinding {
    /**
     * Top of the bound tree, held as LinearLayoutCompat because bind casts the given root to that
     * type; getRoot hands it out.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final HarmonyOSMediumBaseView ac;

    @NonNull
    public final HarmonyOSMediumBaseView bc;

    @NonNull
    public final Switch boneOpen;

    /**
     * The four EditText fields are references to the on-screen views, so reading or writing their
     * text acts on the live widgets, not on a copy held here.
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
     * Each of the eight ImageView fields from here down to ivRightBoneMinus is a separate lookup
     * in bind; adding or removing one means changing the field, the constructor parameter list and
     * the bind sequence together.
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
    public final RelativeLayout rlRightAir;

    @NonNull
    public final RelativeLayout rlRightBone;

    @NonNull
    public final RelativeLayout rlb2;

    @NonNull
    public final RelativeLayout rlb3;

    /**
     * tvCancel and tvConfirm are plain TextView references; this class sets no listeners, so any
     * click handling belongs to the code that owns the binding.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvLeftAir;

    @NonNull
    public final TextView tvLeftBone;

    @NonNull
    public final TextView tvRightAir;

    @NonNull
    public final TextView tvRightBone;

    /**
     * tvTitle is typed as HarmonyOSMediumBaseView rather than TextView, so bind requires the view
     * under R.id.tv_title to be of that class.
     */
    @NonNull
    public final HarmonyOSMediumBaseView tvTitle;

    /**
     * The five plain View fields carry no widget-specific type, so a view of any class under their
     * ids passes the lookup.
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
     * Takes every child in the same order as the fields are declared. The argument list in bind
     * must match it position by position: many parameters share a type, so a swap would still
     * compile but would bind the wrong view.
     */
    private EditAudiogramPopupBinding(@NonNull LinearLayoutCompat rootView,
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
            @NonNull RelativeLayout rlLeftBone, @NonNull RelativeLayout rlRightAir,
            @NonNull RelativeLayout rlRightBone, @NonNull RelativeLayout rlb2,
            @NonNull RelativeLayout rlb3, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvLeftAir, @NonNull TextView tvLeftBone, @NonNull TextView tvRightAir,
            @NonNull TextView tvRightBone, @NonNull HarmonyOSMediumBaseView tvTitle,
            @NonNull View v11, @NonNull View vBline, @NonNull View vBline2, @NonNull View vLine,
            @NonNull View vLine2) {
        // Assignments only; nothing is checked here, because bind has already rejected null for
        // each argument.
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
        this.rlRightAir = rlRightAir;
        this.rlRightBone = rlRightBone;
        this.rlb2 = rlb2;
        this.rlb3 = rlb3;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvLeftAir = tvLeftAir;
        this.tvLeftBone = tvLeftBone;
        this.tvRightAir = tvRightAir;
        this.tvRightBone = tvRightBone;
        this.tvTitle = tvTitle;
        this.v11 = v11;
        this.vBline = vBline;
        this.vBline2 = vBline2;
        this.vLine = vLine;
        this.vLine2 = vLine2;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat return type, so callers
     * get the concrete root without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached anywhere and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static EditAudiogramPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build the root's layout parameters from it. When
     * attachToParent is true the parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static EditAudiogramPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here and attaches by hand below. This keeps inflation and attachment
        // as two steps, and bind runs on the new root itself rather than on the parent that the
        // inflater would return when attaching.
        View root = inflater.inflate(R.layout.edit_audiogram_popup, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so the view is already in the parent when the lookups
            // run.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks one required child at a time in declaration order and builds the binding only when
     * all 45 are found; the first absent id ends the search, and later views are never looked up.
     * Example: if every view up to et_right_bone exists but hbdb1 does not, id still holds
     * R.id.hbdb1 when the block is left. The exception then reports that name even if hbdb2 is
     * missing too.
     */
    @NonNull
    public static EditAudiogramPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The labeled block takes the place of one throw per view: every break lands at the single
        // error path below, which reads id to say which view was missing.
        missingId: {
            // id is set before each lookup, not after, so on a break it already names the view
            // that failed.
            id = R.id.ac;
            // The lookup searches within rootView's children, so a view with the same id outside
            // this inflated tree is never picked up.
            HarmonyOSMediumBaseView ac = ViewBindings.findChildViewById(rootView, id);
            if (ac == null) {
                break missingId;
            }

            id = R.id.bc;
            HarmonyOSMediumBaseView bc = ViewBindings.findChildViewById(rootView, id);
            if (bc == null) {
                break missingId;
            }

            // The result is cast to the declared type at this assignment, so a view of another
            // class under bone_open fails with ClassCastException instead of taking the null path.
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

            // Only the presence of the view in the inflated tree is checked, so a view that is
            // hidden at run time still passes; there is no optional path for any id.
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

            // From here down, the RelativeLayout containers are bound as references only; nothing
            // in this class reads their children through them.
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

            // Other layouts use the same tv_cancel id name, but only this rootView's subtree is
            // searched, so the shared name finds this layout's own view.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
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

            id = R.id.tv_title;
            HarmonyOSMediumBaseView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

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

            // Last lookup; once it passes, every local passed to the constructor below is
            // non-null.
            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the given root is not a
            // LinearLayoutCompat, for example when bind is handed the root of another layout.
            return new EditAudiogramPopupBinding((LinearLayoutCompat) rootView, ac, bc, boneOpen,
                    etLeftAir, etLeftBone, etRightAir, etRightBone, hbdb1, hbdb2, hbdbb1, hbdbb2,
                    iv1, iv2, ivB1, ivB2, ivLeftAirAdd, ivLeftAirMinus, ivLeftBoneAdd,
                    ivLeftBoneMinus, ivRightAirAdd, ivRightAirMinus, ivRightBoneAdd,
                    ivRightBoneMinus, rl2, rl3, rlAir, rlAllBone, rlLeftAir, rlLeftBone,
                    rlRightAir, rlRightBone, rlb2, rlb3, tvCancel, tvConfirm, tvLeftAir,
                    tvLeftBone, tvRightAir, tvRightBone, tvTitle, v11, vBline, vBline2, vLine,
                    vLine2);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // message says which layout entry is absent. The name lookup itself throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException, so callers that catch exceptions from
        // bind should expect that type when a layout lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
