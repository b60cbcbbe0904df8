/*
 * Reads three device settings whenever the screen resumes while the device is connected: the user
 * EQ gain switches, the transient noise (INR) switches and the light sensing status. Each fetch
 * result arrives through a YxManagement callback, is stored in a field and triggers a message to a
 * main-looper handler, which updates the row label. The handler also records the gain and noise
 * states in YxDeviceCache. Tapping a row opens its detail screen with the stored bean, or shows
 * the disconnection popup when the device is not connected.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityDeviceTopSettingBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.YxUtils
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.LightSensingBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TopSettingActivity : BaseActivity<ActivityDeviceTopSettingBinding>() {

    /**日志Tag*/
    private val TAG = "TopSettingActivity--"
    /**
     * Each bean stays null until its fetch callback runs, and a tap on its row does nothing while
     * it is null.
     */
    private var mUserEQTableBean: UserEQTableBean? = null
    private var mINRConfigBean: INRConfigBean? = null
    private var mLightSensingBean: LightSensingBean? = null

    /**
     * Message codes that tell the handler which bean has just been stored and which label to
     * refresh.
     */
    companion object {
        private const val MSG_INIT_GAIN_SWITCH = 1001
        private const val MSG_INIT_NOISE_SWITCH = 1002
        private const val MSG_INIT_LIGHT_SWITCH = 1003

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, TopSettingActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // Opening the detail screen needs both a live connection and an already fetched bean.
        // Without a connection, confirming the popup posts GoHomeEvent and leaves this screen.
        binding.llGainAdjustment.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if (mUserEQTableBean != null) {
                    GainAdjustmentActivity.start(mContext, mUserEQTableBean!!)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        // Only the gain row also starts MainActivity explicitly before finishing.
                        // The other two rows only post the event and finish.
                        startActivity(Intent(this@TopSettingActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
        binding.llTransientNoiseCancellation.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if (mINRConfigBean != null) {
                    TransientNoiseCancellationActivity.start(mContext, mINRConfigBean!!)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        }
        // In standalone mode the light sensing row is hidden and gets no click listener.
        if (YxUtils.isStandalone()) {
            binding.llLightSensing.visibility = View.GONE
        } else {
            binding.llLightSensing.visibility = View.VISIBLE
            binding.llLightSensing.clickNoRepeat {
                if (YxDeviceCache.isConnectSuccess()) {
                    if (mLightSensingBean != null) {
                        LightSensingActivity.start(mContext, mLightSensingBean!!.status!!)
                    }
                } else {
                    DisconnectionPopup.show(mContext) {
                        if (it) {
                            EventBus.getDefault().post(GoHomeEvent())
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks only send messages here, so every bean read and label update runs on the main
     * thread, whichever thread the callback came from.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_INIT_GAIN_SWITCH -> {
                    // The switch counts as on if either channel is on. For example, L=false and
                    // R=true gives true, which is cached and shows "已开启".
                    var status = mUserEQTableBean?._User_EQ_Switch_L!! || mUserEQTableBean?._User_EQ_Switch_R!!
                    YxDeviceCache.saveGainAdjustmentStatus(status)
                    binding.tvGainAdjustment.text = if (status) "已开启" else "未开启"
                }

                MSG_INIT_NOISE_SWITCH -> {
                    var status = mINRConfigBean?._INR_switch_L!! || mINRConfigBean?._INR_switch_R!!
                    YxDeviceCache.saveTransientNoiseCancellationStatus(status)
                    binding.tvTransientNoiseCancellation.text = if (status) "已开启" else "未开启"
                }

                // Only status 1 shows as enabled. Any other value, including a null bean, shows
                // "未开启". This status is not written to YxDeviceCache.
                MSG_INIT_LIGHT_SWITCH -> {
                    binding.tvLightSensing.text =
                        if (mLightSensingBean?.status == 1) "已开启" else "未开启"
                }
            }
        }
    }

    private fun getGainAdjustmentStatus() {
        YxManagement.getInstance().getUserEQTable(object :
            ComBaseCallBack<UserEQTableBean> {
            override fun onResult(t: UserEQTableBean?) {
                mUserEQTableBean = t
                mHandler.sendEmptyMessage(MSG_INIT_GAIN_SWITCH)
            }
        })
    }

    private fun getTransientNoiseCancellationStatus() {
        YxManagement.getInstance().getINRConfig(object : ComBaseCallBack<INRConfigBean> {
            override fun onResult(t: INRConfigBean?) {
                mINRConfigBean = t
                mHandler.sendEmptyMessage(MSG_INIT_NOISE_SWITCH)

            }
        })
    }

    private fun getLightSensingStatus() {
        YxManagement.getInstance().getLightSensing(object : ComBaseCallBack<LightSensingBean> {
            override fun onResult(t: LightSensingBean?) {
                mLightSensingBean = t
                mHandler.sendEmptyMessage(MSG_INIT_LIGHT_SWITCH)
            }
        })
    }

    /**
     * The three requests are issued in order on the IO dispatcher, 100 ms apart. Their results
     * come back through separate callbacks, so the labels can update in any order.
     */
    private fun getTopSettingConfig() {
        lifecycleScope.launch(Dispatchers.IO) {
            getGainAdjustmentStatus()
            delay(100)
            getTransientNoiseCancellationStatus()
            delay(100)
            getLightSensingStatus()
        }
    }

    /**
     * Pending label messages are dropped only when the activity is finishing. A pause without
     * finishing still lets them run.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            mHandler.removeMessages(MSG_INIT_GAIN_SWITCH)
            mHandler.removeMessages(MSG_INIT_NOISE_SWITCH)
            mHandler.removeMessages(MSG_INIT_LIGHT_SWITCH)
        }
    }

    /**
     * The settings are fetched again on every resume, so returning from a detail screen re-reads
     * them. Nothing is fetched while disconnected, and the labels keep their previous text.
     */
    override fun onResume() {
        super.onResume()
        if (YxDeviceCache.isConnectSuccess()) {
            getTopSettingConfig()
        }
    }
}
