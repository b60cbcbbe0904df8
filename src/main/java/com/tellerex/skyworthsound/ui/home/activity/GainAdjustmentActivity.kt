/*
 * Lets the user turn the gain adjustment (user EQ) for a UserEQTableBean on or off and pick the
 * left or right ear page, with the bean passed in through the starting Intent. init reads the
 * bean, registers with EventBus and for two broadcast actions, shows a loading dialog, and builds
 * the views 100 ms later. Toggling the master switch sets both ear flags, saves the status, posts
 * GainEvent and hands the table to YxManagement. A broadcast turning one ear off clears that flag,
 * and the master switch turns off once both flags are off. The loading dialog closes at once when
 * gain starts off, and otherwise 2 s after a HideGainDialogEvent; both registrations are released
 * in onDestroy.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityTransientNoiseCancellationBinding
import com.tellerex.skyworthsound.event.GainEvent
import com.tellerex.skyworthsound.event.HideGainDialogEvent
import com.tellerex.skyworthsound.ui.home.fragment.GainLeftEarFragment
import com.tellerex.skyworthsound.ui.home.fragment.GainRightEarFragment
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GainAdjustmentActivity : BaseActivity<ActivityTransientNoiseCancellationBinding>() {

    /**
     * Read from the Intent in init; the master switch and the broadcast handler both change its
     * two switch flags, and it is also handed to both ear fragments.
     */
    private lateinit var mUserEQTableBean: UserEQTableBean

    /**
     * Master state, true when either ear flag is on; kept in step with the selected state of
     * ivMasterSwitch.
     */
    private var isGain = false

    companion object {
        private const val TAG = "GainAdjustmentActivity--"

        @JvmStatic
        fun start(context: Context, bean: UserEQTableBean) {
            val intent = Intent(context, GainAdjustmentActivity::class.java)
            // The key must match the one init reads back with getSerializableExtra.
            intent.putExtra("UserEQTableBean", bean)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The activity needs this extra: if it is missing or of another type, the cast throws.
        mUserEQTableBean = intent.getSerializableExtra("UserEQTableBean") as UserEQTableBean
        // Registered before any HideGainDialogEvent can be received; undone in onDestroy.
        EventBus.getDefault().register(this)
        initReceiver()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        showLoadingDialog()
        // The coroutine is tied to the activity lifecycle, so views are built after the dialog
        // shows, and never if the activity is destroyed within 100 ms.
        lifecycleScope.launch {
            delay(100)
            initViews()
        }
    }

    private fun initViews() {

        // Example: L on and R off gives isGain true, so the switch is selected and the left/right
        // layout is shown.
        isGain = mUserEQTableBean._User_EQ_Switch_L || mUserEQTableBean._User_EQ_Switch_R

        binding.ivMasterSwitch.isSelected = isGain
        if (isGain) {
            binding.llLeftRightLayout.visibility = View.VISIBLE
        } else {
            binding.llLeftRightLayout.visibility = View.GONE
        }

        binding.ivMasterSwitch.clickNoRepeat {
            // The new selected state comes from the old isGain, which is flipped only at the end
            // of this block.
            binding.ivMasterSwitch.isSelected = !isGain
            if (isGain) {
                binding.llLeftRightLayout.visibility = View.GONE
            } else {
                (binding.rbRadioGroup.getChildAt(0) as RadioButton).isChecked = true
                binding.viewPager2.setCurrentItem(0, false)
                binding.llLeftRightLayout.visibility = View.VISIBLE
            }
            isGain = !isGain
            // Order: save the status, write the new state into both ear flags, post GainEvent,
            // then send the whole table through YxManagement.
            YxDeviceCache.saveGainAdjustmentStatus(isGain)
            mUserEQTableBean._User_EQ_Switch_L = isGain
            mUserEQTableBean._User_EQ_Switch_R = isGain
            EventBus.getDefault().post(GainEvent())
            YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
        }

        // 左耳
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Page 0 is the left ear and page 1 the right, matching the fragment order in
                // initViewPager2.
                binding.viewPager2.setCurrentItem(0, true)
            }
        }
        // 右耳
        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(1, true)
            }
        }

        initViewPager2()

        // With gain off nothing waits for HideGainDialogEvent, so the dialog is closed here; with
        // gain on it stays open until onMixModeEvent.
        if (!isGain) {
            hideLoadingDialog()
        }
    }

    private fun initViewPager2() {
        val fragments = arrayListOf<Fragment>()
        fragments.add(GainLeftEarFragment.newInstance(mUserEQTableBean))
        fragments.add(GainRightEarFragment.newInstance(mUserEQTableBean))

        binding.viewPager2.adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)

        // 关闭越界滚动效果
        (binding.viewPager2.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        // 每个Fragment保存状态
        binding.viewPager2.offscreenPageLimit = fragments.size
        // 禁止滑动
        binding.viewPager2.isUserInputEnabled = false
    }

    private fun refreshMasterSwitch() {
        // Acts only when both flags are off, so turning off a single ear leaves the master on; it
        // does not send the table itself.
        if (!mUserEQTableBean._User_EQ_Switch_L && !mUserEQTableBean._User_EQ_Switch_R) { // 全关闭后
            isGain = false
            binding.ivMasterSwitch.isSelected = false
            binding.llLeftRightLayout.visibility = View.GONE
            YxDeviceCache.saveGainAdjustmentStatus(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMixModeEvent(event: HideGainDialogEvent?) {
        if (event != null) {
            // The 2000 ms wait runs in lifecycleScope, so it is dropped if the activity is
            // destroyed first; a null event does nothing.
            lifecycleScope.launch {
                delay(2000)
                hideLoadingDialog()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // mReceiver is always set in init through initReceiver before this runs.
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    inner class GainReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action becomes the string "null", which matches neither branch.
            val action = intent?.action.toString()
            if (action == "gain_adjustment_switch_off_left") {
                mUserEQTableBean._User_EQ_Switch_L = false
                refreshMasterSwitch()
            } else if (action == "gain_adjustment_switch_off_right") {
                mUserEQTableBean._User_EQ_Switch_R = false
                refreshMasterSwitch()
            }
        }
    }

    /**
     * Assigned in initReceiver during init.
     */
    private lateinit var mReceiver: GainReceiver

    private fun initReceiver() {
        // 创建一个新的 GainReceiver 实例
        mReceiver = GainReceiver()
        // 创建一个IntentFilter对象，并添加需要监听的广播动作
        val filter = IntentFilter()
        // These strings must match the actions checked in GainReceiver.onReceive.
        filter.addAction("gain_adjustment_switch_off_left")
        filter.addAction("gain_adjustment_switch_off_right")
        // 注册BroadcastReceiver以接收指定的广播
        registerReceiver(mReceiver, filter)
    }
}
