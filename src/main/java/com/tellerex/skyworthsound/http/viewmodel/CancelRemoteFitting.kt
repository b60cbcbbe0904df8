/*
 * Cancels a remote fitting application by posting its order id to the remote fitting service.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 取消验配
 */
suspend fun cancelRemoteFittingBlock(applyOrderId: Long): Response<Any> {
    // The body carries only the order id, unlike the accept call.
    val body = ParamsManager().addParams("applyOrderId", applyOrderId)
        .convert2RequestBody()
    return RetrofitManager.getApiService(RemoteFittingService::class.java)
        .cancelRemoteFitting(body)
}
