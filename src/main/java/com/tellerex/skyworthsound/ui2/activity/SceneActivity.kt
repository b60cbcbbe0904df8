/*
 * Lets the user pick one of four scene modes on a connected device and shows the mode the device
 * reports back. setScene is the only place that repaints the four tiles and records selectId.
 * Clicks call it and then send the chosen index through HXManagement. onResume clears the
 * selection and requests the current mode. The reply arrives as an HXDeviceSceneModeEvent on the
 * main thread and also goes through setScene. If nothing arrives within two seconds, index 1 is
 * selected. The EventBus registration made in init is undone in onDestroy.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivitySceneBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class SceneActivity : BaseActivity<ActivitySceneBinding>() {

    lateinit var myapplication: HearingAidApplication
    var selectDevices: MutableList<String> = mutableListOf("", "")

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "HXSceneActivity--"


        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SceneActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication

        // Registration lets onANREvent and onHXDeviceSceneModeEvent receive events, and it stays
        // active until the unregister in onDestroy.
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })


        // All four tiles share one listener, which tells them apart by view id.
        binding.rlMode1.setOnClickListener(myOnClickListener)
        binding.rlMode2.setOnClickListener(myOnClickListener)
        binding.rlMode3.setOnClickListener(myOnClickListener)
        binding.rlMode4.setOnClickListener(myOnClickListener)
    }

    /**
     * Holds the selected tile index 0..3, or -1 when none is chosen. The click handler sends this
     * value, and the onResume fallback uses -1 to detect that no reply arrived.
     */
    var selectId = -1
    public fun setScene(id: Int) {
        selectId = id

        // Every tile is first reset to its off look, so any id outside 0..3, such as -1, leaves
        // all four tiles off.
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
        // Only the matching tile is highlighted; for example, setScene(2) turns on rlMode3,
        // imgMode3 and tvMode3.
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

    var myOnClickListener: View.OnClickListener = View.OnClickListener {
        MyVibrator.vibrate()
        // When no device is connected, isConnect shows the disconnection popup, and the click
        // changes neither the tiles nor the device.
        if (!isConnect()) {
            return@OnClickListener
        }
        it ?: return@OnClickListener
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

        // Runs off the main thread and calls setSceneMode twice with the same index: first with
        // false as the first argument, then 250 ms later with true. It reads selectId when the
        // coroutine runs, so a view id matching no tile would resend the previous index.
        lifecycleScope.launch(Dispatchers.IO) {
            HXManagement.setSceneMode(false, selectId, false)
            delay(250)
            HXManagement.setSceneMode(true, selectId,false)
        }

    }

    var ANRMin = 0
    var ANRMax = 10

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        // An ANREvent does nothing here except close the loading dialog.
        hideLoadingDialog()
    }


    /**
     * Requests the scene mode twice, 500 ms apart. A separate coroutine hides the loading dialog
     * after 2000 ms whether or not a reply came. When disconnected, it only logs.
     */
    fun getData() {
        if (HXManagement.isConnect()) {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.getSceneMode(true)
                delay(500)
                HXManagement.getSceneMode(true)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                delay(2000)
                hideLoadingDialog()
            }
        } else {
            Logger.e("场景模式，蓝牙断开")
        }
    }


    override fun onResume() {
        super.onResume()
        // Clearing to -1 before requesting data is what lets the delayed check below notice a
        // missing reply.
        setScene(-1)
        getData()
        if (HXManagement.isConnect()) {
            lifecycleScope.launch {
                delay(2000)
                // If no mode event has set selectId within 2000 ms, this selects index 1 and
                // requests the mode once more.
                if (selectId == -1) {
                    setScene(1)
                    Logger.e("场景模式没有获得数据")
                    HXManagement.getSceneMode(true)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneModeEvent(evt: HXDeviceSceneModeEvent) {
        Logger.e("场景模式2", "--------场景模式----- ")
        Logger.e("场景模式2", "SceneModeEvent isLeft= ${evt.isLeft} mode=${evt.mode}")
        // Reported modes 0..3 map directly to tile indices, 10 and 11 keep the current tile, and
        // any other value, for example 7, falls back to index 1.
        when (evt.mode) {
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

            11, 10 -> {
                // modes 10 and 11 leave the selection unchanged
            }

            else -> {
                Logger.e("场景模式", "--------场景模式----- 未定义")
                setScene(1)
            }
        }
    }

    /**
     * Connection is judged by YxDeviceCache here, while getData and onResume check
     * HXManagement.isConnect.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess()) {
            return true
        } else {
            // The popup answers later through this callback, and the method returns false without
            // waiting. A true answer posts GoHomeEvent and closes this screen.
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }


}
