package cn.zennelia.base.crash;

/**
 * Base of the app's crash handler: subclasses say what to do with an uncaught exception, with an
 * exception caught ("bandaged") on the main thread, when safe mode starts, and when a crash in an
 * activity lifecycle step may leave a black screen.
 */
public abstract class ExceptionHandler {

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();

    protected abstract void onMayBeBlackScreen(Throwable e);
}
