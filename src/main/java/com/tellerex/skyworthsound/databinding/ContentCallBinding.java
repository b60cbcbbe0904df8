/*
 * Binds the views of the content_call layout into one object whose final fields hold every
 * required child, so callers reach them without repeated lookups. The inflate methods create the
 * layout from a LayoutInflater and hand its root to bind. bind walks a fixed list of IDs, stops at
 * the first one with no matching child, and otherwise passes all found views plus the root to the
 * private constructor. Either a complete binding comes back or a NullPointerException naming the
 * missing ID is thrown, so no field is ever left null. The object holds view references only and
 * keeps no other state.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellerex.skyworthsound.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is set once there and never reassigned.
 */
public final class ContentCallBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and the public field
     * root refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBig;

    @NonNull
    public final ConstraintLayout clRighttop;

    @NonNull
    public final FrameLayout flControlPanel;

    @NonNull
    public final FrameLayout flMediaStats;

    @NonNull
    public final ImageView imgChatClose;

    @NonNull
    public final EditText inputBox;

    @NonNull
    public final FrameLayout largeSizeView;

    @NonNull
    public final RelativeLayout rlChat;

    @NonNull
    public final RelativeLayout rlChat2;

    @NonNull
    public final RelativeLayout rlSend;

    /**
     * Not looked up by ID: bind fills it by casting rootView, so it is identical to what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvMsg;

    @NonNull
    public final RecyclerView rvPlan;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final FrameLayout smallSizeViewLeftbottom;

    @NonNull
    public final FrameLayout smallSizeViewLefttop;

    @NonNull
    public final FrameLayout smallSizeViewRightbottom;

    @NonNull
    public final FrameLayout smallSizeViewRighttop;

    @NonNull
    public final TextView tvChatTip;

    @NonNull
    public final TextView tvLargeViewUser;

    @NonNull
    public final TextView tvSmallViewLeftbottomUser;

    @NonNull
    public final TextView tvSmallViewLefttopUser;

    @NonNull
    public final TextView tvSmallViewRightbottomUser;

    @NonNull
    public final TextView tvSmallViewRighttopUser;

    /**
     * Stores the views bind has already checked; it does no lookup or null check of its own, so it
     * relies on bind to pass non-null views in exactly this parameter order.
     */
    private ContentCallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBig,
            @NonNull ConstraintLayout clRighttop, @NonNull FrameLayout flControlPanel,
            @NonNull FrameLayout flMediaStats, @NonNull ImageView imgChatClose,
            @NonNull EditText inputBox, @NonNull FrameLayout largeSizeView,
            @NonNull RelativeLayout rlChat, @NonNull RelativeLayout rlChat2, @NonNull RelativeLayout rlSend,
            @NonNull ConstraintLayout root, @NonNull RecyclerView rvMsg, @NonNull RecyclerView rvPlan,
            @NonNull TextView sendButton, @NonNull FrameLayout smallSizeViewLeftbottom,
            @NonNull FrameLayout smallSizeViewLefttop, @NonNull FrameLayout smallSizeViewRightbottom,
            @NonNull FrameLayout smallSizeViewRighttop, @NonNull TextView tvChatTip,
            @NonNull TextView tvLargeViewUser, @NonNull TextView tvSmallViewLeftbottomUser,
            @NonNull TextView tvSmallViewLefttopUser, @NonNull TextView tvSmallViewRightbottomUser,
            @NonNull TextView tvSmallViewRighttopUser) {
        this.rootView = rootView;
        this.clBig = clBig;
        this.clRighttop = clRighttop;
        this.flControlPanel = flControlPanel;
        this.flMediaStats = flMediaStats;
        this.imgChatClose = imgChatClose;
        this.inputBox = inputBox;
        this.largeSizeView = largeSizeView;
        this.rlChat = rlChat;
        this.rlChat2 = rlChat2;
        this.rlSend = rlSend;
        this.root = root;
        this.rvMsg = rvMsg;
        this.rvPlan = rvPlan;
        this.sendButton = sendButton;
        this.smallSizeViewLeftbottom = smallSizeViewLeftbottom;
        this.smallSizeViewLefttop = smallSizeViewLefttop;
        this.smallSizeViewRightbottom = smallSizeViewRightbottom;
        this.smallSizeViewRighttop = smallSizeViewRighttop;
        this.tvChatTip = tvChatTip;
        this.tvLargeViewUser = tvLargeViewUser;
        this.tvSmallViewLeftbottomUser = tvSmallViewLeftbottomUser;
        this.tvSmallViewLefttopUser = tvSmallViewLefttopUser;
        this.tvSmallViewRightbottomUser = tvSmallViewRightbottomUser;
        this.tvSmallViewRighttopUser = tvSmallViewRighttopUser;
    }

    /**
     * Returns the root stored at construction, the view a host places into a window or container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent: the layout gets no layout params from a container
     * and is attached nowhere, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ContentCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so that the inflater returns the layout's own
        // root rather than the parent; parent still supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.content_call, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; for example inflate(inflater, null, true) ends in a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child still throws even though the view
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree carries the IDs below, not only one built by inflate;
     * rootView itself must be a ConstraintLayout or the casts throw ClassCastException.
     */
    @NonNull
    public static ContentCallBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // The labeled block acts as a single failure exit: each lookup that returns null breaks
        // out to the code after the block, and only a run that finds every ID reaches the return
        // inside it.
        missingId: {
            id = R.id.cl_big;
            // findChildViewById searches the views below rootView and returns null when no
            // descendant has the ID; if a view with this ID has another type, the assignment
            // throws ClassCastException instead.
            ConstraintLayout clBig = ViewBindings.findChildViewById(rootView, id);
            if (clBig == null) {
                break missingId;
            }

            id = R.id.cl_righttop;
            ConstraintLayout clRighttop = ViewBindings.findChildViewById(rootView, id);
            if (clRighttop == null) {
                break missingId;
            }

            id = R.id.fl_control_panel;
            FrameLayout flControlPanel = ViewBindings.findChildViewById(rootView, id);
            if (flControlPanel == null) {
                break missingId;
            }

            id = R.id.fl_media_stats;
            FrameLayout flMediaStats = ViewBindings.findChildViewById(rootView, id);
            if (flMediaStats == null) {
                break missingId;
            }

            id = R.id.img_chat_close;
            ImageView imgChatClose = ViewBindings.findChildViewById(rootView, id);
            if (imgChatClose == null) {
                break missingId;
            }

            id = R.id.input_box;
            EditText inputBox = ViewBindings.findChildViewById(rootView, id);
            if (inputBox == null) {
                break missingId;
            }

            id = R.id.large_size_view;
            FrameLayout largeSizeView = ViewBindings.findChildViewById(rootView, id);
            if (largeSizeView == null) {
                break missingId;
            }

            id = R.id.rl_chat;
            RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
            if (rlChat == null) {
                break missingId;
            }

            id = R.id.rl_chat2;
            RelativeLayout rlChat2 = ViewBindings.findChildViewById(rootView, id);
            if (rlChat2 == null) {
                break missingId;
            }

            id = R.id.rl_send;
            RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
            if (rlSend == null) {
                break missingId;
            }

            // The root is taken by casting rather than by ID because findChildViewById looks only
            // below rootView; a root that is not a ConstraintLayout fails here, after the ten
            // earlier lookups have succeeded.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rv_msg;
            RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
            if (rvMsg == null) {
                break missingId;
            }

            id = R.id.rv_plan;
            RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
            if (rvPlan == null) {
                break missingId;
            }

            id = R.id.send_button;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.small_size_view_leftbottom;
            FrameLayout smallSizeViewLeftbottom = ViewBindings.findChildViewById(rootView, id);
            if (smallSizeViewLeftbottom == null) {
                break missingId;
            }

            id = R.id.small_size_view_lefttop;
            FrameLayout smallSizeViewLefttop = ViewBindings.findChildViewById(rootView, id);
            if (smallSizeViewLefttop == null) {
                break missingId;
            }

            id = R.id.small_size_view_rightbottom;
            FrameLayout smallSizeViewRightbottom = ViewBindings.findChildViewById(rootView, id);
            if (smallSizeViewRightbottom == null) {
                break missingId;
            }

            id = R.id.small_size_view_righttop;
            FrameLayout smallSizeViewRighttop = ViewBindings.findChildViewById(rootView, id);
            if (smallSizeViewRighttop == null) {
                break missingId;
            }

            id = R.id.tv_chat_tip;
            TextView tvChatTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChatTip == null) {
                break missingId;
            }

            id = R.id.tv_large_view_user;
            TextView tvLargeViewUser = ViewBindings.findChildViewById(rootView, id);
            if (tvLargeViewUser == null) {
                break missingId;
            }

            id = R.id.tv_small_view_leftbottom_user;
            TextView tvSmallViewLeftbottomUser = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallViewLeftbottomUser == null) {
                break missingId;
            }

            id = R.id.tv_small_view_lefttop_user;
            TextView tvSmallViewLefttopUser = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallViewLefttopUser == null) {
                break missingId;
            }

            id = R.id.tv_small_view_rightbottom_user;
            TextView tvSmallViewRightbottomUser = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallViewRightbottomUser == null) {
                break missingId;
            }

            id = R.id.tv_small_view_righttop_user;
            TextView tvSmallViewRighttopUser = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallViewRighttopUser == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups found a view; rootView is cast again for
            // the first argument, so the rootView and root fields end up holding the same object.
            return new ContentCallBinding((ConstraintLayout) rootView, clBig, clRighttop,
                    flControlPanel, flMediaStats, imgChatClose, inputBox, largeSizeView, rlChat,
                    rlChat2, rlSend, root, rvMsg, rvPlan, sendButton, smallSizeViewLeftbottom,
                    smallSizeViewLefttop, smallSizeViewRightbottom, smallSizeViewRighttop,
                    tvChatTip, tvLargeViewUser, tvSmallViewLeftbottomUser, tvSmallViewLefttopUser,
                    tvSmallViewRightbottomUser, tvSmallViewRighttopUser);
        }
        // Turns the numeric ID left by the failed lookup into its full resource name so the
        // message names the missing view; for example a missing send button gives a name ending in
        // id/send_button.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing child, so a layout lacking any of these IDs
        // fails here rather than yielding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
