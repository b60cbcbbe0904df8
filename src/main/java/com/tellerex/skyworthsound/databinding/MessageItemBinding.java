/*
 * Holds typed references to the eleven views of the message_item layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind checks each required child id in a fixed order and fails on the first one absent, and it
 * can also be called on a tree inflated elsewhere. Every field points into the single tree
 * returned by getRoot.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class MessageItemBinding implements ViewBinding {
    /**
     * Private and typed as RelativeLayout, so getRoot can return that narrower type instead of the
     * plain View the interface declares.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RoundedImageView ivOther;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RoundedImageView ivUser;

    @NonNull
    public final RelativeLayout llAnswer;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final RelativeLayout rlItemtype1;

    @NonNull
    public final RelativeLayout rlItemtype2;

    @NonNull
    public final RelativeLayout rlMyQuestion;

    @NonNull
    public final HarmonyOSBoldView tvMsg1;

    @NonNull
    public final HarmonyOSBoldView tvMsg2;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
            @NonNull RoundedImageView ivOther, @NonNull ImageView ivRight,
            @NonNull RoundedImageView ivUser, @NonNull RelativeLayout llAnswer,
            @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlItemtype1,
            @NonNull RelativeLayout rlItemtype2, @NonNull RelativeLayout rlMyQuestion,
            @NonNull HarmonyOSBoldView tvMsg1, @NonNull HarmonyOSBoldView tvMsg2) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivOther = ivOther;
        this.ivRight = ivRight;
        this.ivUser = ivUser;
        this.llAnswer = llAnswer;
        this.rlBg = rlBg;
        this.rlItemtype1 = rlItemtype1;
        this.rlItemtype2 = rlItemtype2;
        this.rlMyQuestion = rlMyQuestion;
        this.tvMsg1 = tvMsg1;
        this.tvMsg2 = tvMsg2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so nothing is attached and the root gets no parent LayoutParams; the
     * caller adds getRoot() to a container itself.
     */
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the call returns the layout root rather than parent,
        // which bind needs; passing parent still lets the root's layout attributes be resolved.
        View root = inflater.inflate(R.layout.message_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and reaching the
        // throw with id still set to the id that failed.
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_other;
            RoundedImageView ivOther = ViewBindings.findChildViewById(rootView, id);
            if (ivOther == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_user;
            RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.ll_answer;
            RelativeLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
            if (llAnswer == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.rl_itemtype1;
            RelativeLayout rlItemtype1 = ViewBindings.findChildViewById(rootView, id);
            if (rlItemtype1 == null) {
                break missingId;
            }

            id = R.id.rl_itemtype2;
            RelativeLayout rlItemtype2 = ViewBindings.findChildViewById(rootView, id);
            if (rlItemtype2 == null) {
                break missingId;
            }

            id = R.id.rl_my_question;
            RelativeLayout rlMyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (rlMyQuestion == null) {
                break missingId;
            }

            id = R.id.tv_msg1;
            HarmonyOSBoldView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg1 == null) {
                break missingId;
            }

            id = R.id.tv_msg2;
            HarmonyOSBoldView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg2 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException
            // unless rootView is the RelativeLayout root of this layout.
            return new MessageItemBinding((RelativeLayout) rootView, ivLeft, ivOther, ivRight,
                    ivUser, llAnswer, rlBg, rlItemtype1, rlItemtype2, rlMyQuestion, tvMsg1,
                    tvMsg2);
        }
        // For example, if iv_left and iv_other are found but iv_right is not, id still equals
        // R.id.iv_right, and getResourceName turns it into the readable entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning a partial binding means every public field can be
        // used without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
