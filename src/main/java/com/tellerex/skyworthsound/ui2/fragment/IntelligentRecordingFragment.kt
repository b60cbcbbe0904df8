/*
 * Lists the signed-in user's saved audiometry records, filtered by device model and ordered
 * ascending or descending, and applies or removes a record's fitting on the connected device.
 * Loading is a chain: getHistoryData asks the view model for the model list, that observer picks
 * the filter and requests the history list, and the history observer fills HistoryAdapter2.
 * Applying a fitting goes through setFitting, which branches by device family (Cyralix, DAN001,
 * G010, or the general YxManagement path). Each branch writes to the device first and reports the
 * new status with toggleaudiometryStatus only after the device accepts. The fields mId, cacheBean
 * and isopenFitting carry the selected record and direction between these asynchronous callbacks,
 * so they must be set before any device call starts.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils

import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.blankj.utilcode.util.FileUtils
import com.dylanc.longan.TAG
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.hearingaid.HearingAid
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.activity.CyralixHearingResultsActivity
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.FragmentIntelligentRecordingBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.HistoryAdapter2
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.HXHearingResultsActivity1
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.HearingResultsActivity1
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.EditSpeechNamePopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.quasaria.bigsoundplatform.widget.DeleteHistoryPopup
import com.quasaria.bigsoundplatform.widget.SelectModeTypePopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

/**
 * Hosted only by RecordActivity, which supplies the connection state, the numbered loading dialog
 * and the empty-list popup used throughout.
 */
