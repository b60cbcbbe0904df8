/*
 * Lets the user pick the ADM setting for both hearing aids and shows the setting they report.
 * Checking either radio button writes the setting to the left ear, then to the right ear 200 ms
 * later. On start, getADM asks each connected ear for its setting. Replies arrive as ADMEvent
 * through EventBus on the main thread and check the matching radio button. The activity registers
 * with EventBus in init and unregisters in onDestroy, so events reach it only while it exists.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.ADMEvent
import com.tellerex.skyworthsound.databinding.ActivityCyralixDirectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyralixDirectionActivity : BaseActivity<ActivityCyralixDirectionBinding>() {

    lateinit var myapplication: HearingAidApplication
    var isLeft: Boolean = true
    /**
     * Last ADM value taken from an event; true checks rbLeft and false checks rbRight.
     */
    var is180: Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // rbLeft sends true and rbRight sends false to both ears. The listener also fires when
        // onADMEvent changes which button is checked, so a reported setting is written back to
        // both ears.
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    CyralixManagement.setADM(EnumDevicePort.Left, true)
                    // The 200 ms pause spaces the two writes so the left and right requests are
                    // not sent back to back.
                    delay(200L)
                    CyralixManagement.setADM(EnumDevicePort.Right, true)
                }
            }
        }
        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    CyralixManagement.setADM(EnumDevicePort.Left, false)
                    delay(200L)
                    CyralixManagement.setADM(EnumDevicePort.Right, false)
                }
            }
        }
        getADM()
    }

    fun getADM() {
        // Only connected ears are queried, and the 200 ms wait is added only when the left ear was
        // queried.
        lifecycleScope.launch {
            // 获取左耳方向
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.getADM(EnumDevicePort.Left)
                delay(200L)
            }

            if (CyralixManagement.connectionState_r) {
                CyralixManagement.getADM(EnumDevicePort.Right)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onADMEvent(event: ADMEvent) {
        // While the right ear is connected, only its reply changes is180, so the right ear decides
        // the display when both answer. Otherwise any reply is used.
        if (CyralixManagement.connectionState_r) {
            if (event.port == EnumDevicePort.Right) {
                is180 = event.is180
            }
        } else {
            is180 = event.is180
        }

        if (is180) {
            binding.rbLeft.isChecked = true
        } else {
            binding.rbRight.isChecked = true
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "CyralixEQActivity--"
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixDirectionActivity::class.java))
        }
    }
}
