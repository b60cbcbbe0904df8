/*
 * Lists the signed-in user's saved manual fitting records inside RecordActivity, filtered by
 * hearing-aid model and sorted by date. From this list the user can rename, delete or open a
 * record, or switch it on and off on the connected device. Loading runs as a chain: getHistoryData
 * asks AudiometryViewModel for the models, the models observer rebuilds mode_list and requests the
 * record list, and the list observer passes the result to ManualFittingLoaded or
 * ShowNoData. Switching a record goes through setFitting, which picks the Cyralix, HX
 * or YX path, shows a countdown and posts each device result to a helper on the main thread. The
 * fields cacheData, iscacheOpen, fittingModelsBean, asc and type hold the state these steps share.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import com.blankj.utilcode.util.NetworkUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.activity.CyralixWDRCManualFittingResultActivity
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.FragmentYourselfRecordingBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXWDRCManualFittingResultActivity
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.ManualFittingResultActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.audiogram.activity.AudiogramDetailsActivity
import com.tellerex.skyworthsound.ui2.audiogram.adapter.ManualFittingAdapter
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.DeleteManualHistoryBottomPopup
import com.tellerex.skyworthsound.widget.EditSpeechNamePopup
import com.tellerex.skyworthsound.widget.ListSelectDialog
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.quasaria.bigsoundplatform.widget.RemoteFittingResultPopup2
import com.quasaria.bigsoundplatform.widget.SelectModeTypePopup
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be hosted by RecordActivity, because onResume casts the activity, and every toast, loading
 * dialog and connection check that goes through recordActivity depends on that host.
 */
class YourselfRecordingFragment : BaseLazyFragment<FragmentYourselfRecordingBinding>() {

    /**
     * Used only on the YX enabling path, which reloads the device list when getDefaultWdrc reports
     * success.
     */
    private val mHomeViewModel by lazy { getFragmentViewModel(HomeViewModel::class.java) }
    /**
     * All server requests go through this view model, and their results come back only through the
     * LiveData observed in observe, never as return values.
     */
    internal val mViewModel by lazy { getFragmentViewModel(AudiometryViewModel::class.java) }
    /**
     * Date order of the list: false sends "desc" and true sends "asc" to getListManualFitting. The
     * ivAsc click flips it.
     */
    var asc = false
    /**
     * iscacheOpen and cacheData hold the target state and the record from the last switch toggle.
     * setFitting reads these fields, not only its parameters, to choose between enabling and
     * cancelling and to pick the gains to send.
     */
    var iscacheOpen = false
    var cacheData: ManualFittingBean.Data? = null
    /**
     * Record whose edit button was pressed last, set just before the rename popup opens.
     */
    var cacheBean: ManualFittingBean.Data? = null
    var mId: Int = 0
    private var isHistoryList = true
    private var mLeftResultArray = IntArray(7)
    private var mRightResultArray = IntArray(7)
    /**
     * Seven audiogram test frequencies in Hz, in ascending order.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)
    private var leftLevel = 0
    private var rightLevel = 0
    var recordActivity: RecordActivity? = null
    internal lateinit var mAdapter: ManualFittingAdapter

    /**
     * Current model filter. Null, or a modelName of 全部, means no model filter. It is set once
     * automatically from the connected device type and afterwards by the mode popup.
     */
    var fittingModelsBean: FittingModelsBean? = null
    var mBasePopupView: BasePopupView? = null
    var mtypePopupView: BasePopupView? = null
    /**
     * Stays true until a model matching the connected device type has been picked as the default,
     * so later model reloads do not repeat that automatic selection.
     */
    var isfrist = true
    /**
     * Entries of the model popup. Index 0 is the 全部 entry whenever the observer or show has filled
     * the list.
     */
    var mode_list: MutableList<FittingModelsBean> = arrayListOf()
    /**
     * The three type popup entries, built once on first use by showType. Their order defines the
     * values that type takes.
     */
    var type_list: MutableList<FittingModelsBean> = arrayListOf()
    var typeFittingModelsBean: FittingModelsBean? = null
    /**
     * Index of the selected type entry: 0 for all, 1 for isSys, 2 for manual_operation. This
     * matches the order used in showType and showTypeDialog.
     */
    var type = 0
    /**
     * Left and right levels sent to the YX device with setFitting, next to the bytes packed by
     * setGains.
     */
    internal var professionalLeftLevel = 0
    internal var professionalRightLevel = 0
    /**
     * 36 gain values: the left ear in indices 0 to 17 and the right ear in 18 to 35. setGains
     * reshapes them into the byte layout sent to the YX device.
     */
    internal var professionalTotalGainsByteArray = IntArray(36)


