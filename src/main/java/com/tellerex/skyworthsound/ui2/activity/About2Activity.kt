/*
 * Shows the app version, website, phone, agreement and privacy links for an about screen, and also
 * reads the current settings of a connected hearing device. For one device family, getHXdata sends
 * timed queries to HXManagement, and the EventBus handlers store the left and right replies in
 * this activity's fields. For other families, except the one HXManagement.isG010 matches, a chain
 * of YxManagement callbacks runs in a fixed order: AFC, INR, multimedia, mode, then level and
 * volume. Each step stores its result on the HearingAidApplication, and a failed step retries
 * itself. Either path ends in assemblyData, which builds a settings object from the collected
 * values and logs it as JSON.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityAbout2Binding
import com.tellerex.skyworthsound.event.GetWDRCEvent
import com.tellerex.skyworthsound.event.HXDeviceAFCEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import com.tellerex.skyworthsound.event.HXLevelVolumeConfigEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceTLBean
import com.tellerex.skyworthsound.http.bean.DeviceYXBean
import com.tellerex.skyworthsound.http.viewmodel.RTCViewModel
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData80
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingActivity
import com.tellerex.skyworthsound.ui.web.PrivacyWebViewActivity
import com.tellerex.skyworthsound.utils.FlutterPageSwitch
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class About2Activity : BaseActivity<ActivityAbout2Binding>() {

    /**
     * Assigned in initViewModel, so observe must run after it or the lateinit access throws.
     */
    private lateinit var mRTCViewModel: RTCViewModel

    /**
     * Assigned in init; every callback below dereferences it with !!, so none of them may run
     * before init.
     */
    @JvmField
    var mHearingAidApplication: HearingAidApplication? = null
    /**
     * TNS state per side, set from HXDeviceTNSEvent; a nonzero mode counts as open.
     */
    var tns_left_open: Boolean = false
    var tns_right_open: Boolean = false
    /**
     * AFC state per side, set from HXDeviceAFCEvent the same way.
     */
    var afc_left_Open: Boolean = false
    var afc_right_Open: Boolean = false
    /**
     * Volume levels copied from HXLevelVolumeConfigEvent; they stay 0 until a reply arrives.
     */
    var volume_left: Int = 0
    var volume_right: Int = 0
    /**
     * Last scene mode in the range 0..4, whichever side reported it.
     */
    var Scene: Int = 0

    /**
     * Per-side switch states, changed only by scene-mode events with mode 10 or 11.
     */
    var hearingAidSwitch_left: Boolean = false
    var hearingAidSwitch_right: Boolean = false

    var num = 0

    /**
     * Bit masks of which sides have reported: bit 1 is left and bit 2 is right. A value of 3 means
     * both sides have answered.
     */
    var getTNS = 0
    var getAFC = 0
    /**
     * Registers with EventBus first, so replies to device queries reach the handlers below;
     * onDestroy undoes this.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mHearingAidApplication = application as HearingAidApplication
        // The label text is concatenated with the installed version name.
        binding.tvVersion.text =
            getString(R.string.version) + AppUtils.getAppVersionName()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        binding.tvVisitOfficialWebsite.clickNoRepeat {
            val uri = binding.tvVisitOfficialWebsite.text.toString()
            val intent = Intent()
            //设置intent动作为显示
            intent.setAction(Intent.ACTION_VIEW)
            // 将url地址解析为url对象
            val url = Uri.parse("http://$uri")
            //设置intent的数据
            intent.setData(url)
            //传递intent，加载数据
            startActivity(intent)
        }
        binding.tvContactUs.clickNoRepeat {
            // Dials whatever number the view currently shows.
            PhoneUtils.dial(binding.tvContactUs.text.toString())
        }
        binding.llUserAgreement.clickNoRepeat {
            PrivacyWebViewActivity.start(
                mContext,
                mContext.getString(R.string.agreement),
                "https://files.app-host.example/agreement/ws/policy.html"
            )
        }
        binding.llPrivacyPolicy.clickNoRepeat {
            PrivacyWebViewActivity.start(
                mContext,
                mContext.getString(R.string.policy),
                "https://files.app-host.example/agreement/ws/privacy.html"
            )
        }
        // Opens the Flutter page only when FlutterPageSwitch enables it; otherwise the click does
        // nothing.
        binding.ivTest.clickNoRepeat {
            if (FlutterPageSwitch.useFlutter("ImportAudiogramPage")) {
                Log.e("aa-", "aa-")
                val options: FlutterBoostRouteOptions =
                    FlutterBoostRouteOptions.Builder().pageName("ImportAudiogramPage").build()
                FlutterBoost.instance().open(options)
            }

        }
    }

    /**
     * Logs each node and recurses down its left children only, so the number of lines logged
     * equals the length of the left chain starting at root.
     */
    fun showLeft(root: AllDecibelData80.DbNode) {
        Log.e("--->>>", "db=" + root.db +" isResult=${root.isResult}")
        if (root.left != null) {
            showLeft(root.left!!)
        }
    }

    /**
     * Unregistering before super.onDestroy stops EventBus from delivering to, and holding on to, a
     * finished activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initViewModel() {
        super.initViewModel()
        mRTCViewModel = getActivityViewModel(RTCViewModel::class.java)

    }

    override fun observe() {
        super.observe()
        // Logs the channel and user IDs from each token result; the token is read but not written
        // out.
        mRTCViewModel.getRTCTokenCallback.observe(this) {
            var channelId = it.channelId;
            var userId = it.userId;
            var token = it.token;
            Log.e("getRTCTokenCallback", "channelId=$channelId userId=$userId")
        }
        mRTCViewModel.getRTCTokenErrorCallback.observe(this) {

        }
    }

    /**
     * Returns the camera and record-audio permissions that are not yet granted, in that order; the
     * list is empty when both are granted.
     */
    private fun getMissedPermission(): List<String> {
        val missedPermission: MutableList<String> = ArrayList(16)
        missedPermission.add("android.permission.CAMERA")
        missedPermission.add("android.permission.RECORD_AUDIO")

        val permissions: MutableList<String> = ArrayList()
        for (permission in missedPermission) {
            if (!checkPermission(permission)) {
                permissions.add(permission)
            }
        }
        return permissions
    }

    private fun checkPermission(permission: String): Boolean {
        // This three-argument call resolves to Context.checkPermission with this process's pid and
        // uid, not to this one-argument method, so there is no recursion.
        val result = checkPermission(
            permission, Process.myPid(), Process.myUid()
        )
        return result == PackageManager.PERMISSION_GRANTED
    }


    /**
     * 反馈消除
     * @param event HXDeviceTNSEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceTNSEvent(event: HXDeviceTNSEvent) {
        // A reply for one side never changes the other side's flag. Left mode 0 gives
        // tns_left_open=false and getTNS goes from 0 to 1; a later right reply makes it 3.
        if (event.isLeft) {
            tns_left_open = event.getMode() != 0
            getTNS = getTNS or 1
        } else {
            tns_right_open = event.getMode() != 0
            getTNS = getTNS or 2
        }
        Log.e("-->>", "反馈消除 tns_left_open=$tns_left_open tns_right_open=$tns_right_open")
    }

    /**
     * 瞬噪消除
     * @param event HXDeviceAFCEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceAFCEvent(event: HXDeviceAFCEvent) {
        // Mirrors the TNS handler. A right reply with mode 2 sets afc_right_Open=true and ORs 2
        // into getAFC.
        if (event.isLeft) {
            afc_left_Open = event.getMode() != 0
            getAFC = getAFC or 1
        } else {
            afc_right_Open = event.getMode() != 0
            getAFC = getAFC or 2
        }
        Log.e("-->>", "瞬噪消除 afc_left_Open=$afc_left_Open afc_right_Open=$afc_right_Open")
    }

    /**
     * 场景模式
     * @param event HXDeviceSceneModeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceSceneModeEvent(event: HXDeviceSceneModeEvent) {
        Logger.e(
            "-->>", "场景模式 SceneModeEvent isLeft= " + event.isLeft + " mode=" +
                    event.getMode()
        )
        // Modes 0..4 are scenes and update Scene whatever the side. Mode 10 clears only the
        // reporting side's switch, and 11 sets it; any other mode is ignored. Example:
        // isLeft=false with mode 10 sets the right switch to false and leaves the left one
        // unchanged.
        if (0 <= event.getMode() && 4 >= event.getMode()) {
            Scene = event.getMode()
            Logger.e("-->>", "场景模式 isLeft= " + event.isLeft + " 模式 =" + event.getMode())
        } else if (event.getMode() == 10) { // 关闭
            hearingAidSwitch_left = if (event.isLeft) false else hearingAidSwitch_left
            hearingAidSwitch_right = if (!event.isLeft) false else hearingAidSwitch_right
            Logger.e(
                "-->>",
                "场景模式 助听开关 left=$hearingAidSwitch_left right=$hearingAidSwitch_right"
            )
        } else if (event.getMode() == 11) { // 开启
            hearingAidSwitch_left = if (event.isLeft) true else hearingAidSwitch_left
            hearingAidSwitch_right = if (!event.isLeft) true else hearingAidSwitch_right
            Logger.e(
                "-->>",
                "场景模式 助听开关 left=$hearingAidSwitch_left right=$hearingAidSwitch_right"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXLevelVolumeConfigEvent(event: HXLevelVolumeConfigEvent) {
        // Only the side named in the event is overwritten.
        if (event.isLeft) {
            volume_left = event.volume
        } else {
            volume_right = event.volume
        }
        Log.e("-->>", "音量 volume_left=$volume_left volume_right=$volume_right")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWDRCEvent(event: GetWDRCEvent) {
        // toList makes the log show each array's elements rather than the array object.
        Logger.i(
            RemoteFittingActivity.TAG,
            "left MP0 = ${event.mpo_left.toList()}"
        )
        Logger.i(
            RemoteFittingActivity.TAG,
            "left gain-H = ${event.gainH_left.toList()}"
        )
        Logger.i(
            RemoteFittingActivity.TAG,
            "left gain-M = ${event.gainM_left.toList()}"
        )
        Logger.i(
            RemoteFittingActivity.TAG,
            "left gain-L = ${event.gainL_left.toList()}"
        )
        Logger.i(RemoteFittingActivity.TAG, "-------------------------------------")
        Logger.i(
            RemoteFittingActivity.TAG,
            "right MP0 = ${event.mpo_right.toList()}"
        )
        Logger.i(
            RemoteFittingActivity.TAG,
            "right gain-H = ${event.gainH_right.toList()}"
        )
        Logger.i(
            RemoteFittingActivity.TAG,
            "right gain-M = ${event.gainM_right.toList()}"
        )
        Logger.i(
            RemoteFittingActivity.TAG,
            "right gain-L = ${event.gainL_right.toList()}"
        )
    }

    /**
     * Picks the query path by device family. When HXManagement.isG010 is true and isDAN001 is
     * false, nothing is requested.
     */
    fun getData() {
        Log.e("-->>", "getData=")
        if (HXManagement.isDAN001()) {
            getHXdata()
        } else if (!HXManagement.isG010()) {
            getAFCConfig()
        }
    }

    /**
     * Queries go out one at a time, mostly 250 ms apart and 500 ms after the scene query; the
     * scene mode is asked for the left side only. The replies come back as EventBus events.
     * assemblyData runs about 2.5 s after launch and uses whatever has arrived by then; any field
     * without a reply keeps its default.
     */
    fun getHXdata() {
        lifecycleScope.launch {
            HXManagement.getVolume(true)
            delay(250)
            HXManagement.getVolume(false)
            delay(250)
            HXManagement.getPSAPStatus(true)
            delay(250)
            HXManagement.getPSAPStatus(false)
            delay(250)
            HXManagement.getSceneMode(true)
            delay(500)
            HXManagement.getAFC(true)
            delay(250)
            HXManagement.getAFC(false)
            delay(250)
            HXManagement.getTNS(true)
            delay(250)
            HXManagement.getTNS(false)
            delay(250)
            assemblyData()
        }
    }


    /**
     * First step of the chain; its result arrives in AFCcallBack.
     */
    fun getAFCConfig() {
        Log.e("-->>", "getAFCConfig=")
        YxManagement.getInstance().getAFCConfig(AFCcallBack);
    }

    /**
     * On a valid result it stores the bean and moves on to INR after 300 ms. On null or a false
     * isResult it asks for the AFC config again after 300 ms, with no cap on retries.
     */
    var AFCcallBack: ComBaseCallBack<AFCConfigBean> = object : ComBaseCallBack<AFCConfigBean> {
        override fun onResult(afcConfigBean: AFCConfigBean?) {
            if (afcConfigBean != null && afcConfigBean.isResult) {
                mHearingAidApplication!!.setMAFCConfigBean(afcConfigBean);
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    getINRcallBack()
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    getAFCConfig();
                }
            }
        }
    }

    /**
     * Second step; its reply is handled by INRcallBack.
     */
    fun getINRcallBack() {
        Log.e("-->>", "getINRcallBack=")
        YxManagement.getInstance().getINRConfig(INRcallBack);
    }

    /**
     * Same pattern as AFCcallBack: it stores the bean and continues to the multimedia step, or
     * retries INR every 300 ms.
     */
    var INRcallBack: ComBaseCallBack<INRConfigBean> = object : ComBaseCallBack<INRConfigBean> {
        override fun onResult(inrConfigBean: INRConfigBean?) {
            if (inrConfigBean != null && inrConfigBean.isResult) {
                mHearingAidApplication!!.setMINRConfigBean(inrConfigBean);
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    getMultimediaHearingAidStatus()
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    getINRcallBack()
                }
            }
        }

    }

    /**
     * A true result means YxManagement has cached the mix-mode bean, which is copied to the
     * application before the mode step; false repeats the multimedia query after 300 ms.
     */
    var MultimediaCallBack: ComBaseCallBack<Boolean> = object : ComBaseCallBack<Boolean> {
        override fun onResult(s: Boolean) {
            if (s) {
                mHearingAidApplication!!.setMMixModeBean(YxManagement.getInstance().cacheMixModeBean);
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    getModeConfig()
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    getMultimediaHearingAidStatus()
                }
            }
        }

    }

    /**
     * The true argument is passed through to YxManagement unchanged.
     */
    fun getMultimediaHearingAidStatus() {
        Log.e("-->>", "getMultimediaHearingAidStatus=")
        YxManagement.getInstance()
            .getMultimediaConfig(true, MultimediaCallBack);
    }

    /**
     * Fourth step. Unlike the earlier steps, its continuation and retries run on the main
     * dispatcher.
     */
    fun getModeConfig() {
        Log.e("-->>", "getModeConfig=")
        YxManagement.getInstance()
            .getModeConfig(object : ComBaseCallBack<HearModeConfigBean?> {
                override fun onResult(hearModeConfigBean: HearModeConfigBean?) {
                    Logger.e("getModeConfig", "--- ")
                    if (hearModeConfigBean != null && hearModeConfigBean.isResult) {
                        mHearingAidApplication!!.setMHearModeConfigBean(hearModeConfigBean);
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The bean is read back from the application and checked for null
                            // before use; mode_index is only logged.
                            if (mHearingAidApplication!!.getMHearModeConfigBean() == null) {
                                return@launch
                            }
                            val mode_index =
                                mHearingAidApplication!!.getMHearModeConfigBean()!!._mode_index;
                            delay(300)
                            getLevelAndVolume()
                            Logger.e("getModeConfig", "--_mode_index- $mode_index")
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(300)
                            getModeConfig()
                        }
                    }
                }
            });
    }

    /**
     * Last step. A valid result is stored and assemblyData runs at once, ending the chain.
     */
    fun getLevelAndVolume() {
        YxManagement.getInstance().getLevelAndVolume(object : ComBaseCallBack<LevelVolumeConfigBean> {
            override fun onResult(levelVolumeConfigBean: LevelVolumeConfigBean?) {
                Log.e(
                    "-->>",
                    "getLevelAndVolume=" + (levelVolumeConfigBean != null && levelVolumeConfigBean.isResult)
                )
                if (levelVolumeConfigBean != null && levelVolumeConfigBean.isResult) {
                    mHearingAidApplication!!.setMLevelVolumeConfigBean(levelVolumeConfigBean)
                    assemblyData();
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(500)
                    }
                }
            }
        });
    }

    /**
     * Uses the same device-family test as getData, so each branch reads only the values its own
     * path collected.
     */
    fun assemblyData() {
        Log.e("-->>", "assemblyData=")
        if (HXManagement.isDAN001()) {
            // The event-fed fields go in as they stand, with the scene mode as a bare integer.
            val volume = DeviceTLBean.Volume(volume_left, volume_right);
            var hearingAidSwitch =
                DeviceTLBean.HearingAidSwitch(hearingAidSwitch_left, hearingAidSwitch_right);

            val mAfc = DeviceTLBean.Afc(afc_left_Open, afc_right_Open);
            val tnr = DeviceTLBean.Tnr(tns_left_open, tns_right_open);
            val contentBean = DeviceTLBean.Content(
                "tianlai",
                YxDeviceCache.getDeviceType(), volume, Scene, hearingAidSwitch, mAfc, tnr
            );
            val data = DeviceTLBean("settings", "all", contentBean);
            Log.e("-->>", "data=$data")
            Log.e("-->>", "strData=" + Gson().toJson(data))
        } else if (!HXManagement.isG010()) {
            Log.e("-->>", "assemblyData=2")
            // Null-safe reads give a null volume when the level and volume config was never
            // stored.
            val volume = DeviceYXBean.Volume(
                mHearingAidApplication!!.getMLevelVolumeConfigBean()?._volume_index_l,
                mHearingAidApplication!!.getMLevelVolumeConfigBean()?._volume_index_r
            );
            // Needs the mode config stored by getModeConfig; when it is absent, the !! throws.
            val mode_index: Int =
                mHearingAidApplication!!.getMHearModeConfigBean()!!._mode_index;
            val mMusicEqualizerId =
                YxDeviceCache.getSoundEffects(YxDeviceCache.getDeviceMacAddress());
            val mAfc = DeviceYXBean.Afc(
                mHearingAidApplication!!.getMAFCConfigBean()?._AFC_switch_L,
                mHearingAidApplication!!.getMAFCConfigBean()?._AFC_switch_R
            );
            // INR counts as on if either side's switch is true, and that one value is given to
            // both sides below.
            var mInr =
                (mHearingAidApplication!!.getMINRConfigBean()?._INR_switch_R == true || mHearingAidApplication!!.getMINRConfigBean()?._INR_switch_L == true);
            val tnr: DeviceYXBean.Tnr = DeviceYXBean.Tnr(
                DeviceYXBean.TnrData(
                    mInr,
                    mHearingAidApplication!!.getMINRConfigBean()?._INR_insensitivity_L,
                    mHearingAidApplication!!.getMINRConfigBean()?._INR_gain_L
                ),
                DeviceYXBean.TnrData(
                    mInr,
                    mHearingAidApplication!!.getMINRConfigBean()?._INR_insensitivity_R,
                    mHearingAidApplication!!.getMINRConfigBean()?._INR_gain_R
                )
            );
            var mMixModeBean = mHearingAidApplication!!.getMMixModeBean()
            // A missing mix-mode bean makes all four channel flags true; otherwise each flag tests
            // the bit named in its inline note. Example: a2dpSwitches of 0x18 makes both media
            // channels open.
            var mAudioMediaLeftOpen =
                mMixModeBean == null || (mMixModeBean.a2dpSwitches and 0x08) != 0; // 多媒体音频左声道
            var mMixModeBean2 = mHearingAidApplication!!.getMMixModeBean();
            var mAudioMediaRightOpen =
                mMixModeBean2 == null || (mMixModeBean2.a2dpSwitches and 0x10) != 0;// 多媒体音频右声道
            var mMixModeBean3 = mHearingAidApplication!!.getMMixModeBean();
            var mVoiceLeftOpen =
                mMixModeBean3 == null || (mMixModeBean3.socSwitches and 0x02) != 0;// 通话语音左声道
            var mMixModeBean4 = mHearingAidApplication!!.getMMixModeBean();
            var mVoiceRightOpen =
                mMixModeBean4 == null || (mMixModeBean4.socSwitches and 0x04) != 0;// 通话语音右声道

            // The two mix-mode flags read bit 0x01 of each switch field. Because infix and binds
            // tighter than !=, the test is (switches and 0x01) != 0.
            var mMixModeBean5: MixModeBean =
                mHearingAidApplication!!.getMMixModeBean()!!
            val mAudioMediaMix: Boolean =
                mMixModeBean5.a2dpSwitches and 0x01 != 0; // 多媒体混合模式
            var mMixModeBean6: MixModeBean =
                mHearingAidApplication!!.getMMixModeBean()!!
            val mVoiceMix: Boolean = mMixModeBean6.socSwitches and 0x01 != 0; // 通话语音混合模式
            // Both media sides share the one mix flag but take their own gain from the bean.
            val multimediaLeft =
                DeviceYXBean.MultimediaAidData(mAudioMediaLeftOpen, DeviceYXBean.MixedMode(mAudioMediaMix, mHearingAidApplication!!.getMMixModeBean()?.getA2dpLeftGain()))
            val multimediaRight =
                DeviceYXBean.MultimediaAidData(mAudioMediaRightOpen, DeviceYXBean.MixedMode(mAudioMediaMix, mHearingAidApplication!!.getMMixModeBean()?.getA2dpRightGain()))
            val multimedia = DeviceYXBean.MultimediaAid(multimediaLeft, multimediaRight);

            // The call-audio data is built the same way from socSwitches and the SOC gains.
            val voiceLeft =
                DeviceYXBean.CallAidData(mVoiceLeftOpen, DeviceYXBean.MixedMode(mVoiceMix, mHearingAidApplication!!.getMMixModeBean()?.getSocLeftGain()))
            val voiceRight =
                DeviceYXBean.CallAidData(mVoiceRightOpen, DeviceYXBean.MixedMode(mVoiceMix, mHearingAidApplication!!.getMMixModeBean()?.getSocRightGain()))

            val voice = DeviceYXBean.CallAid(voiceLeft, voiceRight)
            // The fifth argument is always null; the equalizer id is dropped when it is -1.
            val contentBean = DeviceYXBean.Content(
                "yunxiang",
                YxDeviceCache.getDeviceType(),
                volume,
                mode_index,
                mMusicEqualizerId?.takeIf { it != -1 },
                null,
                mAfc,
                tnr,
                multimedia,
                voice
            );
            Log.e("-->>", "多媒体助听-左" + mAudioMediaLeftOpen + " -右" + mAudioMediaRightOpen)
            Log.e("-->>", "多媒体混合模式-" + mAudioMediaMix + " ")
            Log.e("-->>", "-----------------------------------")

            Log.e("-->>", "通话助听-左" + mVoiceLeftOpen + " -右" + mVoiceRightOpen)
            Log.e("-->>", "通话助听混合模式-" + mVoiceMix + " ")
            // The result is only logged, both as the object and as Gson JSON.
            val data = DeviceYXBean("settings", "all", contentBean);
            Log.e("-->>", "data=$data")
            Log.e("-->>", "strData=" + Gson().toJson(data))
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The context is used only to build the Intent, which goes to the startActivity
            // imported from longan.
            startActivity(Intent(context, About2Activity::class.java))
        }
    }
}
