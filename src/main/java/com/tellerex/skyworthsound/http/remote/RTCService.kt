/*
 * Declares Retrofit suspend endpoints for remote video sessions. They fetch an RTC token for a
 * channel and user, enter a video meeting, report fitting operation and device status, and page
 * through a reservation's fitting operations. POST calls take a prebuilt RequestBody, and the
 * report calls leave the payload untyped as Response<Any>.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response

import com.tellerex.skyworthsound.http.bean.EntryVideoMeetingBean
import com.tellerex.skyworthsound.http.bean.RTCTokenBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RTCService {
    @GET("/biz/rtcs-token")
    suspend fun getRTCToken(@Query("channelId") channelId: String, @Query("userId") userId:String): Response<RTCTokenBean>

    @POST("/v2/aid/entry-video-meeting")
    suspend fun entryVideoMeeting(@Body params: RequestBody): Response<EntryVideoMeetingBean>

    @POST("/v2/aid/report-fitting-operate-status")
    suspend fun reportFittingOperateStatus(@Body params: RequestBody): Response<Any>

    /**
     * reservationId, page and pageSize are sent as query parameters on this GET.
     */
    @GET("/v2/aid/list-video-fitting-operate")
    suspend fun listVideoFittingOperate(
        @Query("reservationId") reservationId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<RemoteFittingOperateListBean>

    @POST("/v2/aid/report-device-status")
    suspend fun reportDeviceStatus(@Body params: RequestBody): Response<Any>
}
