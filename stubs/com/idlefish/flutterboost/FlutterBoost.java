// Stand-in for FlutterBoost's com.idlefish.flutterboost.FlutterBoost (only classes from another
// version open Flutter pages). No Flutter engine runs here, so opening a page only logs it.
package com.idlefish.flutterboost;

import android.util.Log;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(FlutterBoostRouteOptions options) {
        Log.w("FlutterBoost", "no Flutter engine; page not opened: " + options.pageName() + " " + options.arguments());
    }
}
