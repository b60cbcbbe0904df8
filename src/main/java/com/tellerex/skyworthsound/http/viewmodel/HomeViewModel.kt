package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.base.InLineLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.bean.CheckUpdateBean
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.bean.OTAUpgradeBean
import com.tellerex.skyworthsound.http.bean.ReportFirmwareDataBean
import com.tellerex.skyworthsound.http.bean.SoundEffectBean
import com.tellerex.skyworthsound.http.remote.HomeService
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

/**
 * Device catalogue, firmware and app-update requests. Each request reports through its own pair
 * of live data fields, one for success and one for failure; the error fields only ever receive
 * null. A null success value means the server has nothing to offer (no update, no firmware data).
 */
class HomeViewModel : BaseViewModel() {

    val getDeviceListCallback = MyUnPeekLiveData<MutableList<DeviceListBean>?>()
    val getDeviceListErrorCallback = MyUnPeekLiveData<ApiException>()
    val checkOTACallback = MyUnPeekLiveData<OTAUpgradeBean?>()
    val checkOTAErrorCallback = MyUnPeekLiveData<ApiException>()
    val checkUpdateCallback = MyUnPeekLiveData<CheckUpdateBean?>()
    val checkUpdateErrorCallback = MyUnPeekLiveData<ApiException>()
    val canAdjustAppGainCallback = MyUnPeekLiveData<Boolean>()
    val canAdjustAppGainErrorCallback = MyUnPeekLiveData<ApiException>()
    val getHearingEffectStatusCallback = MyUnPeekLiveData<SoundEffectBean?>()
    val getHearingEffectStatusErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * Multimedia and call hearing-aid permissions and the DAB AFC/TNS status are observed by the
     * setting screens; nothing in this version requests them.
     */
    val canAdjustMultimediaHearingAid = MyUnPeekLiveData<Boolean>()
    val canAdjustMultimediaHearingAidErrorCallback = MyUnPeekLiveData<ApiException>()
    val canAdjustCallAidStatus = MyUnPeekLiveData<Boolean>()
    val canAdjustCallAidStatusErrorCallback = MyUnPeekLiveData<ApiException>()
    val userDabAfcStatusCallback = MyUnPeekLiveData<Boolean>()
    val userDabAfcStatusErrorCallback = MyUnPeekLiveData<ApiException>()
    val userDabTnsStatusCallback = MyUnPeekLiveData<Boolean>()
    val userDabTnsStatusErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * With an inline loading view model the list screen shows its loading state until the answer
     * arrives.
     */
    fun getDeviceList(inLineLoadingViewModel: InLineLoadingViewModel? = null) {
        launch(inLineLoadingViewModel, 0L, {
            RetrofitManager.getApiService(HomeService::class.java).getDeviceList().data()?.toMutableList()
        }, {
            getDeviceListCallback.setValue(it)
        }, {
            getDeviceListErrorCallback.setValue(null)
        })
    }

    /**
     * The server picks the firmware from the device headers (model and version) of the request.
     */
    fun checkDeviceOTA(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(HomeService::class.java).checkDeviceOTA().data()
        }, {
            checkOTACallback.setValue(it)
        }, {
            checkOTAErrorCallback.setValue(null)
        })
    }

    /**
     * The server compares the X-App-Version header with the latest release.
     */
    fun checkUpdate(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(HomeService::class.java).checkUpdate().data()
        }, {
            checkUpdateCallback.setValue(it)
        }, {
            checkUpdateErrorCallback.setValue(null)
        })
    }

    fun uploadDeviceToken(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager()
                .addParams("deviceToken", YxDeviceCache.getDeviceToken())
                .addParams("platform", "android")
                .convert2RequestBody()
            RetrofitManager.getApiService(HomeService::class.java).uploadDeviceToken(requestBody)
        })
    }

    fun uploadDeviceInfo(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager()
                .addParams("model", YxDeviceCache.getDeviceType())
                .addParams("mac", YxDeviceCache.getDeviceMacAddress())
                .addParams("version", YxDeviceCache.getFirmwareVersion())
                .convert2RequestBody()
            RetrofitManager.getApiService(HomeService::class.java).uploadDeviceInfo(requestBody)
        })
    }

    /**
     * The callback gets the firmware data saved for the connected device, or null when there is
     * none or the request fails.
     */
    fun fetchFirmwareData(callback: (ReportFirmwareDataBean?) -> Unit) {
        launch(null, null, {
            RetrofitManager.getApiService(HomeService::class.java)
                .fetchFirmwareData(YxDeviceCache.getDeviceMacAddress()).data()
        }, {
            callback(it)
        }, {
            callback(null)
        })
    }

    /**
     * The callback runs only when the server accepted the confirmation.
     */
    fun confirmFirmwareData(callback: () -> Unit) {
        launch(null, null, {
            val requestBody = ParamsManager()
                .addParams("mac", YxDeviceCache.getDeviceMacAddress())
                .convert2RequestBody()
            RetrofitManager.getApiService(HomeService::class.java).confirmFirmwareUpgrade(requestBody)
        }, {
            if (it.isSuccess()) callback()
        })
    }

    /**
     * Saves the device's current settings on the server so they can be restored after a firmware
     * upgrade. A null model means the connected device's type.
     */
    fun reportFirmwareData(
        model: String?,
        sceneMode: Int,
        denoisingMode: Int,
        leftLossLevel: Int,
        rightLossLevel: Int,
        yxGains: ReportFirmwareDataBean.YXGains?,
        tlGains: ReportFirmwareDataBean.TLGains?,
        callback: () -> Unit
    ) {
        launch(null, null, {
            val requestBody = ParamsManager()
                .addParams("model", model ?: YxDeviceCache.getDeviceType())
                .addParams("mac", YxDeviceCache.getDeviceMacAddress())
                .addParams("sceneMode", sceneMode)
                .addParams("denoisingMode", denoisingMode)
                .addParams("leftLossLevel", leftLossLevel)
                .addParams("rightLossLevel", rightLossLevel)
                .addParams("yxGains", yxGains)
                .addParams("tlGains", tlGains)
                .convert2RequestBody()
            RetrofitManager.getApiService(HomeService::class.java).reportFirmwareData(requestBody)
        }, {
            callback()
        }, {
            callback()
        })
    }

    fun getCanAdjustAppGain(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(HomeService::class.java).getCanAdjustAppGain().data()
        }, {
            canAdjustAppGainCallback.setValue(it)
        }, {
            canAdjustAppGainErrorCallback.setValue(null)
        })
    }

    fun getHearingEffectStatus(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(HomeService::class.java).getHearingEffectStatus().data()
        }, {
            getHearingEffectStatusCallback.setValue(it)
        }, {
            getHearingEffectStatusErrorCallback.setValue(null)
        })
    }
}
