/*
 * Shows a remote fitting plan's left- and right-ear gains on two pages. When the user applies the
 * plan, the activity records that choice with the server and then writes the gains and levels to
 * the connected device. The plan arrives as a Parcelable extra, and initView parses it through
 * initSendData into a 36-value gain array that feeds both the chart fragments and setGains.
 * Tapping the button calls applyRemoteFitting; on success, observe runs sendCmd, which sends
 * gains, waits 100 ms and then sends levels. Once the level write reports back, the static
 * callback receives the plan's operateSerial and the activity finishes.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingLeftEQFragment
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingRightEQFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RemoteFittingResultActivity : BaseActivity<ActivityRemoteFittingResultBinding>() {

    private lateinit var mViewModel: RemoteFittingViewModel
    /**
     * Holds 36 gains once initSendData has parsed both ears: indices 0–17 are the left ear and
     * 18–35 the right. It stays uninitialized otherwise, which the isInitialized checks guard
     * against.
     */
    private lateinit var professionalTotalGainsByteArray: IntArray
    /**
     * setLevel sends both levels after toByte, so only their low 8 bits reach the device.
     */
    private var professionalLeftLevel: Int = 0 //专业级别
    private var professionalRightLevel: Int = 0 //专业级别
    /**
     * The plan is read from the intent in initView. Its applyOrderId and operateId go to the
     * server, and its operateSerial goes to mCallback.
     */
    private var mData: RemoteFittingOperateListBean.OperateBean? = null

    companion object {

        private const val TAG = "RemoteFittingResultActivity--"
        private const val TAG_DATA = "TAG_ID"

        /**
         * Kept in the companion and cleared when the activity finishes. Each start call replaces
         * the previous callback.
         */
        private var mCallback: ((String) -> Unit)? = null

        /**
         * context is used only to build the Intent; the launch itself goes through the library's
         * startActivity(intent) helper.
         */
        @JvmStatic
        fun start(context: Context, data: RemoteFittingOperateListBean.OperateBean,  callback: ((String) -> Unit)) {
            mCallback = callback
            val intent = Intent(context, RemoteFittingResultActivity::class.java)
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        initView()

    }

    private fun initView() {

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The radio buttons are the only way to switch pages, since swiping is disabled below.
        // Page 0 is the left fragment and page 1 the right, matching the order in which fmList is
        // filled.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(0)
            }
        }

        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(1)
            }
        }

        val fmList = ArrayList<Fragment>()

        mData = intent?.getParcelableExtra<RemoteFittingOperateListBean.OperateBean>(TAG_DATA)

        mData?.let {

            val gain = it.eqAdjustGain
            initSendData(gain)

            // When assigned, the array always has 36 entries, so this in effect checks that
            // initSendData parsed both ears. If it did not, the ViewPager2 gets no adapter and no
            // chart is shown.
            if (::professionalTotalGainsByteArray.isInitialized && professionalTotalGainsByteArray.size >= 35) {

                // The copyOfRange end is exclusive: (0, 18) gives indices 0–17 for the left ear
                // and (18, 36) gives 18–35 for the right.
                val l1 = professionalTotalGainsByteArray.copyOfRange(0, 18)
                val fl1 = RemoteFittingLeftEQFragment.newInstance(l1)
                fmList.add(fl1)

                val l2 = professionalTotalGainsByteArray.copyOfRange(18, 36)
                val fl2 = RemoteFittingRightEQFragment.newInstance(l2)
                fmList.add(fl2)

                binding.viewPager2.adapter =
                    FragmentStateAdapter(supportFragmentManager, lifecycle, fmList)
                (binding.viewPager2.getChildAt(0) as? RecyclerView)?.overScrollMode =
                    RecyclerView.OVER_SCROLL_NEVER
                // A limit equal to the page count (2) keeps both fragments alive, so switching
                // ears does not rebuild them.
                binding.viewPager2.offscreenPageLimit = fmList.size
                binding.viewPager2.isUserInputEnabled = false
                binding.viewPager2.setCurrentItem(0)
            }
        }

        // 使用方案
        binding.tvUseRemote.clickNoRepeat {

            // Reached when the plan was missing or an ear had no data, so there is nothing to
            // send.
            if (mData == null || !::professionalTotalGainsByteArray.isInitialized) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }
            // Nothing is recorded on the server while the aid is disconnected; sendCmd then only
            // shows the disconnection popup.
            if (!YxDeviceCache.isConnectSuccess()) {
                sendCmd()
                return@clickNoRepeat
            }

            // The server reply arrives through applyRemoteFittingCallback in observe, which calls
            // sendCmd on success. The device is written only after the server accepts.
            mViewModel.applyRemoteFitting(mData!!.applyOrderId, mData!!.operateId)

        }

    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // Any response hides the loading dialog. A failure only shows a toast and leaves the
        // screen open, so the user can tap again.
        mViewModel.applyRemoteFittingCallback.observe(this) { response ->

            hideLoadingDialog()

            if (response.isSuccess) {
                sendCmd()
            } else {
                showToast("网络不稳定，请稍后重试")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false during a configuration change, so the callback survives recreation
        // and is cleared only when the screen really closes.
        if (isFinishing) {
            mCallback = null
        }
    }

    private fun sendCmd() {

        //未连接
        if (!YxDeviceCache.isConnectSuccess()) {
            // The connection is checked again here because this runs after the network round trip,
            // when it may have dropped. Choosing to go to devices posts GoHomeEvent, and nothing
            // is sent.
            DisconnectionPopup.show(mContext) { toDevices ->

                if (toDevices) {
                    EventBus.getDefault().post(GoHomeEvent())
                }

            }
            return
        }

        if (null != mData) {

            // setLevel does not wait for the gain callback; it goes out 100 ms after setGains
            // regardless, while openGain runs separately from that callback. The loading dialog
            // shown here is hidden in setLevel's callback.
            lifecycleScope.launch {

                showLoadingDialog()

                setGains()

                delay(100)

                setLevel()

            }

        }

    }

    private fun initSendData(it: RemoteFittingOperateListBean.OperateBean.CurrentGain) {

        // 解析内容，用于下发
        val leftEar = it.leftEar
        val rightEar = it.rightEar

        // If either ear is null, the array is never assigned; no chart is shown and the plan
        // cannot be used. Both levels must be non-null, and each ear needs at least 18 entries with
        // non-null freqVal, or this throws.
        if (leftEar != null && rightEar != null) {

            professionalLeftLevel = it.leftLevel!!
            professionalRightLevel = it.rightLevel!!

            professionalTotalGainsByteArray = IntArray(36)

            val l = IntArray(18)
            val r = IntArray(18)

            // Only the first 18 entries of each ear are read; any further entries are ignored.
            for (k in 0..17) {
                l[k] = leftEar[k]?.freqVal!!
                r[k] = rightEar[k]?.freqVal!!
            }

            // Joins left then right: left [l0..l17] and right [r0..r17] give [l0..l17, r0..r17].
            for (k in 0..35) {
                if (k < 18) {
                    professionalTotalGainsByteArray[k] = l[k]
                } else {
                    professionalTotalGainsByteArray[k] = r[k - 18]
                }
            }

            Logger.i(TAG, "${TAG}--->${professionalTotalGainsByteArray.toList()}")
        }
    }

    /**
     * 设置专业级别
     */
    private fun setLevel() {
        YxManagement.getInstance().setHALevel(
            professionalLeftLevel.toByte(),
            professionalRightLevel.toByte(),
            object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {

                    // The toast, dialog and finish are UI work, so they are posted to the main
                    // thread from the device callback.
                    this@RemoteFittingResultActivity.runOnUiThread {

                        showToast("使用验配方案成功")

                        hideLoadingDialog()

                        if (mData!=null){
                            mData!!.operateSerial
                        }

                        // The caller receives the plan's operateSerial only after the level write
                        // reports back; the screen closes right after.
                        mCallback?.let { cc ->
                            cc(mData!!.operateSerial)
                        }

                        finish()
                    }

                }

            })
    }


    /**
     * 设置增益数据
     * 下发完成后再设置左右耳250Hz、750Hz 补偿
     */
    private fun setGains() {

        // userCodeData holds 18 bytes per ear, left first. Indices 1 and 3 of each ear (19 and 21
        // for the right) are not placed in it; they are kept aside and passed to openGain after
        // the user gain write.
        val userCodeData = ByteArray(36)

        //设置频率250Hz及750Hz的补偿 (总增益)
        val eql250 = professionalTotalGainsByteArray[1]
        val eql750 = professionalTotalGainsByteArray[3]
        val eqr250 = professionalTotalGainsByteArray[19]
        val eqr750 = professionalTotalGainsByteArray[21]

        val leftArray = professionalTotalGainsByteArray.copyOfRange(0, 18)
        val rightArray = professionalTotalGainsByteArray.copyOfRange(18, 36)


        // The mapping below turns left values a0..a17 into [0, a0, a2, a4, a5, …, a17, 0]. Slots 0
        // and 17 stay 0, and a1 and a3 are left out. The right ear uses the same pattern.
        val leftRes = IntArray(18)
        val rightRes = IntArray(18)

        // 重排各频点位置，首尾两位为 0，第 2、4 位不下发
        leftRes[1] = leftArray[0]
        leftRes[2] = leftArray[2]
        leftRes[3] = leftArray[4]
        leftRes[4] = leftArray[5]
        leftRes[5] = leftArray[6]
        leftRes[6] = leftArray[7]
        leftRes[7] = leftArray[8]
        leftRes[8] = leftArray[9]
        leftRes[9] = leftArray[10]
        leftRes[10] = leftArray[11]
        leftRes[11] = leftArray[12]
        leftRes[12] = leftArray[13]
        leftRes[13] = leftArray[14]
        leftRes[14] = leftArray[15]
        leftRes[15] = leftArray[16]
        leftRes[16] = leftArray[17]

        rightRes[1] = rightArray[0]
        rightRes[2] = rightArray[2]
        rightRes[3] = rightArray[4]
        rightRes[4] = rightArray[5]
        rightRes[5] = rightArray[6]
        rightRes[6] = rightArray[7]
        rightRes[7] = rightArray[8]
        rightRes[8] = rightArray[9]
        rightRes[9] = rightArray[10]
        rightRes[10] = rightArray[11]
        rightRes[11] = rightArray[12]
        rightRes[12] = rightArray[13]
        rightRes[13] = rightArray[14]
        rightRes[14] = rightArray[15]
        rightRes[15] = rightArray[16]
        rightRes[16] = rightArray[17]



        // toByte keeps only the low 8 bits, so -6 stays -6 but 200 becomes -56.
        for (k in 0..35) {
            if (k < 18) {
                userCodeData[k] = leftRes[k].toByte()
            } else {
                userCodeData[k] = rightRes[k - 18].toByte()
            }
        }

        YxManagement.getInstance().setHAUserGain(userCodeData, object : ComBaseCallBack<Boolean> {
            // openGain runs whenever onResult fires; the boolean t is not inspected.
            override fun onResult(t: Boolean) {

                OpenSettingByDefaultUtils.openGain(
                    eql250,
                    eql750,
                    eqr250,
                    eqr750
                )

            }

        })
    }


    /**
     * Reads byteArray as little-endian 32-bit ints and hands them to callback synchronously; for
     * example, bytes [1,0,0,0, 2,0,0,0] give [1, 2]. The int count is size / 4, so bytes left over
     * beyond a multiple of 4 are ignored.
     */
    private fun toIntArray(byteArray: ByteArray, callback: ((IntArray) -> Unit)) {

        val buffer: ByteBuffer = ByteBuffer.wrap(byteArray)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        val intBuffer = buffer.asIntBuffer()

        val intArray1 = IntArray(intBuffer.capacity())

        for (i in 0 until intArray1.size) {
            intArray1[i] = intBuffer.get(i)
        }

        // Writing the same values back leaves the wrapped array unchanged. flip then sets the
        // limit to the number of ints written, so intArray2 holds the same values as intArray1.
        intBuffer.put(intArray1)
        intBuffer.flip()

        val intArray2 = IntArray(intBuffer.limit())
        for (i in 0 until intArray2.size) {
            intArray2[i] = intBuffer.get(i)
        }

        callback(intArray2)

    }
}
