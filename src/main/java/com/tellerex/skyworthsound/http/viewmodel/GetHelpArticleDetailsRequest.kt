/*
 * Fetches one help article by its id through a MineService instance from RetrofitManager, and
 * returns the payload from data().
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.RetrofitManager

import com.tellerex.skyworthsound.http.bean.HelpArticleDetailsBean
import com.tellerex.skyworthsound.http.remote.MineService

suspend fun getHelpArticleDetailsRequest(id: Int): HelpArticleDetailsBean{
    val apiService = RetrofitManager.getApiService(MineService::class.java)
    return  apiService.getHelpArticleDetails(id).data()
}
