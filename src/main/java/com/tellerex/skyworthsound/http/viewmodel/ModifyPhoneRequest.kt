/*
 * Builds a request body from the new phone number, the verification code and an optional nation
 * code, then sends it through MineService's modifyPhone call and returns the server's Response as
 * is.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.remote.MineService

internal suspend fun modifyPhoneRequest(
    nationCode: String?,
    phone: String,
    code: String
): Response<Any> {
    // A null nationCode leaves that key out, so the body holds only phone and code; otherwise
    // nationCode is added between them.
    val requestBody = if (nationCode == null) ParamsManager()
        .addParams("phone", phone)
        .addParams("code", code)
        .convert2RequestBody()
    else
        ParamsManager()
            .addParams("phone", phone)
            .addParams("nationCode", nationCode)
            .addParams("code", code)
            .convert2RequestBody()
    return RetrofitManager.getApiService(MineService::class.java).modifyPhone(requestBody)
}
