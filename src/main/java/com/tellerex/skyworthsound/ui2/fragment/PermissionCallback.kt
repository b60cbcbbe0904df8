/*
 * Reacts to a permission request made for the fragment by opening QuietTestActivity or the
 * settings screen.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity

class PermissionCallback(private val fragment: IntelligentRecordingFragment) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant does nothing, so the test opens only when all requested permissions are
        // granted.
        if (all) {
            QuietTestActivity.start(fragment.mContext)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(fragment.mContext, permissions)
        }
    }
}
