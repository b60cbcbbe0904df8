package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 获取验配操作详情
 */
suspend fun fetchRemoteFittingBlock(
    applyOrderId: Long,
    operateId: Long
): Response<RemoteFittingOperateListBean.OperateBean> =
    RetrofitManager.getApiService(RemoteFittingService::class.java)
        .fetchRemoteFitting(applyOrderId, operateId)
