/*
 * Carries three WeChat profile strings, fixed at construction with no setters, so a receiver can
 * only read them.
 */
package com.tellerex.skyworthsound.event;

/**
 * WeChat profile fetched after authorisation.
 */
public class WeChatUserInfoEvent {
    private String openId;
    private String nickName;
    /**
     * Holds the avatar address as given, and nothing here loads or checks it.
     */
    private String headImgUrl;

    public WeChatUserInfoEvent(String openId, String nickName, String headImgUrl) {
        this.openId = openId;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
