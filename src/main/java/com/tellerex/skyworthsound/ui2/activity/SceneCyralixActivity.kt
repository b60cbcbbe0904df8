/*
 * Shows four scene buttons for a hearing device and keeps one highlighted to match the device's
 * current memory. On resume it clears the highlight, then asks the connected side for its current
 * memory and volume on an IO coroutine. The reply comes back as a CurrentMemoryEvent over EventBus
 * on the main thread and selects the matching button. A tap first checks the connection,
 * highlights the chosen scene, then sends switchMemory with the stored selectId on IO. EventBus
 * registration lasts from init to onDestroy.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.cyralix.event.CurrentMemoryEvent
import com.tellerex.skyworthsound.databinding.ActivitySceneBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneCyralixActivity: BaseActivity<ActivitySceneBinding>() {
    /**
     * -1 means no scene is selected: setScene(-1) matches no branch, so all four buttons stay in
     * their off style.
     */
    var selectId: Int = -1
    lateinit var myapplication: HearingAidApplication
    var selectDevices = mutableListOf<String>("", "")
    private var ANRMin: Int = 0
    private var ANRMax: Int = 10

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG =  "CyralixEQActivity--"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SceneCyralixActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // This registration lets onANREvent and onCurrentMemoryEvent receive events; it must be
        // matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // All four buttons share one listener, which picks the scene index from the clicked view's
        // id.
        binding.rlMode1.setOnClickListener(myOnClickListener)
        binding.rlMode2.setOnClickListener(myOnClickListener)
        binding.rlMode3.setOnClickListener(myOnClickListener)
        binding.rlMode4.setOnClickListener(myOnClickListener)
    }

    var myOnClickListener : View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            MyVibrator.vibrate()
            // When the device is not connected, isConnect has already shown the disconnection
            // popup, so the click does nothing more.
            if(!isConnect()) return
            v?.let {
                when (it.id) {
                    R.id.rl_mode1 -> {
                        setScene(0)
                    }
                    R.id.rl_mode2 -> {
                        setScene(1)
                    }
                    R.id.rl_mode3 -> {
                        setScene(2)
                    }
                    R.id.rl_mode4 -> {
                        setScene(3)
                    }
                }
                // switchMemory reads the selectId field that setScene has just updated. For
                // example, tapping rl_mode3 stores 2 and then sends switchMemory(2).
                lifecycleScope.launch(Dispatchers.IO) {
                    CyralixManagement.switchMemory(selectId)
                }
            }
        }
    }

    /**
     * The parameter shadows the field and is copied into it first. The method resets all four
     * buttons to the off background, icon and grey text, then turns on only the one that matches.
     * Any value outside 0..3 is still stored, but it leaves every button off.
     */
    fun setScene(selectId: Int) {
        this.selectId = selectId
        binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode4.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.imgMode1.setImageResource(R.mipmap.icon_scene_mode_off1)
        binding.imgMode2.setImageResource(R.mipmap.icon_scene_mode_off2)
        binding.imgMode3.setImageResource(R.mipmap.icon_scene_mode_off3)
        binding.imgMode4.setImageResource(R.mipmap.icon_scene_mode_off4)
        binding.tvMode1.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode2.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode3.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode4.setTextColor(Color.parseColor("#ff9F9FA0"))
        when (selectId) {
            0 -> {
                binding.tvMode1.setTextColor(getColor(R.color.black))
                binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode1.setImageResource(R.mipmap.icon_scene_mode_on1)
            }
            1 -> {
                binding.tvMode2.setTextColor(getColor(R.color.black))
                binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode2.setImageResource(R.mipmap.icon_scene_mode_on2)
            }
            2 -> {
                binding.tvMode3.setTextColor(getColor(R.color.black))
                binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode3.setImageResource(R.mipmap.icon_scene_mode_on3)
            }
            3 -> {
                binding.tvMode4.setTextColor(getColor(R.color.black))
                binding.rlMode4.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode4.setImageResource(R.mipmap.icon_scene_mode_on4)
            }
        }
    }

    fun getANRMin(): Int {
        return ANRMin
    }

    fun setANRMin(ANRMin: Int) {
        this.ANRMin = ANRMin
    }

    fun getANRMax(): Int {
        return ANRMax
    }

    fun setANRMax(ANRMax: Int) {
        this.ANRMax = ANRMax
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        // Any ANREvent closes the loading dialog; nothing else is done with the event.
        hideLoadingDialog()

    }

    fun getData() {
        // With no cached connection, the request is skipped without showing a popup, and the
        // highlight cleared in onResume stays off.
        if(YxDeviceCache.isConnectSuccess()) {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                // The right port is tried first, through isConnect(false). The left port is used
                // only when the right is not connected, so at most one request is sent.
                if(CyralixManagement.isConnect(false)) {
                    CyralixManagement.getCurrentMemoryAndVolume(EnumDevicePort.Right)
                } else if(CyralixManagement.isConnect(true)){
                    CyralixManagement.getCurrentMemoryAndVolume(EnumDevicePort.Left)
                }
            }
            // This timer runs alongside the IO request and hides the dialog after 1000 ms, whether
            // or not a reply has arrived.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                hideLoadingDialog()
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // The highlight is cleared before the request so that a stale selection is not shown while
        // the reply is pending.
        setScene(-1)
        getData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentMemoryEvent(event: CurrentMemoryEvent) {
        val isLeft = event.port
        val  mode = event.currentMemoryIndex
        Log.e("debug","SceneModeEvent isLeft= " + isLeft +" mode="+mode)
        // Only indices 0 to 3 change the highlight; any other index leaves the current selection
        // as it is.
        when (event.currentMemoryIndex) {
            0 -> {
                setScene(0)
            }
            1 -> {
                setScene(1)
            }
            2 -> {
                setScene(2)
            }
            3 -> {
                setScene(3)
            }
        }

    }
    /**
     * Returns true when the device cache reports a connection. Otherwise it shows the popup and
     * returns false at once, without waiting for an answer; confirming posts GoHomeEvent and
     * closes this screen.
     */
    fun isConnect(): Boolean {
        if(YxDeviceCache.isConnectSuccess()) {
            return true
        }
        DisconnectionPopup.show(mContext) { isSure ->
            if (isSure) {
                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }
        return false
    }
}
