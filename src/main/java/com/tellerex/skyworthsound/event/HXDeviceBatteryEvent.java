package com.tellerex.skyworthsound.event;

/**
 * Battery level of one side; -20 means the side shows no level.
 */
public class HXDeviceBatteryEvent {
    private int battery;
    private boolean isLeft;

    public HXDeviceBatteryEvent(int battery, boolean isLeft) {
        this.battery = battery;
        this.isLeft = isLeft;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }
}
