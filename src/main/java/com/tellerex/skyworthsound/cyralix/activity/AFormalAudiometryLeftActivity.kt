/*
 * Runs a left-ear hearing test on a connected device. After a 3-second countdown it beeps the left
 * port at the current frequency and dB, both on a repeating timer and after every answer. Each
 * "heard"/"not heard" tap moves one level along a staircase table from AllDecibelData, picking the
 * next row from the answer and earlier answers kept in levelList. Each answer is stored as a
 * RevokeBean in mAudiometryList, which drives undo and the final result. A row flagged isResult
 * ends the current frequency; after nine of them the sorted thresholds go to
 * CyralixAudiometryFinishActivity together with the right-ear array.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityCyralixFormalAudiometryLeftBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.ui.audiometry.activity.WDG03FormalAudiometryRightActivity
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData
import com.tellerex.skyworthsound.ui.audiometry.bean.DecibelData
import com.tellerex.skyworthsound.ui.audiometry.bean.RevokeBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.registerBackCallback
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.RevokeBottomPopup
import com.tellerex.skyworthsound.widget.RevokeQuitBottomPopup
import com.tellerex.skyworthsound.widget.SoundFristPopup
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

/**
 * 左耳正式测听页面
 */
class AFormalAudiometryLeftActivity : BaseActivity<ActivityCyralixFormalAudiometryLeftBinding>() {
    /**
     * Read from the intent in init and only passed on to the result screen.
     */
    var mHearingTestType = 0

    //是否已开始测听
    private var isStart = false

    /**
     * Current test frequency in Hz; 1002 marks the second 1000 Hz pass, which plays at 1000 Hz but
     * fills its own bar (av1000Second).
     */
    private var mHertz = 1000
    private var mCurrentDB = 50 //当前分贝
    /**
     * Staircase step, 0 before the first answer; each answer click increments it before
     * setCurrentDecibel, so answers use levels 1 to 11.
     */
    private var mCurrentLevel = 0 //当前阶梯
    /**
     * Number of frequencies finished, i.e. RevokeBeans whose row has isResult; reaching 9 ends the
     * test.
     */
    private var mAudiometryCount = 0 //测听进度
    /**
     * Row chosen by the last answer; its currentDB becomes the next dB and its parentDB is the dB
     * it was chosen at, which undo restores.
     */
    private lateinit var mDecibelData: DecibelData
    /**
     * Staircase tables keyed by level; each entry lists candidate rows, filtered by parentDB ==
     * mCurrentDB before choosing.
     */
    private var mAllDataList = LinkedHashMap<Int, MutableList<DecibelData>>() //所有测听的数据
    /**
     * Level number to whether that level was heard; later levels read earlier entries to choose
     * among several candidate rows, and undo rewrites it.
     */
    private val levelList = LinkedHashMap<Int, Boolean>() //各阶梯是否听到标识
    /**
     * Every answer in order, across all frequencies; undo removes from the end, and the result
     * rows in it form the final data.
     */
    private val mAudiometryList = mutableListOf<RevokeBean>() //测听过程列表撤销
    /**
     * Per-frequency slices of mAudiometryList, rebuilt on each confirmed undo so revoke can look
     * at the current and the previous frequency.
     */
    private var m250HzList: MutableList<RevokeBean>? = null
    private var m500HzList: MutableList<RevokeBean>? = null
    private var m1002HzList: MutableList<RevokeBean>? = null
    private var m1000HzList: MutableList<RevokeBean>? = null
    private var m1500HzList: MutableList<RevokeBean>? = null
    private var m2000HzList: MutableList<RevokeBean>? = null
    private var m3000HzList: MutableList<RevokeBean>? = null
    private var m4000HzList: MutableList<RevokeBean>? = null
    private var m6000HzList: MutableList<RevokeBean>? = null
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    var isplay = false //播放中

