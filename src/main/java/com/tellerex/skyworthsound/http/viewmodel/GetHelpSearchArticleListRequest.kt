/*
 * Searches help articles by title for one device, paged by page and pageSize, and returns the same
 * HelpArticleListBean type as the column listing.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getHelpSearchArticleListRequest(deviceId: Int, title: String, page:Int, pageSize: Int): HelpArticleListBean {
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getHelpSearchArticleList(deviceId, title, page, pageSize).data()
}
