/*
 * Runs a settings screen for a connected hearing device. It reads the device's mode, AFC, INR,
 * light-sensing and user EQ configs through YxManagement callbacks, keeps them in nullable bean
 * fields, and shows them on switches, a seek bar and text views. A user tap first passes
 * isConnect(), which shows a disconnection popup and returns false when no device is connected;
 * otherwise the bean is changed and written back through the matching YxManagement setter. Reads
 * start in onResume on an IO coroutine, and most getters retry every 100 ms until a bean arrives
 * with isResult set. Reset and unbind go through view-model calls whose LiveData results are
 * handled in observe(), and EventBus delivers mode-config and ANR events on the main thread.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityUi2SettingBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.ModeConfigEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.home.activity.GainAdjustmentActivity
import com.tellerex.skyworthsound.ui.home.activity.HxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.ui.home.activity.YxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DescribePopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.widget.ResetDeviceBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.LightSensingBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity<ActivityUi2SettingBinding>() {

    /**
     * Becomes true when either ear's AFC switch is on once a config is read; setFB uses it to
     * decide whether the per-ear row rlEarall is shown.
     */
    var isFeedbackElimination = false//是否开启反馈消除
    /**
     * Derived in setNC as left OR right INR switch, and decides whether rlNoiseCancellationall is
     * visible.
     */
    var isNoiseCancellation = false//是否开启背景噪音抑制
    /**
     * Derived in setWearing from mLightSensingBean.status == 1, and sent to the device as the byte
     * 1 or 0 when the switch is tapped.
     */
    var isWearingIdentificationInfo = false//佩戴识别
    /**
     * Only flipped by the gain switch and read by setGain to show or hide rlGainAdjustmentAll; it
     * is not sent to the device in this class.
     */
    var isgainAdjustment = false//增益调整
    var selectDevices = mutableListOf<String>("", "")
    /**
     * Compared case-insensitively with the cached device addresses in delectBindDeviceCallback to
     * decide which device teardown, if any, runs after a successful unbind.
     */
    var delectMac = ""
    /**
     * Makes the two-second loading dialog in onResume appear only on the first resume after
     * creation.
     */
    var isFirst = true
    private lateinit var mViewModel: AudiometryViewModel
    internal lateinit var mHomeViewModel: HomeViewModel
     lateinit var myapplication: HearingAidApplication
    /**
     * These beans stay null until the first successful read from the device; the click handlers
     * check for null and fall back to fetching instead of writing.
     */
    var mUserEQTableBean: UserEQTableBean? = null
    var mHearModeConfigBean: HearModeConfigBean? = null
    internal var mAFCConfigBean: AFCConfigBean? = null
    var mINRConfigBean:INRConfigBean?=null
    var mLightSensingBean: LightSensingBean? = null
    var blename = ""
    var ANRMin = 0
    var ANRMax = 10
    /**
     * Holds "reset" or "unbind", set by the tvResetDevice and tvUnBind taps; the reset and
     * cancel-fitting callbacks branch on it, and only the "reset" branch hides the loading dialog
     * on success.
     */
    var resetOrUnbind = ""//正在执行的是哪个操作
    internal lateinit var minModel: MineViewModel


    /**
     * Back in the title bar vibrates before finishing, and the listeners are wired before the
     * wearing row's visibility is chosen.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Waits 300 ms so a ModeConfigEvent or getModeConfig result can fill the mode bean first;
        // if none has arrived, the seek bar falls back to position 0.
        lifecycleScope.launch(Dispatchers.Main){
            delay(300)
            if(mHearModeConfigBean==null){
                binding.rlNrSeekBar.setProgress(0)
            }else{
                binding.rlNrSeekBar.setProgress(mHearModeConfigBean!!._mode_index)
            }

        }
        setListener()
        // GRS-type devices have the wearing-identification row hidden; every other type shows it.
        if (YxManagement.getInstance().isGRSType()) {
            binding.rlWearingIdentification.visibility=View.GONE
        } else {
            binding.rlWearingIdentification.visibility=View.VISIBLE
        }
    }

    /**
     * The three lateinit view models are only assigned here, and observe() and the click listeners
     * dereference them, so this must run before either.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        minModel = getActivityViewModel(MineViewModel::class.java)

    }
    override fun observe() {
        super.observe()

        // A true result opens GainAdjustmentActivity with the cached EQ table; a false or null
        // result shows PermissionFittingPopup instead.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) {
            if (it == true) {
                //能调增益
               if(mUserEQTableBean!=null){
                   GainAdjustmentActivity.start(mContext, mUserEQTableBean!!)
               }else{
                   // The gain screen is not opened in this pass; the table fetched here only lets
                   // a later tap on rlGogain go through.
                   Logger.e("mUserEQTableBean==null")
                   //万一为空，再重新获取一次
                   YxManagement
                       .getInstance()
                       .getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
                           override fun onResult(eqTable: UserEQTableBean?) {
                               mUserEQTableBean = eqTable
                           }
                       })
               }

            } else {
                //不能调增益
                PermissionFittingPopup.show(mContext, 1)

            }
        }
        // Failure to fetch the permission only hides the loading dialog and warns about the
        // network; no screen is opened.
        mHomeViewModel.canAdjustAppGainErrorCallback.observe(this) {
            hideLoadingDialog()
            Toast.makeText(mContext, "获取权限失败，请检查网络是否正常", Toast.LENGTH_LONG).show()
        }
        // Result of resetDevice: on success with "reset" restoreFactoryWdrc runs from a main-thread
        // coroutine to restore and reset the device, "unbind" only logs and leaves the dialog as
        // it is, and failure shows a toast and hides the dialog.
        mViewModel.resetDeviceCallback.observe(this) {
            if (it.isSuccess) {
                if (resetOrUnbind == "reset") {
                    Logger.i("SettingActivity--回复出厂成功")
             // Logs the cached device type and whether DefaultWdrc holds a default for that type.
             Log.e("reset",YxDeviceCache.getDeviceType().toString()+" "+DefaultWdrc.hasDefaultWdrc(YxDeviceCache.getDeviceType()).toString())

                    lifecycleScope.launch(Dispatchers.Main){
                        restoreFactoryWdrc()
                    }
                } else if (resetOrUnbind == "unbind") {
                    Logger.i("SettingActivity--解除绑定回复出厂成功")
                } else {
                    Logger.i("SettingActivity--resetOrUnbind---$resetOrUnbind")
                }
            } else {
                Logger.i("SettingActivity--回复出厂失败")
                showToast("操作失败")
                hideLoadingDialog()
            }

        }
        mViewModel.resetDeviceErrorCallback.observe(this) {
            Logger.i("SettingActivity--resetDeviceErrorCallback----恢复出厂设置失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }
        // Mirrors the reset branch for cancelFitting; a failed result only logs, so any loading
        // dialog stays until another callback or an ANREvent hides it.
        mViewModel.cancelFittingCallback.observe(this) {
            if (it.isSuccess) {
                if (resetOrUnbind == "reset") {
                    Logger.i("SettingActivity--回复出厂取消验配成功")
                    Log.e("reset",YxDeviceCache.getDeviceType().toString()+" "+DefaultWdrc.hasDefaultWdrc(YxDeviceCache.getDeviceType()).toString())

                    lifecycleScope.launch(Dispatchers.Main){
                        restoreFactoryWdrcSecond()
                    }
                } else if (resetOrUnbind == "unbind") {
                    Logger.i("SettingActivity--解除绑定取消验配成功")
                } else {
                    Logger.i("SettingActivity--resetOrUnbind---$resetOrUnbind")
                }

            } else {
                Logger.i("SettingActivity--取消验配失败")
            }

        }

        // A transport error from cancelFitting reports the same failure text as a reset and hides
        // the dialog.
        mViewModel.cancelFittingErrorCallback.observe(this) {
            Logger.i("SettingActivity--cancelFittingErrorCallback----取消验配失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }

        // Any non-null OTA result shows the new-version dot; INVISIBLE rather than GONE keeps the
        // row's layout unchanged.
        mHomeViewModel.checkOTACallback.observe(this) {
            if (it != null) {
                binding.ivNewVersion.setVisibility(View.VISIBLE)
            } else {
                binding.ivNewVersion.setVisibility(View.INVISIBLE)
            }
        }

        // On success the teardown depends on the device family: Cyralix when delectMac matches the
        // left/right address, HX DAN001 when it matches the MAC, otherwise YX only when the MAC
        // matches. If nothing matches, no local state is cleared, but the screen still posts
        // GoHomeEvent and finishes.
        minModel.delectBindDeviceCallback.observe(this) {
            if (it.isSuccess) {
                if (CyralixManagement.isCyralixDevice() && delectMac.equals(YxDeviceCache.getDeviceLeftAndRightAddress(),true)) {
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    // Both ports are disconnected before either is removed, and the auto-connect
                    // flag is cleared afterwards so the scan helper does not reconnect the removed
                    // pair.
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                    CyralixManagement.removeDevice(EnumDevicePort.Left)
                    CyralixManagement.removeDevice(EnumDevicePort.Right)
                    //还原自动重连标识
                    BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
                } else if (HXManagement.isDAN001() && delectMac.equals(YxDeviceCache.getDeviceMacAddress(),true)){
                    // The HX link is closed before the cached device and HX data are cleared.
                    HXManagement.disconnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                }   else {
                    if (delectMac.equals(YxDeviceCache.getDeviceMacAddress(),true)) {
                        // The YX device is unbound and then disconnected before its cache is
                        // cleared.
                        YxManagement.getInstance().unBind(mContext)
                        YxManagement.getInstance().disConnect()
                        YxDeviceCache.setDisconnectYourself(false)
                        YxDeviceCache.clearCyralixDevices()
                        YxDeviceCache.clearLocalData()
                        YxDeviceCache.clearLocalHXData()
                    }
                }

                // Every successful unbind ends here: home is requested over EventBus, the dialog
                // is hidden, and this activity finishes.
                lifecycleScope.launch(Dispatchers.Main){
                    Logger.i("SettingActivity--解除绑定成功")
                    EventBus.getDefault().post(GoHomeEvent())
                    hideLoadingDialog()
                    finish()
                }
            } else {
                // On failure the dialog is hidden immediately and the toast is posted from a
                // main-thread coroutine.
                hideLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main){
                    showToast("解除绑定失败")
                }

            }
        }
        // A transport error gets the same toast as a failed result, and the dialog is hidden in
        // the same coroutine.
        minModel.delectBindDeviceErrorCallback.observe(this) {
            Logger.e("delectBindDeviceErrorCallback " + it)
            lifecycleScope.launch(Dispatchers.Main){
                showToast("解除绑定失败")
                hideLoadingDialog()
            }

        }
    }



    /**
     * Stores the bean from the event and applies its index to the seek bar only when it lies in
     * 0..2; for example an index of 3 is kept in the bean but leaves the seek bar where it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: ModeConfigEvent?) {
        mHearModeConfigBean = event?.configBean
        val _mode_index = mHearModeConfigBean!!._mode_index
        if(_mode_index>=0&&_mode_index<=2){
            binding.rlNrSeekBar.setProgress(_mode_index)
        }
        Logger.e("-->> getModeConfig", "event --_mode_index- $_mode_index")

    }

    /**
     * On the first resume with a live connection, a loading dialog covers the first two seconds
     * while the reads below come back.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            if (YxDeviceCache.isConnectSuccess()) {
                lifecycleScope.launch(Dispatchers.Main){
                    showLoadingDialog()
                    delay(2000)
                    hideLoadingDialog()
                }
            }
        }
        // The EQ table, light sensing, mode, AFC and INR reads are spaced 100 ms apart on an IO
        // coroutine, and they repeat on every resume so values changed on other screens are read again.
        lifecycleScope.launch(Dispatchers.IO){
            getGainAdjustmentStatus()
            delay(100)
            getLightSensingStatus()
            delay(100)
            getModeConfig()
            delay(100)
            getFeedbackEliminationStatus()
            delay(100)
            getTransientNoiseCancellationStatus()
        }

        // The device list is refreshed from the callback passed to getDefaultWdrc, after the
        // default WDRC for the cached device type has been requested.
        DefaultWdrc.getDefaultWdrc(YxDeviceCache.getDeviceType()) {
            mHomeViewModel.getDeviceList()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires every control on the screen, then starts the OTA check whose result lands in
     * checkOTACallback.
     */
    fun setListener() {
        // Only changes with isChanged true are acted on. When disconnected the bar snaps back to
        // 0; otherwise the index is stored in the bean if present and setModeConfig is sent even
        // when the bean is still null.
        binding.rlNrSeekBar.setOnProgressChangedListener { progress, isChanged ->
            if(isChanged){
                if (!isConnect()) {
                    binding.rlNrSeekBar.setProgress(0)
                    return@setOnProgressChangedListener
                }
                if (mHearModeConfigBean != null) {
                    mHearModeConfigBean!!._mode_index = progress
                } else {
                    Log.e("debug", "111debug111")
                }
                YxManagement.getInstance().setModeConfig(progress)
            }

        }


        //反馈消除
        binding.ivFeedbackEliminationSwitch.clickNoRepeat {
            // When disconnected, the switch's checked state is reversed to undo the toggle the
            // click just made, and nothing is sent.
            if (!isConnect()) {
                binding.ivFeedbackEliminationSwitch.isChecked =
                    !binding.ivFeedbackEliminationSwitch.isChecked
                return@clickNoRepeat
            }
            // The master switch forces both ears to the same value, and the config is saved and
            // written only if an AFC bean has been read; without one, only the UI changes.
            isFeedbackElimination = !isFeedbackElimination
            Log.e("FeedbackEliminationSwitch", "FeedbackEliminationSwitch $isFeedbackElimination")
            setFB()
            binding.ivFeedbackEliminationSwitch.isChecked = isFeedbackElimination
            if (mAFCConfigBean != null) {
                mAFCConfigBean!!._AFC_switch_L = isFeedbackElimination
                mAFCConfigBean!!._AFC_switch_R = isFeedbackElimination
                YxDeviceCache.saveFeedbackEliminationStatus(isFeedbackElimination)
                YxManagement.getInstance().setAFCConfig(mAFCConfigBean)
            }

        }

        binding.ivFeedbackEliminationSwitchL.clickNoRepeat{
            if (!isConnect()) {
                binding.ivFeedbackEliminationSwitchL.isChecked =
                    !binding.ivFeedbackEliminationSwitchL.isChecked
                return@clickNoRepeat
            }
            // Flips one ear and sets the master flag to left OR right. For example, left on and
            // right off, then tapping left, gives both off, so the master becomes false and setFB
            // hides rlEarall.
            mAFCConfigBean?.let {
                it._AFC_switch_L = !it._AFC_switch_L
                isFeedbackElimination =  if (mAFCConfigBean?._AFC_switch_L!! || mAFCConfigBean?._AFC_switch_R!!) true else false
                YxDeviceCache.saveFeedbackEliminationStatus(isFeedbackElimination)
                YxManagement.getInstance().setAFCConfig(mAFCConfigBean)
                setFB()

            }
        }

        binding.ivFeedbackEliminationSwitchR.clickNoRepeat {
            if (!isConnect()) {
                binding.ivFeedbackEliminationSwitchR.isChecked =
                    !binding.ivFeedbackEliminationSwitchR.isChecked
                return@clickNoRepeat
            }
            mAFCConfigBean?.let {
                it._AFC_switch_R = !it._AFC_switch_R
                isFeedbackElimination =  if (mAFCConfigBean?._AFC_switch_L!! || mAFCConfigBean?._AFC_switch_R!!) true else false
                YxDeviceCache.saveFeedbackEliminationStatus(isFeedbackElimination)
                YxManagement.getInstance().setAFCConfig(mAFCConfigBean)

                setFB()
            }

        }



        //背景噪音
        binding.ivNoiseCancellation.clickNoRepeat{
            // Sets both INR ears to the new value. If no INR bean has been read yet, it fetches
            // one instead, and setNC then redraws the switch from the device's actual value.
            if (isConnect()) {
                isNoiseCancellation=!isNoiseCancellation
                binding.ivNoiseCancellation.setChecked(isNoiseCancellation)
                if (mINRConfigBean != null) {
                    YxDeviceCache.saveTransientNoiseCancellationStatus(isNoiseCancellation)
                    mINRConfigBean!!._INR_switch_L = isNoiseCancellation
                    mINRConfigBean!!._INR_switch_R = isNoiseCancellation
                    YxManagement.getInstance().setINRConfig(mINRConfigBean)
                    setNC()
                } else {
                    getTransientNoiseCancellationStatus()
                }
            } else {
                binding.ivNoiseCancellation.setChecked(!binding.ivNoiseCancellation.isChecked())
            }

        }

        // Opens the detail screen only with a loaded INR bean; otherwise it starts the retrying
        // fetch so a later tap can open it.
        binding.rlNoiseCancellationall.clickNoRepeat{
            if (!isConnect()) return@clickNoRepeat
            if(mINRConfigBean!=null){
                NoiseCancellationActivity.start(mContext,mINRConfigBean!!)
            }else{
                getTransientNoiseCancellationStatus()

            }
        }




        //佩戴识别
        binding.ivWearingIdentificationSwitch.clickNoRepeat {
            // With a bean, the flag and bean status are flipped together and the flag is sent as
            // 1 or 0; without one, a fetch starts and nothing is sent. Either way setWearing
            // redraws the switch.
            if (isConnect()) {
                if (mLightSensingBean != null) {
                    isWearingIdentificationInfo=!isWearingIdentificationInfo
                    mLightSensingBean!!.status = if(isWearingIdentificationInfo ) 1 else 0
                } else {
                    getLightSensingStatus()
                    setWearing()
                    return@clickNoRepeat
                }
                setWearing()
                var  status =  if(isWearingIdentificationInfo ) 1 else 0
                YxManagement.getInstance().setLightSensing(status.toByte())
            } else {
                binding.ivWearingIdentificationSwitch.setChecked(!binding.ivWearingIdentificationSwitch.isChecked())
            }

        }




        //增益调整开关
        binding.ivGainAdjustmentSwitch.clickNoRepeat {
            // This switch changes only local state and the visibility of the gain row.
            if (!isConnect()) {
                binding.ivGainAdjustmentSwitch.setChecked(!binding.ivGainAdjustmentSwitch.isChecked)
                return@clickNoRepeat
            }
            isgainAdjustment= !isgainAdjustment
            setGain()
        }


        //反馈消除信息
        binding.ivFeedbackEliminationInfo.clickNoRepeat {
            // The info buttons each open DescribePopup with a title and a description string, and
            // pass an empty callback.
            DescribePopup.show(
                mContext,
                getString(R.string.FeedbackElimination),
                getString(R.string.describe1)
            ) { }

        }
        //noise cancellations
        binding.ivInfo.clickNoRepeat {
            DescribePopup.show(
                mContext,
                getString(R.string.NoiseCancellation),
                getString(R.string.describe2),
            ) { }

        }

        binding.ivNoiseReductionInfo.clickNoRepeat{
            DescribePopup.show(
                mContext,
                getString(R.string.noise_reduction_level),
                getString(R.string.describe0),
            ) { }

        }

        //佩戴识别
        binding.ivWearingIdentificationInfo.clickNoRepeat{
            DescribePopup.show(
                mContext,
                getString(R.string.wearing_identification),
                getString(R.string.describe3),
            ) { }
        }
        //增益调整
        binding.ivGainAdjustmentInfo.clickNoRepeat{
            DescribePopup.show(
                mContext,
                getString(R.string.gainAdjustment),
                getString(R.string.describe4),
            ) { }

        }
        // Refreshes the EQ table and asks the server whether app gain may be adjusted;
        // canAdjustAppGainCallback decides what opens.
        binding.rlGogain.clickNoRepeat{
            if (isConnect()) {
                getGainAdjustmentStatus()
                mHomeViewModel.getCanAdjustAppGain()
            }
        }



        // Marks the operation as "reset". When disconnected, confirming the popup goes home. A YX
        // device not on SPP fetches its name into blename and is asked through ConnectAudioCallback
        // to connect its audio first. Any other device asks for
        // confirmation, then shows the loading dialog and calls resetDevice, whose outcome arrives
        // in resetDeviceCallback.
        binding.tvResetDevice.clickNoRepeat{
            resetOrUnbind = "reset"
            if (!YxManagement.getInstance().isConnect) {
                DisconnectionPopup
                    .show(
                        mContext
                    ) {
                        if (it) {
                            EventBus.getDefault().post(GoHomeEvent())
                            finish()

                        }
                    }
            } else {
                if (YxManagement.isYXdevice(YxDeviceCache.getDeviceType()) && !YxManagement.getInstance().isSpp) {
                    YxDeviceType.getName(mContext,
                        YxDeviceCache.getDeviceType(), object : ComBaseCallBack<String> {
                            override fun onResult(name: String?) {
                                blename = name ?: ""
                                ConnectAudioCallback(this@SettingActivity).onResult(blename)
                            }
                        })
                } else {
                    Log.e("tvResetDevice", "tvResetDevice")
                    ResetDeviceBottomPopup.show(mContext, confirm = { isOK ->
                        if (isOK) {
                            showLoadingDialog()
                            Log.e("tvResetDevice", "tvResetDevice 0")
                            mViewModel.resetDevice()
                        }
                    })

                }
            }


        }

        // Marks the operation as "unbind", fetches the device name into blename through
        // YxDeviceType.getName, and hands it to UnbindResultCallback, which asks for confirmation
        // and sends the unbind request.
        binding.tvUnBind.clickNoRepeat{
            resetOrUnbind = "unbind"
            YxDeviceType.getName(mContext, YxDeviceCache.getDeviceType(), object : ComBaseCallBack<String> {
                override fun onResult(name: String?) {
                    blename = name ?: ""
                    UnbindResultCallback(this@SettingActivity).onResult(blename)
                }
            })


        }

        // With a live connection, DAN001 devices go to the HX upgrade screen and all others to the
        // YX one; without one, confirming the popup goes home.
        binding.rlFirmwareUpgrade.clickNoRepeat{
            if (YxDeviceCache.isConnectSuccess() ){
                if (HXManagement.isDAN001()) {
                    HxFirmwareUpgradeActivity.start(mContext)
                }else{
                    YxFirmwareUpgradeActivity.start(mContext)
                }

            } else {
                DisconnectionPopup
                    .show(
                        mContext
                    ) {
                        if (it) {
                            EventBus.getDefault().post(GoHomeEvent())
                            finish()

                        }
                    }

            }
        }


        mHomeViewModel.checkDeviceOTA()

    }

    /**
     * Runs on the main thread because it touches the switch. With a null bean it requests light
     * sensing again, and that callback calls back here, so each null result triggers another
     * request while the flag keeps its old value.
     */
    fun setWearing(){
        lifecycleScope.launch(Dispatchers.Main) {
            if (mLightSensingBean != null) {
                isWearingIdentificationInfo =
                    mLightSensingBean != null && mLightSensingBean!!.status==1

            } else {
                getLightSensingStatus()
            }
            Log.e("佩戴识别", "isWearingIdentificationInfo=$isWearingIdentificationInfo")
            binding.ivWearingIdentificationSwitch.isChecked = isWearingIdentificationInfo
        }


    }

    /**
     * The switch and the gain row always follow isgainAdjustment; GONE removes the row from the
     * layout.
     */
    fun setGain(){
        binding.ivGainAdjustmentSwitch.isChecked = isgainAdjustment
        if (isgainAdjustment) {
            binding.rlGainAdjustmentAll.visibility = View.VISIBLE
        } else {
            binding.rlGainAdjustmentAll.visibility = View.GONE
        }
    }

    /**
     * Retries every 100 ms while the result is null or isResult is false, for as long as
     * lifecycleScope is active; a good result moves the seek bar on the main thread.
     */
    fun getModeConfig(){
        YxManagement.getInstance().getModeConfig(object :ComBaseCallBack<HearModeConfigBean>{
            override fun onResult(config: HearModeConfigBean?) {
                Logger.e("getModeConfig","--- ")
                mHearModeConfigBean = config
                if (mHearModeConfigBean == null || !mHearModeConfigBean!!.isResult) {
                    lifecycleScope.launch(Dispatchers.IO){
                        delay(100)
                        getModeConfig()
                    }

                }else{
                    lifecycleScope.launch(Dispatchers.Main){
                        binding.rlNrSeekBar.setProgress(mHearModeConfigBean!!._mode_index)
                    }
                }
            }

        })
    }

    /**
     * Any ANREvent hides the loading dialog, whichever operation showed it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event:ANREvent){

        hideLoadingDialog()
    }

    /**
     * Uses the same retry-until-isResult pattern as getModeConfig, then sets the master flag to
     * left OR right and redraws through setFB.
     */
    internal fun getFeedbackEliminationStatus() {
        YxManagement.getInstance().getAFCConfig(object : ComBaseCallBack<AFCConfigBean> {
            override fun onResult(config: AFCConfigBean?) {
                mAFCConfigBean = config
                if (mAFCConfigBean == null || !mAFCConfigBean!!.isResult) {
                    lifecycleScope.launch(Dispatchers.IO){
                        delay(100)
                        getFeedbackEliminationStatus()
                    }

                } else {
                    lifecycleScope.launch(Dispatchers.Main){
                        isFeedbackElimination = mAFCConfigBean!!._AFC_switch_L || mAFCConfigBean!!._AFC_switch_R
                        setFB()
                    }

                }
            }
        })
    }

    /**
     * When the master flag is on, the per-ear row is shown and each ear switch follows the bean;
     * when it is off, the row is hidden and both ear switches are unchecked whatever the bean
     * holds.
     */
    fun setFB(){
        lifecycleScope.launch(Dispatchers.Main){
            binding.ivFeedbackEliminationSwitch.isChecked = isFeedbackElimination

            if(isFeedbackElimination){
                binding.rlEarall.visibility= View.VISIBLE
                if(mAFCConfigBean !=null){
                    binding!!.ivFeedbackEliminationSwitchL.isChecked = mAFCConfigBean?._AFC_switch_L == true
                    binding!!.ivFeedbackEliminationSwitchR.isChecked = mAFCConfigBean?._AFC_switch_R == true
                }

            }else{
                binding.rlEarall.visibility= View.GONE
                binding!!.ivFeedbackEliminationSwitchL.isChecked =  false
                binding!!.ivFeedbackEliminationSwitchR.isChecked =  false
            }
        }

    }



    /**
     * Retries every 100 ms until an INR bean arrives with isResult set, then redraws through setNC
     * on the main thread.
     */
    internal fun getTransientNoiseCancellationStatus() {
        YxManagement.getInstance().getINRConfig(object : ComBaseCallBack<INRConfigBean> {
            override fun onResult(config: INRConfigBean?) {
                mINRConfigBean = config
                if (mINRConfigBean == null || !mINRConfigBean!!.isResult) {
                    lifecycleScope.launch(Dispatchers.IO){
                        delay(100)
                        getTransientNoiseCancellationStatus()
                    }

                } else {
                    lifecycleScope.launch(Dispatchers.Main){
                        setNC()
                    }

                }
            }
        })
    }


    /**
     * Reads the right ear's gain and insensitivity when its INR switch is on, otherwise the
     * left's. Gain 0–1 shows weak, 2–3 medium, and anything else strong, including negative
     * values; for example, gain 3 shows medium. Sensitivity is shown as insensitivity / 2 + 1, so
     * a stored 4 displays 3.
     */
    fun setNC(){
        lifecycleScope.launch(Dispatchers.Main) {
            if (mINRConfigBean !=null) {
                isNoiseCancellation = if (mINRConfigBean!!._INR_switch_L||mINRConfigBean!!._INR_switch_R) true else false
                if(mINRConfigBean!!._INR_switch_R){
                    //强度
                    val INR_gain_R =  mINRConfigBean!!._INR_gain_R
                    if (INR_gain_R < 2 && INR_gain_R >= 0) {
                        binding.tvStrength.setText(R.string.weak)
                    } else if (INR_gain_R >= 2 && INR_gain_R < 4) {
                        binding.tvStrength.setText(R.string.medium)
                    } else {
                        binding.tvStrength.setText(R.string.strong)
                    }
                    //降噪降噪(Sensitivity)
                    var _INR_insensitivity_R = (mINRConfigBean!!._INR_insensitivity_R/2)+1
                    binding.tvSensitivity.text = _INR_insensitivity_R.toString()
                }else{
                    //强度
                    val INR_gain_L =  mINRConfigBean!!._INR_gain_L
                    if (INR_gain_L < 2 && INR_gain_L >= 0) {
                        binding.tvStrength.setText(R.string.weak)
                    } else if (INR_gain_L >= 2 && INR_gain_L < 4) {
                        binding.tvStrength.setText(R.string.medium)
                    } else {
                        binding.tvStrength.setText(R.string.strong)
                    }
                    //降噪降噪(Sensitivity)
                    var _INR_insensitivity_L = (mINRConfigBean!!._INR_insensitivity_L/2)+1
                    binding.tvSensitivity.text = _INR_insensitivity_L.toString()
                }

            }
            // Runs even with a null bean, so the switch and detail row then follow the last
            // isNoiseCancellation value.
            binding.ivNoiseCancellation.isChecked = isNoiseCancellation
            if (isNoiseCancellation) {
                binding.rlNoiseCancellationall.visibility = View.VISIBLE
            } else {
                binding.rlNoiseCancellationall.visibility = View.GONE
            }
        }
    }



    /**
     * Stores whatever the device returns without retrying, so mUserEQTableBean can stay null; the
     * gain-permission observer handles that case by fetching again.
     */
    private fun getGainAdjustmentStatus() {
        YxManagement.getInstance().getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
            override fun onResult(eqTable: UserEQTableBean?) {
                mUserEQTableBean = eqTable
            }
        })
    }

    /**
     * Each result, null or not, is stored and passed to setWearing, which asks again when it is
     * null.
     */
    private fun getLightSensingStatus() {
        YxManagement.getInstance().getLightSensing(object : ComBaseCallBack<LightSensingBean> {
            override fun onResult(lightSensing: LightSensingBean?) {
                mLightSensingBean = lightSensing
                setWearing()
            }
        })
    }


    /**
     * Returns whether the cached connection succeeded; on false it also shows the disconnection
     * popup, and confirming it posts GoHomeEvent and finishes this screen.
     */
    fun isConnect():Boolean{
        if (!YxDeviceCache.isConnectSuccess()) {
            DisconnectionPopup
                .show(
                    mContext
                ) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()

                    }
                }
            return false
        }else{
            return true
        }
    }

    /**
     * start builds an explicit intent for this activity from the given context and launches it.
     */
    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "SettingActivity--"
        @JvmStatic
        fun start(context: Context) {
            val juHuiContentIntent = Intent(context, SettingActivity::class.java)
            startActivity(juHuiContentIntent)
        }
    }

}
