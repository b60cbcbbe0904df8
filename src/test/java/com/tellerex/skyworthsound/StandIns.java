package com.tellerex.skyworthsound;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once and points the app's base URL setting at it; serves FileDownloader's service. */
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

    /**
     * FileDownloader binds its download service (another process on a device); Robolectric hands bound
     * services no binder by itself, so the service is created here and its binder given to the bind.
     */
    public static void serveFileDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (downloadBinder == null) {
            // one download service for the whole run, as FileDownloader keeps its connection across tests
            downloadBinder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloadBinder);
    }

    private static IBinder downloadBinder;
}
