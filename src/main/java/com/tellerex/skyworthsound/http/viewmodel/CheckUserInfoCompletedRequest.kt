/*
 * Asks MineService's checkUserInfo endpoint whether the profile for the given token is complete,
 * and returns the payload from data().
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.UserInfoCompleteBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun checkUserInfoCompletedRequest(token: String): UserInfoCompleteBean {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.checkUserInfo(token).data()
}
