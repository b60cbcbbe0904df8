package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Audiometry and fitting endpoints. Paths start with "/", so Retrofit resolves them against the
 * root of the base URL's host and drops any path the base URL carries. Write calls take a
 * ready-built RequestBody, so the caller sets both the payload and its media type. Record ids here
 * are Int, while the remote-fitting order ids are Long.
 */
interface AudiometryService {
    /*** 提交测听报告 */
    @POST("/aid/post-audiometry")
    suspend fun uploadRecord(@Body requestBody: RequestBody): Response<Any>

    /*** 获取测听历史列表 */
    @GET("/aid/list-audiometry")
    suspend fun getHistoryList(
        @Query("mac") mac: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<List<HistoryBean>>

    /*** 获取测听历史详情 */
    @GET("/aid/show-audiometry")
    suspend fun getHistoryDetails(@Query("id") id: Int): Response<HistoryDetailsBean>

    /*** 删除测听历史 */
    @POST("/aid/remove-audiometry")
    suspend fun deleteHistory(@Body requestBody: RequestBody): Response<Any>

    /*** 生成智能验配方案 */
    @POST("/aid/apply-smart-fitting")
    suspend fun setFitting(@Body requestBody: RequestBody): Response<Any>

    /*** 取消验配 */
    @POST("/aid/cancel-fitting")
    suspend fun cancelFitting(@Body requestBody: RequestBody): Response<Any>


    /*** 获取专业验配是否可用*/
    @GET("/aid/available-profession-fitting")
    suspend fun getProfessionalFittingUseStatus(): Response<Boolean>

    /*** 获取专业验配历史列表 */
    @GET("/aid/list-profession-fitting")
    suspend fun getProfessionalFittingHistoryList(
        @Query("metryId") metryId: Int, @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<List<ProfessionalFittingListBean>>


    /*** 取消预约专业验配 */
    @POST("/aid/cancel-profession-fitting")
    suspend fun cancelProfessionalFittingApply(@Body requestBody: RequestBody): Response<Any>


    /*** 预约专业验配 */
    @POST("/aid/apply-profession-fitting")
    suspend fun setProfessionalFitting(@Body requestBody: RequestBody): Response<Any>

    /*** 提交专业验配 */
    @POST("/aid/post-profession-fitting")
    suspend fun submitFitting(@Body requestBody: RequestBody): Response<Any>

    /*** 恢复出厂设置（清除设备的验配） */
    @POST("/aid/reset-device")
    suspend fun resetDevice(@Body requestBody: RequestBody): Response<Any>

    /*** 开启/关闭测听记录的验配 */
    @POST("/aid/toggle-audiometry-status")
    suspend fun toggleAudiometryStatus(@Body requestBody: RequestBody): Response<Any>
}
