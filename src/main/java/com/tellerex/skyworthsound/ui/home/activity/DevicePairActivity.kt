/*
 * Shows the pairing-in-progress screen for the device passed in the intent, starts a bind through
 * YxManagement, and switches the screen between connecting, success and failure states as
 * ConnectStatusEvent posts arrive. init registers with EventBus before the first bind is
 * requested, so the activity is already subscribed when a result can come back, and onDestroy
 * unregisters it. The bottom button's label is the only record of which state the screen is in:
 * after a failure it reads "重试" and reruns the bind, otherwise it opens MainActivity.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityDevicePairBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.ConnectSuccessEvent
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配对中页面
 */
class DevicePairActivity : BaseActivity<ActivityDevicePairBinding>() {

    private lateinit var mDeviceListBean: DeviceListBean
    private var mDeviceAliasName = ""
    private var deviceBrandName = ""


    override fun init(savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)

        // The cast throws if the extra is missing or of another type; start() is the entry point
        // that puts it under this key.
        mDeviceListBean = intent.getSerializableExtra("deviceListBean") as DeviceListBean
        mDeviceAliasName = mDeviceListBean.aliasName.toString()
        deviceBrandName = mDeviceListBean.brandName.toString()

        Glide.with(mContext).load(mDeviceListBean.draftImg).into(binding.ivDeviceImage)

        // The first text uses the connecting string resource, while a retry through connecting()
        // writes its own literal wording instead.
        binding.tvPairContent.text =
            "与$deviceBrandName $mDeviceAliasName${getString(com.tellerex.skyworthsound.R.string.connecting)}"

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.tvHelp.clickNoRepeat {
            ConnectingGuideActivity.start(mContext,mDeviceListBean)
        }

        binding.tvCompleteOrRetry.clickNoRepeat {
            // The label is set by connectFail ("重试") or connectSuccess ("完成"). connecting() clears
            // it and hides the button, so a click only ever sees one of those two values.
            if (binding.tvCompleteOrRetry.text.toString() == "重试") {
                // The bind is requested again before the views are reset to the connecting state.
                startConnectYxDevice()
                connecting()

            } else {
                MainActivity.start(mContext)
            }
        }

        binding.ivContactMT.clickNoRepeat {
            ContactTechnicianUtils.contactMT(mContext)
        }
        // The first attempt runs last, after all listeners are wired. connecting() is not called
        // here, so only tvPairContent has been set beyond the layout's own defaults.
        startConnectYxDevice()
    }


    private fun startConnectYxDevice() {
        // The target device is picked by YxBLEUtils.getBoundDevice from the bean. The same call
        // serves both the first attempt and every retry.
        YxManagement.getInstance().bind(mContext, true, YxBLEUtils.getBoundDevice(mDeviceListBean))
    }


    /**
     * MAIN thread mode makes the handler run on the UI thread, which the view updates below
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(connectStatusEvent: ConnectStatusEvent) {
        Logger.i("${TAG}DevicePairAc 收到连接通知---> ${connectStatusEvent.type}")
        // Status types other than success and fail are logged but change nothing on screen.
        when (connectStatusEvent.type) {
            YxConnectStatus.CONNECT_SUCCESS -> {
                // ConnectSuccessEvent is posted to other subscribers before this screen switches
                // to its success state.
                EventBus.getDefault().post(ConnectSuccessEvent())
                connectSuccess()
            }

            YxConnectStatus.CONNECT_FAIL -> {
                connectFail()
            }
        }
    }

    /**
     * 设备正在连接...
     */
    private fun connecting() {
        binding.tvPairStatus.text = "正在连接"
        binding.tvPairContent.text = "与$deviceBrandName ${mDeviceAliasName}进行连接"
        binding.avLoading.show()
        binding.tvHelp.visibility = View.INVISIBLE
        binding.tvCompleteOrRetry.visibility = View.INVISIBLE
        binding.tvCompleteOrRetry.text = ""
        binding.ivContactMT.visibility = View.INVISIBLE
    }


    /**
     * 设备连接成功
     */
    private fun connectSuccess() {
        binding.tvPairStatus.text = "连接成功"
        binding.tvPairContent.text = "与$deviceBrandName ${mDeviceAliasName}连接成功"
        binding.avLoading.hide()
        binding.tvHelp.visibility = View.INVISIBLE
        binding.tvCompleteOrRetry.visibility = View.VISIBLE
        binding.tvCompleteOrRetry.text = "完成"
        binding.ivContactMT.visibility = View.INVISIBLE

    }


    /**
     * 设备连接失败
     */
    private fun connectFail() {
        binding.tvPairStatus.text = "连接失败"
        binding.tvPairContent.text = "与$deviceBrandName ${mDeviceAliasName}连接失败"
        binding.avLoading.hide()
        binding.tvHelp.visibility = View.VISIBLE
        binding.tvCompleteOrRetry.visibility = View.VISIBLE
        binding.tvCompleteOrRetry.text = "重试"
        binding.ivContactMT.visibility = View.VISIBLE
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in init, so no status events reach the
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }


    companion object {
        const val TAG = "DevicePairActivity--"
        @JvmStatic
        fun start(context: Context, deviceListBean: DeviceListBean) {
            val intent = Intent(context, DevicePairActivity::class.java)
            intent.putExtra("deviceListBean", deviceListBean)
            startActivity(intent)
        }
    }
}
