/*
 * Holds one progress value as a float, so a fraction such as 42.5 is kept, and nothing here clamps
 * it to 0..100.
 */
package com.tellerex.skyworthsound.event;

/**
 * Download progress in percent (0..100).
 */
public class UpdateProgressEvent {
    private float progress;

    public UpdateProgressEvent(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
