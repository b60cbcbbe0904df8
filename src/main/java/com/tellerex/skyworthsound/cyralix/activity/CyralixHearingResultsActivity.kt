/*
 * Shows a hearing test result for one or both ears, saves a new result to the server, and applies
 * a fitting to the connected hearing aids. Results come either from left/right arrays in the
 * launch intent (id 0) or from a stored server record fetched by id. Both paths end in
 * initHearingLossData, which works out band averages, grades them and builds the per-ear pages. A
 * new result is uploaded, the history list is reloaded, the newest record's id is adopted, and
 * cyralixFitting then writes the fitting to the device. The device callbacks and the LiveData
 * observers in observe() share the activity's fields (mId, the result arrays, isFitting, the grade
 * strings), so the order in which init's delayed coroutines run matters.
 */
package com.tellerex.skyworthsound.cyralix.activity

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import cn.zennelia.base.widget.MyToast
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.fragment.CyralixLeftResultFragment
import com.tellerex.skyworthsound.cyralix.fragment.CyralixRightResultFragment
import com.tellerex.skyworthsound.databinding.ActivityAustarhearingResultsBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.nl2.Item
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.ApplyDetailsPictureAdapter
import com.tellerex.skyworthsound.ui2.activity.ExportActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NetworkErrorBottomPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.quasaria.bigsoundplatform.widget.AudiogramMorePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most fields below are rewritten each time a history-details response arrives. A value from an
 * earlier response stays only where a newer one does not overwrite it.
 */
class CyralixHearingResultsActivity : BaseActivity<ActivityAustarhearingResultsBinding>() {

