// Stand-in for SmartToast's common_lib (com.coder.vincent.series.common_lib): its debug log.
package com.coder.vincent.series.common_lib;

import android.util.Log;

public final class Toolkit {

    private Toolkit() {}

    public static void logD(String message) {
        Log.d("common_lib", message);
    }
}
