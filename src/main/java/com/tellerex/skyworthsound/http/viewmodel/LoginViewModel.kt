/*
 * Sends four account requests through the LoginService API: login, verification-code request,
 * password change and account cancellation. Each method puts its arguments into a ParamsManager
 * and turns them into a request body. It then hands that call to the inherited launch as its
 * block, with an optional GlobalLoadingViewModel. Results go out through a pair of
 * MyUnPeekLiveData fields per request: on success one receives the whole Response, and on error
 * the other is set to null. Screens observe these fields instead of a return value, and login also
 * passes a token string to an optional callback.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.bean.LoginBean
import com.tellerex.skyworthsound.http.remote.LoginService

class LoginViewModel :BaseViewModel(){

    /**
     * Set for every successful response, including ones whose code() is non-zero, so observers
     * must check the code themselves.
     */
    val loginCallback = MyUnPeekLiveData<Response<LoginBean>>()
    /**
     * This class only ever sets it to null, so its value tells observers that a login failed but
     * carries no exception.
     */
    val loginErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Every string argument is added to the request body as given and none has a default, so
     * callers must supply a value for each field even when it does not apply.
     */
    fun login(phone: String, code: String, password: String, wxOpenid: String,qqOpenid: String,appleId: String,nickname: String, avatar: String,type: String, globalLoadingViewModel: GlobalLoadingViewModel? = null, callback: ((String) -> Unit)? = null) {
        this.launch(
            globalLoadingViewModel = globalLoadingViewModel,
            loadingMsg = "登录中",
            block = {
                RetrofitManager.getApiService(LoginService::class.java).login(
                    ParamsManager()
                        .addParams("phone", phone)
                        .addParams("code", code)
                        .addParams("password", password)
                        .addParams("wxOpenid", wxOpenid)
                        .addParams("qqOpenid", qqOpenid)
                        .addParams("appleId", appleId)
                        .addParams("nickname", nickname)
                        .addParams("avatar", avatar)
                        .addParams("type", type)
                        .convert2RequestBody()
                )
            },
            success = {
                loginCallback.value = it
                if (it.code() != 0) {
                    // A non-zero code is treated as failure, and the callback gets an empty string
                    // instead of a token. loginCallback has already been posted at this point.
                    callback?.invoke("")
                } else {
                    val loginBean: LoginBean? = it.data()
                    // In Kotlin, toString on a nullable value gives the text "null", so the
                    // callback receives "null" if data() or its token is null, not an empty
                    // string.
                    callback?.invoke(loginBean?.token.toString())
                }
            },
            error = {
                loginErrorCallback.value = null
            }
        )
    }


    val obtainVerificationCodeCallback = MyUnPeekLiveData<Response<Any>>()
    val obtainVerificationCodeErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * timestamp is added as a Long, not converted to a string, alongside phone and nationCode.
     */
    fun obtainVerificationCode(phone: String,nationCode: String,timestamp: Long, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        this.launch(
            globalLoadingViewModel = globalLoadingViewModel,
            loadingMsg = "正在发送",
            block = {
                RetrofitManager.getApiService(LoginService::class.java).obtainVerificationCode(
                    ParamsManager()
                        .addParams("phone", phone)
                        .addParams("nationCode", nationCode)
                        .addParams("timestamp", timestamp)
                        .convert2RequestBody()
                )
            },
            success = {
                obtainVerificationCodeCallback.value = it
            },
            error = {
                obtainVerificationCodeErrorCallback.value = null
            }
        )
    }

    val changePasswordCallback = MyUnPeekLiveData<Response<Any>>()
    val changePasswordErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Passes no loadingMsg, unlike login and obtainVerificationCode, so whatever default launch
     * declares is used; cancelAccount does the same.
     */
    fun changePassword(phone: String,password: String,code: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        this.launch(
            globalLoadingViewModel = globalLoadingViewModel,
            block = {
                RetrofitManager.getApiService(LoginService::class.java).changePassword(
                    ParamsManager()
                        .addParams("phone", phone)
                        .addParams("password", password)
                        .addParams("code", code)
                        .convert2RequestBody()
                )
            },
            success = {
                changePasswordCallback.value = it
            },
            error = {
                changePasswordErrorCallback.value = null
            }
        )
    }


    val cancelAccountCallback = MyUnPeekLiveData<Response<Any>>()
    val cancelAccountErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Success posts the raw Response without checking its code, as in every method here except
     * login.
     */
    fun cancelAccount(phone: String,code: String,reason: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        this.launch(
            globalLoadingViewModel = globalLoadingViewModel,
            block = {
                RetrofitManager.getApiService(LoginService::class.java).cancelAccount(
                    ParamsManager()
                        .addParams("phone", phone)
                        .addParams("code", code)
                        .addParams("reason", reason)
                        .convert2RequestBody()
                )
            },
            success = {
                cancelAccountCallback.value = it
            },
            error = {
                cancelAccountErrorCallback.value = null
            }
        )
    }
}
