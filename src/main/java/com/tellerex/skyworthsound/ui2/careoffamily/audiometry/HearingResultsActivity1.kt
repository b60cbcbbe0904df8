/*
 * Shows a family member's hearing test result for both ears and lets the user push a fitting to
 * the connected hearing aid. init reads two 7-value loss arrays from the intent, and
 * initHearingLossData turns them into per-band grades for the labels and icons and builds the two
 * result pages. It then calls fitting, which runs the native calculator to get an ear level and a
 * 36-byte gain packet, with the left ear in bytes 0–17 and the right ear in 18–35. Server replies
 * come in through the observers registered in observe. These reload the record, switch between the
 * smart and professional panels and, on success, call setLevel and then setGains to write to the
 * device. The fields hold the state shared by init, the observers, fitting and the click handlers,
 * so the packet must exist before any apply path runs.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import android.annotation.SuppressLint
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

import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityHearingResultsBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.ProfessionalFittingHistoryActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.ApplyDetailsPictureAdapter
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import com.tellerex.skyworthsound.ui.audiometry.fragment.LeftResultFragment
import com.tellerex.skyworthsound.ui.audiometry.fragment.RightResultFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NetworkErrorBottomPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen state lives in the fields below. init, the observers in observe and the fitting coroutine
 * fill them, and the click handlers read them.
 */
@SuppressLint("SetTextI18n")
class HearingResultsActivity1 : BaseActivity<ActivityHearingResultsBinding>() {

    /**
     * Server id of the hearing record, where 0 means no record yet. It is set from the intent,
     * from the upload reply and from the newest history entry. Most server calls and both apply
     * paths branch on whether it is 0.
     */
    var mId = 0

    /**
     * Id of the professional-fitting application taken from the record details, or -1 when the
     * details carry none.
     */
    private var mApplyId = -1

    /**
     * Left-ear level, taken from element 0 of the native result in fitting. setLevel sends it on
     * the smart path, and it is also passed to the history screen.
     */
    var leftLevel = 0

    var rightLevel = 0


    /**
     * Smart-fitting gain packet of 36 bytes, with the left ear in 0–17 and the right ear in 18–35,
     * built in fitting. It stays null until that coroutine has run, and every apply path checks it
     * first. The apply observers cap some entries at 3 in place.
     */
    var totalGainsByteArray: ByteArray? = null


    /**
     * Professional gain packet in the same 36-byte layout. It is built from the record details
     * only when both ears' current gains are present, and setGains remaps it before sending.
     */
    lateinit var professionalTotalGainsByteArray: ByteArray

    /**
     * Professional levels read from the details' current gain, or 0 when absent.
     */
    var professionalLeftLevel = 0

    var professionalRightLevel = 0


    /**
     * Sum of the 500, 1000, 2000 and 4000 Hz losses (indices 2 to 5). setLeft divides it by four
     * to get the summary grade.
     */
    private var leftTotalDB = 0

    /**
     * Integer mean of the 125–500 Hz losses (indices 0–2), graded as the low band.
     */
    private var leftLowAverage = 0

    /**
     * Integer mean of the 1000 and 2000 Hz losses (indices 3–4), graded as the mid band.
     */
    private var leftMidAverage = 0


    /**
     * Integer mean of the 4000 and 8000 Hz losses (indices 5–6), graded as the high band.
     */
    private var leftHighAverage = 0
    /**
     * Right-ear counterpart of leftTotalDB, over the same four indices.
     */
    private var rightTotalDB = 0

    private var rightLowAverage = 0

    private var rightMidAverage = 0

    private var rightHighAverage = 0

    /**
     * Left losses in dB, one per entry of frequencyArray. The intent array replaces it, and the
     * record details later overwrite it slot by slot.
     */
    private var mLeftResultArray = IntArray(7)

    private var mRightResultArray = IntArray(7)


    private lateinit var mAdapter: ApplyDetailsPictureAdapter


    /**
     * Test frequencies in Hz. Index i of each loss array is the result at frequencyArray[i], and
     * this array goes to the native calculator together with the losses.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)


    /**
     * One of five per-device-type values that fitting loads from YxDeviceType for the connected
     * device type.
     */
    private var level1DAVG = 0.0

    private var level2DAVG = 0.0

    private var level3DAVG = 0.0

    private var level4DAVG = 0.0

    private var level5DAVG = 0.0

    /**
     * Per-device-type table passed to the native level and gain calculation. It must be non-null
     * when fitting runs, because its size is read with !!.
     */
    private var levelFogsArray: IntArray? = null

    /**
     * Left summary grade "0" to "6" written by setLeft. upLoadFittingData packs it together with
     * the three band grades.
     */
    private var summaryGradeLeft = ""

    /**
     * Per-band grade strings written by setLeftRightLevel through setLowMidHigh.
     */
    private var lowFreqGradeLeft = ""

    private var midFreqGradeLeft = ""

    private var highFreqGradeLeft = ""


    private var summaryGradeRight = ""

    private var lowFreqGradeRight = ""

    private var midFreqGradeRight = ""

    private var highFreqGradeRight = ""


    /**
     * Obtained in initViewModel. It serves every server request made by the click handlers and
     * observers.
     */
    lateinit var mViewModel: AudiometryViewModel


    private lateinit var mHomeViewModel: HomeViewModel


    /**
     * Professional application status from the details. It is -1 before any details arrive and 99
     * when the details have no professional fitting. The useStatus branches only match -1, 0 and
     * 1.
     */
    private var mFittingStatus: Int = -1

    /**
     * Use status from the details, passed on to the professional history screen.
     */
    private var mUseStatus = -1

    private var mApplyNumber = 0

    /**
     * Whether another professional application is allowed, per the last details, passed to the
     * history screen.
     */
    private var mIsCanApply = false

    /**
     * When true, a successful record upload immediately caps and sends the smart gains.
     */
    private var isAuto = false


    /**
     * Whether the smart fitting is applied to the device. It picks the label and action of
     * tvSmartFitting: apply sends status 1, cancel sends status 0. For pushed records it is
     * reloaded from the details' hasUse.
     */
    var isFitting = false


    /**
     * Set by professionalFittingUseStatusCallback. showProfessionalFittingView does nothing while
     * it is false. With useStatus 0 it decides whether the first fitting option is checked.
     */
    private var mStatus = false

    /**
     * True when the screen is opened from a push. The details reply then overrides modelType and
     * isFitting.
     */
    var ispush = false

    lateinit var myHearingAidApplication: HearingAidApplication

    /**
     * Id of the newer of the first two history entries, chosen in getHistoryCallback. It is used
     * to fetch details again when mId was 0.
     */
    private var mFirstId = 0

    /**
     * Device model the record was made for. It is compared case-insensitively with the connected
     * device type before applying, and it selects the G03 grading bands. It becomes the text
     * "null" if the extra is missing, because toString on a null String yields that text.
     */
    var modelType = ""

    companion object {

        private const val TAG = "HearingResultsActivity--->"

        /**
         * Band keys passed from setLeft and setRight into setLowMidHigh and matched again in
         * setLeftRightLevel.
         */
        private const val FREQ_L = "low"

        private const val FREQ_M = "mid"

        private const val FREQ_H = "high"

        /**
         * Packs the record id, both loss arrays, the model and the push and fitting flags into the
         * intent. The arrays default to null, but init unwraps them with !! when the network is
         * up. Callers must therefore pass both, each with at least seven values for
         * initHearingLossData.
         */
        @JvmStatic
        fun start(context: Context, ispush: Boolean, modelType: String, id: Int, leftArray: IntArray? = null, rightArray: IntArray? = null, isFitting: Boolean,
                  metryType: Int = 0, metryName: String? = null, historyBean: HistoryBean? = null) {
            val intent = Intent(context, HearingResultsActivity1::class.java)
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
        }
    }

