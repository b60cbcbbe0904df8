package com.tellerex.skyworthsound.event;

/**
 * Posted when a download service stops; path is the downloaded file, null when there is none.
 */
public class StopServiceEvent {
    private String path;

    public StopServiceEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
