/*
 * Accepts a remote fitting by sending the order id and operate id in one request body to the
 * remote fitting service.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 接受验配
 */
suspend fun applyRemoteFittingBlock(applyOrderId: Long, operateId: Long): Response<Any> {
    val body = ParamsManager().addParams("applyOrderId", applyOrderId)
        .addParams("operateId", operateId)
        .convert2RequestBody()
    // Returns the server response unchanged.
    return RetrofitManager.getApiService(RemoteFittingService::class.java).applyRemoteFitting(body)
}
