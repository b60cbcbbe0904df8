/*
 * Fetches the help titles of the given type and returns them from data() as a list, with one
 * HelpTitleListBean per entry.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getHelpTitleListRequest(type: String): List<HelpTitleListBean> {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getHelpTitleList(type).data()
}
