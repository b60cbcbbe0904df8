package com.tellerex.skyworthsound.event;

/**
 * Scene mode reported by an HX device; 10 and 11 stand for the hearing-aid switch off and on.
 * isLeft tells the side and is true when the device does not say.
 */
public class HXDeviceSceneModeEvent {
    private int mode;
    private boolean isLeft = true;

    public HXDeviceSceneModeEvent(int mode) {
        this.mode = mode;
    }

    public HXDeviceSceneModeEvent(int mode, boolean isLeft) {
        this.mode = mode;
        this.isLeft = isLeft;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }
}
