/*
 * onClick passes a click on to onSingleClick only when at least 500 ms have passed since the last
 * passed-on click. For example, clicks at 0, 300 and 600 ms arrive at 0 and 600.
 */
package com.tellerex.skyworthsound.yuanxiang.callback

import android.view.View

/**
 * Description：防重复点击，两次点击间隔不足 500ms 时忽略后一次
 */
abstract class CustomClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            onSingleClick()
        }
    }

    abstract fun onSingleClick()
}
