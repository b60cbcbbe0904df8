/*
 * Runs a left/right alternating test tone before formal audiometry so the user can confirm they
 * hear sound in each ear. On DAN001 devices the code toggles acoustic mode on an IO coroutine and
 * then posts a delayed message to a main-thread handler that starts the tone scheduler. Other
 * devices first fetch a speaker reference asynchronously and start the scheduler from its
 * callback. The shared flag HXManagement.isAcoustic is set on entry and cleared on every exit path
 * except going on to audiometry, and onDestroy stops the scheduler and the tone.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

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
import com.tellerex.skyworthsound.databinding.ActivitySoundReadyBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXFormalAudiometryRightActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.DisconnectionTipsBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.tellerex.skyworthsound.event.GoHomeEvent

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class SoundReadyActivity : BaseActivity<ActivitySoundReadyBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SoundReadyActivity::class.java))
        }
    }

    private val TAG = "SoundReadyActivity-----"

    private var mSpeakerReferenceBean: SpeakerReferenceBean? = null

    private var playCount = 0

    private var isLeft = true

    /**
     * When true at destroy time, HXManagement.isAcoustic stays set, so stopPlaySounds only stops
     * the beep instead of quitting acoustic mode.
     */
    internal var isGoAudiometry = false//是否前往测听

    override fun init(savedInstanceState: Bundle?) {
        // Must be set before any tone plays, because stopPlaySounds reads it to choose between
        // stopping the beep and leaving acoustic mode.
        HXManagement.isAcoustic = true
        binding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                HXManagement.isAcoustic = false
                isGoAudiometry = false
                closePage()
            }
        })
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        if (HXManagement.isDAN001()){
            lifecycleScope.launch(Dispatchers.IO) {
                // initAcoustic(true) then false, each followed by 100 ms. The start message then
                // waits 4900 ms, so the first tone comes about 5.1 s after init.
                HXManagement.initAcoustic(true)
                delay(100)
                HXManagement.initAcoustic(false)
                delay(100)
                // The handler runs on the main looper, so the scheduler is created on the main
                // thread even though this coroutine runs on IO.
                mHandler.sendEmptyMessageDelayed(MSG_START_EXECUTOR,4900)
            }
        }else{
            getMaxSounds()
        }

        // Both branches post GoHomeEvent and close the page on confirm. Connection state only
        // decides which popup is shown.
        binding.tvNotHear.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess){
                DisconnectionTipsBottomPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        HXManagement.isAcoustic = false
                        isGoAudiometry = false
                        closePage()
                    }
                }
            }else{
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        HXManagement.isAcoustic = false
                        isGoAudiometry = false
                        closePage()
                    }
                }
            }
        }
        binding.tvNextStep.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess){
                if (HXManagement.isDAN001()) {
                    HXFormalAudiometryRightActivity.start(mContext)
                } else {
                    FormalAudiometryRightActivity.start(mContext)
                }
                // Set before finish() so onDestroy keeps HXManagement.isAcoustic true for the next
                // audiometry page. This path finishes at once, without the loading delay in
                // closePage.
                isGoAudiometry = true
                finish()
            }else{
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        HXManagement.isAcoustic = false
                        isGoAudiometry = false
                        closePage()
                    }
                }
            }
        }
    }

    private val MSG_START_EXECUTOR = 0x3E9

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Any other message code is ignored.
                MSG_START_EXECUTOR -> startExecutor()
            }
        }
    }

    // 获取最大声音输出值
    private fun getMaxSounds() {
        YxManagement.getInstance()
            .getMaxSound(object : ComBaseCallBack<SpeakerReferenceBean> {
                override fun onResult(t: SpeakerReferenceBean) {
                    // The bean is stored even if the page has closed. The check after it keeps a
                    // scheduler from being created after onDestroy has already run stopExecutor.
                    mSpeakerReferenceBean = t
                    if (isFinishing || isDestroyed) return
                    startExecutor()
                }
            })
    }

    // 每3秒播放一次提示音，左右交替
    private fun startExecutor() {
        // Each call builds a new executor. With an initial delay of 0 and a 3000 ms period, tones
        // play at 0, 3 and 6 s, and so on. playCount rises before the check, so the next-step
        // layout appears with the third tone, at 6 s.
        mScheduledExecutorService = ScheduledThreadPoolExecutor(2)
        mScheduledExecutorService!!.scheduleAtFixedRate({
            playCount++
            if (playCount == 3) {
                // The task runs on an executor thread, so the view change is posted to the UI
                // thread.
                runOnUiThread {
                    binding.llNextLayout.visibility = View.VISIBLE
                }//出现下一步按钮
            }
            playSound()
        }, 0, 3000, TimeUnit.MILLISECONDS)
    }

    private fun playSound() {
        // The first argument picks the side from isLeft. The second is 99 on DAB001 devices and
        // 109 otherwise. On other devices nothing plays while mSpeakerReferenceBean is still null.
        if (HXManagement.isDAN001()) {
            if (isLeft){
                if (HXManagement.isDAB001()){
                    HXManagement.playAcousticAudio(true,  99, 1000, 3) //单侧左出
                }else{
                    HXManagement.playAcousticAudio(true,  109, 1000, 3) //单侧左出
                }
            }else{
                if (HXManagement.isDAB001()){
                    HXManagement.playAcousticAudio(false,  99, 1000, 3)
                }else{
                    HXManagement.playAcousticAudio(false,  109, 1000, 3)
                }
            }
        } else if (mSpeakerReferenceBean != null) {
            if (isLeft){
                YxManagement.getInstance().playBeep(true, 1000, 90, mSpeakerReferenceBean)
            }else{
                YxManagement.getInstance().playBeep(false, 1000, 90, mSpeakerReferenceBean)
            }
        }
        // Flipped after every tick, even when nothing played, so sides alternate left, right,
        // left.
        isLeft = !isLeft
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            Logger.e(TAG + "onPause")
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.e(TAG + "onStop")
    }

    override fun onDestroy() {
        // Clearing the flag before stopExecutor makes stopPlaySounds quit acoustic mode when the
        // user is not going on to audiometry.
        if (!isGoAudiometry) {
            HXManagement.isAcoustic = false
        }
        stopExecutor()
        super.onDestroy()
        Logger.e(TAG + "onDestroy")
    }

    private fun stopExecutor() {
        // Drops a still-pending delayed start, so a late message cannot create a scheduler after
        // destroy.
        mHandler.removeMessages(MSG_START_EXECUTOR)
        if (mScheduledExecutorService != null){
            // shutdown() stops further periodic runs. Nulling the field marks that no scheduler is
            // running.
            mScheduledExecutorService?.shutdown()
            mScheduledExecutorService = null
        }
        stopPlaySounds()
    }

    private fun stopPlaySounds() {
        if (HXManagement.isDAN001()) {
            if(!HXManagement.isAcoustic){
                HXManagement.quickAcousticMode()
            }else{
                HXManagement.stopDAN001Beep()
            }
        } else {
            YxManagement.getInstance().stopBeep()
        }
    }

    // 延迟关闭页面，isGoAudiometry为true时前往测听
    internal fun closePage() {
        // Both branches wait 1500 ms behind a loading dialog before finish() and differ only in
        // the dialog text. The coroutine is tied to lifecycleScope and is cancelled if the
        // activity is destroyed first.
        if (isGoAudiometry){
            lifecycleScope.launch {
                showLoadingDialog()
                delay(1500)
                hideLoadingDialog()
                finish()
            }
        }else{
            lifecycleScope.launch {
                showLoadingDialog("正在退出测听...")
                delay(1500)
                hideLoadingDialog()
                finish()
            }
        }
    }

    /**
     * Null until startExecutor runs, and reset to null by stopExecutor.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null

}
