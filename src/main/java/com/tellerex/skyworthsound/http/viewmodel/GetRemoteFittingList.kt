package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.bean.RemoteFittingListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 远程验配申请列表
 */
suspend fun getRemoteFittingListBlock(page: Int, pageSize: Int): Response<RemoteFittingListBean> =
    RetrofitManager.getApiService(RemoteFittingService::class.java)
        .getRemoteFittingList(page, pageSize)
