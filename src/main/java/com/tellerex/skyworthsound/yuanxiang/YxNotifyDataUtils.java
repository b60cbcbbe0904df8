/*
 * Routes notification packets from a DevObjHA connection: onNotify drops tuning-test packets and
 * packets whose header lacks bit 0x40, takes the message type from the header's low nibble and,
 * for types 0 and 2, dispatches on the sub-id in buf[1] to a private handler. Handlers read fields
 * at fixed offsets (sub-id at 1, side or value at 3, payload from 3 or 4) into YxManagement's
 * kept HearDeviceConfigBean (dropped while none is kept; battery into a fresh one), and some ask
 * YxManagement to re-read device info, volume, mode or all parameters.
 */
package com.tellerex.skyworthsound.yuanxiang;

import com.jalbetix.connection.ha.DevObjHA;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack;

/**
 * Describe: mCom处理结果传递的数据
 */
public class YxNotifyDataUtils {

    public static final String TAG = "NotifyDataTools--";

    /**
     * Entry point for every raw packet, and each handler needs more bytes than the header.
     * Example: header 0x42 passes the 0x40 check and gives type 2, so buf[1] picks the handler;
     * header 0x02 is dropped as not an HA notification.
     */
    public static void onNotify(DevObjHA mCom, byte[] buf) {

        // The tuning-test check runs on the raw buffer before the header is parsed, so such
        // packets never reach the dispatch.
        if (mCom.isHearTuningMPTestON(buf)) {
            Logger.e(TAG, "【提示】isHearTuningMPTestON--------");
            return;
        }

        try {
            byte header = buf[0];
            // message type is held in the low nibble of the header
            byte _dataType = (byte) (header & 0x0F);

            if ((header & 0x40) == 0) {
                Logger.e(TAG, "【提示】not_HA_notify----");
                return;
            }

            switch (_dataType) {
                case 0:
                    final byte devId = buf[1];
                    if (devId == 5) {// battery level
                        onNotify_GET_DEVICE_BATTERY_LEVEL(buf);
                    } else if (devId == 4) {// connection status
                        onNotify_GET_DEVICE_CONN_STATUS(buf);
                    } else if (devId == -128) {// gaming mode
                        onNotify_DEVICE_GAMING_MODE(buf);
                    }
                    break;
                case 1:
                    break;
                case 2:
                    final byte welId = buf[1];
                    if (welId == 22) {// customer info
                        onNotify_GET_HA_CUSTOMER_INFO(buf);
                    } else if (welId == 21) {// HA switch
                        onNotify_HA_SWITCH(buf);
                    } else if (welId == 27) {// system function key
                        onNotify_GET_HA_SYSTEM_FKEY(buf);
                    } else if (welId == 37) {// mic channel
                        onNotify_HA_MIC_CHANNEL(buf);
                    } else if (welId == 29) {//通知音量发生了变化
                        Logger.i("【提示】音量发生了变化---");
                        // Sub-ids 29 and 6 carry no payload that is read here; they only trigger a
                        // fresh read through YxManagement, whose callbacks here are empty.
                        YxManagement.getInstance().getLevelAndVolume(new ComBaseCallBack<LevelVolumeConfigBean>() {
                            @Override
                            public void onResult(LevelVolumeConfigBean bean) {

                            }
                        });
                    } else if (welId == 6) {//通知模式发生了变化
                        Logger.i("【提示】模式发生了变化==========");
                        YxManagement.getInstance().getModeConfig(new ComBaseCallBack<HearModeConfigBean>() {
                            @Override
                            public void onResult(HearModeConfigBean bean) {

                            }
                        });
                    }
                    break;
                case 3:
                    Logger.e(TAG, "do_nothing");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of a short buffer, is logged by message
            // only and the packet is discarded.
            Logger.e(TAG, e.getMessage());
        }
    }

    private static void onNotify_GET_DEVICE_BATTERY_LEVEL(byte[] buf) {//手动刷新电池信息
        Logger.e("收到设备通知---111---去重新获取电池信息-----------");

        final HearDeviceConfigBean mCache = new HearDeviceConfigBean();

        // The left level is byte 3 and the right level byte 4, each turned into text from the
        // signed byte value; the right level is set only when _is_grs or _is_right is true on the
        // bean.
        mCache._battery_level_left = String.valueOf(buf[3]);

        if (mCache._is_grs) // 助听器/双耳音频
            mCache._battery_level_right = String.valueOf(buf[4]);
        else if (mCache._is_right) // 耳机/单侧音频
            mCache._battery_level_right = String.valueOf(buf[4]);

        YxManagement.getInstance().getDeviceInfo(new ComBaseCallBack<HearDeviceConfigBean>() {
            @Override
            public void onResult(HearDeviceConfigBean bean) {

            }

        });

    }

    private static void onNotify_GET_DEVICE_CONN_STATUS(byte[] buf) {

        Logger.e("收到设备通知---222--------------");
        // The connection-status payload is not read; any such notification triggers a full
        // parameter refresh.
        YxManagement.getInstance().refreshParams();

    }

    private static void onNotify_DEVICE_GAMING_MODE(byte[] buf) {

        Logger.e("收到设备通知---333--------------");
        final HearDeviceConfigBean mCache = YxManagement.getInstance().getDeviceConfigBean();
        if (mCache == null) return;
        // Any positive signed byte at offset 3 means on, so 0 and bytes 0x80 to 0xFF read as off.
        mCache._is_device_gaming_mode = (buf[3] > 0);

    }

    private static void onNotify_GET_HA_CUSTOMER_INFO(byte[] buf) {

        Logger.e("收到设备通知---444--------------");

        final HearDeviceConfigBean mCache = YxManagement.getInstance().getDeviceConfigBean();
        if (mCache == null) return;
        final byte[] tmp = new byte[32];
        // Copies the 32-byte name field starting at offset 4, so buf needs at least 36 bytes;
        // decoding uses the platform default charset, and trim drops padding such as spaces or NUL
        // bytes.
        System.arraycopy(buf, 4, tmp, 0, 32);
        final String name = new String(tmp).trim();

        if (mCache._is_grs) { // 助听器/双耳音频
            // Byte 3 selects the side only on binaural devices, where 1 means right and any other
            // value left; otherwise the name is always the left value.
            if (buf[3] == 1) mCache._customer_info_right = name;
            else mCache._customer_info_left = name;
        } else // 耳机/单侧音频
            mCache._customer_info_left = name;

    }

    private static void onNotify_HA_SWITCH(byte[] buf) {

        Logger.e("收到设备通知---555--------------");
        final HearDeviceConfigBean mCache = YxManagement.getInstance().getDeviceConfigBean();
        if (mCache == null) return;
        mCache._is_ha_switch_on = (buf[3] > 0);

    }

    private static void onNotify_GET_HA_SYSTEM_FKEY(byte[] buf) {

        Logger.e("收到设备通知---666--------------");
        final HearDeviceConfigBean mCache = YxManagement.getInstance().getDeviceConfigBean();
        if (mCache == null) return;

        final byte[] tmp = new byte[26];
        // The 26 key bytes from offset 4 (buf needs at least 30) become space-separated uppercase
        // hex, 77 characters long; byte 3 then picks the side as for customer info.
        System.arraycopy(buf, 4, tmp, 0, 26);
        final String info = YxUtils.toHexString(tmp);

        if (mCache._is_grs) { // 助听器/双耳音频
            if (buf[3] == 1) mCache._sys_function_key_right = info;
            else mCache._sys_function_key_left = info;
        } else // 耳机/单侧音频
            mCache._sys_function_key_left = info;

    }

    private static void onNotify_HA_MIC_CHANNEL(byte[] buf) {

        Logger.i("收到设备通知---777--------------");
        final HearDeviceConfigBean mCache = YxManagement.getInstance().getDeviceConfigBean();
        if (mCache == null) return;
        // The mic channel is stored as the raw byte from offset 3.
        mCache._ha_mic_channel = buf[3];

    }

}
