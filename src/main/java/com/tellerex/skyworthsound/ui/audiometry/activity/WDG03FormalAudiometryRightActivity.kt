/*
 * Runs the right-ear pure-tone hearing test screen: after a three-second countdown it fetches a
 * speaker reference from YxManagement, then walks a binary tree of decibel nodes for each
 * frequency, going to the left child when the user hears the tone and to the right child when not.
 * Answering a node flagged isResult stores it in results under the current frequency and moves on
 * in the order 1000, 2000, 4000, 8000, 1002, 500, 250, 125, where 1002 is a second 1000 Hz pass
 * drawn on its own bar. Revoke steps back up the tree, or to the previous frequency's saved node.
 * Once eight frequencies are stored, the seven levels from 125 to 8000 Hz go to the left-ear
 * screen or the finish screen.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData50
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData80
import com.tellerex.skyworthsound.ui.audiometry.bean.RevokeBean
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WDG03FormalAudiometryRightActivity : BaseActivity<ActivityFormalAudiometryRightBinding>() {
    /**
     * Becomes true when the countdown starts, and stays true; from then on back navigation asks
     * for confirmation before finishing.
     */
    private var isStart = false
    /**
     * Node of the decibel tree now being played; it is set to the root of AllDecibelData80 in init
     * before any button can read it.
     */
    private lateinit var mCurrentDbNode: AllDecibelData80.DbNode

    /**
     * Passed as the first argument of every playBeep call; nothing in this class changes it from
     * false.
     */
    var isLeft = false
    /**
     * 0 sends the collected levels on to the left-ear activity; any other value ends at
     * AudiometryFinishActivity. It is read from the intent extra of the same name.
     */
    var mHearingTestType = 0

    /**
     * Reference returned by getMaxSound; beeps can only be played once it is set, and the
     * countdown coroutine keeps polling until it is.
     */
    var mSpeakerReferenceBean: SpeakerReferenceBean? = null
    /**
     * Frequency key into results and every when block; 1002 is a separate key for the second 1000
     * Hz pass, not a real frequency.
     */
    var mHertz = 1000 // 当前频率
    /**
     * Level shown in tvDb and sent to playBeep; it starts at 50 and is afterwards copied from
     * mCurrentDbNode.db.
     */
    var mCurrentDB = 50 // 当前分贝

    /**
     * Append-only record of every node the user has stepped into through setCurrentDecibel; revoke
     * does not remove entries from it.
     */
    private val mAudiometryList: MutableList<AllDecibelData80.DbNode> = mutableListOf()

    /**
     * Makes the first beep of the screen a level-1 tone followed 300 ms later by the real level;
     * it is cleared on first use.
     */
    var isfirst = true
    /**
     * Final node per frequency key; writing the same key again overwrites it, so the count reaches
     * 8 only when all eight keys are present.
     */
    var results = HashMap<Int, AllDecibelData80.DbNode>()

    override fun init(savedInstanceState: Bundle?) {
        // System back and the on-screen back arrow share handleBackPressed, so both get the same
        // confirmation rule.
        registerBackCallback {
            handleBackPressed()
        }
        // Registration pairs with the unregister in onDestroy; the @Subscribe methods below
        // receive events only between the two.
        EventBus.getDefault().register(this)
        mHearingTestType = intent.getIntExtra("mHearingTestType", 0)

        binding.rlBack.clickNoRepeat {
            handleBackPressed()
        }

        binding.rlStartLayout.visibility = View.VISIBLE
        // Shows the first-time sound popup at most once per YxDeviceCache flag, before any test
        // data is set up.
        showFristPopup()
        // 初始化所有数据
        initAllDecibelData()
        // The first frequency is 1000 Hz, which uses the 80 tree; the !! throws if
        // initAllDecibelData left this root null.
        mCurrentDbNode = AllDecibelData80.root!!
        // At 1000 Hz on the root node there is nothing to revoke, so this leaves the revoke button
        // unselected.
        refreshRevokeButton()

        binding.tvStartAudiometry.clickNoRepeat {
            isStart = true
            binding.ivAudiometryLogo.visibility = View.INVISIBLE
            binding.tvStartAudiometry.visibility = View.INVISIBLE
            binding.rlBack.visibility = View.INVISIBLE
            // Counts down 3, 2, 1 with one second per step on the lifecycle scope, so leaving the
            // screen cancels the countdown.
            lifecycleScope.launch {
                binding.tvCountdown.text = "3"
                delay(1000)
                binding.tvCountdown.text = "2"
                delay(1000)
                binding.tvCountdown.text = "1"
                delay(1000)
                binding.rlStartLayout.visibility = View.GONE
                binding.rlBack.visibility = View.VISIBLE
                // 默认显示1000Hz
                binding.av1000.progress = 50
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "1000 HZ"
                binding.ivRevoke.visibility = View.VISIBLE
                setGifAndText()
                // The first request can fail to deliver a result; the inner loop waits 400 ms,
                // then retries every 3 seconds until mSpeakerReferenceBean is set. The hear
                // buttons only become visible in that callback.
                getMaxSounds()
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(400)
                    while (mSpeakerReferenceBean == null) {
                        getMaxSounds()
                        delay(3000)
                    }
                }
            }
        }
        // The 600 ms guard stops a double tap from moving two nodes down the tree; answers are
        // ignored while the device is reported disconnected.
        binding.tvHear.clickNoRepeat(600) {
            if (!isConnected()) return@clickNoRepeat
            setCurrentDecibel(true)
        }
        binding.tvNotHear.clickNoRepeat(600) {
            if (!isConnected()) return@clickNoRepeat
            setCurrentDecibel(false)
        }

        binding.ivRevoke.clickNoRepeat(600) {
            // isSelected is the enabled flag of revoke, kept by refreshRevokeButton and cleared by
            // getMaxSounds.
            if (binding.ivRevoke.isSelected) {
                RevokeBottomPopup.show(mContext) {
                    if (it) {
                        // On a tree root there is no parent, so revoke leaves the current
                        // frequency: it clears that bar, removes any stored result, steps mHertz
                        // back one place in the setHertz order, and resumes from that frequency's
                        // stored result node.
                        if (mCurrentDbNode.parent == null) {
                            /**
                             * 如果是第一个频率1000Hz 不做处理
                             * 切换频率
                             */
                            Log.e("results", "results=${results.keys.toList()}")
                            setResultProgress(0)
                            results.remove(mHertz)
                            // Inverse of setHertz, e.g. at 500 the previous key is 1002 and at 125
                            // it is 250; 1000 maps to itself.
                            when (mHertz) {
                                1000 -> {
                                    mHertz = 1000
                                }

                                2000 -> {
                                    mHertz = 1000
                                }

                                1002 -> {
                                    mHertz = 8000
                                }

                                4000 -> {
                                    mHertz = 2000
                                }

                                8000 -> {
                                    mHertz = 4000
                                }

                                125 -> {
                                    mHertz = 250
                                }

                                250 -> {
                                    mHertz = 500
                                }

                                500 -> {
                                    mHertz = 1002
                                }

                            }
                            // The previous frequency was only left after its result was stored, so
                            // this lookup finds the result node; answering again re-records it and
                            // advances.
                            mCurrentDbNode = results[mHertz]!!
                        } else {
                            // Inside a tree, revoke goes one level up, so the level before the
                            // last answer plays again.
                            mCurrentDbNode = mCurrentDbNode.parent!!
                        }
                        refreshRevokeButton()
                        mCurrentDB = mCurrentDbNode.db
                        setGifAndText()
                        // Redraws the bar of whichever frequency mHertz now points to with the
                        // restored level.
                        setResultProgress(mCurrentDB)
                        playBeep()
                    }
                }
            }
        }
        // Silences any tone still playing from an earlier screen before this test begins.
        YxManagement.getInstance().stopBeep()
    }

    /**
     * Revoke is disabled only at the very start (1000 Hz root); at the root of any later frequency
     * it stays enabled so the user can step back to the previous frequency.
     */
    private fun refreshRevokeButton() {
        if (mHertz == 1000 && mCurrentDbNode.parent == null) {
            binding.ivRevoke.isSelected = false
        } else {
            binding.ivRevoke.isSelected = true
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initAllDecibelData() {
        AllDecibelData.initData()
    }

    @SuppressLint("SetTextI18n")
    fun getMaxSounds() {
        Log.e("getMaxSounds", "getMaxSounds")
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
     * Plays mHertz at mCurrentDB. Without a reference it first requests one and plays in the
     * callback. Example: on the very first call at 1000 Hz, the tone goes out at level 1, then at
     * 50 after 300 ms.
     */
    private fun playBeep() {
        if (mSpeakerReferenceBean != null) {
            if (isfirst) {
                isfirst = false
                YxManagement.getInstance().playBeep(isLeft, mHertz, 1, mSpeakerReferenceBean)
                lifecycleScope.launch {
                    delay(300)
                    YxManagement.getInstance().playBeep(isLeft, mHertz, mCurrentDB, mSpeakerReferenceBean)
                }
            } else {
                YxManagement.getInstance().playBeep(isLeft, mHertz, mCurrentDB, mSpeakerReferenceBean)
            }
        } else {
            // Same flow as above, only run after getMaxSound delivers and stores the reference.
            YxManagement.getInstance().getMaxSound(object : ComBaseCallBack<SpeakerReferenceBean> {
                    override fun onResult(t: SpeakerReferenceBean) {
                        Logger.i("--->", "SET_HA_PURE_TONE_GENERATOR_RIGHT mSpeakerReferenceBean==null")
                        mSpeakerReferenceBean = t
                        if (isfirst) {
                            isfirst = false
                            YxManagement.getInstance().playBeep(isLeft, mHertz, 1, mSpeakerReferenceBean)
                            lifecycleScope.launch {
                                delay(300)
                                YxManagement.getInstance().playBeep(isLeft, mHertz, mCurrentDB, mSpeakerReferenceBean)
                            }
                        } else {
                            YxManagement.getInstance().playBeep(isLeft, mHertz, mCurrentDB, mSpeakerReferenceBean)
                        }
                    }
                })
        }
    }

    private fun stopBeep() {
        YxManagement.getInstance().stopBeep()
    }

    /**
     * 当前节点为结果(isResult=true)时记录结果并切换到下一个频率
     * 否则按听到/听不到进入下一个节点
     */
    @SuppressLint("SetTextI18n")
    private fun setCurrentDecibel(isHear: Boolean) {
        // Answering a result node records it and switches frequency; answering any other node
        // moves one level down the tree.
        val mCurrentLevel = mCurrentDbNode.db
        Logger.e("setCurrentDecibel mCurrentLevel=${mCurrentLevel} ${mCurrentDbNode.isResult}")
        if (mCurrentDbNode.isResult) {
            // Stored before the count check so this answer is included in it.
            results[mHertz] = mCurrentDbNode
            // Eight keys means every step of setHertz, including 1002, has a result. The array is
            // filled in the order 125 to 8000, so the 1002 result is not part of it; e.g. results
            // at 125 gives arr[0].
            if (results.size >= 8) {
                var intArrayOf = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)
                var arr = IntArray(7)
                Log.e("mAudiometryList", "results=${results.keys.toList()}")
                intArrayOf.forEachIndexed { index, hertz ->
                    Log.e("mAudiometryList", "it = ${hertz} id=${index}")
                    // The !! holds once eight keys are stored, because setHertz only produces
                    // these seven keys plus 1002.
                    val currentDB = results[hertz]!!.db
                    arr[index] = currentDB
                    Log.e("mAudiometryList", "hertz = ${hertz} currentDB=${currentDB}")
                }
                if (mHearingTestType == 0) {
                    WDG03FormalAudiometryLeftActivity.start(mContext, arr)
                    finish()
                    return
                } else {
                    stopBeep()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    val format: String = simpleDateFormat.format(Date())
                    // The first array passed is all zeros and the right-ear levels go second.
                    AudiometryFinishActivity.start(mContext, IntArray(7), arr)
                    finish()
                    return
                }
            }
            // setHertz must run before the GIF, the tree root and the bar are chosen, since all of
            // these read mHertz.
            setHertz()
            setGifAndText()
            // 250 and 125 Hz start from the AllDecibelData50 tree; every other key, including
            // 1002, starts from the AllDecibelData80 tree.
            if (mHertz <= 250) {
                mCurrentDbNode = AllDecibelData50.root!!
            } else {
                mCurrentDbNode = AllDecibelData80.root!!
            }
            mCurrentDB = mCurrentDbNode.db
            setResultProgress(mCurrentDB)
            playBeep()
            Log.e("results", "results=${results.keys.toList()}")
            // Returns early, so refreshRevokeButton is not called here; the button keeps its
            // current state on the new root.
            return
        } else {
            if (isHear) {
                //听到      如果左孩子为空 而且 右孩子为空,就是下一级为空,即树的最后一层
                if (mCurrentDbNode.left == null && mCurrentDbNode.right == null) {
                    Logger.e("下一步", "报错1 当前DB ${mCurrentDbNode.db}")
                    Logger.e("下一步", "报错1 当前路径 $mCurrentDbNode")
                    return
                }
                //听到      如果左孩子不为空     就给当前对象指定左孩子
                if (mCurrentDbNode.left != null) {
                    mCurrentDbNode = mCurrentDbNode.left!!
                } else {
                    Logger.e("下一步", "报错3 当前DB ${mCurrentDbNode.db}")
                    Logger.e("下一步", "报错3 当前路径 $mCurrentDbNode")
                }
            } else {
                //无评估       如果左孩子不为空 而且 左孩子为结果 给当前对象指定左孩子
                //无评估       如果左孩子为空 而且 右孩子为空 报错
                //无评估       如果左孩子不为空，但左孩子不是结果，而且右孩子为空
                if (mCurrentDbNode.right == null) {
                    if (mCurrentDbNode.left != null && mCurrentDbNode.left!!.isResult) {
                        mCurrentDbNode = mCurrentDbNode.left!!
                    } else {
                        Logger.e("下一步", "报错2 当前DB ${mCurrentDbNode.db}")
                        Logger.e("下一步", "报错2 当前路径 $mCurrentDbNode")
                        return
                    }
                } else {
                    // 听不到 右孩子不为空 给当前对象指定右孩子  无评估同理
                    mCurrentDbNode = mCurrentDbNode.right!!
                }
            }
        }
        Logger.e("当期数据", mCurrentDbNode.dbNodeToString())
        // Every accepted step ends here: the new node's level is shown, played and the revoke
        // state is updated.
        mAudiometryList.add(mCurrentDbNode)
        mCurrentDB = mCurrentDbNode.db
        setResultProgress(mCurrentDB)
        playBeep()
        refreshRevokeButton()
    }

    /**
     * 切换到下一个测试频率
     */
    private fun setHertz() {
        // A cycle over the keys; any key not listed, such as 125 after the last step, goes to 125.
        when (mHertz) {
            1000 -> mHertz = 2000
            2000 -> mHertz = 4000
            4000 -> mHertz = 8000
            8000 -> mHertz = 1002
            1002 -> mHertz = 500
            500 -> mHertz = 250
            250 -> mHertz = 125
            else -> mHertz = 125
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setResultProgress(p: Int) {
        when (mHertz) {
            125 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "125 HZ"
                binding.av125.progress = p
            }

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

            // The second 1000 Hz pass shares the 1000 HZ label but draws on its own bar, so the
            // first 1000 Hz result stays visible.
            1002 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "1000 HZ"
                binding.av1000Second.progress = p
            }

            2000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "2000 HZ"
                binding.av2000.progress = p
            }

            4000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "4000 HZ"
                binding.av4000.progress = p
            }

            8000 -> {
                binding.tvDb.text = mCurrentDB.toString()
                binding.tvFrequency.text = "8000 HZ"
                binding.av8000.progress = p
            }
        }
    }

    /**
     * For the current key it hides that frequency's label and shows its animated GIF in the same
     * slot, and the reverse for every other frequency. The GIF is loaded with Glide each time.
     */
    fun setGifAndText() {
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif125)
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE
                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif250)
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif500)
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif1000)

            }

            // The second 1000 Hz pass uses the tvHz1000Second / ivGif1000Second pair, leaving the
            // first 1000 Hz label visible.
            1002 -> {
                binding.tvHz125.visibility = View.VISIBLE
                binding.tvHz250.visibility = View.VISIBLE
                binding.tvHz500.visibility = View.VISIBLE
                binding.tvHz1000.visibility = View.VISIBLE
                binding.tvHz2000.visibility = View.VISIBLE
                binding.tvHz4000.visibility = View.VISIBLE
                binding.tvHz8000.visibility = View.VISIBLE

                binding.ivGif125.visibility = View.INVISIBLE
                binding.ivGif250.visibility = View.INVISIBLE
                binding.ivGif500.visibility = View.INVISIBLE
                binding.ivGif1000.visibility = View.INVISIBLE

                binding.ivGif2000.visibility = View.INVISIBLE
                binding.ivGif4000.visibility = View.INVISIBLE
                binding.ivGif8000.visibility = View.INVISIBLE

                binding.tvHz1000Second.visibility = View.INVISIBLE
                binding.ivGif1000Second.visibility = View.VISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif1000Second)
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif2000)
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif4000)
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

                binding.tvHz1000Second.visibility = View.VISIBLE
                binding.ivGif1000Second.visibility = View.INVISIBLE

                Glide.with(mContext).asGif().load(R.drawable.icon_audiometry_right).into(binding.ivGif8000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the device tone so it does not keep playing after the screen is gone.
        stopBeep()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        // Ignores events that arrive while the activity is already closing, so no popup is shown
        // on a finishing screen.
        if (isFinishing) {
            return
        }
        // Only event type 1002 is handled: the tone stops and the disconnection popup is shown;
        // confirming it posts GoHomeEvent and finishes.
        if (event.type == YxConnectStatus.CONNECT_FAIL) {
            stopBeep()
            Logger.i("原相设备在右耳测听的时候收到----连接失败----事件")
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }
    }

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
            startActivity(Intent(context, WDG03FormalAudiometryRightActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, mHearingTestType: Int) {
            val intent = Intent(context, WDG03FormalAudiometryRightActivity::class.java)
            intent.putExtra("mHearingTestType", mHearingTestType)
            startActivity(intent)
        }

        @JvmStatic
        fun sort(list: List<RevokeBean>): List<RevokeBean> {
            val tempList: MutableList<RevokeBean> = mutableListOf()
            list.forEach {
                if (it.hertz != 1000) {
                    tempList.add(it)
                }
            }
            if (tempList.size > 1) {
                // 升序
                tempList.sortBy { it.hertz }
            }
            return tempList
        }

    }

    private fun handleBackPressed() {
        // Before the countdown starts, back finishes at once; once the test has started it asks
        // through RevokeQuitBottomPopup first.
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

    /**
     * Subscribed so that TestAudiometryEvent is received; the body does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(events: TestAudiometryEvent) {

    }

    fun showFristPopup() {
        // The flag is cleared before the popup shows, so it appears once until something else sets
        // YxDeviceCache.showSoundPopup again.
        if (YxDeviceCache.showSoundPopup) {
            YxDeviceCache.showSoundPopup = false
            SoundFristPopup.show(mContext) {
                Log.e("SoundFristPopup", "SoundFristPopup $it")
            }
        }
    }

    /**
     * Returns false and shows the disconnection popup when the cache says the device is not
     * connected. When isGRSType() is false, a deviceConfigBean with _is_grs set is still accepted;
     * without it the same popup is shown.
     */
    fun isConnected(): Boolean {
        if (!YxDeviceCache.isConnectSuccess) {//未连接
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
        if (!YxManagement.getInstance().isGRSType()) {
            if (YxManagement.getInstance().deviceConfigBean != null
                && YxManagement.getInstance().deviceConfigBean._is_grs) {
                Logger.e("YxManagement.getInstance().isGRSType 0")
            } else {
                //未连接
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
                return false
            }
        } else {
            Logger.e("YxManagement.getInstance().isGRSType = false")
        }
        Logger.e("YxManagement.getInstance().isGRSType 1")
        return true
    }
}
