/*
 * Fetches one page of the help device list, passing page and pageSize straight to MineService, and
 * returns the payload from data().
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.HelpDeviceListBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getHelpDeviceListRequest(page: Int, pageSize: Int): HelpDeviceListBean {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getHelpDeviceList(page, pageSize).data()
}
