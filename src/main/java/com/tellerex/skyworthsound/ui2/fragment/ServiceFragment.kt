/*
 * Runs the service tab of the home screen. Each tile click checks login and, for some tiles, the
 * paired device's type and connection, then opens a native activity or a Flutter page through
 * FlutterBoost. FlutterPageSwitch.useFlutter picks between Flutter and native, keyed by the same
 * page name that is passed to the router. Microphone access passes two gates: a consent flag
 * stored in YxDeviceCache decides whether an explanatory popup is shown, and XXPermissions then
 * asks the system. The fragment registers with EventBus on first visibility, unregisters in
 * onDestroy, and copies fetched user info to the host MainActivity's application object.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.TAG
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.FragmentServiceBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.DeviceConfigEvent
import com.tellerex.skyworthsound.event.GetWDRCErrorEvent
import com.tellerex.skyworthsound.event.GetWDRCEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.rtc.videocall.activity.WelcomeVideoActivity
import com.tellerex.skyworthsound.speechtotext.SpeechTranscriberActivity2
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingActivity
import com.tellerex.skyworthsound.ui2.activity.AIHearingScienceActivity
import com.tellerex.skyworthsound.ui2.activity.HelpListDeviceActivity
import com.tellerex.skyworthsound.ui2.activity.ListeningNotesActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.activity.SpeechRehabilitationActivity
import com.tellerex.skyworthsound.ui2.audiogram.activity.AudiogramListActivity
import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.utils.FlutterPageSwitch
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.widget.RecordAudioPermissionPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceFragment :
    BaseLazyFragment<FragmentServiceBinding>() {

    private var mViewModel: HomeViewModel? = null
    private var mMineViewModel: MineViewModel? = null

    var mpoNum: Int = 0
    var openMute: Boolean = false
    var mainActivity: MainActivity? = null
    private var mBannerList: MutableList<DeviceListBean>? = null
    private var allDeviceList: MutableList<DeviceListBean>? = null
    /**
     * Resolved lazily on first access in observe; its getUserInfoCallback is what fills
     * userInfoBean and the application's copy of the user info.
     */
    private val userModel: MineViewModel by lazy {
        getFragmentViewModel(MineViewModel::class.java)
    }
    /**
     * Holds the last non-null user info delivered by userModel and stays null until the first
     * emission.
     */
    var userInfoBean: UserInfoBean? = null

    companion object {
        /**
         * The Logger calls below write this.TAG. A companion member is not an instance member, so
         * they resolve to the imported TAG extension on the fragment rather than to this constant.
         */
        private const val TAG = "HomeFragment-----"
        fun newInstance(): ServiceFragment = ServiceFragment()
    }

    override fun onFirstUserVisible() {
        EventBus.getDefault().register(this)
    }


    /**
     * Wires every tile. Most handlers reach the host through mainActivity when tapped, so initView
     * assigns it before calling this.
     */
    fun setListener() {
        // This login check uses MainActivity's prompt; goAudiometry then repeats the check with
        // the fragment's own prompt.
        binding.rlHearing.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }
            goAudiometry()
        }

        binding.rlConfiguration.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }
            AudiogramListActivity.start(mContext)
        }

        // The most gated tile. It needs a stored device type, then a connection check that depends
        // on the device family, and finally a microphone grant before the Flutter page opens.
        // Example: a non-empty type that is neither a YX type nor DAN001/G010 ends at the
        // unsupported-device toast without any permission request.
        binding.rlAi.clickNoRepeat {
            val deviceType = YxDeviceCache.getDeviceType()
            // Null and empty both mean no device has been added, so nothing else is checked.
            if (deviceType.isNullOrEmpty()) {
                Logger.e("当前设备：${YxDeviceCache.getDeviceType()}")
                showToast("请先添加设备")
                return@clickNoRepeat
            }
            // For YX types a live link is not enough: isSpp must also be true, otherwise the user
            // is sent to goSystemBleSetting through a dialog and the handler stops.
            if (YxManagement.isYXdevice(YxDeviceCache.getDeviceType())) {
                if (!YxManagement.getInstance().isConnect) {
                    // Confirming the popup switches MainActivity to page 0; cancelling leaves the
                    // user on this tab.
                    DisconnectionPopup.show(mContext) {
                        if (it) {
                            mainActivity?.setPage(0)
                        }
                    }
                    return@clickNoRepeat
                } else {
                    if (!YxManagement.getInstance().isSpp) {
                        // The device name arrives through a callback, so the dialog may appear
                        // after this click handler has already returned.
                        YxDeviceType.getName(mContext, YxDeviceCache.getDeviceType(), object : ComBaseCallBack<String> {
                            override fun onResult(t: String) {
                                ConnectAudioDialog(mContext, t, false)
                                    .setSubmit { type, name ->
                                        lifecycleScope.launch {
                                            // Launched in the fragment's lifecycleScope, so the
                                            // call is cancelled if the fragment is destroyed
                                            // before it runs.
                                            YxBLEUtils.goSystemBleSetting(mContext)
                                        }
                                    }.show()
                            }

                        })
                        return@clickNoRepeat
                    }
                }
            } else if (HXManagement.isDAN001() || HXManagement.isG010()) {
                if (!HXManagement.isConnect) {
                    DisconnectionPopup.show(mContext) {
                        if (it) {
                            mainActivity?.setPage(0)
                        }
                    }
                    return@clickNoRepeat
                }
            } else {
                showToast("当前设备不支持该功能!")
                return@clickNoRepeat
            }

            // Reached only when the device checks above passed without returning.
            XXPermissions.with(mContext)
                .permission(
                    Permission.RECORD_AUDIO
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        all: Boolean
                    ) {
                        // With a partial grant nothing opens. The arguments passed to AiDebugPage
                        // are fixed literals, not device data.
                        if (all) {
                            // flutter专用路由open
                            FlutterBoost.instance().open(
                                FlutterBoostRouteOptions.Builder()
                                    .pageName("AiDebugPage")
                                    .arguments(hashMapOf("msg" to "原生传给Flutter的数据", "num" to 123))
                                    .build()
                            )
                        }
                    }

                    // Only a permanent denial leads to the system permission page; an ordinary
                    // denial is silent, so the next tap can ask again.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            MyToast.show(mContext, "请先开启麦克风权限！", false)
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        }
                    }
                })
        }

        binding.rlScience.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }
            AIHearingScienceActivity.start(mContext)
        }

        // Unlike the other tiles, this uses the fragment's own login prompt, which opens
        // LoginActivity directly on confirm.
        binding.rlRemote.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                showAskLoginDialog()
                return@clickNoRepeat
            }
            RemoteFittingActivity.start(mContext)
        }

        // Needs no login; the switch alone decides between the Flutter guide and the native list.
        binding.rlUserguide.clickNoRepeat {
            // flutter专用路由open
            if (FlutterPageSwitch.useFlutter("UserGuideDevicePage")) {
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                        .pageName("UserGuideDevicePage")
                        .build()
                )
            } else {
                HelpListDeviceActivity.start(mContext)
            }

        }

        binding.rlRecord.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }
            RecordActivity.start(mContext)
        }

        binding.rlSpeech.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            // On the Flutter path the microphone must be granted first through
            // requestRecordAudioPermission; the native activity is started without that check
            // here.
            if (FlutterPageSwitch.useFlutter("SpeechTranscriberPage")) {
                requestRecordAudioPermission {
                    // flutter专用路由open
                    FlutterBoost.instance().open(
                        FlutterBoostRouteOptions.Builder()
                            .pageName("SpeechTranscriberPage")
                            .build()
                    )
                }
            } else {
                SpeechTranscriberActivity2.start(mContext)
            }
        }

        // Available without login, like the user guide tile.
        binding.rlHearinscience.clickNoRepeat {
            if (FlutterPageSwitch.useFlutter("ListeningSciencePage")) {
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                        .pageName("ListeningSciencePage")
                        .build()
                )
            } else {
                ListeningNotesActivity.start(mContext)
            }
        }

        binding.rlSpeechRehabilitation.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            if (FlutterPageSwitch.useFlutter("SpeechRehabPage")) {
                // flutter专用路由open
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                        .pageName("SpeechRehabPage")
                        .build()
                )
            } else {
                SpeechRehabilitationActivity.start(mContext)
            }
        }

        binding.rlVideo.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            WelcomeVideoActivity.start(mContext)
        }
    }


    /**
     * Reads the first two bytes as a little-endian unsigned 16-bit value, masking with 0xFF to
     * stop sign extension and shifting the second byte into the high half. Example: [0x34, 0x12]
     * gives 0x34 or 0x1200 = 0x1234 = 4660, and [0xFF, 0x00] gives 255 rather than -1. It needs at
     * least two bytes, and any further bytes are ignored.
     */
    fun byteArrayToInt(b: ByteArray): Int {
        // Kotlin's infix and and shl have equal precedence and bind left to right, so the byte is
        // masked first and then shifted.
        val a: Int = b[0].toInt() and 0xFF shl 0
        val b1: Int = b[1].toInt() and 0xFF shl 8
        return a or b1
    }

    override fun initView() {
        super.initView()
        // The unchecked cast requires the host to be MainActivity and throws ClassCastException
        // otherwise.
        mainActivity = activity as MainActivity

        setListener()
    }


    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getFragmentViewModel(HomeViewModel::class.java)
        mMineViewModel = getFragmentViewModel(MineViewModel::class.java)

    }

    override fun observe() {
        super.observe()

        // Null emissions are ignored. A non-null one replaces userInfoBean, and it is copied to
        // the application, together with the unique code in YxDeviceCache, only when MainActivity
        // and its application object are present.
        userModel.getUserInfoCallback.observe(this) {
            it?.let {
                userInfoBean = it
                if (mainActivity?.getMyHearingAidApplication() != null) {
                    mainActivity?.getMyHearingAidApplication()?.setUserInfoBean(it)
                    YxDeviceCache.setUniqueCode(it.uniqueCode.toString())
                }
                // Inside let the lambda gets it, not a receiver, so this is still the fragment
                // here.
                Logger.e(this.TAG, "canAdjustAppGain = ${it.state?.canAdjustAppGain}")
                Logger.e(this.TAG, "canUseSmartFitting = ${it.state?.canUseSmartFitting}")
                Logger.e(
                    this.TAG,
                    "showRemoteFittingPrompt = ${it.state?.showRemoteFittingPrompt}"
                )
            }
        }
    }

    /**
     * Checks run in order: login, then the stored bind status, then a connection check chosen by
     * device family (CyralixManagement.isConnectAll for Cyralix devices,
     * YxDeviceCache.isConnectSuccess for all others). Any failure after login shows
     * DisconnectionPopup, whose confirm posts GoHomeEvent. Success goes through showNoticeDialog,
     * which can lead to QuietTestActivity.
     */
    private fun goAudiometry() {
        // Logged before any check, so these lines appear even for logged-out users.
        Log.e("goAudiometry", "CyralixManagement.isConnectAll() = ${CyralixManagement.isConnectAll()}")
        Log.e("goAudiometry", "CyralixManagement.isConnectSuccess() = ${YxDeviceCache.isConnectSuccess()}")
        if (!TokenUtils.isLogin()) {
            showAskLoginDialog()
        } else {
            if (YxDeviceCache.getBindStatus()) {
                if (CyralixManagement.isCyralixDevice()) {
                    if (CyralixManagement.isConnectAll()) {
                        showNoticeDialog()
                    } else {
                        DisconnectionPopup.show(mContext) {
                            if (it) {
                                EventBus.getDefault().post(GoHomeEvent())
                            }
                        }
                    }
                }else {
                    if (YxDeviceCache.isConnectSuccess()) {
                        showNoticeDialog()
                    } else {
                        DisconnectionPopup.show(mContext) {
                            if (it) {
                                EventBus.getDefault().post(GoHomeEvent())
                            }
                        }
                    }
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The activity null check comes first because requireActivity
     * throws when the fragment is detached, and a finishing activity is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // activity没有关闭
        if (activity != null && !requireActivity().isFinishing) {
        }
    }

    /**
     * Uses the same main-thread delivery and detached-or-finishing guard as onConnectEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceFirmwareVersionEvent(event: HXDeviceFirmwareVersionEvent) {
        // activity没有关闭
        if (activity != null && !requireActivity().isFinishing) {

        }
    }

    /**
     * Uses the same main-thread delivery and detached-or-finishing guard as onConnectEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceConfigEvent(event: DeviceConfigEvent) {
        // activity没有关闭
        if (activity != null && !requireActivity().isFinishing) {

        }
    }

    /**
     * Confirm opens LoginActivity and cancel does nothing; goAudiometry and the remote-fitting
     * tile use this instead of MainActivity's prompt.
     */
    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) {
            if (it) {
                LoginActivity.start(mContext)
            }
        }
    }

    /**
     * Only logs the cached bind status, device type and device name.
     */
    private fun showBindUI() {
        Log.e("debug", "showBindUI getBindStatus= ${YxDeviceCache.getBindStatus()}")
        Log.e("debug", "showBindUI getDeviceType= ${YxDeviceCache.getDeviceType()}")
        Log.e("debug", "showBindUI getDeviceName= ${YxDeviceCache.getDeviceName()}")
    }

    /**
     * Refreshes the host reference on every resume, with the same cast requirement as initView,
     * and calls getStsToken each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mainActivity = activity as MainActivity
        mainActivity?.getStsToken()
    }


    /**
     * Pairs with the register call in onFirstUserVisible.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fast path: if the system already granted RECORD_AUDIO, onGranted runs at once, and neither
     * the popup nor the consent flag is consulted. Otherwise the stored flag decides. True goes
     * straight to the system request; false first shows RecordAudioPermissionPopup, saves the
     * user's answer and requests only on agreement.
     */
    private fun requestRecordAudioPermission(onGranted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onGranted()
            return
        }

        // Kept as a lambda so both branches below issue the same request. The argument-less
        // onGranted() call inside runs this function's parameter, not the callback's two-argument
        // override.
        val requestPermission = {
            XXPermissions.with(mContext)
                .permission(Permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            onGranted()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            MyToast.show(mContext, "请开启录音权限", false)
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        }
                    }
                })
        }

        if (YxDeviceCache.getRecordAudioPermission()) {
            requestPermission()
        } else {
            RecordAudioPermissionPopup.show(mContext) {
                // The answer is stored even when it is a refusal, and a stored false brings the
                // popup back on later calls.
                YxDeviceCache.isRecordAudioPermission(it)
                if (it) requestPermission()
            }
        }
    }

    /**
     * Unlike requestRecordAudioPermission, there is no fast path for an existing grant; the
     * consent flag alone chooses between asking the system directly and showing
     * NoticeInAdvancePopup first. Both routes start QuietTestActivity only when every requested
     * permission is granted, and open the settings page only on a permanent denial.
     */
    private fun showNoticeDialog() {
        if (YxDeviceCache.getRecordAudioPermission()) {
            XXPermissions.with(mContext)
                .permission(
                    Permission.RECORD_AUDIO
                ).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) QuietTestActivity.start(mContext)
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) XXPermissions.startPermissionActivity(
                            mContext,
                            permissions
                        )
                    }
                })
        } else {
            // Accepting stores the consent flag before the system request, so later calls skip
            // this popup; declining stores false.
            NoticeInAdvancePopup.show(mContext) { isOpenRecordPermission ->
                if (isOpenRecordPermission) {
                    YxDeviceCache.isRecordAudioPermission(true)
                    XXPermissions.with(mContext)
                        .permission(
                            Permission.RECORD_AUDIO
                        ).request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                if (allGranted) QuietTestActivity.start(mContext)
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                if (doNotAskAgain) XXPermissions.startPermissionActivity(
                                    mContext,
                                    permissions
                                )
                            }
                        })
                } else YxDeviceCache.isRecordAudioPermission(false)
            }
        }

    }

    /**
     * Only logs the error event, delivered on the main thread like the other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWDRCErrorEvent(event: GetWDRCErrorEvent) {
        Logger.i(this.TAG, "onGetWDRCErrorEvent ")
    }

    /**
     * 获取wdrc成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWDRCEvent(event: GetWDRCEvent) {

    }

}
