/*
 * Shows the audiogram held in the application's audiogramEnter map, which is keyed by frequency
 * string. Each row can be edited, and when any bone value is present the bone entries are checked
 * before the audiogram is uploaded through AudiometryViewModel. One button only uploads and then
 * returns to the audiogram list. The other uploads and then fits the connected device through
 * setFitting, which takes one of three paths: Cyralix best fitting, HX gain curves built by
 * HearingAid once a license file has downloaded, or Yx level and gain values built by
 * EqUtilityWrapper and written over BLE. A posted manual fitting triggers a refetch of the fitting
 * list; the entry that matches the device type is kept and opened through goto and myfinish. The
 * callbacks share state through isSubmit, audiogramId, the per-ear threshold arrays and the two
 * port-keyed event tables.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.XPopup
import com.tencent.hearingaid.HearingAid
import com.tencent.hearingaid.HearingAidData
import com.tencent.hearingaid.SelfFittingSpeech
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.MPOEvent
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent
import com.tellerex.skyworthsound.databinding.ActivityAudiogramResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXWDRCManualFittingResultActivity
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.mine.activity.ManualFittingResultActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.audiogram.adapter.AudiogramResultAdapter
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import com.tellerex.skyworthsound.ui2.audiogram.widget.EditAudiogramPopup
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

/**
 * Registers itself on EventBus in init, so the gain and MPO subscribers below can receive device
 * reports while the screen exists.
 */
