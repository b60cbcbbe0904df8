package com.tellerex.skyworthsound.yuanxiang.callback

/**
 * Description：通用的回调接口
 */
interface ComBaseCallBack<T> {
    /**
     * Result may be null when T is a nullable type argument.
     */
    fun onResult(result: T)
}
