/*
 * Lists the remote fitting records for one id and lets the user switch a record on or off for the
 * connected device. init reads the id and current serial from the intent, builds the adapter and
 * asks the view model for the list, which the observed LiveData puts into the adapter. Switching
 * on writes the record's gains and levels to the device through YxManagement, then reports the
 * choice to the server. Switching off writes zero gains and level 3, then reports the removal.
 * mUsedCode records which serial is checked, and it must change together with the adapter's
 * checked state.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingRecordBinding
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.adapter.RemoteFittingRecordAdapter
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.tellerex.skyworthsound.event.GoHomeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 远程验配记录
 */
class RemoteFittingRecordActivity : BaseActivity<ActivityRemoteFittingRecordBinding>() {

    /** 远程验配适配器 */
    lateinit var mAdapter: RemoteFittingRecordAdapter

    /**
     * Record id taken from the intent; it is passed to every view model request. It stays 0 if the
     * extra is missing.
     */
    private var mId = 0L

    /** 当前"正在使用"的验配配方 */
    var mUsedCode: String = ""

    /**
     * Set in initViewModel. init and observe use it, so it must be assigned before either runs, or
     * the lateinit access throws.
     */
    private lateinit var mViewModel: RemoteFittingViewModel

    companion object {

        private val TAG: String = RemoteFittingRecordActivity::class.java.simpleName + "--"

        private const val TAG_ID = "TAG_ID"
        private const val TAG_USED_CODE = "TAG_USED_CODE"

        @JvmStatic
        fun start(context: Context, id: Long, usedCode: String) {
            val intent = Intent(context, RemoteFittingRecordActivity::class.java)
            intent.putExtra(TAG_ID, id)
            intent.putExtra(TAG_USED_CODE, usedCode)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mId = intent?.getLongExtra(TAG_ID, 0) ?: 0
        // The default "" is overwritten only by a non-empty extra, so a null or empty extra leaves
        // no serial checked.
        if (!intent?.getStringExtra(TAG_USED_CODE).isNullOrEmpty()) {
            mUsedCode = intent?.getStringExtra(TAG_USED_CODE)!!
        }
        // The adapter must exist before the request below, because the list observer writes into
        // mAdapter.
        initAdapter()

        showLoadingDialog("获取中")
        mViewModel.getRemoteFittingOperateList(mId,1,100)
    }

    private fun initAdapter() {
        binding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.rvRemoteFittingRecord.layoutManager = LinearLayoutManager(this)
        mAdapter = RemoteFittingRecordAdapter().apply {

            // Fires when a record's switch changes. checked=true applies the record and
            // checked=false removes it.
            switchCallback = { operateSerial, data, checked ->
                if (checked) {
                    if (YxDeviceCache.isConnectSuccess()) {
                        // Passes the old and the new serial so the adapter can move the check,
                        // then stores the new one. Swapping these two lines would lose the old
                        // serial. While disconnected, neither changes, and sendCmd shows the
                        // disconnection popup.
                        mAdapter.changeCheckedByOperateSerial(mUsedCode, operateSerial)
                        mUsedCode = operateSerial
                    }
                    applyRemoteFitting(data.operateId.toLong(), data.eqAdjustGain)

                } else {
                    removeRemoteFitting(data.operateId.toLong())
                }
            }

            //跳转到远程验配结果展示页面
            clickCallback = {
                RemoteFittingResultActivity.start(context, it) { newOperateSerial ->
                    //更新
                    mAdapter.changeCheckedByOperateSerial(mUsedCode, newOperateSerial)
                    // Same update as in switchCallback, for a serial chosen on the result page.
                    mUsedCode = newOperateSerial
                }

            }
        }
        binding.rvRemoteFittingRecord.adapter = mAdapter
    }

    private fun applyRemoteFitting(operateId: Long, eqAdjustGain: RemoteFittingOperateListBean.OperateBean.CurrentGain) {
        // The server apply request below is sent even when sendCmd returns early on missing
        // ear data.
        sendCmd(eqAdjustGain)
        // The server is told only while connected. If sendCmd shows the disconnection popup, no
        // request is sent.
        if (!YxDeviceCache.isConnectSuccess()) return
        mViewModel.applyRemoteFitting(mId, operateId)
    }

    private fun removeRemoteFitting(operateId: Long) {
        // Device reset comes first. The server removal follows only if the device is still
        // connected.
        backSendCmd()
        if (!YxDeviceCache.isConnectSuccess()) return
        mViewModel.removeRemoteFitting(mId, operateId)
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mViewModel.getRemoteFittingOperateListCallback.observe(this) {
            hideLoadingDialog()
            if(it.isSuccess) {
                val value = it.data()
                // isNullOrEmpty also covers a null value, so the value!! below cannot throw. An
                // empty result returns early and leaves whatever the adapter already shows.
                if (value?.items.isNullOrEmpty()) {
                    return@observe
                }
                mAdapter.setNewInstance(value!!.items)
            }else{
                showToast("网络不稳定，请稍后重试")
            }
        }

        // No loading dialog is opened before apply or remove. These observers only hide it and
        // show a toast on failure.
        mViewModel.applyRemoteFittingCallback.observe(this) {
            hideLoadingDialog()
            if(!it.isSuccess) {
                showToast("网络不稳定，请稍后重试")
            }
        }

        mViewModel.removeRemoteFittingCallback.observe(this) {
            hideLoadingDialog()
            if(!it.isSuccess) {
                showToast("网络不稳定，请稍后重试")
            }
        }

    }


    /**
     * 专业模式-发送指令
     */
    private fun sendCmd(data: RemoteFittingOperateListBean.OperateBean.CurrentGain) {
        if (!YxDeviceCache.isConnectSuccess()) {//断连
            // Passing enabled=true from the popup posts GoHomeEvent. Otherwise nothing more
            // happens, and no device command is sent.
            DisconnectionPopup.show(mContext) { enabled ->
                if (enabled) {
                    EventBus.getDefault().post(GoHomeEvent())
                }
            }
            return
        }

        // A record without either ear's data returns here without writing anything to the device.
        if(data.leftEar==null || data.rightEar==null) return
        // These throw if leftLevel or rightLevel is null, even though both ears are present.
        professionalLeftLevel = data.leftLevel!!
        professionalRightLevel = data.rightLevel!!
        professionalTotalGainsByteArray = ByteArray(36)
        val leftGainByteArray = ByteArray(18)
        val rightGainByteArray = ByteArray(18)
        for (index in 0 until 18) {
            // Each ear needs at least 18 entries, each with a non-null freqVal, or this throws.
            // toByte keeps only the low 8 bits, so 200 becomes -56.
            leftGainByteArray[index] = data.leftEar[index]?.freqVal!!.toByte()
            rightGainByteArray[index] = data.rightEar[index]?.freqVal!!.toByte()
        }

        // Packs both ears into one array: bytes 0..17 are left and 18..35 are right.
        for (index in 0 until 36) {
            if (index < 18) {
                professionalTotalGainsByteArray[index] = leftGainByteArray[index]
            } else {
                professionalTotalGainsByteArray[index] = rightGainByteArray[index - 18]
            }
        }

        // The coroutine reads the professional fields only when it runs, after they are assigned
        // above. The 100 ms delay spaces the gain and level commands. The success toast does not
        // wait for either device callback.
        lifecycleScope.launch {
            //设置增益
            setGains()

            delay(100L)
            //设置层级
            setLevel()

            showToast("使用验配方案成功")
        }
    }

    /**
     * Shared state that sendCmd fills and that setGains and setLevel read. The gain array is
     * lateinit, so it is valid only after sendCmd has reached its packing step.
     */
    private var professionalLeftLevel = 0
    private var professionalRightLevel = 0
    private lateinit var professionalTotalGainsByteArray: ByteArray

    /**
     * 设置层级
     */
    private fun setLevel() {
        YxManagement.getInstance().setHALevel(professionalLeftLevel.toByte(), professionalRightLevel.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                // runOnUiThread moves the dialog call to the main thread, whatever thread the
                // callback arrives on.
                runOnUiThread { hideLoadingDialog() }
            }
        })
    }

    private fun setGains() {
        val intface: ByteArray
        val RC_leftgains = professionalTotalGainsByteArray.copyOfRange(0, 18)
        val RC_rightgains = professionalTotalGainsByteArray.copyOfRange(18, 36)
        val leftgains = ByteArray(18)
        val rightgains = ByteArray(18)
        val interfaceByteArray = ByteArray(36)
        // Record positions 1 and 3 of each ear are not copied into the device array. They are kept
        // here and handed to openGain once the gain callback fires.
        val leftgains1 = professionalTotalGainsByteArray[1]
        val leftgains2 = professionalTotalGainsByteArray[3]
        val rightgains1 = professionalTotalGainsByteArray[19]
        val rightgains2 = professionalTotalGainsByteArray[21]
        // Remaps each 18-byte ear to device order. For left values a0..a17 the result is [0, a0,
        // a2, a4, a5, …, a17, 0]: positions 0 and 17 stay 0, and a1 and a3 are dropped. The right
        // ear follows the same pattern.
        leftgains[1] = RC_leftgains[0]
        leftgains[2] = RC_leftgains[2]
        leftgains[3] = RC_leftgains[4]
        leftgains[4] = RC_leftgains[5]
        leftgains[5] = RC_leftgains[6]
        leftgains[6] = RC_leftgains[7]
        leftgains[7] = RC_leftgains[8]
        leftgains[8] = RC_leftgains[9]
        leftgains[9] = RC_leftgains[10]
        leftgains[10] = RC_leftgains[11]
        leftgains[11] = RC_leftgains[12]
        leftgains[12] = RC_leftgains[13]
        leftgains[13] = RC_leftgains[14]
        leftgains[14] = RC_leftgains[15]
        leftgains[15] = RC_leftgains[16]
        leftgains[16] = RC_leftgains[17]
        rightgains[1] = RC_rightgains[0]
        rightgains[2] = RC_rightgains[2]
        rightgains[3] = RC_rightgains[4]
        rightgains[4] = RC_rightgains[5]
        rightgains[5] = RC_rightgains[6]
        rightgains[6] = RC_rightgains[7]
        rightgains[7] = RC_rightgains[8]
        rightgains[8] = RC_rightgains[9]
        rightgains[9] = RC_rightgains[10]
        rightgains[10] = RC_rightgains[11]
        rightgains[11] = RC_rightgains[12]
        rightgains[12] = RC_rightgains[13]
        rightgains[13] = RC_rightgains[14]
        rightgains[14] = RC_rightgains[15]
        rightgains[15] = RC_rightgains[16]
        rightgains[16] = RC_rightgains[17]
        // Joins the remapped ears in the same left-then-right, 18+18 layout that sendCmd uses.
        for (i in 0 until 36) {
            if (i < 18) {
                interfaceByteArray[i] = leftgains[i]
            } else {
                interfaceByteArray[i] = rightgains[i - 18]
            }
        }
        intface = interfaceByteArray
        // The callback forwards the four held-out values, and it does not look at t.
        YxManagement.getInstance().setHAUserGain(intface, object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                OpenSettingByDefaultUtils.openGain(leftgains1.toInt(), leftgains2.toInt(), rightgains1.toInt(), rightgains2.toInt())
            }
        })
    }


    /**
     * 取消验配方案-发送指令
     */
    private fun backSendCmd() {
        // Same disconnection handling as sendCmd: a popup, and no device command.
        if (!YxDeviceCache.isConnectSuccess()) {//断连
            DisconnectionPopup.show(mContext) { enabled ->
                if (enabled) {
                    EventBus.getDefault().post(GoHomeEvent())
                }
            }
            return
        }
        //设置层级
        backLevel()
        //设置专业模式增益
        backGains()
        // The toast appears as soon as both commands are issued, before their callbacks return.
        showToast("取消验配方案成功")
    }

    /**
     * 取消层级
     */
    private fun backLevel() {
        // Both ears go back to the fixed level 3. The result callback ignores the outcome.
        YxManagement.getInstance().setHALevel(3.toByte(), 3.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
            }
        })
    }

    private fun backGains() {
        val backintface: ByteArray
        // Thirty-six zero bytes, one for each left and right position. The matching openGain(0, 0,
        // 0, 0) clears the held-out values that setGains passes on.
        val backgains = ByteArray(36)
        for (i in 0 until 36) {
            backgains[i] = 0.toByte()
        }
        backintface = backgains
        YxManagement.getInstance().setHAUserGain(backintface, object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
            }
        })
    }
}
