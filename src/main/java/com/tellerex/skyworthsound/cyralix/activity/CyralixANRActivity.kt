/*
 * Screen that controls the ANR intensity of a pair of devices with one slider. On open it
 * registers for EventBus, shows a loading dialog and asks each connected side for its data. The
 * reply arrives as an ANREvent, which sets the slider and hides the dialog. Releasing the slider
 * sends its value to every connected side. The loading dialog is also hidden after four seconds
 * whether or not a reply came. The EventBus registration made in init is removed in onDestroy.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityCyralixAnrBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyralixANRActivity : BaseActivity<ActivityCyralixAnrBinding>() {
    lateinit var myapplication: HearingAidApplication
    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // Registering before getData runs means an ANREvent sent in reply to that request can
        // reach onANREvent.
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        binding.leftSbANR.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {


            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only the position at release is sent to the devices; intermediate progress changes
            // send nothing.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val intensity = arrayListOf<Int>()
                    // Builds one entry per ANR channel, every entry holding the same slider value.
                    // Example: with a count of 3 and progress 5, the list is [5, 5, 5]. A count of
                    // 0 gives an empty list.
                    for (i in 0 until CyralixManagement.getANRCount()) {
                        intensity.add(seekBar!!.progress)
                    }

                    if (CyralixManagement.connectionState_r) {
                        CyralixManagement.setANR(EnumDevicePort.Right, intensity);
                        // When both sides are connected, the right write goes first, followed by a
                        // 300 ms pause before the left write.
                        delay(300)
                    }
                    if (CyralixManagement.connectionState_l) {
                        CyralixManagement.setANR(EnumDevicePort.Left, intensity);
                    }
                }
            }

        })

        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            binding.leftSbANR.progress = event.ANR[0].toInt()
        }
    }

    fun getData() {
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            // The left side is asked first. The 300 ms pause separates it from the right-side
            // request when both sides are connected.
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.getGainData(EnumDevicePort.Left);
                delay(300)
            }
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.getGainData(EnumDevicePort.Right);
            }
        }

        // Runs alongside the request as a fallback: it hides the dialog after 4 s even if no
        // ANREvent arrives. If a reply came first, the dialog was already hidden by onANREvent.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(4000)
            hideLoadingDialog()
        }
    }

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG="CyralixEQActivity--"

        @JvmStatic
        fun start(context: Context) {
            // The extension startActivity is called with the given context, so the screen can be
            // opened from outside an activity instance.
            startActivity(Intent(context, CyralixANRActivity::class.java))
        }
    }

    
    var ANRMin =  0
    var selectDevices = mutableListOf<String>("","")
    var ANRMax = 10
    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init, so this activity no longer receives events once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
