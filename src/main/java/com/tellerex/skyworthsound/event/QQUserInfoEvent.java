/*
 * Carries a QQ nickname and avatar as two strings, set once by the constructor and only read
 * afterwards.
 */
package com.tellerex.skyworthsound.event;

/**
 * QQ profile fetched after authorisation.
 */
public class QQUserInfoEvent {
    private String nickName;
    private String avatar;

    public QQUserInfoEvent(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
