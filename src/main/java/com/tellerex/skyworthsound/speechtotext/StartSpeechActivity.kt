/*
 * Runs a live speech-to-text screen. It fetches a speech token through MineViewModel, initializes
 * the NativeNui SDK with it, feeds microphone audio from an AudioRecord into an SDK dialog, and
 * shows partial and final sentences in a SpeechAdapter list. SDK start and stop calls run on a
 * HandlerThread-backed handler, and SDK results come back as Messages to a main-looper handler
 * that updates the list. The flags isstart, mInit and mStopping are shared by the start/pause
 * button, the SDK callbacks and onStop, and setUI redraws the button and timer from isstart. The
 * token must arrive and doInit must succeed before a dialog starts; the complete button writes the
 * collected sentences, task id and elapsed time to SPEECH_TABLE.
 */
package com.tellerex.skyworthsound.speechtotext

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Auth
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.alibaba.idst.nui.Utils
import com.blankj.utilcode.util.ThreadUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityStartSpeechBinding
import com.tellerex.skyworthsound.db.DBAdapter
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.speechtotext.adapter.SpeechAdapter
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.RecordAudioPermissionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartSpeechActivity : BaseActivity<ActivityStartSpeechBinding>(), INativeNuiCallback {
    companion object {
        /**
         * Launches this screen with an Intent built from the given context.
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, StartSpeechActivity::class.java))
        }

        const val TAG = "CyralixEQActivity--"
    }

    private val MSG_FAIL = 1001
    private val g_appkey = "YOUR_APP_KEY"
    private var g_token: String = ""
    private var g_url = "wss://nls-gateway-cn-shenzhen.aliyuncs.com/ws/v1"
    var isstart = false
    var nui_instance: NativeNui = NativeNui()
    private val paramMap: Map<String, List<String>> = HashMap()
    val SAMPLE_RATE = 16000
    /**
     * Bytes in one 20 ms frame: 20 ms × 2 bytes per 16-bit sample × 1 channel × 16000 samples/s ÷
     * 1000 = 640 bytes. startDialog sizes the AudioRecord buffer at four frames, 2560 bytes.
     */
    val WAVE_FRAM_SIZE = 20 * 2 * 1 * SAMPLE_RATE / 1000

    private var mDebugPath = ""
    /**
     * Task id taken from the SDK's transcriber-started event and stored with the saved record in
     * insert.
     */
    private var curTaskId = ""

    private var mRecordingAudioFilePath: String = ""


    private var permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )

    var handlerTime = Handler(Looper.getMainLooper())
    private var timeJob: Job? = null
    /**
     * Runs on the main looper and launches a coroutine that adds one second to time and redraws
     * tvTime once per second while isstart stays true. Clearing isstart ends the loop after its
     * current delay.
     */
    var runnableTime = Runnable {

        timeJob?.cancel()
        timeJob = lifecycleScope.launch(Dispatchers.Main) {
            while (isstart) {
                time++
                binding.tvTime.text = getTime_2()
                delay(1000)

            }

        }
    }

    var nickName = ""

    /**
     * Auto-start after the token arrives. observe sends what 1 once doInit has run; after a
     * one-second pause this tries startDialog and marks recording only if that succeeded (it fails
     * without microphone permission). It then starts the timer and refreshes the button.
     */
    var starthandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == 1) {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    if (!startDialog()) {
                        mStopping = false
                    } else {
                        isstart = true
                    }
                    startTime()
                    setUI()
                }
            }
        }
    }


    /**
     * Receives the Messages built in onNuiEventCallback on the main looper. what 0 updates the
     * current line with a partial or empty result, 1 finalizes a sentence and opens a new line,
     * and 2 runs stop after the transcriber completes.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> sentenceEnd(msg.obj as String, false)
                1 -> sentenceEnd(msg.obj as String, true)
                2 -> stop()

            }
        }
    }
    var allbuff: StringBuffer = StringBuffer()
    var cachebuff: StringBuffer = StringBuffer()
    var speechTime = -1

    lateinit var myapplication: HearingAidApplication


    /**
     * Sets the title to the current date and time to the minute and wires the font-size controls,
     * the font panel, and the complete and start/pause buttons. It finishes by creating the worker
     * HandlerThread that all SDK start and stop calls are posted to.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        val time = Calendar.getInstance().timeInMillis
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
        val timeStr = format.format(Date(time))
        binding.titleBar.title = "语音 $timeStr"
        getFontSize()
        // p is the font level 0, 1 or 2 (small, standard, big); the matching tick image is shown
        // and only that label gets the highlight colour.
        binding.tvc.setOnProgressChangedListener { p, fromTouch ->
            lifecycleScope.launch(Dispatchers.Main) {
                when (p) {
                    0 -> {
                        binding.iv0.visibility = View.VISIBLE
                        binding.iv1.visibility = View.GONE
                        binding.iv2.visibility = View.GONE
                        binding.tvSmall.setTextColor(getColor(R.color.color_007AFF))
                        binding.tvStandard.setTextColor(getColor(R.color.black_10))
                        binding.tvBig.setTextColor(getColor(R.color.black_10))
                    }

                    1 -> {
                        binding.iv0.visibility = View.GONE
                        binding.iv1.visibility = View.VISIBLE
                        binding.iv2.visibility = View.GONE
                        binding.tvSmall.setTextColor(getColor(R.color.black_10))
                        binding.tvStandard.setTextColor(getColor(R.color.color_007AFF))
                        binding.tvBig.setTextColor(getColor(R.color.black_10))
                    }

                    2 -> {
                        binding.iv0.visibility = View.GONE
                        binding.iv1.visibility = View.GONE
                        binding.iv2.visibility = View.VISIBLE
                        binding.tvSmall.setTextColor(getColor(R.color.black_10))
                        binding.tvStandard.setTextColor(getColor(R.color.black_10))
                        binding.tvBig.setTextColor(getColor(R.color.color_007AFF))

                    }
                }
            }

            // Only touch-driven changes are saved to YxDeviceCache and applied to the list text,
            // so programmatic moves of the control only redraw these widgets.
            if (fromTouch) {
                YxDeviceCache.saveFontSize(p)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (speechAdapter != null) {
                        speechAdapter!!.setTextSize(YxDeviceCache.fontSize)
                    }
                }
            }


        }
        binding.ivClose.clickNoRepeat {
            binding.rlAa.visibility = View.GONE
        }
        binding.ivAa.clickNoRepeat {
            binding.rlAa.visibility = View.VISIBLE
        }

        // Saves the transcript, keeps the loading dialog up for one second, then closes the
        // screen.
        binding.ivComplete.clickNoRepeat {
            lifecycleScope.launch(Dispatchers.Main) {
                showLoadingDialog("保存中...")
                insert()
                delay(1000)
                hideLoadingDialog()
                finish()
            }
        }

        // Toggles recording. Pausing requires a successful SDK init; without it, checkNotInitToast
        // shows a toast and nothing changes. The stop is posted to the worker thread, so
        // stopDialog runs after this click handler returns. Starting calls startDialog directly
        // and leaves isstart false if it returns false. setUI is queued in both cases and reads
        // isstart when it runs.
        binding.ivSpeechStart.clickNoRepeat {
            if (isstart) {
                if (!checkNotInitToast()) {
                    return@clickNoRepeat
                }
                mHandler.post {
                    mStopping = true
                    isstart = false
                    Log.i("--", "cancel dialog " + nui_instance.stopDialog().toLong() + " end")
                }

            } else {

                if (!startDialog()) {
                    mStopping = false
                } else {
                    isstart = true
                }
                startTime()
            }
            setUI()
        }
        initUIWidgets()
        // mHandler is lateinit and assigned only here. startDialog, the pause branch and onStop
        // all post to it, so they must not run before init finishes.
        mHanderThread = HandlerThread("process_thread")
        mHanderThread!!.start()
        val looper = mHanderThread!!.looper
        mHandler = Handler(looper)
    }

    /**
     * Draws the font-size controls from the saved YxDeviceCache.fontSize, using the same three
     * states as the progress listener, without saving anything.
     */
    fun getFontSize() {
        var fontSize = YxDeviceCache.fontSize
        lifecycleScope.launch(Dispatchers.Main) {
            when (fontSize) {
                0 -> {
                    binding.iv0.visibility = View.VISIBLE
                    binding.iv1.visibility = View.GONE
                    binding.iv2.visibility = View.GONE
                    binding.tvSmall.setTextColor(getColor(R.color.color_007AFF))
                    binding.tvStandard.setTextColor(getColor(R.color.black_10))
                    binding.tvBig.setTextColor(getColor(R.color.black_10))
                }

                1 -> {
                    binding.iv0.visibility = View.GONE
                    binding.iv1.visibility = View.VISIBLE
                    binding.iv2.visibility = View.GONE
                    binding.tvSmall.setTextColor(getColor(R.color.black_10))
                    binding.tvStandard.setTextColor(getColor(R.color.color_007AFF))
                    binding.tvBig.setTextColor(getColor(R.color.black_10))
                }

                2 -> {
                    binding.iv0.visibility = View.GONE
                    binding.iv1.visibility = View.GONE
                    binding.iv2.visibility = View.VISIBLE
                    binding.tvSmall.setTextColor(getColor(R.color.black_10))
                    binding.tvStandard.setTextColor(getColor(R.color.black_10))
                    binding.tvBig.setTextColor(getColor(R.color.color_007AFF))

                }
            }
        }
    }

    /**
     * Removing pending callbacks first stops repeated calls from queuing the runnable twice, and
     * the 1 ms delay makes the first tick start almost at once.
     */
    fun startTime() {
        handlerTime.removeCallbacks(runnableTime)
        handlerTime.postDelayed(runnableTime, 1)
    }

    /**
     * Elapsed recording seconds, incremented by runnableTime and not reset anywhere in this class.
     */
    var time = 0
    /**
     * Formats time as mm:ss below one hour and hh:mm:ss from one hour on, zero-padding each part
     * to two digits. For example, 65 gives "01:05", and 3725 splits into 1 h, 2 min, 5 s, giving
     * "01:02:05". Hours above 99 are printed in full.
     */
    fun getTime_2(): String {
        val hour = time / 3600
        val minute = time % 3600 / 60
        val second = time % 60
        if (hour == 0) {
            var m = if (minute < 10) {
                "0$minute"
            } else {
                minute.toString()
            }
            var s = if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }
            return m + ":" + s

        } else {
            var s: String = ""
            var h = if (hour < 10) {
                "0$hour"
            } else {
                hour.toString()
            }
            var m = if (minute < 10) {
                "0$minute"
            } else {
                minute.toString()
            }
            s = s + h + ":" + m
            var s1 = if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }
            s = s + ":" + s1
            return s

        }

    }

    var mViewModel: MineViewModel? = null


    /**
     * Requests the speech token as soon as the view model exists; the answer arrives through
     * observe.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
        mViewModel?.getSpeechToken()

    }

    override fun observe() {
        super.observe()
        // A non-null token is stored for genInitParams, doInit initializes the SDK with it, and
        // starthandler then begins the first dialog automatically.
        mViewModel?.getSpeechTokenCallback?.observe(this, Observer { s ->
            if (s != null) {
                g_token = s.toString()
                doInit()
                starthandler.sendEmptyMessage(1)

            }
        })


        // A token failure only shows a toast and logs; no dialog is started.
        mViewModel?.getSpeechTokenErrorCallback?.observe(this, Observer { error ->
            MyToast.show(mContext, "初始化数据失败！", false)
            Logger.e("StartSpeechActivity", "获取不到语音识别的Token！")
        })

    }

    /**
     * Switches to the main thread through lifecycleScope, so SDK callbacks and the worker thread
     * can call it. It shows the pause icon and active cv2 state while isstart is true, the start
     * icon otherwise, and redraws the timer text.
     */
    fun setUI() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isstart) {
                binding.ivSpeechStart.setImageResource(R.mipmap.icon_speech_pause)
                binding.cv2.change_Status(true)
            } else {
                binding.ivSpeechStart.setImageResource(R.mipmap.icon_speech_start)
                binding.cv2.change_Status(false)
            }
            binding.tvTime.text = getTime_2()
        }
    }

    private fun initUIWidgets() {
        setUI()
    }

    var mInit = false
    var mStopping = false
    private var mHanderThread: HandlerThread? = null
    private lateinit var mHandler: Handler

    private var mAudioRecorder: AudioRecord? = null
    /**
     * Without microphone permission it starts the permission flow and returns false. Otherwise it
     * creates the AudioRecord once (16 kHz mono 16-bit, matching the SDK sample_rate) and reuses
     * it later. It then posts parameter setup and a push-to-talk dialog start to the worker thread
     * and returns true before the SDK has answered; a nonzero start result later clears isstart
     * and redraws the button.
     */
    internal fun startDialog(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.e("--", "donnot get RECORD_AUDIO permission!")
            //申请权限
            showNoticeDialog()

            return false
        }
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, WAVE_FRAM_SIZE * 4
            )
            Logger.d("--", "AudioRecorder new ...")
        } else {
            Logger.w("--", "AudioRecord has been new ...")
        }
        mHandler.post(Runnable {
            val parameters = genParams()
            Log.i("--", "nui set params " + parameters)
            nui_instance.setParams(parameters)
            val dialog_params = genDialogParams()
            val ret = nui_instance.startDialog(
                Constants.VadMode.TYPE_P2T,
                dialog_params
            ) // 通过P2T方式进行激活
            Log.i("--", "start done with " + ret)
            if (ret == 0) {
                ThreadUtils.runOnUiThread(java.lang.Runnable {
                })
            } else {
                ThreadUtils.runOnUiThread(java.lang.Runnable {
                    isstart = false
                    setUI()
                })
            }
        })

        return true
    }

    /**
     * Returns whether doInit succeeded (mInit), posting a toast to the UI thread when it did not.
     */
    private fun checkNotInitToast(): Boolean {
        if (!mInit) {
            ThreadUtils.runOnUiThread(java.lang.Runnable {
                Toast.makeText(
                    mContext,
                    "SDK未成功初始化.",
                    Toast.LENGTH_LONG
                ).show()
            })
            return false
        }
        return true
    }

    /**
     * Builds the dialog start parameters from what Auth.refreshTokenIfNeed returns for an empty
     * JSON object and 1800. A JSONException leaves the result as an empty string.
     */
    private fun genDialogParams(): String {
        var dialog_params = ""
        try {
            val params = Auth.refreshTokenIfNeed(JSONObject(), 1800)
            dialog_params = params.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.i("--", "dialog params: " + dialog_params)
        return dialog_params
    }

    /**
     * Transcription settings: intermediate results (the partial events that update the current
     * line), punctuation, a 16000 Hz sample rate matching the recorder, and opus format. The outer
     * object wraps them under nls_config alongside service_type 4.
     */
    private fun genParams(): String {
        var params: String? = ""
        try {
            val nls_config = JSONObject()
            nls_config["enable_intermediate_result"] = true
            nls_config["enable_punctuation_prediction"] = true
            nls_config["sample_rate"] = 16000
            nls_config["sr_format"] = "opus"
            val object1 = JSONObject()
            object1["nls_config"] = nls_config
            object1["service_type"] = 4
            params = object1.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params!!
    }

    /**
     * Initializes NativeNui with this activity as its callback and a debug directory under the
     * external cache. Result 0 sets mInit so the pause button works; any other code is turned into
     * a message and shown as a toast.
     */
    private fun doInit() {
        val debugPath = mContext.externalCacheDir?.absolutePath + "/debug"
        mDebugPath = debugPath
        Utils.createDir(mDebugPath)
        val ret = nui_instance.initialize(
            this,
            genInitParams("", mDebugPath),
            Constants.LogLevel.LOG_LEVEL_VERBOSE, true
        )
        Log.i("--", "result = " + ret)
        if (ret == 0) {
            Logger.e("SpeechFragment", "SUCCESS $ret")
            mInit = true
        } else {
            val message = Utils.getMsgWithErrorCode(ret, "init")
            Logger.e("SpeechFragment", message)
            Logger.e(message)
            lifecycleScope.launch(Dispatchers.Main) {
                MyToast.show(mContext, "初始化失败 " + message, false)
            }
        }
    }

    /**
     * Builds the init ticket. The app key and token go to Auth only when non-empty, then
     * Auth.getTicket is asked for the client-side token method. A missing "token" key only shows a
     * toast; the ticket is still completed and returned. The url falls back to a fixed gateway
     * when g_url is empty, and logs are capped at 50 × 1024 × 1024 = 52,428,800 bytes. A
     * JSONException returns an empty string.
     */
    private fun genInitParams(workpath: String, debug_path: String): String {
        var str: String = ""

        try {
            val getTokenMethod = Auth.GetTicketMethod.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES
            if (g_appkey.isNotEmpty()) {
                Auth.setAppKey(g_appkey)
            }
            if (g_token.isNotEmpty()) {
                Auth.setToken(g_token)
            }
            val token_method =
                Auth.GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES //TOKEN在线方式
            Log.i("--", "Use method:$token_method")
            val ticket = Auth.getTicket(token_method)
            if (!ticket.containsKey("token")) {
                Logger.e("--", "Cannot get token !!!")
                ThreadUtils.runOnUiThread(java.lang.Runnable {
                    Toast.makeText(
                        mContext,
                        "未获得有效临时凭证！",
                        Toast.LENGTH_LONG
                    ).show()
                })
            }
            ticket.put("device_id", "empty_device_id")
            if (g_url.isEmpty()) {
                g_url = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
            }
            ticket.put("url", g_url)
            ticket.put("save_wav", "true")
            ticket.put("debug_path", debug_path)
            ticket.put("max_log_file_size", 50 * 1024 * 1024)
            ticket.put(
                "log_track_level",
                Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO).toString()
            )
            ticket.put("service_mode", 1.toString())
            str = ticket.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.post {
            nui_instance.release()
            mAudioRecorder?.release()
        }
        mHanderThread?.quitSafely()
    }


    var db: DBAdapter? = null

    /**
     * Joins every cached sentence as "(text)", e.g. "(hello)(world)", and inserts one SPEECH_TABLE
     * row with the title, task id, that text, the elapsed time and the creation time to the
     * second. Nothing is written when the cache is empty or the joined text is two characters or
     * fewer, such as a single empty sentence "()". speechAdapter must already exist, which
     * onResume ensures.
     */
    fun insert() {
        val adapter = DBAdapter.init(mContext)
        adapter.open()
        var buff: StringBuffer = StringBuffer()
        var title: CharSequence = binding.titleBar.title
        for (item in speechAdapter!!.datascache) {
            buff.append("($item)")
        }
        if (speechAdapter!!.datascache.size != 0 && buff.length > 0 && !("()".equals(buff)) && buff.length > 2) {
            var map: ContentValues = ContentValues()
            map.put("title", title.toString())
            map.put("taskId", curTaskId)
            map.put("speech_result", buff.toString())
            map.put("speechTime", getTime_2())
            val time = Calendar.getInstance().timeInMillis
            val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            val timeStr = format.format(Date(time))
            map.put("createdTime", timeStr)
            adapter.insert("SPEECH_TABLE", map)
        }

    }

    var speechAdapter: SpeechAdapter? = null

    /**
     * A partial result replaces the text of the current line. A finished sentence replaces it too;
     * after 200 ms an empty line is added for the next sentence and mInit is set again. Once the
     * list holds more than one item, it scrolls to position 1.
     */
    fun sentenceEnd(result: String, isEnd: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isEnd) {
                speechAdapter?.changeItem(result)
            } else {
                if (speechAdapter != null) {
                    speechAdapter?.changeItem(result)
                    delay(200)
                    speechAdapter!!.addItem("")
                    mInit = true
                }
            }
            if (speechAdapter != null && speechAdapter!!.datas.size > 1) {
                binding.rvSpeechList.scrollToPosition(1)
                binding.rvSpeechList.requestLayout()
            }
        }
    }

    /**
     * Runs when the transcriber completes: lets the adapter finish its cached lines and scrolls to
     * the last item, but only if anything was recognized.
     */
    fun stop() {
        if (speechAdapter != null) {
            if (speechAdapter!!.datascache.size > 0) {
                speechAdapter!!.stop()
                binding.rvSpeechList.scrollToPosition(speechAdapter!!.datas.size - 1)
                binding.rvSpeechList.requestLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // setData builds the adapter only the first time, so returning to the screen keeps the
        // transcript.
        setData()

    }

    /**
     * The stop is posted to the worker thread so it runs after any pending start. It clears
     * isstart, which also ends the timer loop, and ends the SDK dialog whenever the screen leaves
     * view.
     */
    override fun onStop() {
        super.onStop()
        lifecycleScope.launch(Dispatchers.IO) {
            mHandler.post(Runnable {
                mStopping = true
                isstart = false
                setUI()
                nui_instance.stopDialog()
            })
            delay(200)
        }
    }

    fun setData() {
        if (speechAdapter == null) {
            var m = GridLayoutManager(mContext, 1)
            binding.rvSpeechList.setLayoutManager(m)
            speechAdapter = SpeechAdapter(mContext)
            binding.rvSpeechList.setAdapter(speechAdapter)
            speechAdapter!!.setTextSize(YxDeviceCache.fontSize)
        }
    }


    /**
     * Results are parsed from the JSON in asrResult.allResponse and passed to the main-looper
     * handler as Messages. State flags are changed directly here, and setUI switches to the main
     * thread itself.
     */
    override fun onNuiEventCallback(
        event: Constants.NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        when (event) {
            // A new task: its header.task_id is kept for insert, and a what 0 message with an
            // empty string blanks the current line.
            Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED -> {
                val jsonObject = JSON.parseObject(asrResult!!.allResponse)
                val header = jsonObject.getJSONObject("header")
                val task_id = header.getString("task_id")
                curTaskId = task_id
                Logger.e("debug", "---开始 curTaskId =$task_id")
                cachebuff.setLength(0)
                val msg = Message()
                msg.what = 0
                msg.obj = ""
                handler!!.sendMessage(msg)
            }

            // Both events carry payload.result. A header.name of "SentenceEnd" in any case marks a
            // final sentence (what 1); anything else is a partial update (what 0).
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, Constants.NuiEvent.EVENT_SENTENCE_END -> {
                val jsonObject1 = JSON.parseObject(asrResult!!.allResponse)
                val resultHeader = jsonObject1.getJSONObject("header")
                val name = resultHeader.getString("name")
                val resultJSONObject = jsonObject1.getJSONObject("payload")
                val resultStr = resultJSONObject.getString("result")
                Logger.e("debug", "---结束 :$resultStr")
                Log.e("debug", "---结束 jsonObject :$jsonObject1")
                if (name.equals("SentenceEnd", ignoreCase = true)) {
                    val msg = Message()
                    msg.what = 1
                    msg.obj = resultStr
                    handler!!.sendMessage(msg)
                } else {
                    val msg = Message()
                    msg.what = 0
                    msg.obj = resultStr
                    handler!!.sendMessage(msg)
                }
            }

            // Clears isstart so the timer loop ends, then asks handler to run stop.
            Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                Logger.e("debug", "---停止识别 :EVENT_TRANSCRIBER_COMPLETE")
                isstart=false
                val msg = Message()
                msg.what = 2
                msg.obj = ""
                handler!!.sendMessage(msg)
                setUI()
            }

            // Also clears mInit, so the pause button shows only the not-initialized toast until a
            // later finished sentence sets mInit back in sentenceEnd.
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                mInit = false
                mStopping = true
                isstart = false
                setUI()
                Logger.e(
                    "EVENT_ASR_ERROR resultCode=" + resultCode + " " + asrResult?.asrResult + " "
                )
                Log.e("debug", "resultCode = " + resultCode + " -- " + asrResult?.asrResult + " ")
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(mContext, getString(R.string.speech_init_error), false)
                }
            }

            // A microphone failure resets the recording flags and the button, without a toast.
            Constants.NuiEvent.EVENT_MIC_ERROR -> {
                mStopping = true
                isstart = false
                setUI()
            }

            Constants.NuiEvent.EVENT_DIALOG_EX -> Log.i(
                "--",
                "dialog extra message = " + asrResult!!.asrResult
            )

            else -> {}
        }
    }

    /**
     * The SDK pulls audio through this method. It returns -1 when the recorder is missing or not
     * initialized; otherwise it reads up to len bytes into the SDK's buffer and returns what
     * AudioRecord.read returns, a byte count or a negative error.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        if (mAudioRecorder == null) {
            return -1
        }
        if (mAudioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
            Logger.e("--", "audio recorder not init")
            return -1
        }
        return mAudioRecorder!!.read(buffer!!, 0, len)
    }

    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        // Recording begins only when the SDK reports the audio state as open, so the microphone
        // stays idle between startDialog and this callback.
        if (state === Constants.AudioState.STATE_OPEN) {
            Log.i("--", "audio recorder start")
            if (mAudioRecorder != null) {
                mAudioRecorder!!.startRecording()
            }
            Log.i("--", "audio recorder start done")
        } else if (state === Constants.AudioState.STATE_CLOSE) {
            if (mAudioRecorder != null) {
                mAudioRecorder!!.stop()
            }
        }
    }

    override fun onNuiAudioRMSChanged(rms: Float) {
    }

    override fun onNuiVprEventCallback(vprEvent: Constants.NuiVprEvent?) {
    }


    /**
     * If the user earlier agreed in the explanation popup (stored in YxDeviceCache), it asks for
     * RECORD_AUDIO directly; on a permanent denial it shows a toast and opens the app's permission
     * settings. Otherwise it first shows RecordAudioPermissionPopup, stores the user's choice, and
     * requests the permission only after agreement. A grant only changes the permission;
     * startDialog must be called again to record.
     */
    private fun showNoticeDialog() {
        Log.e(
            "debug",
            "YxDeviceCache.getRecordAudioPermission() " + YxDeviceCache.getRecordAudioPermission()
        )
        if (YxDeviceCache.getRecordAudioPermission()) {
            XXPermissions.with(mContext)
                .permission(arrayOf(Manifest.permission.RECORD_AUDIO))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            MyToast.show(mContext, "请开启录音权限", false)
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                mContext,
                                permissions
                            )
                        }
                    }
                })
        } else {
            RecordAudioPermissionPopup.show(mContext) {
                if (it) {
                    YxDeviceCache.isRecordAudioPermission(true)
                    XXPermissions.with(mContext)
                        .permission(arrayOf(Manifest.permission.RECORD_AUDIO))
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(
                                        mContext,
                                        permissions
                                    )
                                }
                            }
                        })
                } else {
                    YxDeviceCache.isRecordAudioPermission(false)

                }
            }
        }
    }


}
