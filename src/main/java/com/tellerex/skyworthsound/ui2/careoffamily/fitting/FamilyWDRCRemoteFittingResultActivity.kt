/*
 * Shows a remote fitting result as two pages, the left and right WDRC gains, and holds the steps
 * that send such a result to the connected hearing aid. initView reads the OperateBean from the
 * launching Intent, builds the two fragments and wires the radio buttons and the apply button.
 * Applying first checks that the bean's model name matches the cached device type, then goes
 * through the view model, whose failure reply dismisses the loading dialog. initSendData fills the
 * level fields and the 36-entry gain array, which setGains and setLevel then send to the device.
 * When setLevel's reply arrives, it passes the operate serial to the static callback stored by
 * start and closes the screen.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.fitting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.jalbetix.ota.ha.WDRCEntity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityWdrcRemoteFittingResultBinding
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingLeftWDRCFragment
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingRightWDRCFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * description :验配数据和调试页面
 */
class FamilyWDRCRemoteFittingResultActivity : BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {
    private lateinit var mViewModel: RemoteFittingViewModel

    /**
     * Set once in initView from the Intent extra under TAG_DATA; it stays null when the extra is
     * absent, and the apply button then only shows an error toast.
     */
    private var mData: RemoteFittingOperateListBean.OperateBean? = null

