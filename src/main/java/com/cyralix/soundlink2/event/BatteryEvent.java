/*
 * Reports a battery level for one device port. isLeft is derived from the port in the
 * constructors, and the one-argument constructor leaves level at 0.
 */
package com.cyralix.soundlink2.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class BatteryEvent extends BasicEvent {

    private EnumDevicePort port;

    private boolean isLeft;

    private int level;

    public BatteryEvent(EnumDevicePort port) {
        this.port = port;
        isLeft = port == EnumDevicePort.Left;
    }

    public BatteryEvent(EnumDevicePort port, int level) {
        this.port = port;
        isLeft = port == EnumDevicePort.Left;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public EnumDevicePort getPort() {
        return port;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Changing the port does not recompute isLeft, and setLeft can set it so that it disagrees
     * with the port.
     */
    public void setPort(EnumDevicePort port) {
        this.port = port;
    }
}
