/*
 * Carries one QQ login result as three strings, where only openId is required and token and
 * expires are optional.
 */
package com.tellerex.skyworthsound.event;

/**
 * QQ authorisation result; an empty openId means it failed.
 */
public class QQLoginEvent {
    private String openId;
    /**
     * Stays empty rather than null when only openId is given, and the same holds for expires.
     */
    private String token = "";
    private String expires = "";

    public QQLoginEvent(String openId) {
        this.openId = openId;
    }

    public QQLoginEvent(String openId, String token, String expires) {
        this.openId = openId;
        this.token = token;
        this.expires = expires;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getExpires() {
        return expires;
    }
}
