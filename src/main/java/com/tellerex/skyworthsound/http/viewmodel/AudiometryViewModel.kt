/*
 * Wraps the hearing test server calls of AudiometryService for the screens that use them. Each
 * public method builds its request inside a block handed to the inherited launch, together with a
 * success handler and a failure handler, and each handler writes the outcome into one of a pair of
 * live data fields: one for results, one for failures. Screens observe those fields instead of
 * receiving return values, so a result arrives later through its field, and two methods that share
 * a field cannot be told apart by the observer. Reads unwrap the payload with data() and publish
 * the bean or list, while writes publish the whole Response.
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
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingApplyBean
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.http.remote.AudiometryService
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

/**
 * Holds no request state of its own: its only fields are the result and failure live data pairs,
 * so a screen that reuses one instance finds the latest outcome of each call in those fields.
 */
class AudiometryViewModel : BaseViewModel() {

    /**
     * Filled by both getHistoryList overloads, the one keyed by device mac and the one keyed by
     * sort and model, so an observer gets whichever list arrived last.
     */
    val getHistoryCallback = MyUnPeekLiveData<List<HistoryBean>>()
    val getHistoryErrorCallback = MyUnPeekLiveData<ApiException>()
    val uploadRecordCallback = MyUnPeekLiveData<Response<Any>>()
    val uploadRecordErrorCallback = MyUnPeekLiveData<ApiException>()
    val setFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val setFittingErrorCallback = MyUnPeekLiveData<ApiException>()
    val cancelFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val cancelFittingErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * Receives the single record bean that getHistoryDetails unwraps with data().
     */
    val getHistoryDetailsCallback = MyUnPeekLiveData<HistoryDetailsBean>()
    val getHistoryDetailsErrorCallback = MyUnPeekLiveData<ApiException>()


    val submitFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val submitFittingErrorCallback = MyUnPeekLiveData<ApiException>()
    val cancelProfessionalFittingApplyCallback = MyUnPeekLiveData<Response<Any>>()
    val cancelProfessionalFittingApplyErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Receives the page of professional fitting applications that
     * getProfessionalFittingHistoryList reads for one test record.
     */
    val getProfessionalFittingHistoryListCallback =
        MyUnPeekLiveData<List<ProfessionalFittingListBean>>()
    val getProfessionalFittingHistoryListErrorCallback = MyUnPeekLiveData<ApiException>()
    val setProfessionalFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val setProfessionalFittingErrorCallback = MyUnPeekLiveData<ApiException>()
    val deleteHistoryCallback = MyUnPeekLiveData<Response<Any>>()
    val deleteHistoryErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Receives the Boolean payload that getProfessionalFittingUseStatus unwraps with data().
     */
    val professionalFittingUseStatusCallback = MyUnPeekLiveData<Boolean>()
    val professionalFittingUseStatusErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * Reads one page of test records for the hearing aid with this mac; page and pageSize are sent
     * unchanged, with no check in this method.
     */
    fun getHistoryList(
        mac: String,
        page: Int,
        pageSize: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // The second argument is the loading text given to launch; the history, details and
        // professional list reads pass it, while every other method passes null.
        launch(
            globalLoadingViewModel, "加载中", {
                // data() unwraps the response, so the success handler receives the list itself,
                // which matches the type of getHistoryCallback.
                RetrofitManager.getApiService(AudiometryService::class.java)
                    .getHistoryList(mac, page, pageSize)
                    .data()
            }, {
                getHistoryCallback.setValue(it)
            }, {
                getHistoryErrorCallback.setValue(null)
            }
        )
    }

