/*
 * Packs a feedback report into one request body and posts it through MineService's submitFeedback,
 * returning the server's Response unchanged. The report holds a log URL, the issue type, its text
 * and image list, client and device details, mac and sn.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.remote.MineService

internal suspend fun submitFeedbackRequest(
    logUrl: String,
    issueType: Int,
    issueContent: String,
    issueImages: List<String>,
    clientType: String,
    clientBrand: String,
    clientOs: String,
    clientModel: String,
    clientVersion: String,
    deviceModel: String,
    deviceVersion: String,
    mac: String,
    sn: String
): Response<Any> {
    // Every argument is non-null and added unconditionally, in the same order as the function's
    // parameters.
    val requestBody = ParamsManager()
        .addParams("logUrl", logUrl)
        .addParams("issueType", issueType)
        .addParams("issueContent", issueContent)
        .addParams("issueImages", issueImages)
        .addParams("clientType", clientType)
        .addParams("clientBrand", clientBrand)
        .addParams("clientOs", clientOs)
        .addParams("clientModel", clientModel)
        .addParams("clientVersion", clientVersion)
        .addParams("deviceModel", deviceModel)
        .addParams("deviceVersion", deviceVersion)
        .addParams("mac", mac)
        .addParams("sn", sn)
        .convert2RequestBody()
    // The Response comes back without any status check, so callers must inspect it themselves.
    return RetrofitManager.getApiService(MineService::class.java).submitFeedback(requestBody)
}
