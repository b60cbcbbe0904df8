// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink.aul.utils.UiUtil: asks Android whether a
// permission is granted.
package com.cyralix.soundlink.aul.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class UiUtil {
    public static boolean checkSelfPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
