/*
 * Declares the suspend Retrofit endpoints behind the user's own area. They cover the profile and
 * its completion checks, feedback, phone change, online service info, device maintenance help
 * articles, device binding, a speech recognition token, listening notes, and family features such
 * as invitations and viewing a relative's fitting plans. Reads pass paging, ids and filters as
 * @Query values, and writes take a RequestBody built by the caller. Most replies are parsed into
 * the shared Response wrapper, but the two family list calls return their beans directly.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.FamilyHistoryBean
import com.tellerex.skyworthsound.http.bean.FamilyRemoteFittingoperateListBean
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.HelpArticleDetailsBean
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.bean.HelpDeviceListBean
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
import com.tellerex.skyworthsound.http.bean.InvitationBean
import com.tellerex.skyworthsound.http.bean.ListRelativesBean
import com.tellerex.skyworthsound.http.bean.ListeningNoteListBean
import com.tellerex.skyworthsound.http.bean.RelativesBean
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.bean.UserInfoCompleteBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MineService {
    /**
     * getUserInfo takes no arguments, so no parameter here chooses whose profile is returned.
     * setUserInfo posts the changes in a body built by the caller.
     */
    @GET("/user/profile")
    suspend fun getUserInfo(): Response<UserInfoBean>

    /**
     * The update, feedback and phone-change calls all return Response<Any>. Callers can inspect
     * only the wrapper, not a typed result.
     */
    @POST("/user/update-info")
    suspend fun setUserInfo(@Body requestBody: okhttp3.RequestBody): Response<Any>

    /*** 反馈与建议 */
    @POST("/user/feedback")
    suspend fun submitFeedback(@Body requestBody: okhttp3.RequestBody): Response<Any>

    /*** 修改手机号码 */
    @POST("/user/modify-phone")
    suspend fun modifyPhone(@Body requestBody: okhttp3.RequestBody): Response<Any>


    /*** 获取在线客服地址信息 */
    @GET("/singleton-store")
    suspend fun getStoreDetails(): Response<StoreBean>

    /*** 完善用户信息详情 */
    @POST
    suspend fun completeUserInfo(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<UserInfoCompleteBean>

    /*** 检查用户信息详情(传用户token) */
    @GET("/check-profile")
    suspend fun checkUserInfo(
        @Query(
            value = "token"
        ) token: String
    ): Response<UserInfoCompleteBean>


    /*** 获取设备维护列表 */
    @GET("/service/list-device")
    suspend fun getHelpDeviceList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Response<HelpDeviceListBean>

    /*** 获取设备维护类型列表 */
    @GET("/service/list-column")
    suspend fun getHelpTitleList(@Query("type") type: String): Response<List<HelpTitleListBean>>

    /*** 获取设备维护文章列表 */
    @GET("/service/list-article")
    suspend fun getHelpArticleList(
        @Query("colKey") colKey: String,
        @Query("deviceId") deviceId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<HelpArticleListBean>

    /*** 搜索维护文章列表 */
    @GET("/service/search-article")
    suspend fun getHelpSearchArticleList(
        @Query("deviceId") deviceId: Int,
        @Query("title") title: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<HelpArticleListBean>

    /*** 文章详情 */
    @GET("/service/detail-article")
    suspend fun getHelpArticleDetails(@Query("id") colKey: Int): Response<HelpArticleDetailsBean>


    /*** 绑定设备 */
    @POST("/user/bind-device")
    suspend fun bindDevice(@Body requestBody: RequestBody): Response<Any>

    /*** 解绑设备 */
    @POST("/user/remove-bind-device")
    suspend fun delectBindDevice(@Body requestBody: RequestBody): Response<Any>

    /*** 语音识别Token */
    @GET("/speech/token")
    suspend fun getSpeechToken(): Response<String>

    /*** 听力笔记列表 */
    @GET("/service/list-listening-note")
    suspend fun getListeningNotesList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Response<ListeningNoteListBean>

    /*** 亲友列表 */
    @GET("/family/list-relatives")
    suspend fun familyListRelatives(): Response<List<ListRelativesBean>>

    /*** 按识别码查找用户 */
    @GET("/family/search-user")
    suspend fun familySearchUser(@Query("uniqueCode") uniqueCode: Long): Response<RelativesBean>

    /*** 发送亲友邀请 */
    @POST("/family/send-invitation")
    suspend fun familySendInvitation(@Body requestBody: RequestBody): Response<Any>

    /*** 是否有未处理的邀请 */
    @GET("/family/has-invitation")
    suspend fun familyHasInvitation(): Response<Boolean>

    /*** 邀请列表 */
    @GET("/family/list-invitation")
    suspend fun familyListInvitation(): Response<InvitationBean>

    /*** 接受邀请 */
    @POST("/family/accept-invitation")
    suspend fun familyAcceptInvitation(@Body requestBody: RequestBody): Response<Any>

    /*** 拒绝邀请 */
    @POST("/family/refuse-invitation")
    suspend fun familyRefuseInvitation(@Body requestBody: RequestBody): Response<Any>

    /*** 修改亲友备注 */
    @POST("/family/update-relatives")
    suspend fun familyUpdateRelatives(@Body requestBody: RequestBody): Response<Any>

    /*** 解除亲友关系 */
    @POST("/family/remove-relatives")
    suspend fun familyRemoveRelatives(@Body requestBody: RequestBody): Response<Any>

    /*** 亲友智能验配涉及的型号 */
    @GET("/family/smart-fitting-models")
    suspend fun familyGetSmartFittingModels(@Query("relativeId") relativeId: Long): Response<List<FittingModelsBean?>>

    /*** 亲友测听与智能验配列表（整包返回，含code与message） */
    @GET("/family/list-smart-fitting")
    suspend fun familyListSmartFitting(
        @Query("relativeId") relativeId: Long, @Query("model") model: String, @Query("sort") sort: String
    ): FamilyHistoryBean

    /*** 亲友远程验配涉及的型号 */
    @GET("/family/remote-fitting-models")
    suspend fun familyGetRemoteFittingModels(@Query("relativeId") relativeId: Long): Response<List<FittingModelsBean?>>

    /*** 亲友远程验配方案列表（整包返回，含code与message） */
    @GET("/family/list-remote-fitting")
    suspend fun familyListRemoteFitting(
        @Query("relativeId") relativeId: Long, @Query("model") model: String, @Query("sort") sort: String
    ): FamilyRemoteFittingoperateListBean

}