class AudiogramResultActivity : BaseActivity<ActivityAudiogramResultBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, AudiogramResultActivity::class.java))
        }

    }

    /**
     * Both view models are filled in initViewModel; every use goes through ?. so calls made before
     * then do nothing.
     */
    var mHomeViewModel: HomeViewModel? = null
    var cacheData: ManualFittingBean.Data? = null
    var myHearingAidApplication: HearingAidApplication? = null
    var mAdapter: AudiogramResultAdapter? = null
    var mAudiometryViewModel: AudiometryViewModel? = null
    /**
     * Sets the order of the displayed list, of the uploaded list and of the bone check; each value
     * is also the key into audiogramEnter.
     */
    var HZS = mutableListOf("250", "500", "750", "1000", "1500", "2000", "3000", "4000", "6000", "8000")
    var isMusts = mutableListOf("250", "500", "1000", "2000", "4000", "8000")
    /**
     * Server id returned by the audiogram upload and passed to every postManualFitting call; it
     * falls back to 0 when the response cannot be parsed.
     */
    var audiogramId = 0
    /**
     * Set by whichever submit button was pressed; observe and myfinish read it to choose between
     * only closing and continuing into fitting.
     */
    var isSubmit = true
    /**
     * EventBus is registered before anything else so that device events sent during fitting reach
     * onMemoryDataEvent and onMPOEvent.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        myHearingAidApplication = application as HearingAidApplication
        binding.rvResult.layoutManager = LinearLayoutManager(mContext)
        initList()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // checkData returns an empty string when the audiogram is acceptable and otherwise the
        // frequencies at fault, which are placed into the error text.
        binding.rlSubmit.clickNoRepeat {
            var hzs = checkData()
            Log.e("提交数据", "hzs=" + hzs)
            if ("" == hzs) {
                submit()
                // isSubmit can be set after submit() because submit only starts the upload, and
                // the LiveData callback that reads the flag runs on the main thread after this
                // click handler returns.
                isSubmit = true
            } else {
                MyToast.show(mContext, String.format(getString(R.string.audiogram_error), hzs), false)
            }
        }
        binding.rlSubmitFitting.visibility = View.VISIBLE
        binding.rlSubmitFitting.clickNoRepeat {
            // Fitting needs a Yx connection, and isConnect shows the disconnection popup when
            // there is none; the plain submit above has no such check.
            if (!isConnect()) return@clickNoRepeat
            var hzs = checkData()
            Log.e("提交数据", "hzs=" + hzs)
            if ("" == hzs) {
                // false routes the upload callback into setFitting instead of closing the screen.
                submit()
                isSubmit = false
            } else {
                MyToast.show(mContext, String.format(getString(R.string.audiogram_error), hzs), false)
            }
        }
        // The trailing lambda belongs to getDefaultWdrc, so the result compared with null is that
        // call's. Cyralix, DAN001 and G010 devices skip this block; for the others it runs only
        // when a default WDRC exists for the cached device type.
        if (!CyralixManagement.isCyralixDevice() && !HXManagement.isDAN001() && !HXManagement.isG010() && DefaultWdrc.getDefaultWdrc(YxDeviceCache.getDeviceType()) {
                mHomeViewModel?.getDeviceList()
            } != null
        ) {
            // Asks the device to load its image and holds a loading dialog for a fixed 2 seconds
            // rather than waiting for any reply.
            lifecycleScope.launch(Dispatchers.Main) {
                YxManagement.getInstance().doLoadingImageFromDUT()
                showLoadingDialog()
                delay(2000)
                hideLoadingDialog()
            }
        }
    }

    /**
     * Rebuilds the list from the map on every call while reusing one adapter, so edits show after
     * each popup closes. Frequencies with no entry are skipped: a map holding 8000, 500 and 1000
     * displays as 500, 1000, 8000.
     */
    fun initList() {
        if (mAdapter == null) {
            mAdapter = AudiogramResultAdapter()
        }
        binding.rvResult.adapter = mAdapter
        var list = ArrayList<AudiogramEnterBean>()
        HZS.forEach { hz ->

            myHearingAidApplication?.audiogramEnter?.let {
                if (it.containsKey(hz)) {
                    var ab = myHearingAidApplication?.audiogramEnter?.get(hz)
                    ab?.let {
                        // The list holds the same objects the map returns, so the row passed to
                        // the edit callback is the map's entry.
                        list.add(ab)
                    }
                }
            }
        }
        mAdapter?.setNewInstance(list)
        // The edit listener is installed again on every rebuild; a null row produces an error
        // toast instead of a popup.
        mAdapter?.setEditDataInterface(object : AudiogramResultAdapter.EditData {
            override fun edit(ab: AudiogramEnterBean) {
                ab?.apply {
                    editData(ab)
                } ?: run {
                    MyToast.show(mContext, "ERROR !", false)
                }
            }
        })
    }

    /**
     * Remembers the row being edited so the popup's callback can apply the result to it after the
     * popup closes.
     */
    var selectab: AudiogramEnterBean? = null
    fun editData(ab: AudiogramEnterBean) {
        selectab = ab
        XPopup.Builder(mContext).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(false)
            .isViewMode(true)
            .asCustom(EditAudiogramPopup(mContext, ab) { isCancel, cacheab ->
                if (!isCancel) {
                    // Only a confirmed popup changes the selected entry, using the popup's working
                    // copy through the entry's copy method; a cancelled popup leaves it as it was.
                    selectab?.apply {
                        this.copy(cacheab)
                    }

                }
                // The list is rebuilt whether the popup was confirmed or cancelled.
                lifecycleScope.launch(Dispatchers.Main) {
                    initList()
                }
            }).show()
    }

    /**
     * Returns the frequencies that fail the bone check, joined with a full-width comma, or an
     * empty string when nothing fails.
     */
    fun checkData(): String {
        var sb = StringBuffer()
        var hasBone = false
        var bones = myHearingAidApplication?.audiogramEnter?.values
        bones?.forEach {

            if (it.boneOpen) {
                hasBone = true
            }
        }
        // The check runs only when at least one entry has boneOpen; an audiogram with no bone
        // values, or an empty map, always passes.
        if (hasBone) {
            HZS.forEach { hz ->
                myHearingAidApplication?.audiogramEnter?.let {
                    if (it.containsKey(hz)) {
                        var ab = myHearingAidApplication?.audiogramEnter?.get(hz)
                        ab?.let {
                            // When bone testing is in use, every frequency present must have
                            // boneOpen and a type other than -1 on both ears. Example: 500 fully
                            // set, 1000 with boneOpen false, and 2000 with boneRightType -1 gives
                            // "1000，2000".
                            if (!it.boneOpen) {
                                if ("".equals(sb.toString())) {
                                    sb.append(ab.HZ)
                                } else {
                                    sb.append("，")
                                    sb.append(ab.HZ)
                                }
                            } else {
                                if (ab.boneRightType == -1 || ab.boneLeftType == -1) {
                                    if ("".equals(sb.toString())) {
                                        sb.append(ab.HZ)
                                    } else {
                                        sb.append("，")
                                        sb.append(ab.HZ)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return sb.toString()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The loading dialog shown here is hidden by the upload callbacks in observe, or by the
     * fitting flow that follows.
     */
    fun submit() {
        showLoadingDialog()
        myHearingAidApplication?.audiogramEnter?.let {
            var list = ArrayList<AudiogramEnterBean>()
            // The entries are sent in HZS order, and frequencies missing from the map are left
            // out.
            HZS.forEach { hz ->
                if (it.containsKey(hz)) {
                    var ab = myHearingAidApplication!!.audiogramEnter.get(hz)
                    ab?.let {
                        list.add(ab)
                    }
                }
            }
            mAudiometryViewModel?.postUserAudiogram(list)
        }
    }

    /**
     * Both view models are scoped to this activity, and this must run before observe attaches to
     * their LiveData.
     */
    override fun initViewModel() {
        super.initViewModel()
        mAudiometryViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * Gates the two EventBus subscribers. It is set true only by checkCyralixWDRC's polling loop
     * and cleared by the first subscriber that finds isFinish true, which also ends that loop.
     */
    @Volatile
    var ischeck = false
    override fun observe() {
        mAudiometryViewModel?.postUserAudiogramCallback?.observe(this) {
            Log.e("postUserAudiogram", "it=" + it.code() + " " + it.data() + " " + it.message())
            // Code 0 means the upload succeeded, 10500 is answered with a duplicate-data toast,
            // and any other code only hides the dialog and logs.
            when (it.code()) {
                0 -> {
                    it.data()?.let { data ->
                        try {
                            // The id is read by going through its text as a float, so a value such
                            // as 37.0 becomes "37.0", then 37f, then 37. Text that does not parse
                            // leaves the id at 0.
                            audiogramId = data.toString().toFloat().toInt()
                        } catch (e: Exception) {
                            Logger.e("postUserAudiogram Exception ")
                            Logger.e("postUserAudiogram", "it=" + it.code() + " " + it.data() + " " + it.message())
                            audiogramId = 0
                        }

                    }
                    Log.e("audiogramId", "audiogramId=" + audiogramId)
                    // A plain submit ends here by closing the flow; a submit with fitting keeps
                    // the loading dialog up and goes on to the device-specific fitting.
                    if (isSubmit) {
                        hideLoadingDialog()
                        showToast("已提交数据", true)
                        myfinish()
                    } else {
                        setFitting()
                    }

                }

                10500 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                        ToastUtils.showShort("检测到有重复数据，请删除后再提交哦～")
                    }
                    Logger.e(it.toString())
                }

                else -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                    }
                    Logger.e(it.toString())
                }
            }

        }
        // Raised when the request itself fails rather than returning a code; the dialog is hidden
        // and the user is asked to retry.
        mAudiometryViewModel?.postUserAudiogramErrorCallback?.observe(this) {
            hideLoadingDialog()
            Log.e("postUserAudiogram", "postUserAudiogramErrorCallback it=" + it)
            lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.showShort("上传数据失败，请重新进入小程序检测～")
            }
            Logger.e("postUserAudiogramErrorCallback " + it)
        }

        // A successful fitting post does not open anything by itself: it fetches the fitting list,
        // and the list callback picks the entry to open.
        mAudiometryViewModel?.postManualFittingCallback?.observe(this) {
            if (it.code() == 0) {

                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("已生成验配方案", true)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    mAudiometryViewModel?.getListManualFitting()
                }
            } else {
                hideLoadingDialog()
                showToast("生成验配方案失败", false)
                Logger.e("提交验配失败！ " + it.code() + "  " + it.message() + "  " + it.data())
            }

        }

        mAudiometryViewModel?.postManualFittingErrorCallback?.observe(this) {
            hideLoadingDialog()
            Logger.e("提交验配失败！ postManualFittingErrorCallback ")

        }

        // Scans the returned items in order and keeps the first whose modelName equals the
        // connected Yx device type, ignoring case, then hands it to goto. If no item matches,
        // nothing more happens.
        mAudiometryViewModel?.getListManualFittingCallback?.observe(this) {
            if (it != null) {
                if (it?.items != null) {
                    var size = it.items?.size
                    size?.let { it2 ->
                        for (i in 0..it2 - 1) {
                            Logger.e(
                                "getListManualFittingCallback",
                                "it=" + it.items?.get(i)?.createdAt + " " + it.items?.get(i)?.operateSerial + " " + it.items?.get(i)?.operateName + " " + it.items?.get(
                                    i
                                )?.modelName + " " + it.items?.get(i)?.hasUse
                            )
                            if (it.items?.get(i)?.modelName.equals(YxDeviceCache.getDeviceType(), true)) {
                                cacheData = it.items!![i]
                                goto()
                                break
                            }
                        }

                    }

                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }
        // If the list cannot be fetched, a toast is shown and the screen closes after one second.
        mAudiometryViewModel?.getListManualFittingErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.showShort("获取验配数据失败，请检测网络后重试～")
                delay(1000)
                finish()
            }
        }

    }

    /**
     * Closes every activity in audiogramActivitys, then chooses the next screen: the audiogram
     * list after a plain submit, or the fitting result when a fitting entry was found.
     */
    fun myfinish() {
        myHearingAidApplication?.audiogramActivitys?.values?.forEach {
            it?.finish()

        }
        lifecycleScope.launch(Dispatchers.Main) {

            // The map is cleared on the main thread after each entry has been closed, so a closed
            // activity is not closed again later.
            myHearingAidApplication?.audiogramActivitys?.clear()

            if (isSubmit) {
                delay(200)
            } else {
                // The result screen opens only for non-Cyralix devices: the HX screen for DAN001 or
                // G010, otherwise ManualFittingResultActivity. The early return skips opening the
                // audiogram list.
                if (cacheData != null) {
                    var cacheDat = cacheData!!
                    Logger.e(
                        "getListManualFittingCallback",
                        "it=" + cacheDat.createdAt + " " + cacheDat.operateSerial + " " + cacheDat.operateName + " " + cacheDat.modelName + " " + cacheDat.hasUse
                    )
                    if (CyralixManagement.isCyralixDevice().not()) {
                        if (HXManagement.isDAN001() || HXManagement.isG010()) {
                            HXWDRCManualFittingResultActivity.start(
                                mContext, cacheDat
                            ) {}
                        } else {
                            ManualFittingResultActivity.start(false, mContext, cacheDat) {

                            }
                        }
                    }
                    delay(1000)
                    finish()
                    return@launch
                } else {
                    delay(200)
                }
            }
            // Reached after a plain submit, or in the fitting flow when no matching fitting entry
            // exists; the one-second delay lets the new screen start before this one finishes.
            AudiogramListActivity.start(mContext)
            delay(1000)
            finish()

        }
    }

    /**
     * Yx hearing-aid level for each ear; fitting(left, right) sets it from the first value of the
     * EqUtilityWrapper output, and setLevel sends it to the device.
     */
    private var leftLevel = 0
    private var level1DAVG = 0.0
    private var level2DAVG = 0.0
    private var level3DAVG = 0.0
    private var level4DAVG = 0.0
    private var level5DAVG = 0.0
    /**
     * Device-type table passed to EqUtilityWrapper; fitting(left, right) loads it and requires it
     * to be non-null.
     */
    private var levelFogsArray: IntArray? = null
    private var rightLevel = 0
    /**
     * One row per HearingAid channel (16 rows for the 16 channel frequencies). Columns 0 to 2 are
     * gains that getWdrcAdjustGain tags 45, 65 and 85, and column 3 is used as the MPO value.
     */
    private var leftGainCurve: Array<FloatArray>? = null
    private var rightGainCurve: Array<FloatArray>? = null
    /**
     * 36 bytes, with 18 left-ear gain slots followed by 18 right-ear slots; fitting(left, right)
     * fills it and setYXGains writes it to the device.
     */
    private var totalGainsByteArray: ByteArray? = null
    /**
     * Called only after the license download completes, because getGainCurve opens HearingAid with
     * that file. It stops with the disconnection popup when the Yx link has failed; confirming the
     * popup closes the flow and posts GoHomeEvent.
     */
    private fun fitting() {
        //拿到左右的甲厚以后计算增益
        if (YxDeviceCache.isConnectFail()) {
            runOnUiThread {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) { boolean ->
                    if (boolean) {
                        myfinish()
                        EventBus.getDefault().post(GoHomeEvent())
                    }

                }
            }
            return
        }
        // The gain curves are computed and the device writes are made on the IO dispatcher, so the
        // fixed delays between BLE commands do not block the UI.
        lifecycleScope.launch(Dispatchers.IO) {
            leftGainCurve = getGainCurve(mLeftResultArray)
            rightGainCurve = getGainCurve(mRightResultArray)
            if (leftGainCurve == null || rightGainCurve == null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
                return@launch
            }
            Log.e("debug", "fitting mLeftResultArray=" + mLeftResultArray.toList())
            Log.e("debug", "fitting mRightResultArray=" + mRightResultArray.toList())
            // Picks 8 of the 16 channel rows for G010's 8-band layout; with getGainCurve's channel
            // list these are the 250, 500, 750, 1000, 1500, 2500, 3500 and 5000 Hz rows.
            var indexs = mutableListOf(0, 1, 2, 3, 5, 9, 11, 13)
            if (HXManagement.isG010()) {
                var MPO_L = ByteArray(16)
                for (i in 0..15) {
                    MPO_L[i] = rightGainCurve!![i][3].roundToInt().toByte()
                }
                // Each 24-value array holds column 0 in slots 0 to 7, column 1 in slots 8 to 15
                // and column 2 in slots 16 to 23, one slot per chosen band.
                var lefts = IntArray(24)
                var rights = IntArray(24)
                for (i in 0..7) {
                    var index = indexs[i]
                    lefts[i] = rightGainCurve!![index][0].roundToInt()
                    lefts[i + 8] = rightGainCurve!![index][1].roundToInt()
                    lefts[i + 16] = rightGainCurve!![index][2].roundToInt()

                    rights[i] = leftGainCurve!![index][0].roundToInt()
                    rights[i + 8] = leftGainCurve!![index][1].roundToInt()
                    rights[i + 16] = leftGainCurve!![index][2].roundToInt()
                }


                // The MPO write and the two WDRC writes are spaced one second apart.
                HXManagement.setMPO(MPO_L)
                delay(1000)
                HXManagement.setWDRC(false, lefts)
                delay(1000)
                HXManagement.setWDRC(true, rights)
                delay(1000)
            } else {
                // DAN001 takes one command per channel: 16 MPO writes and then 16 gain writes for
                // each ear, 300 ms apart, which is 64 writes and about 19 seconds.
                for (index in 0..15) {
                    HXManagement.setMPO(true, index, 0, leftGainCurve!![index][3].roundToInt())
                    delay(300)
                }

                for (index in 0..15) {
                    HXManagement.setTKGains(true, index, 3, getIntGains(leftGainCurve!![index]))
                    Log.e(
                        "debug",
                        "setTKGains " + index + " " + getIntGains(leftGainCurve!![index]).toList()
                    )
                    delay(300)
                }
                for (index in 0..15) {
                    HXManagement.setMPO(false, index, 0, rightGainCurve!![index][3].roundToInt())
                    delay(300)
                }

                for (index in 0..15) {
                    HXManagement.setTKGains(false, index, 3, getIntGains(rightGainCurve!![index]))
                    delay(300)
                }
            }

            for (index in 0..3) {
                var mLeft = mLeftResultArray[index]
                var mRight = mRightResultArray[index]

            }
            // The connection is checked again after the writes; if it was lost, the popup is shown
            // and no fitting is posted.
            if (!HXManagement.isConnect()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    DisconnectionPopup.show(mContext) { boolean -> }
                }
                return@launch
            }
            //生成验配参数
            var wdrcAdjustGain = getWdrcAdjustGain(leftGainCurve, rightGainCurve)

            // The HX path posts with 1 and a WdrcAdjustGain, while the Yx path posts with 0 and a
            // CurrentGain.
            mAudiometryViewModel?.postManualFitting(audiogramId, 1, null, wdrcAdjustGain)
        }

    }


    /**
     * Divides a four-value total by 4 with integer division and places the result in 15 dB bands
     * starting at 20. Examples: 160 gives 40, which is 2; 79 gives 19, which is 0; 400 gives 100,
     * which is 6.
     */
    fun averageValue(leftTotalDB: Int): Int {
        var low = leftTotalDB / 4
        if (low < 20) {
            return 0;
        } else if (low in 20..34) {
            return 1;
        } else if (low in 35..49) {
            return 2;
        } else if (low in 50..64) {
            return 3;
        } else if (low in 65..79) {
            return 4;
        } else if (low in 80..94) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * Location of the license file, written by downloadLicense and read by getGainCurve through
     * the HearingAid constructor.
     */
    private fun getPath(): String {
        return FileTools.getAppCacheCommPath("license") + "/license.txt"
    }


    private fun downloadLicense() {
        // Any earlier file is removed first so the downloader writes a fresh copy to the same
        // path.
        if (FileUtils.isFileExists(getPath())) {
            FileUtils.delete(getPath())
        }
        var downloadUrl = "https://download.example/app/key/license.txt"
        FileDownloader.getImpl().create(downloadUrl).setPath(getPath()).setListener(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Logger.i(TAG + "pending")
            }

            override fun connected(task: BaseDownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                Logger.i(TAG + "connected")
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Logger.i(TAG + "progress" + "--->" + soFarBytes)
            }

            override fun blockComplete(task: BaseDownloadTask) {
                Logger.i(TAG + "blockComplete")
            }

            override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                Logger.i(TAG + "retry")
            }

            // Only completion continues into fitting; an error hides the loading dialog and every
            // other listener callback just logs, so fitting does not start without a finished
            // download.
            override fun completed(task: BaseDownloadTask) {
                Logger.i(TAG + "completed")
                fitting()
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Logger.i(TAG + "paused")
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                Logger.i(TAG + "error")
                runOnUiThread {
                    hideLoadingDialog()
                }
            }

            override fun warn(task: BaseDownloadTask) {
                Logger.i(TAG + "warn")
            }
        }).start()
    }

    /**
     * Per-ear air thresholds: getEnters sets five values in dwrcHZS order for HX devices, and
     * getYXEnters sets seven values for Yx devices. Slots with no entry stay 0.
     */
    private var mLeftResultArray = intArrayOf(0, 0, 0, 0, 0)
    private var mRightResultArray = intArrayOf(0, 0, 0, 0, 0)
    var dwrcHZS = mutableListOf("500", "1000", "2000", "4000", "6000")

    /**
     * Fills five thresholds at 500, 1000, 2000, 4000 and 6000 Hz and then starts the license
     * download, which leads to fitting().
     */
    fun getEnters() { //5个

        mLeftResultArray = intArrayOf(0, 0, 0, 0, 0)
        mRightResultArray = intArrayOf(0, 0, 0, 0, 0)
        dwrcHZS.forEachIndexed { index, s ->
            myHearingAidApplication?.let {
                if (it.audiogramEnter != null && it.audiogramEnter.containsKey(s)) {
                    var entity = it.audiogramEnter.get(s)
                    entity?.let {
                        mLeftResultArray[index] = entity.airLeftValue
                        mRightResultArray[index] = entity.airRightValue
                    }


                }

            }

        }
        // When 6000 Hz was not entered, slot 4 takes the 8000 Hz values instead. Example: no 6000
        // entry and an 8000 entry of 60 left and 55 right put 60 and 55 in slot 4.
        myHearingAidApplication?.let {
            if (it.audiogramEnter != null && it.audiogramEnter.containsKey("6000")) {
                //说明有6K的阈值
            } else {
                if (it.audiogramEnter != null && it.audiogramEnter.containsKey("8000")) {
                    var entity = it.audiogramEnter.get("8000")
                    entity?.let {
                        mLeftResultArray[4] = entity.airLeftValue
                        mRightResultArray[4] = entity.airRightValue
                    }
                }
            }
        }


        // 下载license文件，完成后开始验配
        downloadLicense()
    }

    /**
     * Six source frequencies for slots 1 to 6; slot 0 is filled separately for the 125 Hz position
     * of frequencyArray.
     */
    var yxHZS = mutableListOf("250", "500", "1000", "2000", "4000", "8000")
    /**
     * Slot 0 repeats the 250 Hz values, so 250 Hz thresholds of 30 and 40 appear at both 125 and
     * 250 Hz. The computed values are then written asynchronously while the fitting is posted at
     * once with the CurrentGain built from them.
     */
    fun getYXEnters() {
        mLeftResultArray = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        mRightResultArray = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        var entity250 = myHearingAidApplication?.audiogramEnter?.get("250")
        entity250?.let {
            mLeftResultArray[0] = entity250.airLeftValue
            mRightResultArray[0] = entity250.airRightValue
        }
        yxHZS.forEachIndexed { index, s ->
            myHearingAidApplication?.let {
                if (it.audiogramEnter != null && it.audiogramEnter.containsKey(s)) {
                    var entity = it.audiogramEnter.get(s)
                    entity?.let {
                        mLeftResultArray[index + 1] = entity.airLeftValue
                        mRightResultArray[index + 1] = entity.airRightValue
                    }
                }

            }

        }
        var currentGain = fitting(mLeftResultArray, mRightResultArray)
        Log.e("debug", "setLevel leftLevel= " + leftLevel + " rightLevel= " + rightLevel)
        setYXGains()
        mAudiometryViewModel?.postManualFitting(audiogramId, 0, currentGain, null)
    }

    /**
     * Does nothing until fitting(left, right) has built totalGainsByteArray; the level is sent 100
     * ms after the gains.
     */
    fun setYXGains() {
        lifecycleScope.launch {
            if (totalGainsByteArray != null) {
                setGains(totalGainsByteArray!!)
                delay(100)
                setLevel()
            }
        }
    }

    private fun setLevel() {
        Log.e("debug", "setLevel leftLevel= " + leftLevel + " rightLevel= " + rightLevel)
        // The callback is empty, so the outcome of the level write is not checked.
        YxManagement.getInstance().setHALevel(leftLevel.toByte(), rightLevel.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {}
        })
    }

    /**
     * Turns the 36-byte gain array into the device's 36-byte user-gain command, handling each
     * ear's 18 bytes separately.
     */
    private fun setGains(totalGainsByteArray: ByteArray) {
        Log.e("debug", "setGains " + totalGainsByteArray.toList())
        //前18byte左耳增益，后18byte右耳增益
        var setGainsByteArray = ByteArray(36)

        // These four bytes are only logged after a successful write.
        var s250 = totalGainsByteArray[1]
        var s500 = totalGainsByteArray[3]
        var s4000 = totalGainsByteArray[19]
        var s6000 = totalGainsByteArray[21]


        var leftGain = totalGainsByteArray.copyOfRange(0, 18);
        var rightGain = totalGainsByteArray.copyOfRange(18, 36);

        var leftValues = IntArray(18)
        var rightValues = IntArray(18)
        // Output slot 1 takes source byte 0, slot 2 takes byte 2 and slots 3 to 16 take bytes 4 to
        // 17. Source bytes 1 and 3 are not carried over, and output slots 0 and 17 stay 0.
        leftValues[1] = leftGain[0].toInt()
        leftValues[2] = leftGain[2].toInt()
        leftValues[3] = leftGain[4].toInt()
        leftValues[4] = leftGain[5].toInt()
        leftValues[5] = leftGain[6].toInt()
        leftValues[6] = leftGain[7].toInt()
        leftValues[7] = leftGain[8].toInt()
        leftValues[8] = leftGain[9].toInt()
        leftValues[9] = leftGain[10].toInt()
        leftValues[10] = leftGain[11].toInt()
        leftValues[11] = leftGain[12].toInt()
        leftValues[12] = leftGain[13].toInt()
        leftValues[13] = leftGain[14].toInt()
        leftValues[14] = leftGain[15].toInt()
        leftValues[15] = leftGain[16].toInt()
        leftValues[16] = leftGain[17].toInt()
        rightValues[1] = rightGain[0].toInt()
        rightValues[2] = rightGain[2].toInt()
        rightValues[3] = rightGain[4].toInt()
        rightValues[4] = rightGain[5].toInt()
        rightValues[5] = rightGain[6].toInt()
        rightValues[6] = rightGain[7].toInt()
        rightValues[7] = rightGain[8].toInt()
        rightValues[8] = rightGain[9].toInt()
        rightValues[9] = rightGain[10].toInt()
        rightValues[10] = rightGain[11].toInt()
        rightValues[11] = rightGain[12].toInt()
        rightValues[12] = rightGain[13].toInt()
        rightValues[13] = rightGain[14].toInt()
        rightValues[14] = rightGain[15].toInt()
        rightValues[15] = rightGain[16].toInt()
        rightValues[16] = rightGain[17].toInt()

        // Slots 10 to 17 are capped at 3 from above only: a 7 becomes 3, while -2 stays -2.
        for (i in 10..17) {
            if (leftValues[i] >= 3) {
                leftValues[i] = 3
            }
        }
        for (i in 10..17) {
            if (rightValues[i] >= 3) {
                rightValues[i] = 3
            }
        }

        for (i in 0..35) {
            if (i < 18) {
                setGainsByteArray[i] = leftValues[i].toByte()
            } else {
                setGainsByteArray[i] = rightValues[i - 18].toByte()
            }
        }
        YxManagement.getInstance().setHAUserGain(setGainsByteArray, object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) Logger.e("YxDeviceBaseControl", "setHAUserGain onSuccess " + s250 + " " + s500 + " " + s4000 + " " + s6000)
            }
        })
    }


    /**
     * Seven frequencies matching the seven threshold slots built by getYXEnters.
     */
    private val frequencyArray = intArrayOf(
        125, 250, 500, 1000, 2000, 4000, 8000
    )

    /**
     * Loads the device type's tables, asks EqUtilityWrapper for each ear's level and gains, then
     * fills the level fields and totalGainsByteArray and returns the same values as a CurrentGain
     * for the upload.
     */
    private fun fitting(
        left: IntArray,
        right: IntArray
    ): RemoteFittingOperateListBean.OperateBean.CurrentGain {
        //拿到左右的甲厚以后计算增益
        level1DAVG = YxDeviceType.getLevel1DAVG(YxDeviceCache.getDeviceType())
        level2DAVG = YxDeviceType.getLevel2DAVG(YxDeviceCache.getDeviceType())
        level3DAVG = YxDeviceType.getLevel3DAVG(YxDeviceCache.getDeviceType())
        level4DAVG = YxDeviceType.getLevel4DAVG(YxDeviceCache.getDeviceType())
        level5DAVG = YxDeviceType.getLevel5DAVG(YxDeviceCache.getDeviceType())
        levelFogsArray = YxDeviceType.getLevelFogsArray(YxDeviceCache.getDeviceType())
        val utility = EqUtilityWrapper()
        //用户放大曲线, 频率 = [125 250 500 1000 2000 4000 8000]，大小=7
        var LNCL_BtBTE = utility.equtils_awHaCalculateLevelAndUserGains(
            levelFogsArray!!, levelFogsArray!!.size, frequencyArray, frequencyArray.size,
            getGains(left), left.size
        )
        var LNCR_BtBTE = utility.equtils_awHaCalculateLevelAndUserGains(
            levelFogsArray!!, levelFogsArray!!.size, frequencyArray, frequencyArray.size,
            getGains(right), right.size
        )
        // The first value of each output is the level; the rest are gains.
        leftLevel = LNCL_BtBTE[0]
        rightLevel = LNCR_BtBTE[0]
        // 第一位是level，之后是增益
        var leftLevelGains = LNCL_BtBTE.copyOfRange(1, LNCL_BtBTE.size)
        var rightLevelGains = LNCR_BtBTE.copyOfRange(1, LNCR_BtBTE.size)

        //数组扩充
        var size = 18
        var leftBytes = ByteArray(size)
        var rightBytes = ByteArray(size)
        // The 18 slots are filled as follows: slots 0 and 1 both take the first gain, slots 2 to 4
        // take the next three, slots 5 to 16 take gains 4 to 15, and slot 17 stays 0. At least 16
        // gains are needed, or the copy goes out of range.
        leftBytes[0] = leftLevelGains[0].toByte()
        rightBytes[0] = rightLevelGains[0].toByte()
        leftBytes[1] = leftLevelGains[0].toByte()
        rightBytes[1] = rightLevelGains[0].toByte()
        leftBytes[2] = leftLevelGains[1].toByte()
        rightBytes[2] = rightLevelGains[1].toByte()
        leftBytes[3] = leftLevelGains[2].toByte()
        rightBytes[3] = rightLevelGains[2].toByte()
        leftBytes[4] = leftLevelGains[3].toByte()
        rightBytes[4] = rightLevelGains[3].toByte()

        //数组扩充
        for (i in 5..size - 1 - 1) {
            leftBytes[i] = leftLevelGains[i - 1].toByte()
            rightBytes[i] = rightLevelGains[i - 1].toByte()
        }

        //前18byte左耳增益，后18byte右耳增益
        totalGainsByteArray = ByteArray(36)
        for (i in 0..35) {
            if (i < 18) {
                totalGainsByteArray!![i] = leftBytes[i]
            } else {
                totalGainsByteArray!![i] = rightBytes[i - 18]
            }
        }
        // Builds a space-separated text of the 36 bytes for the debug log.
        var gainsText = ""
        totalGainsByteArray?.forEachIndexed { index, byte ->
            gainsText += "" + byte
            gainsText += " "
        }
        Log.e("debug", gainsText + " ")
        Log.e("debug", "setLevel22 leftLevel= " + leftLevel + " rightLevel= " + rightLevel)
        Log.e("debug", "setLevel22 " + totalGainsByteArray!!.toList())
        Log.e("debug", "setLevel22 leftLevelGainArray =" + LNCL_BtBTE.toList())
        Log.e("debug", "setLevel22 rightLevelGainArray =" + LNCR_BtBTE.toList())

        var currentGain: RemoteFittingOperateListBean.OperateBean.CurrentGain? = null
        var leftGain = ArrayList<ProfessionalFittingListBean.CurrentGain.LeftEar?>()
        var rightGain = ArrayList<ProfessionalFittingListBean.CurrentGain.RightEar?>()
        // The frequency list has 18 entries; the loops below read entry i+1 for output index i,
        // which works only for an output of at most 17 values. Together with the 16 gains the byte
        // expansion needs, the output must be exactly 17 values.
        var gainFreqs = mutableListOf(0, 250, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500)
        // The first five points repeat values: 0 Hz takes output 1, 250 and 500 Hz take output 2,
        // and 750 and 1000 Hz take output 3. From index 4 on, output i goes to gainFreqs[i+1], so
        // index 4 is 1500 Hz.
        leftGain.add(ProfessionalFittingListBean.CurrentGain.LeftEar(gainFreqs.get(0), LNCL_BtBTE[1]))
        leftGain.add(ProfessionalFittingListBean.CurrentGain.LeftEar(gainFreqs.get(1), LNCL_BtBTE[2]))
        leftGain.add(ProfessionalFittingListBean.CurrentGain.LeftEar(gainFreqs.get(2), LNCL_BtBTE[2]))
        leftGain.add(ProfessionalFittingListBean.CurrentGain.LeftEar(gainFreqs.get(3), LNCL_BtBTE[3]))
        leftGain.add(ProfessionalFittingListBean.CurrentGain.LeftEar(gainFreqs.get(4), LNCL_BtBTE[3]))
        //数组扩充从第5个开始填补
        for (i in 4 until LNCL_BtBTE.size) {
            leftGain.add(ProfessionalFittingListBean.CurrentGain.LeftEar(gainFreqs.get(i + 1), LNCL_BtBTE[i]))
        }

        rightGain.add(ProfessionalFittingListBean.CurrentGain.RightEar(gainFreqs.get(0), LNCR_BtBTE[1]))
        rightGain.add(ProfessionalFittingListBean.CurrentGain.RightEar(gainFreqs.get(1), LNCR_BtBTE[2]))
        rightGain.add(ProfessionalFittingListBean.CurrentGain.RightEar(gainFreqs.get(2), LNCR_BtBTE[2]))
        rightGain.add(ProfessionalFittingListBean.CurrentGain.RightEar(gainFreqs.get(3), LNCR_BtBTE[3]))
        rightGain.add(ProfessionalFittingListBean.CurrentGain.RightEar(gainFreqs.get(4), LNCR_BtBTE[3]))
        //数组扩充
        for (i in 4 until LNCR_BtBTE.size) {
            rightGain.add(ProfessionalFittingListBean.CurrentGain.RightEar(gainFreqs.get(i + 1), LNCR_BtBTE[i]))

        }
        currentGain = RemoteFittingOperateListBean.OperateBean.CurrentGain(leftGain, leftLevel, rightGain, rightLevel)

        return currentGain
    }

    /**
     * Computes one ear's 16-row gain curve from five thresholds at the HX audiogram frequencies,
     * running two rounds of speech-based adjustment before reading the curve back. It needs the
     * license file at getPath.
     */
    private fun getGainCurve(gains: IntArray): Array<FloatArray>? {
        Log.e("debug", "gains = " + gains.toList())
        var path = getPath()
        var hearingAid = HearingAid(mContext, path)
        var audiogramFreqs = intArrayOf(500, 1000, 2000, 4000, 6000)
        var channelFreqs = intArrayOf(250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000, 5000, 6000, 7000)
        var data: HearingAidData = hearingAid.hearingAidDataOpen(
            audiogramFreqs, getFloatGains(gains), channelFreqs, 0, 0,
            intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10), 0
        )
        hearingAid.selfFittingLingsOpen(data)
        var speech: SelfFittingSpeech = hearingAid.selfFittingSpeechOpen(data)
        speech.setLoudnessID(1)
        speech.setGainCurve(data)
        for (i in 0..1) {
            data.respondButton(speech, 2)
            data.respondReturn(speech)
            speech.adjustGainCurve(2)
            data.setGainCurve(speech)
            data.setMainGain(speech, 5)
        }
        // An empty curve returns null; callers that dereference the result with !! need a
        // non-empty curve.
        if (data.gainCurve.isNotEmpty()) {
            return data.gainCurve
        }
        return null
    }

    private fun getFloatGains(gains: IntArray): FloatArray {
        var floatGains = FloatArray(gains.size)
        for (i in gains.indices) {
            floatGains[i] = gains[i].toFloat()
        }
        return floatGains
    }

    /**
     * Rounds each value with roundToInt, where ties go toward positive infinity: 2.5 becomes 3 and
     * -2.5 becomes -2.
     */
    private fun getIntGains(gains: FloatArray): IntArray {
        var intGains = IntArray(gains.size)
        for (i in gains.indices) {
            intGains[i] = gains[i].roundToInt()
        }
        return intGains
    }

    /**
     * Turns the two 16-row HearingAid curves into the upload payload; it returns null if either
     * curve is missing or has fewer than 16 rows.
     */
    fun getWdrcAdjustGain(leftGains: Array<FloatArray>?, rightGains: Array<FloatArray>?): WdrcAdjustGain? {
        var freqs = intArrayOf(250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000, 5000, 6000, 7000)
        if (leftGains == null || rightGains == null) {
            Logger.e("getWdrcAdjustGain leftGainCurve==NULL 数据为空")
            return null
        }

        if (leftGains.size < 16 || rightGains.size < 16) {
            Logger.e("getWdrcAdjustGain leftGainCurve==NULL 数据不足 " + leftGains.size + " " + rightGains.size)
            return null
        }
        var leftDecibelItems0: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelItems45: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelItems65: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelItems80: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelMax: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems0: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems45: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems65: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems80: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelMax: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var index = 0
        for (i in 0..15) {
            var freq = freqs[i]
            // Column 3 goes into the list labelled 0/-10000, and columns 0, 1 and 2 go into the
            // 45, 65 and 80 groups. The column 2 items carry 85 while their group is 80.
            leftDecibelItems0.add(WdrcAdjustGain.Item(freq, leftGains[index][3], 0f, 0))
            leftDecibelItems80.add(WdrcAdjustGain.Item(freq, leftGains[index][2], 0f, 85))
            leftDecibelItems65.add(WdrcAdjustGain.Item(freq, leftGains[index][1], 0f, 65))
            leftDecibelItems45.add(WdrcAdjustGain.Item(freq, leftGains[index][0], 0f, 45))
            // The max lists hold zero gains at every frequency and fill the first three slots of
            // each DashSolid.
            leftDecibelMax.add(WdrcAdjustGain.Item(freq, 0f, 0f, 0))
            rightDecibelItems0.add(WdrcAdjustGain.Item(freq, rightGains[index][3], 0f, 0))
            rightDecibelItems80.add(WdrcAdjustGain.Item(freq, rightGains[index][2], 0f, 85))
            rightDecibelItems65.add(WdrcAdjustGain.Item(freq, rightGains[index][1], 0f, 65))
            rightDecibelItems45.add(WdrcAdjustGain.Item(freq, rightGains[index][0], 0f, 45))
            rightDecibelMax.add(WdrcAdjustGain.Item(freq, 0f, 0f, 0))
            index++
        }
        // Eight groups per ear: three zero groups at 45, 65 and 80, then the column 3 list, the
        // three gain lists, and the column 3 list again; both column 3 groups use -10000.
        var leftDashSolid = WdrcAdjustGain.DashSolid(
            WdrcAdjustGain.DecibelItems(45, leftDecibelMax), WdrcAdjustGain.DecibelItems(65, leftDecibelMax), WdrcAdjustGain.DecibelItems(80, leftDecibelMax),
            WdrcAdjustGain.DecibelItems(-10000, leftDecibelItems0), WdrcAdjustGain.DecibelItems(45, leftDecibelItems45), WdrcAdjustGain.DecibelItems(65, leftDecibelItems65),
            WdrcAdjustGain.DecibelItems(80, leftDecibelItems80), WdrcAdjustGain.DecibelItems(-10000, leftDecibelItems0)
        )
        var rightDashSolid = WdrcAdjustGain.DashSolid(
            WdrcAdjustGain.DecibelItems(45, rightDecibelMax), WdrcAdjustGain.DecibelItems(65, rightDecibelMax), WdrcAdjustGain.DecibelItems(80, rightDecibelMax),
            WdrcAdjustGain.DecibelItems(-10000, rightDecibelItems0), WdrcAdjustGain.DecibelItems(45, rightDecibelItems45), WdrcAdjustGain.DecibelItems(65, rightDecibelItems65),
            WdrcAdjustGain.DecibelItems(80, rightDecibelItems80), WdrcAdjustGain.DecibelItems(-10000, rightDecibelItems0)
        )
        return WdrcAdjustGain(leftDashSolid, rightDashSolid)
    }

    /**
     * Stores an ear's gain report only while polling is on. Once both report kinds have arrived
     * for every connected ear, it turns polling off and posts the fitting built from the stored
     * reports. Both subscribers run on the main thread, so only one of them sees ischeck still
     * true and posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryDataEvent(event: MemoryDataEvent) {
        Log.e("debug", "onMemoryDataEvent " + event.port.name + " isFinish=" + isFinish())
        var HLG = event.HLG
        Log.e("debug", "onMemoryDataEvent HLG " + HLG.toList().toString())
        var MLG = event.MLG
        Log.e("debug", "onMemoryDataEvent MLG " + MLG.toList().toString())
        var LLG = event.LLG
        Log.e("debug", "onMemoryDataEvent LLG " + LLG.toList().toString())
        if (ischeck) {
            events[event.port] = event
        }
        if (isFinish() && ischeck) {
            ischeck = false
            var wdrcAdjustGain = getWdrcAdjustGain()
            mAudiometryViewModel?.postManualFitting(audiogramId, 1, null, wdrcAdjustGain)
        }
    }

    /**
     * Latest gain and MPO reports per ear; the subscribers write them on the main thread and the
     * polling loop reads them on IO, and Hashtable's synchronized methods cover that.
     * getCyralixEnters clears both tables.
     */
    var events = Hashtable<EnumDevicePort, MemoryDataEvent>()
    var mpo_events = Hashtable<EnumDevicePort, MPOEvent>()
    /**
     * After a 1.2 s pause it keeps asking each connected ear for whichever report is still
     * missing, waiting 500 ms after each request, until a subscriber clears ischeck.
     */
    fun checkCyralixWDRC() {
        Log.e("debug", "花费时间 checkCyralixWDRC")
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1200)
            ischeck = true
            while (ischeck) {

                if (CyralixManagement.isConnect(true)) {
                    if (!events.containsKey(EnumDevicePort.Left)) {
                        CyralixManagement.getGainData(EnumDevicePort.Left)
                        delay(500)
                    }

                    if (!mpo_events.containsKey(EnumDevicePort.Left)) {
                        CyralixManagement.getMPO(EnumDevicePort.Left)
                        delay(500)
                    }
                }
                if (CyralixManagement.isConnect(false)) {
                    if (!events.containsKey(EnumDevicePort.Right)) {
                        CyralixManagement.getGainData(EnumDevicePort.Right)
                        delay(500)
                    }
                    if (!mpo_events.containsKey(EnumDevicePort.Right)) {
                        CyralixManagement.getMPO(EnumDevicePort.Right)
                        delay(500)
                    }
                }
                delay(500)
            }
        }
    }


    /**
     * Counterpart of onMemoryDataEvent for MPO reports; it uses the same completion check and
     * posts the same payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMPOEvent(event: MPOEvent) {
        var MPO = event.getMPO()
        Log.e("debug", "onMemoryDataEvent mpo " + MPO.toList() + " " + isFinish())
        if (ischeck) {
            mpo_events[event.port] = event
        }
        if (isFinish() && ischeck) {
            ischeck = false
            var wdrcAdjustGain = getWdrcAdjustGain()
            mAudiometryViewModel?.postManualFitting(audiogramId, 1, null, wdrcAdjustGain)
        }

    }

    /**
     * Frequencies whose thresholds getCyralixEnters passes to best fitting, taken in this order.
     */
    var CyralixWDRCHZS = mutableListOf("250", "500", "750", "1000", "1500", "2000", "3000", "4000", "6000", "8000")

    /**
     * Builds the payload from the stored device reports. Each report array is mapped to the eleven
     * frequencies below by position and is used only when it has at least 11 values. It returns
     * null when no gain report exists.
     */
    fun getWdrcAdjustGain(): WdrcAdjustGain? {
        var freqs = intArrayOf(250, 500, 750, 1000, 1500, 2000, 2500, 3500, 4000, 5000, 7000)
        if (events.size == 0) {
            Logger.e("getWdrcAdjustGain 数据为空")
            return null
        }
        var leftDecibelItems0: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelItems45: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelItems65: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelItems80: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var leftDecibelMax: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems0: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems45: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems65: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelItems80: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        var rightDecibelMax: ArrayList<WdrcAdjustGain.Item> = ArrayList<WdrcAdjustGain.Item>()
        // An ear with no stored report keeps all of its lists empty, and its zero-gain max list is
        // filled only when a gain report exists.
        events.get(EnumDevicePort.Left)?.let {
            if (it.HLG.size >= 11) {
                it.HLG.forEachIndexed { index, value ->
                    leftDecibelItems80.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85))
                }
            }

            if (it.MLG.size >= 11) {
                it.MLG.forEachIndexed { index, value ->
                    leftDecibelItems65.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 65))
                }
            }

            if (it.LLG.size >= 11) {
                it.LLG.forEachIndexed { index, value ->
                    leftDecibelItems45.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 45))
                }
            }
            for (index in 0..10) {
                var freq = freqs[index]
                leftDecibelMax.add(WdrcAdjustGain.Item(freq, 0f, 0f, 0))

            }

        }
        // MPO items are tagged 85 and placed in both -10000 groups of the DashSolid, the same
        // place the curve-based builder puts column 3.
        mpo_events.get(EnumDevicePort.Left)?.let {
            var mpo = it.MPO
            if (mpo.size >= 11) {
                mpo.forEachIndexed { index, value ->
                    leftDecibelItems0.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85))
                }
            }

        }

        events.get(EnumDevicePort.Right)?.let {
            if (it.HLG.size >= 11) {
                it.HLG.forEachIndexed { index, value ->
                    rightDecibelItems80.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85))
                }
            }

            if (it.MLG.size >= 11) {
                it.MLG.forEachIndexed { index, value ->
                    rightDecibelItems65.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 65))
                }
            }

            if (it.LLG.size >= 11) {
                it.LLG.forEachIndexed { index, value ->
                    rightDecibelItems45.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 45))
                }
            }
            for (index in 0..10) {
                var freq = freqs[index]
                rightDecibelMax.add(WdrcAdjustGain.Item(freq, 0f, 0f, 0))

            }

        }
        mpo_events.get(EnumDevicePort.Right)?.let {
            var mpo = it.MPO
            if (mpo.size >= 11) {
                mpo.forEachIndexed { index, value ->
                    rightDecibelItems0.add(WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85))
                }
            }

        }
        var leftDashSolid = WdrcAdjustGain.DashSolid(
            WdrcAdjustGain.DecibelItems(45, leftDecibelMax), WdrcAdjustGain.DecibelItems(65, leftDecibelMax), WdrcAdjustGain.DecibelItems(80, leftDecibelMax),
            WdrcAdjustGain.DecibelItems(-10000, leftDecibelItems0), WdrcAdjustGain.DecibelItems(45, leftDecibelItems45), WdrcAdjustGain.DecibelItems(65, leftDecibelItems65),
            WdrcAdjustGain.DecibelItems(80, leftDecibelItems80), WdrcAdjustGain.DecibelItems(-10000, leftDecibelItems0)
        )
        var rightDashSolid = WdrcAdjustGain.DashSolid(
            WdrcAdjustGain.DecibelItems(45, rightDecibelMax), WdrcAdjustGain.DecibelItems(65, rightDecibelMax), WdrcAdjustGain.DecibelItems(80, rightDecibelMax),
            WdrcAdjustGain.DecibelItems(-10000, rightDecibelItems0), WdrcAdjustGain.DecibelItems(45, rightDecibelItems45), WdrcAdjustGain.DecibelItems(65, rightDecibelItems65),
            WdrcAdjustGain.DecibelItems(80, rightDecibelItems80), WdrcAdjustGain.DecibelItems(-10000, rightDecibelItems0)
        )
        return WdrcAdjustGain(leftDashSolid, rightDashSolid)
    }

    /**
     * Completion depends on which ears are connected: each connected ear needs both a gain report
     * and an MPO report. With neither ear connected it is always false.
     */
    fun isFinish(): Boolean {
        if (CyralixManagement.isConnect(true) && CyralixManagement.isConnect(false)) {
            if ((mpo_events.containsKey(EnumDevicePort.Left) && mpo_events.containsKey(EnumDevicePort.Right))
                && (events.containsKey(EnumDevicePort.Left) && events.containsKey(EnumDevicePort.Right))
            ) {

                return true
            }
        } else if (CyralixManagement.isConnect(true) && !CyralixManagement.isConnect(false)) {
            if (mpo_events.containsKey(EnumDevicePort.Left) && events.containsKey(EnumDevicePort.Left)) {
                return true
            }
        } else if (!CyralixManagement.isConnect(true) && CyralixManagement.isConnect(false)) {
            if (mpo_events.containsKey(EnumDevicePort.Right) && events.containsKey(EnumDevicePort.Right)) {
                return true
            }
        }
        return false
    }

    /**
     * Passes only when the Yx connection succeeded; otherwise it shows the disconnection popup,
     * and confirming it posts GoHomeEvent and closes this screen.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess()) {
            return true
        }

        DisconnectionPopup.show(mContext) { boolean ->
            if (boolean) {
                EventBus.getDefault().post(GoHomeEvent())
                finish()

            }
        }
        return false
    }

    /**
     * Converts the integer thresholds to floats in the same way as getFloatGains, for
     * EqUtilityWrapper.
     */
    private fun getGains(gains: IntArray): FloatArray {
        var floatGains = FloatArray(gains.size)
        for (i in gains.indices) {
            floatGains[i] = gains[i].toFloat()
        }
        return floatGains
    }

    /**
     * Runs only from the upload callback when isSubmit is false. It chooses the path by device:
     * Cyralix, then HX DAN001 or G010, and otherwise Yx.
     */
    fun setFitting() {
        if (CyralixManagement.isCyralixDevice()) {
            getCyralixEnters()
        } else if (HXManagement.isDAN001() || HXManagement.isG010()) {
            getEnters()
        } else {
            getYXEnters()
        }

    }

    fun getCyralixEnters() {
        var airLeftValueList = mutableListOf<Double>()
        var airRightValueList = mutableListOf<Double>()
        var airFreqList = mutableListOf<Double>()
        // Only frequencies with an entry are sent, so the frequency list and both value lists stay
        // aligned by index.
        CyralixWDRCHZS.forEach { s ->
            myHearingAidApplication?.let {
                if (it.audiogramEnter != null && it.audiogramEnter.containsKey(s)) {
                    var entity = it.audiogramEnter.get(s)
                    entity?.let {
                        airFreqList.add(s.toDouble())
                        airLeftValueList.add(entity.airLeftValue.toDouble())
                        airRightValueList.add(entity.airRightValue.toDouble())
                    }


                }

            }
        }
        // With the left ear connected, the left ear is fitted first; its callback clears the
        // stored reports, fits the right ear when it is connected and then polls for the reports.
        // Otherwise only the right ear is fitted and its callback hides the dialog and polls.
        if (CyralixManagement.isConnect(true)) {
            CyralixManagement.bestFitting(
                EnumDevicePort.Left, airFreqList.toDoubleArray(), airLeftValueList.toDoubleArray(),
                callback = { port, b ->
                    events.clear()
                    mpo_events.clear()

                    lifecycleScope.launch(Dispatchers.IO) {
                        CyralixEntersFittingTask(ArrayList(airFreqList), ArrayList(airRightValueList), this@AudiogramResultActivity).run()
                    }
                }
            )
        } else {
            CyralixManagement.bestFitting(
                EnumDevicePort.Right, airFreqList.toDoubleArray(), airRightValueList.toDoubleArray(),
                callback = { port, boolean ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        hideLoadingDialog()
                        ResetAndCheckWdrcTask(this@AudiogramResultActivity).run()
                    }

                }
            )
        }
        // The dialog is hidden after 20 seconds whatever the fitting callbacks have done.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(20000)
            hideLoadingDialog()
        }


    }

    /**
     * Runs on the main thread because it may show the popup and start screens. In the fitting flow
     * myfinish only launches its own coroutine, so RecordActivity starts before the delayed screen
     * changes in myfinish.
     */
    fun goto() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isConnect()) return@launch
            if (!isSubmit) myfinish()
            RecordActivity.start(mContext, 1)
        }
    }
}
