/*
 * Wraps the RTC backend calls used for video meetings and remote fitting in a view model that UI
 * code observes. Each method runs its request through BaseViewModel.launch, optionally showing
 * progress through a GlobalLoadingViewModel. The outcome goes to one of a pair of live data
 * fields, one for success and one for failure. Callers start a call and observe its matching pair.
 * The fields are shared across calls, so a later call to the same method replaces what observers
 * receive.
 */
package com.tellerex.skyworthsound.http.viewmodel

import android.util.Log
import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.google.gson.Gson
import com.tellerex.skyworthsound.http.bean.DeviceStatusBean
import com.tellerex.skyworthsound.http.bean.EntryVideoMeetingBean
import com.tellerex.skyworthsound.http.bean.RTCTokenBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.ReportFittingOperateStatusBean
import com.tellerex.skyworthsound.http.remote.RTCService
import cn.zennelia.base.utils.Logger

/**
 * Every request is split into three lambdas passed to launch: a block that makes the network call,
 * and success and error handlers that publish the block's outcome.
 */
@Suppress("UNCHECKED_CAST")
class RTCViewModel : BaseViewModel() {

    /**
     * Holds the unwrapped token rather than the response envelope, because the block calls data()
     * on the response.
     */
    val getRTCTokenCallback = MyUnPeekLiveData<RTCTokenBean>()
    val getRTCTokenErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Logs both identifiers, then passes them as plain arguments through getApiService2.
     */
    fun getRTCToken(channelId: String,userId:String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = {
               Log.e("getRTCToken","--channelId--${channelId}")
               Log.e("getRTCToken","--userId--${userId}")
            RetrofitManager.getApiService2(RTCService::class.java).getRTCToken(channelId, userId)
                .data()
        }, success = {
            getRTCTokenCallback.value = it
        }, error = {
            getRTCTokenErrorCallback.value = it
        })
    }


    val entryVideoMeetingCallback = MyUnPeekLiveData<Response<EntryVideoMeetingBean>>()
    val entryVideoMeetingErrorCallback = MyUnPeekLiveData<ApiException>()
    fun entryVideoMeeting(meetingCode: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // The single meetingCode goes into a ParamsManager request body. The whole Response is
        // published, so observers unwrap its payload themselves.
        launch(globalLoadingViewModel, block = {
            val manager = ParamsManager().addParams(
                "meetingCode", meetingCode
            )
            val requestBody = manager.convert2RequestBody()
            RetrofitManager.getApiService(RTCService::class.java).entryVideoMeeting(requestBody!!)

                .apply {
                    // apply logs the meeting code after the call returns and passes the response
                    // on unchanged.
                    Logger.e("视频会议 meetingCode= $meetingCode")
                }

        }, success = {
            entryVideoMeetingCallback.value = it
        }, error = {
            entryVideoMeetingErrorCallback.value = it
        })
    }


    val reportDeviceStatusCallback = MyUnPeekLiveData<Response<Any>>()
    val reportDeviceStatusErrorCallback = MyUnPeekLiveData<ApiException>()
    fun reportDeviceStatus(deviceStatusBean: DeviceStatusBean, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // The whole bean is added to ParamsManager and sent as one request body, so the bean's
        // fields decide what is reported.
        launch(globalLoadingViewModel, block = {
            val manager = ParamsManager()
            Gson().toJsonTree(deviceStatusBean).asJsonObject.entrySet().forEach { manager.addParams(it.key, it.value) }
            val requestBody = manager.convert2RequestBody()
            RetrofitManager.getApiService(RTCService::class.java).reportDeviceStatus(requestBody!!)
        }, success = {
            reportDeviceStatusCallback.value = it
        }, error = {
            reportDeviceStatusErrorCallback.value = it
        })
    }


    val listVideoFittingOperateCallback = MyUnPeekLiveData<Response<RemoteFittingOperateListBean>>()
    val listVideoFittingOperateErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Fetches one page of operations for a reservation. Each call replaces the previous page in
     * the callback, so callers that build up a list must merge pages themselves.
     */
    fun listVideoFittingOperate(reservationId: Long,page: Int,pageSize : Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = {
            Log.e("listVideoFittingOperate","--reservationId--${reservationId}")
            RetrofitManager.getApiService2(RTCService::class.java).listVideoFittingOperate(reservationId, page,pageSize)
        }, success = {
            listVideoFittingOperateCallback.value = it
        }, error = {
            listVideoFittingOperateErrorCallback.value = it
        })
    }



    val reportFittingOperateStatusCallback = MyUnPeekLiveData<Response<Any>>()
    val reportFittingOperateStatusErrorCallback = MyUnPeekLiveData<ApiException>()
    fun reportFittingOperateStatus(reportFittingOperateStatusBean: ReportFittingOperateStatusBean, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // Builds its body the same way as reportDeviceStatus, logging the bean before conversion.
        launch(globalLoadingViewModel, block = {
            val manager = ParamsManager()
            Log.e("reportFittingOperateStatus","$reportFittingOperateStatusBean")
            Gson().toJsonTree(reportFittingOperateStatusBean).asJsonObject.entrySet().forEach { manager.addParams(it.key, it.value) }
            val requestBody = manager.convert2RequestBody()
            RetrofitManager.getApiService(RTCService::class.java).reportFittingOperateStatus(requestBody!!)
        }, success = {
            reportFittingOperateStatusCallback.value = it
        }, error = {
            reportFittingOperateStatusErrorCallback.value = it
        })
    }

}
