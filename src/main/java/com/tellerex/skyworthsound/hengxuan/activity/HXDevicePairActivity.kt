/*
 * Runs the pairing screen for one Bluetooth device passed in by Intent. init reads the extras,
 * caches the MAC address and registers with EventBus. It then starts HXManagement.autoConnect
 * about 300 ms later. The outcome arrives as ConnectStatusEvent on the main thread: success
 * rebroadcasts ConnectSuccessEvent, waits three seconds, then shows success and saves the device
 * details, while failure offers a retry. Registration in init is matched by unregistering in
 * onDestroy.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.DeviceInfoUtil
import com.bumptech.glide.Glide
import com.clj.fastble.data.BleDevice
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHxDevicePairBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.ConnectSuccessEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HXDevicePairActivity : BaseActivity<ActivityHxDevicePairBinding>() {
    companion object {
        const val TAG = "HXDevicePairActivity--"
        private const val MSG_FAIL = 1001

        @JvmStatic
        fun start(context: Context, imgUrl: String, bleDevice: BleDevice) {
            val intent = Intent(context, HXDevicePairActivity::class.java)
            intent.putExtra("imgUrl", imgUrl)
            intent.putExtra("bleDevice", bleDevice)
            startActivity(intent)
        }
    }

    private lateinit var mBleDevice: BleDevice
    /**
     * The leading space separates this name from the brand prefix in the status sentences.
     */
    private val deviceBrandName = " ${HXManagement.deviceName()}"
    private var mImgUrl = ""
    private var mDeviceMac = ""

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString, not an empty
        // string.
        mImgUrl = intent.getStringExtra("imgUrl").toString()

        // Throws if the activity is started without a "bleDevice" extra, so init stops before
        // registering with EventBus.
        mBleDevice = intent.getParcelableExtra("bleDevice")!!

        mDeviceMac = mBleDevice.device.address.toString()
        // The MAC is cached before any connection attempt and saved again in connectSuccess.
        YxDeviceCache.saveDeviceMacAddress(mDeviceMac)

        //EventBus
        EventBus.getDefault().register(this)

        Glide.with(mContext).load(mImgUrl).into(binding.ivDeviceImage)
        binding.tvPairContent.text = "与${YxDeviceCache.getDeviceBrand()}${deviceBrandName}进行连接"
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        binding.tvCompleteOrRetry.clickNoRepeat {
            // The button text doubles as its state: connectFail sets "重试" so a click retries,
            // connectSuccess sets "完成" so a click opens MainActivity, and connecting hides it with
            // empty text.
            if (binding.tvCompleteOrRetry.text.toString() == "重试") {
                connecting()
                connect()
            } else {
                MainActivity.start(mContext)
            }
        }
        // The first attempt runs in lifecycleScope, so it is dropped if the activity is destroyed
        // within the 300 ms delay.
        lifecycleScope.launch {
            delay(300)
            connect()
        }
    }

    private fun classicBluetoothPair() {
        Logger.i("${TAG}mDeviceMac---${mDeviceMac}")
        HXManagement.getBluetoothAdapter(mContext)!!.getRemoteDevice(mDeviceMac).createBond()
    }

    private fun initReceiver() {
    }

    private fun connecting() {
        // Resets every view that connectSuccess or connectFail may have changed, so a retry starts
        // from the pairing look.
        binding.tvPairStatus.text = "正在配对"
        binding.tvPairContent.text = "与${YxDeviceCache.getDeviceBrand()}${deviceBrandName}进行配对"
        binding.avLoading.show()
        binding.tvCompleteOrRetry.visibility = View.INVISIBLE
        binding.tvCompleteOrRetry.text = ""
        binding.tvConnectErrorTips.visibility = View.GONE
    }

    private fun connectSuccess() {
        binding.tvPairStatus.text = "配对成功"
        binding.tvPairContent.text = "与${YxDeviceCache.getDeviceBrand()}${deviceBrandName}配对成功"
        binding.avLoading.hide()
        binding.tvCompleteOrRetry.visibility = View.VISIBLE
        binding.tvCompleteOrRetry.text = "完成"
        binding.tvConnectErrorTips.visibility = View.GONE
        //保存
        YxDeviceCache.saveDeviceName(HXManagement.deviceName())
        YxDeviceCache.saveDeviceType(HXManagement.deviceType())
        YxDeviceCache.saveDeviceMacAddress(mDeviceMac)
        YxDeviceCache.saveDevice(mBleDevice.device)
        YxDeviceCache.isBind(true)

        DeviceInfoUtil.getInstance().saveDeviceModel(HXManagement.deviceType())
        DeviceInfoUtil.getInstance().saveDeviceMac(mDeviceMac)
    }

    private fun connectFail() {
        binding.tvPairStatus.text = "配对失败"
        binding.tvPairContent.text = "与${YxDeviceCache.getDeviceBrand()}${deviceBrandName}配对失败"
        binding.avLoading.hide()
        binding.tvCompleteOrRetry.visibility = View.VISIBLE
        binding.tvCompleteOrRetry.text = "重试"
        binding.tvConnectErrorTips.visibility = View.VISIBLE
    }

    private fun connect() {
        // An exception here is printed and shown as a failure; otherwise the screen changes only
        // through a later ConnectStatusEvent.
        try {
            HXManagement.autoConnect(mDeviceMac)
        } catch (e: Exception) {
            e.printStackTrace()
            connectFail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Events that arrive while the screen is closing are ignored, so no views are updated
        // then.
        if (isFinishing) return
        if (event.isConnectSuccess) {
            // Other subscribers hear of the connection at once; this screen only changes after the
            // delay below.
            EventBus.getDefault().post(ConnectSuccessEvent())
            // The wait runs in lifecycleScope, so leaving within three seconds cancels it and
            // nothing is saved; an event with neither flag set changes nothing.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(3000)
                runOnUiThread {
                    connectSuccess()
                }
            }
        } else if (event.isConnectFail) {
            connectFail()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Balances the register call in init so no further events reach this destroyed activity.
        super.onDestroy()
        //EventBus
        EventBus.getDefault().unregister(this)
    }
}
