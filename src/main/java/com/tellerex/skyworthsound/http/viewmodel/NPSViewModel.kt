/*
 * Submits an NPS survey and publishes the outcome through two live-data fields, one for the server
 * Response and one for ApiException failures. npsSubmit builds the request body with ParamsManager
 * and calls NPSService through RetrofitManager inside BaseViewModel.launch. It also forwards an
 * optional GlobalLoadingViewModel to that launch call.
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

import com.tellerex.skyworthsound.http.remote.NPSService

class NPSViewModel: BaseViewModel() {
    /**
     * Observers of this field receive the full Response on success, while failures go only to
     * npsSubmitErrorCallback.
     */
    val npsSubmitCallback = MyUnPeekLiveData<Response<Any>>()
    val npsSubmitErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * NPS问卷提交
     */
    fun npsSubmit(score:Int,content:String,ticket:String,tags:Array<String>,globalLoadingViewModel: GlobalLoadingViewModel? = null){
        launch(
            block = {
                Log.e("npsSubmit","--score--"+score)
                Log.e("npsSubmit","--ticket--"+ticket)
                Log.e("npsSubmit","--content--"+content)
                Log.e("npsSubmit","--tags--"+tags.toList())
                val params = ParamsManager().addParams("taskTicket",ticket).addParams("score",score).addParams("content",content).addParams("tags",tags).convert2RequestBody()
                RetrofitManager.getApiService(NPSService::class.java).npsSubmit(params!!)
            }, success = {
                npsSubmitCallback.value = it
            }, error = {
                npsSubmitErrorCallback.value = it
            }, globalLoadingViewModel = globalLoadingViewModel
        )
    }
}
