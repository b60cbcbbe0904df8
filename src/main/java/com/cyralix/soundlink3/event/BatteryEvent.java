/*
 * Event carrying a battery level for one device port. isLeft is derived from the port when
 * constructed.
 */
package com.cyralix.soundlink3.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class BatteryEvent extends BasicEvent {
    private int level;
    private EnumDevicePort port;
    private boolean isLeft;

    /**
     * level stays 0 with this constructor.
     */
    public BatteryEvent(EnumDevicePort port) {
        this.port = port;
        // true only for EnumDevicePort.Left. Any other port gives false.
        this.isLeft = port == EnumDevicePort.Left ? true : false;
    }

    public BatteryEvent(EnumDevicePort port, int level) {
        this.port = port;
        this.isLeft = port == EnumDevicePort.Left ? true : false;
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public EnumDevicePort getPort() {
        return this.port;
    }

    public boolean isLeft() {
        return this.isLeft;
    }

    public void setLeft(boolean left) {
        this.isLeft = left;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Does not update isLeft, so the two can disagree.
     */
    public void setPort(EnumDevicePort port) {
        this.port = port;
    }
}
