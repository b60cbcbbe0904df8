/*
 * Keeps a global flag and per-page overrides for choosing Flutter pages, but useFlutter returns
 * false for every page name without reading either of them.
 */
package com.tellerex.skyworthsound.utils

object FlutterPageSwitch {
    var useFlutterPage = false

    private val overrides = HashMap<String, Boolean>()

    /**
     * 单独覆盖某个页面
     */
    fun override(pageName: String, useFlutter: Boolean) {
        overrides[pageName] = useFlutter
    }

    /**
     * 清除单个覆盖，恢复默认
     */
    fun clearOverride(pageName: String) {
        overrides.remove(pageName)
    }

    /**
     * 清除所有覆盖
     */
    fun clearAllOverrides() {
        overrides.clear()
    }

    /**
     * 当前页面是否使用 Flutter
     */
    fun useFlutter(pageName: String): Boolean {
        return false
    }
}
