/*
 * Lets the user pick one of three scene modes for the connected device and keeps the highlighted
 * row in step with the device's mode. Each time the screen resumes, it clears the highlight and
 * shows a loading dialog. If connected, it asks YxManagement for the mode config and retries every
 * second until a config with isResult arrives, whose _mode_index then drives setScene. EventBus
 * subscribers update the highlight or hide the dialog on the main thread; registration in init
 * must be paired with unregistration in onDestroy. A tap checks the connection, highlights the
 * row, then on the IO dispatcher sends the chosen index through setModeConfig.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.annotation.SuppressLint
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
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.event.ModeConfigEvent
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneYXActivity : BaseActivity<ActivityYxSceneBinding>() {

    lateinit var myapplication: HearingAidApplication
    companion object {
        const val TAG = "YXSceneActivity--"
        private const val MSG_FAIL: Int = 0x3E9
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SceneYXActivity::class.java))
        }
    }

    var selectDevices = mutableListOf("", "")
    var ANRMax = 10
    /**
     * Holds the last config from the getModeConfig callback or a ModeConfigEvent. It is null until
     * one arrives, and a tap writes the chosen index into it.
     */
    var mHearModeConfigBean:HearModeConfigBean? = null

    var ANRMin = 0

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // 注册 EventBus
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Only these three rows get the listener.
        binding.rlMode1.setOnClickListener(myOnClickListener)
        binding.rlMode2.setOnClickListener(myOnClickListener)
        binding.rlMode3.setOnClickListener(myOnClickListener)
    }
    var myOnClickListener: View.OnClickListener = object : View.OnClickListener  {
        override fun onClick(v: View?) {
            MyVibrator.vibrate()
            // When the device is not connected, a tap only vibrates; isConnect shows the
            // disconnection popup as a side effect.
            if (!isConnect() || v == null) {
                return
            }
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

                R.id.rl_mode4 -> {
                    setScene(3)
                }
            }

            // This launch starts after setScene, so it reads the selectId stored there on the main
            // thread. With no cached config it calls getModeConfig, whose callback later replaces
            // mHearModeConfigBean; setModeConfig is sent either way.
            lifecycleScope.launch(Dispatchers.IO) {
                val configBean = mHearModeConfigBean
                if(configBean!=null){
                    configBean._mode_index = selectId
                }else{
                    getModeConfig()
                }
                YxManagement.getInstance().setModeConfig(selectId)
            }
        }
    }
    @SuppressLint("SetTextI18n")
    var selectId = -1
    /**
     * Every row is first reset to its off look, then only the row matching the index is switched
     * on. For example, setScene(1) turns the second row's text black and gives it the on
     * background and icon. Any index outside 0..2, such as -1 or 3, is still stored but leaves
     * every row off.
     */
    fun setScene(selectId:Int){
        this.selectId = selectId

        binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_off)

        binding.imgMode1.setImageResource(R.mipmap.icon_yxscene_mode_off1)
        binding.imgMode2.setImageResource(R.mipmap.icon_yxscene_mode_off2)
        binding.imgMode3.setImageResource(R.mipmap.icon_yxscene_mode_off3)

        binding.tvMode1.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode2.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode3.setTextColor(Color.parseColor("#ff9F9FA0"))
        when (this.selectId) {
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
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        // An ANREvent only closes the loading dialog shown in onResume.
        hideLoadingDialog()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: ModeConfigEvent) {

        // The event's config replaces the cached one even when its isResult is false; only a true
        // isResult updates the highlight.
        if (event.configBean != null) {
            mHearModeConfigBean =event.configBean
            if (mHearModeConfigBean != null) {
                if (mHearModeConfigBean!!.isResult) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        val _mode_index = mHearModeConfigBean?._mode_index
                        _mode_index?.let { mode_index->
                            if (mode_index >= 0 && mode_index <= 2) {
                                setScene(mode_index)
                            }
                            Logger.e("getModeConfig","--_mode_index- $mode_index")
                        }
                    }
                }
            }
        }
    }

    fun getData(){
        // When not connected, no request is made, so the retry loop in getModeConfig never starts.
        if(!YxDeviceCache.isConnectSuccess()){
            return
        }
        getModeConfig()
    }
    fun getModeConfig(){
        // The callback result always overwrites the cached config, including with null.
        YxManagement.getInstance().getModeConfig(object : ComBaseCallBack<HearModeConfigBean?> {
            override fun onResult(t: HearModeConfigBean?) {
                Logger.e("getModeConfig","--- ")
                mHearModeConfigBean = t
                // A null result or one with isResult false falls to the retry branch.
                if (mHearModeConfigBean != null && mHearModeConfigBean!!.isResult) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        val _mode_index = mHearModeConfigBean?._mode_index
                        _mode_index?.let { mode_index ->
                            if (mode_index >= 0 && mode_index <= 2) {
                                setScene(mode_index)
                            }
                            Logger.e("getModeConfig","--_mode_index- $mode_index")
                        }
                    }
                } else {
                    // No valid config yet: retry after a second
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Each failed answer schedules another request after 1000 ms. Because it
                        // runs in lifecycleScope, the chain stops when the activity is destroyed,
                        // but otherwise repeats for as long as answers stay invalid.
                        delay(1000)
                        getModeConfig()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clearing the highlight first keeps a stale selection from showing while the new config
        // is requested.
        setScene(-1)
        showLoadingDialog()
        getData()
        // The dialog is closed after 2200 ms whether or not a config has arrived.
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
        // 注销 EventBus
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneModeEvent(event: HXDeviceSceneModeEvent) {
        Log.e(
            "debug",
            "SceneModeEvent isLeft= " + event.isLeft() + " mode=" + event.mode
        )
        // A device-reported mode 3 goes to setScene(3), which leaves all three rows off.
        when (event.mode) {
            0 -> setScene(0)
            1 -> setScene(1)
            2 -> setScene(2)
            3 -> setScene(3)
        }
    }

    /**
     * Returns true when YxDeviceCache reports a connection. Otherwise it shows the popup and
     * returns false at once. If the popup later reports true, it posts GoHomeEvent and closes this
     * screen.
     */
    fun isConnect(): Boolean{
        if(YxDeviceCache.isConnectSuccess()){
            return true
        }else{
            DisconnectionPopup.show(mContext){
                if(it){
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }


}
