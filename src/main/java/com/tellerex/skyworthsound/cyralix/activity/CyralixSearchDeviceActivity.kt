/*
 * Scans over Bluetooth for devices of the model passed in, merges each device with its reported
 * partner into one list entry, shows the entries, and opens the pairing screen for the one tapped.
 * init reads the DeviceListBean extra, registers for EventBus and starts the first scan after 300
 * ms. Each ScanEvent lands in mDeviceInfos by address, and showDevice rebuilds the grouped list
 * from that map. A 15-second coroutine started by every startScan stops the scan and redraws. The
 * EventBus registration made in init is released in onDestroy.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink.aul.infos.DeviceInfo
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.adapter.CyralixDeviceListAdapter
import com.tellerex.skyworthsound.cyralix.ble.CyralixDeviceInfo
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.cyralix.event.ScanEvent
import com.tellerex.skyworthsound.databinding.ActivitySearchAustardeviceBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import java.util.ArrayList
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <pre>
 * desc   : 蓝牙扫描
 */
class CyralixSearchDeviceActivity : BaseActivity<ActivitySearchAustardeviceBinding>() {

    private lateinit var mDeviceListAdapter: CyralixDeviceListAdapter
    private lateinit var mDeviceListBean: DeviceListBean
    private var mDeviceModelName: String = ""
    lateinit var myapplication: HearingAidApplication

