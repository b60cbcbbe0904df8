/*
 * Wraps a device configuration bean in a public, reassignable field.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean;

public class DeviceConfigEvent {
    public HearDeviceConfigBean configBean;

    public DeviceConfigEvent(HearDeviceConfigBean configBean) {
        this.configBean = configBean;
    }
}
