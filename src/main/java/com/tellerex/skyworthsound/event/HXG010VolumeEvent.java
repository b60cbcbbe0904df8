/*
 * Carries a mode plus separate left and right volume ints. The constructor sets all three and
 * setters can change them later, with no range check.
 */
package com.tellerex.skyworthsound.event;

public class HXG010VolumeEvent {
    private int mode;
    private int left_volume;
    private int right_volume;

    public HXG010VolumeEvent(int mode, int left_volume, int right_volume) {
        this.mode = mode;
        this.left_volume = left_volume;
        this.right_volume = right_volume;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLeft_volume() {
        return left_volume;
    }

    public int getRight_volume() {
        return right_volume;
    }

    public void setLeft_volume(int left_volume) {
        this.left_volume = left_volume;
    }

    public void setRight_volume(int right_volume) {
        this.right_volume = right_volume;
    }

    @Override
    public String toString() {
        // For new HXG010VolumeEvent(1, 5, 6) this builds mode=1 left_volume=5 right_volume=6.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("mode=");
        stringBuffer.append(mode);
        stringBuffer.append(" left_volume=").append(left_volume);
        stringBuffer.append(" right_volume=").append(right_volume);
        return stringBuffer.toString();
    }
}
