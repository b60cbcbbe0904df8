/*
 * Lets the user scan for Bluetooth devices of one model, choose one and hand off to pairing. The
 * caller supplies a DeviceListBean, and its model name drives every scan. Scan results arrive as
 * EventBus events and are shown sorted by signal strength. Tapping connect on a row first tears
 * down the current session if a different device was cached, then saves the chosen device. It then
 * opens the pairing screen, starts the connection and closes this screen.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.jalbetix.connection.DeviceInfo
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.databinding.ActivitySearchDeviceBinding
import com.tellerex.skyworthsound.event.HXScanDeviceEvent
import com.tellerex.skyworthsound.hengxuan.HXDeviceListAdapter
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.ui.home.activity.DevicePairActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YxSearchDeviceActivity : BaseActivity<ActivitySearchDeviceBinding>() {

    private lateinit var mDeviceListAdapter: HXDeviceListAdapter
    /**
     * Set in init from the intent extra; its model name is also written into every saved device
     * record.
     */
    lateinit var mDeviceListBean: DeviceListBean
    private var mDeviceModelName = ""

    companion object {
        private const val TAG = "SearchDeviceActivity-----"

        @JvmStatic
        fun start(context: Context, deviceListBean: DeviceListBean) {
            // The bean goes under the key "deviceListBean", the same key init reads back.
            val starter = Intent(context, YxSearchDeviceActivity::class.java)
                .putExtra("deviceListBean", deviceListBean)
            startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The !! makes init throw if the screen is opened without the extra, so callers must go
        // through start.
        mDeviceListBean = intent.getParcelableExtra("deviceListBean")!!
        mDeviceModelName = mDeviceListBean.modelName.toString()
        // Registration must happen before the first scan can post results; onDestroy is the
        // matching unregister.
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                HXManagement.stopScan()
                finish()
            }
        })
        /*****TencentLogo*****/
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        // When Bluetooth is off, this button asks to enable it and shows a toast, but does not
        // scan; the user has to tap again once it is on.
        binding.tvRetry.clickNoRepeat {
            if (HXManagement.isOpenBLE(mContext)) {
                showScanAnimation()
                scan(mDeviceModelName)
            }else{
                HXManagement.openBLE(mContext)
                showToast("请打开蓝牙！", false)
            }
        }

        // Same flow as the retry button, minus the toast when Bluetooth is off.
        binding.tvReSearch.clickNoRepeat {
            if (HXManagement.isOpenBLE(mContext)) {
                showScanAnimation()
                scan(mDeviceModelName)
            }else{
                HXManagement.openBLE(mContext)
            }
        }

        initDeviceListAdapter()
        // Start the first scan shortly after the screen is set up
        lifecycleScope.launch {
            delay(500)
            scan(mDeviceModelName)
        }
    }

    /**
     * 开启扫描
     */
    private fun scan(modelName: String) {
        Logger.e(" scan modelName = $modelName")
        // The model name filters the scan; results come back later through onHXScanDeviceEvent,
        // not as a return value.
        YxManagement.getInstance().startScan(modelName)
    }

    /**
     * 数据列表
     */
    private fun initDeviceListAdapter() {

        mDeviceListAdapter = HXDeviceListAdapter()
        binding.rvDeviceList.layoutManager = LinearLayoutManager(mContext)
        binding.rvDeviceList.adapter = mDeviceListAdapter
        /****** 连接设备 *****/
        mDeviceListAdapter.addChildClickViewIds(R.id.tv_connect)
        mDeviceListAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mDeviceListAdapter.data[position]

            // The comparison ignores case, so "AA:BB" and "aa:bb" count as the same device and no
            // disconnect happens.
            if (!YxDeviceCache.getDeviceMacAddress().equals(item.mac, ignoreCase = true)) {
                disConnect()
            }
            val yxBLEDevices = YxBLEDevices()
            yxBLEDevices.name = item.name
            yxBLEDevices.address = item.mac
            yxBLEDevices.deviceType = mDeviceListBean.modelName.toString()
            yxBLEDevices.rssi = item.rssi
            yxBLEDevices.bluetoothDevice  = item.device
            // The chosen device is cached before any connection starts, so the next tap compares
            // against this address.
            YxDeviceCache.saveDeviceMacAddress(yxBLEDevices.address)
            YxDeviceCache.saveYXDevice(yxBLEDevices.address, yxBLEDevices)
            Log.e("debug","addr=${yxBLEDevices.address}" )
            Log.e("debug","name=${yxBLEDevices.name}" )
            Log.e("debug","deviceType=${yxBLEDevices.deviceType}" )

            lifecycleScope.launch(Dispatchers.Main) {
                // The pairing screen opens before the connection starts, and this activity
                // finishes right after the lookup is requested, so the callback may run after this
                // screen is gone.
                DevicePairActivity.start(mContext, mDeviceListBean)
                if(yxBLEDevices.bluetoothDevice==null){
                    Log.e("debug","bluetoothDevice==null=")
                }

                YxManagement.getInstance().getAudioBluetooth(mContext, object : ComBaseCallBack<DeviceInfo> {
                    override fun onResult(t: DeviceInfo) {
                        // No audio Bluetooth device was reported, so the device from the scan row
                        // is connected with the flag false.
                        if(t.bluetoothDevice==null){
                             YxManagement.getInstance().connect(mContext, false,yxBLEDevices)

                        }else{
                            Log.e("getAudioBluetooth","getAudioBluetooth2" )

                            // A device was reported, so a record is built from it instead of the
                            // scanned row and saved under the reported address, then connected
                            // with the flag true.
                            val yxBLEDevices2 = YxBLEDevices()
                            yxBLEDevices2.name = t.name
                            yxBLEDevices2.address = t.address
                            yxBLEDevices2.deviceType = mDeviceListBean.modelName.toString()
                            yxBLEDevices2.rssi = t.rssi
                            yxBLEDevices2.bluetoothDevice  = t.bluetoothDevice
                            YxDeviceCache.saveYXDevice(yxBLEDevices2.address, yxBLEDevices2)
                            YxManagement.getInstance().connect(mContext, true,yxBLEDevices2)
                        }

                    }
                })
                finish()
            }
        }
    }


    /**
     * 开始扫描动画
     */
    private fun showScanAnimation() {
        // Shows the loading view and the searching text, and hides the retry button and the result
        // list until results arrive.
        binding.avLoading.visibility = View.VISIBLE
        binding.tvPairStatus.text = "正在搜索"
        binding.tvRetry.visibility = View.GONE
        binding.spreadView.invalidate()
        binding.spreadView.isStartAnimation = true
        binding.rlAnimationLayout.visibility = View.VISIBLE
        binding.llDeviceListLayout.visibility = View.GONE
    }

    /**
     * 停止扫描动画
     */
    private fun stopScanAnimation() {
        binding.spreadView.invalidate()
        binding.spreadView.isStartAnimation = false
        // INVISIBLE keeps the animation layout's space in the layout, unlike the GONE used for the
        // list.
        binding.rlAnimationLayout.visibility = View.INVISIBLE
    }


    /**
     * 搜索到的蓝牙设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXScanDeviceEvent(event: HXScanDeviceEvent) {
        stopScanAnimation()
        binding.avLoading.visibility = View.GONE
        if (event.scanResultList.isNotEmpty()) {
            binding.tvPairStatus.text = "已搜索到设备"
            binding.llDeviceListLayout.visibility = View.VISIBLE
            val scanResultList = event.scanResultList
            // Sorting on the negated rssi gives strongest first: rssi -40 and -70 give keys 40 and
            // 70, so -40 comes first. The list is sorted in place and the same list is handed to
            // the adapter.
            if (scanResultList.size > 1) scanResultList.sortBy {
                -it.rssi
            }
            mDeviceListAdapter.setNewInstance(event.scanResultList)
        } else {
            // An empty result shows the not-found text and brings back the retry button.
            binding.tvPairStatus.text = "未搜索到设备"
            binding.tvRetry.visibility = View.VISIBLE
        }
    }


    override fun onPause() {
        super.onPause()
        // Scanning is only stopped when the activity is really closing, not when it is just hidden
        // behind another screen.
        if (isFinishing) {
            HXManagement.stopScan()
        }
    }

    fun disConnect(){
        // The flag is set before any teardown, so code reacting to the disconnects can see this
        // was a user-chosen disconnect.
        YxDeviceCache.setDisconnectYourself(true)
        // Both earbud ports are disconnected and then removed, and the saved left and right
        // address is cleared.
        CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
        CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
        CyralixManagement.removeDevice(EnumDevicePort.Left)
        CyralixManagement.removeDevice(EnumDevicePort.Right)
        YxDeviceCache.saveDeviceLeftAndRightAddress("")
        // Stopping the helper's scan, clearing its connected list and turning off auto-connect
        // keeps it from reconnecting the old device.
        BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
        BluetoothScanHelper.getInstance(mContext).connectDevices.clear()
        BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
        YxManagement.getInstance().disConnect()
        HXManagement.stopScan()
        HXManagement.cancelAutoConnect()
        HXManagement.disconnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in init, so the activity gets no more scan events once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }


}