    /**
     * LEVEL_01..LEVEL_11 are the keys of mAllDataList and levelList that setCurrentDecibel
     * dispatches on.
     */
    companion object {
        private const val LEVEL_01 = 1
        private const val LEVEL_02 = 2
        private const val LEVEL_03 = 3
        private const val LEVEL_04 = 4
        private const val LEVEL_05 = 5
        private const val LEVEL_06 = 6
        private const val LEVEL_07 = 7
        private const val LEVEL_08 = 8
        private const val LEVEL_09 = 9
        private const val LEVEL_10 = 10
        private const val LEVEL_11 = 11

        /**
         * 以测听类型 1 和空的右耳数据启动
         */
        @JvmStatic
        fun start(context: Context) {
            // Starts the test with type 1 and an all-zero 8-element right-ear array, which is
            // passed through unchanged.
            val intent = Intent(context, AFormalAudiometryLeftActivity::class.java).apply {
                putExtra("mHearingTestType", 1)
                putExtra("righIntArray", IntArray(8))
            }
            startActivity(intent)
        }

        /**
         *
         * @param righIntArray 右耳数组数据
         * @param mHearingTestType 听力测试类型
         */
        @JvmStatic
        fun start(context: Context, righIntArray: IntArray, mHearingTestType: Int) {
            val intent = Intent(context, AFormalAudiometryLeftActivity::class.java).apply {
                putExtra("mHearingTestType", mHearingTestType)
                putExtra("righIntArray", righIntArray) // righIntArray不为空
            }
            startActivity(intent)
        }
    }

    private var righIntArray: IntArray? = null//右耳数据

