/*
 * Pairs an int mode with a side flag, where isLeft true picks the left device; both stay mutable
 * after construction.
 */
package com.tellerex.skyworthsound.event;

public class HXDeviceTNSEvent {
    private int mode=0;
    private boolean isLeft=false;

    public HXDeviceTNSEvent(int mode, boolean isLeft) {
        this.mode=mode;
        this.isLeft=isLeft;
    }

    public int getMode() {
        return mode;
    }

    public boolean isLeft() {
        return isLeft;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    @Override
    public String toString() {
        // Renders as, for example, isLeft=false mode=1.
        return "isLeft="+isLeft+" mode="+mode;
    }
}
