/*
 * Shows the home screen for a hearing device: a banner of recommended models when no device is
 * bound, or a control panel for the bound device with left/right volume and three noise modes. On
 * first visibility it subscribes to EventBus and the Bluetooth state broadcast, starts an
 * auto-connect, and requests the device list from HomeViewModel. That list feeds two things: the
 * banner, which gets a filtered copy, and the bound panel, whose name and image come from the full
 * list. showBindUI switches between the two layouts and is rerun on visibility, resume, connect
 * success, logout and list arrival. Each device command branches on HXManagement.isDAN001(),
 * sending to HXManagement when it is true and to YxManagement otherwise, and onDestroy undoes the
 * registrations and disconnects.
 */
package com.tellerex.skyworthsound.ui.home.fragment

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import com.bumptech.glide.Glide
import com.tellerex.skyworthsound.databinding.FragmentHomeBinding
import com.tellerex.skyworthsound.event.AllReConnectEvent
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.DeviceConfigEvent
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.event.HXDeviceNoiseReductionEvent
import com.tellerex.skyworthsound.event.LogoutEvent
import com.tellerex.skyworthsound.event.ModeConfigEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.home.activity.ChooseDeviceModelActivity
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity
import com.tellerex.skyworthsound.ui.home.adapter.DeviceBannerAdapter
import com.tellerex.skyworthsound.ui.login.LoginActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.BTDisconnectTipsPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.HomeNoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxConnectTool
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.callback.LeftRightSeekBarCallBack
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseLazyFragment<FragmentHomeBinding>() {

    /**
     * Both view models are lateinit and are assigned in initViewModel, so any use before that
     * hook, including in onFirstUserVisible or observe, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: HomeViewModel
    private lateinit var mMineViewModel: MineViewModel

    /**
     * Replaced only when a non-empty list arrives, and then it holds only the entries with both
     * hasShow and hasRecommend equal to 1; otherwise it keeps its previous value or null.
     */
    private var mBannerList: MutableList<DeviceListBean>? = null
    /**
     * Holds the full unfiltered list so showBindUI can match the cached device type against any
     * model, recommended or not.
     */
    private var allDeviceList: MutableList<DeviceListBean>? = null
    /**
     * Only assigned in onModeConfigEvent. setMode writes to it on the non-DAN001 path once a
     * ModeConfigEvent has assigned it.
     */
    private lateinit var mHearModeConfigBean: HearModeConfigBean

    companion object {
        private const val TAG = "HomeFragment-----"
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onFirstUserVisible() {

        // Registered before any connect attempt below so the connection events those attempts lead
        // to can reach this fragment's subscribers; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        initReceiver()

        Logger.e("getDeviceName = ${YxDeviceCache.getDeviceName()} getDeviceType=${YxDeviceCache.getDeviceType()}")

        // Auto-connect needs Bluetooth on, a login and a bound device. With Bluetooth off,
        // YxDeviceCache reports a failed state instead, so the screen does not wait on a
        // connection that cannot start.
        if (YxBLEUtils.isOpenBLE(mContext)){
            if (TokenUtils.isLogin() && YxDeviceCache.getBindStatus()) {
                if(HXManagement.isDAN001()) {
                    HXManagement.autoConnect(YxDeviceCache.getDeviceMacAddress())
                }else {
                    YxManagement.getInstance().autoConnect(mContext)
                }
            }
        }else {
            Logger.i(TAG + "蓝牙未开启")
            YxDeviceCache.sendConnectFail() //主动发一个事件过去告知当前状态
        }

        // Ties the banner's autoplay to this fragment's lifecycle; showBindUI also starts or stops
        // it explicitly.
        binding.noConnectionLayout.banner.addBannerLifecycleObserver(this)
        // The result arrives in the getDeviceListCallback observer set up in observe().
        mViewModel.getDeviceList()
    }

    /**
     * Widens a signed byte to its unsigned value 0..255, e.g. -1 (0xFF) gives 255.
     */
    fun test(b: Byte): Int {
        return 0xFF and b.toInt()
    }

    /**
     * Reads the first two bytes as a little-endian unsigned 16-bit value; e.g. [0x34, 0x12] gives
     * 0x1234 = 4660. The array needs at least two elements or indexing throws.
     */
    fun byteArrayToInt(b: ByteArray): Int {
        val b0: Int = (b[0].toInt() ushr 0) and 0xFF

        val b1: Int = (b[1].toInt() ushr 0) and 0xFF
        return b1 shl 8 or b0
    }

    override fun initView() {
        super.initView()

        // A logged-in user goes through showNoticeDialog to the model chooser; otherwise the login
        // prompt opens.
        binding.noConnectionLayout.tvConnectDevice.clickNoRepeat {
            if (TokenUtils.isLogin()) {
                showNoticeDialog()
            } else {
                showAskLoginDialog()
            }
        }

        binding.connectionLayout.tvDeviceSetting.clickNoRepeat {
            if (TokenUtils.isLogin()) {
                DeviceSettingActivity.start(mContext)
            } else {
                showAskLoginDialog()
            }
        }

        binding.connectionLayout.leftRightSeekBar.setCallBack(object :
            LeftRightSeekBarCallBack {
            override fun setAction(
                isSync: Boolean,
                volumeIndexLeft: Int,
                volumeIndexRight: Int,
                leftOrRight: String
            ) {
                // Volume changes are sent only while a device is both bound and connected;
                // otherwise the slider moves without any command.
                if (YxDeviceCache.getBindStatus() && YxDeviceCache.isConnectSuccess()) {
                    Logger.i(
                        TAG,
                        "音量调整回调---> $isSync --- $volumeIndexLeft --- $volumeIndexRight"
                    )

                    if(HXManagement.isDAN001()) {
                        // lifecycleScope runs this coroutine off the main thread and cancels it
                        // with the fragment's lifecycle, so the delay below does not block the UI.
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Any model except "DAN001-B-S" gets only the side named by
                            // leftOrRight, e.g. "left" at 5 sends setVolume(true, 5). "DAN001-B-S"
                            // always gets both sides, left then right 100 ms apart, whatever
                            // leftOrRight says.
                            if (HXManagement.deviceType() != "DAN001-B-S") {
                                if (leftOrRight == "left") {
                                    HXManagement.setVolume(true, volumeIndexLeft)
                                } else if (leftOrRight == "right") {
                                    HXManagement.setVolume(false, volumeIndexRight)
                                } else {
                                    Logger.i(TAG, "HXManagement---isLeft---> $leftOrRight")
                                }
                            } else {
                                HXManagement.setVolume(true, volumeIndexLeft)
                                delay(100)
                                HXManagement.setVolume(false, volumeIndexRight)
                            }
                        }
                    }else {
                        // Only this path passes isSync on; the HXManagement branch above does not
                        // use it.
                        YxManagement.getInstance()
                            .setLevelAndVolume(isSync, volumeIndexLeft, volumeIndexRight)
                    }
                }
            }

            override fun autoConnect(isLeft: Boolean) {
                Logger.i(TAG + "在首页点击重连")

                // For HXManagement devices a reconnect is always requested. For the other stack,
                // CONNECT_STATUS 0 shows the Bluetooth tips popup instead of requesting one.
                if(HXManagement.isDAN001()) {
                    EventBus.getDefault().post(AllReConnectEvent())
                }else {
                    if (YxConnectTool.CONNECT_STATUS == 0) {
                        BTDisconnectTipsPopup.show(mContext) { confirm ->

                        }
                    } else {
                        EventBus.getDefault().post(AllReConnectEvent())
                    }
                }
            }
        })

        binding.connectionLayout.llCurrency.clickNoRepeat {
            Logger.i(TAG + "在首页点击通用模式")
            // Mode indices 0, 1 and 2 map to the three highlight views; the labels shown on them
            // depend on the stack (see setModeContent).
            setMode(0)
        }

        binding.connectionLayout.llNoiseReduction.clickNoRepeat {

            Logger.i(TAG + "在首页点击降噪模式")
            setMode(1)
        }

        binding.connectionLayout.llStrongNoiseReduction.clickNoRepeat {
            Logger.i(TAG + "在首页点击强降噪模式")
            setMode(2)
        }

        binding.connectionLayout.ivDeviceLogo.clickNoRepeat {
            // Calls HXManagement.getRLConnectStatus 300 ms later on the main thread, with no
            // isDAN001 check.
            Handler(Looper.getMainLooper()).postDelayed({
                HXManagement.getRLConnectStatus()
            }, 300)
        }

    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Refreshes the bound/unbound layout each time the page becomes visible, so a bind or
        // logout made on another screen is reflected.
        showBindUI()
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getFragmentViewModel(HomeViewModel::class.java)
        mMineViewModel = getFragmentViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        mViewModel.getDeviceListCallback.observe(this) { deviceList: MutableList<DeviceListBean>? ->

            if (deviceList != null && deviceList.size > 0) {
                allDeviceList = deviceList
                val rList = arrayListOf<DeviceListBean>()
                deviceList.indices.forEach {
                    if (deviceList[it].hasShow == 1) {
                        if (deviceList[it].hasRecommend == 1) {
                            rList.add(deviceList[it])
                        }
                    }
                }
                Logger.i(TAG + "deviceList---->" + rList.size)
                Logger.i(TAG + "deviceList---->"+rList)
                mBannerList = rList
            }

            // An empty or null response skips the filtering, so the banner is rebuilt from the
            // previous mBannerList if there is one.
            if (mBannerList != null) {
                if (mBannerList!!.size > 0) {
                    binding.noConnectionLayout.banner.setAdapter(DeviceBannerAdapter(mBannerList, mContext))
                        .setIndicator(CircleIndicator(mContext))
                    // Rerun here because showBindUI could not fill the panel's name and image
                    // before allDeviceList existed; if no entry is recommended, this call is
                    // skipped and the next visibility or resume does it.
                    showBindUI()
                }
            }
        }

        // 用户信息在此页面不做处理
        mMineViewModel.getUserInfoCallback.observe(this) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Each subscriber runs on the main thread (ThreadMode.MAIN) and first checks that the
        // activity exists and is not finishing before it touches requireActivity-backed views or
        // mContext.
        if (activity != null && !requireActivity().isFinishing) {
            when (event.type) {

                //连接成功事件
                YxConnectStatus.CONNECT_SUCCESS -> {
                    Logger.i(TAG + "在首页收到----连接成功----事件")
                    // Success switches to the bound panel; failure below only clears the mode
                    // highlight and leaves the layout as it is.
                    showBindUI()
                }

                //连接失败事件
                YxConnectStatus.CONNECT_FAIL -> {
                    Logger.i(TAG + "在首页收到----连接失败----事件")
                    Logger.i(TAG + "连接失败当前缓存: [${YxDeviceCache.getDeviceName()}, ${YxDeviceCache.getDeviceType()}, ${YxDeviceCache.getDeviceMacAddress()}, ${YxBLEUtils.isOpenBLE(mContext)}]")
                    resetMode()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceFirmwareVersionEvent(event: HXDeviceFirmwareVersionEvent?) {
        if (activity != null && !requireActivity().isFinishing) {
            if (event != null) {
                // A firmware version event and a device config event both lead to the same
                // uploadDeviceInfo call.
                mViewModel.uploadDeviceInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceConfigEvent(event: DeviceConfigEvent?) {
        if (activity != null && !requireActivity().isFinishing) {
            if (event != null) {

                mViewModel.uploadDeviceInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (activity != null && !requireActivity().isFinishing) {
            Logger.i(TAG + "在首页收到----退出登录----事件")
            // After logout, TokenUtils.isLogin() is false, so showBindUI falls back to the banner
            // layout.
            showBindUI()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: ModeConfigEvent?) {
        if (activity != null && !requireActivity().isFinishing) {
            Logger.i("在首页收到----设备模式----事件-----", event)

            if (event?.configBean != null) {
                // Storing the bean lets a later setMode on the non-DAN001 path write the new index
                // into it.
                mHearModeConfigBean = event.configBean
                resetMode()

                // An index outside 0..2 leaves all three highlights cleared by the resetMode call
                // above.
                when (event.configBean._mode_index) {

                    0 -> binding.connectionLayout.hbvCurrency.isSelected = true

                    1 -> binding.connectionLayout.hbvNoiseReduction.isSelected = true

                    2 -> binding.connectionLayout.hbvStrongNoiseReduction.isSelected = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceModeEvent(event: HXDeviceNoiseReductionEvent?) {
        if (activity != null && !requireActivity().isFinishing) {
            Logger.i("在首页收到----恒玄设备降噪模式----事件-----", event)

            if (event != null) {
                // Same highlight logic as onModeConfigEvent, but driven by the HXManagement level
                // and without storing any config.
                resetMode()

                when (event.level) {

                    0 -> binding.connectionLayout.hbvCurrency.isSelected = true

                    1 -> binding.connectionLayout.hbvNoiseReduction.isSelected = true

                    2 -> binding.connectionLayout.hbvStrongNoiseReduction.isSelected = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceReSetEvent(event: DeviceReSetEvent?) {
        if (activity != null && !requireActivity().isFinishing) {
            Logger.i("在首页收到----恢复出厂----事件-----", event)

            if (event != null) {
                showToast("恢复出厂设置成功")
            }
        }
    }

    private fun showAskLoginDialog() {
        // Opens LoginActivity only when the user confirms; cancelling does nothing.
        AskForLoginPopup.show(mContext) { confirm ->
            if (confirm) {
                LoginActivity.start(mContext)
            }
        }
    }


    // 蓝牙广播用来检测事件



    inner class BluetoothStatusReceiver : BroadcastReceiver() {
        /**
         * An intent with a null action becomes the string "null", which never matches. A missing
         * EXTRA_STATE defaults to 0, which is none of the four states below, so it falls to the
         * empty else.
         */
        override fun onReceive(p0: Context?, intent: Intent?) {
            if (intent?.action.toString() == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val blueState = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (blueState) {
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Logger.i("在首页收到----蓝牙正在打开的广播")
                    }

                    BluetoothAdapter.STATE_ON -> {
                        Logger.i("在首页收到----蓝牙打开的广播")

                        Toast.makeText(mContext, "蓝牙已打开", Toast.LENGTH_SHORT)
                            .show()

                        // A reconnect is requested only when a logged-in user has a bound device
                        // whose cached state is failed, so an already connected device is not
                        // disturbed.
                        if (TokenUtils.isLogin() && YxDeviceCache.getBindStatus() && YxDeviceCache.isConnectFail()) {
                            EventBus.getDefault().post(AllReConnectEvent())
                        }
                    }

                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Logger.i("在首页收到----蓝牙正在关闭的广播")
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        Logger.i("在首页收到----蓝牙关闭的广播")
                        // Going off marks the connection failed, the same way onFirstUserVisible
                        // does when Bluetooth starts off.
                        YxDeviceCache.sendConnectFail() //主动发一个事件过去告知当前状态
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun initReceiver() {
        // The receiver is an inner class so it can reach mContext. It is registered on mContext
        // and unregistered there in onDestroy, which checks isInitialized because this runs only
        // once onFirstUserVisible has run.
        mBluetoothStatusReceiver = BluetoothStatusReceiver()
        // 注册接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED) //蓝牙状态改变的广播
        mContext.registerReceiver(mBluetoothStatusReceiver, intentFilter)
    }

    private lateinit var mBluetoothStatusReceiver: BluetoothStatusReceiver

    private fun showBindUI() {
        // The panel needs both a login and a bound device. The first allDeviceList entry whose
        // modelName equals the cached device type supplies the alias and image. If none matches,
        // or the list has not arrived, the previous text and image stay.
        if (TokenUtils.isLogin() && YxDeviceCache.getBindStatus()) {

            binding.connectionLayout.root.visibility = View.VISIBLE
            Logger.d(TAG + "showBindUI---->" + YxDeviceCache.getDeviceType()+"-----"+YxDeviceCache.getDeviceName())

            if (allDeviceList != null) {


                if (allDeviceList!!.size > 0) {
                    Logger.d(TAG + "mBannerList ----> $allDeviceList")
                    Logger.d(TAG + "YxDeviceCache.getDeviceType() ----> ${YxDeviceCache.getDeviceType()}")
                    for (item in allDeviceList!!.indices) {

                        if (YxDeviceCache.getDeviceType() == allDeviceList!![item].modelName) {

                            binding.connectionLayout.tvDeviceType.text =
                                "${allDeviceList!![item].aliasName}"

                            Glide.with(mContext).load(allDeviceList!![item].draftImg)
                                .into(binding.connectionLayout.ivDeviceLogo)
                            break
                        }
                    }


                } else {
                    Logger.d(TAG + "allDeviceList---->null")
                }
            } else {
                Logger.d(TAG + "allDeviceList---->null")
            }

            setModeContent()
            ShowTencentLogoUtils.show(binding.connectionLayout.ivTencentLogo)

            binding.noConnectionLayout.root.visibility = View.GONE
            binding.noConnectionLayout.banner.stop()

        } else {
            binding.connectionLayout.root.visibility = View.GONE
            binding.noConnectionLayout.root.visibility = View.VISIBLE
            binding.noConnectionLayout.banner.start()
        }
    }

    /**
     * While the cache reports a failed connection, only the disconnection popup appears, and no
     * command or highlight change happens.
     */
    private fun setMode(index: Int) {
        if (YxDeviceCache.isConnectFail()) {
            DisconnectionPopup.show(mContext) { confirm ->
                if (confirm) {
                    Logger.d(TAG + "confirm")
                }
            }
        } else {
            // The highlight changes at once, before the device confirms; a later ModeConfigEvent
            // or HXDeviceNoiseReductionEvent resets it to the reported mode.
            resetMode()

            if(HXManagement.isDAN001()) {
                // Example: setMode(1) on DAN001 sends setNRLevel(true, 1) for the left, waits 550
                // ms on the IO dispatcher, then sends setNRLevel(false, 1) for the right, while
                // hbvNoiseReduction is highlighted right away.
                lifecycleScope.launch(Dispatchers.IO) {
                    HXManagement.setNRLevel(true, index) // 左
                    delay(550)
                    HXManagement.setNRLevel(false, index) // 右
                }
            }else {
                // The check avoids UninitializedPropertyAccessException when no ModeConfigEvent
                // has arrived yet; the command below is sent either way.
                if (::mHearModeConfigBean.isInitialized) mHearModeConfigBean._mode_index = index
                YxManagement.getInstance().setModeConfig(index)
            }

            when (index) {

                0 -> {
                    binding.connectionLayout.hbvCurrency.isSelected = true
                }

                1 -> {
                    binding.connectionLayout.hbvNoiseReduction.isSelected = true
                }

                2 -> {
                    binding.connectionLayout.hbvStrongNoiseReduction.isSelected = true
                }
            }
        }
    }

    private fun setModeContent() {
        // The same three indices carry different labels per stack: general / noise reduction /
        // strong noise reduction for DAN001, and indoor / outdoor / strong noise reduction
        // otherwise.
        if(HXManagement.isDAN001()) {
            binding.connectionLayout.hbvCurrency.text = "通用"
            binding.connectionLayout.hbvNoiseReduction.text = "降噪"
            binding.connectionLayout.hbvStrongNoiseReduction.text = "强降噪"
        }else {
            binding.connectionLayout.hbvCurrency.text = "室内"
            binding.connectionLayout.hbvNoiseReduction.text = "室外"
            binding.connectionLayout.hbvStrongNoiseReduction.text = "强降噪"
        }
    }

    private fun resetMode() {
        // Clears all three highlights so that at most one is selected after a caller sets its own.
        binding.connectionLayout.hbvCurrency.isSelected = false
        binding.connectionLayout.hbvNoiseReduction.isSelected = false
        binding.connectionLayout.hbvStrongNoiseReduction.isSelected = false
    }

    override fun onResume() {
        super.onResume()
        HXManagement.isDAB001()
        // The main screen is kept (singleTask): back on it, the panel follows a bind made meanwhile.
        showBindUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown order: broadcast receiver, EventBus, then a failed state in the cache and a
        // disconnect on whichever stack isDAN001 picks.
        if (::mBluetoothStatusReceiver.isInitialized) mContext.unregisterReceiver(mBluetoothStatusReceiver)
        EventBus.getDefault().unregister(this)
        YxDeviceCache.sendConnectFail()
        if(HXManagement.isDAN001()) {
            HXManagement.disconnect()
        }else {
            YxManagement.getInstance().disConnect()
        }
    }

    private fun showNoticeDialog() {
        // With location permission already recorded, the model chooser opens directly; otherwise
        // the notice popup must be confirmed first.
        if (YxDeviceCache.getLocationPermissionStatus()) {
            ChooseDeviceModelActivity.start(mContext)
        } else {
            HomeNoticeInAdvancePopup.show(mContext) { confirm ->
                if (confirm) {
                    ChooseDeviceModelActivity.start(mContext)
                }
            }
        }
    }
}
