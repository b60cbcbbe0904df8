/*
 * Holds one level as a mutable int, set by either constructor or by setLevel.
 */
package com.tellerex.skyworthsound.event;

/**
 * Noise-reduction level reported by an HX device.
 */
public class HXDeviceNoiseReductionEvent {
    private int level;

    public HXDeviceNoiseReductionEvent(int level) {
        this.level = level;
    }

    /**
     * A byte widens with its sign, so (byte) 0xFF is stored as -1, not 255.
     */
    public HXDeviceNoiseReductionEvent(byte level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
