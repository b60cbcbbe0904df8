package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.bean.RemoteFittingChatListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService
import java.util.ArrayList

/**
 * 获取聊天记录
 */
suspend fun getRemoteFittingChatListBlock(applyOrderId: Long): Response<ArrayList<RemoteFittingChatListBean>> =
    RetrofitManager.getApiService(RemoteFittingService::class.java)
        .getRemoteFittingChatList(applyOrderId)
