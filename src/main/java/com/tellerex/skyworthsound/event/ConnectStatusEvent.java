/*
 * Wraps an int status code that can be changed after construction; isConnectSuccess and
 * isConnectFail compare it to YxConnectStatus constants.
 */
package com.tellerex.skyworthsound.event;

import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus;

/**
 * Carries one of the YxConnectStatus codes: 1001 success, 1002 fail, 1003 connecting, 1004 timeout.
 */
public class ConnectStatusEvent {
    private int type;

    public ConnectStatusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Codes other than success and fail, such as 1003 connecting, make both checks false.
     */
    public boolean isConnectSuccess() {
        return type == YxConnectStatus.CONNECT_SUCCESS;
    }

    public boolean isConnectFail() {
        return type == YxConnectStatus.CONNECT_FAIL;
    }
}
