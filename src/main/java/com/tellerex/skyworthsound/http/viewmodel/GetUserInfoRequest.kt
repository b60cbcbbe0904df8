/*
 * Fetches the user's information without a token argument and returns the UserInfoBean taken from
 * the response's data().
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getUserInfoRequest(): UserInfoBean {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getUserInfo().data()
}
