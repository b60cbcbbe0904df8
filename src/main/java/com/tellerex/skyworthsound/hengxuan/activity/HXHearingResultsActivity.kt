/*
 * Shows a hearing-test result for both ears and, once a licence file is downloaded, turns the five
 * per-ear thresholds into gain curves that are written band by band to the connected device. init
 * derives per-ear averages and grades, fills the UI, and either starts the download at once (id 0)
 * or waits for the smart-fitting button (non-zero id). When the download completes, fitting
 * computes both curves on the IO dispatcher and sends them with 200 ms gaps. For id 0 the record
 * is then uploaded, the newest history entry is fetched, and that entry is marked as fitted; for a
 * non-zero id that id is marked directly and the screen closes on success.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.startActivity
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
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * 衡轩 听力结果
 */
class HXHearingResultsActivity : BaseActivity<ActivityHxHearingResultsBinding>() {

    /**
     * Constants and the launcher used to open this screen.
     */
    companion object {
        const val TAG = "HXHearingResultsActivity---"

        //低频
        private const val FREQ_L = "low"

        //中频
        private const val FREQ_M = "mid"

        //高频
        private const val FREQ_H = "high"

        /**
         * The extra keys written here must match those read in init; both arrays need at least
         * five entries, because init and upLoadFittingData index up to 4.
         */
        @JvmStatic
        fun start(context: Context, leftArray: IntArray, rightArray: IntArray, id: Int) {
            // Reusing the caller's context means a non-Activity context would need
            // FLAG_ACTIVITY_NEW_TASK, which is not added here.
            val intent = Intent(context, HXHearingResultsActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("id", id)
            startActivity(intent)
        }
    }

    /**
     * Obtained in initViewModel, so observe and the upload steps rely on initViewModel having run
     * first.
     */
    private lateinit var mViewModel: AudiometryViewModel

    /**
     * Thresholds for one ear in the order 500, 1000, 2000, 4000, 6000 Hz, as mapped in
     * upLoadFittingData and getGainCurve.
     */
    private lateinit var mLeftResultArray: IntArray

    private lateinit var mRightResultArray: IntArray

    /**
     * Filled on the IO dispatcher by fitting and read only inside that same coroutine; a null
     * value means the curve has not been computed yet or the computation returned nothing.
     */
    private var leftGainCurve: Array<FloatArray>? = null

    private var rightGainCurve: Array<FloatArray>? = null

    /**
     * Sum of the first four thresholds; setLeft and setRight divide it by 4 to pick the overall
     * grade.
     */
    private var leftTotalDB = 0

    private var rightTotalDB = 0

    /**
     * Band averages use integer division, so for example (25 + 30) / 2 gives 27 and not 27.5.
     */
    private var leftLowAverage = 0

    private var leftMidAverage = 0

    private var leftHighAverage = 0

    private var rightLowAverage = 0

    private var rightMidAverage = 0

    private var rightHighAverage = 0

    private var leftLevel = 0

    private var rightLevel = 0

    //左耳总听阈等级
    private var summaryGradeLeft = ""

    //左边低频音听损等级
    private var lowFreqGradeLeft = ""

    //左边中频音听损等级
    private var midFreqGradeLeft = ""

    //左边高频音听损等级
    private var highFreqGradeLeft = ""

    //右耳总听阈等级
    private var summaryGradeRight = ""

    //右边低频音听损等级
    private var lowFreqGradeRight = ""

    //右边中频音听损等级
    private var midFreqGradeRight = ""

    //右边高频音听损等级
    private var highFreqGradeRight = ""

    /**
     * Zero selects the flow that uploads a new record and then looks up its id; any other value is
     * used directly as the record id to mark as fitted.
     */
    private var mId = 0

    /**
     * Everything below assumes the extras from start are present; the !! reads throw if either
     * array is missing.
     */
    override fun init(savedInstanceState: Bundle?) {
        mLeftResultArray = intent.getIntArrayExtra("leftArray")!!
        mRightResultArray = intent.getIntArrayExtra("rightArray")!!
        mId = intent.getIntExtra("id", 0)

        // Only indices 0 to 3 are summed, so the 6000 Hz value does not affect the overall grade;
        // e.g. [20, 30, 40, 50, 90] sums to 140, and 140 / 4 = 35 gives grade "2".
        for (i in 0..3) {
            leftTotalDB += mLeftResultArray[i]
            rightTotalDB += mRightResultArray[i]
        }
        ShowTencentLogoUtils.show(binding.ivTencentLogo) //显示腾讯logo

        //左耳：低频为500Hz，中频为1000Hz、2000Hz，高频为4000Hz、6000Hz
        leftLowAverage = mLeftResultArray[0]

        // Mid is the mean of 1000 and 2000 Hz, high the mean of 4000 and 6000 Hz, each truncated
        // toward zero.
        leftMidAverage = (mLeftResultArray[1] + mLeftResultArray[2]) / 2

        leftHighAverage = (mLeftResultArray[3] + mLeftResultArray[4]) / 2


        //右耳：低频为500Hz，中频为1000Hz、2000Hz，高频为4000Hz、6000Hz
        rightLowAverage = mRightResultArray[0]

        rightMidAverage = (mRightResultArray[1] + mRightResultArray[2]) / 2

        rightHighAverage = (mRightResultArray[3] + mRightResultArray[4]) / 2

        // Only the back action is handled; it closes the screen without any further cleanup here.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

        })

