/*
 * Screen that shows and toggles transient noise reduction for the left and right sides, using a
 * config bean passed in the launching intent under the key "INRConfigBean". The master switch sets
 * both side flags at once, saves the status in the device cache, posts a NoiseEvent and sends the
 * updated config to the device manager. Two fragments, each created from the same bean, sit in a
 * pager that only the radio buttons can change. A receiver, registered in init and unregistered in
 * onDestroy, clears one side's flag when that side is switched off and collapses the screen once
 * both sides are off.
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
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityTransientNoiseCancellationBinding
import com.tellerex.skyworthsound.event.NoiseEvent
import com.tellerex.skyworthsound.ui.home.fragment.NoiseLeftFragment
import com.tellerex.skyworthsound.ui.home.fragment.NoiseRightFragment
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import org.greenrobot.eventbus.EventBus

/**
 * describe：瞬态噪音消除
 */
class TransientNoiseCancellationActivity : BaseActivity<ActivityTransientNoiseCancellationBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context, bean: INRConfigBean) {
            val intent = Intent(context, TransientNoiseCancellationActivity::class.java)
            intent.putExtra("INRConfigBean", bean)
            startActivity(intent)
        }
    }

    /**是否打开噪音消除开关*/
    private var isCancelNoise = false
    private lateinit var mINRConfigBean: INRConfigBean
    private lateinit var mReceiver: TransientNoiseReceiver

    override fun init(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing, so this screen must be opened through start or
        // with the same key.
        mINRConfigBean = intent.getSerializableExtra("INRConfigBean") as INRConfigBean
        // The receiver is registered first because onDestroy unregisters mReceiver unconditionally
        // and needs it to be initialised.
        initReceiver()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        initViews()
    }

    private fun initViews() {
        // The master switch counts as on if either side is on. For example, L true and R false
        // gives on.
        isCancelNoise = mINRConfigBean._INR_switch_L || mINRConfigBean._INR_switch_R
        binding.ivMasterSwitch.isSelected = isCancelNoise
        if (isCancelNoise) {
            binding.llLeftRightLayout.visibility = View.VISIBLE
        } else {
            binding.llLeftRightLayout.visibility = View.GONE
        }
        binding.ivMasterSwitch.clickNoRepeat {
            // The selector is set to the inverse before isCancelNoise flips further down, so the
            // visibility branch below still tests the old state.
            binding.ivMasterSwitch.isSelected = !isCancelNoise
            if (isCancelNoise) {
                binding.llLeftRightLayout.visibility = View.GONE
            } else {
                (binding.rbRadioGroup.getChildAt(0) as RadioButton).isChecked = true
                binding.viewPager2.setCurrentItem(0, false)
                binding.llLeftRightLayout.visibility = View.VISIBLE
            }
            isCancelNoise = !isCancelNoise
            YxDeviceCache.saveTransientNoiseCancellationStatus(isCancelNoise)
            // Both sides follow the master switch together, even if only one was on before.
            mINRConfigBean._INR_switch_L = isCancelNoise
            mINRConfigBean._INR_switch_R = isCancelNoise
            EventBus.getDefault().post(NoiseEvent())
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
        }

        // Page 0 is the left fragment and page 1 the right fragment, matching the order they are
        // added to the list in initViewPager2.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(0, true)
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(1, true)
            }
        }

        initViewPager2()
    }

    private fun initViewPager2() {
        val mViewList = mutableListOf<Fragment>()
        mViewList.add(NoiseLeftFragment.newInstance(mINRConfigBean))
        mViewList.add(NoiseRightFragment.newInstance(mINRConfigBean))

        val viewPager2Adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, mViewList)
        binding.viewPager2.adapter = viewPager2Adapter

        val recyclerView = binding.viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // With a limit of 2 pages, both fragments stay alive instead of being recreated when the
        // tab is switched.
        binding.viewPager2.offscreenPageLimit = mViewList.size
        //设置是否可以滑动 true 可以，false 禁止
        binding.viewPager2.isUserInputEnabled = false
    }

    /**
     * This only switches the master state off, and only when both sides are off. It never turns
     * the master state back on.
     */
    private fun refreshMasterSwitch() {
        if (!mINRConfigBean._INR_switch_L && !mINRConfigBean._INR_switch_R) {
            isCancelNoise = false
            binding.ivMasterSwitch.isSelected = false
            binding.llLeftRightLayout.visibility = View.GONE
            YxDeviceCache.saveTransientNoiseCancellationStatus(false)
        }
    }

    inner class TransientNoiseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action becomes the string "null", which matches neither branch, so
            // nothing happens.
            var what = intent?.action.toString()
            if (what == "noise_cancellation_switch_off_left") {
                mINRConfigBean._INR_switch_L = false
                refreshMasterSwitch()
            } else if (what == "noise_cancellation_switch_off_right") {
                mINRConfigBean._INR_switch_R = false
                refreshMasterSwitch()
            }
        }
    }

    private fun initReceiver() {
        mReceiver = TransientNoiseReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("noise_cancellation_switch_off_left")
        intentFilter.addAction("noise_cancellation_switch_off_right")
        registerReceiver(mReceiver, intentFilter)
    }

    override fun onDestroy() {
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
