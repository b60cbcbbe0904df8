/*
 * Fetches one page of help articles for a column key and device id, passing page and pageSize
 * through unchanged, and returns the payload from data().
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getHelpArticleListRequest(colKey: String, deviceId:Int, page:Int, pageSize: Int): HelpArticleListBean {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getHelpArticleList(colKey, deviceId, page, pageSize).data()
}
