/*
 * Shows the left and right ear EQ gains of one remote fitting result on two pages and, once the
 * server accepts the fitting, writes those gains and the fitting levels to the connected hearing
 * device. The caller passes an OperateBean as an intent extra and a callback held in the companion
 * object. initView reads the bean, initSendData joins the per-ear frequency values into one
 * 36-entry array, and each EQ fragment gets an 18-entry slice of it. Tapping tvUseRemote asks
 * RemoteFittingViewModel to apply the fitting. On success, observe calls sendCmd, which sends the
 * gains and then the levels, and setLevel's completion passes operateSerial to the callback and
 * finishes the activity.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.fitting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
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
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

// 远程验配详情
class FamilyRemoteFittingResultActivity : BaseActivity<ActivityRemoteFittingResultBinding>() {

    companion object {
        private const val TAG = "RemoteFittingResultActivity--"
        /**
         * The callback lives in the companion, so it is shared by every instance of this activity
         * and each start call replaces it; setLevel invokes it with the fitting's operateSerial.
         * It is cleared when the activity finishes.
         */
        private var mCallback: ((String) -> Unit)? = null
        private const val TAG_DATA = "TAG_ID"

        @JvmStatic
        fun start(context: Context, data: RemoteFittingOperateListBean.OperateBean, callback: (String) -> Unit) {
            // The callback is stored statically because a lambda cannot travel in the Intent; only
            // the Parcelable bean goes as an extra.
            mCallback = callback
            val intent = Intent(context, FamilyRemoteFittingResultActivity::class.java)
            intent.putExtra(TAG_DATA, data)
            // Uses the imported longan startActivity helper rather than the context argument,
            // which is only used to build the Intent.
            startActivity(intent)
        }
    }

    private var mData: RemoteFittingOperateListBean.OperateBean? = null
    /**
     * Holds the left ear gains at indexes 0..17 and the right ear gains at 18..35. It is assigned
     * only in initSendData, and only when both ear lists are present; otherwise initView shows
     * no pages.
     */
    private lateinit var professionalTotalGainsByteArray: IntArray

    //左耳方案
    private var professionalLeftLevel = 0

    //右耳方案
    private var professionalRightLevel = 0

    /**
     * Assigned in initViewModel; both observe and the tvUseRemote click depend on it.
     */
    private lateinit var mViewModel: RemoteFittingViewModel

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // The radio buttons are the only way to change page, because swiping is turned off below;
        // each switches the pager only when it becomes checked.
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 0
            }
        }

        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 1
            }
        }

        val lists: MutableList<Fragment> = ArrayList()
        // When there is no bean, no pages or adapter are created and the pager stays empty.
        mData = intent?.getParcelableExtra(TAG_DATA)

        if (mData != null) {
            // A null eqAdjustGain skips initSendData, leaving the gain array unassigned, and then
            // no pages are built.
            mData!!.eqAdjustGain?.let { initSendData(it) }

            // A normal result from initSendData has 36 entries, which passes this check and yields
            // two 18-entry slices.
            if (::professionalTotalGainsByteArray.isInitialized && professionalTotalGainsByteArray.size >= 35) {
                val professionalLeftEQGainsByteArray =
                    professionalTotalGainsByteArray.copyOfRange(0, 18)
                lists.add(
                    RemoteFittingLeftEQFragment.newInstance(
                        professionalLeftEQGainsByteArray
                    )
                )

                val professionalRightEQGainsByteArray =
                    professionalTotalGainsByteArray.copyOfRange(18, 36)
                lists.add(
                    RemoteFittingRightEQFragment.newInstance(
                        professionalRightEQGainsByteArray
                    )
                )

                val adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, lists)
                binding.viewPager2.adapter = adapter

                (binding.viewPager2.getChildAt(0) as? RecyclerView)?.overScrollMode =
                    RecyclerView.OVER_SCROLL_NEVER
                // With two pages this limit is 2, which keeps both EQ fragments alive while the
                // radio buttons switch between them.
                binding.viewPager2.offscreenPageLimit = lists.size
                binding.viewPager2.isUserInputEnabled = false
                //初始化第一个滑动页
                binding.viewPager2.currentItem = 0
            }
        }

        //隐藏右上角的按钮
        binding.tvUseRemote.visibility = View.GONE
        // The apply button and delete area start hidden, so the click handler below only runs if
        // something else makes tvUseRemote visible.
        binding.rlDeleteLayout.visibility = View.GONE

        binding.tvUseRemote.clickNoRepeat {
            if (null == mData) {
                showToast("\u64cd\u4f5c\u6709\u8bef, \u8bf7\u91cd\u65b0\u53d1\u8d77\u8fdc\u7a0b\u9a8c\u914d")
                return@clickNoRepeat
            }
            // modelName is compared as a string with the cached device type; a null modelName
            // becomes "null" and so never matches a real type.
            if (mData!!.modelName.toString() != YxDeviceCache.getDeviceType()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("\u60a8\u4f7f\u7528\u7684\u9a8c\u914d\u65b9\u6848\u548c\u5f53\u524d\u8fde\u63a5\u7684\u8bbe\u5907\u4e0d\u5339\u914d\uff01")
                }
                return@clickNoRepeat
            }
            // The server's answer arrives through applyRemoteFittingCallback, which observe
            // handles.
            mViewModel.applyRemoteFitting(mData!!.applyOrderId, mData!!.operateId)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun onDestroy() {
        if (isFinishing) {
            mCallback = null
        }
        super.onDestroy()
    }

    override fun observe() {
        super.observe()
        mViewModel.applyRemoteFittingCallback.observe(this@FamilyRemoteFittingResultActivity) {
            hideLoadingDialog()
            when {
                it.isSuccess -> {
                    // Device commands are sent only after the server reports success.
                    sendCmd()
                }

                else -> {
                    // On failure the toast includes the response code and message, and nothing is
                    // sent to the device.
                    showToast("\u64cd\u4f5c\u5931\u8d25 ${it.code()} ${it.message()}")
                }
            }

        }
    }

    private fun sendCmd() {
        // If the device is not connected, nothing is sent; the popup's positive choice posts
        // GoHomeEvent.
        if (!YxDeviceCache.isConnectSuccess()) {
            DisconnectionPopup.show(mContext) {
                if (it) EventBus.getDefault().post(GoHomeEvent())
            }
            return
        }
        if (mData != null) {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed. The gain
            // write is issued first, and the level write follows 100 ms later.
            lifecycleScope.launch {
                showLoadingDialog()
                setGains()
                delay(100)
                setLevel()
            }
        }
    }

    /**
     * 初始化远程发送数据
     */
    private fun initSendData(data: RemoteFittingOperateListBean.OperateBean.CurrentGain) {
        Log.e("debug", "leftLevel =${data.leftLevel}")
        Log.e("debug", "rightLevel =${data.rightLevel}")

        // Both ear lists must be non-null; otherwise the levels and the gain array are left
        // untouched.
        if (data.leftEar != null && data.rightEar != null) {
            // The !! operators throw if either level is null while both ear lists are present.
            professionalLeftLevel = data.leftLevel!!
            professionalRightLevel = data.rightLevel!!
            professionalTotalGainsByteArray = IntArray(36) { 0 }

            val professionalLeftEQGainsByteArray = IntArray(18) { 0 }
            val professionalRightEQGainsByteArray = IntArray(18) { 0 }

            val gpeData1 = data.leftEar
            val gpeData2 = data.rightEar
            // Reads exactly 18 entries per ear. A shorter list throws IndexOutOfBoundsException,
            // and a null entry or freqVal throws NullPointerException.
            for (i in 0 until 18) {
                professionalLeftEQGainsByteArray[i] = gpeData1!![i]?.freqVal!!
                professionalRightEQGainsByteArray[i] = gpeData2!![i]?.freqVal!!
            }

            //将左右耳进行拼接
            for (i1 in 0 until 36) {
                // Places the right ear after the left; for example, i1 = 20 takes right[2].
                if (i1 < 18) {
                    professionalTotalGainsByteArray[i1] = professionalLeftEQGainsByteArray[i1]
                } else {
                    professionalTotalGainsByteArray[i1] = professionalRightEQGainsByteArray[i1 - 18]
                }
            }

            Logger.i(TAG, "${TAG}--->${professionalTotalGainsByteArray.toList()}")
        }
    }

    /**
     * Both levels are cut to a Byte before sending. The completion callback is moved onto the UI
     * thread with runOnUiThread because it touches dialogs, the callback and finish.
     */
    private fun setLevel() {
        //只发送验配方案的水平
        YxManagement.getInstance().setHALevel(
            professionalLeftLevel.toByte(),
            professionalRightLevel.toByte()
        ) {
            runOnUiThread {
                showToast("\u4f7f\u7528\u9a8c\u914d\u65b9\u6848\u6210\u529f")
                hideLoadingDialog()
                mData?.operateSerial
                mCallback?.invoke(mData!!.operateSerial)
                finish()
            }
        }
    }


    /**
     * Builds a 36-byte payload, left ear then right ear, in the device's band order from the
     * stored gain array.
     */
    private fun setGains() {
        Log.e("debug", "setGains ${professionalTotalGainsByteArray.toList()}")
        val mAudioGain = ByteArray(36) { 0 }
        // Indexes 1 and 3 of each ear (1, 3, 19 and 21 overall) are the values left out of the
        // reordered payload below; they are passed to openGain separately.
        val eql250 = professionalTotalGainsByteArray[1]
        val eql750 = professionalTotalGainsByteArray[3]
        val eqr250 = professionalTotalGainsByteArray[19]
        val eqr750 = professionalTotalGainsByteArray[21]

        val gpeTotalGainsByteArray: IntArray = professionalTotalGainsByteArray

        val professionalLeftEQGainsByteArray = gpeTotalGainsByteArray.copyOfRange(0, 18)

        val professionalRightEQGainsByteArray = gpeTotalGainsByteArray
            .copyOfRange(18, 36)


        // Both arrays start at zero, and slots 0 and 17 are never written, so those bands are
        // always sent as 0.
        val professionalLeftEQReductionGainsByteArray = IntArray(18) { 0 }
        val professionalRightEQReductionGainsByteArray = IntArray(18) { 0 }
        //重排各频段增益：第0位和第17位为0，跳过原第1、3位
        professionalLeftEQReductionGainsByteArray[1] =
            professionalLeftEQGainsByteArray[0]
        professionalLeftEQReductionGainsByteArray[2] =
            professionalLeftEQGainsByteArray[2]
        // Apart from out[1] = in[0] and out[2] = in[2], the mapping is out[k] = in[k + 1] for k
        // from 3 to 16; input indexes 1 and 3 are not copied.
        professionalLeftEQReductionGainsByteArray[3] =
            professionalLeftEQGainsByteArray[4]
        professionalLeftEQReductionGainsByteArray[4] =
            professionalLeftEQGainsByteArray[5]
        professionalLeftEQReductionGainsByteArray[5] =
            professionalLeftEQGainsByteArray[6]
        professionalLeftEQReductionGainsByteArray[6] =
            professionalLeftEQGainsByteArray[7]
        professionalLeftEQReductionGainsByteArray[7] =
            professionalLeftEQGainsByteArray[8]
        professionalLeftEQReductionGainsByteArray[8] =
            professionalLeftEQGainsByteArray[9]
        professionalLeftEQReductionGainsByteArray[9] =
            professionalLeftEQGainsByteArray[10]
        professionalLeftEQReductionGainsByteArray[10] =
            professionalLeftEQGainsByteArray[11]
        professionalLeftEQReductionGainsByteArray[11] =
            professionalLeftEQGainsByteArray[12]
        professionalLeftEQReductionGainsByteArray[12] =
            professionalLeftEQGainsByteArray[13]
        professionalLeftEQReductionGainsByteArray[13] =
            professionalLeftEQGainsByteArray[14]
        professionalLeftEQReductionGainsByteArray[14] =
            professionalLeftEQGainsByteArray[15]
        professionalLeftEQReductionGainsByteArray[15] =
            professionalLeftEQGainsByteArray[16]
        professionalLeftEQReductionGainsByteArray[16] =
            professionalLeftEQGainsByteArray[17]
        // The right ear uses the same mapping as the left, applied to indexes 18..35 of the stored
        // array.
        professionalRightEQReductionGainsByteArray[1] =
            professionalRightEQGainsByteArray[0]
        professionalRightEQReductionGainsByteArray[2] =
            professionalRightEQGainsByteArray[2]
        professionalRightEQReductionGainsByteArray[3] =
            professionalRightEQGainsByteArray[4]
        professionalRightEQReductionGainsByteArray[4] =
            professionalRightEQGainsByteArray[5]
        professionalRightEQReductionGainsByteArray[5] =
            professionalRightEQGainsByteArray[6]
        professionalRightEQReductionGainsByteArray[6] =
            professionalRightEQGainsByteArray[7]
        professionalRightEQReductionGainsByteArray[7] =
            professionalRightEQGainsByteArray[8]
        professionalRightEQReductionGainsByteArray[8] =
            professionalRightEQGainsByteArray[9]
        professionalRightEQReductionGainsByteArray[9] =
            professionalRightEQGainsByteArray[10]
        professionalRightEQReductionGainsByteArray[10] =
            professionalRightEQGainsByteArray[11]
        professionalRightEQReductionGainsByteArray[11] =
            professionalRightEQGainsByteArray[12]
        professionalRightEQReductionGainsByteArray[12] =
            professionalRightEQGainsByteArray[13]
        professionalRightEQReductionGainsByteArray[13] =
            professionalRightEQGainsByteArray[14]
        professionalRightEQReductionGainsByteArray[14] =
            professionalRightEQGainsByteArray[15]
        professionalRightEQReductionGainsByteArray[15] =
            professionalRightEQGainsByteArray[16]
        professionalRightEQReductionGainsByteArray[16] =
            professionalRightEQGainsByteArray[17]

        // toByte keeps only the low 8 bits, so 300 becomes 44, while -1 stays -1.
        for (i in 0 until 36) {
            if (i < 18) {
                mAudioGain[i] = professionalLeftEQReductionGainsByteArray[i].toByte()
            } else {
                mAudioGain[i] =
                    professionalRightEQReductionGainsByteArray[i - 18].toByte()
            }
        }
        // openGain runs only in the completion callback of setHAUserGain, after the gain write has
        // been handed to the device layer.
        YxManagement.getInstance().setHAUserGain(mAudioGain) {
            OpenSettingByDefaultUtils.openGain(eql250, eql750, eqr250, eqr750)
        }
    }

    /**
     * Reads the bytes as little-endian 32-bit ints. Bytes left over after the last full group of
     * four are ignored; for example, 01 00 00 00 02 00 00 00 gives [1, 2].
     */
    private fun toIntArray(byteArray: ByteArray, callback: (intArray: IntArray) -> Unit) {
        val wrap = ByteBuffer.wrap(byteArray)
        wrap.order(ByteOrder.LITTLE_ENDIAN)
        val ib = wrap.asIntBuffer()
        val intArray = IntArray(ib.capacity())
        for (i in intArray.indices) {
            intArray[i] = ib[i]
        }

        // Writes the values back into the same view and flips it, so the limit equals the count
        // written and the second copy holds the same ints that are passed to the callback.
        ib.put(intArray)
        ib.flip()
        val array = IntArray(ib.limit())
        for (i in array.indices) {
            array[i] = ib[i]
        }
        callback.invoke(array)
    }
}
