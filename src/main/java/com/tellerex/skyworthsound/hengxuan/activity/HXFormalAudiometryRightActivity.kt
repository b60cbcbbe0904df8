/*
 * Runs one ear's pass of a tone hearing test on a device driven through HXManagement. After a
 * three-second countdown it plays a tone every 10 seconds and steps through 500, 1000, 2000, 4000
 * and 6000 Hz. Each Hear or Not-hear tap raises mCurrentLevel, then picks the next row from the
 * AllDecibelData table. Candidate rows belong to that level, have a parentDB equal to the tone
 * just played, and are chosen using earlier answers kept in levelList. Every answer is appended to
 * mAudiometryList, and the undo button replays that list to restore the level, the tone and the
 * frequency. A row flagged isResult ends a frequency; after five results the thresholds go to
 * HXFormalAudiometryLeftActivity and this screen finishes.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.annotation.SuppressLint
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
import com.tellerex.skyworthsound.databinding.ActivityHxFormalAudiometryRightBinding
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class HXFormalAudiometryRightActivity: BaseActivity<ActivityHxFormalAudiometryRightBinding>() {

    /**
     * Count of answers given at the current frequency. It is 0 before the first tap and is raised
     * by each Hear or Not-hear tap before setCurrentDecibel reads it. It resets to 0 when a result
     * row ends a frequency, and revoke sets it to the restored row's level minus one.
     */
    private var mCurrentLevel = 0//当前层级
    /**
     * Row picked for the latest answer. Levels 1 to 3 assign it in level1to3; for levels 4 to 11
     * setCurrentDecibel assigns it before level4to10 records it. revoke points it back at the last
     * recorded row.
     */
    private lateinit var mDecibelData: DecibelData
    /**
     * Created by startExecutor when testing begins; shut down and cleared when the screen finishes
     * (onPause) or is destroyed.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null//测听时的播放音频计时器

    /**
     * Frequency under test; starts at 500 and is advanced by setHertz. It picks the offset in
     * playBeep, the bar in setResultProgress and the GIF in setGifAndText, and it tags every
     * recorded answer.
     */
    var mHertz = 500
    /**
     * Level of the tone now playing, before playBeep adds its offset. It is also the parentDB
     * value that rows must match to be candidates for the next answer. It returns to 50 at each
     * new frequency.
     */
    private var mCurrentDB = 50//当前分贝数
    /**
     * Candidate rows keyed by level (0 to 11); replaced at the end of the countdown by
     * AllDecibelData.allDataList, which initAllDecibelData prepares.
     */
    var mAllDataList = linkedMapOf<Int, MutableList<DecibelData>>() //所有数据集合
    /**
     * Answer given at each level, keyed by level number. It is not cleared between frequencies:
     * the next frequency overwrites entries as it reaches each level, or revoke rewrites them from
     * history. A missing key compares unequal to false in the branches of setCurrentDecibel.
     */
    val levelList = linkedMapOf<Int, Boolean>()// 记录每一层是否选择听到
    /**
     * Number of result rows reached. It is incremented on each result and recomputed from
     * mAudiometryList after an undo, so it equals the count of isResult entries there; reaching 5
     * ends the test.
     */
    var mAudiometryCount = 0//记录测听了几次
    /**
     * Every answer in order, as row, frequency and heard flag, forming the undo history; an undo
     * removes its last entry.
     */
    val mAudiometryList = mutableListOf<RevokeBean>()//记录测听的数据
    /**
     * Per-frequency slices of mAudiometryList, rebuilt on each confirmed undo and passed to
     * revoke; nothing else reads them.
     */
    var m125HzList: MutableList<RevokeBean>? = null
    var m250HzList: MutableList<RevokeBean>? = null
    var m500HzList: MutableList<RevokeBean>? = null
    var m1000HzList: MutableList<RevokeBean>? = null
    var m2000HzList: MutableList<RevokeBean>? = null
    var m4000HzList: MutableList<RevokeBean>? = null
    var m8000HzList: MutableList<RevokeBean>? = null

    /**
     * Set when the start button is tapped; from then on the back button asks for confirmation.
     */
    private var isStart = false
    private var isLeft = false
    companion object {
        /**
         * Level numbers used as keys into mAllDataList and levelList; setCurrentDecibel branches
         * on them.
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

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, HXFormalAudiometryRightActivity::class.java)
            startActivity(starter)
        }
    }

    /**
     * Registers for EventBus events (undone in onDestroy), wires the buttons, then prepares the
     * decibel table. The table is read only after the start countdown, so it is ready by then.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        //显示腾讯的标识
        ShowTencentLogoUtils.show(binding.ivTencentLogo)

        // Once testing has started, leaving needs confirmation through RevokeQuitBottomPopup;
        // before that the button leaves at once. Both paths call HXManagement.quickAcousticMode
        // before finish(), the same call onBackPressed makes.
        binding.rlBack.clickNoRepeat {
            if (isStart){
                RevokeQuitBottomPopup.show(mContext){
                    if (it){
                        HXManagement.quickAcousticMode()
                        finish()
                    }
                }
            }else{
                HXManagement.quickAcousticMode()
                finish()
            }
        }
        // Start flow: hide the intro controls, count down 3-2-1 in one-second steps, then show the
        // test layout and begin playing. The start button hides itself on tap, so this runs once
        // per screen.
        binding.tvStartAudiometry.clickNoRepeat {
            // 隐藏
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE
            //使用协程开始倒计时
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)

                // Countdown done: swap the start layout for the test layout and bring back the
                // back button hidden above.
                binding.rlStartLayout.visibility = View.GONE
                binding.llAudiometryLayout.visibility = View.VISIBLE
                binding.rlBack.visibility = View.VISIBLE
                // The 500 Hz bar starts at 50, matching the initial mCurrentDB.
                binding.av500.progress = 50
                mAllDataList = AllDecibelData.allDataList
                // Starting the executor plays the first tone straight away and shows the Hear and
                // Not-hear buttons.
                startExecutor()

                // Level 0 is marked as not heard before any answer.
                levelList[0] = false

                // Replaces the level-0 entry of the shared table with one fixed row;
                // setCurrentDecibel itself reads only levels 1 to 11.
                AllDecibelData.allDataList[0] = mutableListOf(DecibelData(0, 50, 0, 40, 70, false))
                setGifAndText()
            }
        }

        // Both answer buttons move to the next level first, so the first tap after start or after
        // a result is handled as level 1.
        binding.tvHear.clickNoRepeat {
            mCurrentLevel++// 层级加1
            setCurrentDecibel(true)
        }

        binding.tvNotHear.clickNoRepeat {
            mCurrentLevel++// 层级加1
            setCurrentDecibel(false)
        }

        // refreshRevokeButton keeps the selected state, which stands for a non-empty history.
        // Without it the button does nothing, so mAudiometryList.last() below has an entry to
        // remove.
        binding.ivRevoke.clickNoRepeat {
            if (!binding.ivRevoke.isSelected) return@clickNoRepeat
            // 确认撤销
            RevokeBottomPopup.show(mContext) { isConfirm ->
                if (isConfirm){
                    // Splits the history by frequency so that revoke gets the answers of the
                    // frequency now under test and of the one before it.
                    if (mAudiometryList.size>0){
                        m125HzList = mAudiometryList.filter { it.hertz == 125 }.toMutableList()
                        m250HzList = mAudiometryList.filter { it.hertz == 250 }.toMutableList()
                        m500HzList = mAudiometryList.filter { it.hertz == 500 }.toMutableList()
                        m1000HzList = mAudiometryList.filter { it.hertz == 1000 }.toMutableList()
                        m2000HzList = mAudiometryList.filter { it.hertz == 2000 }.toMutableList()
                        m4000HzList = mAudiometryList.filter { it.hertz == 4000 }.toMutableList()
                        m8000HzList = mAudiometryList.filter { it.hertz == 8000 }.toMutableList()
                        // Each case pairs the current frequency's answers with the previous
                        // frequency's. If the current frequency has no answers yet, the undo steps
                        // back into the previous frequency's last answer. For 125 no previous list
                        // is given, so an empty current list makes revoke return without change.
                        when(mHertz){
                            125 -> { revoke(m125HzList!!,null,0)}
                            250 -> { revoke(m250HzList!!, m125HzList!!,125)}
                            500 -> { revoke(m500HzList!!, m250HzList!!,250)}
                            1000 -> { revoke(m1000HzList!!, m500HzList!!,500)}
                            2000 -> { revoke(m2000HzList!!, m1000HzList!!,1000)}
                            4000 -> { revoke(m4000HzList!!, m2000HzList!!,2000)}
                            6000 -> { revoke(mAudiometryList.filter { it.hertz == 6000 }.toMutableList(), m4000HzList!!,4000)}
                            8000 -> { revoke(m8000HzList!!, m4000HzList!!,4000)}
                        }
                    }
                    // In both revoke branches the row restored is this same last entry, so
                    // removing it afterwards leaves a history that matches the restored state.
                    mAudiometryList.remove(mAudiometryList.last())
                    // Recounted rather than decremented: undoing a non-result answer leaves the
                    // count as it was, and undoing a result lowers it by one.
                    mAudiometryCount = mAudiometryList.filter { it.bean.isResult }.size
                    refreshRevokeButton()
                }
            }
        }
        // Prepares AllDecibelData before the start countdown reads allDataList.
        initAllDecibelData()
    }

    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: TestAudiometryEvent) {

    }

    /**
     * Unlike the on-screen back button, the system Back key shows no confirmation popup, even
     * during a test.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        HXManagement.quickAcousticMode()
    }

    /**
     * Pairs with the register call in init. The executor is also shut down here in case onPause
     * did not see the activity finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mScheduledExecutorService?.shutdown()
        mScheduledExecutorService = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Events that arrive while the screen is already closing are ignored, so no popup appears
        // over a finishing screen.
        if (isFinishing) return
        when (event.type) {
            // On a failed connection stopBeep halts the current tone, then a popup offers to go
            // home; confirming posts GoHomeEvent and finishes this screen.
            YxConnectStatus.CONNECT_FAIL -> {
                stopBeep()
                Logger.i("恒玄设备在右耳测听的时候收到----连接失败----事件")
                DisconnectionPopup.show(
                    mContext
                ) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Creates a new executor on each call and relies on the start button being usable only once.
     * The repeating task runs on an executor thread, not the main thread, and reads mHertz and
     * mCurrentDB as they stand at each tick.
     */
    private fun startExecutor() {
        mScheduledExecutorService = ScheduledThreadPoolExecutor(2)
        // No initial delay, so the first tone plays as soon as testing starts. It then repeats
        // every 10 s until the executor is shut down, while the screen is resumed.
        mScheduledExecutorService?.scheduleAtFixedRate(
            { if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) playBeep() },
            0, 10000, TimeUnit.MILLISECONDS
        )
        // The answer buttons appear only once tones start.
        binding.tvHear.visibility = View.VISIBLE
        binding.tvNotHear.visibility = View.VISIBLE
    }

    /**
     * Maps the current level to the index sent to the device: mCurrentDB plus an offset chosen by
     * frequency and by HXManagement.isDAB001(). At 500 Hz with mCurrentDB 50 it sends 64 when
     * isDAB001() is true and 76 otherwise; at 1 kHz it sends 59 or 69. Frequencies outside the
     * five in the sequence send 0.
     */
    @SuppressLint("CheckResult")
    private fun playBeep() {
        val beepIndex = when (mHertz) {
            500 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 14
                else mCurrentDB + 26
            }

            1000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 9
                else mCurrentDB + 19
            }

            2000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 9
                else mCurrentDB + 18
            }

            4000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 15
                else mCurrentDB + 20
            }

            6000 -> {
                if (HXManagement.isDAB001()) mCurrentDB + 4
                else mCurrentDB + 12
            }

            else -> 0
        }
        // Called both from the executor every 10 s and right after each answer, so a new level is
        // heard at once instead of at the next tick.
        HXManagement.playAcousticAudio(false, beepIndex, mHertz, 10)
    }

    /**
     * Calls playAcousticAudio with true as the first argument and zero as the index and last
     * argument. It is used when the screen finishes or the connection fails.
     */
    @SuppressLint("CheckResult")
    private fun stopBeep() {
        HXManagement.playAcousticAudio(true, 0, 500, 0)
    }

    // 撤销当前的层级
    fun revoke(currentRevokeList: MutableList<RevokeBean>, upperRevokeList: MutableList<RevokeBean>?, upperHertz: Int){
        // Restores the state from just before the last recorded answer; the caller then removes
        // that answer from history. With answers at the current frequency, levelList levels 1..n
        // are rewritten from them in order, taking the answer at list index i as given at level
        // i+1.
        if (currentRevokeList.isNotEmpty()){
            for (index in currentRevokeList.indices){
                levelList[index+1] = currentRevokeList[index].isHear
            }
            //记录当前分贝bean
            mDecibelData = currentRevokeList.last().bean
            // A single answer means only level 1 was given at this frequency, so the level
            // restarts at 0.
            if (currentRevokeList.size == 1){
                mCurrentLevel = 0
                currentRevokeList[currentRevokeList.size - 1].isHear
            }else{
                mCurrentLevel = mDecibelData.level - 1
                currentRevokeList[currentRevokeList.size - 2].isHear
            }
            mCurrentDB = mDecibelData.parentDB
            setResultProgress(mCurrentDB)
        }else{
            // With no answers at this frequency, the undo reaches back into the previous
            // frequency; without one, nothing is restored.
            if (upperRevokeList == null || upperHertz == 0){return}
            // Clears the current frequency's bar before switching back, then moves the highlight
            // and reloads the previous frequency's last answer. Example: at 1 kHz before any
            // answer, the last entry is the 500 Hz result row. The 1 kHz bar goes to 0, mHertz
            // becomes 500, and the level and tone return to those that row answered.
            setResultProgress(0)
            mHertz = upperHertz
            setGifAndText()
            for (index in upperRevokeList.indices){
                levelList[index+1] = upperRevokeList[index].isHear
            }
            //记录当前分贝bean
            mDecibelData = upperRevokeList.last().bean
            mCurrentLevel = mDecibelData.level - 1
            mCurrentDB = mDecibelData.parentDB
            setResultProgress(mCurrentDB)
        }
    }

    // 设置当前分贝
    private fun setCurrentDecibel(isHear: Boolean) {
        // Picks the next row for the level just reached. Candidates are the rows of that level
        // whose parentDB equals the tone just played; their count and the answers in levelList
        // decide which one is taken. Position within the filtered list, in table order, separates
        // the branches, so reordering table rows changes outcomes.
        when (mCurrentLevel) {
            LEVEL_01 ->{
                // 获取满足条件的对象列表
                val filteredList = mAllDataList[LEVEL_01]!!.filter { item -> item.parentDB == mCurrentDB }
                level1to3(filteredList, isHear, LEVEL_01)
            }
            LEVEL_02 ->{
                val filteredList = mAllDataList[LEVEL_02]!!.filter { item -> item.parentDB == mCurrentDB }
                level1to3(filteredList, isHear, LEVEL_02)
            }
            LEVEL_03 ->{
                val filteredList = mAllDataList[LEVEL_03]!!.filter { item -> item.parentDB == mCurrentDB }
                level1to3(filteredList, isHear, LEVEL_03)
            }
            LEVEL_04 ->{
                val filteredList = mAllDataList[LEVEL_04]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    2 -> {
                        mDecibelData = if (isHear) {
                            filteredList.minBy { it.currentDB }
                        } else {
                            filteredList.maxBy { it.currentDB }
                        }
                    }
                    3 -> {
                        // 层级3没听到，层级4就选[0]
                        mDecibelData = if (levelList[LEVEL_03] == false){
                            filteredList[0]
                        }else {
                            if (isHear) filteredList[1] else filteredList[2]
                        }
                    }
                    4 -> {
                        // Four candidates split into pairs by the level-3 answer; Hear then takes
                        // the first row of the pair and Not hear the second.
                        mDecibelData = if (levelList[LEVEL_03] == false){
                            if (isHear) filteredList[0] else filteredList[1]
                        }else {
                            if (isHear) filteredList[2] else filteredList[3]
                        }
                    }
                }
                level4to10(isHear, LEVEL_04)
            }
            LEVEL_05 ->{
                val filteredList = mAllDataList[LEVEL_05]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    2 -> {
                        mDecibelData = if (isHear) {
                            filteredList.minBy { it.currentDB }
                        } else {
                            filteredList.maxBy { it.currentDB }
                        }
                    }
                    4 -> {
                        mDecibelData = if (levelList[LEVEL_04] == false){
                            if (isHear) filteredList[0] else filteredList[1]
                        }else {
                            if (isHear) filteredList[2] else filteredList[3]
                        }
                    }
                    6 -> {
                        // Six candidates: a level-4 Hear gives the last pair; otherwise the
                        // level-3 answer chooses between the first two pairs.
                        mDecibelData = if (levelList[LEVEL_04] == false){
                            if (levelList[LEVEL_03] == false){
                                if (isHear) filteredList[0] else filteredList[1]
                            }else {
                                if (isHear) filteredList[2] else filteredList[3]
                            }
                        }else {
                            if (isHear) filteredList[4] else filteredList[5]
                        }
                    }
                }
                level4to10(isHear, LEVEL_05)
            }
            LEVEL_06 ->{
                val filteredList = mAllDataList[LEVEL_06]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    2 -> {
                        mDecibelData = if (isHear) {
                            filteredList.minBy { it.currentDB }
                        } else {
                            filteredList.maxBy { it.currentDB }
                        }
                    }
                    3 -> {
                        // This branch first checks level 1. When level 1 was heard, a level-5 Not
                        // hear gives a pair chosen by this answer and anything else gives index 2.
                        // Otherwise the level-4 answer decides, as in level 4.
                        mDecibelData = if (levelList[LEVEL_01] == true){
                            if (levelList[LEVEL_05] == false){
                                if (isHear) filteredList[0] else filteredList[1]
                            } else {
                                filteredList[2]
                            }
                        }else {
                            // 层级4没听到的，层级6就选[0]
                            if (levelList[LEVEL_04] == false){
                                filteredList[0]
                            } else {
                                if (isHear) filteredList[1] else filteredList[2]
                            }
                        }
                    }
                    7 -> {
                        // Seven candidates form a tree over the level-5, 4 and 3 answers; index 2
                        // is the only leaf where this answer does not matter.
                        mDecibelData = if (levelList[LEVEL_05] == false){
                            if (levelList[LEVEL_04] == false){
                                if (levelList[LEVEL_03] == false){
                                    if (isHear) filteredList[0] else filteredList[1]
                                } else {
                                    filteredList[2]
                                }
                            } else {
                                if (isHear) filteredList[3] else filteredList[4]
                            }
                        }else {
                            if (isHear) filteredList[5] else filteredList[6]
                        }
                    }
                }
                level4to10(isHear, LEVEL_06)
            }
            LEVEL_07 ->{
                val filteredList = mAllDataList[LEVEL_07]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    2 -> {
                        mDecibelData = if (isHear) {
                            filteredList.minBy { it.currentDB }
                        } else {
                            filteredList.maxBy { it.currentDB }
                        }
                    }
                    3 -> {
                        mDecibelData = if (levelList[LEVEL_06] == false){
                            if (isHear) filteredList[0] else filteredList[1]
                        }else {
                            filteredList[2]
                        }
                    }
                    4 -> {
                        // 层级6没听到为false，层级7就选[0]
                        mDecibelData = if (levelList[LEVEL_06] == false){
                            if (isHear) filteredList[0] else filteredList[1]
                        }else {
                            if (isHear) filteredList[2] else filteredList[3]

                        }
                    }
                    6 -> {
                        // When levels 6 and 5 were both not heard, this answer is ignored and the
                        // level-4 answer alone chooses index 0 or 1.
                        mDecibelData = if (levelList[LEVEL_06] == false){
                            if (levelList[LEVEL_05] == false){
                                //层级4也没听到的，层级7就选[0]
                                if (levelList[LEVEL_04] == false){
                                    filteredList[0]
                                }else {
                                    filteredList[1]
                                }
                            }else {
                                if (isHear) filteredList[2] else filteredList[3]
                            }
                        }else {
                            if (isHear) filteredList[4] else filteredList[5]
                        }
                    }
                }
                level4to10(isHear, LEVEL_07)
            }
            LEVEL_08 ->{
                val filteredList = mAllDataList[LEVEL_08]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    2 -> {
                        mDecibelData = if (isHear) {
                            filteredList.minBy { it.currentDB }
                        } else {
                            filteredList.maxBy { it.currentDB }
                        }
                    }
                    5 -> {
                        // Five candidates: a level-7 Hear gives the last pair. After a level-7 Not
                        // hear, a level-6 Not hear fixes index 0; otherwise this answer chooses 1
                        // or 2.
                        mDecibelData = if (levelList[LEVEL_07] == false){
                            //层级6没听到的，层级8就选[0]
                            if (levelList[LEVEL_06] == false){
                                filteredList[0]
                            }else {
                                if (isHear) filteredList[1] else filteredList[2]
                            }
                        }else {
                            if (isHear) filteredList[3] else filteredList[4]
                        }
                    }
                }
                level4to10(isHear, LEVEL_08)
            }
            LEVEL_09 ->{
                val filteredList = mAllDataList[LEVEL_09]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    2 -> {
                        mDecibelData = if (isHear) {
                            filteredList.minBy { it.currentDB }
                        } else {
                            filteredList.maxBy { it.currentDB }
                        }
                    }
                    5 -> {
                        // Same five-way layout as level 8, shifted down by one level.
                        mDecibelData = if (levelList[LEVEL_08] == false){
                            //层级7没听到的，层级9就选[0]
                            if (levelList[LEVEL_07] == false){
                                filteredList[0]
                            }else {
                                if (isHear) filteredList[1] else filteredList[2]
                            }
                        }else {
                            if (isHear) filteredList[3] else filteredList[4]
                        }
                    }
                }
                level4to10(isHear, LEVEL_09)
            }
            LEVEL_10 ->{
                val filteredList = mAllDataList[LEVEL_10]!!.filter { item -> item.parentDB == mCurrentDB }
                //根据条件来选择具体哪一个item
                when (filteredList.size) {
                    1 -> {
                        mDecibelData = filteredList[0]
                    }
                    3 -> {
                        // 层级8没听到为false，层级10就选[0]
                        mDecibelData = if (levelList[LEVEL_08] == false){
                            filteredList[0]
                        }else {
                            if (isHear) filteredList[1] else filteredList[2]
                        }
                    }

                }
                level4to10(isHear, LEVEL_10)
            }
            LEVEL_11 ->{
                // Level 11 takes the first row of its list without matching parentDB, so either
                // answer records that row.
                mDecibelData = mAllDataList[LEVEL_11]!![0]
                level4to10(isHear, LEVEL_11)
            }
            else -> {}
        }
        // Every answer adds to history, so the undo button becomes active after the first tap.
        refreshRevokeButton()
    }

    // 层级1到3的计算
    private fun level1to3(list: List<DecibelData>, isHear: Boolean, level: Int){
        //根据是否听到来选择具体哪一个item
        mDecibelData = if (isHear) {
            // Precondition: at least one candidate, since minBy and maxBy throw
            // NoSuchElementException on an empty list. Hear moves to the lowest next level on
            // offer and Not hear to the highest.
            list.minBy { it.currentDB }
        } else {
            list.maxBy { it.currentDB }
        }
        // Records the answer, moves the tone to the chosen row's level, updates the bar and
        // replays at once. Levels 1 to 3 never end a frequency, because this path has no isResult
        // check.
        levelList[level] = isHear
        //记录本次的bean
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        mCurrentDB = mDecibelData.currentDB
        setResultProgress(mCurrentDB)
        playBeep()
    }

    // 层级4到11的计算
    private fun level4to10(isHear: Boolean, level: Int){
        // Records the answer and the row, then either ends the frequency or continues at the row's
        // level. Example at 500 Hz: a result row with currentDB 35 sets the 500 Hz bar to 35 and
        // moves to 1 kHz at 50 with level 0. The branch below then shows 50 on the 1 kHz bar and
        // plays it.
        levelList[level] = isHear
        //记录本次的bean
        mAudiometryList.add(RevokeBean(mDecibelData, mHertz, isHear))
        if (mDecibelData.isResult){
            // 得出结果
            mAudiometryCount++
            //超过100就取100
            if (mDecibelData.currentDB > 100){
                setResultProgress(100)
            }else{
                setResultProgress(mDecibelData.currentDB)
            }
            // setHertz runs before the reset, so the following setResultProgress and playBeep
            // already address the next frequency.
            setHertz()
            mCurrentDB = 50
            mCurrentLevel = 0
            // The highlight moves only when another frequency follows; after the fifth result the
            // screen is about to close.
            if (mAudiometryCount < 5) setGifAndText()
        }else {
            mCurrentDB = mDecibelData.currentDB
        }
        if (mAudiometryCount == 5){
            val resultList = mAudiometryList.filter { it.bean.isResult }
            val result = IntArray(5) // 确保大小为 5 的数组
            // Results are in history order, which is frequency order (500, 1000, 2000, 4000, 6000)
            // because undo removes from the end. The count equals the number of result entries, so
            // the array is exactly filled.
            for (i in resultList.indices){
                result[i] = resultList[i].bean.currentDB
            }
            //5个频率跳转到左耳
            HXFormalAudiometryLeftActivity.start(mContext, result)
            // Because the activity is now finishing, onPause stops the tone and shuts the executor
            // down.
            finish()
        }else{
            setResultProgress(mCurrentDB)
            playBeep()
        }
    }

    /**
     * Walks 500 → 1000 → 2000 → 4000 → 6000; any other value maps to 125. After 6000 the fifth
     * result closes the screen.
     */
    private fun setHertz() {
        mHertz = when(mHertz){
            500 -> 1000
            1000 -> 2000
            2000 -> 4000
            4000 -> 6000
            else -> {125}
        }
    }

    /**
     * Updates the label and bar of the current frequency only; a frequency outside the five, such
     * as 125, changes nothing.
     */
    private fun setResultProgress(p: Int) {
        when (mHertz) {
            500 -> {
                binding.tvFrequency.text = "正在播放500Hz"
                binding.av500.progress = p
            }
            1000 -> {
                binding.tvFrequency.text = "正在播放1kHz"
                binding.av1000.progress = p
            }

            2000 -> {
                binding.tvFrequency.text = "正在播放2kHz"
                binding.av2000.progress = p
            }

            4000 -> {
                binding.tvFrequency.text = "正在播放4kHz"
                binding.av4000.progress = p
            }

            6000 -> {
                binding.tvFrequency.text = "正在播放6kHz"
                binding.av6000.progress = p
            }
        }
    }

    /**
     * Marks the current frequency: its text label is hidden and its animated GIF shown and loaded
     * through Glide, while the other four labels show and their GIFs hide. Any other frequency
     * leaves the views as they are.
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

                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_audiometry)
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

                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_audiometry)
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

                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_audiometry)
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

                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_audiometry)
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

                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif6000)
            }

        }
    }

    fun refreshRevokeButton() {
        // The selected state doubles as the enabled flag that the undo click handler checks.
        binding.ivRevoke.isSelected = mAudiometryList.size > 0
    }

    /**
     * The tone stops and the timer is shut down here only when the activity is finishing. A plain
     * pause keeps the timer until destroy, but its ticks play nothing until the screen resumes.
     * The executor is created only when testing starts, so it may still be null here.
     */
    override fun onPause() {
        super.onPause()
        // finish() from the back button, a disconnection, the system Back key or the hand-off to
        // the next screen all pass through this branch.
        if (isFinishing) {
            stopBeep()
            mScheduledExecutorService?.shutdown()
            mScheduledExecutorService = null
        }
    }

}
