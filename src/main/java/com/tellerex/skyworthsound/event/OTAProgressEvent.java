/*
 * Carries OTA progress: a start time string, a total file size, an upgraded size and a completion
 * flag. Each constructor sets only some of these, and the rest keep Java defaults: null, 0 or
 * false. Nothing here relates upgradeSize to fileTotalSize, so no percentage is computed.
 */
package com.tellerex.skyworthsound.event;

public class OTAProgressEvent {
    private boolean isCompleted;
    private String startTime;
    private int fileTotalSize;
    private int upgradeSize;
    /**
     * Sizes stay 0 and isCompleted stays false, so a ratio of upgradeSize to fileTotalSize taken
     * from this event divides by zero.
     */
    public OTAProgressEvent(String startTime){
        this.startTime=startTime;
    }
    public OTAProgressEvent(int fileTotalSize,int upgradeSize,boolean isCompleted){
        this.fileTotalSize=fileTotalSize;
        this.upgradeSize=upgradeSize;
        this.isCompleted=isCompleted;
    }
    /**
     * isCompleted stays false and startTime stays null.
     */
    public OTAProgressEvent(int fileTotalSize,int upgradeSize){
        this.fileTotalSize=fileTotalSize;
        this.upgradeSize=upgradeSize;
    }

    /**
     * Only isCompleted is left at its default, false.
     */
    public OTAProgressEvent(String startTime,int fileTotalSize,int upgradeSize){
        this.startTime=startTime;
        this.fileTotalSize=fileTotalSize;
        this.upgradeSize=upgradeSize;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(int fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public int getUpgradeSize() {
        return upgradeSize;
    }

    public void setUpgradeSize(int upgradeSize) {
        this.upgradeSize = upgradeSize;
    }
}
