/*
 * Shows the "mine" tab: the user's profile header, the list of bound hearing devices, and entries
 * that open native or Flutter pages for messages, settings, feedback, family care and contact.
 * Profile data and deletion results come back through MineViewModel LiveData in observe(), while
 * the device list is always rebuilt from the bound list held by MainActivity's application object.
 * Device events posted on EventBus and the resume and first-visible hooks all end in
 * setBingDeviceList(), which redraws the list and rewires its connect, delete and disconnect
 * callbacks. A single main-thread handler and runnable bound how long the shared loading dialog
 * stays up while a connection is in progress.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.MyToast

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.event.BatteryEvent
import com.cyralix.soundlink2.event.ConnectionEvent
import com.bumptech.glide.Glide
import com.dylanc.longan.TAG
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.databinding.FragmentUi2MineBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.DeviceConfigEvent
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent
import com.tellerex.skyworthsound.event.OpenBLEEvent
import com.tellerex.skyworthsound.event.ShowDialogEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import com.tellerex.skyworthsound.ui.mine.activity.FeedbackActivity
import com.tellerex.skyworthsound.ui.mine.activity.SettingActivity
import com.tellerex.skyworthsound.ui.mine.activity.UpgradeActivity
import com.tellerex.skyworthsound.ui2.activity.About2Activity
import com.tellerex.skyworthsound.ui2.activity.ChooseDeviceModelActivity
import com.tellerex.skyworthsound.ui2.activity.UserInformationActivity
import com.tellerex.skyworthsound.ui2.adapter.DeviceAdapter2
import com.tellerex.skyworthsound.ui2.careoffamily.activity.CareOfFamilyActivity
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import com.tellerex.skyworthsound.utils.FlutterPageSwitch
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForCompleteInfoPopup
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.DeleteBindDevicePopup
import com.tellerex.skyworthsound.widget.TipOpenBtPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lazily created fragment whose views come from FragmentUi2MineBinding, and which talks to
 * MainActivity for dialogs, the bound-device list and device switching.
 */
class MineFragment : BaseLazyFragment<FragmentUi2MineBinding>() {
    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Created on first access, so the view model exists only once a lifecycle hook or click
     * handler touches it.
     */
    private val mViewModel: MineViewModel by lazy { getFragmentViewModel(MineViewModel::class.java) }

    /**
     * Kept across list refreshes so setBingDeviceList() reuses one adapter and only swaps its data
     * and callbacks.
     */
    var adapter2: DeviceAdapter2? = null
    /**
     * Assigned from the hosting activity in onFirstUserVisible() and onResume(); a cast failure
     * there means this fragment must be hosted by MainActivity.
     */
    var mainActivity: MainActivity? = null
    /**
     * Filled by the getUserInfoCallback observer; family care and the native user-info page open
     * only once it is non-null.
     */
    var userInfoBean: UserInfoBean? = null
    var nickName: String = ""


    /**
     * Runs once, when the tab is first shown to the user.
     */
    override fun onFirstUserVisible() {
        setLoginStatus()
        if (TokenUtils.isLogin()) {
            mViewModel.getUserInfo(mGlobalLoadingViewModel)
            // mainActivity is assigned only a few lines below, so this device-list request is made
            // here only when onResume has already set the field.
            mainActivity?.apply {
                Log.e("11", "11111111")
                getUserDeviceList()
            }
        }

        setUpdateIcon()
        mainActivity = activity as MainActivity
        // The short 40 ms delay lets the list render after the current frame instead of inside
        // this callback.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(40)
            setBingDeviceList()
        }

    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    /**
     * Each resume refreshes the STS token, the profile, the device list and the unread badge.
     */
    override fun onResume() {
        super.onResume()
        Log.e("debug", "mine onResume")
        mainActivity = activity as MainActivity
        mainActivity!!.getStsToken()
        // The list is drawn once from whatever the application object already holds, then drawn
        // again about 2.3 s later (100 + 1000 + 1200 ms), after the profile and device-list
        // requests have been sent.
        lifecycleScope.launch(Dispatchers.Main) {
            setBingDeviceList()
            delay(100)
            if (TokenUtils.isLogin()) {
                mViewModel.getUserInfo(mGlobalLoadingViewModel)
                delay(1000)
                mainActivity?.getUserDeviceList()
            }
            delay(1200)
            setLoginStatus()
            setUpdateIcon()
            setBingDeviceList()
        }
        getUnreadCount()
    }

