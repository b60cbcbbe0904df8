/*
 * Fetches store details from MineService without any parameters and returns the StoreBean taken
 * from the response's data().
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getStoreDetailsRequest(): StoreBean {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getStoreDetails().data()
}
