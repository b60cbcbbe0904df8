/*
 * Pairs a volume with a side flag; both values can be changed after construction.
 */
package com.tellerex.skyworthsound.event;

public class HXLevelVolumeConfigEvent {

    private int volume;
    private boolean isLeft;
    /**
     * Stores the volume as given, with no range check.
     */
    public HXLevelVolumeConfigEvent(int volume,boolean isLeft) {
        this.volume=volume;
        this.isLeft=isLeft;
    }
    public int getVolume(){
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }
}
