package com.tellerex.skyworthsound.yuanxiang

/**
 * Keeps the assist mode a YX device was put back into after a factory reset (in memory only).
 * hadChangedDeviceMode() is true once restoreDeviceMode has stored a mode.
 */
object YxModelManager {
    const val ASSIST_MODE_USER = 0

    private var mDeviceMode = ASSIST_MODE_USER
    private var mChanged = false

    fun deviceMode(): Int {
        return mDeviceMode
    }

    fun hadChangedDeviceMode(): Boolean {
        return mChanged
    }

    fun restoreDeviceMode(mode: Int) {
        mDeviceMode = mode
        mChanged = true
    }
}
