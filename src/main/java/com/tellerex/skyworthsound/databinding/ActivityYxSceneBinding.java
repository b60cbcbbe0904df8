/*
 * Binds the activity_yx_scene layout to public final fields: a RelativeLayout root with three
 * numbered groups of mode views, three devicescene containers and a title bar. Both inflate
 * overloads inflate without attaching, attach by hand if asked, and funnel the root into bind.
 * bind resolves sixteen IDs in a fixed order and either builds the binding with all of them or
 * throws a NullPointerException naming the first absent ID.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityYxSceneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * imgMode, rlMode, tvMode and tvModeInfo each come in numbers 1 to 3; the code treats every
     * one as a separate required view with its own ID.
     */
    @NonNull
    public final ImageView imgMode1;

    @NonNull
    public final ImageView imgMode2;

    @NonNull
    public final ImageView imgMode3;

    @NonNull
    public final RelativeLayout rlDevicescene1;

    @NonNull
    public final RelativeLayout rlDevicescene2;

    @NonNull
    public final RelativeLayout rlDevicescene3;

    @NonNull
    public final RelativeLayout rlMode1;

    @NonNull
    public final RelativeLayout rlMode2;

    @NonNull
    public final RelativeLayout rlMode3;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The six text fields are typed as HarmonyOSBoldView, so the layout must declare that class at
     * these IDs or bind fails on the cast.
     */
    @NonNull
    public final HarmonyOSBoldView tvMode1;

    @NonNull
    public final HarmonyOSBoldView tvMode2;

    @NonNull
    public final HarmonyOSBoldView tvMode3;

    @NonNull
    public final HarmonyOSBoldView tvModeInfo1;

    @NonNull
    public final HarmonyOSBoldView tvModeInfo2;

    @NonNull
    public final HarmonyOSBoldView tvModeInfo3;

    /**
     * Private and reached only from bind, once every view is known to be non-null.
     */
    private ActivityYxSceneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMode1,
        @NonNull ImageView imgMode2, @NonNull ImageView imgMode3,
        @NonNull RelativeLayout rlDevicescene1, @NonNull RelativeLayout rlDevicescene2,
        @NonNull RelativeLayout rlDevicescene3, @NonNull RelativeLayout rlMode1,
        @NonNull RelativeLayout rlMode2, @NonNull RelativeLayout rlMode3, @NonNull TitleBar titleBar,
        @NonNull HarmonyOSBoldView tvMode1, @NonNull HarmonyOSBoldView tvMode2,
        @NonNull HarmonyOSBoldView tvMode3, @NonNull HarmonyOSBoldView tvModeInfo1,
        @NonNull HarmonyOSBoldView tvModeInfo2, @NonNull HarmonyOSBoldView tvModeInfo3) {
        this.rootView = rootView;
        this.imgMode1 = imgMode1;
        this.imgMode2 = imgMode2;
        this.imgMode3 = imgMode3;
        this.rlDevicescene1 = rlDevicescene1;
        this.rlDevicescene2 = rlDevicescene2;
        this.rlDevicescene3 = rlDevicescene3;
        this.rlMode1 = rlMode1;
        this.rlMode2 = rlMode2;
        this.rlMode3 = rlMode3;
        this.titleBar = titleBar;
        this.tvMode1 = tvMode1;
        this.tvMode2 = tvMode2;
        this.tvMode3 = tvMode3;
        this.tvModeInfo1 = tvModeInfo1;
        this.tvModeInfo2 = tvModeInfo2;
        this.tvModeInfo3 = tvModeInfo3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYxSceneBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the XML root's layout_ attributes are not applied to the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYxSceneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always deferred to the addView below, so bind receives the root itself
        // rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_yx_scene, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYxSceneBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the failing ID.
        missingId:
        {
            id = R.id.img_mode1;
            ImageView imgMode1 = ViewBindings.findChildViewById(rootView, id);
            if (imgMode1 == null) {
                break missingId;
            }

            id = R.id.img_mode2;
            ImageView imgMode2 = ViewBindings.findChildViewById(rootView, id);
            if (imgMode2 == null) {
                break missingId;
            }

            id = R.id.img_mode3;
            ImageView imgMode3 = ViewBindings.findChildViewById(rootView, id);
            if (imgMode3 == null) {
                break missingId;
            }

            // The rl_devicescene IDs are checked after the img_mode IDs and before rl_mode, so
            // with img_mode3 and rl_mode1 both absent the error names img_mode3.
            id = R.id.rl_devicescene1;
            RelativeLayout rlDevicescene1 = ViewBindings.findChildViewById(rootView, id);
            if (rlDevicescene1 == null) {
                break missingId;
            }

            id = R.id.rl_devicescene2;
            RelativeLayout rlDevicescene2 = ViewBindings.findChildViewById(rootView, id);
            if (rlDevicescene2 == null) {
                break missingId;
            }

            id = R.id.rl_devicescene3;
            RelativeLayout rlDevicescene3 = ViewBindings.findChildViewById(rootView, id);
            if (rlDevicescene3 == null) {
                break missingId;
            }

            id = R.id.rl_mode1;
            RelativeLayout rlMode1 = ViewBindings.findChildViewById(rootView, id);
            if (rlMode1 == null) {
                break missingId;
            }

            id = R.id.rl_mode2;
            RelativeLayout rlMode2 = ViewBindings.findChildViewById(rootView, id);
            if (rlMode2 == null) {
                break missingId;
            }

            id = R.id.rl_mode3;
            RelativeLayout rlMode3 = ViewBindings.findChildViewById(rootView, id);
            if (rlMode3 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_mode1;
            HarmonyOSBoldView tvMode1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMode1 == null) {
                break missingId;
            }

            id = R.id.tv_mode2;
            HarmonyOSBoldView tvMode2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMode2 == null) {
                break missingId;
            }

            id = R.id.tv_mode3;
            HarmonyOSBoldView tvMode3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMode3 == null) {
                break missingId;
            }

            // The info views come last, so a layout missing only tv_mode_info3 passes fifteen
            // lookups before failing.
            id = R.id.tv_mode_info1;
            HarmonyOSBoldView tvModeInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvModeInfo1 == null) {
                break missingId;
            }

            id = R.id.tv_mode_info2;
            HarmonyOSBoldView tvModeInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvModeInfo2 == null) {
                break missingId;
            }

            id = R.id.tv_mode_info3;
            HarmonyOSBoldView tvModeInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvModeInfo3 == null) {
                break missingId;
            }

            // All sixteen views were found. rootView must be a RelativeLayout for this cast, and
            // the arguments must follow the constructor order, since several share a type.
            return new ActivityYxSceneBinding((RelativeLayout) rootView, imgMode1, imgMode2, imgMode3,
                rlDevicescene1, rlDevicescene2, rlDevicescene3, rlMode1, rlMode2, rlMode3, titleBar,
                tvMode1, tvMode2, tvMode3, tvModeInfo1, tvModeInfo2, tvModeInfo3);
        }
        // The resource name lookup happens only on failure and yields the package:id/name form of
        // the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding escapes; the exception ends bind for any absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
