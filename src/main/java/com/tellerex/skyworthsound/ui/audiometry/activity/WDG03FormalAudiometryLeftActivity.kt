/*
 * Runs a left-ear tone hearing test on a connected device. After a three-second countdown it plays
 * tones and walks a decibel decision tree for each frequency, driven by the user's hear and
 * not-hear answers. mHertz, mCurrentDB, mCurrentDbNode and mSpeakerReferenceBean are shared by
 * every handler and must stay in step: the node gives the level, the level and frequency drive
 * playBeep, and the bar and gif views mirror both. Each frequency's final node is stored in
 * results. Once eight frequencies are stored, a seven-value left array plus the array received by
 * intent are passed to AudiometryFinishActivity. Connection loss, checked on every answer and
 * reported through EventBus, leads to a popup that can send the user home.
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
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData50
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData80
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.registerBackCallback
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.RevokeBottomPopup
import com.tellerex.skyworthsound.widget.RevokeQuitBottomPopup
import com.tellerex.skyworthsound.widget.SoundFristPopup
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen holding the test state; init must run before any answer handler, because it loads the
 * decibel data and sets mCurrentDbNode.
 */
class WDG03FormalAudiometryLeftActivity :
    BaseActivity<ActivityFormalAudiometryLeftBinding>() {
    private val LEVEL_01 = 1
    private val LEVEL_02 = 2
    private val LEVEL_03 = 3
    private val LEVEL_04 = 4
    private val LEVEL_05 = 5
    private val LEVEL_06 = 6
    private val LEVEL_07 = 7
    private val LEVEL_08 = 8
    private val LEVEL_09 = 9
    private val LEVEL_10 = 10
    private val LEVEL_11 = 11

    /**
     * Node of the decibel tree being tested. Its db is the level played and shown, left and right
     * are the next nodes for hear and not hear, parent is used by undo, and isResult marks a final
     * level.
     */
    private lateinit var mCurrentDbNode: AllDecibelData80.DbNode
    /**
     * Every node reached through a hear or not-hear answer is appended here in order; result
     * confirmations are not added.
     */
    private var mAudiometryList = mutableListOf<AllDecibelData80.DbNode>()

    private var mAudiometryCount = 0
    /**
     * Filled from the "ResultArray" extra. If the extra is absent it stays null until the finish
     * step substitutes seven zeros.
     */
    private var mRightResultArray: IntArray? = null
    /**
     * Assigned only when all frequencies are done, just before it is passed to the finish screen.
     */
    private var mLeftResultArray: IntArray? = null
    /**
     * Read from the intent, defaulting to 0 when the one-argument start overload is used, and
     * forwarded unchanged to the finish screen.
     */
    var mHearingTestType=0;// 测试类型
    /**
     * Registers on EventBus first so disconnect events arrive while the screen is open; onDestroy
     * unregisters.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mRightResultArray = intent.getIntArrayExtra("ResultArray")
        mHearingTestType = intent.getIntExtra("mHearingTestType",0)
        Log.e("Array", mRightResultArray?.toList().toString())
        // The system back gesture and the on-screen back button share the same rule: confirm
        // before leaving once the test has started, otherwise close at once.
        registerBackCallback {
            handleBackPressed()
        }
        binding.rlBack.clickNoRepeat {
            if (isStart) {
                RevokeQuitBottomPopup.show(mContext) { isSure ->
                    if (isSure) {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
        //初始化
        binding.rlStartLayout.visibility = View.VISIBLE
        // Shows the first-use sound popup at most once, governed by a flag in YxDeviceCache.
        showFristPopup()
        // Must run before the next line, because AllDecibelData80.root is read with !! and would
        // throw if the data were not loaded.
        initAllDecibelData() //初始化所有结果数据

        // The test starts at 1000 Hz, which uses the AllDecibelData80 tree; only 250 and 125 Hz
        // use the AllDecibelData50 tree.
        mCurrentDbNode = AllDecibelData80.root!!  //使用所有测试项数据初始化

        // Sets isStart so that back now asks for confirmation. Logo, start button and back button
        // are hidden during the 3-2-1 countdown, which runs in lifecycleScope and stops if the
        // screen is destroyed.
        binding.tvStartAudiometry.clickNoRepeat {
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)
                binding.rlStartLayout.visibility = View.GONE
                binding.rlBack.visibility = View.VISIBLE

                // Fills the 1000 Hz bar with 50 and shows mCurrentDB, which is also 50 at this
                // point.
                binding.av1000.progress = 50
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "1000 HZ"

                binding.ivRevoke.visibility = View.VISIBLE
                setGifAndText()

                // The hear and not-hear buttons become visible only in getMaxSounds' result
                // callback, so answers cannot be given before the speaker reference exists.
                getMaxSounds()

                // 未取到参考音量前每 3 秒重试
                lifecycleScope.launch(Dispatchers.Main) {

                    // Waits 400 ms, then calls getMaxSounds again every 3 s until a reference bean
                    // is stored. Each call also unselects the undo button, and a late reply can
                    // arrive after an earlier one has already started a tone.
                    delay(400)
                    while (mSpeakerReferenceBean == null) {
                        getMaxSounds()
                        delay(3000)
                    }

                }

            }
        }

        // Both answer buttons ignore taps within 600 ms of the last one. When the device is not
        // connected they do nothing beyond the popup that isConnected shows.
        binding.tvHear.clickNoRepeat(600) {
            if (!isConnected()){
                return@clickNoRepeat
            }

            setCurrentDecibel(true)
        }
        binding.tvNotHear.clickNoRepeat(600) {
            if (!isConnected()){
                return@clickNoRepeat
            }
            setCurrentDecibel(false)
        }
        // Undo acts only while the button is selected; refreshRevokeButton and getMaxSounds
        // control that selection.
        binding.ivRevoke.clickNoRepeat(600) {
            if(binding.ivRevoke.isSelected){
                RevokeBottomPopup.show(mContext) { isSure ->
                    if (isSure) {
                        // At a frequency's root there is no parent to step back to. Instead the
                        // undo clears this frequency's bar and any stored result, then returns to
                        // the previous frequency's stored result node.
                        if (mCurrentDbNode.parent == null) {

                            Log.e("results","results="+results.keys.toList())
                            setResultProgress(0)
                            results.remove(mHertz)
                            // 回到上一个测试频率
                            when(mHertz){
                                500->{
                                      mHertz = 1002
                                }
                                1002->{
                                    mHertz = 8000
                                }
                                1000->{
                                    mHertz = 1000
                                }
                                2000->{
                                    mHertz = 1000
                                }
                                4000->{
                                    mHertz = 2000
                                }
                                8000->{
                                    mHertz = 4000
                                }
                                250->{
                                    mHertz = 500
                                }
                                125->{
                                    mHertz = 250
                                }
                            }
                            // Throws if the previous frequency has no stored result. At the 1000
                            // Hz root refreshRevokeButton leaves undo unselected, so this path is
                            // not reached from the first frequency. The restored node is a result
                            // node, so the next answer re-stores it and moves forward again.
                            mCurrentDbNode = results.get(mHertz)!!
                        } else {

                            // Inside a tree, undo steps back exactly one answer.
                            mCurrentDbNode = mCurrentDbNode.parent!!
                        }

                        // After moving, the button, level, animation, bar and tone are refreshed
                        // in that order, so the replayed tone uses the restored level and
                        // frequency.
                        refreshRevokeButton()

                        mCurrentDB = mCurrentDbNode.db
                        setGifAndText()
                        setResultProgress(mCurrentDB)
                        playBeep()
                    }
                }
            }
        }

    }

    /**
     * Undo is unselected only at the 1000 Hz root, the very first step of the test where nothing
     * can be undone. Every other position allows undo.
     */
    private fun refreshRevokeButton(){
      if(mHertz==1000){
          if(mCurrentDbNode.parent == null){
              binding.ivRevoke.isSelected=false
          }else{
              binding.ivRevoke.isSelected=true
          }
      }else{
          binding.ivRevoke.isSelected=true
      }
    }

    /**
     * Current test frequency. 1002 marks the second measurement at 1000 Hz, shown on its own bar
     * (av1000Second) but labelled "1000 HZ".
     */
    var mHertz = 1000
    /**
     * Level being played and displayed; always copied from mCurrentDbNode.db after the node
     * changes.
     */
    var mCurrentDB = 50
    /**
     * Works in two modes. If the current node is a result, any answer confirms it: the node is
     * stored, and the test either finishes or moves to the next frequency's root. Otherwise the
     * answer moves one step through the tree.
     */
    private fun setCurrentDecibel(isHear: Boolean) {
        Logger.e("setCurrentDecibel mCurrentLevel=")
        if (mCurrentDbNode.isResult) {

            // put replaces an earlier entry for the same frequency, so redoing a frequency after
            // undo does not raise the count.
            results.put(mHertz, mCurrentDbNode)

            // The eight keys are 1000, 2000, 4000, 8000, 1002, 500, 250 and 125, so the test ends
            // when the result for 125 Hz is confirmed.
            if (results.size >= 8) {

                // The output array follows ascending frequency, not test order. Index 0 is 125 and
                // index 6 is 8000; the 1002 entry is not copied.
                val mHertzList = mutableListOf<Int>(
                    125,
                    250,
                    500,
                    1000,
                    2000,
                    4000,
                    8000,
                )
                val mRightArray = IntArray(7)
                Log.e("mAudiometryList", "results=" + results.keys.toList())
                mHertzList.forEachIndexed { index, it ->
                    Log.e("mAudiometryList", "it = " + it + " id=" + index)
                    // !! throws if any of the seven frequencies has no stored node.
                    mRightArray[index] = results.get(it)!!.db
                    Log.e(
                        "mAudiometryList",
                        "hertz = " + it + " currentDB=" + mRightArray[index]
                    )
                }

                // When no array came through the intent, the finish screen receives seven zeros
                // for that side.
                if (mRightResultArray == null) {
                    mRightResultArray = IntArray(7)
                }
                mLeftResultArray = mRightArray
                // Stops the tone before leaving, so it does not continue on the next screen.
                stopBeep()
                Log.e(TAG, "测听0 mLeftResultArray=" + mLeftResultArray?.toList())
                Log.e(TAG, "测听0 mRightResultArray=" + mRightResultArray?.toList())

                AudiometryFinishActivity.start(
                    mContext, mLeftResultArray!!,
                    mRightResultArray!!
                )
                finish()
                return
            }

            // Order matters: mHertz must advance before the animation and tree are chosen. For
            // example, after confirming 500 Hz, mHertz becomes 250 and the AllDecibelData50 root
            // is used.
            setHertz()

            setGifAndText()
            if (mHertz<=250){
                mCurrentDbNode = AllDecibelData50.root!!
            }else{
                mCurrentDbNode = AllDecibelData80.root!!
            }

            // The new frequency starts at its tree root's level, which is shown on that
            // frequency's bar and played at once.
            mCurrentDB = mCurrentDbNode.db
            setResultProgress(mCurrentDB)
            //播放提示音
            playBeep()

            Log.e("results","results="+results.keys.toList())
        } else {

            // Hear moves to the left child. A node with no children keeps the current node, so the
            // same level is logged, recorded and replayed.
            if (isHear) {
                if(mCurrentDbNode.left == null && mCurrentDbNode.right==null){
                    Logger.e("下一步", "报错11 当前DB " + mCurrentDbNode.db)
                    Logger.e("下一步", "报错11 当前路径 " + mCurrentDbNode)
                }
                else if (mCurrentDbNode.left != null) {
                    // 有左节点 > 遍历左节点
                    mCurrentDbNode = mCurrentDbNode.left!!
                } else {
                    Logger.e("下一步", "报错3 当前DB " + mCurrentDbNode.db)
                    Logger.e("下一步", "报错3 当前路径 " + mCurrentDbNode)

                }
            } else {
                // Not hear prefers the right child. Without one, it moves left only when the left
                // child is a result; otherwise it stays on the current node and the same level is
                // replayed.
                if (mCurrentDbNode.right != null) {
                    // 有右节点 >遍历右节点
                    mCurrentDbNode = mCurrentDbNode.right!!
                } else {
                    // 无右节点
                    if (mCurrentDbNode.left != null ) {
                        val left = mCurrentDbNode.left
                        if (left!!.isResult)
                            mCurrentDbNode =left
                        else{
                             Logger.e("下一步", "报错22 当前DB " + mCurrentDbNode.db)
                             Logger.e("下一步", "报错22 当前路径 " + mCurrentDbNode)
                        }
                    } else {
                        // 无左节点
                        Logger.e("下一步", "报错22 当前DB " + mCurrentDbNode.db)
                        Logger.e("下一步", "报错22 当前路径 " + mCurrentDbNode)
                    }
                }
            }

            // These steps run even when the node did not change, so a dead end repeats the same
            // tone and adds the same node again.
            Logger.e("当期数据", mCurrentDbNode.dbNodeToString())

            mAudiometryList.add(mCurrentDbNode)

            mCurrentDB = mCurrentDbNode.db
            setResultProgress(mCurrentDB)
            //播放提示音
            playBeep()
            // Entering a tree from its root makes undo available, including at 1000 Hz.
            refreshRevokeButton()
        }
    }

    /**
     * Maps frequency to its confirmed result node; 1002 is a separate key from 1000. Undo removes
     * or rewrites entries here, and eight keys end the test.
     */
    var results=HashMap<Int, AllDecibelData80.DbNode>()


    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    /**
     * Stops any tone still playing and unregisters from EventBus, matching the register call in
     * init.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBeep()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Null until the device returns its maximum-sound reference. playBeep and the retry loop in
     * init both depend on it.
     */
    var mSpeakerReferenceBean: SpeakerReferenceBean? = null

    /**
     * Unselects undo, then asks the device for the reference. The callback stores it, plays the
     * current tone, and shows the answer buttons through runOnUiThread.
     */
    fun getMaxSounds() {
        binding.ivRevoke.isSelected=false
        YxManagement.getInstance().getMaxSound(object :
            ComBaseCallBack<SpeakerReferenceBean> {

            override fun onResult(t: SpeakerReferenceBean) {
                mSpeakerReferenceBean = t
                playBeep() //播放音调
                runOnUiThread{
                    binding.tvHear.visibility=View.VISIBLE
                    binding.tvNotHear.visibility=View.VISIBLE
                }
            }

        })
    }

    /**
     * Passed as the first argument of every playBeep call on this screen.
     */
    val isLeft = true

    /**
     * False until the start button is tapped; decides whether back needs confirmation.
     */
    private var isStart = false;
    /**
     * With a reference available, the very first tone is played at level 1, followed 300 ms later
     * by the real level. Later calls play mCurrentDB directly. The delayed call reads mHertz and
     * mCurrentDB when it runs, so an answer given within those 300 ms changes what is played.
     */
    private fun playBeep() {
        if (mSpeakerReferenceBean != null) {

            if (isfirst) {
                isfirst = false
                //播放提示音
                YxManagement.getInstance()
                    .playBeep(
                        isLeft,
                        mHertz,
                        1,
                        mSpeakerReferenceBean,
                    )
                lifecycleScope.launch {
                    delay(300L)

                    //播放提示音
                    YxManagement.getInstance()
                        .playBeep(
                            isLeft,
                            mHertz,
                            mCurrentDB,
                            mSpeakerReferenceBean,
                        )
                }
            } else {
                YxManagement.getInstance()
                    .playBeep(
                        isLeft,
                        mHertz,
                        mCurrentDB,
                        mSpeakerReferenceBean,
                    )
            }


            return
        }
        // Without a reference, it is fetched first and stored. The same first-tone and later-tone
        // rule then applies inside the callback.
        YxManagement.getInstance().getMaxSound(object :
            ComBaseCallBack<SpeakerReferenceBean> {
            override fun onResult(bean: SpeakerReferenceBean) {
                mSpeakerReferenceBean = bean
                if (isfirst) {
                    isfirst = false
                    //播放提示音
                    YxManagement.getInstance()
                        .playBeep(
                            isLeft,
                            mHertz,
                            1,
                            mSpeakerReferenceBean,
                        )
                    lifecycleScope.launch {
                        delay(300L)

                        //播放提示音
                        YxManagement.getInstance()
                            .playBeep(
                                isLeft,
                                mHertz,
                                mCurrentDB,
                                mSpeakerReferenceBean,
                            )
                    }
                } else
                    YxManagement.getInstance()
                        .playBeep(
                            isLeft,
                            mHertz,
                            mCurrentDB,
                            mSpeakerReferenceBean,
                        )
            }

        })

    }

    /**
     * Cleared by whichever playBeep path plays first, so the level-1 lead-in happens once per
     * screen.
     */
    var isfirst = true
    private fun stopBeep() {
        YxManagement.getInstance().stopBeep()
    }

    /**
     * Same confirm-then-finish rule as the on-screen back button; before the start button, back
     * closes immediately.
     */
    private fun handleBackPressed() {
        if (isStart) {
            RevokeQuitBottomPopup.show(mContext) { isSure ->
                if (isSure) {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
        fun onConnectEvent(event: ConnectStatusEvent) {
        // Events arriving while the screen is closing are ignored, so no popup is shown over a
        // finishing activity.
        if (isFinishing) {
            return
        }
        //连接失败事件
            if (event.type == YxConnectStatus.CONNECT_FAIL) {
                // Only type 1002 is handled. The tone is stopped, and confirming the popup posts
                // GoHomeEvent and closes this screen; other types are ignored.
                stopBeep()
                Logger.i(
                    "原相设备在左耳测听的时候收到----连接失败----事件"
                )
                DisconnectionPopup.show(mContext) { isSure ->
                    if (isSure) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        }

    // 测试顺序: 1000 -> 2000 -> 4000 -> 8000 -> 1002 -> 500 -> 250 -> 125
    private fun setHertz() {
        // Any value not listed, including 125 itself, maps to 125. This is harmless because
        // confirming 125 Hz fills the eighth result and ends the test first.
        mHertz = when (mHertz) {
            250 -> 125
            500 -> 250
            1000 -> 2000
            1002 -> 500
            2000 -> 4000
            4000 -> 8000
            8000 -> 1002
           else -> 125
        }
    }


    /**
     * Writes db only to the current frequency's bar. The text always shows mCurrentDB, so undo's
     * call with 0 clears the bar while the number still shows the current level. Unknown
     * frequencies change nothing.
     */
    private fun setResultProgress(db: Int) {
        when (mHertz) {
            1000 -> {
                 binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000.progress = db
            }
            1002 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000Second.progress = db
            }
            2000 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "2000 HZ"
                binding.av2000.progress = db
            }
            4000 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "4000 HZ"
                binding.av4000.progress = db
            }
            8000 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "8000 HZ"
                binding.av8000.progress = db
            }
            500 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "500 HZ"
                binding.av500.progress =db
            }
            250 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "250 HZ"
                binding.av250.progress = db
            }
            125 -> {
                binding.tvDb.text = "${mCurrentDB}"
                binding.tvFrequency.text = "125 HZ"
                binding.av125.progress = db
            }
          else  -> {
          }
        }
    }

    /**
     * For the current frequency, hides its text label and plays the animated gif in that slot;
     * every other frequency shows its label. 1002 uses the second 1000 Hz slot, whose label is
     * otherwise visible. Unknown values leave all views unchanged.
     */
    fun setGifAndText() {
        when (mHertz) {
            1000 -> {

                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.INVISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.VISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif1000)


            }
            1002 -> {

                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.INVISIBLE
                binding.ivGif1000Second.visibility = View.VISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif1000Second)


            }
            2000 -> {

                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.INVISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.VISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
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

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.VISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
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

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.VISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif8000)
            }
            500 -> {

                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.INVISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.VISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif500)
            }
            250 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.INVISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                //隐藏
                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.VISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif250)
            }
            125 ->{
                binding.tvHz125.visibility = View.INVISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                //隐藏
                binding.ivGif125.visibility = View.VISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE
                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                //1002 显示 1002结果显示在1000右边
                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif()
                    .load(R.drawable.icon_audiometry)
                    .into(binding.ivGif125)
            }
         else ->{
            }

        }
    }

    /**
     * The flag is cleared before the popup is shown, so it appears only on the first entry while
     * the cached flag stays false. The popup's answer is only logged.
     */
    fun showFristPopup(){
        if (YxDeviceCache.showSoundPopup){
            YxDeviceCache.showSoundPopup = false
            SoundFristPopup.show(mContext) { isSure ->
                Log.e("SoundFristPopup","SoundFristPopup "+isSure)
            }
        }
    }

    /**
     * Both overloads put the array under "ResultArray", which init reads as the right-ear array.
     * The first overload omits the test type, so init falls back to 0.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, resultArray: IntArray) {
            val intent = Intent(context, WDG03FormalAudiometryLeftActivity::class.java)
            intent.putExtra("ResultArray", resultArray)
            startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, resultArray: IntArray, mHearingTestType:Int) {
            val intent = Intent(context, WDG03FormalAudiometryLeftActivity::class.java)
            intent.putExtra("ResultArray", resultArray)
            intent.putExtra("mHearingTestType", mHearingTestType)
            startActivity(intent)
        }
    }
    /**
     * Performs two checks: the cached connection flag, then the device must report GRS type or
     * have a config with _is_grs. A failed check shows the disconnection popup, whose confirm
     * posts GoHomeEvent and closes, and returns false so that the answer is dropped.
     */
    fun isConnected():Boolean{
        val isCon=YxDeviceCache.isConnectSuccess
        if (!isCon){

            DisconnectionPopup.show(mContext) { isSure ->
                if (isSure) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
        val mConfig = YxManagement.getInstance().deviceConfigBean
        if (!YxManagement.getInstance().isGRSType() && (mConfig==null||!mConfig._is_grs)){

            DisconnectionPopup.show(mContext) { isSure ->
                if (isSure) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: TestAudiometryEvent) {
}
}