    /**
     * Reads the extras and then fills the screen. lifecycleScope launches on the immediate main
     * dispatcher, so when online the body runs to completion before initView and initAdapter. When
     * offline it hides the content and suspends in delay, so the error popup appears after those
     * two have run.
     */
    override fun init(savedInstanceState: Bundle?) {
        Log.e("init", "家人关怀1")
        modelType = intent.getStringExtra("modelType").toString()
        ispush = intent.getBooleanExtra("ispush", false)
        mId = intent.getIntExtra("id", 0)
        isFitting = intent.getBooleanExtra("isFitting", false)


        myHearingAidApplication = application as HearingAidApplication
        lifecycleScope.launch {
            // When offline, only the popup is shown, and confirming it closes the screen. No loss
            // data is drawn.
            if (NetworkUtils.isConnected()) {
                binding.nsvAllLayout.visibility = View.VISIBLE

                // Both arrays are required here. initHearingLossData derives the grades, the
                // result pages and the smart gain packet from them.
                mLeftResultArray = intent.getIntArrayExtra("leftArray")!!
                mRightResultArray = intent.getIntArrayExtra("rightArray")!!

                initHearingLossData(mLeftResultArray, mRightResultArray)

            } else {
                binding.nsvAllLayout.visibility = View.GONE
                delay(300)
                NetworkErrorBottomPopup.show(mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
        }
        initView()

        initAdapter()
    }

    /** 初始化控件 */
    private fun initView() {
        // The back button in the title bar vibrates and closes the screen.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // The two radio buttons drive the two result pages. initViewPager2 disables swiping, so
        // these are the only way to switch ears.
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

        // G03 models opened the level screen with an extra flag; the level screen here takes none,
        // so both branches make the default call.
        binding.tvHearLevel.clickNoRepeat {
            if (YxManagement.isG03(modelType))
                HearingLevelActivity.start(mContext)
            else
                HearingLevelActivity.start(mContext)
        }

        // The initial label follows the isFitting extra. Later replies change it when a cancel
        // succeeds or a pushed record reports hasUse.
        if (isFitting) {
            binding.tvSmartFitting.setText(R.string.cancel_fitting)
        } else {
            binding.tvSmartFitting.setText(R.string.use_fitting)
        }
        // Apply/cancel toggle. It checks the network, then the model match with the connected
        // device, then the connection. When not fitting and a record id exists, a pending
        // professional application (status 0) first asks to be cancelled; otherwise status 1 is
        // sent. When fitting, status 0 is sent. The result comes back in
        // toggleaudiometryStatusCallback.
        binding.tvSmartFitting.clickNoRepeat {
            if (!NetworkUtils.isConnected()) {
                showToast("网络异常，验配失败")
                return@clickNoRepeat
            }
            Logger.e("推送 " + modelType)
            // equals with ignoreCase set to true, so "abc" and "ABC" count as the same model.
            if (!modelType.equals(YxDeviceCache.deviceType, true)) {
                showToast("您使用的验配方案和当前连接的设备不匹配！")
                return@clickNoRepeat
            }

            Log.e("debug", "mLeftResultArray = ${mLeftResultArray.toList()}")
            Log.e("debug", "mRightResultArray = ${mRightResultArray.toList()}")
            if (YxDeviceCache.isConnectSuccess) {
                if (!isFitting) {
                    // With mId at 0 and not fitting, the click does nothing because there is no
                    // record to toggle.
                    if (mId != 0) {
                        if (mFittingStatus==0){
                            val tips = getString(R.string.cancel_professional_fitting_apply_tips1)
                            showCancelApply(tips)
                        }else{

                            mViewModel.toggleaudiometryStatus(mId, 1)
                        }
                    }
                } else {
                    mViewModel.toggleaudiometryStatus(mId, 0)
                }
            } else {
                // When disconnected, confirming the popup posts GoHomeEvent and closes this
                // screen.
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        }
        // Both buttons start hidden, and their listeners stay attached for when they are shown.
        binding.tvSmartFitting.visibility = View.GONE
        binding.rlDeleteLayout.visibility = View.GONE
        // Opening the application history needs a record id and the computed smart packet. The
        // packet goes along with the current smart levels.
        binding.vProfessionalDetailsFitting.llMoreLayout.clickNoRepeat {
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
                    Logger.e(this.TAG + "----totalGainsByteArray----null")
                }
            }
        }
        // After confirmation, deletes just this record for the connected device's MAC.
        // deleteHistoryCallback closes the screen on success.
        binding.rlDeleteLayout.clickNoRepeat {
            DeleteHistoryBottomPopup.show(mContext) {
                if (it) {
                    val list = mutableListOf<Int>()
                    list.add(mId)
                    mViewModel.deleteHistory(YxDeviceCache.deviceMacAddress, list)
                }
            }
        }
        // Checking the first radio button fires rbLeft's listener, so the left page is shown
        // first.
        val rb = binding.radioGroup.getChildAt(0) as RadioButton
        rb.isChecked = true

    }

    /**
     * Creates the two view models that observe and the click handlers use.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * Registers one observer per server reply, and the observers form a chain. A history list
     * picks a record and requests setFitting. The setFitting reply sends gains and, with no record
     * id, fetches details. The details reply redraws the panels and rebuilds the professional
     * packet. The toggle reply either applies the fitting or resets the device.
     */
    override fun observe() {
        super.observe()

        /**是否使用智能验配*/
        mViewModel.toggleaudiometryStatusCallback.observe(this) {
            Log.e("debug", "123 isFitting=${isFitting}")
            hideLoadingDialog()
            if (it.isSuccess()) {

                // Not fitting means the request was an apply, so the smart packet is capped and
                // sent. Otherwise it was a cancel, handled below by resetting the device.
                if (!isFitting) {
                    if (totalGainsByteArray != null) {
                        //应用
                        totalGainsByteArray?.forEachIndexed { index, byte ->
                            if (byte >= 3.toByte()) {
                                when (index) {
                                    in 9..16 -> {
                                        totalGainsByteArray!![index] = 3.toByte()
                                    }

                                    in 27..35 -> {
                                        totalGainsByteArray!![index] = 3.toByte()
                                    }
                                }
                            }
                        }
                        Logger.e(this.TAG + "----totalGainsByteArray---")
                        // Builds a space-separated dump of the packet for the log.
                        var str = ""
                        totalGainsByteArray?.forEach {
                            str += it.toInt().toString() + " "
                        }
                        Logger.e(this.TAG + "-totalGainsByteArray--" + str)

                        // Both branches send the same level and gains. When no record id is set,
                        // details for mFirstId are requested as well.
                        if (mId != 0) {

                            lifecycleScope.launch(Dispatchers.Main) {
                                // setLevel with "smart" only shows a toast. setGains sends the
                                // packet and then calls openGain with entries 2, 3, 20 and 21.
                                setLevel(leftLevel, rightLevel, "smart")
                                totalGainsByteArray?.let { setGains(it, "smart") }
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                setLevel(leftLevel, rightLevel, "smart")
                                totalGainsByteArray?.let { setGains(it, "smart") }
                            }
                            mViewModel.getHistoryDetails(mFirstId)
                        }
                    } else {
                        Logger.e(this.TAG + "----totalGainsByteArray----null")
                    }

                } else {
                    // Cancel: setLevel() writes level 3 to both ears, and setGains() writes an
                    // all-zero packet and zero EQ values. After 1500 ms the dialog is dismissed,
                    // and the toast depends only on whether the device is still connected.
                    Logger.i(AudiometryFragment.TAG + "取消验配成功")
                    showLoadingDialog()
                    setLevel()
                    setGains()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        hideLoadingDialog()
                        if (YxDeviceCache.isConnectSuccess) {
                            showToast("取消验配成功")
                            // Setting isFitting back to false makes the next click an apply again.
                            isFitting = false
                            binding.tvSmartFitting.setText(R.string.use_fitting)
                        } else {
                            showToast("取消验配失败")
                        }
                    }, 1500)
                }


            }
            Logger.e("changeAudiometryCallback " + it.isSuccess())

        }
        // A failed toggle request only dismisses the loading dialog and logs the error. isFitting
        // and the label stay unchanged.
        mViewModel.toggleaudiometryStatusErrorCallback.observe(this) {
            hideLoadingDialog()
            Logger.e("changeAudiometryErrorCallback ")
            Logger.e("changeAudiometryErrorCallback "+it?.errorMessage)
            Logger.e("changeAudiometryErrorCallback "+it?.errorCode)

        }

