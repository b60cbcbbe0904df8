/*
 * Shows three scene-mode tiles for the hearing device and keeps the highlighted tile in step with
 * the mode the device reports. Each time the screen resumes, it clears the highlight, shows a
 * loading dialog and, if connected, calls HXManagement.getG010_Volume. Incoming HXG010VolumeEvent
 * posts highlight the reported mode and close the dialog; a 2.2 s timer closes it if none arrives.
 * A tap checks the connection, highlights the chosen tile through setScene, then sends selectId to
 * the device on an IO coroutine. EventBus registration in init is undone in onDestroy.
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
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityYxSceneBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.HXG010VolumeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneSAN003MAXActivity : BaseActivity<ActivityYxSceneBinding>() {
    /**
     * Assigned in init by casting the application object.
     */
    lateinit var myapplication: HearingAidApplication

    var selectDevices = mutableListOf("", "")

    /**
     * Shared by all three mode tiles. The vibration happens before the connection check, so a tap
     * vibrates even when it is then rejected and the disconnection popup appears.
     */
    var myOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            MyVibrator.vibrate()
            if (isConnect() == false) {
                return
            }
            v?.let {
                when (v.id) {
                    R.id.rl_mode1 -> {
                        setScene(0)
                    }

                    R.id.rl_mode2 -> {
                        setScene(1)
                    }

                    R.id.rl_mode3 -> {
                        setScene(2)
                    }
                }

                // Launched after setScene has stored the tapped tile's index, so selectId is 0, 1
                // or 2 here and matches the highlighted tile.
                lifecycleScope.launch(Dispatchers.IO) {
                    HXManagement.setG010_Mode(selectId)
                }
            }
        }
    }

    /**
     * -1 means no tile is highlighted; onResume resets to it before asking the device for its
     * mode.
     */
    var selectId: Int = -1

    /**
     * ANR范围
     */

    var ANRMin: Int = 0
    var ANRMax: Int = 10

    var mHearModeConfigBean: HearModeConfigBean? = null

    /**
     * Registers with EventBus before any request can produce an event; onDestroy holds the
     * matching unregister.
     */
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

        binding.rlMode1.setOnClickListener(myOnClickListener)
        binding.rlMode2.setOnClickListener(myOnClickListener)
        binding.rlMode3.setOnClickListener(myOnClickListener)
    }

    /**
     * Resets all three tiles to the off look, then turns on only the one matching id. For example,
     * setScene(1) gives the second tile black text and the on images, while -1 or any other value
     * leaves all three off.
     */
    fun setScene(id: Int) {
        selectId = id
        binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.imgMode1.setImageResource(R.mipmap.icon_yxscene_mode_off1)
        binding.imgMode2.setImageResource(R.mipmap.icon_yxscene_mode_off2)
        binding.imgMode3.setImageResource(R.mipmap.icon_yxscene_mode_off3)
        binding.tvMode1.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode2.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode3.setTextColor(Color.parseColor("#ff9F9FA0"))
        when (selectId) {
            0 -> {
                binding.tvMode1.setTextColor(getColor(R.color.black))
                binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode1.setImageResource(R.mipmap.icon_yxscene_mode_on1)
            }

            1 -> {
                binding.tvMode2.setTextColor(getColor(R.color.black))
                binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode2.setImageResource(R.mipmap.icon_yxscene_mode_on2)
            }

            2 -> {
                binding.tvMode3.setTextColor(getColor(R.color.black))
                binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode3.setImageResource(R.mipmap.icon_yxscene_mode_on3)

            }

            else -> {}
        }
    }

    /**
     * Only closes the loading dialog; the selection is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
    }

    /**
     * When disconnected, nothing is requested and the loading dialog stays open until the timer in
     * onResume closes it.
     */
    fun getData(){

        if(HXManagement.isConnect()){
            getModeConfig()
        }

    }

    /**
     * The returned value is not used; the screen changes only when onHXG010VolumeEvent runs.
     */
    fun getModeConfig(){
        HXManagement.getG010_Volume()
    }


    /**
     * Clearing the highlight first means a stale mode is never shown while waiting for the device.
     */
    override fun onResume() {
        super.onResume()
        setScene(-1)
        showLoadingDialog()

        getData()

        // Closes the dialog after 2200 ms whether or not an event came. The coroutine is tied to
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(2200)
            hideLoadingDialog()
        }


    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A mode of 0 to 2 highlights that tile. Any other value keeps the current highlight, which
     * after onResume means none. The dialog is closed in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXG010VolumeEvent(event:HXG010VolumeEvent) {
        Log.e("debug", "SceneModeEvent  mode=${event.mode}")
        when(event.mode ){
            0-> setScene(0)
            1-> setScene(1)
            2-> setScene(2)
            else->{}
        }
        hideLoadingDialog()
    }

    companion object {
        private const val MSG_FAIL: Int = 1001

        const val TAG: String = "CyralixEQActivity--"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SceneSAN003MAXActivity::class.java))
        }
    }

    /**
     * Returns true at once when connected. Otherwise it shows the popup and returns false without
     * waiting. If the popup reports true, it posts GoHomeEvent and finishes this screen; a false
     * answer leaves the screen open.
     */
    fun isConnect(): Boolean {
        //已经连接
        if (HXManagement.isConnect()) {
            return true
        }

        //未连接
        DisconnectionPopup.show(mContext) { action ->
            if (action) {

                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }
        return false
    }


}