    /**
     * Reads the extras, hooks system back and EventBus, then wires the start, answer and undo
     * buttons; initAllDecibelData runs here so the tables exist before the start button reads
     * them.
     */
    override fun init(savedInstanceState: Bundle?) {
        mHearingTestType = intent.getIntExtra("mHearingTestType", 0)
        righIntArray = intent.getIntArrayExtra("righIntArray")
        registerBackCallback { handleBackPressed() }
        EventBus.getDefault().register(this)

        binding.rlBack.clickNoRepeat { handleBackPressed() }

        binding.rlStartLayout.visibility = View.VISIBLE
        showFristPopup()
        //开始测听
        binding.tvStartAudiometry.clickNoRepeat {
            //开始后返回需要二次确认
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE
            // Runs on the main thread, so the countdown text updates directly; the three 1-second
            // delays give 3, 2, 1 before the test screen appears.
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)
                binding.rlStartLayout.visibility = View.GONE
                binding.rlBack.visibility = View.VISIBLE
                // The 1000 Hz bar and label start at 50, matching the initial mCurrentDB.
                binding.av1000.progress = 50
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "1000 HZ"
                binding.ivRevoke.visibility = View.VISIBLE
                // Loaded only now, after initData ran in init, so setCurrentDecibel reads the
                // prepared tables.
                mAllDataList = AllDecibelData.allDataList
                startExecutor()
                // Level 0 is the start state before any answer; it is stored as not heard.
                levelList[0] = false
                AllDecibelData.allDataList[0] = mutableListOf<DecibelData>().apply {
                    add(DecibelData(0, 50, 0, 40, 70, false))
                }
                setGifAndText()
            }
        }
        //听到了
        binding.tvHear.clickNoRepeat {
            Log.e("听到", "mCurrentLevel=" + mCurrentLevel)
            Log.e("听到", "mHertz=" + mHertz)
            // A missing left-ear connection shows the disconnection popup and leaves level and dB
            // unchanged.
            if (!isConnect()) {
                return@clickNoRepeat
            }
            // The level goes up whether the tone was heard or not; only the row chosen at that
            // level depends on the answer.
            mCurrentLevel++
            setCurrentDecibel(true)
        }
        //听不到
        binding.tvNotHear.clickNoRepeat {
            Log.e("听不到", "mCurrentLevel=" + mCurrentLevel)
            Log.e("听不到", "mHertz=" + mHertz)
            if (!isConnect()) {
                return@clickNoRepeat
            }
            mCurrentLevel++
            setCurrentDecibel(false)
        }
        //撤销
        binding.ivRevoke.clickNoRepeat {
            Log.e("撤销", "mCurrentLevel=" + mCurrentLevel)
            Log.e("撤销", "mHertz=" + mHertz)
            // The button is only selected when mAudiometryList is non-empty (refreshRevokeButton),
            // so the removal of the last entry below always has an entry.
            if (binding.ivRevoke.isSelected) {
                RevokeBottomPopup.show(mContext) { confirm ->
                    if (confirm) {
                        if (mAudiometryList.size > 0) {
                            m250HzList = mAudiometryList.filter { it.hertz == 250 }.toMutableList()
                            m500HzList = mAudiometryList.filter { it.hertz == 500 }.toMutableList()
                            m1000HzList =
                                mAudiometryList.filter { it.hertz == 1000 }.toMutableList()
                            m1002HzList =
                                mAudiometryList.filter { it.hertz == 1002 }.toMutableList()
                            m1500HzList =
                                mAudiometryList.filter { it.hertz == 1500 }.toMutableList()
                            m2000HzList =
                                mAudiometryList.filter { it.hertz == 2000 }.toMutableList()
                            m3000HzList =
                                mAudiometryList.filter { it.hertz == 3000 }.toMutableList()
                            m4000HzList =
                                mAudiometryList.filter { it.hertz == 4000 }.toMutableList()
                            m6000HzList =
                                mAudiometryList.filter { it.hertz == 6000 }.toMutableList()
                            //撤销回到上一频率最后一个
                            when (mHertz) {
                                250 -> revoke(m250HzList!!, m500HzList!!, 500)
                                500 -> revoke(m500HzList!!, m1002HzList!!, 1002)
                                1000 -> revoke(m1000HzList!!, null, 0)
                                1002 -> revoke(m1002HzList!!, m6000HzList!!, 6000)
                                1500 -> revoke(m1500HzList!!, m1000HzList, 1000)
                                2000 -> revoke(m2000HzList!!, m1500HzList!!, 1500)
                                3000 -> revoke(m3000HzList!!, m2000HzList!!, 2000)
                                4000 -> revoke(m4000HzList!!, m3000HzList!!, 3000)
                                6000 -> revoke(m6000HzList!!, m4000HzList!!, 4000)
                            }
                        }
                        // revoke reads the last entry before this removal, restoring the level and
                        // dB at which that answer was given, so the user answers it again.
                        mAudiometryList.remove(mAudiometryList.last()) //移除最后一个
                        Log.e("debug", mAudiometryList.toList().toString() + "  ")
                        // Counted again, not decremented, so undoing a result row lowers the count
                        // and undoing an ordinary step leaves it as is.
                        mAudiometryCount =
                            mAudiometryList.filter { it.bean.isResult }.size
                        Log.e("debug", "mAudiometryCount=" + mAudiometryCount + " ")
                        refreshRevokeButton()
                        // Replays the tone at the restored frequency and dB straight away instead
                        // of waiting for the timer.
                        playBeep()
                    }
                }
            }
        }

        initAllDecibelData()
    }

    /**
     * System back and the on-screen back button: once the test has started, leaving needs
     * confirmation; either way quickAcousticMode is called before finishing.
     */
    private fun handleBackPressed() {
        if (isStart) {
            RevokeQuitBottomPopup.show(mContext) { confirm ->
                if (confirm) {
                    //恢复快速声学模式
                    HXManagement.quickAcousticMode()
                    finish()
                }
            }
        } else {
            //恢复快速声学模式
            HXManagement.quickAcousticMode()
            finish()
        }
    }

    /**
     * Enables undo exactly when there is at least one recorded answer.
     */
    private fun refreshRevokeButton() {
        binding.ivRevoke.isSelected = mAudiometryList.size > 0
    }

    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    /**
     * 按 playTime 间隔循环播放
     */
    fun startExecutor() {
        // The answer buttons appear only once the test begins.
        binding.tvHear.visibility = View.VISIBLE
        binding.tvNotHear.visibility = View.VISIBLE
        //每隔 playTime 播放一次声音
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) playBeep()
                delay(playTime)
            }
        }
    }

    /**
     * 连接状态事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Skips events that arrive while the activity is already closing.
        if (isFinishing) {
            return
        }
        // Type 1002 is treated as a connection failure: the tone stops and confirming the popup
        // posts GoHomeEvent and closes this screen.
        if (event.type == YxConnectStatus.CONNECT_FAIL) { //连接失败事件
            stopBeep()
            Logger.i("原相设备在左耳测听的时候收到----连接失败----事件")
            DisconnectionPopup.show(mContext) { confirm ->
                if (confirm) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }

    //播放提示音
    var playTime: Long = 10000
    /**
     * Plays on the left port for playTime milliseconds at mCurrentDB; the 1002 marker is sent to
     * the device as 1000 Hz.
     */
    private fun playBeep() {
        Log.e(
            "debug",
            "mHertz=" + mHertz + " mCurrentDB=" + mCurrentDB + " playTime=" + playTime
        )

        if (mHertz == 1002) {
            CyralixManagement.playBeep(
                EnumDevicePort.Left,
                1000,
                mCurrentDB,
                playTime.toInt()
            )
        } else {
            CyralixManagement.playBeep(
                EnumDevicePort.Left,
                mHertz,
                mCurrentDB,
                playTime.toInt()
            )
        }
    }

    //停止播放提示音
    private fun stopBeep() {
        isplay = false
        CyralixManagement.stopBeep(EnumDevicePort.Left)
    }

    /**
     * 撤销一步，当前频率没有记录时回到上一个频率
     */
    private fun revoke(
        currentRevokeList: MutableList<RevokeBean>,
        upperRevokeList: MutableList<RevokeBean>?,
        upperHertz: Int
    ) {
        // With answers left at this frequency, the state is rebuilt from them; otherwise control
        // goes back to the last answer of the previous frequency.
        if (currentRevokeList.isNotEmpty()) {
            Log.e("撤销", "这里是撤回到前一个频率0")
            // Entries are written back under keys 1, 2, … in answer order, so index 0 becomes
            // level 1.
            levelList.putAll(currentRevokeList.mapIndexed { index, revokeBean ->
                index + 1 to revokeBean.isHear
            })
            mDecibelData = currentRevokeList.last().bean
            Log.e("撤销", "这里是撤回到前一个频率1")
            // With one entry left, level 0 makes the next click answer level 1 again; otherwise
            // the level comes from the row being undone.
            if (currentRevokeList.size == 1) {
                mCurrentLevel = 0
            } else {
                mCurrentLevel = mDecibelData.level - 1
            }
            Log.e("撤销", "这里是撤回到前一个频率2")
            // parentDB is the dB the undone answer was given at, so the same tone is presented
            // again.
            mCurrentDB = mDecibelData.parentDB
            setResultProgress(mCurrentDB)
            Log.e("撤销", "这里是撤回到前一个频率3")
        } else {
            // Going back a frequency: the current bar is reset to 0, then mHertz, the animation
            // and the state come from that frequency's last answer, its result row.
            if (upperRevokeList != null && upperHertz != 0) {
                setResultProgress(0)
                mHertz = upperHertz
                setGifAndText()
                levelList.putAll(upperRevokeList.mapIndexed { index, revokeBean ->
                    index + 1 to revokeBean.isHear
                })
                mDecibelData = upperRevokeList.last().bean
                mCurrentLevel = mDecibelData.level - 1
                mCurrentDB = mDecibelData.parentDB
                setResultProgress(mCurrentDB)
                Log.e("撤销", "这里是撤回到前一个频率")
            } else {
                Log.e("撤销", "撤销不了")
            }
        }
    }

    /**
     * 一阶梯到三阶梯逻辑
     */
    private fun level1to3(list: MutableList<DecibelData>, isHear: Boolean, level: Int) {
        // At levels 1 to 3, hearing the tone picks the lowest candidate dB and missing it the
        // highest; e.g. candidates 40 and 70 give 40 if heard, 70 if not.
        mDecibelData = if (isHear) {
            list.minBy { it.currentDB }
        } else {
            list.maxBy { it.currentDB }
        }
        levelList.put(level, isHear)
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        mCurrentDB = mDecibelData.currentDB
        setResultProgress(mCurrentDB)
        playBeep()
    }

    /**
     * 四阶梯到十一阶梯逻辑
     */
    private fun level4to10(isHear: Boolean, level: Int) {
        // mDecibelData was chosen by setCurrentDecibel; this records the answer, then either moves
        // on or finishes the frequency.
        levelList.put(level, isHear)
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        // A result row ends this frequency: its dB goes to the bar, the next frequency starts at
        // 50 dB and level 0.
        if (mDecibelData.isResult) {
            mAudiometryCount++
            if (mDecibelData.currentDB > 100) {
                setResultProgress(100)
            } else {
                setResultProgress(mDecibelData.currentDB)
            }
            setHertz()
            mCurrentDB = 50
            mCurrentLevel = 0
            // After the ninth result the animation is not moved, because the activity finishes
            // below.
            if (mAudiometryCount < 9) setGifAndText()
        } else {
            mCurrentDB = mDecibelData.currentDB
        }
        // Nine results cover 1000, 1500, 2000, 3000, 4000, 6000, the second 1000, 500 and 250 Hz.
        if (mAudiometryCount >= 9) {
            val dataList = mAudiometryList.filter { it.bean.isResult }
            // The result entries are ordered by WDG03FormalAudiometryRightActivity.sort and their dB
            // values fill resultDbs in that order.
            val dataLists = WDG03FormalAudiometryRightActivity.sort(dataList)
            val resultDbs = IntArray(8)
            for ((i, value) in dataLists.withIndex()) {
                resultDbs[i] = value.bean.currentDB
                Logger.e(
                    "mAudiometryList",
                    "hertz = " + value.hertz + " currentDB=" + value.bean.currentDB
                )
            }

            // Time the test finished, as local "yyyy-MM-dd HH:mm", passed to the result screen.
            var date =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm",
                    Locale.getDefault()
                ).format(Date())

            CyralixAudiometryFinishActivity.start(
                mContext,
                resultDbs,
                righIntArray,
                mHearingTestType,
                date
            )
            finish()
            return
        }
        // After a result, mCurrentDB is already 50 and mHertz the next frequency, so this sets the
        // new frequency's bar to 50.
        setResultProgress(mCurrentDB)
        playBeep()
    }

    /**
     * Reads the candidates for the new level at the current dB and chooses one. With several, the
     * index depends on earlier levels and this answer. Example at level 4 with four rows: level 3
     * not heard gives [0] if heard, [1] if not; otherwise [2] or [3].
     */
    private fun setCurrentDecibel(isHear: Boolean) {
        when (mCurrentLevel) {
            LEVEL_01 -> {
                // The !! throws if the table has no entry for this level.
                val dataList = mAllDataList[LEVEL_01]!!.filter { it.parentDB == mCurrentDB }
                level1to3(dataList.toMutableList(), isHear, LEVEL_01)
            }
            LEVEL_02 -> {
                val dataList = mAllDataList[LEVEL_02]!!.filter { it.parentDB == mCurrentDB }
                level1to3(dataList.toMutableList(), isHear, LEVEL_02)
            }
            LEVEL_03 -> {
                val dataList = mAllDataList[LEVEL_03]!!.filter { it.parentDB == mCurrentDB }
                level1to3(dataList.toMutableList(), isHear, LEVEL_03)
            }
            LEVEL_04 -> {
                val dataList = mAllDataList[LEVEL_04]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    2 -> mDecibelData =
                        if (isHear) dataList.minBy { it.currentDB } else dataList.maxBy { it.currentDB }
                    // Three rows: a "not heard" at level 3 fixes row 0 whatever the answer;
                    // otherwise the answer picks 1 or 2.
                    3 -> mDecibelData =
                        if (levelList[LEVEL_03] == false) dataList[0] else if (isHear) dataList[1] else dataList[2]
                    4 -> mDecibelData =
                        if (levelList[LEVEL_03] == false) {
                            if (isHear) dataList[0] else dataList[1]
                        } else {
                            if (isHear) dataList[2] else dataList[3]
                        }
                }
                level4to10(isHear, LEVEL_04)
            }
            LEVEL_05 -> {
                val dataList = mAllDataList[LEVEL_05]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    2 -> mDecibelData =
                        if (isHear) dataList.minBy { it.currentDB } else dataList.maxBy { it.currentDB }
                    4 -> mDecibelData =
                        if (levelList[LEVEL_04] == false) {
                            if (isHear) dataList[0] else dataList[1]
                        } else {
                            if (isHear) dataList[2] else dataList[3]
                        }
                    // Six rows: levels 4 and 3 select a pair, then the answer picks one of it,
                    // e.g. level 4 heard gives [4] if heard, [5] if not.
                    6 -> mDecibelData =
                        if (levelList[LEVEL_04] == false) {
                            if (levelList[LEVEL_03] == false) {
                                if (isHear) dataList[0] else dataList[1]
                            } else {
                                if (isHear) dataList[2] else dataList[3]
                            }
                        } else {
                            if (isHear) dataList[4] else dataList[5]
                        }
                }
                level4to10(isHear, LEVEL_05)
            }
            LEVEL_06 -> {
                val dataList = mAllDataList[LEVEL_06]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    2 -> mDecibelData =
                        if (isHear) dataList.minBy { it.currentDB } else dataList.maxBy { it.currentDB }
                    // Three rows: if level 1 was heard, level 5 decides; a heard level 5 fixes row
                    // 2. If level 1 was not heard, level 4 decides as at level 4.
                    3 -> mDecibelData =
                        if (levelList[LEVEL_01] == true) {
                            if (levelList[LEVEL_05] == false) {
                                if (isHear) dataList[0] else dataList[1]
                            } else {
                                dataList[2]
                            }
                        } else {
                            if (levelList[LEVEL_04] == false) dataList[0] else if (isHear) dataList[1] else dataList[2]
                        }
                    // Seven rows are split by levels 5, 4 and 3; row 2 is reached only when 5 and
                    // 4 were not heard and 3 was, and it ignores the current answer.
                    7 -> mDecibelData =
                        if (levelList[LEVEL_05] == false) {
                            if (levelList[LEVEL_04] == false) {
                                if (levelList[LEVEL_03] == false) {
                                    if (isHear) dataList[0] else dataList[1]
                                } else {
                                    dataList[2]
                                }
                            } else {
                                if (isHear) dataList[3] else dataList[4]
                            }
                        } else {
                            if (isHear) dataList[5] else dataList[6]
                        }
                }
                level4to10(isHear, LEVEL_06)
            }

            LEVEL_07 -> {
                val dataList = mAllDataList[LEVEL_07]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    2 -> mDecibelData =
                        if (isHear) dataList.minBy { it.currentDB } else dataList.maxBy { it.currentDB }
                    3 -> mDecibelData =
                        if (levelList[LEVEL_06] == false) {
                            if (isHear) dataList[0] else dataList[1]
                        } else {
                            dataList[2]
                        }
                    4 -> mDecibelData =
                        if (levelList[LEVEL_06] == false) {
                            if (isHear) dataList[0] else dataList[1]
                        } else {
                            if (isHear) dataList[2] else dataList[3]
                        }
                    // Six rows: when levels 6 and 5 were both not heard, level 4 picks row 0 or 1
                    // and the current answer is not used.
                    6 -> mDecibelData =
                        if (levelList[LEVEL_06] == false) {
                            if (levelList[LEVEL_05] == false) {
                                if (levelList[LEVEL_04] == false) dataList[0] else dataList[1]
                            } else {
                                if (isHear) dataList[2] else dataList[3]
                            }
                        } else {
                            if (isHear) dataList[4] else dataList[5]
                        }
                }
                level4to10(isHear, LEVEL_07)
            }
            LEVEL_08 -> {
                val dataList = mAllDataList[LEVEL_08]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    2 -> mDecibelData =
                        if (isHear) dataList.minBy { it.currentDB } else dataList.maxBy { it.currentDB }
                    // Five rows: levels 7 and 6 both not heard fixes row 0; otherwise the answer
                    // picks within the pair selected by level 7.
                    5 -> mDecibelData =
                        if (levelList[LEVEL_07] == false) {
                            if (levelList[LEVEL_06] == false) dataList[0] else if (isHear) dataList[1] else dataList[2]
                        } else {
                            if (isHear) dataList[3] else dataList[4]
                        }
                }
                level4to10(isHear, LEVEL_08)
            }
            LEVEL_09 -> {
                val dataList = mAllDataList[LEVEL_09]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    2 -> mDecibelData =
                        if (isHear) dataList.minBy { it.currentDB } else dataList.maxBy { it.currentDB }
                    5 -> mDecibelData =
                        if (levelList[LEVEL_08] == false) {
                            if (levelList[LEVEL_07] == false) dataList[0] else if (isHear) dataList[1] else dataList[2]
                        } else {
                            if (isHear) dataList[3] else dataList[4]
                        }
                }
                level4to10(isHear, LEVEL_09)
            }
            LEVEL_10 -> {
                val dataList = mAllDataList[LEVEL_10]!!.filter { it.parentDB == mCurrentDB }
                when (dataList.size) {
                    1 -> mDecibelData = dataList[0]
                    // Three rows: level 8 not heard fixes row 0; otherwise the answer picks 1 or
                    // 2.
                    3 -> mDecibelData =
                        if (levelList[LEVEL_08] == false) dataList[0] else if (isHear) dataList[1] else dataList[2]
                }
                level4to10(isHear, LEVEL_10)
            }
            LEVEL_11 -> {
                // Level 11 always takes the first row of its table, ignoring dB and answer.
                mDecibelData = mAllDataList[LEVEL_11]!![0]
                level4to10(isHear, LEVEL_11)
            }
        }
        // Runs after every answer so undo becomes available once something is recorded.
        refreshRevokeButton()
    }

    /**
     * Order of frequencies: 1000, 1500, 2000, 3000, 4000, 6000, 1002 (second 1000), 500, then 250;
     * any other value, 250 included, maps to 250.
     */
    private fun setHertz() {
        Log.e("debug", "setHertz mHertz=" + mHertz)
        mHertz = when (mHertz) {
            1000 -> 1500
            1002 -> 500
            1500 -> 2000
            2000 -> 3000
            3000 -> 4000
            4000 -> 6000
            6000 -> 1002
            else -> 250
        }
    }

    /**
     * The bar of the current frequency gets p, while the dB label always shows mCurrentDB; 1002 is
     * labelled 1000 HZ but uses the second bar.
     */
    private fun setResultProgress(p: Int) {
        when (mHertz) {
            250 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "250 HZ"
                binding.av250.progress = p
            }
            500 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "500 HZ"
                binding.av500.progress = p
            }
            1000 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000.progress = p
            }
            1002 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000Second.progress = p
            }
            1500 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "1500 HZ"
                binding.av1500.progress = p
            }
            2000 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "2000 HZ"
                binding.av2000.progress = p
            }
            3000 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "3000 HZ"
                binding.av3000.progress = p
            }
            4000 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "4000 HZ"
                binding.av4000.progress = p
            }
            6000 -> {
                binding.tvDb.text = "$mCurrentDB"
                binding.tvFrequency.text = "6000 HZ"
                binding.av6000.progress = p
            }
            else -> {

            }
        }
    }

    /**
     * Shows every frequency label, hides every animation, then swaps the current frequency's label
     * for the animated GIF, so only one frequency animates.
     */
    private fun setGifAndText() {
        binding.tvHz250.visibility = View.VISIBLE
        binding.tvHz500.visibility = View.VISIBLE
        binding.tvHz1000.visibility = View.VISIBLE
        binding.tvHz1500.visibility = View.VISIBLE
        binding.tvHz2000.visibility = View.VISIBLE
        binding.tvHz3000.visibility = View.VISIBLE
        binding.tvHz4000.visibility = View.VISIBLE
        binding.tvHz6000.visibility = View.VISIBLE
        binding.tvHz1000Second.visibility = View.VISIBLE
        binding.ivGif250.visibility = View.INVISIBLE
        binding.ivGif500.visibility = View.INVISIBLE
        binding.ivGif1000.visibility = View.INVISIBLE
        binding.ivGif1500.visibility = View.INVISIBLE
        binding.ivGif2000.visibility = View.INVISIBLE
        binding.ivGif3000.visibility = View.INVISIBLE
        binding.ivGif4000.visibility = View.INVISIBLE
        binding.ivGif6000.visibility = View.INVISIBLE
        binding.ivGif1000Second.visibility = View.INVISIBLE
        when (mHertz) {
            250 -> {
                binding.tvHz250.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif250)
            }
            500 -> {
                binding.tvHz500.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif500)
            }
            1000 -> {
                binding.tvHz1000.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif1000)
            }
            1002 -> {
                binding.tvHz1000Second.visibility = View.INVISIBLE
                binding.ivGif1000Second.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif1000Second)
            }
            1500 -> {
                binding.tvHz1500.visibility = View.INVISIBLE
                binding.ivGif1500.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif1500)
            }
            2000 -> {
                binding.tvHz2000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif2000)
            }
            3000 -> {
                binding.tvHz3000.visibility = View.INVISIBLE
                binding.ivGif3000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif3000)
            }
            4000 -> {
                binding.tvHz4000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif4000)
            }
            6000 -> {
                binding.tvHz6000.visibility = View.INVISIBLE
                binding.ivGif6000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif6000)
            }
            else -> {

            }
        }
    }

    /**
     * Stops the tone only when the activity is really finishing, not on a plain pause.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            stopBeep()
            mScheduledExecutorService?.shutdown()
            mScheduledExecutorService = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Pairs with the register call in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns whether the left port is connected; when not, shows the popup whose confirm posts
     * GoHomeEvent and closes this screen.
     */
    fun isConnect(): Boolean {
        if (CyralixManagement.isConnect(EnumDevicePort.Left)) {
            return true
        } else {
            DisconnectionPopup.show(mContext) { confirm ->
                if (confirm) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
        return false
    }

    /**
     * 第一次声弹窗
     */
    fun showFristPopup() {
        // The flag is cleared before the popup shows, so it appears only once until the cache flag
        // is set again.
        if (YxDeviceCache.getShowSoundPopup()) {
            YxDeviceCache.setShowSoundPopup(false)
            SoundFristPopup.show(mContext) { result ->
                Log.e("SoundFristPopup", "SoundFristPopup ${result}")
            }
        }
    }


}
