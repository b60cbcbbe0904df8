/*
 * Screen for reading and setting the low, mid and high band gains of the left and right devices
 * through CyralixManagement. init registers with EventBus, makes the two radio buttons switch
 * between the llML and llMR slider panels, and wires six sliders so that each user drag sends a
 * 12-entry gain list to one band and port. getData asks the left port for gain data and the right
 * port 300 ms later. Replies come back as MemoryDataEvent, which onMemoryDataEvent writes into the
 * sliders and labels of the matching side. The EventBus registration in init is undone in
 * onDestroy.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent
import com.tellerex.skyworthsound.databinding.ActivityCyralixEqBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyralixWDRCActivity : BaseActivity<ActivityCyralixEqBinding>() {
    /**
     * Assigned at the start of init, so reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myapplication: HearingAidApplication
    var selectDevices = mutableListOf("", "")

    companion object {
        const val TAG = "CyralixEQActivity--"

        private const val MSG_FAIL = 1001

        // JvmStatic lets Java callers use CyralixWDRCActivity.start(context). The context only
        // builds the Intent, and the longan startActivity helper does the launch.
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixWDRCActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // Registration happens before getData at the end of init, so replies to the first request
        // can reach onMemoryDataEvent.
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Only the checked transition changes visibility. Unchecking does nothing here, because
        // the other button's listener handles its own checked transition.
        binding.rbLeft.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.llML.visibility = View.VISIBLE
                    binding.llMR.visibility = View.GONE
                }
            }
            // This log runs on every check change, whether the button became checked or unchecked.
            Log.e("debug", "maxProgress = ${binding.gainLR.maxProgress}")
        }
        binding.rbRight.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.llML.visibility = View.GONE
                    binding.llMR.visibility = View.VISIBLE
                }
            }
            Log.e("debug", "maxProgress = ${binding.gainLR.maxProgress}")
        }
        // Each slider sets the same gain on all 12 channels of its band
        binding.gainL.setOnProgressChangedListener { progress: Int, fromUser: Boolean ->
            binding.tvGainL.text = progress.toString()
            // Progress set from code, as in onMemoryDataEvent, only updates the label. Without
            // this guard a value read from the device would be sent straight back to it.
            if (fromUser) {
                val l = arrayListOf<Int>()
                // The loop index is unused: a progress of 20 yields twelve entries, all 20.
                for (i in 11 downTo 0) {
                    l.add(progress)
                }
                CyralixManagement.setLLG(EnumDevicePort.Left, l)
            }
        }
        binding.gainM.setOnProgressChangedListener { progress: Int, fromUser: Boolean ->
            binding.tvGainM.text = progress.toString()
            if (fromUser) {
                val l = arrayListOf<Int>()
                for (i in 11 downTo 0) {
                    l.add(progress)
                }
                CyralixManagement.setMLG(EnumDevicePort.Left, l)
            }
        }
        binding.gainH.setOnProgressChangedListener { progress: Int, fromUser: Boolean ->
            Log.e("debug", "$progress $fromUser")
            binding.tvGainH.text = progress.toString()
            if (fromUser) {
                val l = arrayListOf<Int>()
                for (i in 11 downTo 0) {
                    l.add(progress)
                }
                CyralixManagement.setHLG(EnumDevicePort.Left, l)
            }
        }
        // The three right-side sliders mirror the left ones but target EnumDevicePort.Right, with
        // gainLR driving LLG, gainMR driving MLG and gainHR driving HLG.
        binding.gainLR.setOnProgressChangedListener { progress: Int, fromUser: Boolean ->
            binding.tvGainLR.text = progress.toString()
            if (fromUser) {
                val l = arrayListOf<Int>()
                for (i in 11 downTo 0) {
                    l.add(progress)
                }
                CyralixManagement.setLLG(EnumDevicePort.Right, l)
            }
        }
        binding.gainMR.setOnProgressChangedListener { progress: Int, fromUser: Boolean ->
            binding.tvGainMR.text = progress.toString()
            if (fromUser) {
                val l = arrayListOf<Int>()
                for (i in 11 downTo 0) {
                    l.add(progress)
                }
                CyralixManagement.setMLG(EnumDevicePort.Right, l)
            }
        }
        binding.gainHR.setOnProgressChangedListener { progress: Int, fromUser: Boolean ->
            Log.e("debug", "$progress $fromUser")
            binding.tvGainHR.text = progress.toString()
            if (fromUser) {
                val l = arrayListOf<Int>()
                for (i in 11 downTo 0) {
                    l.add(progress)
                }
                CyralixManagement.setHLG(EnumDevicePort.Right, l)
            }
        }
        // This manual refresh repeats the two staggered requests from getData but shows no loading
        // dialog.
        binding.tvGetData.clickNoRepeat {
            CyralixManagement.getGainData(EnumDevicePort.Left)
            // The 300 ms wait runs on the IO dispatcher, so the right-port request is issued from
            // a background thread.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(300)
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
        getData()
    }
    /**
     * ThreadMode.MAIN already delivers on the main thread, so each inner launch only queues the
     * view updates to run shortly after.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryDataEvent(event: MemoryDataEvent) {
        Log.e("debug", "onMemoryDataEvent ${event.port.name}")
        // Any port other than Left is treated as the right side.
        if(event.port == EnumDevicePort.Left){
            lifecycleScope.launch(Dispatchers.Main) {
                // Only index 0 of each band is shown. The sliders always write one value to all
                // channels, so the first channel stands for the band. An empty list would throw
                // here.
                binding.tvGainH.text = event.HLG[0].toString()
                // If the slider's listener fires for this change, fromUser is false, so the value
                // is not sent back to the device.
                binding.gainH.progress = event.HLG[0].toInt()
                binding.tvGainM.text = event.MLG[0].toString()
                binding.gainM.progress = event.MLG[0].toInt()
                binding.tvGainL.text = event.LLG[0].toString()
                binding.gainL.progress = event.LLG[0].toInt()
            }
        }else{
            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvGainHR.text = event.HLG[0].toString()
                binding.gainHR.progress = event.HLG[0].toInt()
                binding.tvGainMR.text = event.MLG[0].toString()
                binding.gainMR.progress = event.MLG[0].toInt()
                binding.tvGainLR.text = event.LLG[0].toString()
                binding.gainLR.progress = event.LLG[0].toInt()
            }
        }
    }
    fun getData() {
        // The dialog closes on a fixed 3000 ms timer, not when replies arrive. If no reply comes,
        // the sliders keep their earlier values.
        showLoadingDialog()
        CyralixManagement.getGainData(EnumDevicePort.Left)
        // Query the right device shortly after the left one
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            CyralixManagement.getGainData(EnumDevicePort.Right)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            hideLoadingDialog()
        }
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in init, so no further events reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
