/*
 * Offers getActivityToken, which returns null on every call.
 */
package cn.zennelia.base.crash;

import android.os.IBinder;

public class ClientTransaction {
    public IBinder getActivityToken() {
        return null;
    }
}
