/*
 * Shows and edits the right-ear noise-reduction settings held in one shared INRConfigBean: an
 * on/off switch, a sensitivity of 0–19 and an inhibition gain of 0–4. newInstance stores the bean
 * in a companion field before the fragment is created. Every edit changes that same bean and sends
 * the whole bean through YxManagement.setINRConfig. The fragment registers on EventBus in init and
 * unregisters in onDestroy, and a NoiseEvent makes it re-read the bean. Click listeners are
 * attached only on first user visibility.
 */
package com.tellerex.skyworthsound.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import com.tellerex.skyworthsound.databinding.FragmentNoiseRightEarBinding
import com.tellerex.skyworthsound.event.NoiseEvent
import com.tellerex.skyworthsound.widget.ListSelectDialog
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoiseRightFragment : BaseLazyFragment<FragmentNoiseRightEarBinding>() {
    
    companion object {
        private const val TAG = "NoiseRightFragment--"
        /**
         * All instances share this bean. newInstance must run before onFirstUserVisible reads it,
         * or the lateinit access throws. Each later call replaces the bean seen by existing
         * instances too.
         */
        private lateinit var mINRConfigBean: INRConfigBean
        fun newInstance(
            bean: INRConfigBean
        ): NoiseRightFragment {
            mINRConfigBean = bean
            return NoiseRightFragment()
        }
    }

    /**
     * Local copy of _INR_switch_R. It flips on each click and is resynced from the bean on every
     * NoiseEvent.
     */
    private var isRightOn = false 
    private var mSensitivity = 0
    private var mInhibition = 0

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onFirstUserVisible() {
        isRightOn = mINRConfigBean!!._INR_switch_R
        binding.ivRightSwitch.isSelected = isRightOn
        if (isRightOn) {
            binding.llAdjustLayout.visibility = View.VISIBLE
            initData()
        }else{
            binding.llAdjustLayout.visibility = View.GONE
        }
        // The selection is set from the old flag before the flag flips, so both end up equal.
        // Turning on refreshes the labels and saves the transient status. Turning off broadcasts
        // an intent instead. In both cases the new flag goes into the bean and the full bean is
        // sent.
        binding.ivRightSwitch.clickNoRepeat {
            binding.ivRightSwitch.isSelected = !isRightOn
            isRightOn = !isRightOn
            if (isRightOn) {
                binding.llAdjustLayout.visibility = View.VISIBLE
                initData()
                YxDeviceCache.saveTransientNoiseCancellationStatus(true)
            }else{
                binding.llAdjustLayout.visibility = View.GONE
                mContext.sendBroadcast(Intent("noise_cancellation_switch_off_right"))
            }
            mINRConfigBean._INR_switch_R = isRightOn
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
        }

        binding.llSensitivityLayout.clickNoRepeat {
            showSensitivityDialog(mINRConfigBean)
        }

        binding.llInhibitionStrengthLayout.clickNoRepeat {
            showInhibitionStrengthDialog(mINRConfigBean)
        }
    }

    private fun initData() {
        mSensitivity = mINRConfigBean!!._INR_insensitivity_R
        binding.tvSensitivity.text = "${mSensitivity}度"

        mInhibition = mINRConfigBean!!._INR_gain_R
        binding.tvInhibitionStrength.text = "${mInhibition}级"
    }

    private fun showSensitivityDialog(bean: INRConfigBean) {
        val list = LinkedList<String>().apply {
            // Offers the choices "0" to "19", with the bean's current value passed to the dialog.
            // On selection the value is written into the bean, the bean is sent, and the label
            // gets the 度 suffix.
            for (i in 0..19) {
                add(i.toString())
            }
        }
        val currentValue = bean._INR_insensitivity_R
        val selectDialog = ListSelectDialog(list, "", currentValue) { selectedValue, _, _ ->
            bean._INR_insensitivity_R = selectedValue
            YxManagement.getInstance().setINRConfig(bean)
            binding.tvSensitivity.text = "${selectedValue}度"
        }
        // The !! throws if the fragment has no activity when the user taps.
        selectDialog.show(activity?.supportFragmentManager!!, "ListSelectDialog")
    }

    private fun showInhibitionStrengthDialog(bean: INRConfigBean) {
        val list = LinkedList<String>().apply {
            // Only five levels, "0" to "4". A selection is stored in _INR_gain_R and labelled with
            // 级.
            for (i in 0..4) {
                add(i.toString())
            }
        }
        val currentValue = bean._INR_gain_R
        val selectDialog = ListSelectDialog(
            list,
            "",
            currentValue
        ) { selectedValue, _, _ ->
            bean._INR_gain_R = selectedValue
            YxManagement.getInstance().setINRConfig(bean)
            binding.tvInhibitionStrength.text = "${selectedValue}级"
        }
        selectDialog.show(activity?.supportFragmentManager!!, "ListSelectDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchEvent(event: NoiseEvent?) {
        // A null event is ignored.
        if (event == null) {
            return
        }
        // State comes from the shared bean, not from the event. The event only triggers the
        // refresh, so the bean must already be updated when it is posted.
        binding.ivRightSwitch.isSelected = mINRConfigBean._INR_switch_R
        isRightOn = mINRConfigBean._INR_switch_R
        if (mINRConfigBean._INR_switch_R) {
            binding.llAdjustLayout.visibility = View.VISIBLE
            initData()
        }else{
            binding.llAdjustLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
