/*
 * Drives the device settings screen for two families of hearing aid, picked on each onResume by
 * HXManagement.isDAN001(). The HX branch shows the scene mode, per-scene usage times and the aid
 * switches. The YX branch fetches feedback-elimination and mix-mode configs through YxManagement
 * and shows them as status texts. Local state is copied from HearingAidApplication in init and
 * written back whenever a switch or scene mode changes. Device replies arrive either as EventBus
 * events on the main thread or as ComBaseCallBack results, which mHandler moves to the main
 * thread. Reset starts with a tap that sets resetOrUnbind, and finishes when mViewModel reports
 * cancelFittingCallback success.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat

import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityDeviceSettingBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneTimesEvent
import com.tellerex.skyworthsound.hengxuan.ConstantBase
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.ListSelectDialog
import com.tellerex.skyworthsound.widget.ResetDeviceBottomPopup
import com.tellerex.skyworthsound.widget.UnbindDeviceBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.YxModelManager
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.withTimeout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceSettingActivity : BaseActivity<ActivityDeviceSettingBinding>() {
    /**
     * Assigned in initViewModel. Its cancelFittingCallback and cancelFittingErrorCallback drive
     * the end of the reset flow in observe.
     */
    lateinit var mViewModel: AudiometryViewModel
    /**
     * Assigned in initViewModel. It is used by checkDeviceOTA at the end of init, and its
     * checkOTACallback is observed in observe.
     */
    private lateinit var mHomeViewModel: HomeViewModel
    /**
     * Stays "" until a reset or unbind tap writes "reset" or "unbind". It is read only when
     * cancelFittingCallback reports success.
     */
    private var resetOrUnbind = ""
    /**
     * Stays null until getAFCConfig answers. While it is null, the feedback row does nothing even
     * when connected.
     */
    private var mAFCConfigBean: AFCConfigBean? = null
    /**
     * Filled by getMultimediaHearingAidStatus and shared by the multimedia and call rows. Both
     * rows ignore taps while it is null.
     */
    private var mMixModeBean: MixModeBean? = null

    lateinit var myHearingAidApplication: HearingAidApplication

    /**
     * Index 0 to 3 into the four-entry scene list. It is also the initial selection handed to
     * ListSelectDialog.
     */
    private var mSceneMode = 0
    /**
     * Holds 0 when the aid reports mode 11 and the switch is shown selected, and 1 after mode 10.
     * It is sent back unchanged as the argument on the next switch tap.
     */
    private var mHearingAidStatus = 0
    private var mLeftHearingAidStatus = 0
    private var mRightHearingAidStatus = 0
    /**
     * Chooses which half of sceneUseTimes is shown: true uses indices 0 to 3, false uses 4 to 7.
     */
    private var isSceneModeLeft = true
    /**
     * Eight counts of seconds. Indices 0 to 3 are filled from the event's leftTimes and 4 to 7
     * from rightTimes, in the order quiet, noise, wind, TV of the labels they feed.
     */
    private var sceneUseTimes = IntArray(8) { 0 }

    companion object {
        private const val TAG = "DeviceSettingActivity-----"
        /**
         * The two message codes are distinct, so mHandler can tell which bean has just been
         * stored. Both are removed in onPause when finishing.
         */
        private const val MSG_INIT_FEEDBACK_SWITCH = 1001
        private const val MSG_INIT_MEDIA_AND_CALL_SWITCH = 1002

        /**
         * Builds an explicit Intent with no extras. The screen reads all of its state from the
         * application object and the device caches.
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, DeviceSettingActivity::class.java))
        }
    }


    /**
     * Only a failed connection acts here. Any other ConnectStatusEvent leaves the screen
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: ConnectStatusEvent) {
        if (isFinishing) {
            return
        }
        if (event.isConnectFail) {
            refreshNoOpenWhenDisconnected()
        }
    }


    /**
     * Resets only the groups whose layout is visible, and onResume makes exactly one of them
     * visible. Only the views change; the status fields and their application copies keep their
     * values.
     */
    private fun refreshNoOpenWhenDisconnected() {
        if (binding.llYxDeviceLayout.visibility == View.VISIBLE) {
            binding.tvFeedbackElimination.text = "未开启"
            binding.tvCallHearingAid.text = "未开启"
            binding.tvMultimediaHearingAid.text = "未开启"
        }
        if (binding.llHxDeviceLayout.visibility == View.VISIBLE) {
            binding.ivHxHearingAidSwitch.isSelected = false
            binding.ivHxLeftAidSwitch.isSelected = false
            binding.ivHxRightAidSwitch.isSelected = false

            binding.tvSceneMode.text = "未启用"
            binding.tvSceneQuietValue.text = ""
            binding.tvSceneNoiseValue.text = ""
            binding.tvSceneNoiseWindValue.text = ""
            binding.tvSceneTvValue.text = ""
        }
    }


    /**
     * Runs once at creation. It registers for events, copies the cached state, draws the switches
     * and times, wires every click handler, and starts the HX scene-time fetch and the OTA check.
     */
    override fun init(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy. Registering first lets replies to requests made
        // later in init reach the @Subscribe methods.
        EventBus.getDefault().register(this)
        binding.ivTencentLogo.let {
            ShowTencentLogoUtils.show(it)
        }
        Log.e("1111", "助听开关数据")
        // The cast requires the application class to be HearingAidApplication. The fields read
        // here are the values the event handlers keep writing back.
        myHearingAidApplication = this.application as HearingAidApplication
        mSceneMode = myHearingAidApplication.mSceneMode
        mHearingAidStatus = myHearingAidApplication.mHearingAidStatus
        mLeftHearingAidStatus = myHearingAidApplication.mLeftHearingAidStatus
        mRightHearingAidStatus = myHearingAidApplication.mRightHearingAidStatus
        sceneUseTimes = myHearingAidApplication.sceneUseTimes
        // Status 0 maps to a selected switch, the same mapping onHXDeviceSceneModeEvent applies
        // for mode 11.
        if (mLeftHearingAidStatus == 0) {
            binding.ivHxLeftAidSwitch.isSelected = true
        } else {
            binding.ivHxLeftAidSwitch.isSelected = false
        }
        if (mRightHearingAidStatus == 0) {
            binding.ivHxRightAidSwitch.isSelected = true
        } else {
            binding.ivHxRightAidSwitch.isSelected = false
        }
        // isSceneModeLeft is still true here, so the left half (indices 0 to 3) is drawn first.
        // rbLeft is selected below to match.
        binding.tvSceneQuietValue.text =
            longtime2String(if (isSceneModeLeft) sceneUseTimes[0] else sceneUseTimes[4])
        binding.tvSceneNoiseValue.text =
            longtime2String(if (isSceneModeLeft) sceneUseTimes[1] else sceneUseTimes[5])
        binding.tvSceneNoiseWindValue.text =
            longtime2String(if (isSceneModeLeft) sceneUseTimes[2] else sceneUseTimes[6])
        binding.tvSceneTvValue.text =
            longtime2String(if (isSceneModeLeft) sceneUseTimes[3] else sceneUseTimes[7])
        Log.e(TAG, "init " + YxDeviceCache.getDeviceType())
        binding.rbLeft.isSelected = true
        // Flips the shown half and redraws. refreshSceneTimeUI writes the values only while
        // connected, and otherwise shows the disconnection popup.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_left -> {
                    isSceneModeLeft = true
                }

                R.id.rb_right -> {
                    isSceneModeLeft = false
                }
            }
            refreshSceneTimeUI()
        };

        binding.rlBack.clickNoRepeat {
            finish()
        }

        // Common pattern for the rows below: when YxDeviceCache reports no connection,
        // DisconnectionPopup is shown. A true answer while not finishing posts GoHomeEvent and
        // closes this screen; a false answer leaves the user here.
        binding.tvTopSetting.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                TopSettingActivity.start(mContext)
            } else {
                DisconnectionPopup.show(mContext) {
                    if (!it) {
                        return@show
                    }
                    if (isFinishing) {
                        return@show
                    }
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
        // Opens only when connected and the AFC bean has already arrived, and passes that bean to
        // the next screen.
        binding.llFeedbackElimination.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if (mAFCConfigBean != null) {
                    FeedbackEliminationActivity.start(mContext, mAFCConfigBean!!)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (!it) {
                        return@show
                    }
                    if (isFinishing) {
                        return@show
                    }
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
        // Uses the same mMixModeBean as the call row. The bean is reloaded on every onResume
        // through getSettingConfig.
        binding.llMultimediaHearingAid.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if (mMixModeBean != null) {
                    MultimediaHearingAidActivity.start(mContext, mMixModeBean!!)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (!it) {
                        return@show
                    }
                    if (isFinishing) {
                        return@show
                    }
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
        binding.llCallHearingAid.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if (mMixModeBean != null) {
                    CallHearingAidActivity.start(mContext, mMixModeBean!!)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (!it) {
                        return@show
                    }
                    if (isFinishing) {
                        return@show
                    }
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
        // resetOrUnbind is set before the connection check, so a disconnected tap still leaves
        // "reset" behind. This row checks YxManagement.isConnect instead of
        // YxDeviceCache.isConnectSuccess.
        binding.tvResetDevice.clickNoRepeat {
            resetOrUnbind = "reset"
            if (!YxManagement.getInstance().isConnect) {
                DisconnectionPopup.show(mContext) {
                    if (!it) {
                        return@show
                    }
                    if (isFinishing) {
                        return@show
                    }
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
                return@clickNoRepeat
            }
            Log.e("tvResetDevice", "tvResetDevice")
            ResetDeviceBottomPopup.show(mContext, InitResetDeviceCallback(this))
        }
        // Unlike reset, unbind has no connection check before its popup.
        binding.tvUnBind.clickNoRepeat {
            resetOrUnbind = "unbind"
            UnbindDeviceBottomPopup.show(mContext, InitUnbindCallback(this))

        }
        // The HX scene-time rows are shown only for DAN001 devices. The type "DAN001-B-S" changes
        // the second label. Times are requested only while connected.
        if (HXManagement.isDAN001()) {
            binding.ivSceneModeLine.visibility = View.VISIBLE
            binding.groupSceneTime.visibility = View.VISIBLE
            if (HXManagement.deviceType() == "DAN001-B-S") {
                binding.tvSceneNoise.text = "嘈杂模式"
            } else {
                binding.tvSceneNoise.text = "降噪模式"
            }
            if (YxDeviceCache.isConnectSuccess()) {
                getAllSceneUseTime()
            }
        }


        // Entries are added in a fixed order whose positions 0 to 3 are the mode numbers sent to
        // the device. Only position 1 changes label, by device type.
        binding.llHxSceneModeLayout.clickNoRepeat {
            val dataList = LinkedList<String>()
            dataList.add("安静")
            if (HXManagement.deviceType() == "DAN001-B-S") {
                dataList.add("嘈杂")
            } else {
                dataList.add("降噪")
            }
            dataList.add("风噪")
            dataList.add("电视")
            var dialog = ListSelectDialog(dataList, "", mSceneMode) { pos, _, _ ->
                when (pos) {
                    0 -> {
                        binding.tvSceneMode.text = "安静"
                    }

                    1 -> {
                        if (HXManagement.deviceType() == "DAN001-B-S") {
                            binding.tvSceneMode.text = "嘈杂"
                        } else {
                            binding.tvSceneMode.text = "降噪"
                        }
                    }

                    2 -> {
                        binding.tvSceneMode.text = "风噪"
                    }

                    3 -> {
                        binding.tvSceneMode.text = "电视"
                    }
                }
                // The choice is stored locally and in the application before the command is sent,
                // so the dialog reopens at the new position even before the aid answers.
                mSceneMode = pos
                myHearingAidApplication.mSceneMode = mSceneMode
                setHXDeviceSceneMode(mSceneMode)
                // For DAB001 the NR level is read 400 ms later on the main looper, after the scene
                // command has been launched.
                if (HXManagement.isDAB001()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { HXManagement.getNRLevel() },
                        400
                    )
                }
            }
            dialog.show(supportFragmentManager, "ListSelectDialog")

        }
        // Sends the current status and leaves the view alone. The switch only changes when the aid
        // answers with mode 10 or 11 in onHXDeviceSceneModeEvent.
        binding.ivHxHearingAidSwitch.clickNoRepeat {
            setHXDeviceAid(mHearingAidStatus)

        }
        // Left and right taps call the two-argument overload on the main thread with the stored
        // side status.
        binding.ivHxLeftAidSwitch.clickNoRepeat {
            setHXDeviceAid(true, mLeftHearingAidStatus)
        }
        binding.ivHxRightAidSwitch.clickNoRepeat {
            setHXDeviceAid(false, mRightHearingAidStatus)
        }
        // The upgrade screen is picked by the same isDAN001 test that onResume uses to choose the
        // layout.
        binding.rlFirmwareUpgrade.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if (HXManagement.isDAN001()) {
                    HxFirmwareUpgradeActivity.start(mContext)
                } else {
                    YxFirmwareUpgradeActivity.start(mContext)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (!it) {
                        return@show
                    }
                    if (isFinishing) {
                        return@show
                    }
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
        // The answer arrives through checkOTACallback, which shows ivNewVersion for a non-null
        // result.
        mHomeViewModel.checkDeviceOTA()
    }

    /**
     * Splits a count of seconds into days, hours and minutes, skipping any unit that is zero and
     * dropping leftover seconds. For example, 90061 gives 1天 (86400), then 1时 (3600), then 1分, and
     * the 1 second left is dropped: "1天1时1分". 7259 gives "2时" because 59 seconds is under a
     * minute. Zero or negative input produces no unit and returns "0分".
     */
    fun longtime2String(second: Int): String {
        var second = second
        val times = intArrayOf(24 * 60 * 60, 60 * 60, 60)
        var timestring = ""
        for (i in times.indices) {
            val x = second / times[i]
            if (x > 0) {
                second -= x * times[i]
                when (i) {
                    0 -> timestring += "${x}天"
                    1 -> timestring += "${x}时"
                    2 -> timestring += "${x}分"
                }
            }
        }
        if (timestring.isEmpty()) {
            return "0分"
        }
        return timestring
    }


    /**
     * The loading dialog is held up to 5500 ms on the first call while the application's isFrist
     * is set, and up to 1500 ms afterwards. The flag is cleared at once. onHXDeviceSceneTimesEvent
     * may hide the dialog earlier.
     */
    private fun getAllSceneUseTime() {
        if (myHearingAidApplication.isFrist) {
            myHearingAidApplication.isFrist = false
            showLoadingDialog()
            Handler(Looper.getMainLooper()).postDelayed(
                { hideLoadingDialog() },
                5500
            )
        } else {
            showLoadingDialog()
            Handler(Looper.getMainLooper()).postDelayed(
                { hideLoadingDialog() },
                1500
            )
        }
        // The query itself runs in getAllSceneUseTimeAfterDelay on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            getAllSceneUseTimeAfterDelay()
        }
    }

    /**
     * 获取反馈消除开关状态
     */
    private fun getFeedbackEliminationStatus() {
        // The result, which may be null, is stored before the message is sent. The UI work is done
        // later on the main looper by mHandler, whatever thread this callback runs on.
        YxManagement.getInstance()
            .getAFCConfig(object : ComBaseCallBack<AFCConfigBean?> {
                override fun onResult(result: AFCConfigBean?) {
                    mAFCConfigBean = result
                    mHandler.sendEmptyMessage(MSG_INIT_FEEDBACK_SWITCH)
                }
            })
    }

    /**
     * 获取多媒体和通话助听开关状态
     */
    private fun getMultimediaHearingAidStatus() {
        // Same hand-off as the AFC request, using a separate message code so both can be pending
        // at once.
        YxManagement.getInstance()
            .getMultimediaConfig(object : ComBaseCallBack<MixModeBean> {
                override fun onResult(result: MixModeBean) {
                    mMixModeBean = result
                    mHandler.sendEmptyMessage(MSG_INIT_MEDIA_AND_CALL_SWITCH)
                }
            })
    }

    /**
     * Bound to the main looper so binding is only touched on the UI thread. Each branch reads the
     * bean stored just before its message was sent.
     */
    @SuppressLint("SetTextI18n")
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_INIT_FEEDBACK_SWITCH -> {
                    // Reported as on when either side is on. The left flag is checked first and
                    // the right flag is consulted only when the left is false, so L=false and
                    // R=true gives true.
                    val sw = if (mAFCConfigBean?._AFC_switch_L!!) {
                        true
                    } else
                        mAFCConfigBean?._AFC_switch_R!!
                    // The cache is updated before the text, in the same step.
                    YxDeviceCache.saveFeedbackEliminationStatus(sw)
                    binding.tvFeedbackElimination.text = if (sw) "已开启" else "未开启"
                }

                MSG_INIT_MEDIA_AND_CALL_SWITCH -> {
                    // Tests bit 8 of a2dpSwitches for the left side and 0x10 for the right. A
                    // value of 0x18 sets both, 0x08 only the left; either one gives "已开启".
                    val leftMedia =
                        (mMixModeBean?.a2dpSwitches!! and 8) != 0
                    val rightMedia =
                        (mMixModeBean?.a2dpSwitches!! and 0x10) != 0
                    val mediaSw = leftMedia || rightMedia
                    YxDeviceCache.saveMultimediaHearingAidStatus(mediaSw)
                    binding.tvMultimediaHearingAid.text = if (mediaSw) "已开启" else "未开启"
                    // Tests bit 2 of socSwitches for the left side and bit 4 for the right. A
                    // value of 0x06 sets both, while 0x01 sets neither and gives "未开启".
                    val leftCall =
                        (mMixModeBean?.socSwitches!! and 2) != 0
                    val rightCall =
                        (mMixModeBean?.socSwitches!! and 4) != 0
                    val callSw = leftCall || rightCall
                    YxDeviceCache.saveCallHearingAidStatus(callSw)
                    binding.tvCallHearingAid.text = if (callSw) "已开启" else "未开启"
                }
            }
        }
    }

    /**
     * The two requests are 300 ms apart on the IO dispatcher. Each callback posts its own message,
     * so the texts update in the order the answers arrive.
     */
    private fun getSettingConfig() {
        lifecycleScope.launch(Dispatchers.IO) {
            getFeedbackEliminationStatus()
            delay(300)
            getMultimediaHearingAidStatus()
        }
    }


    /**
     * Both view models are taken at activity scope through getActivityViewModel.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }


    override fun observe() {
        super.observe()
        mViewModel.cancelFittingCallback.observe(this) {
            if (it.isSuccess) {
                // resetOrUnbind was set by the button tap before cancelFitting() was requested.
                // Only "reset" goes on to the mode change and resetAndClose(); "unbind" (whose
                // unbindAndClose() goes on by itself) and any other value are only logged.
                if (resetOrUnbind.equals("reset")) {
                    Logger.i("DeviceSettingActivity-----回复出厂取消验配成功")

                    // Launched on the main dispatcher of lifecycleScope. The wait below is moved
                    // to IO with withContext.
                    lifecycleScope.launch {
                        YxDeviceCache.sendConnectFail()

                        try {
                            // Caps the wait at 180000 ms, which is 180 s or 3 minutes. If no
                            // callback arrives, withTimeout throws and the catch below runs.
                            withTimeout(180000) {
                                //等待YxModelManager.ASSIST_MODE_USER恢复出厂模式开启
                                withContext(Dispatchers.IO) {
                                    // Only a YX aid answers the assist-mode command; an HX aid
                                    // has no YX link to wait on.
                                    if (!YxModelManager.hadChangedDeviceMode() && !HXManagement.isDAN001()) {
                                        // Suspends until enterAssistModeUser answers. The isActive
                                        // check keeps a late or repeated answer from resuming the
                                        // coroutine twice.
                                        suspendCancellableCoroutine<Unit> { cont ->
                                        YxManagement.getInstance()
                                            .enterAssistModeUser(object : ComBaseCallBack<Int> {
                                                override fun onResult(result: Int) {
                                                    Logger.i("DeviceSettingActivity-----enterAssistModeUser$result")
                                                    YxModelManager.restoreDeviceMode(result)
                                                    if (cont.isActive) cont.resume(Unit)
                                                }
                                            })
                                        }
                                    } else {
                                        Logger.i("DeviceSettingActivity-----恢复出厂模式设置关闭时=" + YxModelManager.deviceMode())
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.i("DeviceSettingActivity-----超时取消=180秒=3分钟啦")
                            // Only when the device mode has not changed: cancelling
                            // lifecycleScope's context cancels every coroutine of that scope, this
                            // one included. The mode is then set back to ASSIST_MODE_USER.
                            if (!YxModelManager.hadChangedDeviceMode()) {
                                // 取消操作
                                lifecycleScope.coroutineContext.cancel()

                                //失败则复原原先的
                                YxModelManager.restoreDeviceMode(YxModelManager.ASSIST_MODE_USER)
                            }

                        }
                        // Reached after a successful wait, after the skipped branch, or after the
                        // catch.
                        resetAndClose()
                    }
                }
                else if (resetOrUnbind.equals("unbind")) {
                    Logger.i("DeviceSettingActivity-----解除绑定取消验配成功")
                } else {
                    Logger.i("DeviceSettingActivity-----resetOrUnbind---$resetOrUnbind")
                }
            } else {
                Logger.i("DeviceSettingActivity-----取消验配失败")
            }
        }

        // Any fitting-cancel error ends the reset attempt with a toast and closes the loading
        // dialog.
        mViewModel.cancelFittingErrorCallback.observe(this) {
            Logger.i("DeviceSettingActivity-----cancelFittingErrorCallback----取消验配失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }

        // Shows the new-version mark for a non-null result. INVISIBLE keeps its space in the
        // layout.
        mHomeViewModel.checkOTACallback.observe(this) {
            if (it != null) {
                binding.ivNewVersion.visibility = View.VISIBLE
            } else {
                binding.ivNewVersion.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Runs on every resume, so returning from the sub-screens refreshes the data. The layout
     * chosen here is what refreshNoOpenWhenDisconnected keys on.
     */
    override fun onResume() {
        super.onResume()
        if (HXManagement.isDAN001()) {
            // The device is switched to ASSIST_MODE_FITTING before deviceSettingOnResume, both in
            // order inside one IO coroutine.
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.changeMode(ConstantBase.ASSIST_MODE_FITTING)
                deviceSettingOnResume()
            }
            binding.tvTopSetting.visibility = View.GONE
            binding.llYxDeviceLayout.visibility = View.GONE
            binding.llHxDeviceLayout.visibility = View.VISIBLE

            // DAB001 shows separate left and right switches; other DAN001 types show the single
            // switch.
            if (HXManagement.isDAB001()) {
                binding.llHxLeftRightHearingAidLayout.visibility = View.VISIBLE
                binding.llHxHearingAidLayout.visibility = View.GONE
            } else {
                binding.llHxLeftRightHearingAidLayout.visibility = View.GONE
                binding.llHxHearingAidLayout.visibility = View.VISIBLE
            }
        } else {
            // YX devices reload both configs on each resume, through the delayed pair of requests.
            getSettingConfig()
            binding.tvTopSetting.visibility = View.VISIBLE
            binding.llYxDeviceLayout.visibility = View.VISIBLE
            binding.llHxDeviceLayout.visibility = View.GONE
        }
    }


    /**
     * Each call launches its own IO coroutine, so quick repeated choices can overlap.
     */
    private fun setHXDeviceSceneMode(mode: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            HxSceneModePulse(mode).pulse()
        }
    }

    private fun setHXDeviceAid(status: Int) {
        // The stored status is what the aid is told, as for the left and right switches: 0 (switch
        // shown on) sends 0, which the aid reports back as off, any other value sends 1. The side
        // argument is always true here, and the call runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            if (status == 0) {
                HXManagement.setPSAPStatus(true, 0)
            } else {
                HXManagement.setPSAPStatus(true, 1)
            }
        }
    }

    /**
     * Runs on the caller's thread, which is the main thread from the click handlers, unlike the
     * single-switch overload. The status is passed on unchanged.
     */
    private fun setHXDeviceAid(isLeft: Boolean, status: Int) {
        HXManagement.setPSAPStatus(isLeft, status)
    }


    /**
     * Hides the loading dialog first, so a null event still closes it. The eight slots are
     * refilled in place; for example, i=5 takes rightTimes[1].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneTimesEvent(event: HXDeviceSceneTimesEvent?) {
        if (isFinishing) {
            return
        }
        hideLoadingDialog()
        if (event != null) {
            for (i in sceneUseTimes.indices) {
                sceneUseTimes[i] = if (i <= 3) {
                    event.leftTimes[i]
                } else {
                    event.rightTimes[i - 4]
                }
            }
            myHearingAidApplication.sceneUseTimes = sceneUseTimes
            refreshSceneTimeUI()
        }
    }

    /**
     * Modes 0 to 3 relabel the scene. 11 sets the status to 0 and selects the switch, and 10 sets
     * it to 1 and clears it. DAB001 picks the side from isLeft; other types use the single switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneModeEvent(event: HXDeviceSceneModeEvent?) {
        if (isFinishing) {
            return
        }
        when (event?.mode) {
            0 -> binding.tvSceneMode.text = "安静"
            1 -> if (HXManagement.deviceType() == "DAN001-B-S") {
                binding.tvSceneMode.text = "嘈杂"
            } else {
                binding.tvSceneMode.text = "降噪"
            }

            2 -> binding.tvSceneMode.text = "风噪"
            3 -> binding.tvSceneMode.text = "电视"
            11 -> {
                if (HXManagement.isDAB001()) {
                    if (event.isLeft) {
                        mLeftHearingAidStatus = 0
                        myHearingAidApplication.mLeftHearingAidStatus = mLeftHearingAidStatus
                        binding.ivHxLeftAidSwitch.isSelected = true
                    } else {
                        mRightHearingAidStatus = 0
                        myHearingAidApplication.mRightHearingAidStatus = mRightHearingAidStatus
                        binding.ivHxRightAidSwitch.isSelected = true
                    }
                } else {
                    mHearingAidStatus = 0
                    myHearingAidApplication.mHearingAidStatus = mHearingAidStatus
                    binding.ivHxHearingAidSwitch.isSelected = true
                }
            }

            10 -> {
                if (HXManagement.isDAB001()) {
                    if (event.isLeft) {
                        mLeftHearingAidStatus = 1
                        myHearingAidApplication.mLeftHearingAidStatus = mLeftHearingAidStatus
                        binding.ivHxLeftAidSwitch.isSelected = false
                    } else {
                        mRightHearingAidStatus = 1
                        myHearingAidApplication.mRightHearingAidStatus = mRightHearingAidStatus
                        binding.ivHxRightAidSwitch.isSelected = false
                    }
                } else {
                    mHearingAidStatus = 1
                    myHearingAidApplication.mHearingAidStatus = mHearingAidStatus
                    binding.ivHxHearingAidSwitch.isSelected = false
                }
            }
        }
        // Modes 10 and 11 are switch reports and leave mSceneMode as it is. Values below 10 become
        // the stored scene mode.
        if ((event?.mode ?: 0) < 10) {
            mSceneMode = event!!.mode
            myHearingAidApplication.mSceneMode = mSceneMode
        }

    }

    /**
     * Logs both halves for every slot, then writes only the half chosen by isSceneModeLeft. Unlike
     * the click handlers, the popup callback here has no isFinishing check.
     */
    private fun refreshSceneTimeUI() {
        Log.e("场景模式时长数据", "isSceneModeLeft1=" + isSceneModeLeft+" " + longtime2String(sceneUseTimes[0]) + " " + longtime2String(sceneUseTimes[4]))
        Log.e("场景模式时长数据", "isSceneModeLeft2=" + isSceneModeLeft+" " + longtime2String(sceneUseTimes[1]) + " " + longtime2String(sceneUseTimes[5]))
        Log.e("场景模式时长数据", "isSceneModeLeft3=" + isSceneModeLeft+" " + longtime2String(sceneUseTimes[2]) + " " + longtime2String(sceneUseTimes[6]))
        Log.e("场景模式时长数据", "isSceneModeLeft4=" + isSceneModeLeft+" " + longtime2String(sceneUseTimes[3]) + " " + longtime2String(sceneUseTimes[7]))
        if (YxDeviceCache.isConnectSuccess()) {
            binding.tvSceneQuietValue.text =
                longtime2String(if (isSceneModeLeft) sceneUseTimes[0] else sceneUseTimes[4])
            binding.tvSceneNoiseValue.text =
                longtime2String(if (isSceneModeLeft) sceneUseTimes[1] else sceneUseTimes[5])
            binding.tvSceneNoiseWindValue.text =
                longtime2String(if (isSceneModeLeft) sceneUseTimes[2] else sceneUseTimes[6])
            binding.tvSceneTvValue.text =
                longtime2String(if (isSceneModeLeft) sceneUseTimes[3] else sceneUseTimes[7])
        } else {
            DisconnectionPopup.show(mContext) {
                if (!it) {
                    return@show
                }
                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }

    }

    /**
     * Drops pending config messages only when the screen is closing, so handleMessage does not
     * write to the views after close. A plain pause keeps them queued.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            mHandler.removeMessages(MSG_INIT_FEEDBACK_SWITCH)
            mHandler.removeMessages(MSG_INIT_MEDIA_AND_CALL_SWITCH)
        }
    }

    /**
     * Pairs with the register call in init, so no further events reach this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
