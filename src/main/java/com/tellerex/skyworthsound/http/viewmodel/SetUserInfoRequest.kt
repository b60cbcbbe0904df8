/*
 * Sends the token, avatar, nickname, birthday and gender as one request body to MineService's
 * setUserInfo and returns its Response unchanged.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.remote.MineService

internal suspend fun setUserInfoRequest(
    token: String,
    avatar: String,
    nickname: String?,
    birthday: String,
    gender: Int
): Response<Any> {
    // nickname is the only nullable argument and goes to addParams with no null check here; gender
    // is added as an Int.
    val requestBody = ParamsManager()
        .addParams("token", token)
        .addParams("avatar", avatar)
        .addParams("nickname", nickname)
        .addParams("birthday", birthday)
        .addParams("gender", gender)
        .convert2RequestBody()
    return RetrofitManager.getApiService(MineService::class.java).setUserInfo(requestBody)
}
