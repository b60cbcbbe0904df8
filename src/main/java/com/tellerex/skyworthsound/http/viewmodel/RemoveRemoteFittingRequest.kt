/*
 * Asks RemoteFittingService.removeRemoteFitting to remove a remote fitting and returns the untyped
 * response.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager

import com.tellerex.skyworthsound.http.remote.RemoteFittingService

suspend fun removeRemoteFittingBlock(applyOrderId: Long, operateId: Long): Response<Any> {
    // Only applyOrderId and operateId go into the request body, each under its own key.
    val body = ParamsManager()
        .addParams("applyOrderId", applyOrderId)
        .addParams("operateId", operateId)
        .convert2RequestBody()
    val apiService = RetrofitManager.getApiService(RemoteFittingService::class.java)
    return apiService.removeRemoteFitting(body)
}
