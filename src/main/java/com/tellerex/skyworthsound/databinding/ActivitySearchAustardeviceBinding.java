/*
 * Binds the eleven views of the activity_search_austardevice layout to typed fields in one pass.
 * inflate builds the tree and always passes its root to bind. bind looks up each ID in a fixed
 * order and constructs the object only when every one is present. The fields cover a loading
 * indicator, a spread view, a device RecyclerView with its container, status and action texts, and
 * a title bar; a missing view ends in an exception naming its ID.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zennelia.base.widget.loading.AVLoadingIndicatorView;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;
import com.tellerex.skyworthsound.widget.SpreadView;

public final class ActivitySearchAustardeviceBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * All view fields are public and final, set once by the private constructor, so callers can
     * read them directly but never replace them.
     */
    public final AVLoadingIndicatorView avLoading;

    public final LinearLayout ll1;

    public final LinearLayout llDeviceListLayout;

    public final RelativeLayout rlAnimationLayout;

    public final RecyclerView rvDeviceList;

    public final SpreadView spreadView;

    public final TitleBar titleBar;

    public final HarmonyOSMediumView tvConnect;

    public final HarmonyOSBoldView tvPairStatus;

    public final HarmonyOSMediumView tvReSearch;

    public final TextView tvRetry;

    private ActivitySearchAustardeviceBinding(RelativeLayout rootView,
            AVLoadingIndicatorView avLoading, LinearLayout ll1, LinearLayout llDeviceListLayout,
            RelativeLayout rlAnimationLayout, RecyclerView rvDeviceList, SpreadView spreadView,
            TitleBar titleBar, HarmonyOSMediumView tvConnect, HarmonyOSBoldView tvPairStatus,
            HarmonyOSMediumView tvReSearch, TextView tvRetry) {
        this.rootView = rootView;
        this.avLoading = avLoading;
        this.ll1 = ll1;
        this.llDeviceListLayout = llDeviceListLayout;
        this.rlAnimationLayout = rlAnimationLayout;
        this.rvDeviceList = rvDeviceList;
        this.spreadView = spreadView;
        this.titleBar = titleBar;
        this.tvConnect = tvConnect;
        this.tvPairStatus = tvPairStatus;
        this.tvReSearch = tvReSearch;
        this.tvRetry = tvRetry;
    }

    @Override
    public RelativeLayout getRoot() {
      return rootView;
    }

    public static ActivitySearchAustardeviceBinding inflate(LayoutInflater inflater) {
      // Passing null as parent means nothing is attached, and the false flag keeps parent.addView
      // from being called on that null parent.
      return inflate(inflater, null, false);
    }

    public static ActivitySearchAustardeviceBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so inflate returns the layout root rather than parent. With
      // true it would return parent, and bind would then search the wrong tree.
      View root = inflater.inflate(R.layout.activity_search_austardevice, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static ActivitySearchAustardeviceBinding bind(View rootView) {
      // The first missing view breaks out of the block and its ID is reported.
      int id;
      // A break leaves the block as soon as one lookup returns null, and id then holds that
      // lookup's ID. For example, if the first five views are found, id is R.id.spreadView.
      missingId: {
        id = R.id.av_loading;
        AVLoadingIndicatorView avLoading = ViewBindings.findChildViewById(rootView, id);
        if (avLoading == null) {
          break missingId;
        }

        id = R.id.ll_1;
        LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
        if (ll1 == null) {
          break missingId;
        }

        id = R.id.ll_deviceListLayout;
        LinearLayout llDeviceListLayout = ViewBindings.findChildViewById(rootView, id);
        if (llDeviceListLayout == null) {
          break missingId;
        }

        id = R.id.rl_animationLayout;
        RelativeLayout rlAnimationLayout = ViewBindings.findChildViewById(rootView, id);
        if (rlAnimationLayout == null) {
          break missingId;
        }

        id = R.id.rv_deviceList;
        RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
        if (rvDeviceList == null) {
          break missingId;
        }

        id = R.id.spreadView;
        SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
        if (spreadView == null) {
          break missingId;
        }

        // This layout uses the ID titleBar, unlike title_bar in the scene and video layouts, so
        // the same field name maps to different resource IDs.
        id = R.id.titleBar;
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
          break missingId;
        }

        id = R.id.tv_connect;
        HarmonyOSMediumView tvConnect = ViewBindings.findChildViewById(rootView, id);
        if (tvConnect == null) {
          break missingId;
        }

        id = R.id.tv_pairStatus;
        HarmonyOSBoldView tvPairStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvPairStatus == null) {
          break missingId;
        }

        id = R.id.tv_reSearch;
        HarmonyOSMediumView tvReSearch = ViewBindings.findChildViewById(rootView, id);
        if (tvReSearch == null) {
          break missingId;
        }

        id = R.id.tv_retry;
        TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
        if (tvRetry == null) {
          break missingId;
        }

        // The cast to RelativeLayout matches the return type of getRoot. A layout with another
        // root type fails here with ClassCastException.
        return new ActivitySearchAustardeviceBinding((RelativeLayout) rootView, avLoading, ll1,
            llDeviceListLayout, rlAnimationLayout, rvDeviceList, spreadView, titleBar, tvConnect,
            tvPairStatus, tvReSearch, tvRetry);
      }
      // This line is reached only through a break, so id is always an ID that was actually looked
      // up and not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
