package com.tellerex.skyworthsound.event;

/**
 * WeChat authorisation result: the auth code, or "1" when denied and "2" when cancelled.
 */
public class WeChatLoginEvent {
    private String code;

    public WeChatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
