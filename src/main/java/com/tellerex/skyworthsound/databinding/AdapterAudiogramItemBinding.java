/*
 * Binds the adapter_audiogram_item layout to eleven typed child views under a RelativeLayout root.
 * inflate reads the layout without attaching, adds it to the parent on request, and passes the
 * root to bind. bind looks each ID up in order and constructs the binding only when all are
 * present. A missing ID ends bind with a NullPointerException naming it, so a binding never
 * carries a null field.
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
import com.tellerex.skyworthsound.widget.HarmonyOSMediumBaseView;

public final class AdapterAudiogramItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * hmbName is typed as HarmonyOSMediumBaseView, so the view under hmb_name must be of that
     * class.
     */
    @NonNull
    public final HarmonyOSMediumBaseView hmbName;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final LinearLayout llG;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rlGo;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvLeftResult;

    @NonNull
    public final TextView tvRightResult;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this constructor, after all eleven lookups succeeded.
     */
    private AdapterAudiogramItemBinding(@NonNull RelativeLayout rootView,
        @NonNull HarmonyOSMediumBaseView hmbName, @NonNull ImageView ivEdit,
        @NonNull LinearLayout llG, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
        @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlGo, @NonNull TextView tvDetails,
        @NonNull TextView tvLeftResult, @NonNull TextView tvRightResult, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.hmbName = hmbName;
        this.ivEdit = ivEdit;
        this.llG = llG;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.rl1 = rl1;
        this.rlGo = rlGo;
        this.tvDetails = tvDetails;
        this.tvLeftResult = tvLeftResult;
        this.tvRightResult = tvRightResult;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAudiogramItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAudiogramItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params here; the root is added below when
        // attachToParent is true, and is otherwise left for the caller to add.
        View root = inflater.inflate(R.layout.adapter_audiogram_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAudiogramItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // With id tracking the lookup in progress, a layout missing only tv_time would pass ten
        // checks, fail on the eleventh, and the message would name tv_time.
        missingId:
        {
            id = R.id.hmb_name;
            HarmonyOSMediumBaseView hmbName = ViewBindings.findChildViewById(rootView, id);
            if (hmbName == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ll_g;
            LinearLayout llG = ViewBindings.findChildViewById(rootView, id);
            if (llG == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl_go;
            RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
            if (rlGo == null) {
                break missingId;
            }

            id = R.id.tv_details;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            // These IDs mix camel case with underscores (tv_leftResult, tv_rightResult), so they
            // must match R.id exactly as written.
            id = R.id.tv_leftResult;
            TextView tvLeftResult = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftResult == null) {
                break missingId;
            }

            id = R.id.tv_rightResult;
            TextView tvRightResult = ViewBindings.findChildViewById(rootView, id);
            if (tvRightResult == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. The three LinearLayouts and four
            // TextViews must be passed in constructor order, since swapping them would still
            // compile.
            return new AdapterAudiogramItemBinding((RelativeLayout) rootView, hmbName, ivEdit, llG,
                llLeft, llRight, rl1, rlGo, tvDetails, tvLeftResult, tvRightResult, tvTime);
        }
        // getResourceName is called only on this failure path and gives the package:id/name form
        // of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces any partial result, so callers see either a full binding or this
        // error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
