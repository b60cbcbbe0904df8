/*
 * Lists remote fitting records, lets the user filter them by device model and sort order, and
 * switches a record on or off on the connected device. Loading is a chain: onResume asks the view
 * model for the model list, the models observer then requests the records for the chosen model,
 * and the records observer fills the adapter. Toggling a record's switch first checks the
 * connection and the model, then branches by device family (Cyralix, DAN001, G010, or the
 * YxManagement path). Each branch writes gains or WDRC data to the device and tells the server
 * through RemoteFittingViewModel. Server replies come back through the observers in observe, which
 * finish the device-side work and close the host activity's loading dialogs.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.activity.CyralixWDRCRemoteFittingResultActivity
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.FragmentRemoteRecordingBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXWDRCRemoteFittingResultActivity
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingResultActivity
import com.tellerex.skyworthsound.ui.mine.activity.WDRCRemoteFittingResultActivity
import com.tellerex.skyworthsound.ui.mine.adapter.RemoteFittingRecordAdapter
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.EditSpeechNamePopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.quasaria.bigsoundplatform.widget.RemoteFittingResultPopup
import com.quasaria.bigsoundplatform.widget.SelectModeTypePopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * The host must be a RecordActivity, since onResume casts to it and the loading dialogs,
 * connection check and finish calls all go through that reference.
 */
class RemoteRecordingFragment : BaseLazyFragment<FragmentRemoteRecordingBinding>() {

    companion object {
        private const val TAG = "AudiometryFragment-----"
        fun newInstance() = RemoteRecordingFragment()
    }

    /**
     * Record last long-pressed in the list; it is set together with modeName when the result popup
     * opens.
     */
    var cacheBean: RemoteFittingOperateListBean.OperateBean? = null

    /**
     * WDRC data for the current device write; the Cyralix and HX apply and remove paths overwrite
     * it before each write and then hand this value to setWDRC.
     */
    var cachewdrcAdjustGain: WdrcAdjustGain? = null

    /**
     * Model used as the list filter; while null, the records request sends an empty model name. It
     * is first set to the model matching the connected device and later replaced by picks in the
     * filter popup.
     */
    var fittingModelsBean: FittingModelsBean? = null

    /**
     * Sort flag for the records request: false sends "desc" and true sends "asc"; init also picks
     * the sort icon from it.
     */
    var isasc: Boolean = false
    lateinit var mViewModel: RemoteFittingViewModel
    /**
     * Assigned once in initAdapter; every list update and every switch revert goes through it.
     */
    private lateinit var mAdapter: RemoteFittingRecordAdapter
    private val mHomeViewModel: HomeViewModel by lazy { getFragmentViewModel(HomeViewModel::class.java) }
    private var mBasePopupView: BasePopupView? = null
    /**
     * Serial of the record last switched on through the YxManagement path; it is passed as the
     * prior serial to changeCheckedByOperateSerial, and a model mismatch restores the switches
     * around it.
     */
    private var mUsedCode: String = ""
    /**
     * applyOrderId of the record last toggled; every server apply and remove call passes it first,
     * so the switch handler sets it before those calls. It stays 0 until a record is toggled.
     */
    var mId: Long = 0
    /**
     * Model name of the last long-pressed record; the result popup's link logs it.
     */
    var modeName = ""


    private val mLeftResultArray = IntArray(7)
    private val mRightResultArray = IntArray(7)

    private var levelFogsArray: IntArray? = null

    private var leftLevel = 0
    private var rightLevel = 0


    private var professionalLeftLevel = 0
    private var professionalRightLevel = 0
    /**
     * Seven frequencies in Hz, each double the one before.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)

    /**
     * Combined gain list built by sendCmd: entries 0 to 17 hold the left ear and 18 to 35 the
     * right. setGains reads it, so sendCmd must fill it first or the lateinit read throws.
     */
    private lateinit var professionalTotalGainsByteArray: IntArray

    private var totalGainsByteArray: ByteArray? = null

    var recordActivity: RecordActivity? = null

    // 机型筛选列表
    var mode_list: MutableList<com.tellerex.skyworthsound.http.bean.FittingModelsBean> = mutableListOf()
    var isfrist: Boolean = true;


    private var level1DAVG: Double = 0.0
    private var level2DAVG: Double = 0.0
    private var level3DAVG: Double = 0.0
    private var level4DAVG: Double = 0.0
    private var level5DAVG: Double = 0.0

