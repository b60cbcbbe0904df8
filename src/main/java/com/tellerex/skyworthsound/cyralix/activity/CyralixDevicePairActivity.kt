/*
 * Pairs one or two hearing aids, left and right, through CyralixManagement and shows progress,
 * success or failure on one screen. The start helper passes an image URL, two MAC addresses, a
 * device name and a mode name as extras. init reads them, registers with EventBus and calls
 * connect after a short delay. connect asks the SDK to connect each chosen side and arms a timeout
 * runnable. ConnectionEvent subscribers fill conndevicesCache with connected addresses: when its
 * size matches the number of chosen sides, a ConnectSuccessEvent is posted and connectSuccess
 * shows a popup, while a disconnect or too few connections lead to connectFail and a retry through
 * reconnect. Every exit path ends in myfinish.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.DeviceInfoUtil
import cn.zennelia.base.widget.MyToast

import com.cyralix.soundlink.aul.enums.EnumConnectionState
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.event.ConnectionEvent
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.databinding.ActivityHxDevicePairBinding
import com.tellerex.skyworthsound.event.ConnectSuccessEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.GeneralPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import java.util.Hashtable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyralixDevicePairActivity : BaseActivity<ActivityHxDevicePairBinding>() {
    /**
     * Set in init from the activity's application object before anything else reads it.
     */
    lateinit var myapplication: HearingAidApplication
    lateinit var mMineViewModel: MineViewModel
    private var deviceBrandName = " " + HXManagement.deviceName()
    private var mImgUrl: String = ""
    /**
     * Slot 0 holds the left MAC and slot 1 the right, matching the EnumDevicePort used in connect.
     * An empty string means that side was not chosen, and every branch in connect, reconnect and
     * the result checks depends on that.
     */
    var selectDevices = mutableListOf("", "")
    var deviceName = ""
    var modename=""
    /**
     * Milliseconds that connect and reconnect wait before runable judges the result.
     */
    var timeout = 12000L
    /**
     * Bound to the main looper, so runable touches views on the UI thread and can be cancelled by
     * removeCallbacks in connectSuccess and connectFail.
     */
    var mHandler = Handler(Looper.getMainLooper())
    /**
     * Set to 1 by confirm or a positive popup answer and to 0 by cancel or a negative answer.
     */
    var gohomeType = 0
    // 超时后根据已连接的设备数决定连接结果
    var runable = Runnable {
        // Two cached addresses mean both sides reported CONNECTED, so the result is success
        // whatever selectDevices holds.
        if(conndevicesCache.size ==2){
            EventBus.getDefault().post(ConnectSuccessEvent())
            lifecycleScope.launch(Dispatchers.IO){
                runOnUiThread {
                    connectSuccess()
                }
            }
        }else if(conndevicesCache.size ==1){
            // With one cached address, success needs an empty slot, meaning only one side was
            // chosen. For example, ["AA", ""] with one connection succeeds, while ["AA", "BB"]
            // with one connection fails. With zero entries the result is a failure, and the retry
            // control is shown.
            if(selectDevices.contains("")){
                EventBus.getDefault().post(ConnectSuccessEvent())
                lifecycleScope.launch(Dispatchers.IO){
                    runOnUiThread {
                        connectSuccess()
                    }
                }
            }else{
                lifecycleScope.launch(Dispatchers.Main) {
                    connectFail()
                }
            }
        }else{
            connectFail()
        }
    }
    /**
     * Keyed and valued by the port's address, so a repeated CONNECTED for the same port does not
     * raise the count. Only its size, 1 or 2, is checked.
     */
    var conndevicesCache: Hashtable<String, String> = Hashtable<String,String>()

    companion object {
        const val TAG = "HXDevicePairActivity--"

        private const val MSG_FAIL = 1001

        // Builds the launch intent. mac1 becomes the left slot and mac2 the right slot in init.
        // modename goes through a string template, so a null argument is stored as the text
        // "null".
        @JvmStatic
        fun start(context: Context, imgUrl: String,mac1:String,mac2:String,deviceName:String,modename:String?) {
            val intent = Intent(context, CyralixDevicePairActivity::class.java)
            intent.putExtra("imgUrl", imgUrl)
            intent.putExtra("mac1", mac1)
            intent.putExtra("mac2", mac2)
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("modename", "$modename")
            startActivity(intent)
        }
    }

    /**
     * Runs in this order: read extras, register for events, wire the buttons, then schedule
     * connect. Because the subscribers are registered first, no connection event posted after
     * connect is missed.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        mImgUrl = "${intent.getStringExtra("imgUrl")}"
        // The template turns a missing extra into the text "null" rather than "", so that slot
        // counts as chosen.
        selectDevices[0] = "${intent.getStringExtra("mac1")}"
        selectDevices[1] = "${intent.getStringExtra("mac2")}"
        deviceName= "${intent.getStringExtra("deviceName")}"
        modename="${intent.getStringExtra("modename")}"
        // Needed by both onConnectionEvent subscribers. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        Glide.with(mContext).load(mImgUrl).into(binding.ivDeviceImage)
        binding.tvPairStatus.text = "正在连接"
        binding.tvPairContent.text = "设备准备中，请稍后"
        binding.titleBar.setOnTitleBarListener(
            object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar);
                    MyVibrator.vibrate()
                    finish()
                }
            })

            Log.e("Cyralix", "modename=${modename}" + " deviceMac0=${selectDevices[0]}")
            Log.e("Cyralix", "modename=${modename}" + " deviceMac1=${selectDevices[1]}")

        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        Log.e("Cyralix", "modename=${modename}" + " deviceMac=${YxDeviceCache.deviceLeftAndRightAddress}")
        Logger.i("Cyralix", "modename=${modename}" + " deviceMac=${YxDeviceCache.deviceLeftAndRightAddress}")
        // Only connectFail sets the text "重试", and that path retries. Otherwise the click binds
        // the device through the view model, and observe handles the reply.
        binding.tvCompleteOrRetry.clickNoRepeat {
            if (binding.tvCompleteOrRetry.text.toString() == "重试") {
                connecting()
                reconnect()
            } else {
                //处理绑定
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoadingDialog()
                }
                mMineViewModel.bindDevice(modename,
                    YxDeviceCache.deviceLeftAndRightAddress,
                    DeviceInfoUtil.getInstance().deviceVersion, "")
            }
        }
        // Waits 1.2 s inside lifecycleScope before the first connect, so the call is dropped if
        // the activity is destroyed first.
        lifecycleScope.launch {
            delay(1200)
            connect()
        }

        // This button is made visible only by connectFail.
        binding.tvRetry.clickNoRepeat {
            connecting()
            reconnect()
        }



        // Cancel records gohomeType 0, hides the connected panel, closes any popup and finishes.
        binding.tvCancel.clickNoRepeat {
            gohomeType = 0
            lifecycleScope.launch(Dispatchers.Main) {
                binding.rlConnectOk.visibility = View.GONE
            }
            lifecycleScope.launch(Dispatchers.Main) {
                closePopup()
            }
            Log.e("Cyralix", "modename=${modename}" + " deviceMac=${YxDeviceCache.deviceLeftAndRightAddress}")
            Logger.i("Cyralix", "modename=${modename}" + " deviceMac=${YxDeviceCache.deviceLeftAndRightAddress}")

            // Switches to IO only to hop back with runOnUiThread, so finish always runs on the
            // main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                runOnUiThread {
                    myfinish()
                }
            }
        }

        // Same as cancel, but records gohomeType 1.
        binding.tvConfirm.clickNoRepeat {
            gohomeType = 1
            lifecycleScope.launch(Dispatchers.Main) {
                binding.rlConnectOk.visibility = View.GONE
            }
            lifecycleScope.launch(Dispatchers.Main) {
                closePopup()
            }
            Log.e("Cyralix", "modename=${modename}" + " deviceMac=${YxDeviceCache.deviceLeftAndRightAddress}")
            Logger.i("Cyralix", "modename=${modename}" + " deviceMac=${YxDeviceCache.deviceLeftAndRightAddress}")

            lifecycleScope.launch(Dispatchers.IO) {
                runOnUiThread {
                    myfinish()
                }
            }
        }

    }

    /**
     * Resets the screen to its in-progress look. It is called at the end of connect and reconnect,
     * after the timeout is armed, and it also closes any open popup.
     */
    private fun connecting() {
        binding.imgConnect.visibility = View.GONE
        binding.tvPairStatus.text = "正在连接"
        binding.tvPairContent.text = "设备准备中，请稍后"
        binding.avLoading.show()
        binding.tvCompleteOrRetry.visibility = View.INVISIBLE
        binding.tvCompleteOrRetry.text = ""
        binding.tvConnectErrorTips.visibility = View.GONE
        binding.rlConnectOk.visibility = View.GONE
        binding.tvRetry.visibility = View.GONE
        closePopup()
    }

    /**
     * Can be reached several times, from runable, from each connection event and from connect
     * itself. It cancels the pending timeout every time and relies on showPopup to show only one
     * popup.
     */
    fun connectSuccess() {
        binding.imgConnect.setImageResource(R.mipmap.icon_connect_ok)
        binding.imgConnect.visibility = View.VISIBLE
        binding.tvPairStatus.text = "连接成功"
        binding.tvPairContent.text = "连接成功，开始使用吧"
        binding.tvCompleteOrRetry.visibility = View.GONE
        binding.tvCompleteOrRetry.text = "完成"
        binding.tvConnectErrorTips.visibility = View.GONE
        binding.rlConnectOk.visibility = View.GONE
        binding.tvRetry.visibility = View.GONE
        binding.avLoading.hide()
        // Removing runable here stops a later timeout from overwriting the success screen.
        mHandler.removeCallbacks(runable)
        showPopup()
    }

    /**
     * Sets the retry text on tvCompleteOrRetry but leaves that view hidden, then shows tvRetry as
     * the visible retry control. It also cancels the timeout and closes the popup.
     */
    fun connectFail() {
        binding.imgConnect.setImageResource(R.mipmap.icon_connect_fail)
        binding.imgConnect.visibility = View.VISIBLE
        binding.tvPairStatus.text = "连接失败"
        binding.tvPairContent.text = "请重新进行连接"
        binding.avLoading.hide()
        binding.tvCompleteOrRetry.visibility = View.GONE
        binding.tvCompleteOrRetry.text = "重试"
        binding.tvConnectErrorTips.visibility = View.GONE
        binding.rlConnectOk.visibility = View.GONE
        binding.tvRetry.visibility = View.GONE
        mHandler.removeCallbacks(runable)
        binding.tvRetry.visibility = View.VISIBLE
        closePopup()
    }

    private fun initReceiver() {
    }

    /**
     * Chooses a branch by which slots are filled. Two filled slots start a main-thread coroutine
     * that connects left and then right. One filled slot connects that port directly, or shows
     * success after 1.5 s if it is already connected. No filled slot shows a toast and finishes.
     */
    private fun connect() {
        var isconn = false
        Log.e("debug", "connect ${selectDevices.toList()}" )
        //调用assa sdk方法进行连接
        if (selectDevices[0] != "" && selectDevices[1] != "") {
            lifecycleScope.launch(Dispatchers.Main) {
                // When the scan cache has info for the MAC, it is handed to the SDK before
                // connecting. Without it, connect is still called with whatever the SDK already
                // holds.
                if (CyralixManagement.connectionState_l==false){//如果没连上左
                    var info=BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[0])
                    if (info!=null){
                        CyralixManagement.addDeviceInfo(info)
                        CyralixManagement.connect(mContext, EnumDevicePort.Left)
                        // The 200 ms pause spaces the left and right connect requests apart.
                        delay(200)
                    }else{
                        CyralixManagement.connect(mContext, EnumDevicePort.Left)
                        delay(200)
                    }
                }
                if (CyralixManagement.connectionState_r==false){
                    var info=BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[1])
                    if (info!=null){
                        CyralixManagement.addDeviceInfo(info)
                        CyralixManagement.connect(mContext, EnumDevicePort.Right)
                        delay(200)
                    }else{
                        CyralixManagement.connect(mContext, EnumDevicePort.Right)
                        delay(200)
                    }
                }
                //两端都连接上
                if (CyralixManagement.connectionState_r==true&&CyralixManagement.connectionState_l==true){
                    delay(1500)
                    connectSuccess()
                    isconn=true
                }
            }
        } else if (selectDevices[0] != "") {
            if (CyralixManagement.connectionState_l==false){//如果没连上左
                var info=BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[0])
                if (info!=null){
                    CyralixManagement.addDeviceInfo(info)
                    CyralixManagement.connect(mContext, EnumDevicePort.Left)
                }else{
                    CyralixManagement.connect(mContext, EnumDevicePort.Left)
                }
            }else{//已连接进入显示连接成功
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1500)
                    connectSuccess()
                    isconn=true
                }
            }
        } else if (selectDevices[1] != "") {
            if (CyralixManagement.connectionState_r==false){//如果没连上右
                var info=BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[1])
                if (info!=null){
                    CyralixManagement.addDeviceInfo(info)
                    CyralixManagement.connect(mContext, EnumDevicePort.Right)
                }else{
                    CyralixManagement.connect(mContext, EnumDevicePort.Right)
                }
            }else{//已连接进入显示连接成功
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1500)
                    connectSuccess()
                    isconn=true
                }
            }
        }else{
            Toast.makeText(mContext, "数据出错！！", Toast.LENGTH_LONG).show()
            finish()
        }
        // launch does not wait for the coroutine, so the timeout is armed right away. Removing the
        // callback first keeps only one runable pending when connect and reconnect are called
        // repeatedly.
        mHandler.removeCallbacks(runable)
        mHandler.postDelayed(runable, timeout)
        connecting()

    }




    /**
     * Unlike connect, a side is attempted only when the scan cache holds its MAC, so a side never
     * seen in a scan is skipped. The two-sided path runs on the IO dispatcher.
     */
    private fun reconnect() {
        Log.e("debug", "reconnect ${selectDevices.toList()}")
        Log.e("debug", "reconnect connectionState_l = ${CyralixManagement.connectionState_l}")
        Log.e("debug", "reconnect connectionState_r = ${CyralixManagement.connectionState_r}")
        val keys = BluetoothScanHelper.getInstance(mContext).deviceInfos.keys
        Log.e("debug", "reconnect deviceInfos = ${keys.toList()}")
        if (selectDevices[0] != "" && selectDevices[1] != "") {
            lifecycleScope.launch(Dispatchers.IO) {
                if (CyralixManagement.connectionState_l == false && BluetoothScanHelper.getInstance(
                        mContext
                    ).deviceInfos.containsKey(selectDevices[0])
                ) {//如果没连上左
                    var info =
                        BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[0])
                    if (info != null) {
                        CyralixManagement.addDeviceInfo(info)
                        CyralixManagement.connect(mContext, EnumDevicePort.Left)
                        delay(200)
                    }
                }
                if (CyralixManagement.connectionState_r == false && BluetoothScanHelper.getInstance(
                        mContext
                    ).deviceInfos.containsKey(selectDevices[1])
                ) {
                    var info =
                        BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[1])
                    if (info != null) {
                        CyralixManagement.addDeviceInfo(info)
                        CyralixManagement.connect(mContext, EnumDevicePort.Right)
                    }
                }
            }
        } else if (selectDevices[0] != "") {
            // The left-only path checks only the scan cache, not connectionState_l, so it calls
            // connect even when the left side is already connected.
            if (BluetoothScanHelper.getInstance(mContext).deviceInfos.containsKey(selectDevices[0])) {
                var info =
                    BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[0])
                if (info != null) {
                    CyralixManagement.addDeviceInfo(info)
                    CyralixManagement.connect(mContext, EnumDevicePort.Left)
                }
            }
        } else if (selectDevices[1] != "") {
            if (CyralixManagement.connectionState_r == false && BluetoothScanHelper.getInstance(
                    mContext
                ).deviceInfos.containsKey(selectDevices[1])
            ) {
                var info =
                    BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[1])
                if (info != null) {
                    CyralixManagement.addDeviceInfo(info)
                    CyralixManagement.connect(mContext, EnumDevicePort.Right)
                }
            }
        }else{
            Toast.makeText(mContext, "数据出错！！", Toast.LENGTH_LONG).show()
            finish()
        }
        mHandler.removeCallbacks(runable)
        mHandler.postDelayed(runable, timeout)
        connecting()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Uses getActivityViewModel from BaseActivity, so the instance is scoped to this activity.
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // A successful bind finishes the page. A failed result or an error only hides the loader
        // and shows a toast, so the page stays open.
        mMineViewModel.bindDeviceCallback.observe(this, {
            hideLoadingDialog()
            if (it.isSuccess) {
                lifecycleScope.launch(Dispatchers.Main) {
                    myfinish()
                }
            } else {
                MyToast.show(mContext, "出错了，请关掉页面再重试", true)
            }
        })
        mMineViewModel.bindDeviceErrorCallback.observe(this, {
            hideLoadingDialog()
            MyToast.show(mContext, "出错了，请关掉页面再重试", true)
        })
    }

    var isgoto = false
    /**
     * Non-null while a popup is shown. showPopup returns early while it is set, and closePopup
     * clears it.
     */
    var cachePopupView: GeneralPopup? = null


    /**
     * Handles the soundlink2 event. DISCONNECTED removes the port's address and fails at once, and
     * success is shown only after a 3 s delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionEvent(event: ConnectionEvent) {
        val state = event.state
        // The address comes from the port, not the event, so both sides map to stable keys in
        // conndevicesCache.
        val address = CyralixManagement.getAddress(event.port)
        Log.e("debug1", "event.port=${event.port} state=${state}" )
        when (state) {
            EnumConnectionState.CONNECTING -> {
                Log.e("debug", "state=${state} CONNECTING" )
            }

            EnumConnectionState.CONNECTED -> {
                Log.e("debug", "state=${state} CONNECTED" )
                conndevicesCache.put(address, address)
            }

            EnumConnectionState.DISCONNECTED -> {
                Log.e("debug", "state=${state} DISCONNECTED" )
                conndevicesCache.remove(address)
                connectFail()
            }
        }


        // Example: left CONNECTED gives size 1; if both slots are chosen nothing happens yet.
        // Right CONNECTED then gives size 2, which posts ConnectSuccessEvent and shows success
        // after 3 s.
        if (conndevicesCache.size == 2) {
            EventBus.getDefault().post(ConnectSuccessEvent())
            // The delay runs on IO, and the view update is relaunched on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(3000)
                lifecycleScope.launch(Dispatchers.Main) {
                    connectSuccess()
                }
            }
        } else if (conndevicesCache.size == 1) {
            if (selectDevices.contains("")) {
                EventBus.getDefault().post(ConnectSuccessEvent())
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(3000)
                    lifecycleScope.launch(Dispatchers.Main) {
                        connectSuccess()
                    }
                }
            }
        }
    }

    /**
     * Handles the soundlink3 event. DISCONNECTED removes the address, and a DISCONNECTED event that
     * leaves exactly one address cached while both slots are chosen calls connectFail and stops
     * the scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionEvent(event: com.cyralix.soundlink3.event.ConnectionEvent) {
        val state = event.state
        val address = CyralixManagement.getAddress(event.port)
        Log.e("debug", "event.port=${event.port} state=${state}" )
        when (state) {
            EnumConnectionState.CONNECTING -> {
                Log.e("debug", "state=${state} CONNECTING" )
            }

            EnumConnectionState.CONNECTED -> {
                Log.e("debug", "state=${state} CONNECTED" )
                conndevicesCache.put(address, address)
            }

            EnumConnectionState.DISCONNECTED -> {
                Log.e("debug", "state=${state} DISCONNECTED" )
                conndevicesCache.remove(address)
            }
        }


        if (conndevicesCache.size == 2) {
            // Each qualifying event posts ConnectSuccessEvent again, so subscribers may receive it
            // more than once per pairing.
            EventBus.getDefault().post(ConnectSuccessEvent())
            lifecycleScope.launch(Dispatchers.IO) {
                delay(3000)
                runOnUiThread {
                    connectSuccess()
                }
            }
        } else if (conndevicesCache.size == 1) {
            if (selectDevices.contains("")) {
                EventBus.getDefault().post(ConnectSuccessEvent())
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(3000)
                    runOnUiThread {
                        connectSuccess()
                    }
                }
            } else if (state == EnumConnectionState.DISCONNECTED) {
                lifecycleScope.launch(Dispatchers.Main) {
                    connectFail()
                    // Stopping the scan happens on Main after the failure screen is shown.
                    BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(runable)
        // Must match the register in init, otherwise the destroyed activity would keep receiving
        // connection events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Time of the last popup. It starts at -1, so the first call always passes the 2 s check.
     */
    var time = -1L

    /**
     * Skips the popup if one is open or if the last one was shown less than 2000 ms ago. For
     * example, calls at t=10000 and t=11500 show only one popup.
     */
    fun showPopup() {
        Log.e("debug", "showPopup1" )
        if (cachePopupView != null) {
            return
        }
        if (System.currentTimeMillis() - time < 2000) {
            return
        }
        time = System.currentTimeMillis()
        Log.e("debug", "showPopup2" )


        // The popup cannot be closed by touching outside, by pressing back or by dragging, so the
        // user has to answer it. It is destroyed on dismiss.
        cachePopupView =
            XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).autoOpenSoftInput(false).isViewMode(true)
                .enableDrag(false)
                .asCustom(
                    GeneralPopup(mContext, getString(R.string.goto_audiogram)) {
                        // A true answer maps to gohomeType 1, and any other value maps to 0.
                        if (it == true) {
                            gohomeType = 1
                        } else {
                            gohomeType = 0
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            closePopup()
                        }
                        // Builds a serial string from cached scan info. The L or R prefix follows
                        // each device's reported port, not its slot. For example, left serial 123
                        // and right serial 456 give "L123R456". A side missing from the cache adds
                        // nothing, and the string is only logged.
                        var deviceSn = ""
                        var deviceSnL=""
                        var deviceSnR=""
                        if (BluetoothScanHelper.getInstance(mContext).deviceInfos.containsKey(selectDevices[0])){
                            var info=BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[0])
                            if (info==null){
                            }else{
                                if (info.port==EnumDevicePort.Left){
                                    deviceSnL="L"+info!!.serialNumber
                                }else{
                                    deviceSnR="R"+info!!.serialNumber
                                }
                            }
                        }
                        if (BluetoothScanHelper.getInstance(mContext).deviceInfos.containsKey(selectDevices[1])){
                            var info=BluetoothScanHelper.getInstance(mContext).deviceInfos.get(selectDevices[1])
                            if (info==null){
                            }else{
                                if (info.port==EnumDevicePort.Left){
                                    deviceSnL="L"+info!!.serialNumber
                                }else{
                                    deviceSnR="R"+info!!.serialNumber
                                }
                            }
                        }
                        deviceSn=deviceSnL+deviceSnR
                        Logger.e("deviceSn","deviceSn=${deviceSn}")

                        // Every popup answer ends the activity on the main thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            runOnUiThread {
                                myfinish()
                            }
                        }

                    }
                )
                .show() as GeneralPopup


    }

    /**
     * Dismisses on Main and nulls the reference, which lets showPopup build a new popup later.
     */
    fun closePopup() {
        Log.e("debug", "closePopup" )
        lifecycleScope.launch(Dispatchers.Main) {
            if (cachePopupView != null) {
                cachePopupView!!.dismiss()
                cachePopupView = null
            }
        }

    }

    /**
     * Plain wrapper around finish, used by every exit path and by the bind callback.
     */
    fun myfinish() {
        finish()
    }
}
