package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 申请记录操作日志列表
 */
suspend fun getRemoteFittingOperateListBlock(
    applyOrderId: Long,
    page: Int,
    pageSize: Int
): Response<RemoteFittingOperateListBean> =
    RetrofitManager.getApiService(RemoteFittingService::class.java)
        .getRemoteFittingOperateList(applyOrderId, page, pageSize)
