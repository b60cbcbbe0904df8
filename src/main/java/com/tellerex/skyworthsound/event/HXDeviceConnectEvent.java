package com.tellerex.skyworthsound.event;

/**
 * Whether an HX link came up; msg holds the device mac or the failure description when given.
 */
public class HXDeviceConnectEvent {
    private boolean isConnect;
    private String msg;

    public HXDeviceConnectEvent(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public HXDeviceConnectEvent(boolean isConnect, String msg) {
        this.isConnect = isConnect;
        this.msg = msg;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public String getMsg() {
        return msg;
    }
}
