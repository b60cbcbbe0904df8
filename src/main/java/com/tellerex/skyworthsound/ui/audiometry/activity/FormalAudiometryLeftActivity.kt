/*
 * Runs the left-ear part of a hearing test. It searches for the quietest audible tone at each of
 * seven frequencies, from 125 Hz to 8000 Hz. Each "heard" or "not heard" tap raises mCurrentLevel.
 * setCurrentDecibel then picks the next DecibelData from the table entries whose parentDB equals
 * the tone just played, using earlier answers in levelList. level1to3 and level4to10 record each
 * answer in mAudiometryList, update the bars and play the next tone through YxManagement. A step
 * flagged isResult closes a frequency. After the seventh, both ears' results go to
 * AudiometryFinishActivity.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityFormalAudiometryLeftBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.TestAudiometryEvent
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData
import com.tellerex.skyworthsound.ui.audiometry.bean.DecibelData
import com.tellerex.skyworthsound.ui.audiometry.bean.RevokeBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.RevokeBottomPopup
import com.tellerex.skyworthsound.widget.RevokeQuitBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FormalAudiometryLeftActivity :
    BaseActivity<ActivityFormalAudiometryLeftBinding>() {
    /**
     * Set once the countdown starts. From then on, the back button asks for confirmation through
     * RevokeQuitBottomPopup instead of closing at once.
     */
    private var isStart = false
    /**
     * Frequency under test. It starts at 125 and changes only through setHertz or revoke.
     * setResultProgress and setGifAndText both switch on it, so it must hold the intended
     * frequency before either is called.
     */
    private var mHertz = 125
    /**
     * Number of answers given at the current frequency. It is 0 before the first tap and is raised
     * before setCurrentDecibel runs, so the first answer is handled as LEVEL_01. It is reset to 0
     * when a frequency finishes.
     */
    private var mCurrentLevel = 0
    /**
     * Loudness of the tone now playing. It is also the lookup key for the next step:
     * setCurrentDecibel keeps only entries whose parentDB equals it. It is reset to 50 at each new
     * frequency.
     */
    private var mCurrentDB = 50
    /**
     * Passed to every playBeep call as the channel flag for this screen.
     */
    private val isLeft = true
    /**
     * Null until getMaxSound answers. playBeep sends nothing while it is null.
     */
    private var mSpeakerReferenceBean: SpeakerReferenceBean? = null
    /**
     * Candidate steps keyed by level, replaced with AllDecibelData.allDataList when the test
     * starts. setCurrentDecibel reads keys 1 to 11 with !!, so each key must be present.
     */
    private var mAllDataList: LinkedHashMap<Int, MutableList<DecibelData>> = linkedMapOf()
    /**
     * Step chosen for the latest answer. It is lateinit and is first assigned by a level handler
     * or by revoke before being read.
     */
    private lateinit var mDecibelData: DecibelData
    /**
     * Answer given at each level of the current frequency, keyed by level number. Later levels
     * branch on earlier entries. A missing key reads as null, which is not equal to false, so it
     * takes the same branch as true.
     */
    private val levelList: MutableMap<Int, Boolean> = linkedMapOf()
    /**
     * Ordered history of every answer across all frequencies. It drives undo, the revoke button
     * state, the completed-frequency count and the final result array.
     */
    private val mAudiometryList: MutableList<RevokeBean> = ArrayList()
    /**
     * Per-frequency slices of mAudiometryList, rebuilt from it on each confirmed undo.
     */
    private var m1000HzList: List<RevokeBean>? = null
    private var m2000HzList: List<RevokeBean>? = null
    private var m4000HzList: List<RevokeBean>? = null
    private var m8000HzList: List<RevokeBean>? = null
    private var m500HzList: List<RevokeBean>? = null
    private var m250HzList: List<RevokeBean>? = null
    private var m125HzList: List<RevokeBean>? = null
    /**
     * Right-ear results read from the Intent in init and needed when the test finishes.
     */
    private var mRightResultArray: IntArray? = null
    private var mLeftResultArray: IntArray? = null
    /**
     * Frequencies completed so far, from 0 to 7. Value n matches the frequency order listed above
     * level4to10. After an undo it is recomputed from the history.
     */
    private var mAudiometryCount = 0

    companion object {
        /**
         * Values of mCurrentLevel handled by setCurrentDecibel. Each one selects the matching key
         * of mAllDataList.
         */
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
         * Puts the right-ear results under the "ResultArray" key, which init reads back into
         * mRightResultArray.
         */
        @JvmStatic
        fun start(context: Context, resultArray: IntArray) {
            val intent = Intent(context, FormalAudiometryLeftActivity::class.java)
            intent.putExtra("ResultArray", resultArray)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onConnectEvent receives events only
        // while this screen exists.
        EventBus.getDefault().register(this)
        mRightResultArray = intent.getIntArrayExtra("ResultArray")
        // Before the test starts, back closes the screen at once. Afterwards the user must confirm
        // in the popup; declining keeps the test running.
        binding.rlBack.clickNoRepeat {
            if (isStart) {
                RevokeQuitBottomPopup.show(mContext) { state ->
                    if (state) {
                        finish()
                    }
                }

            } else {
                finish()
            }
        }
        binding.tvStartAudiometry.clickNoRepeat {
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE
            // Runs in lifecycleScope, so the three one-second countdown steps stop if the activity
            // is destroyed. Afterwards the test layout is shown, the 125 Hz bar starts at 50, the
            // tone table is taken over and the speaker reference is requested.
            lifecycleScope.launch {
                //延迟执行代码块1
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)
                binding.rlStartLayout.visibility = View.GONE
                binding.llAudiometryLayout.visibility = View.VISIBLE
                binding.rlBack.visibility = View.VISIBLE
                binding.av125.progress = 50
                binding.ivRevoke.visibility = View.VISIBLE
                // Takes the table prepared by initAllDecibelData in init. It must be ready before
                // the first answer reaches setCurrentDecibel.
                mAllDataList = AllDecibelData.allDataList
                // The reference arrives asynchronously. The answer buttons appear only after it
                // arrives and the first tone has been sent, so no answer can come before a tone
                // can play.
                getMaxSounds()
                // levelList[0] and key 0 of the table are seeded with a starting step at 50.
                // setCurrentDecibel itself reads keys 1 to 11 only.
                levelList.put(0, false)
                AllDecibelData.allDataList[0] = mutableListOf(
                    DecibelData(
                        0, 50, 0, 40, 70, false
                    )
                )
                // Highlights 125 Hz, the initial value of mHertz.
                setGifAndText()
            }
        }

        // Both answer buttons raise the level before handling the answer, so setCurrentDecibel
        // sees the level this answer belongs to. Example: the first tap at a new frequency raises
        // 0 to 1 and is handled as LEVEL_01.
        binding.tvHear.clickNoRepeat {
            mCurrentLevel += 1
            setCurrentDecibel(true)
        }
        binding.tvNotHear.clickNoRepeat {
            mCurrentLevel += 1
            setCurrentDecibel(false)
        }
        // The button is selected only while mAudiometryList has entries (see refreshRevokeButton),
        // so an undo tap with no recorded answers does nothing.
        binding.ivRevoke.clickNoRepeat {
            //点击撤回
            if (binding.ivRevoke.isSelected) {
                RevokeBottomPopup.show(mContext) {
                    if (it) {
                        // Splits the history by frequency, then undoes within the current
                        // frequency. If the current frequency has no entries yet, revoke falls
                        // back to the previous one. For 125 Hz revoke receives 0, because there is
                        // no earlier frequency.
                        if (mAudiometryList.size > 0) {
                            m125HzList = mAudiometryList.filter { it.hertz == 125 }.toMutableList()
                            m250HzList = mAudiometryList.filter { it.hertz == 250 }.toMutableList()
                            m500HzList = mAudiometryList.filter { it.hertz == 500 }.toMutableList()
                            m1000HzList = mAudiometryList.filter { it.hertz == 1000 }.toMutableList()
                            m2000HzList = mAudiometryList.filter { it.hertz == 2000 }.toMutableList()
                            m4000HzList = mAudiometryList.filter { it.hertz == 4000 }.toMutableList()
                            m8000HzList = mAudiometryList.filter { it.hertz == 8000 }.toMutableList()
                            when (mHertz) {
                                125 -> {
                                    revoke(m125HzList!!, null, 0)
                                }

                                250 -> {
                                    revoke(m250HzList!!, m125HzList!!, 125)
                                }

                                500 -> {
                                    revoke(m500HzList!!, m250HzList!!, 250)
                                }

                                1000 -> {
                                    revoke(m1000HzList!!, m500HzList!!, 500)
                                }

                                2000 -> {
                                    revoke(m2000HzList!!, m1000HzList!!, 1000)
                                }

                                4000 -> {
                                    revoke(m4000HzList!!, m2000HzList!!, 2000)
                                }

                                8000 -> {
                                    revoke(m8000HzList!!, m4000HzList!!, 4000)
                                }
                            }
                        }
                        // Drops the answer that revoke just reverted; revoke read it as the last
                        // entry of its slice, so it must run first. The isResult count is then
                        // recomputed, so undoing a frequency's closing answer lowers
                        // mAudiometryCount by one.
                        mAudiometryList.remove(mAudiometryList.last())
                        val filter = mAudiometryList.filter { it.bean.isResult }
                        mAudiometryCount = filter.size
                        refreshRevokeButton()
                    }
                }
            }
        }
        initAllDecibelData()
    }

    /**
     * 刷新撤回按钮状态
     */
    private fun refreshRevokeButton() {
        // The selected state also serves as the enabled flag checked by the undo click handler.
        binding.ivRevoke.isSelected = mAudiometryList.isNotEmpty()
    }

    /**
     * 初始化所有的测听响度挡位
     */
    private fun initAllDecibelData() {
        // Prepares the table later read as AllDecibelData.allDataList. It runs in init, before any
        // click can start the test.
        AllDecibelData.initData()
    }

    /**
     *  获取最大声音
     */
    private fun getMaxSounds() {
        // Keeps undo off until the first answer adds history.
        binding.ivRevoke.isSelected = false
        YxManagement.getInstance()
            .getMaxSound(object : ComBaseCallBack<SpeakerReferenceBean> {
                // View changes go through runOnUiThread, so they run on the main thread whichever
                // thread delivers this result.
                override fun onResult(t: SpeakerReferenceBean) {
                    mSpeakerReferenceBean = t
                    //最大声音获取成功则开始响一声
                    playBeep()
                    runOnUiThread {
                        binding.tvHear.visibility = View.VISIBLE
                        binding.tvNotHear.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * 播放测试声音
     */
    private fun playBeep() {
        // Skips the tone until the reference has been received.
        if (mSpeakerReferenceBean != null) {
            YxManagement.getInstance()
                .playBeep(isLeft, mHertz, mCurrentDB, mSpeakerReferenceBean)
        }
    }

    /**
     *  停止播放声音
     */
    private fun stopBeep() {
        YxManagement.getInstance().stopBeep()
    }

    /**
     * 撤回
     */
    private fun revoke(
        currentRevokeList: List<RevokeBean>,
        upperRevokeList: List<RevokeBean>?,
        upperHertz: Int
    ) {
        // Undo within the current frequency: replay the loudness that came before the undone
        // answer.
        if (currentRevokeList.isNotEmpty()) {
            for (item in 0 until currentRevokeList.size) {
                // Restores answers by position. Entry i of a frequency slice was given at level i
                // + 1, because each frequency starts at level 0 and every answer adds one. The
                // undone answer's own entry is written too, but it is replaced when that level is
                // answered again.
                levelList[item + 1] = currentRevokeList[item].isHear
            }
            val currentLevel: Int
            val isHear: Boolean
            // The undone answer's step. Its parentDB is the loudness played before that answer,
            // and its level is the level at which the answer was given.
            val bean = currentRevokeList.last().bean
            // A single answer rewinds to level 0, so the next tap is handled as level 1 again.
            // Otherwise the undone answer's level is asked again (the next tap raises it first).
            if (currentRevokeList.size == 1) {
                currentLevel = 0
                isHear = currentRevokeList[currentRevokeList.size - 1].isHear
            } else {
                currentLevel = bean.level - 1
                isHear = currentRevokeList[currentRevokeList.size - 2].isHear
            }

            //恢复撤回前状态
            mCurrentLevel = currentLevel
            mDecibelData = bean
            // Example: undoing an answer whose step has parentDB 50 replays 50 dB and draws 50 on
            // the current bar.
            mCurrentDB = mDecibelData.parentDB
            setResultProgress(mCurrentDB)
            playBeep()

        } else {
            // No answers are recorded at this frequency, so the undone answer is the one that
            // closed the previous frequency. At 125 Hz, upperHertz is 0 and nothing changes.
            if (upperRevokeList != null && upperHertz != 0) {
                for (item in 0 until upperRevokeList.size) {
                    levelList[item + 1] = upperRevokeList[item].isHear
                }
                //切换频率
                setResultProgress(0)
                // The clearing call just above must come before this change: setResultProgress
                // targets mHertz, so it empties the bar of the frequency being left.
                mHertz = upperHertz
                setGifAndText()
                val bean = upperRevokeList.last().bean
                //当前频率无该记录，返回到上一个频率
                //恢复撤回前状态
                mDecibelData = bean
                // The same rewind as the branch above, applied to the closing step of the previous
                // frequency so that answer can be given again.
                mCurrentLevel = bean.level - 1
                mCurrentDB = mDecibelData.parentDB
                setResultProgress(mCurrentDB)
                playBeep()
            }
        }
    }

    /**
     * 挡位 1-3点击处理
     */
    private fun level1to3(list: List<DecibelData>, isHear: Boolean, level: Int) {

        // Levels 1 to 3 split the range in two: heard picks the quieter child, not heard the
        // louder one. At least one child must match mCurrentDB, since minBy and maxBy throw on an
        // empty list.
        mDecibelData = if (isHear) {
            list.minBy { it.currentDB }
        } else {
            list.maxBy { it.currentDB }
        }
        // Recorded before the tone plays, so later levels and undo can read it.
        levelList[level] = isHear
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        mCurrentDB = mDecibelData.currentDB
        setResultProgress(mCurrentDB)
        playBeep()
    }

    /***
     * * 当前频率测听结束
     * mAudiometryCount = 0：125Hz
     * mAudiometryCount = 1：250Hz
     * mAudiometryCount = 2：500Hz
     * mAudiometryCount = 3：1000Hz
     * mAudiometryCount = 4：2000Hz
     * mAudiometryCount = 5：4000Hz
     * mAudiometryCount = 6：8000Hz
     **/
    private fun level4to10(isHear: Boolean, level: Int) {
        // Both outcomes add the step to history, including a step that closes the frequency. The
        // final result filter and undo both depend on this.
        levelList[level] = isHear
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        // A step flagged isResult ends the frequency, and its currentDB is the threshold. The
        // count rises, the frequency advances, and level and loudness return to their starting
        // values.
        if (mDecibelData.isResult) {
            //当前频率测试完毕
            mAudiometryCount++
            if (mDecibelData.currentDB > 100) {
                // Only the bar is capped: for example, 105 is drawn as 100, while the final array
                // keeps 105.
                setResultProgress(100)
            } else {
                setResultProgress(mDecibelData.currentDB)
            }
            // The bar above was set before this call because setResultProgress targets mHertz.
            setHertz()
            mCurrentDB = 50
            mCurrentLevel = 0
            // After the seventh frequency, setHertz wraps to 125, so the highlight is skipped and
            // the test ends below.
            if (mAudiometryCount < 7) {
                setGifAndText()
            }
        } else {
            //当前频率测试未结束，播放不同声音音量的音效
            mCurrentDB = mDecibelData.currentDB
        }
        // Seven completed frequencies end the left ear.
        if (mAudiometryCount == 7) {

            //左耳测听结束
            var leftResult = ""
            var rightResult = ""

            // Result steps appear in test order, so index 0 is 125 Hz and index 6 is 8000 Hz.
            // mAudiometryCount equals the number of result entries, so there are seven here,
            // matching the array size.
            val filter = mAudiometryList.filter { it.bean.isResult }
            val leftResultSounds = IntArray(7)
            for (index in filter.indices) {
                leftResultSounds[index] = filter[index].bean.currentDB
            }
            // 数据传递给分析结果页面
            mLeftResultArray = leftResultSounds
            // Uses the right-ear array from the Intent. The !! throws if the screen was opened
            // without it, which start prevents.
            AudiometryFinishActivity.start(
                mContext, mLeftResultArray!!,
                mRightResultArray!!
            )
            //打印测试结果
            for (item in mLeftResultArray!!) {
                // These strings are only logged, with digits joined without separators.
                leftResult += item
            }
            for (item in mRightResultArray!!) {
                rightResult += item
            }
            Log.e(TAG, "测听0 mLeftResultArray=$leftResult")
            Log.e(TAG, "测听0 mRightResultArray=$rightResult")
            finish()
        } else {
            // If a frequency has just finished, this draws 50 on the new frequency's bar and plays
            // its first tone at 50.
            setResultProgress(mCurrentDB)
            playBeep()
        }
    }

    /**
     *  设置当前响度
     */
    private fun setCurrentDecibel(isHear: Boolean) {
        // Each branch narrows mAllDataList[level] to the children of mCurrentDB. It then picks one
        // child by the number of children, isHear and earlier levelList entries, and hands off to
        // level1to3 or level4to10.
        when (mCurrentLevel) {
            LEVEL_01 -> {
                val list = mAllDataList[1]!!.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, 1)
            }

            LEVEL_02 -> {
                val list = mAllDataList[2]!!.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, 2)
            }

            LEVEL_03 -> {
                val list = mAllDataList[3]!!.filter { it.parentDB == mCurrentDB }
                level1to3(list, isHear, 3)
            }

            LEVEL_04 -> {
                val list = mAllDataList[4]!!.filter { it.parentDB == mCurrentDB }
                // From level 4 on, the number of children decides the layout. A single child is
                // taken whatever the answer. Otherwise, earlier answers pick a group and isHear
                // picks within it.
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    2 -> {
                        //列表有两个数据，说明上一级别中在list[1]一半的档位里，所以再二分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }

                    // Three children: if level 3 was not heard, the first child is taken whatever
                    // this answer is. Otherwise, heard gives the second child and not heard the
                    // third.
                    3 -> {
                        //列表有三个数据，说明上一级别中在list左右两边分别有一个三分之一的档位里，所以再三分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[3] == false) {
                            list[0]
                        } else {
                            if (isHear) {
                                list[1]
                            } else {
                                list[2]
                            }
                        }
                    }

                    // Four children form two pairs, chosen by the level 3 answer. Inside a pair,
                    // heard takes the first child and not heard the second.
                    4 -> {
                        //列表有四个数据，说明上一级别中在list左右两边分别有一个四分之一的档位里，所以再四分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[3] == false) {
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
                level4to10(isHear, 4)
            }

            LEVEL_05 -> {
                val list = mAllDataList[5]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    2 -> {
                        //列表有两个数据，说明上一级别中在list[1]一半的档位里，所以再二分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }

                    // Same paired layout, with the pair chosen by the level 4 answer.
                    4 -> {
                        //列表有四个数据，说明上一级别中在list左右两边分别有一个四分之一的档位里，所以再四分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[4] == false) {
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

                    // Six children. If level 4 was not heard, the first four apply, split into
                    // pairs by level 3. If level 4 was heard, the last pair applies. In each pair,
                    // heard takes the first child.
                    6 -> {
                        //列表有六个数据，说明上一级别中在list左右两边分别有一个六分之一的档位里，所以再六分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[4] == false) {
                            if (levelList[3] == false) {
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
                level4to10(isHear, 5)
            }

            LEVEL_06 -> {
                val list = mAllDataList[6]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    2 -> {
                        //列表有两个数据，说明上一级别中在list[1]一半的档位里，所以再二分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }

                    // Three children depend on level 1. If level 1 was heard, level 5 chooses
                    // between the pair list[0]/list[1] and the fixed list[2]. If not, level 4
                    // chooses between the fixed list[0] and the pair list[1]/list[2].
                    3 -> {
                        //列表有三个数据，说明上一级别中在list左右两边分别有一个三分之一的档位里，所以再三分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[1] == true) {
                            if (levelList[5] == false) {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            } else {
                                list[2]
                            }
                        } else {
                            if (levelList[4] == false) {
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

                    // Seven children, reached by checking levels 5, 4 and 3 in turn. list[2] is
                    // taken regardless of this answer; every other leaf is a pair decided by
                    // isHear.
                    7 -> {
                        //列表有七个数据，说明上一级别中在list左右两边分别有一个七分之一的档位里，所以再七分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[5] == false) {
                            if (levelList[4] == false) {
                                if (levelList[3] == false) {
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

                level4to10(isHear, 6)
            }

            LEVEL_07 -> {
                val list = mAllDataList[7]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    2 -> {
                        //列表有两个数据，说明上一级别中在list[1]一半的档位里，所以再二分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }

                    // If level 6 was not heard, the first pair applies. If it was heard, the
                    // single last child is taken.
                    3 -> {
                        //列表有三个数据，说明上一级别中在list左右两边分别有一个三分之一的档位里，所以再三分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[6] == false) {
                            if (isHear) {
                                list[0]
                            } else {
                                list[1]
                            }
                        } else {
                            list[2]
                        }
                    }

                    4 -> {
                        //列表有四个数据，说明上一级别中在list左右两边分别有一个四分之一的档位里，所以再四分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[6] == false) {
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

                    // Six children, grouped by levels 6, 5 and 4. list[0] and list[1] are fixed
                    // picks; the two remaining pairs follow this answer.
                    6 -> {
                        //列表有六个数据，说明上一级别中在list左右两边分别有一个六分之一的档位里，所以再六分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[6] == false) {
                            if (levelList[5] == false) {
                                if (levelList[4] == false) {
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
                level4to10(isHear, 7)
            }

            LEVEL_08 -> {
                val list = mAllDataList[8]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    2 -> {
                        //列表有两个数据，说明上一级别中在list[1]一半的档位里，所以再二分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }

                    // Five children. If level 7 was heard, the last pair applies. Otherwise, level
                    // 6 chooses between the fixed list[0] and the pair list[1]/list[2].
                    5 -> {
                        //列表有五个数据，说明上一级别中在list左右两边分别有一个五分之一的档位里，所以再五分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[7] == false) {
                            if (levelList[6] == false) {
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
                level4to10(isHear, 8)
            }

            LEVEL_09 -> {
                val list = mAllDataList[9]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    2 -> {
                        //列表有两个数据，说明上一级别中在list[1]一半的档位里，所以再二分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }

                    // Same five-child layout one level later, driven by levels 8 and 7.
                    5 -> {
                        //列表有五个数据，说明上一级别中在list左右两边分别有一个五分之一的档位里，所以再五分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[8] == false) {
                            if (levelList[7] == false) {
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
                level4to10(isHear, 9)
            }

            LEVEL_10 -> {
                val list = mAllDataList[10]!!.filter { it.parentDB == mCurrentDB }
                when (list.size) {
                    1 -> {
                        mDecibelData = list[0]
                    }

                    // If level 8 was not heard, list[0] is fixed. If it was heard, this answer
                    // chooses list[1] or list[2].
                    3 -> {
                        //列表有三个数据，说明上一级别中在list左右两边分别有一个三分之一的档位里，所以再三分之一，判断是否听到即数据值是大还是小
                        mDecibelData = if (levelList[8] == false) {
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
                level4to10(isHear, 10)
            }

            LEVEL_11 -> {
                // The last level is not filtered by mCurrentDB; the first entry of key 11 is used.
                val list = mAllDataList[11]!!
                mDecibelData = list[0]
                level4to10(isHear, 11)
            }
        }
        // Runs after every answer, so undo becomes available as soon as any history exists.
        refreshRevokeButton()
    }

    /**
     * 设置频率
     */
    private fun setHertz() {
        // Follows the fixed frequency order. 8000, and any other value, wraps to 125.
        mHertz = when (mHertz) {
            125 -> {
                250
            }

            250 -> {
                500
            }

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
                8000
            }

            else -> {
                125
            }
        }
    }

    /**
     *  设置result进度
     */
    private fun setResultProgress(progress: Int) {
        // Updates the label and the bar of the current frequency only, drawing the given loudness.
        // Values of mHertz outside the seven frequencies change nothing.
        when (mHertz) {
            125 -> {
                binding.tvFrequency.text = "正在播放125Hz"
                binding.av125.progress = progress
            }

            250 -> {
                binding.tvFrequency.text = "正在播放250Hz"
                binding.av250.progress = progress
            }

            500 -> {
                binding.tvFrequency.text = "正在播放500Hz"
                binding.av500.progress = progress
            }

            1000 -> {
                binding.tvFrequency.text = "正在播放1kHz"
                binding.av1000.progress = progress
            }

            2000 -> {
                binding.tvFrequency.text = "正在播放2kHz"
                binding.av2000.progress = progress
            }

            4000 -> {
                binding.tvFrequency.text = "正在播放4kHz"
                binding.av4000.progress = progress
            }

            8000 -> {
                binding.tvFrequency.text = "正在播放8kHz"
                binding.av8000.progress = progress
            }
        }
    }

    /**
     *  设置gif图标
     */
    private fun setGifAndText() {
        // For the current frequency, the label is hidden and the animated icon is shown in its
        // place. Every other frequency shows its label and hides its icon.
        when (mHertz) {
            125 -> {
                binding.tvHz125.visibility = View.INVISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                binding.ivGif125.visibility = View.VISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif125)
            }

            250 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.INVISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.VISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif250)
            }

            500 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.INVISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.VISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif500)
            }

            1000 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.INVISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.VISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif1000)
            }

            2000 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.INVISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.VISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif2000)
            }

            4000 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.INVISIBLE
                binding.tvHz8000.visibility = View.VISIBLE
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.VISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif4000)
            }

            8000 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.INVISIBLE
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.VISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry)
                    .into(binding.ivGif8000)
            }
        }
    }


    /**
     *     事件处理，下面是状态处理方法
     */
    //region EventHandler
    override fun onDestroy() {
        // Stops any tone still playing and removes the EventBus registration made in init.
        super.onDestroy()
        stopBeep()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 连接状态变化通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Ignores events once the screen is closing.
        if (isFinishing) return
        // 连接失败
        if (event.type == YxConnectStatus.CONNECT_FAIL) {
            // Silences the tone before the popup. Confirming posts GoHomeEvent and closes this
            // screen; declining leaves it open with the tone stopped.
            stopBeep()
            Logger.i("原相设备在左耳测听的时候收到----连接失败----事件")
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: TestAudiometryEvent) {
    }

}
