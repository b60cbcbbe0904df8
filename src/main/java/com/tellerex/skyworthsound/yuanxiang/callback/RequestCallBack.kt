/*
 * Both methods do nothing by default and accept a null response.
 */
package com.tellerex.skyworthsound.yuanxiang.callback

/**
 * Description：请求结果回调（如权限申请），只需覆写用到的方法
 */
abstract class RequestCallBack<T> {
    open fun onResponse(response: T?) {}

    open fun onFail(response: T?) {}
}
