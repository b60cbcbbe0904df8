/*
 * Single-method callback that gets an integer progress, with no fromUser flag.
 */
package com.tellerex.skyworthsound.yuanxiang.callback

/**
 * Description：进度变化回调
 */
interface OnProgressChangedListener {
    fun onProgressChange(progress: Int)
}
