/*
 * Carries one mutable float, set by the constructor or setProgress and returned as is by
 * getProgress; no clamping to the stated range happens here.
 */
package com.tellerex.skyworthsound.event;

/**
 * Download progress in percent (0..100).
 */
public class FirmwareDownloadProgressEvent {
    private float progress;

    public FirmwareDownloadProgressEvent(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
