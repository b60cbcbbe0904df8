/*
 * Shows one earbud's battery level and connection state and lets the user tap to reconnect it. The
 * inflated layout is set up once as left or right. After that, EventBus events handled on the main
 * thread update the shared battery and isConnect fields, and setBattery and setConnect redraw from
 * them. Handlers are split by vendor: most non-Cyralix handlers return when CyralixManagement
 * reports an Cyralix device, and the soundlink2 battery handler returns when it does not. The view
 * registers for events on attach and unregisters on detach. A reconnect tap starts a spinner, and
 * a 32-second timeout reverts it through setConnect.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.cyralix.soundlink.aul.enums.EnumConnectionState;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink2.Device;
import com.cyralix.soundlink2.event.BatteryEvent;
import com.cyralix.soundlink2.event.ConnectionEvent;
import com.jalbetix.connection.DeviceInfo;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement;
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper;
import com.tellerex.skyworthsound.event.ConnectStatusEvent;
import com.tellerex.skyworthsound.event.DeviceConfigEvent;
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent;
import com.tellerex.skyworthsound.event.OpenBLEEvent;
import com.tellerex.skyworthsound.event.ShowDialogEvent;
import com.tellerex.skyworthsound.hengxuan.HXManagement;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.utils.StringUtils;
import com.tellerex.skyworthsound.widget.GPSBottomPopup;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.widget.TipOpenBtPopup;
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices;
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils;
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack;
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All fields are read and written on the main thread only: subscribers use ThreadMode.MAIN, the
 * click listener runs on the UI thread, and every delayed task is posted to the main looper.
 */
