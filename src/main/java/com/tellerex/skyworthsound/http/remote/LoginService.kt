/*
 * Declares the suspend Retrofit endpoints for login, requesting a verification code, resetting the
 * password and closing the account. Each one posts a body built by the caller, and only login
 * parses a typed LoginBean payload.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.LoginBean
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    @POST("/user/login")
    suspend fun login(@Body requestBody: okhttp3.RequestBody): Response<LoginBean>

    @POST("/send-code")
    suspend fun obtainVerificationCode(
        @Body requestBody: okhttp3.RequestBody
    ): Response<Any>

    /*** 重置密码 */
    @POST("/user/modify-pwd")
    suspend fun changePassword(@Body requestBody: okhttp3.RequestBody): Response<Any>

    /*** 注销账号 */
    @POST("/user/logoff")
    suspend fun cancelAccount(@Body requestBody: okhttp3.RequestBody): Response<Any>
}