    /**
     * Raw scan results keyed by device address; a later event for the same address replaces the
     * earlier one, so each device is held once with its latest data.
     */
    var mDeviceInfos =
        Hashtable<String, DeviceInfo>() //<device address, DeviceInfo>
    /**
     * Merged entries keyed by each CyralixDeviceInfo's strMac, cleared and rebuilt on every
     * showDevice call; two merged entries with the same strMac leave only the last one put.
     */
    var sacnCyralixDeviceInfo =
        Hashtable<String, CyralixDeviceInfo>() //<device mac, CyralixDeviceInfo>
    /**
     * The flat list handed to the adapter, refilled from sacnCyralixDeviceInfo each time showDevice
     * runs.
     */
    var scan_deviceInfos: MutableList<CyralixDeviceInfo> = ArrayList()
    private var mScanTimeoutJob: Job? = null

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // The extra is required: the !! throws if the screen is opened without it, and start() in
        // the companion always supplies it under this key.
        mDeviceListBean = intent.getParcelableExtra<Parcelable>("deviceListBean")!! as DeviceListBean
        mDeviceModelName = mDeviceListBean.modelName.toString()
        Log.e("debug11",mDeviceModelName)
        // Must be registered before scanning begins so that ScanEvent results reach onScanEvent.
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                // Scanning is stopped before the screen closes.
                BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
                finish()
            }
        })

        binding.tvConnect.clickNoRepeat {
        }
        binding.tvRetry.clickNoRepeat {
            // Retry and re-search behave alike: with Bluetooth on they restart the animation and
            // scan, otherwise they only ask for Bluetooth to be enabled, so the user must tap
            // again to scan.
            if (HXManagement.isOpenBLE(mContext)) {
                showScanAnimation()
                startScan()
            } else {
                HXManagement.openBLE(mContext)
            }
        }
        binding.tvReSearch.clickNoRepeat {
            if (HXManagement.isOpenBLE(mContext)) {
                showScanAnimation()
                startScan()
            } else {
                HXManagement.openBLE(mContext)
            }
        }
        initDeviceListAdapter()
        // Runs in lifecycleScope, so the delayed first scan is dropped if the activity is
        // destroyed within the 300 ms.
        lifecycleScope.launch {
            delay(300)
            startScan()
        }
    }

    private fun initDeviceListAdapter() {
        mDeviceListAdapter = CyralixDeviceListAdapter()
        binding.rvDeviceList.layoutManager = LinearLayoutManager(mContext)
        binding.rvDeviceList.adapter = mDeviceListAdapter
        // Builds a two-item list, index 0 from macs[true] and index 1 from macs[false], adding ""
        // for any missing or null side so both indexes always exist; with only the false side
        // present the list is ["", thatMac].
        mDeviceListAdapter.setOnItemClickListener { adapter, _, position ->
            MyVibrator.vibrate()

            val tempCyralixDeviceInfo: CyralixDeviceInfo =
                adapter.data[position] as CyralixDeviceInfo

            val tempDeviceInfos: MutableList<String> = ArrayList()
            if (tempCyralixDeviceInfo.macs.containsKey(true))
                if (tempCyralixDeviceInfo.macs[true] != null)
                    tempDeviceInfos.add(tempCyralixDeviceInfo!!.macs[true]!!.toString())
                else
                    tempDeviceInfos.add("")
            else tempDeviceInfos.add("")
            if (tempCyralixDeviceInfo.macs.containsKey(false))
                if (tempCyralixDeviceInfo.macs[false] != null)
                    tempDeviceInfos.add(tempCyralixDeviceInfo!!.macs[false]!!.toString())
                else
                    tempDeviceInfos.add("")
            else tempDeviceInfos.add("")

            // The 15-second timer launched by startScan is not cancelled here and still calls
            // stopScan and showDevice later while the activity lives.
            BluetoothScanHelper.getInstance(mContext).stopScan()

            // The same two mac strings, in the same order, are saved with the bean and device name
            // before the pairing screen receives them.
            YxDeviceCache.saveCyralixDevices(tempDeviceInfos, mDeviceListBean,tempCyralixDeviceInfo.name)

           CyralixDevicePairActivity.start(
                mContext,
               mDeviceListBean.draftImg.toString(),
               tempDeviceInfos[0],
               tempDeviceInfos[1],
               tempCyralixDeviceInfo.name,
                 mDeviceListBean.modelName

            )
        }
    }

    private fun showScanAnimation() {
        binding.avLoading.visibility = View.VISIBLE
        binding.tvPairStatus.text = "正在搜索"
        // Retry stays hidden while scanning; showDevice shows it again only when nothing was
        // found.
        binding.tvRetry.visibility = View.GONE

        binding.spreadView.invalidate()
        binding.spreadView.isStartAnimation = true
    }

    private fun stopScanAnimation() {
        binding.spreadView.invalidate()
        binding.spreadView.isStartAnimation = false
    }

    /**
     * Delivered on the main thread so it can touch views; every event triggers a full rebuild of
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanEvent(event: ScanEvent) {
        Log.e("debug", "ScanEvent " + event.deviceInfo.rssi);
        Log.e("debug", "ScanEvent " + event.deviceInfo.name);
        Log.e("debug", "ScanEvent " + event.deviceInfo.address);
        Log.e("debug", "ScanEvent pairedAddress " + event.deviceInfo.addressPaired);
        Log.e("debug", "ScanEvent sn = " + event.deviceInfo.serialNumber);
        Log.e("debug", "ScanEvent port = " + event.deviceInfo.port.name);
        Log.e("debug", "ScanEvent port = " + event.deviceInfo.port);
        Log.e(
            "debug",
            "ScanEvent Left = " + (event.deviceInfo.port === EnumDevicePort.Left)
        );
        Log.e(
            "debug",
            "ScanEvent getOtherPort  = " + EnumDevicePort.getOtherPort(
                event.deviceInfo.port
            ).name
        );
        Log.e(
            "debug",
            "ScanEvent getOtherPort  = " + EnumDevicePort.getOtherPort(
                event.deviceInfo.port
            ).ordinal
        );

        mDeviceInfos[event.deviceInfo.address] = event.deviceInfo
        showDevice()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears earlier results so the list reflects this scan only; each call launches its own
     * 15-second timer and cancels any earlier one.
     */
    fun startScan() {
        Log.e("debug", "startScan")
        mDeviceInfos.clear()
        scan_deviceInfos.clear()
        mDeviceListAdapter.notifyDataSetChanged()
        BluetoothScanHelper.getInstance(this).startScan(mContext)

        // When the timer ends, the spread animation and loading view are stopped, scanning halts
        // and the final list is drawn.
        mScanTimeoutJob?.cancel()
        mScanTimeoutJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(15000)
            stopScanAnimation()
            binding.avLoading.visibility = View.GONE
            BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
            showDevice()
        }

    }

    fun showDevice() {
        scan_deviceInfos.clear()
        sacnCyralixDeviceInfo.clear()

        for (info in mDeviceInfos.values) {
            var sacnCyralixDeviceInfoTemp = CyralixDeviceInfo()
            sacnCyralixDeviceInfoTemp.addDeviceInfos(info)
            //检测是否有传递配对信息
            if (mDeviceInfos.containsKey(info.addressPaired)) {
                sacnCyralixDeviceInfoTemp.addDeviceInfos(mDeviceInfos[info.addressPaired])
            }
            sacnCyralixDeviceInfo.put(sacnCyralixDeviceInfoTemp.strMac, sacnCyralixDeviceInfoTemp)
        }

        for (info in sacnCyralixDeviceInfo.values) {
            scan_deviceInfos.add(info)
        }

        // With no entries the status and retry button change and the method returns before the
        // adapter is updated.
        if (scan_deviceInfos.size == 0) {
            binding.tvPairStatus.text = "未搜索到设备"
            binding.tvRetry.visibility = View.VISIBLE
            return
        } else binding.tvPairStatus.text = "已搜索到设备"
        binding.llDeviceListLayout.visibility = View.VISIBLE

        Logger.e("扫描完成 " + sacnCyralixDeviceInfo.keys.toList().toString())

        for (key in mDeviceInfos.keys) {
            val info = mDeviceInfos[key]
        }

        mDeviceListAdapter.setNewInstance(scan_deviceInfos)
    }

    companion object {
        @JvmStatic
        fun start(context: Context,deviceListBean: DeviceListBean) {
            // The bean is sent as a Parcelable under "deviceListBean", the key init reads back,
            // and the intent is launched through longan's startActivity rather than through the
            // given context.
            val starter = Intent(context, CyralixSearchDeviceActivity::class.java)
                .putExtra("deviceListBean", deviceListBean as Parcelable)
            startActivity(starter)
        }
    }
}
