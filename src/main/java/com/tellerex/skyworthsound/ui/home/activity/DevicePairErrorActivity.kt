/*
 * Shows a guide image for a device that did not pair as expected and offers a shortcut to the
 * system Bluetooth settings. It moves on to DevicePairActivity and finishes once
 * YxBLEUtils.getBoundListSize reports exactly one bonded device for the bean. There are two ways
 * this can happen. onResume checks the count every time the screen comes back, for example on
 * return from settings. A bond-state broadcast receiver, registered in init and unregistered in
 * onDestroy, also checks it. The receiver advances only after a BOND_NONE broadcast has first left
 * the count at zero.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityDevicePairErrorBinding
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 配对异常提示页面
 */
class DevicePairErrorActivity : BaseActivity<ActivityDevicePairErrorBinding>() {

    private lateinit var mDeviceListBean: DeviceListBean
    private var mDeviceAliasName = ""

    /**
     * Set to true once an unbond leaves no matching bonded device, and never reset. Once it is
     * set, a later BOND_BONDED that brings the count to one advances the screen.
     */
    private var isAllCancel = false

    override fun init(savedInstanceState: Bundle?) {
        initReceiver()

        mDeviceListBean = intent.getSerializableExtra("deviceListBean") as DeviceListBean
        mDeviceAliasName = mDeviceListBean.aliasName.toString()

        Glide.with(mContext).load(mDeviceListBean.androidNotMatchImg.toString())
            .into(binding.ivGuideImage)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.tvGoBLESetting.clickNoRepeat {
            YxBLEUtils.goSystemBleSetting(this)
        }

    }


    private lateinit var mBroadcastReceiver: BluetoothBoundReceiver

    private fun initReceiver() {
        mBroadcastReceiver = BluetoothBoundReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        registerReceiver(mBroadcastReceiver, intentFilter)
    }

    inner class BluetoothBoundReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives the string "null", which matches no action, so the broadcast is
            // ignored.
            val action: String = intent?.action.toString()
            val mBoundDevice: BluetoothDevice? =
                intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                // The -1 default matches none of the bond-state branches below.
                val state = intent?.getIntExtra(
                    BluetoothDevice.EXTRA_BOND_STATE,
                    -1
                )
                when (state) {

                    BluetoothDevice.BOND_BONDED -> {
                        //配对成功
                        if (isAllCancel) {
                            //之前点击过全部取消了
                            if (YxBLEUtils.getBoundListSize(mDeviceListBean) == 1) {
                                // The bonded device's name is cached before moving on. A null name
                                // is stored as the text "null".
                                YxDeviceCache.saveDeviceName(mBoundDevice?.name.toString())
                                DevicePairActivity.start(mContext, mDeviceListBean)
                                finish()
                            }
                        }
                    }

                    BluetoothDevice.BOND_BONDING -> {
                        //配对中

                    }

                    BluetoothDevice.BOND_NONE -> {
                        //未配对
                        if (YxBLEUtils.getBoundListSize(mDeviceListBean) == 0) {
                            isAllCancel = true
                        }
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume right after init, so a device that is already bonded
        // forwards almost at once. On return from settings, a count of 1 opens the pair screen
        // after 300 ms.
        if (YxBLEUtils.getBoundListSize(mDeviceListBean) == 1) {
            // Because lifecycleScope is used, the delayed start is cancelled if the activity is
            // destroyed within the 300 ms.
            lifecycleScope.launch {
                delay(300)
                DevicePairActivity.start(mContext, mDeviceListBean)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerReceiver in initReceiver, which runs first in init, so the
        // receiver is always initialised by this point.
        unregisterReceiver(mBroadcastReceiver)
    }

    companion object {
        const val TAG = "DevicePairErrorActivity--"
        @JvmStatic
        fun start(context: Context, deviceListBean: DeviceListBean) {
            val intent = Intent(context, DevicePairErrorActivity::class.java)
            intent.putExtra("deviceListBean", deviceListBean)
            startActivity(intent)
        }
    }
}
