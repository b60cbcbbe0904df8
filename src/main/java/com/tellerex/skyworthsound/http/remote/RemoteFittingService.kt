/*
 * Declares the suspend Retrofit endpoints for remote fitting, all under /v2/aid paths. They check
 * availability, apply, cancel and post a fitting, read an order's detail, operate list and chat,
 * fetch or remove a single operate, and list models and all operates. Orders are keyed by
 * applyOrderId and operates by operateId, both Long. Reads pass these keys as @Query values, and
 * writes carry them in a RequestBody built by the caller.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingCanApplyBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingChatListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingDetailBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList

/**
 * getRemoteFittingOperateList and getAllFittingOperate both parse into
 * RemoteFittingOperateListBean. The first is scoped to one applyOrderId; the second spans all
 * operates, filtered by model and ordered by sort. fetchRemoteFitting returns a single nested
 * OperateBean from that class. The chat history is typed as java.util.ArrayList rather than
 * Kotlin's List. getRemoteFittingModels returns a list whose elements are typed nullable.
 */
interface RemoteFittingService {


    /** 远程验配是否可用 */
    @GET("/v2/aid/can-remote-fitting")
    suspend fun canRemoteFitting(): Response<RemoteFittingCanApplyBean>

    /** 申请远程验配 */
    @POST("/v2/aid/apply-fitting-operate")
    suspend fun applyRemoteFitting(@Body requestBody: RequestBody): Response<Any>

    /** 取消远程验配 */
    @POST("/v2/aid/cancel-remote-fitting")
    suspend fun cancelRemoteFitting(@Body requestBody: RequestBody): Response<Any>

    /** 提交远程验配 */
    @POST("/v2/aid/post-remote-fitting")
    suspend fun postRemoteFitting(@Body requestBody: RequestBody): Response<Any>

    /** 获取远程验配详情 */
    @GET("/v2/aid/show-fitting-detail")
    suspend fun showRemoteFittingDetail(@Query("applyOrderId") applyOrderId: Long): Response<RemoteFittingDetailBean>

    /** 获取远程验配列表 */
    @GET("/v2/aid/list-remote-fitting")
    suspend fun getRemoteFittingList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<RemoteFittingListBean>


    /** 获取远程验配调试方案列表 */
    @GET("/v2/aid/list-fitting-operate")
    suspend fun getRemoteFittingOperateList(
        @Query("applyOrderId") applyOrderId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<RemoteFittingOperateListBean>

    /** 请求历史版配置数据 */
    @GET("/v2/aid/fetch-fitting-operate")
    suspend fun fetchRemoteFitting(
        @Query("applyOrderId") applyOrderId: Long,
        @Query("operateId") operateId: Long
    ): Response<RemoteFittingOperateListBean.OperateBean>

    /** 会话历史 */
    @GET("/v2/aid/list-fitting-chat")
    suspend fun getRemoteFittingChatList(@Query("applyOrderId") applyOrderId: Long): Response<ArrayList<RemoteFittingChatListBean>>

    /** 发送消息 */
    @POST("/v2/aid/post-fitting-chat")
    suspend fun postRemoteFittingChat(@Body requestBody: RequestBody): Response<Any>

    /** 移除调试方案 */
    @POST("/v2/aid/remove-fitting-operate")
    suspend fun removeRemoteFitting(@Body requestBody: RequestBody): Response<Any>

    /** 远程验配方案涉及的型号 */
    @GET("/v2/aid/remote-fitting-models")
    suspend fun getRemoteFittingModels(): Response<List<FittingModelsBean?>>

    /** 所有远程验配调试方案（按型号筛选、按日期排序） */
    @GET("/v2/aid/list-all-fitting-operate")
    suspend fun getAllFittingOperate(
        @Query("model") model: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<RemoteFittingOperateListBean>

}
