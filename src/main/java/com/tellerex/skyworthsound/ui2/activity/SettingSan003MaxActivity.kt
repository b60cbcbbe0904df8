/*
 * Runs a settings screen for a connected hearing device: switches and seek bars for multimedia
 * mixing, noise reduction and howling suppression, plus factory reset, unbinding and firmware
 * upgrade. User changes go straight out through HXManagement setters. The values shown come back
 * as EventBus events, which the @Subscribe handlers write into the same widgets, and getData()
 * asks for them again on every resume. Reset and unbind first call a view model, and the observers
 * in observe() run the device-side steps once the response arrives. The click handlers set
 * resetOrUnbind, delectMac and blename first so the observers can read them.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.databinding.ActivityUi2SettingSan003maxBinding
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.event.GetDeviceListEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import com.tellerex.skyworthsound.event.HowlingSuppressionEvent
import com.tellerex.skyworthsound.event.MultimediaConfigEvent
import com.tellerex.skyworthsound.event.NoiseReductionEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.san003ota.San003maxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.ui.test.TestActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DescribePopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.ResetDeviceBottomPopup
import com.tellerex.skyworthsound.widget.UnbindDeviceBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingSan003MaxActivity : BaseActivity<ActivityUi2SettingSan003maxBinding>() {
    var selectDevices: MutableList<String> = mutableListOf("", "")
    private lateinit var mViewModel: AudiometryViewModel
    internal lateinit var minModel: MineViewModel
    private var mSceneMode = 0
    private var mHearingAidStatus = 0
    private var mLeftHearingAidStatus = 0
    private var mRightHearingAidStatus = 0
    /**
     * Eight zero counters by default; init replaces this with whatever array the application's
     * getSceneUseTimes returns.
     */
    private var sceneUseTimes = IntArray(8) { 0 }
    var myapplication: HearingAidApplication? = null
    var isLeft: Boolean = true
    private lateinit var mHomeViewModel: HomeViewModel

    /**
     * Registers with EventBus before building listeners, so device events that arrive while the
     * screen is starting already reach the widgets. The cast throws if the application is not a
     * HearingAidApplication.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                // Vibrates as feedback before closing, so the back tap is felt even though the
                // screen disappears.
                MyVibrator.vibrate()
                finish()
            }
        })
        // myapplication was assigned just above, so these !! reads do not meet null here.
        mSceneMode = myapplication!!.getMSceneMode()
        sceneUseTimes = myapplication!!.getSceneUseTimes()

        setListener()
        // Aligns the panel visibility with the switches' layout defaults before any device event
        // has arrived.
        refresh()
    }

    /**
     * These lateinit view models are read by observe() and the click handlers, and reading one
     * before this runs throws UninitializedPropertyAccessException.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        minModel = getActivityViewModel(MineViewModel::class.java)

    }


    override fun observe() {
        super.observe()

        mHomeViewModel.userDabAfcStatusCallback.observe(this) { b: Boolean ->
            Log.e("--aa--", "userDabAfcStatusCallback $b")
        }
        // Both error callbacks launch on Main to hide the loading dialog and show a long toast.
        mHomeViewModel.userDabAfcStatusErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                Toast.makeText(mContext, "获取权限失败，请检查网络是否正常", Toast.LENGTH_LONG).show()
            }
        }
        mHomeViewModel.userDabTnsStatusCallback.observe(this) { b: Boolean? ->

        }
        mHomeViewModel.userDabTnsStatusErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                Toast.makeText(mContext, "获取权限失败，请检查网络是否正常", Toast.LENGTH_LONG).show()
            }
        }
        // Which branch runs depends on resetOrUnbind, which the last button tapped set. The
        // "reset" work runs in lifecycleScope, so if the activity is destroyed during a delay, the
        // later steps (unbind, event, finish) never run.
        mViewModel.resetDeviceCallback.observe(this@SettingSan003MaxActivity) { responseBean ->
            if (responseBean.isSuccess) {
                when (resetOrUnbind) {
                    "reset" -> {
                        Logger.i("${TAG}回复出厂取消验配成功")
                        // 使用协程来管理异步操作
                        lifecycleScope.launch {
                            if (CyralixManagement.isCyralixDevice()) {
                                //Cyralix 处理逻辑
                            }
                            else if (HXManagement.isDAN001() || HXManagement.isG010()) {
                                // DAN001/G010 path: reset, wait 300 ms, unbind, then wait 1300 ms
                                // before closing, about 1.6 s in all with the loading dialog up.
                                HXManagement.factoryReset()
                                delay(300)
                                HXManagement.unBind(mContext)
                                delay(1300)
                                hideLoadingDialog() // 隐藏加载对话框
                                finish() // 关闭当前 Activity
                            } else {
                                // Other devices: clear the cached device data and send the reset,
                                // then wait 2 s in two steps before posting DeviceReSetEvent so
                                // other screens learn the device is gone.
                                YxDeviceCache.resetDevice()
                                YxManagement.getInstance().reSetDevice()
                                delay(1000)
                                // 发出断电事件完成退出
                                delay(1000)
                                EventBus.getDefault().post(DeviceReSetEvent())
                                hideLoadingDialog()  // 隐藏加载对话框
                                finish()             // 关闭当前 Activity
                            }
                        }
                    }

                    "unbind" -> {
                        Logger.i("${TAG}解除绑定取消验配成功")
                    }

                    else -> {
                        Logger.i("${TAG}resetOrUnbind---${resetOrUnbind}")
                    }
                }
            } else {
                // On a failed response no device command is sent; the user gets a toast and the
                // dialog is hidden.
                Logger.i("${TAG}回复出厂失败")
                showToast("操作失败")
                hideLoadingDialog()  // 隐藏加载对话框
            }
        }

        mViewModel.resetDeviceErrorCallback.observe(this@SettingSan003MaxActivity) {
            Logger.i("${TAG}resetDeviceErrorCallback----恢复出厂设置失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }
        // On success with "reset" this only starts HXManagement.factoryReset; it neither hides the
        // dialog nor finishes the screen.
        mViewModel.cancelFittingCallback.observe(this@SettingSan003MaxActivity) { baseResponse ->
            if (baseResponse.isSuccess) {
                when (resetOrUnbind) {
                    "reset" -> {
                        Logger.i("${TAG}回复出厂取消验配成功")
                        lifecycleScope.launch {
                            HXManagement.factoryReset()
                        }
                    }

                    "unbind" -> Logger.i("${TAG}解除绑定取消验配成功")//解绑解除验配
                    else -> Logger.i("${TAG}resetOrUnbind---$resetOrUnbind")
                }
            } else Logger.i("${TAG}取消验配失败")
        }
        mViewModel.cancelFittingErrorCallback.observe(this@SettingSan003MaxActivity) {
            Logger.i("${TAG}cancelFittingErrorCallback----取消验配失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }
        // A non-null result shows the new-version badge; INVISIBLE rather than GONE keeps its
        // layout space.
        mHomeViewModel.checkOTACallback.observe(this) { bean ->
            if (bean != null) binding.ivNewVersion.setVisibility(View.VISIBLE)
            else binding.ivNewVersion.setVisibility(View.INVISIBLE)
        }
        // After the server deletes a binding, local teardown only runs if delectMac matches the
        // cached device address, compared case-insensitively. The device family picks which stack
        // is disconnected.
        minModel.delectBindDeviceCallback.observe(this) { responseBean -> //删除绑定设备
            if (responseBean.isSuccess) {
                // Cyralix devices are matched against the combined left/right address, and both
                // ports are disconnected and removed.
                if (CyralixManagement.isCyralixDevice() && delectMac.equals(YxDeviceCache.getDeviceLeftAndRightAddress(), true)) {
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                    CyralixManagement.removeDevice(EnumDevicePort.Left)
                    CyralixManagement.removeDevice(EnumDevicePort.Right)
                    // Turns off auto-connect on the scan helper after the ports are removed.
                    BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
                }else if((HXManagement.isDAN001() || HXManagement.isG010()) && delectMac.equals(
                        YxDeviceCache.getDeviceMacAddress(),
                        true
                    )) {
                    YxManagement.getInstance().unBind(mContext)
                    HXManagement.disconnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                } else if (delectMac.equals(YxDeviceCache.getDeviceMacAddress(), true)) {
                    YxManagement.getInstance().unBind(mContext)
                    YxManagement.getInstance().disConnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                }
                // This runs whether or not a local device matched: refresh the device list, hold
                // the loading dialog 2 s, then open the success screen with the name captured at
                // tap time.
                lifecycleScope.launch(Dispatchers.Main) {
                    EventBus.getDefault().post(GetDeviceListEvent())
                    showLoadingDialog()
                    delay(2000)
                    hideLoadingDialog()
                    UnboundSuccessfullyActivity.start(mContext, blename)
                    finish()
                }
            } else {
                // A rejected deletion hides the dialog and shows the delecterror text, with no
                // local teardown.
                hideLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(mContext, getString(R.string.delecterror).toString(), false)
                }
            }
        }
        minModel.delectBindDeviceErrorCallback.observe(this) {
            Logger.e("delectBindDeviceErrorCallback $it")
            lifecycleScope.launch(Dispatchers.Main) {
                MyToast.show(mContext, getString(R.string.delecterror).toString(), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the device on every return to the screen, for example after the firmware
        // upgrade screen, so the switches match the hardware.
        getData()
    }

    fun setListener() {
        // The test row is hidden, so its click handler cannot be reached while it stays GONE.
        binding.rlTest.visibility = View.GONE
        binding.rlTest.clickNoRepeat() {
            TestActivity.start(mContext)
        }
        binding.ivHxHearingAidSwitch.clickNoRepeat {
            // The tap has already flipped the switch, so when offline it is flipped back to keep
            // showing the device's last state; isConnect() has already shown the disconnection
            // popup.
            if (!isConnect()) {
                binding.ivHxHearingAidSwitch.isChecked =
                    !binding.ivHxHearingAidSwitch.isChecked

                return@clickNoRepeat
            }
            Log.e("debug", "Switch ${binding.ivHxHearingAidSwitch.isChecked}")
            if (binding.ivHxHearingAidSwitch.isChecked) {
                HXManagement.setMultimediaConfig(true, false)
            } else {
                HXManagement.setMultimediaConfig(false, false)
            }

        }
        binding.ivNrSwitch.clickNoRepeat {
            if (!isConnect()) {
                binding.ivNrSwitch.isChecked = !binding.ivNrSwitch.isChecked
                return@clickNoRepeat
            }
            if (binding.ivNrSwitch.isChecked) {
                binding.rlNoiseReduction.visibility = View.VISIBLE
                // toByte keeps only the low eight bits, so this relies on the bar's range staying
                // within 0..127; a progress of 128 would be sent as -128.
                HXManagement.setNoiseReduction(true, binding.sbNoiseReduction.progress.toByte())
            } else {
                binding.rlNoiseReduction.visibility = View.GONE
                HXManagement.setNoiseReduction(false, binding.sbNoiseReduction.progress.toByte())
            }

        }

        // Only the release of a drag sends a command, one per gesture rather than one per step. It
        // resends the current switch state so a level change never toggles the feature.
        binding.sbNoiseReduction.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                HXManagement.setNoiseReduction(
                    binding.ivNrSwitch.isChecked,
                    binding.sbNoiseReduction.progress.toByte()
                )
            }

        })
        // Same pattern as noise reduction: revert when offline, otherwise send on/off with the
        // current level and show or hide the level row.
        binding.ivShSwitch.clickNoRepeat {
            if (!isConnect()) {
                binding.ivShSwitch.isChecked = !binding.ivShSwitch.isChecked
                return@clickNoRepeat
            }
            if (binding.ivShSwitch.isChecked) {
                binding.rlSh.visibility = View.VISIBLE
                HXManagement.setHowlingSuppression(
                    true,
                    binding.sbHowlingSuppression.progress.toByte()
                )
            } else {
                HXManagement.setHowlingSuppression(
                    false,
                    binding.sbHowlingSuppression.progress.toByte()
                )
                binding.rlSh.visibility = View.GONE
            }

        }
        binding.sbHowlingSuppression.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

                HXManagement.setHowlingSuppression(
                    binding.ivShSwitch.isChecked,
                    binding.sbHowlingSuppression.progress.toByte()
                )

            }

        })
        // The three info icons open a popup with a title and text from string resources; the
        // callback does nothing.
        binding.ivInfo.clickNoRepeat() {
            DescribePopup.show(mContext, getString(R.string.mixed_mode), getString(R.string.mixed_mode_info)
            ) { }
        }

        binding.ivAfcInfo.clickNoRepeat() {
            DescribePopup.show(mContext, getString(R.string.cyralix_suppression), getString(R.string.describe1)
            ) { }
        }
        binding.ivTnsInfo.clickNoRepeat() {
            DescribePopup.show(mContext, getString(R.string.noise_reduction_level), getString(R.string.describe0)
            ) { }
        }
        //回复出厂
        binding.tvResetDevice.clickNoRepeat {
            // Must be set before the view model call, because resetDeviceCallback reads it when
            // the response arrives. This checks HXManagement.isConnect(), not isConnect().
            resetOrUnbind = "reset"
            if (!HXManagement.isConnect()) {
                DisconnectionPopup.show(mContext) { isSuccess ->
                    if (isSuccess) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
                return@clickNoRepeat
            }
            Log.e("tvResetDevice","tvResetDevice")
            // On confirmation this only asks the server; the device-side reset happens in the
            // resetDeviceCallback observer.
            ResetDeviceBottomPopup.show(mContext) {
                if (it) {
                    showLoadingDialog()
                    Log.e("tvResetDevice","tvResetDevice 0")
                    mViewModel.resetDevice()
                }
            }
        }
        //解除绑定
        binding.tvUnBind.clickNoRepeat() {
            resetOrUnbind = "unbind"
            // Captured now because the success screen is opened after the device cache may already
            // be cleared.
            blename = HXManagement.getBleName(YxDeviceCache.getDeviceType())
            Log.e("blename", "blename =$blename")
            UnbindDeviceBottomPopup.show(mContext) {
                if (it) {
                    showLoadingDialog()

                    // Sends a delete request for each bound entry whose MAC matches the current
                    // device, case-insensitively; with duplicates delectMac ends as the last
                    // match. With no match no request is sent and the dialog simply closes after 2
                    // s.
                    lifecycleScope.launch {
                        // 处理解绑逻辑
                        myapplication?.let { app ->
                            app.bindDeviceList?.forEach { bean ->
                                if (bean.mac.equals(YxDeviceCache.getDeviceMacAddress(), true)) {
                                    delectMac = bean.mac
                                    minModel.delectBindDevice(bean.id)
                                }
                            }
                        }

                        // The 2 s wait hides the dialog even if no response has come yet; the
                        // delete observer shows it again for its own 2 s.
                        delay(1000)

                        delay(1000)

                        hideLoadingDialog()
                    }
                }
            }

        }
        // The upgrade screen opens only while HXManagement reports a connection; otherwise the
        // disconnection popup can send the user home.
        binding.rlFirmwareUpgrade.clickNoRepeat {
            if (!HXManagement.isConnect()) {
                DisconnectionPopup.show(mContext) { isSuccess ->
                    if (isSuccess) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            } else {
                San003maxFirmwareUpgradeActivity.start(mContext)
            }
        }


        // Runs once, from init; the answer drives ivNewVersion through checkOTACallback.
        mHomeViewModel.checkDeviceOTA()
    }

    /**
     * blename, delectMac and resetOrUnbind are written by the click handlers and read later by the
     * observers, and nothing clears them between taps.
     */
    var blename:String=""
    var delectMac:String=""
    var resetOrUnbind:String=""

    /**
     * MAIN thread mode lets the handlers write to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultimediaConfigEvent(event: MultimediaConfigEvent) {
        binding.ivHxHearingAidSwitch.isChecked = event.openMusic
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoiseReductionEvent(event: NoiseReductionEvent) {
        binding.ivNrSwitch.isChecked = event.open
        // Setting progress on a SeekBar clamps it to the bar's range, so a level outside that
        // range is shown at the nearest end.
        binding.sbNoiseReduction.progress = event.level
        if (event.open) {
            binding.rlNoiseReduction.visibility = View.VISIBLE
        } else {
            binding.rlNoiseReduction.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceTNSEvent(event: HXDeviceTNSEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHowlingSuppressionEvent(event: HowlingSuppressionEvent) {
        binding.ivShSwitch.isChecked = event.open
        binding.sbHowlingSuppression.progress = event.level
        if (event.open) {
            binding.rlSh.visibility = View.VISIBLE
        } else {
            binding.rlSh.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Pairs with the register call in init; events that arrive while paused still update the
     * hidden views.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Checks the connection through YxDeviceCache, unlike reset and upgrade, which ask
     * HXManagement. On false it also shows the popup, and confirming it posts GoHomeEvent and
     * closes the screen.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess()) {
            return true
        }
        DisconnectionPopup.show(mContext) { isSuccess ->
            if (isSuccess) {
                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }
        return false
    }

    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reruns refresh(); posting it to handler runs it on the main thread.
     */
    var runnable: Runnable = Runnable {
        refresh()
    }

    /**
     * Shows each level row only while its switch is on; the noise reduction row is adjusted only
     * when myapplication is set.
     */
    fun refresh() {
        if (myapplication != null) {
            if (binding.ivNrSwitch.isChecked) {
                binding.rlNoiseReduction.visibility = View.VISIBLE
            } else {
                binding.rlNoiseReduction.visibility = View.GONE
            }
        }
        if (binding.ivShSwitch.isChecked) {
            binding.rlSh.visibility = View.VISIBLE
        } else {
            binding.rlSh.visibility = View.GONE
        }
    }

    /**
     * Sends three queries 500 ms apart, about 1 s in all; the answers arrive as the events handled
     * above. It stops early if the activity is destroyed.
     */
    fun getData() {
        lifecycleScope.launch {
            HXManagement.getMultimediaConfig()
            delay(500)
            HXManagement.getNoiseReduction()
            delay(500)
            HXManagement.getHowlingSuppression()

        }
    }

    companion object {
        const val TAG = "SettingActivity--"
        private const val MSG_FAIL = 1001

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SettingSan003MaxActivity::class.java))
        }
    }


    /**
     * Returns at least 5: 3.2 gives 5, and 7.5 stays 7.5. NaN fails the comparison and comes back
     * unchanged.
     */
    fun getMIN(t1: Float): Float {
        if (t1 < 5f) {
            return 5f
        } else {
            return t1
        }
    }


}
