/*
 * Sends one remote fitting chat message to RemoteFittingService.postRemoteFittingChat and returns
 * its untyped response.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager

import com.tellerex.skyworthsound.http.remote.RemoteFittingService

suspend fun postRemoteFittingChatBlock(applyOrderId: Long, issueDesc: String, issueImg: List<String>): Response<Any> {
    // The order id, the description text and the image list are each added under their own key,
    // and issueImg is passed in as a single list value.
    val body = ParamsManager()
        .addParams("applyOrderId", applyOrderId)
        .addParams("issueDesc", issueDesc)
        .addParams("issueImg", issueImg)
        .convert2RequestBody()
    val apiService = RetrofitManager.getApiService(RemoteFittingService::class.java)
    return apiService.postRemoteFittingChat(body)
}
