/*
 * Runs a right-ear hearing test that plays a tone on the right device port and steps its level
 * after each "heard" or "not heard" tap. Each tap raises a level counter, and that counter picks
 * the next DecibelData from the AllDecibelData table for that level, matched to the current dB as
 * parent. When the chosen entry is a result, that frequency's bar is drawn and the next frequency
 * starts at 50 dB. Every answer is added to mAudiometryList, which drives the undo button and lets
 * revoke restore the level, dB and frequency. After nine results the thresholds are sent either to
 * the left-ear activity or to the finish activity.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityCyralixFormalAudiometryRightBinding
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
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AFormalAudiometryRightActivity : BaseActivity<ActivityCyralixFormalAudiometryRightBinding>() {

    /**
     * Read from the intent in init, with 0 as the default. After nine results, 0 opens
     * AFormalAudiometryLeftActivity and any other value opens CyralixAudiometryFinishActivity.
     */
    var mHearingTestType = 0
    /**
     * Set to true when the start button is tapped and never reset in this class. Once true, both
     * back paths ask for confirmation through RevokeQuitBottomPopup before finishing.
     */
    private var isStart = false
    /** 播放状态标记 */
    var isplay = false

    /**
     * The per-frequency lists below are rebuilt from mAudiometryList on each confirmed undo. They
     * are read only by the undo handler's call to revoke, and 1002 is kept apart from 1000.
     */
    private var m250HzList: List<RevokeBean>? = null
    private var m500HzList: List<RevokeBean>? = null
    private var m1000HzList: List<RevokeBean>? = null
    private var m1002HzList: List<RevokeBean>? = null
    private var m1500HzList: List<RevokeBean>? = null
    private var m2000HzList: List<RevokeBean>? = null
    private var m3000HzList: List<RevokeBean>? = null
    private var m4000HzList: List<RevokeBean>? = null
    private var m6000HzList: List<RevokeBean>? = null

    // 已完成测听的频率数量（达到9个后结束）
    private var mAudiometryCount = 0
    /**
     * Is 0 at the start of each frequency and goes up by one before each lookup, so the first
     * answer reads the LEVEL_01 table. It goes back to 0 when a result is reached, and revoke may
     * set it to a restored value.
     */
    private var mCurrentLevel = 0
    /**
     * Holds the table entry chosen by the last answer. Its currentDB becomes the next tone,
     * isResult ends the frequency, and revoke reads parentDB and level from it. It is lateinit, so
     * it must be assigned in setCurrentDecibel or revoke before level4to10 reads it.
     */
    private lateinit var mDecibelData: DecibelData
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * Holds the frequency currently under test. The value 1002 marks the second pass at 1000 Hz:
     * playBeep sends 1000 for it and setResultProgress draws it on av1000Second.
     */
    private var mHertz = 1000
    /**
     * Holds the tone level in dB and the parentDB key for the next lookup. For example, the first
     * answer at a frequency filters the level-1 table for entries whose parentDB is 50.
     */
    private var mCurrentDB = 50
    /**
     * Replaced with AllDecibelData.allDataList when the countdown ends. The keys are the LEVEL_
     * constants, and each value holds the candidate entries for that step.
     */
    private var mAllDataList: LinkedHashMap<Int, MutableList<DecibelData>> = LinkedHashMap()
    /**
     * Stores the answer given at each level. Levels 4 to 10 branch on earlier entries here.
     * Nothing in this class clears these entries between frequencies, so a value stays until a
     * later answer or a revoke at the same level overwrites it.
     */
    private val levelList = LinkedHashMap<Int, Boolean>()
    /**
     * Stores every answer in order, with its frequency and whether the tone was heard. Undo
     * removes the last element, and the entries whose bean.isResult is true are the thresholds
     * collected so far.
     */
    private val mAudiometryList: MutableList<RevokeBean> = ArrayList()

    /**
     * The LEVEL_ values are the keys into mAllDataList and levelList and match the values
     * mCurrentLevel takes during a frequency, 1 to 11.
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

        @JvmStatic
        fun start(context: Context) {
            // Carries no extra, so init reads mHearingTestType as 0 and the run goes on to the
            // left ear.
            startActivity(Intent(context, AFormalAudiometryRightActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, mHearingTestType: Int) {
            val intent = Intent(context, AFormalAudiometryRightActivity::class.java)
            // The key must match the one init reads with getIntExtra.
            intent.putExtra("mHearingTestType", mHearingTestType)
            startActivity(intent)
        }
    }


    /**
     * 处理返回逻辑：测听中弹出提示，未开始直接返回
     * System back and the rlBack button both come here; either path calls
     * HXManagement.quickAcousticMode before finishing.
     */
    private fun handleBackPressed() {
        if (isStart) {
            RevokeQuitBottomPopup.show(mContext) { confirm ->
                if (confirm) {
                    HXManagement.quickAcousticMode()
                    finish()
                }
            }
        } else {
            HXManagement.quickAcousticMode()
            finish()
        }
    }

    /**
     * Only wires listeners and loads the tables. Testing begins later when tvStartAudiometry is
     * tapped, and by then initAllDecibelData at the end of this method has already run.
     */
    override fun init(savedInstanceState: Bundle?) {
        mHearingTestType = intent.getIntExtra("mHearingTestType", 0)
        Log.e("mHearingTestType", "mHearingTestType=$mHearingTestType")

        // 拦截返回键
        registerBackCallback { handleBackPressed() }
        // Needed so onConnectEvent receives events. onDestroy unregisters it.
        EventBus.getDefault().register(this) // 注册事件总线

        // 返回按钮点击
        binding.rlBack.clickNoRepeat { handleBackPressed() }

        binding.rlStartLayout.visibility = View.VISIBLE
        // Shows the sound popup at most once while YxDeviceCache.showSoundPopup stays true.
        showFristPopup()
        binding.tvStartAudiometry.clickNoRepeat {
            // Set before the countdown, so pressing back during the three seconds already asks for
            // confirmation.
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE
            // The countdown runs in lifecycleScope, so it stops if the activity is destroyed
            // before the tone loop and tables are set up.
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)
                binding.rlStartLayout.visibility = View.GONE
                binding.rlBack.visibility = View.VISIBLE
                // Shows 50 in the 1000 Hz bar to match the starting mCurrentDB, since the test
                // always begins at 1000 Hz.
                binding.av1000.progress = 50
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "1000 HZ"
                binding.ivRevoke.visibility = View.VISIBLE
                // 获取全部分贝档位数据
                mAllDataList = AllDecibelData.allDataList
                // Starts the repeating tone and shows the answer buttons. Only then are the
                // level-0 seeds and the frequency marker set.
                startExecutor()

                // 初始化第 0 级数据
                levelList[0] = false
                AllDecibelData.allDataList[0] =
                    mutableListOf(DecibelData(0, 50, 0, 40, 70, false))
                // With mHertz still 1000, this marks the 1000 Hz column as the current one.
                setGifAndText()
            }
        }

        // 听到按钮点击
        binding.tvHear.clickNoRepeat {
            Log.e("听到", "mCurrentLevel=$mCurrentLevel")
            Log.e("听到", "mHertz=$mHertz")
            // The connection is checked before the level is raised. On failure the level stays the
            // same and the disconnection popup is shown instead.
            if (!isConnect()) return@clickNoRepeat
            // Raising the level first means level n reads the table for step n. For example, the
            // first tap at a frequency goes from 0 to 1 and reads LEVEL_01.
            mCurrentLevel++
            setCurrentDecibel(true)
        }

        // 听不到按钮点击
        binding.tvNotHear.clickNoRepeat {
            Log.e("听不到", "mCurrentLevel=$mCurrentLevel")
            Log.e("听不到", "mHertz=$mHertz")
            if (!isConnect()) return@clickNoRepeat
            mCurrentLevel++
            setCurrentDecibel(false)
        }

        // 撤销按钮点击
        binding.ivRevoke.clickNoRepeat {
            Log.e("撤销", "mCurrentLevel=$mCurrentLevel")
            Log.e("撤销", "mHertz=$mHertz")
            // isSelected is true only while mAudiometryList has entries, set by
            // refreshRevokeButton. This keeps last() and remove below from running on an empty
            // list.
            if (binding.ivRevoke.isSelected) {
                RevokeBottomPopup.show(mContext) { confirm ->
                    if (confirm) {
                        if (mAudiometryList.size > 0) {
                            // Each frequency's answers are split out again so that revoke sees the
                            // current frequency's history and, if that is empty, the previous
                            // frequency's.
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
                            // Each frequency is paired with the one before it in the setHertz
                            // order. For example, 1500 with no answers falls back to the last 1000
                            // entry. 1000 has no predecessor, so 0 makes revoke do nothing.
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

                        // The last answer is removed only after revoke has read it. That way the
                        // restored dB is the parentDB of that answer, which is the level it was
                        // given at.
                        mAudiometryList.remove(mAudiometryList.last())
                        Log.e("debug", mAudiometryList.toList().toString() + "  ")
                        // Recomputed rather than decremented, because undo may cross back over a
                        // result entry as well as a plain answer.
                        mAudiometryCount = mAudiometryList.filter { it.bean.isResult }.size
                        Log.e("debug", "mAudiometryCount=$mAudiometryCount ")
                        refreshRevokeButton()
                        // Replays the tone at the restored frequency and dB right away, without
                        // waiting for the loop.
                        playBeep()

                    }
                }
            }
        }
        // 初始化所有分贝档位数据
        initAllDecibelData()
    }

    /**
     * 测听列表有数据就亮撤销按钮，没数据就暗
     */
    private fun refreshRevokeButton() {
        // Called after every answer and every undo, so the button state always follows the list
        // size.
        binding.ivRevoke.isSelected = mAudiometryList.size > 0
    }


    /**
     * 初始化所有分贝档位数据
     */
    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    /**
     * 开始播放测听音
     */
    internal fun startExecutor() {
        // The loop sends a tone every playTime ms on the IO dispatcher while the activity is
        // resumed, and starts again when it resumes. Each answer also calls playBeep directly, so
        // the new level sounds at once, separately from this loop's timing.
        binding.tvHear.visibility = View.VISIBLE
        binding.tvNotHear.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    playBeep()
                    delay(playTime)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Reacts only to type 1002 events while the activity is not finishing. It stops the tone
        // first, then offers to go home.
        if (!isFinishing && event.type == YxConnectStatus.CONNECT_FAIL) {
            stopBeep()
            Logger.i("原相设备在左耳测听的时候收到----连接失败----事件")
            //设备连接失败
            DisconnectionPopup.show(mContext) { confirm ->
                if (confirm) {
                    //回到首页
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }

    /** 测听声播放时长及重复间隔（毫秒） */
    var playTime = 10 * 1000L

    /**
     * playTime is passed as the play length in ms, 10000 by default, and the loop waits the same
     * time, so a new tone is sent as the old one's duration ends.
     */
    private fun playBeep() {
        Log.e("debug", "mHertz=$mHertz mCurrentDB=$mCurrentDB playTime=$playTime")
        // 1002 is only a marker for the second 1000 Hz pass, so the device is sent 1000.
        if (mHertz == 1002) {
            CyralixManagement.playBeep(EnumDevicePort.Right, 1000, mCurrentDB, playTime.toInt())
        } else {
            CyralixManagement.playBeep(EnumDevicePort.Right, mHertz, mCurrentDB, playTime.toInt())
        }

    }

    /** 停止测听音 */
    private fun stopBeep() {
        // Clears isplay and stops the right-port tone. Called when finishing and when a disconnect
        // event arrives.
        isplay = false
        CyralixManagement.stopBeep(EnumDevicePort.Right)
    }


    /**
     * 处理撤销逻辑
     */
    private fun revoke(currentRevokeList: List<RevokeBean>, upperRevokeList: List<RevokeBean>?, upperHertz: Int) {
        // Three cases. If the current frequency has answers, its last step is restored. If not,
        // the previous frequency's result is restored. If there is no previous frequency, nothing
        // changes.
        if (currentRevokeList.isNotEmpty()) {
            Log.e("撤销", "这里是撤回到前一个频率0")
            for (i in currentRevokeList.indices) {
                // Rewrites levelList[1..size] from this frequency's answers in order. For example,
                // three answers refill levels 1, 2 and 3.
                levelList[i + 1] = currentRevokeList[i].isHear
            }
            val size = currentRevokeList.size
            mDecibelData = currentRevokeList.last().bean
            Log.e("撤销", "这里是撤回到前一个频率1")
            // With one answer, the level goes back to 0, so the next tap repeats the level-1
            // lookup. For example, a single level-1 answer restores level 0 and parentDB 50.
            if (size == 1) {
                mCurrentLevel = 0
                val isHear = currentRevokeList[currentRevokeList.size - 1].isHear
            } else {
                // With more answers, the level goes back to the one below the last entry's, so the
                // next tap asks that entry's level again.
                mCurrentLevel = mDecibelData.level - 1
                val isHear = currentRevokeList[currentRevokeList.size - 2].isHear
            }
            Log.e("撤销", "这里是撤回到前一个频率2")
            // parentDB is the dB at which the undone answer was given, so both the tone and the
            // bar go back to it.
            mCurrentDB = mDecibelData.parentDB
            setResultProgress(mCurrentDB)
            Log.e("撤销", "这里是撤回到前一个频率3")
        } else if (upperRevokeList != null && upperHertz != 0) {
            // Clears the current frequency's bar before mHertz changes, because setResultProgress
            // draws on whichever bar mHertz selects.
            setResultProgress(0)
            // mHertz must change before setGifAndText and the second setResultProgress, so that
            // the marker and the bar move to the restored frequency.
            mHertz = upperHertz
            setGifAndText()
            for (i in upperRevokeList.indices) {
                levelList[i + 1] = upperRevokeList[i].isHear
            }
            // The previous frequency's last entry is the one that ended it, so its level and
            // parentDB put the test back at that final step.
            mDecibelData = upperRevokeList.last().bean
            mCurrentLevel = mDecibelData.level - 1
            mCurrentDB = mDecibelData.parentDB
            setResultProgress(mCurrentDB)
            Log.e("撤销", "这里是撤回到前一个频率")
        } else {
            Log.e("撤销", "撤销不了")
        }
    }

    /**
     * 处理1-3级二分模式逻辑
     *
     * @param isHear: 当前患者是否听到测听音
     */
    private fun level1to3(list: List<DecibelData>, isHear: Boolean, level: Int) {
        // A heard tone picks the candidate with the lowest currentDB, and a missed tone picks the
        // highest. For example, if the candidates had currentDB 30 and 70, a heard tap would pick
        // 30.
        when (isHear) {
            true -> mDecibelData = list.minBy { it.currentDB }
            false -> mDecibelData = list.maxBy { it.currentDB }
        }
        levelList[level] = isHear
        // Recorded before the dB changes, so revoke can later read this entry's parentDB.
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))

        // This currentDB is both the next tone and the parentDB key for the next level's lookup.
        mCurrentDB = mDecibelData.currentDB
        setResultProgress(mCurrentDB)

        playBeep()
    }

    /**
     * 处理4-10级逻辑，基于排列组合
     *
     * @param isHear: 当前患者是否听到测听音
     * @param level: 当前级别
     */
    private fun level4to10(isHear: Boolean, level: Int) {
        // The caller has already chosen mDecibelData. This method records the answer, then either
        // ends the frequency or sets the next tone.
        levelList[level] = isHear
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))

        if (mDecibelData.isResult) {
            // The count goes up and the finished frequency's bar is drawn before setHertz moves
            // on. Results above 100 are drawn as 100 on the bar; for example, 105 shows as 100.
            mAudiometryCount++
            if (mDecibelData.currentDB > 100) {
                setResultProgress(100)
            } else {
                setResultProgress(mDecibelData.currentDB)
            }
            // After moving on, the new frequency starts from 50 dB at level 0, just like the first
            // one.
            setHertz()
            mCurrentDB = 50
            mCurrentLevel = 0
            // On the ninth result the marker is not moved, because the test ends below.
            if (mAudiometryCount < 9) {
                setGifAndText()
            }
        } else {
            mCurrentDB = mDecibelData.currentDB
        }

        // Nine results cover all nine steps of the setHertz order. Only isResult entries are
        // collected, and they are ordered by WDG03FormalAudiometryRightActivity.sort before their
        // currentDB values are written into decibelArray.
        if (mAudiometryCount >= 9) {
            val allDecibelBeanList = mAudiometryList.filter { it.bean.isResult }
            val sortList = WDG03FormalAudiometryRightActivity.sort(allDecibelBeanList)
            val decibelArray = IntArray(8)
            for (i in sortList.indices) {
                decibelArray[i] = sortList[i].bean.currentDB
                Logger.e(
                    "mAudiometryList",
                    "hertz = ${sortList[i].hertz} currentDB=${sortList[i].bean.currentDB}"
                )
            }
            // Type 0 goes on to test the left ear with these thresholds. Other types go straight
            // to the finish screen with an empty left array.
            if (mHearingTestType == 0) {
                AFormalAudiometryLeftActivity.start(mContext, decibelArray, mHearingTestType)
                finish()
            } else {
                CyralixAudiometryFinishActivity.start(
                    mContext,
                    IntArray(0),
                    decibelArray,
                    mHearingTestType,
                    ""
                )
                finish()
            }
        } else {
            // After a result this draws 50 on the new frequency's bar and starts its tone.
            // Otherwise it draws the new level on the same bar.
            setResultProgress(mCurrentDB)
            playBeep()
        }
    }

    /**
     * 获取当前测听档位的分贝
     */
    private fun setCurrentDecibel(isHear: Boolean) {
        // Each level filters its table by parentDB equal to mCurrentDB. The size of the filtered
        // list tells which branches exist, and the choice uses isHear together with earlier
        // answers in levelList.
        when (mCurrentLevel) {
            LEVEL_01 -> {
                val list = mAllDataList[LEVEL_01]!!.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, LEVEL_01)
            }

            LEVEL_02 -> {
                val list = mAllDataList[LEVEL_02]!!.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, LEVEL_02)
            }

            LEVEL_03 -> {
                val list = mAllDataList[LEVEL_03]!!.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, LEVEL_03)
            }

            LEVEL_04 -> {
                val list = mAllDataList[LEVEL_04]!!.filter { it.parentDB == mCurrentDB }
                // For example, with three candidates: if level 3 was not heard, list[0] is picked
                // whatever the answer now. Otherwise a heard tap picks list[1] and a missed one
                // picks list[2].
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    2 -> when (isHear) {
                        true -> mDecibelData = list.minBy { it.currentDB }
                        false -> mDecibelData = list.maxBy { it.currentDB }
                    }

                    // The test is against false, so a level that holds true or has no entry both
                    // take the false branch.
                    3 -> when (levelList[LEVEL_03] == false) {
                        true -> mDecibelData = list[0]
                        false -> when (isHear) {
                            true -> mDecibelData = list[1]
                            false -> mDecibelData = list[2]
                        }
                    }

                    // With four candidates, the level-3 answer picks a pair and the current answer
                    // picks one entry of that pair.
                    4 -> when (levelList[LEVEL_03] == false) {
                        true -> when (isHear) {
                            true -> mDecibelData = list[0]
                            false -> mDecibelData = list[1]
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[2]
                            false -> mDecibelData = list[3]
                        }
                    }
                }
                level4to10(isHear, LEVEL_04)
            }

            LEVEL_05 -> {
                val list = mAllDataList[LEVEL_05]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    2 -> when (isHear) {
                        true -> mDecibelData = list.minBy { it.currentDB }
                        false -> mDecibelData = list.maxBy { it.currentDB }
                    }

                    // Same pattern as level 4, but branching on the level-4 answer.
                    4 -> when (levelList[LEVEL_04] == false) {
                        true -> when (isHear) {
                            true -> mDecibelData = list[0]
                            false -> mDecibelData = list[1]
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[2]
                            false -> mDecibelData = list[3]
                        }
                    }

                    // With six candidates, a not-heard at level 4 splits further on level 3. A
                    // heard at level 4 goes straight to the last pair.
                    6 -> when (levelList[LEVEL_04] == false) {
                        true -> when (levelList[LEVEL_03] == false) {
                            true -> when (isHear) {
                                true -> mDecibelData = list[0]
                                false -> mDecibelData = list[1]
                            }

                            false -> when (isHear) {
                                true -> mDecibelData = list[2]
                                false -> mDecibelData = list[3]
                            }
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[4]
                            false -> mDecibelData = list[5]
                        }
                    }
                }
                level4to10(isHear, LEVEL_05)
            }

            LEVEL_06 -> {
                val list = mAllDataList[LEVEL_06]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    2 -> when (isHear) {
                        true -> mDecibelData = list.minBy { it.currentDB }
                        false -> mDecibelData = list.maxBy { it.currentDB }
                    }

                    // This is the only branch that checks level 1. A heard first answer leads to a
                    // split on level 5, otherwise the split is on level 4.
                    3 -> when (levelList[LEVEL_01] == true) {
                        true -> when (levelList[LEVEL_05] == false) {
                            true -> when (isHear) {
                                true -> mDecibelData = list[0]
                                false -> mDecibelData = list[1]
                            }

                            false -> mDecibelData = list[2]
                        }

                        false -> when (levelList[LEVEL_04] == false) {
                            true -> mDecibelData = list[0]
                            false -> when (isHear) {
                                true -> mDecibelData = list[1]
                                false -> mDecibelData = list[2]
                            }
                        }
                    }

                    // With seven candidates, the branches chain through levels 5, 4 and 3, and a
                    // single fixed entry, list[2], sits in the innermost false branch.
                    7 -> when (levelList[LEVEL_05] == false) {
                        true -> when (levelList[LEVEL_04] == false) {
                            true -> when (levelList[LEVEL_03] == false) {
                                true -> when (isHear) {
                                    true -> mDecibelData = list[0]
                                    false -> mDecibelData = list[1]
                                }

                                false -> mDecibelData = list[2]
                            }

                            false -> when (isHear) {
                                true -> mDecibelData = list[3]
                                false -> mDecibelData = list[4]
                            }
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[5]
                            false -> mDecibelData = list[6]
                        }
                    }
                }
                level4to10(isHear, LEVEL_06)
            }

            LEVEL_07 -> {
                val list = mAllDataList[LEVEL_07]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    2 -> when (isHear) {
                        true -> mDecibelData = list.minBy { it.currentDB }
                        false -> mDecibelData = list.maxBy { it.currentDB }
                    }

                    3 -> when (levelList[LEVEL_06] == false) {
                        true -> when (isHear) {
                            true -> mDecibelData = list[0]
                            false -> mDecibelData = list[1]
                        }

                        false -> mDecibelData = list[2]
                    }

                    4 -> when (levelList[LEVEL_06] == false) {
                        true -> when (isHear) {
                            true -> mDecibelData = list[0]
                            false -> mDecibelData = list[1]
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[2]
                            false -> mDecibelData = list[3]
                        }
                    }

                    6 -> when (levelList[LEVEL_06] == false) {
                        true -> when (levelList[LEVEL_05] == false) {
                            // In this branch the current answer is ignored, and levels 6, 5 and 4
                            // alone decide between list[0] and list[1].
                            true -> when (levelList[LEVEL_04] == false) {
                                true -> mDecibelData = list[0]
                                false -> mDecibelData = list[1]
                            }

                            false -> when (isHear) {
                                true -> mDecibelData = list[2]
                                false -> mDecibelData = list[3]
                            }
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[4]
                            false -> mDecibelData = list[5]
                        }
                    }
                }
                level4to10(isHear, LEVEL_07)
            }

            LEVEL_08 -> {
                val list = mAllDataList[LEVEL_08]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    2 -> when (isHear) {
                        true -> mDecibelData = list.minBy { it.currentDB }
                        false -> mDecibelData = list.maxBy { it.currentDB }
                    }

                    // With five candidates, a not-heard at levels 7 and 6 picks list[0] whatever
                    // the current answer.
                    5 -> when (levelList[LEVEL_07] == false) {
                        true -> when (levelList[LEVEL_06] == false) {
                            true -> mDecibelData = list[0]
                            false -> when (isHear) {
                                true -> mDecibelData = list[1]
                                false -> mDecibelData = list[2]
                            }
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[3]
                            false -> mDecibelData = list[4]
                        }
                    }

                }
                level4to10(isHear, LEVEL_08)
            }

            LEVEL_09 -> {
                val list = mAllDataList[LEVEL_09]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    2 -> when (isHear) {
                        true -> mDecibelData = list.minBy { it.currentDB }
                        false -> mDecibelData = list.maxBy { it.currentDB }
                    }

                    // Same layout as level 8, but one level later, on levels 8 and 7.
                    5 -> when (levelList[LEVEL_08] == false) {
                        true -> when (levelList[LEVEL_07] == false) {
                            true -> mDecibelData = list[0]
                            false -> when (isHear) {
                                true -> mDecibelData = list[1]
                                false -> mDecibelData = list[2]
                            }
                        }

                        false -> when (isHear) {
                            true -> mDecibelData = list[3]
                            false -> mDecibelData = list[4]
                        }
                    }

                }
                level4to10(isHear, LEVEL_09)
            }

            LEVEL_10 -> {
                val list = mAllDataList[LEVEL_10]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> mDecibelData = list[0]
                    // Level 10 has no two-candidate case, and with three candidates it branches on
                    // level 8.
                    3 -> when (levelList[LEVEL_08] == false) {
                        true -> mDecibelData = list[0]
                        false -> when (isHear) {
                            true -> mDecibelData = list[1]
                            false -> mDecibelData = list[2]
                        }
                    }

                }
                level4to10(isHear, LEVEL_10)
            }

            LEVEL_11 -> {
                // Level 11 does not filter by parentDB and always takes the first entry of its
                // table.
                mDecibelData = mAllDataList[LEVEL_11]!![0]
                level4to10(isHear, LEVEL_11)
            }
        }
    // Updated after every answer, even though the test may already have moved on to another
    // activity.
    refreshRevokeButton()
    }

    // 测听顺序：1000 -> 1500 -> 2000 -> 3000 -> 4000 -> 6000 -> 1000(1002) -> 500 -> 250
    private fun setHertz() {
        // Values not listed in the mapping, 250 included, become 250. The test ends on the ninth
        // result before this step would run again after 250.
        Log.e("debug", "setHertz mHertz=$mHertz")
        mHertz = when (mHertz) {
            500 -> 250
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
     * The bar gets p, but tvDb always shows mCurrentDB. So revoke's setResultProgress(0) clears
     * only the bar, and a capped result can show a number that differs from its bar.
     */
    private fun setResultProgress(p: Int) {
        when (mHertz) {
            250 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "250 HZ"
                binding.av250.progress = p
            }

            500 -> {

                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "500 HZ"
                binding.av500.progress = p
            }

            1000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000.progress = p
            }

            1002 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000Second.progress = p
            }

            1500 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "1500 HZ"
                binding.av1500.progress = p
            }

            2000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "2000 HZ"
                binding.av2000.progress = p
            }

            3000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "3000 HZ"
                binding.av3000.progress = p
            }

            4000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "4000 HZ"
                binding.av4000.progress = p
            }

            6000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "6000 HZ"
                binding.av6000.progress = p
            }
        }

    }

    /**
     * 设置当前测听的Gif动图
     */
    internal fun setGifAndText() {
        // Every frequency label is shown and every gif hidden first, so only the column for mHertz
        // ends up showing the animated marker.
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
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif250)
            }

            500 -> {
                binding.tvHz500.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif500)
            }

            1000 -> {
                binding.tvHz1000.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif1000)
            }

            1002 -> {
                binding.tvHz1000Second.visibility = View.INVISIBLE
                binding.ivGif1000Second.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif1000Second)
            }

            1500 -> {
                binding.tvHz1500.visibility = View.INVISIBLE
                binding.ivGif1500.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif1500)
            }

            2000 -> {
                binding.tvHz2000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif2000)
            }

            3000 -> {
                binding.tvHz3000.visibility = View.INVISIBLE
                binding.ivGif3000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif3000)
            }

            4000 -> {
                binding.tvHz4000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif4000)
            }

            6000 -> {
                binding.tvHz6000.visibility = View.INVISIBLE
                binding.ivGif6000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right)
                    .into(binding.ivGif6000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The tone is stopped only when the activity is finishing, so a pause that is not followed
        // by finishing leaves the device playing.
        if (isFinishing) {
            stopBeep()
            mScheduledExecutorService?.shutdown()
            mScheduledExecutorService = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in init, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 检查设备连接状态
     */
    fun isConnect(): Boolean {
        // When the right port is not connected, this shows the same go-home popup as a disconnect
        // event and returns false, so the caller drops the tap.
        if (CyralixManagement.isConnect(EnumDevicePort.Right)) {
            return true
        } else {
            DisconnectionPopup.show(mContext) { confirm ->
                if (confirm) {
                    //回到首页
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }

    /**
     * 提示声音大小调节弹窗
     */
    fun showFristPopup() {
        // The flag is cleared before the popup is shown, so it does not come back in later tests
        // while the flag stays false.
        if (YxDeviceCache.showSoundPopup) {
            YxDeviceCache.showSoundPopup = false
            SoundFristPopup.show(mContext) { confirm ->
                Log.e("SoundFristPopup", "SoundFristPopup " + confirm)
            }

        }
    }
}
