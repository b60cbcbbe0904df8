/*
 * Draws a two-ear volume control: one vertical VolumeSeekBar per ear with step buttons, a value
 * label, eight level marks, a loading spinner, and a toggle that locks both ears to one level.
 * User input flows from the bars and buttons through setVolumeCallBack to the registered
 * LeftRightSeekBarCallBack. Device state flows the other way through EventBus events, which set
 * the bars' progress and then call refreshView and onRefreshStatus. onRefreshStatus is the shared
 * redraw step: on every call it reads connection flags from YxDeviceCache, YxManagement and
 * HXManagement and repaints labels, colors, marks and re-connect links for both ears. Events
 * arrive only between onAttachedToWindow and onDetachedFromWindow, and the shared isSyncAll flag
 * decides whether a change on one bar is copied to the other.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.event.ConnectStatusEvent;
import com.tellerex.skyworthsound.event.HXLevelVolumeConfigEvent;
import com.tellerex.skyworthsound.event.LevelVolumeConfigEvent;
import com.tellerex.skyworthsound.hengxuan.HXManagement;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;
import com.tellerex.skyworthsound.yuanxiang.callback.CustomClickListener;
import com.tellerex.skyworthsound.yuanxiang.callback.LeftRightSeekBarCallBack;
import com.tellerex.skyworthsound.yuanxiang.callback.OnProgressChangedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LeftRightVolumeSeekBar extends LinearLayout {
    private View view;
    private View allBtn;
    private TextView allImgTv;
    private ImageView allImg;
    private VolumeSeekBar leftBar;
    private VolumeSeekBar rightBar;
    private TextView title01, title02;//左耳，右耳
    private TextView tv01, tv02;//左耳，右耳
    private TextView subBtn01, subBtn02;//左耳，右耳
    private TextView addBtn01, addBtn02;//左耳，右耳
    private ImageView aminImg01, aminImg02;//动画
    /**
     * When true, a move on either bar is copied to the other while both ears are open, and
     * refreshView shows the toggle as on. The toggle button flips it, the device's sync switch
     * sets it, and it is forced false for DAN001 devices.
     */
    private boolean isSyncAll;

    /**
     * Touch targets for the step buttons; the sub and add TextViews above are only recolored,
     * never clicked.
     */
    private View leftAddBtn, leftSubBtn;
    private View rightAddBtn, rightSubBtn;
    /**
     * The constructor's context, used for mark colors and the Bluetooth prompt, while the other
     * resource lookups go through getContext().
     */
    private Context mContext;


    /**
     * Eight level marks per ear, numbered from 1; the line-color methods paint a leading run of
     * them white according to progress.
     */
    private View leftLine1, leftLine2, leftLine3, leftLine4, leftLine5, leftLine6, leftLine7, leftLine8;
    private View rightLine1, rightLine2, rightLine3, rightLine4, rightLine5, rightLine6, rightLine7, rightLine8;

    /**
     * Receives level changes and re-connect requests; it may stay null, and every use checks for
     * that.
     */
    private LeftRightSeekBarCallBack callBack;

    public void setCallBack(LeftRightSeekBarCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Delegates with null attributes, so instances created in code share the single setup path in
     * initView.
     */
    public LeftRightVolumeSeekBar(Context context) {
        this(context, null);
    }

    public LeftRightVolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with a null root, so the layout's root params are dropped; addView near the end
        // supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_left_right_seekbar, null);
        allBtn = view.findViewById(R.id.view_left_right_seekbar_all_btn);
        allImgTv = view.findViewById(R.id.view_left_right_seekbar_all_tv);
        allImg = view.findViewById(R.id.view_left_right_seekbar_all_img);


        leftBar = view.findViewById(R.id.vertical_progressbar_left);
        rightBar = view.findViewById(R.id.vertical_progressbar_right);

        title01 = view.findViewById(R.id.view_left_right_seekbar_tv_title_01);
        title02 = view.findViewById(R.id.view_left_right_seekbar_tv_title_02);

        tv01 = view.findViewById(R.id.view_left_right_seekbar_tv_01);
        tv02 = view.findViewById(R.id.view_left_right_seekbar_tv_02);
        subBtn01 = view.findViewById(R.id.view_left_right_seekbar_left_sub_btn_img);
        subBtn02 = view.findViewById(R.id.view_left_right_seekbar_right_sub_btn_img);
        addBtn01 = view.findViewById(R.id.view_left_right_seekbar_left_add_btn_img);
        addBtn02 = view.findViewById(R.id.view_left_right_seekbar_right_add_btn_img);

        aminImg01 = view.findViewById(R.id.loading_img_01);
        aminImg02 = view.findViewById(R.id.loading_img_02);

        leftAddBtn = view.findViewById(R.id.view_left_right_seekbar_left_add_btn);
        leftSubBtn = view.findViewById(R.id.view_left_right_seekbar_left_sub_btn);

        rightAddBtn = view.findViewById(R.id.view_left_right_seekbar_right_add_btn);
        rightSubBtn = view.findViewById(R.id.view_left_right_seekbar_right_sub_btn);

        leftLine1 = view.findViewById(R.id.v_leftLine1); //左耳
        leftLine2 = view.findViewById(R.id.v_leftLine2);
        leftLine3 = view.findViewById(R.id.v_leftLine3);
        leftLine4 = view.findViewById(R.id.v_leftLine4);
        leftLine5 = view.findViewById(R.id.v_leftLine5);
        leftLine6 = view.findViewById(R.id.v_leftLine6);
        leftLine7 = view.findViewById(R.id.v_leftLine7);
        leftLine8 = view.findViewById(R.id.v_leftLine8);

        rightLine1 = view.findViewById(R.id.v_rightLine1); //右耳
        rightLine2 = view.findViewById(R.id.v_rightLine2);
        rightLine3 = view.findViewById(R.id.v_rightLine3);
        rightLine4 = view.findViewById(R.id.v_rightLine4);
        rightLine5 = view.findViewById(R.id.v_rightLine5);
        rightLine6 = view.findViewById(R.id.v_rightLine6);
        rightLine7 = view.findViewById(R.id.v_rightLine7);
        rightLine8 = view.findViewById(R.id.v_rightLine8);

        // Both bars start enabled; the event handlers later disable one or both according to
        // connection state.
        leftBar.setEnabled(true);
        rightBar.setEnabled(true);

        allBtn.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // Sync can be toggled only while a Yx device is connected and both ears are open;
                // otherwise the tap is only logged.
                if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isAllOpen()) {
                    isSyncAll = !isSyncAll;
                    // cancelSync receives the progress values read before refreshView runs, so
                    // when sync is turned on it sees the two levels before they are raised to the
                    // higher one.
                    YxManagement.getInstance().cancelSync(isSyncAll, leftBar.getProgress(), rightBar.getProgress());
                    // refreshView runs before setVolumeCallBack so the callback reports the
                    // equalized levels: with left 40 and right 80, turning sync on reports 80 for
                    // both.
                    refreshView();
                    setVolumeCallBack("syncAll");
                    Logger.i("setVolumeCallBack----左--11-> ", leftBar.getProgress());
                    Logger.i("setVolumeCallBack----右--11-> ", rightBar.getProgress());
                } else {
                    Logger.e("设备未连接---");
                }
            }
        });

        // Each move of the left bar updates its label. With sync on and both ears open, it also
        // copies the value to the right bar and its label, then reports with action "left".
        leftBar.setOnProgressChangedListener(new OnProgressChangedListener() {
            @Override
            public void onProgressChange(int value) {
                tv01.setText(value + "");
                if (isSyncAll && YxManagement.getInstance().isAllOpen()) {
                    rightBar.setProgress(value);
                    tv02.setText(value + "");

                }
                setVolumeCallBack("left");
            }
        });
        // Mirror of the left listener: under the same sync condition it copies the value to the
        // left bar, then reports with action "right".
        rightBar.setOnProgressChangedListener(new OnProgressChangedListener() {
            @Override
            public void onProgressChange(int value) {
                tv02.setText(value + "");

                if (isSyncAll && YxManagement.getInstance().isAllOpen()) {
                    leftBar.setProgress(value);
                    tv01.setText(value + "");
                }
                setVolumeCallBack("right");
            }
        });

        leftAddBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---", "1 " + HXManagement.INSTANCE.getConnectStatusDAB005_B_M());
                // For the DAB005-B-M model the left buttons do nothing when its connect status is
                // 1 or -2. Status 1 is the state in which onHXLevelVolumeConfigEvent disables the
                // left bar.
                if (YxDeviceCache.INSTANCE.getDeviceType().equals("DAB005-B-M")
                        && (HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == 1
                        || HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == -2)) {
                    return;
                }
                // A step is applied when a Yx device is connected with the left ear open, or when
                // the DAN001 connection is up; both paths run the same step and mark repaint.
                if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isLeftOpen()) {
                    leftBar.add();
                    // Marks are repainted at once from the bar's new progress; for example, a new
                    // progress of 60 lights four of the eight.
                    refreshLeftLineColor(leftBar.getProgress());

                } else if (HXManagement.INSTANCE.isDAN001ConnectSuccess()) {
                    leftBar.add();
                    refreshLeftLineColor(leftBar.getProgress());
                } else {
                    Logger.e("设备未连接---");
                }
            }
        });

        leftSubBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---", "2 " + HXManagement.INSTANCE.getConnectStatusDAB005_B_M());
                if (YxDeviceCache.INSTANCE.getDeviceType().equals("DAB005-B-M")
                        && (HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == 1
                        || HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == -2)) {
                    return;
                }
                // Progress 20 is the floor for stepping down: at 20 or below the tap is ignored
                // before any connection check runs.
                if (leftBar.getProgress() <= 20) return;
                if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isLeftOpen()) {
                    leftBar.sub();
                    refreshLeftLineColor(leftBar.getProgress());

                } else if (HXManagement.INSTANCE.isDAN001ConnectSuccess()) {
                    leftBar.sub();
                    refreshLeftLineColor(leftBar.getProgress());

                } else {
                    Logger.e("设备未连接---");
                }
            }
        });

        rightAddBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---", "3");
                // The right-side guard blocks status 0 instead of 1, because 0 is the state in
                // which onHXLevelVolumeConfigEvent disables the right bar; -2 blocks both sides.
                if (YxDeviceCache.INSTANCE.getDeviceType().equals("DAB005-B-M")
                        && (HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == 0
                        || HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == -2)) {
                    return;
                }
                if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isRightOpen()) {
                    rightBar.add();
                    refreshRightLineColor(rightBar.getProgress());

                } else if (HXManagement.INSTANCE.isDAN001ConnectSuccess()) {
                    rightBar.add();
                    refreshRightLineColor(rightBar.getProgress());

                } else {
                    Logger.e("设备未连接---");
                }
            }
        });

        rightSubBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---", "4");
                if (YxDeviceCache.INSTANCE.getDeviceType().equals("DAB005-B-M")
                        && (HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == 0
                        || HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == -2)) {
                    return;
                }
                // Same floor of 20 as the left step-down button.
                if (rightBar.getProgress() <= 20) return;
                if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isRightOpen()) {
                    rightBar.sub();
                    refreshRightLineColor(rightBar.getProgress());

                } else if (HXManagement.INSTANCE.isDAN001ConnectSuccess()) {
                    rightBar.sub();
                    refreshRightLineColor(rightBar.getProgress());

                } else {
                    Logger.e("设备未连接---");
                }
            }
        });

        // The view is attached only after every listener is wired, and then the initial state is
        // drawn.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        refreshView();

        onRefreshStatus();

        // The spinners start after onRefreshStatus has drawn the status, so they show even when
        // already connected. In that case the refresh each start method posts clears them about
        // three seconds later.
        startLeftSyncAnim();
        startRightSyncAnim();
    }

    private boolean isClickReConnect = false;

    /**
     * Repaints both ears in three passes: left ear, right ear, then a DAB005-B-M override that
     * runs last and so wins whenever that model's status is not 2. Each ear gets one of three
     * looks: Yx-connected with that ear open and not DAN001, DAN001-connected, or disconnected,
     * where the bar is zeroed and the value label becomes a tappable re-connect link. It runs
     * after every level change reported through setVolumeCallBack and after every device event.
     */
    private void onRefreshStatus() {
        //左耳
        if (HXManagement.INSTANCE.isDAN001()) {
            // For DAN001 the sync toggle is hidden and sync is cleared, so mirroring in the bar
            // listeners stays off for that device.
            allBtn.setVisibility(INVISIBLE);
            isSyncAll = false;
        } else {
            // The toggle shown here is hidden again by either ear's disconnected branch, so it
            // stays visible only when neither of those branches runs.
            allBtn.setVisibility(VISIBLE);
        }
        if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isLeftOpen() && !HXManagement.INSTANCE.isDAN001()) {
            // cancelAnimation clears the spinners of both ears, so a connected left ear also stops
            // the right spinner.
            cancelAnimation();
            allBtn.setVisibility(VISIBLE);
            title01.setText(getContext().getString(R.string.ears_left));
            subBtn01.setTextColor(getContext().getColor(R.color.white));
            // Text over the fill turns white once progress passes 40, and the add label once it
            // passes 80. At 60 the title and value are white and the add label is black; at 40 all
            // three are black.
            if (leftBar.getProgress() > 40) {
                title01.setTextColor(getContext().getColor(R.color.white));
                tv01.setTextColor(getContext().getColor(R.color.white));
            } else {
                title01.setTextColor(getContext().getColor(R.color.black));
                tv01.setTextColor(getContext().getColor(R.color.black));
            }
            if (leftBar.getProgress() > 80) {
                addBtn01.setTextColor(getContext().getColor(R.color.white));
            } else {
                addBtn01.setTextColor(getContext().getColor(R.color.black));
            }

            refreshLeftLineColor(leftBar.getProgress());

            // Clearing the listener removes any re-connect handler that an earlier disconnected
            // pass put on the value label.
            tv01.setOnClickListener(null);
        } else if (HXManagement.INSTANCE.isDAN001ConnectSuccess()) {
            cancelAnimation();
            title01.setText(getContext().getString(R.string.ears_left));
            subBtn01.setTextColor(getContext().getColor(R.color.white));
            if (leftBar.getProgress() > 40) {
                title01.setTextColor(getContext().getColor(R.color.white));
                tv01.setTextColor(getContext().getColor(R.color.white));
            } else {
                title01.setTextColor(getContext().getColor(R.color.black));
                tv01.setTextColor(getContext().getColor(R.color.black));
            }
            if (leftBar.getProgress() > 80) {
                addBtn01.setTextColor(getContext().getColor(R.color.white));
            } else {
                addBtn01.setTextColor(getContext().getColor(R.color.black));
            }
            refreshLeftLineColor(leftBar.getProgress());
            tv01.setOnClickListener(null);
        } else {
            // Disconnected look: the bar is zeroed, and the marks keep their last colors because
            // this branch does not repaint them.
            title01.setText(getContext().getString(R.string.disconnected));
            title01.setTextColor(getContext().getColor(R.color.black_50));
            subBtn01.setTextColor(getContext().getColor(R.color.color_B3B3B3));
            addBtn01.setTextColor(getContext().getColor(R.color.color_B3B3B3));
            leftBar.setProgress(0);


            tv01.setTextColor(getContext().getColor(R.color.color_007AFF));
            tv01.setText(getContext().getString(R.string.re_connect));
            // The re-connect tap first checks system Bluetooth. If it is off, a prompt offers to
            // turn it on and the tap ends there, so the user must tap again once Bluetooth is on.
            // Otherwise the left spinner starts and the callback is asked to auto-connect with
            // true.
            tv01.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick() {
                    //点击重连

                    if (!YxBLEUtils.INSTANCE.isOpenBLE(getContext())) {
                        // 如果系统蓝牙未打开 --> 应用内提示
                        TipOpenBtPopup.Companion.show(mContext, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean yes) {
                                if (yes) {
                                    YxBLEUtils.INSTANCE.openBLE(mContext);
                                }
                                // Returning null satisfies the Kotlin Function1<Boolean, Unit>
                                // type from Java.
                                return null;
                            }
                        });
                        return;
                    }
                    isClickReConnect = true;

                    // Only the left spinner starts here. It ends when a later onRefreshStatus
                    // reaches a connected branch, or when a connect-failure event arrives.
                    startLeftSyncAnim();
                    if (callBack != null) {
                        callBack.autoConnect(true);
                    }
                }
            });
            // Hiding the toggle here overrides the VISIBLE set at the top of this method.
            allBtn.setVisibility(INVISIBLE);
        }
        //右耳
        if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isRightOpen() && !HXManagement.INSTANCE.isDAN001()) {
            cancelAnimation();
            title02.setText(getContext().getString(R.string.ears_right));
            subBtn02.setTextColor(getContext().getColor(R.color.white));

            if (rightBar.getProgress() > 40) {
                title02.setTextColor(getContext().getColor(R.color.white));
                tv02.setTextColor(getContext().getColor(R.color.white));
            } else {
                title02.setTextColor(getContext().getColor(R.color.black));
                tv02.setTextColor(getContext().getColor(R.color.black));
            }
            if (rightBar.getProgress() > 80) {
                addBtn02.setTextColor(getContext().getColor(R.color.white));
            } else {
                addBtn02.setTextColor(getContext().getColor(R.color.black));
            }
            refreshRightLineColor(rightBar.getProgress());

            tv02.setOnClickListener(null);
        } else if (HXManagement.INSTANCE.isDAN001ConnectSuccess()) {
            cancelAnimation();
            title02.setText(getContext().getString(R.string.ears_right));
            subBtn02.setTextColor(getContext().getColor(R.color.white));
            if (rightBar.getProgress() > 40) {
                title02.setTextColor(getContext().getColor(R.color.white));
                tv02.setTextColor(getContext().getColor(R.color.white));
            } else {
                title02.setTextColor(getContext().getColor(R.color.black));
                tv02.setTextColor(getContext().getColor(R.color.black));
            }
            if (rightBar.getProgress() > 80) {
                addBtn02.setTextColor(getContext().getColor(R.color.white));
            } else {
                addBtn02.setTextColor(getContext().getColor(R.color.black));
            }
            refreshRightLineColor(rightBar.getProgress());
            tv02.setOnClickListener(null);
        } else {//断开蓝牙未连接
            title02.setText(getContext().getString(R.string.disconnected));
            title02.setTextColor(getContext().getColor(R.color.black_50));
            subBtn02.setTextColor(getContext().getColor(R.color.color_B3B3B3));
            addBtn02.setTextColor(getContext().getColor(R.color.color_B3B3B3));
            rightBar.setProgress(0);

            tv02.setTextColor(getContext().getColor(R.color.color_007AFF));
            tv02.setText(getContext().getString(R.string.re_connect));
            tv02.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick() {
                    //点击重连
                    if (!YxBLEUtils.INSTANCE.isOpenBLE(getContext())) {
                        // 如果系统蓝牙未打开 --> 应用内提示
                        TipOpenBtPopup.Companion.show(mContext, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean yes) {
                                if (yes) {
                                    YxBLEUtils.INSTANCE.openBLE(mContext);
                                }
                                return null;
                            }
                        });
                        return;
                    }
                    isClickReConnect = true;
                    startRightSyncAnim();
                    if (callBack != null) {
                        callBack.autoConnect(false);
                    }
                }
            });
            allBtn.setVisibility(INVISIBLE);
        }

        // Override for DAB005-B-M whenever its status is not 2. Status 0 paints the left ear live
        // and the right ear disconnected, status 1 does the reverse, and any other value keeps
        // what the earlier passes drew. For the disconnected side it sets only text, colors and
        // the zeroed bar, not a click listener, and it never touches the toggle.
        if (YxDeviceCache.INSTANCE.getDeviceType().equals("DAB005-B-M")
                && HXManagement.INSTANCE.getConnectStatusDAB005_B_M() != 2) {
            if (HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == 0) {
                title01.setText(getContext().getString(R.string.ears_left));
                subBtn01.setTextColor(getContext().getColor(R.color.white));
                if (leftBar.getProgress() > 40) {
                    title01.setTextColor(getContext().getColor(R.color.white));
                    tv01.setTextColor(getContext().getColor(R.color.white));
                } else {
                    title01.setTextColor(getContext().getColor(R.color.black));
                    tv01.setTextColor(getContext().getColor(R.color.black));
                }
                if (leftBar.getProgress() > 80) {
                    addBtn01.setTextColor(getContext().getColor(R.color.white));
                } else {
                    addBtn01.setTextColor(getContext().getColor(R.color.black));
                }

                refreshLeftLineColor(leftBar.getProgress());

                tv01.setOnClickListener(null);

                title02.setText(getContext().getString(R.string.disconnected));
                title02.setTextColor(getContext().getColor(R.color.black_50));
                subBtn02.setTextColor(getContext().getColor(R.color.color_B3B3B3));
                addBtn02.setTextColor(getContext().getColor(R.color.color_B3B3B3));
                rightBar.setProgress(0);

                tv02.setTextColor(getContext().getColor(R.color.color_007AFF));
                tv02.setText(getContext().getString(R.string.re_connect));
            } else if (HXManagement.INSTANCE.getConnectStatusDAB005_B_M() == 1) {

                title02.setText(getContext().getString(R.string.ears_right));
                subBtn02.setTextColor(getContext().getColor(R.color.white));

                if (rightBar.getProgress() > 40) {
                    title02.setTextColor(getContext().getColor(R.color.white));
                    tv02.setTextColor(getContext().getColor(R.color.white));
                } else {
                    title02.setTextColor(getContext().getColor(R.color.black));
                    tv02.setTextColor(getContext().getColor(R.color.black));
                }
                if (rightBar.getProgress() > 80) {
                    addBtn02.setTextColor(getContext().getColor(R.color.white));
                } else {
                    addBtn02.setTextColor(getContext().getColor(R.color.black));
                }

                refreshRightLineColor(rightBar.getProgress());

                tv02.setOnClickListener(null);

                title01.setText(getContext().getString(R.string.disconnected));
                title01.setTextColor(getContext().getColor(R.color.black_50));
                subBtn01.setTextColor(getContext().getColor(R.color.color_B3B3B3));
                addBtn01.setTextColor(getContext().getColor(R.color.color_B3B3B3));
                leftBar.setProgress(0);

                tv01.setTextColor(getContext().getColor(R.color.color_007AFF));
                tv01.setText(getContext().getString(R.string.re_connect));
            }
        }
    }

    /**
     * Stops both spinners and shows both titles again, whichever ear triggered it; no other code
     * here ends a spinner.
     */
    private void cancelAnimation() {
        title01.setVisibility(VISIBLE);
        aminImg01.clearAnimation();
        aminImg01.setVisibility(GONE);


        title02.setVisibility(VISIBLE);
        aminImg02.clearAnimation();
        aminImg02.setVisibility(GONE);

    }

    /**
     * 开始第一个动画
     */
    public void startLeftSyncAnim() {
        Logger.i("aminImg01---开始动画---");
        // The spinner takes the title's place until cancelAnimation swaps them back.
        title01.setVisibility(GONE);
        aminImg01.setVisibility(VISIBLE);
        // A fresh rotate animation is loaded on each call and spun at constant speed by the linear
        // interpolator.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        operatingAnim.setInterpolator(new LinearInterpolator());
        aminImg01.startAnimation(operatingAnim);//开始动画
        // With a Yx device already connected, a redraw is posted 3000 ms later on a Handler bound
        // to the calling thread's Looper. If that redraw finds an ear connected, it stops the
        // spinner, so the user sees about three seconds of loading. Without a connection nothing
        // is posted, and the spinner runs until a later status change.
        if (YxDeviceCache.INSTANCE.isConnectSuccess()) {  //已经是连接状态了
            Logger.e("【提示】已经是连接状态了，不需要重连----");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefreshStatus();

                }
            }, 3000);
        }
    }

    /**
     * 开始第2个动画
     */
    public void startRightSyncAnim() {
        // Same as startLeftSyncAnim, for the right ear's title and spinner.
        Logger.i("startSyncAnim02---开始动画---");
        title02.setVisibility(GONE);
        aminImg02.setVisibility(VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        operatingAnim.setInterpolator(new LinearInterpolator());
        aminImg02.startAnimation(operatingAnim);//开始动画
        if (YxDeviceCache.INSTANCE.isConnectSuccess()) {  //已经是连接状态了
            Logger.e("【提示】已经是连接状态了，不需要重连----");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefreshStatus();

                }
            }, 3000);
        }
    }

    /**
     * 刷新开关图片
     */
    private void refreshView() {
        // With sync on, both bars are raised to the higher level: left 40 and right 80 become 80
        // and 80, and both labels show it. With sync off the bars stay as they are, and only the
        // toggle's icon and text color change.
        if (isSyncAll) {
            int progress = Math.max(leftBar.getProgress(), rightBar.getProgress());
            leftBar.setProgress(progress);
            rightBar.setProgress(progress);
            allImg.setImageResource(R.drawable.icon_simultaneously_adjusted_on);
            allImgTv.setTextColor(getContext().getColor(R.color.color_007AFF));
            tv01.setText(progress + "");
            tv02.setText(progress + "");
        } else {
            allImg.setImageResource(R.drawable.icon_simultaneously_adjusted_off);
            allImgTv.setTextColor(getContext().getColor(R.color.color_909090));
        }
    }

    /**
     * 设置---回调
     */
    private void setVolumeCallBack(String action) {
        // Reports the sync flag, both levels and the control that changed ("left", "right" or
        // "syncAll" in this class). It then redraws through onRefreshStatus so the colors follow
        // the new levels.
        if (callBack != null) {
            callBack.setAction(isSyncAll, leftBar.getProgress(), rightBar.getProgress(), action);
        }

        Logger.i("setVolumeCallBack----左---> ", leftBar.getProgress());
        Logger.i("setVolumeCallBack----右---> ", rightBar.getProgress());
        onRefreshStatus();

    }

    /**
     * 接收设备音量配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelVolumeConfigEvent(LevelVolumeConfigEvent event) {
        Logger.i("收到设备---声音---消息通知---> ", event);

        // Events without a config bean are dropped before anything is touched.
        if (event == null || event.configBean == null) {
            return;
        }

        Logger.i("event---> ", event.configBean._volume_index_l);
        Logger.i("event---> ", event.configBean._volume_index_r);
        Logger.i("event---> ", event.configBean._is_volume_sync_switch);

        // Each side is applied only while a Yx device is connected and that ear is open, so a
        // closed ear keeps its current bar.
        if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isLeftOpen()) {
            // The device sends a zero-based level index; adding 1 and multiplying by 20 gives
            // progress, so index 0 becomes 20 and index 4 becomes 100.
            int progress = (event.configBean._volume_index_l + 1) * 20;
            leftBar.setProgress(progress);
            tv01.setText(progress + "");
        }

        if (YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isRightOpen()) {
            rightBar.setEnabled(true);
            int progress = (event.configBean._volume_index_r + 1) * 20;
            rightBar.setProgress(progress);
            tv02.setText(progress + "");

        }

        // The device's sync switch is honored only when both ears are open; otherwise sync is
        // forced off.
        if (YxManagement.getInstance().isAllOpen()) {
            isSyncAll = event.configBean._is_volume_sync_switch;
        } else {
            isSyncAll = false;
        }

        // refreshView runs after the sync flag is set, so with sync on, unequal device levels are
        // both shown at the higher one.
        refreshView();
        onRefreshStatus();
    }

    /**
     * 接收恒玄设备音量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHXLevelVolumeConfigEvent(HXLevelVolumeConfigEvent event) {
        Logger.i("收到恒玄设备---声音---消息通知---> ", event);

        if (event == null) {
            return;
        }

        Log.e("12121212", YxDeviceCache.INSTANCE.getDeviceType() + " " + HXManagement.INSTANCE.getConnectStatusDAB005_B_M());

        //恒玄单耳
        if ("DAB005-B-M".equals(YxDeviceCache.INSTANCE.getDeviceType())) {
            switch (HXManagement.INSTANCE.getConnectStatusDAB005_B_M()) {
                case 0:
                    leftBar.setEnabled(true);
                    rightBar.setEnabled(false);
                    rightBar.setProgress(0);
                    break;
                case 1:
                    leftBar.setEnabled(false);
                    rightBar.setEnabled(true);
                    leftBar.setProgress(0);
                    break;
                case 2:
                    leftBar.setEnabled(true);
                    rightBar.setEnabled(true);
                    break;
            }

            // The event's volume goes to the named side as-is, with no index scaling. For example,
            // with status 0 a right-side event first zeroes the right bar above and then sets it
            // to the event's volume here.
            if (event.isLeft()) {
                leftBar.setProgress(event.getVolume());
                tv01.setText(event.getVolume() + "");
            } else {
                rightBar.setProgress(event.getVolume());
                tv02.setText(event.getVolume() + "");
            }
            // The toggle is hidden for every HX event, but onRefreshStatus below sets its
            // visibility again from the connection flags.
            allBtn.setVisibility(INVISIBLE);
            refreshView();
            onRefreshStatus();
        } else {
            // Other models enable both bars before the volume is applied.
            leftBar.setEnabled(true);
            rightBar.setEnabled(true);
            if (event.isLeft()) {
                leftBar.setProgress(event.getVolume());
                tv01.setText(event.getVolume() + "");
            } else {
                rightBar.setProgress(event.getVolume());
                tv02.setText(event.getVolume() + "");
            }
            allBtn.setVisibility(INVISIBLE);
            refreshView();
            onRefreshStatus();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectStatusEvent event) {
        Logger.i(LeftRightVolumeSeekBar.class.getName() + "---收到连接通知---> " + event.getType());

        // A successful connection re-enables both bars and redraws, except for DAN001, where this
        // handler does nothing.
        if (event.isConnectSuccess()) {
            if (!HXManagement.INSTANCE.isDAN001()) {
                leftBar.setEnabled(true);
                rightBar.setEnabled(true);
                onRefreshStatus();
            }
        } else if (event.isConnectFail()) {
            // A failure disables and zeroes both bars and redraws the disconnected look. It then
            // stops the spinners, because the disconnected branches of onRefreshStatus leave them
            // running.
            leftBar.setEnabled(false);
            rightBar.setEnabled(false);
            leftBar.setProgress(0);
            rightBar.setProgress(0);
            onRefreshStatus();
            cancelAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to while the
        // view is attached. EventBus throws on a second register of the same subscriber, so the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private int colorGray() {
        // The color is resolved on every call, and the line-color methods call it once per mark.
        return ContextCompat.getColor(mContext, R.color.left_right_seekbar_gray);
    }

    private int colorWhite() {
        return ContextCompat.getColor(mContext, R.color.left_right_seekbar_white);
    }

    /**
     * Paints a leading run of marks white by level: 20 leaves all eight gray, 40 lights two, 60
     * four and 80 six. Any other value, such as 100, 0 or 50, lights all eight.
     */
    private void refreshLeftLineColor(int progress) {
        if (progress == 20) {
            leftLine1.setBackgroundColor(colorGray());
            leftLine2.setBackgroundColor(colorGray());
            leftLine3.setBackgroundColor(colorGray());
            leftLine4.setBackgroundColor(colorGray());
            leftLine5.setBackgroundColor(colorGray());
            leftLine6.setBackgroundColor(colorGray());
            leftLine7.setBackgroundColor(colorGray());
            leftLine8.setBackgroundColor(colorGray());
        } else if (progress == 40) {
            leftLine1.setBackgroundColor(colorWhite());
            leftLine2.setBackgroundColor(colorWhite());
            leftLine3.setBackgroundColor(colorGray());
            leftLine4.setBackgroundColor(colorGray());
            leftLine5.setBackgroundColor(colorGray());
            leftLine6.setBackgroundColor(colorGray());
            leftLine7.setBackgroundColor(colorGray());
            leftLine8.setBackgroundColor(colorGray());
        } else if (progress == 60) {
            leftLine1.setBackgroundColor(colorWhite());
            leftLine2.setBackgroundColor(colorWhite());
            leftLine3.setBackgroundColor(colorWhite());
            leftLine4.setBackgroundColor(colorWhite());
            leftLine5.setBackgroundColor(colorGray());
            leftLine6.setBackgroundColor(colorGray());
            leftLine7.setBackgroundColor(colorGray());
            leftLine8.setBackgroundColor(colorGray());
        } else if (progress == 80) {
            leftLine1.setBackgroundColor(colorWhite());
            leftLine2.setBackgroundColor(colorWhite());
            leftLine3.setBackgroundColor(colorWhite());
            leftLine4.setBackgroundColor(colorWhite());
            leftLine5.setBackgroundColor(colorWhite());
            leftLine6.setBackgroundColor(colorWhite());
            leftLine7.setBackgroundColor(colorGray());
            leftLine8.setBackgroundColor(colorGray());
        } else {
            leftLine1.setBackgroundColor(colorWhite());
            leftLine2.setBackgroundColor(colorWhite());
            leftLine3.setBackgroundColor(colorWhite());
            leftLine4.setBackgroundColor(colorWhite());
            leftLine5.setBackgroundColor(colorWhite());
            leftLine6.setBackgroundColor(colorWhite());
            leftLine7.setBackgroundColor(colorWhite());
            leftLine8.setBackgroundColor(colorWhite());
        }
    }

    /**
     * Same mapping as refreshLeftLineColor, applied to the right ear's marks.
     */
    private void refreshRightLineColor(int progress) {
        if (progress == 20) {
            rightLine1.setBackgroundColor(colorGray());
            rightLine2.setBackgroundColor(colorGray());
            rightLine3.setBackgroundColor(colorGray());
            rightLine4.setBackgroundColor(colorGray());
            rightLine5.setBackgroundColor(colorGray());
            rightLine6.setBackgroundColor(colorGray());
            rightLine7.setBackgroundColor(colorGray());
            rightLine8.setBackgroundColor(colorGray());
        } else if (progress == 40) {
            rightLine1.setBackgroundColor(colorWhite());
            rightLine2.setBackgroundColor(colorWhite());
            rightLine3.setBackgroundColor(colorGray());
            rightLine4.setBackgroundColor(colorGray());
            rightLine5.setBackgroundColor(colorGray());
            rightLine6.setBackgroundColor(colorGray());
            rightLine7.setBackgroundColor(colorGray());
            rightLine8.setBackgroundColor(colorGray());
        } else if (progress == 60) {
            rightLine1.setBackgroundColor(colorWhite());
            rightLine2.setBackgroundColor(colorWhite());
            rightLine3.setBackgroundColor(colorWhite());
            rightLine4.setBackgroundColor(colorWhite());
            rightLine5.setBackgroundColor(colorGray());
            rightLine6.setBackgroundColor(colorGray());
            rightLine7.setBackgroundColor(colorGray());
            rightLine8.setBackgroundColor(colorGray());
        } else if (progress == 80) {
            rightLine1.setBackgroundColor(colorWhite());
            rightLine2.setBackgroundColor(colorWhite());
            rightLine3.setBackgroundColor(colorWhite());
            rightLine4.setBackgroundColor(colorWhite());
            rightLine5.setBackgroundColor(colorWhite());
            rightLine6.setBackgroundColor(colorWhite());
            rightLine7.setBackgroundColor(colorGray());
            rightLine8.setBackgroundColor(colorGray());
        } else {
            rightLine1.setBackgroundColor(colorWhite());
            rightLine2.setBackgroundColor(colorWhite());
            rightLine3.setBackgroundColor(colorWhite());
            rightLine4.setBackgroundColor(colorWhite());
            rightLine5.setBackgroundColor(colorWhite());
            rightLine6.setBackgroundColor(colorWhite());
            rightLine7.setBackgroundColor(colorWhite());
            rightLine8.setBackgroundColor(colorWhite());
        }
    }


}
