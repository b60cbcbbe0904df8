/*
 * Runs a seven-frequency hearing test with false as the ear flag passed to the tone player, then
 * hands the seven thresholds to FormalAudiometryLeftActivity. After a three-second countdown, each
 * hear or not-hear tap raises mCurrentLevel. setCurrentDecibel then picks the next DecibelData
 * from AllDecibelData's table, choosing among entries for that level whose parentDB equals the dB
 * just played and using earlier answers kept in levelList. Each answer is appended to
 * mAudiometryList. An entry with isResult set moves the test on through 125, 250, 500, 1000, 2000,
 * 4000 and 8000 Hz, resetting level and dB. Undo rewinds all state from that record list, and a
 * lost device connection stops the tone and offers a way home.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityFormalAudiometryRightBinding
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

/**
 * Test state lives in fields shared by the tap handlers, the undo path and the answer methods.
 * Between frequencies only mCurrentDB, mCurrentLevel and mHertz are reset or advanced; levelList
 * and mAudiometryList carry over.
 */
class FormalAudiometryRightActivity : BaseActivity<ActivityFormalAudiometryRightBinding>() {

    /**
     * Tap counts 1 to 11 matched against mCurrentLevel in setCurrentDecibel; each one is also the
     * key of the AllDecibelData table entry read at that step.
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
            startActivity(
                Intent(
                    context,
                    FormalAudiometryRightActivity::class.java
                )
            )
        }
    }


    /**
     * Never changed here, so every playBeep call passes false as its ear argument.
     */
    private var isLeft: Boolean = false

    /**
     * 当前第几个频率
     */
    private var mAudiometryCount = 0

    /**
     * 当前分贝信息
     */
    private lateinit var mDecibelData: DecibelData
    /**
     * Per-frequency slices of mAudiometryList, rebuilt inside the undo handler just before revoke
     * reads them; null until the first undo.
     */
    private var m125HzList: MutableList<RevokeBean>? = null
    private var m250HzList: MutableList<RevokeBean>? = null
    private var m500HzList: MutableList<RevokeBean>? = null
    private var m1000HzList: MutableList<RevokeBean>? = null
    private var m2000HzList: MutableList<RevokeBean>? = null
    private var m4000HzList: MutableList<RevokeBean>? = null
    private var m8000HzList: MutableList<RevokeBean>? = null
    /**
     * Filled by the getMaxSound callback; playBeep does nothing while this is null, so no tone can
     * play before that callback arrives.
     */
    private var mSpeakerReferenceBean: SpeakerReferenceBean? = null

    /**
     * 当前测听频率 单位HZ
     */
    private var mHertz: Int = 125

    /**
     * 当前层级
     */
    private var mCurrentLevel: Int = 0

    /**
     * 当前播放的分贝
     */
    private var mCurrentDB = 50

    /**
     * 是否开始测听
     */
    private var isStart = false


    /**
     * 所有分贝数据list
     */
    private var mAllDataList = LinkedHashMap<Int, MutableList<DecibelData>>()

    /**
     * 每层是否听到的记录 true 听到 false 没有听到
     */
    private val levelList: LinkedHashMap<Int, Boolean> = LinkedHashMap()

    /**
     * 记录测听数据 当前频率当前层级  当前dB 是否听见
     */
    private var mAudiometryList: MutableList<RevokeBean> = mutableListOf()


    /**
     * Wires every button. initAllDecibelData also runs here, before the start tap reads
     * AllDecibelData.allDataList.
     */
    override fun init(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; the two @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this)


