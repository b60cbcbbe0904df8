/*
 * Shows one saved audiogram for both ears and pushes a fitting derived from it to whichever
 * hearing device is connected. On start it reads the audiogram from the intent and averages the
 * air-conduction thresholds into low, mid, high and overall grades. It sets the grade labels and
 * icons, and hands sorted air and bone results to two result pages. The fitting button copies the
 * thresholds into the application's shared audiogram map, and setFitting picks one of three device
 * paths; each reads that map, computes gains, writes them to a device manager and posts the result
 * through AudiometryViewModel. One path reads gains back from the device, collecting EventBus
 * replies into two hashtables until isFinish reports every connected ear complete.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter

import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.blankj.utilcode.util.FileUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.hearingaid.HearingAid
import com.tencent.hearingaid.SelfFittingSpeech
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.MPOEvent
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent
import com.tellerex.skyworthsound.databinding.ActivityAudiogramDetailsBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.ApplyDetailsPictureAdapter
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import com.tellerex.skyworthsound.ui2.audiogram.fragment.AudiogramLeftResultFragment
import com.tellerex.skyworthsound.ui2.audiogram.fragment.AudiogramRightResultFragment
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DeleteAudiogramBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import java.util.ArrayList
import java.util.Hashtable

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudiogramDetailsActivity : BaseActivity<ActivityAudiogramDetailsBinding>() {

    /**
     * Set in init from the application object. Its audiogram-entry map is the shared store that
     * the fitting click fills and that getEnters, getYXEnters and getCyralixEnters read.
     */
    lateinit var myHearingAidApplication: HearingAidApplication

    /**
     * Keys that setLowMidHigh passes on to setLeftRightLevel to choose which band's grade field
     * and icon to update; any other string matches no branch there and changes nothing.
     */
    private val FREQ_L = "low"
    private val FREQ_M = "mid"
    private val FREQ_H = "high"


    private val TAG = "HearingResultsActivity--->"
    /**
     * Audiogram being shown, read from the intent extra "item" that start writes. When it is null,
     * initHearingLossData returns early and the grades and pages stay unset; deletion and the
     * right-ear copy in the fitting click assume it is non-null.
     */
    var item: AudiogramResultBean.Data? = null
    /**
     * Sum of the thresholds at 500, 1000, 2000 and 4000 Hz for one ear, not an average; setLeft
     * and setRight divide it by 4.
     */
    private var leftTotalDB = 0
    private var rightTotalDB = 0
    /**
     * Integer means of one ear's thresholds per band, filled by initHearingLossData; a band with
     * no points gives 0.
     */
    private var leftLowAverage = 0
    private var leftMidAverage = 0
    private var leftHighAverage = 0
    private var rightLowAverage = 0
    private var rightMidAverage = 0
    private var rightHighAverage = 0
    /**
     * Level numbers taken from element 0 of the native result in fitting(IntArray, IntArray).
     * setLevel sends them as bytes, so fitting must run before setYXGains.
     */
    private var leftLevel = 0
    private var rightLevel = 0
    private lateinit var mAdapter: ApplyDetailsPictureAdapter
    private lateinit var mHomeViewModel: HomeViewModel
    private lateinit var mViewModel: AudiometryViewModel
    /**
     * Curves returned by getGainCurve, one row per EQ band, with columns 0 to 3 read downstream
     * (three gain columns, and column 3 used as MPO). They are null when the HearingAid SDK
     * returned nothing.
     */
    private var rightGainCurve: Array<FloatArray>? = null
    private var leftGainCurve: Array<FloatArray>? = null
    /**
     * 36 bytes, with the left ear in 0..17 and the right ear in 18..35, built by fitting(IntArray,
     * IntArray) and consumed by setYXGains; while it is null, setYXGains does nothing.
     */
    private var totalGainsByteArray: ByteArray? = null

    /**
     * Per-device-type values loaded at the start of fitting(IntArray, IntArray). levelFogsArray
     * comes from the same lookup and is the table passed to the native call.
     */
    private var level1DAVG = 0.0
    private var level2DAVG = 0.0
    private var level3DAVG = 0.0
    private var level4DAVG = 0.0
    private var level5DAVG = 0.0
    private var levelFogsArray: IntArray? = null
    /**
     * Registers for device events, reads the audiogram, schedules view setup on the main
     * dispatcher and wires the fitting button.
     */
    override fun init(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy. Without this registration, onMemoryDataEvent and
        // onMPOEvent would never receive device replies.
        EventBus.getDefault().register(this)
        // The key "item" must match the one start writes; a missing extra leaves item null.
        item = intent.getParcelableExtra("item")
        Log.e("debug", "${item?.gramName}")
        Log.e("debug", "${item?.gramType}")
        Log.e("debug", "${item?.createdAt}")
        Log.e("debug", "airLeftRes ${item?.airLeftRes?.toList()}")
        Log.e("debug", "airRightRes ${item?.airRightRes?.toList()}")
        Log.e("debug", "boneLeftRes ${item?.boneLeftRes?.toList()}")
        Log.e("debug", "boneRightRes ${item?.boneRightRes?.toList()}")
        // Cast to the app's own Application subclass, whose shared audiogram map links the click
        // handler to the device paths.
        myHearingAidApplication = application as HearingAidApplication
        // Dispatchers.Main posts this block, so view setup runs after init returns, in this order:
        // views and radio listeners first, then the picture list, then data, pager and grades.
        lifecycleScope.launch(Dispatchers.Main) {
            initView()
            initAdapter()
            initHearingLossData()
        }
        // Rebuilds the shared map from this audiogram's air-conduction results, then starts the
        // device-specific fitting. Keys are frequency strings such as "1000", and each holds one
        // AudiogramEnterBean carrying both ears' values.
        binding.tvSmartFitting.clickNoRepeat {
            // Clearing first keeps bands from a previously fitted audiogram out of the lookups in
            // getEnters and the other paths. If getAudiogramEnter returns null, every map step
            // here is skipped and the device paths find no data.
            myHearingAidApplication.getAudiogramEnter()?.clear()
            item?.let {
                // Creates the entry when the band is new, otherwise updates the left value on the
                // existing bean. Volumes are truncated by toInt, so 32.7 is stored as 32.
                for (i in it.airLeftRes) {
                    val audiogramEnterBean: AudiogramEnterBean?
                    if (myHearingAidApplication.getAudiogramEnter()?.containsKey("${i.freqBand}") == true) {
                        audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get("${i.freqBand}")
                        audiogramEnterBean?.airLeftValue = i.volume.toInt()
                    } else {
                        audiogramEnterBean = AudiogramEnterBean("${i.freqBand}")
                        audiogramEnterBean.airLeftValue = i.volume.toInt()
                        myHearingAidApplication.getAudiogramEnter()?.put("${i.freqBand}", audiogramEnterBean)
                    }
                }
                // Second pass for the right ear. A band found only in the right results gets a new
                // bean whose left value keeps the bean's initial value.
                for (i in this@AudiogramDetailsActivity.item!!.airRightRes) {
                    val audiogramEnterBean: AudiogramEnterBean?
                    if (myHearingAidApplication.getAudiogramEnter()?.containsKey("${i.freqBand}") == true) {
                        audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get("${i.freqBand}")
                        audiogramEnterBean?.airRightValue = i.volume.toInt()
                    } else {
                        audiogramEnterBean = AudiogramEnterBean("${i.freqBand}")
                        audiogramEnterBean.airRightValue = i.volume.toInt()
                        myHearingAidApplication.getAudiogramEnter()?.put("${i.freqBand}", audiogramEnterBean)
                    }
                }
                Log.e("debug", "${this@AudiogramDetailsActivity.item}")
            }
            // The dialog stays up until an observer in observe, an early exit in a device path, or
            // the 20-second timer in getCyralixEnters hides it.
            showLoadingDialog()
            setFitting()
        }
    }

    /**
     * Wires the title bar, the ear toggles, the hearing-level link and deletion, then selects the
     * left ear.
     */
    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                lifecycleScope.launch(Dispatchers.Main) {
                    finish()
                }
            }
        })
        // The radio buttons drive the pager because swiping is disabled in initViewPager2. Page 0
        // holds the left fragment and page 1 the right.
        binding.rbLeft.setOnCheckedChangeListener { compoundButton, b ->
            Log.e("debug", " binding.rbLeft $b")
            if (b) {
                binding.viewPager2.setCurrentItem(0)
            }
        }
        binding.rbRight.setOnCheckedChangeListener { compoundButton, b ->
            Log.e("debug", " binding.rbRight $b")
            if (b) {
                binding.viewPager2.setCurrentItem(1)
            }
        }
        binding.tvHearLevel.clickNoRepeat {
            // 听损等级
            HearingLevelActivity.start(mContext)
        }
        // createType 1 marks a system-created audiogram that cannot be deleted, so its delete row
        // is hidden; a null item leaves the row visible.
        if (item != null && item?.createType == 1) {
            // 如果为1 是系统创建的不能删除
            binding.rlDeleteLayout.visibility = View.GONE
        } else {
            binding.rlDeleteLayout.visibility = View.VISIBLE
        }
        // After the user confirms, the remote delete result arrives in
        // removeUserAudiogramCallback, which closes the screen on success.
        binding.rlDeleteLayout.clickNoRepeat {
            // 删除
            DeleteAudiogramBottomPopup.show(mContext) { isCommit ->
                if (isCommit) {
                    // 删除远程数据
                    mViewModel.removeUserAudiogram(item!!.id.toInt())
                }
            }
        }
        // Checking the first child fires rbLeft's listener, which selects page 0 at startup.
        val radioButton = binding.radioGroup.getChildAt(0) as RadioButton
        radioButton.isChecked = true
    }


    /**
     * Both view models are obtained through getActivityViewModel. mViewModel carries the fitting
     * uploads and deletion used throughout this screen.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * Every fitting path ends by posting through postManualFitting. These observers close the
     * loading dialog whatever the outcome and log failures with their code and message.
     */
    override fun observe() {
        super.observe()
        // A response code of 0 counts as success; any other code is logged after the dialog is
        // hidden.
        mViewModel.postManualFittingCallback?.observe(this) {
            if (it.code() == 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
                Logger.e("提交验配失败！ ${it.code()}  ${it.message()}  ${it.data()}")
            }
        }
        // A transport-level failure of the upload also closes the dialog, so the user is never
        // left on a spinner from this path.
        mViewModel.postManualFittingErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
            }
            Logger.e("提交验配失败！ postManualFittingErrorCallback ")
        }
        // Successful deletion closes the screen; a failure only hides the dialog and leaves the
        // user on the page.
        mViewModel.removeUserAudiogramCallback.observe(this) { response ->
            // 处理响应
            if (response.isSuccess) {
                lifecycleScope.launch(Dispatchers.Main) {
                    finish()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
            }
        }

        // Logs the error code and message and hides the dialog, with no message shown to the user.
        mViewModel.removeUserAudiogramErrorCallback.observe(this) {
            Logger.e("removeUserAudiogramErrorCallback")
            Logger.e("${it?.errorCode}")
            Logger.e("${it?.errorMessage}")
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
            }
        }
    }

    /**
     * Grade codes "0" to "6", written by setLeft, setRight and setLeftRightLevel alongside the
     * matching labels and icons.
     */
    private var leftSummaryGrade = ""
    private var leftLowFreqGrade = ""
    private var leftMidFreqGrade = ""
    private var leftHighFreqGrade = ""
    private var rightSummaryGrade = ""
    private var rightLowFreqGrade = ""
    private var rightMidFreqGrade = ""
    private var rightHighFreqGrade = ""


    /**
     * 初始化页面适配器
     */
    private fun initViewPager2(
        airLeftRes: ArrayList<AudiogramResultBean.Res>?,
        airRightRes: ArrayList<AudiogramResultBean.Res>?,
        boneLeftRes: ArrayList<AudiogramResultBean.Res>?,
        boneRightRes: ArrayList<AudiogramResultBean.Res>?
    ) {
        // One page per ear: the left page gets the sorted left air and bone lists and the right
        // page the right ones. mLeftResultArray and mRightResultArray are non-null IntArrays, so
        // both fragments are always added and pages 0 and 1 match rbLeft and rbRight.
        val fragments: ArrayList<Fragment> = ArrayList()
        mLeftResultArray?.let {
            fragments.add(AudiogramLeftResultFragment.newInstance(airLeftRes, boneLeftRes))
        }
        mRightResultArray?.let {
            fragments.add(AudiogramRightResultFragment.newInstance(airRightRes, boneRightRes))
        }
        val adapter: FragmentStateAdapter =
            FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)
        binding.viewPager2.adapter = adapter
        // ViewPager2 keeps its RecyclerView as child 0, and turning off its overscroll removes the
        // edge effect. The type check leaves any other child alone.
        val recyclerView = binding.viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // 设置缓存页面数量
        binding.viewPager2.offscreenPageLimit = fragments.size
        // 关闭左右滑动
        binding.viewPager2.setUserInputEnabled(false)
        // 设置初始展示位置
        binding.viewPager2.currentItem = 0
    }

    /**
     * Grades the left ear from the four-frequency sum and the three band averages, updating the
     * label, the tip string and the band icons.
     */
    private fun setLeft(totalDB: Int, lowCPure: Int, midCPure: Int, highCPure: Int) {
        // 设置总听损阈值
        val totalAvg = totalDB / 4
        // Cut-offs on the integer-truncated average: below 20 is "0", 20–34 "1", 35–49 "2", 50–64
        // "3", 65–79 "4", 80–94 "5", and 95 or more "6". For example, thresholds 30, 40, 50 and 60
        // sum to 180, and 180 / 4 = 45 gives "2". A missing frequency adds 0 while the divisor
        // stays 4.
        if (totalAvg < 20) {
            leftSummaryGrade = "0";
            binding.tvLeftResult.setText("正常")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text1))
        } else if (20 <= totalAvg && totalAvg < 35) {
            leftSummaryGrade = "1"
            binding.tvLeftResult.setText("轻度")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text2))
        } else if (35 <= totalAvg && totalAvg < 50) {
            leftSummaryGrade = "2"
            binding.tvLeftResult.setText("中度")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text3))
        } else if (50 <= totalAvg && totalAvg < 65) {
            leftSummaryGrade = "3"
            binding.tvLeftResult.setText("中重度")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text4))
        } else if (65 <= totalAvg && totalAvg < 80) {
            leftSummaryGrade = "4"
            binding.tvLeftResult.setText("重度")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text5))
        } else if (80 <= totalAvg && totalAvg < 95) {
            leftSummaryGrade = "5"
            binding.tvLeftResult.setText("极重度")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text6))
        } else {
            leftSummaryGrade = "6";
            binding.tvLeftResult.setText("全聋")
            binding.tvLeftResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_left_level_text7))
        }


        // 设置低频听损等级
        setLowMidHigh(FREQ_L, lowCPure, true);

        // 设置中频听损等级
        setLowMidHigh(FREQ_M, midCPure, true);

        // 设置高频听损等级
        setLowMidHigh(FREQ_H, highCPure, true);


    }

    /**
     * Mirrors setLeft for the right ear, writing the right grade fields and views and passing
     * isLeft false to the band helper.
     */
    private fun setRight(totalDB: Int, lowCPure: Int, midCPure: Int, highCPure: Int) {
        // 设置总听损阈值
        val totalAvg = totalDB / 4
        if (totalAvg < 20) {
            rightSummaryGrade = "0";
            binding.tvRightResult.setText("正常")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text1))
        } else if (20 <= totalAvg && totalAvg < 35) {
            rightSummaryGrade = "1"
            binding.tvRightResult.setText("轻度")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text2))
        } else if (35 <= totalAvg && totalAvg < 50) {
            rightSummaryGrade = "2"
            binding.tvRightResult.setText("中度")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text3))
        } else if (50 <= totalAvg && totalAvg < 65) {
            rightSummaryGrade = "3"
            binding.tvRightResult.setText("中重度")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text4))
        } else if (65 <= totalAvg && totalAvg < 80) {
            rightSummaryGrade = "4"
            binding.tvRightResult.setText("重度")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text5))
        } else if (80 <= totalAvg && totalAvg < 95) {
            rightSummaryGrade = "5"
            binding.tvRightResult.setText("极重度")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text6))
        } else {
            rightSummaryGrade = "6";
            binding.tvRightResult.setText("全聋")
            binding.tvRightResultTips.setText(getString(com.tellerex.skyworthsound.R.string.hear_right_level_text7))
        }


        // 设置低频听损等级
        setLowMidHigh(FREQ_L, lowCPure, false);

        // 设置中频听损等级
        setLowMidHigh(FREQ_M, midCPure, false);

        // 设置高频听损等级
        setLowMidHigh(FREQ_H, highCPure, false);
    }


    /**
     * Uses the same 20/35/50/65/80/95 cut-offs as the summary grade and passes the level string
     * with all three icon sets for that level. For example, a mid average of 52 falls in 50..64,
     * so level "3" and icon_medium_frequency4 are shown.
     */
    private fun setLowMidHigh(
        freq: String,
        freqDB: Int,
        isLeft: Boolean,
    ) {
        if (freqDB < 20) {
            setLeftRightLevel(
                isLeft,
                freq,
                "0",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency1,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency1,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency1
            );

        } else if (20 <= freqDB && freqDB < 35) {
            setLeftRightLevel(
                isLeft,
                freq,
                "1",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency2,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency2,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency2

            );
        } else if (35 <= freqDB && freqDB < 50) {
            setLeftRightLevel(
                isLeft,
                freq,
                "2",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency3,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency3,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency3
            );
        } else if (50 <= freqDB && freqDB < 65) {
            setLeftRightLevel(
                isLeft,
                freq,
                "3",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency4,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency4,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency4
            );
        } else if (65 <= freqDB && freqDB < 80) {
            setLeftRightLevel(
                isLeft,
                freq,
                "4",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency5,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency5,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency5
            );
        } else if (80 <= freqDB && freqDB < 95) {
            setLeftRightLevel(
                isLeft,
                freq,
                "5",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency6,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency6,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency6
            );
        } else {
            setLeftRightLevel(
                isLeft,
                freq,
                "6",
                com.tellerex.skyworthsound.R.drawable.icon_low_frequency7,
                com.tellerex.skyworthsound.R.drawable.icon_medium_frequency7,
                com.tellerex.skyworthsound.R.drawable.icon_high_frequency7
            );
        }
    }

    /**
     * Routes one computed level to the matching grade field and image view by ear and band. Only
     * one of the three drawable arguments is used on each call.
     */
    private fun setLeftRightLevel(
        isLeft: Boolean,
        freq: String,
        level: String,
        lowRes: Int,
        midRes: Int,
        highRes: Int
    ) {
        if (isLeft) {
            when (freq) {
                FREQ_L -> {
                    leftLowFreqGrade = level
                    setLevelDrawable(binding.ivLeftLow, lowRes)
                }

                FREQ_M -> {
                    leftMidFreqGrade = level
                    setLevelDrawable(binding.ivLeftMid, midRes)
                }

                FREQ_H -> {
                    leftHighFreqGrade = level
                    setLevelDrawable(binding.ivLeftHigh, highRes)
                }
            }
        } else {
            when (freq) {
                FREQ_L -> {
                    rightLowFreqGrade = level
                    setLevelDrawable(binding.ivRightLow, lowRes)
                }

                FREQ_M -> {
                    rightMidFreqGrade = level
                    setLevelDrawable(binding.ivRightMid, midRes)
                }

                FREQ_H -> {
                    rightHighFreqGrade = level
                    setLevelDrawable(binding.ivRightHigh, highRes)
                }
            }
        }
    }


    /**
     * Resolves the resource through ContextCompat with mContext from BaseActivity and sets it on
     * the view.
     */
    private fun setLevelDrawable(imageView: ImageView, drawable: Int) {
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, drawable))
    }


    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // Horizontal picture list inside the professional-fitting details view, backed by
        // ApplyDetailsPictureAdapter.
        mAdapter = ApplyDetailsPictureAdapter()
        binding.vProfessionalDetailsFitting.rvPictureList.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.vProfessionalDetailsFitting.rvPictureList.adapter = mAdapter
    }

    /**
     * 初始化听力丢失数据
     */
    private fun initHearingLossData() {
        // Returns without touching the views when no audiogram was passed, so the default texts
        // remain.
        if (item == null) return
        var leftLow = 0
        var leftLowCount = 0
        var leftMid = 0
        var leftMidCount = 0
        var leftHigh = 0
        var leftHighCount = 0
        var leftC1 = 0
        // Sums the truncated volumes in integers; each point lands in exactly one band.
        item!!.airLeftRes.forEach {
            val freqBand = it.freqBand
            // 0..999 is low, and 1000..4000 (inclusive, so 4000 Hz counts as mid) is mid.
            // Everything else, including negatives and anything above 4000, is high. For example,
            // 250, 500 and 750 go low, 1000 to 4000 go mid, and 6000 and 8000 go high.
            if (freqBand in 0..999) {
                leftLow += it.volume.toInt()
                leftLowCount += 1;
            } else if (freqBand in 1000..4000) {
                leftMid += it.volume.toInt();
                leftMidCount += 1;
            } else {
                leftHigh += it.volume.toInt()
                leftHighCount += 1;
            }
            // Separate from the banding, these four frequencies feed the summary sum; a frequency
            // listed twice is added twice.
            if (it.freqBand == 500 || it.freqBand == 1000 || it.freqBand == 2000 || it.freqBand == 4000) {
                leftC1 += it.volume.toInt();
            }
        }
        // Stored as a raw sum; setLeft does the division by 4.
        leftTotalDB = leftC1
        // Guards against division by zero for an empty band. Integer division truncates, so
        // thresholds 25 and 30 average to 27.
        leftLowAverage = if (leftLowCount > 0) leftLow / leftLowCount else 0
        leftMidAverage = if (leftMidCount > 0) leftMid / leftMidCount else 0
        leftHighAverage = if (leftHighCount > 0) leftHigh / leftHighCount else 0


        var rightLow = 0
        var rightLowCount = 0
        var rightMid = 0
        var rightMidCount = 0
        var rightHigh = 0
        var rightHighCount = 0
        var rightC1 = 0
        // Same banding and summary rules applied to the right-ear results.
        item!!.airRightRes.forEach {
            val freqBand = it.freqBand
            if (freqBand in 0..999) {
                rightLow += it.volume.toInt()
                rightLowCount += 1;
            } else if (freqBand in 1000..4000) {
                rightMid += it.volume.toInt();
                rightMidCount += 1;
            } else {
                rightHigh += it.volume.toInt()
                rightHighCount += 1;
            }
            if (it.freqBand == 500 || it.freqBand == 1000 || it.freqBand == 2000 || it.freqBand == 4000) {
                rightC1 += it.volume.toInt();
            }
        }
        // Raw four-frequency sum for the right ear; the log on the next line shows it divided by
        // 4.
        rightTotalDB = rightC1
        rightLowAverage = if (rightLowCount > 0) rightLow / rightLowCount else 0
        rightMidAverage = if (rightMidCount > 0) rightMid / rightMidCount else 0
        rightHighAverage = if (rightHighCount > 0) rightHigh / rightHighCount else 0

        Log.e("debug", "rightTotalDB=${rightTotalDB / 4}")// 右耳总听损
        Log.e("debug", "rightLowAverage=${rightLowAverage}")// 右耳低频听损
        Log.e("debug", "rightMidAverage=${rightMidAverage}") // 右耳中频听损
        Log.e("debug", "rightHighAverage=${rightHighAverage}") // 右耳高频听损

        Log.e("debug", "item=${item?.rightLoss}")

        // Each list is reordered by HZS before reaching the fragments; an empty or null list
        // arrives as null.
        initViewPager2(
            sort(item!!.airLeftRes),
            sort(item!!.airRightRes),
            sort(item!!.boneLeftRes),
            sort(item!!.boneRightRes)
        )

        // Grades are computed after the pager is installed, using the fields assigned just above.
        setLeft(leftTotalDB, leftLowAverage, leftMidAverage, leftHighAverage)
        setRight(rightTotalDB, rightLowAverage, rightMidAverage, rightHighAverage)

    }
    /**
     * Display order of audiogram frequencies used by sort; a frequency not listed here is dropped
     * from the pages.
     */
    var HZS = mutableListOf<String>(
        "250",
        "500",
        "750",
        "1000",
        "1500",
        "2000",
        "3000",
        "4000",
        "6000",
        "8000"
    )

    /**
     * The five frequencies getEnters reads into its five-slot ear arrays, matching the five
     * entries of freqs75dB in getGainCurve.
     */
    var dwrcHZS = mutableListOf<String>( "500","1000","2000","4000","6000")

    /**
     * The six frequencies getYXEnters reads into slots 1..6 of its seven-slot arrays.
     */
    var yxHZS = mutableListOf<String>(
        "250",
        "500",
        "1000",
        "2000",
        "4000",
        "8000"
    )
    /**
     * Frequencies getCyralixEnters looks up; only those present in the shared map are sent.
     */
    var CyralixWDRCHZS = mutableListOf<String>(
        "250",
        "500",
        "750",
        "1000",
        "1500",
        "2000",
        "3000",
        "4000",
        "6000",
        "8000"
    )

     /**
      * Returns entries in HZS order and drops those whose frequency is not in HZS. Duplicates of
      * one frequency keep their input order, and the nested loop costs 10 × n comparisons.
      */
     fun sort(airLeftRes: ArrayList<AudiogramResultBean.Res>?): ArrayList<AudiogramResultBean.Res>? {
        // Null and empty input both give null, which the fragments receive as "no data".
        if (airLeftRes == null || airLeftRes.size == 0)
            return null
        val res= ArrayList<AudiogramResultBean.Res>()
        HZS.forEach {
            airLeftRes.forEach { res1 ->
                if (it.toInt() == res1.freqBand){
                    res.add(res1)
                }
            }
        }
        return res
    }


    /**
     * License file location under the app cache, written by downloadLicense and read by
     * getGainCurve.
     */
    private fun getPath(): String {
        return FileTools.getAppCacheCommPath("license") + "/license.txt"
    }

    /**
     * Per-ear threshold arrays used as fitting input. Each device path replaces them with its own
     * length, five in getEnters and seven in getYXEnters, before they are used.
     */
    private var mLeftResultArray = IntArray(9)
    private var mRightResultArray = IntArray(9)


    /**
     * Fills five-slot arrays from the shared map in dwrcHZS order, then downloads the license; the
     * download's completion runs fitting() on these arrays. For example, a map with 500=30/35,
     * 1000=40/45, 2000=50/55, 4000=60/65 and 8000=70/75 but no 6000 gives left [30,40,50,60,70]
     * and right [35,45,55,65,75].
     */
    fun getEnters(){
        // Fresh arrays, so a frequency absent from the map stays 0 instead of keeping a value from
        // an earlier run.
        mLeftResultArray = intArrayOf(0, 0, 0, 0, 0)
        mRightResultArray = intArrayOf(0, 0, 0, 0, 0)
        // The position in dwrcHZS is the slot index, so 500 Hz is slot 0 and 6000 Hz is slot 4.
        for ((index, value) in dwrcHZS.withIndex()) {
            if(myHearingAidApplication.getAudiogramEnter()?.containsKey(value) == true){
                val audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get(value)
                audiogramEnterBean?.let {
                    mLeftResultArray[index] = it.airLeftValue
                    mRightResultArray[index] = it.airRightValue
                }
            }
        }
        // 没有6000Hz时用8000Hz的值代替
        if(myHearingAidApplication.getAudiogramEnter()?.containsKey("6000") == false){
            // Reached only when the map exists and lacks 6000. A null map yields null, which is
            // not equal to false, so no substitution happens.
            if(myHearingAidApplication.getAudiogramEnter()?.containsKey("8000") == true){
                val audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get("8000")
                audiogramEnterBean?.let {
                    mLeftResultArray[4] = it.airLeftValue
                    mRightResultArray[4] = it.airRightValue
                }
            }
        }
        // fitting() is called only from the download's completed callback, so the HearingAid SDK
        // runs only after a fresh license file has been written.
        downloadLicense()
    }

    /**
     * 元象的
     */
    fun getYXEnters() {
        // The seven slots line up with frequencyArray (125, 250, 500, 1000, 2000, 4000, 8000).
        // Slot 0 takes the 250 Hz value here, and the loop below writes 250 Hz again into slot 1,
        // so both slots hold the same threshold.
        mLeftResultArray = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        mRightResultArray = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        // Fills only slot 0 from the 250 Hz entry; the map has no lower frequency to draw on.
        if (myHearingAidApplication.getAudiogramEnter()?.containsKey("250") == true) {
            val audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get("250")
            audiogramEnterBean?.let {
                mLeftResultArray[0] = it.airLeftValue
                mRightResultArray[0] = it.airRightValue
            }
        }
        // index + 1 shifts yxHZS into slots 1..6; missing frequencies stay 0.
        for ((index, value) in yxHZS.withIndex()) {
            if (myHearingAidApplication.getAudiogramEnter()?.containsKey(value) == true) {
                val audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get(value)
                audiogramEnterBean?.let {
                    mLeftResultArray[index + 1] = it.airLeftValue
                    mRightResultArray[index + 1] = it.airRightValue
                }
            }
        }
        // Runs the native calculation, which fills leftLevel, rightLevel and totalGainsByteArray
        // and builds the upload payload. It must run before setYXGains, which reads those fields.
        val currentGain = fitting(mLeftResultArray, mRightResultArray)
        Log.e("debug", "setLevel leftLevel= " + leftLevel + " rightLevel= " + rightLevel)
        Log.e(
            "debug",
            "mLeftResultArray= " + mLeftResultArray.toList() + " mRightResultArray= " + mRightResultArray.toList()
        )
        // Launches a coroutine, so the device writes proceed asynchronously while the upload below
        // starts.
        setYXGains()
        // Posts type 0 with the CurrentGain payload, while the other paths post type 1 with WDRC
        // data; the observer hides the dialog.
        item?.let {
            mViewModel.postManualFitting(it.id.toInt(), 0, currentGain, null)
        }
    }


    /**
     * 奥斯达fitting
     */
    fun getCyralixEnters() {
        // Three parallel lists with one entry per frequency found in the map, so they have equal
        // length and index i refers to the same frequency in all three.
        val freqs = ArrayList<Double>()
        val leftGainVal = ArrayList<Double>()
        val rightGainVal = ArrayList<Double>()
        // Skips frequencies absent from the map, so the arrays sent to bestFitting may be shorter
        // than CyralixWDRCHZS.
        for ((index, value) in CyralixWDRCHZS.withIndex()) {
            if (myHearingAidApplication.getAudiogramEnter()?.containsKey(value) == true) {
                val audiogramEnterBean = myHearingAidApplication.getAudiogramEnter()?.get(value)

                audiogramEnterBean?.let {
                    freqs.add(value.toDouble())
                    leftGainVal.add(it.airLeftValue.toDouble())
                    rightGainVal.add(it.airRightValue.toDouble())
                }
            }
        }
        // With the left ear connected, fitting is chained: left first, then right inside its
        // callback, so only one bestFitting runs at a time. With both ears connected the sequence
        // is left, callback, right, callback, checkCyralixWDRC; with only the left ear it is left,
        // then checkCyralixWDRC.
        if(CyralixManagement.isConnect(true)){
            CyralixManagement.bestFitting(
                EnumDevicePort.Left,
                freqs.toDoubleArray(),
                leftGainVal.toDoubleArray()
            ) { port, success ->
                    events.clear()
                    // The reply tables are emptied before polling, so stale gains from an earlier
                    // fitting cannot satisfy isFinish. The right-only branch clears them too.
                    mpo_events.clear()
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 左耳完成后再验配右耳
                        if (CyralixManagement.isConnect(false)) {
                            CyralixManagement.bestFitting(
                                EnumDevicePort.Right,
                                freqs.toDoubleArray(),
                                rightGainVal.toDoubleArray()
                            ) { _, _ ->
                                checkCyralixWDRC()
                            }
                        } else {
                            checkCyralixWDRC()
                        }
                    }
            }
        }else{
            // When the left ear is not connected, only the right ear is fitted, and polling starts
            // from its callback.
            CyralixManagement.bestFitting(
                EnumDevicePort.Right,
                freqs.toDoubleArray(),
                rightGainVal.toDoubleArray()
            ) { port, success ->
                events.clear()
                mpo_events.clear()
                lifecycleScope.launch(Dispatchers.IO) {
                    checkCyralixWDRC()
                }
            }
        }
        // A separate 20-second timer hides the loading dialog whether or not the fitting and
        // upload have finished.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(20000)
            hideLoadingDialog()
        }
    }

    /**
     * Polling flag. checkCyralixWDRC sets it; onMemoryDataEvent and onMPOEvent store replies only
     * while it is true, and clear it once isFinish holds, which ends the polling loop.
     */
    @Volatile
    var ischeck = false
    /**
     * 检查奥斯达验配数据是否获完成
     */
    fun checkCyralixWDRC() {
        Log.e("debug", "花费时间 checkCyralixWDRC")
       // After a 1.2-second pause, it repeatedly asks each connected ear for the gain data and MPO
       // it has not yet reported, waiting 500 ms after each request, until an event handler clears
       // ischeck. Replies arrive as MemoryDataEvent and MPOEvent.
       lifecycleScope.launch(Dispatchers.IO) {
           delay(1200)
           ischeck = true
           // 轮询读取增益和MPO，直到两耳数据都收到
           while (ischeck){
               // isConnect(true) guards the left-ear requests and isConnect(false) the right-ear
               // ones, the same pairing isFinish uses.
               if(CyralixManagement.isConnect(true)){
                   if(!events.containsKey(EnumDevicePort.Left)){
                       CyralixManagement.getGainData(EnumDevicePort.Left)
                       delay(500)
                   }
                   if(!mpo_events.containsKey(EnumDevicePort.Left)){
                       CyralixManagement.getMPO(EnumDevicePort.Left)
                       delay(500)
                   }
               }
               if(CyralixManagement.isConnect(false)){
                   if(!events.containsKey(EnumDevicePort.Right)){
                       CyralixManagement.getGainData(EnumDevicePort.Right)
                       delay(500)
                   }
                   if(!mpo_events.containsKey(EnumDevicePort.Right)){
                       CyralixManagement.getMPO(EnumDevicePort.Right)
                       delay(500)
                   }
               }
               delay(500)
           }
       }

    }

    /**
     * Writes the stored gains and then, after 100 ms, the level, in the lifecycle scope; it skips
     * both if fitting has not produced totalGainsByteArray.
     */
    fun setYXGains(){
        lifecycleScope.launch {
            // A null array means fitting(IntArray, IntArray) has not run, so nothing is sent to
            // the device.
            if(totalGainsByteArray != null){
                setGains(totalGainsByteArray!!)
                delay(100)
                setLevel()
            }
        }
    }



    /**
     * Sends both ear levels truncated to bytes; success and failure are only logged.
     */
    private fun setLevel() {
        Log.e("debug", "setLevel leftLevel= " + leftLevel + " rightLevel= " + rightLevel)
        YxManagement.getInstance().setHALevel(leftLevel.toByte(), rightLevel.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) Log.e("debug", "setHALevel onSuccess")
                else Log.e("debug", "setHALevel onFail")
            }
        })
    }


    /**
     * Repacks the 36-byte gain layout into the one setHAUserGain receives. Per ear, source bytes
     * 0, 2 and 4 go to slots 1, 2 and 3, and source bytes 5..17 go to slots 4..16, while slots 0
     * and 17 stay 0. Slots 10..17 are then capped at 3.
     */
    private fun setGains(totalGainsByteArray: ByteArray) {
        Log.e("debug", "setGains " + totalGainsByteArray.toList())
        val newTotalGainsByteArray = ByteArray(36)
        // These four bytes are read only for the success log.
        val max = totalGainsByteArray[1];
        val middle = totalGainsByteArray[3];
        val min = totalGainsByteArray[19];
        val mpo = totalGainsByteArray[21];
        // Splits the input at 18, the same boundary fitting uses when it builds the array.
        val leftarray: ByteArray = totalGainsByteArray.copyOfRange(0, 18)
        val rightarray: ByteArray = totalGainsByteArray.copyOfRange(18, 36)

        val leftdata = IntArray(18)
        val rightdata = IntArray(18)

        // Slot i takes source byte 2·(i−1) for slots 1..3 and source byte i+1 for slots 4..16;
        // source bytes 1 and 3 are skipped.
        leftdata[1] = leftarray.get(0).toInt();
        leftdata[2] = leftarray.get(2).toInt();
        leftdata[3] = leftarray.get(4).toInt();

        leftdata[4] = leftarray.get(5).toInt();
        leftdata[5] = leftarray.get(6).toInt();
        leftdata[6] = leftarray.get(7).toInt();
        leftdata[7] = leftarray.get(8).toInt();
        leftdata[8] = leftarray.get(9).toInt();
        leftdata[9] = leftarray.get(10).toInt();
        leftdata[10] = leftarray.get(11).toInt();
        leftdata[11] = leftarray.get(12).toInt();
        leftdata[12] = leftarray.get(13).toInt();
        leftdata[13] = leftarray.get(14).toInt();
        leftdata[14] = leftarray.get(15).toInt();
        leftdata[15] = leftarray.get(16).toInt();
        leftdata[16] = leftarray.get(17).toInt();


        rightdata[1] = rightarray.get(0).toInt();
        rightdata[2] = rightarray.get(2).toInt();
        rightdata[3] = rightarray.get(4).toInt();
        rightdata[4] = rightarray.get(5).toInt();
        rightdata[5] = rightarray.get(6).toInt();
        rightdata[6] = rightarray.get(7).toInt();
        rightdata[7] = rightarray.get(8).toInt();
        rightdata[8] = rightarray.get(9).toInt();
        rightdata[9] = rightarray.get(10).toInt();
        rightdata[10] = rightarray.get(11).toInt();
        rightdata[11] = rightarray.get(12).toInt();
        rightdata[12] = rightarray.get(13).toInt();
        rightdata[13] = rightarray.get(14).toInt();
        rightdata[14] = rightarray.get(15).toInt();
        rightdata[15] = rightarray.get(16).toInt();
        rightdata[16] = rightarray.get(17).toInt();
        // Caps at 3 from above only. For example, source byte 11 with value 6 lands in slot 10 and
        // is written as 3, while negative values pass unchanged.
        for (i in 10..17) {
            var wdrcvalue1 = leftdata[i]
            if (wdrcvalue1 >= 3) {
                wdrcvalue1 = 3
            }
            leftdata[i] = wdrcvalue1
        }
        for (i in 10..17) {
            var wdrcvalue2 = rightdata[i]
            if (wdrcvalue2 >= 3) {
                wdrcvalue2 = 3
            }
            rightdata[i] = wdrcvalue2
        }

        // Left slots go to bytes 0..17 and right slots to 18..35, the same halves as the input.
        for (i in 0 until 36) {
            if (i < 18) {
                newTotalGainsByteArray[i] = leftdata[i].toByte();
            } else {
                newTotalGainsByteArray[i] = rightdata[i - 18].toByte();
            }
        }
        Log.e("setEQ2", newTotalGainsByteArray.toList().toString())
        YxManagement.getInstance().setHAUserGain(newTotalGainsByteArray, object : ComBaseCallBack<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) Log.e("debug", "setHAUserGain onSuccess $max $middle $min $mpo")
                else Log.e("debug", "setHAUserGain onFail")
            }
        })
    }



    /**
     * 计算本地等级，接收本地等级和增益，调整验配
     * 此接口计算出的ear_gain、poc_gain支持发送给BLE接口，进行验配调整。
     * @param leftHAData 左耳听力数据
     * @param rightHAData 右耳听力数据
     * @return
     */
    private fun fitting(
        leftHAData: IntArray?,
        rightHAData: IntArray?
    ): RemoteFittingOperateListBean.OperateBean.CurrentGain? {
        /// 不同类型的同一等级的POC值是不同的
        level1DAVG = YxDeviceType.getLevel1DAVG(YxDeviceCache.deviceType);
        // Per-type values from YxDeviceType keyed by the cached device type. The native call below
        // uses levelFogsArray, which must be non-null for the size read.
        level2DAVG = YxDeviceType.getLevel2DAVG(YxDeviceCache.deviceType);
        level3DAVG = YxDeviceType.getLevel3DAVG(YxDeviceCache.deviceType);
        level4DAVG = YxDeviceType.getLevel4DAVG(YxDeviceCache.deviceType);
        level5DAVG = YxDeviceType.getLevel5DAVG(YxDeviceCache.deviceType);
        levelFogsArray = YxDeviceType.getLevelFogsArray(YxDeviceCache.deviceType);


        // The native routine takes the level table, the seven frequencyArray points and one ear's
        // thresholds as floats. It returns an int array whose element 0 is the level and whose
        // remaining elements are gains. getYXEnters supplies seven values, one per frequencyArray
        // point.
        val eqUtils = EqUtilityWrapper()
        val leftLoudnessCurve = eqUtils.equtils_awHaCalculateLevelAndUserGains(
            levelFogsArray,
            levelFogsArray!!.size,
            frequencyArray,
            frequencyArray.size,
            getGains(leftHAData!!),
            leftHAData.size
        )
        val rightLoudnessCurve = eqUtils.equtils_awHaCalculateLevelAndUserGains(
            levelFogsArray,
            levelFogsArray!!.size,
            frequencyArray,
            frequencyArray.size,
            getGains(rightHAData!!),
            rightHAData.size
        )
        // The level is read before slicing; the gain slices start at element 1 of the native
        // result.
        leftLevel = leftLoudnessCurve[0]
        rightLevel = rightLoudnessCurve[0]
        val leftLevelGainArray = leftLoudnessCurve.copyOfRange(1, leftLoudnessCurve.size)
        val rightLevelGainArray = rightLoudnessCurve.copyOfRange(1, rightLoudnessCurve.size)

        // Maps the native gains g into 18 slots: slots 0 and 1 both take g[0], slots 2..4 take
        // g[1..3], slots 5..16 take g[4..15], and slot 17 stays 0. g therefore needs at least 16
        // entries.
        val newLeftGain = ByteArray(18)
        val newRightGain = ByteArray(18)
        newLeftGain[0] = leftLevelGainArray[0].toByte()
        newRightGain[0] = rightLevelGainArray[0].toByte()
        newLeftGain[1] = leftLevelGainArray[0].toByte()
        newRightGain[1] = rightLevelGainArray[0].toByte()
        newLeftGain[2] = leftLevelGainArray[1].toByte()
        newRightGain[2] = rightLevelGainArray[1].toByte()
        newLeftGain[3] = leftLevelGainArray[2].toByte()
        newRightGain[3] = rightLevelGainArray[2].toByte()
        newLeftGain[4] = leftLevelGainArray[3].toByte()
        newRightGain[4] = rightLevelGainArray[3].toByte()
        for (i in 5..16) {
            newLeftGain[i] = leftLevelGainArray[i - 1].toByte()
            newRightGain[i] = rightLevelGainArray[i - 1].toByte()
        }
        //****** 新的增益设置
        totalGainsByteArray = ByteArray(36)
        // Left ear in bytes 0..17 and right ear in 18..35, the layout that setGains later splits
        // again.
        for (i in 0..35) {
            if (i < 18)
                totalGainsByteArray!![i] = newLeftGain[i]
            else
                totalGainsByteArray!![i] =
                    newRightGain[i - 18]
        }
        // Space-separated dump of the 36 bytes, built only for logging.
        var transData = ""
        for (temp in totalGainsByteArray!!) {
            val temp: Byte = temp
            transData += "$temp "
        }
        Log.e("debug", transData + " ")
        Log.e("debug", "setLevel22 leftLevel= " + leftLevel + " rightLevel= " + rightLevel)
        Log.e("debug", "setLevel22 " + totalGainsByteArray!!.toList())
        Log.e("debug", "setLevel22 leftLevelGainArray =" + leftLoudnessCurve.toList())
        Log.e("debug", "setLevel22 rightLevelGainArray =" + rightLoudnessCurve.toList())

        // The payload lists index the full native array, where element 1 is the first gain, rather
        // than the sliced arrays used for the bytes.
        val leftGainArr: MutableList<ProfessionalFittingListBean.CurrentGain.LeftEar> =
            ArrayList<ProfessionalFittingListBean.CurrentGain.LeftEar>()
        val rightGainArr: MutableList<ProfessionalFittingListBean.CurrentGain.RightEar> =
            ArrayList<ProfessionalFittingListBean.CurrentGain.RightEar>()
        // Eighteen labels for the uploaded gains: 0, 250, 500, 750, 1000, then 500 Hz steps from
        // 1500 to 7500.
        val freq = mutableListOf(
            0,
            250,
            500,
            750,
            1000,
            1500,
            2000,
            2500,
            3000,
            3500,
            4000,
            4500,
            5000,
            5500,
            6000,
            6500,
            7000,
            7500
        )
        // Pairs frequencies with native elements: 0 Hz uses element 1, 250 and 500 Hz use element
        // 2, and 750 and 1000 Hz use element 3. The loop below gives freq[i + 1] element i, so
        // 1500 Hz takes element 4. With 18 labels, the native array can have at most 17 elements.
        leftGainArr.add(ProfessionalFittingListBean.CurrentGain.LeftEar(freq[0], leftLoudnessCurve[1]))
        leftGainArr.add(ProfessionalFittingListBean.CurrentGain.LeftEar(freq[1], leftLoudnessCurve[2]))
        leftGainArr.add(ProfessionalFittingListBean.CurrentGain.LeftEar(freq[2], leftLoudnessCurve[2]))
        leftGainArr.add(ProfessionalFittingListBean.CurrentGain.LeftEar(freq[3], leftLoudnessCurve[3]))
        leftGainArr.add(ProfessionalFittingListBean.CurrentGain.LeftEar(freq[4], leftLoudnessCurve[3]))
        for (i in 4 until leftLoudnessCurve.size) {
            leftGainArr.add(ProfessionalFittingListBean.CurrentGain.LeftEar(freq[i + 1], leftLoudnessCurve[i]))
        }
        rightGainArr.add(ProfessionalFittingListBean.CurrentGain.RightEar(freq[0], rightLoudnessCurve[1]))
        rightGainArr.add(ProfessionalFittingListBean.CurrentGain.RightEar(freq[1], rightLoudnessCurve[2]))
        rightGainArr.add(ProfessionalFittingListBean.CurrentGain.RightEar(freq[2], rightLoudnessCurve[2]))
        rightGainArr.add(ProfessionalFittingListBean.CurrentGain.RightEar(freq[3], rightLoudnessCurve[3]))
        rightGainArr.add(ProfessionalFittingListBean.CurrentGain.RightEar(freq[4], rightLoudnessCurve[3]))
        for (i in 4 until rightLoudnessCurve.size) {
            rightGainArr.add(ProfessionalFittingListBean.CurrentGain.RightEar(freq[i + 1], rightLoudnessCurve[i]))
        }

        // Bundles both ears' lists with the levels into the object postManualFitting uploads.
        val currentGain =
            RemoteFittingOperateListBean.OperateBean.CurrentGain(
                leftEar = ArrayList(leftGainArr),
                leftLevel = leftLevel,
                rightEar = ArrayList(rightGainArr),
                rightLevel = rightLevel
            )
        return currentGain
    }



    /**
     * 得到 eqcurve数组
     * @param data
     * @return
     */
    private fun getGainCurve(data: IntArray): Array<FloatArray>? {
        Log.e("debug", "gains = " + data.toList())
        // Reads the license file that downloadLicense writes at getPath.
        val licensePath: String = getPath()
        // The HearingAid SDK sequence builds data from the thresholds, opens a fitting session and
        // a speech session, runs two adjustment rounds, then reads the curve back.
        val aid = HearingAid(mContext, licensePath)
        // Step2：建立HearingAidData数据
        val freqs75dB = intArrayOf(500, 1000, 2000, 4000, 6000)
        // Sixteen EQ bands; fitting() and getWdrcAdjustGain read the returned curve's rows by
        // index 0..15, one per band here.
        val eqFrequencys = intArrayOf(
            250, 500, 750, 1000, 1250, 1500, 1750, 2000,
            2250, 2500, 3000, 3500, 4000, 5000, 6000, 7000
        )
        // The thresholds are passed as floats against freqs75dB, so data must be the five-slot
        // array that getEnters fills.
        val hearingAidData = aid.hearingAidDataOpen(
            freqs75dB, getIntFloats(data), eqFrequencys, 0, 0, intArrayOf(
                5, 10, 10, 5, 0, 0, 0, -5,
                -10
            ), 0
        )
        // Step3：设置验配方式
        aid.selfFittingLingsOpen(hearingAidData)
        // Step4：创建验配语音SDK
        val selfFittingSpeech: SelfFittingSpeech = aid.selfFittingSpeechOpen(hearingAidData)
        // Step5： 开始验配
        // 5b 设置响度偏好
        selfFittingSpeech.setLoudnessID(1)
        // 5c 算法计算值为初值
        selfFittingSpeech.setGainCurve(hearingAidData)
        // 5d 验配算法调整过程
        for (i in 0..1) {
            // 按钮按下，使能调整算法
            hearingAidData.respondButton(selfFittingSpeech, 2)
            // 按钮松开
            hearingAidData.respondReturn(selfFittingSpeech)
            // 算法增益调整
            selfFittingSpeech.adjustGainCurve(2)
            // After each adjustment, the curve and main gain are written back into hearingAidData,
            // which is what the final read returns.
            hearingAidData.setGainCurve(selfFittingSpeech) // 设置增益
            hearingAidData.setMainGain(selfFittingSpeech, 5) // 设置听力等级
        }
        // Step6：导出验配结果
        val gainCurve = hearingAidData.gainCurve
        // A null or empty curve becomes null. fitting() reads rows 0..15 directly, so callers
        // expect a non-null curve of at least 16 rows.
        return if (gainCurve != null && gainCurve.isNotEmpty()) {
            hearingAidData.gainCurve
        } else null
    }


    /**
     * Copies each int to a float, the same conversion as the companion getGains.
     */
    private fun getIntFloats(ints: IntArray): FloatArray {
        val floats = FloatArray(ints.size)
        for (i in ints.indices) {
            floats[i] = ints[i].toFloat()
        }
        return floats
    }

    /**
     * Rounds each float to the nearest int, with ties going toward positive infinity: 2.5 becomes
     * 3 and -2.5 becomes -2.
     */
    private fun getIntGains(ints: FloatArray): IntArray {
        val gains = IntArray(ints.size)
        for (i in ints.indices) {
            gains[i] = ints[i].roundToInt()
        }
        return gains
    }



    /**
     * 验配
     */
    fun setFitting(){
        // Checks in this order: CyralixManagement first, then the two HXManagement models, and any
        // other device falls through to YxManagement via getYXEnters.
        if(CyralixManagement.isCyralixDevice()){
            getCyralixEnters()
        }else if(HXManagement.isDAN001() || HXManagement.isG010()){
            getEnters()
        }else{
            // 元象
            getYXEnters()
        }
    }

    /**
     * Turns the HearingAid curves into the upload structure. Each of the 16 rows adds one item to
     * every list: column 0 tagged 45, column 1 tagged 65, column 2 tagged 85, column 3 as the MPO
     * item tagged 0, and a zero APG item.
     */
    fun getWdrcAdjustGain(
        leftGainCurve: Array<FloatArray>?,
        rightGainCurve: Array<FloatArray>?
    ): WdrcAdjustGain? {
        // Same sixteen bands as eqFrequencys in getGainCurve; row i of each curve is labelled
        // freqs[i].
        val freqs = intArrayOf(
            250, 500, 750, 1000, 1250, 1500, 1750, 2000,
            2250, 2500, 3000, 3500, 4000, 5000, 6000, 7000
        )
        val leftHLGList = ArrayList<WdrcAdjustGain.Item>()
        val leftMLGList = ArrayList<WdrcAdjustGain.Item>()
        val leftLLGList = ArrayList<WdrcAdjustGain.Item>()
        val leftMPOList = ArrayList<WdrcAdjustGain.Item>()
        val leftAPGList = ArrayList<WdrcAdjustGain.Item>()
        val rightHLGList = ArrayList<WdrcAdjustGain.Item>()
        val rightMLGList = ArrayList<WdrcAdjustGain.Item>()
        val rightLLGList = ArrayList<WdrcAdjustGain.Item>()
        val rightMPOList = ArrayList<WdrcAdjustGain.Item>()
        val rightAPGList = ArrayList<WdrcAdjustGain.Item>()
        // Returns null when either curve is missing or has fewer than 16 rows, so the upload
        // carries null WDRC data.
        if (leftGainCurve == null || rightGainCurve == null) {
            Logger.e("getWdrcAdjustGain leftGainCurve==NULL 数据为空")
            return null
        } else if (leftGainCurve.size < freqs.size || rightGainCurve.size < freqs.size) {
            Logger.e("getWdrcAdjustGain leftGainCurve==NULL 数据不足 " + leftGainCurve.size + " " + rightGainCurve.size)
            return null
        }
        for (i in freqs.indices) {
            val hz: Int = freqs[i]
            val leftGainItem = leftGainCurve[i]
            // Every item takes hz from the row's band and a second float of 0; only the gain value
            // and the last tag differ between lists.
            val leftMPOItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, leftGainItem[3], 0f, 0)
            val leftHLGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, leftGainItem[2], 0f, 85)
            val leftMLGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, leftGainItem[1], 0f, 65)
            val leftLLGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, leftGainItem[0], 0f, 45)
            val leftAPGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, 0f, 0f, 0)
            leftMPOList.add(leftMPOItem)
            leftHLGList.add(leftHLGItem)
            leftMLGList.add(leftMLGItem)
            leftLLGList.add(leftLLGItem)
            leftAPGList.add(leftAPGItem)
            val rightGainItem = rightGainCurve[i]
            val rightMPOItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, rightGainItem[3], 0f, 0)
            val rightHLGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, rightGainItem[2], 0f, 85)
            val rightMLGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, rightGainItem[1], 0f, 65)
            val rightLLGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, rightGainItem[0], 0f, 45)
            val rightAPGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, 0f, 0f, 0)
            rightMPOList.add(rightMPOItem)
            rightHLGList.add(rightHLGItem)
            rightMLGList.add(rightMLGItem)
            rightLLGList.add(rightLLGItem)
            rightAPGList.add(rightAPGItem)
        }
        // DashSolid takes eight DecibelItems: three zero APG lists at 45, 65 and 80, the MPO list
        // at -10000, then LLG at 45, MLG at 65, HLG at 80, and the MPO list again. The same list
        // objects are shared across positions, and each "${n}".toInt() equals plain n.
        val leftDS: WdrcAdjustGain.DashSolid =
            WdrcAdjustGain.DashSolid(
                WdrcAdjustGain.DecibelItems("${45}".toInt(), leftAPGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), leftAPGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), leftAPGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), leftMPOList),
                WdrcAdjustGain.DecibelItems("${45}".toInt(), leftLLGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), leftMLGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), leftHLGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), leftMPOList)
            )
        // Mirrors the left structure for the right ear with the right-ear lists.
        val rightDS: WdrcAdjustGain.DashSolid =
            WdrcAdjustGain.DashSolid(
                WdrcAdjustGain.DecibelItems("${45}".toInt(), rightAPGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), rightAPGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), rightAPGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), rightMPOList),
                WdrcAdjustGain.DecibelItems("${45}".toInt(), rightLLGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), rightMLGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), rightHLGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), rightMPOList)
            )
        return WdrcAdjustGain(leftDS, rightDS)
    }



    /**
     * 根据读取到的增益和MPO数据生成WDRC增益
     * @return
     */
    fun getWdrcAdjustGain(): WdrcAdjustGain? {
        // Builds the upload from the replies collected from the device instead of from curves. The
        // eleven fixed frequencies label the reply values by position.
        val freqs = intArrayOf(
            250, 500, 750, 1000, 1500, 2000, 2500, 3500, 4000, 5000, 7000
        )

        val leftHLGList = ArrayList<WdrcAdjustGain.Item>()
        val leftMLGList = ArrayList<WdrcAdjustGain.Item>()
        val leftLLGList = ArrayList<WdrcAdjustGain.Item>()
        val leftMPOList = ArrayList<WdrcAdjustGain.Item>()
        val leftAPGList = ArrayList<WdrcAdjustGain.Item>()
        val rightHLGList = ArrayList<WdrcAdjustGain.Item>()
        val rightMLGList = ArrayList<WdrcAdjustGain.Item>()
        val rightLLGList = ArrayList<WdrcAdjustGain.Item>()
        val rightMPOList = ArrayList<WdrcAdjustGain.Item>()
        val rightAPGList = ArrayList<WdrcAdjustGain.Item>()
        // Returns null only when no gain reply arrived at all; an ear without a reply keeps empty
        // lists.
        if (events.size == 0) {
            Logger.e("getWdrcAdjustGain 数据为空")
            return null
        }
        // Gain lists for an ear are filled only if that ear's MemoryDataEvent was stored during
        // polling.
        if (events.containsKey(EnumDevicePort.Left)) {
            val leftDbValue = events.get(EnumDevicePort.Left)
            leftDbValue?.let {
                // A list shorter than eleven values is skipped and that level stays empty;
                // accepted values are labelled freqs[index] in reply order.
                if (it.HLG.size >= freqs.size) {
                    for ((index, value) in it.HLG.withIndex()) {
                        val leftItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85)
                        leftHLGList.add(leftItem)
                    }
                }
                if (it.MLG.size >= freqs.size) {
                    for ((index, value) in it.MLG.withIndex()) {
                        val leftItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 65)
                        leftMLGList.add(leftItem)
                    }
                }
                if (it.LLG.size >= freqs.size) {
                    for ((index, value) in it.LLG.withIndex()) {
                        val leftItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 45)
                        leftLLGList.add(leftItem)
                    }
                }
            }
            // Zero APG items are added only for an ear that sent gain data, one per frequency.
            for (i in freqs.indices) {
                val hz: Int = freqs[i]
                val leftAPGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, 0f, 0f, 0)
                leftAPGList.add(leftAPGItem)
            }
        }

        // MPO is taken from mpo_events independently, so an ear can have MPO without gains or the
        // other way round.
        if (mpo_events.containsKey(EnumDevicePort.Left)) {
            val leftMPOValue = mpo_events.get(EnumDevicePort.Left)
            leftMPOValue?.let {
                // MPO items here carry tag 85, unlike the 0 tag in the curve-based overload.
                if (it.MPO.size >= freqs.size) {
                    for ((index, value) in it.MPO.withIndex()) {
                        val leftMPOItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85)
                        leftMPOList.add(leftMPOItem)
                    }
                }
            }
        }

        // The right ear follows the same rules as the left, using its own stored replies.
        if (events.containsKey(EnumDevicePort.Right)) {
            val rightDbValue = events.get(EnumDevicePort.Right)
            rightDbValue?.let {
                if (it.HLG.size >= freqs.size) {
                    for ((index, value) in it.HLG.withIndex()) {
                        val rightItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85)
                        rightHLGList.add(rightItem)
                    }
                }
                if (it.MLG.size >= freqs.size) {
                    for ((index, value) in it.MLG.withIndex()) {
                        val rightItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 65)
                        rightMLGList.add(rightItem)
                    }
                }
                if (it.LLG.size >= freqs.size) {
                    for ((index, value) in it.LLG.withIndex()) {
                        val rightItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 45)
                        rightLLGList.add(rightItem)
                    }
                }
            }

            for (i in freqs.indices) {
                val hz: Int = freqs[i]
                val rightAPGItem: WdrcAdjustGain.Item = WdrcAdjustGain.Item(hz, 0f, 0f, 0)
                rightAPGList.add(rightAPGItem)
            }
        }

        if (mpo_events.containsKey(EnumDevicePort.Right)) {
            val righMPOValue = mpo_events.get(EnumDevicePort.Right)
            righMPOValue?.let {
                if (it.MPO.size >= freqs.size) {
                    for ((index, value) in it.MPO.withIndex()) {
                        val rightMPOItem =
                            WdrcAdjustGain.Item(freqs[index], value.toFloat(), 0f, 85)
                        rightMPOList.add(rightMPOItem)
                    }
                }
            }
        }


        // Uses the same eight-position layout as the curve-based overload, so the server receives
        // one shape from both paths.
        val leftDS: WdrcAdjustGain.DashSolid =
            WdrcAdjustGain.DashSolid(
                WdrcAdjustGain.DecibelItems("${45}".toInt(), leftAPGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), leftAPGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), leftAPGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), leftMPOList),
                WdrcAdjustGain.DecibelItems("${45}".toInt(), leftLLGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), leftMLGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), leftHLGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), leftMPOList)
            )
        val rightDS: WdrcAdjustGain.DashSolid =
            WdrcAdjustGain.DashSolid(
                WdrcAdjustGain.DecibelItems("${45}".toInt(), rightAPGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), rightAPGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), rightAPGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), rightMPOList),
                WdrcAdjustGain.DecibelItems("${45}".toInt(), rightLLGList),
                WdrcAdjustGain.DecibelItems("${65}".toInt(), rightMLGList),
                WdrcAdjustGain.DecibelItems("${80}".toInt(), rightHLGList),
                WdrcAdjustGain.DecibelItems("${-10000}".toInt(), rightMPOList)
            )
        return WdrcAdjustGain(leftDS, rightDS)
    }



    /**
     * Shows the disconnection popup when YxDeviceCache is not connected and returns false at once,
     * without waiting for the user. Confirming the popup posts GoHomeEvent and closes the screen.
     */
    fun isConnect(): Boolean {
        if (!YxDeviceCache.isConnectSuccess()) {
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
        /**
         * Converts int thresholds to floats for the native level calculation.
         */
        private fun getGains(ints: IntArray): FloatArray {
            val floats = FloatArray(ints.size)
            for (i in ints.indices) {
                floats[i] = ints[i].toFloat()
            }
            return floats
        }
        /**
         * Seven frequencies for the native level calculation; index i matches slot i of the arrays
         * getYXEnters fills.
         */
        private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)
        @JvmStatic
        fun start(context: Context, item: AudiogramResultBean.Data) {
            val starter = Intent(context, AudiogramDetailsActivity::class.java)
            starter.putExtra("item", item)
            startActivity(starter)
        }

    }



    /**
     * Replaces any cached license with a fresh download to getPath. Only completed continues the
     * flow, by calling fitting(); error hides the loading dialog and the other callbacks only log.
     */
    private fun downloadLicense() {
        // Removes the previous copy so the download writes a new file at the same path.
        if (FileUtils.isFileExists(getPath())) {
            FileUtils.delete(getPath())
        }
        // FileDownloader task with its target path and listener; start() queues it.
        FileDownloader.getImpl()
            .create("https://files.example/app/key/license.txt")
            .setPath(getPath())
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i(this.TAG + "pending")
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String?,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i(this.TAG + "connected")
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i(this.TAG + "progress--->" + soFarBytes)
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i(this.TAG + "blockComplete")
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                    Logger.i(this.TAG + "retry")
                }

                // The sole caller of fitting(), which makes the license download a required step
                // of the HXManagement path.
                override fun completed(task: BaseDownloadTask) {
                    Logger.i(this.TAG + "completed")
                    fitting()
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    Logger.i(this.TAG + "paused")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i(this.TAG + "error")
                    runOnUiThread {
                        hideLoadingDialog()
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i(this.TAG + "warn")
                }
            })
            .start()
    }

     /**
      * Writes the HearingAid curves to the HXManagement device and uploads them. If YxDeviceCache
      * reports a failed connection it shows the popup instead; otherwise it works on
      * Dispatchers.IO, keeping the SDK calls and delays off the main thread.
      */
     private fun fitting(){
        if(YxDeviceCache.isConnectFail()){
            // Called from the download listener, so the dialog and popup are posted to the main
            // thread.
            runOnUiThread {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        finish()
                    }
                }
            }
        }else{
            lifecycleScope.launch(Dispatchers.IO){
                // Both curves come from the five-slot arrays getEnters filled.
                leftGainCurve = getGainCurve(mLeftResultArray)
                rightGainCurve = getGainCurve(mRightResultArray)
                if (leftGainCurve == null || rightGainCurve == null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                    }
                    return@launch
                }
                Log.e("debug", "fitting mLeftResultArray=" + mLeftResultArray.toList())
                Log.e("debug", "fitting mRightResultArray=" + mRightResultArray.toList())
                // Eight of the sixteen curve rows, chosen by index for the G010 format.
                var indeys = mutableListOf(0, 1, 2, 3, 5, 9, 11, 13)
                // The G010 model receives batched writes; the other model receives one write per
                // band.
                if(HXManagement.isG010()){
                    val mpo = ByteArray(16)
                    val leftToneGain = IntArray(24)
                    val rightToneGain = IntArray(24)
                    // One MPO byte per row, all taken from column 3 of the right curve and
                    // rounded.
                    for (i in 0..15) {
                        mpo[i] = rightGainCurve!![i][3].roundToInt().toByte()
                    }
                    // Groups by column: entries 0..7 hold column 0 of the chosen rows, 8..15
                    // column 1, and 16..23 column 2. For example, index 4 picks row 5, so
                    // rightToneGain[4], [12] and [20] take row 5's columns 0, 1 and 2.
                    for ((index, find) in indeys.withIndex()) {
                        rightToneGain[index] = rightGainCurve!![find][0].roundToInt()
                        rightToneGain[index + 8] = rightGainCurve!![find][1].roundToInt()
                        rightToneGain[index + 16] = rightGainCurve!![find][2].roundToInt()
                        leftToneGain[index] = leftGainCurve!![find][0].roundToInt()
                        leftToneGain[index + 8] = leftGainCurve!![find][1].roundToInt()
                        leftToneGain[index + 16] = leftGainCurve!![find][2].roundToInt()
                    }
                    // One-second gaps separate the MPO write and the two WDRC writes, and the
                    // right ear is sent before the left.
                    HXManagement.setMPO(mpo)
                    delay(1000)
                    HXManagement.setWDRC(false,rightToneGain)
                    delay(1000)
                    HXManagement.setWDRC(true,leftToneGain)
                    delay(1000)
                }else{
                    // 设置wdrc增益
                    // left
                    for (i in 0..15) {
                        // Per ear, one MPO write per band is followed by one gain write per band,
                        // each with a 300 ms wait. The 64 writes add about 19.2 seconds of delay
                        // before the upload.
                        HXManagement.setMPO(true, i, 0, leftGainCurve!![i][3].roundToInt())
                        delay(300)
                    }
                    // Sends all columns of the row, rounded by getIntGains, with band index i.
                    for (i in 0..15) {
                        HXManagement.setTKGains(true, i, 3, getIntGains(leftGainCurve!![i]))
                        Log.e("debug", "setTKGains "+i + " "+getIntGains(leftGainCurve!![i]).toList())
                        delay(300)
                    }
                    // right
                    for (i in 0..15) {
                        HXManagement.setMPO(false, i, 0, rightGainCurve!![i][3].roundToInt())
                        delay(300)
                    }
                    for (i in 0..15) {
                        HXManagement.setTKGains(false, i, 3, getIntGains(rightGainCurve!![i]))
                        delay(300)
                    }
                }
                for (i in 0..3){
                    val left = mLeftResultArray[i]
                    val right = mRightResultArray[i]
                }
                // If the device dropped during the writes, the dialog is hidden and nothing is
                // uploaded.
                if(!HXManagement.isConnect()){
                    lifecycleScope.launch(Dispatchers.Main){
                        hideLoadingDialog()
                    }
                    return@launch
                }
                // 获取wdrc增益
                val wdrcAdjustGain = getWdrcAdjustGain(leftGainCurve,rightGainCurve)
                // Posts type 1 with the curve-derived WDRC data, and the observer hides the
                // dialog; wdrcAdjustGain is null when a curve was missing.
                item?.let {
                    mViewModel.postManualFitting(it.id.toInt(),
                        1,
                        null,
                        wdrcAdjustGain)
                }
            }
        }

    }

    /**
     * Gain replies keyed by ear and stored only while ischeck is true. Hashtable's synchronized
     * methods let the IO polling loop read it while the main-thread handlers write.
     */
    var events = Hashtable<EnumDevicePort, MemoryDataEvent>()
    /**
     * Delivered on the main thread by EventBus, after registration in init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryDataEvent(eventdata: MemoryDataEvent) {
        // 获取验配数据
        Log.e("debug", "onMemoryDataEvent "+eventdata.port.name + " isFinish = "+ isFinish())
        Log.e("debug", "onMemoryDataEvent HLG "+eventdata.HLG.toList().toString())
        Log.e("debug", "onMemoryDataEvent MLG "+eventdata.MLG.toList().toString())
        Log.e("debug", "onMemoryDataEvent LLG "+eventdata.LLG.toList().toString())
        // Replies that arrive outside a polling round are logged but not stored.
        if(ischeck){
            events.put(eventdata.port, eventdata)
        }
        // The handler that completes the set clears ischeck first, so the upload runs once per
        // round even though both handlers check isFinish.
        if(isFinish() && ischeck){
            ischeck = false
            // 处理数据
            val wdrcAdjustGain = getWdrcAdjustGain()
            // 保存到网络
            item?.let {
                mViewModel.postManualFitting(it.id.toInt(),
                    1,
                    null,
                    wdrcAdjustGain)
            }
        }
    }


    /**
     * MPO replies keyed by ear, following the same storing rules as events.
     */
    var mpo_events:Hashtable<EnumDevicePort, MPOEvent> = Hashtable()

    /**
     * Same completion logic as onMemoryDataEvent; whichever reply completes the set triggers the
     * upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMPOEvent(eventdata: MPOEvent) {
        val mpo = eventdata.getMPO()
        Log.e("debug", "onMemoryDataEvent mpo "+mpo.toList() + " isFinish = "+ isFinish()+ " "+YxDeviceCache.deviceType)
        // Stored only during polling, so replies from earlier requests cannot count toward
        // isFinish.
        if(ischeck){
            mpo_events.put(eventdata.port, eventdata)
        }
        if(isFinish() && ischeck){
            ischeck = false
            // 处理数据
            val wdrcAdjustGain = getWdrcAdjustGain()
            // 保存到网络
            item?.let {
                mViewModel.postManualFitting(it.id.toInt(),
                    1,
                    null,
                    wdrcAdjustGain)
            }
        }
    }


    /**
     * Decides completion from the ears currently connected. With both connected it needs gain and
     * MPO replies for both; with one connected it needs only that ear's pair; with neither it
     * returns false.
     */
    fun isFinish(): Boolean{
        // Connection is re-read on every call, so an ear dropping mid-round changes which replies
        // are required.
        if(CyralixManagement.isConnect(true) && CyralixManagement.isConnect(false)) {
            return if (mpo_events.containsKey(EnumDevicePort.Left)
                && mpo_events.containsKey(EnumDevicePort.Right)
                && events.containsKey(EnumDevicePort.Left)
                && events.containsKey(EnumDevicePort.Right)
            ) {
                true
            } else {
                false
            }
        }else if(CyralixManagement.isConnect(true) && !CyralixManagement.isConnect(false)) {
            return if (mpo_events.containsKey(EnumDevicePort.Left)
                &&  events.containsKey(EnumDevicePort.Left)
            ) {
                true
            } else {
                false
            }
        }else if(!CyralixManagement.isConnect(true) && CyralixManagement.isConnect(false)){
            return if (mpo_events.containsKey(EnumDevicePort.Right)
                &&  events.containsKey(EnumDevicePort.Right)
            ) {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * Unregisters from EventBus to pair with the register in init; lifecycleScope cancels this
     * screen's coroutines, including the polling loop, when the lifecycle is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

}