public class DeviceView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView valueTv;
    private View view;
    private RelativeLayout rl_connect;
    private LinearLayout ll_battery;
    private RelativeLayout rlBatteryLayout;

    /**
     * Milliseconds the connecting spinner may run before outtimeRunnable redraws the view; 32000
     * ms is 32 seconds.
     */
    private long outtime = 32000;
    private HarmonyOSBoldView hb_ear;
    private HarmonyOSBoldView hb_l;
    private ImageView iv_connect;
    private HarmonyOSBoldView hb_connect;

    //左耳机实例化为true
    private boolean isLeft = false;
    /**
     * Set when the user starts a reconnect or a connection result arrives, and cleared only by the
     * timeout runnable. While it is true, a disconnect event triggers an extra redraw 2000 ms
     * later.
     */
    private boolean isClick = false;
    public Context context;
    /**
     * Percentage shown by setBattery and fed straight to the progress bar. 0 means no reading and
     * is shown with the battery_0 string. setConnect resets it to 0 whenever the side is
     * disconnected.
     */
    public int battery = 0;
    /**
     * Last known link state for this view's side. setConnect and startSyncAnim01 read it, so set
     * it before calling them.
     */
    public boolean isConnect = false;
    /**
     * Bound to the main looper, so the timeout and the delayed scan restart always run on the UI
     * thread.
     */
    public android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Timeout action: setConnect stops the spinner and redraws from the current isConnect.
     * Clearing isClick ends the delayed-redraw behaviour for disconnect events.
     */
    public Runnable outtimeRunnable = new Runnable() {
        @Override
        public void run() {
            setConnect();
            isClick = false;
        }
    };

    /**
     * Passing null attrs makes the side attribute fall back to its default of true, so a view
     * created in code starts as a left earbud. Only this constructor stores the context field.
     */
    public DeviceView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * The side must be read before initView, because initView chooses the ear label, the letter
     * and the ring drawable from isLeft.
     */
    public DeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceView);
        boolean isConnected = typedArray.getBoolean(R.styleable.DeviceView_isLeft, true);
        typedArray.recycle();
        isLeft = isConnected;
        initView();
    }

    /**
     * 设置是否左耳机
     *
     * @param isLeft
     */
    public void setLeft(boolean isLeft) {
        // Changes the side that the event filters and the reconnect path use. The labels and ring
        // colour that initView applied are left as they were.
        this.isLeft = isLeft;
        invalidate();
    }

    private void initView() {
        // The layout is inflated without a parent and then added with match-parent width and
        // wrap-content height. The root's own XML layout params are therefore not used.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_device, null);
        progressBar = view.findViewById(R.id.progress_bar_view);
        valueTv = view.findViewById(R.id.value_text_view);
        rl_connect = view.findViewById(R.id.rl_connect);
        ll_battery = view.findViewById(R.id.ll_battery);
        rlBatteryLayout = view.findViewById(R.id.rl_batteryLayout);
        hb_ear = view.findViewById(R.id.hb_ear);
        hb_l = view.findViewById(R.id.hb_l);
        iv_connect = view.findViewById(R.id.iv_connect);
        hb_connect = view.findViewById(R.id.hb_connect);

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Both sides use a white letter and a black label. Only the ear string, the letter and the
        // ring background differ.
        if (isLeft) {
            hb_ear.setText(getResources().getString(R.string.l_ear));
            ll_battery.setBackgroundResource(R.drawable.ring_blue_light_bg2);
            hb_l.setText("L");
            hb_l.setTextColor(0xffffffff);
            hb_ear.setTextColor(0xff000000);
        } else {
            hb_ear.setText(getResources().getString(R.string.r_ear));
            ll_battery.setBackgroundResource(R.drawable.ring_orange_light_bg2);
            hb_l.setText("R");
            hb_l.setTextColor(0xffffffff);
            hb_ear.setTextColor(0xff000000);
        }
        // Tap flow: vibrate, require Bluetooth to be on, then act only when the status text equals
        // re_connect, which setConnect shows for a disconnected side. Taps while connected or
        // connecting only vibrate and log.
        rl_connect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVibrator.vibrate();
                Log.e("onClick", "isConnect = " + isConnect);
                Logger.e("重新连接", "getDeviceType= " + YxDeviceCache.INSTANCE.getDeviceType() + " mac=" + YxDeviceCache.INSTANCE.getDeviceMacAddress());

                String text = hb_connect.getText().toString();

                //蓝牙没开
                if (!YxBLEUtils.INSTANCE.isOpenBLE(getContext())) {
                    Log.e("YxBLEUtils", "isOpenBLE(context) ");

                    TipOpenBtPopup.show(getContext(), (agree) -> {
                        if (agree) {
                            EventBus.getDefault().post(new OpenBLEEvent());
                        }
                        return null;
                    });

                    return;
                }

                // The status label shown by setConnect or startSyncAnim01 decides whether a tap
                // reconnects, so changing those texts changes tap behaviour.
                if (getResources().getString(R.string.re_connect).equals(text)) {
                    cheakpermission();
                    String mac = YxDeviceCache.INSTANCE.getDeviceMacAddress();
                    // Cyralix path: disconnect this side's port (the right side also removes its
                    // device), stop scanning, and restart the scan 300 ms later on mHandler. The
                    // spinner then runs until a ConnectionEvent or the timeout.
                    if (CyralixManagement.INSTANCE.isCyralixDevice()) {
                        isClick = true;
                        if (isLeft) {
                            CyralixManagement.INSTANCE.disconnect(getContext(), EnumDevicePort.Left);
                        } else {
                            CyralixManagement.INSTANCE.disconnect(getContext(), EnumDevicePort.Right);
                            CyralixManagement.INSTANCE.removeDevice(EnumDevicePort.Right);
                        }
                        BluetoothScanHelper.getInstance(context).stopScan();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BluetoothScanHelper.getInstance(context).startScan(getContext(), true);
                            }
                        }, 300);
                        startSyncAnim01();
                        Log.e("isConnect", "re_connect ");
                    } else {
                        // This branch acts only when a MAC address is cached; with a null or empty
                        // MAC the tap does nothing and isClick keeps its value.
                        if (HXManagement.INSTANCE.isDAN001() || HXManagement.INSTANCE.isG010()) {
                            if (mac != null && !"".equals(mac)) {
                                //已经处于连接成功状态
                                boolean connectSuccess = YxDeviceCache.INSTANCE.isConnectSuccess();
                                // If the cache already reports success, only the spinner is
                                // started and no commands are sent. The timeout or the next event
                                // then redraws the real state.
                                if (connectSuccess) {
                                    startSyncAnim01();
                                    isClick = true;
                                    return;
                                }

                                // Order matters: dialog 0 is shown, the current link is dropped, a
                                // scan starts with an empty filter list and the HX timeout, and
                                // the connect to the cached MAC is posted 300 ms later so it
                                // follows the disconnect and scan calls.
                                isClick = true;
                                EventBus.getDefault().post(new ShowDialogEvent(0));
                                HXManagement.INSTANCE.disconnect();
                                HXManagement.INSTANCE.scanDevice(new ArrayList<String>(), HXManagement.INSTANCE.getOutTime());
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        HXManagement.INSTANCE.connect(mac);
                                    }
                                }, 300);
                            }
                        } else {
                            // Remaining devices: the spinner and dialog 0 come first, then
                            // YxManagement is asked for the audio Bluetooth device and the result
                            // arrives in the callback below.
                            startSyncAnim01();
                            isClick = true;
                            EventBus.getDefault().post(new ShowDialogEvent(0));
                            YxManagement.getInstance().getAudioBluetooth(getContext(), new ComBaseCallBack<DeviceInfo>() {
                                @Override
                                public void onResult(DeviceInfo value) {
                                    // If no device or BluetoothDevice is returned, a scan starts
                                    // for the cached device type. Otherwise the DeviceInfo is
                                    // copied into a YxBLEDevices, cached under its address and
                                    // connected.
                                    if (value == null || value.getBluetoothDevice() == null) {
                                        YxManagement.getInstance().startScan(YxDeviceCache.INSTANCE.getDeviceType());
                                    } else {
                                        YxBLEDevices myDevices = new YxBLEDevices();
                                        myDevices.setName(value.name);
                                        myDevices.setAddress(value.address);
                                        myDevices.deviceType = YxDeviceCache.INSTANCE.getDeviceType();
                                        myDevices.setRssi(value.rssi);
                                        myDevices.bluetoothDevice = value.getBluetoothDevice();

                                        YxDeviceCache.INSTANCE.saveYXDevice(myDevices.getAddress(), myDevices);
                                        YxManagement.getInstance().connect(getContext(), true, myDevices);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow. While detached the view receives no
        // events, so its fields can be stale until the next event or Refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到设备---电量等信息通知----
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConfigEvent(DeviceConfigEvent event) {
        Logger.i("收到设备-----电量等信息通知---> ", event);

        // Non-Cyralix only. The event is dropped when the cache reports a failed connection or when
        // the event or its configBean is missing.
        if (!CyralixManagement.INSTANCE.isCyralixDevice()) {
            if (YxDeviceCache.INSTANCE.isConnectFail()) {
                return;
            }

            if (event == null) {
                return;
            }
            if (event.configBean == null) {
                return;
            }
            // Both sides' levels arrive as strings. Only a level above 0 for this view's side
            // replaces battery and is saved, so a reading of 0 or below keeps the previous value.
            int batteryLeft = StringUtils.Companion.string2Int(event.configBean._battery_level_left);
            int batteryRight = StringUtils.Companion.string2Int(event.configBean._battery_level_right);

            if (isLeft) {
                if (batteryLeft > 0) {
                    battery = batteryLeft;
                    YxDeviceCache.INSTANCE.saveBattery(true, battery);
                }
            } else {
                if (batteryRight > 0) {
                    battery = batteryRight;
                    YxDeviceCache.INSTANCE.saveBattery(false, battery);
                }
            }

            Logger.i("DeviceView", "_is_grs=" + event.configBean._is_grs);
            Logger.i("DeviceView", "_conn_status=" + event.configBean._conn_status);

            // GRS-type devices take the state from the cache. Otherwise _is_grs marks both sides
            // connected. Without it, _is_right selects one side: for example, _is_right true gives
            // the right view connected and the left view disconnected.
            if (YxManagement.getInstance().isGRSType()) {
                isConnect = YxDeviceCache.INSTANCE.isConnectSuccess();
            } else {
                if (event.configBean._is_grs) {
                    isConnect = true;
                } else {
                    if (event.configBean._is_right) {
                        if (isLeft) {
                            isConnect = false;
                        } else {
                            isConnect = true;
                        }
                    } else {
                        if (isLeft) {
                            isConnect = true;
                        } else {
                            isConnect = false;
                        }
                    }
                }
            }

            // setConnect runs first. When disconnected it zeroes battery and redraws it, and
            // setBattery then redraws with the final value.
            setConnect();
            setBattery();
        }
    }

    /**
     * 收到设备---电量等信息通知----
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHXDeviceBatteryEvent(HXDeviceBatteryEvent event) {

        Logger.i("收到恒玄设备----1--电量等信息通知---> ", event);

        // Non-Cyralix only. The event updates this view only when event.isLeft() matches its side.
        if (CyralixManagement.INSTANCE.isCyralixDevice()) {
            return;
        }

        if (isLeft) {//左耳机
            if (event.isLeft()) {
                // A reported level of -20 is shown as 0; any other value is used as given and
                // saved for this side.
                if (event.getBattery() == -20) {
                    battery = 0;
                } else {
                    battery = event.getBattery();
                }
                YxDeviceCache.INSTANCE.saveBattery(true, battery);
            }
        } else {

            if (!event.isLeft()) {
                if (event.getBattery() == -20) {
                    battery = 0;
                } else {
                    battery = event.getBattery();
                }
                YxDeviceCache.INSTANCE.saveBattery(false, battery);
            }
        }
        // Refresh recomputes isConnect without redrawing the connection row; only the battery is
        // redrawn here.
        Refresh();
        setBattery();
    }

    /**
     * 收到设备---连接等信息通知----
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectStatusEvent event) {

        // Non-Cyralix only. Type 1002 is a disconnect, 1003 is connecting, and any other type is
        // treated as a result whose outcome comes from the managers or from isConnectSuccess.
        if (CyralixManagement.INSTANCE.isCyralixDevice()) {
            return;
        }

        Logger.i("PowerLeftBar1 收到连接通知---> " + event.getType() + "isLeft=" + isLeft);
        //断开连接
        if (event.getType() == YxConnectStatus.CONNECT_FAIL) {
            // On disconnect, DAN001 devices redraw at once. With no reconnect in progress (isClick
            // false), the view redraws and stops. Otherwise it redraws again after 2000 ms from
            // whatever isConnect holds then, so a success that arrives within 2 s is what gets
            // shown.
            isConnect = false;
            if (HXManagement.INSTANCE.isDAN001()) {
                setConnect();
            }
            if (!isClick) {
                setConnect();
                return;
            }

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setConnect();
                }
            }, 2000);

        } else if (event.getType() == YxConnectStatus.CONNECT_CONNECTING) {//正在连接
            startSyncAnim01();
        } else {//连接成功或失败

            // Any result sets isClick, so later disconnect events get the extra 2-second redraw
            // until the timeout clears it.
            isClick = true;

            if (HXManagement.INSTANCE.isDAN001() || HXManagement.INSTANCE.isG010()) {
                // Two-earphone HX status codes: 0 or 2 counts as the left side connected, 1 or 2
                // as the right side, and -2 forces disconnected. For example, status 1 gives left
                // false and right true.
                if (HXManagement.INSTANCE.isHX_Two_Earphones(YxDeviceCache.INSTANCE.getDeviceType())) {
                    int status = HXManagement.INSTANCE.getConnectStatusDAB005_B_M();
                    Log.e("debug", "getConnectStatusDAB005_B_M = " + HXManagement.INSTANCE.getConnectStatusDAB005_B_M());

                    if (isLeft) {
                        isConnect = (status == 0 || status == 2) ? true : false;
                    } else {
                        isConnect = (status == 1 || status == 2) ? true : false;
                    }

                    if (status == -2) {
                        isConnect = false;
                    }
                } else {
                    isConnect = event.isConnectSuccess();
                    Log.e("debug", "PowerLeftBar1 isConnectSuccess = " + event.isConnectSuccess());
                }
            } else {
                // For other devices, a successful result counts only if YxManagement reports this
                // side open; any failure marks the side disconnected.
                if (event.isConnectSuccess()) {
                    if (isLeft) {
                        isConnect = YxManagement.getInstance().isLeftOpen();
                    } else {
                        isConnect = YxManagement.getInstance().isRightOpen();
                    }
                } else {
                    isConnect = false;
                }
            }
            setConnect();
        }


    }


    /**
     * 收到设备---电量等信息通知----
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        // soundlink2 battery events apply only to Cyralix devices and only to the port matching
        // this view. A missing device or wirelessControl gives 0, and a BLE version request is
        // sent when the port is connected.
        if (!CyralixManagement.INSTANCE.isCyralixDevice()) {
            return;
        }

        if (isLeft && event.getPort() == EnumDevicePort.Left) {
            try {
                Device device = (Device) CyralixManagement.INSTANCE.getDevice(EnumDevicePort.Left);
                if (device == null || device.wirelessControl == null) {
                    battery = 0;
                } else {
                    battery = device.wirelessControl.batteryLevel;
                }

                if (CyralixManagement.INSTANCE.getConnectionState_l()) {
                    CyralixManagement.INSTANCE.getBLEVersion(EnumDevicePort.Left);
                }
            } catch (Exception e) {

            }
        } else if (!isLeft && event.getPort() == EnumDevicePort.Right) {
            try {
                Device device = (Device) CyralixManagement.INSTANCE.getDevice(EnumDevicePort.Right);
                if (device == null || device.wirelessControl == null) {
                    battery = 0;
                } else {
                    battery = device.wirelessControl.batteryLevel;
                }

                if (CyralixManagement.INSTANCE.getConnectionState_r()) {
                    CyralixManagement.INSTANCE.getBLEVersion(EnumDevicePort.Right);
                }
            } catch (Exception e) {

            }
        }
        // Runs for every Cyralix battery event, even when the port did not match or an exception
        // was caught, and simply redraws the current value.
        setBattery();
    }


    /**
     * 收到设备---电量等信息通知----
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(com.cyralix.soundlink3.event.BatteryEvent event) {
        // soundlink3 variant: events for the Right port are dropped, and battery is set only when
        // event.isLeft() matches this view's side. No redraw happens here; the value appears at
        // the next setBattery call.
        if (!CyralixManagement.INSTANCE.isCyralixDevice()) {
            return;
        }

        if (event.getPort() == EnumDevicePort.Right) {
            return;
        }

        try {
            com.cyralix.soundlink3.Device device = (com.cyralix.soundlink3.Device) CyralixManagement.INSTANCE.getDevice(event.getPort());
            int batteryLevel = 0;
            if (device == null || device.wirelessControl == null) {
                batteryLevel = 0;
            } else {
                batteryLevel = device.wirelessControl.batteryLevel;
            }
            if (isLeft && event.isLeft()) {
                battery = batteryLevel;
            }

            if (!isLeft && !event.isLeft()) {
                battery = batteryLevel;
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(ConnectionEvent event) {
        // There is no vendor check here; only the port decides. DISCONNECTED clears the state and
        // redraws, CONNECTING starts the spinner, and any other state counts as connected only if
        // it is CONNECTED.
        EnumConnectionState state = event.getState();
        if (isLeft && event.getPort() == EnumDevicePort.Left || !isLeft && event.getPort() == EnumDevicePort.Right) {
            if (state == EnumConnectionState.DISCONNECTED) {
                isConnect = false;
                setConnect();
            } else if (state == EnumConnectionState.CONNECTING) {
                startSyncAnim01();
            } else {
                Log.e("debug", "LeftBarView " + state + " getPort " + event.getPort().toString());
                if (state == EnumConnectionState.CONNECTED) {
                    isConnect = true;
                } else {
                    isConnect = false;
                }
                setConnect();
            }
        }
    }


    //连接监听事件------CYRALIX
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(com.cyralix.soundlink3.event.ConnectionEvent event) {
        // Right-port events are ignored. Since isLeft is not checked, a left-port event sets
        // isConnect on both views, and no redraw follows.
        if (event.getPort() == EnumDevicePort.Right) return;
        EnumConnectionState state = event.getState();
        Log.e("debug", "LeftBarView " + state + "  " + CyralixManagement.INSTANCE.getConnectionState_l());
        if (state == EnumConnectionState.CONNECTED) {
            isConnect = true;
        } else {
            isConnect = false;
        }
    }


    /**
     * 设置电量
     */
    public void setBattery() {
        // battery is passed to the progress bar unchanged, so it is read against the bar's maximum
        // from the layout.
        if (valueTv == null) {
            return;
        }
        if (battery == 0) {
            valueTv.setText(R.string.battery_0);
        } else {
            valueTv.setText("" + battery);
        }
        progressBar.setProgress(battery);
    }

    /**
     * 设置连接状态
     */
    public void setConnect() {
        // The spinner is always stopped first. The disconnected branch also zeroes battery, so a
        // disconnected side never shows an old reading.
        cancelAnimation();
        if (isConnect) {//已连接
            iv_connect.setImageResource(R.mipmap.icon_connected);
            hb_connect.setText(R.string.connected);
            hb_connect.setTextColor(0xff39c80d);
        } else {//未连接
            iv_connect.setImageResource(R.mipmap.icon_disconnected);
            hb_connect.setText(R.string.re_connect);
            hb_connect.setTextColor(0xff007aff);
            battery = 0;
            setBattery();
        }
    }


    /**
     * 开始动画
     */
    public void startSyncAnim01() {
        Logger.i("aminImg01---开始动画---");
        // When already connected, only the timeout is re-armed and the visuals stay as they are.
        if (isConnect) {
            mHandler.removeCallbacks(outtimeRunnable);
            mHandler.postDelayed(outtimeRunnable, outtime);
            return;
        }

        iv_connect.setImageResource(R.mipmap.icon_disconnected);
        hb_connect.setText(R.string.connecting);
        hb_connect.setTextColor(0xff007aff);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        iv_connect.startAnimation(animation);

        // Removing pending callbacks first keeps at most one timeout queued. Repeated calls push
        // the deadline to 32 s after the latest call.
        mHandler.removeCallbacks(outtimeRunnable);
        mHandler.postDelayed(outtimeRunnable, outtime);

    }

    /**
     * 取消动画效果
     */
    private void cancelAnimation() {
        iv_connect.clearAnimation();
    }


    /**
     * 刷新
     */
    public void Refresh() {
        Log.e("Refresh", "Refresh");
        // Recomputes isConnect from the vendor managers without redrawing. For Cyralix, the
        // per-port state is used and a battery reading is requested when connected.
        if (CyralixManagement.INSTANCE.isCyralixDevice()) {
            if (isLeft) {
                isConnect = CyralixManagement.INSTANCE.getConnectionState_l();
            } else {
                isConnect = CyralixManagement.INSTANCE.getConnectionState_r();
            }

            if (isConnect) {
                if (isLeft) {
                    CyralixManagement.INSTANCE.getBattery(EnumDevicePort.Left);
                } else {
                    CyralixManagement.INSTANCE.getBattery(EnumDevicePort.Right);
                }
            }
        } else {
            // DAN001 two-earphone devices use the same status mapping as onConnectEvent but
            // without the -2 override. Other DAN001 devices use the cache. G010 devices ask
            // HXManagement directly.
            if (HXManagement.INSTANCE.isDAN001()) {
                if (HXManagement.INSTANCE.isHX_Two_Earphones(YxDeviceCache.INSTANCE.getDeviceType())) {
                    int status = HXManagement.INSTANCE.getConnectStatusDAB005_B_M();
                    Log.e("debug", "getConnectStatusDAB005_B_M = " + HXManagement.INSTANCE.getConnectStatusDAB005_B_M());

                    if (isLeft) {
                        isConnect = (status == 0 || status == 2) ? true : false;
                    } else {
                        isConnect = (status == 1 || status == 2) ? true : false;
                    }
                } else {
                    isConnect = YxDeviceCache.INSTANCE.isConnectSuccess();
                }
            } else if (HXManagement.INSTANCE.isG010()) {
                isConnect = HXManagement.INSTANCE.isConnect();
            } else {
                {
                    Log.e("连接状态", "YxDeviceCache.INSTANCE.isConnectSuccess()= " + YxDeviceCache.INSTANCE.isConnectSuccess());
                    Log.e("连接状态", "YxManagement.getInstance().isConnect()= " + YxManagement.getInstance().isConnect());

                    // The remaining devices need a successful cached connection, and the side must
                    // also be open in YxManagement.
                    if (YxDeviceCache.INSTANCE.isConnectSuccess()) {
                        if (isLeft) {
                            isConnect = YxManagement.getInstance().isLeftOpen();
                        } else {
                            isConnect = YxManagement.getInstance().isRightOpen();
                        }

                        // Only the left view requests device info, so a refresh of both views
                        // sends a single request. If YxManagement is not ready, one retry is
                        // posted 500 ms later.
                        if (isLeft) {
                            if (YxManagement.getInstance().isCanGetDeviceInfo()) {
                                Log.e("getDeviceInfo", "getDeviceInfo123");

                                YxManagement.getInstance().getDeviceInfo(null);
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        YxManagement.getInstance().getDeviceInfo(null);
                                    }
                                }, 500);
                            }
                        }
                    } else {
                        isConnect = false;
                    }
                }
            }
        }

    }


    //检查蓝牙权限和gps权限
    public void cheakpermission() {
        // With Bluetooth on, the location permission is checked. After a response, a disabled
        // location service brings up a popup that can open the GPS settings. A permission failure
        // is only logged. With Bluetooth off, OpenBLEEvent is posted instead.
        if (YxBLEUtils.INSTANCE.isOpenBLE(getContext())) {
            YxBLEUtils.INSTANCE.checkLocationPermission(getContext(), new RequestCallBack<Boolean>() {
                @Override
                public void onResponse(Boolean result) {
                    if (!YxBLEUtils.INSTANCE.isLocServiceEnable(getContext())) {

                        GPSBottomPopup.show(getContext(), new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean agree) {
                                if (agree) {
                                    YxBLEUtils.INSTANCE.goToGpsSetting(getContext());
                                }
                                return null;
                            }
                        });
                    }
                }

                @Override
                public void onFail(Boolean success) {
                    Logger.e("授权", "蓝牙授权失败");
                }
            });
        } else {
            EventBus.getDefault().post(new OpenBLEEvent());
        }
    }
}
