/*
 * Holds one integer switch value and a left and a right gain for each of three audio sources,
 * behind plain getters and setters. The Chinese section comments label the sources as phone
 * playback, the hearing aid's near-end microphone, and virtual microphone playback, and the
 * per-field comments mark left and right channel gain.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

import java.io.Serializable;

public class MixModeBean implements Serializable {

    /******* 手机播放 ********/
    private int a2dpSwitches;
    // 左声道增益
    private int a2dpLeftGain;

    // 右声道增益
    private int a2dpRightGain;

    /******* 助听器近端麦克风播放 ********/
    private int socSwitches;

    // 左声道增益
    private int socLeftGain;

    // 右声道增益
    private int socRightGain;

    /******* 虚拟话筒播放 ********/
    private int vpSwitches;

    // 左声道增益
    private int vpLeftGain;

    // 右声道增益
    private int vpRightGain;

    public int getA2dpSwitches() {
        return a2dpSwitches;
    }

    /**
     * Stores the value exactly as given, with no range or bit check, and every setter below does
     * the same, so callers must supply values already in the form the device expects.
     */
    public void setA2dpSwitches(int a2dpSwitches) {
        this.a2dpSwitches = a2dpSwitches;
    }

    public int getA2dpLeftGain() {
        return a2dpLeftGain;
    }

    public void setA2dpLeftGain(int a2dpLeftGain) {
        this.a2dpLeftGain = a2dpLeftGain;
    }

    public int getA2dpRightGain() {
        return a2dpRightGain;
    }

    public void setA2dpRightGain(int a2dpRightGain) {
        this.a2dpRightGain = a2dpRightGain;
    }

    public int getSocSwitches() {
        return socSwitches;
    }

    public void setSocSwitches(int socSwitches) {
        this.socSwitches = socSwitches;
    }

    public int getSocLeftGain() {
        return socLeftGain;
    }

    public void setSocLeftGain(int socLeftGain) {
        this.socLeftGain = socLeftGain;
    }

    public int getSocRightGain() {
        return socRightGain;
    }

    public void setSocRightGain(int socRightGain) {
        this.socRightGain = socRightGain;
    }

    /**
     * The vp switch and gain accessors follow the same pattern as the a2dp and soc ones, one
     * getter and one setter per field.
     */
    public int getVpSwitches() {
        return vpSwitches;
    }

    public void setVpSwitches(int vpSwitches) {
        this.vpSwitches = vpSwitches;
    }

    public int getVpLeftGain() {
        return vpLeftGain;
    }

    public void setVpLeftGain(int vpLeftGain) {
        this.vpLeftGain = vpLeftGain;
    }

    public int getVpRightGain() {
        return vpRightGain;
    }

    public void setVpRightGain(int vpRightGain) {
        this.vpRightGain = vpRightGain;
    }
}
