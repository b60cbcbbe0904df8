/*
 * Submits a new remote fitting application by packing the issue items, issue description, issueImg
 * list and optional firmware values into one request body and posting it.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingApplyBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 申请远程验配
 */
suspend fun postRemoteFittingBlock(
    issueItem: List<String>,
    issueDesc: String,
    issueImg: List<String>,
    firmwareRes: ProfessionalFittingApplyBean.FirmwareValues?
): Response<Any> {
    // firmwareRes is nullable and is handed to addParams as given.
    val body = ParamsManager().addParams("issueItem", issueItem)
        .addParams("issueDesc", issueDesc)
        .addParams("issueImg", issueImg)
        .addParams("firmwareRes", firmwareRes)
        .convert2RequestBody()
    // Returns the server response unchanged.
    return RetrofitManager.getApiService(RemoteFittingService::class.java).postRemoteFitting(body)
}
