/*
 * Drives a connected device through the CommonDev/DevObjHA command layer: it connects and binds a
 * device, reads its settings into bean objects, and writes settings back as command bytes packed
 * from those beans. Almost every device call is queued with ThreadTools.runInTask. Results come
 * back through ComBaseCallBack on that task's thread and, for several reads, as EventBus events.
 * Connection state lives in YxDeviceCache: connect reports connecting, connectSucAction marks
 * success and then chains the device-info, level/volume and mode reads, and the notify listener or
 * a failed step reports failure. The singleton also keeps state between calls: the last context
 * and device, cached beans, the bytes of a speaker-reference read, and the last beep's parameters,
 * which the listener replays when the device reports a tone finished.
 */
package com.tellerex.skyworthsound.yuanxiang;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import cn.zennelia.base.utils.DeviceInfoUtil;

import com.jalbetix.connection.CommonDev;
import com.jalbetix.connection.DeviceInfo;
import com.jalbetix.connection.INotifyListener;
import com.jalbetix.connection.ha.DevObjHA;
import com.jalbetix.connection.spp.BitConverter;
import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.ha.HA_Image;
import com.jalbetix.ota.ha.Utils;
import com.jalbetix.ota.ha.WDRCEntity;
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain;
import com.tellerex.skyworthsound.event.DeviceConfigEvent;
import com.tellerex.skyworthsound.event.LevelVolumeConfigEvent;
import com.tellerex.skyworthsound.event.MixModeEvent;
import com.tellerex.skyworthsound.event.ModeConfigEvent;
import com.tellerex.skyworthsound.event.ReSetEvent;
import com.tellerex.skyworthsound.event.TestAudiometryEvent;
import com.tellerex.skyworthsound.hengxuan.HXDeviceRemoveUtils;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.utils.StringUtils;
import cn.zennelia.base.utils.ThreadTools;
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.LightSensingBean;
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean;
import com.tellerex.skyworthsound.yuanxiang.bean.MusicEQConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean;
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean;
import com.tellerex.skyworthsound.yuanxiang.bean.WNRBeamFormingBean;
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack;
import com.tellerex.skyworthsound.yuanxiang.callback.HearBaseCallBack;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Replies are read at fixed offsets. Replies to send_HA_HA_command carry their values from index 4
 * on. Replies to send_HA_Device_command, send_HA_DSP_command and send_HA_command are read from
 * index 3. Most methods fetch the DevObjHA again inside their task, so a null device or a short
 * reply becomes an exception in that task. The task catches and logs it, and it is not thrown back
 * to the caller.
 */
public class YxManagement implements HearBaseCallBack {

    public static final String TAG = "YxManagement---";
    /**
     * Locks only the creation check in getInstance, so concurrent first calls still build a single
     * instance.
     */
    private static final Object object = new Object();
    /**
     * Only setLevelAndVolume and setIsSync lock on this. Their command sequences, including the
     * 100 ms pauses, therefore go out one after the other and never interleave with each other.
     */
    private static final Object setObject = new Object();

    private static volatile YxManagement instance;

    /**
     * The lock is taken on every call, not just the first. The first caller creates the instance,
     * and every later caller gets that same object.
     */
    public static YxManagement getInstance() {
        synchronized (object) {
            if (instance == null) {
                instance = new YxManagement();
            }
            return instance;
        }
    }

    private YxManagement() {
    }

    /**
     * Written only by getDeviceInfo: the new bean on success, null when the read throws.
     * isAllOpen, isLeftOpen and isRightOpen read it and answer false while it is null.
     */
    private HearDeviceConfigBean deviceConfigBean;

    /**
     * The device info read at the last connect; null before one was read.
     */
    public HearDeviceConfigBean getDeviceConfigBean() {
        return deviceConfigBean;
    }

    @Override
    public void startScan(Activity activity, String deviceType, ComBaseCallBack<List<YxBLEDevices>> callBack) {
        Logger.i(TAG + "搜索的设备类型为---> " + deviceType);
    }

    /**
     * Set true by bind and cleared by autoConnect before it reconnects, and by the AFC step of
     * reSetParams. Within this class it is read only in connect's log line.
     */
    private boolean isBind;
    /**
     * The last context passed to bind, connect, autoConnect or unBind(Context). autoConnect() and
     * refreshParams reuse it. The notify listener uses it to check that Bluetooth is on, and
     * unBind uses its application context to remove the receiver.
     */
    private Context context;

    @Override
    public void bind(Context context, boolean isBin, YxBLEDevices device) {
        this.context = context;
        Logger.i(TAG + "绑定设备---> " + isBin, device);
        isBind = true;
        connect(context, isBin, device);
    }

