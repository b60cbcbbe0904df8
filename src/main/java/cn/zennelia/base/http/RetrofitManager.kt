/*
 * Creates API interfaces from two Retrofit instances, each built by RetrofitFactory2 on first use,
 * one with its default base URL and one with BASE_SECO_URL.
 */
package cn.zennelia.base.http

import retrofit2.Retrofit

/**
 * Describe: 获取 Retrofit 接口实例；getApiService 走 BASE_URL，getApiService2 走 BASE_SECO_URL
 */
object RetrofitManager {

    private val mRetrofit: Retrofit by lazy { RetrofitFactory2.factory() }

    private val mRetrofit2: Retrofit by lazy { RetrofitFactory2.factory(RetrofitFactory2.BASE_SECO_URL) }

    @JvmStatic
    fun <T> getApiService(cls: Class<T>): T = mRetrofit.create(cls)

    @JvmStatic
    fun <T> getApiService2(cls: Class<T>): T = mRetrofit2.create(cls)
}
