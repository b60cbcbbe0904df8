/*
 * Shows and edits the left-ear noise-reduction settings kept in an INRConfigBean: an on/off
 * switch, a sensitivity level and a suppression strength. newInstance stores the bean in a
 * companion field, so all instances share one object, and it must run before the fragment is first
 * shown. On first visibility the views are drawn from the bean and click handlers are attached.
 * Each change writes the bean and sends all of it through setINRConfig. A NoiseEvent redraws the
 * screen from the bean.
 */
package com.tellerex.skyworthsound.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import com.tellerex.skyworthsound.databinding.FragmentNoiseLeftEarBinding
import com.tellerex.skyworthsound.event.NoiseEvent
import com.tellerex.skyworthsound.widget.ListSelectDialog
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoiseLeftFragment : BaseLazyFragment<FragmentNoiseLeftEarBinding>() {
    companion object {
        private const val TAG = "NoiseLeftFragment--"
        /**
         * This is held at class level, not per instance. Reading it before newInstance has run
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var mINRConfigBean: INRConfigBean
        fun newInstance(bean: INRConfigBean): NoiseLeftFragment {
            mINRConfigBean = bean
            return NoiseLeftFragment()
        }
    }

    /**
     * This mirrors _INR_switch_L and is kept in step by the click handler and by onSwitchEvent.
     */
    private var isLeftOn = false
    private var mSensitivity = 0
    private var mInhibition = 0
    override fun onFirstUserVisible() {

        isLeftOn = mINRConfigBean._INR_switch_L
        binding.ivLeftSwitch.isSelected = isLeftOn
        if (isLeftOn) {
            binding.llAdjustLayout.visibility = View.VISIBLE
            initData()
        } else {
            binding.llAdjustLayout.visibility = View.GONE
        }
        binding.ivLeftSwitch.clickNoRepeat {
            binding.ivLeftSwitch.isSelected = !isLeftOn
            isLeftOn = !isLeftOn
            if (isLeftOn) {
                binding.llAdjustLayout.visibility = View.VISIBLE
                initData()
                // The cached status is saved only when switching on; switching off leaves it
                // unchanged here.
                YxDeviceCache.saveTransientNoiseCancellationStatus(true)
            } else {
                binding.llAdjustLayout.visibility = View.GONE
                //这里发一个广播告诉右耳界面这里关闭了降噪
                mContext.sendBroadcast(Intent("noise_cancellation_switch_off_left"))
            }
            // The bean is changed in place and resent whole, so the right-ear fields go out
            // unchanged alongside the new left switch state.
            mINRConfigBean._INR_switch_L = isLeftOn
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
        }

        binding.llSensitivityLayout.clickNoRepeat {
            showSensitivityDialog(mINRConfigBean)
        }

        binding.llInhibitionStrengthLayout.clickNoRepeat {
            showInhibitionStrengthDialog(mINRConfigBean)
        }

    }

    /**
     * 初始化数据
     */
    private fun initData() {

        // The labels carry unit suffixes: sensitivity 7 shows as "7度" and strength 3 as "3级".
        mSensitivity = mINRConfigBean._INR_insensitivity_L
        binding.tvSensitivity.text = "${mSensitivity}度"
        mInhibition = mINRConfigBean._INR_gain_L
        binding.tvInhibitionStrength.text = "${mInhibition}级"

    }

    /**
     * 噪音敏感度
     */
    private fun showSensitivityDialog(mINRConfigBean: INRConfigBean) {
        // The rows are "0" to "19". The chosen position i is stored directly as the level, so row
        // index and level coincide.
        val mList: MutableList<String> = LinkedList<String>()
        for (i in 0..19) {
            mList.add(i.toString())
        }
        val currentIndex = mINRConfigBean._INR_insensitivity_L
        val listSelectDialog = ListSelectDialog(
            mList,
            "",
            currentIndex
        ) { i, _, _ ->
            mINRConfigBean._INR_insensitivity_L = i
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
            // Only the label is updated here; mSensitivity keeps its old value until initData runs
            // again.
            binding.tvSensitivity.setText("${i}度")
        }
        // The !! throws NullPointerException if the fragment has no activity when the row is
        // tapped.
        listSelectDialog.show(activity?.supportFragmentManager!!, "ListSelectDialog")
    }

    /**
     * 噪音抑制强度
     */
    private fun showInhibitionStrengthDialog(mINRConfigBean: INRConfigBean) {

        val mList: MutableList<String> = LinkedList<String>()
        // There are five strength levels, "0" to "4", and the row index again equals the stored
        // value.
        for (i in 0..4) {
            mList.add(i.toString())
        }
        val currentIndex = mINRConfigBean._INR_gain_L
        val listSelectDialog = ListSelectDialog(
            mList, "", currentIndex
        ) { i, _, _ ->
            mINRConfigBean._INR_gain_L = i
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
            binding.tvInhibitionStrength.setText("${i}级")
        }
        listSelectDialog.show(activity?.supportFragmentManager!!, "ListSelectDialog")
    }

    /**
     * This runs on the main thread so the views can be touched. It reads the shared bean, not the
     * event, so it picks up whatever other code wrote into the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchEvent(event: NoiseEvent?) {
        if (event != null) {
            binding.ivLeftSwitch.isSelected = mINRConfigBean._INR_switch_L
            isLeftOn = mINRConfigBean._INR_switch_L
            if (mINRConfigBean._INR_switch_L) {
                binding.llAdjustLayout.visibility = View.VISIBLE
                initData()
            } else {
                binding.llAdjustLayout.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in init, so no NoiseEvent reaches the fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        EventBus.getDefault().register(this)
    }
}
