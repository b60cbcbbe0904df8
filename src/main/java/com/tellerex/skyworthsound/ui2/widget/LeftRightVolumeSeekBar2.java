/*
 * A custom LinearLayout with left and right earphone volume bars and a radio pair that switches
 * between separate-ear and synchronized volume. Bar movements become volume commands for one of
 * three device managers (CyralixManagement, HXManagement or YxManagement), chosen in that order by
 * device checks. Device replies and connection changes come in as EventBus events, which move the
 * bars, enable or disable them, and show the radio group only when both ears are usable. The
 * isSyncAll flag is shared by the listeners and subscribers, and events arrive only while the view
 * is attached to a window.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.cyralix.soundlink.aul.enums.EnumConnectionState;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink2.event.ConnectionEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement;
import com.tellerex.skyworthsound.cyralix.event.CyralixVolumeEvent;
import com.tellerex.skyworthsound.event.ConnectStatusEvent;
import com.tellerex.skyworthsound.event.DeviceConfigEvent;
import com.tellerex.skyworthsound.event.HXLevelVolumeConfigEvent;
import com.tellerex.skyworthsound.event.LevelVolumeConfigEvent;
import com.tellerex.skyworthsound.hengxuan.HXManagement;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.utils.StringUtils;
import com.tellerex.skyworthsound.widget.BTDisconnectTipsPopup;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack;
import com.tellerex.skyworthsound.yuanxiang.callback.LeftRightSeekBarCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeftRightVolumeSeekBar2 extends LinearLayout {
    private Context mContext;
    private View view;
    private CustomizeVolumeSeekBar cvsb_left;
    private CustomizeVolumeSeekBar cvsb_right;
    private RadioGroup rb_radioGroup;
    private RadioButton rb_left_right;
    private RadioButton rb_synchronous;

    private TextView tv_left_ear;
    private TextView tv_right_ear;
    private RelativeLayout rl_right_ear;

    private LeftRightSeekBarCallBack callBack;
    public void setCallBack(LeftRightSeekBarCallBack callBack) {
        this.callBack = callBack;
    }

    public LeftRightVolumeSeekBar2(Context context) {
        this(context, null);
    }

    /**
     * Views are built before setListener runs, because every listener captures the bar and radio
     * fields and would fail on null references otherwise.
     */
    public LeftRightVolumeSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setListener();
    }

    private void initView() {
        // The layout is inflated without a parent, so it takes its size from the MATCH_PARENT /
        // WRAP_CONTENT params given to addView below.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_left_right_seekbar2, null);
        cvsb_left = (CustomizeVolumeSeekBar) view.findViewById(R.id.cvsb_left);
        cvsb_right = (CustomizeVolumeSeekBar) view.findViewById(R.id.cvsb_right);
        rb_radioGroup = (RadioGroup) view.findViewById(R.id.rb_radioGroup);
        rb_left_right = (RadioButton) view.findViewById(R.id.rb_left_right);
        rb_synchronous = (RadioButton) view.findViewById(R.id.rb_synchronous);
        tv_left_ear = (TextView) view.findViewById(R.id.tv_left_ear);
        tv_right_ear = (TextView) view.findViewById(R.id.tv_right_ear);
        rl_right_ear = (RelativeLayout) view.findViewById(R.id.rl_right_ear);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshView();
    }

    /**
     * True while both ears share one volume; set by the synchronous radio click and overwritten by
     * device config events, and read by both bar listeners.
     */
    private boolean isSyncAll = false;
    /**
     * Time of the last accepted radio click; starting at -1 makes the first click always pass the
     * 500 ms check.
     */
    private long sendtime = -1;
    private void setListener() {
        cvsb_left.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean isChange) {
                // Only changes flagged by the bar are forwarded, so calls to setProgress from
                // event handlers don't send volume commands back to the device.
                if(isChange){
                    // Non-Cyralix volume is (progress + 1) * 20; for example progress 0 gives 20
                    // and progress 4 (the max set on connect) gives 100.
                    int right = (cvsb_right.getProgress() + 1) * 20 ;
                    int left = (cvsb_left.getProgress() + 1) * 20;
                    // In sync mode the right bar copies the left one, the same value goes to both
                    // ears, and the return skips the per-ear path below.
                    if(isSyncAll){
                        cvsb_right.setProgress(cvsb_left.getProgress());
                        Log.e("debug", "progress=" + progress + " isSyncAll=" + isSyncAll + " cvsb_left.getProgress()=" + cvsb_left.getProgress());
                        if (CyralixManagement.INSTANCE.isCyralixDevice()) {

                            // Cyralix volume is progress * mVolumeStep + mVolumeMin; with the default
                            // minimum of -32 and step of 2, progress 10 gives -12.
                            left_mVolume = cvsb_left.getProgress() * mVolumeStep + mVolumeMin;
                            right_mVolume = cvsb_left.getProgress() * mVolumeStep + mVolumeMin;
                            CyralixManagement.INSTANCE.setVolume(EnumDevicePort.Left, left_mVolume);

                            // The right-ear command is posted 250 ms after the left one on the
                            // main looper, so the two ears are written one after another and not
                            // in the same call.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CyralixManagement.INSTANCE.setVolume(EnumDevicePort.Right, right_mVolume);
                                }
                            }, 250);

                        } else if (HXManagement.INSTANCE.isDAN001()){
                            HXManagement.INSTANCE.setVolume(true, left);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    HXManagement.INSTANCE.setVolume(false, left);
                                }
                            }, 250);
                        }else {
                            // The Yx manager gets the sync flag (true here) with the left value
                            // for both ears.
                            YxManagement.getInstance().setLevelAndVolume(isSyncAll, left, left);
                        }
                        return;
                    }
                    // Separate-ear mode: Cyralix and DAN001 devices are sent only the left ear,
                    // while G010 and Yx devices are sent both current values.
                    if (CyralixManagement.INSTANCE.isCyralixDevice()) {
                        left_mVolume = cvsb_left.getProgress() * mVolumeStep + mVolumeMin;
                        CyralixManagement.INSTANCE.setVolume(EnumDevicePort.Left, left_mVolume);
                        Log.e("debug", "progress=" + progress + " isSyncAll=" + isSyncAll + " left_mVolume=" + left_mVolume + " right_mVolume=" + right_mVolume);
                    } else if (HXManagement.INSTANCE.isDAN001()){
                        HXManagement.INSTANCE.setVolume(true, left);
                    }else if (HXManagement.INSTANCE.isG010()){
                        HXManagement.INSTANCE.setG010_Volume(left, right);
                    }else {
                        YxManagement.getInstance().setLevelAndVolume(isSyncAll, left, right);
                    }
                }
            }
        });
        cvsb_right.setOnProgressChangedListener(new CustomizeVolumeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChange(int progress, boolean isChange) {
                if(isChange){
                    Log.e("debug", "progress=" + progress);
                    int right = (cvsb_right.getProgress() + 1) * 20 ;
                    int left = (cvsb_left.getProgress() + 1) * 20;

                    // The right bar sends nothing in sync mode; its row is hidden then, and the
                    // left listener drives both ears.
                    if(!isSyncAll){

                        if (CyralixManagement.INSTANCE.isCyralixDevice()) {
                            right_mVolume = cvsb_right.getProgress() * mVolumeStep + mVolumeMin;
                            CyralixManagement.INSTANCE.setVolume(EnumDevicePort.Right, right_mVolume);
                        } else if (HXManagement.INSTANCE.isDAN001()){
                            HXManagement.INSTANCE.setVolume(false, right);
                        }else if (HXManagement.INSTANCE.isG010()){
                            HXManagement.INSTANCE.setG010_Volume(left, right);
                        }else {
                            YxManagement.getInstance().setLevelAndVolume(isSyncAll, left, right);
                        }
                    }
                }
            }
        });
        rb_synchronous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks within 500 ms of the last accepted click are undone: the radio group is
                // reset to match isSyncAll, and nothing is sent.
                if(System.currentTimeMillis() - sendtime < 500){
                    if(isSyncAll){
                        rb_radioGroup.check(R.id.rb_synchronous);
                        rb_synchronous.setSelected(true);
                    }else{
                        rb_radioGroup.check(R.id.rb_left_right);
                        rb_synchronous.setSelected(false);
                    }
                }else {
                    sendtime = System.currentTimeMillis();
                    MyVibrator.vibrate();
                    // Turning sync on: each device family aligns both bars to one value and sends
                    // it to both ears.
                    if (rb_synchronous.isChecked()) {
                        isSyncAll = true;
                        if (CyralixManagement.INSTANCE.isCyralixDevice()) {
                            setSysn();
                            // On Cyralix the right bar's value wins: it is copied to the left bar,
                            // and both ports get the same volume, right 250 ms after left.
                            cvsb_left.setProgress(cvsb_right.getProgress());

                            left_mVolume = cvsb_left.getProgress() * mVolumeStep + mVolumeMin;
                            right_mVolume = cvsb_left.getProgress() * mVolumeStep + mVolumeMin;
                            CyralixManagement.INSTANCE.setVolume(EnumDevicePort.Left, right_mVolume);

                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CyralixManagement.INSTANCE.setVolume(EnumDevicePort.Right, right_mVolume);
                                }
                            }, 250);

                            return;
                        }
                        // If the right bar is disabled (only the left ear is usable), the left
                        // bar's value is used as the shared value.
                        int tempRight = cvsb_right.getProgress();
                        if(!cvsb_right.isEnable()){
                            tempRight = cvsb_left.getProgress();
                        }
                        int tempLeft = cvsb_left.getProgress();
                        Logger.e("点击同步", "rb_synchronous l = " + rb_synchronous.isChecked() + " " + cvsb_left.getProgress() + " r=" + cvsb_right.getProgress() +" isSyncAll= "+isSyncAll);
                        if (HXManagement.INSTANCE.isDAN001()){
                            setSysn();
                            cvsb_right.setProgress(tempRight);
                            cvsb_left.setProgress(tempRight);

                            int a = (tempRight + 1) * 20;
                            HXManagement.INSTANCE.setVolume(true, a);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    HXManagement.INSTANCE.setVolume(false, a);
                                }
                            }, 250);
                        }else if(YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isAllOpen() ){
                            if(tempLeft > tempRight){
                                tempRight = tempLeft;
                            }
                            int volume = (tempRight + 1) * 20;
                            setSysn();
                            cvsb_right.setProgress(tempRight);
                            cvsb_left.setProgress(tempRight);
                            int temp1 = cvsb_right.getProgress();
                            int temp2 = cvsb_left.getProgress();
                            YxManagement.getInstance().cancelSync(true , volume, volume);
                        }
                    }
                }
            }
        });
        rb_left_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(System.currentTimeMillis() - sendtime < 500){
                    if(isSyncAll){
                        rb_radioGroup.check(R.id.rb_synchronous);
                        rb_synchronous.setSelected(true);
                    }else{
                        rb_radioGroup.check(R.id.rb_left_right);
                        rb_synchronous.setSelected(false);
                    }
                }else {
                    MyVibrator.vibrate();
                    sendtime = System.currentTimeMillis();
                    if (rb_left_right.isChecked()) {
                        // Turning sync off brings the right-ear row back and sends the current
                        // per-ear values through YxManagement.cancelSync, for every device except
                        // DAN001.
                        isSyncAll = false;
                        int tempRight = cvsb_right.getProgress();
                        if(!cvsb_right.isEnable()){
                            tempRight = cvsb_left.getProgress();
                        }
                        setSysn();
                        int right = (cvsb_right.getProgress() + 1) * 20;
                        int left = (cvsb_left.getProgress() + 1) * 20;

                        if(!HXManagement.INSTANCE.isDAN001()){
                            YxManagement.getInstance().cancelSync( false ,left , right);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sync mode hides the right-ear row and gives the left label the generic ear text; separate
     * mode shows the row and restores the left-ear label.
     */
    private void setSysn(){
        if(isSyncAll){
            rl_right_ear.setVisibility(View.GONE);
            tv_left_ear.setText(getResources().getString(R.string.ear));
        }else{
            rl_right_ear.setVisibility(View.VISIBLE);
            tv_left_ear.setText(getResources().getString(R.string.l_ear));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelVolumeConfigEvent(LevelVolumeConfigEvent event) {
        Logger.i("收到设备---声音---消息通知---> ", event);

        if (event == null || event.configBean == null) {

            return;
        }


        Logger.i("event---> 同步 l ", event.configBean._volume_index_l);
        Logger.i("event---> 同步 r ", event.configBean._volume_index_r);
        Logger.i("event---> 同步 _is_volume_sync_switch ", event.configBean._is_volume_sync_switch);
        isSyncAll = event.configBean._is_volume_sync_switch;
        if(YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isLeftOpen()){
            int vl = event.configBean._volume_index_l;
            cvsb_left.setProgress(vl);
        }
        if(YxDeviceCache.INSTANCE.isConnectSuccess() && YxManagement.getInstance().isRightOpen()) {
            int vr = event.configBean._volume_index_r;
            cvsb_right.setProgress(vr);
        }

        // The device's sync flag is kept only when both ears are open; with one ear open the view
        // is forced into separate mode.
        if (YxManagement.getInstance().isAllOpen()) {
            isSyncAll = event.configBean._is_volume_sync_switch;

        }else{
            isSyncAll = false;
        }

        if(isSyncAll){
            rb_radioGroup.check(R.id.rb_synchronous);
            rb_synchronous.setSelected(true);
        }else{
            rb_radioGroup.check(R.id.rb_left_right);
            rb_synchronous.setSelected(false);
        }

        setSysn();
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHXLevelVolumeConfigEvent(HXLevelVolumeConfigEvent event) {
        Logger.i("收到恒玄设备---声音---消息通知---> ", event);
        if (event == null) {
            return;
        }
        Log.e("12121212", YxDeviceCache.INSTANCE.getDeviceType() + " " + HXManagement.INSTANCE.getConnectStatusDAB005_B_M());
        Log.e("debug", "isLeft = " + event.isLeft() + " " + event.getVolume());
        boolean isG010 = HXManagement.INSTANCE.isG010();
        if (isG010){
            cvsb_left.isEnable(true);
            cvsb_right.isEnable(true);
            rb_radioGroup.setVisibility(View.GONE);

            // A device volume maps back to a bar position as volume / 20 - 1, clamped at 0; for
            // example 100 gives 4, and 20 or 10 give 0.
            int tempvalue = ((event.getVolume() / 20) - 1);
            if(tempvalue <= 0){
                tempvalue = 0;
            }
            if(event.isLeft()){
                cvsb_left.setProgress(tempvalue);
            } else {
                cvsb_right.setProgress(tempvalue);
            }
            return;

        }else
        if (HXManagement.INSTANCE.isHX_Two_Earphones(YxDeviceCache.INSTANCE.getDeviceType())) {
            // Connection status code 0 enables only the left bar, 1 only the right, 2 both plus
            // the radio group; any other code disables everything.
            int status = HXManagement.INSTANCE.getConnectStatusDAB005_B_M();
            switch (status) {
                case 0:
                    cvsb_left.isEnable(true);
                    cvsb_right.isEnable(false);
                    rb_radioGroup.setVisibility(View.GONE);
                    break;
                case 1:
                    cvsb_left.isEnable(false);
                    cvsb_right.isEnable(true);
                    rb_radioGroup.setVisibility(View.GONE);
                    break;
                case 2:
                    cvsb_left.isEnable(true);
                    cvsb_right.isEnable(true);
                    rb_radioGroup.setVisibility(View.VISIBLE);
                    break;
                default:
                    cvsb_left.isEnable(false);
                    cvsb_right.isEnable(false);
                    rb_radioGroup.setVisibility(View.GONE);
                    break;
            }

            int tempvalue = ((event.getVolume() / 20) - 1);
            if(tempvalue <= 0){
                tempvalue = 0;
            }
            if(event.isLeft()){
                cvsb_left.setProgress(tempvalue);
            } else {
                cvsb_right.setProgress(tempvalue);
            }

            // In sync mode the reported value is mirrored onto the other bar, and if the manager's
            // stored left and right volumes differ, the reported volume is sent to the other ear
            // to bring them back together.
            if (isSyncAll) {
                if (event.isLeft()) {
                    cvsb_right.setProgress(tempvalue);
                    if (HXManagement.INSTANCE.getL_volume() != HXManagement.INSTANCE.getR_volume()) {
                        HXManagement.INSTANCE.setVolume(false, event.getVolume());
                    }
                } else {
                    cvsb_left.setProgress(tempvalue);
                    if (HXManagement.INSTANCE.getL_volume() != HXManagement.INSTANCE.getR_volume()) {
                        HXManagement.INSTANCE.setVolume(true, event.getVolume());
                    }
                }
            }
            refreshView();
            return;
        } else if (HXManagement.INSTANCE.isConnect()) {
            cvsb_left.isEnable(true);
            cvsb_right.isEnable(true);
            rb_radioGroup.setVisibility(View.VISIBLE);

            int tempvalue = ((event.getVolume() / 20) - 1);
            if(tempvalue <= 0){
                tempvalue = 0;
            }
            if (event.isLeft()) {
                cvsb_left.setProgress(tempvalue);
            } else {
                cvsb_right.setProgress(tempvalue);
            }
        } else {
            cvsb_left.isEnable(false);
            cvsb_right.isEnable(false);
            rb_radioGroup.setVisibility(View.GONE);
        }

        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectStatusEvent event) {
        if ("MJK-B06-L".equals(YxDeviceCache.INSTANCE.getDeviceType())) {

            cvsb_left.setMax(4);
            cvsb_right.setMax(4);
            Logger.i(LeftRightVolumeSeekBar2.class.getName() +"---收到连接通知---> " +"MJK_B06_L_MODENAME" );
        }else{
            cvsb_left.setMax(4);
            cvsb_right.setMax(4);
        }
        Logger.i(LeftRightVolumeSeekBar2.class.getName() + "---收到连接通知---> " + event.getType() + "$ " + event.isConnectSuccess() + " "+event.isConnectFail());
        if (event.isConnectSuccess()) {
            // On success only DAN001 two-earphone devices change the bars' state here, using the
            // same status mapping as the HX volume handler; a failed connection disables both
            // bars.
            if (HXManagement.INSTANCE.isDAN001()) {
                if (HXManagement.INSTANCE.isHX_Two_Earphones(YxDeviceCache.INSTANCE.getDeviceType())) {
                    int status = HXManagement.INSTANCE.getConnectStatusDAB005_B_M();
                    switch (status) {
                        case 0:
                            cvsb_left.isEnable(true);
                            cvsb_right.isEnable(false);
                            rb_radioGroup.setVisibility(View.GONE);
                            break;
                        case 1:
                            cvsb_left.isEnable(false);
                            cvsb_right.isEnable(true);
                            rb_radioGroup.setVisibility(View.GONE);
                            break;
                        case 2:
                            cvsb_left.isEnable(true);
                            cvsb_right.isEnable(true);
                            rb_radioGroup.setVisibility(View.VISIBLE);
                            break;
                        default:
                            cvsb_left.isEnable(false);
                            cvsb_right.isEnable(false);
                            rb_radioGroup.setVisibility(View.GONE);
                            break;
                    }
                    return;
                }
            }
        } else if (event.isConnectFail()) {
            cvsb_left.isEnable(false);
            cvsb_right.isEnable(false);
            rb_radioGroup.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConfigEvent(DeviceConfigEvent event) {

        if (event == null || event.configBean == null) {

            return;
        }
        StringUtils.Companion.string2Int(event.configBean._battery_level_left);// 获取左耳电池电量
        StringUtils.Companion.string2Int(event.configBean._battery_level_right);// 获取右耳电池电量

        if ("MJK-B06-L".equals(YxDeviceCache.INSTANCE.getDeviceType())) {

            cvsb_left.setMax(4);
            cvsb_right.setMax(4);
            Logger.i(LeftRightVolumeSeekBar2.class.getName() +"---收到连接通知---> " +"MJK_B06_L_MODENAME" );
        }else{
            cvsb_left.setMax(4);
            cvsb_right.setMax(4);
        }

        if(YxManagement.getInstance().isGRSType()){
            if(YxDeviceCache.INSTANCE.isConnectSuccess()){
                cvsb_left.isEnable(true);
                cvsb_right.isEnable(true);
                rb_radioGroup.setVisibility(View.VISIBLE);
            }else{
                cvsb_left.isEnable(false);
                cvsb_right.isEnable(false);
                rb_radioGroup.setVisibility(View.GONE);
            }
        }else{
            // _is_grs enables both ears and the radio group; otherwise only the right bar when
            // _is_right is set, or only the left bar.
            if (event.configBean._is_grs) {
                cvsb_left.isEnable(true);
                cvsb_right.isEnable(true);
                rb_radioGroup.setVisibility(View.VISIBLE);

            } else if (event.configBean._is_right) {
                cvsb_left.isEnable(false);
                cvsb_right.isEnable(true);
                rb_radioGroup.setVisibility(View.GONE);

            } else {
                cvsb_left.isEnable(true);
                cvsb_right.isEnable(false);
                rb_radioGroup.setVisibility(View.GONE);
            }
        }

        getLevelAndVolume();
    }

    /**
     * Requests level and volume from a connected Yx device. The callback only handles a failed
     * result, retrying after one second; because each retry checks isConnect again, the retries
     * stop once the device disconnects.
     */
    public void getLevelAndVolume() {
        if (YxManagement.getInstance().isConnect()) {
            YxManagement.getInstance().getLevelAndVolume(new ComBaseCallBack<LevelVolumeConfigBean>() {
                @Override
                public void onResult(LevelVolumeConfigBean bean) {
                    if (!bean.isResult) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getLevelAndVolume();
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    private void refreshView() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribers receive events only between attach and detach; registering here and
        // unregistering below keeps a detached view from staying registered on the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        outtimeHandler.removeCallbacks(mRunnable0);

    }

    /**
     * The disconnect tips popup while it exists; the dismiss callback resets it to null so the
     * next check builds a new one.
     */
    public BasePopupView popup;
    private Handler outtimeHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable0 = new Runnable() {
        @Override
        public void run() {
            // The && binds first, so the popup appears when the device is not connected, or when a
            // two-earphone HX model does not report both ears (status other than 2).
            if (!YxDeviceCache.INSTANCE.isConnectSuccess() || HXManagement.INSTANCE.isHX_Two_Earphones(YxDeviceCache.INSTANCE.getDeviceType())
                    && HXManagement.INSTANCE.getConnectStatusDAB005_B_M() != 2) {

                int type;
                // DAN001 and Cyralix devices get popup type 0, all others type 1.
                if (HXManagement.INSTANCE.isDAN001() || CyralixManagement.INSTANCE.isCyralixDevice()) {
                    type = 0;
                } else {
                    type = 1;
                }

                if (popup == null) {

                    popup = new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    popup = null;
                                }
                            })
                            .autoOpenSoftInput(false)
                            .isViewMode(true)
                            .asCustom(new BTDisconnectTipsPopup(mContext, null))
                            .show();
                } else if (!popup.isShow()) {
                    popup.show();
                }
            }
        }
    };

    /**
     * Each call cancels any pending check and schedules a new one 15,300 ms later, so repeated
     * calls keep pushing the popup check back.
     */
    public void showMsg() {
        outtimeHandler.removeCallbacks(mRunnable0);
        outtimeHandler.postDelayed(mRunnable0, 1000 * 15 + 300);
    }

    /**
     * Any view that uses this listener schedules the delayed disconnect check on click.
     */
    public View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMsg();
        }
    };

    private void setVolumeCallBack(String volume) {

    }

    /**
     * Cyralix volume range and step; the defaults (0, -32, 2) hold until the first
     * CyralixVolumeEvent replaces them.
     */
    int mVolumeMax = 0;
    int mVolumeMin = -32;
    int mVolumeStep = 2;
    int left_mVolume = 0;
    int right_mVolume = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCyralixVolumeEvent(CyralixVolumeEvent event) {
        Log.e("debug", "onCyralixVolumeEvent ");
        mVolumeMax = event.mVolumeMax;
        mVolumeMin = event.mVolumeMin;
        mVolumeStep = event.mVolumeStep;
        if (event.getPort() == EnumDevicePort.Left) {
            left_mVolume = -Math.abs(event.mVolume);
        } else {
            right_mVolume = -Math.abs(event.mVolume);
        }
        onCyralixRefreshStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(ConnectionEvent event) {

        EnumConnectionState state = event.getState();
        if (event.getPort() == EnumDevicePort.Left) {
            if (state == EnumConnectionState.CONNECTED) {
                cvsb_left.isEnable(true);
            } else {
                cvsb_left.isEnable(false);
            }
        }
        if (event.getPort() == EnumDevicePort.Right) {
            if (state == EnumConnectionState.CONNECTED) {
                cvsb_right.isEnable(true);
            } else {
                cvsb_right.isEnable(false);
            }
        }
        if (cvsb_right.isEnable() && cvsb_left.isEnable()) {
            rb_radioGroup.setVisibility(View.VISIBLE);
        } else {
            rb_radioGroup.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(com.cyralix.soundlink3.event.ConnectionEvent event) {

        if (event.getState() == EnumConnectionState.DISCONNECTED) {
            if (event.getPort() == EnumDevicePort.Right) {
                CyralixManagement.INSTANCE.setConnectionState_r(false);
            } else {
                CyralixManagement.INSTANCE.setConnectionState_l(false);
            }
            onCyralixRefreshStatus();
        }
    }

    /**
     * Returns early when neither ear is connected; isConnect(true) gates the left bar and
     * isConnect(false) the right bar.
     */
    private void onCyralixRefreshStatus() {
        if (!CyralixManagement.INSTANCE.isConnect(false) && !CyralixManagement.INSTANCE.isConnect(true)) {
            return;
        }
        if (CyralixManagement.INSTANCE.isConnect(true)) {
            // Volume is shifted to a zero-based bar position; with min -32, max 0 and step 2,
            // range is 32 and max is 16, and a volume of -12 gives v = 20 and progress 10, which
            // the left listener maps back to -12.
            int range = Math.abs(mVolumeMin - mVolumeMax);
            int v = left_mVolume - mVolumeMin;
            int max = range / mVolumeStep;
            Log.e("debug", "volume = " + v);
            cvsb_left.setMax(max);//先设置max，再设置progress
            cvsb_left.setProgress(v / mVolumeStep);
        }
        if (CyralixManagement.INSTANCE.isConnect(false)) {
            int range = Math.abs(mVolumeMin - mVolumeMax);
            int v = right_mVolume - mVolumeMin;
            int max = range / mVolumeStep;
            cvsb_right.setMax(max);
            cvsb_right.setProgress(v / mVolumeStep);
        }
        refreshView();
    }
}
