/*
 * Hosts the app's three main pages and coordinates what happens around the hearing device
 * connection, app updates and push notifications. A ConnectStatusEvent with a successful
 * connection starts the chain: the app update check runs first, and only when no app update exists
 * does the firmware (OTA) check run, at most once per activity. The same event can push saved
 * firmware settings from the server back to the device, confirming them only when the device
 * echoes matching EQ values. A Bluetooth A2DP receiver and several EventBus handlers share the
 * HXManagement and YxDeviceCache state, and the flag isOTA on the companion object. The receiver
 * and the EventBus registration are set up in init and released in onDestroy.
 */
package com.tellerex.skyworthsound.ui

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.event.TokenInvalidEvent
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.ConfirmPopup
import cn.zennelia.base.widget.FragmentStateAdapter
import cn.zennelia.base.widget.PermissionNeverAskPopup
import com.amap.api.services.core.ServiceSettings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityMainBinding
import com.tellerex.skyworthsound.event.AllReConnectEvent
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.event.StopUpdateServiceEvent
import com.tellerex.skyworthsound.event.UploadDeviceTokenEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.CheckUpdateBean
import com.tellerex.skyworthsound.http.bean.NotificationBean
import com.tellerex.skyworthsound.http.bean.OTAUpgradeBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.ReportFirmwareDataBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.service.UpdateService
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import com.tellerex.skyworthsound.ui.home.activity.HxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.ui.home.activity.YxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.ui.home.fragment.HomeFragment
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingResultActivity
import com.tellerex.skyworthsound.ui.mine.fragment.MineFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.PushHelper
import com.tellerex.skyworthsound.widget.AppUpdateTipsPopup
import com.tellerex.skyworthsound.widget.AskForInstallApkPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.OTAUpgradeTipsPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 程序主界面
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Activity-scoped view model set in initViewModel; observe, the firmware sync and the event
     * handlers all depend on it being assigned first.
     */
    private lateinit var mViewModel: HomeViewModel

    /**
     * 判断初次进入主界面时是否检查OTA升级提示框
     */
    private var isShowOTAUpgradeTips = true

    /**
     * 读写权限的请求
     */
    private val mRequestCameraAndRecordAudioLaunch = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        // 判断是否都获取到了权限
        if (result.values.all { it }) {
            // all on an empty result map is true, so a request that returns no entries counts as
            // granted.
            LogUtils.i("录音和相机权限已授予")
        } else {
            // Only the write permission decides the branch; shouldShowRequestPermissionRationale
            // returns false when the user chose not to be asked again, which leads to the
            // never-ask popup.
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // 对用户选择了不再询问的权限进行提示
                PermissionNeverAskPopup.show(this, "读写权限")
            } else {
                // showRecordTip launches this same request again on confirm, so each denial that
                // still allows a rationale offers another request.
                showRecordTip()
            }
        }
    }

    /**
     * The notification click handlers are wired before anything else so that a launch intent from
     * a push notification is handled, and EventBus is registered before views and receivers so no
     * event posted during setup is missed.
     */
    override fun init(savedInstanceState: Bundle?) {
        // mNotificationClick must see the launch intent here; later intents reach it through
        // onNewIntent.
        mNotificationClick.onCreate(mContext, intent)
        PushAgent.getInstance(mContext).setNotificationClickHandler(notificationClickHandler)
        EventBus.getDefault().register(this)

        initView()
        Logger.checkLog()
        // Registers the A2DP receiver; onDestroy unregisters it, so both calls must stay paired.
        initReceiver()

        initUmengSDK()
        PushAgent.getInstance(this).onAppStart()
        PushAgent.getInstance(this).setNotificationOnForeground(true) //应用内通知展示
        // Sets the privacy shown and agreed flags for the map search services.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)

        // Waits 3 s after start, and only if the push SDK reports notifications as disabled runs
        // the system-level check in isNotificationEnabled.
        lifecycleScope.launch {
            delay(3000)
            if (!PushAgent.getInstance(mContext).isNotificationEnabled) {
                isNotificationEnabled()
            }
        }

    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Swiping is disabled, so pages change only through the navigation bar or code that sets
        // currentItem.
        binding.viewpager.isUserInputEnabled = false
        binding.navigationBar.bindViewPager(binding.viewpager)
        initFragments()
        // Page 0 is HomeFragment, the first entry added in initFragments.
        binding.viewpager.currentItem = 0
    }

    private lateinit var mBroadcastReceiver: BluetoothBoundReceiver

    /**
     * Reacts to A2DP connection changes only when HXManagement.isDAN001() is true; every other
     * device type is ignored here.
     */
    inner class BluetoothBoundReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == intent?.action.toString()) {
                // -1 is used when the extra is missing and matches neither branch, so such a
                // broadcast does nothing.
                val state: Int = intent!!.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                when (state) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // A classic audio link came up while the cache still records a failed
                        // connection, so the device link is reset: disconnect, wait 3 s, then
                        // reconnect to the cached MAC address.
                        if (HXManagement.isDAN001() && YxDeviceCache.isConnectFail()) {
                            lifecycleScope.launch {
                                HXManagement.disconnect()
                                delay(3000)
                                HXManagement.autoConnect(YxDeviceCache.getDeviceMacAddress())
                            }
                        }
                    }

                    BluetoothProfile.STATE_DISCONNECTED -> {
                        if (HXManagement.isDAN001()) {
                            if (HXManagement.isAcoustic()) {
                                // While isAcoustic() is true the audio drop is expected and the
                                // connection state is left untouched.
                                return
                            }
                            // During a firmware upgrade the device restarts, so the drop is not
                            // recorded as a failure.
                            if (isOTA) return
                            // Records the failure before disconnecting, which lets the
                            // STATE_CONNECTED branch reconnect later.
                            YxDeviceCache.sendConnectFail()
                            HXManagement.disconnect()
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册监听蓝牙连接状态广播
     */
    private fun initReceiver() {
        // Only ACTION_CONNECTION_STATE_CHANGED is in the filter, matching the single action
        // checked in onReceive.
        mBroadcastReceiver = BluetoothBoundReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        registerReceiver(mBroadcastReceiver, filter)
    }

    override fun initViewModel() {
        super.initViewModel()
        // getActivityViewModel scopes the model to this activity, so fragments asking for it at
        // activity scope share the same instance.
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * checkUpdateCallback delivers a bean when an app update exists and null otherwise; the null
     * path is the one that goes on to the firmware check, whose result arrives on
     * checkOTACallback.
     */
    override fun observe() {
        super.observe()

        //版本更新
        mViewModel.checkUpdateCallback
            .observe(this) { mCheckUpdateBean ->
                if (mCheckUpdateBean != null) {
                    //有APP更新
                    isUpdate = true
                    // Confirming starts UpdateService with the download URL; when it finishes, a
                    // StopUpdateServiceEvent brings control back to onStopUpdateServiceEvent for
                    // installation.
                    AppUpdateTipsPopup.show(
                        mContext, mCheckUpdateBean.version.toString(),
                        mCheckUpdateBean.changeList.toString()
                    ) { pressConfirm ->
                        if (pressConfirm) {
                            val intent = Intent(mContext, UpdateService::class.java)
                            intent.putExtra(
                                "apk_download_url",
                                mCheckUpdateBean.downloadUrl.toString()
                            )
                            startService(intent)
                            showToast("正在下载新版本，请稍后...")
                        }
                    }
                } else {
                    // The flag is cleared before the check starts, so later null results on this
                    // activity never repeat it.
                    if (isShowOTAUpgradeTips) {
                        isShowOTAUpgradeTips = false
                        // DAN001 devices read their firmware version first, with a 3 s wait before
                        // and 300 ms after, so checkOTA runs on a fresh version.
                        if (HXManagement.isDAN001()) {
                            lifecycleScope.launch {
                                delay(3000)
                                HXManagement.getFWVersion(true)
                                delay(300)
                                checkOTA()
                            }
                        } else {
                            // 先获取设备信息，再检查OTA
                            lifecycleScope.launch {
                                // Other devices report their configuration first; checkOTA runs
                                // only from the callback, so without a result the OTA check is
                                // skipped.
                                YxManagement.getInstance().getDeviceInfo(object : ComBaseCallBack<HearDeviceConfigBean> {
                                    override fun onResult(t: HearDeviceConfigBean) {
                                        checkOTA()
                                    }
                                })
                            }
                        }
                    }
                    // The companion flag stays false whenever no app update was offered.
                    isUpdate = false
                }
            }

        //固件升级
        mViewModel.checkOTACallback.observe(this) { mCheckOTAUpgradeBean ->
            if (mCheckOTAUpgradeBean != null) {
                // The message uses the cached brand and name, so an empty cache still shows the
                // popup but without the device identity.
                val s =
                    "检测到您的设备" + YxDeviceCache.getDeviceBrand() + " " + YxDeviceCache.getDeviceName() + "有新的版本可更新，建议您升级新版本，以获得更好的设备体验"
                OTAUpgradeTipsPopup.show(mContext, s) { pressConfirm ->
                    if (pressConfirm) {
                        // The upgrade screen is chosen by device family: HxFirmwareUpgradeActivity
                        // for DAN001, YxFirmwareUpgradeActivity otherwise.
                        if (HXManagement.isDAN001()) {
                            HxFirmwareUpgradeActivity.start(mContext)
                        } else {
                            YxFirmwareUpgradeActivity.start(mContext)
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the server gain lists into a device EQ table; both lists need at least 18 entries,
     * and yxGains must be non-null, or this throws. Server index 1 goes to the 250 field and index
     * 3 to the 750 field, index 0 goes to slot 1, index 2 to slot 2, and each index i from 4 to 17
     * goes to slot i-1, e.g. index 4 to slot 3 and index 17 to slot 16. Slot 0 is not set here.
     */
    private fun getUserEQTableBean(bean: ReportFirmwareDataBean): UserEQTableBean {
        val yxGains = bean.yxGains!!
        val s1: ArrayList<ReportFirmwareDataBean.LeftEar> =
            yxGains.leftEars
        val s2: ArrayList<ReportFirmwareDataBean.RightEar> =
            yxGains.rightEars
        return UserEQTableBean().apply {
            _User_EQ_Switch_L = yxGains.isLeftOn
            _User_EQ_Switch_R = yxGains.isRightOn
            // Marks the table as carrying the separate 250 and 750 values written below.
            _is_support_250_270 = true

            _eq_l[1] = s1[0].freqVal.toInt()
            _eq_l[2] = s1[2].freqVal.toInt()
            _eq_l[3] = s1[4].freqVal.toInt()
            _eq_l[4] = s1[5].freqVal.toInt()
            _eq_l[5] = s1[6].freqVal.toInt()
            _eq_l[6] = s1[7].freqVal.toInt()
            _eq_l[7] = s1[8].freqVal.toInt()
            _eq_l[8] = s1[9].freqVal.toInt()
            _eq_l[9] = s1[10].freqVal.toInt()
            _eq_l[10] = s1[11].freqVal.toInt()
            _eq_l[11] = s1[12].freqVal.toInt()
            _eq_l[12] = s1[13].freqVal.toInt()
            _eq_l[13] = s1[14].freqVal.toInt()
            _eq_l[14] = s1[15].freqVal.toInt()
            _eq_l[15] = s1[16].freqVal.toInt()
            _eq_l[16] = s1[17].freqVal.toInt()

            _eq_r[1] = s2[0].freqVal.toInt()
            _eq_r[2] = s2[2].freqVal.toInt()
            _eq_r[3] = s2[4].freqVal.toInt()
            _eq_r[4] = s2[5].freqVal.toInt()
            _eq_r[5] = s2[6].freqVal.toInt()
            _eq_r[6] = s2[7].freqVal.toInt()
            _eq_r[7] = s2[8].freqVal.toInt()
            _eq_r[8] = s2[9].freqVal.toInt()
            _eq_r[9] = s2[10].freqVal.toInt()
            _eq_r[10] = s2[11].freqVal.toInt()
            _eq_r[11] = s2[12].freqVal.toInt()
            _eq_r[12] = s2[13].freqVal.toInt()
            _eq_r[13] = s2[14].freqVal.toInt()
            _eq_r[14] = s2[15].freqVal.toInt()
            _eq_r[15] = s2[16].freqVal.toInt()
            _eq_r[16] = s2[17].freqVal.toInt()

            // The two in-between bands live outside the slot arrays, which is why server indices 1
            // and 3 are skipped in the arrays above.
            _eq_l_250 = s1[1].freqVal.toInt()
            _eq_l_750 = s1[3].freqVal.toInt()
            _eq_r_250 = s2[1].freqVal.toInt()
            _eq_r_750 = s2[3].freqVal.toInt()
        }
    }

    /**
     * Checks that the table read back from the device holds the same values as the server data,
     * using exactly the mapping of getUserEQTableBean. Returns false at the first mismatch on
     * either ear and true when all compare equal, including when leftEars is empty.
     */
    private fun checkEQData(
        yxGains: ReportFirmwareDataBean.YXGains,
        bean: UserEQTableBean
    ): Boolean {
        // The loop length comes from leftEars alone, so rightEars must be at least as long, and
        // the table must have a slot for every index.
        for (i in 0 until yxGains.leftEars.size) {
            when (i) {
                0 -> {
                    if (yxGains.leftEars[i].freqVal.toInt() != bean._eq_l[1]) return false
                    if (yxGains.rightEars[i].freqVal.toInt() != bean._eq_r[1]) return false
                }

                1 -> {
                    if (yxGains.leftEars[i].freqVal.toInt() != bean._eq_l_250) return false
                    if (yxGains.rightEars[i].freqVal.toInt() != bean._eq_r_250) return false
                }

                2 -> {
                    if (yxGains.leftEars[i].freqVal.toInt() != bean._eq_l[2]) return false
                    if (yxGains.rightEars[i].freqVal.toInt() != bean._eq_r[2]) return false
                }

                3 -> {
                    if (yxGains.leftEars[i].freqVal.toInt() != bean._eq_l_750) return false
                    if (yxGains.rightEars[i].freqVal.toInt() != bean._eq_r_750) return false
                }

                else -> {
                    // Index i from 4 up maps to slot i-1, e.g. i = 10 compares against slot 9,
                    // mirroring the write side.
                    if (yxGains.leftEars[i].freqVal.toInt() != bean._eq_l[i - 1]) return false
                    if (yxGains.rightEars[i].freqVal.toInt() != bean._eq_r[i - 1]) return false
                }
            }
        }
        return true
    }

    /**
     * 初始化3个Fragment，防止各个界面重复初始化
     */
    private fun initFragments() {
        // The order of this list fixes the page indexes used elsewhere: 0 home, 1 audiometry, 2
        // mine.
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(HomeFragment.newInstance())
        fragmentList.add(AudiometryFragment.newInstance())
        fragmentList.add(MineFragment.newInstance())
        val adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        // Keeping every page off-screen means all three fragments stay created instead of being
        // rebuilt when switching.
        binding.viewpager.offscreenPageLimit = fragmentList.size
        binding.viewpager.adapter = adapter
    }

    /**
     * 权限未开启弹窗提示
     */
    private fun showRecordTip() {
        // Confirming re-runs the permission request through mRequestCameraAndRecordAudioLaunch,
        // whose denial result can bring this prompt back.
        ConfirmPopup.show(
            this, ConfirmPopup.Options(
                "",
                "请授予读写权限，否则无法正常使用", "取消", "好的"
            )
        ) { pressConfirm ->
            if (pressConfirm) {
                mRequestCameraAndRecordAudioLaunch.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    /**
     * Pushes the server copy of the firmware settings to the device, then reads the EQ back to
     * decide whether the sync succeeded. Commands run in a fixed order with pauses between them: 1
     * s, volume, 100 ms, mode, 100 ms, EQ, 500 ms, read-back. The recover flag is cleared only
     * after a matching read-back and a successful confirm; a mismatch leaves it set, so the next
     * successful connection tries again.
     */
    private fun checkFirmwareData() {
        mViewModel.fetchFirmwareData { bean ->
            if (bean != null) {
                // Runs in its own IO scope rather than lifecycleScope, so the delayed steps do not
                // depend on the activity's lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    //传左右音量
                    Logger.i(
                        "[${this@MainActivity::class.java.simpleName}] ${System.currentTimeMillis()} 准备设置音量 ----> "
                    )
                    // The loss level maps to volume as level * 20 + 20, e.g. level 0 gives 20 and
                    // level 2 gives 60.
                    YxManagement.getInstance().setLevelAndVolume(
                        false,
                        bean.leftLossLevel * 20 + 20,
                        bean.rightLossLevel * 20 + 20
                    )

                    //场景模式
                    delay(100)
                    Logger.i(
                        "[${this@MainActivity::class.java.simpleName}] ${System.currentTimeMillis()} 准备设置模式 ----> "
                    )
                    YxManagement.getInstance().setModeConfig(bean.sceneMode)

                    //EQ
                    delay(100)
                    Logger.i(
                        "[${this@MainActivity::class.java.simpleName}] ${System.currentTimeMillis()} 准备设置EQ ----> "
                    )
                    // The EQ table is sent only when gains exist; without them the read-back below
                    // does no comparison either.
                    if (bean.yxGains != null) YxManagement.getInstance().setUserEQTable(
                        getUserEQTableBean(bean)
                    )

                    //判断EQ是否同步成功
                    delay(500)
                    Logger.i(
                        "[${this@MainActivity::class.java.simpleName}] ${System.currentTimeMillis()} 准备获取EQ ----> "
                    )
                    YxManagement.getInstance().getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
                        override fun onResult(res: UserEQTableBean?) {
                            if (res != null && bean.yxGains != null) {
                                val yxGains = bean.yxGains!!
                                val isEQSame = checkEQData(yxGains, res)
                                Logger.i(
                                    "[${this@MainActivity::class.java.simpleName}] ${System.currentTimeMillis()} 比较服务器、当前EQ ----> $isEQSame "
                                )
                                // Only an exact match on every compared band reports the data as
                                // applied to the server.
                                if (isEQSame) confirmReportDataApplies()
                            }
                        }
                    })
                }
            } else {
                //无效数据 取消复位同步的flag
                YxDeviceCache.saveNeedRecoverFirmwareData(false)
                // A null result means there is nothing to restore, so the flag is dropped here
                // rather than retried.
                hideLoadingDialog()
            }
        }
    }

    /**
     * The flag is cleared only inside the success callback, so a failed confirm keeps the data
     * pending for the next connection.
     */
    private fun confirmReportDataApplies() {
        mViewModel.confirmFirmwareData {
            //同步复位固件数据成功，取消需要同步的标志位
            YxDeviceCache.saveNeedRecoverFirmwareData(false)
        }
    }

    /**
     * 检查App版本更新
     */
    private fun checkUpdate() {
        // The result is delivered through checkUpdateCallback, observed in observe.
        mViewModel.checkUpdate()
    }

    /**
     * 检查设备可升级OTA
     */
    private fun checkOTA() {
        // Without a successful device connection no firmware check is requested, so no OTA popup
        // can appear.
        if (YxDeviceCache.isConnectSuccess()) {
            mViewModel.checkDeviceOTA()
        }
    }

    /**
     * 检查读写权限，未授予时弹窗提示
     */
    private fun checkPermission() {
        // Both storage permissions must be granted; otherwise the prompt is shown after a 300 ms
        // delay.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LogUtils.i("读写权限已授予")
        } else {
            lifecycleScope.launch {
                delay(300)
                showRecordTip()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // mBroadcastReceiver is lateinit, so this relies on init having run initReceiver.
        unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * 登录失效，清除登录信息并跳转登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenInvalidEvent(event: TokenInvalidEvent?) {
        // Once the activity is finishing, events are ignored; the same guard appears on the other
        // handlers.
        if (isFinishing) return
        if (event != null) {
            TokenUtils.clearToken()
            AccountUtil.getInstance().clearAccount()
            AccountUtil.getInstance().clearAccountRegion()
            YxDeviceCache.clearLocalData()
            ToastUtils.showShort("登录失效，请重新登录")
            // Every local login and device record is cleared before the login screen opens.
            LoginActivity.start(mContext)
        }
    }

    /**
     * App更新的下载安装
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopUpdateServiceEvent(event: StopUpdateServiceEvent?) {
        if (isFinishing) return
        if (event != null) {
            // The download service is stopped first; the install prompt is shown over whatever
            // activity is on top, which may not be this one.
            stopService(Intent(mContext, UpdateService::class.java))
            //安装App
            AskForInstallApkPopup.show(ActivityUtils.getTopActivity()) { pressOk ->
                if (pressOk) {
                    // Installs from the path carried by the event.
                    AppUtils.installApp(event.path)
                }
            }
        }
    }

    /**
     * 前往首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoHomeEvent(event: GoHomeEvent?) {
        if (isFinishing) return
        if (event != null) {
            // Page 0 is the home page; the disconnection popup in goRemoteFittingDetailPage posts
            // this event.
            binding.viewpager.currentItem = 0
        }
    }

    /**
     * 重新连接设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllReConnectEvent(event: AllReConnectEvent?) {
        if (isFinishing) return
        if (event != null) {
            // DAN001 devices reconnect by cached MAC address after a 1 s pause, or Bluetooth is
            // switched on first when it is off.
            if (HXManagement.isDAN001()) {
                if (HXManagement.isOpenBLE(mContext)) {
                    HXManagement.disconnect()
                    lifecycleScope.launch {
                        delay(1000)
                        HXManagement.autoConnect(YxDeviceCache.getDeviceMacAddress())
                    }
                } else {
                    HXManagement.openBLE(mContext)
                }
            } else {
                if (YxBLEUtils.isOpenBLE(mContext)) {
                    // Other devices are reconnected only when bound and the cache records a failed
                    // connection; otherwise nothing happens even with Bluetooth on.
                    if (YxDeviceCache.getBindStatus() && YxDeviceCache.isConnectFail()) {
                        YxManagement.getInstance().disConnect()
                        lifecycleScope.launch {
                            delay(1000)
                            YxManagement.getInstance().autoConnect(mContext)
                        }
                    }
                } else {
                    YxBLEUtils.openBLE(mContext)
                }
            }
        }
    }

    /**
     * 监听未读消息红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        // Shows or hides the red dot on the navigation bar; notification clicks post false here to
        // clear it.
        binding.navigationBar.showRedPoint(event.isShowReadPoint)
    }

    /**
     * 监听上传device token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceTokenUploadEvent(event: UploadDeviceTokenEvent?) {
        if (event != null) {
            // The upload itself is left to the view model.
            mViewModel.uploadDeviceToken()
        }
    }

    /**
     * 监听蓝牙连接状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: ConnectStatusEvent) {
        if (isFinishing) return
        // Only successful connections act here; a failed one is ignored.
        if (event.isConnectSuccess) {
            //检查是否需要更新
            checkUpdate()

            //如果蓝牙连接成功，需要判断数据是否需要同步到耳机
            Logger.i("[${this::class.java.simpleName}]  连接成功,是否需要同步数据: ${YxDeviceCache.isNeedRecoverFirmwareData()}")
            // The recover flag stays set until checkFirmwareData confirms the sync or finds no
            // data.
            if (YxDeviceCache.isNeedRecoverFirmwareData()) {
                checkFirmwareData()
            }
        }
    }

    /**
     * Opens the system installer for the file at UpdateService.path.
     */
    private fun installAPK(path: String) {
        //获取下载文件路径
        val file: File = FileUtils.getFileByPath(UpdateService.path)
        //跳转至系统的安装界面
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_VIEW
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file Uri cannot be shared with another app, so a FileProvider
            // content Uri with authority package name plus .fileprovider is used with read
            // permission.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val fileuri: Uri = FileProvider.getUriForFile(
                this,
                this.packageName.toString() + ".fileprovider",
                file
            )
            //参数1:上下文,参数2：authority,需要和清单文件中的保持一致,参数3:安装包文件路径
            intent.setDataAndType(fileuri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        startActivity(intent)
    }

    /**
     * 声明一个自定义的处理回调
     */
    private val mNotificationClick: UmengNotifyClick = object : UmengNotifyClick() {
        // Handles notification clicks delivered through the activity intent, passed in via
        // onCreate and onNewIntent.
        override fun onMessage(msg: UMessage) {
            Log.i("MainActivity-----", "NotifyClick--->${msg.raw}")
            // Acts only for a logged-in user with a bound device and a raw payload, parsed as JSON
            // into NotificationBean.
            if (TokenUtils.isLogin() && YxDeviceCache.getBindStatus() && msg.raw != null) {
                Log.i("MainActivity-----", "NotifyClick--->${msg.raw}")
                val bean = GsonUtils.fromJson(msg.raw.toString(), NotificationBean::class.java)
                // The remoteFittingNotice business type opens the remote fitting result; any other
                // type is treated as a hearing test result and also clears the unread dot.
                if (bean.extra?.bizType == "remoteFittingNotice") {
                    goRemoteFittingDetailPage(bean)
                } else {
                    goHearingResultPage(bean)
                    //点击通知，更新未读消息红点
                    EventBus.getDefault().post(NotificationEvent(bean, false))
                }
            }
        }
    }

    /**
     * 友盟通知点击事件
     */
    private val notificationClickHandler = object : UmengNotificationClickHandler() {
        //  通过下面这个方法, 开发者可以获取到通知的所有内容, 然后做自己的处理
        override fun openActivity(context: Context?, msg: UMessage?) {
            // Same routing as mNotificationClick, but for clicks delivered through the push SDK's
            // handler after its default handling.
            super.openActivity(context, msg)
            if (TokenUtils.isLogin() && YxDeviceCache.getBindStatus() && msg?.raw != null) {
                Log.i("MainActivity-----", "openActivity--->${msg.raw}")
                val bean = GsonUtils.fromJson(msg.raw.toString(), NotificationBean::class.java)
                if (bean.extra?.bizType == "remoteFittingNotice") {
                    goRemoteFittingDetailPage(bean)
                } else {
                    goHearingResultPage(bean)
                    //点击通知，更新未读消息红点
                    EventBus.getDefault().post(NotificationEvent(bean, false))
                }
            }
        }
    }

    /**
     * 检测手机通知开关是否处于开启状态
     */
    private fun isNotificationEnabled(): Boolean {
        // Returns true unless the system reports notifications blocked; on failure of the older
        // reflection path the result stays true.
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            Logger.i("MainActivity-----", "isNotificationEnabled----->${manager.areNotificationsEnabled()}")
            result = manager.areNotificationsEnabled()
        } else {
            // Before Android O there is no public query, so checkOpNoThrow is called by reflection
            // with the OP_POST_NOTIFICATION code, this app's uid and package name.
            val manager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            val appInfo = applicationInfo
            val pkg = applicationContext.packageName
            val uid = appInfo.uid
            val appOpsClass: Class<*>

            try {
                appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod: Method =
                    appOpsClass.getMethod(
                        "checkOpNoThrow",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )

                val opPostNotificationValue: Field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")

                // For a static field the argument to get is ignored, so this reads the constant's
                // value.
                val value: Int = opPostNotificationValue.get(Int::class.java) as Int
                val invoke = checkOpNoThrowMethod.invoke(manager, value, uid, pkg) as Int

                // Any mode other than MODE_ALLOWED counts as disabled.
                if (invoke != AppOpsManager.MODE_ALLOWED) result = false
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        return result
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets the push click handler process a notification intent that arrives while this
        // activity already exists.
        mNotificationClick.onNewIntent(intent)
    }

    /**
     * 跳转到远程验配详情页面
     */
    private fun goRemoteFittingDetailPage(bean: NotificationBean) {
        // Skips when an activity whose class name contains RemoteFittingDetail is already on top,
        // so a second click does not open it twice.
        val topActivityName = ActivityUtils.getTopActivity().localClassName
        if (topActivityName.contains("RemoteFittingDetail")) return
        // Both ids are required; either one missing makes the click do nothing.
        if (bean.extra?.applyOrderId != null && bean.extra?.operateId != null) {
            // Without a connected device the popup is shown instead, and its confirm sends the
            // user to the home page through GoHomeEvent.
            if (!YxDeviceCache.isConnectSuccess()) {
                DisconnectionPopup.show(mContext) { isClick ->
                    if (isClick) EventBus.getDefault().post(GoHomeEvent())
                }
            } else {
                showLoadingDialog()
                // Both ids are parsed with toLong, so they must be numeric strings.
                getActivityViewModel(RemoteFittingViewModel::class.java).fetchRemoteFitting(
                    bean.extra?.applyOrderId!!.toLong(),
                    bean.extra?.operateId!!.toLong(), null
                ) { result ->
                    hideLoadingDialog()
                    if(result != null){
                        // The result screen opens only for a non-null result, and its data() must
                        // then be non-null.
                        RemoteFittingResultActivity.start(this, result.data()!!){}
                    }
                }
            }
        }
    }

    /**
     * 跳转到听力结果页面
     */
    private fun goHearingResultPage(bean: NotificationBean) {
        // audiometryId must be present whenever extra is, since it is asserted non-null.
        if (bean.extra != null) {
            HearingResultsActivity.start(mContext, bean.extra!!.audiometryId!!)
            // Switches to page 1, the audiometry page, behind the opened result screen.
            binding.viewpager.currentItem = 1
        }
    }

    /**
     * Pre-initialisation runs on the main thread during init; full push initialisation is moved
     * off it to IO.
     */
    private fun initUmengSDK() {
        UMConfigure.setLogEnabled(true)
        PushHelper.preInit(mContext)
        lifecycleScope.launch(Dispatchers.IO) {
            PushHelper.init(mContext)
        }
    }

    companion object {
        /**
         * Set true when an app update was offered and false when none exists.
         */
        var isUpdate = false
        private const val TAG = "MainActivity-----"

        /**
         * While true, the A2DP receiver ignores a DAN001 disconnect instead of recording a
         * failure.
         */
        var isOTA = false

        @JvmStatic
        fun start(context: Context) {
            // Starts this activity with the given context.
            startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
