/*
 * Shows and edits the right ear's part of one user EQ table, and sends the whole table to the
 * device through YxManagement.setUserEQTable whenever the switch or a gain value changes. The
 * table comes from newInstance or from the "bean" argument in init. onFirstUserVisible then reads
 * the table's switch flag into the view, wires the switch and the gain view's callback, and fills
 * the gain view from the table. onSwitchEvent copies the flag back to the view on each GainEvent,
 * and the fragment stays registered with EventBus from init until onDestroy.
 */
package com.tellerex.skyworthsound.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat

import com.tellerex.skyworthsound.databinding.FragmentGainRightEarBinding
import com.tellerex.skyworthsound.event.GainEvent
import com.tellerex.skyworthsound.ui.home.activity.setSafeCallback
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQItemBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GainRightEarFragment : BaseLazyFragment<FragmentGainRightEarBinding>() {

    /**
     * Mirrors ivRightSwitch's selected state. Each place that sets one also sets the other, and
     * the switch handler writes the new value into the table's _User_EQ_Switch_R.
     */
    private var isRightOn = false

    // This instance's table, set by newInstance or from the "bean" argument and read by the callbacks below
    private lateinit var mUserEQTableBean: UserEQTableBean

    companion object {
        private const val TAG = "GainRightEarFragment--"

        /**
         * Each call builds a fragment with its own table, also kept in the "bean" argument so a
         * recreated fragment reads it back in init.
         */
        fun newInstance(bean: UserEQTableBean): GainRightEarFragment {
            return GainRightEarFragment().apply {
                mUserEQTableBean = bean
                arguments = Bundle().apply {
                    putSerializable("bean", bean)
                }
            }

        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        (arguments?.getSerializable("bean") as? UserEQTableBean)?.let { mUserEQTableBean = it }
        // Paired with unregister in onDestroy. EventBus throws if the same instance is registered
        // twice.
        EventBus.getDefault().register(this)
    }

    override fun onFirstUserVisible() {
        isRightOn = mUserEQTableBean._User_EQ_Switch_R
        binding.ivRightSwitch.isSelected = isRightOn

        if (isRightOn) {
            binding.gainAdjustmentView.visibility = View.VISIBLE
        } else {
            binding.gainAdjustmentView.visibility = View.GONE
        }

        binding.ivRightSwitch.clickNoRepeat {
            // The view is set from the old value negated before the flip, so the view and
            // isRightOn end up equal.
            binding.ivRightSwitch.isSelected = !isRightOn
            isRightOn = !isRightOn
            // Turning on records the status in YxDeviceCache. Turning off only sends the
            // gain_adjustment_switch_off_right broadcast. Either way, the flag is then stored in
            // the table and the full table is sent.
            if (isRightOn) {
                binding.gainAdjustmentView.visibility = View.VISIBLE
                YxDeviceCache.saveGainAdjustmentStatus(true)
            } else {
                binding.gainAdjustmentView.visibility = View.GONE
                mContext.sendBroadcast(Intent("gain_adjustment_switch_off_right"))
            }

            mUserEQTableBean._User_EQ_Switch_R = isRightOn


            YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
        }


        // Copies the view's 18 values into the table. item_250 and item_750 go to their own
        // fields, and the other 16 go to _eq_r slots 1 through 16 in rising order, so item_0 goes
        // to slot 1 and item_1000 to slot 3. Slots 0 and 17 are never written here.
        binding.gainAdjustmentView.setSafeCallback { data, userTouch ->

            mUserEQTableBean._eq_r_250 = data.item_250
            mUserEQTableBean._eq_r_750 = data.item_750

            mUserEQTableBean._eq_r[1] = data.item_0
            mUserEQTableBean._eq_r[2] = data.item_500
            mUserEQTableBean._eq_r[3] = data.item_1000
            mUserEQTableBean._eq_r[4] = data.item_1500
            mUserEQTableBean._eq_r[5] = data.item_2000
            mUserEQTableBean._eq_r[6] = data.item_2500
            mUserEQTableBean._eq_r[7] = data.item_3000
            mUserEQTableBean._eq_r[8] = data.item_3500
            mUserEQTableBean._eq_r[9] = data.item_4000
            mUserEQTableBean._eq_r[10] = data.item_4500
            mUserEQTableBean._eq_r[11] = data.item_5000
            mUserEQTableBean._eq_r[12] = data.item_5500
            mUserEQTableBean._eq_r[13] = data.item_6000
            mUserEQTableBean._eq_r[14] = data.item_6500
            mUserEQTableBean._eq_r[15] = data.item_7000
            mUserEQTableBean._eq_r[16] = data.item_7500

            // Touch changes are sent after a short delay off the main thread
            if (userTouch) {
                // The coroutine sends the shared table object as it stands 100 ms later, so values
                // written during that wait are included. Each touch starts its own send.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(100)
                    YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
                }
            } else {
                YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
            }


        }
        // Runs after both listeners are set. The view is filled only when _eq_r has at least 18
        // entries; otherwise it keeps whatever it showed before.
        lifecycleScope.launch {
            if (mUserEQTableBean._eq_r.size >= 18) {
                setRightItem()
            }
        }


    }

    /**
     * Reverses the slot mapping used by the gain callback, with isLeft set to false. Each stored
     * value is passed through UserEQItemBean.forMatValue before it reaches the view.
     */
    private fun setRightItem() {
        val userEQItemBean = UserEQItemBean()
        userEQItemBean.isLeft = false

        userEQItemBean.item_0 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[1])
        userEQItemBean.item_250 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r_250)
        userEQItemBean.item_500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[2])
        userEQItemBean.item_750 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r_750)
        userEQItemBean.item_1000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[3])
        userEQItemBean.item_1500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[4])
        userEQItemBean.item_2000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[5])
        userEQItemBean.item_2500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[6])
        userEQItemBean.item_3000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[7])
        userEQItemBean.item_3500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[8])
        userEQItemBean.item_4000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[9])
        userEQItemBean.item_4500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[10])
        userEQItemBean.item_5000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[11])
        userEQItemBean.item_5500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[12])
        userEQItemBean.item_6000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[13])
        userEQItemBean.item_6500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[14])
        userEQItemBean.item_7000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[15])
        userEQItemBean.item_7500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_r[16])

        binding.gainAdjustmentView.setData(userEQItemBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchEvent(event: GainEvent?) {
        if (event != null) {
            binding.ivRightSwitch.isSelected = mUserEQTableBean._User_EQ_Switch_R
            isRightOn = mUserEQTableBean._User_EQ_Switch_R
            if (mUserEQTableBean._User_EQ_Switch_R) {
                binding.gainAdjustmentView.visibility = View.VISIBLE
            } else {
                binding.gainAdjustmentView.visibility = View.GONE
            }
        }
    }


    /**
     * Unregistering here, rather than when the view goes away, keeps the fragment subscribed to
     * GainEvent until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
