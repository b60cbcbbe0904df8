/*
 * Carries a device port with a tinnitus type, a level and a mic mix switch.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class TinnitusEvent {

    public EnumDevicePort port;

    public int tinnitusType = 0;
    public int tinnitusLevel = 0;//滑动的档位

    public boolean isEnabledTinnitusMicMix = false;//耳鸣Mix开关

    /**
     * Stores the values as given, with no range checks on type or level.
     */
    public TinnitusEvent(EnumDevicePort port , int tinnitusType, int tinnitusLevel,boolean isEnabledTinnitusMicMix) {
        this.port = port;
        this.tinnitusType = tinnitusType;
        this.tinnitusLevel = tinnitusLevel;
        this.isEnabledTinnitusMicMix = isEnabledTinnitusMicMix;
    }

}
