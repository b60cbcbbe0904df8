package com.tellerex.skyworthsound.hengxuan

/**
 * Assist modes passed to HXManagement.changeMode.
 */
object ConstantBase {
    const val ASSIST_MODE_FITTING = 1
}