        // Once the test has started, leaving asks for confirmation through RevokeQuitBottomPopup
        // and finishes only when the popup reports true. Before that, back finishes at once.
        binding.rlBack.clickNoRepeat {
            if (isStart) {
                RevokeQuitBottomPopup.show(mContext) {
                    if (it) {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }

        // Sets isStart first so back asks for confirmation from now on. Back and the start
        // controls are hidden during the countdown.
        binding.tvStartAudiometry.clickNoRepeat {
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE

            // lifecycleScope cancels this coroutine if the activity is destroyed mid-countdown, so
            // the one-second delays stop there instead of updating a dead screen.
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)
                // After the countdown the test layout replaces the start layout, and back returns,
                // now behind the quit confirmation.
                binding.rlStartLayout.visibility = View.GONE
                binding.llAudiometryLayout.visibility = View.VISIBLE
                binding.rlBack.visibility = View.VISIBLE
                // The first bar starts at 50, matching the initial mCurrentDB of 50 that the first
                // tone plays at.
                binding.av125.progress = 50
                binding.ivRevoke.visibility = View.VISIBLE
                // Set before any tap can reach setCurrentDecibel, which reads candidate entries
                // from this map by level key.
                mAllDataList = AllDecibelData.allDataList

                // Starts the asynchronous reference fetch; the first tone and the hear buttons
                // wait for its callback.
                getMaxSounds()

                // setCurrentDecibel's branches read only keys 1 to 8, so key 0 is never consulted.
                levelList[0] = false
                // Replaces entry 0 of the shared table with a single DecibelData.
                // setCurrentDecibel never asks for key 0, because mCurrentLevel is at least 1
                // whenever it runs.
                AllDecibelData.allDataList[0] =
                    mutableListOf(DecibelData(0, 50, 0, 40, 70, false))
                // mHertz still holds its initial 125 here, so the first column gets the animation.
                setGifAndText()
            }
        }

        // The level is raised before the lookup, so the first answer at each frequency is handled
        // as level 1. Level 0 is the state right after a frequency begins.
        binding.tvHear.clickNoRepeat {
            mCurrentLevel += 1
            setCurrentDecibel(true)
        }
        binding.tvNotHear.clickNoRepeat {
            mCurrentLevel += 1
            setCurrentDecibel(false)
        }
        // isSelected acts as the enabled flag. refreshRevokeButton sets it only while
        // mAudiometryList holds records, and getMaxSounds clears it.
        binding.ivRevoke.clickNoRepeat {
            if (binding.ivRevoke.isSelected) {
                RevokeBottomPopup.show(mContext) {
                    if (it) {
                        //撤销
                        if (mAudiometryList.size > 0) {
                            // The slices are rebuilt from the full record list, which still
                            // includes the record about to be removed, so revoke sees that record
                            // as the last entry of its frequency.
                            m125HzList =
                                mAudiometryList.filter { it.hertz == 125 }.toMutableList()
                            m250HzList =
                                mAudiometryList.filter { it.hertz == 250 }.toMutableList()
                            m500HzList =
                                mAudiometryList.filter { it.hertz == 500 }.toMutableList()
                            m1000HzList =
                                mAudiometryList.filter { it.hertz == 1000 }.toMutableList()
                            m2000HzList =
                                mAudiometryList.filter { it.hertz == 2000 }.toMutableList()
                            m4000HzList =
                                mAudiometryList.filter { it.hertz == 4000 }.toMutableList()
                            m8000HzList =
                                mAudiometryList.filter { it.hertz == 8000 }.toMutableList()

                            // Undo works on the current frequency's records. When that frequency
                            // has none yet, it works on the previous frequency's records instead.
                            // At 125 there is no previous frequency, so null and 0 make revoke
                            // skip that branch.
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

                        // Removed only after revoke has read it, so the state restored is the one
                        // in force just before this answer was given.
                        mAudiometryList.remove(mAudiometryList.last())

                        // Recounting the isResult records corrects the finished-frequency count
                        // when the undone answer was the one that closed a frequency; for example,
                        // 3 results minus the removed one leaves 2.
                        mAudiometryCount = mAudiometryList.filter { it.bean.isResult }.size

                        // Undo is disabled again once the last record is gone.
                        refreshRevokeButton()

                    }
                }

            }
        }

        // Silences any tone still playing before this screen's test begins.
        YxManagement.getInstance().stopBeep()

        initAllDecibelData()

    }

    /**
     * The only place that sets the undo button to selected; the undo handler treats isSelected as
     * its guard.
     */
    private fun refreshRevokeButton() {
        binding.ivRevoke.isSelected = mAudiometryList.size > 0
    }

    /**
     * Delegates to AllDecibelData; init calls it once, before the start tap reads allDataList.
     */
    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    /**
     * Asks YxManagement for a SpeakerReferenceBean. The callback stores it, plays the first tone,
     * and posts the hear buttons' visibility change through runOnUiThread, whatever thread the
     * callback arrives on.
     */
    private fun getMaxSounds() {
        // Undo stays off until the first answer adds a record.
        binding.ivRevoke.isSelected = false
        YxManagement.getInstance()
            .getMaxSound(object : ComBaseCallBack<SpeakerReferenceBean> {
                override fun onResult(t: SpeakerReferenceBean) {
                    mSpeakerReferenceBean = t
                    playBeep()
                    runOnUiThread {
                        binding.tvHear.visibility = View.VISIBLE
                        binding.tvNotHear.visibility = View.VISIBLE
                    }

                }

            })
    }

    /**
     * Plays a tone using the ear flag, mHertz and mCurrentDB. Callers must update those fields
     * first; the call is skipped until the speaker reference has arrived.
     */
    private fun playBeep() {
        mSpeakerReferenceBean?.let {
            YxManagement.getInstance().playBeep(isLeft, mHertz, mCurrentDB, it)
        }
    }

    /**
     * Used by onDestroy and by the connection-failure handler.
     */
    private fun stopBeep() {
        YxManagement.getInstance().stopBeep()
    }

    /**
     *  撤销
     * @param currentRevokeList 当前频率进行的测听结果集合
     * @param upperRevokeList 上一个频率的测听结果集合 如果当前频率未开始测听 进行撤销 将撤销上一个频率最后一条记录
     * @param upperHertz 上一个频率
     */
    private fun revoke(
        currentRevokeList: MutableList<RevokeBean>,
        upperRevokeList: MutableList<RevokeBean>?,
        upperHertz: Int
    ) {
        // Records of one frequency are taken as levels 1, 2, … in order, so record i restores
        // levelList[i + 1].
        if (currentRevokeList.size > 0) {
            for (i in 0 until currentRevokeList.size) {
                levelList[i + 1] = currentRevokeList[i].isHear
            }
            // With a single record, the undone answer was level 1. The level goes back to 0, and
            // the next tap asks level 1 again at that record's parentDB, which is the 50 dB every
            // frequency starts from.
            if (currentRevokeList.size == 1) {
                mDecibelData = currentRevokeList.last().bean
                mCurrentLevel = 0
                val currentIsHear = currentRevokeList[currentRevokeList.size - 1].isHear
                mCurrentDB = mDecibelData.parentDB
                setResultProgress(mCurrentDB)
                playBeep()
            } else {
                // The undone record's level is asked again (the next tap raises the level first),
                // and the tone replays at its parentDB.
                mDecibelData = currentRevokeList.last().bean
                // Restoring mCurrentDB to parentDB makes the filter parentDB == mCurrentDB in
                // setCurrentDecibel find the same candidate set again. For example, undoing a
                // level-5 record with parentDB 40 leaves level 4 and 40 dB, and the next tap
                // evaluates level 5 against the 40 dB candidates.
                mCurrentLevel = mDecibelData.level - 1
                val currentIsHear = currentRevokeList[currentRevokeList.size - 2].isHear
                mCurrentDB = mDecibelData.parentDB
                setResultProgress(mCurrentDB)
                playBeep()
            }
        } else {
            //上一个频率
            if (upperRevokeList != null && upperHertz != 0) {
                for (i in 0 until upperRevokeList.size) {
                    levelList[i + 1] = upperRevokeList[i].isHear
                }
                // Must run before mHertz changes, because setResultProgress writes to the bar of
                // whatever frequency mHertz holds.
                setResultProgress(0)
                mHertz = upperHertz
                setGifAndText()
                // The closing record's level and parentDB put the test back one step before that
                // frequency's final answer.
                mDecibelData = upperRevokeList.last().bean
                mCurrentLevel = mDecibelData.level - 1
                mCurrentDB = mDecibelData.parentDB
                setResultProgress(mCurrentDB)
                playBeep()
            }
        }

    }

    /**
     * Levels 1 to 3 choose among the candidates already filtered by parentDB: a heard tone moves
     * to the quietest candidate, a missed one to the loudest. With candidates at, say, 30 and 70
     * dB, hear gives 30 and not-hear 70. The chosen entry becomes mDecibelData and its currentDB
     * the next tone. Nothing here checks isResult, so these levels never close a frequency.
     */
    private fun level1to3(
        list: MutableList<DecibelData>,
        isHear: Boolean,
        level: Int
    ) {
        mDecibelData = if (isHear) {
            list.minBy { it.currentDB }
        } else {
            list.maxBy { it.currentDB }
        }

        // Written before any higher level reads it, like every levelList write.
        levelList[level] = isHear
        // Each answer becomes an undo record holding the chosen entry, the frequency and the
        // answer.
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        mCurrentDB = mDecibelData.currentDB
        setResultProgress(mCurrentDB)
        playBeep()
    }

    /**
     * Finishes each answer from level 4 upward, level 11 included, after setCurrentDecibel has
     * already set mDecibelData. An isResult entry closes the frequency: its currentDB, capped at
     * 100, goes onto that frequency's bar, mHertz advances, and dB and level reset to 50 and 0.
     * Otherwise the entry's currentDB becomes the next tone. After the seventh result the screen
     * hands off and finishes; before that the next tone plays.
     */
    private fun level4to10(isHear: Boolean, level: Int) {

        // levelList is never cleared between frequencies. Each level's key is rewritten during the
        // current frequency before any higher level reads it.
        levelList[level] = isHear
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))