    companion object {

        /**
         * Keys that setLowMidHigh passes to setLeftRightLevel to choose which band's grade field
         * and icon to update. Any other string updates nothing.
         */
        private const val FREQ_L = "low"    // 低频
        private const val FREQ_M = "mid"    // 中频
        private const val FREQ_H = "high"   // 高频
        private const val TAG = "HearingResultsActivity--->"

        /**
         * 启动当前页面
         */
        @JvmStatic
        fun start(
            context: Context,
            id: Int,
            leftArray: IntArray? = null,
            rightArray: IntArray? = null,
            isFitting: Boolean,
            mHearingTestType: Int,
            name: String,
        ) {
            // The extra keys written here must match the ones init reads. An id of 0 makes the
            // page use leftArray/rightArray instead of fetching a stored record.
            val intent = Intent(context, CyralixHearingResultsActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("id", id)
            intent.putExtra("isFitting", isFitting)
            intent.putExtra("mHearingTestType", mHearingTestType)
            intent.putExtra("name", name)
            startActivity(intent)
        }
        /**
         * 启动当前页面
         */
        @JvmStatic
        fun start(
            context: Context,
            id: Int,
            leftArray: IntArray? = null,
            rightArray: IntArray? = null,
            isFitting: Boolean,
            mHearingTestType: Int,
            name: String,
            historyBean: HistoryBean
        ) {
            // Same extras as the overload above plus historyBean. That extra is the only source
            // for the export action in show(), so pages started without it cannot export.
            val intent = Intent(context, CyralixHearingResultsActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("id", id)
            intent.putExtra("isFitting", isFitting)
            intent.putExtra("mHearingTestType", mHearingTestType)
            intent.putExtra("name", name)
            intent.putExtra("historyBean", historyBean)
            startActivity(intent)
        }

    }

    /**
     * Sum of the left thresholds at indices 1, 2, 4 and 6, which are 500, 1000, 2000 and 4000 Hz
     * in upLoadFittingData's mapping. setLeft divides it by four to get the overall grade.
     */
    private var leftTotalDB = 0                     // 左侧 四个频点总分贝
    private var leftLowAverage = 0                  // 左侧 低频平均分贝
    private var leftMidAverage = 0                  // 左侧 中频平均分贝
    private var leftHighAverage = 0                 // 左侧 高频平均分贝

    private var rightTotalDB = 0                    // 右侧 四个频点总分贝
    private var rightLowAverage = 0                 // 右侧 低频平均分贝
    private var rightMidAverage = 0                 // 右侧 中频平均分贝
    private var rightHighAverage = 0                // 右侧 高频平均分贝
    /**
     * Set from the professional-fitting use status reply that init requests.
     * Read by showProfessionalFittingView and by the useStatus 0 branch. While it is false,
     * showProfessionalFittingView changes nothing, and that branch unchecks the first fitting
     * radio.
     */
    private var mStatus = false

    /**
     * Id of the server record on display. 0 means the page shows fresh intent results.
     * getHistoryCallback later replaces it with the newest uploaded record's id, so fitting,
     * delete and status calls target that record.
     */
    internal var mId = 0

    private var level1DAVG = 0.0
    private var level2DAVG = 0.0
    private var level3DAVG = 0.0
    private var level4DAVG = 0.0
    private var level5DAVG = 0.0

    var mHearingTestType = 0                        // 0双耳，1左耳，2右耳

    private var mApplyNumber = 0
    private var mIsCanApply = false

    /**
     * Created in initViewModel. Every server request and response on this page goes through it.
     */
    internal lateinit var mViewModel: AudiometryViewModel

    lateinit var myHearingAidApplication: HearingAidApplication
    /**
     * Holds the anchored more-actions popup built by show(); a new one replaces it on every call.
     */
    var mBasePopupView: BasePopupView? = null

    private var totalGainsByteArray: ByteArray? = null
    /**
     * Filled only when a details response carries gains for both ears. It is 36 bytes: the left
     * ear's 18 values at indices 0..17, then the right ear's at 18..35.
     */
    private lateinit var professionalTotalGainsByteArray: ByteArray

    /**
     * Apply id of the professional fitting from the last details response, or -1 when the response
     * has none.
     */
    private var mApplyId = -1
    /**
     * Starts as an eight-slot array because the details callback writes values into it in place.
     * Once it is set to null (no results for that ear), later in-place writes are skipped and it
     * stays null until the intent path replaces it.
     */
    private var mLeftResultArray: IntArray? = IntArray(8)
    /**
     * Same rules as the left array. When it is null, checking the right radio bounces the
     * selection back to the left page.
     */
    private var mRightResultArray: IntArray? = IntArray(8)
    /**
     * Whether this record is currently applied to the device. It chooses the fitting button's
     * label and whether a click fits or cancels. toggleaudiometryStatusCallback flips it after a
     * successful status change.
     */
    var isFitting = false


    private val frequencyArray = intArrayOf(125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000)
    private lateinit var levelFogsArray: IntArray

    private lateinit var mAdapter: ApplyDetailsPictureAdapter
    /**
     * Grade strings "0" to "6", set by setLeft/setRight and setLeftRightLevel. upLoadFittingData
     * packs them into LeftFreq/RightFreq, so they must be computed before the upload runs.
     */
    private var summaryGradeLeft = ""       // 左耳 整体等级
    private var lowFreqGradeLeft = ""       // 左耳 低频等级
    private var midFreqGradeLeft = ""       // 左耳 中频等级
    private var highFreqGradeLeft = ""      // 左耳 高频等级

    private var summaryGradeRight = ""      // 右耳 整体等级
    private var lowFreqGradeRight = ""      // 右耳 低频等级
    private var midFreqGradeRight = ""      // 右耳 中频等级
    private var highFreqGradeRight = ""      // 右耳 高频等级

    /**
     * Sent as the level of every uploaded frequency point of that ear.
     */
    private var leftLevel = 0
    private var rightLevel = 0
    /**
     * Taken from the professional fitting's current gain, or 0 when the gain has no level.
     */
    private var professionalLeftLevel = 0
    private var professionalRightLevel = 0
    /**
     * Set from each details response. A missing professional status becomes 99, which matches no
     * branch of the status switches.
     */
    private var mFittingStatus = -1
    private var mUseStatus = -1

    /**
     * Id of the newest history entry found after an upload. It is copied into mId just before
     * fitting starts.
     */
    private var mFirstId = 0

    /**
     * Used here only for canAdjustAppGainCallback.
     */
    private lateinit var mHomeViewModel: HomeViewModel
    var historyBean: HistoryBean? = null
    var name: String = ""

    /**
     * Reads the launch extras, then runs two coroutines whose delays set the order of work. The
     * first starts the professional status fetch and, about 100 ms later, either grades the intent
     * arrays or requests the stored record. The second builds the views and picture adapter at
     * about 100 ms, then about 100 ms later requests the record again or uploads the intent
     * results. The upload reads the grade strings, so it depends on the first coroutine having
     * graded the arrays by then.
     */
    override fun init(savedInstanceState: Bundle?) {
        // 当前状态 双耳、左耳、右耳
        // 路由跳转带入值
        mHearingTestType = intent.getIntExtra("mHearingTestType", 0)
        // 测试结果ID
        mId = intent.getIntExtra("id", 0)
        // 是否验配
        isFitting = intent.getBooleanExtra("isFitting", false)
        // toString() on a missing extra yields the text "null", not an empty string, and that text
        // is what gets uploaded as the name.
        name = intent.getStringExtra("name").toString()
        // Only the start overload that takes a HistoryBean sets this. Otherwise it stays null and
        // export does nothing.
        historyBean = intent.getParcelableExtra<HistoryBean?>("historyBean")
        myHearingAidApplication = application as HearingAidApplication

        Log.e("mHearingTestType", "mHearingTestType=$mHearingTestType")

        lifecycleScope.launch {
            mViewModel.getProfessionalFittingUseStatus()
            delay(100)
            if (NetworkUtils.isConnected()) {
                if (mId == 0) { // 无记录ID时, 使用传入的测听结果
                    mLeftResultArray = intent.getIntArrayExtra("leftArray")
                    // An empty array is treated like a missing one, so that ear is left out of the
                    // pager and its upload list stays empty. A non-empty array must still hold at
                    // least eight values, because grading and upload both index 0..7.
                    if (mLeftResultArray != null && mLeftResultArray?.size == 0) {
                        mLeftResultArray = null
                    }

                    mRightResultArray = intent.getIntArrayExtra("rightArray")
                    if (mRightResultArray != null && mRightResultArray?.size == 0) {
                        mRightResultArray = null
                    }
                    initHearingLossData(mLeftResultArray, mRightResultArray)
                } else {

                    // This request gets mLoadingViewModel; the repeat request in the second
                    // coroutine does not.
                    mViewModel.getHistoryDetails(mId, mLoadingViewModel)

                }
            } else {
                // Without a network neither branch runs. After a short wait, the error popup
                // offers to close the page.
                delay(300)
                NetworkErrorBottomPopup.show(mContext) { clickOk ->
                    if (clickOk) {
                        finish()
                    }
                }
            }
        }

        // Runs alongside the coroutine above. initAdapter must finish before any details response
        // arrives, because the details observer uses the lateinit mAdapter.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            initView()
            initAdapter()
            delay(100)
            if (mId != 0) {
                mViewModel.getHistoryDetails(mId)
            } else {
                // For a fresh result (id 0), the other coroutine has just graded the arrays. A
                // successful upload triggers the history reload in observe(), and that leads on to
                // automatic fitting.
                upLoadFittingData(mLeftResultArray, mRightResultArray)
            }
        }
    }

    /***
     * 初始化视图
     */
    private fun initView() {
        // Back arrow opens the record list and finishes this page a second later, the same as
        // onBackPressed.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                RecordActivity.start(mContext)
                lifecycleScope.launch (Dispatchers.Main){
                    delay(1000)
                    finish()
                }

            }
        })
        // Single-ear tests hide the ear switcher and the other ear's level and report rows. Only a
        // two-ear test keeps the radio group and uses a transparent background.
        when (mHearingTestType) {
            1 -> {
                binding.viewPager2.currentItem = 0
                binding.radioGroup.visibility = View.GONE
                binding.rlLeftLevel.visibility = View.VISIBLE
                binding.rlRightLevel.visibility = View.GONE
                binding.llReportLeft.visibility = View.VISIBLE
                binding.llReportRight.visibility = View.GONE
                binding.rlPositioning.visibility = View.VISIBLE
                binding.llLeftRightBg.setBackgroundResource(R.drawable.bg_fillet_20_white)
            }

            2 -> {
                // initViewPager2 later resets the pager to index 0. When the right fragment is the
                // only page, it sits at that index.
                binding.viewPager2.currentItem = 1
                binding.radioGroup.visibility = View.GONE
                binding.rlLeftLevel.visibility = View.GONE
                binding.rlRightLevel.visibility = View.VISIBLE
                binding.llReportLeft.visibility = View.GONE
                binding.llReportRight.visibility = View.VISIBLE
                binding.rlPositioning.visibility = View.VISIBLE
                binding.llLeftRightBg.setBackgroundResource(R.drawable.bg_fillet_20_white)
            }

            else -> {
                binding.viewPager2.currentItem = 0
                binding.radioGroup.visibility = View.VISIBLE
                binding.llLeftRightBg.setBackgroundColor(getColor(R.color.transparent))
            }
        }

        // Returning false leaves the touch to the radio button's normal handling. The toast is
        // posted 10 ms later only as a hint that this ear has no results.
        binding.rbLeft.setOnTouchListener { v, event ->
            if (mLeftResultArray == null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    MyToast.show(mContext, "左边助听器没有完成测听！", true)
                }, 10)
            }
            false
        }

        binding.rbRight.setOnTouchListener { v, event ->
            if (mRightResultArray == null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    MyToast.show(mContext, "右边助听器没有完成测听！", true)
                }, 10)
            }
            return@setOnTouchListener false
        }

        /**
         * 左耳 radio 响应点击事件
         * 切换 viewPager 到 myLeftResultFragment
         */
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.e("debug", " binding.rbLeft " + isChecked)
            if (isChecked) {
                binding.viewPager2.currentItem = 0
            }

        }

        /**
         * 右耳 radio 响应点击事件
         * 切换 viewPager 到 myRightResultFragment
         */
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            Log.e("debug", " binding.rbRight " + isChecked)
            if (isChecked) {
                // Re-checking the left button is posted 10 ms later rather than done inside this
                // change callback. Checking rbLeft then moves the pager back to page 0 through its
                // own listener.
                if (mRightResultArray == null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.rbLeft.isChecked = true
                        Toast.makeText(mContext, "右边助听器没有完成测听！", Toast.LENGTH_SHORT).show()
                    }, 10)
                    return@setOnCheckedChangeListener
                }

                binding.viewPager2.currentItem = 1
            }
        }

        binding.tvHearLevel.clickNoRepeat {
            HearingLevelActivity.start(mContext)
        }

        // The label reflects whether the record was already applied when the page opened.
        // toggleaudiometryStatusCallback keeps it in step afterwards.
        if (isFitting) {
            binding.tvSmartFitting.setText(R.string.cancel_fitting)
        } else {
            binding.tvSmartFitting.setText(R.string.use_fitting)
        }


        // Checks run in order: network, then device connection, then direction. With isFitting
        // false and a known record id, a click fits. With id 0 the click does nothing, because
        // fitting a fresh result starts on its own after the upload and history reload.
        binding.tvSmartFitting.clickNoRepeat {
            if (!NetworkUtils.isConnected()) {
                showToast("网络异常，验配失败")
                return@clickNoRepeat
            }
            // 1.检查配对状态
            if (!YxDeviceCache.isConnectSuccess()) {
                // Confirming the disconnect popup posts GoHomeEvent and closes this page.
                DisconnectionPopup.show(mContext) { clickOk ->
                    if (clickOk) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
                return@clickNoRepeat
            }
            if (!isFitting) {    // false 开始验配else取消验配
                if (mId != 0) {
                    cyralixFitting()
                }
                return@clickNoRepeat
            }
            cyralixCancelFitting()
        }

        // Opens the more-actions popup anchored at vPopup, which offers delete and export.
        binding.rlDeleteLayout.clickNoRepeat {
            show(binding.vPopup)
        }
        /**
         * 当前默认左耳id
         */
        val r: RadioButton = binding.radioGroup.getChildAt(0) as RadioButton
        // Selects the first child of the radio group by default. Checking it runs that button's
        // change listener.
        r.isChecked = true
    }

    /**
     * init's coroutines and observe() use these lateinit fields, so they must be set before either
     * runs.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)

    }

    /**
     * Back does not call super. The record list opens and this page finishes a second later, so
     * the default back handling does not run here.
     */
    override fun onBackPressed() {
        lifecycleScope.launch(Dispatchers.Main) {
            RecordActivity.start(mContext)
            delay(1000)
            finish()
        }
    }

    override fun observe() {
        super.observe()
        // On success, flips isFitting and the button label. hideLoadingDialog is overridden, so it
        // also closes the numbered progress dialog that the fitting calls opened.
        mViewModel.toggleaudiometryStatusCallback.observe(this) { response ->
            hideLoadingDialog()
            if (response.isSuccess()) {
                if (isFitting) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        isFitting = false
                        binding.tvSmartFitting.setText(R.string.use_fitting)
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        isFitting = true
                        binding.tvSmartFitting.setText(R.string.cancel_fitting)
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("操作失败")
                }
            }
        }
        // The error path closes the progress dialog directly and leaves isFitting and the label
        // unchanged.
        mViewModel.toggleaudiometryStatusErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideNumberDialog()
                showToast("操作失败")
            }
        }
        // Answers whether the app gain may be adjusted. true marks record mId as in use (status 1)
        // on the server without touching the device. false or null shows the permission popup
        // instead.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) { it ->
            Logger.e("是否使用智能验配 " + it)
            if (it != null) {
                if (!it) {
                    PermissionFittingPopup.show(mContext, 0)
                    return@observe
                }
                Log.e("debug", "mFirstId=$mFirstId")
                mViewModel.toggleaudiometryStatus(mId, 1)
            }else{
                PermissionFittingPopup.show(mContext, 0)
            }
        }
        // After a successful upload, the history list is reloaded (page 1, up to 100 entries) so
        // getHistoryCallback can find the new record's id. A failed upload only shows the server
        // message.
        mViewModel.uploadCyralixRecordCallback.observe(this@CyralixHearingResultsActivity) {
            Logger.i(this@CyralixHearingResultsActivity.TAG + "上报测听记录: " + it.isSuccess() + ",  mac: " + YxDeviceCache.deviceMacAddress + ",  page: " + 1 + ",  pageSize: " + 10)
            if (it.isSuccess()) {
                mViewModel.getHistoryList(YxDeviceCache.deviceMacAddress, 1, 100)
            } else {
                showToast(it.message().toString())
            }
        }
        mViewModel.uploadCyralixRecordErrorCallback.observe(this@CyralixHearingResultsActivity) {
            Logger.i(this@CyralixHearingResultsActivity.TAG + "上报测听记录 ErrorCallback :   mac: " + YxDeviceCache.deviceLeftAndRightAddress)
        }
        // Takes whichever of the first two history entries has the later createdTime; entries made
        // at 10:00 and 10:05 give the 10:05 one, and a tie keeps the first. Only those two entries
        // are compared. The chosen id becomes mId and fitting starts at once, so uploading a fresh
        // result leads straight to writing it to the device.
        mViewModel.getHistoryCallback.observe(this) {
            if (!it.isNullOrEmpty()) {
                val latestData = if (it.size > 1) {
                    val firstTwoElements = listOf(it[0], it[1])
                    firstTwoElements.maxBy { sj -> TimeUtils.string2Millis(sj.createdTime) }
                } else {
                    it[0]
                }
                mFirstId = latestData.id!!
                Log.e("debug", "setFitting-- $mFirstId")
                mId = mFirstId
                cyralixFitting()
            }
        }

        // Any professional-fitting error closes the page after the toast.
        mViewModel.setProfessionalFittingErrorCallback.observe(this) {
            showToast("网络异常，验配失败")
            finish()
        }

        // Only a successful delete closes the page. A failure leaves it open with no message.
        mViewModel.deleteHistoryCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("删除成功")
                finish()
            }
        }

        // A failure fetching the record only offers to close the page.
        mViewModel.getHistoryDetailsErrorCallback.observe(this) {
            NetworkErrorBottomPopup.show(mContext) { clickOk ->
                if (clickOk) {
                    finish()
                }
            }
        }

        mViewModel.professionalFittingUseStatusCallback.observe(this) {
            mStatus = it
        }

        // Rebuilds the page from a stored record. It copies and regrades the ear results, then
        // picks which fitting panel and apply-status badge to show from useStatus and the
        // professional fittingStatus. It then fills in the problem report and packs the
        // professional gains.
        mViewModel.getHistoryDetailsCallback.observe(this) { detailsBean ->
            Logger.i(this@CyralixHearingResultsActivity.TAG, "申请次数----->" + detailsBean.applyNum)
            Logger.i(this@CyralixHearingResultsActivity.TAG, "useStatus----->" + detailsBean.useStatus)
            if (detailsBean.professionFitting?.fittingStatus != null) {
                Logger.i(this@CyralixHearingResultsActivity.TAG, "fittingStatus----->" + detailsBean.professionFitting!!.fittingStatus)
            } else {
                Logger.i(this@CyralixHearingResultsActivity.TAG, "fittingStatus----->null")
            }
            Logger.i(this@CyralixHearingResultsActivity.TAG, "canApply----->" + detailsBean.canApply)

            if (mId != 0) {
                // Copies eight values per ear. An ear counts as present when the server list has
                // seven or more entries; otherwise its array becomes null and ignores the
                // remaining iterations. A null or missing value becomes 0.
                for (i in 0..7) {
                    // 左耳处理
                    if ((detailsBean.leftRes?.size ?: 0) >= 7) {
                        mLeftResultArray?.set(i, detailsBean.leftRes?.getOrNull(i)?.value?.toInt() ?: 0)
                    } else {
                        mLeftResultArray = null
                    }
                    // 右耳处理
                    if ((detailsBean.rightRes?.size ?: 0) >= 7) {
                        mRightResultArray?.set(i, detailsBean.rightRes?.getOrNull(i)?.value?.toInt() ?: 0)
                    } else {
                        mRightResultArray = null
                    }

                }
                initHearingLossData(mLeftResultArray, mRightResultArray)
            }
            // A record without a professional fitting gets 99. That matches no fittingStatus
            // branch, so only the fixed settings of the outer useStatus branch apply.
            mFittingStatus = detailsBean.professionFitting?.fittingStatus?.toInt() ?: 99
            // useStatus and canApply are dereferenced with !!, so every details response must
            // carry both.
            mUseStatus = detailsBean.useStatus!!
            mApplyNumber = detailsBean.applyNum
            mIsCanApply = detailsBean.canApply!!
            mApplyId = detailsBean.professionFitting?.applyId ?: -1
            // Panels by useStatus: -1 with no applications shows smart fitting only. -1 or 0 with
            // applications shows the cancelled (-1) or handled (1) badge. 1 with fittingStatus 0
            // shows an applying badge with a cancel button. 2 and 3 with fittingStatus 1 show
            // handled, and 3 also chooses between re-apply and customer service by canApply.
            when (detailsBean.useStatus) {
                -1 -> {
                    if (detailsBean.applyNum == 0) {
                        binding.vSmartFitting.root.visibility = View.VISIBLE
                        binding.vProfessionalFitting.root.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
                    } else {
                        when (mFittingStatus) {
                            -1 -> {
                                // Cancelled: re-apply is offered only when canApply is true. The
                                // smart-fitting panel is shown either way.
                                setApplyStatus("已取消", R.color.fitting_apply_cancel, R.drawable.bg_fillet_5_gray)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                if (detailsBean.canApply == true) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE

                                    showSmartFittingView()
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE

                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                                showSmartFittingView()
                            }

                            1 -> {
                                showProfessionalFittingView()
                                setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                                // The reply row appears only when the professional left a reply
                                // text; its time and text come from the same response.
                                if (detailsBean.professionFitting?.replyText.isNullOrEmpty()) {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                                } else {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                    binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                        detailsBean.professionFitting?.replyTime.toString()
                                    binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                        detailsBean.professionFitting?.replyText.toString()
                                }
                            }

                        }
                    }

                }

                // Not in use and never applied: when the device is connected and applying is
                // allowed, the first fitting radio is checked only if mStatus is true, and
                // unchecked otherwise.
                0 -> {
                    if (detailsBean.applyNum == 0) {
                        if (YxDeviceCache.isConnectSuccess() && detailsBean.canApply == true) {
                            val r = binding.rgFitting.getChildAt(0) as RadioButton
                            if (mStatus) {
                                r.isChecked = true

                            } else {
                                r.isChecked = false
                            }
                        }
                    } else {
                        showProfessionalFittingView()
                        when (mFittingStatus) {
                            -1 -> {
                                setApplyStatus("已取消", R.color.fitting_apply_cancel, R.drawable.bg_fillet_5_gray)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                if (detailsBean.canApply == true) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            }

                            1 -> {
                                setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            }

                        }
                    }
                }

                // In use with a pending application (fittingStatus 0): only the cancel-application
                // button is shown, with no reply or use rows.
                1 -> {
                    showProfessionalFittingView()
                    when (mFittingStatus) {
                        0 -> {
                            setApplyStatus("申请中", R.color.fitting_apply, R.drawable.bg_fillet_4_orange)
                            binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.VISIBLE
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                            binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                        }

                    }
                }

                2 -> {
                    showProfessionalFittingView()
                    when (mFittingStatus) {
                        1 -> {
                            setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                            binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                            binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                            if (detailsBean.professionFitting?.replyText.isNullOrEmpty()) {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            } else {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                    detailsBean.professionFitting?.replyTime.toString()
                                binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                    detailsBean.professionFitting?.replyText.toString()
                            }
                        }

                    }
                }

                // Status 3 with a handled application: without canApply, the customer-service row
                // replaces re-apply, and the use-professional row stays hidden.
                3 -> {
                    showProfessionalFittingView()
                    when (mFittingStatus) {
                        1 -> {
                            setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                            binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                            if (detailsBean.canApply == true) {
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                                binding.llCustomerServiceLayout.visibility = View.GONE
                            } else {
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.llCustomerServiceLayout.visibility = View.VISIBLE
                            }
                            binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                            if (detailsBean.professionFitting?.replyText.isNullOrEmpty()) {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            } else {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                    detailsBean.professionFitting?.replyTime.toString()
                                binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                    detailsBean.professionFitting?.replyText.toString()
                            }
                        }

                    }
                }


            }

            // The more-history link needs at least two applications. INVISIBLE keeps its space in
            // the layout.
            if (detailsBean.applyNum > 1) {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.VISIBLE
            } else {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.INVISIBLE
            }

            // The apply time is written only when an issue description exists.
            if (detailsBean.professionFitting?.issueDesc.isNullOrEmpty().not()) {
                binding.vProfessionalDetailsFitting.tvTime.text = detailsBean.professionFitting?.applyTime.toString()
            }
            if (detailsBean.professionFitting?.issueItem.isNullOrEmpty().not()) {
                setFeedbackItem(detailsBean.professionFitting?.issueItem)
            }

            // The description/image block is hidden only when both are empty. Inside the block,
            // the description and the picture list are each shown on their own.
            if ((detailsBean.professionFitting?.issueDesc.isNullOrEmpty() && detailsBean.professionFitting?.issueImg.isNullOrEmpty())) {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.GONE
            } else {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.VISIBLE
                if (detailsBean.professionFitting?.issueDesc.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.VISIBLE
                    binding.vProfessionalDetailsFitting.tvProblemDescription.text =
                        detailsBean.professionFitting?.issueDesc.toString()
                }

                if (detailsBean.professionFitting?.issueImg.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.VISIBLE
                    mAdapter.setNewInstance(detailsBean.professionFitting?.issueImg?.filterNotNull()?.toMutableList())
                    // Tapping a picture opens a full-screen viewer that starts from the tapped
                    // thumbnail, with saving turned off. Each response sets the listener again,
                    // replacing the previous one.
                    mAdapter.setOnItemClickListener { _, _, position ->
                        val imageView =
                            mAdapter.getViewByPosition(position, R.id.riv_image) as ImageView
                        XPopup.Builder(mContext).asImageViewer(
                            imageView, mAdapter.data[position], SmartGlideImageLoader()
                        )
                            .isShowSaveButton(false)
                            .show()
                    }
                }
            }


            val currentGain = detailsBean.professionFitting?.currentGain

            // Gains are packed only when both ears are present. Each ear must have at least 18
            // entries with a non-null freqVal, since both are dereferenced with !!.
            if (currentGain?.leftEar != null && currentGain.rightEar != null) {
                professionalLeftLevel = currentGain.leftLevel ?: 0
                professionalRightLevel = currentGain.rightLevel ?: 0
                professionalTotalGainsByteArray = ByteArray(36)

                val leftEarByteArray = ByteArray(18)
                val rightEarByteArray = ByteArray(18)

                for (i in 0..17) {
                    // toByte() keeps the low eight bits, so values outside -128..127 wrap: 200
                    // becomes -56 and 300 becomes 44.
                    leftEarByteArray[i] = currentGain.leftEar!![i]?.freqVal!!.toByte()
                    rightEarByteArray[i] = currentGain.rightEar!![i]?.freqVal!!.toByte()
                }

                // Copies the left bytes into indices 0..17 and the right bytes into 18..35. For
                // example, index 20 takes the right ear's value at index 2.
                for (i in 0..35) {
                    if (i < 18) {
                        professionalTotalGainsByteArray[i] = leftEarByteArray[i]
                    } else {
                        professionalTotalGainsByteArray[i] = rightEarByteArray[i - 18]
                    }
                }
            }

        }
    }

    /**
     * Switches to the professional-details panel and its radio only while mStatus is true;
     * otherwise the panels are left as they are.
     */
    private fun showProfessionalFittingView() {
        if (mStatus) {
            val childAt = binding.rgFitting.getChildAt(1) as RadioButton
            childAt.isChecked = true

            binding.vSmartFitting.root.visibility = View.GONE
            binding.vProfessionalFitting.root.visibility = View.GONE
            binding.vProfessionalDetailsFitting.root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the smart-fitting panel and checks the first fitting radio, hiding both professional
     * panels, whatever mStatus holds.
     */
    private fun showSmartFittingView() {
        val childAt = binding.rgFitting.getChildAt(0) as RadioButton
        childAt.isChecked = true

        binding.vSmartFitting.root.visibility = View.VISIBLE
        binding.vProfessionalFitting.root.visibility = View.GONE
        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
    }

    /**
     * backgroundColor is a drawable resource id, not a colour, since it goes through getDrawable.
     */
    private fun setApplyStatus(text: String, color: Int, backgroundColor: Int) {
        binding.vProfessionalDetailsFitting.tvApplyStatus.text = text
        binding.vProfessionalDetailsFitting.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, color))
        binding.vProfessionalDetailsFitting.tvApplyStatus.background =
            ContextCompat.getDrawable(mContext, backgroundColor)

    }


    /**
     * Fills up to four feedback labels in order, and INVISIBLE keeps the space of unused labels. A
     * null list, an empty list or more than four items leaves all labels as they were.
     */
    private fun setFeedbackItem(issueItem: List<String?>?) {
        when (issueItem?.size) {
            1 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE

                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem[0]
            }

            2 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE

                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem[0]
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem[1]

            }

            3 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE

                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem[0]
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem[1]
                binding.vProfessionalDetailsFitting.tvFeedback3.text = issueItem[2]
            }

            4 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.VISIBLE

                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem[0]
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem[1]
                binding.vProfessionalDetailsFitting.tvFeedback3.text = issueItem[2]
                binding.vProfessionalDetailsFitting.tvFeedback4.text = issueItem[3]
            }
        }
    }

    /**
     * 上传测听结果数据给服务器
     * 参数为空则不添加对应耳的频率数据
     * @param left 左耳频率数据
     * @param right 右耳频率数据
     */
    private fun upLoadFittingData(left: IntArray?, right: IntArray?) {

        // Builds one FrequencyBean per tested frequency for each ear with results, then sends the
        // list, the grade strings, the test type and the name in a single uploadCyralixRecord call. The
        // address and device type come from the device cache at call time.
        val leftAndRightAddress = YxDeviceCache.deviceLeftAndRightAddress
        val deviceType = YxDeviceCache.deviceType

        val leftFideneList = ArrayList<HistoryBean.FrequencyBean>()
        val rightFideneList = ArrayList<HistoryBean.FrequencyBean>()

        val leftFreq = HistoryDetailsBean.LeftFreq(summaryGradeLeft, highFreqGradeLeft, midFreqGradeLeft, lowFreqGradeLeft)
        val rightFreq = HistoryDetailsBean.RightFreq(summaryGradeRight, highFreqGradeRight, midFreqGradeRight, lowFreqGradeRight)

        // Index i of an ear array is the threshold at mapArray[i]. For example, left[2] = 35 is
        // sent as (1000 Hz, 35.0, leftLevel). A non-null array needs at least eight values.
        val mapArray = intArrayOf(250, 500, 1000, 1500, 2000, 3000, 4000, 6000)

        if (left != null) {
            for (i in 0 until 8) {
                leftFideneList.add(HistoryBean.FrequencyBean(mapArray[i], left[i].toDouble(), leftLevel))
            }
        }
        if (right != null) {
            for (i in 0 until 8) {
                rightFideneList.add(HistoryBean.FrequencyBean(mapArray[i], right[i].toDouble(), rightLevel))
            }
        }

        // Single-ear tests send an empty list and a null grade for the other ear. Any other type
        // sends both ears, including an empty list for an ear whose array is null.
        if (mHearingTestType == 1) {
            mViewModel.uploadCyralixRecord(
                leftAndRightAddress,
                deviceType,
                leftFideneList,
                java.util.ArrayList(),
                leftFreq,
                null,
                mHearingTestType,
                name,
            )
        } else if (mHearingTestType == 2) {
            mViewModel.uploadCyralixRecord(
                leftAndRightAddress,
                deviceType,
                java.util.ArrayList(),
                rightFideneList,
                null,
                rightFreq,
                mHearingTestType,
                name,
            )
        } else {
            mViewModel.uploadCyralixRecord(
                leftAndRightAddress,
                deviceType,
                leftFideneList,
                rightFideneList,
                leftFreq,
                rightFreq,
                mHearingTestType,
                name,
            )
        }
    }

    /**
     * 初始化 ViewPager
     * 加载左右耳测听结果页面
     */
    private fun initViewPager2(left: IntArray?, right: IntArray?) {
        Log.e("initViewPager2",
            (mLeftResultArray != null).toString() + " " + (mRightResultArray != null))
        val fragmentList = ArrayList<Fragment>()
        // Presence is read from the fields while content comes from the parameters; the only
        // caller passes those same arrays. Pages are added left then right, so with only right
        // results the right fragment is page 0.
        if (mLeftResultArray != null && mLeftResultArray!!.size >= 8) {
            fragmentList.add(CyralixLeftResultFragment.newInstance(left!!))
        }

        if (mRightResultArray != null && mRightResultArray!!.size >= 8) {
            fragmentList.add(CyralixRightResultFragment.newInstance(right!!))
        }

        // A new adapter replaces the old one on every grading, so a refreshed record rebuilds both
        // pages.
        val adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        binding.viewPager2.adapter = adapter

        // 关闭内部 RecyclerView 的越界效果
        val child = binding.viewPager2.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Every page is kept alive. Swiping is turned off, so the ear radios are the only way to
        // change page.
        binding.viewPager2.offscreenPageLimit = fragmentList.size.coerceAtLeast(1)   // 设置预加载页面
        binding.viewPager2.isUserInputEnabled = false               // 禁止滑动
        binding.viewPager2.currentItem = 0                          // 默认显示第一个页面

    }

    /**
     * 左耳部分测听结果
     * @param total  左耳DB总分贝
     * @param low    左耳低频DB
     * @param mid    左耳中频DB
     * @param high   左耳高频DB
     */
    private fun setLeft(total: Int, low: Int, mid: Int, high: Int) {
        (total / 4).apply {
            // total is the sum of four thresholds, so total / 4 is their integer average: 145 / 4
            // = 36, which falls in 35..49 and gives grade "2". Band lower bounds are 20, 35, 50,
            // 65, 80 and 95. Anything at 95 or above is grade "6", and negatives count as "0".
            when {
                (this < 20) -> {
                    summaryGradeLeft = "0"
                    binding.tvLeftResult.text = "正常"
                    binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text1)
                }

                (20 <= this && this < 35) -> {
                    summaryGradeLeft = "1"
                    binding.tvLeftResult.text = "轻度"
                    binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text2)
                }

                (35 <= this && this < 50) -> {
                    summaryGradeLeft = "2"
                    binding.tvLeftResult.text = "中度"
                    binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text3)
                }

                (50 <= this && this < 65) -> {
                    summaryGradeLeft = "3"
                    binding.tvLeftResult.text = "中重度"
                    binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text4)
                }

                (65 <= this && this < 80) -> {
                    summaryGradeLeft = "4"
                    binding.tvLeftResult.text = "重度"
                    binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text5)
                }

                (80 <= this && this < 95) -> {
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
        }

        // Each band average is graded with the same bounds, which also set that band's icon and
        // grade string.
        setLowMidHigh(FREQ_L, low, true)
        setLowMidHigh(FREQ_M, mid, true)
        setLowMidHigh(FREQ_H, high, true)

    }

    /**
     * 右耳部分测听结果
     * @param total  右耳DB总分贝
     * @param low    右耳低频DB
     * @param mid    右耳中频DB
     * @param high   右耳高频DB
     */
    private fun setRight(total: Int, low: Int, mid: Int, high: Int) {
        (total / 4).apply {
            // Same bounds as setLeft. With no right results, the right sums keep their earlier
            // values (0 at start), so grade "0" is written for that ear.
            when {
                (this < 20) -> {
                    summaryGradeRight = "0"
                    binding.tvRightResult.text = "正常"
                    binding.tvRightResultTips.text = getString(R.string.hear_right_level_text1)
                }

                (20 <= this && this < 35) -> {
                    summaryGradeRight = "1"
                    binding.tvRightResult.text = "轻度"
                    binding.tvRightResultTips.text = getString(R.string.hear_right_level_text2)
                }

                (35 <= this && this < 50) -> {
                    summaryGradeRight = "2"
                    binding.tvRightResult.text = "中度"
                    binding.tvRightResultTips.text = getString(R.string.hear_right_level_text3)
                }

                (50 <= this && this < 65) -> {
                    summaryGradeRight = "3"
                    binding.tvRightResult.text = "中重度"
                    binding.tvRightResultTips.text = getString(R.string.hear_right_level_text4)
                }

                (65 <= this && this < 80) -> {
                    summaryGradeRight = "4"
                    binding.tvRightResult.text = "重度"
                    binding.tvRightResultTips.text = getString(R.string.hear_right_level_text5)
                }

                (80 <= this && this < 95) -> {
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
        }

        setLowMidHigh(FREQ_L, low, false)
        setLowMidHigh(FREQ_M, mid, false)
        setLowMidHigh(FREQ_H, high, false)


    }

    /**
     * Maps one band average to grade "0" to "6" and the matching set of three icons; 52, for
     * example, gives grade "3" and the fourth icon of each set. setLeftRightLevel then uses only
     * the icon for the band named by type.
     */
    private fun setLowMidHigh(type: String, total: Int, isLeft: Boolean) {
        when {
            total < 20 -> {
                setLeftRightLevel(isLeft,
                    type,
                    "0",
                    R.drawable.icon_low_frequency1,
                    R.drawable.icon_medium_frequency1,
                    R.drawable.icon_high_frequency1)
            }

            (20 <= total) && (total < 35) -> {
                setLeftRightLevel(isLeft,
                    type,
                    "1",
                    R.drawable.icon_low_frequency2,
                    R.drawable.icon_medium_frequency2,
                    R.drawable.icon_high_frequency2)
            }

            (35 <= total) && (total < 50) -> {
                setLeftRightLevel(isLeft,
                    type,
                    "2",
                    R.drawable.icon_low_frequency3,
                    R.drawable.icon_medium_frequency3,
                    R.drawable.icon_high_frequency3)
            }

            (50 <= total) && (total < 65) -> {
                setLeftRightLevel(isLeft,
                    type,
                    "3",
                    R.drawable.icon_low_frequency4,
                    R.drawable.icon_medium_frequency4,
                    R.drawable.icon_high_frequency4)
            }

            (65 <= total) && (total < 80) -> {
                setLeftRightLevel(isLeft,
                    type,
                    "4",
                    R.drawable.icon_low_frequency5,
                    R.drawable.icon_medium_frequency5,
                    R.drawable.icon_high_frequency5)
            }

            (80 <= total) && (total < 95) -> {
                setLeftRightLevel(isLeft,
                    type,
                    "5",
                    R.drawable.icon_low_frequency6,
                    R.drawable.icon_medium_frequency6,
                    R.drawable.icon_high_frequency6)
            }

            else -> {
                setLeftRightLevel(isLeft,
                    type,
                    "6",
                    R.drawable.icon_low_frequency7,
                    R.drawable.icon_medium_frequency7,
                    R.drawable.icon_high_frequency7)
            }
        }
    }

    private fun setLeftRightLevel(
        isLeft: Boolean,
        type: String,
        num: String,
        lowFreq: Int,
        middleFreq: Int,
        highFreq: Int,
    ) {
        // Writes the grade into the field for that ear and band and shows the matching icon. These
        // grade fields are what upLoadFittingData sends.
        if (isLeft) {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeLeft = num
                    setLevelDrawable(binding.ivLeftLow, lowFreq)
                }

                FREQ_M -> {
                    midFreqGradeLeft = num
                    setLevelDrawable(binding.ivLeftMid, middleFreq)
                }

                FREQ_H -> {
                    highFreqGradeLeft = num
                    setLevelDrawable(binding.ivLeftHigh, highFreq)
                }
            }

        } else {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeRight = num
                    setLevelDrawable(binding.ivRightLow, lowFreq)
                }

                FREQ_M -> {
                    midFreqGradeRight = num
                    setLevelDrawable(binding.ivRightMid, middleFreq)
                }

                FREQ_H -> {
                    highFreqGradeRight = num
                    setLevelDrawable(binding.ivRightHigh, highFreq)
                }
            }
        }
    }

    /**
     * 设置听力程度图标
     * @param image 显示等级的图片
     * @param resId 不同程度的图片资源
     */
    private fun setLevelDrawable(image: ImageView, resId: Int) {
        image.setImageDrawable(ContextCompat.getDrawable(mContext, resId))
    }
    private fun getGains(array: IntArray): DoubleArray {
        return DoubleArray(16)
    }

    private fun initAdapter() {
        // Horizontal list of problem pictures. It must exist before a details response arrives,
        // because the details observer fills it.
        mAdapter = ApplyDetailsPictureAdapter()
        binding.vProfessionalDetailsFitting.rvPictureList.layoutManager = LinearLayoutManager(
            mContext, LinearLayoutManager.HORIZONTAL, false
        )
        binding.vProfessionalDetailsFitting.rvPictureList.adapter = mAdapter
    }

    /**
     * 根据测听结果计算总分贝及低、中、高频平均分贝并刷新界面
     */
    private fun initHearingLossData(left: IntArray?, right: IntArray?) {
        // Averages use integer division. For left = [20,25,30,35,40,45,50,55], total is
        // 25+30+40+50 = 145, low is (20+25)/2 = 22, mid is (30+35+40+45)/4 = 37 and high is
        // (50+55)/2 = 52. Each non-null array needs at least eight values. A null ear keeps its
        // previous sums.
        if (left != null) {
            left[1].apply {
                val tmpLeft_1 = this
                val tmpLeft_2 = left[2]
                val tmpLeft_4 = left[4]
                val tmpLeft_6 = left[6]
                leftTotalDB = tmpLeft_1 + tmpLeft_2 + tmpLeft_4 + tmpLeft_6
                leftLowAverage = (left[0] + this) / 2
                leftMidAverage = (left[2] + left[3] + left[4] + left[5]) / 4
                leftHighAverage = (left[6] + left[7]) / 2
            }
        }
        if (right != null) {
            right[1].apply {
                val tmpRight_1 = this
                val tmpRight_2 = right[2]
                val tmpRight_4 = right[4]
                val tmpRight_6 = right[6]
                rightTotalDB = tmpRight_1 + tmpRight_2 + tmpRight_4 + tmpRight_6
                rightLowAverage = (right[0] + this) / 2
                rightMidAverage = (right[2] + right[3] + right[4] + right[5]) / 4
                rightHighAverage = (right[6] + right[7]) / 2
            }
        }

        // Pages are rebuilt before grading. Both ears are always graded, and a missing ear uses
        // its stored fields.
        initViewPager2(left, right)
        // 左耳处理
        setLeft(leftTotalDB, leftLowAverage, leftMidAverage, leftHighAverage)
        // 右耳处理
        setRight(rightTotalDB, rightLowAverage, rightMidAverage, rightHighAverage)
    }


    /**
     * Asks for confirmation, then cancels the professional application of record mId.
     */
    private fun showCancelApply(content: String) {
        CancelProfessionalFittingApplyPopup.show(mContext, content) { clickOk ->
            if (clickOk) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }

    /**
     * Any NotificationEvent re-fetches the current record so the apply status stays current. A
     * fresh, unsaved result (id 0) is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        if (mId != 0) {
            mViewModel.getHistoryDetails(mId)
        }
    }
    /**
     * Changes only the server status to 0 after confirmation, without calling the device, unlike
     * cyralixCancelFitting.
     */
    fun CancelFitting() {
        if (YxDeviceCache.isConnectSuccess()) {
            CancelFittingPopup.show(mContext) { clickOk ->
                if (clickOk) {
                    mViewModel.toggleaudiometryStatus(mId, 0)
                }
            }
        } else {
            DisconnectionPopup.show(mContext) { clickOk ->
                if (clickOk) {
                    // Opens the main screen and also posts GoHomeEvent before closing this page.
                    MainActivity.start(mContext)
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }
    private fun setGains() {
        val item = Item()
        if (mLeftResultArray != null) {
            val params = ArrayList<Int>()
            params.addAll(mLeftResultArray!!.toList())
            item.setParams(params)
        }

    }

    /**
     * Closing the loading dialog also closes the numbered progress dialog, so any path that calls
     * this clears the fitting progress.
     */
    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        hideNumberDialog()
    }
    fun show(view: View) {
        // Builds a popup with a shadow, anchored at view, that carries the delete and export
        // callbacks. It is rebuilt on every call.
        mBasePopupView=XPopup.Builder(mContext)
            .hasShadowBg(true)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(AudiogramMorePopup(mContext, view) {
            }.setDelectAudiometry(object : AudiogramMorePopup.DelectAudiometry {
                override fun delectAudiometry() {
                    Log.e("delectAudiometry", "delectAudiometry")
                    DeleteHistoryBottomPopup.show(mContext) { clickOk ->
                        if (clickOk) {
                            // The delete request covers the single record mId under the device
                            // MAC. deleteHistoryCallback closes the page on success.
                            val idList = ArrayList<Int>()
                            idList.add(mId)
                            mViewModel.deleteHistory(YxDeviceCache.deviceMacAddress, idList)
                        }
                    }
                }
            }).setExportAudiometry(object : AudiogramMorePopup.ExportAudiometry {
                override fun export() {
                    Log.e("rlExport", "rlExport")
                    // Export needs the HistoryBean from the launch intent; without it the tap does
                    // nothing.
                    historyBean?.let {
                        ExportActivity.start(mContext, it)
                    }
                }
            })).show()


    }

    /**
     * 取消验配
     */
    fun cyralixCancelFitting() {
        // Opens the progress dialog (its lambda shows a failure toast), then asks the device to
        // drop the fitting. On success, record mId's server status becomes 0 and the status
        // observer flips the label. On failure, the dialog closes and a toast shows, both on the
        // main thread.
        showNumberDialog(getString(R.string.numberloadingtype1_cancel), 20) {
            showToast("操作失败")
        }
        CyralixManagement.cancelFitting { failed ->
            if (failed) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideNumberDialog()
                    showToast("操作失败")
                }
            } else {
                if (mId != 0) {
                    mViewModel.toggleaudiometryStatus(mId, 0)
                }
            }
        }
    }

    /**
     * 验配 :需要判断是单耳还是双耳
     */
    fun cyralixFitting(){
        // Fits the left ear then the right ear in strict sequence. The right ear starts only after
        // the left callback reports success, and the first failure closes the dialog and stops the
        // chain. Once every ear with results is fitted, record mId is marked in use (status 1),
        // and that callback closes the dialog and flips the label. With no results for either ear,
        // no device call is made.
        Log.e("cyralixFitting", "cyralixFitting")
        Log.e("cyralixFitting", "mLeftResultArray=" + mLeftResultArray?.toList())
        Log.e("cyralixFitting", "mRightResultArray=" + mRightResultArray?.toList())
        showNumberDialog(getString(R.string.numberloadingtype1), 20) {
            showToast("操作失败")
        }
        if (mLeftResultArray != null && mLeftResultArray!!.isNotEmpty()) {
            // Callbacks move the dialog, toast and view-model work onto the Main dispatcher,
            // whatever thread the device calls back on.
            CyralixManagement.bestFitting(EnumDevicePort.Left, mLeftResultArray!!) { port, failed ->
                Log.e("debug", " bestFitting " + port)
                if (failed) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideNumberDialog()
                        showToast("操作失败")
                    }
                    return@bestFitting

                }
                if (mRightResultArray != null && mRightResultArray!!.isNotEmpty()) {
                    CyralixManagement.bestFitting(EnumDevicePort.Right, mRightResultArray!!) { rightPort, rightFailed ->
                        Log.e("debug", " bestFitting " + rightPort)
                        if (rightFailed){
                            lifecycleScope.launch(Dispatchers.Main) {
                                hideNumberDialog()
                                showToast("操作失败")
                            }
                            return@bestFitting
                        }
                        // The server is told only after both device writes have succeeded.
                        lifecycleScope.launch(Dispatchers.Main) {
                            mViewModel.toggleaudiometryStatus(mId, 1)
                        }
                    }
                    return@bestFitting

                }
                lifecycleScope.launch(Dispatchers.Main) {
                    mViewModel.toggleaudiometryStatus(mId, 1)
                }
            }
            // This return keeps the right-only branch below from fitting the right ear a second
            // time.
            return
        }
        // Reached only when the left ear has no results.
        if (mRightResultArray != null && mRightResultArray!!.isNotEmpty()) {
            CyralixManagement.bestFitting(EnumDevicePort.Right, mRightResultArray!!) { port, failed ->
                Log.e("debug", " bestFitting " + port)
                if (failed)
                {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideNumberDialog()
                        showToast("操作失败")
                    }
                    return@bestFitting
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    mViewModel.toggleaudiometryStatus(mId, 1)
                }

            }
        }
    }

}
