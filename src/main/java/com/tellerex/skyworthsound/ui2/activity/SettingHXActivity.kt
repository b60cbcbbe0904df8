/*
 * Drives a device settings screen: on open it queries a connected HXManagement device for its PSAP
 * status, AFC and TNS state and per-scene use times, then keeps switches and time bars in step
 * with the replies. Device replies arrive as EventBus events handled on the main thread, which
 * write the activity's flags and the application's shared status fields before redrawing. Taps on
 * switches first check the connection with isConnect, then write flags and send commands through
 * HXManagement, covering each switch group's left and right rows with a loading dialog while the
 * commands are sent. Reset, unbind and firmware-upgrade actions go through popups and view models
 * whose callbacks are handled in observe. EventBus registration in init is paired with
 * unregistration in onDestroy.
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

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityUi2SettingHxBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.HXDeviceAFCEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneTimesEvent
import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.home.activity.HxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.ui.home.activity.YxFirmwareUpgradeActivity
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

/**
 * Needs HearingAidApplication as the application class, since init casts application to it and
 * copies its scene mode and use times before any device reply arrives.
 */
class SettingHXActivity : BaseActivity<ActivityUi2SettingHxBinding>() {

    companion object {
        /**
         * Prefix joined to the start of every Logger message this activity writes.
         */
        const val TAG = "SettingActivity--"
        /**
         * 启动界面
         */
        @JvmStatic
        fun start(context: Context) {
            // Uses the longan startActivity helper; the context argument only builds the Intent.
            startActivity(Intent(context, SettingHXActivity::class.java))
        }

        private const val MSG_FAIL = 1001
    }

    /**
     * Master AFC flag, kept equal to afc_left_Open OR afc_right_Open by the per-side click
     * handlers and onHXDeviceAFCEvent; showAFC uses it to show or hide the per-side row.
     */
    var afcOpen = false
    /**
     * Master TNS flag, kept as tns_left_open OR tns_right_open in the same way as afcOpen, and
     * read by showTNS.
     */
    var tnsOpen = false
    var afc_left_Open = false
    var afc_right_Open = false
    var tns_left_open = false
    var tns_right_open = false

    private var mSceneMode = 0
    lateinit var minModel:MineViewModel
    var myapplication: HearingAidApplication? = null
    private lateinit var mViewModel: AudiometryViewModel
    private lateinit var mHomeViewModel: HomeViewModel
    /**
     * 1 when either side is on, 0 when both are off, as worked out in onHXDeviceSceneModeEvent;
     * the switches are drawn from the application's copy of this value.
     */
    private var mHearingAidStatus = 0//是否启用中的助听器
    private var mLeftHearingAidStatus = 0//是否启用左助听器
    private var mRightHearingAidStatus = 0//是否启用右助听器

    var selectDevices : MutableList<String> = mutableListOf("","")
    /**
     * Eight scene use times in seconds: indexes 0 to 3 belong to the left ear and 4 to 7 to the
     * right, matching both onHXDeviceSceneTimesEvent and refreshSceneTimeUI.
     */
    private var sceneUseTimes: IntArray = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * Which ear the time panel shows; set by the rbLeft and rbRight listeners and read by
     * refreshSceneTimeUI.
     */
    var isLeft = true

