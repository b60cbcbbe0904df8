package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.bean.RemoteFittingCanApplyBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

/**
 * 判断是否可申请远程验配
 */
suspend fun canRemoteFittingBlock(): Response<RemoteFittingCanApplyBean> =
    RetrofitManager.getApiService(RemoteFittingService::class.java).canRemoteFitting()