    @Override
    public void connect(final Context context, boolean autoConnection, YxBLEDevices device) {
        /**
         * 连接设备
         */
        this.context = context;
        Logger.e(TAG + "【提示】isBind : " + isBind + "---发起连接---> " + autoConnection, device);
        YxDeviceCache.INSTANCE.sendConnecting();
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    // With a null context or device the task returns here. Nothing further is
                    // reported, so the connecting state sent above is left as it is.
                    if (context == null || device == null || device.bluetoothDevice == null) {
                        Logger.e(TAG + "【提示】isBind -----devices.bluetoothDevice == null");
                        return;
                    }
                    mYxBLEDevices = device;
                    YxConnectTool.registerReceiver(context.getApplicationContext());
                    CommonDev.getCommonDev().connecting(context, true, device.bluetoothDevice);
                    CommonDev.getCommonDev().stopScanLeDevice();
                    connectSucAction(context, device);
                    DevObjHA objHA = CommonDev.getCommonDev().geDev();
                    if (objHA != null) {
                        objHA.setINotifyListener(devObjNotifyListener);
                    } else {
                        Logger.e(TAG + "【提示】设备还未连接---333333----");
                    }
                } catch (Exception e) {
                    Logger.e(TAG + "【提示】设备还未连接---44444----");
                    YxDeviceCache.INSTANCE.sendConnectFail();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reconnects with the context from the last bind, connect or autoConnect call. Nothing happens
     * if none has been given yet.
     */
    public void autoConnect() {
        if (context != null) {
            autoConnect(context);
        }
    }

    @Override
    public void autoConnect(Context context) {
        try {
            /**
             * 自动连接
             */
            this.context = context;
            String address = YxDeviceCache.INSTANCE.getDeviceMacAddress();
            boolean isBind = YxDeviceCache.INSTANCE.getBindStatus();
            if (!isBind || StringUtils.Companion.isNullStr(address)) {
                Logger.e(TAG + "【提示】没有绑定设备，不能自动连接---");
                return;
            }
            if (YxDeviceCache.INSTANCE.isConnectSuccess()) {
                return;
            }
            if (YxDeviceCache.INSTANCE.isConnecting()) {
                Logger.e(TAG + "【提示】正在连接设备---");
                return;
            }
            YxBLEDevices devices = YxDeviceCache.INSTANCE.getYXDevice();
            this.isBind = false;
            connect(context, true, devices);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The device from the last connect task that passed its null check. refreshParams replays the
     * connect-success sequence with it.
     */
    private YxBLEDevices mYxBLEDevices;
    /**
     * Receives every notification of the attached DevObjHA. While Bluetooth is on, each packet
     * goes to YxNotifyDataUtils first. The speaker-reference and beep-finished parsing below runs
     * only while getMaxSoundCallback is set. Nothing in this class sets it back to null, so that
     * parsing stays on once getMaxSound has been called.
     */
    private final INotifyListener devObjNotifyListener = new INotifyListener() {
        @Override
        public void onNotify(byte[] data) {
            Logger.e(TAG + "【提示】设备状态变化了---1111----");
            if (YxBLEUtils.INSTANCE.isOpenBLE(context)) {
                DevObjHA objHA = CommonDev.getCommonDev().geDev();
                if (objHA != null) {
                    YxNotifyDataUtils.onNotify(objHA, data);
                }
                /**
                 * 获取最大输出
                 */
                if (getMaxSoundCallback != null) {
                    // A speaker-reference packet is at least 28 bytes long and starts 66, 14, 25.
                    // A standalone device sends all 20 values in one packet, at bytes 7 to 26. On
                    // a pair, byte 3 tells the ear: 0 takes the ten bytes 7 to 16, any other value
                    // takes 17 to 26. So one left and one right packet together give 20 entries,
                    // in the order they arrived.
                    if (data.length >= 28) {
                        if (data[0] == 66
                                && data[1] == 14
                                && data[2] == 25) {
                            if (YxUtils.isStandalone()) {
                                byte[] frontLeft = new byte[20];
                                System.arraycopy(data, 7, frontLeft, 0, 20);
                                for (byte left : frontLeft) {
                                    soundList.add(left);
                                }
                            } else {
                                if (data[3] == 0x00) {
                                    //左耳
                                    byte[] leftEarBytes = new byte[10];
                                    System.arraycopy(data, 7, leftEarBytes, 0, 10);
                                    for (byte left : leftEarBytes) {
                                        soundList.add(left);
                                    }
                                } else {
                                    //右耳
                                    byte[] rightEarBytes = new byte[10];
                                    System.arraycopy(data, 17, rightEarBytes, 0, 10);
                                    for (byte right : rightEarBytes) {
                                        soundList.add(right);
                                    }
                                }
                            }
                            // The bean is built only when exactly 20 bytes have been gathered. The
                            // list is then cleared for the next request. getMaxSound also clears
                            // it, so each request starts from empty.
                            if (soundList.size() == 20) {
                                SpeakerReferenceBean speakerReferenceBean = new SpeakerReferenceBean(soundList.get(0), soundList.get(1),
                                        soundList.get(2), soundList.get(3), soundList.get(4), soundList.get(5), soundList.get(6),
                                        soundList.get(7), soundList.get(8), soundList.get(9), soundList.get(10), soundList.get(11),
                                        soundList.get(12), soundList.get(13), soundList.get(14), soundList.get(15), soundList.get(16),
                                        soundList.get(17), soundList.get(18), soundList.get(19)
                                );
                                // The cache gets the list's toString form, for example "[3, -2,
                                // ...]", not the bean.
                                YxDeviceCache.INSTANCE.saveMaxSounds(soundList.toString());
                                getMaxSoundCallback.onResult(speakerReferenceBean);
                                soundList.clear();
                            }
                        }
                    } else {
                        // A 4-byte packet starting 66, 15 reports that a tone finished. The last
                        // tone is then played again with its saved side, frequency, level and
                        // reference. playBeep saves those values again, so the tone keeps
                        // repeating until clear() sets mCurBean to null.
                        if (data.length == 4) {
                            /**
                             * 播放声音完成
                             */
                            if (data[0] == 66 && data[1] == 15) {
                                if (mCurBean == null) {
                                    return;
                                }
                                playBeep(mCurIsLeft, mCurHertz, mCurDB, mCurBean);
                            }
                        }
                    }

                }
            } else {
                // Any notification that arrives while Bluetooth is off is treated as a lost
                // connection.
                Logger.e(TAG + "【提示】蓝牙已关闭，不处理通知----");
                /**
                 * 蓝牙强制关闭，比如手机直接关闭了蓝牙
                 */
                YxDeviceCache.INSTANCE.sendConnectFail();
            }
        }

        @Override
        public void disConnected() {
            /**
             * 蓝牙断开，小机断电，或相隔太远等都会断开
             */
            Logger.e(TAG + "【提示】设备断开了---22222----");
            YxDeviceCache.INSTANCE.sendConnectFail();
        }
    };

    /**
     * The last beep's side, frequency, level and reference. playBeep writes them once its
     * connection check passes, the beep-finished notification replays them, and clear() resets
     * them.
     */
    private boolean mCurIsLeft = false;
    private int mCurHertz = 0;
    private int mCurDB = 0;
    private SpeakerReferenceBean mCurBean = null;

    /**
     * Runs the connect-success sequence again with the remembered context and device. It does
     * nothing when either is null.
     */
    public void refreshParams() {
        connectSucAction(context, mYxBLEDevices);
    }

    /**
     * Saves the device as bound and reports success before any setting is read. It then chains
     * three reads: the device info, then the level/volume config, then the mode config. Each read
     * starts only from the previous one's callback, on that read's task. A read that fails answers
     * a new bean without isResult set to true. That reports connect fail and stops the chain, so a
     * success report can be followed by a fail report.
     */
    public void connectSucAction(Context context, YxBLEDevices devices) {
        if (context == null || devices == null) {
            return;
        }
        YxDeviceCache.INSTANCE.saveYXDevice(devices);
        YxDeviceCache.INSTANCE.saveDeviceType(devices.deviceType);
        YxDeviceCache.INSTANCE.saveDeviceMacAddress(devices.getAddress());
        YxDeviceCache.INSTANCE.isBind(true);
        YxDeviceCache.INSTANCE.sendConnectSuccess();
        DeviceInfoUtil.getInstance().saveDeviceModel(devices.deviceType);
        DeviceInfoUtil.getInstance().saveDeviceMac(devices.getAddress());
        getDeviceInfo(new ComBaseCallBack<HearDeviceConfigBean>() {
            @Override
            public void onResult(HearDeviceConfigBean data) {
                if (data.isResult) {
                    getLevelAndVolume(new ComBaseCallBack<LevelVolumeConfigBean>() {
                        @Override
                        public void onResult(LevelVolumeConfigBean data) {
                            if (data.isResult) {
                                getModeConfig(new ComBaseCallBack<HearModeConfigBean>() {
                                    @Override
                                    public void onResult(HearModeConfigBean data) {
                                        if (!data.isResult) {
                                            //获取失败
                                            Logger.i(TAG + "获取HearModeConfigBean失败----");
                                            YxDeviceCache.INSTANCE.sendConnectFail();
                                        }
                                    }
                                });
                            } else {
                                //获取失败
                                Logger.i(TAG + "获取LevelVolumeConfigBean失败----");
                                YxDeviceCache.INSTANCE.sendConnectFail();
                            }
                        }
                    });
                } else {
                    Logger.i(TAG + "获取HearDeviceConfigBean失败----");
                    YxDeviceCache.INSTANCE.sendConnectFail();
                }
            }
        });
    }

    /**
     * Runs after a restore as four independent reads on separate tasks, with no order between
     * them. The level/volume and mode reads only refresh the caches and events. The AFC read
     * switches both sides on, keeps the GR bits it read and writes the result back. The INR read
     * switches both sides off and writes gain 1 and insensitivity 8. getAFCConfig and getINRConfig
     * return without work when isConnect fails, and call back only after a successful read.
     */
    private void reSetParams() {
        getLevelAndVolume(new ComBaseCallBack<LevelVolumeConfigBean>() {
            @Override
            public void onResult(LevelVolumeConfigBean data) {

            }
        });
        getModeConfig(new ComBaseCallBack<HearModeConfigBean>() {
            @Override
            public void onResult(HearModeConfigBean data) {

            }
        });
        getAFCConfig(new ComBaseCallBack<AFCConfigBean>() {
            @Override
            public void onResult(AFCConfigBean data) {
                data._AFC_switch_L = true;
                data._AFC_switch_R = true;
                setAFCConfig(data);
                isBind = false;
            }
        });
        getINRConfig(new ComBaseCallBack<INRConfigBean>() {
            @Override
            public void onResult(INRConfigBean data) {
                data._INR_switch_L = false;
                data._INR_switch_R = false;
                data._INR_gain_L = 1;
                data._INR_gain_R = 1;
                data._INR_insensitivity_L = 8;
                data._INR_insensitivity_R = 8;
                setINRConfig(data);
            }
        });
    }

    @Override
    public void disConnect() {
        Logger.i(TAG + "断开连接---");
        CommonDev.getCommonDev().close();
    }

    @Override
    public void unBind() {
        disConnect();
        YxBLEUtils.INSTANCE.clear();
        if (context != null) {
            YxConnectTool.unRegisterReceiver(context.getApplicationContext());
        }
        Logger.i(TAG + "解除绑定---");
        YxDeviceCache.INSTANCE.clearLocalData();
        /**
         * 清除配对信息
         */
        BluetoothDevice bluetoothDevice = YxDeviceCache.INSTANCE.getYXDevice().bluetoothDevice;
        if (bluetoothDevice != null) {
            HXDeviceRemoveUtils.removePairDevice(bluetoothDevice);
        }
    }

    @Override
    public void reSetDevice() {
        Logger.i(TAG + "重置设备---");
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    CommonDev.getCommonDev().geDev().send_HA_HA_command("SET_HA_RESTORE_SETTING", true, (byte) 0x13, (byte) 0x00);
                    EventBus.getDefault().post(new ReSetEvent());
                    reSetParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The raw indexes of the last accepted setLevelAndVolume call. A call repeating both is
     * dropped whole, including its isSync value. Both start at 0, so a first call with 0 and 0
     * sends nothing.
     */
    private int lastLeft;
    private int lastRight;

    @Override
    public void setLevelAndVolume(boolean isSync, int volumeIndexLeft, int volumeIndexRight) {
        if (lastLeft == volumeIndexLeft && lastRight == volumeIndexRight) {
            Logger.i(TAG, "lastLeft--->" + lastLeft + "----volumeIndexLeft----" + volumeIndexLeft);
            Logger.i(TAG, "lastRight--->" + lastRight + "----volumeIndexRight----" + volumeIndexRight);
            return;
        }
        lastLeft = volumeIndexLeft;
        lastRight = volumeIndexRight;
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                synchronized (setObject) {
                    try {
                        // Converts a raw index to a device step: divide by 20, subtract 1, floor
                        // at 0. For example 100 gives 5 and then 4, 20 gives 1 and then 0, and
                        // anything under 40 gives 0.
                        int left = volumeIndexLeft / 20;
                        left = Math.max(left - 1, 0);

                        int right = volumeIndexRight / 20;
                        right = Math.max(right - 1, 0);

                        Logger.i(TAG, "设置音量 --- isSync : "
                                + isSync + " --- volumeIndexLeft = " + left
                                + " ---- volumeIndexRight = " + right);

                        DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                        //设置音量
                        devObjHA.send_HA_HA_command("SET_HA_VOLUME_INDEX 设置音量", true, (byte) 0x1D, (byte) left, (byte) right);
                        Thread.sleep(100);
                        devObjHA.send_HA_HA_command("SET_HA_VOLUME_SYNC_SWITCH 设置音量", true, (byte) 0x20, isSync ? (byte) 1 : (byte) 0);
                        Thread.sleep(100);
                    } catch (Exception e) {
                        Logger.e(TAG + e.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Writes only the sync switch 0x20, under setObject, so it waits for any volume sequence
     * already running.
     */
    public void setIsSync(boolean isSync) {
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                synchronized (setObject) {
                    try {
                        DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                        devObjHA.send_HA_HA_command("SET_HA_VOLUME_SYNC_SWITCH=" + isSync, true, (byte) 0x20, isSync ? (byte) 1 : (byte) 0);
                    } catch (Exception e) {
                        Logger.e(TAG + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getLevelAndVolume(ComBaseCallBack<LevelVolumeConfigBean> callBack) {
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                try {
                    LevelVolumeConfigBean bean = new LevelVolumeConfigBean();
                    bean.isResult = true;
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_HA_LEVEL_MODE_MAXCOUNT", false, (byte) 0x08);
                    Logger.e(TAG + "获取到配置参数-----111--> " + Arrays.toString(cmd));
                    if (cmd.length >= 5) {
                        bean._level_count = cmd[4];
                    }
                    if (cmd.length >= 6) {
                        bean._mode_count = cmd[5];
                    }
                    if (cmd.length >= 7) {
                        bean._volume_count = cmd[6];
                    }
                    if (!devObjHA.IS_HA_HEARINGTUNINGMODE_L_ON
                            && !devObjHA.IS_HA_HEARINGTUNINGMODE_R_ON
                            && !devObjHA.IS_HA_MPTESTMODE_L_ON) {

                        cmd = devObjHA.send_HA_HA_command("GET_HA_LEVEL_SYNC_SWITCH", false, (byte) 0x04);
                        Logger.e(TAG + "获取到配置参数-----333--> " + Arrays.toString(cmd));
                        if (cmd.length >= 5) {
                            bean._is_level_sync_switch = cmd[4] > 0;
                        }
                    }

                    cmd = devObjHA.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte) 0x07);

                    Logger.e(TAG + "获取到配置参数-----444--> " + Arrays.toString(cmd));
                    if (cmd.length >= 4) {
                        // A channel byte of 0 means stereo. getDeviceInfo reads the same reply and
                        // names a byte of 1 as GRS.
                        bean._is_stereo = cmd[3] == 0x00;
                    }
                    Logger.i(TAG, "_is_stereo=" + bean._is_stereo);
                    if (devObjHA.IS_PHASE3) {
                        cmd = devObjHA.send_HA_HA_command("GET_HA_VOLUME_INDEX", false, (byte) 0x1D);
                        Logger.e(TAG + "获取到配置参数-----555--> " + Arrays.toString(cmd));
                        if (cmd.length >= 6) {
                            bean._volume_index_l = cmd[4];
                            bean._volume_index_r = cmd[5];
                        }
                    }

                    if (devObjHA.IS_PHASE3) {
                        if (!devObjHA.IS_HA_HEARINGTUNINGMODE_L_ON
                                && !devObjHA.IS_HA_HEARINGTUNINGMODE_R_ON
                                && !devObjHA.IS_HA_MPTESTMODE_L_ON) {

                            cmd = devObjHA.send_HA_HA_command("GET_HA_LEVEL_SYNC_SWITCH", false, (byte) 0x20);
                            Logger.e(TAG + "获取到配置参数-----666--> " + Arrays.toString(cmd));
                            if (cmd.length >= 5) {
                                bean._is_volume_sync_switch = cmd[4] == 1;
                            } else {
                                bean._is_volume_sync_switch = false;
                            }
                        }
                    }


                    Logger.i(TAG + "获取到配置参数--->", bean);
                    cacheLevelVolumeConfigBean = bean;
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                    EventBus.getDefault().post(new LevelVolumeConfigEvent(bean));
                } catch (Exception e) {
                    Logger.e(TAG + "获取到配置参数---报错了---> " + e.getMessage());
                    if (callBack != null) {
                        callBack.onResult(new LevelVolumeConfigBean());
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 都打开
     *
     * @return true/false
     */
    public boolean isAllOpen() {
        if (deviceConfigBean != null) {
            return deviceConfigBean.isAllOpen();
        }
        return false;
    }

    /**
     * 左耳打开
     *
     * @return true/false
     */
    public boolean isLeftOpen() {
        if (deviceConfigBean != null) {
            return deviceConfigBean.isLeftOpen();
        }
        return false;
    }

    /**
     * 右耳打开
     *
     * @return true/false
     */
    public boolean isRightOpen() {
        if (deviceConfigBean != null) {
            return deviceConfigBean.isRightOpen();
        }
        return false;
    }

    @Override
    public void getDeviceInfo(ComBaseCallBack<HearDeviceConfigBean> callBack) {
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    HearDeviceConfigBean bean = new HearDeviceConfigBean();
                    bean.isResult = true;
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = devObjHA.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte) 0x07);
                    // The channel string: byte 3 equal to 1 gives "GRS_" followed by "Right" or
                    // "Left" from byte 4, and any other byte 3 gives "Stereo".
                    bean._channel_setting = (cmd[3] == 1) ? "GRS_" : "Stereo";
                    if (cmd[3] == 1) {
                        bean._channel_setting += (cmd[4] == 1) ? "Right" : "Left";
                    }
                    //是否双耳
                    cmd = devObjHA.send_HA_Device_command("GET_DEVICE_CONN_STATUS", (byte) 0x04);
                    // In the connection-status byte, bit 6 marks GRS and bit 0 the right side.
                    // 0x41 gives "GRS_Right" and 0x00 gives "Standalone_Left".
                    bean._is_grs = ((cmd[3] >> 6) & 0x01) > 0;
                    bean._is_right = (cmd[3] & 0x01) > 0;
                    bean._conn_status = (bean._is_grs) ? "GRS_" : "Standalone_";
                    bean._conn_status += (bean._is_right) ? "Right" : "Left";
                    String imgVersion = devObjHA.getCustomerVersion();
                    bean.img_version = imgVersion;

                    Logger.d(TAG, "imgVersion---> " + imgVersion);
                    cmd = devObjHA.send_HA_Device_command("GET_DEVICE_FW_VERSION", (byte) 0x01);
                    // The firmware reply holds one 3-byte version at bytes 3 to 5 and a second at
                    // bytes 6 to 8. tmp is reused for both copies. A GRS device gets the second
                    // version as the right one. A right-side device, GRS or not, also gets the
                    // second version written over the left one, so on GRS_Right both fields come
                    // from bytes 6 to 8.
                    byte[] tmp = new byte[3];
                    System.arraycopy(cmd, 3, tmp, 0, 3);
                    bean._fw_version_left = YxUtils.toVersionText(tmp);

                    if (bean._is_grs) {
                        System.arraycopy(cmd, 6, tmp, 0, 3);
                        bean._fw_version_right = YxUtils.toVersionText(tmp);
                    }
                    if (bean._is_right) {
                        System.arraycopy(cmd, 6, tmp, 0, 3);
                        bean._fw_version_left = YxUtils.toVersionText(tmp);
                    }

                    //电量
                    cmd = devObjHA.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL", (byte) 0x05);
                    // Byte 3 is the left level, and byte 4 is read as the right level only for GRS
                    // or right-side devices. When YxUtils reports a standalone device, the right
                    // level is then set to the left one, whatever was read before.
                    bean._battery_level_left = String.valueOf(cmd[3]);
                    Logger.e(TAG + "获取到设备参数---_is_grs---> " + bean._is_grs);
                    Logger.e(TAG + "获取到设备参数---_is_right---> " + bean._is_right);
                    if (bean._is_grs) {
                        bean._battery_level_right = String.valueOf(cmd[4]);
                    } else {
                        if (bean._is_right) {
                            bean._battery_level_right = String.valueOf(cmd[4]);
                        }
                    }

                    if (YxUtils.isStandalone()) {
                        bean._battery_level_right = bean._battery_level_left;
                    }else {
                        Logger.e(TAG + "获取到设备参数---getDeviceType---> " + YxDeviceCache.INSTANCE.getDeviceType());
                    }

                    // This read has its own try, so a failing HA switch read is only logged and
                    // the rest of the device info is still collected.
                    try {
                        cmd = devObjHA.send_HA_HA_command("GET_HA_SWITCH", false, (byte) 0x15);
                        if (cmd.length >= 5) {
                            bean._is_ha_switch_on = cmd[4] > 0;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG + e);
                    }

                    if (devObjHA.IS_PHASE3) {
                        cmd = devObjHA.send_HA_HA_command("GET_HA_CUSTOMER_INFO", false, (byte) 0x16);

                        cmd = devObjHA.send_HA_HA_command("GET_HA_SYSTEM_FKEY", false, (byte) 0x1B);
                    }

                    /**
                     * 游戏模式
                     */
                    if (devObjHA.IS_PHASE31) {
                        cmd = devObjHA.send_HA_command("GET_DEVICE_GAMING_MODE", false, (byte) 0x00, (byte) 0x80);
                        bean._is_device_gaming_mode = cmd[3] == 1;

                        /**
                         * 耳检开关
                         */
                        if (!devObjHA.IS_HA_HEARINGTUNINGMODE_L_ON
                                && !devObjHA.IS_HA_HEARINGTUNINGMODE_R_ON
                                && !devObjHA.IS_HA_MPTESTMODE_L_ON) {
                            cmd = devObjHA.send_HA_HA_command("GET_EAR_DETECTION_SWITCH", false, (byte) 0x21);
                            bean._is_ear_detection_switch = cmd[4] == 1;
                        }

                        //自动关机
                        cmd = devObjHA.send_HA_HA_command("GET_AUTO_POWER_OFF_SETTINGS", false, (byte) 0x24);
                        bean._auto_power_off_time = cmd[4];
                    }


                    if (devObjHA.IS_PHASE32) {
                        //麦克风位置
                        cmd = devObjHA.send_HA_HA_command("GET_HA_MIC_CHANNEL", false, (byte) 0x25);
                        bean._ha_mic_channel = cmd[4];
                    }


                    deviceConfigBean = bean;
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                    YxDeviceCache.INSTANCE.saveFirmwareVersion(imgVersion);
                    DeviceInfoUtil.getInstance().saveDeviceVersion("v" + imgVersion);
                    EventBus.getDefault().post(new DeviceConfigEvent(bean));
                } catch (Exception e) {
                    Logger.e(TAG + "获取到设备参数---报错了---> " + e.getMessage());
                    deviceConfigBean = null;
                    if (callBack != null) {
                        callBack.onResult(new HearDeviceConfigBean());
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getModeConfig(ComBaseCallBack<HearModeConfigBean> callBack) {
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    HearModeConfigBean bean = new HearModeConfigBean();
                    bean.isResult = true;
                    // Fills level count, mode count and the current mode index. Errors there are
                    // logged and end this read as a failure.
                    getModeIndexParams(devObjHA, bean);
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_HA_SPECIFIC_MODE_TABLE", false, (byte) 0x09, (byte) bean._mode_index);
                    if (cmd.length < 5) {
                        throw new Exception("Response Data Error");
                    }
                    bean._B1 = cmd[4];
                    // B1 layout: bits 0 and 1 are the left and right MFA, bits 2 and 3 the left
                    // and right LowCut, bit 4 the NR switch, bits 5 to 7 the NR level. The mask
                    // keeps the signed byte safe. 0xB5 arrives as -75, and (-75 >> 5) & 7 is still
                    // 5, next to MFA L, LowCut L and NR on.
                    bean._MFA_switch_L = (bean._B1 & 0x01) > 0;
                    bean._MFA_switch_R = (bean._B1 & 0x02) > 0;
                    bean._LowCut_switch_L = (bean._B1 & 0x04) > 0;
                    bean._LowCut_switch_R = (bean._B1 & 0x08) > 0;
                    bean._NR_switch = (bean._B1 & 0x10) > 0;
                    bean._NR_Level = (byte) ((bean._B1 >> 5) & 0x07);
                    // B2 and B3 are taken only from replies of at least 7 bytes. Otherwise they
                    // and the beamforming flag keep their defaults, which setModeConfig later
                    // reuses as B2's upper bits.
                    if (cmd.length >= 7) {
                        bean._B2 = cmd[5];
                        bean._B3 = cmd[6];
                        bean._is_beamforming_switch_on = (bean._B2 & 0x01) > 0;
                    }
                    cmd = devObjHA.send_HA_HA_command("GET_AEA_CONFIGURATION", false, (byte) 0x1a);
                    bean._is_AEA_switch_on = (cmd[4] & 0x01) > 0;
                    Logger.i(TAG + "获取---模式配置---> ", bean);
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                    EventBus.getDefault().post(new ModeConfigEvent(bean));
                } catch (Exception e) {
                    Logger.e(TAG + "获取---模式配置---报错了---> " + e.getMessage());
                    if (callBack != null) {
                        callBack.onResult(new HearModeConfigBean());
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    private void getModeIndexParams(DevObjHA devObjHA, HearModeConfigBean bean) {
        // Indexes 4 and 5 are read without a length check, so a short reply throws out of bounds.
        // Every exception here is logged and rethrown unchecked, so getModeConfig's catch treats
        // it as a failed read.
        try {
            byte[] cmd = devObjHA.send_HA_HA_command("GET_HA_LEVEL_MODE_MAXCOUNT", false, (byte) 0x08);
            bean._level_count = cmd[4];
            bean._mode_count = cmd[5];
            cmd = devObjHA.send_HA_HA_command("GET_HA_MODE_INDEX", false, (byte) 0x05);
            bean._mode_index = cmd[4];
        } catch (Exception e) {
            Logger.e(TAG + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Switches only the active mode index (0x05) without touching the mode table. Failures are
     * printed and nothing is reported back.
     */
    public void setModeConfig(int mode) {
        Logger.i(TAG + "设置模式参数为---> ", mode);
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_MODE_INDEX", true, (byte) 0x05, (byte) mode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setModeConfig(HearModeConfigBean config) {
        Logger.i(TAG + "设置模式参数为---> ", config);
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_MODE_INDEX", true, (byte) 0x05, (byte) config._mode_index);

                    int b1 = 0;
                    b1 |= config._MFA_switch_L ? 0x01 : 0;
                    b1 |= config._MFA_switch_R ? 0x02 : 0;
                    b1 |= config._LowCut_switch_L ? 0x04 : 0;
                    b1 |= config._LowCut_switch_R ? 0x08 : 0;
                    b1 |= config._NR_switch ? 0x10 : 0;

                    if (config._NR_Level >= 8) {
                        Logger.e("NR_Level must between 0~7");
                        return;
                    }

                    b1 |= (config._NR_Level & 0x7) << 5;

                    byte b2 = (byte) (config._B2 & 0xFE);
                    b2 |= (byte) (config._is_beamforming_switch_on ? 1 : 0);

                    // The payload is mode index, B1, B2 and a fourth byte sent as 0. The bean's
                    // _B1 and _B2 are updated only after the write returned without throwing.
                    byte[] cmd = new byte[]{(byte) config._mode_index, (byte) b1, b2, (byte) 0x00};
                    devObjHA.send_HA_HA_command("SET_SPECIFIC_MODE_TABLE", true, (byte) 0x09, cmd);
                    config._B1 = (byte) b1;
                    config._B2 = b2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setUserEQTable(UserEQTableBean bean) {
        Logger.i(TAG + "设置增益调节---> ", bean);
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    int b = 0;
                    b |= bean._User_EQ_Switch_L ? 0x01 : 0;
                    b |= bean._User_EQ_Switch_R ? 0x02 : 0;
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_SWITCH 设置增益调节", true, (byte) 0x0C, (byte) b);
                    byte[] cmd = new byte[36];
                    for (int i = 0; i < 18; i++) {
                        cmd[i] = (byte) bean._eq_l[i];
                    }
                    for (int i = 0; i < 18; i++) {
                        cmd[i + 18] = (byte) bean._eq_r[i];
                    }
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_GAIN 设置增益调节", true, (byte) 0x0D, cmd);
                    if (bean._is_support_250_270) {
                        devObjHA.send_HA_HA_command("SET_HA_USER_PEQ_GAIN 设置增益调节", true, (byte) 0x17, (byte) bean._eq_l_250, (byte) bean._eq_l_750, (byte) bean._eq_r_250, (byte) bean._eq_r_750);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getUserEQTable(ComBaseCallBack<UserEQTableBean> callBack) {
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    UserEQTableBean bean = new UserEQTableBean();
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_HA_USEREQ_GAIN", false, (byte) 0x0D);
                    if (cmd.length < 40) {
                        throw new Exception("Response Data Error");
                    }
                    for (int i = 0; i < bean._eq_l.length; i++) {
                        bean._eq_l[i] = cmd[i + 4];
                        int val = bean._eq_l[i];
                    }
                    for (int i = 0; i < bean._eq_r.length; i++) {
                        bean._eq_r[i] = cmd[i + 18 + 4];
                        int val = bean._eq_r[i];
                    }
                    cmd = devObjHA.send_HA_HA_command("GET_HA_USEREQ_SWITCH", false, (byte) 0x0C);
                    bean._User_EQ_Switch_L = (cmd[4] & 0x01) != 0;
                    bean._User_EQ_Switch_R = (cmd[4] & 0x02) != 0;
                    try {
                        bean._is_support_250_270 = false;
                        cmd = devObjHA.send_HA_HA_command("GET_HA_USER_PEQ_GAIN", false, (byte) 0x17);
                        bean._eq_l_250 = cmd[4];
                        bean._eq_l_750 = cmd[5];
                        bean._eq_r_250 = cmd[6];
                        bean._eq_r_750 = cmd[7];
                        bean._is_support_250_270 = true;
                    } catch (Exception e){
                        if (e != null && e.getMessage() != null && e.getMessage().contains("Not Support")){
                            //忽略
                        }else {
                            throw e;
                        }
                    }
                    Logger.i(TAG + "获取---增益调节配置---> ", bean);
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setAFCConfig(AFCConfigBean configBean) {
        Logger.i(TAG + "设置---反馈消除---> ", configBean);
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    int b = 0;
                    b |= configBean._AFC_switch_L ? 0x01 : 0;
                    b |= configBean._AFC_switch_R ? 0x02 : 0;
                    b |= configBean._AFC_GR_switch_L ? 0x04 : 0;
                    b |= configBean._AFC_GR_switch_R ? 0x08 : 0;
                    devObjHA.send_HA_HA_command("SET_HA_AFC_CONFIG", true, (byte) 0x0A, (byte) b);
                } catch (Exception e) {
                    Logger.e(TAG + "反馈消除报错了---> " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getAFCConfig(ComBaseCallBack<AFCConfigBean> callBack) {
        if (!isConnect()) {
            return;
        }

        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    AFCConfigBean bean = new AFCConfigBean();
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_HA_AFC_CONFIG", false, (byte) 0x0A);
                    if (cmd.length < 5) {
                        throw new Exception("Response Data Error");
                    }
                    int b = cmd[4];
                    bean._AFC_switch_L = (b & 0x01) > 0;
                    bean._AFC_switch_R = (b & 0x02) > 0;
                    bean._AFC_GR_switch_L = (b & 0x04) > 0;
                    bean._AFC_GR_switch_R = (b & 0x08) > 0;
                    bean.isResult = true;
                    Logger.i(TAG + "获取---反馈消除配置---> ", bean);
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setINRConfig(INRConfigBean configBean) {
        Log.i(TAG, "设置---瞬噪消除---> ");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    Log.e("setINRConfig", "configBean._INR_insensitivity_L =" + configBean._INR_insensitivity_L);
                    Log.e("setINRConfig", "configBean._INR_insensitivity_R =" + configBean._INR_insensitivity_R);
                    Log.e("setINRConfig", "configBean._INR_gain_L =" + configBean._INR_gain_L);
                    Log.e("setINRConfig", "configBean._INR_gain_R =" + configBean._INR_gain_R);
                    int b = 0;
                    b |= configBean._INR_switch_L ? 0x01 : 0;
                    b |= (configBean._INR_gain_L & 0x07) << 1;
                    b |= ((19 - (configBean._INR_insensitivity_L & 0x1F)) << 8);
                    b |= configBean._INR_switch_R ? (1 << 16) : 0;
                    b |= (configBean._INR_gain_R & 0x07) << 17;
                    b |= ((19 - (configBean._INR_insensitivity_R & 0x1F)) << 24);
                    byte[] payload = BitConverter.GetBytes(b);
                    CommonDev.getCommonDev().geDev().send_HA_HA_command("SET_HA_INR_CONFIG", true, (byte) 0x0B, payload);
                    Log.i(TAG, "SET_HA_INR_CONFIG payload=" + Utils.toHexString(payload, -1) + "pay_load len =" + payload.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getINRConfig(ComBaseCallBack<INRConfigBean> callBack) {
        if (!isConnect()) {
            return;
        }

        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    INRConfigBean bean = new INRConfigBean();
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_HA_INR_CONFIG", false, (byte) 0x0B);
                    Log.i(TAG, "getINRConfig=" + Utils.toHexString(cmd, -1));
                    if (cmd.length < 8) {
                        throw new Exception("Response Data Error");
                    }
                    int b = BitConverter.ToInt32(cmd, 4);
                    bean._INR_switch_L = (b & 0x01) > 0;
                    bean._INR_insensitivity_L = 19 - ((b >> 8) & 0x1F);
                    bean._INR_gain_L = ((b >> 1) & 0x07);
                    bean._INR_switch_R = ((b >> 16) & 0x01) > 0;
                    bean._INR_insensitivity_R = 19 - ((b >> 24) & 0x1F);
                    bean._INR_gain_R = ((b >> 17) & 0x07);
                    bean.isResult = true;
                    Log.i(TAG + "获取---瞬噪消除---> ", bean + "  /  val: " + b);
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getMusicEQConfig(ComBaseCallBack<MusicEQConfigBean> callBack) {
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    MusicEQConfigBean bean = new MusicEQConfigBean();
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = devObjHA.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte) 0x07);
                    bean._is_stereo = (cmd[3] == 0);
                    cmd = devObjHA.send_HA_DSP_command("Get_DSP_EQ_STANDALONE_ONOFF", false, (byte) 0x06);
                    bean._is_switch_on = (cmd[3] == 1);
                    cmd = devObjHA.send_HA_DSP_command("Get_DSP_EQ_SA_GLOBAL_GAIN", false, (byte) 0x08);
                    bean._global_gain_l = cmd[3];
                    bean._global_gain_r = cmd[4];
                    cmd = devObjHA.send_HA_DSP_command("Get_DSP_EQ_STANDALONE_GAIN", false, (byte) 0x07);
                    System.arraycopy(cmd, 3, bean._eq_gain_l, 0, bean._eq_gain_l.length);
                    System.arraycopy(cmd, 13, bean._eq_gain_r, 0, bean._eq_gain_r.length);
                    if (devObjHA.IS_PHASE31) {
                        cmd = devObjHA.send_HA_DSP_command("GET_DSP_EQ_SWITCH", false, (byte) 0x09);
                        bean._is_dsp_eq_switch = (cmd[3] == 1);
                    }
                    Logger.i(TAG + "获取---音乐均衡---> ", bean);
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setMusicEQConfig(MusicEQConfigBean configBean) {
        Logger.i(TAG + "设置---音乐均衡---> ", configBean);
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte b = (byte) (configBean._is_dsp_eq_switch ? 1 : 0);
                    devObjHA.send_HA_DSP_command("SET_DSP_EQ_SWITCH", true, (byte) 0x09, b);
                    b = (byte) (configBean._is_dsp_eq_switch ? 1 : 0);
                    devObjHA.send_HA_DSP_command("SET_DSP_EQ_STANDALONE_ONOFF", true, (byte) 0x06, b);
                    b = (byte) (configBean._is_switch_on ? 1 : 0);
                    devObjHA.send_HA_DSP_command("Set_DSP_EQ_STANDALONE_ONOFF", true, (byte) 0x06, b);
                    byte[] vol = new byte[]{configBean._global_gain_l, configBean._is_stereo ? configBean._global_gain_l : configBean._global_gain_r};
                    devObjHA.send_HA_DSP_command("Set_DSP_EQ_SA_GLOBAL_GAIN", true, (byte) 0x08, vol);
                    byte[] gain_l = configBean._eq_gain_l;
                    byte[] gain_r = configBean._is_stereo ? gain_l : configBean._eq_gain_r;
                    ArrayList<Byte> arr = new ArrayList<>();
                    YxUtils.append(arr, gain_l);
                    YxUtils.append(arr, gain_r);
                    devObjHA.send_HA_DSP_command("Set_DSP_EQ_STANDALONE_GAIN", true, (byte) 0x07, Utils.toArray(arr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getWNRBeamForming(ComBaseCallBack<WNRBeamFormingBean> callBack) {
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    WNRBeamFormingBean bean = new WNRBeamFormingBean();
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_AEA_CONFIGURATION", false, (byte) 0x19);
                    bean._is_WNR_switch_on = cmd[4] > 0;
                    cmd = devObjHA.send_HA_HA_command("GET_BEAMFORMING_SETTINGS", false, (byte) 0x1C);
                    bean._BEAMFORMING_SETTINGS_B1 = cmd[4];
                    bean._is_beamforming_switch_on = (bean._BEAMFORMING_SETTINGS_B1 & 0x01) > 0;
                    bean._is_beamforming_mode_on = (bean._BEAMFORMING_SETTINGS_B1 & 0x02) > 0;
                    Logger.i(TAG + "获取---降风噪和麦克风降噪---> ", bean);
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setWNRBeamForming(WNRBeamFormingBean beamFormingBean) {
        Logger.i(TAG + "设置---降风噪和麦克风降噪---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_WNR_SWITCH", true, (byte) 0x19, (byte) (beamFormingBean._is_WNR_switch_on ? 1 : 0));
                    beamFormingBean._BEAMFORMING_SETTINGS_B1 &= 0xFC;
                    beamFormingBean._BEAMFORMING_SETTINGS_B1 |= (beamFormingBean._is_beamforming_switch_on ? 0x01 : 0x00);
                    beamFormingBean._BEAMFORMING_SETTINGS_B1 |= (beamFormingBean._is_beamforming_mode_on ? 0x02 : 0x00);
                    devObjHA.send_HA_HA_command("SET_HA_WNR_SWITCH", true, (byte) 0x1C, beamFormingBean._BEAMFORMING_SETTINGS_B1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setMultimediaConfig(MixModeBean mixModeBean) {
        Logger.i(TAG + "设置---多媒体助听---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_MIX", true, (byte) 0x10, ((byte) mixModeBean.getA2dpSwitches()), ((byte) mixModeBean.getA2dpLeftGain()), ((byte) mixModeBean.getA2dpRightGain()),
                            ((byte) mixModeBean.getSocSwitches()), ((byte) mixModeBean.getSocLeftGain()), ((byte) mixModeBean.getSocRightGain()),
                            ((byte) mixModeBean.getVpSwitches()), ((byte) mixModeBean.getVpLeftGain()), ((byte) mixModeBean.getVpRightGain())
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Same read; reports whether a config came back (it is then in cacheMixModeBean). The flag is
     * accepted for callers of the other form.
     */
    public void getMultimediaConfig(boolean refresh, ComBaseCallBack<Boolean> callBack) {
        // The wrapped read calls back only after a successful read, so this callback gets true
        // when it runs. After a failed or skipped read it is not called at all.
        getMultimediaConfig(bean -> {
            if (callBack != null) {
                callBack.onResult(bean != null);
            }
        });
    }

    /**
     * The mix config's three switches as on/off flags, in the reply's order: A2DP (a side bit
     * 0x08/0x10, the multimedia aid), SOC (a side bit 0x02/0x04, the call aid), VP (any bit).
     */
    public void getHearingAidSwitches(ComBaseCallBack<boolean[]> callBack) {
        // For example, an A2DP byte of 0x08 counts as on and 0x01 as off, while any nonzero VP
        // byte counts as on.
        getMultimediaConfig(bean -> callBack.onResult(new boolean[]{(bean.getA2dpSwitches() & 0x18) != 0,
                (bean.getSocSwitches() & 0x06) != 0, bean.getVpSwitches() != 0}));
    }

    @Override
    public void getMultimediaConfig(ComBaseCallBack<MixModeBean> callBack) {
        if (!isConnect()) {
            return;
        }

        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    MixModeBean bean = new MixModeBean();
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_MIX", false, (byte) 0x10);
                    bean.setA2dpSwitches(cmd[4]);
                    bean.setA2dpLeftGain(cmd[5]);
                    bean.setA2dpRightGain(cmd[6]);
                    bean.setSocSwitches(cmd[7]);
                    bean.setSocLeftGain(cmd[8]);
                    bean.setSocRightGain(cmd[9]);
                    bean.setVpSwitches(cmd[10]);
                    bean.setVpLeftGain(cmd[11]);
                    bean.setVpRightGain(cmd[12]);
                    Logger.i(TAG + "获取---多媒体助听---> ", bean);
                    EventBus.getDefault().post(new MixModeEvent(bean));
                    cacheMixModeBean = bean;
                    if (callBack != null) {
                        callBack.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decided from YxDeviceCache alone: bound, with a non-empty MAC address and a successful
     * connection. It does not check that a DevObjHA exists; isCanGetDeviceInfo adds that check.
     */
    public boolean isConnect() {
        if (YxDeviceCache.INSTANCE.getBindStatus()
                && StringUtils.Companion.isNotNullStr(YxDeviceCache.INSTANCE.getDeviceMacAddress())
                && YxDeviceCache.INSTANCE.isConnectSuccess()) {
            return true;
        }
        Logger.e(TAG + "【提示】设备未连接");
        return false;
    }

    /**
     * Resets the saved beep state. The next beep-finished notification then finds mCurBean null
     * and stops replaying the tone.
     */
    public void clear() {
        mCurIsLeft = false;
        mCurHertz = 0;
        mCurDB = 0;
        mCurBean = null;
    }

    @Override
    public void playBeep(boolean isLeft, int hz, int dB, SpeakerReferenceBean speakerReferenceBean) {
        Logger.i(TAG + "设置---播放蜂鸣声---");
        if (!isConnect()) {
            return;
        }

        mCurIsLeft = isLeft;
        mCurHertz = hz;
        mCurDB = dB;
        mCurBean = speakerReferenceBean;

        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = new byte[7];
                    byte hzLowByte = (byte) 0x00;
                    byte hzHighByte = (byte) 0x00;
                    // Frequency goes out as two bytes, low byte first. BigInteger gives big-endian
                    // bytes, hence the swap. Example: 1000 is 0x03E8, so hzLowByte is 0xE8 and
                    // hzHighByte is 0x03. 125 fits in one byte, so hzHighByte stays 0. Frequencies of
                    // 32768 or more give a 3-byte array and leave both bytes 0.
                    BigInteger intHz = BigInteger.valueOf((long) hz);
                    byte[] hzArray = intHz.toByteArray();
                    if (hzArray.length == 1) {
                        hzLowByte = hzArray[0];
                    } else if (hzArray.length == 2) {
                        hzLowByte = hzArray[1];
                        hzHighByte = hzArray[0];
                    }
                    // 参考值减去各频率的补偿值
                    int leftDiff = 0;
                    int rightDiff = 0;
                    // Only the seven listed frequencies post a TestAudiometryEvent, carrying dB,
                    // reference, difference and sent level. Any other frequency leaves both
                    // differences at 0, so the requested dB is sent unchanged.
                    switch (hz) {
                        case 125:
                            leftDiff = speakerReferenceBean.getLeft125() - 45;
                            rightDiff = speakerReferenceBean.getRight125() - 45;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft125(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight125(), rightDiff, dB - rightDiff));
                            }
                            break;
                        case 250:
                            leftDiff = speakerReferenceBean.getLeft250() - 25;
                            rightDiff = speakerReferenceBean.getRight250() - 25;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft250(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight250(), rightDiff, dB - rightDiff));
                            }
                            break;
                        case 500:
                            leftDiff = speakerReferenceBean.getLeft500() - 11;
                            rightDiff = speakerReferenceBean.getRight500() - 11;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft500(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight500(), rightDiff, dB - rightDiff));
                            }
                            break;
                        case 1000:
                            leftDiff = speakerReferenceBean.getLeft1000() - 7;
                            rightDiff = speakerReferenceBean.getRight1000() - 7;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft1000(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight1000(), rightDiff, dB - rightDiff));
                            }
                            break;
                        case 2000:
                            leftDiff = speakerReferenceBean.getLeft2000() - 9;
                            rightDiff = speakerReferenceBean.getRight2000() - 9;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft2000(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight2000(), rightDiff, dB - rightDiff));
                            }
                            break;
                        case 4000:
                            leftDiff = speakerReferenceBean.getLeft4000() - 9;
                            rightDiff = speakerReferenceBean.getRight4000() - 9;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft4000(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight4000(), rightDiff, dB - rightDiff));
                            }
                            break;
                        case 8000:
                            leftDiff = speakerReferenceBean.getLeft8000() - 13;
                            rightDiff = speakerReferenceBean.getRight8000() - 13;
                            if (isLeft) {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getLeft8000(), leftDiff, dB - leftDiff));
                            } else {
                                EventBus.getDefault().post(new TestAudiometryEvent(dB, speakerReferenceBean.getRight8000(), rightDiff, dB - rightDiff));
                            }
                            break;
                    }
                    // The level is cast to a byte, so values outside -128 to 127 wrap.
                    byte leftDb = (byte) (dB - leftDiff);
                    byte rightDb = (byte) (dB - rightDiff);
                    // Both sides use the same 7-byte frame with first byte 3. The left side fills
                    // bytes 1 to 3 with the low frequency byte, high frequency byte and level. The
                    // right side leaves those 0 and fills bytes 4 to 6 the same way.
                    if (isLeft) {
                        cmd[0] = (byte) 0x03;
                        cmd[1] = hzLowByte;
                        cmd[2] = hzHighByte;
                        cmd[3] = leftDb;
                        cmd[4] = 0;
                        cmd[5] = 0;
                        cmd[6] = 0;
                        devObjHA.send_HA_HA_command("SET_HA_PURE_TONE_GENERATOR_LEFT", true, (byte) 0x0F, cmd);
                    } else {
                        cmd[0] = (byte) 0x03;
                        cmd[1] = 0;
                        cmd[2] = 0;
                        cmd[3] = 0;
                        cmd[4] = hzLowByte;
                        cmd[5] = hzHighByte;
                        cmd[6] = rightDb;
                        devObjHA.send_HA_HA_command("SET_HA_PURE_TONE_GENERATOR_RIGHT", true, (byte) 0x0F, cmd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void stopBeep() {
        Logger.i(TAG + "设置---停止蜂鸣声---");
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_PURE_TONE_GENERATOR_OFF", true, (byte) 0x0F,
                            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds speaker-reference bytes across notifications until 20 have arrived. getMaxSound clears
     * it, and so does the listener after it builds a bean.
     */
    private final List<Byte> soundList = new ArrayList<>();
    private ComBaseCallBack<SpeakerReferenceBean> getMaxSoundCallback = null;

    @Override
    public void getMaxSound(ComBaseCallBack<SpeakerReferenceBean> callBack) {
        this.getMaxSoundCallback = callBack;
        soundList.clear();
        Logger.i(TAG + "获取---最大音量---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("GET_HA_SPEAKER_REFERENCE", false, (byte) 0x0E);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setHALevel(final byte leftLevel, final byte rightLevel, final ComBaseCallBack<Boolean> callBack) {
        Logger.i(TAG + "设置---听损等级---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_VOLUME_INDEX 听损等级", true, (byte) 0x1D,
                            leftLevel, rightLevel);
                    callBack.onResult(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setHAUserGain(final byte[] gainsData, final ComBaseCallBack<Boolean> callBack) {
        Logger.i(TAG + "设置---各个频率的增益值---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_SWITCH 各个频率的增益值", true, (byte) 0x0C, new byte[]{(byte) 0x00});
                    Thread.sleep(100);
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_GAIN 各个频率的增益值", true, (byte) 0x0D, gainsData);
                    Thread.sleep(100);
                    cancelSync(false);
                    callBack.onResult(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * setIsSync only queues its write. The sleep holds the calling thread for 100 ms before the
     * re-read is queued. The re-read posts its own LevelVolumeConfigEvent, and this callback then
     * posts a second one with the sync flag forced to b. After a failed read it posts the new bean
     * it received.
     */
    public void cancelSync(boolean b) {
        try {
            setIsSync(b);
            Thread.sleep(100);
            ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
                @Override
                public void doAction(ThreadTools.MainThread mainThread) {
                    getLevelAndVolume(new ComBaseCallBack<LevelVolumeConfigBean>() {
                        @Override
                        public void onResult(LevelVolumeConfigBean data) {
                            data._is_volume_sync_switch = b;
                            EventBus.getDefault().post(new LevelVolumeConfigEvent(data));
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When switching sync on, both ears get the higher converted level. Left 100 and right 60 give
     * 5 and 3, and max(4, 2, 0) is 4 for both ears. This volume write runs on the calling thread,
     * not in a task and not under setObject, while setIsSync's write is queued separately.
     */
    public void cancelSync(boolean b, int levelLeft, int levelRight) {
        try {
            setIsSync(b);
            if (b) {
                levelLeft = levelLeft / 20;
                levelRight = levelRight / 20;
                int index = Math.max(Math.max(levelLeft - 1, levelRight - 1), 0);
                DevObjHA devObjHA = CommonDev.getCommonDev().geDev();

                try {
                    devObjHA.send_HA_HA_command("SET_HA_VOLUME_INDEX 3", true, (byte) 0x1D,
                            (byte) index, (byte) index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Thread.sleep(100);
            ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
                @Override
                public void doAction(ThreadTools.MainThread mainThread) {
                    getLevelAndVolume(new ComBaseCallBack<LevelVolumeConfigBean>() {
                        @Override
                        public void onResult(LevelVolumeConfigBean data) {
                            data._is_volume_sync_switch = b;
                            EventBus.getDefault().post(new LevelVolumeConfigEvent(data));
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLightSensing(final byte status) {
        Logger.i(TAG + "设置---获取光感开关---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_EAR_DETECTION_SWITCH", true, (byte) 0x21, status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getLightSensing(ComBaseCallBack<LightSensingBean> callBack) {
        Logger.i(TAG + "获取-----光感开关---");
        if (!isConnect()) {
            return;
        }
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    byte[] cmd = devObjHA.send_HA_HA_command("GET_EAR_DETECTION_SWITCH", false, (byte) 0x21);
                    LightSensingBean bean = new LightSensingBean();
                    Logger.i(TAG + "-------光感开关状态---" + cmd[4]);
                    bean.status = cmd[4];
                    callBack.onResult(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void stopScan() {

    }


    // ---------------------------------------------------------------- 型号判断

    /**
     * Models YxManagement drives: those YxDeviceType lists.
     */
    public static boolean isYXdevice(String type) {
        return type != null && Arrays.asList(YxDeviceType.DEVICE_TYPES).contains(type);
    }

    public static boolean isG03(String model) {
        return YxDeviceType.G03_MODENAME.equals(model) || YxDeviceType.G03_NAME.equals(model)
                || YxDeviceType.G03_NAME_2.equals(model) || YxDeviceType.G03_NAME_3.equals(model)
                || YxDeviceType.G03_NAME_4.equals(model);
    }

    /**
     * Bluetooth names a model advertises; empty for a model with no known names.
     */
    public static String[] getBlenamesByMode(String mode) {
        if (isG03(mode)) {
            return new String[]{YxDeviceType.G03_NAME, YxDeviceType.G03_NAME_4, YxDeviceType.G03_NAME_2, YxDeviceType.G03_NAME_3};
        }
        if (YxDeviceType.DAQ009_MODENAME.equals(mode)) {
            return new String[]{YxDeviceType.DAQ009_NAME};
        }
        if (YxDeviceType.MJK_B06_L_MODENAME.equals(mode)) {
            return new String[]{YxDeviceType.MJK_B06_L_NAME};
        }
        return new String[0];
    }

    /**
     * True while the link is a classic SPP socket (false over BLE).
     */
    public boolean isSpp() {
        return CommonDev.getCommonDev().isSPP();
    }

    /**
     * True for a pair of aids (GRS); false for the standalone models.
     */
    public boolean isGRSType() {
        return !YxUtils.isStandalone();
    }

    /**
     * Adds a live-device check to isConnect, since the cache can report a connection while geDev
     * returns null.
     */
    public boolean isCanGetDeviceInfo() {
        return isConnect() && CommonDev.getCommonDev().geDev() != null;
    }

    // ---------------------------------------------------------------- 连接

    /**
     * Set by the bond observer before it reconnects a freshly bonded aid.
     */
    public boolean tryToReconnect = false;

    /**
     * Stores the context first, so unBind can remove the receiver even if no connect has run on
     * this instance.
     */
    public void unBind(Context context) {
        this.context = context;
        unBind();
    }

    public void startScan(String deviceType) {
        Logger.i(TAG + "搜索的设备类型为---> " + deviceType);
    }

    /**
     * No SPP-specific step: it runs the same gated reconnect as autoConnect.
     */
    public void autoConnectSpp(Context context) {
        autoConnect(context);
    }

    /**
     * Looks among the bonded devices for one whose name a YX model advertises and answers it as a
     * DeviceInfo; null when there is none.
     */
    public void getAudioBluetooth(Context context, ComBaseCallBack<DeviceInfo> callBack) {
        // Returns the first bonded device whose name matches, in the adapter's iteration order. A
        // SecurityException from the Bluetooth calls is logged and answers null. The callback runs
        // synchronously on the caller's thread.
        DeviceInfo found = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBondedDevices() != null) {
                for (BluetoothDevice bd : adapter.getBondedDevices()) {
                    String name = bd.getName();
                    if (name != null && (isYXdevice(name) || isG03(name) || YxDeviceType.deviceName.containsValue(name))) {
                        found = new DeviceInfo(bd);
                        found.name = name;
                        found.address = bd.getAddress();
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            Logger.e(TAG + e.getMessage());
        }
        if (callBack != null) {
            callBack.onResult(found);
        }
    }

    // ---------------------------------------------------------------- 缓存

    public LevelVolumeConfigBean cacheLevelVolumeConfigBean;
    public MixModeBean cacheMixModeBean;

    // ---------------------------------------------------------------- 查找设备

    /**
     * Plays the tone on the left ear (the device repeats it on both while finding the aid).
     */
    public void playBeep(int hz, int dB, SpeakerReferenceBean speakerReferenceBean) {
        // Uses the four-argument form with isLeft set to true, so the same connection check, level
        // compensation and replay state apply.
        playBeep(true, hz, dB, speakerReferenceBean);
    }

    // ---------------------------------------------------------------- 模式、音效

    /**
     * Puts the aid back into the user assist mode; the callback gets the mode it is in.
     */
    public void enterAssistModeUser(ComBaseCallBack<Integer> callBack) {
        // The callback gets the fixed user mode only after the 0x31 write returned without
        // throwing. On failure the error is logged and the callback is not called.
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_ASSIST_MODE", true, (byte) 0x31, (byte) YxModelManager.ASSIST_MODE_USER);
                    callBack.onResult(YxModelManager.ASSIST_MODE_USER);
                } catch (Exception e) {
                    Logger.e(TAG + e.getMessage());
                }
            }
        });
    }

    public void setHearingAidSoundEffects(int index) {
        // The index is saved under the current MAC address before the write is queued, so the
        // stored value changes even if the 0x32 command later fails.
        Logger.i(TAG + "设置---音效---" + index);
        if (!isConnect()) {
            return;
        }
        YxDeviceCache.INSTANCE.saveSoundEffects(YxDeviceCache.INSTANCE.getDeviceMacAddress(), index);
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_SOUND_EFFECTS", true, (byte) 0x32, (byte) index);
                } catch (Exception e) {
                    Logger.e(TAG + e.getMessage());
                }
            }
        });
    }

    // ---------------------------------------------------------------- 验配

    /**
     * Levels, then the user EQ gains, then (when setWdrc) the user EQ switch on. The callback gets
     * true when every write was answered.
     */
    public void setFitting(boolean setWdrc, byte[] gainsData, int leftLevel, int rightLevel, ComBaseCallBack<Boolean> callBack) {
        Logger.i(TAG + "设置---验配---");
        // Unlike the other writers, this one has no isConnect gate. The levels are sent as raw
        // bytes, without the divide-by-20 conversion, and there are 100 ms pauses between the
        // three writes. The callback always runs on the task thread, with false when any step
        // threw.
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                boolean ok = false;
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_VOLUME_INDEX 听损等级", true, (byte) 0x1D, (byte) leftLevel, (byte) rightLevel);
                    Thread.sleep(100);
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_GAIN 各个频率的增益值", true, (byte) 0x0D, gainsData);
                    Thread.sleep(100);
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_SWITCH 各个频率的增益值", true, (byte) 0x0C, (byte) (setWdrc ? 1 : 0));
                    ok = true;
                } catch (Exception e) {
                    Logger.e(TAG + e.getMessage());
                }
                callBack.onResult(ok);
            }
        });
    }

    /**
     * Clears the user EQ gains and switches the user EQ off; the callback gets true on success.
     */
    public void cancelFitting(ComBaseCallBack<Boolean> callBack) {
        Logger.i(TAG + "设置---取消验配---");
        // Has no isConnect gate. The switch goes off first, and then 36 zero gains are written,
        // the same size setUserEQTable sends. The callback always runs, with false on any
        // exception.
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                boolean ok = false;
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_SWITCH 各个频率的增益值", true, (byte) 0x0C, (byte) 0);
                    Thread.sleep(100);
                    devObjHA.send_HA_HA_command("SET_HA_USEREQ_GAIN 各个频率的增益值", true, (byte) 0x0D, new byte[36]);
                    ok = true;
                } catch (Exception e) {
                    Logger.e(TAG + e.getMessage());
                }
                callBack.onResult(ok);
            }
        });
    }

    /**
     * Sends the solid-line WDRC curves of each ear that has any: per band the low, mid and high
     * gain and the MPO ([ear, band count, low, mid, high, mpo per band...]). The callback gets true
     * when every ear sent was answered.
     */
    public void setWDRC(WdrcAdjustGain wdrcAdjustGain, ComBaseCallBack<Boolean> callBack) {
        setWDRC(wdrcAdjustGain, callBack, true);
    }

    /**
     * As above; with save the aid also keeps the curves after it restarts.
     */
    public void setWDRC(WdrcAdjustGain wdrcAdjustGain, ComBaseCallBack<Boolean> callBack, boolean save) {
        Logger.i(TAG + "设置---WDRC---");
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                // A null gain object gives false through the exception its first access throws.
                // Ear 0 is the left side and ear 1 the right. The band count comes from the MPO
                // list, and missing low, mid or high entries become 0 through gainAt. With three
                // bands the payload is 14 bytes: ear, 3, then four bytes per band. An ear with no
                // MPO values is skipped, and the save command goes only after both ears went
                // through without error.
                boolean ok = wdrcAdjustGain != null;
                try {
                    DevObjHA devObjHA = CommonDev.getCommonDev().geDev();
                    WdrcAdjustGain.DashSolid[] sides = {wdrcAdjustGain.getLeft(), wdrcAdjustGain.getRight()};
                    for (int ear = 0; ok && ear < 2; ear++) {
                        WdrcAdjustGain.DashSolid side = sides[ear];
                        int n = side.getSolidMpo().getItemArr().size();
                        if (n == 0) {
                            continue;
                        }
                        byte[] contents = new byte[2 + 4 * n];
                        contents[0] = (byte) ear;
                        contents[1] = (byte) n;
                        for (int i = 0; i < n; i++) {
                            contents[2 + 4 * i] = gainAt(side.getSolidLow(), i);
                            contents[3 + 4 * i] = gainAt(side.getSolidMid(), i);
                            contents[4 + 4 * i] = gainAt(side.getSolidHigh(), i);
                            contents[5 + 4 * i] = gainAt(side.getSolidMpo(), i);
                        }
                        devObjHA.send_HA_HA_command("SET_HA_WDRC", true, (byte) 0x30, contents);
                        Thread.sleep(100);
                    }
                    if (ok && save) {
                        devObjHA.send_HA_HA_command("SET_HA_WDRC_SAVE", true, (byte) 0x33);
                    }
                } catch (Exception e) {
                    Logger.e(TAG + e.getMessage());
                    ok = false;
                }
                callBack.onResult(ok);
            }
        });
    }

    /**
     * Answers 0 for a missing list or an index past its end. Values are rounded with Math.round,
     * so 12.5 becomes 13 and -2.5 becomes -2, and then cast to a byte, which wraps above 127.
     */
    private static byte gainAt(WdrcAdjustGain.DecibelItems items, int i) {
        if (items == null || i >= items.getItemArr().size()) {
            return 0;
        }
        return (byte) Math.round(items.getItemArr().get(i).getGainValue());
    }

    // ---------------------------------------------------------------- 从设备读取 HA 镜像

    /**
     * The HA parameter image read from the device by doLoadingImageFromDUT (null before).
     */
    public HA_Image hAImage;
    /**
     * Set before the load task is queued and cleared on both the success and the failure path. It
     * is true while a flash read is running.
     */
    public boolean isDoLoadingImageFromDUT = false;

    public HA_Image getHAImage() {
        return hAImage;
    }

    /**
     * For a load started with a callback, exactly one of these runs: the entity callback on
     * success, the error callback on any exception.
     */
    public interface GetWDRCEntityCallBack {
        void getWDRCEntityCallBack(WDRCEntity wdrcEntity, boolean isLeftDevice);

        void getWDRCEntitERRORCallBack(boolean isLeftDevice);
    }

    public void doLoadingImageFromDUT() {
        // Loads the image only. With no callback, the WDRC entry is not looked up.
        doLoadingImageFromDUT(true, null);
    }

    /**
     * Reads the HA parameter image from the device flash into hAImage, then answers the WDRC table
     * entry of the chosen ear (YxDeviceType's WDRC index pair picks the group).
     */
    public void doLoadingImageFromDUT(boolean isLeft, GetWDRCEntityCallBack callBack) {
        // Reads the file-system table, finds the HA_Parameter element and reads its offset and
        // size from flash into a new HA_Image. An invalid element raises an error. hAImage is
        // replaced only after the whole read parsed. The device type's WDRC index pair picks the
        // entry: the first index for the left ear, the second for the right. If that lookup
        // throws, the image stays loaded but the error callback runs.
        isDoLoadingImageFromDUT = true;
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread mainThread) {
                try {
                    DevObjOTA ota = CommonDev.getCommonDev().geDev().getOTADev();
                    FileSystemTable.FileElement fe = ota.send_OTA_CMD_GET_FILESYSTEM_TABLE()
                            .getFileElement(FileSystemTable.ImageName.HA_Parameter);
                    if (!fe.isValid()) {
                        throw new Exception("no HA_Parameter image");
                    }
                    HA_Image image = new HA_Image();
                    image.read(com.jalbetix.ota.util.Utils.toArray(ota.readFlash(fe.offset, fe.size, 0)));
                    hAImage = image;
                    isDoLoadingImageFromDUT = false;
                    if (callBack != null) {
                        int[] index = YxDeviceType.getWDRCTableIndex(YxDeviceCache.INSTANCE.getDeviceType());
                        WDRCEntity entity = image.GetWDRCEntity(isLeft ? index[0] : index[1]);
                        callBack.getWDRCEntityCallBack(entity, isLeft);
                    }
                } catch (Exception e) {
                    Logger.e(TAG + "doLoadingImageFromDUT---" + e.getMessage());
                    isDoLoadingImageFromDUT = false;
                    if (callBack != null) {
                        callBack.getWDRCEntitERRORCallBack(isLeft);
                    }
                }
            }
        });
    }
}
