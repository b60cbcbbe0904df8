/*
 * Lets the user set a three-band equaliser for the left and right hearing devices and shows the
 * gains the devices report back. Six sliders, three per ear, are turned into a 32-entry band list
 * by setData and sent through CyralixManagement.setEQ, but only when the user drags them. getData
 * and the get-data button request each ear's gains 300 ms apart, and onMemoryDataEvent turns the
 * replies back into slider positions on the main thread. The EventBus registration made in init is
 * released in onDestroy.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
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
import kotlin.math.abs

class CyralixEQActivity : BaseActivity<ActivityCyralixEqBinding>() {
    lateinit var myapplication: HearingAidApplication

    var selectDevices: List<String> = mutableListOf("", "")
    /**
     * Lowest gain a band can be sent at. A slider at position p is sent as EQMin + p, so with -18
     * a position of 12 sends -6, while the labels show p minus half its magnitude, here p - 9.
     */
    var EQMin = -18;


    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixEQActivity::class.java))
        }

        private const val MSG_FAIL = 1001
        const val TAG = "CyralixEQActivity--"
    }

    /**
     * Registers with EventBus before getData runs, so replies to that first request reach
     * onMemoryDataEvent.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // Only the checked button acts, so each toggle shows its ear's slider group and hides the
        // other.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.llML.visibility = View.VISIBLE
                    binding.llMR.visibility = View.GONE
                }
            }
            Log.e("debug", "maxProgress = ${binding.gainLR.maxProgress}")
        }

        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.llML.visibility = View.GONE
                    binding.llMR.visibility = View.VISIBLE
                }
            }
            Log.e("debug", "maxProgress = ${binding.gainLR.maxProgress}")
        }

        // Each listener updates its label on every change but sends only when fromUser is true, so
        // positions set from device data are not written back. All three left positions are sent
        // together because setData rebuilds the whole band list.
        binding.gainL.setOnProgressChangedListener { progress, fromUser ->
            binding.tvGainL.text = "${progress - (abs(EQMin) / 2)}"
            if (fromUser) {
                setData(EnumDevicePort.Left,binding.gainL.progress,binding.gainM.progress,binding.gainH.progress)
            }
            Log.e("debug", "$progress ${binding.gainL.progress}")
        }
        binding.gainM.setOnProgressChangedListener { progress, fromUser ->
            binding.tvGainM.text = "${progress - (abs(EQMin) / 2)}"
            if (fromUser) {
                setData(EnumDevicePort.Left,binding.gainL.progress,binding.gainM.progress,binding.gainH.progress)
            }

        }
        binding.gainH.setOnProgressChangedListener { progress, fromUser ->
            binding.tvGainH.text = "${progress - (abs(EQMin) / 2)}"
            if (fromUser) {
                setData(EnumDevicePort.Left,binding.gainL.progress,binding.gainM.progress,binding.gainH.progress)
            }
        }
        // Same pattern as the left group, but these sliders send to the Right port.
        binding.gainLR.setOnProgressChangedListener { progress, fromUser ->
            binding.tvGainLR.text = "${progress - (abs(EQMin) / 2)}"
            if (fromUser) {
                setData(EnumDevicePort.Right,binding.gainLR.progress,binding.gainMR.progress,binding.gainHR.progress)
            }
        }
        binding.gainMR.setOnProgressChangedListener { progress, fromUser ->
            binding.tvGainMR.text = "${progress - (abs(EQMin) / 2)}"
            if (fromUser) {
                setData(EnumDevicePort.Right,binding.gainLR.progress,binding.gainMR.progress,binding.gainHR.progress)
            }
        }
        binding.gainHR.setOnProgressChangedListener { progress, fromUser ->
            binding.tvGainHR.text = "${progress - (abs(EQMin) / 2)}"
            if (fromUser) {
                setData(EnumDevicePort.Right,binding.gainLR.progress,binding.gainMR.progress,binding.gainHR.progress)
            }
        }

        // Requests the left ear, then the right 300 ms later off the main thread, without the
        // connection checks that getData makes.
        binding.tvGetData.clickNoRepeat {
            CyralixManagement.getGainData(EnumDevicePort.Left)
            lifecycleScope.launch(Dispatchers.IO) {
                delay(300)
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
        getData()


    }

    /**
     * Takes bands 0, 4 and 13 as the low, mid and high gains, the first band of each range setData
     * fills. Each becomes a slider position of abs(EQMin) minus its magnitude. A band of -6 with
     * EQMin -18 gives the label -6 + 9 = 3 and the position 18 - 6 = 12, which setData would send
     * back as -6. The event's port picks which slider group is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryDataEvent(event: MemoryDataEvent) {
        Log.e("debug", "onMemoryDataEvent ${event.port.name}")

        val l = abs(event.EQ[0])
        val m = abs(event.EQ[4])
        val h = abs(event.EQ[13])
        if (event.port == EnumDevicePort.Left) {

            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvGainH.text = "${event.EQ[13] + abs(EQMin) / 2}"
                binding.gainH.progress = abs(EQMin) - h

                binding.tvGainM.text = "${event.EQ[4] + abs(EQMin) / 2}"
                binding.gainM.progress = abs(EQMin) - m

                binding.tvGainL.text = "${event.EQ[0] + abs(EQMin) / 2}"
                binding.gainL.progress = abs(EQMin) - l
            }

        } else {

            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvGainHR.text = "${event.EQ[13] + abs(EQMin) / 2}"
                binding.gainHR.progress = abs(EQMin) - h

                binding.tvGainMR.text = "${event.EQ[4] + abs(EQMin) / 2}"
                binding.gainMR.progress = abs(EQMin) - (m)

                binding.tvGainLR.text = "${event.EQ[0] + abs(EQMin) / 2}"
                binding.gainLR.progress = abs(EQMin) - l

            }
        }
    }

    /**
     * Requests gains from each connected ear, waiting 300 ms after the left request. The loading
     * dialog is hidden after a fixed 3 seconds whether or not any reply came.
     */
    fun getData() {
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.getGainData(EnumDevicePort.Left)
                delay(300)
            }
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            hideLoadingDialog()
        }
    }


    // Bands 0-3 take the low gain, 4-12 the mid gain, 13-31 the high gain.
    fun setData(port: EnumDevicePort, l: Int, m: Int, g: Int) {
        // Starts with 32 zeros so each band index can then be assigned. With l = 12, m = 9, g = 0
        // and EQMin -18, bands 0-3 get -6, 4-12 get -9 and 13-31 get -18.
        val EQDataTemp: ArrayList<Int> = arrayListOf()
        for (i in 31 downTo 0) {
            EQDataTemp.add(0)
        }
        for (i in 31 downTo 0) {
            if (i >= 0 && i < 4) {
                EQDataTemp[i] = EQMin + l
            } else if (i >= 4 && i < 13) {
                EQDataTemp[i] = EQMin + m
            } else if (i >= 13 && i < 32) {
                EQDataTemp[i] = EQMin + g
            } else {
                EQDataTemp[i] = 0
            }
        }
        Log.e("debug", EQDataTemp.toList().toString())
        CyralixManagement.setEQ(port, EQDataTemp)
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in init, so no events are delivered to this screen after it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