    /**
     * Reloads every time the page returns, so the list reflects changes made while it was hidden.
     * The cast throws ClassCastException if the host is not a RecordActivity.
     */
    override fun onResume() {
        super.onResume()
        recordActivity = activity as RecordActivity
        getHistoryData()
    }

    /**
     * Runs once, when the page first becomes visible. It creates mAdapter, so the adapter must not
     * be touched before this point. It then wires the filter, sort and item callbacks and starts
     * the first load.
     */
    override fun onFirstUserVisible() {

        mAdapter = ManualFittingAdapter()
        binding.rvHistoryList.layoutManager =
            LinearLayoutManager(mContext)
        binding.rvHistoryList.adapter = mAdapter

        binding.rlMode.clickNoRepeat {
            show(binding.vmode)
        }
        binding.rlType.clickNoRepeat {
            showType(binding.rlType)
        }

        // Makes the sort icon match the current asc value before any click.
        if (asc) {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
        } else {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
        }
        // Each click flips the order, swaps the icon and reloads only the record list through
        // getData. The current model filter is kept and the models are not fetched again.
        binding.ivAsc.clickNoRepeat {
            lifecycleScope.launch(Dispatchers.Main) {
                asc = !asc
                if (asc) {
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
                } else {
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
                }
                getData()
            }
        }
        getHistoryData()

        // A long press logs the record's gains and opens the action popup anchored at the pressed
        // row. Returning true consumes the event, so no normal click follows.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ManualFittingBean.Data
            var str = ""

            bean.eqAdjustGain?.leftEar?.forEach {
                val freqVal = it?.freqVal
                str += "$freqVal "
            }
            bean.eqAdjustGain?.rightEar?.forEach {
                val freqVal = it?.freqVal
                str += "$freqVal "
            }
            Log.e("debug", "eqAdjustGain " + bean.eqAdjustGain)
            Log.e("debug", "wdrcAdjustGain " + bean.wdrcAdjustGain)
            show(view, bean)
            true
        }
        // The toggle is ignored while the host reports no device connection. If recordActivity is
        // null, the comparison null == false is false, so the toggle still goes ahead.
        mAdapter.switchCallback = object : ManualFittingAdapter.SwitchCallback {
            override fun switchCallback(item: ManualFittingBean.Data, isOpen: Boolean) {
                Log.e("switchCallback", "switchCallback " + isOpen)
                if (recordActivity?.isConnect() == false) {
                    return
                }
                Log.e("switchCallback", "switchCallback 22 " + isOpen)
                // Stored before the call because setFitting branches on iscacheOpen and sends the
                // gains from cacheData.
                cacheData = item
                iscacheOpen = isOpen
                setFitting(cacheData!!, iscacheOpen)
            }

        }
        // The edit button remembers the record in cacheBean and opens the rename popup for it.
        mAdapter.mEdit = object : ManualFittingAdapter.Edit {
            override fun edit(item: ManualFittingBean.Data) {
                cacheBean = item
                setedit(item)
            }

        }
    }

    /**
     * Pushes a record's settings to the hearing aid when iscacheOpen is true, or cancels the
     * manual fitting when it is false. Device families are tried in the order Cyralix, HX, then YX
     * as the fallback. The countdown opens first. Each device callback is relaunched on the main
     * thread and handed to a helper that receives this fragment and item, so item only reaches
     * those helpers.
     */
    fun setFitting(item: ManualFittingBean.Data, isopen: Boolean) {
        showLoadingDialog(isopen)
        // Branches on the field, not on isopen. The switch callback always sets both to the same
        // value.
        if (iscacheOpen) {


            if (cacheData != null) {

                // Cyralix and HX devices take the stored WDRC gains directly. The callback value is
                // cast to Boolean, so any other type would throw.
                if (CyralixManagement.isCyralixDevice()) {
                    CyralixManagement.setWDRC(cacheData!!.wdrcAdjustGain) { isOK: Any? ->
                        if (isOK as Boolean) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                enableManualFitting(item)
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                onFittingError()
                            }
                        }
                    }
                } else if (HXManagement.isDAN001() || HXManagement.isG010()) {
                    HXManagement.setWDRC(cacheData!!.wdrcAdjustGain) { isOK: Any? ->
                        if (isOK as Boolean) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                onFittingSucceeded(item)
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                onFittingErrorReported()
                            }
                        }
                    }
                } else {

                    // Any other device is treated as YX. getDefaultWdrc for the cached device type
                    // decides the first argument of setFitting: a non-null result sends true and
                    // null sends false. Its own callback reloads the home device list only when it
                    // reports success.
                    val b = DefaultWdrc.getDefaultWdrc(YxDeviceCache.getDeviceType()) { isOK ->
                        if (isOK) {
                            mHomeViewModel.getDeviceList()
                        }
                    }
                    // setYXGains launches the top-level setYXGains in a coroutine and returns at
                    // once. setGains then packs professionalTotalGainsByteArray as it stands now.
                    setYXGains(cacheData!!)
                    val array = setGains()
                    YxManagement.getInstance().setFitting(b != null, array,
                        professionalLeftLevel,
                        professionalRightLevel,
                        object : ComBaseCallBack<Boolean> {
                            override fun onResult(result: Boolean) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    handleWdrcResult(result, item)
                                }
                            }
                        })
                }
                // Returning here keeps the failure branch from running. Results arrive only
                // through the device callbacks above.
                return
            } else {
                // With no stored record there is nothing to send, so the countdown closes at once
                // and a failure toast appears.
                hideLoadingDialog()
                Logger.e("手动验配 失败 cacheData==null")
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("设置失败！", true)
                }
            }
        } else {

            // Cancelling follows the same device order. setFittingResult receives the flag
            // whether it is true or false.
            if (CyralixManagement.isCyralixDevice()) {
                CyralixManagement.cancelFitting { isOK: Any? ->
                    val flag = isOK as Boolean
                    lifecycleScope.launch(Dispatchers.Main) {
                        setFittingResult(flag, item)
                    }
                }
            } else if (HXManagement.isDAN001()) {
                HXManagement.cancelFitting { isOK: Any? ->
                    if (isOK as Boolean) {
                        mViewModel.toggleManualFittingStatus(item.id.toInt(), 0)
                        return@cancelFitting
                    } else {
                        hideLoadingDialog()
                        getData()
                        Logger.e("手动验配 失败 cacheData==null")
                        lifecycleScope.launch(Dispatchers.Main) {
                            showDan001CancelFailToast()
                        }
                    }
                }
            } else if (HXManagement.isG010()) {
                HXManagement.cancelSan003maxFitting { isOK: Any? ->
                    if (isOK as Boolean) {
                        mViewModel.toggleManualFittingStatus(item.id.toInt(), 0)
                        return@cancelSan003maxFitting
                    } else {
                        hideLoadingDialog()
                        getData()
                        Logger.e("手动验配 失败 cacheData==null")
                        lifecycleScope.launch(Dispatchers.Main) {
                            showG010CancelFailToast()
                        }
                    }
                }
            } else {
                // YX devices report through a ComBaseCallBack, and handleFittingResult receives the
                // result whether it is true or false.
                YxManagement.getInstance().cancelFitting(object : ComBaseCallBack<Boolean> {
                    override fun onResult(result: Boolean) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            handleFittingResult(!result, item)
                        }
                    }
                })
            }
        }
    }

    /**
     * Opens the rename popup prefilled with the record's current name. A name made only of spaces
     * is rejected, but only spaces are stripped, so a name of tabs passes. The new name goes to
     * the server with the record id, and changeManualFittingCallback reports the outcome.
     */
    fun setedit(item: ManualFittingBean.Data) {
        EditSpeechNamePopup.show(
            mContext,
            item.operateName.toString()
        ) { isOk, name ->
            if (isOk) {
                if (name.replace(" ", "").isEmpty()) {
                    showToast("名称不可以是空的")
                    return@show
                }
                Log.e("debug", "ManualFittingBean id = " + item.id)
                recordActivity?.showLoadingDialog()

                if (!NetworkUtils.isConnected()) {
                    hideLoadingDialog()
                    showToast("网络异常，请稍后重试")
                    return@show
                }
                mViewModel.changeManualFitting(
                    item.id.toInt(),
                    name
                )
            }
        }
    }

    /**
     * Opens the details page for a single audiogram record.
     */
    fun gotoActivity(item: AudiogramResultBean.Data) {
        AudiogramDetailsActivity.start(mContext, item)
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    /**
     * Registers every result observer with the fragment as lifecycle owner. Success observers
     * switch on code(), where 0 means success, and then reload. Error observers close the dialogs
     * and log, or pass the error to a helper.
     */
    override fun observe() {
        super.observe()


        // Whatever the code, the list reloads afterwards through getHistoryData, so it matches the
        // server.
        mViewModel.changeManualFittingCallback.observe(this) {
            hideLoadingDialog()
            when (it.code()) {
                0 -> {
                    recordActivity?.showToast("修改成功", true)
                }

                else -> {
                    recordActivity?.showToast("修改失败", true)
                    Logger.e("手动听力图验配 修改失败${it.code()} ${it.message()}")
                }
            }
            getHistoryData()
        }

        // Request-level failures close the dialogs but do not reload the list.
        mViewModel.changeManualFittingErrorCallback.observe(this) {
            hideLoadingDialog()
            Logger.e("changeManualFittingErrorCallback")
            Logger.e("手动听力图验配 修改失败${it?.errorMessage} ${it?.message}")
        }

        // Same pattern as the rename result: a toast for code 0 or for any other code, then a full
        // reload.
        mViewModel.removeManualFittingCallback.observe(this) {
            hideLoadingDialog()
            when (it.code()) {
                0 -> {
                    recordActivity?.showToast("删除成功", true)
                }

                else -> {
                    recordActivity?.showToast("删除失败", true)
                    Logger.e("手动听力图验配 删除失败${it.code()} ${it.message()}")
                }
            }
            getHistoryData()
        }

        mViewModel.removeManualFittingErrorCallback.observe(this) {
            hideLoadingDialog()
            Logger.e("removeManualFittingErrorCallback")
            Logger.e("手动听力图验配 删除失败${it?.errorMessage} ${it?.message}")
        }

        // Result of resetting a record's status, for example after an HX cancel. Code 0 goes to
        // SetSuccess and anything else to SetFailure, both run
        // on the main thread.
        mViewModel.toggleManualFittingStatusCallback.observe(this) {
            when (it.code()) {
                0 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        SetSuccess(this@YourselfRecordingFragment).run()
                    }
                }

                else -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        SetFailure(this@YourselfRecordingFragment).run()
                    }
                }
            }
        }

        mViewModel.toggleManualFittingStatusErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                SetFailureToast(this@YourselfRecordingFragment).run()
            }
        }
        // Audiogram removal and rename are judged by isSuccess rather than by a code, and each
        // outcome goes to its own helper.
        mViewModel.removeUserAudiogramCallback.observe(this) {
            hideLoadingDialog()
            if (it.isSuccess) {
                lifecycleScope.launch(Dispatchers.Main) {
                    DeleteSuccess(this@YourselfRecordingFragment).run()
                }

            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    DeleteFailure(this@YourselfRecordingFragment).run()
                }
            }
        }
        mViewModel.removeUserAudiogramErrorCallback.observe(this) {
            hideLoadingDialog()
            Logger.e("removeUserAudiogramErrorCallback")
            Logger.e(it?.errorCode.toString())
            Logger.e(it?.errorMessage.toString())
            lifecycleScope.launch(Dispatchers.Main) {
                showDeleteFailedToast()
            }
        }
        mViewModel.changeUserAudiogramCallback.observe(this) {
            hideLoadingDialog()
            if (it.isSuccess) {
                lifecycleScope.launch(Dispatchers.Main) {
                    onModifySuccess()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    onModifyFailed()
                }
            }
        }
        mViewModel.changeUserAudiogramErrorCallback.observe(this) {
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                ModifyFailedToast(this@YourselfRecordingFragment).run()
            }
        }

        // Logs every item, then treats a null response, null items or an empty item list as empty.
        // For example, items = [] goes to ShowNoData.
        mViewModel.getListManualFittingCallback.observe(this) {
            it?.items?.forEach { item ->
                Log.e(
                    "getListManualFittingCallback",
                    "it= " + item.operateSerial + " " + item.operateName + " " + item.modelName + " " + item.hasUse
                )
                Log.e("getListManualFittingCallback22", "it= " + item + " ")
            }
            if (it != null && it.items != null && it.items!!.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    ManualFittingLoaded(this@YourselfRecordingFragment, it).run()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    ShowNoData(this@YourselfRecordingFragment).run()
                }
            }
        }
        mViewModel.getListManualFittingErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                FetchDataFailed(this@YourselfRecordingFragment).run()
            }
        }
        // Rebuilds mode_list from scratch with the 全部 entry first and skips null models, which are
        // still logged. The first model whose modelName equals the cached device type, ignoring
        // case, becomes the default filter, and isfrist makes this happen only once.
        mViewModel.getManualFittingModelsCallback.observe(this) { list ->
            hideLoadingDialog()
            mode_list.clear()
            mode_list.add(FittingModelsBean("全部", "全部", "全部"))
            for (model in list) {

                if (model != null) {
                    mode_list.add(model)
                    if (model.modelName
                            .equals(
                                YxDeviceCache.getDeviceType(),
                                ignoreCase = true
                            ) && isfrist
                    ) {
                        fittingModelsBean = model
                        isfrist = false
                        lifecycleScope.launch {
                            ModelNameDisplay(this@YourselfRecordingFragment, model).run()
                        }
                    }
                }

                Log.e("debug", model?.brandName + " " + model?.aliasName + " " + model?.modelName)
            }

            // Same request as getData: page 1, up to 200 records, and an empty model string for
            // all models.
            val sortType = if (asc) "asc" else "desc"
            if (fittingModelsBean == null) {
                mViewModel.getListManualFitting(sortType, "", 1, 200)
            } else {
                // Example: no filter, or a filter named 全部, sends an empty model. A filter whose
                // modelName is X sends X.
                if ("全部" == fittingModelsBean!!.modelName)
                    mViewModel.getListManualFitting(sortType, "", 1, 200)
                else
                    fittingModelsBean.let {
                        mViewModel.getListManualFitting(
                            sortType,
                            it?.modelName + "",
                            1,
                            200
                        )
                    }
            }
        }
        mViewModel.getFittingModelsErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                FetchDataFailedAgain(this@YourselfRecordingFragment).run()
            }
        }

    }

    /**
     * Reloads only the record list with the current order and model filter. It does not refresh
     * mode_list and does not check the login state.
     */
    fun getData() {
        val sortType = if (asc) "asc" else "desc"
        if (fittingModelsBean == null) {
            mViewModel.getListManualFitting(sortType, "", 1, 200)
        } else {
            if ("全部" == fittingModelsBean!!.modelName)
                mViewModel.getListManualFitting(sortType, "", 1, 200)
            else
                fittingModelsBean.let {
                    mViewModel.getListManualFitting(
                        sortType,
                        it?.modelName + "",
                        1,
                        200
                    )
                }
        }
    }


    /**
     * Starts the full reload chain, with models first and then the list from the models observer.
     * It does nothing when the user is not logged in, so the list keeps what it already shows.
     */
    internal fun getHistoryData() {
        if (TokenUtils.isLogin()) {
            YxDeviceCache.getDeviceMacAddress()
            if (CyralixManagement.isCyralixDevice()) {
                YxDeviceCache.getDeviceLeftAndRightAddress()
            }
            mViewModel.getManualFittingModels()
        }
    }

    /**
     * Offers a login and opens LoginActivity only if the user confirms.
     */
    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) { confirm: Boolean ->
            if (confirm) {
                LoginActivity.start(mContext)
            }
        }
    }

    /**
     * Shows a countdown whose value depends on the device family: 32 for DAN001, 20 for Cyralix and
     * 18 otherwise. DAN001 is tested first, so a device matching both checks gets 32. The label
     * uses the open or cancel string according to isopen.
     */
    fun showLoadingDialog(isopen: Boolean) {
        val type2 = getString(if (isopen) R.string.numberloadingtype2 else R.string.numberloadingtype2_cancel)
        val time =
            if (HXManagement.isDAN001()) 32L
            else if (CyralixManagement.isCyralixDevice()) 20L
            else 18L
        recordActivity?.showNumberLoading(time, "操作失败", type2)
    }

    /**
     * Closes both the plain loading dialog and the countdown, because different flows open one or
     * the other.
     */
    fun hideLoadingDialog() {
        recordActivity?.hideLoadingDialog()
        recordActivity?.hideNumberDialog()
    }

    /**
     * Opens the model filter popup anchored at view, with the current selection passed in. Picking
     * a model stores it in fittingModelsBean and calls getHistoryData, so the models and then the
     * list reload under the new filter. showModeSelect then runs in a coroutine.
     */
    fun show(view: View) {
        // Ensures the 全部 entry exists even before the models observer has filled the list.
        if (mode_list.size == 0) {
            mode_list.add(FittingModelsBean("全部", "全部", "全部"))
        }
        mBasePopupView = XPopup.Builder(mContext).hasShadowBg(true).isCenterHorizontal(true)
            .dismissOnBackPressed(true).isRequestFocus(true).atView(view).asCustom(
                SelectModeTypePopup(mContext, mode_list, fittingModelsBean, view) {

                }.setSelectModeType_2(object : SelectModeTypePopup.SelectModeType {
                    override fun select(mode: FittingModelsBean) {
                        Log.e("debug", "" + mode)
                        fittingModelsBean = mode
                        getHistoryData()
                        lifecycleScope.launch {
                            showModeSelect(mode)
                        }
                    }

                })
            ).show()
    }

    /**
     * Offers the same three types as showType through a list dialog. The chosen index sets type
     * and the tvAll label, then the data reloads. The dialog is shown only while the fragment is
     * attached to an activity.
     */
    fun showTypeDialog() {
        val _ls = LinkedList<String>()
        _ls.add(getString(R.string.all))
        _ls.add(getString(R.string.isSys))
        _ls.add(getString(R.string.manual_operation))
        val dialog = ListSelectDialog(_ls, "", type) { i, s, s2 ->
            when (i) {
                0 -> {
                    type = 0
                    binding.tvAll.setText(getString(R.string.all))
                }

                1 -> {
                    type = 1
                    binding.tvAll.setText(getString(R.string.isSys))
                }

                2 -> {
                    type = 2
                    binding.tvAll.setText(getString(R.string.manual_operation))
                }
            }
            getHistoryData()
        }
        activity?.let {
            dialog.show(it.supportFragmentManager, "showTypeDialog")
        }
    }

    /**
     * Type filter popup anchored at view. type_list is filled on the first call only, and
     * typeFittingModelsBean is passed as the current selection.
     */
    fun showType(view: View) {
        if (type_list.size == 0) {
            type_list.add(
                FittingModelsBean(
                    getString(R.string.all), getString(R.string.all), getString(R.string.all)
                )
            )
            type_list.add(
                FittingModelsBean(
                    getString(R.string.isSys), getString(R.string.isSys), getString(R.string.isSys)
                )
            )
            type_list.add(
                FittingModelsBean(
                    getString(R.string.manual_operation),
                    getString(R.string.manual_operation),
                    getString(R.string.manual_operation)
                )
            )
        }
        mtypePopupView = XPopup.Builder(mContext).hasShadowBg(true).isCenterHorizontal(true)
            .dismissOnBackPressed(true).isRequestFocus(true).atView(view).asCustom(
                SelectModeTypePopup(mContext, type_list, typeFittingModelsBean, view) {
                }.setSelectModeType_2(object : SelectModeTypePopup.SelectModeType {
                    override fun select(mode: FittingModelsBean) {
                        Log.e("debug", "" + mode)
                        // Matches by modelName, so the last entry with an equal name wins. With
                        // three distinct names, that yields index 0, 1 or 2.
                        for ((index, it) in type_list.withIndex()) {
                            if (it.modelName.equals(mode.modelName)) {
                                type = index
                            }
                        }
                        getHistoryData()
                    }

                })
            ).show()
    }

    /**
     * Renames an audiogram record on the server. changeUserAudiogramCallback closes the dialog and
     * reports the outcome.
     */
    fun setedit(name: String, item: AudiogramResultBean.Data) {
        recordActivity?.showLoadingDialog()

        mViewModel.changeUserAudiogram(item.id.toInt(), name)
    }

    /**
     * Action popup for one record. Opening the result screen needs a network and picks the screen
     * from the record's modelName: Cyralix first, then HX or G010, and otherwise the EQ result
     * screen, which needs eqAdjustGain. Deleting also needs a network and a confirmation before
     * deleteManualFitting runs.
     */
    fun show(view: View, bean: ManualFittingBean.Data) {
        mBasePopupView =
            XPopup.Builder(mContext).hasShadowBg(false).isCenterHorizontal(true)
                .dismissOnBackPressed(true).isRequestFocus(true).atView(view).asCustom(
                    RemoteFittingResultPopup2(mContext, view, false, bean) {
                    }.setGotoRemoteFittingResult(object :
                        RemoteFittingResultPopup2.GotoRemoteFittingResult {
                        override fun gotoRemoteFittingResult(bean: ManualFittingBean.Data) {
                            Log.e("debug", "bean " + bean.modelName)
                            Log.e("debug", "bean " + bean.model)
                            if (!NetworkUtils.isConnected()) {
                                showToast("网络异常，请稍后重试")
                                return
                            } else if (CyralixManagement.isCyralixDevice(
                                    "" + bean.modelName
                                )
                            ) {
                                CyralixWDRCManualFittingResultActivity.start(
                                    mContext,
                                    bean
                                ) {
                                }
                                return
                            }
                            if (HXManagement.isHXDevice("" + bean.modelName) || HXManagement.isG010(
                                    "" + bean.modelName
                                )
                            ) {
                                HXWDRCManualFittingResultActivity.start(
                                    mContext,
                                    bean
                                ) {
                                }
                            } else {
                                if (bean.eqAdjustGain != null) {
                                    ManualFittingResultActivity.start(
                                        true,
                                        mContext, bean
                                    ) { newOperateSerial ->
                                    }
                                } else {
                                    showToast("bean.eqAdjustGain==null", true)
                                }
                            }
                        }

                        override fun delect(bean: ManualFittingBean.Data) {
                            Log.e("debug", "delect " + bean.id)
                            if (!NetworkUtils.isConnected()) {
                                showToast("网络异常，请稍后重试")
                                return
                            }
                            DeleteManualHistoryBottomPopup.show(mContext) { isOk ->
                                if (isOk) lifecycleScope.launch(Dispatchers.Main) {
                                    deleteManualFitting(bean)
                                }

                            }

                        }

                    })
                ).show()
    }

    /**
     * Starts the top-level setYXGains in a coroutine and returns immediately; nothing here waits for it to
     * finish.
     */
    fun setYXGains(bean: ManualFittingBean.Data) {
        lifecycleScope.launch {
            setYXGains(bean, this@YourselfRecordingFragment)
        }
    }

    /**
     * Reshapes the 36 professional gains into the YX byte layout, one 18-value block per ear.
     * Input 0 goes to output 1, input 2 to output 2, and inputs 4 to 17 to outputs 3 to 16. Inputs
     * 1 and 3 are not copied, and outputs 0 and 17 stay 0.
     */
    private fun setGains(): ByteArray {

        Log.e("debug", "setGains " + professionalTotalGainsByteArray.toList())
        val alphaArrayGains = ByteArray(36)

        val filterLeftL = professionalTotalGainsByteArray[1].toInt()
        val filterLeftH = professionalTotalGainsByteArray[3].toInt()
        val filterRightL = professionalTotalGainsByteArray[19].toInt()
        val filterRightH = professionalTotalGainsByteArray[21].toInt()


        // copyOfRange excludes its end, so this gives indices 0 to 17 for the left ear and 18 to
        // 35 for the right.
        val mLeftInput = professionalTotalGainsByteArray.copyOfRange(0, 18)
        val mRightInput = professionalTotalGainsByteArray.copyOfRange(18, 36)

        val mLeftOutput = IntArray(18)
        val mRightOutput = IntArray(18)

        mLeftOutput[1] = mLeftInput[0].toInt()
        mLeftOutput[2] = mLeftInput[2].toInt()
        mLeftOutput[3] = mLeftInput[4].toInt()
        mLeftOutput[4] = mLeftInput[5].toInt()
        mLeftOutput[5] = mLeftInput[6].toInt()
        mLeftOutput[6] = mLeftInput[7].toInt()
        mLeftOutput[7] = mLeftInput[8].toInt()
        mLeftOutput[8] = mLeftInput[9].toInt()
        mLeftOutput[9] = mLeftInput[10].toInt()
        mLeftOutput[10] = mLeftInput[11].toInt()
        mLeftOutput[11] = mLeftInput[12].toInt()
        mLeftOutput[12] = mLeftInput[13].toInt()
        mLeftOutput[13] = mLeftInput[14].toInt()
        mLeftOutput[14] = mLeftInput[15].toInt()
        mLeftOutput[15] = mLeftInput[16].toInt()
        mLeftOutput[16] = mLeftInput[17].toInt()

        mRightOutput[1] = mRightInput[0].toInt()
        mRightOutput[2] = mRightInput[2].toInt()
        mRightOutput[3] = mRightInput[4].toInt()
        mRightOutput[4] = mRightInput[5].toInt()
        mRightOutput[5] = mRightInput[6].toInt()
        mRightOutput[6] = mRightInput[7].toInt()
        mRightOutput[7] = mRightInput[8].toInt()
        mRightOutput[8] = mRightInput[9].toInt()
        mRightOutput[9] = mRightInput[10].toInt()
        mRightOutput[10] = mRightInput[11].toInt()
        mRightOutput[11] = mRightInput[12].toInt()
        mRightOutput[12] = mRightInput[13].toInt()
        mRightOutput[13] = mRightInput[14].toInt()
        mRightOutput[14] = mRightInput[15].toInt()
        mRightOutput[15] = mRightInput[16].toInt()
        mRightOutput[16] = mRightInput[17].toInt()

        // Caps outputs 10 to 17 at 3 for each ear, while lower and negative values pass through
        // unchanged. Example: a left input 15 of 5 lands in output 14 and becomes 3, while an
        // input 6 of 5 lands in output 5 and stays 5.
        for (i in 10..17) {
            if (mLeftOutput[i] >= 3) {
                mLeftOutput[i] = 3
            }
        }

        for (i in 10..17) {
            if (mRightOutput[i] >= 3) {
                mRightOutput[i] = 3
            }
        }

        // Concatenates the left outputs into bytes 0 to 17 and the right outputs into 18 to 35.
        // toByte keeps only the low 8 bits, so a value of 200 would become -56.
        for (i in 0 until 36) {
            if (i < 18) {
                alphaArrayGains[i] = mLeftOutput[i].toByte()
            } else {
                alphaArrayGains[i] = mRightOutput[i - 18].toByte()
            }
        }
        return alphaArrayGains
    }

    /**
     * Sends the record's EQ left and right levels to the YX device, using 0 for any level that is
     * missing.
     */
    private fun setLevel(bean: ManualFittingBean.Data) {
        val l = if (bean.eqAdjustGain?.leftLevel != null) bean.eqAdjustGain!!.leftLevel!!.toInt() else 0
        val h = if (bean.eqAdjustGain?.rightLevel != null) bean.eqAdjustGain!!.rightLevel!!.toInt() else 0
        Log.e("debug", "setLevel leftLevel= $l rightLevel= $h")
        YxManagement.getInstance().setHALevel(l.toByte(), h.toByte(), SetLevelCallBack())
    }

    /**
     * Resets the YX device in two steps. First it sets both levels to 3. Then, inside that
     * callback and whatever its result, it sends 36 zero user-gain bytes.
     */
    fun cancelFitting() {
        YxManagement.getInstance().setHALevel(3.toByte(), 3.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
                val wdrcArray = ByteArray(36)
                for (i in 0 until 36) {
                    wdrcArray[i]=0.toByte()
                }
                YxManagement.getInstance().setHAUserGain(wdrcArray,CancelFittingCallback(this@YourselfRecordingFragment))
            }
        })
    }


    /**
     * Calls OpenSettingByDefaultUtils.openGain with all four arguments set to 0.
     */
    internal fun openGain() {
        OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
    }


    companion object {
        private const val TAG = "AudiometryFragment-----"
        /**
         * Builds the fragment with no arguments. All state starts from the field defaults.
         */
        fun newInstance(): YourselfRecordingFragment {
            return YourselfRecordingFragment()
        }
    }


}
