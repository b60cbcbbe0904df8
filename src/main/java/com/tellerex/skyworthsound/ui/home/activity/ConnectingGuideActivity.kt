/*
 * Guides the user through pairing a device in the system Bluetooth settings, then opens a pairing
 * screen or a pairing-error screen. init reads the DeviceListBean from the launching intent, shows
 * its guide image and registers BluetoothBoundReceiver for bond-state broadcasts. The receiver
 * either calls goConnect at once when the app is in the foreground or records flags, kept
 * separately on vivo ROMs, that onResume checks when the user comes back. Both goConnect and
 * onResume choose the next screen from YxBLEUtils.getBoundListSize and then finish. The receiver
 * lives from init until onDestroy.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityConnectingGuideBinding
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectingGuideActivity : BaseActivity<ActivityConnectingGuideBinding>() {

    private lateinit var mDeviceListBean: DeviceListBean
    /**
     * Set when a bond completes while the app is in the background, so that onResume can run
     * goConnect later.
     */
    private var isBonded: Boolean = false
    /**
     * On vivo, set by BOND_BONDED and cleared by BOND_BONDING or BOND_NONE; onResume checks it
     * before the other flags.
     */
    private var isVIVOBonded: Boolean = false
    /**
     * On vivo, marks a bond in progress so that onResume shows the loading dialog.
     */
    private var isVIVOBonding: Boolean = false
    private lateinit var mBroadcastReceiver: BluetoothBoundReceiver
    /**
     * Used only in log output.
     */
    private var mDeviceAliasName = "";


    override fun init(savedInstanceState: Bundle?) {
        initReceiver()
        // The cast throws if the extra is absent; start always puts it under this key.
        mDeviceListBean = intent.getSerializableExtra("deviceListBean") as DeviceListBean
        mDeviceAliasName = mDeviceListBean.aliasName.toString()
        Glide.with(mContext).load(mDeviceListBean.androidGuideImg).into(binding.ivGuideImage)
        binding.run {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
            tvGoBLESetting.clickNoRepeat(onClick = {
                YxBLEUtils.goSystemBleSetting(this@ConnectingGuideActivity)
            })

            ivContactMT.clickNoRepeat(onClick = {
                ContactTechnicianUtils.contactMT(mContext)
            })

        }

    }

    private fun initReceiver() {
        mBroadcastReceiver = BluetoothBoundReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // Bond broadcasts for every device arrive here; onReceive filters them by name.
        registerReceiver(mBroadcastReceiver, filter)

    }

    @SuppressLint("MissingPermission")
    inner class BluetoothBoundReceiver : BroadcastReceiver() {

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action.toString()
            val device: BluetoothDevice? = intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                // A null device or name becomes the string "null", which matches no listed name,
                // so such broadcasts are only logged.
                if (getDeviceBluetoothName(device?.name.toString())) {
                    // The default of -1 matches no branch, so an intent without a bond state is
                    // ignored.
                    val bondState = intent?.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                    when (bondState) {
                        BluetoothDevice.BOND_BONDING -> {
                            Logger.i(TAG, "onReceive ----->BOND_BONDING----")
                            // On vivo only the flags change here; the dialog is shown later by
                            // onResume or goConnect.
                            if (RomUtils.isVivo()) {
                                isVIVOBonding = true
                                isVIVOBonded = false
                            } else {
                                showLoadingDialog("蓝牙配对中...")
                            }
                        }

                        BluetoothDevice.BOND_BONDED -> {
                            Logger.i(TAG, "onReceive ----->BOND_BONDED----${mDeviceAliasName}")
                            Logger.i(TAG, "onReceive ----->device?.name----${device?.name}")
                            if (RomUtils.isVivo()) {
                                isVIVOBonding = false
                                isVIVOBonded = true
                            }
                            // A bond completed in the background is deferred through isBonded
                            // rather than starting screens now.
                            if (AppUtils.isAppForeground()) {
                                goConnect()
                            } else {
                                isBonded = true
                            }


                        }

                        BluetoothDevice.BOND_NONE -> {
                            Logger.i(TAG, "onReceive ----->BOND_NONE----")
                            if (RomUtils.isVivo()) {
                                isVIVOBonding = false
                                isVIVOBonded = false
                            }
                            // The dialog is hidden in either case, but the screen closes only when
                            // the app is in the foreground.
                            hideLoadingDialog()
                            if (AppUtils.isAppForeground()) {
                                finish()
                            }
                        }
                    }
                } else {
                    Logger.i(TAG, "onReceive ----->--9999--${device?.name}")
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        Logger.i(TAG, "onRestart")
    }

    override fun onResume() {
        super.onResume()
        Logger.i(TAG, "onResume")
        // The vivo bonded check comes first, so a finished bond wins over an in-progress one.
        if (RomUtils.isVivo() && AppUtils.isAppForeground() && isVIVOBonded) {
            goConnect()
        } else if (RomUtils.isVivo() && AppUtils.isAppForeground() && isVIVOBonding) {
            // The 300 ms delay runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                delay(300)
                showLoadingDialog("蓝牙配对中...")
            }

        } else if (isBonded) {
            Logger.i(TAG, "onResume ----->isBonded----")
            goConnect()
        } else {
            Logger.i(TAG, "onResume ----->not---isBonded----")


            val gson = Gson()
            val json = gson.toJson(mDeviceListBean)
            Logger.i(
                TAG,
                "ConnectingGuideActivity onResume 当前mDeviceListBean: [" + json + "]" + "    bondedSize: " + YxBLEUtils.getBoundListSize(
                    mDeviceListBean
                )
            )

            // A count of 1 opens DevicePairActivity and a count of 2 opens
            // DevicePairErrorActivity; 0 leaves this screen open.
            if (YxBLEUtils.getBoundListSize(mDeviceListBean) == 1) {
                DevicePairActivity.start(mContext, mDeviceListBean)
                finish()
            } else if (YxBLEUtils.getBoundListSize(mDeviceListBean) > 1) {
                DevicePairErrorActivity.start(mContext, mDeviceListBean)
                finish()
            } else {
                Logger.i(TAG, "onResume ----->not---isBonded----000")
            }
        }

    }

    private fun goConnect() {
        lifecycleScope.launch {
            // The isDialogShowing check stops a vivo dialog that onResume already showed from
            // being shown again.
            if (RomUtils.isVivo() && !isDialogShowing()) {
                delay(300)
                showLoadingDialog("蓝牙配对中...")
            }
            // Waits 3 s before reading the bond count; unlike onResume, a count of 0 here also
            // leads to DevicePairErrorActivity.
            delay(3000)
            hideLoadingDialog()
            if (YxBLEUtils.getBoundListSize(mDeviceListBean) == 1) {
                DevicePairActivity.start(mContext, mDeviceListBean)
            } else {
                DevicePairErrorActivity.start(mContext, mDeviceListBean)
            }
            // Runs after either start, so this guide screen is never left on the back stack.
            finish()
        }
    }

    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val msgWhat = msg.what
            when (msgWhat) {
                MSG_BOND_NONE -> {

                }
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initReceiver.
        unregisterReceiver(mBroadcastReceiver)
        Logger.i(TAG, "onDestroy")
    }

    /**
     * Matches the Bluetooth name exactly and case-sensitively against a fixed list; any other name
     * returns false.
     */
    private fun getDeviceBluetoothName(bluetoothName: String): Boolean {
        return when (bluetoothName) {
            "SAB001", "SAN001", "SAN002", "SAP001",
            "SAQ001", "SAQ002",
            "SAQ003", "Realtone I CIC", "SAQ003-M-S",
            "Realtone I ITC HD", "DAQ001",
            -> true

            else -> false
        }
    }

    companion object {
        private const val MSG_BOND_BONDING = 1001
        private const val MSG_BOND_BONDED = 1002
        private const val MSG_BOND_NONE = 1003
        const val TAG = "ConnectingGuideActivity--"

        /**
         * Activity 跳转的简便方式
         * @param context
         */
        @JvmStatic
        fun start(context: Context, deviceListBean: DeviceListBean) {
            // The bean is stored under "deviceListBean", the key that init reads back.
            Intent(context, ConnectingGuideActivity::class.java).run {
                putExtra("deviceListBean", deviceListBean)
                startActivity(this)
            }
        }
    }

}
