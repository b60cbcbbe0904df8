/*
 * Runs the left-ear hearing test on a connected device. After a three-second countdown it plays a
 * tone at one frequency, and each "heard" or "not heard" answer picks the next level from a
 * per-level table in AllDecibelData, until an entry marked isResult gives that frequency's
 * threshold. Frequencies go 500, 1000, 2000, 4000 and 6000 Hz. After the fifth threshold, the five
 * left values and the right-ear array received through the intent go to
 * HXAudiometryFinishActivity. The answer handlers, the revoke action and the timer thread share
 * mCurrentDB, mCurrentLevel, mHertz and mDecibelData, and every answer is appended to
 * mAudiometryList so that revoke can step back one answer at a time, even across a frequency
 * change.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityHxFormalAudiometryLeftBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.TestAudiometryEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData
import com.tellerex.skyworthsound.ui.audiometry.bean.DecibelData
import com.tellerex.skyworthsound.ui.audiometry.bean.RevokeBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.RevokeBottomPopup
import com.tellerex.skyworthsound.widget.RevokeQuitBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HXFormalAudiometryLeftActivity : BaseActivity<ActivityHxFormalAudiometryLeftBinding>() {
    /**
     * Right-ear thresholds read from the "ResultArray" extra; they are only handed on to the
     * finish screen, and must be present by then because they are unwrapped with !! there.
     */
    private var mRightResultArray: IntArray? = null
    /**
     * Frequency under test. Starts at 500 and is moved on only by setHertz, or moved back by a
     * revoke that crosses into the previous frequency.
     */
    var mHertz = 500
    /**
     * Set as soon as the start button is pressed, so from then on the top back button asks for
     * confirmation before quitting.
     */
    private var isStart = false //是否已经开始测听了

    /** 当前播放的分贝值 */
    private var mCurrentDB: Int = 50
    /**
     * Last level answered at the current frequency, 0 before the first answer. Each answer adds
     * one before setCurrentDecibel runs, so the first answer at a frequency is handled as level 1.
     * With mCurrentDB, whose value is matched against parentDB to pick the next level's
     * candidates, it marks the position in the table; both are reset to 0 and 50 after a
     * threshold.
     */
    private var mCurrentLevel: Int = LEVEL_00
    /**
     * Created only when the countdown ends. It is shut down in onPause while finishing, or in
     * onDestroy.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * Entry chosen by the latest answer; level4to10 checks its isResult flag, and revoke restores
     * it from a RevokeBean.
     */
    private lateinit var mDecibelData: DecibelData //当前的分贝数据
    /**
     * Written only when the fifth threshold is reached, just before the finish screen is started.
     */
    private var mLeftResultArray: IntArray? = null
    private val isLeft: Boolean = true
    /**
     * Number of entries in mAudiometryList marked isResult; incremented on each threshold and
     * recounted from the list after a revoke, so the two stay equal.
     */
    var mAudiometryCount: Int = 0 //测试了几组听阈了
    /**
     * Candidate table keyed by level 1 to 11. Each lookup in setCurrentDecibel unwraps with !!, so
     * every level that can be reached must have an entry. Replaced with AllDecibelData.allDataList
     * when the countdown ends.
     */
    var mAllDataList: LinkedHashMap<Int, MutableList<DecibelData>> = linkedMapOf() //所有要用到的

    /** 每个等级是否听到 */
    val levelList = linkedMapOf<Int, Boolean>()

    /** 所有测试完的0db数据集合 */
    var mAudiometryList: MutableList<RevokeBean> = arrayListOf()

    /**
     * Per-frequency slices of mAudiometryList, rebuilt only when a revoke is confirmed and read
     * only by that same revoke.
     */
    var m125HzList: List<RevokeBean>? = null
    var m250HzList: List<RevokeBean>? = null
    var m500HzList: List<RevokeBean>? = null
    var m1000HzList: List<RevokeBean>? = null
    var m2000HzList: List<RevokeBean>? = null
    var m4000HzList: List<RevokeBean>? = null
    var m8000HzList: List<RevokeBean>? = null

    /**
     * Registers with EventBus here and unregisters in onDestroy. Wires the buttons and loads the
     * decibel table last; the answer buttons are made visible only in startExecutor, after the
     * countdown, by which time the table is loaded.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mRightResultArray = intent.getIntArrayExtra("ResultArray")
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
        binding.rlBack.clickNoRepeat {
            // Once the test has started, quitting must be confirmed in RevokeQuitBottomPopup;
            // before that it leaves at once. Both paths call quickAcousticMode before finish.
            if (isStart) {
                RevokeQuitBottomPopup.show(mContext) {
                    if (it) {
                        HXManagement.quickAcousticMode()

                        finish()
                    }
                }
            } else {
                HXManagement.quickAcousticMode()
                finish()
            }
        }
        binding.tvStartAudiometry.clickNoRepeat {
            // The back button is hidden during the countdown and shown again once the test layout
            // appears.
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE

            // Tied to lifecycleScope, so the countdown is cancelled if the activity is destroyed
            // during the three seconds.
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)

                binding.rlStartLayout.visibility = View.GONE
                binding.llAudiometryLayout.visibility = View.VISIBLE
                binding.rlBack.visibility = View.VISIBLE
                // The 500 Hz bar opens at 50, matching the starting mCurrentDB.
                binding.av500.progress = 50
                mAllDataList = AllDecibelData.allDataList
                // The timer starts before the level-0 entry is written, but its first tick only
                // plays mCurrentDB (50) at mHertz and does not read the table.
                startExecutor()
                // Level 0 is recorded as not heard and given a single table entry before any
                // answer exists.
                levelList[LEVEL_00] = false
                AllDecibelData.allDataList[LEVEL_00] =
                    mutableListOf<DecibelData>(DecibelData(LEVEL_00, 50, 0, 40, 70, false))
                // Puts the animation on the 500 Hz column, the first frequency tested.
                setGifAndText()
            }
        }

        // Both answer buttons advance the level first; setCurrentDecibel then reads the candidates
        // for the new level.
        binding.tvHear.clickNoRepeat {
            mCurrentLevel += 1
            setCurrentDecibel(true)
        }
        binding.tvNotHear.clickNoRepeat {
            mCurrentLevel += 1
            setCurrentDecibel(false)
        }

        // isSelected doubles as the enabled state: refreshRevokeButton sets it whenever
        // mAudiometryList is non-empty, so the popup opens only when there is an answer to undo.
        binding.ivRevoke.clickNoRepeat {
            //撤销
            if (binding.ivRevoke.isSelected) {
                RevokeBottomPopup.show(mContext) { isRevoke ->
                    if (isRevoke) {
                        if (mAudiometryList.size > 0) {
                            //有听阈的数据可以撤回
                            m125HzList = mAudiometryList.filter { it.hertz == 125 }.toMutableList()
                            m250HzList = mAudiometryList.filter { it.hertz == 250 }.toMutableList()
                            m500HzList = mAudiometryList.filter { it.hertz == 500 }.toMutableList()
                            m1000HzList = mAudiometryList.filter { it.hertz == 1000 }.toMutableList()
                            m2000HzList = mAudiometryList.filter { it.hertz == 2000 }.toMutableList()
                            m4000HzList = mAudiometryList.filter { it.hertz == 4000 }.toMutableList()
                            m8000HzList = mAudiometryList.filter { it.hertz == 8000 }.toMutableList()
                            // Each case passes the answers at the current frequency plus those of
                            // a lower frequency, which are used when the current one has none yet;
                            // 6000 Hz has no field, so its slice is filtered inline.
                            when (mHertz) {
                                125 -> revoke(m125HzList!!, null, 0)

                                250 -> revoke(m250HzList!!, m125HzList!!, 125)

                                500 -> revoke(m500HzList!!, m250HzList!!, 250)

                                1000 -> revoke(m1000HzList!!, m500HzList!!, 500)

                                2000 -> revoke(m2000HzList!!, m1000HzList!!, 1000)

                                4000 -> revoke(m4000HzList!!, m2000HzList!!, 2000)

                                8000 -> revoke(m8000HzList!!, m4000HzList!!, 4000)

                                6000 -> revoke(mAudiometryList.filter { it.hertz == 6000 }, m4000HzList!!, 4000)
                            }
                        }

                        // Drops the undone answer after revoke has used it.
                        mAudiometryList.remove(mAudiometryList.last())
                        // Rebuilt from the isResult flags left in the list, so undoing a threshold
                        // also takes it out of the count.
                        mAudiometryCount = mAudiometryList.filter { it.bean.isResult }.size
                        refreshRevokeButton()
                    }
                }
            }
        }
        // Runs on every creation, before the start button can be pressed, so the table is ready
        // when the countdown ends.
        initAllDecibelData()
    }

    /** 选择单/双耳后初始化所有的数据 */
    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    /**
     * Two worker threads. The first tone plays at once, then again every 10 s on a pool thread
     * rather than the main thread, while the screen is resumed.
     */
    fun startExecutor() {
        mScheduledExecutorService = ScheduledThreadPoolExecutor(2)
        mScheduledExecutorService?.scheduleAtFixedRate(
            { if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) playBeep() },
            0L, 10000, TimeUnit.MILLISECONDS
        )
        // The answer buttons are shown only here, once the table and timer are in place, so
        // setCurrentDecibel never runs before the test has begun.
        binding.tvHear.visibility = View.VISIBLE
        binding.tvNotHear.visibility = View.VISIBLE
    }

    /**
     * Adds a fixed per-frequency offset to mCurrentDB, with different offsets for DAB001 devices,
     * and sends the tone. Example: mCurrentDB 50 at 1000 Hz gives 59 on a DAB001 and 69 otherwise.
     * A frequency without a case, such as 125, sends level 0. Called on the main thread after
     * answers and revokes, and on the executor's pool thread on each tick.
     */
    private fun playBeep() {
        val db = when (mHertz) {
            500 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 14 else mCurrentDB + 26
            }

            1000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 9 else mCurrentDB + 19
            }

            2000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 9 else mCurrentDB + 18
            }

            4000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 15 else mCurrentDB + 20
            }

            6000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 4 else mCurrentDB + 12
            }

            else -> {
                0
            }
        }

        // 播放
        HXManagement.playAcousticAudio(true, db, mHertz, 10)
    }

    /**
     * Turns the tone off with playAcousticAudio(false, ...); called when the activity finishes and
     * when the connection drops.
     */
    private fun stopBeep() {
        HXManagement.playAcousticAudio(false, 0, 500, 0)
    }

    /** 撤回 */
    fun revoke(
        currentRevokeList: List<RevokeBean>,
        upperRevokeList: List<RevokeBean>?,
        upperHertz: Int
    ) {
        // The caller builds these lists before the undone answer leaves mAudiometryList, so the
        // last element of currentRevokeList is that answer. levelList[1..n] is rewritten from this
        // frequency's answers in order, which assumes they were given at levels 1, 2, 3 and so on.
        if (currentRevokeList.isNotEmpty()) {
            //当前频率已经测试过数据，拿最后的数据，返回到上一个函数
            val currentSize = currentRevokeList.size
            repeat(currentSize) {
                levelList[it + 1] = currentRevokeList[it].isHear
            }

            val lastSize = currentRevokeList.size

            mDecibelData = currentRevokeList.last().bean
            // With only one entry, the test goes back to level 0, so the next answer re-runs level
            // 1. Otherwise it returns to the level below the last entry's, so the next click asks
            // that entry's level again.
            if (lastSize == 1) {
                mCurrentLevel = LEVEL_00
                val isLastHear = currentRevokeList[currentRevokeList.size - 1].isHear
            } else {
                // With three answers, the last has level 3, so mCurrentLevel becomes 2 and the
                // next click adds one and is handled as level 3 again.
                mCurrentLevel = mDecibelData.level - 1
                val isLastHear = currentRevokeList[currentRevokeList.size - 2].isHear
            }
            // parentDB is the dB the answer was asked at, so the same tone plays and the same
            // candidates are filtered when the level is asked again.
            mCurrentDB = mDecibelData.parentDB
            // Updates the current frequency's bar and plays the restored tone at once rather than
            // waiting for the next timer tick.
            setResultProgress(mCurrentDB)
            playBeep()
        } else {
            //已经没有测试过的该频率的数据，拿上一个频率的最后的数据出来
            if (null != upperRevokeList && upperHertz != 0) {
                // No answers at this frequency yet, so the last answer belongs to the lower
                // frequency and is the threshold that moved the test on. The current bar is
                // cleared before mHertz changes, because setResultProgress picks the bar by
                // mHertz.
                setResultProgress(0)
                // Going back also moves the animation and label to the lower frequency; the
                // threshold answer is then asked again at its own level and dB.
                mHertz = upperHertz
                setGifAndText()
                repeat(upperRevokeList.size) {
                    levelList[it + 1] = upperRevokeList[it].isHear
                }
                mDecibelData = upperRevokeList.last().bean

                mCurrentLevel = mDecibelData.level - 1
                mCurrentDB = mDecibelData.parentDB
                setResultProgress(mCurrentDB)
                playBeep()
            }
        }
    }

    /** 等级1-3的逻辑 */
    private fun level1to3(list: List<DecibelData>, isHear: Boolean, level: Int) {
        // Picks the candidate with the lowest currentDB when heard and the highest when not.
        // Example: if the candidates at the current dB had currentDB 40 and 60, a heard answer
        // moves to 40 and a missed one to 60. minBy and maxBy throw on an empty list, so the table
        // must hold a candidate at this level whose parentDB equals mCurrentDB.
        mDecibelData =
            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
        levelList[level] = isHear
        // Every answer is recorded with its bean and frequency so revoke can undo it; levels 1 to
        // 3 never end a frequency, as isResult is not checked here.
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        mCurrentDB = mDecibelData.currentDB
        setResultProgress(mCurrentDB)
        playBeep()
    }

    /** 等级4-10 的逻辑 */
    private fun level4to10(isHear: Boolean, level: Int) {
        // Records the answer like level1to3, then checks whether the chosen entry closes the
        // frequency. On a threshold, the old frequency's bar shows its currentDB capped at 100
        // (105 shows as 100), the frequency advances, and level and dB return to 0 and 50. The
        // later setResultProgress and playBeep then act on the new frequency, so its bar starts at
        // 50 and its first tone plays at once.
        levelList[level] = isHear
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        if (mDecibelData.isResult) {
            //如果是已经测试出一个听阈了，把当前值设置为50，level设置为0，再开始播放
            mAudiometryCount++

            //把进度条拉满
            if (mDecibelData.currentDB > 100) setResultProgress(100) else setResultProgress(
                mDecibelData.currentDB
            )
            //频率加1，gif和对应文本切换
            setHertz()
            mCurrentDB = 50
            mCurrentLevel = LEVEL_00
            //没有完成5组听阈
            if (mAudiometryCount < 5) {
                // Skipped on the fifth threshold, because the screen is about to close.
                setGifAndText()
            }
        } else {
            mCurrentDB = mDecibelData.currentDB
        }
        // Five thresholds means all five frequencies are done, since each threshold advances
        // mHertz one step from 500 to 6000.
        if (mAudiometryCount == 5) {
            //左耳有五组听阈了
            val mAudiometryList =
                mAudiometryList.filter { it.bean.isResult }
            // Thresholds are read in the order they were reached, so the array holds 500, 1000,
            // 2000, 4000 and 6000 Hz in that order. The local list shadows the field of the same
            // name.
            val mLeftResultArray = IntArray(5)
            repeat(mAudiometryList.size) {
                mLeftResultArray[it] = mAudiometryList[it].bean.currentDB
            }
            this.mLeftResultArray = mLeftResultArray
            // Hands both ears' results on and closes this screen; finish leads to onPause with
            // isFinishing set, which stops the tone and the timer.
            HXAudiometryFinishActivity.start(
                mContext,
                mLeftResultArray,
                mRightResultArray!!
            )
            finish()
        } else {
            setResultProgress(mCurrentDB)
            playBeep()
        }
    }

    /** 设置当前声音 */
    private fun setCurrentDecibel(isHear: Boolean) {
        // Each level's candidates are the table rows whose parentDB equals the current dB. When
        // several remain, the row is chosen by its list position, from this answer and from
        // earlier answers in levelList, so the row order in AllDecibelData is part of the logic.
        // Each branch reads only levels below its own, which this frequency has already rewritten,
        // so entries left from an earlier frequency are never read.
        when (mCurrentLevel) {
            /** 确定0db等级1 */
            LEVEL_01 -> {
                val revokeList = mAllDataList[LEVEL_01]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, LEVEL_01)
            }
            /** 确定0db等级2 */
            LEVEL_02 -> {
                val revokeList = mAllDataList[LEVEL_02]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, LEVEL_02)
            }
            /** 确定0db等级3 */
            LEVEL_03 -> {
                val revokeList = mAllDataList[LEVEL_03]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, LEVEL_03)
            }
            /** 确定0db等级4 */
            LEVEL_04 -> {
                val revokeList = mAllDataList[LEVEL_04]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                // A single candidate is taken whatever the answer, and two are split by min/max as
                // in levels 1 to 3; the same holds at levels 5 to 10.
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    //是2，进行二分法拿出相应的data
                    2 -> {
                        mDecibelData =
                            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
                    }
                    //3个的时候；找出相对应的value
                    3 -> {
                        mDecibelData =
                            if (levelList[LEVEL_03] == false) {
                                list[0]
                            } else {
                                if (isHear) list[1] else list[2]
                            }
                    }

                    // Four rows form two pairs: the first follows a missed level 3, the second a
                    // heard one, and within each pair a heard answer takes the first row.
                    4 -> {
                        mDecibelData =
                            if (levelList[LEVEL_03] == false) {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            } else {
                                if (isHear) {
                                    list[2]
                                } else {
                                    list[3]
                                }
                            }
                    }
                }
                level4to10(isHear, LEVEL_04)
            }
            /** 确定0db等级5 */
            LEVEL_05 -> {
                val revokeList = mAllDataList[LEVEL_05]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    2 -> {
                        mDecibelData =
                            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
                    }
                    //相对应的value
                    4 -> {
                        // Four rows are paired by level 4's answer, in the same way that level 4
                        // pairs them by level 3's.
                        mDecibelData =
                            if (levelList[LEVEL_04] == false) {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            } else {
                                if (isHear) {
                                    list[2]
                                } else {
                                    list[3]
                                }
                            }
                    }
                    //找出相对应的value
                    6 -> {
                        // Six rows: [0],[1] after misses at levels 4 and 3; [2],[3] after a miss
                        // at 4 and a hit at 3; [4],[5] after a hit at 4. In each pair a heard
                        // answer takes the first row.
                        mDecibelData =
                            if (levelList[LEVEL_04] == false) {
                                if (levelList[LEVEL_03] == false) {
                                    if (isHear) {
                                        list[0]
                                    } else {
                                        list[1]
                                    }
                                } else {
                                    if (isHear) {
                                        list[2]
                                    } else {
                                        list[3]
                                    }
                                }
                            } else {
                                if (isHear) {
                                    list[4]
                                } else {
                                    list[5]
                                }
                            }
                    }
                }
                level4to10(isHear, LEVEL_05)
            }
            /** 确定0db等级 6*/
            LEVEL_06 -> {
                val revokeList = mAllDataList[LEVEL_06]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    2 -> {
                        mDecibelData =
                            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
                    }
                    //找出相对应的value
                    3 -> {
                        // With three rows the choice turns on level 1. When it was heard, a missed
                        // level 5 splits [0]/[1] by the answer and a heard one fixes [2];
                        // otherwise a missed level 4 fixes [0] and a heard one splits [1]/[2].
                        mDecibelData =
                            if (levelList[LEVEL_01] == true) {
                                if (levelList[LEVEL_05] == false) {
                                    if (isHear) {
                                        list[0]
                                    } else {
                                        list[1]
                                    }
                                } else {
                                    list[2]
                                }
                            } else {
                                if (levelList[LEVEL_04] == false) {
                                    list[0]
                                } else {
                                    if (isHear) {
                                        list[1]
                                    } else {
                                        list[2]
                                    }
                                }
                            }
                    }

                    7 -> {
                        // Seven rows follow levels 5, 4 and 3 from the outside in; [2] is taken
                        // whatever the answer when levels 5 and 4 were missed and level 3 was
                        // heard.
                        mDecibelData =
                            if (levelList[LEVEL_05] == false) {
                                if (levelList[LEVEL_04] == false) {
                                    if (levelList[LEVEL_03] == false) {
                                        if (isHear) {
                                            list[0]
                                        } else {
                                            list[1]
                                        }
                                    } else {
                                        list[2]
                                    }
                                } else {
                                    if (isHear) {
                                        list[3]
                                    } else {
                                        list[4]
                                    }
                                }
                            } else {
                                if (isHear) {
                                    list[5]
                                } else {
                                    list[6]
                                }
                            }

                    }
                }
                level4to10(isHear, LEVEL_06)
            }
            /** 确定0db等级7 */
            LEVEL_07 -> {
                val revokeList = mAllDataList[LEVEL_07]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    2 -> {
                        mDecibelData =
                            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
                    }
                    3 -> {
                        // After a missed level 6 the answer splits [0]/[1]; after a heard one, [2]
                        // is fixed.
                        mDecibelData =
                            if (levelList[LEVEL_06] == false) {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            } else {
                                list[2]
                            }

                    }
                    //相对应的value
                    4 -> {
                        mDecibelData =
                            if (levelList[LEVEL_06] == false) {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            } else {
                                if (isHear) {
                                    list[2]
                                } else {
                                    list[3]
                                }
                            }
                    }
                    6 -> {
                        // Once levels 6 and 5 were missed, [0] and [1] are fixed by level 4 alone;
                        // only the later pairs depend on the current answer.
                        mDecibelData =
                            if (levelList[LEVEL_06] == false) {
                                if (levelList[LEVEL_05] == false) {
                                    if (levelList[LEVEL_04] == false) {
                                        list[0]
                                    } else {
                                        list[1]
                                    }
                                } else {
                                    if (isHear) {
                                        list[2]
                                    } else {
                                        list[3]
                                    }
                                }
                            } else {
                                if (isHear) {
                                    list[4]
                                } else {
                                    list[5]
                                }
                            }
                    }
                }
                level4to10(isHear, LEVEL_07)
            }
            /** 确定0db等级 8*/
            LEVEL_08 -> {
                val revokeList = mAllDataList[LEVEL_08]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    2 -> {
                        mDecibelData =
                            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
                    }
                    //找出相对应的value
                    5 -> {
                        // Five rows: missed 7 and 6 fix [0], missed 7 with heard 6 splits [1]/[2],
                        // and heard 7 splits [3]/[4].
                        mDecibelData =
                            if (levelList[LEVEL_07] == false) {
                                if (levelList[LEVEL_06] == false) {
                                    list[0]
                                } else {
                                    if (isHear) {
                                        list[1]
                                    } else {
                                        list[2]
                                    }
                                }
                            } else {
                                if (isHear) {
                                    list[3]
                                } else {
                                    list[4]
                                }
                            }
                    }
                }
                level4to10(isHear, LEVEL_08)
            }
            /** 确定0db等级 9 */
            LEVEL_09 -> {
                val revokeList = mAllDataList[LEVEL_09]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    2 -> {
                        mDecibelData =
                            if (isHear) list.minBy { it.currentDB } else list.maxBy { it.currentDB }
                    }
                    //相对应的value
                    5 -> {
                        // Same layout as level 8, keyed on levels 8 and 7.
                        mDecibelData =
                            if (levelList[LEVEL_08] == false) {
                                if (levelList[LEVEL_07] == false) {
                                    list[0]
                                } else {
                                    if (isHear) {
                                        list[1]
                                    } else {
                                        list[2]
                                    }
                                }
                            } else {
                                if (isHear) {
                                    list[3]
                                } else {
                                    list[4]
                                }
                            }
                    }
                }
                level4to10(isHear, LEVEL_09)
            }
            /** 确定0db等级10 */
            LEVEL_10 -> {
                val revokeList = mAllDataList[LEVEL_10]!!
                val list = revokeList.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }
                    //找出相对应的value
                    3 -> {
                        // Looks back to level 8, not level 9; a missed level 8 fixes [0].
                        mDecibelData =
                            if (levelList[LEVEL_08] == false) {
                                list[0]
                            } else {
                                if (isHear) {
                                    list[1]
                                } else {
                                    list[2]
                                }
                            }
                    }
                }
                level4to10(isHear, LEVEL_10)
            }
            /** 确定0db等级 11（确定最终结果）*/
            LEVEL_11 -> {
                val revokeList = mAllDataList[LEVEL_11]!!
                // Takes the first row with no dB filter and no choice by answer; the answer is
                // still recorded.
                mDecibelData = revokeList[0]
                level4to10(isHear, LEVEL_11)
            }
        }

        // Runs after every answer, so the revoke button turns on after the first one.
        refreshRevokeButton()
    }

    /**
     * Steps 500 → 1000 → 2000 → 4000 → 6000. 6000 falls to the else branch and becomes 125, which
     * happens only at the fifth threshold, just before the screen closes; no display or tone case
     * exists for 125.
     */
    private fun setHertz() {
        mHertz = when (mHertz) {
            500 -> {
                1000
            }

            1000 -> {
                2000
            }

            2000 -> {
                4000
            }

            4000 -> {
                6000
            }

            else -> {
                125
            }
        }
    }

    /**
     * Updates the "now playing" label and the bar of the current frequency only; a frequency
     * without a case, such as 125, changes nothing.
     */
    private fun setResultProgress(db: Int) {
        when (mHertz) {
            500 -> {
                binding.tvFrequency.text = "正在播放500Hz"
                binding.av500.progress = db
            }

            1000 -> {
                binding.tvFrequency.text = "正在播放1kHz"
                binding.av1000.progress = db
            }

            2000 -> {
                binding.tvFrequency.text = "正在播放2kHz"
                binding.av2000.progress = db
            }

            4000 -> {
                binding.tvFrequency.text = "正在播放4kHz"
                binding.av4000.progress = db
            }

            6000 -> {
                binding.tvFrequency.text = "正在播放6kHz"
                binding.av6000.progress = db
            }
        }
    }

    /**
     * Hides the current frequency's label and shows the animated GIF in its place, leaving the
     * other four labels visible; the GIF is loaded again through Glide on each call.
     */
    fun setGifAndText() {
        when (mHertz) {
            500 -> {
                binding.tvHz500.visibility = View.INVISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz6000.visibility = View.VISIBLE

                binding.ivGif500.visibility = View.VISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif6000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif500)
            }

            1000 -> {
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.INVISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz6000.visibility = View.VISIBLE

                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.VISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif6000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif1000)
            }

            2000 -> {
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.INVISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz6000.visibility = View.VISIBLE

                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.VISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif6000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif2000)
            }

            4000 -> {
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.INVISIBLE
                binding.tvHz6000.visibility = View.VISIBLE

                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.VISIBLE
                binding.ivGif6000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif4000)
            }

            6000 -> {
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz6000.visibility = View.INVISIBLE

                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif6000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif6000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Tone and timer are stopped only when the activity is finishing. Pausing for another
        // reason keeps the timer, whose ticks play nothing until the screen resumes.
        if (isFinishing) {
            //关流
            stopBeep()
            // shutdown stops further periodic ticks; clearing the field makes the later call in
            // onDestroy do nothing.
            mScheduledExecutorService?.shutdown()
            mScheduledExecutorService = null
        }
    }

    /**
     * System back closes without the confirmation that the on-screen back button asks for, then
     * calls quickAcousticMode as that button does; the finish also stops the tone in onPause.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        HXManagement.quickAcousticMode()
    }

    /**
     * Shuts the timer down when onPause did not, for example when the activity is destroyed
     * without finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mScheduledExecutorService?.shutdown()
        mScheduledExecutorService = null
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)
    }

    /** 恒玄的设备连接状态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Events that arrive while the screen is closing are ignored, so the popup is not shown
        // over a finishing activity.
        if (this.isFinishing) {
            return
        }
        //断开连接
        if (event.type == YxConnectStatus.CONNECT_FAIL) {
            // Only the tone is stopped; confirming the popup posts GoHomeEvent and closes this
            // screen.
            stopBeep()
            Logger.i("恒玄设备在左耳测听的时候收到----连接失败----事件")
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }

    /**
     * 设置撤回按钮状态
     */
    fun refreshRevokeButton() {
        binding.ivRevoke.isSelected = mAudiometryList.isNotEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: TestAudiometryEvent) {

    }

    /**
     * Levels used as keys in mAllDataList and levelList.
     */
    companion object {
        private const val LEVEL_00 = 0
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
        fun start(context: Context, resultArray: IntArray) {
            // The right-ear results travel as the "ResultArray" extra read in init; context only
            // builds the intent, and launching goes through the imported startActivity.
            val intent = Intent(context, HXFormalAudiometryLeftActivity::class.java)
            intent.putExtra("ResultArray", resultArray)
            startActivity(intent)
        }
    }
}
