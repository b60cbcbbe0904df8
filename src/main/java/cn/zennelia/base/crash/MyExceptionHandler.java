/*
 * Reacts to the crash events that ExceptionHandler reports. Uncaught and bandaged exceptions are
 * only printed as stack traces, entering safe mode does nothing, and a suspected black screen
 * relaunches the whole app.
 */
package cn.zennelia.base.crash;

import com.blankj.utilcode.util.AppUtils;

public class MyExceptionHandler extends ExceptionHandler {

    @Override
    protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    protected void onBandageExceptionHappened(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    protected void onEnterSafeMode() {
    }
    
    @Override
    protected void onMayBeBlackScreen(Throwable e) {
        AppUtils.relaunchApp(true);
    }
}