    /**
     * Reads one record by its id and publishes the unwrapped detail bean, including the per-ear
     * frequency data that uploadRecord also sends.
     */
    fun getHistoryDetails(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, "加载中", {
            RetrofitManager.getApiService(AudiometryService::class.java).getHistoryDetails(id)
                .data()
        }, {
            getHistoryDetailsCallback.setValue(it)
        }, {
            getHistoryDetailsErrorCallback.setValue(null)
        })
    }

    /**
     * left and right carry per-frequency points for each ear and may hold null entries, and
     * leftFreq and rightFreq may be null; metryType defaults to 0 and metryName to null, so
     * callers may leave both out.
     */
    fun uploadRecord(
        mac: String,
        model: String,
        left: List<HistoryBean.FrequencyBean?>,
        right: List<HistoryBean.FrequencyBean?>,
        leftFreq: HistoryDetailsBean.LeftFreq?,
        rightFreq: HistoryDetailsBean.RightFreq?,
        metryType: Int = 0,
        metryName: String? = null,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Passes null as the loading text, so no text goes to launch for this upload.
        launch(globalLoadingViewModel, null, {
            // The keys are the body field names; a null value such as metryName is still handed to
            // addParams, and ParamsManager decides how it is written.
            val requestBody = ParamsManager()
                .addParams("mac", mac)
                .addParams("model", model)
                .addParams("left", left)
                .addParams("right", right)
                .addParams("leftFreq", leftFreq)
                .addParams("rightFreq", rightFreq)
                .addParams("metryType", metryType)
                .addParams("metryName", metryName)
                .convert2RequestBody()
            // The whole Response is returned without data(), so observers see the server's status
            // and message as well as any payload.
            RetrofitManager.getApiService(AudiometryService::class.java).uploadRecord(requestBody)
        }, {
            uploadRecordCallback.setValue(it)
        }, {
            uploadRecordErrorCallback.setValue(null)
        })
    }

    /**
     * Written only by uploadCyralixRecord; uploadRecord never touches these, even though both send
     * to the same endpoint.
     */
    val uploadCyralixRecordCallback = MyUnPeekLiveData<Response<Any>>()
    val uploadCyralixRecordErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * The same upload as uploadRecord, for the Cyralix hearing results screen, reported through its
     * own pair of live data fields so that screen can tell its own upload from others.
     */
    fun uploadCyralixRecord(
        mac: String,
        model: String,
        left: List<HistoryBean.FrequencyBean?>,
        right: List<HistoryBean.FrequencyBean?>,
        leftFreq: HistoryDetailsBean.LeftFreq?,
        rightFreq: HistoryDetailsBean.RightFreq?,
        metryType: Int,
        metryName: String?,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Unlike uploadRecord, metryType and metryName have no defaults, so every caller must
        // choose them.
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager()
                .addParams("mac", mac)
                .addParams("model", model)
                .addParams("left", left)
                .addParams("right", right)
                .addParams("leftFreq", leftFreq)
                .addParams("rightFreq", rightFreq)
                .addParams("metryType", metryType)
                .addParams("metryName", metryName)
                .convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).uploadRecord(requestBody)
        }, {
            uploadCyralixRecordCallback.setValue(it)
        }, {
            uploadCyralixRecordErrorCallback.setValue(null)
        })
    }

    /**
     * Marks the record with this id as the fitting in use; the body carries only the id and no
     * device mac.
     */
    fun setFitting(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            // A one-key body; the same id-only shape is built by removeManualFitting and
            // removeUserAudiogram for their own endpoints.
            val requestBody = ParamsManager().addParams("id", id).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).setFitting(requestBody)
        }, {
            setFittingCallback.setValue(it)
        }, {
            setFittingErrorCallback.setValue(null)
        })
    }

    /**
     * Turns off the fitting in use for the hearing aid with this mac; the body carries only the
     * mac.
     */
    fun cancelFitting(mac: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("mac", mac).convert2RequestBody()
            // The response is kept in a local so it can be logged and then returned as the block's
            // result, so the success handler still gets it.
            val response =
                RetrofitManager.getApiService(AudiometryService::class.java).cancelFitting(requestBody)
            Log.e("123", response.message().toString())
            response
        }, {
            cancelFittingCallback.setValue(it)
        }, {
            cancelFittingErrorCallback.setValue(null)
        })
    }

    /**
     * Applies for a professional fitting of test record metryId: the free-text description, the
     * chosen issue items, image references as strings, and the current smart and firmware values
     * all go in one body.
     */
    fun submitFitting(
        metryId: Int,
        issueDesc: String,
        issueItem: List<String>,
        issueImg: List<String>,
        smartValues: ProfessionalFittingApplyBean.SmartValues,
        firmwareValues: ProfessionalFittingApplyBean.FirmwareValues,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Passes null as the loading text, like the other writes.
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager()
                .addParams("metryId", metryId)
                .addParams("issueDesc", issueDesc)
                .addParams("issueItem", issueItem)
                .addParams("issueImg", issueImg)
                .addParams("smartValues", smartValues)
                .addParams("firmwareValues", firmwareValues)
                .convert2RequestBody()
            val submitFitting = RetrofitManager.getApiService(AudiometryService::class.java)
                .submitFitting(requestBody)
            submitFitting
        }, {
            submitFittingCallback.setValue(it)
        }, {
            submitFittingErrorCallback.setValue(null)
        })
    }

    /**
     * Withdraws a professional fitting application; it is keyed by metryId, the test record, and
     * not by an application id.
     */
    fun cancelProfessionalFittingApply(
        metryId: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(
            globalLoadingViewModel,
            null,
            {
                val requestBody = ParamsManager().addParams("metryId", metryId).convert2RequestBody()
                RetrofitManager.getApiService(AudiometryService::class.java)
                    .cancelProfessionalFittingApply(requestBody)
            },
            {
                cancelProfessionalFittingApplyCallback.setValue(it)
            },
            {
                cancelProfessionalFittingApplyErrorCallback.setValue(null)
            })
    }

    /**
     * Reads one page of the professional fitting applications made for test record metryId, with
     * the loading text shown like the other list reads.
     */
    fun getProfessionalFittingHistoryList(
        metryId: Int,
        page: Int,
        pageSize: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(
            globalLoadingViewModel,
            "加载中",
            {
                RetrofitManager.getApiService(AudiometryService::class.java)
                    .getProfessionalFittingHistoryList(metryId, page, pageSize)
                    .data()
            },
            {
                getProfessionalFittingHistoryListCallback.setValue(it)
            },
            {
                getProfessionalFittingHistoryListErrorCallback.setValue(null)
            })
    }

    /**
     * Puts one application into use: applyId picks which of the applications of record metryId is
     * applied, so both ids are sent together.
     */
    fun setProfessionalFitting(
        metryId: Int,
        applyId: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(
            globalLoadingViewModel,
            null,
            {
                val requestBody = ParamsManager()
                    .addParams("metryId", metryId)
                    .addParams("applyId", applyId)
                    .convert2RequestBody()
                RetrofitManager.getApiService(AudiometryService::class.java)
                    .setProfessionalFitting(requestBody)
            },
            {
                setProfessionalFittingCallback.setValue(it)
            },
            {
                setProfessionalFittingErrorCallback.setValue(null)
            })
    }

    /**
     * Deletes several records in one request: ids go as one list next to the device mac, and an
     * empty list is sent as it stands.
     */
    fun deleteHistory(
        mac: String,
        ids: List<Int>,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(
            globalLoadingViewModel,
            null,
            {
                val requestBody = ParamsManager()
                    .addParams("mac", mac)
                    .addParams("ids", ids)
                    .convert2RequestBody()
                RetrofitManager.getApiService(AudiometryService::class.java)
                    .deleteHistory(requestBody)
            },
            {
                deleteHistoryCallback.setValue(it)
            },
            {
                deleteHistoryErrorCallback.setValue(null)
            })
    }

    /**
     * Takes no request parameters; the service call has no body, and the Boolean answer is
     * unwrapped with data().
     */
    fun getProfessionalFittingUseStatus(
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(
            globalLoadingViewModel,
            null,
            {
                RetrofitManager.getApiService(AudiometryService::class.java)
                    .getProfessionalFittingUseStatus()
                    .data()
            },
            {
                professionalFittingUseStatusCallback.setValue(it)
            },
            {
                professionalFittingUseStatusErrorCallback.setValue(null)
            })
    }

    /**
     * History of every hearing aid of the user, filtered by model ("" for all) and ordered by date
     * ("asc" or "desc").
     */
    fun getHistoryList(
        sort: String,
        model: String,
        page: Int,
        pageSize: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Uses getHistoryListByModel instead of the per-device endpoint, yet publishes into
        // getHistoryCallback and getHistoryErrorCallback exactly as the mac overload does.
        launch(globalLoadingViewModel, "加载中", {
            RetrofitManager.getApiService(AudiometryService::class.java)
                .getHistoryListByModel(sort, model, page, pageSize)
                .data()
        }, {
            getHistoryCallback.setValue(it)
        }, {
            getHistoryErrorCallback.setValue(null)
        })
    }

    val resetDeviceCallback = MyUnPeekLiveData<Response<Any>>()
    val resetDeviceErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * Clears on the server every fitting in use on the connected hearing aid.
     */
    fun resetDevice(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // Passes null as the loading text, like the other writes.
        launch(globalLoadingViewModel, null, {
            // The mac is read from YxDeviceCache inside the request block, when launch runs it and
            // not when resetDevice is called, so it names the device cached at that moment.
            val requestBody = ParamsManager().addParams("mac", YxDeviceCache.getDeviceMacAddress()).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).resetDevice(requestBody)
        }, {
            resetDeviceCallback.setValue(it)
        }, {
            resetDeviceErrorCallback.setValue(null)
        })
    }

    /**
     * Both the list and its entries are nullable here, while getManualFittingModelsCallback holds
     * a non-null list.
     */
    val getAudiometryModelsCallback = MyUnPeekLiveData<List<FittingModelsBean?>?>()
    val getAudiometryModelsErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Reads the hearing aid models available for tests and publishes the unwrapped list.
     */
    fun getAudiometryModels(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(AudiometryService::class.java).getAudiometryModels().data()
        }, {
            getAudiometryModelsCallback.setValue(it)
        }, {
            getAudiometryModelsErrorCallback.setValue(it)
        })
    }

    val toggleaudiometryStatusCallback = MyUnPeekLiveData<Response<Any>>()
    val toggleaudiometryStatusErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * status 1 turns the record's fitting on for its hearing aid, 0 turns it off.
     */
    fun toggleaudiometryStatus(id: Int?, status: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // id is nullable and goes to addParams as given; the method makes no check before sending.
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("id", id).addParams("status", status).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).toggleAudiometryStatus(requestBody)
        }, {
            toggleaudiometryStatusCallback.setValue(it)
        }, {
            toggleaudiometryStatusErrorCallback.setValue(null)
        })
    }

    val changeAudiometryCallback = MyUnPeekLiveData<Response<Any>>()
    val changeAudiometryErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Renames the test record with this id; the body has the same id and name shape as
     * changeManualFitting and changeUserAudiogram, but goes to a different endpoint.
     */
    fun changeAudiometry(id: Int?, name: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("id", id).addParams("name", name).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).changeAudiometry(requestBody)
        }, {
            changeAudiometryCallback.setValue(it)
        }, {
            changeAudiometryErrorCallback.setValue(null)
        })
    }

    /**
     * The failure half of this pair is named getFittingModelsErrorCallback and belongs to
     * getManualFittingModels.
     */
    val getManualFittingModelsCallback = MyUnPeekLiveData<List<FittingModelsBean?>>()
    val getFittingModelsErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Reads the models that manual fitting is offered for and publishes the unwrapped list.
     */
    fun getManualFittingModels(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(AudiometryService::class.java).getManualFittingModels().data()
        }, {
            getManualFittingModelsCallback.setValue(it)
        }, {
            getFittingModelsErrorCallback.setValue(null)
        })
    }

    /**
     * The payload is a single ManualFittingBean, not a list, and may be null.
     */
    val getListManualFittingCallback = MyUnPeekLiveData<ManualFittingBean?>()
    val getListManualFittingErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Defaults ask for page 1 with 200 entries and sort "desc"; callers that need another model
     * filter, page or page size must pass them.
     */
    fun getListManualFitting(sort: String = "desc", model: String = "", page: Int = 1, pageSize: Int = 200, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(AudiometryService::class.java)
                .getListManualFitting(sort, model, page, pageSize).data()
        }, {
            getListManualFittingCallback.setValue(it)
        }, {
            getListManualFittingErrorCallback.setValue(null)
        })
    }

    val toggleManualFittingStatusCallback = MyUnPeekLiveData<Response<Any>>()
    val toggleManualFittingStatusErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * use 1 makes the scheme the one in use on its hearing aid, 0 turns it off.
     */
    fun toggleManualFittingStatus(id: Int, use: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            // The parameter use is sent under the key status, the same key that
            // toggleaudiometryStatus uses.
            val requestBody = ParamsManager().addParams("id", id).addParams("status", use).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).toggleManualFittingStatus(requestBody)
        }, {
            toggleManualFittingStatusCallback.setValue(it)
        }, {
            toggleManualFittingStatusErrorCallback.setValue(null)
        })
    }

    val changeManualFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val changeManualFittingErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Renames the manual fitting scheme with this id and publishes the whole Response.
     */
    fun changeManualFitting(id: Int, name: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("id", id).addParams("name", name).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).changeManualFitting(requestBody)
        }, {
            changeManualFittingCallback.setValue(it)
        }, {
            changeManualFittingErrorCallback.setValue(null)
        })
    }

    val removeManualFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val removeManualFittingErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Deletes the manual fitting scheme with this id; the body carries only the id.
     */
    fun removeManualFitting(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("id", id).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).removeManualFitting(requestBody)
        }, {
            removeManualFittingCallback.setValue(it)
        }, {
            removeManualFittingErrorCallback.setValue(null)
        })
    }

    /**
     * Written only by postManualFitting.
     */
    val postManualFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val postManualFittingErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * adjustType 0 sends an EQ scheme (eqAdjustGain), 1 a WDRC scheme (wdrcAdjustGain).
     */
    fun postManualFitting(
        audiogramId: Int,
        adjustType: Int,
        eqAdjustGain: RemoteFittingOperateListBean.OperateBean.CurrentGain?,
        wdrcAdjustGain: WdrcAdjustGain?,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(globalLoadingViewModel, null, {
            // Both gain objects are always added and adjustType tells the server which to read, so
            // the unused one may be null; mac and model come from YxDeviceCache at request time
            // rather than from parameters.
            val requestBody = ParamsManager()
                .addParams("audiogramId", audiogramId)
                .addParams("adjustType", adjustType)
                .addParams("eqAdjustGain", eqAdjustGain)
                .addParams("wdrcAdjustGain", wdrcAdjustGain)
                .addParams("mac", YxDeviceCache.getDeviceMacAddress())
                .addParams("model", YxDeviceCache.getDeviceType())
                .convert2RequestBody()
            // The whole Response is returned, so observers see the server's answer as well as any
            // payload.
            RetrofitManager.getApiService(AudiometryService::class.java).postManualFitting(requestBody)
        }, {
            postManualFittingCallback.setValue(it)
        }, {
            postManualFittingErrorCallback.setValue(null)
        })
    }

    /**
     * Receives the unwrapped AudiogramResultBean for the requested page.
     */
    val getUserAudiogramCallback = MyUnPeekLiveData<AudiogramResultBean>()
    val getUserAudiogramErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * model is nullable and, like sort, page and pageSize, is passed to the service as given
     * without checks.
     */
    fun getUserAudiogram(model: String?, sort: String, page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            RetrofitManager.getApiService(AudiometryService::class.java)
                .getUserAudiogram(model, sort, page, pageSize).data()
        }, {
            getUserAudiogramCallback.setValue(it)
        }, {
            getUserAudiogramErrorCallback.setValue(null)
        })
    }

    val postUserAudiogramCallback = MyUnPeekLiveData<Response<Any>>()
    val postUserAudiogramErrorCallback = MyUnPeekLiveData<ApiException>()

    /**
     * The answer's data is the new audiogram's id.
     */
    fun postUserAudiogram(list: List<AudiogramEnterBean>, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // The whole list of entered points goes under the single key audiogram, so one call stores
        // one audiogram; the new id stays inside the Response that postUserAudiogramCallback
        // receives.
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("audiogram", list).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).postUserAudiogram(requestBody)
        }, {
            postUserAudiogramCallback.setValue(it)
        }, {
            postUserAudiogramErrorCallback.setValue(null)
        })
    }

    val changeUserAudiogramCallback = MyUnPeekLiveData<Response<Any>>()
    val changeUserAudiogramErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Renames the audiogram with this id, using the same id and name body as the other rename
     * methods.
     */
    fun changeUserAudiogram(id: Int, name: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("id", id).addParams("name", name).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).changeUserAudiogram(requestBody)
        }, {
            changeUserAudiogramCallback.setValue(it)
        }, {
            changeUserAudiogramErrorCallback.setValue(null)
        })
    }

    val removeUserAudiogramCallback = MyUnPeekLiveData<Response<Any>>()
    val removeUserAudiogramErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Deletes the audiogram with this id; the body carries only the id.
     */
    fun removeUserAudiogram(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            val requestBody = ParamsManager().addParams("id", id).convert2RequestBody()
            RetrofitManager.getApiService(AudiometryService::class.java).removeUserAudiogram(requestBody)
        }, {
            removeUserAudiogramCallback.setValue(it)
        }, {
            removeUserAudiogramErrorCallback.setValue(null)
        })
    }
}
