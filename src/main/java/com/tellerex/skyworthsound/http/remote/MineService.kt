package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.HelpArticleDetailsBean
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.bean.HelpDeviceListBean
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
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
    @GET("/user/profile")
    suspend fun getUserInfo(): Response<UserInfoBean>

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


}
