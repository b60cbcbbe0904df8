/*
 * Runs a device search screen that reads a product bean from the launching intent, turns its model
 * name into one or more scan names for HXManagement, and plays a spreading animation while the
 * scan runs. Results come back as HXScanDeviceEvent on the main thread through EventBus, which is
 * registered in init and unregistered in onDestroy. Each event stops the animation and either
 * fills the adapter or offers a retry. Tapping connect on a row opens HXDevicePairActivity with
 * the product's draft image and the chosen result, then closes this screen. Scanning is stopped by
 * the title bar's back action and whenever the activity pauses while finishing.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySearchDeviceBinding
import com.tellerex.skyworthsound.event.HXScanDeviceEvent
import com.tellerex.skyworthsound.hengxuan.HXDeviceListAdapter
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HXSearchDeviceActivity : BaseActivity<ActivitySearchDeviceBinding>() {
    private lateinit var mDeviceListBean: DeviceListBean
    private var mDeviceModelName = ""//型号
    private lateinit var mDeviceListAdapter: HXDeviceListAdapter

    companion object {
        private const val TAG = "SearchDeviceActivity-----"

        @JvmStatic
        fun start(context: Context, deviceListBean: DeviceListBean) {
            // init reads the bean back with getSerializableExtra under this same "deviceListBean"
            // key, so the two key strings must match.
            Intent(context, HXSearchDeviceActivity::class.java).run {
                putExtra("deviceListBean", deviceListBean)
                startActivity(this)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mDeviceListBean = intent.getSerializableExtra("deviceListBean") as DeviceListBean//产品

        // If modelName is null, toString gives "null", which matches no case in scan, so no scan
        // would start.
        mDeviceModelName = mDeviceListBean.modelName.toString()

        EventBus.getDefault().register(this)//注册
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                HXManagement.stopScan()

                finish()
            }
        })

        ShowTencentLogoUtils.show(binding.ivTencentLogo)

        binding.tvRetry.clickNoRepeat {
            showScanAnimation()
            scan(mDeviceModelName)
        }

        binding.tvReSearch.clickNoRepeat {
            showScanAnimation()
            scan(mDeviceModelName)
        }

        initDeviceListAdapter()

        // The first scan runs 300 ms after init on lifecycleScope, so it is cancelled if the
        // activity is destroyed before then.
        lifecycleScope.launch {
            delay(300)
            scan(mDeviceModelName)
        }

    }

    /**
     * 扫描
     */
    private fun scan(modelName: String) {
        Logger.e(" scan modelName = $modelName")
        // A model name outside these four cases starts no scan, so no result event arrives and the
        // screen stays as it is. Some cases pass a list of names: for example, "DAN001-B-S"
        // searches for both "SAN001" and "DAN001".
        when (modelName) {
            "DAB001-B-S" -> {
                HXManagement.scanDevice("SAB001")
            }
            "DAB005-B-M" -> {
                HXManagement.scanDevice(mutableListOf("DAB005-D", "DAB005"))
            }
            "SAN001" -> {
                HXManagement.scanDevice("SAN001")
            }
            "DAN001-B-S" -> {
                HXManagement.scanDevice(mutableListOf("SAN001", "DAN001"))
            }
        }
    }

    /**
     * 设置设备列表adapter
     */
    private fun initDeviceListAdapter() {
        mDeviceListAdapter = HXDeviceListAdapter()
        binding.rvDeviceList.layoutManager = LinearLayoutManager(mContext)
        binding.rvDeviceList.adapter = mDeviceListAdapter
        mDeviceListAdapter.addChildClickViewIds(R.id.tv_connect)
        // position indexes adapter data, which each scan event replaces wholesale. Calling finish
        // afterwards takes this screen off the back stack, and onPause then stops the scan.
        mDeviceListAdapter.setOnItemChildClickListener { _, _, position ->
            HXDevicePairActivity.start(
                mContext,
                mDeviceListBean.draftImg.toString(),
                mDeviceListAdapter.data[position],
            )
            finish()
        }
    }

    /**
     * 开启扫描动画
     */
    private fun showScanAnimation() {
        binding.avLoading.visibility = View.VISIBLE
        binding.tvPairStatus.text = "正在搜索"
        binding.tvRetry.visibility = View.GONE
        binding.spreadView.invalidate()
        binding.spreadView.isStartAnimation = true
        binding.rlAnimationLayout.visibility = View.VISIBLE
        binding.llDeviceListLayout.visibility = View.GONE
    }

    /**
     * 结束扫描动画
     */
    private fun stopScanAnimation() {
        binding.spreadView.invalidate()
        binding.spreadView.isStartAnimation = false
        // INVISIBLE hides the animation but keeps its layout space, unlike the GONE used for the
        // device list.
        binding.rlAnimationLayout.visibility = View.INVISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXScanDeviceEvent(event: HXScanDeviceEvent) {
        stopScanAnimation()
        binding.avLoading.visibility = View.GONE
        val scanResultList = event.scanResultList
        // An empty result leaves the device list hidden, as showScanAnimation set it, and shows
        // retry. A non-empty result replaces the adapter contents with a mutable copy.
        if (scanResultList.isNotEmpty()) {
            binding.tvPairStatus.text = "已搜索到设备"
            binding.llDeviceListLayout.visibility = View.VISIBLE
            mDeviceListAdapter.setNewInstance(scanResultList.toMutableList())
        } else {
            binding.tvPairStatus.text = "未搜索到设备"
            binding.tvRetry.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // A pause while leaving only temporarily keeps the scan running. Only a pause on the way
        // out, whether from back or from a pair click, stops it.
        if (isFinishing) {
            HXManagement.stopScan()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in init, so a destroyed activity no longer receives scan
        // events.
        EventBus.getDefault().unregister(this)

    }

}
