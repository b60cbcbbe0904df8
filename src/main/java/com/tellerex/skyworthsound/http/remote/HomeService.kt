/*
 * Declares the suspend Retrofit endpoints used around the home screen. They report the device
 * token and device info, list products, check and report firmware versions and upgrades, check for
 * an app update, and query the gain permission and hearing-effect status. Writes take a
 * RequestBody built by the caller, and reads return the shared Response wrapper.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.CheckUpdateBean
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.bean.OTAUpgradeBean
import com.tellerex.skyworthsound.http.bean.ReportFirmwareDataBean
import com.tellerex.skyworthsound.http.bean.SoundEffectBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * pushTest puts an absolute URL in its annotation, so Retrofit sends it to that host instead of
 * the base URL. Every other method here uses a "/"-prefixed path that keeps the base host.
 */
interface HomeService {

    // 使用完整地址，不走默认 baseUrl
    @POST("https://test-admin.example/push-test")
    suspend fun pushTest(@Body requestBody: okhttp3.RequestBody): Response<Any>

    @POST("/user/report-token")
    suspend fun uploadDeviceToken(@Body requestBody: okhttp3.RequestBody): Response<Any>

    @POST("/user/report-device")
    suspend fun uploadDeviceInfo(@Body requestBody: okhttp3.RequestBody): Response<Any>

    /**
     * Returns the whole product list in one reply, with no paging parameters.
     */
    @GET("/product/show-list")
    suspend fun getDeviceList(): Response<List<DeviceListBean>>

    /*** 获取固件升级信息 */
    @GET("/aid/firmware-upgrade")
    suspend fun checkDeviceOTA(): Response<OTAUpgradeBean>

    /*** 检查更新信息 */
    @GET("/check-update")
    suspend fun checkUpdate(): Response<CheckUpdateBean>

    /*** 获取固件版本信息 */
    @GET("/user/fetch-firmware-data")
    suspend fun fetchFirmwareData(@Query("mac") mac: String): Response<ReportFirmwareDataBean>

    /*** 上报固件版本信息 */
    @POST("/user/report-firmware-data")
    suspend fun reportFirmwareData(@Body requestBody: okhttp3.RequestBody): Response<Any>

    /*** 确认固件升级 */
    @POST("/user/confirm-firmware-upgrade")
    suspend fun confirmFirmwareUpgrade(@Body requestBody: okhttp3.RequestBody): Response<Any>

    /*** 是否可以调整App增益 */
    @GET("/aid/can-adjust-gain")
    suspend fun getCanAdjustAppGain(): Response<Boolean>

    /*** 获取助听音效状态 */
    @GET("/aid/hearing-effect-status")
    suspend fun getHearingEffectStatus(): Response<SoundEffectBean>

}
