/*
 * Fetches the RemoteFittingDetailBean for one apply order by passing applyOrderId straight to
 * RemoteFittingService.showRemoteFittingDetail. Unlike the two posting requests, it builds no
 * request body.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.RemoteFittingDetailBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

suspend fun showRemoteFittingDetailBlock(applyOrderId: Long): Response<RemoteFittingDetailBean> {
    val apiService = RetrofitManager.getApiService(RemoteFittingService::class.java)
    return apiService.showRemoteFittingDetail(applyOrderId)
}
