/*
 * Measures how loud the surroundings are through the microphone before a hearing test or a
 * speech-training item, and lets the user continue only when it is quiet enough. init starts a
 * MediaRecorder that writes to a cache file. A scheduled executor then polls the recorder's peak
 * amplitude once a second on an IO coroutine, converts it to decibels and posts a message. The
 * main-thread handler uses that message to recolour the gauge, swap the GIF and enable or disable
 * the next button. Recorder access is serialized on the activity's monitor, cleanup runs in
 * onPause once the activity is finishing, and the file is deleted in onDestroy.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityQuietTestBinding
import com.tellerex.skyworthsound.ui2.activity.SpeechTrainingInfoActivity
import com.tellerex.skyworthsound.ui2.bean.TrainingItemBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class QuietTestActivity : BaseActivity<ActivityQuietTestBinding>() {

    /**
     * Counts taps on the skip text; it goes back to 0 when it reaches 5.
     */
    private var count = 0
    /**
     * Created only after the recorder has started, and shut down and cleared in onPause when the
     * activity finishes.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    private val MSG_VOLUME = 1001
    /**
     * Runs on the main looper so the view updates happen on the UI thread, while mVolume is
     * written from the IO coroutine in startRecord.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_VOLUME) {
                if (mVolume >= 0) {
                    // Readings above 70 dB count as noisy. For example, 75.3 truncates to 75, so
                    // the over colour and GIF are shown and the next button is deselected, which
                    // makes its click do nothing. A reading of 70.9 truncates to 70 and still
                    // counts as quiet.
                    if (mVolume.toInt() > 70) {
                        binding.apProgressBar.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.arc_over_color))
                        Glide.with(mContext).asGif().load(R.drawable.icon_over_60).into(binding.ivMicrophone)
                        binding.tvNextStep.isSelected = false
                        binding.tvTips.text = "太吵了，请换个安静的地方"
                    } else {
                        binding.apProgressBar.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.arc_below_color))
                        Glide.with(mContext).asGif().load(R.drawable.icon_below_60).into(binding.ivMicrophone)
                        binding.tvNextStep.isSelected = true
                        binding.tvTips.text = "允许麦克风访问监测周围环境是否安静"
                    }
                    // The arc animates from the previous reading to the new one, and starts from 0
                    // when there is no earlier reading.
                    if (lastVolume > 0) {
                        binding.apProgressBar.showAnimation(lastVolume, mVolume.toInt(), 0, null)
                    } else {
                        binding.apProgressBar.showAnimation(0, mVolume.toInt(), 0, null)
                    }
                    lastVolume = mVolume.toInt()
                    binding.tvDbValue.text = "${mVolume.toInt()}dB"
                }
            }
        }
    }

    /**
     * A divisor of 1, so the peak amplitude reaches the decibel formula unchanged.
     */
    private val BASE = 1
    private val SPACE = 100

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, QuietTestActivity::class.java))
        }

        /** For a speech-training item: the quiet room check leads to that item's introduction. */
        @JvmStatic
        fun start(context: Context, trainingItemBean: TrainingItemBean) {
            startActivity(Intent(context, QuietTestActivity::class.java).putExtra("trainingItemBean", trainingItemBean))
        }
    }

    /**
     * Goes to the training item's introduction if start was called with one, and to
     * SoundReadyActivity otherwise. It does not finish this activity itself.
     */
    private fun startNextStep() {
        val trainingItemBean = intent.getParcelableExtra<TrainingItemBean>("trainingItemBean")
        if (trainingItemBean != null) SpeechTrainingInfoActivity.start(mContext, trainingItemBean) else SoundReadyActivity.start(mContext)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // Tapping five times skips the quiet check
        binding.tvClickSkip.setOnClickListener {
            count += 1
            // On the fifth tap the check is bypassed whatever the current reading is.
            if (count >= 5) {
                count = 0
                startNextStep()
                finish()
            }
        }
        binding.tvNextStep.clickNoRepeat {
            // isSelected is the quiet flag set by mHandler, so clicks are ignored until a reading
            // of 70 dB or less has arrived.
            if (binding.tvNextStep.isSelected) {
                startNextStep()
                finish()
            }
        }
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        initialAudioRecorder()
    }

    private var mMediaRecorder: MediaRecorder? = null
    private var soundFileName = ""
    /**
     * The setup calls follow the order MediaRecorder requires: audio source, output format,
     * encoder, output file, then prepare and start. The file name carries the current time to the
     * second and sits in the app cache directory.
     */
    private fun initialAudioRecorder() {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(Date())
        soundFileName = cacheDir.absolutePath + "/recording_" + timeStamp + ".mp4"
        mMediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        mMediaRecorder?.setOutputFile(soundFileName)
        try {
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            startExecutor()
        } catch (e: Exception) {
            Logger.e("mMediaRecorder?.start() 获取手机周围声音分贝 ${e.message}")
            startNextStep()
        }
    }

    private var mVolume = 0.0
    private var recordBufferSize = 0
    private var soundSum = 0
    private var soundSumCounter = 0

    /**
     * Each call takes one sample of the peak amplitude since the previous read. It returns without
     * a reading once stopRecord has set the recorder to null.
     */
    private fun startRecord() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Holds the same monitor as stopRecord, so the amplitude is never read while the
            // recorder is being stopped or released.
            val maxAmplitude = synchronized(this@QuietTestActivity) {
                (mMediaRecorder?.maxAmplitude ?: return@launch).toDouble() / BASE
            }
            // Skipping values of 1 or less keeps log10 away from zero and negative results. For
            // example, an amplitude of 3162 gives 20 × log10(3162) ≈ 70.0 dB, and 10000 gives 80
            // dB.
            if (maxAmplitude > 1) {
                // Convert the peak amplitude to decibels
                mVolume = 20 * Math.log10(maxAmplitude)
                mHandler.sendEmptyMessage(MSG_VOLUME)
            }
        }
    }

    private fun startExecutor() {
        mScheduledExecutorService = ScheduledThreadPoolExecutor(2)
        // Polls once per second, starting at once. Each tick only launches a coroutine, so the
        // recorder read runs off the executor thread.
        mScheduledExecutorService?.scheduleAtFixedRate({
            startRecord()
        }, 0, 1000, TimeUnit.MILLISECONDS)
    }


    /**
     * stop can throw a RuntimeException, for example when no audio has been captured yet. It is
     * caught so that reset and release still run, and the null reference afterwards makes later
     * polls return early.
     */
    private fun stopRecord() {
        synchronized(this) {
            try {
                mMediaRecorder?.stop()
            } catch (e: RuntimeException) {
                Logger.e("mMediaRecorder?.stop() ${e.message}")
            }
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
        }
    }


    override fun onPause() {
        super.onPause()
        // Cleanup happens only when the activity is finishing, so a pause such as moving to the
        // background keeps recording and polling.
        if (isFinishing) {
            mHandler.removeMessages(MSG_VOLUME)
            mScheduledExecutorService?.shutdown()
            mScheduledExecutorService = null
            stopRecord()
        }
    }

    private var lastVolume = 0

    override fun onDestroy() {
        // Deletes the recording whose path was built in initialAudioRecorder.
        FileUtils.delete(soundFileName)
        super.onDestroy()
    }

}
