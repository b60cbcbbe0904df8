// Stand-in for FluidMarkdown (com.fluid.afm): keeps the application context and handlers that
// init() is given.
package com.fluid.afm;

import android.content.Context;

import com.fluid.afm.handler.BackgroundTaskHandler;
import com.fluid.afm.handler.ImageHandler;
import com.fluid.afm.handler.LogHandler;

public final class AFMInitializer {
    private static Context context;
    private static BackgroundTaskHandler backgroundTaskHandler;
    private static ImageHandler imageHandler;
    private static LogHandler logHandler;

    private AFMInitializer() {}

    public static void init(Context context, BackgroundTaskHandler backgroundTaskHandler,
                            ImageHandler imageHandler, LogHandler logHandler) {
        AFMInitializer.context = context.getApplicationContext();
        AFMInitializer.backgroundTaskHandler = backgroundTaskHandler;
        AFMInitializer.imageHandler = imageHandler;
        AFMInitializer.logHandler = logHandler;
    }
}
