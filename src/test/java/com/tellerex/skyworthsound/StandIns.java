package com.tellerex.skyworthsound;

import com.tellerex.skyworthsound.standin.backend.BackendStandIn;

import java.io.IOException;

/** Starts the backend stand-in once and points the app's base URL setting at it. */
public final class StandIns {
    private StandIns() {
    }

    public static synchronized void startBackend() {
        try {
            BackendStandIn.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("skyworthsound.baseUrl", BackendStandIn.baseUrl());
    }
}
