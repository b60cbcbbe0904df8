/*
 * Hosts a tabbed recording screen whose pager holds three fragments. The selected page follows the
 * shared companion `tabID`, which `start` sets before launch and the tab-row clicks update.
 * `setTab` repaints the labels and underlines from `tabID`, and `onResume` moves the pager to it,
 * clamped to the last page. The class also gives its fragments helpers: a connection check that
 * can send the user home, timed loading dialogs, a dimming overlay and an ANR min/max pair. It
 * registers with EventBus in `init` and unregisters in `onDestroy`.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import cn.zennelia.base.widget.LoadingDialog
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityRecordBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui2.fragment.IntelligentRecordingFragment
import com.tellerex.skyworthsound.ui2.fragment.RemoteRecordingFragment
import com.tellerex.skyworthsound.ui2.fragment.YourselfRecordingFragment
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordActivity : BaseActivity<ActivityRecordBinding>() {
    /**
     * Together with `ANRMax` below, this forms a range that starts at 0..10 and is exposed only
     * through the getters and setters; nothing in this class reads it.
     */
    private var ANRMin = 0
    private var loadingDialog: LoadingDialog? = null
    lateinit var myapplication: HearingAidApplication
    /**
     * Starts with two entries; this class neither reads nor changes it.
     */
    var selectDevices = mutableListOf<String>("", "")
    /**
     * List order is page order: index 0 is intelligent, 1 is yourself, 2 is remote.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    // Read by IntelligentRecordingFragment's status observer; nothing sets it.
    var isCancelFitting = false


    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        EventBus.getDefault().register(this)
        // The left title action vibrates, opens `MainActivity` and finishes this screen.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                MainActivity.start(mContext)
                finish()
            }
        })
        // The tab row is painted from `tabID` before the pager exists; the pager page itself is
        // set later, in `onResume`.
        setTab()
        initFragments()
        setListener()
    }

    fun setListener() {
        // Each tab stores its index in the shared `tabID` before repainting, so `onResume` returns
        // to the same tab.
        binding.rlTab1.clickNoRepeat {
            tabID = 0
            setTab()
            binding.viewpager.setCurrentItem(0)
        }
        binding.rlTab2.clickNoRepeat {
            tabID = 1
            setTab()
            binding.viewpager.setCurrentItem(1)
        }
        binding.rlTab3.clickNoRepeat {
            tabID = 2
            setTab()
            binding.viewpager.setCurrentItem(2)
        }
        binding.rlTab4.clickNoRepeat {
            tabID = 3
            setTab()
            binding.viewpager.setCurrentItem(3)
        }
    }

    fun setTab() {
        // Tab 3 is hidden on every repaint, whatever `tabID` holds.
        binding.rlTab3.visibility = View.GONE

        binding.tvTab1.setTextColor(getColor(R.color.panda))
        binding.tvTab2.setTextColor(getColor(R.color.panda))
        binding.tvTab3.setTextColor(getColor(R.color.panda))
        binding.tvTab4.setTextColor(getColor(R.color.panda))
        binding.vTabLine1.visibility = View.GONE
        binding.vTabLine2.visibility = View.GONE
        binding.vTabLine3.visibility = View.GONE
        binding.vTabLine4.visibility = View.GONE

        // Any value other than 1, 2 or 3, such as 0 or a negative number, highlights tab 1.
        when (tabID) {
            1 -> {
                binding.tvTab2.setTextColor(getColor(R.color.black))
                binding.vTabLine2.visibility = View.VISIBLE
            }
            2 -> {
                binding.tvTab3.setTextColor(getColor(R.color.black))
                binding.vTabLine3.visibility = View.VISIBLE
            }

            3 -> {
                binding.tvTab4.setTextColor(getColor(R.color.black))
                binding.vTabLine4.visibility = View.VISIBLE
            }

            else -> {
                binding.tvTab1.setTextColor(getColor(R.color.black))
                binding.vTabLine1.visibility = View.VISIBLE
            }
        }
    }

    private fun initFragments() {
        fragments.add(IntelligentRecordingFragment.newInstance())
        fragments.add(YourselfRecordingFragment.newInstance())
        fragments.add(RemoteRecordingFragment.newInstance())

        val adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)
        // The limit equals the page count, so all three fragments stay created while the user
        // moves between tabs.
        binding.viewpager.offscreenPageLimit = fragments.size
        binding.viewpager.adapter = adapter
        // Swiping is off, so only the tab clicks and `onResume` change the page.
        binding.viewpager.setUserInputEnabled(false)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        // Only the key release opens `MainActivity`; the call to super still runs afterwards, so
        // default back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP) {
            //返回按钮
            MainActivity.start(mContext)
        }
        return super.dispatchKeyEvent(event)
    }

    fun getANRMin(): Int {
        return ANRMin
    }

    fun setANRMin(ANRMin: Int) {
        this.ANRMin = ANRMin
    }

    private var ANRMax = 10

    fun getANRMax(): Int {
        return ANRMax
    }

    fun setANRMax(ANRMax: Int) {
        this.ANRMax = ANRMax
    }

    override fun onResume() {
        super.onResume()
        // Clamps the index to a real page: with three fragments, a `tabID` of 3 shows page 2.
        if (tabID < fragments.size) {
            binding.viewpager.setCurrentItem(tabID)
        } else {
            binding.viewpager.setCurrentItem(fragments.size - 1)
        }
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun showPopup(isShow: Boolean) {
        if (isShow) {
            binding.vSemiTransparent.visibility = View.VISIBLE
        } else {
            binding.vSemiTransparent.visibility = View.GONE
        }
    }

    fun isConnect(): Boolean {
        // When disconnected, this returns false at once, before the user answers the popup; only a
        // confirming answer posts `GoHomeEvent` and finishes this screen.
        if (YxDeviceCache.isConnectSuccess()) {
            return true
        } else {
            DisconnectionPopup.show(mContext) { isTrue ->
                if (isTrue) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }

    fun showLoading() {
        // The coroutine runs in `lifecycleScope`, so it is cancelled on destroy, which also closes
        // the dialog; otherwise the dialog closes after 3000 ms.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val dialog = LoadingDialog(mContext, "加载中")
            loadingDialog = dialog
            dialog.show()
            try {
                delay(3000)
            } finally {
                dialog.dismiss()
            }
        }

    }

    /**
     * Same as `showLoading`, but the caller sets the delay in milliseconds.
     */
    fun showTimeLoading(time: Long) {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val dialog = LoadingDialog(mContext, "加载中")
            loadingDialog = dialog
            dialog.show()
            try {
                delay(time)
            } finally {
                dialog.dismiss()
            }
        }
    }

    fun showNumberLoading(time: Long, msg: String, title: String) {
        // The toast shows `msg` only when the dialog callback reports true.
        super.showNumberDialog(title, time) { isTrue ->
            if (isTrue) {
                this.showToast(msg, true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // `tabID` is static, so it must be set before the launch; the new instance reads it in
            // `onResume`.
            tabID = 0
            startActivity(Intent(context, RecordActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, tabID: Int) {
            val intent = Intent(context, RecordActivity::class.java)
            this@Companion.tabID = tabID
            startActivity(intent)
        }

        /**
         * Shared by every instance and kept across launches; both `start` overloads and the tab
         * clicks write it.
         */
        var tabID = 0

        const val TAG = "--RecordActivity--"
        private const val MSG_FAIL: Int = 1001
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {

    }

}
