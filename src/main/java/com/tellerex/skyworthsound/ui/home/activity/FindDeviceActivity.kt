/*
 * Runs a screen that makes the connected device play a repeating tone so it can be found, until
 * the user stops it. One toggle button flips isBell, redraws itself through showUI, and calls
 * playBeep or stopBeep. Each of those first checks the connection, then picks one of four vendor
 * paths in a fixed order: Cyralix, then G010, then DAN001, otherwise Yx. The play paths start loops
 * on lifecycleScope that step playID through the three frequencies in playHertz and end once
 * isPlay goes false. Leaving by the title bar, the back key or destruction calls stopBeep.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityFindDeviceBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FindDeviceActivity : BaseActivity<ActivityFindDeviceBinding>() {
    /**
     * isBell only drives the button state and text. isPlay is what the play loops poll, so
     * clearing it ends a loop after its current wait.
     */
    var isBell: Boolean = false
    var isPlay: Boolean = false //是否在播放
    /**
     * Filled later by the getMaxSound callback. The Yx loop plays only while this is non-null.
     */
    private var mSpeakerReferenceBean: SpeakerReferenceBean? = null //fit数据

    /**
     * One index shared by every vendor loop and kept between start and stop. It wraps at
     * playHertz.size, so 0, 1, 2, 0 plays 500, 2000, 4000 and then 500 again.
     */
    var playID: Int = 0 //播放频率索引
    var playTime = 10000L //播放时长
    var playHertz: List<Int> = listOf(500, 2000, 4000) //播放频率
    var playDB: Int = 100 //音量
    /**
     * Overwritten on every cycle of the HX and G010 loops before it is sent.
     */
    var playHXDB = 104 //音量
    private var playJob: Job? = null

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                // When connected, the stop commands are sent and the screen waits 1 s behind a
                // loading dialog before finishing. When not connected it finishes at once, so
                // stopBeep cannot raise its disconnection popup.
                lifecycleScope.launch(Dispatchers.Main){
                    if(YxDeviceCache.isConnectSuccess()) {
                        showLoadingDialog()
                        stopBeep()
                        delay(1000)
                        hideLoadingDialog()
                    }
                    finish()
                }

            }
        })
        showUI()


        // Requested at start so the Yx reference data is usually in place before the first tap.
        getMaxSound() //获取播放音量
        binding.tvStartBell.clickNoRepeat {
            // isConnect has already shown the disconnection popup when this returns early.
            if (isConnect().not()) {
                return@clickNoRepeat
            }
            isBell = !isBell
            showUI()
            if (isBell) {
                playBeep() //开始播放声音
            } else {
                stopBeep() //停止播放声音
            }
        }
    }

    override fun onResume() {
        Log.e("onResume", "FindDeviceActivity")
        super.onResume()
    }

    override fun onDestroy() {
        // Any exception from unregister or stopBeep is swallowed, and finally makes
        // super.onDestroy run either way.
        try {
            EventBus.getDefault().unregister(this)
            this.stopBeep() //停止播放声音
        } catch (e: Exception) {
        } finally {
            super.onDestroy()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.getAction()
        val keyCode = event.getKeyCode()
        Log.e("dispatchKeyEvent", "keyCode =" + keyCode)
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The stop is sent only on key release. The event still reaches super, so normal
                // back handling goes on.
                if (action == KeyEvent.ACTION_UP) {
                    this.stopBeep()
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    fun showUI() {
        if (isBell) {
            binding.tvStartBell.setText(R.string.stop_bell)
            binding.tvStartBell.setBackgroundResource(R.drawable.btn_login_on)
            binding.tvStartBell.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color))
            binding.tvBell.setText(getString(R.string.bell_msg2))
        } else {
            binding.tvStartBell.setText(R.string.start_bell)
            binding.tvStartBell.setBackgroundResource(R.drawable.btn_login_off2)
            binding.tvStartBell.setTextColor(ContextCompat.getColor(mContext, R.color.color_007AFF))
            binding.tvBell.setText(getString(R.string.bell_msg))
        }
    }

    //外部播放声音
    fun playBeep() {
        if (YxDeviceCache.isConnectSuccess() == false) {
            DisconnectionPopup.show(mContext, "检测到助听设备未连接，请连接后再操作") {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    MainActivity.start(mContext)
                    finish()
                }
            }
            return
        }
        isPlay = true
        // Order decides the path: a device matching an earlier check never reaches the later ones,
        // and anything matching none goes to Yx.
        if (CyralixManagement.isCyralixDevice()) {
            CyralixPlayBeep()
        } else if (HXManagement.isG010()) {
            San003maxplayBeep()
        }
        else if(HXManagement.isDAN001()){
            HXplayBeep()
        }
        else {
            YXplayBeep()
        }

    }

    //外部停止声音
    fun stopBeep() {
        if (YxDeviceCache.isConnectSuccess() == false) {
            DisconnectionPopup.show(mContext, "检测到助听设备未连接，请连接后再操作") {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    MainActivity.start(mContext)
                    finish()
                }
            }
            return
        }
        isPlay = false
        if (CyralixManagement.isCyralixDevice()) {
            CyralixStopBeep()
        } else if (HXManagement.isG010()) {
            San003maxStopBeep()
        }
        else if(HXManagement.isDAN001()){
            HXStopBeep()
        }
        else {
            YXStopBeep()
        }

    }

    //HX声音播放
    fun HXplayBeep() {
        lifecycleScope.launch(Dispatchers.IO) {
            // initAcoustic is turned on and then off, with 700 ms of waiting in total, before the
            // tone loop starts.
            HXManagement.initAcoustic(true)
            delay(200)
            HXManagement.initAcoustic(false)
            delay(200)
            delay(300)
            var basic = HXManagement.basicDB
            // Needs basicDB to have at least four entries. Entries 0, 2 and 3 pair with the three
            // frequencies, so playID 1 plays 2000 Hz at 100 + basic[2].
            var cachedb = mutableListOf(basic[0],basic[2],basic[3])
            if (isPlay == false) return@launch
            // The outer coroutine ends as soon as this inner loop is launched. Each cycle is 5 s
            // on, 5 s off and 100 ms, about 10.1 s per frequency. isPlay is read only at the top
            // of the loop, so a cycle already under way still sends its off command.
            playJob?.cancel()
            playJob = lifecycleScope.launch(Dispatchers.IO) {
                while (isPlay) {
                    playHXDB= 100 + cachedb[playID]
                    HXManagement.playAcousticAudio(true,playHXDB,playHertz[playID],6)
                    delay(5000)
                    HXManagement.playAcousticAudio(false,playHXDB,playHertz[playID],6)
                    delay(5000)
                    playID += 1
                    if (playID >= playHertz.size) playID = 0
                    delay(100)
                }
            }
        }

    }


    //HX声音暂停
    fun HXStopBeep() {
        HXManagement.quickAcousticMode()
    }

    //G010设备：初始化后循环播放
    fun San003maxplayBeep() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Waits 1 s after initBeep, then each cycle is a 300 ms tone, a 5 s pause and 100 ms,
            // at a fixed level of 100.
            HXManagement.initBeep()
            delay(1000)
            if (isPlay == false) return@launch
            playJob?.cancel()
            playJob = lifecycleScope.launch(Dispatchers.IO) {
                while (isPlay) {
                    playHXDB = 100
                    HXManagement.playBeep(true,playHXDB,playHertz[playID],10)
                    delay(300)
                    HXManagement.playBeep(false,playHXDB,playHertz[playID],10)
                    delay(5000)
                    playID += 1
                    if (playID >= playHertz.size) playID = 0
                    delay(100)
                }
            }
        }

    }

    //G010设备：停止播放
    fun San003maxStopBeep() {
        HXManagement.exitPlayBeep()
    }

    //YX播放声音
    fun YXplayBeep() {
        // isPlay is set before the coroutine. The check after 200 ms lets a quick stop end the
        // loop before any command is sent.
        isPlay = true
        playJob?.cancel()
        playJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(200)
            if (isPlay == false) return@launch
            YxManagement.getInstance().stopBeep() //停止查找设备播放声音
            delay(300)
            // Leaves only through the isPlay checks. Without reference data nothing is played and
            // getMaxSound is asked again, which gives a retry about every 300 ms.
            while (true) {
                if (mSpeakerReferenceBean != null) {
                    YxManagement.getInstance().playBeep(playHertz[playID], playDB, mSpeakerReferenceBean)
                    playID += 1
                    if (playID >= playHertz.size) playID = 0
                    // With playTime at 10000, each frequency plays for 10 s before the stop and
                    // 300 ms gap.
                    delay(playTime)
                } else {
                    Logger.e(this.TAG + " mSpeakerReferenceBean == null 没有获取到硬件参数")
                    getMaxSound()
                }
                if (isPlay == false) return@launch
                YxManagement.getInstance().stopBeep() //停止查找设备播放声音
                delay(300)
            }
        }
    }

    //YX停止播放声音
    fun YXStopBeep() {
        YxManagement.getInstance().stopBeep() //停止查找设备播放声音
    }


    //Austar播放声音
    fun CyralixPlayBeep() {
        isPlay = true
        playJob?.cancel()
        playJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isPlay) {
                // Each connected side gets the same tone, with playTime passed as its length in
                // ms. The loop then waits the same playTime, so the next frequency follows right
                // after.
                if (CyralixManagement.connectionState_l) CyralixManagement.playBeep(EnumDevicePort.Left, playHertz[playID], playDB, playTime.toInt())
                if (CyralixManagement.connectionState_r) CyralixManagement.playBeep(EnumDevicePort.Right, playHertz[playID], playDB, playTime.toInt())
                playID += 1
                if (playID >= playHertz.size) playID = 0
                delay(playTime)
            }
        }
    }

    //Austar停止播放声音
    fun CyralixStopBeep() {
        // Runs off the main thread: left first, then right 300 ms later.
        CoroutineScope(Dispatchers.IO).launch {
            CyralixManagement.stopBeep(EnumDevicePort.Left)
            delay(300)
            CyralixManagement.stopBeep(EnumDevicePort.Right)
        }
    }

    //获取播放音量
    fun getMaxSound() {
        // Does nothing when not connected. The result arrives through the callback at some later
        // time.
        if (YxManagement.getInstance().isConnect()) {
            YxManagement.getInstance().getMaxSound(object : ComBaseCallBack<SpeakerReferenceBean> {
                override fun onResult(speakerReferenceBean: SpeakerReferenceBean) {
                    mSpeakerReferenceBean = speakerReferenceBean
                }
            })
        }
    }

    /**
     * On confirming the popup, posts GoHomeEvent and finishes. Unlike playBeep and stopBeep, it
     * does not start MainActivity.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess() == false) {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        } else {
            return true
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, FindDeviceActivity::class.java))
        }
    }

}
