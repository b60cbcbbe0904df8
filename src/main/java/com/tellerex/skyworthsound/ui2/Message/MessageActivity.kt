/*
 * Message centre screen with two lists, system messages and service messages, and a pair of radio
 * buttons that chooses which one is shown. init registers with EventBus, wires the title bar and
 * the radio buttons, and then calls initData. initData attaches an adapter to each RecyclerView,
 * fills both with numbered beans and sets click callbacks that only log. The RTC view model is
 * fetched in initViewModel and its token results are logged in observe, and EventBus is
 * unregistered in onDestroy.
 */
package com.tellerex.skyworthsound.ui2.Message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.databinding.ActivityMessageBinding
import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import com.tellerex.skyworthsound.http.viewmodel.RTCViewModel
import com.tellerex.skyworthsound.ui.audiometry.bean.AllDecibelData80

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//消息中心
class MessageActivity : BaseActivity<ActivityMessageBinding>() {

    var serviceAdapter: ServiceAdapter? = null
    var systemAdapter: MessageSystemAdapter? = null

    private lateinit var mRTCViewModel: RTCViewModel
    private var mHearingAidApplication: HearingAidApplication? = null

    override fun init(savedInstanceState: Bundle?) {
        // This registration is balanced by the unregister in onDestroy. EventBus requires a
        // registered class to declare a @Subscribe method, which onHXDeviceTNSEvent provides.
        EventBus.getDefault().register(this)
        mHearingAidApplication = application as HearingAidApplication
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Each listener acts only when its own button becomes checked: it shows its list and hides
        // the other. Unchecking does nothing.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rlSystem.visibility = View.VISIBLE
                binding.rlService.visibility = View.GONE
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rlSystem.visibility = View.GONE
                binding.rlService.visibility = View.VISIBLE
            }

        }
        initData()
    }

    fun initData() {
        //系统消息
        systemAdapter = MessageSystemAdapter()
        serviceAdapter = ServiceAdapter()

        binding.rvSystem.layoutManager = LinearLayoutManager(mContext)
        binding.rvSystem.adapter = systemAdapter
        binding.rvService.layoutManager = LinearLayoutManager(mContext)
        binding.rvService.adapter = serviceAdapter

        var listS: ArrayList<MessageSystemBean> = ArrayList()
        var listM: ArrayList<MessageServiceBean> = ArrayList()
        // Fills both lists with 14 beans each, with ids 0 through 13, and hands them to the
        // adapters through setNewInstance.
        for (i in 0 until 14) {
            listS.add(MessageSystemBean(i))
            listM.add(MessageServiceBean(i))
        }
        systemAdapter?.setNewInstance(listS)
        serviceAdapter?.setNewInstance(listM)

        // The callbacks are set after the data, but the adapters read click only when a row is
        // tapped, so this order does not affect taps.
        systemAdapter?.click = object : MessageSystemAdapter.Click {
            override fun go(item: MessageSystemBean) {
                Log.e("click", "系统click")
            }


        }
        serviceAdapter?.click = object : ServiceAdapter.Click {
            override fun go(item: MessageServiceBean) {
                Log.e("click", "服务click")
            }
        }


    }


    var num: Int = 0

    /**
     * Recursively follows left children from root and logs each node's db and isResult. It stops
     * at the first node whose left is null, so a chain of three nodes logs three lines.
     */
    fun showLeft(root: AllDecibelData80.DbNode) {
        Log.e("--->>>", "db=" + root.db + " isResult=" + root.isResult)
        root.left?.let { showLeft(it) }

    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initViewModel() {
        super.initViewModel()
        // mRTCViewModel is lateinit, so observe must run after this assignment or it throws.
        mRTCViewModel = getActivityViewModel(RTCViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Observed with this activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        mRTCViewModel.getRTCTokenCallback.observe(this) {
            var channelId = it.channelId
            var userId = it.userId
            var token = it.token
            Log.e("getRTCTokenCallback", it.toString())
        }

        mRTCViewModel.getRTCTokenErrorCallback.observe(this) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceTNSEvent(event: HXDeviceTNSEvent) {
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, MessageActivity::class.java))
        }
    }
}