    /**
     * Per-ear levels filled by initSendData and sent by setLevel, where each is cut to its low 8
     * bits by toByte.
     */
    private var professionalLeftLevel: Int = 0
    private var professionalRightLevel: Int = 0
    /**
     * Layout is left ear in slots 0..17 and right ear in 18..35, so right-ear entry 0 sits at
     * index 18; every assignment creates it with 36 slots.
     */
    private var professionalTotalGainsByteArray: IntArray = IntArray(36) // 总增益数组 两耳各 18 个频点

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Only a failed apply hides the loading dialog here; on the device path it is setLevel's
        // reply that hides it.
        mViewModel.applyRemoteFittingCallback.observe(this) {
            if (!it.isSuccess) {
                hideLoadingDialog()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            mCallback = null
        }
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // The radio buttons are the only way to change pages, because swiping is turned off below.
        binding.rbLeft.setOnCheckedChangeListener { button, b ->
            if (b) {
                binding.viewPager2.currentItem = 0
            }
        }
        binding.rbRight.setOnCheckedChangeListener { button, b ->
            if (b) {
                binding.viewPager2.currentItem = 1
            }
        }
        var mList = mutableListOf<Fragment>()
        mData = intent?.getParcelableExtra(TAG_DATA) ?: null
        Logger.e("wdrc 传进来的数据", "${mData?.wdrcRes.toString()}")
        if (mData != null) {

            // The left fragment gets true with the left adjust gains, and the right fragment gets
            // false with the right ones; either gain list may be null if the bean lacks it.
            mList.add(RemoteFittingLeftWDRCFragment.newInstance(true, mData?.wdrcAdjustGain?.left) )
            mList.add(RemoteFittingRightWDRCFragment.newInstance(false, mData?.wdrcAdjustGain?.right ) )

            val mAdapter = FragmentStateAdapter(this.supportFragmentManager, this.lifecycle, mList)
            // The gain array always has 36 slots, so this check passes and the pager is set up
            // whenever data was passed in.
            if (professionalTotalGainsByteArray.size >= 35) {
                binding.viewPager2.adapter = mAdapter
                // ViewPager2 holds its RecyclerView as the only child
                val recycler: View? = binding.viewPager2.getChildAt(0)
                if (recycler is RecyclerView) {
                    recycler.overScrollMode = View.OVER_SCROLL_NEVER
                }
                // A limit equal to the page count, here 2, keeps both fragments alive, so
                // switching sides does not rebuild them.
                binding.viewPager2.offscreenPageLimit = mList.size
                binding.viewPager2.isUserInputEnabled =
                    false                     //    去掉左右滑动实现反弹卡顿的问题 简单方式
                binding.viewPager2.setCurrentItem(0)
            }

        }
        // Both views start hidden; the click handler below stays registered but only runs if the
        // button is shown.
        binding.tvUseRemote.isVisible = false
        binding.rlDeleteLayout.isVisible = false
        binding.tvUseRemote.clickNoRepeat {
            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
            } else {
                // A null modelName becomes the text "null" through toString, so it matches only if
                // the cached device type is that same text.
                if (mData!!.modelName.toString() != YxDeviceCache.getDeviceType()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showToast("您使用的验配方案和当前连接的设备不匹配！")
                    }
                } else {
                    Log.e("--", "--tvUseRemote--")
                    // The result comes back through applyRemoteFittingCallback, which is observed
                    // in observe.
                    mViewModel.applyRemoteFitting(mData!!.applyOrderId, mData!!.operateId)


                }
            }

        }
    }

    private fun initSendData(data: RemoteFittingOperateListBean.OperateBean.CurrentGain  ) {
        // Both ear lists must be present; after that, any null level or freqVal throws, and each
        // list needs at least 18 entries.
        if (data.leftEar != null && data.rightEar != null) {
            professionalLeftLevel = data.leftLevel!!
            professionalRightLevel = data.rightLevel!!

            professionalTotalGainsByteArray = IntArray(36)
            val left = IntArray(18)
            val right = IntArray(18)
            for (i in 0 until 18) {
                val s = data.leftEar!![i]?.freqVal!!
                left[i] = s
                val s1 = data.rightEar!![i]?.freqVal!!
                right[i] = s1
            }

            for (i in 0 until 36) {
                professionalTotalGainsByteArray[i] =
                    if (i < 18) left[i] else right[i - 18]
            }
            Logger.i(TAG, "RemoteFittingResultActivity----->" + professionalTotalGainsByteArray.toList())
        }

    }

    private fun setLevel() {
        // The toast, callback and finish run on the UI thread whenever onResult is called,
        // whatever the Boolean it carries.
        YxManagement.getInstance().setHALevel(professionalLeftLevel.toByte(),
            professionalRightLevel.toByte(), object : ComBaseCallBack<Boolean> {
                override fun onResult(`object`: Boolean) {
                    runOnUiThread {

                        showToast("使用验配方案成功")
                        hideLoadingDialog()
                        mData?.operateSerial

                        // mData must be non-null here; the static callback receives the operate
                        // serial.
                        mCallback?.invoke(mData!!.operateSerial )
                        finish()
                    }

                }
            }
        )
    }

    private fun setGains() {
        val data = ByteArray(36)
        // Indices 1 and 3 come from the first half and 19 and 21 from the second; they go to
        // openGain as r1, r3, l1 and l3 once the device replies.
        val r1: Int = professionalTotalGainsByteArray[1]
        val r3: Int = professionalTotalGainsByteArray[3]
        val l1: Int = professionalTotalGainsByteArray[19]
        val l3: Int = professionalTotalGainsByteArray[21]

        val l1_18 = professionalTotalGainsByteArray.copyOfRange(0, 18)    //左
        val r1_18 = professionalTotalGainsByteArray.copyOfRange(18, 36)  //   右耳

        val rData = IntArray(18)
        val lData = IntArray(18)
        // Each ear is repacked into 18 device slots. Slot 0 and slot 17 stay 0, source entries 0,
        // 2 and 4 fill slots 1 to 3, and source entries 5..17 fill slots 4..16, so source 5 goes
        // to slot 4. Source entries 1 and 3 do not go into this table.
        lData[1] = l1_18[0]
        lData[2] = l1_18[2]
        lData[3] = l1_18[4]
        for (i in 4..16) {
            lData[i] = l1_18[i + 1]
        }
        rData[1] = r1_18[0]
        rData[2] = r1_18[2]
        rData[3] = r1_18[4]
        for (i in 4..16) {
            rData[i] = r1_18[i + 1]
        }
        for (i in 0 until 36) {
            // toByte keeps only the low 8 bits, so a gain of 200 is sent as -56.
            data[i] = (if (i < 18) lData[i] else rData[i - 18]).toByte()
        }
        YxManagement.getInstance().setHAUserGain(data, object : ComBaseCallBack<Boolean> {
            override fun onResult(`object`: Boolean) {
                OpenSettingByDefaultUtils.openGain(r1, r3, l1, l3)
            }
        })

    }

    /**
     * Reads the bytes as little-endian 32-bit ints; the count is the byte length divided by 4, and
     * any leftover bytes are ignored. For example, bytes 01 00 00 00 give 1.
     */
    private fun toIntArray(byteArray: ByteArray, callback: (IntArray) -> Unit) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        val intBuffer = byteBuffer.asIntBuffer()
        val intArray = IntArray(intBuffer.capacity())

        for (i in intArray.indices) {
            intArray[i] = intBuffer[i]
        }
        // put writes the same values back and moves the position to the end, and flip then sets
        // the limit to that position, so the result holds every int that was read.
        intBuffer.put(intArray)
        intBuffer.flip()

        val resultArray = IntArray(intBuffer.limit())
        for (i in resultArray.indices) {
            resultArray[i] = intBuffer[i]
        }
        callback(resultArray)
    }

    @Throws(Exception::class)
    fun storeImageInfo(_entity_selected: WDRCEntity) {
        val haImage = YxManagement.getInstance().haImage
        // Stores the entity in the device image's WDRC table at the entity's own index.
        haImage.SetWDRCTable(_entity_selected.index, _entity_selected)

    }

    companion object {
        private const val TAG_DATA = "TAG_ID"
        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        /**
         * Static, so it survives recreation of the screen; each call to start replaces it, and
         * it is cleared when the screen finishes.
         */
        private var mCallback: ((String) -> Unit)? = null

        /**
         * @param callback 回传操作编号
         */
        @JvmStatic
        fun start(context: Context, data: RemoteFittingOperateListBean.OperateBean, callback: (String) -> Unit) {
            // The callback has to be stored before launch, because the new instance reads it only
            // when setLevel completes.
            mCallback = callback
            val intent = Intent(context, FamilyWDRCRemoteFittingResultActivity::class.java)
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }
    }
}