        if (mDecibelData.isResult) {
            mAudiometryCount += 1
            // Capped only on the bar; the raw currentDB, for example 105, still goes into the
            // result array.
            if (mDecibelData.currentDB > 100) {
                setResultProgress(100)
            } else {
                setResultProgress(mDecibelData.currentDB)
            }

            // Advanced after the bar update, so the result lands on the finished frequency's bar,
            // e.g. 125's, before mHertz becomes 250.
            setHertz()
            mCurrentDB = 50
            mCurrentLevel = 0
            // Skipped on the seventh result, since setHertz has wrapped mHertz back to 125 and the
            // screen is about to close.
            if (mAudiometryCount < 7) {
                setGifAndText()
            }
        } else {
            mCurrentDB = mDecibelData.currentDB
        }

        // resultList holds one isResult record per finished frequency, in the order they ended,
        // 125 Hz first. So index 0 of the array is the 125 Hz value and index 6 the 8000 Hz one.
        if (mAudiometryCount == 7) {
            val resultList = mAudiometryList.filter { it.bean.isResult }
            val array = IntArray(7)
            resultList.forEachIndexed { index, revokeBean ->
                array[index] = revokeBean.bean.currentDB
            }

            // Passes the seven values on. finish() then closes this screen, and onDestroy stops
            // the tone and unregisters.
            FormalAudiometryLeftActivity.start(mContext, array)

            finish()


        } else {
            // Right after a result, this writes 50 onto the new frequency's bar and plays its
            // first tone at 50 dB.
            setResultProgress(mCurrentDB)
            playBeep()
        }
    }

    /**
     * Maps a tap to the next DecibelData. For each level N it keeps the entries of mAllDataList[N]
     * whose parentDB equals the dB just played. It then picks by how many entries remain and, for
     * larger sets, by earlier answers in levelList, so the positions used depend on the table's
     * order. Levels 1 to 3 hand the set to level1to3; levels 4 to 10 choose here and call
     * level4to10; level 11 takes the table's first entry unfiltered. A level key absent from the
     * table throws at the !! lookup.
     */
    private fun setCurrentDecibel(isHear: Boolean) {
        when (mCurrentLevel) {
            LEVEL_01 -> {
                // This filter ties each step to the previous one: only entries whose parentDB is
                // the dB just played can be reached.
                val list = mAllDataList[1]?.filter {
                    it.parentDB == mCurrentDB
                }
                level1to3(list!!.toMutableList(), isHear, 1)

            }
            LEVEL_02 -> {
                val list = mAllDataList[2]?.filter {
                    it.parentDB == mCurrentDB
                }
                level1to3(list!!.toMutableList(), isHear, 2)
            }
            LEVEL_03 -> {
                val list = mAllDataList[3]?.filter {
                    it.parentDB == mCurrentDB
                }
                level1to3(list!!.toMutableList(), isHear, 3)
            }
            LEVEL_04 -> {
                val list = mAllDataList[4]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    // One candidate needs no choice; two are chosen by the answer, as in levels 1
                    // to 3.
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    list.size == 2 -> {
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }
                    // Three candidates: a missed level 3 selects the first whatever this answer
                    // is. Otherwise position 1 is taken for heard and 2 for not heard.
                    list.size == 3 -> {
                        mDecibelData = when {
                            // == false holds only for a stored false. A missing key yields null
                            // and falls through to the answer-based branches.
                            levelList[3] == false -> {
                                list[0]
                            }
                            isHear -> {
                                list[1]
                            }
                            else -> {
                                list[2]
                            }
                        }
                    }
                    // Four candidates: the pair 0/1 serves a missed level 3 and the pair 2/3 a
                    // heard one, and this answer picks within the pair.
                    list.size == 4 -> {
                        mDecibelData = when {
                            levelList[3] == false -> {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            }
                            isHear -> {
                                list[2]
                            }
                            else -> {
                                list[3]
                            }
                        }
                    }
                }
                level4to10(isHear, 4)
            }
            LEVEL_05 -> {
                val list = mAllDataList[5]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    list.size == 2 -> {
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }
                    // Four candidates split into the pairs 0/1 and 2/3 by the level-4 answer, and
                    // this answer picks within the pair.
                    list.size == 4 -> {
                        mDecibelData = when {
                            levelList[4] == false -> {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            }
                            isHear -> {
                                list[2]
                            }
                            else -> {
                                list[3]
                            }
                        }
                    }
                    // Six candidates form three pairs. Levels 4 and 3 both missed gives 0/1; level
                    // 4 missed with level 3 heard gives 2/3; level 4 heard gives 4/5.
                    list.size == 6 -> {
                        mDecibelData = when {
                            levelList[4] == false -> {
                                if (levelList[3] == false) {
                                    if (isHear) {
                                        list[0]
                                    } else {
                                        list[1]
                                    }
                                } else if (isHear) {
                                    list[2]
                                } else {
                                    list[3]
                                }
                            }
                            isHear -> {
                                list[4]
                            }
                            else -> {
                                list[5]
                            }
                        }
                    }
                }
                level4to10(isHear, 5)
            }
            LEVEL_06 -> {
                val list = mAllDataList[6]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    list.size == 2 -> {
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }
                    // Three candidates branch first on the level-1 answer. If level 1 was heard, a
                    // missed level 5 gives 0 or 1 by this answer, otherwise entry 2. If level 1
                    // was missed, a missed level 4 gives entry 0, otherwise 1 for heard and 2 for
                    // not heard.
                    list.size == 3 -> {
                        if (levelList[1] == true) {
                            mDecibelData = when {
                                levelList[5] == false -> {
                                    if (isHear) {
                                        list[0]
                                    } else {
                                        list[1]
                                    }
                                }
                                else -> {
                                    list[2]
                                }
                            }
                        } else {
                            mDecibelData = when {
                                levelList[4] == false -> {
                                    list[0]
                                }
                                isHear -> {
                                    list[1]
                                }
                                else -> {
                                    list[2]
                                }
                            }
                        }
                    }
                    // Seven candidates are chosen by walking back through levels 5, 4 and 3. All
                    // three missed gives 0/1 by this answer; 5 and 4 missed with 3 heard gives 2.
                    // Level 5 missed with 4 heard gives 3/4, and a heard level 5 gives 5/6.
                    list.size == 7 -> {
                        mDecibelData = when {
                            levelList[5] == false -> {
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
                                } else if (isHear) {
                                    list[3]
                                } else {
                                    list[4]
                                }
                            }
                            isHear -> {
                                list[5]
                            }
                            else -> {
                                list[6]
                            }
                        }
                    }
                }

                level4to10(isHear, 6)
            }
            LEVEL_07 -> {
                val list = mAllDataList[7]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    list.size == 2 -> {
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }
                    // Three candidates: a missed level 6 gives 0 or 1 by this answer, otherwise
                    // entry 2.
                    list.size == 3 -> {
                        mDecibelData = when {
                            levelList[6] == false -> {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            }
                            else -> {
                                list[2]
                            }
                        }
                    }
                    // Four candidates: the pair 0/1 or 2/3 is chosen by the level-6 answer, then
                    // this answer picks within it.
                    list.size == 4 -> {
                        mDecibelData = when {
                            levelList[6] == false -> {
                                if (isHear) {
                                    list[0]
                                } else {
                                    list[1]
                                }
                            }
                            isHear -> {
                                list[2]
                            }
                            else -> {
                                list[3]
                            }
                        }
                    }
                    // Six candidates: levels 6, 5 and 4 all missed gives 0, and 6 and 5 missed
                    // with 4 heard gives 1. Level 6 missed with 5 heard gives 2/3 by this answer,
                    // and a heard level 6 gives 4/5.
                    list.size == 6 -> {
                        mDecibelData = when {
                            levelList[6] == false -> {
                                if (levelList[5] == false) {
                                    if (levelList[4] == false) {
                                        list[0]
                                    } else {
                                        list[1]
                                    }
                                } else if (isHear) {
                                    list[2]
                                } else {
                                    list[3]
                                }
                            }
                            isHear -> {
                                list[4]
                            }
                            else -> {
                                list[5]
                            }
                        }
                    }
                }
                level4to10(isHear, 7)
            }
            LEVEL_08 -> {
                val list = mAllDataList[8]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    list.size == 2 -> {
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }
                    // Five candidates: levels 7 and 6 missed gives 0, and 7 missed with 6 heard
                    // gives 1/2 by this answer. A heard level 7 gives 3/4.
                    list.size == 5 -> {
                        mDecibelData = when {
                            levelList[7] == false -> {
                                if (levelList[6] == false) {
                                    list[0]
                                } else if (isHear) {
                                    list[1]
                                } else {
                                    list[2]
                                }
                            }
                            isHear -> {
                                list[3]
                            }
                            else -> {
                                list[4]
                            }
                        }
                    }
                }
                level4to10(isHear, 8)
            }
            LEVEL_09 -> {
                val list = mAllDataList[9]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    list.size == 2 -> {
                        mDecibelData = if (isHear) {
                            list.minBy { it.currentDB }
                        } else {
                            list.maxBy { it.currentDB }
                        }
                    }
                    // Same five-way layout as level 8, one level later, with levels 8 and 7
                    // deciding the group.
                    list.size == 5 -> {
                        mDecibelData = when {
                            levelList[8] == false -> {
                                if (levelList[7] == false) {
                                    list[0]
                                } else if (isHear) {
                                    list[1]
                                } else {
                                    list[2]
                                }
                            }
                            isHear -> {
                                list[3]
                            }
                            else -> {
                                list[4]
                            }
                        }
                    }
                }
                level4to10(isHear, 9)
            }
            LEVEL_10 -> {
                val list = mAllDataList[10]?.filter {
                    it.parentDB == mCurrentDB
                }
                when {
                    list!!.size == 1 -> {
                        mDecibelData = list[0]
                    }
                    // Three candidates: a missed level 8 gives entry 0 whatever this answer is.
                    // Otherwise 1 is taken for heard and 2 for not heard.
                    list.size == 3 -> {
                        mDecibelData = when {
                            levelList[8] == false -> {
                                list[0]
                            }
                            isHear -> {
                                list[1]
                            }
                            else -> {
                                list[2]
                            }
                        }
                    }
                }
                level4to10(isHear, 10)
            }
            LEVEL_11 -> {
                // Level 11 ignores mCurrentDB and all earlier answers and always takes the table's
                // first entry.
                val list = mAllDataList[11]
                mDecibelData = list!![0]
                level4to10(isHear, 11)
            }
        }
        // Runs after every answer, so undo becomes available as soon as a record exists.
        refreshRevokeButton()
    }

    /**
     * Steps to the next test frequency; 8000 and any value not listed wrap back to 125.
     */
    private fun setHertz() {
        mHertz = when (mHertz) {
            125 -> 250
            250 -> 500
            500 -> 1000
            1000 -> 2000
            2000 -> 4000
            4000 -> 8000
            else -> 125
        }
    }

    /**
     * Writes to the label and bar of whatever frequency mHertz holds at call time, so callers
     * moving between frequencies must set mHertz first. Any value other than the seven frequencies
     * changes nothing.
     */
    private fun setResultProgress(progress: Int) {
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
     * Marks the frequency in mHertz: its text label is hidden, and its animation view is shown and
     * loaded through Glide. The other six columns show their labels and hide their animations.
     * Each call reloads the GIF.
     */
    private fun setGifAndText() {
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
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif125)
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
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif250)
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
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry).into(binding.ivGif500)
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
     * Stops any tone still playing and unregisters from EventBus, undoing the register in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBeep()
        EventBus.getDefault().unregister(this)
    }

    //connect
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Events can still arrive while the screen is finishing; they are dropped so no popup
        // opens on a closing screen.
        if (isFinishing) {
            return
        }
        when (event.type) {
            // Only a failed connection is handled. The tone stops at once, and confirming the
            // popup posts GoHomeEvent before this screen finishes; other statuses are ignored.
            YxConnectStatus.CONNECT_FAIL -> {
                stopBeep()
                Logger.i("原相设备在右耳测听的时候收到----连接失败----事件")
                DisconnectionPopup.show(
                    mContext
                ) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Empty handler: TestAudiometryEvent posts reach this screen and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: TestAudiometryEvent?) {
    }
}
