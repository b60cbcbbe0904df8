/*
 * Fetches an STS token from OssService and reports the outcome through two live-data fields.
 * Success writes the token to one field, and an ApiException goes to the other. Callers observe
 * both fields before calling getStsToken.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.remote.OssService
import com.tellerex.skyworthsound.oss.StsTokenBean

/*************************************************************
 * OSSViewModel
 */
class OssViewModel : BaseViewModel() {

    val getStsTokenCallback = MyUnPeekLiveData<StsTokenBean?>()
    val getStsTokenErrorCallback = MyUnPeekLiveData<ApiException?>()

    /**
     * 获取STSToken
     * @param [globalLoadingViewModel] 全局加载动画的ViewModel，可为空
     */
    fun getStsToken(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // The value of the block, taken from the response by data(), is written to
        // getStsTokenCallback in success. The ApiException given to error is written to
        // getStsTokenErrorCallback. The optional loading view model is passed straight to launch.
        launch(globalLoadingViewModel, block = {
            RetrofitManager.getApiService(OssService::class.java).getStsToken().data()
        }, success = {
            getStsTokenCallback.value = it
        }, error = {
            getStsTokenErrorCallback.value = it
        })
    }
}
