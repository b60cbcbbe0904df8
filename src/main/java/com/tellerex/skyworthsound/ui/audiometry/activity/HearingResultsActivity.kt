/*
 * Shows the result of a hearing threshold test for both ears. It grades the seven per-frequency
 * thresholds into loss levels, turns them into device gain tables and drives the smart and
 * professional fitting panels. A fresh test (id 0) brings its threshold arrays in the intent:
 * initHearingLossData grades them, runs the native gain calculation on an IO coroutine and uploads
 * the record, and then the upload, history-list and setFitting callbacks chain until
 * applySmartResults sends the result to the device. A stored record (nonzero id) is loaded through
 * getHistoryDetails, whose callback refills the arrays, reruns the same grading and calculation
 * without uploading, and sets the professional panel from useStatus and fittingStatus. State
 * shared across these steps lives in fields such as totalGainsByteArray, leftLevel, rightLevel,
 * mFirstId and mApplyId, so click handlers act only once those fields have been filled.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityHearingResultsBinding
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.ui.audiometry.adapter.ApplyDetailsPictureAdapter
import com.tellerex.skyworthsound.ui.audiometry.fragment.LeftResultFragment
import com.tellerex.skyworthsound.ui.audiometry.fragment.RightResultFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NetworkErrorBottomPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Arrays

/**
 * 听阈测试结果
 */
class HearingResultsActivity : BaseActivity<ActivityHearingResultsBinding>() {

    /**
     * Assigned in initViewModel; every handler and callback below calls it and assumes that
     * assignment has already happened.
     */
    lateinit var mViewModel: AudiometryViewModel
    private var level1DAVG: Double = 0.0
    private var level2DAVG: Double = 0.0
    private var level3DAVG: Double = 0.0
    private var level4DAVG: Double = 0.0
    private var level5DAVG: Double = 0.0
    /**
     * Level table passed to the native calculation. fitting fills it from the device type, and it
     * stays null while no branch has matched, in which case no gains are computed. Once set, it
     * keeps its value across later fitting runs.
     */
    private var levelFogsArray: IntArray? = null

    // 左侧总体听力损失
    private var leftTotalDB = 0

    // 右侧总体听力损失
    private var rightTotalDB = 0

    // 左侧低频
    private var leftLowAverage = 0

    // 左侧中频
    private var leftMidAverage = 0

    // 左侧高频
    private var leftHighAverage = 0

    // 右侧低频
    private var rightLowAverage = 0

    // 右侧中频
    private var rightMidAverage = 0

    // 右侧高频
    private var rightHighAverage = 0

    // 记录主键id
    var mId = 0

    // 专业验配申请id
    private var mApplyId = -1

    // 最新一条测听记录id
    private var mFirstId = 0

    @Volatile
    var totalGainsByteArray: ByteArray? = null
    /**
     * Built by the details callback only when the record carries gains for both ears, using the
     * same 36-byte left-then-right layout; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var professionalTotalGainsByteArray: ByteArray
    /**
     * Levels taken from element 0 of the native result for each ear. They stay 0 until fitting
     * finishes and are sent with the upload and to the professional apply and history screens.
     */
    var leftLevel = 0
    var rightLevel = 0
    /**
     * Levels copied from the record's currentGain in the details callback, falling back to 0 when
     * absent.
     */
    var professionalLeftLevel = 0
    var professionalRightLevel = 0
    /**
     * Thresholds indexed like frequencyArray, so entry i belongs to frequencyArray[i]. For a fresh
     * test init replaces these arrays with the intent arrays; for a stored record the details
     * callback overwrites them in place.
     */
    private var mLeftResultArray = IntArray(7)
    private var mRightResultArray = IntArray(7)
    /**
     * Seven test frequencies passed to the native calculation along with the count.
     * upLoadFittingData writes the same seven values as literals, so changing one list means
     * changing the other.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)

    // 等级统计
    private var summaryGradeLeft = "" // 整体听力级别
    /**
     * Grade strings "0" to "6", written by setLeft, setRight and setLeftRightLevel and sent by
     * upLoadFittingData; they stay empty until initHearingLossData has graded the thresholds.
     */
    private var lowFreqGradeLeft = "" // 低频等级
    private var midFreqGradeLeft = "" // 中频等级
    private var highFreqGradeLeft = "" // 高频等级
    private var summaryGradeRight = "" // 整体听力级别
    private var lowFreqGradeRight = "" // 低频等级
    private var midFreqGradeRight = "" // 中频等级
    private var highFreqGradeRight = "" // 高频等级

