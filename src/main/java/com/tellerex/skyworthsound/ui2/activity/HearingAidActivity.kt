/*
 * Shows and edits the hearing-aid settings of a connected earbud pair. The settings come in two
 * groups. The multimedia group is stored in a2dpSwitches and the A2DP gains; the call group is
 * stored in socSwitches and the soc gains. Each group has a master switch, left and right enables,
 * a mixed-mode switch and left and right gain sliders. All state lives in one MixModeBean.
 * getMultimediaHearingAidStatus requests it, its callback posts a MixModeEvent, onMixModeEvent
 * stores it, and setMixMode redraws every view from its bits. A tap passes guard checks, records a
 * type code, and then setAdjustMultimediaHearingAid or setAdjustCallAidStatus edits the bean,
 * redraws, and sends it with setMultimediaConfig.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.jalbetix.connection.DeviceInfo
import com.blankj.utilcode.util.NetworkUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityHearingAidBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.MixModeEvent
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DescribePopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NetworkErrorBottomPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * init, initViewModel and observe override BaseActivity hooks; binding is the generated
 * ActivityHearingAidBinding for this layout. The EventBus subscriber methods below only receive
 * events while this instance is registered, which spans init to onDestroy.
 */
class HearingAidActivity : BaseActivity<ActivityHearingAidBinding>() {

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "HearingAidActivity--"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, HearingAidActivity::class.java))
        }

    }

    /**
     * Mirrors whether either multimedia side bit is set in a2dpSwitches (0x08 left, 0x10 right).
     * setMixMode recomputes it from the bean on every redraw, so any other assignment only lasts
     * until the next redraw.
     */
    var isMedia = false
    /**
     * Mirrors bit 0x01 of a2dpSwitches, the multimedia mixed-mode bit; it is recomputed by
     * setMixMode.
     */
    var isMixModeOn = false
    /**
     * Mirrors bit 0x01 of socSwitches, the call mixed-mode bit; it is recomputed by setMixMode.
     */
    var iscallMixModeOn = false
    /**
     * True when either call side bit is set in socSwitches (0x02 left, 0x04 right); it is
     * recomputed by setMixMode.
     */
    var isCallOn = false
    /**
     * Assigned in initViewModel; observe dereferences it, so initViewModel must have run before
     * observe.
     */
    private lateinit var mHomeViewModel: HomeViewModel

    /**
     * The single working copy of the device configuration. It is null until the first MixModeEvent
     * arrives. Every setter checks it first, and the slider listeners write gains into it in place
     * before it is sent.
     */
    var mMixModeBean: MixModeBean? = null

    /**
     * Retry counter for the polling loop in onResume; polling stops once it reaches 7.
     */
    var num = 0

    var ANRMin = 0
    var ANRMax = 10

    var selectDevices: MutableList<String> = mutableListOf("", "")

    // 0 multimedia Hearing Aid|1 multimedia Hearing Aid L|2 multimedia Hearing Aid R|
    // |3 multimedia mixed mode|| 4 L gain|5 R gain
    var multimediaHearing_type = 0

    // 0Call Hearing Aid  ｜1Call Hearing Aid L ｜2 call Hearing Aid R｜||3Call mixed-mode switch | ｜|4  soc left gain| ｜5 soc right gain
    var call_type = 0

    /**
     * Filled in init by casting application, so it throws ClassCastException if the app's
     * Application is a different class.
     */
    lateinit var myapplication: HearingAidApplication

    /**
     * Caches the application and registers for EventBus. It then makes the title bar's back action
     * vibrate and close the screen, and finally wires all control listeners.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // Registration must come before any getMultimediaHearingAidStatus call, because its result
        // only reaches this screen as a posted MixModeEvent.
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        setListener()
    }

    /**
     * Answers from YxDeviceCache.isConnectSuccess. When that is false it shows DisconnectionPopup
     * and returns false at once, without waiting for the user. If the popup later reports true, a
     * GoHomeEvent is posted and the screen closes.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess) {
            return true
        } else {
            DisconnectionPopup.show(this.mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }

    /**
     * Every control runs the same guard chain in this order: connection, a loaded bean, the
     * YX-without-SPP case, and the network. Only after that does it show the loading dialog, store
     * a type code and call the matching setter. The type code written just before the call is the
     * only thing that tells the setter which bit or gain to change.
     */
    fun setListener() {
        // Master multimedia switch; clickNoRepeat is given 100 as its interval argument.
        binding.ivMultimediaHearingAidSwitch.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                // The switch has already changed its checked state by the time this block runs.
                // Flipping it back keeps the display equal to the device state when nothing is
                // sent.
                binding.ivMultimediaHearingAidSwitch.isChecked =
                    !binding.ivMultimediaHearingAidSwitch.isChecked
                return@clickNoRepeat
            }
            // Without a loaded bean there is nothing to edit. The tap is undone, a fresh config is
            // requested so a later tap can work, and a retry toast is shown.
            if (mMixModeBean == null) {
                binding.ivMultimediaHearingAidSwitch.isChecked =
                    !binding.ivMultimediaHearingAidSwitch.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            // For YX-family devices not on the SPP link, the setting is not edited here. The
            // switch is reverted and YxManagement.getHearingAidSwitches reads the device's mix
            // switches; they are stored as the A2DP, open-call and key-sound flags (indexes 0-2).
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivMultimediaHearingAidSwitch.isChecked =
                    !binding.ivMultimediaHearingAidSwitch.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            // The !! throws if the callback delivers null, and the indexing needs
                            // an array of at least three elements.
                            YxDeviceCache.saveA2Dp(result!![0])
                            //multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }
            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            // The loading dialog shown here is hidden at the end of the setter in every path,
            // including the null-bean path.
            showLoadingDialog()
            // Type 0 selects the branch that toggles both multimedia sides together.
            multimediaHearing_type = 0
            setAdjustMultimediaHearingAid()

        }
        binding.ivMultimediaHearingAidSwitchL.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivMultimediaHearingAidSwitchL.isChecked =
                    !binding.ivMultimediaHearingAidSwitchL.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivMultimediaHearingAidSwitchL.isChecked =
                    !binding.ivMultimediaHearingAidSwitchL.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivMultimediaHearingAidSwitchL.isChecked =
                    !binding.ivMultimediaHearingAidSwitchL.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }
            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            // Type 1 selects the branch that toggles only the left multimedia bit, 0x08.
            multimediaHearing_type = 1
            setAdjustMultimediaHearingAid()

        }
        binding.ivMultimediaHearingAidSwitchR.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivMultimediaHearingAidSwitchR.isChecked =
                    !binding.ivMultimediaHearingAidSwitchR.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivMultimediaHearingAidSwitchR.isChecked =
                    !binding.ivMultimediaHearingAidSwitchR.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivMultimediaHearingAidSwitchR.isChecked =
                    !binding.ivMultimediaHearingAidSwitchR.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //回调 0 multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }
            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            // Type 2 selects the branch that toggles only the right multimedia bit, 0x10.
            multimediaHearing_type = 2
            setAdjustMultimediaHearingAid()
        }
        binding.ivMixedModeSwitch.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivMixedModeSwitch.isChecked = !binding.ivMixedModeSwitch.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivMixedModeSwitch.isChecked = !binding.ivMixedModeSwitch.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivMixedModeSwitch.isChecked = !binding.ivMixedModeSwitch.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //回调 0 multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }
            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            // Type 3 selects the branch that toggles the multimedia mixed-mode bit, 0x01.
            multimediaHearing_type = 3
            setAdjustMultimediaHearingAid()

        }
        // Left multimedia gain slider. Changes not flagged isUser are ignored, so only moves the
        // widget reports as user-made reach the device.
        binding.mySeekBarL.setOnProgressChangedListener { progress, isUser ->
            if (isUser) {
                //未连接不让设置
                if (!isConnect()) {
                    // With no connection the bar snaps to step 0 instead of returning to its
                    // earlier position.
                    binding.mySeekBarL.progress = 0
                    return@setOnProgressChangedListener
                }
                if (
                    YxManagement.isYXdevice(YxDeviceCache.deviceType)
                    && !YxManagement.getInstance().isSpp
                ) {
                    MyVibrator.vibrate()
                    YxManagement.getInstance().getHearingAidSwitches(
                        object : ComBaseCallBack<BooleanArray> {
                            override fun onResult(result: BooleanArray?) {
                                //common
                                YxDeviceCache.saveA2Dp(result!![0])
                                //call
                                YxDeviceCache.saveOpenCall(result[1])
                                YxDeviceCache.saveKeySoundSetting(result[2])
                            }
                        })
                    return@setOnProgressChangedListener
                }
                if (!NetworkUtils.isConnected()) {
                    NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                        if (it) {
                            finish()
                        }
                    }
                }
                showLoadingDialog()
                // Type 4 makes the setter send the bean as it is, so the gain must be written into
                // the bean before the setter call.
                multimediaHearing_type = 4
                if (mMixModeBean != null) {
                    // The step is converted to a device gain before it is stored; for example step
                    // 3 becomes 5 and step 1 becomes -5.
                    mMixModeBean!!.a2dpLeftGain = getGainToDevice(progress)
                }
                setAdjustMultimediaHearingAid()
            }
        }
        binding.mySeekBarR.setOnProgressChangedListener { progress, isUser ->
            if (isUser) {
                //未连接不让设置
                if (!isConnect()) {
                    binding.mySeekBarR.progress = 0;
                    return@setOnProgressChangedListener
                }
                if (
                    YxManagement.isYXdevice(YxDeviceCache.deviceType)
                    && !YxManagement.getInstance().isSpp
                ) {
                    MyVibrator.vibrate()
                    YxManagement.getInstance().getHearingAidSwitches(
                        object : ComBaseCallBack<BooleanArray> {
                            override fun onResult(result: BooleanArray?) {
                                //common
                                YxDeviceCache.saveA2Dp(result!![0])
                                //call
                                YxDeviceCache.saveOpenCall(result[1])
                                YxDeviceCache.saveKeySoundSetting(result[2])
                            }
                        })
                    return@setOnProgressChangedListener
                }
                if (!NetworkUtils.isConnected()) {
                    NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                        if (it) {
                            finish()
                        }
                    }
                }
                showLoadingDialog()
                // Type 5 is not a named case in setAdjustMultimediaHearingAid; it falls into the
                // else branch, which also just sends the bean.
                multimediaHearing_type = 5
                if (mMixModeBean != null) {
                    // Same conversion as the left slider; for example step 4 stores 10 in
                    // a2dpRightGain.
                    mMixModeBean!!.a2dpRightGain = getGainToDevice(progress)
                }
                setAdjustMultimediaHearingAid()
            }
        }
        // Master call switch. It runs the same guards as the multimedia switches but routes
        // through call_type and setAdjustCallAidStatus, which edit socSwitches.
        binding.ivCallHearingAidSwitch.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivCallHearingAidSwitch.isChecked = !binding.ivCallHearingAidSwitch.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivCallHearingAidSwitch.isChecked = !binding.ivCallHearingAidSwitch.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivCallHearingAidSwitch.isChecked = !binding.ivCallHearingAidSwitch.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //回调 0 multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }
            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            // Call type 0 toggles both call sides together through the 0x06 mask.
            call_type = 0
            setAdjustCallAidStatus()
        }
        binding.ivCallHearingAidSwitchL.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivCallHearingAidSwitchL.isChecked =
                    !binding.ivCallHearingAidSwitchL.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivCallHearingAidSwitchL.isChecked =
                    !binding.ivCallHearingAidSwitchL.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivCallHearingAidSwitchL.isChecked =
                    !binding.ivCallHearingAidSwitchL.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //回调 0 multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }

            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            // Call type 1 toggles the left call bit, 0x02.
            call_type = 1
            setAdjustCallAidStatus()

        }
        binding.ivCallHearingAidSwitchR.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivCallHearingAidSwitchR.isChecked =
                    !binding.ivCallHearingAidSwitchR.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivCallHearingAidSwitchR.isChecked =
                    !binding.ivCallHearingAidSwitchR.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat
            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivCallHearingAidSwitchR.isChecked =
                    !binding.ivCallHearingAidSwitchR.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //回调 0 multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }

            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            call_type = 2
            // Call type 2 toggles the right call bit, 0x04.
            setAdjustCallAidStatus()

        }
        binding.ivCallmixedModeSwitch.clickNoRepeat(100) {
            //未连接不让设置
            if (!isConnect()) {
                binding.ivCallmixedModeSwitch.isChecked =
                    !binding.ivCallmixedModeSwitch.isChecked
                return@clickNoRepeat
            }
            if (mMixModeBean == null) {
                binding.ivCallmixedModeSwitch.isChecked =
                    !binding.ivCallmixedModeSwitch.isChecked
                getMultimediaHearingAidStatus()
                showToast("设置失败，请重试！", true)
                return@clickNoRepeat

            }
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                    .isSpp
            ) {
                binding.ivCallmixedModeSwitch.isChecked =
                    !binding.ivCallmixedModeSwitch.isChecked
                MyVibrator.vibrate()
                YxManagement.getInstance().getHearingAidSwitches(
                    object : ComBaseCallBack<BooleanArray> {
                        override fun onResult(result: BooleanArray?) {
                            YxDeviceCache.saveA2Dp(result!![0])
                            //回调 0 multimedia Hearing Aid
                            YxDeviceCache.saveOpenCall(result[1])
                            YxDeviceCache.saveKeySoundSetting(result[2])
                        }
                    })
                return@clickNoRepeat
            }

            if (!NetworkUtils.isConnected()) {
                NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
            showLoadingDialog()
            call_type = 3
            // Call type 3 toggles the call mixed-mode bit, 0x01.
            setAdjustCallAidStatus()

        }
        // Left call gain slider; it writes socLeftGain and then sends the bean through call type
        // 4.
        binding.mySeekBarCallL.setOnProgressChangedListener { progress, isUser ->
            if (isUser) {
                //未连接不让设置
                if (!isConnect()) {
                    binding.mySeekBarCallL.progress = 0
                    return@setOnProgressChangedListener
                }

                if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                        .isSpp
                ) {
                    MyVibrator.vibrate()
                    YxManagement.getInstance().getHearingAidSwitches(
                        object : ComBaseCallBack<BooleanArray> {
                            override fun onResult(result: BooleanArray?) {
                                //common
                                YxDeviceCache.saveA2Dp(result!![0])
                                //call
                                YxDeviceCache.saveOpenCall(result[1])
                                YxDeviceCache.saveKeySoundSetting(result[2])
                            }
                        })
                    return@setOnProgressChangedListener
                }

                if (!NetworkUtils.isConnected()) {
                    NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                        if (it) {
                            finish()
                        }
                    }
                }
                showLoadingDialog()
                call_type = 4
                if (mMixModeBean != null) {
                    // For example, step 0 stores -10 and step 2 (the else branch of
                    // getGainToDevice) stores 0.
                    mMixModeBean!!.socLeftGain = getGainToDevice(progress)
                }
                setAdjustCallAidStatus()

            }
        }
        binding.mySeekBarCallR.setOnProgressChangedListener { progress, isUser ->
            if (isUser) {
                //未连接不让设置
                if (!isConnect()) {
                    binding.mySeekBarCallR.progress = 0;
                    return@setOnProgressChangedListener
                }

                if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance()
                        .isSpp
                ) {
                    MyVibrator.vibrate()
                    YxManagement.getInstance().getHearingAidSwitches(
                        object : ComBaseCallBack<BooleanArray> {
                            override fun onResult(result: BooleanArray?) {
                                //common
                                YxDeviceCache.saveA2Dp(result!![0])
                                //call
                                YxDeviceCache.saveOpenCall(result[1])
                                YxDeviceCache.saveKeySoundSetting(result[2])
                            }
                        })
                    return@setOnProgressChangedListener
                }

                if (!NetworkUtils.isConnected()) {
                    NetworkErrorBottomPopup.show(this@HearingAidActivity.mContext) {
                        if (it) {
                            finish()
                        }
                    }
                }
                showLoadingDialog()
                call_type = 4
                if (mMixModeBean != null) {
                    // For example, step 3 stores 5 in socRightGain before the setter sends the
                    // bean.
                    mMixModeBean!!.socRightGain = getGainToDevice(progress)
                }
                setAdjustCallAidStatus()

            }
        }
        // The four info icons only open DescribePopup with a title and body from string resources.
        // Their callbacks are empty, and they skip the connection guard because nothing is sent.
        binding.ivMultimediaHearingAidInfo.clickNoRepeat {
            DescribePopup.show(
                this@HearingAidActivity.mContext,
                getString(R.string.multimedia_hearing_aid),
                getString(R.string.multimedia_hearing_aid_info)
            ) {}
        }
        binding.ivMixedModeInfo.clickNoRepeat {
            DescribePopup.show(
                this@HearingAidActivity.mContext,
                getString(R.string.mixed_mode),
                getString(R.string.mixed_mode_info)
            ) {}
        }
        binding.ivCallInfo.clickNoRepeat {
            DescribePopup.show(
                this@HearingAidActivity.mContext,
                getString(R.string.call_hearing_aid),
                getString(R.string.call_info)
            ) {}
        }
        binding.ivCallmixedModeInfo.clickNoRepeat {
            DescribePopup.show(
                this@HearingAidActivity.mContext,
                getString(R.string.call_mixed_mode),
                getString(R.string.callmixed_mode_info)
            ) {}
        }

    }

    /**
     * Runs on every return to the screen. While disconnected, it may reconnect to the phone's
     * current audio Bluetooth device. While connected, it polls for the config until the bean
     * arrives.
     */
    override fun onResume() {
        super.onResume()
        if(!YxManagement.getInstance().isConnect()){
            // YxBLEUtils.recheckLocationPermission gates the reconnect attempt below.
            Log.e("--->","recheckLocationPermission="+YxBLEUtils.recheckLocationPermission)
            if(YxBLEUtils.recheckLocationPermission) {
                YxManagement.getInstance().getAudioBluetooth(this, object :
                    ComBaseCallBack<DeviceInfo> {
                    override fun onResult(result: DeviceInfo?) {
                        // The !! throws on a null result; a DeviceInfo without a bluetoothDevice
                        // is ignored and nothing is connected.
                        if(result!!.bluetoothDevice==null){
                            return
                        }
                        Logger.e("绑定蓝牙 " + result.name)
                        Logger.e("绑定蓝牙 " + result.address)

                        // Builds a YxBLEDevices record from the reported device. It copies name,
                        // address, RSSI and the Bluetooth handle, and takes the device type from
                        // the cache rather than from the result.
                        val device = YxBLEDevices()
                        device.name = result.name
                        device.address = result.address
                        device.deviceType = YxDeviceCache.deviceType
                        device.rssi = result.rssi
                        device.bluetoothDevice = result.bluetoothDevice

                        var cache =YxDeviceCache;
                        // The device is cached under its address before the connect call, so that
                        // the cache already holds it when connect runs.
                        cache.saveYXDevice(device.address, device)
                        // The connect is posted to the main looper with a 100 ms delay and the
                        // boolean argument true, which also takes it off the callback's call
                        // stack.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                YxManagement.getInstance()
                                    .connect(this@HearingAidActivity.mContext, true, device)
                            }, 100
                        )
                    }

                })
            }
        }else {
            // Poll the device config until it arrives, at most 7 retries
            lifecycleScope.launch(Dispatchers.Main) {
                // Requests once, waits one second, and then retries each second while the bean is
                // still null. If nothing ever arrives, that makes one request plus seven retries,
                // ending about eight seconds after resume. lifecycleScope cancels the loop when
                // the activity is destroyed.
                num = 0
                getMultimediaHearingAidStatus()
                delay(1000)
                // The loop sees the bean only through onMixModeEvent, which sets it on the main
                // thread; that is the same thread this coroutine runs on.
                while (mMixModeBean == null) {
                    if (num>=7){
                        break
                    }
                    delay(1000)
                    num++
                    getMultimediaHearingAidStatus()
                }
            }
        }
    }

    /**
     * Receives ANREvent on the main thread and only closes the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
    }

    override fun initViewModel() {
        super.initViewModel()
        // The HomeViewModel is obtained through getActivityViewModel, so it is scoped to this
        // activity.
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * Subscribes to the HomeViewModel results with this activity as lifecycle owner, so updates
     * only arrive while the screen is active.
     */
    override fun observe() {
        super.observe()
        // The value of canAdjustAppGainCallback is observed but not used.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) {}
        //设置通话助听器失败
        mHomeViewModel.canAdjustCallAidStatusErrorCallback.observe(this) {
            // On a failed call-aid adjustment, the dialog is closed and the config is fetched
            // again, so the next redraw reflects the device rather than the local edit.
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                getMultimediaHearingAidStatus()
            }
        }
        //设置多媒体助听器错误
        mHomeViewModel.canAdjustMultimediaHearingAidErrorCallback.observe(this) {
            // The multimedia failure is handled the same way: close the dialog and refetch so the
            // views fall back to the device values.
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                getMultimediaHearingAidStatus()
            }
        }
        //设置 多媒体助听器 通知
        mHomeViewModel.canAdjustMultimediaHearingAid.observe(this) {
            // A true result repeats the per-type bit edit for the last tap, sends the bean and
            // redraws. Any other value, including null, triggers a refetch and
            // PermissionFittingPopup with argument 3.
            hideLoadingDialog()
            if (it == true) {
                if (mMixModeBean != null) {
                    // The branch is chosen by the type code stored by the most recent multimedia
                    // control.
                    when (multimediaHearing_type) {
                        0 -> {
                            // Multimedia Hearing Aid
                            isMedia = !isMedia
                            if (mMixModeBean != null) {
                                val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                                if (isMedia) {
                                    // 0x18 is left 0x08 plus right 0x10. 0xE7 clears just those
                                    // two bits within the low byte and also drops any higher bits;
                                    // for example 0x19 turned off becomes 0x01.
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches or 0x18
                                } else {
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xE7
                                }
                                YxDeviceCache.saveMultimediaHearingAidStatus(isMedia)
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)

                                setMixMode()
                            }
                        }

                        1 -> {
                            // Multimedia HearingAid L
                            if (mMixModeBean != null) {
                                val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                                // Tests the left bit; for example 0x11 gives false and 0x18 gives
                                // true.
                                val getA2dpLeftSwitch =
                                    mMixModeBean?.a2dpSwitches!! and 0x08 != 0x00
                                if (!getA2dpLeftSwitch) {
                                    // This branch only runs while 0x08 is clear, so xor sets it
                                    // here just as or would; for example 0x10 becomes 0x18.
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches xor 0x08
                                } else {
                                    // 0xF7 clears only 0x08 in the low byte; for example 0x18
                                    // becomes 0x10.
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xF7
                                }
                                YxDeviceCache.saveMultimediaHearingAidStatus(isMedia)
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }
                        }

                        2 -> {
                            // Multimedia HearingAid R
                            if (mMixModeBean != null) {
                                val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                                val getA2dpRightSwitch =
                                    mMixModeBean?.a2dpSwitches!! and 0x10 != 0x00
                                if (!getA2dpRightSwitch) {
                                    // Sets the right bit; for example 0x09 becomes 0x19.
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches or 0x10
                                } else {
                                    // 0xEF clears only 0x10 in the low byte; for example 0x19
                                    // becomes 0x09.
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xEF
                                }
                                    Log.e("debug", "a2dpSwitches = " + mMixModeBean!!.a2dpSwitches)
                                YxDeviceCache.saveMultimediaHearingAidStatus(isMedia)
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }
                        }


                        3 -> {
                            // Mixed Mode
                            if (mMixModeBean != null) {
                                // Toggled from the cached mixed flag that setMixMode derived from
                                // bit 0x01.
                                isMixModeOn = !isMixModeOn
                                val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                                if (isMixModeOn) {
                                    // Sets the mixed-mode bit, for example 0x18 to 0x19; the else
                                    // branch masks with 0xFE to clear it.
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches or 0x01
                                } else {
                                    mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xFE
                                }
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }
                        }

                        4 -> {
                            //L左耳 只设置 在 tseekBar 赋值
                            if (mMixModeBean != null) {
                                // The left gain was already written by the slider listener, so
                                // only the send is repeated here.
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                            }
                        }

                        else -> {
                            // R右耳 只设置 在 tseekBar 点击赋值
                            if (mMixModeBean != null) {
                                // Covers type 5 and any other code; the right gain was already
                                // written by its slider.
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                            }
                        }
                    }
                }
            } else {
                // On a rejected adjustment the views are restored from a fresh device read, and
                // PermissionFittingPopup opens with argument 3.
                getMultimediaHearingAidStatus()
                PermissionFittingPopup.show(this@HearingAidActivity.mContext, 3)
            }
        }
        // Call-group counterpart of the observer above. It applies call_type to socSwitches with
        // the same toggle logic as setAdjustCallAidStatus, and handles a non-true value the same
        // way.
        mHomeViewModel.canAdjustCallAidStatus.observe(this) {
            hideLoadingDialog()
            if (it == true) {

                if (mMixModeBean != null) {
                    when (call_type) {
                        0 -> {
                            isCallOn = !isCallOn
                            if (mMixModeBean != null) {
                                val a2dpSwitches: Int = mMixModeBean!!.socSwitches
                                if (isCallOn) {
                                    // 0x06 is left 0x02 plus right 0x04, and 0xF9 clears both. For
                                    // example 0x01 becomes 0x07 when turned on and returns to 0x01
                                    // when turned off.
                                    mMixModeBean!!.socSwitches = a2dpSwitches or 0x06
                                } else {
                                    mMixModeBean!!.socSwitches = a2dpSwitches and 0xF9
                                }
                                YxDeviceCache.saveCallHearingAidStatus(isCallOn)
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }
                        }

                        1 -> {
                            // Call Hearing Aid L
                            if (mMixModeBean != null) {
                                // Tests the left call bit; for example socSwitches 0x05 gives
                                // false, so the next line sets 0x02 to make 0x07.
                                val getA2dpLeftSwitch =
                                    mMixModeBean?.socSwitches!! and 0x02 != 0x00
                                if (!getA2dpLeftSwitch) {
                                    mMixModeBean!!.socSwitches =
                                        mMixModeBean?.socSwitches!! or 0x02
                                } else {
                                    // 0xFD clears only 0x02; for example 0x07 becomes 0x05.
                                    mMixModeBean!!.socSwitches =
                                        mMixModeBean?.socSwitches!! and 0xFD
                                }
                                Log.e("debug", "socSwitches=" + mMixModeBean!!.socSwitches)

                                YxDeviceCache.saveCallHearingAidStatus(isCallOn)
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }

                        }

                        2 -> {
                            // Call Hearing Aid R
                            if (mMixModeBean != null) {
                                // Despite its name this value tests the right call bit, 0x04.
                                val getA2dpLeftSwitch =
                                    mMixModeBean?.socSwitches!! and 0x04 != 0x00
                                if (!getA2dpLeftSwitch) {
                                    mMixModeBean!!.socSwitches =
                                        mMixModeBean?.socSwitches!! or 0x04
                                } else
                                {
                                    // 0xFB clears only 0x04; for example 0x06 becomes 0x02.
                                    mMixModeBean!!.socSwitches =
                                        mMixModeBean?.socSwitches!! and 0xFB
                                }
                                Log.e("debug", "socSwitches=" + mMixModeBean!!.socSwitches)

                                YxDeviceCache.saveCallHearingAidStatus(isCallOn)
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }
                        }

                        3 -> {
                            // callMixed mode switch
                            iscallMixModeOn = !iscallMixModeOn
                            if (mMixModeBean != null) {
                                val a2dpSwitches: Int = mMixModeBean!!.socSwitches
                                if (iscallMixModeOn) {
                                    // Sets call mixed bit 0x01; the else branch clears it with
                                    // 0xFE, for example 0x07 to 0x06.
                                    mMixModeBean!!.socSwitches = a2dpSwitches or 0x01
                                } else {
                                    mMixModeBean!!.socSwitches = a2dpSwitches and 0xFE
                                }
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                                setMixMode()
                            }
                        }

                        4 -> {
                            //L左耳 只设置 在 tseekBar 赋值
                            if (mMixModeBean != null) {
                                // The left call gain was written into the bean by its slider
                                // before this point.
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                            }
                        }

                        5 -> {
                            // R右耳 只设置 在 tseekBar 点击赋值
                            if (mMixModeBean != null) {
                                // The right call gain was written by its slider before this point.
                                // A call_type outside 0 to 5 matches no branch and sends nothing.
                                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                            }
                        }
                    }
                }
            } else {
                getMultimediaHearingAidStatus()
                PermissionFittingPopup.show(this@HearingAidActivity.mContext, 3)
            }
        }
    }


    /**
     * Applies the multimedia change chosen by multimediaHearing_type. It edits the bean in place,
     * redraws with setMixMode and then sends the same bean with setMultimediaConfig. With no bean
     * it shows a retry toast and requests the config. The loading dialog is closed at the end in
     * every path, right after the send call returns.
     */
    fun setAdjustMultimediaHearingAid() {
        if (mMixModeBean != null) {
            when (multimediaHearing_type) {
                0 -> {
                    // Multimedia Hearing Aid
                    isMedia = !isMedia
                    if (mMixModeBean != null) {
                        val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                        if (isMedia) {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches or 0x18
                        } else {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xE7
                        }
                        // The cache is written with the new master state; setMixMode then
                        // recomputes it from the bits and writes it again.
                        YxDeviceCache.saveMultimediaHearingAidStatus(isMedia)
                        setMixMode()
                        // The bean is sent after the redraw, so the views already show the edited
                        // state while the send is in progress.
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)

                    }
                }

                1 -> {
                    // Multimedia HearingAid L
                    if (mMixModeBean != null) {
                        val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                        // Left-bit test; for example 0x10 gives false, so the bit is added and
                        // 0x18 results.
                        val getA2dpLeftSwitch =
                            mMixModeBean?.a2dpSwitches!! and 0x08 != 0x00
                        if (!getA2dpLeftSwitch) {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches xor 0x08
                        } else {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xF7
                        }
                        // This stores isMedia as it was before the edit; the setMixMode call right
                        // after recomputes it from the new bits and saves it again.
                        YxDeviceCache.saveMultimediaHearingAidStatus(isMedia)
                        setMixMode()
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                2 -> {
                    // Multimedia HearingAid R
                    if (mMixModeBean != null) {
                        val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                        // Right-bit test; for example 0x08 gives false, so 0x10 is added and 0x18
                        // results, while 0x18 gives true and the mask yields 0x08.
                        val getA2dpRightSwitch = (mMixModeBean?.a2dpSwitches!! and 0x10) != 0x00
                        if (!getA2dpRightSwitch) {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches or 0x10
                        } else {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xEF
                        }
                            Log.e("debug", "a2dpSwitches = " + mMixModeBean!!.a2dpSwitches)

                        YxDeviceCache.saveMultimediaHearingAidStatus(isMedia)
                        setMixMode()

                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }


                3 -> {
                    // Mixed Mode
                    if (mMixModeBean != null) {
                        // Example: with a2dpSwitches 0x18 and mixed off, toggling sets the bit and
                        // gives 0x19. The redraw then shows the mixed gain sliders set from the
                        // stored gains.
                        isMixModeOn = !isMixModeOn
                        val a2dpSwitches: Int = mMixModeBean!!.a2dpSwitches
                        if (isMixModeOn) {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches or 0x01
                        } else {
                            mMixModeBean!!.a2dpSwitches = a2dpSwitches and 0xFE
                        }
                        setMixMode()
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                4 -> {
                    //L左耳 只设置 在 tseekBar 赋值
                    if (mMixModeBean != null) {
                        // The left gain was already placed in the bean by its slider, so this case
                        // only sends.
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                else -> {
                    // R右耳 只设置 在 tseekBar 点击赋值
                    if (mMixModeBean != null) {
                        // Reached by type 5 from the right slider, or by any unexpected code; the
                        // bean is sent unchanged.
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }
            }
        } else {
            // The toast asks the user to retry, and a config request is started so a later attempt
            // can find a bean.
            showToast("设置失败，请重试！", true)
            getMultimediaHearingAidStatus()
        }
        // This closes the dialog the caller opened before the call, whether or not anything was
        // sent.
        hideLoadingDialog()
    }


    /**
     * Call-group version of setAdjustMultimediaHearingAid. It acts on socSwitches and the soc
     * gains, with call_type 0 to 5 naming master, left, right, mixed, and the two gain sends. It
     * uses the same redraw-then-send order and the same null-bean path.
     */
    fun setAdjustCallAidStatus() {
        if (mMixModeBean != null) {
            when (call_type) {
                0 -> {
                    // Example: socSwitches 0x03 (mixed plus left) makes isCallOn true. Toggling
                    // gives false, and 0x03 and 0xF9 is 0x01, so only call mixed stays on.
                    isCallOn = !isCallOn
                    if (mMixModeBean != null) {
                        val a2dpSwitches: Int = mMixModeBean!!.socSwitches
                        if (isCallOn) {
                            mMixModeBean!!.socSwitches = a2dpSwitches or 0x06
                        } else {
                            mMixModeBean!!.socSwitches = a2dpSwitches and 0xF9
                        }
                        // Written before the redraw; setMixMode later recomputes isCallOn from the
                        // bits and saves it again.
                        YxDeviceCache.saveCallHearingAidStatus(isCallOn)
                        setMixMode()
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                1 -> {
                    // Call Hearing Aid L
                    if (mMixModeBean != null) {
                        // The name refers to A2DP, but this reads the left call bit 0x02 of
                        // socSwitches.
                        val getA2dpLeftSwitch =
                            mMixModeBean?.socSwitches!! and 0x02 != 0x00
                        if (!getA2dpLeftSwitch) {
                            // Sets the left call bit; for example 0x04 becomes 0x06.
                            mMixModeBean!!.socSwitches =
                                mMixModeBean?.socSwitches!! or 0x02
                        } else {
                            // Clears the left call bit with 0xFD; for example 0x06 becomes 0x04.
                            mMixModeBean!!.socSwitches =
                                mMixModeBean?.socSwitches!! and 0xFD
                        }
                        Log.e("debug", "socSwitches=" + mMixModeBean!!.socSwitches)

                        // This stores the isCallOn computed before the edit; the following redraw
                        // replaces it with the value derived from the new bits.
                        YxDeviceCache.saveCallHearingAidStatus(isCallOn)
                        setMixMode()

                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }

                }

                2 -> {
                    // Call Hearing Aid R
                    if (mMixModeBean != null) {
                        // Tests the right call bit 0x04 even though the name says left.
                        val getA2dpLeftSwitch =
                            mMixModeBean?.socSwitches!! and 0x04 != 0x00
                        if (!getA2dpLeftSwitch) {
                            // Sets the right call bit; for example 0x02 becomes 0x06.
                            mMixModeBean!!.socSwitches =
                                mMixModeBean?.socSwitches!! or 0x04
                        } else
                        {
                            // Clears the right call bit with 0xFB; for example 0x06 becomes 0x02.
                            mMixModeBean!!.socSwitches =
                                mMixModeBean?.socSwitches!! and 0xFB
                        }
                        Log.e("debug", "socSwitches=" + mMixModeBean!!.socSwitches)

                        YxDeviceCache.saveCallHearingAidStatus(isCallOn)
                        setMixMode()
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                3 -> {
                    // callMixed mode switch
                    iscallMixModeOn = !iscallMixModeOn
                    if (mMixModeBean != null) {
                        val a2dpSwitches: Int = mMixModeBean!!.socSwitches
                        if (iscallMixModeOn) {
                            // Sets call mixed bit 0x01 so the redraw shows the call gain sliders;
                            // the else branch clears it with 0xFE and hides them.
                            mMixModeBean!!.socSwitches = a2dpSwitches or 0x01
                        } else {
                            mMixModeBean!!.socSwitches = a2dpSwitches and 0xFE
                        }
                        setMixMode()

                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                4 -> {
                    //L左耳 只设置 在 tseekBar 赋值
                    if (mMixModeBean != null) {
                        // Sends the bean with the left call gain its slider stored.
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }

                5 -> {
                    // R右耳 只设置 在 tseekBar 点击赋值
                    if (mMixModeBean != null) {
                        // Sends the bean with the right call gain its slider stored.
                        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
                    }
                }
            }
        } else {
            // The toast reports the missing bean directly, and a config request follows so a later
            // tap can succeed.
            showToast("设置失败 mMixModeBean==null", true)
            getMultimediaHearingAidStatus()
        }
        // This closes the loading dialog shown by the control before the call, on every path.
        hideLoadingDialog()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init so a destroyed screen receives no further events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Renders the whole screen from the bean and refreshes the four cached flags. It also writes
     * the multimedia and call states to YxDeviceCache. Each sub-panel is shown only while its
     * parent switch is on; with no bean it only logs.
     */
    fun setMixMode() {
        if (mMixModeBean != null) {
            val getA2dpLeftSwitch = mMixModeBean?.a2dpSwitches!! and 0x08 != 0x00
            val getA2dpRightSwitch = mMixModeBean?.a2dpSwitches!! and 0x10 != 0x00


            // Example: a2dpSwitches 0x11 makes left false and right true, so isMedia is true. The
            // master and R switches are checked, L is unchecked, and the mixed row is visible.
            isMedia = getA2dpLeftSwitch || getA2dpRightSwitch

            YxDeviceCache.saveMultimediaHearingAidStatus(isMedia) // Cache
            Logger.e("setMixMode", "isMedia=" + isMedia)
            // Setting isChecked does not fire the click listeners, so a redraw never sends an
            // edit.
            binding.ivMultimediaHearingAidSwitch.isChecked = isMedia

            if (isMedia) {
                Logger.e("setMixMode", "setMixMode 1")
                binding.rlMultimediaall.visibility = View.VISIBLE
                binding.ivMultimediaHearingAidSwitchL.isChecked = getA2dpLeftSwitch
                binding.ivMultimediaHearingAidSwitchR.isChecked = getA2dpRightSwitch
                binding.rlMixed.visibility = View.VISIBLE
            } else {
                Logger.e("setMixMode", "setMixMode 2")
                binding.rlMultimediaall.visibility = View.GONE
                // When multimedia is off the side switches are cleared in the views only; the bean
                // bits are left as they are.
                binding.ivMultimediaHearingAidSwitchL.isChecked = false
                binding.ivMultimediaHearingAidSwitchR.isChecked = false
                binding.rlMixed.visibility = View.GONE
                Logger.e("setMixMode", "setMixMode 22")
            }

            // The mixed flag comes from bit 0x01 even when multimedia is off; only the row holding
            // its switch is hidden.
            isMixModeOn = mMixModeBean!!.a2dpSwitches and 0x01 != 0x00
            binding.ivMixedModeSwitch.isChecked = isMixModeOn
            Logger.e("setMixMode", "isMixModeOn " + isMixModeOn)
            if (isMixModeOn) {
                Logger.e("setMixMode", "isMixModeOn 1")
                binding.rlMixedModeall.visibility = View.VISIBLE

                //progress= 0;(-10<=listenGain <-6)     1; (-6<=listenGain<-2)   2;(-2<=listenGain<3) 3(3<=listenGain<7)
                // 4（7<=listenGain<11）

                val progressl: Int = getGain(mMixModeBean!!.a2dpLeftGain)
                // Device gains become slider steps. For example a2dpLeftGain -5 shows step 1 and 5
                // shows step 3, while a value outside -10 to 10 shows step 0.
                val progressr: Int = getGain(mMixModeBean!!.a2dpRightGain)
                binding.mySeekBarR.progress = progressr
                binding.mySeekBarL.progress = progressl

                Logger.e("setMixMode", "isMixModeOn 2")
            } else {
                Logger.e("setMixMode", "isMixModeOn 3")
                binding.rlMixedModeall.visibility = View.GONE
            }

            // Bit 0x01 of socSwitches is the call mixed flag; bits 0x02 and 0x04 below are the
            // call sides.
            val socSwitches =
                mMixModeBean!!.socSwitches and 0x01 != 0x00  //call   callmix mode
            iscallMixModeOn = socSwitches
            val getCallLeftSwitch =
                mMixModeBean?.socSwitches!! and 0x02 != 0x00   //Call  l r
            val getCallRightSwitch = mMixModeBean?.socSwitches!! and 0x04 != 0x00

            // Example: socSwitches 0x05 gives left true and right false, so isCallOn is true with
            // L checked, R unchecked and the call rows visible.
            isCallOn = getCallLeftSwitch || getCallRightSwitch

            YxDeviceCache.saveCallHearingAidStatus(isCallOn)
            binding.ivCallHearingAidSwitch.isChecked = isCallOn
            Logger.e("setMixMode", "isCallOn =" + isCallOn)
            if (isCallOn) {
                Logger.e("setMixMode", "isCallOn =1")
                binding.rlCallall.visibility = View.VISIBLE
                binding.ivCallHearingAidSwitchR.isChecked = getCallRightSwitch
                binding.ivCallHearingAidSwitchL.isChecked = getCallLeftSwitch
                binding.rlCall.visibility = View.VISIBLE
                Logger.e("setMixMode", "isCallOn =2")
            } else {
                Logger.e("setMixMode", "isCallOn =3")
                binding.rlCallall.visibility = View.GONE
                // When calls are off, both call rows are hidden but the side switches keep their
                // last checked state.
                binding.rlCall.visibility = View.GONE
            }

            binding.ivCallmixedModeSwitch.isChecked = iscallMixModeOn
            Logger.e("setMixMode", "iscallMixModeOn =" + iscallMixModeOn)
            // The call mixed slider panel follows bit 0x01 alone, independent of whether a call
            // side is on.
            if (iscallMixModeOn) {
                binding.rlCallmixedModeall.visibility = View.VISIBLE
                Logger.e("setMixMode", "iscallMixModeOn =1")
                // Example: socLeftGain 10 maps to step 4 and socRightGain -10 to step 0.
                val progressl: Int = this.getGain(mMixModeBean!!.socLeftGain)
                val progressr: Int = this.getGain(mMixModeBean!!.socRightGain)
                binding.mySeekBarCallR.progress = progressr
                binding.mySeekBarCallL.progress = progressl
                Logger.e("setMixMode", "iscallMixModeOn =2")
            } else {
                Logger.e("setMixMode", "iscallMixModeOn =3")
                binding.rlCallmixedModeall.visibility = View.GONE
            }
        } else {
            // No bean means nothing is drawn; the views keep whatever they showed before.
            Logger.e("setMixMode", "mMixModeBean==null")
        }
    }

    /**
     * Runs on the main thread for every MixModeEvent, including ones carrying a null bean, and
     * replaces the working copy unconditionally. The redraw is posted 50 ms later on the main
     * looper, and setMixMode then reads whatever bean is current at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMixModeEvent(event: MixModeEvent) {
        mMixModeBean = event.mixModeBean
        Handler(Looper.getMainLooper()).postDelayed(
            {
                setMixMode()
            }, 50
        )
    }

    /**
     * Does not return the config. The YxManagement callback re-posts its result, even null, as a
     * MixModeEvent, so the result reaches the screen only while this activity is registered on
     * EventBus.
     */
    internal fun getMultimediaHearingAidStatus() {
        YxManagement.getInstance().getMultimediaConfig(object : ComBaseCallBack<MixModeBean> {
            override fun onResult(result: MixModeBean?) {
                EventBus.getDefault().post(MixModeEvent(result))
            }
        })
    }

    /**
     * Converts a device gain into one of five slider steps using half-open ranges: -10 to -7 give
     * 0, -6 to -3 give 1, -2 to 2 give 2, 3 to 6 give 3, and 7 to 10 give 4. Anything outside -10
     * to 10, for example 11 or -11, leaves the default 0.
     */
    fun getGain(gain: Int): Int {
        var res = 0
        if (-10 <= gain && gain < -6) {
            res = 0
        } else if (-6 <= gain && gain < -2) {
            res = 1
        } else if (-2 <= gain && gain < 3) {
            res = 2
        } else if (3 <= gain && gain < 7) {
            res = 3
        } else if (7 <= gain && gain < 11) {
            res = 4
        }
        return res
    }

    /**
     * Inverse of getGain for the five slider steps: 0 gives -10, 1 gives -5, 3 gives 5 and 4 gives
     * 10. Step 2 and any other value give 0. Each output falls inside the range getGain maps back
     * to the same step, so -5 returns step 1 and 5 returns step 3.
     */
    fun getGainToDevice(process: Int): Int {
        return when (process) {
            0 -> -10
            1 ->  -5
            3 ->  5
            4 ->  10
            else -> 0
        }
    }


}
