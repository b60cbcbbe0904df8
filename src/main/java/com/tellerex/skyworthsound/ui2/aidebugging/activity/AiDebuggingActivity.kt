/*
 * Hosts two debugging pages, an AI page and a manual page, in a pager where swiping is turned off,
 * so pages change only through switchTab. The activity is registered with EventBus for its whole
 * life and looks up an activity-scoped RTCViewModel, whose token-error callback it observes
 * against its own lifecycle.
 */
package com.tellerex.skyworthsound.ui2.aidebugging.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.onAdaptToVirtualButtons
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.databinding.ActivityAiDebuggingBinding
import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import com.tellerex.skyworthsound.http.viewmodel.RTCViewModel
import com.tellerex.skyworthsound.ui2.aidebugging.activity.fragment.AiDebuggingFragment
import com.tellerex.skyworthsound.ui2.aidebugging.activity.fragment.ManualDebuggingFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiDebuggingActivity : BaseActivity<ActivityAiDebuggingBinding>() {

    private lateinit var mHearingAidApplication: HearingAidApplication
    private lateinit var mRTCViewModel: RTCViewModel
    var num = 0

    override fun init(savedInstanceState: Bundle?) {
        // Registering here pairs with the unregister in onDestroy, and EventBus requires a
        // @Subscribe method, which onHXDeviceTNSEvent supplies.
        EventBus.getDefault().register(this)
        mHearingAidApplication = application as HearingAidApplication
        onAdaptToVirtualButtons(this, mContext, binding.root)
        initViewPager()
    }

    private fun initViewPager() {
        val list = mutableListOf<Fragment>()
        list.add(AiDebuggingFragment.newInstance())
        list.add(ManualDebuggingFragment.newInstance())
        binding.viewpager.apply {
            adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, list)
            (getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // A limit equal to the page count (2) keeps both pages alive when switching.
            offscreenPageLimit = list.size
            isUserInputEnabled = false
            currentItem = 0
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initViewModel() {
        super.initViewModel()
        // This must run before observe, because reading the lateinit mRTCViewModel earlier throws.
        mRTCViewModel = getActivityViewModel(RTCViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mRTCViewModel.getRTCTokenErrorCallback.observe(this) {
        }
    }

    /**
     * Any tabID other than 0, such as 5 or -1, selects page 1.
     */
    fun switchTab(tabID: Int) {
        if (tabID == 0) {
            binding.viewpager.currentItem = 0
        } else {
            binding.viewpager.currentItem = 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceTNSEvent(event: HXDeviceTNSEvent) {
    }

    companion object {

        /**
         * This lets Java callers write AiDebuggingActivity.start(context).
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, AiDebuggingActivity::class.java))
        }
    }
}