    /**
     * Main-thread handler that holds the five second auto-close of the loading dialog.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Closes the dialogs if no result arrives in time; showLoadingDialog() and
     * showLoadingDialog(msg) re-arm it, and hideLoadingDialog cancels it.
     */
    var runnable = Runnable {
        hideLoadingDialog()
    }

    /**
     * Runs init only the first time the page becomes visible, so the adapter and click listeners
     * are set up once.
     */
    override fun onFirstUserVisible() {
        init()
    }

    fun init() {
        binding.vRvBg.visibility = View.GONE
        initAdapter()
        if (isasc) {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
        } else {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
        }
        // Sorting shows the loading dialog, and the reload itself runs in toggleAscending on the
        // main thread.
        binding.ivAsc.clickNoRepeat {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                toggleAscending()
            }
        }


        // Opens the model filter popup anchored at the vmode view.
        binding.rlMode.clickNoRepeat {
            show(binding.vmode)
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }


    /**
     * Builds the list adapter and wires its click, edit, switch and long-press callbacks.
     */
    private fun initAdapter() {
        binding.rvRemoteFittingRecord.layoutManager = LinearLayoutManager(mContext)
        val adapter = RemoteFittingRecordAdapter()
        // A tap opens a result screen: the HX screen when the record's model is an HX model, the EQ
        // screen when the record has eqAdjustGain, and the WDRC screen otherwise. Whatever the screen
        // returns is passed with mUsedCode to changeCheckedByOperateSerial to update the switches.
        adapter.clickCallback = { it ->
            Log.e("debug", "data " + it.operateId + " " + HXManagement.isHXDevice(it.modelName.toString()))
            if (HXManagement.isHXDevice(it.modelName.toString())) {
                HXWDRCRemoteFittingResultActivity.start(
                    adapter.context, it
                ) {
                    mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                }
            } else if (it.eqAdjustGain != null) {
                RemoteFittingResultActivity.start(adapter.context,
                    it
                ) {
                    mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                }
            } else {
                WDRCRemoteFittingResultActivity.start(adapter.context,
                    it
                ) {
                    mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                }
            }
        }
        // Rename dialog; a name made only of spaces is rejected with a toast, for example "  "
        // becomes empty once spaces are removed. Only the space character is removed, so tabs
        // still count as content.
        adapter.editCallback = { it ->
            EditSpeechNamePopup.show(mContext, it.operateName.toString()) { z, name ->
                if (z) {
                    if (name.replace(" ", "").length == 0) {
                        showToast("名称不可以是空的！")
                        return@show
                    }
                    Log.e("debug", "HistoryBean id = " + it.operateSerial)
                }
            }
        }
        mAdapter = adapter
        binding.rvRemoteFittingRecord.adapter = mAdapter
        mAdapter.setSwitchCallback(object : RemoteFittingRecordAdapter.SwitchCallback {
            // Switch handler. The order is a connection check, then a model check, then one device
            // family branch; each family branch returns, so later branches never run for it.
            override fun open(operateSerial: String, d: RemoteFittingOperateListBean.OperateBean, isChecked: Boolean) {
                // A null recordActivity counts as connected; only an explicit false from isConnect
                // stops the toggle.
                if (!(recordActivity?.isConnect() ?: true)) {
                    return
                }

                // The record must be for the connected device type. On a match the list is
                // rewritten so that at most the tapped record shows as in use: turning B on in [A
                // in use, B] gives A=0 and B=1, and turning it off sets every item to 0.
                if (d!!.modelName == YxDeviceCache.getDeviceType()) {
                    for (item in mAdapter.data) {
                        if (item == d) {
                            if (isChecked) {
                                item!!.hasUsing = 1
                            } else {
                                item!!.hasUsing = 0
                            }
                        } else {
                            item!!.hasUsing = 0
                        }
                    }
                    // Stored before any apply or remove below, because those server calls send
                    // mId.
                    mId = d!!.applyOrderId
                    mAdapter.notifyDataSetChanged()
                } else {
                    // On a model mismatch the switches are restored around mUsedCode and the
                    // records are fetched again, so nothing is written to the device.
                    lifecycleScope.launch(Dispatchers.Main) {
                        mAdapter.changeCheckedByOperateSerial(mUsedCode, mUsedCode)
                    }
                    getHistoryData()
                    return
                }

                // Cyralix branch. isCanFitting decides whether the record can be used; if not, the
                // disconnection popup offers to go home (posting GoHomeEvent and closing the
                // activity) and the list is reloaded.
                if (CyralixManagement.isCyralixDevice()) {
                    if (isChecked) {

                        if (CyralixManagement.isCanFitting(d)) {
                            applyCyralixRemoteFitting(d.operateId, d)
                        } else {
                            DisconnectionPopup.show(mContext) {
                                if (it) {
                                    EventBus.getDefault().post(GoHomeEvent())
                                    recordActivity?.finish()
                                }
                            }
                            getHistoryData()
                        }
                    } else {
                        if (CyralixManagement.isCanFitting(d)) {
                            removeCyralixRemoteFitting(d.operateId, d.wdrcRes)
                        } else {
                            DisconnectionPopup.show(mContext) {
                                if (it) {
                                    EventBus.getDefault().post(GoHomeEvent())
                                    recordActivity?.finish()
                                }
                            }
                            getHistoryData()
                        }
                    }
                    return
                }


                // DAN001 branch, shaped like the Cyralix one plus the isHXWDRC check; when that
                // check fails, a toast is shown and the operate list for mId is fetched as page 1
                // with size 100.
                if (HXManagement.isDAN001()) {
                    if (isChecked) {

                        if (HXManagement.isCanFitting(d)) {
                            if (isHXWDRC()) {
                                applyHXRemoteFitting(d.operateId, d)
                            } else {
                                showToast("这个验配记录不是这类助听器的，无法使用这个验配记录")
                                mViewModel.getRemoteFittingOperateList(mId, 1, 100)
                            }
                        } else {
                            DisconnectionPopup.show(mContext) {
                                if (it) {
                                    EventBus.getDefault().post(GoHomeEvent())
                                    recordActivity?.finish()
                                }
                            }
                            getHistoryData()
                        }
                    } else {

                        if (HXManagement.isCanFitting(d)) {
                            if (isHXWDRC()) {
                                removeHXRemoteFitting(d.operateId, d.wdrcRes)
                            } else {
                                showToast("这个验配记录不是这类助听器的，无法使用这个验配记录")
                                mViewModel.getRemoteFittingOperateList(mId, 1, 100)
                            }
                        } else {
                            DisconnectionPopup.show(mContext) {
                                if (it) {
                                    EventBus.getDefault().post(GoHomeEvent())
                                    recordActivity?.finish()
                                }
                            }
                            getHistoryData()
                        }
                    }
                    return
                }

                // G010 writes directly, with no isCanFitting check and no disconnection popup.
                if (HXManagement.isG010()) {
                    if (isChecked) {
                        applyHXRemoteFitting(d.operateId, d)
                    } else {
                        removeHXRemoteFitting(d.operateId, d.wdrcRes)
                    }
                } else {
                    // YxManagement path. Turning on records mUsedCode and shows the numbered
                    // loader, then applies the EQ gains if present, otherwise the record's WDRC;
                    // with neither, the loader closes and a format-error toast appears.
                    if (!isHXWDRC()) {
                        if (isChecked) {
                            mAdapter.changeCheckedByOperateSerial(mUsedCode, operateSerial)
                            mUsedCode = operateSerial
                            showLoadingDialog(true)
                            d.eqAdjustGain?.let {
                                applyRemoteFitting(d.operateId, it)
                            } ?: d.wdrcAdjustGain?.let {
                                applyRemoteFitting(d.operateId, it, true)
                            } ?: let {
                                hideLoadingDialog()
                                Toast.makeText(mContext, "验配数据格式出错！", Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            // Turning off: EQ records clear the device gains and tell the server.
                            // WDRC records write the device type's default WDRC, and when no
                            // default exists removeFittingLater takes over.
                            showLoadingDialog(false)
                            d.eqAdjustGain?.let {
                                removeRemoteFitting(d.operateId)
                            } ?: d.wdrcAdjustGain?.let {
                                DefaultWdrc.getDefaultWdrc(YxDeviceCache.getDeviceType()) {

                                }?.let {
                                    applyRemoteFitting(d.operateId, it, false)
                                } ?: run {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        removeFittingLater(d)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        })
        // A long press opens the result popup at the row and caches the record and its model name
        // for later taps.
        mAdapter.setOnItemLongClickListener { adapter, view, i ->
            show(view, adapter.data[i] as RemoteFittingOperateListBean.OperateBean)
            cacheBean = adapter.data[i] as RemoteFittingOperateListBean.OperateBean;
            modeName = cacheBean!!.modelName.toString()
            false
        }
    }

    /**
     * Cyralix apply: shows the numbered loader, writes the record's WDRC through CyralixManagement,
     * and hands the result to ApplyCyralixFittingAction on the main thread, which tells the
     * server only on success.
     */
    private fun applyCyralixRemoteFitting(operateId: Long, operateBean: RemoteFittingOperateListBean.OperateBean) {

        cachewdrcAdjustGain = operateBean.wdrcAdjustGain
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog(true)
            cachewdrcAdjustGain = operateBean.wdrcAdjustGain
            this@RemoteRecordingFragment.cachewdrcAdjustGain.let {
                CyralixManagement.setWDRC(it) { it ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        ApplyCyralixFittingAction(it, this@RemoteRecordingFragment, operateId)()
                    }

                }
            }


        }
    }

    /**
     * EQ apply for YxManagement devices. If the device type has a default WDRC, that is written
     * first and the rest continues in ApplyRemoteFittingResultAction. Only when there is no default
     * are the EQ gains sent and the server told directly, with the loader closed after 2 seconds.
     */
    private fun applyRemoteFitting(operateId: Long, eqAdjustGain: RemoteFittingOperateListBean.OperateBean.CurrentGain) {
        // The lambda refreshes the device list when DefaultWdrc reports true.
        DefaultWdrc.getDefaultWdrc(YxDeviceCache.getDeviceType()) {
            if (it) {
                mHomeViewModel.getDeviceList()
            }
        }?.let {
            YxManagement.getInstance().setWDRC(it, object : ComBaseCallBack<Boolean> {
                override fun onResult(result: Boolean) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ApplyRemoteFittingResultAction(result, this@RemoteRecordingFragment, eqAdjustGain, operateId)()
                    }
                }
            }, false)
            // Returning here skips sendCmd and the server call below;
            // ApplyRemoteFittingResultAction receives the gains and operateId so it can carry on.
            return
        }
        if (!sendCmd(eqAdjustGain)) {
            hideLoadingDialog()
            getHistoryData()
            return
        }
        mViewModel.applyRemoteFitting(mId, operateId)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            hideLoadingDialog()
        }


    }

    /**
     * HX apply: writes the record's WDRC to the device and tells the server only when the write
     * succeeds.
     */
    private fun applyHXRemoteFitting(operateId: Long, operateBean: RemoteFittingOperateListBean.OperateBean) {
        showLoadingDialog(true)
        cachewdrcAdjustGain = operateBean.wdrcAdjustGain
        // 写入硬件
        lifecycleScope.launch(Dispatchers.Main) {
            this@RemoteRecordingFragment.cachewdrcAdjustGain.let {
                HXManagement.setWDRC(it) {
                    Log.e("HXManagement", "setWDRC " + it)
                    // In this callback true signals failure, which brings a toast, a reload and a
                    // closed loader. Any other value sends the apply to the server, whose reply
                    // arrives in applyRemoteFittingCallback.
                    if (it == true) {
                        showToast("使用验配方案失败")
                        getHistoryData()
                        hideLoadingDialog()
                    } else {
                        mViewModel.applyRemoteFitting(mId, operateId)
                    }
                }
            }

        }
    }

    /**
     * WDRC apply or restore; isapply is passed through to ApplyWdrcAction, which does the work on
     * the main thread.
     */
    private fun applyRemoteFitting(operateId: Long, wdrcAdjustGain: WdrcAdjustGain, isapply: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApplyWdrcAction(wdrcAdjustGain, isapply, this@RemoteRecordingFragment, operateId)()
        }
    }


    /**
     * EQ removal: zero gains are written to the device first when it is connected, and the server
     * removal is then sent in either case.
     */
    private fun removeRemoteFitting(operateId: Long) {
        backSendCmd()
        mViewModel.removeRemoteFitting(mId, operateId)
    }

    /**
     * HX removal. A record with its own wdrcRes writes that value to the device. One without it
     * falls back to the device type's default WDRC; with no default, G010 uses
     * cancelSan003maxFitting and other models use cancelFitting. Each device result goes to its
     * own helper along with operateId.
     */
    private fun removeHXRemoteFitting(operateId: Long, wdrcAdjustGain: WdrcAdjustGain?) {
        showLoadingDialog(false)
        cachewdrcAdjustGain = wdrcAdjustGain
        // 写入硬件
        if (wdrcAdjustGain == null) {
            cachewdrcAdjustGain = DefaultWdrc.getDefaultWdrc(YxDeviceCache.getDeviceType()) {

            }
            if (cachewdrcAdjustGain == null) {
                // G010 has its own cancel call and returns before the generic cancelFitting.
                if (HXManagement.isG010() == true) {
                    lifecycleScope.launch {
                        val gain = IntArray(24)
                        for (i in gain.indices) {
                            gain[i] = 10
                        }

                        HXManagement.cancelSan003maxFitting() {
                            lifecycleScope.launch(Dispatchers.Main) {
                                removeFittingAfterDelay(operateId)
                            }
                        }
                    }
                    return
                }
                HXManagement.cancelFitting() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        handleRemoveFittingResult(it, operateId)
                    }
                }
                return
            }
            HXManagement.setWDRC(cachewdrcAdjustGain) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRemoveFittingNotSucceeded(it, operateId)
                }
            }

        } else {
            HXManagement.setWDRC(cachewdrcAdjustGain) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRemoveFittingNotSucceededAlt(it, operateId)
                }
            }
        }
    }

    /**
     * Cyralix removal only tells the server; the device is cleared in removeRemoteFittingCallback
     * after the server succeeds, so a failed server call leaves the device unchanged.
     */
    private fun removeCyralixRemoteFitting(operateId: Long, wdrcAdjustGain: WdrcAdjustGain?) {
        showLoadingDialog(false)
        cachewdrcAdjustGain = wdrcAdjustGain
        // 不需要写入硬件
        mViewModel.removeRemoteFitting(mId, operateId)
    }


    /**
     * Uses the activity-scoped view model, so its callbacks are shared with the host activity.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    /**
     * Every resume rebinds recordActivity and reloads, so returning from a result screen refreshes
     * the list.
     */
    override fun onResume() {
        super.onResume()
        recordActivity = activity as RecordActivity
        showLoadingDialog()
        getHistoryData()
    }

    /**
     * Starts the load chain with the model list; the records themselves are requested from that
     * list's observer.
     */
    fun getHistoryData() {
        mViewModel.getRemoteFittingModels()
    }

    /**
     * Closes whichever popup is open, since both show methods store their popup in mBasePopupView.
     */
    override fun onStop() {
        Log.e("debug", "onStop")
        super.onStop()
        if (mBasePopupView != null && mBasePopupView!!.isShow) {
            mBasePopupView!!.dismiss()
        }
    }

    override fun observe() {
        super.observe()

        // Rebuilds the filter list with a leading entry whose three fields hold the same label.
        // The first time a model matches the connected device type, ignoring case, it becomes the
        // filter and showModelName runs. isfrist keeps this from repeating on later loads, so a
        // later pick by the user is kept.
        mViewModel.getRemoteFittingModelsCallback.observe(this) {
            mode_list.clear()
            mode_list.add(com.tellerex.skyworthsound.http.bean.FittingModelsBean("全部", "全部", "全部"))
            for (bean in it) {
                if (bean != null) {
                    mode_list.add(bean)
                    if (bean.modelName.equals(YxDeviceCache.getDeviceType(), ignoreCase = true) && isfrist) {
                        fittingModelsBean = bean
                        isfrist = false
                        lifecycleScope.launch {
                            showModelName(bean)
                        }
                    }
                }
            }
            var asc: String = if (isasc == false) {
                "desc"
            } else {
                "asc"
            }
            // Requests page 1 with up to 200 records; an empty model name is sent when no filter
            // is chosen.
            if (fittingModelsBean == null) {
                mViewModel.getAllFittingOperate("", asc, 1, 200)
            } else {
                mViewModel.getAllFittingOperate(fittingModelsBean!!.modelName.toString(), asc, 1, 200)
            }
        }
        // On a model list failure, closes the loader, logs the error code and message, and shows a
        // retry toast.
        mViewModel.getRemoteFittingModelsErrorCallback.observe(this) {
            hideLoadingDialog()
            Logger.e("getRemoteFittingModelsErrorCallback")
            Logger.e("getRemoteFittingModelsErrorCallback " + it?.errorCode.toString())
            Logger.e("getRemoteFittingModelsErrorCallback " + it?.errorMessage)
            showToast("操作失败，请稍后重试")
        }
        // Non-empty results replace the adapter data, and null or empty results go to
        // showNoDataOnEmpty. hideLoading runs in both cases.
        mViewModel.getAllFittingOperateCallback.observe(this) {
            if (it != null && it.items != null && it.items!!.size > 0) {
                for (item in it.items!!) {
                    Log.e("AllFitting", "modelName = " + item.modelName + "  mac=" + item.mac + " hasUsing=" + item.hasUsing)
                }
                mAdapter.setNewInstance(it.items as MutableList<RemoteFittingOperateListBean.OperateBean>)
                lifecycleScope.launch(Dispatchers.Main) {
                    hideNoData()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    showNoDataOnEmpty()
                }
            }
            Log.e("获取数据", "获取数据")
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
            }
        }
        // On a records request failure, shows a toast, closes the loader and lets
        // showNoData update the page.
        mViewModel.getAllFittingOperateErrorCallback.observe(this) {
            Logger.e("getAllFittingOperateErrorCallback")
            showToast("网络不稳定，请稍后重试")
            Logger.e("" + it?.errorMessage + " " + it?.errorCode.toString())
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                showNoData()
            }
        }
        // Server reply to an apply call; applyResultToast handles it on the main
        // thread.
        mViewModel.applyRemoteFittingCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                applyResultToast(it)
            }
        }
        mViewModel.applyRemoteFittingErrorCallback.observe(this) {
            showToast("操作失败，请稍后重试")
            hideLoadingDialog()
        }
        // The device side is cleared only after the server confirms removal. Cyralix devices run
        // cancelFitting, where true means failure; DAN001 and other devices go to their helpers.
        mViewModel.removeRemoteFittingCallback.observe(this) {
            if (it.isSuccess()) {

                if (CyralixManagement.isCyralixDevice()) {
                    CyralixManagement.cancelFitting() {
                        if (it) {
                            showToast("取消验配方案失败")
                        } else {
                            showToast("取消验配方案成功")
                        }
                        hideLoadingDialog()
                    }
                } else if (HXManagement.isDAN001()) {
                    // Dispatchers.Main posts the coroutine, so hideLoadingDialog just below runs
                    // before showCancelToast starts.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showCancelToast()
                    }
                    hideLoadingDialog()
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showCancelSuccessToast()
                    }
                    hideLoadingDialog()
                }
            } else {
                showToast("操作失败 " + it.code() + it.message())
                hideLoadingDialog()
            }
        }

        mViewModel.removeRemoteFittingErrorCallback.observe(this) {
            showToast("操作失败，请稍后重试")
            hideLoadingDialog()
        }
    }

    /**
     * Converts a record's EQ gains for the YxManagement device. Both ears must be present; the
     * first 18 values of each are packed left then right into professionalTotalGainsByteArray.
     * setGains then sends them, and the loader closes 100 ms later. Returns false when nothing is
     * sent.
     */
    fun sendCmd(data: RemoteFittingOperateListBean.OperateBean.CurrentGain): Boolean {
        // When the device is disconnected, the popup offers to go home and nothing is sent.
        if (!YxDeviceCache.isConnectSuccess()) {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                }
            }
            return false
        }
        if (data?.leftEar == null || data?.rightEar == null) {
            return false
        }
        // The levels are kept here for setLevel.
        professionalLeftLevel = data?.leftLevel!!
        professionalRightLevel = data?.rightLevel!!

        professionalTotalGainsByteArray = IntArray(18 * 2) { 0 }

        val leftGains = IntArray(18)
        val rightGains = IntArray(18)


        // An ear list shorter than 18 leaves all 18 gains for that ear at zero.
        if (data?.leftEar != null && (data?.leftEar!!.size >= 18)) {
            for (i in 0 until 18) leftGains[i] = data?.leftEar!![i]?.freqVal!!
        }
        if (data?.rightEar != null && (data?.rightEar!!.size >= 18)) {
            for (i in 0 until 18) rightGains[i] = data?.rightEar!![i]?.freqVal!!
        }

        // For example, left values L0 to L17 land at 0 to 17, and right value R5 lands at 23.
        for (i in 0 until 18 * 2) {
            if (i < 18) {
                professionalTotalGainsByteArray[i] = leftGains[i]
            } else {
                professionalTotalGainsByteArray[i] = rightGains[i - 18]
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            setGains()
            delay(100)
            hideLoadingDialog()
        }
        return true
    }

    /**
     * Sends the stored left and right levels. toByte keeps the low 8 bits, so values outside -128
     * to 127 wrap. Any result closes the loader.
     */
    private fun setLevel() {
        YxManagement.getInstance().setHALevel(professionalLeftLevel.toByte(), professionalRightLevel.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
                this@RemoteRecordingFragment.hideLoadingDialog()
            }
        })

    }


    /**
     * Builds the 36-byte user gain payload. Gains 1 and 3 of each ear are left out of the payload
     * and passed separately to GainSettingCallback; for the right ear these are entries 19 and 21 of the
     * combined array.
     */
    private fun setGains() {
        val buff = ByteArray(18 * 2)
        val lvchangdu = professionalTotalGainsByteArray[1]
        val lvwenduyingxiang = professionalTotalGainsByteArray[3]
        val rvchangdu = professionalTotalGainsByteArray[19]
        val rvwenduyingxiang = professionalTotalGainsByteArray[21]


        val eqTotal = professionalTotalGainsByteArray
        // Left gains are entries 0 to 17 and right gains are entries 18 to 35.
        val leftGain = eqTotal.copyOfRange(0, 18)
        val rightGain = eqTotal.copyOfRange(18, eqTotal.size)

        // 首尾两位为 0，跳过第 1、3 个频点
        val leftIndex = byteArrayOf(0, leftGain[0].toByte(), leftGain[2].toByte(), leftGain[4].toByte(), leftGain[5].toByte(), leftGain[6].toByte(), leftGain[7].toByte(), leftGain[8].toByte(), leftGain[9].toByte(), leftGain[10].toByte(), leftGain[11].toByte(), leftGain[12].toByte(), leftGain[13].toByte(), leftGain[14].toByte(), leftGain[15].toByte(), leftGain[16].toByte(), leftGain[17].toByte(), 0)

        // Same layout as the left: a 0, then right gains 0, 2 and 4 through 17, then a 0, giving
        // 18 bytes.
        val rightIndex = byteArrayOf(0, rightGain[0].toByte(), rightGain[2].toByte(), rightGain[4].toByte(), rightGain[5].toByte(), rightGain[6].toByte(), rightGain[7].toByte(), rightGain[8].toByte(), rightGain[9].toByte(), rightGain[10].toByte(), rightGain[11].toByte(), rightGain[12].toByte(), rightGain[13].toByte(), rightGain[14].toByte(), rightGain[15].toByte(), rightGain[16].toByte(), rightGain[17].toByte(), 0)
        // The left 18 bytes go to buff[0..17] and the right 18 bytes to buff[18..35].
        for (i in 0 until 18 * 2) {
            if (i < 18) {
                buff[i] = leftIndex[i]
            } else {
                buff[i] = rightIndex[i - 18]
            }
        }

        YxManagement.getInstance().setHAUserGain(buff, GainSettingCallback(lvchangdu, lvwenduyingxiang, rvchangdu, rvwenduyingxiang))
    }

    /**
     * Clears the device gains when connected, otherwise shows the disconnection popup. The success
     * toast appears as soon as the write is issued, before BackGainsCallback reports.
     */
    private fun backSendCmd() {
        if (!YxDeviceCache.isConnectSuccess()) {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                }
            }
            return
        }

        backGains()
        showToast("取消验配方案成功")

    }

    /**
     * Writes the fixed level 3 to both ears, with BackLevelCallback receiving the result.
     */
    private fun backLevel() {
        YxManagement.getInstance().setHALevel(3.toByte(), 3.toByte(), BackLevelCallback())
    }

    /**
     * Sends 36 zero bytes, clearing the user gains for both ears.
     */
    private fun backGains() {
        val buff = ByteArray(18 * 2)
        var i = 0
        while (i < 18 * 2) {
            buff[i] = 0.toByte()
            i++
        }
        YxManagement.getInstance().setHAUserGain(buff, BackGainsCallback())
    }

    fun getMBasePopupView(): BasePopupView? {
        return mBasePopupView
    }

    fun setMBasePopupView(mBasePopupView: BasePopupView?) {
        this.mBasePopupView = mBasePopupView
    }

    /**
     * Result popup for a long-pressed record. Its link opens a result screen chosen from the
     * record's own model name, in the order Cyralix, HX, G010, EQ, WDRC. The Cyralix screen's return
     * value is ignored; the others update the switches through mUsedCode.
     */
    fun show(view: View, bean: RemoteFittingOperateListBean.OperateBean) {
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(RemoteFittingResultPopup(mContext, view, false, bean) {

            }.setGotoRemoteFittingResult(object :
                RemoteFittingResultPopup.GotoRemoteFittingResult {
                override fun gotoRemoteFittingResult(bean: RemoteFittingOperateListBean.OperateBean) {
                    Log.e("debug", "bean " + bean.modelName)
                    Log.e("debug", "bean " + bean.model)
                    Log.e("debug", "modeName " + modeName)
                    if (CyralixManagement.isCyralixDevice(bean.modelName.toString())) {
                        CyralixWDRCRemoteFittingResultActivity.start(mContext, bean) {

                        }
                        return
                    }
                    if (
                        HXManagement.isHXDevice(bean.modelName.toString())
                    ) {
                        HXWDRCRemoteFittingResultActivity.start(mContext, bean) {
                            mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                        }
                        return
                    }
                    if (
                        HXManagement.isG010(bean.modelName.toString())
                    ) {
                        HXWDRCRemoteFittingResultActivity.start(mContext, bean) {
                            mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                        }
                        return
                    }
                    if (bean.eqAdjustGain != null) {
                        RemoteFittingResultActivity.start(mContext, bean) {
                            mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                        }
                    } else {
                        WDRCRemoteFittingResultActivity.start(
                            mContext, bean
                        ) {
                            mAdapter.changeCheckedByOperateSerial(mUsedCode, it)
                        }
                    }
                }
            }))
            .show()
    }

    /**
     * Model filter popup built from mode_list and the current filter. A pick sets
     * fittingModelsBean, shows the loader and restarts the load chain, so the records observer
     * uses the new model; showSelectedModel also runs.
     */
    fun show(view: View) {
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(true)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(
                SelectModeTypePopup(
                    mContext, mode_list, fittingModelsBean, view
                ) {

                }.setSelectModeType_2(object :
                    SelectModeTypePopup.SelectModeType {
                    override fun select(select: com.tellerex.skyworthsound.http.bean.FittingModelsBean) {
                        Log.e("debug", "" + select)
                        showLoadingDialog()
                        fittingModelsBean = select
                        getHistoryData()

                        lifecycleScope.launch {
                            showSelectedModel(select)
                        }
                    }
                })
            )
            .show()
    }

    /**
     * Waits 500 ms on the IO dispatcher, then calls doLoadingImageFromDUT with true, with
     * WdrcEntityCallback receiving the result.
     */
    fun getWRDC() {
        Log.e("debug", "getWRDC")
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            YxManagement.getInstance().doLoadingImageFromDUT(true, WdrcEntityCallback(this@RemoteRecordingFragment))
        }
    }

    fun testWDRC(d: com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean.OperateBean) {
    }


    /**
     * Returns true exactly when HXManagement.isDAN001() does, so the DAN001 branch checks with the
     * same test that chose the branch.
     */
    fun isHXWDRC(): Boolean {
        return HXManagement.isDAN001()
    }

    /**
     * Shows the host's loading dialog and restarts the five second auto-close.
     */
    fun showLoadingDialog() {
        recordActivity?.showLoadingDialog()
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 5000)
    }

    fun showLoadingDialog(msg: String) {
        recordActivity?.showLoadingDialog(msg)
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 5000)
    }

    /**
     * Closes both the plain and the numbered loaders and cancels the auto-close.
     */
    fun hideLoadingDialog() {
        recordActivity?.hideLoadingDialog()
        recordActivity?.hideNumberDialog()
        handler.removeCallbacks(runnable)
    }

    var testNum = 0

    /**
     * Numbered loader for apply (isopen true) or cancel. The step count is 32 for DAN001, 20 for
     * Cyralix and 18 otherwise. Unlike the other variants, it does not arm the five second timer.
     */
    fun showLoadingDialog(isopen: Boolean) {
        var string = if (isopen) {
            getString(R.string.numberloadingtype3)
        } else {
            getString(R.string.numberloadingtype3_cancel)
        }
        var step = if (HXManagement.isDAN001()) {
            32
        } else if (CyralixManagement.isCyralixDevice()) {
            20
        } else {
            18
        }
        recordActivity?.showNumberLoading(step.toLong(), "操作失败", string)
    }

    var testMaxNum = 500
}
