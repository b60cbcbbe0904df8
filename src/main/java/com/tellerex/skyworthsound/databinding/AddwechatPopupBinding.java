/*
 * Holds typed references to the views of the addwechat_popup layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance either from inflate, which builds the
 * layout and then calls bind, or from bind directly on a view tree that was already inflated. bind
 * resolves every required child id in a fixed order. It either constructs the holder with all
 * fourteen views or throws naming the first id it could not find. Instances cannot change once
 * built, because every field is final and set only by the private constructor.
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

import com.tellerex.skyworthsound.R;

/**
 * Implements ViewBinding so that generic code can accept any binding and call getRoot on it.
 */
public final class AddwechatPopupBinding implements ViewBinding {
    /**
     * The inflated layout's top view. It is private and reached through getRoot, whose return type
     * is narrowed to RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is non-null once an instance exists, because bind throws before the
     * constructor runs if any lookup fails.
     */
    @NonNull
    public final ImageView img11;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgP;

    @NonNull
    public final ImageView imgQrcode;

    @NonNull
    public final LinearLayout lll33;

    @NonNull
    public final RelativeLayout rlAddwx;

    @NonNull
    public final RelativeLayout rlCode;

    @NonNull
    public final RelativeLayout rlScan;

    @NonNull
    public final TextView tv12;

    @NonNull
    public final TextView tv222;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAddwx;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvScan;

    /**
     * Private so that only bind creates instances, which means every argument has already passed a
     * null check.
     */
    private AddwechatPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img11,
            @NonNull ImageView imgClose, @NonNull ImageView imgP, @NonNull ImageView imgQrcode,
            @NonNull LinearLayout lll33, @NonNull RelativeLayout rlAddwx, @NonNull RelativeLayout rlCode,
            @NonNull RelativeLayout rlScan, @NonNull TextView tv12, @NonNull TextView tv222,
            @NonNull TextView tvAdd, @NonNull TextView tvAddwx, @NonNull TextView tvMsg,
            @NonNull TextView tvScan) {
        this.rootView = rootView;
        this.img11 = img11;
        this.imgClose = imgClose;
        this.imgP = imgP;
        this.imgQrcode = imgQrcode;
        this.lll33 = lll33;
        this.rlAddwx = rlAddwx;
        this.rlCode = rlCode;
        this.rlScan = rlScan;
        this.tv12 = tv12;
        this.tv222 = tv222;
        this.tvAdd = tvAdd;
        this.tvAddwx = tvAddwx;
        this.tvMsg = tvMsg;
        this.tvScan = tvScan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddwechatPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent-derived LayoutParams and stays
        // unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddwechatPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, and bind needs that root in order to cast it. Parent is still passed so
        // that its layout parameters are applied to the root.
        View root = inflater.inflate(R.layout.addwechat_popup, parent, false);
        // When attachToParent is true, parent must be non-null, because it is dereferenced on the
        // next line.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing, the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a RelativeLayout holding these ids, not only one built
     * by inflate. A root of another type makes the cast at construction throw ClassCastException.
     */
    @NonNull
    public static AddwechatPopupBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the failing id, so one shared throw serves all fourteen checks.
        missingId: {
            // id is assigned before each lookup, not after, so that it names the current view if
            // that lookup breaks out.
            id = R.id.img_11;
            ImageView img11 = ViewBindings.findChildViewById(rootView, id);
            if (img11 == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_p;
            ImageView imgP = ViewBindings.findChildViewById(rootView, id);
            if (imgP == null) {
                break missingId;
            }

            id = R.id.img_qrcode;
            ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
            if (imgQrcode == null) {
                break missingId;
            }

            id = R.id.lll33;
            LinearLayout lll33 = ViewBindings.findChildViewById(rootView, id);
            if (lll33 == null) {
                break missingId;
            }

            id = R.id.rl_addwx;
            RelativeLayout rlAddwx = ViewBindings.findChildViewById(rootView, id);
            if (rlAddwx == null) {
                break missingId;
            }

            id = R.id.rl_code;
            RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
            if (rlCode == null) {
                break missingId;
            }

            id = R.id.rl_scan;
            RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
            if (rlScan == null) {
                break missingId;
            }

            id = R.id.tv_12;
            TextView tv12 = ViewBindings.findChildViewById(rootView, id);
            if (tv12 == null) {
                break missingId;
            }

            id = R.id.tv_222;
            TextView tv222 = ViewBindings.findChildViewById(rootView, id);
            if (tv222 == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_addwx;
            TextView tvAddwx = ViewBindings.findChildViewById(rootView, id);
            if (tvAddwx == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The root is not one of the
            // looked-up ids; it is cast directly.
            return new AddwechatPopupBinding((RelativeLayout) rootView, img11, imgClose, imgP,
                    imgQrcode, lll33, rlAddwx, rlCode, rlScan, tv12, tv222, tvAdd, tvAddwx, tvMsg,
                    tvScan);
        }
        // For example, if img_11, img_close and img_p are found but img_qrcode is absent, the
        // break leaves id at R.id.img_qrcode, and getResourceName turns it into a readable name
        // ending in id/img_qrcode.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
