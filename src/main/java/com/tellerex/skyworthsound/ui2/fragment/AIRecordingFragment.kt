/*
 * Turns hearing-test thresholds into earbud hearing-aid settings, using the host RecordActivity
 * for loading dialogs and toasts. One path runs each ear's seven thresholds through
 * EqUtilityWrapper to get a level and gain list, packs both ears into a 36-byte buffer (left 18
 * bytes, then right 18), and setGains/setLevel send buffers and levels through YxManagement. The
 * other path replaces a license file; when the download completes, hxfitting reads five thresholds
 * per ear from cacheBean and builds 16-band gain curves with HearingAid. It then writes MPO and
 * gain values through HXManagement on an IO coroutine while a 20-second main-thread timer reports
 * the result and reloads history. recordActivity is set only in onResume, so dialog calls before
 * that do nothing.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.Manifest
import android.util.Log

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseLazyFragment

import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.blankj.utilcode.util.FileUtils
import com.dylanc.longan.TAG
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.hearingaid.HearingAid
import com.tencent.hearingaid.HearingAidData
import com.tencent.hearingaid.SelfFittingSpeech
import com.tellerex.skyworthsound.databinding.FragmentAiRecordingBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.HistoryAdapter2
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AIRecordingFragment :
        BaseLazyFragment<FragmentAiRecordingBinding>() {
    /**
     * Both view models are created on first use; only mViewModel is called in the shown code, to
     * cancel a professional fitting application.
     */
    private val mHomeViewModel by lazy { getFragmentViewModel(HomeViewModel::class.java) }
    private val mViewModel by lazy { getFragmentViewModel(AudiometryViewModel::class.java) }

    private var mAdapter: HistoryAdapter2? = null
    /**
     * Application id passed to cancelProfessionalFittingApply when the user confirms the cancel
     * popup.
     */
    var mId = 0

    /**
     * Filled by hxfitting with one row per output band (16 rows); element 3 of each row is sent as
     * that band's MPO.
     */
    private var leftGainCurve: Array<FloatArray>? = null
    private var rightGainCurve: Array<FloatArray>? = null
    /**
     * Source of the per-ear threshold lists read by hxfitting; while it is null the device-writing
     * coroutine returns without writing anything.
     */
    var cacheBean: HistoryBean? = null

    private var isHistoryList = true

    /**
     * Seven entries, one per frequency in frequencyArray.
     */
    private var mLeftResultArray = IntArray(7)
    private var mRightResultArray = IntArray(7)
    private var leftLevel = 0
    private var rightLevel = 0

    /**
     * Reloaded from YxDeviceType for the cached device type every time fitting runs.
     */
    private var level1DAVG = 0.0
    private var level2DAVG = 0.0
    private var level3DAVG = 0.0
    private var level4DAVG = 0.0
    private var level5DAVG = 0.0
    /**
     * Per-device-type table passed to the native calculation together with its length; the `!!`
     * uses in fitting throw if YxDeviceType returns null.
     */
    private var levelFogsArray: IntArray? = null
    /**
     * Result of fitting: bytes 0..17 hold the left ear and bytes 18..35 the right ear.
     */
    private var totalGainsByteArray: ByteArray? = null

    /**
     * Test frequencies in Hz that pair index by index with the seven-entry threshold arrays.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)

    private var isFitting = false

    var iscancelFitting = false

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if the fragment is hosted by any other activity, so
        // this fragment must live inside RecordActivity.
        recordActivity = activity as RecordActivity

        // The overlay stays up for a fixed 2.4 s whatever getHistoryData does; the coroutine runs
        // on lifecycleScope, so the hide is cancelled if the fragment is destroyed first.
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2400)
            hideLoadingDialog()
        }
        // 获取历史数据
        getHistoryData()


    }

    /**
     * Null until the first onResume, so showLoadingDialog and hideLoadingDialog quietly do nothing
     * before then.
     */
    var recordActivity: RecordActivity? = null


    override fun onFirstUserVisible() {
        init()
        setListener()
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun observe() {
        super.observe()
    }

    companion object {
        private const val TAG = "AudiometryFragment-----"

        fun newInstance() = AIRecordingFragment()
    }

    private fun showAskLoginDialog() {
        // The login screen opens only when the popup reports a positive choice.
        AskForLoginPopup.show(mContext) {
            if (it) LoginActivity.start(mContext)
        }
    }

    private fun showNoticeDialog() {
        NoticeInAdvancePopup.show(mContext) {
            if (it)
                // The quiet test starts only if RECORD_AUDIO is granted in full (all == true); a
                // permanent denial sends the user to the system permission screen instead.
                XXPermissions.with(mContext)
                    .permission(arrayOf(Manifest.permission.RECORD_AUDIO))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                QuietTestActivity.start(mContext)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) XXPermissions.startPermissionActivity(mContext, permissions)
                        }
                    })
        }
    }

    fun showLoadingDialog() {
        recordActivity?.showLoadingDialog()
    }

    fun hideLoadingDialog() {
        recordActivity?.hideLoadingDialog()
    }

    internal fun getHistoryData() {

    }

    fun init() {
    }

    fun setListener() {
    }

    private fun setLevel() {
        // Sends fixed level 3 for both ears; the result is ignored.
        YxManagement.getInstance().setHALevel(3.toByte(), 3.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {

            }
        })
    }

    private fun setGains() {
        // An all-zero 36-byte buffer, the same size as the fitted buffer, so both ears get zero
        // user gain before openGain resets the defaults with zeros.
        val data = ByteArray(36) {
            0.toByte()
        }

        YxManagement.getInstance().setHAUserGain(data, object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                openGain()
            }

        })
    }

    private fun openGain() {
        OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
    }

    private fun showCancelApply(content: String) {
        // A positive choice cancels the application identified by mId.
        CancelProfessionalFittingApplyPopup.show(mContext, content) {
            if (it) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }


    /**
     * Converts each threshold to Float in order, e.g. [20, 35] becomes [20f, 35f]; this matches
     * getFloatGains.
     */
    private fun getGains(gains: IntArray) =
        gains.let {
            FloatArray(it.size).apply {
                var count = 0
                it.forEach {
                    set(count, it.toFloat())
                    count += 1
                }
            }
        }

    // 根据听力结果计算左右耳的等级与增益
    private fun fitting(leftResultArray: IntArray, rightResultArray: IntArray) {
        // Every level value and the fog table are read for the cached device type, so fitting
        // depends on the device type already being known.
        Log.e("debug", YxDeviceCache.deviceType.toString())

        level1DAVG = YxDeviceType.getLevel1DAVG(YxDeviceCache.deviceType)
        level2DAVG = YxDeviceType.getLevel2DAVG(YxDeviceCache.deviceType)
        level3DAVG = YxDeviceType.getLevel3DAVG(YxDeviceCache.deviceType)
        level4DAVG = YxDeviceType.getLevel4DAVG(YxDeviceCache.deviceType)
        level5DAVG = YxDeviceType.getLevel5DAVG(YxDeviceCache.deviceType)
        levelFogsArray = YxDeviceType.getLevelFogsArray(YxDeviceCache.deviceType)

        val wrapper = EqUtilityWrapper()

        // Inputs are the fog table, the seven test frequencies and the left thresholds as floats;
        // the output's layout is described below.
        val leftHaArray = wrapper.equtils_awHaCalculateLevelAndUserGains(
            levelFogsArray!!,
            levelFogsArray!!.size,
            frequencyArray,
            frequencyArray.size,
            getGains(leftResultArray),
            leftResultArray.size
        )

        val rightHaArray = wrapper.equtils_awHaCalculateLevelAndUserGains(
            levelFogsArray!!,
            levelFogsArray!!.size,
            frequencyArray,
            frequencyArray.size,
            getGains(rightResultArray),
            rightResultArray.size
        )

        // Element 0 of each result is the ear's level, kept in leftLevel/rightLevel.
        leftLevel = leftHaArray[0]
        rightLevel = rightHaArray[0]

        // 第0个元素为level，其后为增益
        val leftHaArrayTemp = leftHaArray.copyOfRange(
            1,
            leftHaArray.size
        )
        val rightHaArrayTemp = rightHaArray.copyOfRange(
            1,
            rightHaArray.size
        )

        // One 18-byte half per ear; toByte keeps only the low 8 bits, so a gain of 200 becomes
        // -56.
        val levelSinglePartOfLeftArray = ByteArray(18)
        val levelSinglePartOfRightArray = ByteArray(18)

        // Bytes 0 and 1 both take the first gain, and bytes 2..4 take gains 1..3.
        levelSinglePartOfLeftArray[0] = leftHaArrayTemp[0].toByte()
        levelSinglePartOfRightArray[0] = rightHaArrayTemp[0].toByte()
        levelSinglePartOfLeftArray[1] = leftHaArrayTemp[0].toByte()
        levelSinglePartOfRightArray[1] = rightHaArrayTemp[0].toByte()
        levelSinglePartOfLeftArray[2] = leftHaArrayTemp[1].toByte()
        levelSinglePartOfRightArray[2] = rightHaArrayTemp[1].toByte()
        levelSinglePartOfLeftArray[3] = leftHaArrayTemp[2].toByte()
        levelSinglePartOfRightArray[3] = rightHaArrayTemp[2].toByte()
        levelSinglePartOfLeftArray[4] = leftHaArrayTemp[3].toByte()
        levelSinglePartOfRightArray[4] = rightHaArrayTemp[3].toByte()

        // Bytes 5..16 take gains 4..15, so gains [g0..g15] give [g0, g0, g1, g2, g3, g4, ..., g15,
        // 0]; byte 17 stays 0, and fewer than 16 gains after the level throws
        // IndexOutOfBoundsException.
        for (i in 5..16) {
            levelSinglePartOfLeftArray[i] = leftHaArrayTemp[i - 1].toByte()
            levelSinglePartOfRightArray[i] = rightHaArrayTemp[i - 1].toByte()
        }
        // Concatenates the halves: index i < 18 copies from the left half, otherwise from right[i
        // - 18].
        totalGainsByteArray = ByteArray(36)
        for (i in 0..35) {
            if (i < 18) {
                totalGainsByteArray!![i] = levelSinglePartOfLeftArray[i]
            } else {
                totalGainsByteArray!![i] = levelSinglePartOfRightArray[i - 18]
            }
        }
        var strInfo = ""
        totalGainsByteArray!!.forEach {
            strInfo += "$it "
        }
        Log.e("debug", YxDeviceCache.deviceType.toString() + " 44")

    }

    private fun setGains(data: ByteArray, type: String) {

        // The "smart" buffer is sent unchanged, and the gains are then reopened from bytes 2,3
        // (left) and 20,21 (right); data must hold at least 36 bytes in both branches.
        if (type == "smart") {
            YxManagement.getInstance().setHAUserGain(data, object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    openGain(
                        data[2].toInt(),
                        data[3].toInt(),
                        data[20].toInt(),
                        data[21].toInt()
                    )
                }
            })
        } else {

            val data2 = ByteArray(36)
            // Read before repacking because bytes 1 and 3 of each half are left out of the buffer
            // that is sent but still drive openGain.
            val eql250 = data[1]
            val eql750 = data[3]
            val eqr250 = data[19]
            val eqr750 = data[21]

            val leftData = data.copyOfRange(0,18)
            val rightData = data.copyOfRange(18,36)

            val left = ByteArray(18)
            val right = ByteArray(18)

            // Left repacking: byte 0 and byte 17 stay 0, byte 1 takes source 0, byte 2 takes
            // source 2, and bytes 3..16 take sources 4..17; so [a0..a17] becomes [0, a0, a2, a4,
            // a5, ..., a17, 0].
            left[1] = leftData[0]
            left[2] = leftData[2]
            left[3] = leftData[4]
            left[4] = leftData[5]
            left[5] = leftData[6]
            left[6] = leftData[7]
            left[7] = leftData[8]
            left[8] = leftData[9]
            left[9] = leftData[10]
            left[10] = leftData[11]
            left[11] = leftData[12]
            left[12] = leftData[13]
            left[13] = leftData[14]
            left[14] = leftData[15]
            left[15] = leftData[16]
            left[16] = leftData[17]


            // The right half is repacked the same way from bytes 18..35 of the input.
            right[1] = rightData[0]
            right[2] = rightData[2]
            right[3] = rightData[4]
            right[4] = rightData[5]
            right[5] = rightData[6]
            right[6] = rightData[7]
            right[7] = rightData[8]
            right[8] = rightData[9]
            right[9] = rightData[10]
            right[10] = rightData[11]
            right[11] = rightData[12]
            right[12] = rightData[13]
            right[13] = rightData[14]
            right[14] = rightData[15]
            right[15] = rightData[16]
            right[16] = rightData[17]

            for (i in 0..35) {
                if (i < 18) {
                    data2[i] = left[i]
                } else {
                    data2[i] = right[i - 18]
                }
            }
            // The gains are reopened only after the device answers, using the four bytes captured
            // before repacking.
            YxManagement.getInstance().setHAUserGain(data2, object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    openGain(eql250.toInt(), eql750.toInt(), eqr250.toInt(), eqr750.toInt())
                }
            })
        }
    }

    private fun openGain(
        left250: Int, left750: Int,
        right250: Int, right750: Int
    ) {
        OpenSettingByDefaultUtils.openGain(left250, left750, right250, right750)
    }

    /**
     * Levels are cut to bytes, so only values in -128..127 keep their value.
     */
    private fun setLevel(leftLevel: Int, rightLevel: Int, type: String) {
        YxManagement.getInstance().setHALevel(
            leftLevel.toByte(),
            rightLevel.toByte(),
            object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    // The result is handled on the main thread so the toast, the dialog and the
                    // history reload happen there; both branches show the same toast, and only the
                    // non-smart branch hides the loading dialog.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (type == "smart") {
                            showToast("已验配成功")
                        } else {
                            showToast("已验配成功")
                            hideLoadingDialog()
                        }
                        getHistoryData()
                    }
                }

            })
    }

    /**
     * Recomputed on each access; HearingAid in getGainCurve reads the license from this same path.
     */
    private val path: String
        get() = FileTools.getAppCacheCommPath("license") + "/license.txt"

    private fun downloadLicense() {
        // Deleting first means the download writes a fresh copy instead of finding an existing
        // file.
        if (FileUtils.isFileExists(path)) {
            FileUtils.delete(path)
        }
        FileDownloader.getImpl()
            .create("https://downloads.example/app/key/license.txt")
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i("${HXHearingResultsActivity.TAG}pending")
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i("${HXHearingResultsActivity.TAG}connected")
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i("${HXHearingResultsActivity.TAG}progress--->$soFarBytes")
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i("${HXHearingResultsActivity.TAG}blockComplete")
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                    Logger.i("${HXHearingResultsActivity.TAG}retry")
                }

                override fun completed(task: BaseDownloadTask) {
                    Logger.i("${HXHearingResultsActivity.TAG}completed")
                    // Fitting starts only after a completed download; error, paused and warn only
                    // log, so no fitting follows them.
                    hxfitting()
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i("${HXHearingResultsActivity.TAG}paused")

                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i("${HXHearingResultsActivity.TAG}error")
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i("${HXHearingResultsActivity.TAG}warn")
                }

            }).start()
    }

    private fun hxfitting() {
        // On a failed connection nothing is written: the loading dialog is hidden, and confirming
        // the popup returns home, posts GoHomeEvent and finishes the record activity.
        if (YxDeviceCache.isConnectFail()) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        MainActivity.start(mContext)
                        EventBus.getDefault().post(GoHomeEvent())
                        recordActivity?.finish()
                    }
                }
            }
            return
        }
        showLoadingDialog()
        // Device writes run on an IO coroutine tied to the fragment's lifecycle, so leaving the
        // fragment cancels the remaining writes.
        lifecycleScope.launch(Dispatchers.IO) {
            if (cacheBean == null) return@launch
            val leftArray = IntArray(5)
            val rightArray = IntArray(5)

            // Takes the first five values of each ear, which pair with the five input frequencies
            // in getGainCurve; the `!!` throws if a list or value is null, and a list shorter than
            // five throws IndexOutOfBoundsException.
            for (i in 0 until 5) {
                leftArray[i] = cacheBean!!.left?.get(i)?.value!!.toInt()
                rightArray[i] = cacheBean!!.right?.get(i)?.value!!.toInt()
            }
            Log.e("debug", "fitting leftArray=" + leftArray.toList())
            Log.e("debug", "fitting rightArray=" + rightArray.toList())

            leftGainCurve = getGainCurve(leftArray) ?: return@launch
            rightGainCurve = getGainCurve(rightArray) ?: return@launch

            // 左耳mpo
            for (i in 0 until 16) {
                // Band i gets element 3 of its curve row, rounded, e.g. 87.6 becomes 88; the 300
                // ms pause spaces successive device commands.
                HXManagement.setMPO(true, i, 0, leftGainCurve!![i][3].roundToInt())
                delay(300)
            }

            // 左耳windowGain
            for (i in 0 until 16) {
                // The whole row for band i is rounded to ints and sent with the fixed argument 3.
                HXManagement.setTKGains(
                    true, i, 3,
                    getIntGains(leftGainCurve!![i])
                )
                delay(300)
            }

            // 右耳mpo
            for (i in 0 until 16) {
                HXManagement.setMPO(false, i, 0, rightGainCurve!![i][3].roundToInt())
                delay(300)
            }

            // 右耳windowGain
            for (i in 0 until 16) {
                HXManagement.setTKGains(
                    false, i, 3,
                    getIntGains(rightGainCurve!![i])
                )
                delay(300)
            }
        }
        // Starts at the same moment as the IO job, not after it, and runs on the main thread
        // within lifecycleScope. The 64 writes wait about 64 × 300 ms = 19.2 s, so the 20 s timer
        // fires just after them. Success is judged only by the connection state, not by the write
        // results.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(20000)
            hideLoadingDialog()
            if (YxDeviceCache.isConnectSuccess()) {
                showToast("已成功验配")
            } else {
                showToast("验配失败")
            }
            getHistoryData()
        }
    }

    private fun getGainCurve(array: IntArray): Array<FloatArray>? {
        val license = path
        // The license file must already exist at path, which is why hxfitting is reached through
        // downloadLicense.
        val hearingAid = HearingAid(mContext, license)

        // 输入数组
        val hfgInputFreq = intArrayOf(500, 1000, 2000, 4000, 6000)
        // Maps five thresholds at 500..6000 Hz onto 16 output frequencies from 250 to 7000 Hz,
        // which is why the callers loop over 16 bands.
        val hearingAidData: HearingAidData = hearingAid.hearingAidDataOpen(
            hfgInputFreq,
            getFloatGains(array),
            intArrayOf(250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000, 5000, 6000, 7000), 0, 0,
            intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10), 0
        )
        hearingAid.selfFittingLingsOpen(hearingAidData)
        val selfFittingSpeech: SelfFittingSpeech = hearingAid.selfFittingSpeechOpen(hearingAidData)
        selfFittingSpeech.setLoudnessID(1)
        selfFittingSpeech.setGainCurve(hearingAidData)
        // The same adjust-and-copy-back sequence is applied twice, each pass using button 2, curve
        // adjustment 2 and main gain 5.
        for (i in 0..1) {
            hearingAidData.respondButton(selfFittingSpeech, 2)
            hearingAidData.respondReturn(selfFittingSpeech)
            selfFittingSpeech.adjustGainCurve(2)
            hearingAidData.setGainCurve(selfFittingSpeech)
            hearingAidData.setMainGain(selfFittingSpeech, 5)
        }
        // An empty curve returns null, and the `!!` in hxfitting then throws NullPointerException.
        return if (hearingAidData.gainCurve.size != 0) hearingAidData.gainCurve else null
    }

    private fun getFloatGains(data: IntArray) =
        data.let {
            FloatArray(it.size).apply {
                var count = 0
                it.forEach {
                    set(count, it.toFloat())
                    count += 1
                }
            }
        }

    /**
     * Rounds each value to the nearest Int with ties toward positive infinity, e.g. [12.4, 12.5,
     * -3.5] becomes [12, 13, -3]; a NaN throws IllegalArgumentException.
     */
    private fun getIntGains(data: FloatArray) =
        data.let {
            IntArray(it.size).apply {
                var count = 0
                it.forEach {
                    set(count, it.roundToInt())
                    count += 1
                }
            }
        }
}
