/*
 * Binds the apply_user_popup layout: a RelativeLayout root holding two HarmonyOSBoldView fields, a
 * RoundedImageView and five TextViews. inflate creates the tree without attaching, optionally adds
 * it to a parent, and passes it to bind. bind resolves eight ids in a fixed order and constructs
 * the holder only when all of them are present. Otherwise it throws with the name of the first
 * missing id. tvName is typed HarmonyOSBoldView, not TextView, despite its prefix.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

/**
 * Follows the ViewBinding contract: getRoot gives the top view, and every public field is non-null
 * once an instance exists.
 */
public final class ApplyUserPopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HarmonyOSBoldView hbUserName;

    @NonNull
    public final RoundedImageView ivUser;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDataSecurityTips;

    @NonNull
    public final HarmonyOSBoldView tvName;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUserPhone;

    /**
     * Private: only bind creates instances, and only after confirming that every view is present.
     */
    private ApplyUserPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull HarmonyOSBoldView hbUserName, @NonNull RoundedImageView ivUser,
            @NonNull TextView tvCancel, @NonNull TextView tvDataSecurityTips,
            @NonNull HarmonyOSBoldView tvName, @NonNull TextView tvOk, @NonNull TextView tvUserId,
            @NonNull TextView tvUserPhone) {
        this.rootView = rootView;
        this.hbUserName = hbUserName;
        this.ivUser = ivUser;
        this.tvCancel = tvCancel;
        this.tvDataSecurityTips = tvDataSecurityTips;
        this.tvName = tvName;
        this.tvOk = tvOk;
        this.tvUserId = tvUserId;
        this.tvUserPhone = tvUserPhone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyUserPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyUserPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind casts, while
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.apply_user_popup, parent, false);
        // When attaching, parent must be non-null. The root is added after inflation and before
        // binding, so a binding failure leaves it already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplyUserPopupBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.hb_user_name;
            HarmonyOSBoldView hbUserName = ViewBindings.findChildViewById(rootView, id);
            if (hbUserName == null) {
                break missingId;
            }

            id = R.id.iv_user;
            // The returned view is cast to RoundedImageView at this assignment. If the layout
            // declares iv_user as another view class, this throws ClassCastException instead of
            // reporting a missing id.
            RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            // The search is confined to this rootView, so a tv_cancel id in another layout's tree
            // is never matched here.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_data_security_tips;
            TextView tvDataSecurityTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDataSecurityTips == null) {
                break missingId;
            }

            id = R.id.tv_name;
            HarmonyOSBoldView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tv_user_phone;
            TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPhone == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ApplyUserPopupBinding((RelativeLayout) rootView, hbUserName, ivUser,
                    tvCancel, tvDataSecurityTips, tvName, tvOk, tvUserId, tvUserPhone);
        }
        // If the first seven views exist but tv_user_phone does not, id is R.id.tv_user_phone
        // here, and the thrown message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
