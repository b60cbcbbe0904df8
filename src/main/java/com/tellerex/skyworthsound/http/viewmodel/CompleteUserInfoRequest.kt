/*
 * Sends the token, birthday and gender to MineService's completeUserInfo and returns the raw
 * Response. Unlike the other request helpers here, it does not unwrap data(), so callers must do
 * that themselves.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager

import com.tellerex.skyworthsound.http.bean.UserInfoCompleteBean
import com.tellerex.skyworthsound.http.remote.MineService
import java.net.URLEncoder

suspend fun completeUserInfoRequest(token : String, birthday: String, gender: Int):Response<UserInfoCompleteBean>{
    val body = ParamsManager().addParams("token", token).addParams("birthday", birthday).addParams("gender", gender).convert2RequestBody()
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    // The token goes in both the body and the query string. URL-encoding it keeps characters such
    // as & or + from splitting or altering the query.
    val url = "/complete-profile?token=${URLEncoder.encode(token, "UTF-8")}"
    return apiService.completeUserInfo(url, body)
}
