/*
 * Shows and edits the left-ear gain settings held in one UserEQTableBean that every instance
 * shares through the companion object. newInstance stores the bean both in that static field and
 * in the fragment arguments. init restores the bean from the arguments when the static field is
 * unset, then registers for EventBus. On first visibility, the switch and the adjustment view are
 * synced from the bean. From then on, switch clicks and view callbacks write into the bean and
 * send the whole table through YxManagement, while a GainEvent re-syncs the switch from the bean.
 */
package com.tellerex.skyworthsound.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import com.tellerex.skyworthsound.databinding.FragmentGainLeftEarBinding
import com.tellerex.skyworthsound.event.GainEvent
import com.tellerex.skyworthsound.ui.home.activity.setSafeCallback
import cn.zennelia.base.utils.Logger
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

class GainLeftEarFragment : BaseLazyFragment<FragmentGainLeftEarBinding>() {

    /**
     * Local copy of _User_EQ_Switch_L; it is flipped on click and reloaded from the bean on each
     * GainEvent.
     */
    private var isLeftOn: Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Runs before any bean access; if the static field is unset and the arguments hold no
        // "bean", the later lateinit reads throw.
        restoreBean(arguments)
        EventBus.getDefault().register(this)
    }

    override fun onFirstUserVisible() {
        Logger.i("GainLeftEarFragment--" + "onFirstUserVisible---> ");
        isLeftOn = mUserEQTableBean._User_EQ_Switch_L
        binding.ivLeftSwitch.isSelected = isLeftOn
        if (isLeftOn) {
            binding.gainAdjustmentView.visibility = View.VISIBLE
        } else {
            binding.gainAdjustmentView.visibility = View.GONE
        }
        // Turning on saves the gain status in YxDeviceCache; turning off broadcasts
        // "gain_adjustment_switch_off_left". Either way the new state goes into the bean and the
        // full table is sent.
        binding.ivLeftSwitch.clickNoRepeat {
            binding.ivLeftSwitch.isSelected = !isLeftOn
            isLeftOn = !isLeftOn
            if (isLeftOn) {
                binding.gainAdjustmentView.visibility = View.VISIBLE
                //保存增益调节状态
                YxDeviceCache.saveGainAdjustmentStatus(true)
            } else {
                binding.gainAdjustmentView.visibility = View.GONE
                //发送广播
                mContext.sendBroadcast(Intent("gain_adjustment_switch_off_left"));
            }
            mUserEQTableBean._User_EQ_Switch_L = isLeftOn
            YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
        }
        // The 250 and 750 bands go into their own fields, and the other bands fill _eq_l indices 1
        // to 16 in ascending frequency order, e.g. item_0 to index 1 and item_1000 to index 3.
        // Indices 0 and 17 are never written here.
        binding.gainAdjustmentView.setSafeCallback { t, z ->
            mUserEQTableBean._eq_l_250 = t.item_250
            mUserEQTableBean._eq_l_750 = t.item_750
            mUserEQTableBean._eq_l[1] = t.item_0
            mUserEQTableBean._eq_l[2] = t.item_500
            mUserEQTableBean._eq_l[3] = t.item_1000
            mUserEQTableBean._eq_l[4] = t.item_1500

            mUserEQTableBean._eq_l[5] = t.item_2000
            mUserEQTableBean._eq_l[6] = t.item_2500
            mUserEQTableBean._eq_l[7] = t.item_3000
            mUserEQTableBean._eq_l[8] = t.item_3500

            mUserEQTableBean._eq_l[9] = t.item_4000
            mUserEQTableBean._eq_l[10] = t.item_4500
            mUserEQTableBean._eq_l[11] = t.item_5000
            mUserEQTableBean._eq_l[12] = t.item_5500
            mUserEQTableBean._eq_l[13] = t.item_6000
            mUserEQTableBean._eq_l[14] = t.item_6500
            mUserEQTableBean._eq_l[15] = t.item_7000
            mUserEQTableBean._eq_l[16] = t.item_7500
            // When z is true, the send runs 100 ms later on an IO thread; otherwise it runs at
            // once on the callback's thread.
            if (z) {
                CoroutineScope(Dispatchers.IO).launch {
                    //延迟100毫秒
                    delay(100L)
                    YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
                }
            } else {
                YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
            }
        }
        lifecycleScope.launch {
            // Guards the reads of _eq_l up to index 16; a shorter array leaves the view without
            // data.
            if (mUserEQTableBean._eq_l.size >= 18) {
                setLeftItem()
            }
        }
    }

    /**
     * Reverses the callback's mapping, passing each stored value through forMatValue before
     * handing the bean to the view.
     */
    private fun setLeftItem() {
        val bean = UserEQItemBean()
        bean.item_0 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[1])
        bean.item_250 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l_250)
        bean.item_500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[2])
        bean.item_750 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l_750)
        bean.item_1000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[3])
        bean.item_1500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[4])

        bean.item_2000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[5])
        bean.item_2500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[6])
        bean.item_3000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[7])
        bean.item_3500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[8])

        bean.item_4000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[9])
        bean.item_4500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[10])
        bean.item_5000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[11])
        bean.item_5500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[12])
        bean.item_6000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[13])
        bean.item_6500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[14])
        bean.item_7000 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[15])
        bean.item_7500 = UserEQItemBean.forMatValue(mUserEQTableBean._eq_l[16])
        binding.gainAdjustmentView.setData(bean)
    }

    companion object {
        private const val TAG = "GainLeftEarFragment--"
        /**
         * Shared by every instance and set by newInstance, or restored from the fragment
         * arguments when the fragment is recreated.
         */
        lateinit var mUserEQTableBean: UserEQTableBean

        /**
         * Arguments are used only when the static field is unset, so a bean already set by
         * newInstance takes precedence.
         */
        private fun restoreBean(args: Bundle?) {
            if (!::mUserEQTableBean.isInitialized) {
                (args?.getSerializable("bean") as? UserEQTableBean)?.let { mUserEQTableBean = it }
            }
        }
        /**
         * Because the bean is static, each call replaces the bean seen by every existing instance
         * as well.
         */
        fun newInstance(bean: UserEQTableBean): GainLeftEarFragment {
            mUserEQTableBean = bean;
            val bundle = Bundle()
            val fragment = GainLeftEarFragment()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Ignores the event's contents and reloads the switch state from the shared bean; null events
     * are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchEvent(gainEvent: GainEvent?) {
        if (gainEvent != null) {
            binding.ivLeftSwitch.isSelected = mUserEQTableBean._User_EQ_Switch_L
            isLeftOn = mUserEQTableBean._User_EQ_Switch_L
            if (mUserEQTableBean._User_EQ_Switch_L) {
                binding.gainAdjustmentView.visibility = View.VISIBLE
            } else {
                binding.gainAdjustmentView.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init, so a destroyed fragment receives no further
        // GainEvents.
        EventBus.getDefault().unregister(this)
    }
}