        // Because user swiping is disabled in initViewPager2, these two listeners are the only way
        // the visible page changes.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 0
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 1
            }
        }

        // clickNoRepeat guards against repeated taps starting the level screen twice.
        binding.tvHearLevel.clickNoRepeat {
            HearingLevelActivity.start(mContext)
        }
        // The device must be connected before any fitting; otherwise the disconnection popup can
        // send the user home.
        binding.tvSmartFitting.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                // For id 0 the download already started in init, so this button only closes the
                // screen; for a non-zero id it starts the whole download and fitting chain behind
                // a loading dialog.
                if (mId != 0) {
                    showLoadingDialog()
                    startDownLoadLicence()
                } else {
                    finish()
                }
            } else {
                // A positive choice posts GoHomeEvent before finishing, so the receiver of that
                // event handles the navigation.
                DisconnectionPopup.show(mContext) { selected ->
                    if (selected) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        }
        (binding.radioGroup.getChildAt(0) as RadioButton).isChecked = true

        // The first radio button is checked before the adapter exists; initViewPager2 then sets
        // its own starting page. setResult must run before any upload, because it fills the grade
        // strings that upLoadFittingData sends.
        initViewPager2()
        setResult()
        // With id 0 the licence download and fitting begin without a button tap, and fitting shows
        // its own loading dialog.
        if (mId == 0) {
            startDownLoadLicence()
        }
    }

    /**
     * 依次读取左右耳的MPO和增益
     */
    private fun test() {
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0..7) {
                HXManagement.getMPO(true, i)
                delay(200)
            }
            for (i in 0..7) {
                HXManagement.getMPO(false, i)
                delay(200)
            }
            for (i in 0..7) {
                HXManagement.getTKGains(true, i)
                delay(200)
            }
            for (i in 0..7) {
                HXManagement.getTKGains(false, i)
                if (i < 7) {
                    delay(200)
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    /**
     * The three observers form a chain for id 0: upload, then history list, then setFitting. For a
     * non-zero id only setFittingCallback is reached.
     */
    override fun observe() {
        super.observe()
        /**
         * 上传验配记录
         */
        mViewModel.uploadRecordCallback.observe(this) { response ->
            if (response.isSuccess()) {
                // Fetches page 1 with 10 items for this device so the record just uploaded can be
                // found.
                val deviceMacAddress = YxDeviceCache.getDeviceMacAddress()
                mViewModel.getHistoryList(deviceMacAddress, 1, 10)
            } else {
                showToast("${response.message()}")
            }
        }
        // On success with a non-zero id the screen closes; with id 0 it stays open and only hides
        // the dialog.
        mViewModel.setFittingCallback.observe(this) { response ->
            if (response.isSuccess()) {
                if (mId != 0) {
                    lifecycleScope.launch {
                        hideLoadingDialog()
                        showToast("已成功验配")
                        finish()
                    }
                } else {
                    hideLoadingDialog()
                    showToast("已成功验配")
                }
            } else {
                hideLoadingDialog()
                showToast("${response.message()}")
            }
        }
        // An empty or null list ends the chain here, so setFitting is never called and the loading
        // dialog shown by fitting stays up.
        mViewModel.getHistoryCallback.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // Only the first two entries are compared, by created time parsed to millis; on equal
            // times the first entry wins. A null id on the chosen entry throws.
            val historyId = if (it.size > 1) {
                val historyBean = it[0]
                val historyBeans = it[1]
                val createdTime = historyBean.createdTime
                val createdTimes = historyBeans.createdTime
                // string2Millis parses with the library's default pattern, so a created time in
                // another format does not compare as a real timestamp.
                val time = TimeUtils.string2Millis(createdTime)
                val times = TimeUtils.string2Millis(createdTimes)
                (if (time >= times) {
                    historyBean
                } else {
                    historyBeans
                }).id!!
            } else {
                it[0].id!!
            }
            // This sends the chosen id to the same call the non-zero-id path uses, so both paths
            // end in setFittingCallback.
            mViewModel.setFitting(historyId)
        }
    }

    /**
     * The same path is the download target and the licence file that HearingAid reads in
     * getGainCurve.
     */
    private fun getPath(): String {
        return FileTools.getAppCacheCommPath("license") + "/license.txt"
    }

    /**
     * The old file is deleted first so every fitting reads a freshly downloaded licence. fitting()
     * runs only from completed; error hides the loading dialog, paused and warn just log.
     */
    private fun startDownLoadLicence() {
        // Removing the old file first means a failed download leaves no licence behind, so
        // getGainCurve cannot read a stale one.
        if (FileUtils.isFileExists(getPath())) {
            FileUtils.delete(getPath())
        }
        // The URL is fixed; setPath writes the result to the cache path that getGainCurve opens.
        FileDownloader.getImpl().create("https://files.vendor.example/app/key/license.txt")
            .setPath(getPath())
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i("HXHearingResultsActivity---pending")
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i("HXHearingResultsActivity---connected")
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i("HXHearingResultsActivity---progress--->$soFarBytes")
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i("HXHearingResultsActivity---blockComplete")
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                    Logger.i("HXHearingResultsActivity---retry")
                }

                // fitting is called from here and switches to the UI thread and the IO dispatcher
                // itself where it needs them.
                override fun completed(task: BaseDownloadTask) {
                    Logger.i("HXHearingResultsActivity---completed")

                    fitting()
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i("HXHearingResultsActivity---paused")
                }

                // Only the dialog is hidden, with no message shown; the user can tap smart fitting
                // again to retry when id is non-zero.
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i("HXHearingResultsActivity---error")
                    runOnUiThread {
                        hideLoadingDialog()
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i("HXHearingResultsActivity---warn")
                }
            })
            .start()
    }

    /**
     * 上传到服务器
     */
    private fun upLoadFittingData() {
        // Called from the IO coroutine in fitting, after all gains have been written to the
        // device.
        val deviceMacAddress = YxDeviceCache.getDeviceMacAddress()
        val deviceType = YxDeviceCache.getDeviceType()
        // Each list gets one entry per threshold, five per ear.
        val leftFrequencies = mutableListOf<HistoryBean.FrequencyBean>()
        val rightFrequencies = mutableListOf<HistoryBean.FrequencyBean>()
        //左耳数据
        val leftFreq = HistoryDetailsBean.LeftFreq(
            summaryGradeLeft,
            highFreqGradeLeft,
            midFreqGradeLeft,
            lowFreqGradeLeft
        )
        //右耳数据
        val rightFreq = HistoryDetailsBean.RightFreq(
            summaryGradeRight,
            highFreqGradeRight,
            midFreqGradeRight,
            lowFreqGradeRight
        )
        // Index 4 falls through to else, so it maps to 6000 Hz; indices must match the order of
        // the result arrays.
        for (i in 0..4) {
            val frequency: Int = when (i) {
                0 -> {
                    500
                }
                1 -> {
                    1000
                }
                2 -> {
                    2000
                }
                3 -> {
                    4000
                }
                else -> {
                    6000
                }
            }
            // The third argument is leftLevel or rightLevel as stored in the fields.
            leftFrequencies.add(
                HistoryBean.FrequencyBean(
                    frequency,
                    mLeftResultArray[i].toDouble(),
                    leftLevel
                )
            )
            rightFrequencies.add(
                HistoryBean.FrequencyBean(
                    frequency,
                    mRightResultArray[i].toDouble(),
                    rightLevel
                )
            )
        }

        // The result arrives in uploadRecordCallback, which continues the chain in observe.
        mViewModel.uploadRecord(
            deviceMacAddress,
            deviceType,
            leftFrequencies,
            rightFrequencies,
            leftFreq,
            rightFreq
        )
    }

    /**
     * Builds a two-page pager: page 0 holds the left-ear fragment, page 1 the right-ear fragment.
     */
    private fun initViewPager2() {
        val fragments = ArrayList<Fragment>()
        fragments.add(HXLeftResultFragment.newInstance(mLeftResultArray))
        fragments.add(HXRightResultFragment.newInstance(mRightResultArray))

        val viewPagerAdapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)
        binding.viewPager2.adapter = viewPagerAdapter
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0; turning off its
        // overscroll removes the edge glow.
        val childAt = binding.viewPager2.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // A limit of 2 keeps both result fragments alive, so switching pages does not recreate
        // them.
        binding.viewPager2.offscreenPageLimit = fragments.size
        // With swiping off, only the radio listeners in init move between pages.
        binding.viewPager2.isUserInputEnabled = false
        // The pager opens on page 1 whatever radio button init checked before the adapter was
        // attached.
        binding.viewPager2.currentItem = 1
    }

    /**
     * May be called from a download callback, so the UI work is posted with runOnUiThread and the
     * device writes run on Dispatchers.IO.
     */
    private fun fitting() {
        // For a non-zero id the button handler already showed the dialog, so it is shown here only
        // for id 0.
        if (mId == 0) {
            runOnUiThread {
                showLoadingDialog()
            }
        }
        // A disconnected device stops the fitting before any gain is computed or sent.
        if (YxDeviceCache.isConnectFail()) {
            runOnUiThread {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) { selected ->
                    if (selected) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
            return
        }
        // Both curves are computed before anything is written, so a failure for either ear leaves
        // the device unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            leftGainCurve = getGainCurve(mLeftResultArray)
            rightGainCurve = getGainCurve(mRightResultArray)
            // getGainCurve returns null only for an empty gain curve; exceptions it throws are not
            // caught here.
            if (leftGainCurve == null || rightGainCurve == null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
                return@launch
            }
            //左耳数据
            for (i in 0..7) {
                // Each curve row is one of the eight bands; column 3 of the row is rounded for the
                // MPO value, e.g. 12.5 becomes 13 and -2.5 becomes -2.
                HXManagement.setMPO(true, i, 0, leftGainCurve!![i][3].roundToInt())
                delay(200)
            }
            for (i in 0..7) {
                // The whole row of band i is rounded and sent; with 32 writes and 200 ms between
                // them the sequence takes about 6.4 seconds.
                HXManagement.setTKGains(true, i, 3, getIntGains(leftGainCurve!![i]))
                delay(200)
            }
            //右耳数据
            for (i in 0..7) {
                HXManagement.setMPO(false, i, 0, rightGainCurve!![i][3].roundToInt())
                delay(200)
            }
            for (i in 0..7) {
                HXManagement.setTKGains(false, i, 3, getIntGains(rightGainCurve!![i]))
                delay(200)
            }
            // Only after every write has been issued does the server step start, either a new
            // upload or marking the existing id.
            if (mId == 0) {
                upLoadFittingData()
            } else {
                mViewModel.setFitting(mId)
            }
        }
    }

    /**
     * 设置结果界面显示
     */
    private fun setResult() {
        // Must run before upLoadFittingData, since these calls fill the grade strings that the
        // upload sends.
        setLeft()
        setRight()
    }

    /**
     * 计算增益
     */
    private fun getGainCurve(gains: IntArray): Array<FloatArray>? {
        // A new HearingAid is created per call from the downloaded licence, so a missing or failed
        // download affects both ears.
        val path = getPath()
        // The five audiogram frequencies line up with the indices of the result array passed in.
        val aid = HearingAid(mContext, path)
        val freqs = intArrayOf(500, 1000, 2000, 4000, 6000) //数据频率

        // Eight output bands, which is why fitting reads rows 0 to 7 of the returned curve.
        val bands = intArrayOf(250, 500, 1000, 1500, 2250, 3000, 4250, 6000) //补偿曲线
        val hearingAidData = aid.hearingAidDataOpen(
            freqs,
            getFloatGains(gains),
            bands,
            0,
            0,
            intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10),
            0
        )

        // The library's self-fitting steps are run in this order on one data object, and the
        // speech object keeps pointing at it.
        aid.selfFittingLingsOpen(hearingAidData)
        val mdefaultSS = aid.selfFittingSpeechOpen(hearingAidData)
        mdefaultSS.setLoudnessID(1)
        mdefaultSS.setGainCurve(hearingAidData)

        // The same adjust, apply and main-gain sequence is run twice before the curve is read.
        for (i in 0..1) {
            hearingAidData.respondButton(mdefaultSS, 2)
            hearingAidData.respondReturn(mdefaultSS)
            mdefaultSS.adjustGainCurve(2)
            hearingAidData.setGainCurve(mdefaultSS)
            hearingAidData.setMainGain(mdefaultSS, 5)
        }
        // An empty curve is reported as null so fitting can stop and hide the dialog.
        val mainGains = hearingAidData.gainCurve
        return if (mainGains.isNotEmpty()) hearingAidData.gainCurve else null
    }

    /**
     * 处理左耳相关数据
     */
    private fun setLeft() {
        // Ranges are half-open: 19 gives "0", 20 gives "1", 94 gives "5", and 95 or higher gives
        // "6"; negative averages fall into the first range.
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
        // The band grades use the same thresholds as the overall grade, applied to the band
        // averages.
        setLowMidHigh(FREQ_L, leftLowAverage, true)
        setLowMidHigh(FREQ_M, leftMidAverage, true)
        setLowMidHigh(FREQ_H, leftHighAverage, true)
    }

    /**
     * 处理右耳相关数据
     */
    private fun setRight() {
        // Same grading as setLeft, applied to the right ear and its own views and tip strings.
        when (rightTotalDB / 4) {
            in Int.MIN_VALUE until 20 -> {
                summaryGradeRight = "0"
                binding.tvRightResult.text = "正常"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text1)
            }
            in 20 until 35 -> {
                summaryGradeRight = "1"
                binding.tvRightResult.text = "轻度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text2)
            }
            in 35 until 50 -> {
                summaryGradeRight = "2"
                binding.tvRightResult.text = "中度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text3)
            }
            in 50 until 65 -> {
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
     * 设置音听损等级
     */
    private fun setLowMidHigh(type: String, value: Int, isLeft: Boolean) {
        // Picks the level string and the drawable set for that level; the set number is always one
        // more than the level, e.g. a value of 40 gives level "2" and drawables numbered 3.
        when {
            // Values below 20, including negatives, are graded "0".
            value < 20 -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "0",
                    R.drawable.icon_low_frequency1,
                    R.drawable.icon_medium_frequency1,
                    R.drawable.icon_high_frequency1
                )
            }
            value in 20 until 35 -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "1",
                    R.drawable.icon_low_frequency2,
                    R.drawable.icon_medium_frequency2,
                    R.drawable.icon_high_frequency2
                )

            }
            value in 35 until 50 -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "2",
                    R.drawable.icon_low_frequency3,
                    R.drawable.icon_medium_frequency3,
                    R.drawable.icon_high_frequency3
                )
            }
            value in 50 until 65 -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "3",
                    R.drawable.icon_low_frequency4,
                    R.drawable.icon_medium_frequency4,
                    R.drawable.icon_high_frequency4
                )

            }
            value in 65 until 80 -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "4",
                    R.drawable.icon_low_frequency5,
                    R.drawable.icon_medium_frequency5,
                    R.drawable.icon_high_frequency5
                )

            }
            value in 80 until 95 -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "5",
                    R.drawable.icon_low_frequency6,
                    R.drawable.icon_medium_frequency6,
                    R.drawable.icon_high_frequency6
                )

            }
            else -> {
                setLeftRightLevel(
                    isLeft,
                    type,
                    "6",
                    R.drawable.icon_low_frequency7,
                    R.drawable.icon_medium_frequency7,
                    R.drawable.icon_high_frequency7
                )

            }
        }
    }

    /**
     * Stores the level in the grade field for the given ear and band and shows one of the three
     * drawables; only the one matching type is used.
     */
    private fun setLeftRightLevel(
        isLeft: Boolean,
        type: String,
        level: String,
        drawableId1: Int,
        drawableId2: Int,
        drawableId3: Int
    ) {
        // A type other than the three frequency constants changes nothing.
        if (isLeft) {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftLow, drawableId1)
                }
                FREQ_M -> {
                    midFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftMid, drawableId2)
                }
                FREQ_H -> {
                    highFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftHigh, drawableId3)
                }
            }
        } else {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeRight = level
                    setLevelDrawable(binding.ivRightLow, drawableId1)
                }
                FREQ_M -> {
                    midFreqGradeRight = level
                    setLevelDrawable(binding.ivRightMid, drawableId2)
                }
                FREQ_H -> {
                    highFreqGradeRight = level
                    setLevelDrawable(binding.ivRightHigh, drawableId3)
                }
            }
        }
    }

    /**
     * Loads the drawable with the activity context and replaces the image shown.
     */
    private fun setLevelDrawable(view: ImageView, drawableId: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(mContext, drawableId))
    }

    /**
     * Widens each threshold to float for the HearingAid input, keeping order and length.
     */
    private fun getFloatGains(gains: IntArray): FloatArray {
        val floatArray = FloatArray(gains.size)
        for (i in gains.indices) {
            floatArray[i] = gains[i].toFloat()
        }
        return floatArray
    }

    /**
     * Rounds each gain with roundToInt, so halves go up toward positive infinity.
     */
    private fun getIntGains(gains: FloatArray): IntArray {
        val intGains = IntArray(gains.size)
        for (i in gains.indices) {
            intGains[i] = gains[i].roundToInt()
        }
        return intGains
    }

    /**
     * Runs on every exit, whether or not a fitting was started.
     */
    override fun onDestroy() {
        super.onDestroy()
        HXManagement.setAcoustic(false)
    }
}
