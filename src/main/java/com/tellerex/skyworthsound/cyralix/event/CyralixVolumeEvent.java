/*
 * Carries a device port with a volume value and that value's allowed maximum, minimum and step.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class CyralixVolumeEvent {

    public EnumDevicePort port;
    public EnumDevicePort getPort() {
        return port;
    }
    /**
     * 音量最大值
     */
    public int mVolumeMax = 0;
    /**
     * 音量最小值
     */
    public int mVolumeMin = -32;

    /**
     * 音量步进
     */
    public int mVolumeStep = 2;

    /**
     * This is the current volume. With the default bounds, stepping from -32 to 0 by 2 gives 17
     * levels.
     */
    public int mVolume = 0;

    public CyralixVolumeEvent(EnumDevicePort port) {
        this.port = port;
    }

    /**
     * Stores all five values as given, and nothing checks that min <= volume <= max.
     */
    public CyralixVolumeEvent(EnumDevicePort port,int mVolumeMax,int mVolumeMin,int mVolumeStep,int mVolume ) {
        this.port = port;
        this.mVolumeMax = mVolumeMax;
        this.mVolumeMin = mVolumeMin;
        this.mVolumeStep = mVolumeStep;
        this.mVolume = mVolume;
    }
}
