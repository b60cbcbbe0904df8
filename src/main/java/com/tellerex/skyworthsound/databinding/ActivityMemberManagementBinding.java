/*
 * Binds the activity_member_management layout to typed fields. inflate turns the layout into a
 * view tree, bind looks up each required child by id, and the private constructor stores the found
 * views once in final fields. Instances come only from inflate or bind, and getRoot then returns
 * the top RelativeLayout as the view to display. A missing child makes bind throw rather than
 * leave a field null, so every field of a built binding holds a view.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityMemberManagementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image1;
    @NonNull
    public final RelativeLayout rl11;
    @NonNull
    public final RecyclerView rlFamilyList;
    @NonNull
    public final RelativeLayout rlNoData;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so every instance comes from bind, which has already checked each argument. The
     * parameter order must match the call at the end of bind.
     */
    private ActivityMemberManagementBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image1,
                                            @NonNull RelativeLayout rl11, @NonNull RecyclerView rlFamilyList,
                                            @NonNull RelativeLayout rlNoData, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.image1 = image1;
        this.rl11 = rl11;
        this.rlFamilyList = rlFamilyList;
        this.rlNoData = rlNoData;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The view is added below only on request, and attachToParent
        // true with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_member_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMemberManagementBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup, so when a break leaves this block, id still holds
        // the view that was not found. Lookups run in field order, so only the first missing view
        // is reported.
        missingId: {
            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.rl_11;
            RelativeLayout rl11 = ViewBindings.findChildViewById(rootView, id);
            if (rl11 == null) {
                break missingId;
            }

            id = R.id.rl_familyList;
            RecyclerView rlFamilyList = ViewBindings.findChildViewById(rootView, id);
            if (rlFamilyList == null) {
                break missingId;
            }

            id = R.id.rl_no_data;
            RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
            if (rlNoData == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityMemberManagementBinding((RelativeLayout) rootView, image1, rl11, rlFamilyList,
                    rlNoData, titleBar);
        }
        // Example: if only title_bar is absent, the first four lookups pass, id equals
        // R.id.title_bar here, and the message ends with its full resource name, such as
        // <package>:id/title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