        /**是否可以使用智能验配*/
        mHomeViewModel.canAdjustAppGainCallback.observe(this) {
            // Null and false both show the permission popup. Only true asks the server to set
            // fitting for mId.
            Logger.e("是否使用智能验配 " + it)
            if (it != null) {
                if (!it) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    Log.e("debug", "mFirstId=" + mFirstId)
                    mViewModel.setFitting(mId)
                }
            } else {
                PermissionFittingPopup.show(mContext, 0)
            }
        }


        /** 发送测听结果到后台 回调 */
        mViewModel.uploadRecordCallback.observe(this) {
            // Reply to uploading a test record. On success the returned id becomes the record id.
            Logger.i(
                this.TAG + "上报测听记录: " + it.isSuccess() + ",  " + "mac: " + YxDeviceCache.deviceMacAddress + ",  " + "page: " + 1 + ",  " + "pageSize: " + 10
            )
            if (it.isSuccess()) {


                YxDeviceCache.deviceMacAddress
                Log.e("debug", "123 it.data()" + it.data())
                try {
                    // The id is read through text and a float, so a value such as 123.0 still
                    // becomes 123. If parsing throws, the exception is swallowed and mId keeps its
                    // previous value.
                    mId = it.data().toString().toFloat().toInt()
                    // Only with isAuto set does the upload itself cap and send the smart packet,
                    // with the same caps as the toggle reply.
                    if (isAuto) {

                        lifecycleScope.launch(Dispatchers.Main) {
                            totalGainsByteArray?.forEachIndexed { index, byte ->
                                if (byte >= 3.toByte()) {
                                    when (index) {
                                        in 9..16 -> {
                                            totalGainsByteArray!![index] = 3.toByte()
                                        }

                                        in 27..35 -> {
                                            totalGainsByteArray!![index] = 3.toByte()
                                        }
                                    }
                                }
                            }
                            setLevel(leftLevel, rightLevel, "smart")
                            totalGainsByteArray?.let { setGains(it, "smart") }
                        }

                    }


                } catch (e: Exception) {
                }


            } else {
                showToast(it.message().toString())
            }
        }


        /** 设置Fitting */
        mViewModel.setFittingCallback.observe(this) {
            // Reply to setFitting, requested from the permission check and from the history list.
            Logger.i(this.TAG + "设置Fitting: " + it.isSuccess() + " it.code()=${it.code()}")
            Log.e("debug", "setFitting mId $mId")
            if (it.isSuccess()) {
                // Code 10317 shows the permission popup even on a successful reply, and nothing is
                // sent to the device.
                if (it.code() == 10317) {
                    PermissionFittingPopup.show(mContext, 0)
                    return@observe
                }

                // Same cap and send as the toggle reply. With no record id, the details for
                // mFirstId are also fetched.
                if (totalGainsByteArray != null) {
                    //应用
                    totalGainsByteArray?.forEachIndexed { index, byte ->
                        if (byte >= 3.toByte()) {
                            when (index) {
                                in 9..16 -> {
                                    totalGainsByteArray!![index] = 3.toByte()
                                }

                                in 27..35 -> {
                                    totalGainsByteArray!![index] = 3.toByte()
                                }
                            }
                        }
                    }
                    if (mId != 0) {

                        lifecycleScope.launch {
                            setLevel(leftLevel, rightLevel, "smart")
                            totalGainsByteArray?.let { setGains(it, "smart") }
                        }

                    } else {

                        lifecycleScope.launch {
                            setLevel(leftLevel, rightLevel, "smart")
                            totalGainsByteArray?.let { setGains(it, "smart") }
                        }
                        mViewModel.getHistoryDetails(mFirstId)
                    }
                } else {
                    Logger.e(this.TAG + "----totalGainsByteArray----null")
                }
            } else {
                // On failure, 10316 with a record id asks to cancel the pending professional
                // application using the first tips text. 10317 shows the permission popup, and any
                // other code shows the server message.
                if (it.code() == 10316) {
                    if (mId != 0) {
                        val tips = getString(R.string.cancel_professional_fitting_apply_tips1)
                        showCancelApply(tips)
                    }
                } else if (it.code() == 10317) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    showToast(it.message().toString())
                }
            }
        }

        /**取消专业验配申请*/
        mViewModel.cancelProfessionalFittingApplyCallback.observe(this) {
            // After cancelling, the details are fetched again so the panels show the new status.
            if (it.isSuccess()) {
                showToast("已取消专业验配申请")
                mViewModel.getHistoryDetails(mId)
            }
        }


        // Takes the newer of the first two entries by createdTime parsed to milliseconds, or the
        // only entry if there is one. For example, times of 1000 and 2000 ms pick the second, and
        // a tie keeps the first. The record id becomes that entry's id and setFitting is requested
        // for it. An empty or null list does nothing.
        mViewModel.getHistoryCallback.observe(this) {
            if (!it.isNullOrEmpty()) {
                if (it.size > 1) {
                    val mutableList = mutableListOf<HistoryBean>()
                    mutableList.add(it[0])
                    mutableList.add(it[1])
                    val historyBean = mutableList.maxByOrNull {
                        TimeUtils.string2Millis(it.createdTime)
                    }
                    mFirstId = historyBean!!.id!!
                } else {
                    mFirstId = it[0].id!!
                }
                Log.e("debug", "setFitting-- " + mFirstId)
                mId = mFirstId
                mViewModel.setFitting(mFirstId)
            }
        }

        /**设置专业验配*/
        mViewModel.setProfessionalFittingCallback.observe(this) {
            // Shows the dialog, then sends the professional levels and the remapped packet.
            // setLevel with a non-smart type hides the dialog and closes the screen when the
            // device answers. The packet must already be built from details with both ears' gains.
            if (it.isSuccess()) {
                lifecycleScope.launch {
                    showLoadingDialog()
                    setLevel(professionalLeftLevel, professionalRightLevel, "professional")
                    setGains(professionalTotalGainsByteArray, "professional")
                }
            } else {
                // 10316 asks to cancel the pending application using the second tips text. Other
                // failures show the server message.
                if (it.code() == 10316) {
                    val tips = getString(R.string.cancel_professional_fitting_apply_tips2)
                    showCancelApply(tips)
                } else {
                    showToast(it.message().toString())
                }
            }
        }
        // A transport error for professional fitting shows a network toast and closes the screen.
        mViewModel.setProfessionalFittingErrorCallback.observe(this) {
            showToast("网络异常，验配失败")
            finish()
        }
        /**删除*/
        mViewModel.deleteHistoryCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("删除成功")
                finish()
            }
        }

        /**获取测听记录详情 错误信息回调*/
        mViewModel.getHistoryDetailsErrorCallback.observe(this) {
        }

        // Stores the permission flag, which must be non-null. The details observer and
        // showProfessionalFittingView read it, so a value that arrives after the details does not
        // redraw the panels.
        mViewModel.professionalFittingUseStatusCallback.observe(this) {
            Logger.i(this.TAG, "是否可以使用专业验配----->$it")
            mStatus = it!!
        }
        /**获取测听记录详情回调*/
        mViewModel.getHistoryDetailsCallback.observe(this) { bean ->
            Logger.i(this.TAG, "申请次数----->${bean.applyNum}")
            // Reply with the full record. It refreshes the losses, the status fields and the
            // panels, and it rebuilds the professional packet.
            Logger.i(this.TAG, "useStatus----->${bean.useStatus}")
            if (bean.professionFitting?.fittingStatus != null) {
                Logger.i(this.TAG, "fittingStatus----->${bean.professionFitting?.fittingStatus}")
            } else {
                Logger.i(this.TAG, "fittingStatus----->null")
            }
            Logger.i(this.TAG, "canApply----->${bean.canApply}")
            // With a record id, the seven results per ear are copied from the details into the
            // existing arrays, using 0 for a missing list or value. The whole result pipeline then
            // reruns, including a new smart packet. Any list that is present needs at least seven
            // entries.
            if (mId != 0) {
                repeat(7) {
                    mLeftResultArray[it] = bean.leftRes?.get(it)?.value?.toInt() ?: 0
                    mRightResultArray[it] = bean.rightRes?.get(it)?.value?.toInt() ?: 0
                }
                initHearingLossData(mLeftResultArray, mRightResultArray)
            }
            // A missing professional fitting maps to 99, which none of the status branches below
            // match, so the detail panel keeps its previous state.
            mFittingStatus = bean.professionFitting?.fittingStatus ?: 99
            // useStatus and canApply must be present in the details, since both are unwrapped with
            // !!.
            mUseStatus = bean.useStatus!!
            mApplyNumber = bean.applyNum
            mIsCanApply = bean.canApply!!
            mApplyId = bean.professionFitting?.applyId ?: -1


            // useStatus picks the panel. -1 and 0 depend on applyNum and the application status. 1
            // shows a pending application with cancel, and 2 shows a handled application ready to
            // use. 3 shows a handled one with either reapply or customer service, depending on
            // canApply. Other values leave the panels unchanged.
            when (bean.useStatus!!) {
                -1                                         -> {
                    // With no applications, only the smart panel is shown.
                    if (bean.applyNum == 0) {
                        binding.vSmartFitting.root.visibility = View.VISIBLE
                        binding.vProfessionalFitting.root.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
                    } else {
                        // A handled application (1) shows the professional details with the use
                        // option, and the reply block only when there is reply text. A cancelled
                        // one (-1) shows the cancelled badge, reapply when allowed, and the smart
                        // panel.
                        if (mFittingStatus != -1) {
                            if (mFittingStatus == 1) {
                                showProfessionalFittingView()
                                setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                                if (bean.professionFitting?.replyText.isNullOrEmpty()) {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                                } else {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                    binding.vProfessionalDetailsFitting.tvReplyTime.setText((bean.professionFitting?.replyTime).toString())
                                    binding.vProfessionalDetailsFitting.tvReplyContent.setText((bean.professionFitting?.replyText).toString())
                                }
                            }
                        } else {
                            setApplyStatus("已取消", R.color.fitting_apply_cancel, R.drawable.bg_fillet_5_gray)
                            binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                            if (bean.canApply == true) {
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

                // With no applications, and only when connected and applying is allowed, the first
                // fitting option is checked or unchecked according to mStatus. The panels are not
                // switched.
                0                                         -> {
                    if (bean.applyNum == 0) {
                        if (YxDeviceCache.isConnectSuccess) {
                            if (bean.canApply == true) {
                                val rb = binding.rgFitting.getChildAt(0) as RadioButton
                                if (mStatus) {
                                    rb.isChecked = true
                                }else{
                                    rb.isChecked = false
                                }
                            }
                        }
                    } else {
                        // With applications, -1 shows the cancelled badge with reapply when
                        // allowed and 1 shows the handled badge. In this state the reply block is
                        // always hidden.
                        showProfessionalFittingView()
                        when (mFittingStatus) {
                            -1 -> {
                                setApplyStatus("已取消", R.color.fitting_apply_cancel, R.drawable.bg_fillet_5_gray)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                if (bean.canApply == true) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            }

                            1  -> {
                                setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            }
                        }
                    }
                }

                // A pending application (status 0) shows the orange badge and the cancel button,
                // and hides reapply, use and reply.
                1                                         -> {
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

                // A handled application (1) shows the use option, and the reply only when reply
                // text exists.
                2                                         -> {
                    showProfessionalFittingView()
                    when (mFittingStatus) {

                        1 -> {
                            setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                            binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                            binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                            if (bean.professionFitting?.replyText.isNullOrEmpty()) {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            } else {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.tvReplyTime.setText((bean.professionFitting?.replyTime).toString())
                                binding.vProfessionalDetailsFitting.tvReplyContent.setText((bean.professionFitting?.replyText).toString())
                            }
                        }
                    }
                }

                // A handled application (1) hides the use option. Reapply and the customer-service
                // row swap visibility on canApply, so exactly one of them is shown.
                3                                         -> {

                    showProfessionalFittingView()
                    when (mFittingStatus) {

                        1 -> {
                            setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                            binding.vProfessionalDetailsFitting.rlCancelApply.visibility = View.GONE
                            if (bean.canApply == true) {
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.VISIBLE
                                binding.llCustomerServiceLayout.visibility = View.GONE
                            } else {
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility = View.GONE
                                binding.llCustomerServiceLayout.visibility = View.VISIBLE
                            }
                            binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility = View.GONE
                            if (bean.professionFitting?.replyText.isNullOrEmpty()) {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.GONE
                            } else {
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility = View.VISIBLE
                                binding.vProfessionalDetailsFitting.tvReplyTime.setText((bean.professionFitting?.replyTime).toString())
                                binding.vProfessionalDetailsFitting.tvReplyContent.setText((bean.professionFitting?.replyText).toString())
                            }
                        }
                    }
                }
            }
            // The more-history link appears only after more than one application. INVISIBLE keeps
            // its space in the layout.
            if (bean.applyNum > 1) {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.VISIBLE
            } else {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.INVISIBLE
            }


            // The application time is shown only when a description exists.
            if (!bean.professionFitting?.issueDesc.isNullOrEmpty()) {
                binding.vProfessionalDetailsFitting.tvTime.setText((bean.professionFitting?.applyTime).toString())
            }


            // Feedback labels are filled only for a non-empty item list.
            bean.professionFitting?.issueItem?.let {
                if (it.isNotEmpty()) {
                    setFeedbackItem(bean.professionFitting?.issueItem)
                }
            }


            // The description and image block is hidden when both are empty. Otherwise each part
            // is shown only when it has content.
            if (bean.professionFitting?.issueDesc.isNullOrEmpty() && bean.professionFitting?.issueImg.isNullOrEmpty()) {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.GONE
            } else {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.VISIBLE

                if (bean.professionFitting?.issueDesc.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.VISIBLE
                    binding.vProfessionalDetailsFitting.tvProblemDescription.setText((bean.professionFitting?.issueDesc).toString())
                }
                if (bean.professionFitting?.issueImg.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.VISIBLE
                    // The click listener is set again on every details refresh. It opens the
                    // tapped image full screen from that row's image view, without a save button.
                    mAdapter.setNewInstance(bean.professionFitting?.issueImg?.filterNotNull()?.toMutableList())
                    mAdapter.setOnItemClickListener { _, _, position ->
                        XPopup.Builder(mContext).asImageViewer(
                            mAdapter.getViewByPosition(position, R.id.riv_image) as ImageView,
                            mAdapter.data[position],
                            SmartGlideImageLoader()
                        )
                            .isShowSaveButton(false)
                            .show()
                    }
                }
            }



            // The professional packet is rebuilt only when both ear gain lists exist. Each list
            // needs 18 entries with non-null freqVal, the left filling 0–17 and the right 18–35.
            // Values pass through toByte, so 200 would become -56.
            if (bean.professionFitting?.currentGain?.leftEar != null && bean.professionFitting?.currentGain?.rightEar != null) {
                professionalLeftLevel = bean.professionFitting?.currentGain?.leftLevel ?: 0
                professionalRightLevel = bean.professionFitting?.currentGain?.rightLevel ?: 0


                professionalTotalGainsByteArray = ByteArray(36) { index ->
                    val gain = when (index) {

                        in 0 until 18 -> {
                            bean.professionFitting?.currentGain!!.leftEar!![index]!!.freqVal!!.toByte()
                        }

                        in 18 until 36 -> {
                            bean.professionFitting?.currentGain!!.rightEar!![index - 18]!!.freqVal!!.toByte()
                        }

                        else -> {
                            0.toByte()
                        }
                    }
                    gain
                }

            }

            // For pushed records, the model and the applied state come from the details, and the
            // button label follows them.
            if (ispush) {
                modelType = bean.model.toString()
                // hasUse of 1 means the fitting is applied. Null or any other value means it is
                // not.
                isFitting = if (bean.hasUse!=null) bean.hasUse == 1 else false
                lifecycleScope.launch(Dispatchers.Main) {
                    if (isFitting) {
                        binding.tvSmartFitting.setText(R.string.cancel_fitting)
                    } else {
                        binding.tvSmartFitting.setText(R.string.use_fitting)
                    }
                }
            }
        }

        // Reply to CancelFitting. On success it resets the device exactly like the cancel branch
        // of the toggle reply.
        mViewModel.cancelFittingCallback.observe(this) {
            if (it.isSuccess()) {
                Logger.i(AudiometryFragment.TAG + "取消验配成功")
                showLoadingDialog()
                setLevel()
                setGains()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    hideLoadingDialog()
                    if (YxDeviceCache.isConnectSuccess) {
                        showToast("取消验配成功")
                        isFitting = false
                        binding.tvSmartFitting.setText(R.string.use_fitting)
                    } else {
                        showToast("取消验配失败")
                    }
                }, 1500)
            } else {
                Logger.i(AudiometryFragment.TAG + "取消验配失败")
            }
        }
        // A failed cancel request shows a toast and dismisses the dialog. isFitting is left as it
        // was.
        mViewModel.cancelFittingErrorCallback.observe(this) {
            Toast.makeText(mContext, "操作失败", Toast.LENGTH_LONG).show()
            hideLoadingDialog()
        }
    }


    /**
     * Switches to the professional details panel and checks the second fitting option, but only
     * while mStatus is true. Otherwise the panels are untouched.
     */
    private fun showProfessionalFittingView() {
        if (mStatus) {
            // 专业版
            val rb = binding.rgFitting.getChildAt(1) as RadioButton
            rb.isChecked = true
            binding.vSmartFitting.root.visibility = View.GONE
            binding.vProfessionalFitting.root.visibility = View.GONE
            binding.vProfessionalDetailsFitting.root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows only the smart panel and checks the first fitting option. Unlike the professional
     * view, it has no mStatus gate.
     */
    private fun showSmartFittingView() {
        // 智能版
        val rb = binding.rgFitting.getChildAt(0) as RadioButton
        rb.isChecked = true
        binding.vSmartFitting.root.visibility = View.VISIBLE
        binding.vProfessionalFitting.root.visibility = View.GONE
        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
    }

    /**
     * Sets the status badge text, plus its colour and background from resource ids.
     */
    private fun setApplyStatus(status: String, textColor: Int, bg: Int) {
        binding.vProfessionalDetailsFitting.tvApplyStatus.text = status
        binding.vProfessionalDetailsFitting.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, textColor))
        binding.vProfessionalDetailsFitting.tvApplyStatus.background = ContextCompat.getDrawable(mContext, bg)
    }

    /**
     * Shows the first n of four feedback labels for n from 1 to 4, leaving the rest INVISIBLE so
     * the layout keeps its space. Null, empty or longer lists leave all four labels unchanged.
     */
    private fun setFeedbackItem(issueItem: List<String?>?) {
        when (issueItem?.size) {
            1    -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem?.get(0)
            }

            2    -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem?.get(0)
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem?.get(1)
            }

            3    -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem?.get(0)
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem?.get(1)
                binding.vProfessionalDetailsFitting.tvFeedback3.text = issueItem?.get(2)
            }

            4    -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem?.get(0)
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem?.get(1)
                binding.vProfessionalDetailsFitting.tvFeedback3.text = issueItem?.get(2)
                binding.vProfessionalDetailsFitting.tvFeedback4.text = issueItem?.get(3)
            }
        }
    }


    /** 组装左耳、右耳的验配数据 */
    private fun upLoadFittingData(
        leftResultArray: IntArray,
        rightResultArray: IntArray
    ) {
        // Collects the device MAC and type and the grade strings from setLeft and setRight, in
        // summary, high, mid, low order. It also builds one frequency bean per test frequency for
        // each ear, holding the loss as a double and that ear's level. fitting calls it only when
        // mId is 0.
        val mac = YxDeviceCache.deviceMacAddress
        val model = YxDeviceCache.deviceType
        val leftFreq = HistoryDetailsBean.LeftFreq(summaryGradeLeft, highFreqGradeLeft, midFreqGradeLeft, lowFreqGradeLeft)
        val rightFreq = HistoryDetailsBean.RightFreq(summaryGradeRight, highFreqGradeRight, midFreqGradeRight, lowFreqGradeRight)
        val leftList = mutableListOf<HistoryBean.FrequencyBean>()
        val rightList = mutableListOf<HistoryBean.FrequencyBean>()
        // Index i pairs with frequencyArray[i], from 0 for 125 Hz to 6 for 8000 Hz, so both arrays
        // need seven entries.
        repeat(7) {
            when (it) {
                0 -> {
                    leftList.add(HistoryBean.FrequencyBean(125, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(125, rightResultArray[it].toDouble(), rightLevel))
                }

                1 -> {
                    leftList.add(HistoryBean.FrequencyBean(250, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(250, rightResultArray[it].toDouble(), rightLevel))
                }

                2 -> {
                    leftList.add(HistoryBean.FrequencyBean(500, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(500, rightResultArray[it].toDouble(), rightLevel))
                }

                3 -> {
                    leftList.add(HistoryBean.FrequencyBean(1000, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(1000, rightResultArray[it].toDouble(), rightLevel))
                }

                4 -> {
                    leftList.add(HistoryBean.FrequencyBean(2000, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(2000, rightResultArray[it].toDouble(), rightLevel))
                }

                5 -> {
                    leftList.add(HistoryBean.FrequencyBean(4000, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(4000, rightResultArray[it].toDouble(), rightLevel))
                }

                6 -> {
                    leftList.add(HistoryBean.FrequencyBean(8000, leftResultArray[it].toDouble(), leftLevel))
                    rightList.add(HistoryBean.FrequencyBean(8000, rightResultArray[it].toDouble(), rightLevel))
                }
            }
        }


    }


    /**
     * 设置等级
     *
     * @param leftLevel 左耳等级
     * @param rightLevel 右耳等级
     * @param type 发送 离连情况
     * */
    internal fun setLevel(
        leftLevel: Int,
        rightLevel: Int,
        type: String,
    ) {
        // Writes both ear levels to the device, with values wrapping through toByte. When the
        // device answers, the toast is shown on the UI thread. For any type other than "smart",
        // the loading dialog is also dismissed and the screen closes, which is how the
        // professional path ends.
        YxManagement.getInstance().setHALevel(
            leftLevel.toByte(),
            rightLevel.toByte(),
            object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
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
        )
    }

    /**
     * 设置增益
     *
     * @param totalGainsByteArray 总数据包
     * @param type 情况
     * */
    internal fun setGains(
        totalGainsByteArray: ByteArray,
        type: String,
    ) {
        // Smart packets are sent unchanged. After the device answers, the EQ values come from
        // entries 2 and 3 (left) and 20 and 21 (right).
        if (type == "smart") {
            YxManagement.getInstance().setHAUserGain(
                totalGainsByteArray,
                object : ComBaseCallBack<Boolean> {
                    override fun onResult(t: Boolean) {
                        openGain(
                            totalGainsByteArray[2].toInt(),
                            totalGainsByteArray[3].toInt(),
                            totalGainsByteArray[20].toInt(),
                            totalGainsByteArray[21].toInt(),
                        )
                    }

                }
            )
        } else {
            // Professional packets are remapped per ear before sending. Slot 1 takes source 0,
            // slot 2 takes source 2, slots 3–16 take sources 4–17, and slots 0 and 17 stay 0.
            // Sources 1 and 3, with the right ear's 19 and 21, go to openGain instead. For
            // example, a left source of a0 to a17 is sent as 0, a0, a2, a4, a5 … a17, 0.
            val udtArray = ByteArray(36)
            val eql250 = totalGainsByteArray[1]
            val eql750 = totalGainsByteArray[3]
            val eqr250 = totalGainsByteArray[19]
            val eqr750 = totalGainsByteArray[21]
            // copyOfRange excludes its end index, so these are bytes 0–17 and 18–35.
            val left = totalGainsByteArray.copyOfRange(0, 18)
            val right = totalGainsByteArray.copyOfRange(18, 36)
            val leftArray = ByteArray(18)
            val rightArray = ByteArray(18)
            leftArray[1] = left[0]
            leftArray[2] = left[2]
            leftArray[3] = left[4]
            leftArray[4] = left[5]
            leftArray[5] = left[6]
            leftArray[6] = left[7]
            leftArray[7] = left[8]
            leftArray[8] = left[9]
            leftArray[9] = left[10]
            leftArray[10] = left[11]
            leftArray[11] = left[12]
            leftArray[12] = left[13]
            leftArray[13] = left[14]
            leftArray[14] = left[15]
            leftArray[15] = left[16]
            leftArray[16] = left[17]

            rightArray[1] = right[0]
            rightArray[2] = right[2]
            rightArray[3] = right[4]
            rightArray[4] = right[5]
            rightArray[5] = right[6]
            rightArray[6] = right[7]
            rightArray[7] = right[8]
            rightArray[8] = right[9]
            rightArray[9] = right[10]
            rightArray[10] = right[11]
            rightArray[11] = right[12]
            rightArray[12] = right[13]
            rightArray[13] = right[14]
            rightArray[14] = right[15]
            rightArray[15] = right[16]
            rightArray[16] = right[17]


            // Joins the two remapped halves back into one 36-byte packet.
            udtArray.forEachIndexed { index, _ ->
                val gain = when (index) {
                    in 0 until 18 -> {
                        leftArray[index]
                    }

                    in 18 until 36 -> {
                        rightArray[index - 18]
                    }

                    else -> {
                        0.toByte()
                    }
                }
                udtArray[index] = gain
            }

            YxManagement.getInstance().setHAUserGain(
                udtArray,
                object : ComBaseCallBack<Boolean> {
                    override fun onResult(t: Boolean) {
                        openGain(
                            eql250.toInt(),
                            eql750.toInt(),
                            eqr250.toInt(),
                            eqr750.toInt(),
                        )
                    }

                }
            )
        }
    }

    /**
     * Passes the four EQ values to OpenSettingByDefaultUtils. It is called only from the
     * gain-write callbacks, after the packet has been sent.
     */
    private fun openGain(
        eql250: Int,
        eql750: Int,
        eqr250: Int,
        eqr750: Int,
    ) {
        OpenSettingByDefaultUtils.openGain(
            eql250, eql750, eqr250, eqr750
        )
    }

    /**
     * Creates one page per ear with that ear's losses and the model, keeps both pages alive and
     * disables swiping. It also turns off overscroll on the pager's inner RecyclerView. Each
     * details refresh calls it again and replaces the adapter.
     */
    private fun initViewPager2(leftLoss: IntArray, rightLoss: IntArray) {
        val fragments = mutableListOf<Fragment>()
        fragments.add(LeftResultFragment.newInstance(leftLoss))
        fragments.add(RightResultFragment.newInstance(rightLoss))
        binding.viewPager2.adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)

        // ViewPager2's first child is its internal RecyclerView. The type check makes this a no-op
        // if it is not.
        binding.viewPager2.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
        }

        // offscreenPageLimit equals the page count, so neither ear page is destroyed when
        // switching ears.
        binding.viewPager2.offscreenPageLimit = fragments.size
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.currentItem = 0
    }

    /**
     * Computes each ear's level and gains with the native calculator for the connected device type
     * and assembles totalGainsByteArray. It is launched with Dispatchers.Main, so it runs after
     * the current main-thread work, and the packet is null until then. With no record id yet, it
     * ends by calling upLoadFittingData.
     */
    private fun fitting(leftLoss: IntArray, rightLoss: IntArray) {
        // 根据机型参数计算左右耳的等级与增益，并组装成 36 字节的增益包
        lifecycleScope.launch(Dispatchers.Main) {
            // These tables follow the connected device's type rather than modelType. The click
            // handler requires the two to match before applying.
            level1DAVG = YxDeviceType.getLevel1DAVG(YxDeviceCache.deviceType)
            level2DAVG = YxDeviceType.getLevel2DAVG(YxDeviceCache.deviceType)
            level3DAVG = YxDeviceType.getLevel3DAVG(YxDeviceCache.deviceType)
            level4DAVG = YxDeviceType.getLevel4DAVG(YxDeviceCache.deviceType)
            level5DAVG = YxDeviceType.getLevel5DAVG(YxDeviceCache.deviceType)
            levelFogsArray = YxDeviceType.getLevelFogsArray(YxDeviceCache.deviceType)
            val eqUtilityWrapper = EqUtilityWrapper()

            // The losses go to the native call as floats, together with the device table and the
            // seven test frequencies, with each array's length passed next to it.
            val leftLoss_h = getGains(leftLoss)

            val leftLevelAndUserGains = eqUtilityWrapper.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                leftLoss_h,
                leftLoss.size,
            )


            val rightLoss_h = getGains(rightLoss)

            val rightLevelAndUserGains =
                eqUtilityWrapper.equtils_awHaCalculateLevelAndUserGains(
                    levelFogsArray,
                    levelFogsArray!!.size,
                    frequencyArray,
                    frequencyArray.size,
                    rightLoss_h,
                    rightLoss.size,
                )
            // Element 0 of each result is the ear level. The remaining elements are per-band
            // gains.
            leftLevel = leftLevelAndUserGains[0]
            rightLevel = rightLevelAndUserGains[0]

            Log.e("debug", "leftLevel = $leftLevel ")
            Log.e("debug", "rightLevel = $rightLevel ")
            Log.e("debug", "leftLevelGainArray = ${leftLevelAndUserGains.toList()} ")
            Log.e("debug", "rightLevelGainArray = ${rightLevelAndUserGains.toList()} ")


            // Gains start at result index 1. The mapping below reads gain indices 0–15, so each
            // result needs at least 17 values.
            val leftGainArray = leftLevelAndUserGains.copyOfRange(1, leftLevelAndUserGains.size)
            val rightGainArray = rightLevelAndUserGains.copyOfRange(1, rightLevelAndUserGains.size)
            val left = ByteArray(18)
            val right = ByteArray(18)


            // Gain 0 fills both slots 0 and 1, gains 1–3 fill slots 2–4, and gains 4–15 fill slots
            // 5–16 (slot = gain index + 1). Slot 17 stays 0. So gains g0 to g15 become g0, g0, g1
            // … g15, 0 for each ear, with ints wrapping through toByte.
            left[0] = leftGainArray[0].toByte()
            right[0] = rightGainArray[0].toByte()

            left[1] = leftGainArray[0].toByte()
            right[1] = rightGainArray[0].toByte()

            left[2] = leftGainArray[1].toByte()
            right[2] = rightGainArray[1].toByte()

            left[3] = leftGainArray[2].toByte()
            right[3] = rightGainArray[2].toByte()

            left[4] = leftGainArray[3].toByte()
            right[4] = rightGainArray[3].toByte()

            for (index in 5..16) {
                left[index] = leftGainArray[index - 1].toByte()
                right[index] = rightGainArray[index - 1].toByte()
            }

            // The left half goes to 0–17 and the right half to 18–35. The array was just created,
            // so the let block always runs.
            totalGainsByteArray = ByteArray(36)
            totalGainsByteArray?.let {
                totalGainsByteArray?.forEachIndexed { index, byte ->
                    totalGainsByteArray!![index] = when (index) {
                        in 0 until 18 -> {
                            left[index]
                        }

                        in 18 until 36 -> {
                            right[index - 18]
                        }

                        else -> {
                            0
                        }
                    }
                }

                var str = ""
                totalGainsByteArray?.forEach {
                    str += it.toInt().toString() + " "
                }

                Log.e("debug", "$str ")

            } ?: kotlin.run {
                Logger.e(this.TAG + "----totalGainsByteArray----null")
            }

            Log.e("debug", "${totalGainsByteArray?.toList()} ")
            // Only a record without a server id builds the upload data here.
            if (mId == 0) {
                upLoadFittingData(leftLoss, rightLoss)
            }
        }
    }

    /** 左耳结果 */
    private fun setLeft(
        totalDb: Int, lowFreq: Int, midFreq: Int, highFreq: Int
    ) {
        // average is the four-frequency sum divided by 4 with integer division. Below 20 is grade
        // 0; then 20–34 is 1, 35–49 is 2, 50–64 is 3, 65–79 is 4 and 80–94 is 5; 95 and up is 6.
        // For example, 30+40+45+50 = 165, and 165/4 = 41 gives grade 2.
        val average = totalDb / 4
        if (average < 20) {
            summaryGradeLeft = "0"
            binding.tvLeftResult.text = "正常"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text1)
        } else if (20 <= average && average < 35) {
            summaryGradeLeft = "1"
            binding.tvLeftResult.text = "轻度"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text2)
        } else if (35 <= average && average < 50) {
            summaryGradeLeft = "2"
            binding.tvLeftResult.text = "中度"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text3)
        } else if (50 <= average && average < 65) {
            summaryGradeLeft = "3"
            binding.tvLeftResult.text = "中重度"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text4)
        } else if (65 <= average && average < 80) {
            summaryGradeLeft = "4"
            binding.tvLeftResult.text = "重度"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text5)
        } else if (80 <= average && average < 95) {
            summaryGradeLeft = "5"
            binding.tvLeftResult.text = "极重度"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text6)
        } else {
            summaryGradeLeft = "6"
            binding.tvLeftResult.text = "全聋"
            binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text7)
        }


        // 判断当前的制式用户是在听力损失是否需要更改表达级别
        if (YxManagement.isG03(modelType)) {
            if (average < 26) {
                summaryGradeLeft = "0"
                binding.tvLeftResult.text = "正常"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text1)
            } else if (26 <= average && average < 41) {
                summaryGradeLeft = "1"
                binding.tvLeftResult.text = "轻度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text2)
            } else if (41 <= average && average < 56) {
                summaryGradeLeft = "2"
                binding.tvLeftResult.text = "中度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text3)
            } else if (56 <= average && average < 71) {
                summaryGradeLeft = "3"
                binding.tvLeftResult.text = "中重度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text4)
            } else {
                summaryGradeLeft = "4"
                binding.tvLeftResult.text = "重度"
                binding.tvLeftResultTips.text = getString(R.string.hear_left_level_text5)
            }
        }

        // Each band average is graded with the same model-dependent bands, which sets the left
        // icons and grade strings.
        setLowMidHigh(FREQ_L, lowFreq, true)
        setLowMidHigh(FREQ_M, midFreq, true)
        setLowMidHigh(FREQ_H, highFreq, true)
    }

    /** 右耳结果 */
    private fun setRight(
        totalDb: Int, lowFreq: Int, midFreq: Int, highFreq: Int
    ) {
        // Mirrors setLeft for the right ear, using the same bands and writing the right labels and
        // grade fields.
        val average = totalDb / 4
        if (average < 20) {
            summaryGradeRight = "0"
            binding.tvRightResult.text = "正常"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text1)
        } else if (20 <= average && average < 35) {
            summaryGradeRight = "1"
            binding.tvRightResult.text = "轻度"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text2)
        } else if (35 <= average && average < 50) {
            summaryGradeRight = "2"
            binding.tvRightResult.text = "中度"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text3)
        } else if (50 <= average && average < 65) {
            summaryGradeRight = "3"
            binding.tvRightResult.text = "中重度"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text4)
        } else if (65 <= average && average < 80) {
            summaryGradeRight = "4"
            binding.tvRightResult.text = "重度"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text5)
        } else if (80 <= average && average < 95) {
            summaryGradeRight = "5"
            binding.tvRightResult.text = "极重度"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text6)
        } else {
            summaryGradeRight = "6"
            binding.tvRightResult.text = "全聋"
            binding.tvRightResultTips.text = getString(R.string.hear_right_level_text7)
        }

        // 判断当前的制式用户是在听力损失是否需要更改表达级别
        if (YxManagement.isG03(modelType)) {
            if (average < 26) {
                summaryGradeRight = "0"
                binding.tvRightResult.text = "正常"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text1)
            } else if (26 <= average && average < 41) {
                summaryGradeRight = "1"
                binding.tvRightResult.text = "轻度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text2)
            } else if (41 <= average && average < 56) {
                summaryGradeRight = "2"
                binding.tvRightResult.text = "中度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text3)
            } else if (56 <= average && average < 71) {
                summaryGradeRight = "3"
                binding.tvRightResult.text = "中重度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text4)
            } else {
                summaryGradeRight = "4"
                binding.tvRightResult.text = "重度"
                binding.tvRightResultTips.text = getString(R.string.hear_right_level_text5)
            }
        }

        setLowMidHigh(FREQ_L, lowFreq, false)
        setLowMidHigh(FREQ_M, midFreq, false)
        setLowMidHigh(FREQ_H, highFreq, false)
    }

    /**
     * 判断并设置 低中高频图标对应的听力损失等级显示图标，上报的听力结果等级显示
     *
     * @param frequency    频段，分别是 低频、中频、高频
     * @param hearingLoss  实际的听力损失结果
     * @param isLeft       判断是否是左耳
     * */
    private fun setLowMidHigh(frequency: String, hearingLoss: Int, isLeft: Boolean) {
        // Uses the G03 bands when the model is G03 and the seven standard bands otherwise. The
        // icon number is grade + 1, so grade 0 uses the 1 icons and grade 6 the 7 icons. For
        // example, a mid-band average of 37 is grade 2 (icon 3) on standard models and grade 1
        // (icon 2) on G03.
        if (YxManagement.isG03(modelType)) {
            if (hearingLoss < 26) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "0",
                    R.drawable.icon_low_frequency1,
                    R.drawable.icon_medium_frequency1,
                    R.drawable.icon_high_frequency1
                )
            } else if (26 <= hearingLoss && hearingLoss < 41) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "1",
                    R.drawable.icon_low_frequency2,
                    R.drawable.icon_medium_frequency2,
                    R.drawable.icon_high_frequency2
                )
            } else if (41 <= hearingLoss && hearingLoss < 56) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "2",
                    R.drawable.icon_low_frequency3,
                    R.drawable.icon_medium_frequency3,
                    R.drawable.icon_high_frequency3
                )
            } else if (56 <= hearingLoss && hearingLoss < 71) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "3",
                    R.drawable.icon_low_frequency4,
                    R.drawable.icon_medium_frequency4,
                    R.drawable.icon_high_frequency4
                )
            } else {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "4",
                    R.drawable.icon_low_frequency5,
                    R.drawable.icon_medium_frequency5,
                    R.drawable.icon_high_frequency5
                )
            }
        } else {
            if (hearingLoss < 20) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "0",
                    R.drawable.icon_low_frequency1,
                    R.drawable.icon_medium_frequency1,
                    R.drawable.icon_high_frequency1
                )
            } else if (20 <= hearingLoss && hearingLoss < 35) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "1",
                    R.drawable.icon_low_frequency2,
                    R.drawable.icon_medium_frequency2,
                    R.drawable.icon_high_frequency2
                )
            } else if (35 <= hearingLoss && hearingLoss < 50) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "2",
                    R.drawable.icon_low_frequency3,
                    R.drawable.icon_medium_frequency3,
                    R.drawable.icon_high_frequency3
                )
            } else if (50 <= hearingLoss && hearingLoss < 65) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "3",
                    R.drawable.icon_low_frequency4,
                    R.drawable.icon_medium_frequency4,
                    R.drawable.icon_high_frequency4
                )
            } else if (65 <= hearingLoss && hearingLoss < 80) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "4",
                    R.drawable.icon_low_frequency5,
                    R.drawable.icon_medium_frequency5,
                    R.drawable.icon_high_frequency5
                )
            } else if (80 <= hearingLoss && hearingLoss < 95) {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "5",
                    R.drawable.icon_low_frequency6,
                    R.drawable.icon_medium_frequency6,
                    R.drawable.icon_high_frequency6
                )
            } else {
                setLeftRightLevel(
                    isLeft,
                    frequency,
                    "6",
                    R.drawable.icon_low_frequency7,
                    R.drawable.icon_medium_frequency7,
                    R.drawable.icon_high_frequency7
                )
            }
        }
    }

    //----------------------------------------------------------------------------------------

    /**
     * 设置听力损失 等级数据，根据左右耳
     *
     * @param isLeft      判断是否是左耳
     * @param frequency   频段，三种 低频、中频、高频
     * @param level       听力损失的结果等级 0～6，总共7个等级
     *
     * @param drawableLow 低频等级图标
     * @param drawableMid 中频等级图标
     * @param drawableHigh 高频等级图标
     * */
    private fun setLeftRightLevel(
        isLeft: Boolean,
        frequency: String,
        level: String,
        drawableLow: Int,
        drawableMid: Int,
        drawableHigh: Int
    ) {
        // Stores the grade in the field for the given ear and band, and shows only the matching
        // one of the three drawables. An unknown band key changes nothing.
        if (isLeft) {
            when (frequency) {
                FREQ_L -> {
                    lowFreqGradeLeft = level
                    setLevelDrawable(
                        binding.ivLeftLow, drawableLow
                    )
                }

                FREQ_M -> {
                    midFreqGradeLeft = level
                    setLevelDrawable(
                        binding.ivLeftMid, drawableMid
                    )
                }

                FREQ_H -> {
                    highFreqGradeLeft = level
                    setLevelDrawable(
                        binding.ivLeftHigh, drawableHigh
                    )
                }
            }
        } else {
            when (frequency) {
                FREQ_L -> {
                    lowFreqGradeRight = level
                    setLevelDrawable(
                        binding.ivRightLow, drawableLow
                    )
                }

                FREQ_M -> {
                    midFreqGradeRight = level
                    setLevelDrawable(
                        binding.ivRightMid, drawableMid
                    )
                }

                FREQ_H -> {
                    highFreqGradeRight = level
                    setLevelDrawable(
                        binding.ivRightHigh, drawableHigh
                    )
                }
            }
        }
    }

    /**
     * 根据图片资源的id值设置相关图片
     *
     * @param img      图片
     * @param resource: 图片资源的id值
     * */
    private fun setLevelDrawable(
        img: ImageView, resource: Int
    ) {
        // Loads the drawable for the resource id through ContextCompat and sets it on the image.
        img.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, resource
            )
        )
    }

    /**
     * Converts the integer losses to floats one by one for the native calculator. The result has
     * the same length.
     */
    private fun getGains(gains: IntArray): FloatArray {
        return FloatArray(gains.size).apply {
            for (index in gains.indices) {
                this[index] = gains[index].toFloat()
            }
        }
    }

    /**
     * Horizontal image list for the application's pictures. mAdapter must exist before any details
     * reply fills it.
     */
    private fun initAdapter() {
        mAdapter = ApplyDetailsPictureAdapter()
        binding.vProfessionalDetailsFitting.rvPictureList.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.vProfessionalDetailsFitting.rvPictureList.adapter = mAdapter
    }

    private fun initHearingLossData(leftLoss: IntArray, rightLoss: IntArray) {
        // Derives each ear's summary sum and band averages, then redraws the pages, grades both
        // ears and starts fitting. Both arrays need seven entries. Averages truncate: a low band
        // of 10, 15 and 21 gives 46/3 = 15. setLeft and setRight run first, so the grade strings
        // are ready when fitting calls upLoadFittingData.
        leftTotalDB = leftLoss[2] + leftLoss[3] + leftLoss[4] + leftLoss[5]
        rightTotalDB = rightLoss[2] + rightLoss[3] + rightLoss[4] + rightLoss[5]

        leftLowAverage = (leftLoss[0] + leftLoss[1] + leftLoss[2]) / 3
        leftMidAverage = (leftLoss[3] + leftLoss[4]) / 2
        leftHighAverage = (leftLoss[5] + leftLoss[6]) / 2

        rightLowAverage = (rightLoss[0] + rightLoss[1] + rightLoss[2]) / 3
        rightMidAverage = (rightLoss[3] + rightLoss[4]) / 2
        rightHighAverage = (rightLoss[5] + rightLoss[6]) / 2

        initViewPager2(leftLoss, rightLoss)
        setLeft(leftTotalDB, leftLowAverage, leftMidAverage, leftHighAverage)
        setRight(rightTotalDB, rightLowAverage, rightMidAverage, rightHighAverage)
        fitting(leftLoss, rightLoss)
    }

    /**
     * 点击应用，弹出提示
     */
    private fun showCancelApply(text: String) {
        // Asks for confirmation before cancelling this record's professional application. The
        // reply comes back in cancelProfessionalFittingApplyCallback, which fetches the details
        // again.
        CancelProfessionalFittingApplyPopup.show(mContext, text) {
            if (it) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }

    /** 收到推送通知后重新获取当前记录的详情 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        // When a notification event arrives on the main thread, fetches details again for the
        // current record. Without a record id nothing happens.
        if (mId != 0) {
            mViewModel.getHistoryDetails(mId)
        }
    }


    /**
     * Cancels the fitting of the connected device by its MAC after confirmation, with the reply
     * arriving in cancelFittingCallback. When disconnected, confirming the popup opens
     * MainActivity, posts GoHomeEvent and closes this screen.
     */
    fun CancelFitting() {
        if (YxDeviceCache.isConnectSuccess) {
            CancelFittingPopup.show(mContext) {
                if (it) {
                    mViewModel.cancelFitting(YxDeviceCache.deviceMacAddress)
                }
            }
        } else {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    MainActivity.start(mContext)
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }

    /**
     * 设置等级
     */
    private fun setLevel() {

        // Writes level 3 to both ears as the reset step of a cancel. The device's answer is not
        // used.
        YxManagement.getInstance().setHALevel((3).toByte(), (3).toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
            }

        })

    }

    /**
     * 设置增益
     */
    private fun setGains() {
        // A new ByteArray already holds zeros, and the loop writes zero to every index 0–35 again.
        // The zero packet is sent, then openGain resets the EQ values.
        val udtArray = ByteArray(36)
        udtArray.forEachIndexed { index, _ ->
            when (index) {
                in 0..35 -> {
                    udtArray[index] = 0
                }
            }
        }

        YxManagement.getInstance().setHAUserGain(udtArray, object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                openGain()
            }

        })

    }

    /**
     * Zero EQ values for both ears, used after the cancel path has written the zero gain packet.
     */
    private fun openGain() {
        OpenSettingByDefaultUtils.openGain(
            0, 0, 0, 0,
        )
    }
}
