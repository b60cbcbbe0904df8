/*
 * Declares the suspend Retrofit endpoints for hearing tests (audiometry), smart, professional and
 * manual fitting plans, and user-entered audiograms, with one HTTP call per method. Reads use @GET
 * with @Query values. Writes use @POST with an okhttp3 RequestBody that the caller builds, so the
 * callers decide what goes in each body. Replies are parsed into the shared Response wrapper,
 * typed Any where no payload is read. Every path starts with "/", so Retrofit resolves it against
 * the host of the base URL and drops any path on that base. All methods must be called from a
 * coroutine.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    /*** 按型号与日期排序获取测听历史列表 */
    @GET("/aid/list-audiometry")
    suspend fun getHistoryListByModel(
        @Query("sort") sort: String, @Query("model") model: String,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<List<HistoryBean>>

    /*** 恢复出厂设置（清除设备的验配） */
    @POST("/aid/reset-device")
    suspend fun resetDevice(@Body requestBody: RequestBody): Response<Any>

    /*** 测听记录涉及的型号 */
    @GET("/aid/audiometry-models")
    suspend fun getAudiometryModels(): Response<List<FittingModelsBean?>>

    /*** 开启/关闭测听记录的验配 */
    @POST("/aid/toggle-audiometry-status")
    suspend fun toggleAudiometryStatus(@Body requestBody: RequestBody): Response<Any>

    /*** 修改测听记录名称 */
    @POST("/aid/change-audiometry")
    suspend fun changeAudiometry(@Body requestBody: RequestBody): Response<Any>

    /*** 自主验配方案涉及的型号 */
    @GET("/aid/manual-fitting-models")
    suspend fun getManualFittingModels(): Response<List<FittingModelsBean?>>

    /*** 自主验配方案列表 */
    @GET("/aid/list-manual-fitting")
    suspend fun getListManualFitting(
        @Query("sort") sort: String, @Query("model") model: String,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<ManualFittingBean>

    /*** 开启/关闭自主验配方案 */
    @POST("/aid/toggle-manual-fitting-status")
    suspend fun toggleManualFittingStatus(@Body requestBody: RequestBody): Response<Any>

    /*** 修改自主验配方案名称 */
    @POST("/aid/change-manual-fitting")
    suspend fun changeManualFitting(@Body requestBody: RequestBody): Response<Any>

    /*** 删除自主验配方案 */
    @POST("/aid/remove-manual-fitting")
    suspend fun removeManualFitting(@Body requestBody: RequestBody): Response<Any>

    /*** 提交自主验配方案 */
    @POST("/aid/post-manual-fitting")
    suspend fun postManualFitting(@Body requestBody: RequestBody): Response<Any>

    /*** 用户录入的听力图列表 */
    @GET("/aid/list-user-audiogram")
    suspend fun getUserAudiogram(
        @Query("model") model: String?, @Query("sort") sort: String,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<AudiogramResultBean>

    /*** 提交用户录入的听力图 */
    @POST("/aid/post-user-audiogram")
    suspend fun postUserAudiogram(@Body requestBody: RequestBody): Response<Any>

    /*** 修改听力图名称 */
    @POST("/aid/change-user-audiogram")
    suspend fun changeUserAudiogram(@Body requestBody: RequestBody): Response<Any>

    /*** 删除听力图 */
    @POST("/aid/remove-user-audiogram")
    suspend fun removeUserAudiogram(@Body requestBody: RequestBody): Response<Any>
}
