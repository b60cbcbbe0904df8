/*
 * Binds the activity_message layout to typed fields. inflate builds the view tree, bind resolves
 * nine children by id plus the root itself, and the private constructor keeps them in final
 * fields. The layout's radio group with left and right buttons, its RelativeLayout sections and
 * its two RecyclerViews are each exposed separately, so the owner can wire their behaviour.
 * getRoot and rlRoot return the same RelativeLayout object. A required child that cannot be found
 * makes bind throw, so a built binding never holds a null view.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout llLeftRightLayout;
    @NonNull
    public final RadioButton rbLeft;
    @NonNull
    public final RadioGroup rbRadioGroup;
    @NonNull
    public final RadioButton rbRight;
    /**
     * This is not a child lookup. bind fills it with rootView itself, so it is always the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlService;
    @NonNull
    public final RelativeLayout rlSystem;
    @NonNull
    public final RecyclerView rvService;
    @NonNull
    public final RecyclerView rvSystem;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The parameter order must match the call in bind. rlService and rlSystem share a type, and so
     * do rvService and rvSystem, so swapping two arguments would still compile but bind the wrong
     * views.
     */
    private ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llLeftRightLayout,
                                   @NonNull RadioButton rbLeft, @NonNull RadioGroup rbRadioGroup,
                                   @NonNull RadioButton rbRight, @NonNull RelativeLayout rlRoot,
                                   @NonNull RelativeLayout rlService, @NonNull RelativeLayout rlSystem,
                                   @NonNull RecyclerView rvService, @NonNull RecyclerView rvSystem,
                                   @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.llLeftRightLayout = llLeftRightLayout;
        this.rbLeft = rbLeft;
        this.rbRadioGroup = rbRadioGroup;
        this.rbRight = rbRight;
        this.rlRoot = rlRoot;
        this.rlService = rlService;
        this.rlSystem = rlSystem;
        this.rvService = rvService;
        this.rvSystem = rvSystem;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's XML layout size is not turned into layout params
        // until the view is attached somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater gets parent only to build matching layout params. It never attaches the
        // view itself, and addView below runs only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before every lookup, so a break exits with id naming the view that
        // failed. Lookups run top to bottom, so the earliest missing view in this order is the one
        // reported.
        missingId: {
            id = R.id.ll_leftRightLayout;
            RelativeLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLeftRightLayout == null) {
                break missingId;
            }

            id = R.id.rb_left;
            RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
            if (rbLeft == null) {
                break missingId;
            }

            id = R.id.rb_radioGroup;
            RadioGroup rbRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (rbRadioGroup == null) {
                break missingId;
            }

            id = R.id.rb_right;
            RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
            if (rbRight == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so this step never breaks out of the block.
            // If the layout's top element is not a RelativeLayout, the cast throws
            // ClassCastException instead of producing the missing-view message.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.rl_service;
            RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
            if (rlService == null) {
                break missingId;
            }

            id = R.id.rl_system;
            RelativeLayout rlSystem = ViewBindings.findChildViewById(rootView, id);
            if (rlSystem == null) {
                break missingId;
            }

            id = R.id.rv_service;
            RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
            if (rvService == null) {
                break missingId;
            }

            id = R.id.rv_system;
            RecyclerView rvSystem = ViewBindings.findChildViewById(rootView, id);
            if (rvSystem == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityMessageBinding((RelativeLayout) rootView, llLeftRightLayout, rbLeft, rbRadioGroup,
                    rbRight, rlRoot, rlService, rlSystem, rvService, rvSystem, titleBar);
        }
        // Example: with rb_right absent, the three earlier lookups succeed and id is
        // R.id.rb_right. The thrown NullPointerException then names its resource, such as
        // <package>:id/rb_right, and the later views such as rl_service are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