class IntelligentRecordingFragment :
    BaseLazyFragment<FragmentIntelligentRecordingBinding>() {

    companion object {
        fun newInstance(): IntelligentRecordingFragment {
            return IntelligentRecordingFragment()
        }
        /**
         * Private tag for this class; the log calls below mostly use AudiometryFragment.TAG and
         * other activities' tags instead.
         */
        private val TAG = "AudiometryFragment-----"
    }
    private val mHomeViewModel by lazy {
        getFragmentViewModel(HomeViewModel::class.java)
    }

    /**
     * Shared with other code in the module; every history, fitting and edit request in this class
     * goes through this view model and comes back through the observers registered in observe.
     */
    internal val mViewModel by lazy {
        getFragmentViewModel(AudiometryViewModel::class.java)
    }

    /**
     * Passed to recordActivity.showPopup when the history list comes back empty; nothing in this
     * class changes it from true.
     */
    private var isHistoryList = true
    var mId = 0
    var mHearingTestType = 0
    /**
     * Hearing thresholds per ear. These arrays are replaced with arrays of 1, 5, 7 or the record's
     * own length depending on the device branch, so their size is not fixed at seven.
     */
    private var mLeftResultArray = IntArray(7)
    private var mRightResultArray = IntArray(7)
    /**
     * Seven test frequencies in Hz that line up index by index with the seven threshold values
     * passed to fitting.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)

    /**
     * Device levels computed by fitting from the first element of each native result, later sent
     * with setHALevel or setFitting.
     */
    internal var leftLevel = 0
    internal var rightLevel = 0
    /**
     * Gain curves returned by getGainCurve for the DAN001 path; each holds one row per channel,
     * and hxfitting indexes rows 0 to 15.
     */
    private var leftGainCurve: Array<FloatArray>? = null
    private var rightGainCurve: Array<FloatArray>? = null
    /**
     * 36-byte gain block built by fitting: bytes 0 to 17 for the left ear, 18 to 35 for the right;
     * null until fitting has run once.
     */
    internal var totalGainsByteArray: ByteArray? = null
    /**
     * Created in init, so any use before onFirstUserVisible throws because the property is
     * lateinit.
     */
    private lateinit var mAdapter: HistoryAdapter2
    var mDeleteHistoryPopupView: BasePopupView?=null
    /**
     * Current model filter; null or a modelName of "全部" means no model filter when the history
     * list is requested.
     */
    var fittingModelsBean:FittingModelsBean?=null
    /**
     * Sort direction for the history request: true sends "asc", false sends "desc".
     */
    var isasc=false
    /**
     * Model choices for the selection popup, rebuilt on every model response with the "全部" entry
     * always first.
     */
    var mode_list:MutableList<FittingModelsBean> = mutableListOf()
    /**
     * Set to true when any loaded record has useStatus 0 or 3; the shown code never sets it back
     * to false.
     */
    private var isFitting=false
    var recordActivity: RecordActivity?=null
    /**
     * Reloads the history every time the fragment resumes; the cast requires the host activity to
     * be RecordActivity, and a different host throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        recordActivity=activity as RecordActivity
        getHistoryData()
    }

    /**
     * init must run before setListener, because setListener registers callbacks on mAdapter, which
     * init creates.
     */
    override fun onFirstUserVisible() {
        init()
        setListener()
    }

    fun init() {
        mAdapter = HistoryAdapter2()
        binding!!.rvHistoryList.layoutManager = LinearLayoutManager(mContext)
        binding!!.rvHistoryList.adapter = mAdapter
        // On long press, every item's itemLongClick flag is reset: 2 for the pressed position and
        // 1 for all others. For example, pressing position 1 in a three-item list gives flags 1,
        // 2, 1. The pressed record is then cached and the delete/use popup opens. Returning true
        // consumes the event.
        mAdapter.setOnItemLongClickListener { adapter, view, i ->
            adapter.data.forEachIndexed(fun(index: Int, item: Any?) {
                (adapter.data[index] as HistoryBean).itemLongClick = if (index == i) 2 else 1
            })
            val boolean = adapter.data[i] as HistoryBean
            Log.e("debug","totalGainsByteArray bean "+boolean?.id)
            show(view, boolean)
            cacheBean=boolean
            true
        }
    }

    /**
     * Wires the adapter's row actions, the model selector and the sort toggle. The initial sort
     * icon is set here from isasc because the toggle only updates the icon when clicked.
     */
    fun setListener() {
        mAdapter.click = object : HistoryAdapter2.Click {
            // Opening a record only navigates to its results screen; cacheBean is set first so
            // later popups and fittings act on the same record.
            override fun go(item: HistoryBean) {
                cacheBean = item
                goto_(item)
            }
            override fun edit(item: HistoryBean) {
                cacheBean = item
                setedit(item)
            }
            // Ignored entirely while the host activity reports no connection. An isError flag from
            // the adapter stops with a mismatch toast before any device call, so the device is
            // only written for a matching record.
            override fun open(item: HistoryBean,isopen:Boolean,isError:Boolean) {
                if (recordActivity!=null&&!recordActivity!!.isConnect()){
                    return
                }
                cacheBean = item
                if (isError){
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                    return
                }
                Log.e("debug","totalGainsByteArray bean "+item?.id)
                setFitting(item,isopen)
            }
        }
        binding!!.rlMode.clickNoRepeat {
            show(binding!!.vmode)
        }
        if (isasc){
            binding!!.ivAsc.setImageResource(R.drawable.icon_hearing_date)
        }else{
            binding!!.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
        }
        // Flips the order and its icon at once, then waits one second before re-querying with
        // getData. The wait runs in lifecycleScope, so it ends if the fragment's lifecycle is
        // destroyed first.
        binding!!.ivAsc.clickNoRepeat {
            // 不会阻塞主线程
            lifecycleScope.launch(Dispatchers.Main) {
                isasc=!isasc
                if (isasc){
                    binding!!.ivAsc.setImageResource(R.drawable.icon_hearing_date)
                }else{
                    binding!!.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
                }
                delay(1000)
                getData()
            }
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    /**
     * Registers every view-model observer in one place. Most success paths end in getHistoryData,
     * so the list reflects the server's state after each change.
     */
    override fun observe() {
        super.observe()
        // 开启列表播放状态回调
        mViewModel.toggleaudiometryStatusCallback.observe(this) {
            Log.e("toggleaudiometry","toggleaudiometry it.code()="+it.code())
            if (it.isSuccess()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (recordActivity!=null&&recordActivity!!.isCancelFitting){
                        showToast("已取消验配")
                    } else {
                        if (isopenFitting) {
                            if (YxDeviceCache.isConnectSuccess()) {
                                showToast("已成功验配")
                            }else{
                                showToast("已成功验配")
                            }
                        } else {
                            showToast("已取消验配")
                        }
                    }
                    getHistoryData()
                }
            } else {
                if (isopenFitting) {
                    Logger.e("--验配失败-" + it.message())
                    showToast("验配失败" + it.message())
                }else{
                    showToast("取消验配失败" + it.message())
                }
                getHistoryData()
            }
        }
        // A transport error on the status update still closes the numbered dialog and reloads the
        // list, so the UI does not stay blocked.
        mViewModel.toggleaudiometryStatusErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                recordActivity?.hideNumberDialog()
                showToast("取消验配")
                getHistoryData()
            }
        }
        // Rebuilds the model list and then requests the history. Only on the first response
        // (isfrist) is the model whose modelName matches the connected device type, ignoring case,
        // chosen as the filter. Later responses keep the user's choice. The it!! means a null list
        // throws here.
        mViewModel.getAudiometryModelsCallback.observe(this) {
            mode_list.clear()
            mode_list.add(FittingModelsBean("全部","全部","全部"))
            for (fittingModelsBean in it!!) {
                if (fittingModelsBean!=null) {
                    mode_list.add(fittingModelsBean)
                    if (fittingModelsBean.modelName.equals(YxDeviceCache.deviceType, ignoreCase = true)) {
                        // isfrist is cleared the first time a match is found, so later reloads
                        // never override a model the user picked.
                        if(isfrist){
                            this.fittingModelsBean=fittingModelsBean
                            this.isfrist=false
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    binding!!.tvMode.setText(this@IntelligentRecordingFragment.fittingModelsBean?.aliasName)
                                }
                            }
                        }
                    }
                }
                Log.e("debug","${fittingModelsBean?.brandName} ${fittingModelsBean?.aliasName} ${fittingModelsBean?.modelName}")
            }
            // Same filter rule as getData: no model or the "全部" sentinel sends an empty name;
            // otherwise the chosen modelName is sent.
            val asc=if (isasc){
                "asc"
            }else{
                "desc"
            }
            var name = ""
            if (this.fittingModelsBean==null){
                mViewModel.getHistoryList(asc,name,1,200)
            }else{
                if ("全部".equals(this.fittingModelsBean!!.modelName)){
                    mViewModel.getHistoryList(asc,name,1,200)
                }else{
                    mViewModel.getHistoryList(asc,this.fittingModelsBean!!.modelName.toString(),1,200)
                }
            }
        }
        mViewModel.getAudiometryModelsErrorCallback.observe(this) {
            Logger.e("getAudiometryModelsErrorCallback ")
            Logger.e("getAudiometryModelsErrorCallback "+it?.errorCode)
            Logger.e("getAudiometryModelsErrorCallback "+it?.errorMessage)
        }
        // Cancelling a professional fitting request only reloads on success; a failure result
        // shows nothing here.
        mViewModel.cancelProfessionalFittingApplyCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("已取消专业验配申请")
                getHistoryData()
            }
        }
        mViewModel.deleteHistoryCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("删除成功")
                getHistoryData()
            }
        }
        mViewModel.deleteHistoryErrorCallback.observe(this) {
            showToast("删除失败")
        }
        // The list is shown only when the response is non-empty and the user is still logged in;
        // otherwise an empty list replaces any old data.
        mViewModel.getHistoryCallback.observe(this) {
            hideLoadingDialog()
            if (it != null && it.size > 0 && TokenUtils.isLogin()) {
                Logger.i(AudiometryFragment.TAG + "获取测听历史记录成功")
                Log.e(AudiometryFragment.TAG, "getHistoryCallback = $it")
                Log.e(AudiometryFragment.TAG, "getHistoryCallback = " + it.size)
                lifecycleScope.launch(Dispatchers.Main) {
                    ShowTencentLogoUtils.hide(binding!!.ivTencentLogo)
                }
                mAdapter.setNewInstance(it.toMutableList())
                recordActivity?.showPopup(false)
                // One unread record (hasRead == 0) is enough to post a single notification event;
                // the loop stops at the first one.
                for (i in mAdapter.data.indices) {
                    if (mAdapter.data[i].hasRead == 0) {
                        // 有未查看的验配结果
                        EventBus.getDefault().post(NotificationEvent(true))
                        break
                    }
                }
                // Records with useStatus 0 or 3 mark a fitting as active.
                for (i in mAdapter.data.indices) {
                    if (mAdapter.data[i].useStatus == 0 || mAdapter.data[i].useStatus == 3) {
                        isFitting = true
                        break
                    }
                }

            } else {
                Logger.i(AudiometryFragment.TAG + "获取测听历史记录失败, isLogin: ${TokenUtils.isLogin()}")
                // In the empty case the adapter is cleared twice, once directly and once inside
                // the main-thread coroutine that also shows the logo and the activity popup.
                val mHistoryList = ArrayList<HistoryBean>()
                mAdapter.setNewInstance(mHistoryList)
                recordActivity?.showPopup(false)
                lifecycleScope.launch(Dispatchers.Main) {
                    ShowTencentLogoUtils.show(binding!!.ivTencentLogo)
                    mAdapter.setNewInstance(mHistoryList)
                    recordActivity?.showPopup(isHistoryList)
                }

            }
        }
        // Server-side cancellation succeeded, so the device is reset next. DAN001 devices run
        // HXManagement.cancelFitting while iscancelFitting is true. Other devices get level 3 on
        // both ears and 36 zero gain bytes through setLevel and setGains. On the DAN001 path the
        // list is reloaded both inside the callback and right after it.
        mViewModel.cancelFittingCallback.observe(this) {
            if (it.isSuccess()) {
                Logger.i(AudiometryFragment.TAG + "11取消验配成功")
                if (HXManagement.isDAN001()) {
                    iscancelFitting=true
                    showLoadingDialog(false)
                    HXManagement.cancelFitting{
                        lifecycleScope.launch(Dispatchers.Main) {
                            recordActivity?.hideNumberDialog()
                            iscancelFitting=false
                            if (it) {
                                setLevel()
                                setGains()
                                showToast("取消验配成功")
                            }else{
                                showToast("取消验配失败")
                            }
                            getHistoryData()
                        }
                    }
                }else{
                    setLevel()
                    setGains()

                    // For non-DAN001 devices the toast reports success only if the device is still
                    // connected; the reset commands are sent either way.
                    if (YxDeviceCache.isConnectSuccess()){
                        showToast("取消验配成功")
                    }else{
                        showToast("取消验配失败")
                    }
                }
                getHistoryData()
            }else{
                Logger.i(AudiometryFragment.TAG + "取消验配失败")
            }
        }
        mViewModel.cancelFittingErrorCallback.observe(this) {
            hideLoadingDialog()
            showToast("操作失败")
        }
        // Response to setFitting(mId). Code 10317 always opens the permission popup, even in a
        // success result. Otherwise DAN001 devices need a fresh license download before hxfitting,
        // and all others fetch the record's details, whose observer computes and writes the gains.
        mViewModel.setFittingCallback.observe(this) {
            Logger.i(HearingResultsActivity.TAG + "设置Fitting: " + it.isSuccess())
            if (it.isSuccess()) {
                if (it.code() == 10317) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    if (HXManagement.isDAN001()){
                        downloadLicense()
                    }else
                        mViewModel.getHistoryDetails(mId)
                }
            } else if (it.code() == 10316) {
                // Code 10316 offers to cancel the pending professional fitting request, but only
                // when a record id has been selected.
                if (mId != 0) {
                    val content = getString(R.string.cancel_professional_fitting_apply_tips1)
                    showCancelApply(content)
                }
            } else if (it.code() == 10317) {
                PermissionFittingPopup.show(mContext, 0)
            } else {
                showToast(it.message().toString())
            }
        }
        mViewModel.setFittingErrorCallback.observe(this) {
            showToast("提交数据失败")
            hideLoadingDialog()
        }
        // Permission check before fitting: a null or false answer shows the permission popup, and
        // only an explicit true sends setFitting for the current mId.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) {
            if (it != null) {
                if (!it) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    Log.e("debug","mFirstId="+mId)
                    mViewModel.setFitting(mId)
                }
            } else {
                PermissionFittingPopup.show(mContext, 0)
            }
        }
        // Copies the first seven threshold values per ear, with missing values as 0. It derives
        // levels and the 36-byte gain block through fitting, then writes them to the device. If a
        // default WDRC exists for the device type, it is written first and level and gains follow
        // in its callback. Otherwise level is set and gains follow it.
        mViewModel.getHistoryDetailsCallback.observe(this) {
            for (i in 0..6) {
                mLeftResultArray[i] = it.leftRes?.get(i)?.value?.toInt() ?: 0
                mRightResultArray[i] = it.rightRes?.get(i)?.value?.toInt() ?: 0
            }
            Log.e("debug", "letf = " + mLeftResultArray.toList())
            Log.e("debug", "right = " + mRightResultArray.toList())
            fitting(mLeftResultArray, mRightResultArray)
            Log.e("debug", "totalGainsByteArray}")
            // 打印数组
            if (totalGainsByteArray == null) {
                Log.e("debug", "totalGainsByteArray = null")
            } else {
                var str = ""
                for (value in totalGainsByteArray!!) {
                    str += "$value "
                }
                Log.e("debug", "totalGainsByteArray = $str")
            }

            // A null gain block means fitting produced nothing to send, so the device is left
            // untouched and only a log is written.
            if (totalGainsByteArray != null) {
                if (mId != 0) {
                    showLoadingDialog(true)
                    // The DefaultWdrc callback with true triggers a device list refresh through
                    // the home view model, separate from the WDRC write below.
                    val defaultWdrc = DefaultWdrc.getDefaultWdrc(YxDeviceCache.deviceType){
                        if (it){
                            mHomeViewModel.getDeviceList()
                        }
                    }
                    if (defaultWdrc != null) {
                        YxManagement.getInstance().setWDRC(defaultWdrc, object : ComBaseCallBack<Boolean> {
                            override fun onResult(result: Boolean) {
                                setLevel(leftLevel, rightLevel, "smart")
                                setGains(totalGainsByteArray!!, "smart")
                            }
                        }, false)
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            YxManagement.getInstance().setHALevel(leftLevel.toByte(), rightLevel.toByte(), object : ComBaseCallBack<Boolean> {
                                override fun onResult(result: Boolean) {
                                    setGains(totalGainsByteArray!!, "smart")
                                }
                            })
                        }
                    }
                } else {
                    // Without a selected record id nothing is written; the list is reloaded at
                    // once and again one second later.
                    lifecycleScope.launch {
                        delay(1000)
                        getHistoryData()
                    }
                    getHistoryData()
                }
            } else {
                Log.e("debug", "totalGainsByteArray = null}")
                Logger.e(HearingResultsActivity.TAG + "----totalGainsByteArray----null")
            }
        }
        mViewModel.getHistoryDetailsErrorCallback.observe(this) {
            hideLoadingDialog()
            showToast("操作失败")
        }
        // Rename result: success reloads the list so the new name shows.
        mViewModel.changeAudiometryCallback.observe(this) {
            hideLoadingDialog()
            if (it.isSuccess()){
                showToast("修改成功", false)
                getHistoryData()
            }else{
                showToast("修改失败", false)
            }
            Logger.e("changeAudiometryCallback "+it.isSuccess())
        }
        mViewModel.changeAudiometryErrorCallback.observe(this) {
            hideLoadingDialog()
            Logger.e("changeAudiometryErrorCallback ")
            Logger.e("changeAudiometryErrorCallback "+it?.errorMessage)
            Logger.e("changeAudiometryErrorCallback "+it?.errorCode)
        }
    }


    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) {
            if (it) {
                LoginActivity.start(mContext)
            }
        }
    }

    /**
     * Shows the advance notice and, on confirm, asks for the audio recording permission; the grant
     * callback does nothing further.
     */
    private fun showNoticeDialog() {
        NoticeInAdvancePopup.show(mContext) {
            if (it) {
                XXPermissions.with(mContext)
                    .permission(arrayOf(Permission.RECORD_AUDIO))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        }
                    })
            }
        }
    }


    // 加载测听历史记录
    internal fun getHistoryData() {
        // Does nothing while logged out. Otherwise it starts the models-then-history chain through
        // getAudiometryModels, whose observer issues the actual history request. The deviceAddress
        // worked out above it is not passed on in the shown code.
        if (TokenUtils.isLogin()) {
            var deviceAddress: String? = YxDeviceCache.deviceMacAddress
            if (CyralixManagement.isCyralixDevice()) {
                deviceAddress = YxDeviceCache.deviceLeftAndRightAddress
            }


            mViewModel.getAudiometryModels()

            ShowTencentLogoUtils.show(binding!!.ivTencentLogo)
        }
    }

    /**
     * Requests the history directly with the current order and model filter, skipping the model
     * reload; used after the sort toggle.
     */
    fun getData() {
        val asc=if (isasc){
            "asc"
        }else{
            "desc"
        }
        if (this.fittingModelsBean==null){
            mViewModel.getHistoryList(asc,"",1,200)
        }else{
            if ("全部".equals(this.fittingModelsBean!!.modelName)){
                mViewModel.getHistoryList(asc,"",1,200)
            }else{
                mViewModel.getHistoryList(asc,this.fittingModelsBean!!.modelName.toString(),1,200)
            }
        }
    }

    /**
     * Resets both ears to level 3; the device reply is ignored.
     */
    private fun setLevel() {
        YxManagement.getInstance().setHALevel(3.toByte(), 3, object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
            }
        })
    }

    /**
     * Sends 36 zero gain bytes, 18 per ear, then applies openGain with all four values at 0.
     */
    private fun setGains() {
        val custom = ByteArray(36)
        for (i in 0 until 36) {
            custom[i] = 0
        }

        YxManagement.getInstance()
            .setHAUserGain(custom, object : ComBaseCallBack<Boolean> {
                override fun onResult(result: Boolean) {
                    openGain()
                }
            })
    }

    private fun openGain() {
        OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
    }
    var mBasePopupView: BasePopupView? = null
    /**
     * Opens the model picker anchored to the given view. Choosing a model stores it as the filter,
     * reloads through getHistoryData and shows the model's aliasName.
     */
    fun show(view: View) {
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(true)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(
                SelectModeTypePopup(mContext, mode_list,fittingModelsBean,view) {
                }.setSelectModeType_2(object : SelectModeTypePopup.SelectModeType {
                    override fun select(mode: FittingModelsBean) {
                        Log.e("debug", "" + mode)
                        fittingModelsBean = mode
                        getHistoryData()
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                binding!!.tvMode.setText(fittingModelsBean?.aliasName)
                            }
                        }
                    }
                })
            )
            .show()
    }

    /**
     * The record most recently touched in the list or popup; hxfitting, cyralixFitting and
     * CyralixCancelFitting read their thresholds and ids from it, not from a parameter.
     */
    var cacheBean:HistoryBean?=null
    var handler = Handler(Looper.getMainLooper())
    /**
     * When run on the main looper, this closes the loading dialogs.
     */
    var runnable =Runnable {
        Log.e("debug", "runnable 自动关闭！")
        hideLoadingDialog()
    }
    /**
     * Applies (isopen true) or removes (false) the given record's fitting on the connected device.
     * If the device is not connected, it offers to return to the home screen and stops. Otherwise
     * it starts the numbered loading dialog and dispatches by device family, and every branch
     * calls toggleaudiometryStatus only after the device reports success.
     */
    fun setFitting(
        item: HistoryBean,
        isopen: Boolean
    ){
        // mId is set before the connection check, so it holds this record even when the call stops
        // at the disconnection popup.
        mId=item.id!!
        if (!YxDeviceCache.isConnectSuccess()){
            DisconnectionPopup.show(mContext) {
                if (it) {
                    MainActivity.start(mContext)
                    // 通知切换到首页
                    EventBus.getDefault().post(GoHomeEvent())
                    recordActivity?.finish()
                }
            }
            return
        }
        // Stored in a field because the device callbacks read isopenFitting later to choose status
        // 1 or 0; another setFitting call before they return would change that value.
        isopenFitting=isopen
        showLoadingDialog(isopen)
        if (CyralixManagement.isCyralixDevice()){
            if (isopenFitting){
                cyralixFitting()
            }else{
                CyralixCancelFitting()
            }
            return
        }
        // DAN001: with at least four entries per ear, values at indices 0 to 4 are copied into a
        // five-element array, with nulls as 0. Fewer entries give a one-element zero array. Both
        // arrays go to HXManagement.setWDRC, and the server status is updated only when isError is
        // false.
        if (HXManagement.isDAN001()){
            if (isopenFitting){
                mLeftResultArray = IntArray(5)
                if (!item.left.isNullOrEmpty() && item.left!!.size >= 4) {
                    mLeftResultArray = IntArray(5)
                    for (i in 0..4) {
                        mLeftResultArray[i] = item.left?.get(i)?.value?.toInt() ?: 0
                    }
                } else {
                    mLeftResultArray = IntArray(1)
                }
                if (!item.right.isNullOrEmpty() && item.right!!.size >= 4) {
                    mRightResultArray = IntArray(5)
                    for (i in 0..4) {
                        mRightResultArray[i] = item.right?.get(i)?.value?.toInt() ?: 0
                    }
                } else {
                    mRightResultArray = IntArray(1)
                }
                HXManagement.setWDRC(mContext, mLeftResultArray, mRightResultArray){isError->
                    if(isError){
                        lifecycleScope. launch(Dispatchers.Main) {
                            showToast("调整助听器补偿值失败")
                            recordActivity?.hideNumberDialog()
                        }
                    }else{
                        mViewModel.toggleaudiometryStatus(item!!.id,
                            if (isopenFitting) 1 else 0)
                    }
                    Log.e("setWDRC","setWDRC isError="+isError)
                }
            }else{
                // Removing a DAN001 fitting uses HXManagement.cancelFitting; failure closes the
                // dialog with a toast and leaves the server status unchanged.
                HXManagement.cancelFitting {
                    if (!it) {
                        lifecycleScope. launch(Dispatchers.Main) {
                            recordActivity?.hideNumberDialog()
                            showToast("取消验配失败")
                        }
                    }else{
                        mViewModel.toggleaudiometryStatus(item!!.id,
                            if (isopenFitting) 1 else 0)
                    }
                }
            }
            return
        }else if (HXManagement.isG010()){
            if (isopenFitting){
                mLeftResultArray = IntArray(5)
                if (!item.left.isNullOrEmpty() && item.left!!.size >= 4) {
                    mLeftResultArray = IntArray(5)
                    for (i in 0..4) {
                        mLeftResultArray[i] = item.left?.get(i)?.value?.toInt() ?: 0
                    }
                } else {
                    mLeftResultArray = IntArray(1)
                }
                if (!item.right.isNullOrEmpty() && item.right!!.size >= 4) {
                    mRightResultArray = IntArray(5)
                    for (i in 0..4) {
                        mRightResultArray[i] = item.right?.get(i)?.value?.toInt() ?: 0
                    }
                } else {
                    mRightResultArray = IntArray(1)
                }
                HXManagement.setWDRC(mContext, mLeftResultArray, mRightResultArray){isError->
                    if(isError){
                        lifecycleScope. launch(Dispatchers.Main) {
                            showToast("调整助听器补偿值失败")
                            recordActivity?.hideNumberDialog()
                        }
                    }else{
                        mViewModel.toggleaudiometryStatus(item!!.id,
                            if (isopenFitting) 1 else 0)
                    }
                    Log.e("setWDRC","setWDRC isError="+isError)
                }
            }else{
                HXManagement.cancelSan003maxFitting {
                    if (!it) {
                        lifecycleScope. launch(Dispatchers.Main) {
                            recordActivity?.hideNumberDialog()
                            showToast("取消验配失败")
                        }
                    }else{
                        mViewModel.toggleaudiometryStatus(item!!.id,
                            if (isopenFitting) 1 else 0)
                    }
                }
            }
            return
        }
        // General path: seven thresholds per ear, with nulls as 0, go through fitting. The
        // resulting gain block and levels are written in one setFitting call, and only a
        // successful device result updates the server status.
        if (isopenFitting) {
            mLeftResultArray = IntArray(7)
            mRightResultArray = IntArray(7)
            for (i in 0..6) {
                mLeftResultArray[i] = item.left?.get(i)?.value?.toInt() ?: 0
                mRightResultArray[i] = item.right?.get(i)?.value?.toInt() ?: 0
            }
            fitting(mLeftResultArray, mRightResultArray)
            Log.e("----->>>>","totalGainsByteArray="+totalGainsByteArray?.toList())
            YxManagement.getInstance().setFitting(true, totalGainsByteArray, leftLevel, rightLevel, object : ComBaseCallBack<Boolean> {
                override fun onResult(result: Boolean) {
                    val isSuccess = result
                    if (!isSuccess) {
                        // 设备返回错误
                        lifecycleScope.launch(Dispatchers.Main) {
                            recordActivity?.hideNumberDialog()
                            showToast("提交数据到设备失败")
                        }
                    } else {
                        mViewModel.toggleaudiometryStatus(item!!.id,
                            if (isopenFitting) 1 else 0)
                    }
                }
            })
        }else{
            // Removal on the general path asks the device to cancel first and reports status 0
            // only when the device accepts.
            YxManagement.getInstance().cancelFitting(object : ComBaseCallBack<Boolean> {
                override fun onResult(result: Boolean) {
                    val isSuccess = result
                    if (isSuccess) {
                        mViewModel.toggleaudiometryStatus(item!!.id,
                            if (isopenFitting) 1 else 0)
                    } else {
                        lifecycleScope. launch(Dispatchers.Main) {
                            recordActivity?.hideNumberDialog()
                            showToast("取消验配失败")
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the cancel-request prompt with the given text; confirming cancels the professional
     * fitting request for the current mId.
     */
    private fun showCancelApply(content: String) {
        CancelProfessionalFittingApplyPopup.show(mContext, content) {
            if (it) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }

    /**
     * Converts thresholds to floats element by element for the native calculation; for example, 35
     * becomes 35.0.
     */
    private fun getGains(gains: IntArray): FloatArray {
        val floatArray = FloatArray(gains.size)
        for (i in gains.indices) {
            floatArray[i] = gains[i].toFloat()
        }
        return floatArray
    }

    /**
     * Per-device-type values loaded in fitting and logged; the calculation below uses only
     * levelFogsArray from this group.
     */
    private var level1DAVG = 0.0
    private var level2DAVG = 0.0
    private var level3DAVG = 0.0
    private var level4DAVG = 0.0
    private var level5DAVG = 0.0
    private var levelFogsArray: IntArray? = null
    /**
     * Computes each ear's level and gains with the native calculation, then packs them into
     * totalGainsByteArray. Element 0 of each result becomes leftLevel or rightLevel, and the rest
     * are gains. The device type must yield a non-null levelFogsArray, or the !! below throws.
     */
    private fun fitting(left: IntArray, right: IntArray) {
        Log.e("debug",YxDeviceCache.deviceType.toString())
        level1DAVG = YxDeviceType.getLevel1DAVG(YxDeviceCache.deviceType)
        level2DAVG = YxDeviceType.getLevel2DAVG(YxDeviceCache.deviceType)
        level3DAVG = YxDeviceType.getLevel3DAVG(YxDeviceCache.deviceType)
        level4DAVG = YxDeviceType.getLevel4DAVG(YxDeviceCache.deviceType)
        level5DAVG = YxDeviceType.getLevel5DAVG(YxDeviceCache.deviceType)
        levelFogsArray = YxDeviceType.getLevelFogsArray(YxDeviceCache.deviceType)
        val eqUtilityWrapper = EqUtilityWrapper()
        Log.e("debug","level1DAVG="+level1DAVG)
        Log.e("debug","level2DAVG="+level2DAVG)
        Log.e("debug","level3DAVG="+level3DAVG)
        Log.e("debug","level4DAVG="+level4DAVG)
        Log.e("debug","level5DAVG="+level5DAVG)
        Log.e("debug","levelFogsArray="+levelFogsArray?.toList())
        // 计算左耳和右耳的听力水平和增益
        val leftLevelGainArray =
            eqUtilityWrapper.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray!!,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                getGains(left),
                left.size
            )
        val rightLevelGainArray =
            eqUtilityWrapper.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray!!,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                getGains(right),
                right.size
            )

        // 获取听力水平和增益
        leftLevel = leftLevelGainArray[0]
        // Each result array is level first, then gains: a result of [2, g0, g1, …] gives level 2
        // and a gain array starting at g0.
        rightLevel = rightLevelGainArray[0]
        Log.e("debug", "leftLevelGainArray " + leftLevelGainArray.toList())
        Log.e("debug", "rightLevelGainArray " + rightLevelGainArray.toList())
        // copyOfRange(1, size) drops the level so that gain index 0 lines up with the first gain
        // value.
        val leftGainArray = leftLevelGainArray.copyOfRange(1, leftLevelGainArray.size)

        val rightGainArray = rightLevelGainArray.copyOfRange(1, rightLevelGainArray.size)
        Log.e("debug", "leftGainArray " + leftGainArray.toList())
        Log.e("debug", "rightGainArray " + rightGainArray.toList())

        // 创建左耳和右耳的增益字节数组
        val leftGainsByteArray = ByteArray(18)
        // Each 18-byte ear block is filled as follows: bytes 0 and 1 both take gain 0, and bytes 2
        // to 4 take gains 1 to 3. The loop then fills bytes 5 to 16 from gains 4 to 15, and byte
        // 17 stays 0, so the gain arrays need at least 16 entries.
        val rightGainsByteArray = ByteArray(18)

        // 填充字节数组
        leftGainsByteArray[0] = leftGainArray[0].toByte()
        rightGainsByteArray[0] = rightGainArray[0].toByte()

        leftGainsByteArray[1] = leftGainArray[0].toByte()
        rightGainsByteArray[1] = rightGainArray[0].toByte()

        leftGainsByteArray[2] = leftGainArray[1].toByte()
        rightGainsByteArray[2] = rightGainArray[1].toByte()

        leftGainsByteArray[3] = leftGainArray[2].toByte()
        rightGainsByteArray[3] = rightGainArray[2].toByte()

        leftGainsByteArray[4] = leftGainArray[3].toByte()
        rightGainsByteArray[4] = rightGainArray[3].toByte()

        // The bound leftGainsByteArray.size-1 is 17, so the loop covers i = 5 to 16; for example,
        // i = 16 reads gain 15.
        for (i in 5 until leftGainsByteArray.size-1) {
            leftGainsByteArray[i] = leftGainArray[i - 1].toByte()
            rightGainsByteArray[i] = rightGainArray[i - 1].toByte()
        }

        Log.e("debug", "rightGainsByteArray " + rightGainsByteArray.toList())
        // 创建一个新的字节数组，长度为两个数组长度之和
        totalGainsByteArray = ByteArray(36)

        // 合并数组
        for (i in totalGainsByteArray!!.indices) {
            // Left block fills indices 0 to 17 and the right block fills 18 to 35; for example,
            // index 20 takes right byte 2.
            if (i < leftGainsByteArray.size) {
                totalGainsByteArray!![i] = leftGainsByteArray[i]
            } else {
                totalGainsByteArray!![i] = rightGainsByteArray[i - leftGainsByteArray.size]
            }
        }

        var str0 = ""
        for (value in totalGainsByteArray!!) {
            str0 += "$value "
        }

        Log.e("debug", "totalGainsByteArray " + left.toList())
        Log.e("debug", "totalGainsByteArray " + right.toList())
        Log.e("debug", "totalGainsByteArray " + str0 + " 44")
        Log.e("debug", YxDeviceCache.deviceType.toString() + " 44")
    }

    /**
     * With type "smart", the 36-byte block is sent unchanged and openGain then gets bytes 2, 3, 20
     * and 21, which hold gains 1 and 2 of each ear. Any other type rebuilds the block with a
     * different layout before sending.
     */
    internal fun setGains(smartGainsArray: ByteArray, type: String) {
        if (type == "smart") {
            Log.e("smart", "setGains " + smartGainsArray.toList())
            YxManagement.getInstance().setHAUserGain(smartGainsArray, object : ComBaseCallBack<Boolean> {
                override fun onResult(result: Boolean) {
                    openGain(
                        smartGainsArray[2].toInt(),
                        smartGainsArray[3].toInt(),
                        smartGainsArray[20].toInt(),
                        smartGainsArray[21].toInt()
                    )
                }
            })
        } else {
            // Non-smart layout: from each 18-byte half, source bytes 0, 2 and 4 to 17 move to
            // target bytes 1 to 16. Source bytes 1 and 3 are dropped from the block, and target
            // bytes 0 and 17 stay 0. Source bytes 1 and 3 of each half are kept aside here for
            // openGain.
            val custom = ByteArray(36)

            val SmallLeft250 = smartGainsArray[1]
            val SmallLeft750 = smartGainsArray[3]

            val SmallRight250 = smartGainsArray[19]
            val SmallRight750 = smartGainsArray[21]

            // Splits the input into left half 0 to 17 and right half 18 to 35, so the input must
            // hold at least 36 bytes.
            val temp = smartGainsArray.copyOfRange(0, 18)
            val temp2 = smartGainsArray.copyOfRange(18, 36)

            val left = ByteArray(18)
            val right = ByteArray(18)

            left[1] = temp[0]
            left[2] = temp[2]
            left[3] = temp[4]
            left[4] = temp[5]
            left[5] = temp[6]

            left[6] = temp[7]
            left[7] = temp[8]
            left[8] = temp[9]
            left[9] = temp[10]

            left[10] = temp[11]
            left[11] = temp[12]
            left[12] = temp[13]

            left[13] = temp[14]
            left[14] = temp[15]
            left[15] = temp[16]
            left[16] = temp[17]
            right[1] = temp2[0]
            right[2] = temp2[2]
            right[3] = temp2[4]
            right[4] = temp2[5]
            right[5] = temp2[6]

            right[6] = temp2[7]
            right[7] = temp2[8]
            right[8] = temp2[9]
            right[9] = temp2[10]

            right[10] = temp2[11]
            right[11] = temp2[12]
            right[12] = temp2[13]

            right[13] = temp2[14]
            right[14] = temp2[15]
            right[15] = temp2[16]
            right[16] = temp2[17]

            // Rejoins the rebuilt halves: indices 0 to 17 from left and 18 to 35 from right.
            for (i in 0..35) {
                if (i < 18) {
                    custom[i] = left[i]
                } else {
                    custom[i] = right[i - 18]
                }
            }

            Log.e("setGains", "left " + left.toList())
            Log.e("setGains", "right " + right.toList())
            Log.e("setGains", "setGains " + custom.toList())
            YxManagement.getInstance()
                .setHAUserGain(custom, object : ComBaseCallBack<Boolean> {
                    override fun onResult(result: Boolean) {
                        openGain(SmallLeft250.toInt(), SmallLeft750.toInt(), SmallRight250.toInt(), SmallRight750.toInt())
                    }
                })
        }
    }

    private fun openGain(
        SmallLeft250: Int,
        SmallLeft750: Int,
        SmallRight250: Int,
        SmallRight750: Int
    ) {
        OpenSettingByDefaultUtils.openGain(SmallLeft250, SmallLeft750, SmallRight250, SmallRight750)
    }

    /**
     * Sends both levels as bytes. Once the device replies, whatever the result, it shows a toast
     * and reloads the list on the main thread; non-smart callers get a success toast only while
     * connected.
     */
    internal fun setLevel(mLevelLeft: Int, mLevelRight: Int, type: String) {
        YxManagement.getInstance().setHALevel(mLevelLeft.toByte(), mLevelRight.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (type == "smart") {
                        showToast("验配完成")
                    } else {
                        if (YxDeviceCache.isConnectSuccess()) {
                            showToast("已成功验配")
                        } else {
                            showToast("验配失败")
                        }
                    }
                    getHistoryData()
                }
            }
        })
    }
    /**
     * Fixed license file path inside the app cache; getGainCurve reads it, so the download must
     * finish before hxfitting runs.
     */
    private fun getPath(): String {
        return FileTools.getAppCacheCommPath("license") + "/license.txt"
    }

    /**
     * Deletes any old license file first, so the completed callback always refers to a new
     * download. Only completed continues, into hxfitting. Error closes the loading dialog with a
     * failure toast; the other callbacks only log.
     */
    private fun downloadLicense() {
        if (FileUtils.isFileExists(getPath())) {
            FileUtils.delete(getPath())
        }
        FileDownloader.getImpl().create("https://files.example/app/key/license.txt")
            .setPath(getPath())
            .setListener(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i(HXHearingResultsActivity.TAG + "pending")
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i(HXHearingResultsActivity.TAG + "connected")
                }

                override fun progress(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i(HXHearingResultsActivity.TAG + "progress--->" + soFarBytes)
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i(HXHearingResultsActivity.TAG + "blockComplete")
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                    Logger.i(HXHearingResultsActivity.TAG + "retry")
                }

                override fun completed(task: BaseDownloadTask) {
                    Logger.i(HXHearingResultsActivity.TAG + "completed")
                    Log.e("debug", "downloadLicense 1 ")
                    hxfitting()
                }

                override fun paused(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i(HXHearingResultsActivity.TAG + "paused")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i(HXHearingResultsActivity.TAG + "error")
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                        showToast("验配失败")
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i(HXHearingResultsActivity.TAG + "warn")
                }
            }).start()
    }
    /**
     * Writes the DAN001 fitting from cacheBean with a fixed delay between steps. If the connection
     * has failed, it offers to return home instead. Writes run in an IO coroutine, while a
     * 20-second main-thread timer closes the dialog and reloads, whether or not the writes have
     * finished.
     */
    private fun hxfitting() {
        if (YxDeviceCache.isConnectFail()) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        MainActivity.start(mContext)
                        // 通知切换到首页
                        EventBus.getDefault().post(GoHomeEvent())
                        recordActivity?.finish()
                    }
                }
            }
            return
        }
        Log.e("debug", "downloadLicense 2 ")
        showLoadingDialog(true)
        lifecycleScope.launch(Dispatchers.IO) {
            // Without a cached record, the coroutine stops; the 20-second timer below still fires.
            if (cacheBean == null) {
                Log.e("debug", "downloadLicense cacheBean==null")
                return@launch
            }
            // 左右耳结果
            var leftArray = IntArray(5)
            // Five thresholds per ear are read from the cached record's first five entries; a
            // non-empty list with fewer entries or null values throws.
            var rightArray = IntArray(5)
            Log.e("debug", "fitting leftArray=" + leftArray.toList())
            Log.e("debug", "fitting rightArray=" + rightArray.toList())
            Log.e("debug", "gains=" + leftGainCurve?.toList())
            val left = cacheBean!!.left

            if (left != null && left.isNotEmpty()) {
                for (i in 0..4) {
                    leftArray[i] = cacheBean!!.left!![i]!!.value!!.toInt()
                }
                leftGainCurve = getGainCurve(leftArray) ?: return@launch
                // Sixteen MPO writes, one per channel, each taking the rounded column 3 of that
                // channel's gain curve row, 300 ms apart.
                for (i in 0..15) {
                    HXManagement.setMPO(true, i, 0, leftGainCurve!![i][3].roundToInt())
                    delay(300)
                }
                // Then sixteen gain writes per channel, each converting the whole row with
                // getIntGains, again 300 ms apart.
                for (i in 0..15) {
                    HXManagement.setTKGains(true, i, 3, leftGainCurve!![i].getIntGains())
                    delay(300)
                }
                delay(300)
                // Left ear timing: 32 writes × 300 ms plus 300 ms = 9,900 ms before the status
                // write. The right ear takes 9,600 ms plus 400 ms = 10,000 ms. Both ears together
                // take 19,900 ms, just inside the 20,000 ms timer.
                HXManagement.setPSAPStatus(true, 1)
            }

            val right = cacheBean!!.right

            if (right != null && right.isNotEmpty()) {
                for (i in 0..4) {
                    rightArray[i] = cacheBean!!.right!![i]!!.value!!.toInt()
                }
                rightGainCurve = getGainCurve(rightArray) ?: return@launch
                for (i in 0..15) {
                    HXManagement.setMPO(false, i, 0, rightGainCurve!![i][3].roundToInt())
                    delay(300)
                }
                for (i in 0..15) {
                    HXManagement.setTKGains(false, i, 3, rightGainCurve!![i].getIntGains())
                    delay(300)
                }
                delay(400)
                HXManagement.setPSAPStatus(false, 1)
            }
        }
        // Runs after 20 seconds whatever happened to the writes, within lifecycleScope, so it is
        // cancelled with them when the fragment is destroyed; the toast reflects only whether the
        // device is connected at that moment.
        lifecycleScope.launch(Dispatchers.Main) {
            // 在20秒后执行
            delay(20000) // 毫秒
            hideLoadingDialog()
            if (YxDeviceCache.isConnectSuccess()) {
                showToast("已成功验配")
            } else {
                showToast("验配失败")
            }
            getHistoryData()
        }
    }
    /**
     * Builds a gain curve from five thresholds at 500, 1000, 2000, 4000 and 6000 Hz using
     * HearingAid with the downloaded license file. It runs two rounds of simulated adjustment
     * (button 2, return, adjust 2, copy the curve back, main gain 5). It returns the resulting
     * curve, or null when it is empty.
     */
    private fun  getGainCurve(frequencyChannelThresholdArray: IntArray): Array<FloatArray>? {
        Log.e("debug","gains = "+frequencyChannelThresholdArray.toList())

        val path= getPath()
        // A new HearingAid is created for each call, so the left and right curves are computed
        // independently.
        val mHearingAid = HearingAid(mContext, path)

        //频率通道 听力测试时输入的频率通道
        val frequencies = intArrayOf(500, 1000, 2000, 4000,6000)
        //听阈值 听力测试时输入的每个频率通道下的阈值
        val Thresholds = getFloatGains(frequencyChannelThresholdArray)

        // 每次验配前执行hearingAidDataOpen函数，创建新的每次的验配值
        val mHearingAidData = mHearingAid.hearingAidDataOpen(
            frequencies,
            Thresholds,
            intArrayOf(
                250,
                500,
                750,
                1000,
                1250,
                1500,
                1750,
                2000,
                2250,
                2500,
                3000,
                3500,
                4000,
                5000,
                6000,
                7000
            ),
            0,
            0,
            intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10),
            0
        )
        mHearingAid.selfFittingLingsOpen(mHearingAidData)
        //新建SelfFittingSpeech.class类
        val mHearingAidSpeech = mHearingAid.selfFittingSpeechOpen(mHearingAidData)
        // Loudness id 1 must be set before the first curve copy, because every adjustment round
        // starts from that curve.
        mHearingAidSpeech.setLoudnessID(1)

        //用mHearingAidData设置mHearingAidSpeech的GainCurve
        mHearingAidSpeech.setGainCurve(mHearingAidData)
        //模拟音量调节
        val mCount = 2
        // mCount sets how many adjustment rounds run; each round writes the adjusted curve back
        // into mHearingAidData, which is what gets returned.
        for (i in 0 until mCount) {
            mHearingAidData.respondButton(mHearingAidSpeech, 2)
            mHearingAidData.respondReturn(mHearingAidSpeech)
            mHearingAidSpeech.adjustGainCurve(2)
            mHearingAidData.setGainCurve(mHearingAidSpeech)
            mHearingAidData.setMainGain(mHearingAidSpeech, 5)
        }
        return if (mHearingAidData.gainCurve.isEmpty()) null else mHearingAidData.gainCurve
    }

    /**
     * Same conversion as getGains, used for the five HearingAid thresholds.
     */
    private fun getFloatGains(gains: IntArray): FloatArray {
        val floatArray = FloatArray(gains.size)
        for (i in gains.indices) {
            floatArray[i] = gains[i].toFloat()
        }
        return floatArray
    }

    /**
     * Rounds each float to the nearest Int, with ties going up; for example, 2.5 gives 3 and -2.5
     * gives -2.
     */
    private fun FloatArray.getIntGains(): IntArray {
        val intArray = IntArray(this.size)
        for (i in this.indices) {
            intArray[i] = this[i].roundToInt()
        }
        return intArray
    }
    /**
     * Direction of the fitting in progress, read by the status observer and the device callbacks
     * after setFitting has returned.
     */
    var isopenFitting=false
    /**
     * True only while the DAN001 device cancel started from cancelFittingCallback is running.
     */
    var iscancelFitting=false
    /**
     * Lets the model observer pick the device-matching filter only once.
     */
    var isfrist=true
    /**
     * Starts the numbered loading dialog with a timeout of 18 s by default, 32 s for DAN001 and 20
     * s for Cyralix. DAN001 is checked first, so a device matching both gets 32 s.
     */
    fun showLoadingDialog(isopen: Boolean) {
        val msg = if (isopen) getString(R.string.numberloadingtype1) else getString(R.string.numberloadingtype1_cancel)
        // 加载提示
        var second: Long = 18
        if (HXManagement.isDAN001()) {
            second = 32
        }else if(CyralixManagement.isCyralixDevice()){
            second = 20
        }
        recordActivity?.showNumberLoading(second, "操作失败", msg)
    }
    /**
     * Closes both the plain and the numbered loading dialogs, since different paths open different
     * ones.
     */
    fun hideLoadingDialog() {
        recordActivity?.hideLoadingDialog()
        recordActivity?.hideNumberDialog()
    }
    /**
     * Opens the results screen for the record's own model, not the connected device: Cyralix, then
     * DAN001-style HX or G010, then the general screen. The HX screens get five values per ear,
     * padded with 0 when fewer are stored. The general screen gets every value sorted by
     * frequency.
     */
    fun goto_(historyBean: HistoryBean) {
        Log.e("debug", "historyBean.model = " + historyBean.model.toString())
        Log.e("debug", "isCyralixDevice= " + CyralixManagement.isCyralixDevice(historyBean.model.toString()))
        Log.e("debug", "isHXDevice= " + HXManagement.isHXDevice(historyBean.model.toString()))
        Log.e("debug", "isG010= " + HXManagement.isG010(historyBean.model.toString()))
        // hasUse == 1 is passed to every results screen as a Boolean.
        val hasUse = historyBean.hasUse == 1
        if (CyralixManagement.isCyralixDevice(historyBean.model.toString())) {
            CyralixHearingResultsActivity.start(mContext,
                historyBean.id!!,  null, null, hasUse, historyBean.metryType, historyBean.metryName ?: "", historyBean
            )
        } else if (HXManagement.isHXDevice(historyBean.model.toString()) || HXManagement.isG010(historyBean.model.toString())) {
            val leftArray = IntArray(5)
            val rightArray = IntArray(5)
            val leftList = sort(historyBean.left!!)
            val rightList = sort(historyBean.right!!)

            for (i in 0..4) {
                if (leftList.size > i) {
                    leftArray[i] = leftList[i].value!!.toInt()
                }
            }
            for (i in 0..4) {
                if (rightList.size > i) {
                    rightArray[i] = rightList[i].value!!.toInt()
                }
            }
            HXHearingResultsActivity1.start(mContext, false,
                historyBean.model.toString(), leftArray, rightArray, historyBean.id!!,
                hasUse, historyBean.metryType, historyBean.metryName ?: "" , historyBean)
        } else {
            // Opening an unread record on the general path posts a notification event with false;
            // the other paths do not.
            if (historyBean.hasRead == 0) {
                EventBus.getDefault().post(NotificationEvent(false))
            }
            val leftValues = java.util.ArrayList<Int>()
            val rightValues = ArrayList<Int>()
            val leftList2=sort(historyBean!!.left!!)
            val rightList2=sort(historyBean!!.right!!)
            leftList2.forEach {
                leftValues.add(it.value!!.toInt())
            }
            rightList2.forEach {
                rightValues.add(it.value!!.toInt())
            }
            Log.e("debug","letf2 "+leftList2.toList())
            Log.e("debug","letf2 "+rightList2.toList())
            HearingResultsActivity1.start(mContext, false,
                historyBean.model.toString(), historyBean.id!!, leftValues.toIntArray(),
                rightValues.toIntArray(), hasUse, historyBean.metryType , null, historyBean)
        }
    }



    /**
     * Drops null entries and orders the rest by ascending frequency. sortBy is stable, so entries
     * with equal frequency keep their order, and lists of zero or one entry are returned as
     * copied.
     */
    fun sort(list: List<HistoryBean.FrequencyBean?>): MutableList<HistoryBean.FrequencyBean> {
        var list2 =  mutableListOf<HistoryBean.FrequencyBean>()
        list.forEach {
            if (it!=null){
                list2.add(it)
            }
        }
        if (list2.size > 1) {
            list2.sortBy { it.freqBand }
        }
        return   list2
    }
    /**
     * Opens the rename dialog with the current name. A name made only of spaces is rejected,
     * though other whitespace such as tabs is not removed by the check.
     */
    fun setedit(item: HistoryBean) {
        EditSpeechNamePopup.show(mContext, item.metryName.toString(), { isConfirm, content ->
            if (isConfirm) {
                if (content.replace(" ", "").isEmpty()) {
                    showToast("名称不可以是空的", false)
                    return@show
                }
                Log.e("debug","HistoryBean id = "+item?.id)
                var id = item.id
                mViewModel.changeAudiometry(id, content)
            }
        })
    }

    /**
     * Long-press menu for one record: "use" opens its results like a row click, and "delete" asks
     * for confirmation before removing it.
     */
    fun show(
        view: View,
        bean: HistoryBean
    ){
        mDeleteHistoryPopupView=XPopup.Builder(mContext)
            .hasShadowBg(false)//透明的一层底部阴影
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(DeleteHistoryPopup(mContext,view,true,bean
            ) {
            }.setUseAudiometry(object : DeleteHistoryPopup.UseAudiometry{
                override fun useAudiometry(bean: HistoryBean) {
                    Log.e("debug","UseAudiometry "+bean?.id)
                    cacheBean=bean
                    goto_(bean)
                }
            }).setDelectAudiometry(object : DeleteHistoryPopup.DelectAudiometry{
                override fun delectAudiometry(bean1: HistoryBean) {
                    Log.e("debug","delectAudiometry "+id)
                    DeleteHistoryBottomPopup.show(mContext) {
                        if (it){
                            // Deletion takes a list of ids, here just this record's. Cyralix
                            // devices send the combined left and right address; others send the
                            // device MAC address.
                            val list = arrayListOf<Int>()
                            list.add(bean1.id!!)
                            lifecycleScope.launch(Dispatchers.Main) {
                                ShowTencentLogoUtils.hide(binding!!.ivTencentLogo)
                            }
                            if (CyralixManagement.isCyralixDevice()) {
                                mViewModel.deleteHistory(YxDeviceCache.deviceLeftAndRightAddress, list)
                            } else {
                                mViewModel.deleteHistory(YxDeviceCache.deviceMacAddress, list)
                            }
                        }
                    }
                }
            })).show()
    }
    /**
     * Removes an Cyralix fitting; on device success it updates the server status, and on failure
     * it closes the dialog and reloads.
     */
    fun CyralixCancelFitting(){
        CyralixManagement.cancelFitting{
            if(!it){
                lifecycleScope.launch(Dispatchers.Main) {
                    recordActivity?.hideNumberDialog()
                    showToast("取消验配失败")
                    getHistoryData()
                }
            }else{
                if(cacheBean!=null) mViewModel.toggleaudiometryStatus(cacheBean!!.id, if (isopenFitting) {
                    1
                } else 0)
            }
        }
    }
    /**
     * Copies every threshold of the cached record, leaving null entries at 0, then fits the left
     * port and, after it reports done (true, as CyralixManagement calls back), the right port.
     * The server status is updated only after the last port succeeds. With an empty left list,
     * only the right port is fitted.
     */
    fun cyralixFitting(){
        Log.e("cyralixFitting","cyralixFitting")
        if(cacheBean!=null){
            // Arrays take the record's own list lengths, so the left and right sizes here can
            // differ and are not fixed at seven.
            mLeftResultArray= IntArray(cacheBean!!.left!!.size)
            mRightResultArray= IntArray(cacheBean!!.right!!.size)
            cacheBean!!.left?.forEachIndexed(fun(index: Int, item: HistoryBean.FrequencyBean?) {
                if(item!=null) mLeftResultArray[index]=item.value!!.toInt()
            })
            cacheBean!!.right?.forEachIndexed(fun(index: Int, item: HistoryBean.FrequencyBean?) {
                if(item!=null) mRightResultArray[index]=item.value!!.toInt()
            })
        }
        Log.e("cyralixFitting","mLeftResultArray="+mLeftResultArray?.toList())
        Log.e("cyralixFitting","mLeftResultArray="+mRightResultArray?.toList())
        if (mLeftResultArray.isNotEmpty()!!){
            CyralixManagement.bestFitting(
                EnumDevicePort.Left, mLeftResultArray
            ) { port, done ->
                Log.e("debug", " bestFitting " + port)
                if (!done) {
                    lifecycleScope. launch(Dispatchers.Main) {
                        recordActivity?.hideNumberDialog()
                        showToast("验配失败")
                        getHistoryData()
                    }
                } else {
                    if (mRightResultArray.isNotEmpty()!!) {
                        CyralixManagement.bestFitting(
                            EnumDevicePort.Right, mRightResultArray
                        ) { port, done ->
                            Log.e("debug", " bestFitting " + port)
                            if (!done) {
                                lifecycleScope. launch(Dispatchers.Main) {
                                    recordActivity?.hideNumberDialog()
                                    showToast("验配失败")
                                    getHistoryData()
                                }
                            } else {
                                if(cacheBean!=null) mViewModel.toggleaudiometryStatus(cacheBean!!.id, if (isopenFitting) 1 else 0)
                            }
                        }
                    }else{
                        if(cacheBean!=null) mViewModel.toggleaudiometryStatus(cacheBean!!.id, if (isopenFitting) 1 else 0)
                    }
                }
            }
        } else if (mRightResultArray.isNotEmpty()!!) {
            // Right-only path, used when the left list is empty; here a finished fitting updates the
            // server status.
            CyralixManagement.bestFitting(
                EnumDevicePort.Right, mRightResultArray
            ) { port, done ->
                Log.e("debug", " bestFitting " + port)
                if (!done) {
                    lifecycleScope. launch(Dispatchers.Main) {
                        recordActivity?.hideNumberDialog()
                        showToast("验配失败")
                        getHistoryData()
                    }
                } else {
                    if(cacheBean!=null) mViewModel.toggleaudiometryStatus(cacheBean!!.id, if (isopenFitting) 1 else 0)
                }
            }
        }
    }
}