    override fun initView() {
        // Registered before the base setup and unregistered in onDestroy(), so the @Subscribe
        // handlers receive events for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
        super.initView()
        // Most entries below share one rule: when not logged in, MainActivity's login prompt is
        // shown and the click goes no further.
        binding.imgMessage.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            // Opens the Flutter message page through FlutterBoost, passing a fixed string and the
            // number 123 as route arguments.
            val options = FlutterBoostRouteOptions.Builder().pageName("MessagePage").arguments(hashMapOf<String, Any>().apply {
                put("msg", "原生传给Flutter的数据")
                put("num", 123)
            }).build()
            FlutterBoost.instance().open(options)
        }
        binding.llAbout.clickNoRepeat {
            // The override is set just before useFlutter() is checked for the same page, so the
            // check sees that setting.
            FlutterPageSwitch.override("AboutPage", true)
            if (FlutterPageSwitch.useFlutter("AboutPage")) {
                val options = FlutterBoostRouteOptions.Builder().pageName("AboutPage").build()
                FlutterBoost.instance().open(options)
            } else {
                About2Activity.start(mContext)
            }
        }
        binding.llUpdate.clickNoRepeat {
            UpgradeActivity.start(mContext)

        }
        binding.rlFamily.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            // Without a loaded profile the click only asks for the profile again, so the page
            // opens on a later tap once the observer has stored userInfoBean.
            if (userInfoBean!= null) {
                if (FlutterPageSwitch.useFlutter("CareOfFamilyPage")) {
                    val options = FlutterBoostRouteOptions.Builder()
                        .pageName("CareOfFamilyPage")
                        .build()
                    FlutterBoost.instance().open(options)
                } else {
                    CareOfFamilyActivity.start(mContext, userInfoBean!!)
                }
            }else{
                mViewModel.getUserInfo()
            }

        }
        binding.llSetting.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            if (FlutterPageSwitch.useFlutter("SettingsPage")) {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("SettingsPage")
                    .build()
                FlutterBoost.instance().open(options)
            } else {
                SettingActivity.start(mContext)
            }


        }
        // Only logged-out users get a reaction here: a confirm popup that opens the login screen.
        binding.relUserName.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                AskForLoginPopup.show(mContext) { isConfirm ->
                    if (isConfirm) {
                        LoginActivity.start(mContext)
                    }
                }
            }
        }
        binding.llFeedback.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            if (FlutterPageSwitch.useFlutter("FeedbackPage")) {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("FeedbackPage")
                    .build()
                FlutterBoost.instance().open(options)
            } else {
                FeedbackActivity.start(mContext)
            }
        }
        // rlAdd and llAdd are alternative "add device" entries; setBingDeviceList() shows exactly
        // one of them depending on whether any device is bound.
        binding.rlAdd.clickNoRepeat {
            if (TokenUtils.isLogin()) {
                mainActivity?.showNoticeDialog()
            } else {
                mainActivity?.showAskLoginDialog()
            }
        }
        binding.llAdd.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }
            if (mainActivity != null && mainActivity!!.myHearingAidApplication != null) {
                // At most five bound devices are allowed: with five already in the application's
                // list, for example, the click shows an error toast instead of opening model
                // selection.
                if (mainActivity!!.myHearingAidApplication!!.bindDeviceList.size >= 5) {
                    MyToast.show(
                        mContext,
                        getString(R.string.bindDeviceError),
                        false
                    )
                } else {
                    ChooseDeviceModelActivity.start(mContext)
                    // Before leaving for model selection, any pending MainActivity runnable on
                    // showHandler is cancelled and its number dialog hidden.
                    if (mainActivity != null) {
                        if (mainActivity!!.showHandler != null) {
                            mainActivity!!.showHandler!!.removeCallbacks(mainActivity!!.runable)
                        }
                    }
                    mainActivity?.hideNumberDialog()
                }
            }
        }

        // After handing off to the technician contact, the app checks 500 ms later whether it is
        // still in the foreground; if it is, the user did not leave the app and a toast with
        // update instructions is shown.
        binding.llContact.clickNoRepeat {
            ContactTechnicianUtils.contactMT(mContext)

            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val open = isAppInForeground(mContext)
                Log.e("debug", "open=$open")
                if (open) {
                    MyToast.show(
                        mContext,
                        "此功能需要微信最新版本支持\n进入微信设置->关于微信->版本更新",
                        false
                    )
                }
            }

        }

        // Same contact flow as llContact, for the second contact entry.
        binding.rlContact.clickNoRepeat {
            ContactTechnicianUtils.contactMT(mContext)

            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val open = isAppInForeground(mContext)
                Log.e("debug", "open=$open")
                if (open) {
                    MyToast.show(
                        mContext,
                        "此功能需要微信最新版本支持\n进入微信设置->关于微信->版本更新",
                        false
                    )
                }
            }
        }


        // Hidden until a profile arrives or setLoginStatus() sees a logged-in user.
        binding.rlDetails.setVisibility(View.GONE)
        binding.rlDetails.clickNoRepeat {

            if (!TokenUtils.isLogin()) {
                mainActivity?.showAskLoginDialog()
                return@clickNoRepeat
            }

            if (FlutterPageSwitch.useFlutter("UserInfoPage")) {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("UserInfoPage")
                    .build()
                FlutterBoost.instance().open(options)
            } else {
                // The native user-info page needs the profile bean, so nothing opens while it is
                // still null.
                if (userInfoBean != null) {
                    UserInformationActivity.start(mContext, userInfoBean!!)
                }
            }
        }



        // Long press on the ID copies the profile's uniqueCode as plain text and consumes the
        // event by returning true.
        binding.tvUserID.setOnLongClickListener { v: View? ->
            //获取系统剪贴板
            val clipboard =
                mainActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            val clipData = ClipData.newPlainText(
                "text",
                "${userInfoBean?.uniqueCode}"
            )
            //把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clipData)
            showToast("ID已复制到剪切板",true)
            true
        }
    }

    private fun setUpdateIcon() {
    }

    /**
     * Logged-in users get a server request whose result drives the badge in observe(); logged-out
     * users have the badge hidden at once.
     */
    fun getUnreadCount() {
        if (TokenUtils.isLogin()) {
            mViewModel.getUnreadCount()
        } else {
            binding.imgNewMessage.setVisibility(View.GONE)
        }
    }

    /**
     * Finds this app's own process in ActivityManager.runningAppProcesses by package name and
     * returns true only when its importance is IMPORTANCE_FOREGROUND. A null process list or no
     * matching entry yields false.
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = context.packageName

        for (appProcess in appProcesses) {
            if (appProcess.processName == packageName) {
                val importance = appProcess.importance
                return importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }

        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wires the view model's LiveData results to the header, the device list and the loading
     * dialog; each observer is tied to this fragment's lifecycle.
     */
    override fun observe() {
        super.observe()
        mViewModel.getUserInfoCallback.observe(this) {
            if (it != null) {
                // The profile is also copied to the application object so other screens read the
                // same bean.
                userInfoBean = it
                if (mainActivity != null && mainActivity!!.myHearingAidApplication != null) {
                    mainActivity!!.myHearingAidApplication!!.userInfoBean = userInfoBean
                }
                Log.e("debug", "canAdjustAppGain = ${it.state?.canAdjustAppGain}")
                Log.e("debug", "canUseSmartFitting = ${it.state?.canUseSmartFitting}")
                Log.e("debug", "showRemoteFittingPrompt = ${it.state?.showRemoteFittingPrompt}")
                Log.e("debug", "avatar = ${it.avatar}")
                Logger.e(TAG, "canAdjustAppGain = ${it.state?.canAdjustAppGain}")
                Logger.e(TAG, "canUseSmartFitting = ${it.state?.canUseSmartFitting}")
                Logger.e(TAG, "showRemoteFittingPrompt = ${it.state?.showRemoteFittingPrompt}")
                // The user's uniqueCode is stored in YxDeviceCache as well as shown in the header.
                YxDeviceCache.uniqueCode = "${it.uniqueCode}"
                binding.rlDetails.setVisibility(View.VISIBLE)
                binding.tvUserName.setText("${it.nickname}")
                binding.tvUserID.setText("ID:${it.uniqueCode}")
                nickName = "${it.nickname}"
                Glide.with(mContext).load("${it.avatar}")
                    .placeholder(R.mipmap.icon_logout_header2)
                    .into(binding.rivUserAvatar)
                // Phone and nation code are saved locally only when no value is stored yet, so an
                // existing local account or region is never overwritten from here.
                if (AccountUtil.instance.account.isEmpty() && !it.phone.isNullOrEmpty()) {
                    AccountUtil.instance.saveAccount(
                        it.phone,
                        "Mine observe phone"
                    )
                }
                if (AccountUtil.instance.accountRegion.isEmpty() && !it.nationCode.isNullOrEmpty()) {
                    AccountUtil.instance.saveAccountRegion(
                        it.nationCode,
                        "Mine observe nationCode"
                    )
                }

                // Prompt to complete the profile when gender or birthday is missing
                if (it.gender == null || it.birthday.isNullOrEmpty()) {
                    // updateCompleteInfoPopupState() is called before the popup is shown, so
                    // whatever limit needCompleteInfoPopup() applies counts this display even if
                    // the user dismisses it.
                    if (AccountUtil.instance.needCompleteInfoPopup()) {
                        AccountUtil.instance.updateCompleteInfoPopupState()
                        AskForCompleteInfoPopup.show(mContext) { isConfirm ->
                            if (isConfirm) {
                                //进完善个人信息页面
                                CompleteUserInfoActivity.start(
                                    mContext,
                                    TokenUtils.getTokenWithTokenType(),
                                    it.convertGender(it.gender),
                                    "${it.birthday}"
                                ) { }
                            }
                        }
                    }
                }
            }
        }

        // On a successful unbind, the device is unbound through YxManagement, and the currently
        // connected stack is torn down only when the deleted mac matches the cached address of
        // that stack, compared ignoring case.
        mViewModel.delectBindDeviceCallback.observe(this) {
            if (it.isSuccess()) {
                YxManagement.getInstance().unBind(delectMac, mContext)
                // Cyralix devices are matched against the saved left-and-right address; both ports
                // are disconnected and removed and auto-connect is switched off so the device is
                // not reconnected.
                if (CyralixManagement.isCyralixDevice() &&
                    delectMac.equals(
                        YxDeviceCache.deviceLeftAndRightAddress,
                        true
                    )
                ) {
                    YxDeviceCache.disconnectYourself = false
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                    CyralixManagement.removeDevice(EnumDevicePort.Left)
                    CyralixManagement.removeDevice(EnumDevicePort.Right)
                    BluetoothScanHelper.getInstance(mContext).isAutoConnect = false

                } else if ((HXManagement.isDAN001() || HXManagement.isG010()) && delectMac.equals(
                        YxDeviceCache.deviceMacAddress,
                        true
                    )
                ) {
                    HXManagement.disconnect()

                    YxDeviceCache.disconnectYourself = false
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                } else if (delectMac.equals(
                        YxDeviceCache.deviceMacAddress,
                        true
                    )
                ) {
                    YxManagement.getInstance().disConnect()
                    YxDeviceCache.disconnectYourself = false
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                }
                // The device list is refetched whether or not a connected device was torn down, so
                // the deleted entry disappears.
                if (mainActivity != null) {
                    Log.e("11", "22222222")
                    mainActivity?.getUserDeviceList()
                }
                // The loading dialog shown by delectbind() is hidden 2 s after success, giving the
                // list request time to go out first.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(2000)
                    hideLoadingDialog()
                }
            } else {
                hideLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(
                        mContext,
                        getString(R.string.delecterror),
                        false
                    )
                }
            }
        }

        // A request error shows the same failure toast and refetches the list so it still matches
        // the server.
        mViewModel.delectBindDeviceErrorCallback.observe(this) {
            Logger.e("delectBindDeviceErrorCallback $it")
            lifecycleScope.launch(Dispatchers.Main) {
                MyToast.show(
                    mContext,
                    getString(R.string.delecterror),
                    false
                )
            }
            if (mainActivity != null) {
                mainActivity?.getUserDeviceList()
            }
        }

        mViewModel.getUnreadCountCallback.observe(this) {
            // The badge changes only on a successful response with data: visible when total is
            // above 0, hidden at 0; a null or failed response leaves it as it was.
            if (it != null && it.isSuccess() && it.data() != null) {
                Log.e("getUnreadCount", "getUnreadCount ${it.data()!!.total}")
                if (it.data()!!.total > 0) {
                    binding.imgNewMessage.setVisibility(View.VISIBLE)
                } else {
                    binding.imgNewMessage.setVisibility(View.GONE)
                }
            }
        }

    }

    /**
     * Logged-out users get the placeholder name, an empty ID and the default avatar, and the
     * feedback and details rows are hidden; logged-in users only have those rows made visible, as
     * the profile observer fills in the rest.
     */
    fun setLoginStatus() {
        if (TokenUtils.isLogin()) {
            binding.llFeedback.setVisibility(View.VISIBLE)
            binding.rlDetails.setVisibility(View.VISIBLE)
        } else {
            binding.tvUserName.setText("注册/登录")
            binding.tvUserID.setText("")
            Glide.with(mContext).load(R.mipmap.icon_logout_header2)
                .into(binding.rivUserAvatar)

            binding.llFeedback.setVisibility(View.GONE)
            binding.rlDetails.setVisibility(View.GONE)

        }
    }

    /**
     * Rebuilds the device list from the application's bound list on every call, reusing adapter2
     * but setting a fresh layout manager, data, selection and callbacks each time.
     */
    fun setBingDeviceList() {
        // A grid with one span lays the devices out as a single column.
        val ta = GridLayoutManager(mContext, 1)
        binding.rvDevicelist.setLayoutManager(ta)
        if (adapter2 == null) {
            adapter2 = DeviceAdapter2(mContext)
        }
        val list: MutableList<BindDeviceListBean?> =
            java.util.ArrayList<BindDeviceListBean?>()
        var isHavevce = false
        if (mainActivity != null && mainActivity!!.myHearingAidApplication != null) {
            for ((index, e) in mainActivity!!.myHearingAidApplication!!.getBindDeviceList()
                .withIndex()) {
                isHavevce = true
                list.add(e)
            }
        }
        // A logged-out user always sees an empty list, even if the application still holds bound
        // devices.
        if (!TokenUtils.isLogin()) {
            list.clear()
            isHavevce = false
        }

        adapter2?.setData(list)
        binding.rvDevicelist.setAdapter(adapter2)
        // The first entry is marked selected on every rebuild.
        adapter2!!.setSelect(0)

        adapter2!!.setConnectInterface(object : DeviceAdapter2.ConnectInterface {
            // Connecting first requires Bluetooth: when it is off, a popup offers to turn it on by
            // posting OpenBLEEvent and the connect is abandoned.
            override fun connect(bb: BindDeviceListBean?) {
                if (!YxBLEUtils.isOpenBLE(mContext)) {
                    Log.e("YxBLEUtils", "isOpenBLE(context) ")

                    TipOpenBtPopup.show(mContext) { isConfirm ->
                        if (isConfirm == true) {
                            EventBus.getDefault().post(OpenBLEEvent())
                        }
                    }
                    return
                }
                // Starts the loading dialog together with its 15 s timeout.
                showLoadingDialog()
                mainActivity?.checkLocationPermission()
                // Removes the manual-disconnect mark that disConnect(bb) set for this mac, so it
                // no longer counts as manually disconnected.
                if (mainActivity != null && mainActivity!!.myHearingAidApplication != null) {
                    if (mainActivity!!.myHearingAidApplication!!.manuallyDisconnect.containsKey(
                            bb?.mac
                        )
                    ) {
                        mainActivity!!.myHearingAidApplication!!.manuallyDisconnect.remove(bb?.mac)
                    }
                }
                // A device without a mac or alias name is not connected; the loading dialog then
                // stays until the timeout runnable runs.
                if (bb != null && bb.mac != null && bb.aliasName != null) {
                    // An active Cyralix device is dropped when another model is chosen. The branch
                    // is chosen by bb's model; the switch is made through MainActivity's view model
                    // and BluetoothScanHelper auto-connect is enabled.
                    if (CyralixManagement.isCyralixDevice() && !CyralixManagement.isBindCyralixDevice(bb.modelName)) {
                        CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                        CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                        CyralixManagement.removeDevice(EnumDevicePort.Left)
                        CyralixManagement.removeDevice(EnumDevicePort.Right)
                        BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
                    }
                    if (CyralixManagement.isBindCyralixDevice(bb.modelName)) {
                        YxDeviceCache.disconnectYourself = false
                        disConnect()
                        if (mainActivity != null) {
                            mainActivity!!.mMineViewModel?.switchDevice(bb.id)
                        }
                        BluetoothScanHelper.getInstance(mContext).isAutoConnect = true

                    } else if (
                        HXManagement.isHXDevice(bb.modelName) ||
                        HXManagement.isTLDevice(
                            bb.modelName
                        ) || HXManagement.isG010(
                            bb.modelName
                        )
                    ) {
                        disConnect()
                        // Cleared after disConnect(), which sets it to true, so the flag is false
                        // before HXManagement.connect() runs.
                        YxDeviceCache.disconnectYourself = false
                        if (mainActivity != null) {
                            mainActivity!!.mMineViewModel?.switchDevice(bb.id)
                        }
                        HXManagement.connect("${bb.mac}")
                        // ShowDialogEvent(1) is posted for the HX, TL or G010 path and
                        // ShowDialogEvent(0) for the Yx path.
                        EventBus.getDefault().post(ShowDialogEvent(1))
                    } else {
                        disConnect()
                        if (mainActivity != null) {
                            // The Yx device object is built from bb's mac, alias and model and
                            // stored on MainActivity before the switch request.
                            mainActivity!!.devicecache = YxBLEUtils.getDevice(
                                bb.mac,
                                "${bb.aliasName}",
                                bb.modelName
                            )
                        }
                        if (mainActivity != null) {
                            mainActivity!!.mMineViewModel?.switchDevice(bb.id)
                        }
                        EventBus.getDefault().post(ShowDialogEvent(0))
                    }
                }
            }

            override fun delect(bb: BindDeviceListBean?) {
                delectbind(bb)
            }

            // A user-initiated disconnect records the mac in manuallyDisconnect, where connect()
            // will look for it later, then stops the stack that matches bb's model.
            override fun disConnect(bb: BindDeviceListBean?) {
                Logger.e("disConnect 手动点击了断开")
                if (bb != null) {
                    if (mainActivity != null && mainActivity!!.myHearingAidApplication != null) {
                        mainActivity!!.myHearingAidApplication!!.manuallyDisconnect[bb.mac] =
                            bb.mac
                    }
                    // For Cyralix models, both ports are dropped, the saved left-and-right address
                    // is emptied and scanning and auto-connect are stopped with the pending
                    // connect list cleared.
                    if (CyralixManagement.isBindCyralixDevice(bb.modelName)) {
                        CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                        CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                        CyralixManagement.removeDevice(EnumDevicePort.Left)
                        CyralixManagement.removeDevice(EnumDevicePort.Right)
                        YxDeviceCache.saveDeviceLeftAndRightAddress("")
                        BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
                        BluetoothScanHelper.getInstance(mContext).connectDevices.clear()
                        BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
                    } else if (
                        HXManagement.isHXDevice(bb.modelName) || HXManagement.isTLDevice(
                            bb.modelName
                        ) || HXManagement.isG010(
                            bb.modelName
                        )
                    ) {
                        // disconnectYourself marks this disconnect as requested by the user for
                        // the HX and Yx stacks.
                        YxDeviceCache.disconnectYourself = true
                        HXManagement.cancelAutoConnect()
                        HXManagement.stopScan()
                        HXManagement.disconnect()
                    } else {
                        YxDeviceCache.disconnectYourself = true
                        YxManagement.getInstance().disConnect()
                        if (mainActivity != null) {
                            // isswitchDevice on MainActivity is reset after a Yx disconnect.
                            mainActivity!!.isswitchDevice = false
                        }
                    }
                }
            }
        })



        // With at least one bound device the compact llAdd entry is shown, otherwise the large
        // rlAdd entry.
        if (isHavevce) {
            binding.rlAdd.setVisibility(View.GONE)
            binding.llAdd.setVisibility(View.VISIBLE)
        } else {
            binding.rlAdd.setVisibility(View.VISIBLE)
            binding.llAdd.setVisibility(View.GONE)
        }
        adapter2?.notifyDataSetChanged()
    }


    /**
     * HX battery updates redraw the list only when no Cyralix device is active; the two
     * BatteryEvent handlers below do the opposite.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceBatteryEvent(event: HXDeviceBatteryEvent) {
        Logger.i("mine收到恒玄设备----电量等信息通知---> ", event)
        if (CyralixManagement.isCyralixDevice()) return
        setBingDeviceList()
    }

    /**
     * Configuration and connection events redraw the list and end any loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceConfigEvent(event: DeviceConfigEvent) {
        updata()
        hideLoadingDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionEvent(event: ConnectionEvent) {
        updata()
        hideLoadingDialog()
    }

    /**
     * Every status change redraws the list, but only a successful connection closes the dialog and
     * cancels the pending timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: ConnectStatusEvent) {
        Log.e("debug", "--ConnectStatusEvent-m- ")
        updata()
        if (event.isConnectSuccess()) {
            hideLoadingDialog()
            mHandler.removeCallbacks(runnable)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryEvent(event: BatteryEvent) {
        if (!CyralixManagement.isCyralixDevice()) return
        setBingDeviceList()
    }

    /**
     * Same handling as the BatteryEvent above, for the event type from the soundlink3 package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryEvent(event: com.cyralix.soundlink3.event.BatteryEvent) {
        if (!CyralixManagement.isCyralixDevice()) return
        setBingDeviceList()
    }




    /**
     * Dispatchers.Main posts the redraw, so it runs after the current event handler has returned.
     */
    fun updata() {
        lifecycleScope.launch(Dispatchers.Main) {
            setBingDeviceList()
        }
    }


    /**
     * Removing the runnable before posting it again keeps only one timeout pending, so repeated
     * connect taps restart the 15 s window instead of stacking timeouts.
     */
    fun showLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            mainActivity?.showLoadingDialog()
            mHandler.removeCallbacks(runnable)
            mHandler.postDelayed(runnable, outTime)
        }

    }

    fun hideLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (mainActivity != null) {
                mainActivity!!.hideLoadingDialog()
            }
        }

    }

    /**
     * Nothing is sent unless the user confirms; the mac is kept in delectMac for the success
     * branch of delectBindDeviceCallback.
     */
    fun delectbind(bb: BindDeviceListBean?) {
        DeleteBindDevicePopup.show(mContext) { isConfirm ->
            if (isConfirm && bb != null) {
                showLoadingDialog()
                mViewModel.delectBindDevice(bb.id)
                delectMac = bb.mac
            }
        }
    }

    /**
     * Drops both the Yx and HX connections and stops HX scanning and auto-connect, whichever stack
     * is in use, and marks the disconnect as user-initiated.
     */
    fun disConnect() {
        YxDeviceCache.disconnectYourself = true
        YxManagement.getInstance().disConnect()
        HXManagement.stopScan()
        HXManagement.cancelAutoConnect()
        HXManagement.disconnect()
    }


    /**
     * Mac of the device whose unbind request was sent last.
     */
    var delectMac = ""
    var outTime: Long = 15000 //毫秒
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper());
    /**
     * When the timeout fires, the dialog is hidden only if YxDeviceCache reports no successful
     * connection; after a success onConnectStatusEvent has normally removed this runnable already.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (!YxDeviceCache.isConnectSuccess()) {
                hideLoadingDialog()
            }

        }
    }
}