    /**
     * Reads the record id and registers for NotificationEvent (unregistered in onDestroy). It then
     * starts the loading coroutine and wires the views and the picture adapter.
     */
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getIntExtra("id", 0)
        EventBus.getDefault().register(this)
        lifecycleScope.launch {
            // 获取用户专业验配权限
            mViewModel.getProfessionalFittingUseStatus()
            // lifecycleScope resumes on the main thread, so everything after this delay runs only
            // after init has returned; initView and initAdapter are therefore in place before any
            // results or details are shown.
            delay(100)
            // Online: a fresh test is graded at once from the intent arrays, while a stored record
            // is requested with mLoadingViewModel passed along.
            if (NetworkUtils.isConnected()) {
                binding.nsvAllLayout.visibility = View.VISIBLE
                if (mId == 0) {
                    // For id 0 both extras must be present, because the !! throws otherwise; each
                    // array also needs at least seven entries, because initHearingLossData reads
                    // indices 0 to 6.
                    mLeftResultArray = intent.getIntArrayExtra("leftArray")!!
                    mRightResultArray = intent.getIntArrayExtra("rightArray")!!
                    initHearingLossData(mLeftResultArray, mRightResultArray)
                } else {
                    // 获取听阈测试历史详情
                    mViewModel.getHistoryDetails(mId, mLoadingViewModel)
                }
            } else {
                binding.nsvAllLayout.visibility = View.GONE
                delay(300)
                // Offline: the popup's callback acts as the retry. It shows the content only if
                // the connection has come back, but starts the same loading either way, this time
                // without the loading view model.
                NetworkErrorBottomPopup.show(mContext) {
                    if (NetworkUtils.isConnected()) {
                        binding.nsvAllLayout.visibility = View.VISIBLE
                    }
                    if (mId == 0) {
                        mLeftResultArray = intent.getIntArrayExtra("leftArray")!!
                        mRightResultArray = intent.getIntArrayExtra("rightArray")!!
                        initHearingLossData(mLeftResultArray, mRightResultArray)
                    } else {
                        // 获取听阈测试历史详情
                        mViewModel.getHistoryDetails(mId)
                    }
                }
            }
        }
        initView()
        initAdapter()
    }

    /**
     * Handlers set here read fields that later callbacks fill in, so each one checks connectivity,
     * mId or totalGainsByteArray at tap time rather than at setup.
     */
    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The ear radio buttons are the only way to change pages, since initViewPager2 turns off
        // swiping.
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

        binding.tvHearLevel.clickNoRepeat {
            HearingLevelActivity.start(mContext)
        }

        // 先声验配
        binding.vSmartFitting.tvSmartFitting.clickNoRepeat {
            if (NetworkUtils.isConnected()) {
                if (YxDeviceCache.isConnectSuccess()) {
                    // For a fresh test the smart fit has already been applied through the upload,
                    // history and setFitting chain in observe, so the button only closes the
                    // screen. For a stored record, a pending professional application (status 0)
                    // must be cancelled first; otherwise setFitting asks for the fit again and its
                    // callback writes it to the device.
                    if (mId == 0) {
                        finish()
                    } else {
                        if (mFittingStatus == 0) { // 审核中
                            val content = getString(R.string.cancel_professional_fitting_apply_tips1)
                            showCancelApply(content)
                        } else {
                            mViewModel.setFitting(mId) // 再次验配
                        }
                    }
                } else {
                    DisconnectionPopup.show(mContext, confirm = SmartFittingGoHomeFinish(this))
                }
            } else {
                showToast("网络异常，验配失败")
            }
        }

        binding.vProfessionalFitting.tvSendProfessionalFitting.clickNoRepeat {
            if (totalGainsByteArray != null) {
                // The record id is mId for a stored record and mFirstId for a fresh test; mFirstId
                // stays 0 until the history list callback has run.
                if (mId != 0) {
                    ProfessionalFittingApplyActivity.start(
                        mContext,
                        mId,
                        totalGainsByteArray!!,
                        leftLevel,
                        rightLevel
                    )
                } else {
                    ProfessionalFittingApplyActivity.start(
                        mContext,
                        mFirstId,
                        totalGainsByteArray!!,
                        leftLevel,
                        rightLevel
                    )
                }
            } else {
                Logger.e("$TAG----totalGainsByteArray----null")
            }
        }

        // Choosing smart fitting shows only the smart panel and also hides the customer service
        // row, which only the useStatus 3 branch turns on.
        binding.rbSmartFitting.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.vSmartFitting.root.visibility = View.VISIBLE
                binding.vProfessionalFitting.root.visibility = View.GONE
                binding.vProfessionalDetailsFitting.root.visibility = View.GONE
                binding.llCustomerServiceLayout.visibility = View.GONE
            }
        }
        binding.tvPhone.clickNoRepeat {
            // Dials whatever number text tvPhone currently holds.
            PhoneUtils.dial(binding.tvPhone.text.toString())
        }
        binding.vProfessionalDetailsFitting.tvCancelApply.clickNoRepeat {
            // Cancels by record id; the cancel callback reloads the details so the panel picks up
            // the new status.
            mViewModel.cancelProfessionalFittingApply(mId)
        }
        binding.vProfessionalDetailsFitting.tvReApply.clickNoRepeat {
            // Reapplying is possible only for stored records and only once the gains are computed,
            // since the apply screen receives them.
            if (mId != 0) {
                if (totalGainsByteArray != null) {
                    ProfessionalFittingApplyActivity.start(
                        mContext,
                        mId,
                        totalGainsByteArray!!,
                        leftLevel,
                        rightLevel
                    )
                } else {
                    Logger.e("$TAG----totalGainsByteArray----null")
                }
            }
        }
        binding.vProfessionalDetailsFitting.llMoreLayout.clickNoRepeat {
            // Passes the useStatus and canApply values cached by the details callback; the link
            // itself is visible only when applyNum is above 1.
            if (mId != 0) {
                if (totalGainsByteArray != null) {
                    ProfessionalFittingHistoryActivity.start(
                        mContext,
                        mId,
                        mUseStatus,
                        mIsCanApply,
                        totalGainsByteArray!!,
                        leftLevel,
                        rightLevel
                    )
                } else {
                    Logger.e("$TAG----totalGainsByteArray----null")
                }
            }
        }
        binding.vProfessionalDetailsFitting.tvProfessionalFitting.clickNoRepeat {
            if (mId != 0) {
                if (YxDeviceCache.isConnectSuccess()) {
                    // Applies the professional result only when the record has an application id;
                    // mApplyId is -1 when the details had none, and then the tap does nothing.
                    if (mApplyId != -1) {
                        mViewModel.setProfessionalFitting(mId, mApplyId)
                    }
                } else {
                    DisconnectionPopup.show(mContext, confirm = ProfessionalFittingGoHomeFinish(this))
                }
            }
        }
        binding.rlDeleteLayout.clickNoRepeat {
            // Confirming in the popup goes through DeleteCurrentHistory; a successful delete
            // arrives in deleteHistoryCallback, which closes the screen.
            DeleteHistoryBottomPopup.show(mContext, DeleteCurrentHistory(this))
        }
        // 默认选中第一个
        (binding.radioGroup.getChildAt(0) as RadioButton).isChecked = true
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    /**
     * The observers form two chains: for a fresh test, upload, then history list, then setFitting,
     * then applySmartResults; for both kinds of record, details, then panel state.
     */
    override fun observe() {
        super.observe()
        mViewModel.uploadRecordCallback.observe(this) {
            Logger.i("${TAG}上报测听记录: ${it.isSuccess()},  mac: ${YxDeviceCache.getDeviceMacAddress()},  page: 1,  pageSize: 10")
            if (it.isSuccess()) {
                // After a successful upload the newest records for this device's MAC are requested
                // (page 1, size 10) so that the new record's id can be found.
                mViewModel.getHistoryList(YxDeviceCache.getDeviceMacAddress(), 1, 10)
            } else {
                showToast(it.message().toString())
            }
        }

        mViewModel.setFittingCallback.observe(this) {
            Logger.i("${TAG}设置Fitting: ${it.isSuccess()}")
            if (it.isSuccess()) {
                // The write needs the calculated table; if fitting has not finished, or found no
                // level table, a successful fit is only logged.
                if (totalGainsByteArray != null) {
                    // Both branches send the gains and then the levels (applySmartResults). A
                    // fresh test also reloads details for the new record so the panels reflect
                    // it.
                    if (mId != 0) {
                        lifecycleScope.launch {
                            applySmartResults(this@HearingResultsActivity)
                        }
                    } else {
                        lifecycleScope.launch {
                            applySmartResults(this@HearingResultsActivity)
                        }
                        mViewModel.getHistoryDetails(mFirstId)
                    }
                } else {
                    Logger.e("$TAG----totalGainsByteArray----null")
                }
            } else if (it.code() == 10316) {
                if (mId != 0) {
                    val content = getString(R.string.cancel_professional_fitting_apply_tips1)
                    showCancelApply(content)
                }
            } else {
                showToast(it.message().toString())
            }
        }

        mViewModel.cancelProfessionalFittingApplyCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("已取消专业验配申请")
                // Reloads the details so the panel shows the cancelled state.
                mViewModel.getHistoryDetails(mId)
            }
        }

        mViewModel.getHistoryCallback.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Only the first two entries are compared, and the one with the later createdTime
                // wins. Example: it[0] at 10:05 and it[1] at 10:00 gives it[0].id. A single entry
                // is taken as is, and a null id throws.
                mFirstId = if (it.size > 1) {
                    val beans = mutableListOf(it[0], it[1])
                    beans.maxBy { bean ->
                        TimeUtils.string2Millis(bean.createdTime)
                    }.id!!
                } else {
                    it[0].id!!
                }
                // The chosen record is fitted at once, and setFittingCallback continues the
                // fresh-test chain from there.
                mViewModel.setFitting(mFirstId)
            }
        }

        mViewModel.setProfessionalFittingCallback.observe(this) {
            if (it.isSuccess()) {
                // applyProfessionalResults shows the loading dialog and sends the gains, then the
                // levels; setLevel hides it and closes the screen once the level write is
                // acknowledged.
                lifecycleScope.launch {
                    applyProfessionalResults(this@HearingResultsActivity)
                }
            } else if (it.code() == 10316) {
                // Same server code as in setFittingCallback, but here the prompt uses tips2 and is
                // shown for any record.
                val content = getString(R.string.cancel_professional_fitting_apply_tips2)
                showCancelApply(content)
            } else {
                showToast(it.message().toString())
            }
        }

        mViewModel.setProfessionalFittingErrorCallback.observe(this) {
            // A network failure during professional fitting shows a toast and closes the screen
            // instead of retrying.
            showToast("网络异常，验配失败")
            finish()
        }

        mViewModel.deleteHistoryCallback.observe(this) {
            // Only success is handled; a failed delete leaves the screen as it is.
            if (it.isSuccess()) {
                showToast("删除成功")
                finish()
            }
        }
        mViewModel.getHistoryDetailsErrorCallback.observe(this) {
            NetworkErrorBottomPopup.show(mContext) {
                // The retry reloads whichever id was in use: mId for a stored record, mFirstId for
                // a fresh test.
                mViewModel.getHistoryDetails(if (mId != 0) mId else mFirstId)
            }
        }

        mViewModel.professionalFittingUseStatusCallback.observe(this) {
            Logger.i(TAG, "是否可以使用专业验配----->$it")
            // mStatus gates showProfessionalFittingView and the smart radio choice in the
            // useStatus 0 branch; it stays false until this reply arrives.
            mStatus = it
        }

        mViewModel.getHistoryDetailsCallback.observe(this) {
            Logger.i(TAG, "申请次数----->${it.applyNum}")
            Logger.i(TAG, "useStatus----->${it.useStatus}")
            if (it.professionFitting?.fittingStatus != null) {
                Logger.i(TAG, "fittingStatus----->${it.professionFitting!!.fittingStatus}")
            } else {
                Logger.i(TAG, "fittingStatus----->null")
            }
            Logger.i(TAG, "canApply----->${it.canApply}")

            // For a stored record the seven thresholds per ear come from leftRes and rightRes. A
            // missing list yields zeros, and a present list needs at least seven entries.
            // initHearingLossData then regrades, rebuilds the pager and reruns fitting, which does
            // not upload because mId is nonzero.
            if (mId != 0) {
                for (i in 0..6) {
                    mLeftResultArray[i] =
                        it.leftRes?.get(i)?.value?.toInt() ?: 0
                    mRightResultArray[i] =
                        it.rightRes?.get(i)?.value?.toInt() ?: 0
                }
                initHearingLossData(mLeftResultArray, mRightResultArray)
            }
            // 99 is used when the record has no fittingStatus. It matches none of the status
            // branches below, so those branches leave the details panel as it was.
            mFittingStatus = if (it.professionFitting?.fittingStatus != null) {
                it.professionFitting!!.fittingStatus!!
            } else {
                99
            }
            // useStatus and canApply are force-unwrapped, so details without them throw here. The
            // cached copies feed the history link and the professional buttons.
            mUseStatus = it.useStatus!!
            mApplyNumber = it.applyNum
            mIsCanApply = it.canApply!!
            mApplyId = if (it.professionFitting?.applyId != null) {
                it.professionFitting!!.applyId!!
            } else {
                -1
            }
            // The panel is chosen by useStatus, then mFittingStatus. -1 shows the smart panel when
            // nothing was applied, and otherwise a handled (1) or cancelled (-1) application. 0
            // either sets the smart radio from mStatus or shows the application. 1 shows a pending
            // application (status 0) with a cancel button. 2 and 3 show a handled one, and 3 also
            // offers either reapply or customer service depending on canApply. Any other
            // combination leaves the views unchanged.
            when (it.useStatus) {
                -1 -> {
                    if (it.applyNum == 0) {
                        binding.vSmartFitting.root.visibility = View.VISIBLE
                        binding.vProfessionalFitting.root.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
                    } else {
                        when (mFittingStatus) {
                            1 -> { // 处理完成
                                // showProfessionalFittingView does nothing unless mStatus is true,
                                // so the texts set below are still filled in but may stay hidden.
                                showProfessionalFittingView()
                                setApplyStatus(
                                    "已处理",
                                    R.color.fitting_apply_finish,
                                    R.drawable.bg_fillet_5_blue
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                                if (it.professionFitting?.replyText.isNullOrEmpty()) {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                                } else {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                    binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                        it.professionFitting?.replyTime.toString()
                                    binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                        it.professionFitting?.replyText.toString()
                                }
                            }
                            -1 -> {
                                // 已取消申请
                                setApplyStatus(
                                    "已取消",
                                    R.color.fitting_apply_cancel,
                                    R.drawable.bg_fillet_5_gray
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                if (it.canApply!!) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                                    showSmartFittingView()
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                                showSmartFittingView()
                            }
                        }
                    }
                }
                0 -> {
                    // 查看是否被授权专业验配
                    if (it.applyNum == 0) {
                        // The radio button is toggled only when the device is connected and
                        // canApply is true. Checking it fires the smart listener and shows the
                        // smart panel; unchecking triggers no panel change, because that listener
                        // acts only on a checked state.
                        if (YxDeviceCache.isConnectSuccess() && it.canApply == true) {
                            val rbSmartFitting =
                                binding.rgFitting.getChildAt(0) as RadioButton
                            if (mStatus) {
                                rbSmartFitting.isChecked = true
                            } else {
                                rbSmartFitting.isChecked = false
                            }
                        }
                    } else {
                        showProfessionalFittingView()
                        when (mFittingStatus) {
                            1 -> { // 处理完成
                                setApplyStatus(
                                    "已处理",
                                    R.color.fitting_apply_finish,
                                    R.drawable.bg_fillet_5_blue
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            }
                            -1 -> {
                                // 已取消申请
                                setApplyStatus(
                                    "已取消",
                                    R.color.fitting_apply_cancel,
                                    R.drawable.bg_fillet_5_gray
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                if (it.canApply!!) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            }
                        }
                    }
                }
                1 -> {
                    showProfessionalFittingView()
                    // Only fitting status 0 is rendered here; any other status with useStatus 1
                    // only switches the panel.
                    if (mFittingStatus == 0) { // 申请中
                        setApplyStatus(
                            "申请中",
                            R.color.fitting_apply,
                            R.drawable.bg_fillet_4_orange
                        )
                        binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.VISIBLE
                        binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                    }
                }
                2 -> {
                    showProfessionalFittingView()
                    if (mFittingStatus == 1) { // 处理完成
                        setApplyStatus(
                            "已处理",
                            R.color.fitting_apply_finish,
                            R.drawable.bg_fillet_5_blue
                        )
                        binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                        if (it.professionFitting?.replyText.isNullOrEmpty()) {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                        } else {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                            binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                it.professionFitting?.replyTime.toString()
                            binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                it.professionFitting?.replyText.toString()
                        }
                    }
                }
                3 -> {
                    showProfessionalFittingView()
                    if (mFittingStatus == 1) { // 处理完成
                        setApplyStatus(
                            "已处理",
                            R.color.fitting_apply_finish,
                            R.drawable.bg_fillet_5_blue
                        )
                        binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                        // Here the reapply row and the customer service row exclude each other:
                        // canApply true shows reapply, and otherwise the customer service row with
                        // its dial button appears.
                        if (it.canApply == true) {
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                            binding.llCustomerServiceLayout.visibility = View.GONE
                        } else {
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                            binding.llCustomerServiceLayout.visibility = View.VISIBLE
                        }
                        binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                        if (it.professionFitting?.replyText.isNullOrEmpty()) {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                        } else {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                            binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                it.professionFitting?.replyTime.toString()
                            binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                it.professionFitting?.replyText.toString()
                        }
                    }
                }
            }

            // INVISIBLE keeps the link's space in the layout, unlike GONE.
            if (it.applyNum > 1) {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.VISIBLE
            } else {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.INVISIBLE
            }
            // The application time is filled in only when a problem description exists.
            if (!it.professionFitting?.issueDesc.isNullOrEmpty()) {
                binding.vProfessionalDetailsFitting.tvTime.text =
                    it.professionFitting?.applyTime.toString()
            }
            if (!it.professionFitting?.issueItem.isNullOrEmpty()) {
                setFeedbackItem(it.professionFitting?.issueItem)
            }
            // The whole problem block is hidden only when both the description and the images are
            // empty; otherwise each part is shown or hidden on its own.
            if (it.professionFitting?.issueDesc.isNullOrEmpty() && it.professionFitting?.issueImg.isNullOrEmpty()) {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.GONE
            } else {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.VISIBLE
                if (it.professionFitting?.issueDesc.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.VISIBLE
                    binding.vProfessionalDetailsFitting.tvProblemDescription.text =
                        it.professionFitting?.issueDesc.toString()
                }
                if (it.professionFitting?.issueImg.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.VISIBLE
                    mAdapter.setNewInstance(
                        it.professionFitting?.issueImg?.filterNotNull()?.toMutableList()
                    )
                    // The listener is set again on every details load, replacing the previous one.
                    // The viewer opens from the tapped thumbnail's riv_image view and hides its
                    // save button.
                    mAdapter.setOnItemClickListener { _, _, position ->
                        val imgViewer = XPopup.Builder(mContext).asImageViewer(
                            mAdapter.getViewByPosition(
                                position,
                                R.id.riv_image
                            ) as ImageView,
                            mAdapter.data[position],
                            SmartGlideImageLoader()
                        )
                        imgViewer.isShowSaveButton(false).show()
                    }
                }
            }
            // Gains are rebuilt only when both ears are present. Each ear list must hold 18
            // entries with non-null freqVal, and toByte keeps only the low eight bits, so 130
            // becomes -126.
            if (it.professionFitting?.currentGain?.leftEar == null || it.professionFitting?.currentGain?.rightEar == null) {
                // 缺少左耳或右耳增益数据
                return@observe
            } else {
                professionalLeftLevel = it.professionFitting?.currentGain?.leftLevel ?: 0
                professionalRightLevel = it.professionFitting?.currentGain?.rightLevel ?: 0
                professionalTotalGainsByteArray = ByteArray(36)
                val leftEar = ByteArray(18)
                val rightEar = ByteArray(18)
                for (index in 0..17) {
                    leftEar[index] =
                        it.professionFitting!!.currentGain!!.leftEar!![index]!!.freqVal!!.toByte()
                    rightEar[index] =
                        it.professionFitting!!.currentGain!!.rightEar!![index]!!.freqVal!!.toByte()
                }
                // The left ear fills bytes 0..17 and the right ear fills 18..35, the same layout
                // as totalGainsByteArray.
                for (j in 0..35) {
                    if (j < 18) {
                        professionalTotalGainsByteArray[j] = leftEar[j]
                    } else {
                        professionalTotalGainsByteArray[j] = rightEar[j - 18]
                    }
                }
            }
        }
    }

    /**
     * mStatus comes from professionalFittingUseStatusCallback and the others from
     * getHistoryDetailsCallback. mFittingStatus starts at -1 and becomes 99 when a record has no
     * application; mUseStatus starts at -1.
     */
    private var mStatus = false
    private var mUseStatus = -1
    private var mApplyNumber = 0
    private var mIsCanApply = false
    private var mFittingStatus = -1

    /**
     * Switches to the professional details panel only when mStatus is true; otherwise nothing
     * changes and the current panel stays.
     */
    private fun showProfessionalFittingView() {
        if (mStatus) {
            (binding.rgFitting.getChildAt(1) as RadioButton).isChecked = true
            binding.vSmartFitting.root.visibility = View.GONE
            binding.vProfessionalFitting.root.visibility = View.GONE
            binding.vProfessionalDetailsFitting.root.visibility = View.VISIBLE
        }
    }

    /**
     * Checks the first fitting radio button and shows only the smart panel; unlike
     * showProfessionalFittingView it does not depend on mStatus.
     */
    private fun showSmartFittingView() {
        (binding.rgFitting.getChildAt(0) as RadioButton).isChecked = true
        binding.vSmartFitting.root.visibility = View.VISIBLE
        binding.vProfessionalFitting.root.visibility = View.GONE
        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
    }

    /**
     * Sets the status text, text colour and background of tvApplyStatus from the given resource
     * ids.
     */
    private fun setApplyStatus(status: String, colorId: Int, drawableId: Int) {
        binding.vProfessionalDetailsFitting.tvApplyStatus.text = status
        binding.vProfessionalDetailsFitting.tvApplyStatus.setTextColor(
            ContextCompat.getColor(
                mContext,
                colorId
            )
        )
        binding.vProfessionalDetailsFitting.tvApplyStatus.background =
            ContextCompat.getDrawable(mContext, drawableId)
    }

    /**
     * Shows one label per item for one to four items and sets the rest INVISIBLE so the row keeps
     * its layout. A null list, an empty list or a list longer than four leaves the labels as they
     * were.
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
     * Builds one FrequencyBean per frequency and ear, each carrying the threshold as a double and
     * that ear's level, and sends them with the grade objects and the device MAC and type. Both
     * arrays need seven entries. The grade constructors take summary, high, mid and low in that
     * order. fitting calls this on the main dispatcher after the calculation, and the reply
     * arrives in uploadRecordCallback.
     */
    private fun upLoadFittingData(left: IntArray, right: IntArray) {
        val mac = YxDeviceCache.getDeviceMacAddress()
        val type = YxDeviceCache.getDeviceType()
        val leftRes = ArrayList<HistoryBean.FrequencyBean>()
        val rightRes = ArrayList<HistoryBean.FrequencyBean>()
        val leftGrade = HistoryDetailsBean.LeftFreq(
            summaryGradeLeft,
            highFreqGradeLeft,
            midFreqGradeLeft,
            lowFreqGradeLeft
        )
        val rightGrade = HistoryDetailsBean.RightFreq(
            summaryGradeRight,
            highFreqGradeRight,
            midFreqGradeRight,
            lowFreqGradeRight
        )
        for (i in 0..6) {
            when (i) {
                0 -> {
                    leftRes.add(HistoryBean.FrequencyBean(125, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(125, right[i].toDouble(), rightLevel))
                }
                1 -> {
                    leftRes.add(HistoryBean.FrequencyBean(250, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(250, right[i].toDouble(), rightLevel))
                }
                2 -> {
                    leftRes.add(HistoryBean.FrequencyBean(500, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(500, right[i].toDouble(), rightLevel))
                }
                3 -> {
                    leftRes.add(HistoryBean.FrequencyBean(1000, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(1000, right[i].toDouble(), rightLevel))
                }
                4 -> {
                    leftRes.add(HistoryBean.FrequencyBean(2000, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(2000, right[i].toDouble(), rightLevel))
                }
                5 -> {
                    leftRes.add(HistoryBean.FrequencyBean(4000, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(4000, right[i].toDouble(), rightLevel))
                }
                6 -> {
                    leftRes.add(HistoryBean.FrequencyBean(8000, left[i].toDouble(), leftLevel))
                    rightRes.add(HistoryBean.FrequencyBean(8000, right[i].toDouble(), rightLevel))
                }
            }
        }
        mViewModel.uploadRecord(mac, type, leftRes, rightRes, leftGrade, rightGrade)
    }

    /**
     * Writes both levels to the device and moves the reply callback onto the UI thread before
     * touching any views. For "smart" it only shows a toast; any other type also hides the loading
     * dialog and closes the screen. Levels go through toByte, so values above 127 wrap.
     */
    fun setLevel(leftLevel: Int, rightLevel: Int, type: String) {
        YxManagement.getInstance()
            .setHALevel(leftLevel.toByte(), rightLevel.toByte()) { _ ->
                runOnUiThread {
                    if (type == "smart") {
                        showToast("已验配成功")
                    } else {
                        showToast("已验配成功")
                        hideLoadingDialog()
                        finish()
                    }
                }
            }
    }

    /**
     * Writes a 36-byte gain table (left 0..17, right 18..35) to the device, then calls openGain
     * with four bytes once the write callback fires. "smart" sends data unchanged and passes bytes
     * 2, 3, 20 and 21. Any other type remaps each ear first and passes bytes 1, 3, 19 and 21 of
     * the unmapped input.
     */
    fun setGains(data: ByteArray, type: String) {
        if (type == "smart") {
            YxManagement.getInstance().setHAUserGain(data) { _ ->
                openGain(data[2].toInt(), data[3].toInt(), data[20].toInt(), data[21].toInt())
            }
        } else {
            val arrayCopy = ByteArray(36)
            // These four bytes are read from the input before the remap, so openGain gets input
            // positions, not output ones.
            val efl250 = data[1]
            val efl750 = data[3]
            val efr250 = data[19]
            val efr750 = data[21]
            // 左右专属
            var recordEarGLChair = data.copyOfRange(0, 18)
            var recordEarGRChair = data.copyOfRange(18, 36)
            // 腾挪
            var tmpDigtalWholeGainsArrayGUEar = ByteArray(18)
            var tmpDigtalWholeGainsArrayGURChair = ByteArray(18)
            tmpDigtalWholeGainsArrayGUEar[1] = recordEarGLChair[0]
            tmpDigtalWholeGainsArrayGUEar[2] = recordEarGLChair[2]
            tmpDigtalWholeGainsArrayGUEar[3] = recordEarGLChair[4]
            tmpDigtalWholeGainsArrayGUEar[4] = recordEarGLChair[5]
            tmpDigtalWholeGainsArrayGUEar[5] = recordEarGLChair[6]
            tmpDigtalWholeGainsArrayGUEar[6] = recordEarGLChair[7]
            tmpDigtalWholeGainsArrayGUEar[7] = recordEarGLChair[8]
            tmpDigtalWholeGainsArrayGUEar[8] = recordEarGLChair[9]
            tmpDigtalWholeGainsArrayGUEar[9] = recordEarGLChair[10]
            tmpDigtalWholeGainsArrayGUEar[10] = recordEarGLChair[11]
            tmpDigtalWholeGainsArrayGUEar[11] = recordEarGLChair[12]
            tmpDigtalWholeGainsArrayGUEar[12] = recordEarGLChair[13]
            tmpDigtalWholeGainsArrayGUEar[13] = recordEarGLChair[14]
            tmpDigtalWholeGainsArrayGUEar[14] = recordEarGLChair[15]
            tmpDigtalWholeGainsArrayGUEar[15] = recordEarGLChair[16]
            tmpDigtalWholeGainsArrayGUEar[16] = recordEarGLChair[17]
            tmpDigtalWholeGainsArrayGURChair[1] = recordEarGRChair[0]
            tmpDigtalWholeGainsArrayGURChair[2] = recordEarGRChair[2]
            tmpDigtalWholeGainsArrayGURChair[3] = recordEarGRChair[4]
            tmpDigtalWholeGainsArrayGURChair[4] = recordEarGRChair[5]
            tmpDigtalWholeGainsArrayGURChair[5] = recordEarGRChair[6]
            tmpDigtalWholeGainsArrayGURChair[6] = recordEarGRChair[7]
            tmpDigtalWholeGainsArrayGURChair[7] = recordEarGRChair[8]
            tmpDigtalWholeGainsArrayGURChair[8] = recordEarGRChair[9]
            tmpDigtalWholeGainsArrayGURChair[9] = recordEarGRChair[10]
            tmpDigtalWholeGainsArrayGURChair[10] = recordEarGRChair[11]
            tmpDigtalWholeGainsArrayGURChair[11] = recordEarGRChair[12]
            tmpDigtalWholeGainsArrayGURChair[12] = recordEarGRChair[13]
            tmpDigtalWholeGainsArrayGURChair[13] = recordEarGRChair[14]
            tmpDigtalWholeGainsArrayGURChair[14] = recordEarGRChair[15]
            tmpDigtalWholeGainsArrayGURChair[15] = recordEarGRChair[16]
            tmpDigtalWholeGainsArrayGURChair[16] = recordEarGRChair[17]
            // The right ear goes back to bytes 18..35, matching the input layout.
            for (j in 0..35) {
                if (j < 18) {
                    arrayCopy[j] = tmpDigtalWholeGainsArrayGUEar[j]
                } else {
                    arrayCopy[j] = tmpDigtalWholeGainsArrayGURChair[j - 18]
                }
            }
            YxManagement.getInstance().setHAUserGain(arrayCopy) { _ ->
                openGain(efl250.toInt(), efl750.toInt(), efr250.toInt(), efr750.toInt())
            }
        }
    }

    private fun openGain(efl250: Int, efl750: Int, efr250: Int, efr750: Int) {
        OpenSettingByDefaultUtils.openGain(efl250, efl750, efr250, efr750)
    }

    /**
     * Creates new fragments and a new adapter on every call, so each details reload replaces both
     * pages. ViewPager2's first child is its internal RecyclerView, which is where the overscroll
     * glow is turned off. offscreenPageLimit equals the page count, so both pages stay created.
     */
    private fun initViewPager2(left: IntArray, right: IntArray) {
        val mFragments = ArrayList<Fragment>()
        mFragments.add(LeftResultFragment.newInstance(left))
        mFragments.add(RightResultFragment.newInstance(right))
        val viewPager2Adapter =
            FragmentStateAdapter(supportFragmentManager, this.lifecycle, mFragments)
        binding.viewPager2.adapter = viewPager2Adapter
        val child = binding.viewPager2.getChildAt(0)
        if (child is RecyclerView) { // 取消滑动波纹(阴影)
            child.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        binding.viewPager2.offscreenPageLimit = mFragments.size
        binding.viewPager2.isUserInputEnabled = false // 禁止手动切换
        binding.viewPager2.currentItem = 0
    }

    /**
     * Runs on Dispatchers.IO. It picks the level table for the device type, calls the native
     * library once per ear, stores the levels and gains in fields and, for a fresh test, uploads
     * on the main thread. The fields written here are read by main-thread handlers, and only
     * totalGainsByteArray is volatile.
     */
    private fun fitting(left: IntArray, right: IntArray) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Four of the device types share one table and two others share another. A type with
            // no branch keeps whatever levelFogsArray held before.
            when (YxDeviceCache.getDeviceType()) {
                "Q1" -> {
                    level1DAVG = 54.7236
                    level2DAVG = 60.9052
                    level3DAVG = 67.0868
                    level4DAVG = 73.2684
                    level5DAVG = 79.4500
                    levelFogsArray = intArrayOf(24, 28, 32, 36, 40)
                }
                "SAQ003-M-S" -> {
                    level1DAVG = 54.7236
                    level2DAVG = 60.9052
                    level3DAVG = 67.0868
                    level4DAVG = 73.2684
                    level5DAVG = 79.4500
                    levelFogsArray = intArrayOf(24, 28, 32, 36, 40)
                }
                "P1" -> {
                    level1DAVG = 46.9966
                    level2DAVG = 53.1782
                    level3DAVG = 59.3598
                    level4DAVG = 65.5414
                    level5DAVG = 71.7230
                    levelFogsArray = intArrayOf(19, 23, 27, 31, 35)
                }
                "DAN001-M-S-L" -> {
                    level1DAVG = 51.6328
                    level2DAVG = 59.3598
                    level3DAVG = 67.0868
                    level4DAVG = 74.8138
                    level5DAVG = 82.5408
                    levelFogsArray = intArrayOf(22, 27, 32, 37, 42)
                }
                "SAQ002-M-S-U-FT-11" -> {
                    level1DAVG = 54.7236
                    level2DAVG = 60.9052
                    level3DAVG = 67.0868
                    level4DAVG = 73.2684
                    level5DAVG = 79.4500
                    levelFogsArray = intArrayOf(24, 28, 32, 36, 40)
                }
                "DAN002-M-S-U-FT-15" -> {
                    level1DAVG = 48.5420
                    level2DAVG = 56.2690
                    level3DAVG = 63.9960
                    level4DAVG = 71.7230
                    level5DAVG = 79.4500
                    levelFogsArray = intArrayOf(20, 25, 30, 35, 40)
                }
                "DAQ001-M-S" -> {
                    level1DAVG = 54.7236
                    level2DAVG = 60.9052
                    level3DAVG = 67.0868
                    level4DAVG = 73.2684
                    level5DAVG = 79.4500
                    levelFogsArray = intArrayOf(24, 28, 32, 36, 40)
                }
                "DAB001-M-S-L" -> {
                    level1DAVG = 70.1776
                    level2DAVG = 77.9046
                    level3DAVG = 85.6316
                    level4DAVG = 93.3586
                    level5DAVG = 101.0856
                    levelFogsArray = intArrayOf(34, 39, 44, 49, 54)
                }
                "SAP001" -> {
                    level1DAVG = 46.9966
                    level2DAVG = 53.1782
                    level3DAVG = 59.3598
                    level4DAVG = 65.5414
                    level5DAVG = 71.7230
                    levelFogsArray = intArrayOf(19, 23, 27, 31, 35)
                }
            }
            // With no table a fresh test is still uploaded, with leftLevel and rightLevel as they
            // were (0 on the first run) and no gains, so the record-id chain continues but
            // totalGainsByteArray stays null.
            if (levelFogsArray == null) {
                Logger.e("$TAG----levelFogsArray----null")
                if (mId == 0) withContext(Dispatchers.Main) { upLoadFittingData(left, right) }
                return@launch
            }
            // Each call takes the level table and its length, the frequencies and their count, and
            // one ear's thresholds and their count. The returned IntArray holds the chosen level
            // at index 0, followed by the user gains.
            val lib = EqUtilityWrapper()
            // 调用native方法目标档位
            val leftResult = lib.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                getGains(left),
                left.size
            )
            // 调用native方法目标档位
            val rightResult = lib.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                getGains(right),
                right.size
            )
            // Example: a result of 3 followed by sixteen gains sets the level to 3, and the copy
            // keeps everything after index 0 as the gains.
            leftLevel = leftResult[0]
            rightLevel = rightResult[0]
            val leftUserGains = Arrays.copyOfRange(leftResult, 1, leftResult.size)
            val rightUserGains = Arrays.copyOfRange(rightResult, 1, rightResult.size)
            val leftGainsByteArray = ByteArray(18)
            val rightGainsByteArray = ByteArray(18)
            // Sixteen gains fill bytes 1..16 of each 18-byte ear block, leaving bytes 0 and 17 at
            // zero, so each native result must hold at least 17 values. Example: leftUserGains[0]
            // = 12 ends up at byte 1, and rightUserGains[0] at byte 19. toByte wraps values
            // outside -128..127.
            for (k in 0..15) {
                leftGainsByteArray[k + 1] = leftUserGains[k].toByte()
                rightGainsByteArray[k + 1] = rightUserGains[k].toByte()
            }
            val filledGainsByteArray = ByteArray(36)
            for (index in 0..35) {
                if (index < 18) {
                    filledGainsByteArray[index] = leftGainsByteArray[index]
                } else {
                    filledGainsByteArray[index] = rightGainsByteArray[index - 18]
                }
            }
            // The array is published only after the full table is built, so readers never see a
            // half-filled array.
            totalGainsByteArray = filledGainsByteArray
            // This runs after the calculation has finished, and only for a fresh test; stored
            // records are never uploaded again.
            if (mId == 0) {
                withContext(Dispatchers.Main) {
                    upLoadFittingData(left, right)
                }
            }
        }
    }

    /**
     * Grades total, the sum of the thresholds at indices 2..5, as total / 4 with integer division,
     * then stores grade "0" to "6" with its label and tip and grades the three band averages.
     * Example: a total of 140 gives 35, which is grade "2" (中度). Negative totals fall in the first
     * range, and 95 or more in the last.
     */
    private fun setLeft(total: Int, low: Int, mid: Int, high: Int) {
        when (total / 4) {
            in Int.MIN_VALUE..19 -> {
                summaryGradeLeft = "0"
                binding.tvLeftResult.text = "正常"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text1)
            }
            in 20..34 -> {
                summaryGradeLeft = "1"
                binding.tvLeftResult.text = "轻度"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text2)
            }
            in 35..49 -> {
                summaryGradeLeft = "2"
                binding.tvLeftResult.text = "中度"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text3)
            }
            in 50..64 -> {
                summaryGradeLeft = "3"
                binding.tvLeftResult.text = "中重度"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text4)
            }
            in 65..79 -> {
                summaryGradeLeft = "4"
                binding.tvLeftResult.text = "重度"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text5)
            }
            in 80..94 -> {
                summaryGradeLeft = "5"
                binding.tvLeftResult.text = "极重度"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text6)
            }
            else -> {
                summaryGradeLeft = "6"
                binding.tvLeftResult.text = "全聋"
                binding.tvLeftResultTips.text =
                    getString(R.string.hear_left_level_text7)
            }
        }
        setLowMidHigh("low", low, true)
        setLowMidHigh("mid", mid, true)
        setLowMidHigh("high", high, true)
    }

    /**
     * Same ranges and steps as setLeft, applied to the right ear views and grade fields.
     */
    private fun setRight(total: Int, low: Int, mid: Int, high: Int) {
        when (total / 4) {
            in Int.MIN_VALUE..19 -> {
                summaryGradeRight = "0"
                binding.tvRightResult.text = "正常"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text1)
            }
            in 20..34 -> {
                summaryGradeRight = "1"
                binding.tvRightResult.text = "轻度"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text2)
            }
            in 35..49 -> {
                summaryGradeRight = "2"
                binding.tvRightResult.text = "中度"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text3)
            }
            in 50..64 -> {
                summaryGradeRight = "3"
                binding.tvRightResult.text = "中重度"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text4)
            }
            in 65..79 -> {
                summaryGradeRight = "4"
                binding.tvRightResult.text = "重度"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text5)
            }
            in 80..94 -> {
                summaryGradeRight = "5"
                binding.tvRightResult.text = "极重度"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text6)
            }
            else -> {
                summaryGradeRight = "6"
                binding.tvRightResult.text = "全聋"
                binding.tvRightResultTips.text =
                    getString(R.string.hear_right_level_text7)
            }
        }
        setLowMidHigh("low", low, false)
        setLowMidHigh("mid", mid, false)
        setLowMidHigh("high", high, false)
    }

    /**
     * Grades a band average directly, without dividing, on the same boundaries as the total: 19
     * and below is "0", then steps of 15 up to 94, and anything above is "6". It passes all three
     * band drawables, and setLeftRightLevel keeps the one matching type. Example: 55 falls in
     * 50..64, giving grade "3" and the drawables ending in 4.
     */
    private fun setLowMidHigh(type: String, value: Int, isLeft: Boolean) {
        when (value) {
            in Int.MIN_VALUE..19 -> {
                setLeftRightLevel(
                    isLeft, type, "0", R.drawable.icon_low_frequency1,
                    R.drawable.icon_medium_frequency1,
                    R.drawable.icon_high_frequency1
                )
            }
            in 20..34 -> {
                setLeftRightLevel(
                    isLeft, type, "1", R.drawable.icon_low_frequency2,
                    R.drawable.icon_medium_frequency2,
                    R.drawable.icon_high_frequency2
                )
            }
            in 35..49 -> {
                setLeftRightLevel(
                    isLeft, type, "2", R.drawable.icon_low_frequency3,
                    R.drawable.icon_medium_frequency3,
                    R.drawable.icon_high_frequency3
                )
            }
            in 50..64 -> {
                setLeftRightLevel(
                    isLeft, type, "3", R.drawable.icon_low_frequency4,
                    R.drawable.icon_medium_frequency4,
                    R.drawable.icon_high_frequency4
                )
            }
            in 65..79 -> {
                setLeftRightLevel(
                    isLeft, type, "4", R.drawable.icon_low_frequency5,
                    R.drawable.icon_medium_frequency5,
                    R.drawable.icon_high_frequency5
                )
            }
            in 80..94 -> {
                setLeftRightLevel(
                    isLeft, type, "5", R.drawable.icon_low_frequency6,
                    R.drawable.icon_medium_frequency6,
                    R.drawable.icon_high_frequency6
                )
            }
            else -> {
                setLeftRightLevel(
                    isLeft, type, "6", R.drawable.icon_low_frequency7,
                    R.drawable.icon_medium_frequency7,
                    R.drawable.icon_high_frequency7
                )
            }
        }
    }

    /**
     * Stores the grade in the field for that ear and band and shows the matching drawable. type
     * must equal one of the FREQ constants; any other string changes nothing.
     */
    private fun setLeftRightLevel(
        isLeft: Boolean,
        type: String,
        level: String,
        lowDrawableId: Int,
        midDrawableId: Int,
        highDrawableId: Int
    ) {
        if (isLeft) {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftLow, lowDrawableId)
                }
                FREQ_M -> {
                    midFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftMid, midDrawableId)
                }
                FREQ_H -> {
                    highFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftHigh, highDrawableId)
                }
            }
        } else {
            when (type) {
                FREQ_L -> {
                    lowFreqGradeRight = level
                    setLevelDrawable(binding.ivRightLow, lowDrawableId)
                }
                FREQ_M -> {
                    midFreqGradeRight = level
                    setLevelDrawable(binding.ivRightMid, midDrawableId)
                }
                FREQ_H -> {
                    highFreqGradeRight = level
                    setLevelDrawable(binding.ivRightHigh, highDrawableId)
                }
            }
        }
    }

    private fun setLevelDrawable(view: ImageView, drawableId: Int) {
        view.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, drawableId
            )
        )
    }

    /**
     * Converts the thresholds to floats one by one for the native call, keeping the size.
     */
    private fun getGains(gains: IntArray): FloatArray {
        val floats = FloatArray(gains.size)
        for (i in gains.indices) {
            floats[i] = gains[i].toFloat()
        }
        return floats
    }

    private lateinit var mAdapter: ApplyDetailsPictureAdapter
    /**
     * Must run before any details callback, since that callback uses mAdapter; init guarantees
     * this because loading starts only after its delay.
     */
    private fun initAdapter() {
        mAdapter = ApplyDetailsPictureAdapter()
        binding.vProfessionalDetailsFitting.rvPictureList.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.vProfessionalDetailsFitting.rvPictureList.adapter = mAdapter
    }

    /**
     * The total uses indices 2..5 (500 to 4000 Hz in frequencyArray). Low averages indices 0..2,
     * mid 3..4 and high 5..6, all with integer division. Example: left = 10, 15, 20, 30, 40, 50,
     * 60 gives a total of 140, low 15, mid 35 and high 55. Grading runs before fitting so the
     * grade fields are filled by the time fitting uploads them.
     */
    private fun initHearingLossData(left: IntArray, right: IntArray) {
        leftTotalDB = left[2] + left[3] + left[4] + left[5]
        rightTotalDB = right[2] + right[3] + right[4] + right[5]
        leftLowAverage = (left[0] + left[1] + left[2]) / 3
        leftMidAverage = (left[3] + left[4]) / 2
        leftHighAverage = (left[5] + left[6]) / 2

        rightLowAverage = (right[0] + right[1] + right[2]) / 3
        rightMidAverage = (right[3] + right[4]) / 2
        rightHighAverage = (right[5] + right[6]) / 2

        initViewPager2(left, right)
        setLeft(leftTotalDB, leftLowAverage, leftMidAverage, leftHighAverage)
        setRight(rightTotalDB, rightLowAverage, rightMidAverage, rightHighAverage)
        fitting(left, right)
    }

    /**
     * Confirming cancels the application for the record in mId; the result arrives in
     * cancelProfessionalFittingApplyCallback.
     */
    private fun showCancelApply(content: String) {
        CancelProfessionalFittingApplyPopup.show(mContext, content) {
            if (it) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }

    /**
     * This unregister pairs with the register in init; without it the bus would keep a reference
     * to the finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Any NotificationEvent reloads the details of a stored record,
     * while a fresh test ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        if (mId != 0) {
            mViewModel.getHistoryDetails(mId)
        }
    }

    companion object {
        const val TAG = "HearingResultsActivity--->"

        /**
         * These strings must match the type values that setLeft and setRight pass to
         * setLowMidHigh.
         */
        private const val FREQ_L = "low"
        private const val FREQ_M = "mid"
        private const val FREQ_H = "high"

        /**
         * Id 0 means a fresh test, and then both arrays are required. A nonzero id loads that
         * record, and the arrays may be null. The extra keys must match those read in init.
         */
        @JvmStatic
        fun start(
            context: Context,
            id: Int,
            leftArray: IntArray? = null,
            rightArray: IntArray? = null
        ) {
            val intent = Intent(context, HearingResultsActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("id", id)
            startActivity(intent)
        }
    }
}
