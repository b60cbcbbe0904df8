/*
 * Holds a snapshot of hearing-device state as public fields, mostly strings, and works out from
 * the battery strings whether each side is on; isAllOpen is true only when both isLeftOpen and
 * isRightOpen are.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

import com.tellerex.skyworthsound.utils.StringUtils;

public class HearDeviceConfigBean {
    public boolean isResult = false;
    public boolean _is_grs = false;
    public boolean _is_right = false;
    public String _channel_setting ="";
    public String _conn_status ="";
    public String _fw_version_left ="";
    public String _fw_version_right ="";
    public String img_version ="";
    public String _battery_level_left ="";
    public String _battery_level_right ="";
    public boolean _is_ha_switch_on;
    public boolean _is_device_gaming_mode = false;
    public boolean _is_ear_detection_switch = false;
    public int _auto_power_off_time=0;
    public byte _ha_mic_channel = 0;
    public String _customer_info_left ="";
    public String _customer_info_right ="";
    public String _sys_function_key_left ="";
    public String _sys_function_key_right ="";

    public boolean isAllOpen(){
        return isLeftOpen() && isRightOpen();
    }

    /**
     * Parses the left battery text with string2Int and counts the side as on only when the result
     * is above zero, so a parsed 0 or a negative value reads as off; isRightOpen applies the same
     * rule to the right battery text.
     */
    public boolean isLeftOpen(){
        return StringUtils.Companion.string2Int(_battery_level_left) > 0;
    }

    public boolean isRightOpen(){
        return StringUtils.Companion.string2Int(_battery_level_right) > 0;
    }
}
