/*
 * Shows a pre-call screen where the user previews their own camera and picks video, microphone and
 * audio-output options before joining the meeting described by an EntryVideoMeetingBean. init
 * reads the bean from the intent. It builds mUserViewCount RemoteVideoActivity.UserViewInfo slots,
 * creates the DingRtcEngine once and starts a local preview in slot 0, then wires the buttons. The
 * buttons change the shared flags openVideo, openMic and micType, and the prepare button hands
 * those flags to RemoteVideoActivity.start. Leaving goes through stop(), which halts preview and
 * publishing and frees the slots, and onDestroy then releases the views and destroys the engine.
 */
package com.tellerex.skyworthsound.rtc.videocall.activity

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat

import com.ding.rtc.DingRtcEngine
import com.ding.rtc.DingRtmClient
import com.ding.rtc.DingRtmEventListener
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySettingVideoBinding
import com.tellerex.skyworthsound.http.bean.EntryVideoMeetingBean
import com.tellerex.skyworthsound.http.viewmodel.RTCViewModel
import com.tellerex.skyworthsound.rtc.videocall.DingEngineCallback
import com.tellerex.skyworthsound.rtc.videocall.Message
import com.tellerex.skyworthsound.rtc.videocall.RemoteVideoActivity
import com.tellerex.skyworthsound.ui2.widget.CameraDialog
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoSettingActivity : BaseActivity<ActivitySettingVideoBinding>() {
    /**
     * Meeting data read from the intent in init; the prepare button only acts when it is non-null
     * and forwards its channel, user, token and reservation values.
     */
    @JvmField
    var bean: EntryVideoMeetingBean? = null

    /**
     * Order matters: initVideo fills mUserViewArray, which the video toggle wired in setListener
     * later indexes at 0, and setUI paints the output rows from the initial micType of 0.
     */
    override fun init(savedInstanceState: Bundle?) {
        Log.e("VideoSettingActivity", "VideoSettingActivity init")
        bean =  intent.getParcelableExtra<Parcelable>(BEAN) as EntryVideoMeetingBean
        Log.e("VideoSettingActivity", bean.toString())
        mChannelId = bean?.channelId?.toString() ?: ""

        updateStatusBar(true,R.color.color_F4F3F8)
        // The title bar's back arrow only vibrates and finishes; unlike hardware back it does not
        // call stop() first, leaving teardown to onDestroy.
        getBinding().titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        initVideo()

        // The camera dialog is posted 200 ms later on the main thread, so it appears after init
        // has returned.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            CameraDialog(getMContext()).show()
        }
        setUI()
        setListener()
        getHeadsetName()

    }
    fun setListener(){
        // Only hides or shows slot 0's view and swaps the icon; no engine call is made, and the
        // resulting openVideo is what RemoteVideoActivity receives.
        getBinding().imgVideo.clickNoRepeat {
            if (openVideo){
                openVideo = false
                getBinding().imgVideo.setImageResource(R.mipmap.icon_video_close)
                mUserViewArray[0]!!.setVisible(false)
            }
            else{
                openVideo= true
                getBinding().imgVideo.setImageResource(R.mipmap.icon_video)
                mUserViewArray[0]!!.setVisible(true)
            }
        }
        // Flips openMic and swaps the icon; the flag has no effect on this screen and is only read
        // when the meeting starts.
        getBinding().imgMic.clickNoRepeat {
            openMic = !openMic
            if (openMic){
                getBinding().imgMic.setImageResource(R.mipmap.icon_mic)
            }
            else{
                getBinding().imgMic.setImageResource(R.mipmap.icon_mic_close)
            }
        }
        // Opens or closes the output picker; openSpeaker drives both the mask view and rlMicAll
        // visibility, so the two always change together.
        getBinding().imgSpeaker.clickNoRepeat {
            if (openSpeaker) {
                openSpeaker = false
                getBinding().maskView.setMic(openSpeaker)
                getBinding().rlMicAll.visibility = View.GONE
            }else{
                openSpeaker = true
                getBinding().maskView.setMic(openSpeaker)
                getBinding().rlMicAll.visibility = View.VISIBLE
            }
        }
        // Choosing the phone speaker (micType 0) closes the picker, ticks the first row and
        // restores the default label, then setUI recolours both rows.
        getBinding().rlMic1.clickNoRepeat {
            micType =0
            openSpeaker = false
            getBinding().maskView.setMic(openSpeaker)
            getBinding().rlMicAll.visibility = View.GONE
            getBinding().imgHook.visibility = View.VISIBLE
            getBinding().imgHook2.visibility = View.GONE
            getBinding().tvSpeaker.setText(getString(R.string.video_speaker))
            setUI()
        }
        // Choosing the hearing device (micType 1) only sticks when tvDevice shows a real name. If
        // tvDevice still shows noBleaname, every change is rolled back to micType 0 and a toast is
        // shown. Example: with no paired device, tvDevice text equals noBleaname, so micType ends
        // at 0.
        getBinding().rlMic2.clickNoRepeat {
            micType =1
            openSpeaker = false
            getBinding().maskView.setMic(openSpeaker)
            getBinding().rlMicAll.visibility = View.GONE
            getBinding().imgHook.visibility = View.GONE
            getBinding().imgHook2.visibility = View.VISIBLE
            if(noBleaname.equals(getBinding().tvDevice.text.toString())){
                micType =0
                openSpeaker = false
                getBinding().maskView.setMic(openSpeaker)
                getBinding().rlMicAll.visibility = View.GONE
                getBinding().imgHook.visibility = View.VISIBLE
                getBinding().imgHook2.visibility = View.GONE
                getBinding().tvSpeaker.setText(getString(R.string.video_speaker))
                showToast(noBleaname)
            }else{
                // bleName holds the last non-empty name delivered to getHeadsetName.
                getBinding().tvSpeaker.setText("" + bleName)
            }
            setUI()
        }
        // Preview and publishing stop first, then a 2 s loading dialog runs before
        // RemoteVideoActivity is launched with the chosen flags and this screen finishes; nothing
        // happens while bean is null.
        getBinding().tvPrepare.clickNoRepeat {
            if(bean!=null){
                val appId = "YOUR_APP_ID"
                val channelId = bean!!.channelId
                val userId = bean!!.userId
                // Empty, matching the empty user-name extra written by start.
                val userName = ""
                val token = bean!!.token
                stop()
                lifecycleScope.launch (Dispatchers.Main){
                    showLoadingDialog()
                    delay(2000L)
                    hideLoadingDialog()
                    RemoteVideoActivity.start(getMContext(),appId,channelId,userId,userName,token,openVideo,openMic,micType, bean!!.reservationId, bean!!.reservationEndTime)
                    Log.e("getRTCTokenCallback",bean.toString())
                    finish()
                }
            }
        }

        getBinding().tvPic.clickNoRepeat {
            enterPiPMode()
        }
    }
    /**
     * Assigned in initVideo from the application object.
     */
    private lateinit var mHearingAidApplication: HearingAidApplication
    protected var mIsChannelJoined = false
    /**
     * Paints the two output rows from micType. The selected row gets bg_mic2 with black icon and
     * text, and the other row gets bg_mic1 with white. Any micType other than 0 is painted as the
     * device row.
     */
    fun setUI(){
        if (micType == 0) {
            getBinding().imgHook.visibility = View.VISIBLE
            getBinding().imgHook2.visibility = View.GONE
            getBinding().img11.setColorFilter(getColor(R.color.black))
            getBinding().img2.setColorFilter(getColor(R.color.white))

            getBinding().rlMic1.setBackgroundResource(R.drawable.bg_mic2)
            getBinding().rlMic2.setBackgroundResource(R.drawable.bg_mic1)
            getBinding().tvSp.setTextColor(getColor(R.color.black))
            getBinding().tvDevice.setTextColor(getColor(R.color.white))
        }else{

            getBinding().imgHook.visibility = View.GONE
            getBinding().imgHook2.visibility = View.VISIBLE
            getBinding().img11.setColorFilter(getColor(R.color.white))
            getBinding().img2.setColorFilter(getColor(R.color.black))
            getBinding().rlMic1.setBackgroundResource(R.drawable.bg_mic1)
            getBinding().rlMic2.setBackgroundResource(R.drawable.bg_mic2)
            getBinding().tvSp.setTextColor(getColor(R.color.white))
            getBinding().tvDevice.setTextColor(getColor(R.color.black))
        }
    }
    /**
     * Last canvas passed to updateLocalVideoRender.
     */
    protected var mLocalCanvas: DingRtcEngine.DingRtcVideoCanvas? = null
    private lateinit var mRTCViewModel: RTCViewModel
    /**
     * Created by initDingEngine; stop() uses safe calls on it while onDestroy and initVideo
     * dereference it with !!.
     */
    private var mRtcEngine: DingRtcEngine? = null
    protected var mScreenMode = false
    /**
     * 0 selects the phone speaker and 1 the paired hearing device; passed on to
     * RemoteVideoActivity.
     */
    var micType = 0
    var openVideo = true
    var openMic= true
    var openSpeaker= false

    protected var mRemoteProfile = 5
    private var mSelfUid: String = ""


    private val mSubedUids: MutableSet<String> = LinkedHashSet()

    /**
     * Gives slot 0 a surface-backed canvas inside largeSizeView, then creates the engine. In video
     * mode it then binds that canvas as the local camera view and starts preview. initDingEngine
     * sits between view setup and preview because updateLocalVideoRender and startPreview need the
     * engine.
     */
    private fun initVideo(){
        mHearingAidApplication = application as HearingAidApplication
        // Wrapped in a string template, so a missing extra becomes the text "null" rather than a
        // null value.
        mSelfUid =  "${intent.getStringExtra(RemoteVideoActivity.INTENT_MEETING_USER_ID)}"
        // Clearing first keeps exactly mUserViewCount slots if this runs again.
        mUserViewArray.clear()
        for (i in 0 until mUserViewCount) {
            var userViewInfo = RemoteVideoActivity.UserViewInfo()
            userViewInfo.switchToLargeViewHandler = switchToLargeViewHandler
            mUserViewArray.add(userViewInfo)
        }
        val canvas = DingRtcEngine.DingRtcVideoCanvas()
        val oneSurface = DingRtcEngine.createRenderSurfaceView(getMContext())
        // When surface creation fails, the canvas is left without a view and the toast and log are
        // the only signal.
        if (oneSurface == null) {
            Toast.makeText(getMContext(), "创建画布失败", Toast.LENGTH_SHORT).show()
            Log.e("----->","创建画布失败")
        } else {
            oneSurface.setZOrderMediaOverlay(false)
            canvas.view = oneSurface
            Log.e("----->","成功")
        }
        canvas.renderMode = DingRtcEngine.DingRtcRenderMode.DingRtcRenderModeAuto
        // 初始化视图
        mUserViewArray[0]!!.initView(0, canvas, getBinding().largeSizeView, null)

        (mUserViewArray[0]!!.canvas!!.view as View).setOnLongClickListener(null)
        (mUserViewArray[0]!!.canvas!!.view as View).setOnClickListener { Log.e("-->","点击了屏幕") }

        initDingEngine()
        // mVideoMode is true by default, so the preview branch runs unless it is changed first.
        if (mVideoMode) {
            mUserViewArray[0]!!.setFree(false)
            mUserViewArray[0]!!.setScreen(false)
            mUserViewArray[0]!!.setUser(mSelfUid)
            updateLocalVideoRender(mUserViewArray[0]!!.canvas!!, false)
            // 开启预览
            val result = mRtcEngine!!.startPreview()
            // The surface is added to slot 0's render container after startPreview, so the local
            // camera appears there.
            mUserViewArray[0]!!.renderContainer!!.addView(mUserViewArray[0]!!.canvas!!.view as SurfaceView)
            Log.d(RemoteVideoActivity.TAG, "startPreview result $result")
        }
        // 发布自己的视频流
        mRtcEngine!!.publishLocalVideoStream(true)
    }
    /**
     * Both releaseView and stop loop over this many entries, so it must match the number of slots
     * built in initVideo.
     */
    private var mUserViewCount = 5
    private var mUserViewArray: ArrayList<RemoteVideoActivity.UserViewInfo?> = ArrayList()
    /**
     * Creates the engine only once; later calls do nothing while mRtcEngine is set. It subscribes
     * to all remote audio and video, sets the LD stream type as the remote default, and attaches
     * mRtcCallback and an RTM listener.
     */
    fun initDingEngine() {
        if (mRtcEngine == null) {
            // ---------- create ----------
            mRtcEngine = DingRtcEngine.create(applicationContext, "")
            // 设置需要订阅的视频或音频流
            mRtcEngine?.subscribeAllRemoteAudioStreams(true)
            mRtcEngine?.subscribeAllRemoteVideoStreams(true)
            // 设置大流，小流的策略
            mRtcEngine?.setRemoteDefaultVideoStreamType(DingRtcEngine.DingRtcVideoStreamType.DingRtcVideoStreamTypeLD)
            // 设置 DingRtcEngine 回调
            mRtcEngine?.setRtcEngineEventListener(mRtcCallback)
            // ---------- RTM ----------
            mRtcEngine?.rtmClient?.setListener(object : DingRtmEventListener() {
                override fun onRtmServerStateChanged(
                    state: DingRtmClient.DingRtmServerState,
                    errorCode: Int
                ) {
                    super.onRtmServerStateChanged(state, errorCode)
                    Log.e("rtm server", "rtm server state changed : $state")
                    // Each RTM server state change asks the RTM client to join the session named
                    // by mChannelId.
                    mRtcEngine?.rtmClient!!.joinSession(mChannelId)
                }

                override fun onSessionCreate(sessionId: String) {
                    super.onSessionCreate(sessionId)
                    Log.e("rtm server", "on session create : $sessionId")
                }

                override fun onMessage(
                    sessionId: String,
                    fromUid: String,
                    broadcast: Boolean,
                    data: ByteArray
                ) {
                    super.onMessage(sessionId, fromUid, broadcast, data)
                    try {
                        // Incoming RTM payloads are decoded as UTF-8 and only logged; any
                        // exception is caught and logged so the listener keeps running.
                        val message = String(data, Charset.forName("UTF-8"))
                        Log.e("rtm server", "" + Message(fromUid, message, false))
                    } catch (e: Exception) {
                        Log.e("rtm server", "message is invalid !")
                        e.printStackTrace()
                    }
                }
            })

        }
    }
    protected var mVideoMode = true
    var mChannelId = ""
    protected var mFrontCamera = true
    /**
     * Registered with the engine as its event listener in initDingEngine.
     */
    private val mRtcCallback: DingEngineCallback = DingEngineCallback()
    /**
     * Obtains RTCViewModel through BaseActivity's activity-scoped lookup.
     */
    override fun initViewModel() {
        super.initViewModel()
        mRTCViewModel = getActivityViewModel(RTCViewModel::class.java)
    }

    override fun observe() {
        super.observe()

    }
    /**
     * Intent keys; start writes meeting extras under RemoteVideoActivity's keys and the bean under
     * BEAN, which init reads back.
     */
    companion object {
        val INTENT_MEETING_USER_ID = "meeting_user_id"
        val INTENT_MEETING_TOKEN = "meeting_token"
        val INTENT_MEETING_USER_NAME = "meeting_user_name"
        val INTENT_MEETING_APP_ID = "meeting_app_id"
        val INTENT_MEETING_CHANNEL_ID = "meeting_channel_id"
        val INTENT_MEETING_GSLB = "meeting_gslb"

        val SCREEN_CAPTURE_PERMISSION_CODE = 1002
         var BEAN = "meeting_bean"

        @JvmStatic
        fun start(context: Context, appId: String, bean: EntryVideoMeetingBean) {
            val starter = Intent(context, VideoSettingActivity::class.java)
            starter.putExtra(RemoteVideoActivity.INTENT_MEETING_USER_ID, bean.userId)
            starter.putExtra(RemoteVideoActivity.INTENT_MEETING_USER_NAME, "")
            starter.putExtra(RemoteVideoActivity.INTENT_MEETING_TOKEN, bean.token)
            starter.putExtra(RemoteVideoActivity.INTENT_MEETING_APP_ID, appId)
            starter.putExtra(RemoteVideoActivity.INTENT_MEETING_CHANNEL_ID, bean.channelId)
            starter.putExtra(BEAN, bean)
            startActivity(starter)
        }
    }

    /**
     * Hardware back is handled on key-up only, so the down event still passes through. It stops
     * preview, frees the slots and finishes, returning true so default back handling does not also
     * run.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.e("dispatchKeyEvent", "dispatchKeyEvent")
        val action = event.action
        val keyCode = event.keyCode
        Log.e("dispatchKeyEvent", "keyCode =" + keyCode)
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP) {
            // 在此处添加返回键事件处理逻辑
            stop()
            releaseView()
            finish()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
    /**
     * Given to every slot as switchToLargeViewHandler; its handleMessage does nothing beyond the
     * base call.
     */
    var switchToLargeViewHandler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: android.os.Message) {
                super.handleMessage(msg)

            }
        }

    /**
     * Clears each slot's canvas and marks it free; it indexes all mUserViewCount entries, so
     * initVideo must have filled the list first.
     */
    private fun releaseView() {
        Log.e("---->","releaseView")
        for (i in 0 until mUserViewCount) {
            mUserViewArray[i]!!.setCanvas(null)
            mUserViewArray[i]!!.setFree(true)
        }
    }

    /**
     * Binds the canvas to the screen or camera track, resetting that track's config with null
     * before setting the new canvas.
     */
    private fun updateLocalVideoRender(canvas: DingRtcEngine.DingRtcVideoCanvas, screen: Boolean) {
        mLocalCanvas = canvas
        if (screen) {
            mRtcEngine!!.setLocalViewConfig(null, DingRtcEngine.DingRtcVideoTrack.DingRtcVideoTrackScreen)
            mRtcEngine!!.setLocalViewConfig(mLocalCanvas, DingRtcEngine.DingRtcVideoTrack.DingRtcVideoTrackScreen)
        } else {
            mRtcEngine!!.setLocalViewConfig(null, DingRtcEngine.DingRtcVideoTrack.DingRtcVideoTrackCamera)
            mRtcEngine!!.setLocalViewConfig(mLocalCanvas, DingRtcEngine.DingRtcVideoTrack.DingRtcVideoTrackCamera)
        }
    }
    override fun onPause() {
        super.onPause()
    }
    /**
     * Pops every back-stack fragment, frees the view slots and destroys the engine. It then nulls
     * mRtcEngine, so later safe calls in stop() do nothing.
     */
    override fun onDestroy() {
        val count = supportFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            supportFragmentManager.popBackStack()
        }
        releaseView()
        mRtcEngine!!.destroy()
        mRtcEngine = null
        super.onDestroy()
    }
    /**
     * Stops preview and both local publications. The safe calls skip the engine when mRtcEngine is
     * null, and slots that are null are skipped.
     */
    fun stop() {
        mRtcEngine?.stopPreview()
        mRtcEngine?.publishLocalAudioStream(false)
        mRtcEngine?.publishLocalVideoStream(false)

        for (i in 0 until mUserViewCount) {
            if(mUserViewArray[i]!=null){
                mUserViewArray[i]!!.setFree(true)
            }
        }
    }
    var bleName= ""
    /**
     * Shown in tvDevice when no device name is found; setListener compares tvDevice's text with it
     * to refuse micType 1.
     */
    var noBleaname= "没有配对助听器"

    /**
     * Looks up the name for YxDeviceCache.deviceType and applies it on the main thread. An empty
     * name shows noBleaname and leaves bleName unchanged.
     */
    fun getHeadsetName() {
        YxDeviceType.getName(getMContext(), YxDeviceCache.deviceType, object : ComBaseCallBack<String> {
            override fun onResult(name: String) {
                Log.e("getHeadsetName","getHeadsetName=" + name)
                lifecycleScope.launch (Dispatchers.Main){
                    if(name.equals("")){
                        getBinding().tvDevice.setText(noBleaname)
                    }else{
                        getBinding().tvDevice.setText(name)
                        bleName = name
                    }
                }
            }
        })
    }

    /**
     * Enters picture-in-picture with a portrait 1080:1920 aspect ratio.
     */
    private fun enterPiPMode() {
        enterPictureInPictureMode(
            PictureInPictureParams.Builder()
            .setAspectRatio(Rational(1080, 1920))
            .build()
        )
    }

    /**
     * Only logs the mode change; the layout is not altered here.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode,newConfig)
        Log.e("-->", "hide UI " + isInPictureInPictureMode)
    }
}
