/*
 * Sends the speech exam requests through SpeechService and publishes each outcome to observers,
 * using one pair of MyUnPeekLiveData fields per request: one for the result and one for the
 * ApiException. Every method has the same shape. The block gets the service from RetrofitManager
 * and makes the call, success writes the block's value to the result field, and error writes the
 * exception to the error field. The methods share no state beyond these fields, so the screen can
 * call them in any order.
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
import com.tellerex.skyworthsound.http.bean.SpeechBean
import com.tellerex.skyworthsound.http.bean.SpeechStartExamBean
import com.tellerex.skyworthsound.http.remote.SpeechService

class SpeechViewModel : BaseViewModel() {

    //获取语音助盲测试等级
    val speechGetExamLevelCallback = MyUnPeekLiveData<SpeechBean>()
    /**
     * Each level request ends in either this field or the result field, so observers should watch
     * both.
     */
    val speechGetExamLevelErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * The GlobalLoadingViewModel is handed to launch together with the block, and with the default
     * null none is given. The result is the data() of the response, not the Response itself.
     */
    fun speechGetExamLevel(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(
            globalLoadingViewModel,
            block = {
                Log.e("SpeechGetExamLevel", "--SpeechGetExamLevel--")
                RetrofitManager.getApiService(SpeechService::class.java).speechGetExamLevel()
                    .data()
            }, success = {
                speechGetExamLevelCallback.setValue(it)
            }, error = {
                speechGetExamLevelErrorCallback.setValue(it)
            }
        )
    }

    //获取语音助盲测试(通过测试等级)
    val speechStartExamCallback = MyUnPeekLiveData<SpeechStartExamBean>()
    val speechStartExamErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * phaseType is passed unchanged as the only argument of the service call, so the values it
     * accepts are set by SpeechService.
     */
    fun speechStartExam(phaseType: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(
            globalLoadingViewModel,
            block = {
                Log.e("SpeechGetExamLevel", "--speechStartExam--" + phaseType)
                RetrofitManager.getApiService(SpeechService::class.java).speechStartExam(phaseType)
                    .data()
            }, success = {
                speechStartExamCallback.setValue(it)
            }, error = {
                speechStartExamErrorCallback.setValue(it)
            }
        )
    }

    //语音助盲提前退出测试
    val speechQuitExamCallback = MyUnPeekLiveData<Response<Any>>()
    /**
     * Receives the ApiException from launch's error path when the quit request does not succeed.
     */
    val speechQuitExamErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * No data() is applied here, unlike in the level and start calls, so success receives the
     * whole Response<Any> from the service.
     */
    fun speechQuitExam(examId: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(
            globalLoadingViewModel,
            block = {
                Log.e("speechQuitExam", "--speechQuitExam--" + examId)
                RetrofitManager.getApiService(SpeechService::class.java).speechQuitExam(examId)
            }, success = {
                speechQuitExamCallback.setValue(it)
            }, error = {
                speechQuitExamErrorCallback.setValue(it)
            }
        )
    }

    //语音助盲提交答案
    val speechReportExamResultCallback = MyUnPeekLiveData<Response<Any>>()
    val speechReportExamResultErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * examId, logId and hasCorrect are sent as three named fields of one request body, not as
     * separate service arguments.
     */
    fun speechReportExamResult(
        examId: Int,
        logId: Int,
        hasCorrect: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // ParamsManager collects the three values and converts them to a request body before the
        // service call. Like quit, the call returns the whole Response<Any> without data().
        launch(
            globalLoadingViewModel,
            block = {
                Log.e("speechQuitExam", "--speechQuitExam--" + examId)
                val params = ParamsManager()
                    .addParams("examId", examId)
                    .addParams("logId", logId)
                    .addParams("hasCorrect", hasCorrect)
                    .convert2RequestBody()
                RetrofitManager.getApiService(SpeechService::class.java)
                    .speechReportExamResult(params!!)
            }, success = {
                speechReportExamResultCallback.setValue(it)
            }, error = {
                speechReportExamResultErrorCallback.setValue(it)
            }
        )
    }

    //语音助盲获取测试结果
    val speechGetExamOverviewCallback = MyUnPeekLiveData<SpeechStartExamBean>()
    /**
     * Receives the ApiException when the overview request does not succeed.
     */
    val speechGetExamOverviewErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * Uses SpeechStartExamBean as its result type, so the overview and start observers handle the
     * same shape of data.
     */
    fun speechGetExamOverview(examId: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(
            globalLoadingViewModel,
            block = {
                Log.e("speechGetExamOverview", "--speechGetExamOverview--" + examId)
                RetrofitManager.getApiService(SpeechService::class.java)
                    .speechGetExamOverview(examId)
                    .data()
            }, success = {
                speechGetExamOverviewCallback.setValue(it)
            }, error = {
                speechGetExamOverviewErrorCallback.setValue(it)
            }
        )
    }
}