    /**
     * Main-thread handler that, with runnable, delays refresh so that a burst of scene mode events
     * gives only one redraw.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    var runnable = Runnable { refresh() }
    var blename = ""
    var delectMac = ""
    /**
     * Set to "reset" or "unbind" before each popup opens, so the reset and cancel-fitting
     * callbacks in observe know which action their result belongs to.
     */
    var resetOrUnbind = ""
    override fun init(savedInstanceState: Bundle?) {
        // Must come first: the lines below read myapplication with !!, and refresh and
        // refreshSceneTimeUI skip their work while it is null.
        myapplication = application as HearingAidApplication
        // Registers the @Subscribe methods below; onDestroy undoes this.
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // Seeds the screen from the application's cached values so the time panel has data before
        // the device replies.
        mSceneMode =myapplication!!.mSceneMode
        sceneUseTimes =myapplication!!.sceneUseTimes
        if (mLeftHearingAidStatus == 0) {
            binding.rbLeft.isSelected = true
        } else {
            binding.rbLeft.isSelected = false
        }
        if (mRightHearingAidStatus == 0) {
            binding.rbRight.isSelected = true
        } else {
            binding.rbRight.isSelected = false
        }

        // Draws the cached times at once; onHXDeviceSceneTimesEvent redraws when fresh times
        // arrive.
        refreshSceneTimeUI()
        setListener()
        // AFC and TNS rows are shown only for device types that isNewHXDevice accepts, and only
        // those devices are queried for AFC and TNS below.
        if (HXManagement.isNewHXDevice(YxDeviceCache.deviceType)){
            binding.rlAfcMode.visibility = View.VISIBLE
            binding.rlTnsMode.visibility = View.VISIBLE
        }else{
            binding.rlAfcMode.visibility = View.GONE
            binding.rlTnsMode.visibility = View.GONE
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // With no HX connection nothing is queried and no loading dialog is shown.
            if (!HXManagement.isConnect) return@launch
            showLoadingDialog()
            // A local handler, apart from the handler field, so removeCallbacks(runnable) never
            // cancels this 6500 ms fallback that closes the loading dialog even if no reply
            // arrives.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                hideLoadingDialog()
            }, 6500)
            // The queries are spaced by delays rather than awaited replies. For a DAB001 new-type
            // device the waits add up to 1000 + 200 + 9 × 250 + 200 = 3450 ms before the scene
            // times are requested, well inside the 6500 ms fallback.
            delay(1000)
         // Both branches ask for the left side (true); DAB001 devices also ask for the right side
         // 200 ms later.
         if (!HXManagement.isDAB001){
             HXManagement.getPSAPStatus(true)
         }else{
             HXManagement.getPSAPStatus(true)
             delay(200)
             HXManagement.getPSAPStatus(false)
         }
          // AFC and TNS are each queried for left then right, and the whole round is sent twice,
          // 250 ms apart per request.
          if (HXManagement.isNewHXDevice(YxDeviceCache.deviceType)) {
              delay(250)
              HXManagement.getAFC(true)
              delay(250)
              HXManagement.getAFC(false)//左右

              delay(250)
              HXManagement.getTNS(true)
              delay(250)
              HXManagement.getTNS(false)//左右

              delay(250)
              HXManagement.getAFC(true)
              delay(250)
              HXManagement.getAFC(false)//左右

              delay(250)
              HXManagement.getTNS(true)
              delay(250)
              HXManagement.getTNS(false)//左右
              delay(250)
          }
            // PSAP status is queried again just before the scene times are requested; the times
            // reply hides the loading dialog in onHXDeviceSceneTimesEvent.
            if (!HXManagement.isDAB001){
                HXManagement.getPSAPStatus(true)
                getAllSceneUseTime()
            }else{
                HXManagement.getPSAPStatus(true)
                delay(200)
                HXManagement.getPSAPStatus(false)
                getAllSceneUseTime()
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // All three view models are scoped to this activity and must exist before observe
        // registers its observers on them.
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        minModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Only logged; the AFC and TNS state shown on screen comes from device events, not from
        // these callbacks.
        mHomeViewModel.userDabAfcStatusCallback.observe(this) {
            Log.e("--aa--","userDabAfcStatusCallback $it")
        }
        mHomeViewModel.userDabAfcStatusErrorCallback.observe(this) {
            // The error handlers run in a coroutine on the main thread because they may suspend.
            lifecycleScope.launch(Dispatchers.Main) {
                showAfcStatusError()
            }
        }
        mHomeViewModel.userDabTnsStatusCallback.observe(this) {
        }
        mHomeViewModel.userDabTnsStatusErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                showTnsStatusError()
            }
        }

        // A successful reset is acted on only when resetOrUnbind is "reset"; the "unbind" case and
        // any other value are only logged. A failure shows a toast and closes the loading dialog.
        mViewModel.resetDeviceCallback.observe(this) {
            if (it.isSuccess) {
                if (resetOrUnbind.equals("reset")) {
                    Logger.i(TAG + "回复出厂取消验配成功")
                    lifecycleScope.launch {
                        resetDeviceAfterResetCallback()
                    }
                } else if (resetOrUnbind.equals("unbind")) {
                    Logger.i(TAG + "解除绑定取消验配成功")
                } else {
                    Logger.i(TAG + "resetOrUnbind---" + resetOrUnbind)
                }
            } else {
                Logger.i(TAG + "回复出厂失败")
                showToast("操作失败")
                hideLoadingDialog()
            }
        }
        mViewModel.resetDeviceErrorCallback.observe(this) {
            Logger.i(TAG + "resetDeviceErrorCallback----恢复出厂设置失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }
        // Follows the same resetOrUnbind rule as resetDeviceCallback, but a failed cancel only
        // logs and leaves the loading dialog open.
        mViewModel.cancelFittingCallback.observe(this) {
            if (it.isSuccess) {
                if (resetOrUnbind.equals("reset")) {
                    Logger.i(TAG + "回复出厂取消验配成功")
                    lifecycleScope.launch {
                        resetDeviceAfterCancelFittingCallback()
                    }
                } else if (resetOrUnbind.equals("unbind")) {
                    Logger.i(TAG + "解除绑定取消验配成功")

                } else {
                    Logger.i(TAG + "resetOrUnbind---" + resetOrUnbind)
                }
            } else {
                Logger.i(TAG + "取消验配失败")
            }
        }
        mViewModel.cancelFittingErrorCallback.observe(this) {
            Logger.i(TAG + "cancelFittingErrorCallback----取消验配失败")
            showToast("恢复出厂设置失败")
            hideLoadingDialog()
        }
        // Any non-null OTA result shows the new-version badge; null makes it INVISIBLE, so the
        // layout keeps its space.
        mHomeViewModel.checkOTACallback.observe(this) {
            if (it != null) {
                binding.ivNewVersion.visibility = View.VISIBLE
            } else {
                binding.ivNewVersion.visibility = View.INVISIBLE
            }
        }
        // On success, delectMac is compared without regard to case with the cached address. Only a
        // match clears the local device cache and disconnects, through the first branch's manager
        // for its device kind, through HXManagement for DAN001, or through YxManagement otherwise.
        // The success handler runs whether or not a branch matched.
        minModel.delectBindDeviceCallback.observe(this){
            if (it.isSuccess){
                if (CyralixManagement.isCyralixDevice() && delectMac.equals(YxDeviceCache.getDeviceLeftAndRightAddress(),true)){
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                    CyralixManagement.removeDevice(EnumDevicePort.Left)
                    CyralixManagement.removeDevice(EnumDevicePort.Right)
                    BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
                }else if (HXManagement.isDAN001 && delectMac.equals(YxDeviceCache.getDeviceMacAddress(),true)){
                    YxManagement.getInstance().unBind(mContext)
                    HXManagement.disconnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                }else  if (delectMac.equals(YxDeviceCache.getDeviceMacAddress(),true)){
                    YxManagement.getInstance().unBind(mContext)
                    YxManagement.getInstance().disConnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    showUnboundAfterDelete()
                }

            }else{
                // On failure the loading dialog is closed here, before the failure handler runs.
                hideLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main) {
                    showDeleteBindFailedToast()
                }
            }
        }
        minModel.delectBindDeviceErrorCallback.observe(this){
            Logger.e("delectBindDeviceErrorCallback $it")
            lifecycleScope.launch(Dispatchers.Main) {
                showDeleteBindErrorToast()
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Makes sure the application reference is set, waiting 200 ms when it had to be fetched, then
     * loads the scene times on the IO dispatcher.
     */
    private fun getAllSceneUseTime() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (myapplication==null){
                myapplication = application as HearingAidApplication
                delay(200)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                sceneUseTimeAfterDelay()
            }
        }
    }

    fun setListener() {
        // The tap has already toggled the switch, so when there is no connection it is flipped
        // back and isConnect's popup is left showing.
        binding.ivHxHearingAidSwitch.clickNoRepeat {
            if (!isConnect()) {
                binding.ivHxHearingAidSwitch.isChecked = !binding.ivHxHearingAidSwitch.isChecked
                return@clickNoRepeat
            }
            Log.e("debug", "Switch ${binding.ivHxHearingAidSwitch.isChecked}")
            if (binding.ivHxHearingAidSwitch.isChecked) {
                // Turning the master switch on sends status 1 and pre-checks the ear switches from
                // connectStatusDAB005_B_M: 2 checks both, 0 only left, 1 only right. Turning it
                // off sends 0 and hides the ear row.
                setHXDeviceAid(1)
                //展示左右耳开关
                binding.rlEarall.visibility = View.VISIBLE
                if (HXManagement.connectStatusDAB005_B_M == 2) {
                    binding.ivHxHearingAidSwitchL.isChecked = true
                    binding.ivHxHearingAidSwitchR.isChecked = true
                } else if (HXManagement.connectStatusDAB005_B_M == 0) {
                    binding.ivHxHearingAidSwitchL.isChecked = true
                } else if (HXManagement.connectStatusDAB005_B_M == 1) {
                    binding.ivHxHearingAidSwitchR.isChecked = true
                }
            } else {
                setHXDeviceAid(0)
                //隐藏左右耳开关
                binding.rlEarall.visibility = View.GONE

            }
        }
        binding.ivHxHearingAidSwitchL.clickNoRepeat {
            // The left switch is locked, its toggle undone, while disconnected or while
            // connectStatusDAB005_B_M is 1; otherwise it sends PSAP status 1 or 0 for the left
            // side (true).
            if (!isConnect() || HXManagement.connectStatusDAB005_B_M == 1) {
                binding.ivHxHearingAidSwitchL.isChecked = !binding.ivHxHearingAidSwitchL.isChecked
            } else {
                if (binding.ivHxHearingAidSwitchL.isChecked) {
                    HXManagement.setPSAPStatus(true, 1)
                } else {
                    HXManagement.setPSAPStatus(true, 0)
                }
            }
        }
        binding.ivHxHearingAidSwitchR.clickNoRepeat {
            // Mirrors the left switch: locked while connectStatusDAB005_B_M is 0, and sends for
            // the right side (false).
            if (!isConnect() || HXManagement.connectStatusDAB005_B_M == 0) {
                binding.ivHxHearingAidSwitchR.isChecked = !binding.ivHxHearingAidSwitchR.isChecked
            } else {
                if (binding.ivHxHearingAidSwitchR.isChecked) {
                    HXManagement.setPSAPStatus(false, 1)
                } else {
                    HXManagement.setPSAPStatus(false, 0)
                }
            }
        }
        // Only the button being checked acts, so a switch between ears redraws once, not once for
        // each button.
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isLeft = true
                refreshSceneTimeUI()
            }
        }
        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isLeft = false
                refreshSceneTimeUI()
            }
        }

        // The master TNS switch sets both sides to its state, redraws through showTNS, then sends
        // both sides through the no-argument setTns.
        binding.ivHxTnsSwitch.clickNoRepeat {
            if (!isConnect() ) {
                binding.ivHxTnsSwitch.isChecked = !binding.ivHxTnsSwitch.isChecked
                return@clickNoRepeat
            }
            if (binding.ivHxTnsSwitch.isChecked) {
                tnsOpen =true
                tns_left_open =true
                tns_right_open =true
            } else {
                tnsOpen = false
                tns_left_open = false
                tns_right_open =false
            }
//判断左右左开关是否显示
            showTNS()
            setTns()
        }
        binding.ivHxTnsSwitchL.clickNoRepeat {
            if (!isConnect() || HXManagement.connectStatusDAB005_B_M == 1) {
                binding.ivHxTnsSwitchL.isChecked = !binding.ivHxTnsSwitchL.isChecked
            } else {
                // One side's change recomputes the master flag as the OR of both sides; e.g. left
                // off with right still on keeps tnsOpen true and the row visible.
                tns_left_open = binding.ivHxTnsSwitchL.isChecked
                tnsOpen = if (tns_left_open || tns_right_open) true else false
                showTNS()
                setTns(true)
            }
        }
        binding.ivHxTnsSwitchR.clickNoRepeat {
            if (!isConnect() || HXManagement.connectStatusDAB005_B_M == 0) {
                binding.ivHxTnsSwitchR.isChecked = !binding.ivHxTnsSwitchR.isChecked
            } else {
                tns_right_open = binding.ivHxTnsSwitchR.isChecked
                tnsOpen = if (tns_left_open || tns_right_open) true else false

                showTNS()
                setTns(false)
            }
        }

        // Works like the TNS master switch, sending both sides through the no-argument setAFC.
        binding.ivHxAfcSwitch.clickNoRepeat {
            if (!isConnect() ) {
                binding.ivHxAfcSwitch.isChecked = !binding.ivHxAfcSwitch.isChecked
                return@clickNoRepeat
            }
            if (binding.ivHxAfcSwitch.isChecked) {
                afcOpen = true
                afc_left_Open = true
                afc_right_Open = true
            } else {
                afcOpen = false
                afc_left_Open = false
                afc_right_Open = false
            }
//            显示开关
            showAFC()
            setAFC()

        }
        binding.ivHxAfcSwitchL.clickNoRepeat {
            if (!isConnect() || HXManagement.connectStatusDAB005_B_M == 1) {
                binding.ivHxAfcSwitchL.isChecked = !binding.ivHxAfcSwitchL.isChecked
            } else {
                // Recomputes afcOpen from both sides, then sends only the left side through
                // setAFC(true).
                afc_left_Open = binding.ivHxAfcSwitchL.isChecked
                afcOpen = if (afc_left_Open || afc_right_Open) true else false
                showAFC()
                setAFC(true)
            }
        }
        binding.ivHxAfcSwitchR.clickNoRepeat {
            if (!isConnect() || HXManagement.connectStatusDAB005_B_M == 0) {
                binding.ivHxAfcSwitchR.isChecked = !binding.ivHxAfcSwitchR.isChecked
            } else {
                afc_right_Open = binding.ivHxAfcSwitchR.isChecked
                afcOpen = if (afc_left_Open || afc_right_Open) true else false

                showAFC()
                setAFC(false)
            }
        }
        binding.ivInfo.clickNoRepeat {
            val title = getString(R.string.hx_hearing_aid)
            val content = getString(R.string.hx_hearing_aid_info)

            DescribePopup.show(mContext, title, content) {

            }
        }
        binding.ivAfcInfo.clickNoRepeat {
            val title = getString(R.string.hx_afc)
            val content = getString(R.string.describe1)

            DescribePopup.show(mContext, title, content) {

            }
        }
        binding.ivTnsInfo.clickNoRepeat {
            val title = getString(R.string.hx_tns)
            val content = getString(R.string.describe2)

            DescribePopup.show(mContext, title, content) {

            }
        }


        // Marks the action as "reset" before any check, then needs a live HX connection; without
        // one a popup can send the user home. Confirming starts the reset through the view model,
        // whose reply is handled in observe.
        binding.tvResetDevice.clickNoRepeat {
            resetOrUnbind = "reset"
            if (!HXManagement.isConnect) {
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
                return@clickNoRepeat
            }
            Log.e("tvResetDevice", "tvResetDevice")
            ResetDeviceBottomPopup.show(mContext) {
                if (it) {
                    showLoadingDialog()
                    Log.e("tvResetDevice", "tvResetDevice 0")
                    mViewModel.resetDevice()
                }
            }
        }
        binding.tvUnBind.clickNoRepeat {
            resetOrUnbind = "unbind"
            // The BLE name is read from the cached device type before the popup opens.
            blename =  HXManagement.getBleName(YxDeviceCache.deviceType)
            Log.e("blename", "blename =$blename")
            UnbindDeviceBottomPopup.show(mContext) {
                if (it) {
                    showLoadingDialog()
                    lifecycleScope.launch {
                        clearDeletedDevicesAndHide()
                    }
                }
            }
        }
        binding.rlFirmwareUpgrade.clickNoRepeat {
            // Uses the cache's connection check, not HXManagement.isConnect as the reset button
            // does; DAN001 devices go to the Hx upgrade screen and all others to the Yx one.
            if (YxDeviceCache.isConnectSuccess()){
                if (HXManagement.isDAN001){
                    HxFirmwareUpgradeActivity.start(mContext)
                }else{
                    YxFirmwareUpgradeActivity.start(mContext)
                }
            }else{
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }

        }
        // Asks for an OTA check each time listeners are set up; the reply toggles the badge in
        // observe.
        mHomeViewModel.checkDeviceOTA()
    }


    /**
     * Sends one side's TNS state as 1 or 0 from that side's flag, e.g. isLeft true with
     * tns_left_open false sends 0; the loading dialog stays up 500 ms.
     */
    fun setTns(isLeft: Boolean) {
        lifecycleScope.launch {
            showLoadingDialog()
            var mode:Int =if (isLeft)(if (tns_left_open) 1 else 0)else(if (tns_right_open) 1 else 0)
            HXManagement.setTNS(isLeft, mode)
            delay(500)
            hideLoadingDialog()
        }

    }
    /**
     * Sends left then right, 1000 ms apart, keeping the loading dialog up for 2 seconds in all.
     */
    fun setTns() {
        lifecycleScope.launch {
            showLoadingDialog()
            if (tns_left_open){
                HXManagement.setTNS(true, 1)
            }else{
                HXManagement.setTNS(true, 0)
            }
            delay(1000)
            if (tns_right_open){
                HXManagement.setTNS(false, 1)
            }else{
                HXManagement.setTNS(false, 0)
            }
            delay(1000)
            hideLoadingDialog()
        }

    }
    /**
     * Like setTns, with left then right 1000 ms apart; here on is sent as 0x03 and off as 0.
     */
    fun setAFC() {
        lifecycleScope.launch {
            showLoadingDialog()
            if (afc_left_Open){
                HXManagement.setAFC(true, 0x03)
            }else{
                HXManagement.setAFC(true, 0)
            }
            delay(1000)
            if (afc_right_Open){
                HXManagement.setAFC(false, 0x03)
            }else{
                HXManagement.setAFC(false, 0)
            }
            delay(1000)
            hideLoadingDialog()
        }

    }

    /**
     * Sends one side's AFC state as 1 or 0 from that side's flag, holding the loading dialog for
     * 500 ms.
     */
    fun setAFC(isLeft: Boolean) {
        lifecycleScope.launch {
            showLoadingDialog()
            var mode:Int =if (isLeft)(if (afc_left_Open) 1 else 0)else(if (afc_right_Open) 1 else 0)
            HXManagement.setAFC(isLeft, mode)
            delay(500)
            hideLoadingDialog()
        }

    }
    var ANRMin =0
    var ANRMax =10
    /**
     * Only closes the loading dialog when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
       hideLoadingDialog()
    }

    /**
     * The per-side row is shown only while tnsOpen is true, but the side switches are always set
     * from their flags so they are right when the row reappears.
     */
    fun showTNS() {
        lifecycleScope.launch(Dispatchers.Main){
            if (tnsOpen){
                binding.rlTnsall.visibility = View.VISIBLE
                binding.ivHxTnsSwitch.isChecked = true
            }else{
                binding.rlTnsall.visibility = View.GONE
                binding.ivHxTnsSwitch.isChecked = false
            }
            binding.ivHxTnsSwitchL.isChecked = tns_left_open
            binding.ivHxTnsSwitchR.isChecked = tns_right_open
        }
    }

    /**
     * Draws the AFC group in the same way as showTNS, from afcOpen and the two side flags.
     */
    fun showAFC() {
        lifecycleScope.launch(Dispatchers.Main){
            if (afcOpen){
                binding.rlAfcall.visibility = View.VISIBLE
                binding.ivHxAfcSwitch.isChecked = true
            }else{
                binding.rlAfcall.visibility = View.GONE
                binding.ivHxAfcSwitch.isChecked = false
            }
            binding.ivHxAfcSwitchL.isChecked = afc_left_Open
            binding.ivHxAfcSwitchR.isChecked = afc_right_Open
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceTNSEvent(event: HXDeviceTNSEvent){
        if (event.isLeft){
            tns_left_open =if (event.mode==0)false else true

        }else{
            tns_right_open =if (event.mode==0)false else true
        }
        tnsOpen = if (tns_left_open || tns_right_open)true else false
        Log.e("反馈消除","tns_left_open="+ tns_left_open + " tns_right_open="+ tns_right_open)
        showTNS()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceAFCEvent(event: HXDeviceAFCEvent){
        if (event.isLeft){
            afc_left_Open =if (event.mode==0)false else true

        }else{
            afc_right_Open =if (event.mode==0)false else true
        }
        afcOpen = if (afc_left_Open || afc_right_Open)true else false
        Log.e("瞬噪消除","afc_left_Open="+ afc_left_Open + " afc_right_Open="+ afc_right_Open)
        showAFC()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneTimesEvent(event: HXDeviceSceneTimesEvent?) {
        if (!isFinishing) {
            hideLoadingDialog()
            if (event != null) {
                var k = 0
                val size = sceneUseTimes.size
                while (k < size) {
                    sceneUseTimes[k] =if (k <= 3)event.leftTimes[k] else event.rightTimes[k-4]
                    k++
                }
                // Stores the same array in the application, and refreshSceneTimeUI reads it from
                // there.
                myapplication?.sceneUseTimes =sceneUseTimes
                refreshSceneTimeUI()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneModeEvent(event: HXDeviceSceneModeEvent) {
        Log.e("debug", "SceneModeEvent isLeft= " + event.isLeft + " mode=" + event.mode)
        // Mode 0x0A turns a side off and 0x0B turns it on. On DAB001 the side in the event is
        // updated, and the other side is forced off when connectStatusDAB005_B_M limits the pair
        // to one side; the overall status is 1 if either side is on. Other devices track only the
        // overall status.
        if (event.mode == 0x0A) {
            if (HXManagement.isDAB001) {
                //左关闭
                if (event.isLeft) {
                    mLeftHearingAidStatus = 0
                    myapplication?.mLeftHearingAidStatus =0
                    if (HXManagement.connectStatusDAB005_B_M == 0) {
                        mRightHearingAidStatus = 0
                        myapplication?.mRightHearingAidStatus =0
                    }
                } else {
                    //右关闭
                    mRightHearingAidStatus = 0
                    myapplication?.mRightHearingAidStatus =0
                    if (HXManagement.connectStatusDAB005_B_M == 1) {
                        mLeftHearingAidStatus = 0
                        myapplication?.mLeftHearingAidStatus =0
                    }
                }
                mHearingAidStatus = if (myapplication?.mLeftHearingAidStatus ==0 && myapplication?.mRightHearingAidStatus ==0) {
                    0
                } else{ 1}
                myapplication?.mHearingAidStatus = if (myapplication?.mLeftHearingAidStatus ==0 && myapplication?.mRightHearingAidStatus ==0) {
                    0
                } else{ 1}
            } else {
                mHearingAidStatus = 0
                myapplication?.mHearingAidStatus = 0
            }
        } else if (event.mode == 0x0B) {
            if (HXManagement.isDAB001) {
                if (event.isLeft) {
                    mLeftHearingAidStatus = 1
                    myapplication?.mLeftHearingAidStatus =1
                    if (HXManagement.connectStatusDAB005_B_M == 0) {
                        mRightHearingAidStatus = 0
                        myapplication?.mRightHearingAidStatus =0
                    }
                } else {
                    mRightHearingAidStatus = 1
                    myapplication?.mRightHearingAidStatus =1
                    if (HXManagement.connectStatusDAB005_B_M == 1) {
                        mLeftHearingAidStatus = 0
                        myapplication?.mLeftHearingAidStatus =0
                    }
                }
                mHearingAidStatus = if (myapplication?.mLeftHearingAidStatus ==0 && myapplication?.mRightHearingAidStatus ==0) {
                    0
                } else{ 1}
                myapplication?.mHearingAidStatus = if (myapplication?.mLeftHearingAidStatus ==0 && myapplication?.mRightHearingAidStatus ==0) {
                    0
                } else{ 1}
            } else {
                mHearingAidStatus = 1
                myapplication?.mHearingAidStatus = 1
                // Only this path sets the master switch directly; every other path waits for
                // refresh.
                binding.ivHxHearingAidSwitch.isChecked = true
            }
        }

        // Cancels any pending refresh and posts a new one 1000 ms later, so a run of events gives
        // one refresh a second after the last.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Checks the cache's connection state; when it is down this also shows the disconnection
     * popup, whose confirm posts GoHomeEvent and finishes, and returns false so the caller can
     * undo the tap.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess()) {
            return true
        } else {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }

    /**
     * Draws the three hearing-aid switches from the application's status fields, not the
     * activity's copies, and shows the ear row only while the master switch ends up checked.
     */
    fun refresh() {
        if (myapplication != null) {
            binding.ivHxHearingAidSwitch.isChecked = myapplication!!.mHearingAidStatus == 1
            binding.ivHxHearingAidSwitchL.isChecked = myapplication!!.mLeftHearingAidStatus == 1
            binding.ivHxHearingAidSwitchR.isChecked = myapplication!!.mRightHearingAidStatus == 1
            binding.rlEarall.visibility =
                if (binding.ivHxHearingAidSwitch.isChecked) View.VISIBLE else View.GONE
        }
    }


    /**
     * Sums the chosen ear's four times into hours and minutes, then gives each scene a percentage
     * of that total. E.g. left times 3600, 1800, 0 and 600 make 6000 s, shown as 1 h 40 min, with
     * bars of 60, 30, 5 (raised from 0 by getMIN) and 10.
     */
    fun refreshSceneTimeUI() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (myapplication != null) {
                val times: IntArray = myapplication!!.sceneUseTimes
                val length = times.size
                var time = 0
                var index = 0
                var position = 0
                // 左耳取前4个场景，右耳取后4个场景
                while (index < length) {
                    val sceneUseTime = times[index]
                    val nextPosition = position + 1
                    // Position counts up with the index, so the left ear takes entries 0 to 3 and
                    // the right takes 4 to 7.
                    if (if (isLeft) position <= 3 else position >= 4) {
                        time += sceneUseTime
                    }
                    index++
                    position = nextPosition
                }
                val hours = time / 3600
                val minutes = (time - hours * 3600) / 60
                binding.tvH.text = hours.toString()
                binding.tvM.text = minutes.toString()
                var time1 = myapplication!!.sceneUseTimes[0]
                var time2 = myapplication!!.sceneUseTimes[1]
                var time3 = myapplication!!.sceneUseTimes[2]
                var time4 = myapplication!!.sceneUseTimes[3]
                var b1 = 0f
                var b2 = 0f
                var b3 = 0f
                var b4 = 0f
                if (isLeft) {
                    b1 = (myapplication!!.sceneUseTimes[0] * 100f / time.toFloat())
                    b2 = (myapplication!!.sceneUseTimes[1] * 100f / time.toFloat())
                    b3 = (myapplication!!.sceneUseTimes[2] * 100f / time.toFloat())
                    b4 = (myapplication!!.sceneUseTimes[3] * 100f / time.toFloat())
                } else {
                    b1 = (myapplication!!.sceneUseTimes[4] * 100f / time.toFloat())
                    b2 = (myapplication!!.sceneUseTimes[5] * 100f / time.toFloat())
                    b3 = (myapplication!!.sceneUseTimes[6] * 100f / time.toFloat())
                    b4 = (myapplication!!.sceneUseTimes[7] * 100f / time.toFloat())
                    // The time labels start out holding the left times and are swapped to the
                    // right times only here.
                    time1 = myapplication!!.sceneUseTimes[4]
                    time2 = myapplication!!.sceneUseTimes[5]
                    time3 = myapplication!!.sceneUseTimes[6]
                    time4 = myapplication!!.sceneUseTimes[7]
                }
                val f1 = getMIN(b1)
                val f2 = getMIN(b2)
                val f3 = getMIN(b3)
                val f4 = getMIN(b4)

                binding.tpbMode1.setProgress(f1.toInt())
                binding.tpbMode2.setProgress(f2.toInt())
                binding.tpbMode3.setProgress(f3.toInt())
                binding.tpbMode4.setProgress(f4.toInt())
                // Each label shows whole hours and the leftover minutes, e.g. 5400 s gives 1 hour
                // 30 minutes; remaining seconds are dropped.
                binding.tvMode1Time.text = "${time1 / 3600}${getString(R.string.hour)} ${
                    (time1 - time1 / 3600 * 3600) / 60
                }${getString(R.string.minute)}"
                binding.tvMode2Time.text = "${time2 / 3600}${getString(R.string.hour)} ${
                    (time2 - time2 / 3600 * 3600) / 60
                }${getString(R.string.minute)}"
                binding.tvMode3Time.text = "${time3 / 3600}${getString(R.string.hour)} ${
                    (time3 - time3 / 3600 * 3600) / 60
                }${getString(R.string.minute)}"
                binding.tvMode4Time.text = "${time4 / 3600}${getString(R.string.hour)} ${
                    (time4 - time4 / 3600 * 3600) / 60
                }${getString(R.string.minute)}"
            }

        }
    }

    /**
     * Sends the on or off status through setHXDeviceAidStatus on the IO dispatcher so the click
     * handler returns at once.
     */
    private fun setHXDeviceAid(status: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            setHXDeviceAidStatus(status)
        }
    }


    /**
     * Raises any share under 5 to 5 so a little-used scene still shows a bar, e.g. 2.5 becomes 5
     * while 12.3 stays 12.3.
     */
    fun getMIN(t1: Float): Float {
        return if (t1 < 5f) {
            5f
        } else {
            t1
        }
    }
}
