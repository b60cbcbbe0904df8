// Stand-in for the generated ca.soldator.androidble.BuildConfig of the ON Semi BLE library (a
// release build: no debug logging).
package ca.soldator.androidble;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
