/*
 * Shows the result of a two-ear hearing test and drives fitting of the hearing device from it. The
 * activity reads five thresholds per ear from its Intent and grades each ear overall and by low,
 * mid and high band. It then fills the result panels and builds one result fragment per ear that
 * has a usable total. View-model callbacks toggle the fitting state, and a successful switch to
 * fitted (for a saved record) downloads a license file to a fixed cache path. Its completion runs
 * fitting(), which computes gain curves with HearingAid and writes them channel by channel through
 * HXManagement. The 20-second delayed checks in observe() then read the connection status and set
 * isFitting, which decides which branch the next status callback takes.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.startActivity
import com.dylanc.longan.TAG
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.hearingaid.HearingAid
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityHxHearingResultsBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.fragment.HXLeftResultFragment
import com.tellerex.skyworthsound.hengxuan.fragment.HXRightResultFragment
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import kotlin.math.roundToInt

class HXHearingResultsActivity1 : BaseActivity<ActivityHxHearingResultsBinding>() {

    /**
     * Five thresholds per ear from the Intent; index i matches the frequencies 500, 1000, 2000,
     * 4000 and 6000 used in upLoadFittingData and getGainCurve, so each array needs at least five
     * values or init throws.
     */
    private lateinit var mLeftResultArray: IntArray
    private lateinit var mRightResultArray: IntArray
    var ispush = false
    /**
     * Sum of the first four thresholds only (indices 0..3). A negative sum marks that ear as
     * absent: its panels and fragment are left out.
     */
    private var leftTotalDB = 0
    private var rightTotalDB = 0

    private var isAuto = false //是否自动验配 
    var firstId: Int = 0

    /**
     * Band averages used for the per-band grades: low is index 0, mid averages 1 and 2, high
     * averages 3 and 4, all with integer division.
     */
    private var leftLowAverage = 0
    private var leftMidAverage = 0
    private var leftHighAverage = 0
    private var rightLowAverage = 0
    private var rightMidAverage = 0
    private var rightHighAverage = 0
    private var leftLevel = 0
    private var rightLevel = 0
    private lateinit var mViewModel: AudiometryViewModel
    private lateinit var mHomeViewModel: HomeViewModel
    /**
     * Id of the saved test record; 0 means none yet, which makes init take the upload path and
     * lets uploadRecordCallback or getHistoryCallback fill it later.
     */
    private var mId = 0
    var isFitting = false
    /**
     * Per-channel gain rows from getGainCurve, written only inside fitting(); each row's index 3
     * also feeds setMPO.
     */
    private var leftGainCurve: Array<FloatArray>? = null
    private var rightGainCurve: Array<FloatArray>? = null

    //左耳等级
    private var summaryGradeLeft = ""
    /**
     * Grade strings "0" to "6", written by setLeft/setRight and setLeftRightLevel and read by
     * upLoadFittingData.
     */
    private var lowFreqGradeLeft = ""
    private var midFreqGradeLeft = ""
    private var highFreqGradeLeft = ""

    //右耳等级
    private var summaryGradeRight = ""
    private var lowFreqGradeRight = ""
    private var midFreqGradeRight = ""
    private var highFreqGradeRight = ""
    var modelType = ""

    override fun init(savedInstanceState: Bundle?) {

        // Both arrays are required: a missing extra throws here through the non-null assertion.
        mLeftResultArray = intent.getIntArrayExtra("leftArray")!!
        mRightResultArray = intent.getIntArrayExtra("rightArray")!!
        modelType = intent.getStringExtra("modelType").toString()
        ispush = intent.getBooleanExtra("ispush", false)
        mId=intent.getIntExtra("id",0)
        isFitting= intent.getBooleanExtra("isFitting",false)
        Log.e("init", "家人关怀2")
        // Sums only indices 0..3, so the 6000 Hz value never affects the overall grade; e.g.
        // [25,30,45,60,70] gives 160.
        for (i in 0..3) {
            leftTotalDB += mLeftResultArray[i]
            rightTotalDB += mRightResultArray[i]
        }
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        leftLowAverage = mLeftResultArray[0]
        // Integer average: (30 + 45) / 2 = 37, not 37.5.
        leftMidAverage = (mLeftResultArray[1] + mLeftResultArray[2]) / 2
        leftHighAverage = (mLeftResultArray[3] + mLeftResultArray[4]) / 2
        rightLowAverage = mRightResultArray[0]
        rightMidAverage = (mRightResultArray[1] + mRightResultArray[2]) / 2
        rightHighAverage = (mRightResultArray[3] + mRightResultArray[4]) / 2
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked -> if (isChecked) binding.viewPager2.currentItem = 0 }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked -> if (isChecked) binding.viewPager2.currentItem = 1 }
        binding.tvHearLevel.clickNoRepeat {
            HearingLevelActivity.start(mContext)
        }
        binding.rlDeleteLayout.clickNoRepeat {
            DeleteHistoryBottomPopup.show(mContext) { isDelete ->
                if (isDelete) {
                    val ids = ArrayList<Int>()
                    ids.add(mId)
                    mViewModel.deleteHistory(YxDeviceCache.deviceMacAddress, ids)
                }
            }
        }
        // The label follows the incoming isFitting, but the button and the delete row are hidden
        // right after.
        binding.tvSmartFitting1.text=if (isFitting) getString(R.string.cancel_fitting) else getString(R.string.use_fitting)
        binding.tvSmartFitting1.visibility=View.GONE
        binding.rlDeleteLayout.visibility=View.GONE
        Log.e("debug","isFitting2 = $isFitting")
        Log.e("debug","isFitting3 = ${isFitting}")
        (binding.radioGroup.getChildAt(0) as RadioButton).isChecked = true
        // The pager must be built after the totals are summed, because page presence depends on
        // their sign.
        initViewPager2()
        // Grades must be filled before upLoadFittingData below reads them into the left and right
        // frequency objects.
        setResult()
        // With no saved record the screen treats the run as automatic: it forces isFitting to
        // false so the next status callback takes the fitting branch.
        if (mId==0){
            isAuto=true
            isFitting=false
             upLoadFittingData()
            Log.e("debug", "---mId--")
        }
        binding.viewPager2.currentItem=0
        // A negative total hides that ear's grade and report rows; rlPositioning is shown only
        // when at least one ear is missing.
        if (leftTotalDB<0){
            binding.rlLeftLevel.visibility=View.GONE
            binding.llReportLeft.visibility=View.GONE
        }
        if (rightTotalDB<0){
            binding.rlRightLevel.visibility=View.GONE
            binding.llReportRight.visibility=View.GONE
        }
        if (leftTotalDB<0||rightTotalDB<0){
            binding.rlPositioning.visibility=View.VISIBLE
        }else{
            binding.rlPositioning.visibility=View.GONE
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // One callback serves both directions; isFitting at arrival time picks whether the
        // response is read as a fit or as a cancel.
        mViewModel.toggleaudiometryStatusCallback.observe(this) { response ->


            Log.e("debug","isFitting=${isFitting}")
            // Fitting branch: response code 10317 only opens PermissionFittingPopup and stops,
            // before success is checked.
            if (!isFitting){
                Logger.i(AudiometryFragment.TAG + "已成功验配")
                Logger.e("是否可以使用智能验配 ${response.code()}")
                if (response.code() == 10317) {
                    hideLoadingDialog()
                    PermissionFittingPopup.show(mContext, 0)
                    return@observe
                }
                if (response.isSuccess()) {
                    // With a saved record, the license download starts now and its completion runs
                    // fitting(); the 20-second check below runs independently of that chain.
                    if (mId!=0){
                        downloadLicense()
                    // After 20000 ms on the main thread, a status value of 2 in
                    // HXManagement.connectStatusDAB005_B_M is taken as fitted and flips isFitting
                    // and the label; any other value shows a failure toast.
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideLoadingDialog()
                        if (HXManagement.connectStatusDAB005_B_M == 2) {
                            showToast("已成功验配")
                            isFitting = true
                            binding.tvSmartFitting1.setText(getString(R.string.cancel_fitting))
                        } else {
                            showToast("取消验配失败")
                        }
                    }, 20000)}else{
                        // Without a saved record, the dialog is reopened so it stays visible for
                        // the same 20-second check; no license download starts from this branch.
                        hideLoadingDialog()
                        showLoadingDialog()
                        Handler(Looper.getMainLooper()).postDelayed({
                            hideLoadingDialog()
                            if (HXManagement.connectStatusDAB005_B_M == 2) {
                                showToast("已成功验配")
                                isFitting = true
                                binding.tvSmartFitting1.setText(getString(R.string.cancel_fitting))
                            } else {
                                showToast("取消验配失败")
                            }
                        }, 20000)
                    }
                } else {
                    hideLoadingDialog()
                    showToast(response.message().toString())
                }
            }else{
            // Cancel branch: on success the dialog is shown and closed 20 s later whatever
            // happens, while HXManagement.cancelFitting reports its own result.
            if (response.isSuccess()) {
                Logger.i(AudiometryFragment.TAG + "取消验配成功")
                showLoadingDialog()
                Handler(Looper.getMainLooper()).postDelayed({
                    hideLoadingDialog()

                }, 20000)
                HXManagement.cancelFitting { isOk ->

                    lifecycleScope.launch(Dispatchers.Main) {
                        // The cancel result is handled on Main because the callback thread is not
                        // known; isFitting resets only when isOk is true.
                        if (isOk) {
                            showToast("取消验配成功")
                            isFitting=false
                            binding.tvSmartFitting1.text = if (isFitting) getString(R.string.cancel_fitting) else getString(R.string.use_fitting)
                        } else {
                            showToast("取消验配失败")
                        }
                    }
                }
            } else {
                Logger.i(AudiometryFragment.TAG + "取消验配失败")
                hideLoadingDialog()
            }}
            Logger.e("changeAudiometryCallback ${response.isSuccess()}")
        }
        mViewModel.toggleaudiometryStatusErrorCallback.observe(this) { error ->
            hideLoadingDialog()
            Logger.e("changeAudiometryErrorCallback ")
            Logger.e("changeAudiometryErrorCallback ${error?.errorMessage}")
            Logger.e("changeAudiometryErrorCallback ${error?.errorCode}")
        }

        // A successful delete closes the screen; a failed delete shows nothing.
        mViewModel.deleteHistoryCallback.observe(this) { response ->
            if (response.isSuccess()) lifecycleScope.launch(Dispatchers.Main) {
                showToast("删除成功")
                finish()
            }

        }
        // A null answer is handled like a refusal: both open PermissionFittingPopup.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) { isCan ->
            if (isCan != null) {
                if (!isCan) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    showLoadingDialog()
                }
            } else {
                PermissionFittingPopup.show(mContext, 0)
            }
        }
        mHomeViewModel.canAdjustAppGainErrorCallback.observe(this) {
            hideLoadingDialog()
            Toast.makeText(mContext, "获取使用权限失败", Toast.LENGTH_LONG).show()
        }
        // Upload success stores the new record id and, after 100 ms, asks to switch fitting on,
        // which comes back through toggleaudiometryStatusCallback.
        mViewModel.uploadRecordCallback.observe(this) { response ->
            if (response.isSuccess()) {
                val mac = YxDeviceCache.deviceMacAddress
                try {
                    // The id comes back as text and is parsed through Float, so "57.0" becomes 57;
                    // unparsable data throws and is only logged, leaving mId unchanged and
                    // skipping the toggle.
                    mId = response.data().toString().toFloat().toInt()
                    //补数后自动验配 
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Status 1 switches fitting on; CancelFitting sends 0.
                        mViewModel.toggleaudiometryStatus(mId, 1)
                        showLoadingDialog()
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The dialog opened here closes on its own after 17.3 s, separate from
                            // the 20 s checks in the status callback.
                            delay(17300)
                            hideLoadingDialog()
                        }
                    }, 100)
                } catch (e: Exception) {
                    Log.e("debug", "123 Exception " + e.message.toString())
                }
            } else {
                showToast(response.message().toString())

            }
        }

        // Empty or null lists are ignored.
        mViewModel.getHistoryCallback.observe(this) { historyList: List<HistoryBean>? ->
            if (!historyList.isNullOrEmpty()) {

                // Of the first two entries, the one with the later createdTime wins; a list of one
                // uses its only entry.
                if (historyList.size>1){
                    // 取前两条中创建时间最新的一条
                    firstId = mutableListOf(historyList[0], historyList[1]).maxBy { TimeUtils.string2Millis(it.createdTime) }.id!!
                }else{
                    firstId=historyList[0].id!!
                }
                // An id that is already set, from the Intent or an upload, is never replaced by
                // the history result.
                if (mId==0){
                    mId=firstId //没有的时候才赋值 
                }
            }
        }
        // Errors from cancelling only toast and close the dialog; isFitting is left as it was.
        mViewModel.cancelFittingErrorCallback.observe(this) {
            Toast.makeText(mContext, "操作失败", Toast.LENGTH_LONG).show()
            hideLoadingDialog()

        }
    }

    /**
     * Fixed location shared by downloadLicense, which writes the file, and getGainCurve, which
     * passes it to HearingAid.
     */
    private fun getPath(): String {
        return FileTools.getAppCacheCommPath("license") + "/license.txt"
    }

    /**
     * Any earlier file is deleted first so the new download starts empty instead of resuming into
     * an old file.
     */
    private fun downloadLicense() {
        val path: String = getPath()
        if (FileUtils.isFileExists(path)) {
            FileUtils.delete(path)
        }
        val license = "https://license-host.example/app/key/license.txt"
        // Only completed() moves the flow on; pause and warn only log, and error hides the dialog
        // and shows a failure toast, so a failed download never runs fitting().
        FileDownloader.getImpl().create(license)
            .setPath(path).setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i(this.TAG + "pending")
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i(this.TAG + "connected")
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i(this.TAG + "progress--->$soFarBytes")
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i(this.TAG + "blockComplete")


                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                    Logger.i(this.TAG + "retry")
                }

                // fitting() runs from the downloader's callback, which is why it switches threads
                // itself before touching the UI.
                override fun completed(task: BaseDownloadTask) {
                    Logger.i(this.TAG + "completed")
                    fitting()

                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i(this.TAG + "paused")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i(this.TAG + "error")
                    runOnUiThread {
                        hideLoadingDialog()
                        showToast("验配失败")
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i(this.TAG + "warn")

                }
            }).start()
    }

    /**
     * Builds per-frequency entries for both ears from the thresholds, each with its ear's level
     * value, plus grade objects from the fields setResult filled.
     */
    private fun upLoadFittingData() {
        val mac = YxDeviceCache.deviceMacAddress
        val type = YxDeviceCache.deviceType
        val listLeft = ArrayList<HistoryBean.FrequencyBean>()
        val listRight = ArrayList<HistoryBean.FrequencyBean>()
        val leftFreq = HistoryDetailsBean.LeftFreq(summaryGradeLeft, highFreqGradeLeft, midFreqGradeLeft, lowFreqGradeLeft)
        val rightFreq = HistoryDetailsBean.RightFreq(summaryGradeRight, highFreqGradeRight, midFreqGradeRight, lowFreqGradeRight)

        // Index to frequency: 0 to 500, 1 to 1000, 2 to 2000, 3 to 4000, and 4 (the else branch)
        // to 6000.
        for (i: Int in 0..4) {
            val freq = when (i) {
                0 -> 500
                1 -> 1000
                2 -> 2000
                3 -> 4000
                else -> 6000
            }
            listLeft.add(HistoryBean.FrequencyBean(freq, mLeftResultArray[i].toDouble(), leftLevel))
            listRight.add(HistoryBean.FrequencyBean(freq, mRightResultArray[i].toDouble(), rightLevel))
        }

    }


    /**
     * One page per ear whose total is not negative, so with only the right ear present its
     * fragment becomes page 0.
     */
    private fun initViewPager2() {
        val fragments = ArrayList<Fragment>()

        if (leftTotalDB >=0) fragments.add(HXLeftResultFragment.newInstance(mLeftResultArray))
        if (rightTotalDB>=0)   fragments.add(HXRightResultFragment.newInstance(mRightResultArray))

        binding.viewPager2.adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)
        // Overscroll glow is turned off only if the child at index 0 is a RecyclerView; otherwise
        // nothing changes.
        if (binding.viewPager2.getChildAt(0) is RecyclerView) (binding.viewPager2.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // The radio group is shown only when both ears have pages, so the 0 and 1 indices set by
        // its listeners always exist.
        if (leftTotalDB >=0 && rightTotalDB>=0){
            binding.radioGroup.visibility = View.VISIBLE
        }else{
            binding.radioGroup.visibility = View.GONE
        }
        // All pages are kept alive at once, since there are at most two.
        binding.viewPager2.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        // Swiping is disabled; pages change only through the radio buttons.
        binding.viewPager2.isUserInputEnabled = false
    }

    /**
     * Writes the computed gain curves to the device, or sends the user home when the connection
     * failed.
     */
    private fun fitting() {
        if (YxDeviceCache.isConnectFail) {

            // Runs on the UI thread because the download callback that calls fitting() may run on
            // another thread.
            runOnUiThread {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) { isDisconnection ->
                    if (isDisconnection) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        } else {
            // All the work runs on IO inside lifecycleScope, so it stops if the activity is
            // destroyed mid-write.
            lifecycleScope.launch(Dispatchers.IO) {
                // Both curves are computed from the license file that downloadLicense has just
                // finished writing.
                leftGainCurve = getGainCurve(mLeftResultArray) ?: return@launch
                rightGainCurve = getGainCurve(mRightResultArray) ?: return@launch
                Log.e("debug", "fitting mLeftResultArray=${mLeftResultArray.toList()}")
                Log.e("debug", "fitting mRightResultArray=${mRightResultArray.toList()}")
                // Left (true) is written before right (false), MPO before gains for each ear: 4
                // loops of 16 channels with 300 ms each, about 19.2 s in total.
                for (channelNum in 0..15) {
                    // The MPO value is column 3 of the channel's row, rounded; e.g. 92.6 becomes
                    // 93.
                    HXManagement.setMPO(true, channelNum, 0, leftGainCurve!![channelNum][3].roundToInt())
                    delay(300)
                }
                for (channelNum in 0..15) {
                    // The whole row goes out as rounded integers through getIntGains.
                    HXManagement.setTKGains(true, channelNum, 3, getIntGains(leftGainCurve!![channelNum]))
                    Log.e("debug", "setTKGains $channelNum ${getIntGains(leftGainCurve!![channelNum]).toList()}")
                    delay(300)

                }
                for (channelNum in 0 until 16) {
                    HXManagement.setMPO(false, channelNum, 0, rightGainCurve!![channelNum][3].roundToInt())
                    delay(300)
                }
                for (channelNum in 0..15) {
                    HXManagement.setTKGains(false, channelNum, 3, getIntGains(rightGainCurve!![channelNum]))
                    delay(300)

                }

                // Without a saved record the dialog is closed here; with one, the 20-second check
                // in observe closes it.
                if (mId!=0){
                    lifecycleScope.launch(Dispatchers.Main) {
                    }
                }else{
                    hideLoadingDialog()
                }

            }
        }
    }

    /**
     * Left first, then right; each fills its grade text and band icons.
     */
    private fun setResult() {
        setLeft()
        setRight()
    }

    /**
     * Builds a HearingAid session from the license file and one ear's five thresholds, then runs
     * the fixed self-fitting steps and returns the resulting gain rows. An empty result gives
     * null.
     */
    private fun getGainCurve(gains: IntArray): Array<FloatArray>? {
        Log.e("debug", "gains = ${gains.toList()}")
        val path: String = getPath()
        val aid = HearingAid(mContext, path)
        // The thresholds are read as values at these five frequencies, in the same order as the
        // result arrays.
        val freqs = intArrayOf(500, 1000, 2000, 4000, 6000) /**固定写死 */
        // Sixteen calibration frequencies, matching the 16 channels fitting() writes.
        val calibrationFreqs = intArrayOf(250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000, 5000, 6000, 7000)
        // The thresholds go in as floats; the other arguments are fixed values passed through
        // unchanged.
        val data = aid.hearingAidDataOpen(freqs, getFloatGains(gains), calibrationFreqs, 0, 0, intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10), 0)
        aid.selfFittingLingsOpen(data)
        val speech = aid.selfFittingSpeechOpen(data)
        speech.setLoudnessID(1)
        speech.setGainCurve(data)
        // The same adjustment sequence runs exactly twice, each pass applying the speech curve
        // back to data and setting the main gain.
        for (i in 0..1) {
            data.respondButton(speech, 2)
            data.respondReturn(speech)
            speech.adjustGainCurve(2)
            data.setGainCurve(speech)
            data.setMainGain(speech, 5)
        }
        val gainCurveLength = data.gainCurve.size
        return if (gainCurveLength > 0) {
            data.gainCurve
        } else {
            null
        }
    }

    /**
     * The overall grade uses total / 4 with integer division toward zero, so a small negative
     * total such as -3 still lands in "0". Example: 160 / 4 = 40 falls in 35 until 50, so grade
     * "2".
     */
    private fun setLeft() {
        when (leftTotalDB / 4) {
            in Int.MIN_VALUE until 20 -> {
                summaryGradeLeft = "0"
                binding.tvLeftResult.text = "正常"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text1)
            }
            in 20 until 35 -> {
                summaryGradeLeft = "1"
                binding.tvLeftResult.text = "轻度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text2)
            }
            in 35 until 50 -> {
                summaryGradeLeft = "2"
                binding.tvLeftResult.text = "中度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text3)
            }
            in 50 until 65 -> {
                summaryGradeLeft = "3"
                binding.tvLeftResult.text = "中重度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text4)
            }
            in 65 until 80 -> {
                summaryGradeLeft = "4"
                binding.tvLeftResult.text = "重度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text5)
            }
            in 80 until 95 -> {
                summaryGradeLeft = "5"
                binding.tvLeftResult.text = "极重度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text6)
            }
            else -> {
                summaryGradeLeft = "6"
                binding.tvLeftResult.text = "全聋"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text7)
            }
        }
        // Band grades use the same cut points on the band averages: with [25,30,45,60,70] low 25
        // gives "1", mid 37 gives "2", high 65 gives "4".
        setLowMidHigh(FREQ_L, leftLowAverage, true)
        setLowMidHigh(FREQ_M, leftMidAverage, true)
        setLowMidHigh(FREQ_H, leftHighAverage, true)
    }

    /**
     * Same thresholds and layout as setLeft, writing the right-ear fields and views.
     */
    private fun setRight() {
        when (rightTotalDB / 4) {
            in Int.MIN_VALUE until 20 -> {
                summaryGradeRight = "0"
                binding.tvRightResult.text = "正常"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text1)
            }
            in  20 until 35 -> {
                summaryGradeRight = "1"
                binding.tvRightResult.text = "轻度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text2)
            }
            in 35 until 50 -> {
                summaryGradeRight = "2"
                binding.tvRightResult.text = "中度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text3)
            }
            in  50 until 65 -> {
                summaryGradeRight = "3"
                binding.tvRightResult.text = "中重度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text4)
            }
            in 65 until 80 -> {
                summaryGradeRight = "4"
                binding.tvRightResult.text = "重度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text5)
            }
            in 80 until 95 -> {
                summaryGradeRight = "5"
                binding.tvRightResult.text = "极重度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text6)
            }
            else -> {
                summaryGradeRight = "6"
                binding.tvRightResult.text = "全聋"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text7)
            }
        }
        setLowMidHigh(FREQ_L, rightLowAverage, false)
        setLowMidHigh(FREQ_M, rightMidAverage, false)
        setLowMidHigh(FREQ_H, rightHighAverage, false)
    }

    /**
     * Maps one band average to a grade from "0" (below 20) to "6" (95 and above). Ranges are
     * half-open, so 35 is "2" and 34 is "1".
     */
    private fun setLowMidHigh(type: String, data: Int, isLeft: Boolean) {
        // Each branch passes all three icon variants of that grade; setLeftRightLevel keeps only
        // the one matching type.
        when (data) {
            in Int.MIN_VALUE until 20 -> setLeftRightLevel(isLeft, type, "0", R.drawable.icon_low_frequency1, R.drawable.icon_medium_frequency1, R.drawable.icon_high_frequency1)
            in  20 until 35 -> setLeftRightLevel(isLeft, type, "1", R.drawable.icon_low_frequency2, R.drawable.icon_medium_frequency2, R.drawable.icon_high_frequency2)
            in 35 until 50 -> setLeftRightLevel(isLeft, type, "2", R.drawable.icon_low_frequency3, R.drawable.icon_medium_frequency3, R.drawable.icon_high_frequency3)
            in 50 until 65 -> setLeftRightLevel(isLeft, type, "3", R.drawable.icon_low_frequency4, R.drawable.icon_medium_frequency4, R.drawable.icon_high_frequency4)
            in 65 until 80 -> setLeftRightLevel(isLeft, type, "4", R.drawable.icon_low_frequency5, R.drawable.icon_medium_frequency5, R.drawable.icon_high_frequency5)
            in 80 until 95 -> setLeftRightLevel(isLeft, type, "5", R.drawable.icon_low_frequency6, R.drawable.icon_medium_frequency6, R.drawable.icon_high_frequency6)
            else -> setLeftRightLevel(isLeft, type, "6", R.drawable.icon_low_frequency7, R.drawable.icon_medium_frequency7, R.drawable.icon_high_frequency7)
        }
    }

    /**
     * Stores the grade in the field for this ear and band and shows the matching icon; a type
     * other than the three constants changes nothing.
     */
    private fun setLeftRightLevel(isLeft: Boolean, type: String, level: String, lowFrequency: Int, mediumFrequency: Int, highFrequency: Int) {
        if (isLeft) {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftLow, lowFrequency)
                }
                FREQ_M -> {
                    midFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftMid, mediumFrequency)
                }
                FREQ_H -> {
                    highFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftHigh, highFrequency)
                }
            }
        } else {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeRight = level
                    setLevelDrawable(binding.ivRightLow, lowFrequency)
                }
                FREQ_M -> {
                    midFreqGradeRight = level
                    setLevelDrawable(binding.ivRightMid, mediumFrequency)
                }
                FREQ_H -> {
                    highFreqGradeRight = level
                    setLevelDrawable(binding.ivRightHigh, highFrequency)
                }
            }
        }
    }

    private fun setLevelDrawable(view: ImageView, res: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(mContext, res))
    }

    /**
     * Copies each value unchanged, e.g. [30, 40] becomes [30.0, 40.0].
     */
    private fun getFloatGains(gains: IntArray): FloatArray {
        val floatGains = FloatArray(gains.size)
        for (i in gains.indices) {
            floatGains[i] = gains[i].toFloat()
        }
        return floatGains
    }

    /**
     * Uses roundToInt, which rounds ties up: 12.5 becomes 13 and -2.5 becomes -2.
     */
    private fun getIntGains(gains: FloatArray): IntArray {
        val intGains = IntArray(gains.size)
        for (i in gains.indices) {
            intGains[i] = gains[i].roundToInt()
        }
        return intGains
    }

    /**
     * Asks to switch fitting off for the current record; the answer comes back through
     * toggleaudiometryStatusCallback, whose cancel branch runs only while isFitting is true.
     */
    fun CancelFitting(){
        // When disconnected, confirming the popup opens MainActivity, posts GoHomeEvent and closes
        // this screen.
        if (YxDeviceCache.isConnectSuccess) {
            mViewModel.toggleaudiometryStatus(mId, 0)
        } else {
            DisconnectionPopup.show(mContext) { isDisconnection ->
                if (isDisconnection) {
                    MainActivity.start(mContext)
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
         }
    }
    /**
     * The band keys select which fields and icons setLeftRightLevel writes.
     */
    companion object {
        private const val FREQ_L = "low"
        private const val FREQ_M = "mid"
        private const val FREQ_H = "high"
        private const val TAG = "HXHearingResultsActivity---"
        /**
         * Extra keys must match those read in init; leftArray and rightArray are required there.
         */
        @JvmStatic
        fun start(
            context: Context,
            ispush: Boolean,
            modelType: String,
            leftArray: IntArray,
            rightArray: IntArray,
            id:Int,
            isFitting:Boolean,
            metryType: Int = 0,
            metryName: String? = null,
            historyBean: HistoryBean? = null,
        ) {
            val intent = Intent(context, HXHearingResultsActivity1::class.java)
            intent.putExtra("metryType", metryType)
            intent.putExtra("metryName", metryName)
            intent.putExtra("historyBean", historyBean)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("id", id)
            intent.putExtra("isFitting", isFitting)
            intent.putExtra("ispush", ispush)
            intent.putExtra("modelType", modelType)

            intent.startActivity()
           Log.e("debug","HXHearingResultsActivity = ${isFitting}")
        }
    }

    /**
     * Acoustic mode is switched off every time this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HXManagement.setAcoustic(false)
    }
}
