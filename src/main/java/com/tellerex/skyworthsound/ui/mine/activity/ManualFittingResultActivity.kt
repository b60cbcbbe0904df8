/*
 * Shows a saved manual hearing-aid fitting as left and right EQ pages and lets the user apply,
 * cancel or delete it on the connected device. The fitting arrives as a parcelable intent extra.
 * Its per-ear levels and 18 gains per ear are copied into shared fields, which setGains reshapes
 * into the 36-byte block sent through YxManagement. Device commands report back through
 * ComBaseCallBack, and on success the server status is toggled through AudiometryViewModel. The
 * LiveData callbacks observed here close the dialogs and settle hasUse and the button label.
 * hasUse is flipped once the device reports success and reverted only when the server step fails.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingLeftEQFragment
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingRightEQFragment
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DeleteManualHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ManualFittingResultActivity : BaseActivity<ActivityRemoteFittingResultBinding>() {  // 手动试配结果

    /**
     * Set in initViewModel through the base class's activity-scoped lookup.
     */
    private var mViewModel: RemoteFittingViewModel? = null

    /**
     * Read from the "resetWDRC" intent extra, defaulting to true. When true, a non-SPP connection
     * gets a ConnectAudioDialog instead of applying an unused fitting.
     */
    var resetWDRC = true
    /**
     * The fitting being shown, read from the TAG_DATA extra in initView. It stays null if the
     * extra is missing, and then no EQ pages are built and the use button only shows an error
     * toast.
     */
    var mData: ManualFittingBean.Data? = null

    /**
     * Copied from eqAdjustGain.leftLevel by initSendData or setYXGains and passed as-is to
     * YxManagement.setFitting.
     */
    private var professionalLeftLevel = 0x00

    private var professionalRightLevel = 0x00

    // 18 left-ear gains followed by 18 right-ear gains
    private var professionalTotalGainsByteArray = IntArray(36)

    /**
     * True while this fitting is applied. It starts from mData.hasUse == 1 and is set to the
     * requested state in setFitting once the device succeeds, before the server confirms. The toggle observers
     * flip it back on failure.
     */
    var hasUse = false
    var mAudiometryModel: AudiometryViewModel? = null

    /**
     * Checks the connection first; when disconnected, a confirmed popup posts GoHomeEvent, and
     * nothing is sent. Otherwise, in a coroutine, it opens the numbered dialog and builds the gain
     * bytes, waits 100 ms, then sends the HA levels.
     */
    private fun sendCmd() {
        if (!YxDeviceCache.isConnectSuccess) {
            DisconnectionPopup.show(mContext) { confirm: Boolean ->
                if (confirm) {
                    EventBus.getDefault().post(GoHomeEvent())
                }
            }
            return
        }
        mData?.let {
            lifecycleScope.launch {
                showNumberDialog(getString(R.string.numberloadingtype2_cancel), 18) {
                    showToast("操作失败")
                }
                setGains()
                delay(100)
                setLevel(mData!!)
            }
        }

    }

    /**
     * Precondition: both ear lists hold at least 18 entries, and leftLevel, rightLevel and every
     * freqVal are non-null, or the !! operators throw. If either ear list is null, the shared
     * fields keep their previous values.
     */
    private fun initSendData(currentGain: RemoteFittingOperateListBean.OperateBean.CurrentGain) {
        Log.e("debug", "leftLevel =" + currentGain.leftLevel)
        Log.e("debug", "rightLevel =" + currentGain.rightLevel)
        if (currentGain.leftEar != null && currentGain.rightEar != null) {
            professionalLeftLevel = currentGain.leftLevel!!
            professionalRightLevel = currentGain.rightLevel!!
            professionalTotalGainsByteArray = IntArray(36)
            val leftGainArray = IntArray(18)
            val rightGainArray = IntArray(18)
            for (i in 0 until 18) {
                leftGainArray[i] = currentGain.leftEar?.get(i)?.freqVal!!
                rightGainArray[i] = currentGain.rightEar?.get(i)?.freqVal!!
            }
            // Packs the two ears into the shared array: indices 0–17 hold the left gains and 18–35
            // the right. For example, right gain 0 lands at index 18.
            for (i in 0 until 36) {
                if (i < 18) {
                    professionalTotalGainsByteArray[i] = leftGainArray[i]
                } else {
                    professionalTotalGainsByteArray[i] = rightGainArray[i - 18]
                }
            }
            Logger.i(
                TAG,
                "RemoteFittingResultActivity----->${professionalTotalGainsByteArray.toList()}"
            )
        }
    }

    /**
     * Turns the 36 stored gains into the device byte layout. Each ear's 18 source values are
     * remapped into 18 slots, slots 10–17 are capped at 3, and the ears are concatenated left then
     * right. The result depends only on professionalTotalGainsByteArray, so that array must be
     * filled first.
     */
    private fun setGains(): ByteArray {
        Log.e("debug", "setGains " + professionalTotalGainsByteArray.toList())
        val gainsBytes = ByteArray(36)
        val leftLevel = professionalTotalGainsByteArray[0x01]
        val rightLevel = professionalTotalGainsByteArray[0x03]
        val leftLevel2 = professionalTotalGainsByteArray[0x13]
        val rightLevel2 = professionalTotalGainsByteArray[0x15]
        // Splits the shared array back into ears: indices 0–17 for left, 18–35 for right.
        val leftArray =
            professionalTotalGainsByteArray.copyOfRange(0, professionalTotalGainsByteArray.size / 2)
        val rightArray =
            professionalTotalGainsByteArray.copyOfRange(
                professionalTotalGainsByteArray.size / 2,
                professionalTotalGainsByteArray.size
            )

        val leftBeyAukArray =
            IntArray(18)

        // Slot mapping: source 0→1, 2→2, 4→3, then sources 5 through 17 shift down by one into
        // slots 4 through 16. Sources 1 and 3 are not copied, and slots 0 and 17 stay 0.
        leftBeyAukArray[0x01] = leftArray[0x00]
        leftBeyAukArray[0x02] = leftArray[0x02]
        leftBeyAukArray[0x03] = leftArray[0x04]
        leftBeyAukArray[0x04] = leftArray[0x05]
        leftBeyAukArray[0x05] = leftArray[0x06]
        leftBeyAukArray[0x06] = leftArray[0x07]
        leftBeyAukArray[0x07] = leftArray[0x08]
        leftBeyAukArray[0x08] = leftArray[0x09]
        leftBeyAukArray[0x09] = leftArray[0x0A]
        leftBeyAukArray[0x0A] = leftArray[0x0B]
        leftBeyAukArray[0x0B] = leftArray[0x0C]
        leftBeyAukArray[0x0C] = leftArray[0x0D]
        leftBeyAukArray[0x0D] = leftArray[0x0E]
        leftBeyAukArray[0x0E] = leftArray[0x0F]
        leftBeyAukArray[0x0F] = leftArray[0x10]
        leftBeyAukArray[0x10] = leftArray[0x11]


        val rightBeyAukArray = IntArray(18)
        rightBeyAukArray[0x01] = rightArray[0x00]
        rightBeyAukArray[0x02] = rightArray[0x02]
        rightBeyAukArray[0x03] = rightArray[0x04]
        rightBeyAukArray[0x04] = rightArray[0x05]
        rightBeyAukArray[0x05] = rightArray[0x06]
        rightBeyAukArray[0x06] = rightArray[0x07]
        rightBeyAukArray[0x07] = rightArray[0x08]
        rightBeyAukArray[0x08] = rightArray[0x09]
        rightBeyAukArray[0x09] = rightArray[0x0A]
        rightBeyAukArray[0x0A] = rightArray[0x0B]
        rightBeyAukArray[0x0B] = rightArray[0x0C]
        rightBeyAukArray[0x0C] = rightArray[0x0D]
        rightBeyAukArray[0x0D] = rightArray[0x0E]
        rightBeyAukArray[0x0E] = rightArray[0x0F]
        rightBeyAukArray[0x0F] = rightArray[0x10]
        rightBeyAukArray[0x10] = rightArray[0x11]

        // Caps only values above 3, and negatives pass unchanged. For example, leftArray[0x0C] = 7
        // goes to slot 11 and becomes 3, while leftArray[0x09] = 5 goes to slot 8 and stays 5
        // because 8 < 10.
        for (i in 10 until leftBeyAukArray.size) {
            if (leftBeyAukArray[i] > 3) {
                leftBeyAukArray[i] = 3
            }
        }

        for (i in 10 until rightBeyAukArray.size) {
            if (rightBeyAukArray[i] > 3) {
                rightBeyAukArray[i] = 3
            }
        }

        // Bytes 0–17 take the left slots and 18–35 the right. toByte keeps only the low 8 bits, so
        // values outside −128..127 wrap.
        for (i in gainsBytes.indices) {
            if (i < gainsBytes.size / 2) {
                gainsBytes[i] = leftBeyAukArray[i].toByte()
            } else {
                gainsBytes[i] = rightBeyAukArray[i - gainsBytes.size / 2].toByte()
            }
        }
        return gainsBytes
    }

    /**
     * Reads the bytes as little-endian 32-bit ints and hands them to unit. The int count is
     * byteArray.size / 4, with any trailing 1–3 bytes ignored, so 8 bytes give 2 ints.
     */
    private fun toIntArray(byteArray: ByteArray, unit: (IntArray) -> Unit) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        val intBuffer = byteBuffer.asIntBuffer()
        val array = IntArray(intBuffer.capacity())
        for (i in array.indices) {
            array[i] = intBuffer[i]
        }
        // Writing the copied ints back moves the position to the end, and flip then sets the limit
        // to that count. As a result, intArray holds the same ints in the same order.
        intBuffer.put(array)
        intBuffer.flip()
        val intArray = IntArray(intBuffer.limit())
        for (i in intArray.indices) {
            intArray[i] = intBuffer.get(i)
        }
        unit(intArray)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * On release of the back key, RecordActivity is opened with argument 1 before the event is
     * passed on to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        if ((event.keyCode == KeyEvent.KEYCODE_BACK) && (action == KeyEvent.ACTION_UP)) {
            RecordActivity.start(mContext, 1)
        }
        return super.dispatchKeyEvent(event)
    }

    private fun initView() {

        // The title-bar back arrow mirrors the hardware back key: open RecordActivity with 1, then
        // finish.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                RecordActivity.start(mContext, 1)
                finish()
            }
        })
        // The two radio buttons are the only way to change pages, because swiping is disabled
        // below. Left maps to page 0 and right to page 1.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 0
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 1
            }
        }

        val fragmentList = ArrayList<Fragment>()
        mData = intent?.getParcelableExtra(TAG_DATA)
        resetWDRC = intent.getBooleanExtra("resetWDRC", true)

        // Fills the shared gain array before the fragments copy their halves out of it.
        mData?.eqAdjustGain?.let {
            initSendData(it)
        }

        // The array is always 36 long, so this holds whenever mData is set.
        if (mData != null && professionalTotalGainsByteArray.size >= 35) {
            val leftArray = professionalTotalGainsByteArray.copyOfRange(
                0,
                professionalTotalGainsByteArray.size / 2
            )
            // Uses modelName when it is non-empty, otherwise model.toString(), which yields "null"
            // when model is null.
            val deviceName: String = mData?.modelName.takeIf { it?.isNotEmpty() == true }
                ?: mData?.model.toString()
            fragmentList.add(RemoteFittingLeftEQFragment.newInstance(leftArray, deviceName, true))
            val rightArray = professionalTotalGainsByteArray.copyOfRange(
                professionalTotalGainsByteArray.size / 2,
                professionalTotalGainsByteArray.size
            )
            fragmentList.add(RemoteFittingRightEQFragment.newInstance(rightArray, deviceName, true))

            binding.viewPager2.adapter =
                FragmentStateAdapter(supportFragmentManager, this.lifecycle, fragmentList)
            (binding.viewPager2.getChildAt(0) as? RecyclerView)?.overScrollMode =
                RecyclerView.OVER_SCROLL_NEVER
            // With a limit equal to the page count, both ear pages stay created while the user
            // switches between them.
            binding.viewPager2.offscreenPageLimit = fragmentList.size
            binding.viewPager2.setUserInputEnabled(false)
            binding.viewPager2.currentItem = 0
        }



        // Checks run in order: data present, fitting model matches the connected device, device
        // connected, then the optional connection dialog. Only after all of them does setFitting
        // apply the fitting (when unused) or cancel it (when in use).
        binding.tvUseRemote.clickNoRepeat {
            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }
            // String templating turns a null modelName into "null", which then has to equal
            // deviceType to pass.
            if ("${mData?.modelName}" != YxDeviceCache.deviceType) {
                lifecycleScope.launch(Main) {
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                }
                return@clickNoRepeat
            }
            if (!isConnect()) {
                return@clickNoRepeat
            }
            // For a non-SPP link with the fitting not yet in use, the device name is looked up and
            // shown in ConnectAudioDialog, and the click ends there. Cancelling an applied fitting
            // skips this.
            if (resetWDRC) {
                if (!YxManagement.getInstance().isSpp) {
                    if (!hasUse) {
                        YxDeviceType.getName(
                            mContext,
                            YxDeviceCache.deviceType,
                            object : ComBaseCallBack<String> {
                                override fun onResult(t: String) {
                                    val popup = ConnectAudioDialog(
                                        mContext,
                                        t
                                    )
                                    popup.show()
                                }
                            })

                        return@clickNoRepeat
                    }

                }
            }
            if (!hasUse) {
                val item = mData!!
                setFitting(item, true)
            } else {
                val item = mData!!
                setFitting(item, false)
            }
        }
        binding.titleBar.setTitle(getString(R.string.fitting_results))
        // Sets the initial state from the server record. A null mData counts as not in use.
        hasUse = mData?.hasUse == 1
        if (!hasUse) {
            binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
        } else {
            binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
        }
        binding.rlDeleteLayout.visibility = View.VISIBLE
        // After confirmation, the loading dialog stays up until one of the remove callbacks in
        // observe hides it. The record id is narrowed with toInt.
        binding.rlDeleteLayout.clickNoRepeat {
            DeleteManualHistoryBottomPopup.show(mContext) { confirm ->
                if (confirm) {
                    lifecycleScope.launch(Main) {
                        showLoadingDialog()
                        mData?.let { item ->
                            val id = item.id
                            mAudiometryModel?.removeManualFitting(id.toInt())
                        }
                    }
                }
            }
        }
    }

    /**
     * Both view models come from the base class's activity-scoped lookup, and they must be set
     * before observe registers on their LiveData.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel =
            getActivityViewModel(
                RemoteFittingViewModel::class.java
            )
        mAudiometryModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // 删除验配
        mAudiometryModel?.removeManualFittingCallback?.observe(this) {
            lifecycleScope.launch(Main) {
                hideLoadingDialog()
                if (it.code() == 0) {
                    showToast("删除成功", true)
                    finish()
                } else {
                    showToast("删除失败", true)
                    Logger.e("手动听力图验配 删除失败${it.code()} ${it.message()}")
                }
            }
        }
        // Transport or parse failures arrive here rather than in the callback above, and get the
        // same failure toast.
        mAudiometryModel?.removeManualFittingErrorCallback?.observe(this) {
            lifecycleScope.launch(Main) {
                hideLoadingDialog()
                Logger.e("removeManualFittingErrorCallback")
                val errorMessage = it?.errorMessage
                Logger.e("手动听力图验配 删除失败$errorMessage ${it?.message}")
                showToast("删除失败", true)
            }
        }

        // 启用关闭验配
        mAudiometryModel?.toggleManualFittingStatusCallback?.observe(this) {
            // On success, hasUse already holds the new state set in setFitting, so only the label
            // is refreshed.
            if (it.code() == 0) {
                lifecycleScope.launch(Main) {
                    hideLoadingDialog()
                    showToast("设置成功", true)
                    if (!hasUse) {
                        binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                    } else {
                        binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                    }
                }
            } else {
                lifecycleScope.launch(Main) {
                    hideLoadingDialog()
                    showToast("设置失败！", true)
                    // Reverts the optimistic change from setFitting so the label matches the state
                    // before the tap.
                    hasUse = !hasUse
                    if (!hasUse) {
                        binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                    } else {
                        binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                    }
                }
            }
        }
        // Handles the error path of the same status request exactly like a non-zero code: revert
        // hasUse and restore the label.
        mAudiometryModel?.toggleManualFittingStatusErrorCallback?.observe(this) {
            lifecycleScope.launch(Main) {
                hideLoadingDialog()
                showToast("设置失败！", true)
                hasUse = !hasUse
                if (!hasUse) {
                    binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                } else {
                    binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                }
            }
        }
    }

    /**
     * Unlike sendCmd, confirming the disconnection popup also finishes this screen. Returns false
     * whenever the popup is shown, without waiting for the choice.
     */
    fun isConnect(): Boolean {
        if (!YxDeviceCache.isConnectSuccess) {
            DisconnectionPopup.show(mContext) { confirm: Boolean ->
                if (confirm) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
        return true
    }

    /**
     * Refills the shared levels and gains from item, with the same null preconditions as
     * initSendData. lifecycleScope runs on Dispatchers.Main.immediate, and this body has no
     * suspension point. When called on the main thread, the update therefore finishes before
     * launch returns, so setGains in setFitting sees the new values.
     */
    fun setYXGains(item: ManualFittingBean.Data) {
        lifecycleScope.launch {
            item.eqAdjustGain?.let { currentGain ->
                if (item.eqAdjustGain?.leftEar != null && item.eqAdjustGain?.rightEar != null) {
                    professionalLeftLevel = item.eqAdjustGain!!.leftLevel!!
                    professionalRightLevel = item.eqAdjustGain!!.rightLevel!!
                    professionalTotalGainsByteArray = IntArray(36)
                    val leftGainArray = IntArray(18)
                    val rightGainArray = IntArray(18)
                    for (i in 0 until 18) {
                        leftGainArray[i] = item.eqAdjustGain!!.leftEar!![i]?.freqVal!!
                        rightGainArray[i] = item.eqAdjustGain!!.rightEar!![i]?.freqVal!!
                    }
                    for (i in 0 until 36) {
                        if (i < 18) {
                            professionalTotalGainsByteArray[i] = leftGainArray[i]
                        } else {
                            professionalTotalGainsByteArray[i] = rightGainArray[i - 18]
                        }
                    }
                    Logger.i(TAG, "RemoteFittingResultActivity--left--->${leftGainArray.toList()}")
                    Logger.i(TAG, "RemoteFittingResultActivity--right--->${rightGainArray.toList()}")
                    Logger.i(
                        TAG,
                        "RemoteFittingResultActivity----->${professionalTotalGainsByteArray.toList()}"
                    )
                }
            }
        }
    }


    /**
     * Sends the item's levels, treating a null level as 0. The device result is ignored.
     */
    private fun setLevel(item: ManualFittingBean.Data) {
        val leftLevel1 = item.eqAdjustGain?.leftLevel ?: 0
        val rightLevel1 = item.eqAdjustGain?.rightLevel ?: 0
        Log.e("debug", "setLevel leftLevel= " + leftLevel1 + " rightLevel= " + rightLevel1)
        YxManagement.getInstance().setHALevel(
            leftLevel1.toByte(),
            rightLevel1.toByte(),
            object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                }
            })
    }

    /**
     * Opens the numbered dialog and then either applies or cancels on the device. The requested
     * state is recorded in hasUse and the server status is toggled only after the device reports success. A
     * device failure hides the dialog without any server call.
     */
    fun setFitting(item: ManualFittingBean.Data, isopen: Boolean) {
        showNumberDialog(getString(R.string.numberloadingtype2), 18) {
            showToast("操作失败")
        }
        if (isopen) {
            // True when DefaultWdrc returns a non-null value for the connected device type. That
            // flag tells setFitting whether to write WDRC.
            val isSetWdrc1: Boolean =
                DefaultWdrc.getDefaultWdrc(YxDeviceCache.deviceType) { }?.let { true } ?: false

            // Order matters: the shared array must be refreshed from item before setGains reads
            // it.
            setYXGains(item)
            val gainsBytes = setGains()
            YxManagement.getInstance().setFitting(
                isSetWdrc1,
                gainsBytes, professionalLeftLevel, professionalRightLevel,
                object : ComBaseCallBack<Boolean> {
                    override fun onResult(t: Boolean) {
                        lifecycleScope.launch(Main) {
                            Logger.e("智能验配", "设置WDRC 是否成功=" + t.toString())
                            if (t) {
                                // The server is marked 1 for in use. The dialog stays open until
                                // the toggle observers in observe hide it.
                                hasUse = isopen
                                mAudiometryModel?.toggleManualFittingStatus(item.id.toInt(), 1)
                            } else {
                                hideLoadingDialog()
                                showToast("设置失败！", true)
                            }
                        }
                    }
                })

        } else {
            YxManagement.getInstance().cancelFitting(object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    lifecycleScope.launch(Main) {
                        if (t) {
                            // The server is marked 0 for not in use, settled by the same
                            // observers.
                            hasUse = isopen
                            mAudiometryModel?.toggleManualFittingStatus(item.id.toInt(), 0)
                        } else {
                                hideLoadingDialog()
                            showToast("设置失败！", true)
                        }
                    }
                }

            })
        }
    }

    /**
     * 取消验配
     */
    fun cancelFitting() {
        var leftLevel1 = 0x03
        var rightLevel1 = 0x03
        YxManagement.getInstance().setHALevel(
            leftLevel1.toByte(), rightLevel1.toByte(),
            object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    val gainsBytes = ByteArray(36)
                    for (i in 0 until 36) {
                        gainsBytes[i] = 0
                    }
                    YxManagement.getInstance()
                        .setHAUserGain(gainsBytes, object : ComBaseCallBack<Boolean> {
                            override fun onResult(t: Boolean) {
                                openGain()
                            }
                        })
                }
            })
    }

    /**
     * Passes four zero bytes to OpenSettingByDefaultUtils.openGain.
     */
    fun openGain() {
        OpenSettingByDefaultUtils.openGain(0x00, 0x00, 0x00, 0x00)
    }

    companion object {
        /**
         * The data is cast to Parcelable for the extra, which throws ClassCastException if the
         * Data object is not Parcelable. The callback is kept in the companion until this
         * activity is destroyed.
         */
        @JvmStatic
        fun start(
            resetWDRC: Boolean,
            context: Context,
            data: ManualFittingBean.Data,
            callback: (String) -> Unit
        ) {
            mCallback = callback
            val mIntent = Intent(context, ManualFittingResultActivity::class.java)
            mIntent.putExtra(TAG_DATA, data as Parcelable)
            mIntent.putExtra("resetWDRC", resetWDRC)
            startActivity(mIntent)
        }

        /**
         * Held at class level and replaced on every start call.
         */
        private var mCallback: ((String) -> Unit)? = null
        private const val TAG = "RemoteFittingResultActivity--"
        /**
         * The single key used both to write the extra in start and to read it in initView.
         */
        private const val TAG_DATA = "TAG_ID"
    }

    /**
     * Also closes the numbered dialog, so every hideLoadingDialog call in the callbacks above
     * dismisses the dialog opened by setFitting or sendCmd.
     */
    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        hideNumberDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallback = null
    }
}
