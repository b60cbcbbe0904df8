/*
 * Handles the outcome of a permission request: only a full grant opens the quiet test screen.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

internal class NoticePermissionCallback(
    private val activity: AudiometryActivity
) : OnPermissionCallback {
    
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            QuietTestActivity.start(activity.mContext)
        }
    }
    
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // A permanent denial opens the permission settings screen; a plain denial does nothing.
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity.mContext, permissions)
        }
    }
}
