/*
 * Screen for running feedback-path measurement on the left and right hearing aids. The title bar's
 * back button vibrates and closes the screen. A tap on the suppression row first checks that every
 * side is connected. If so, it sends a measurement to each connected side under a loading dialog.
 * A missing connection instead opens the disconnection popup. The dialog is closed by fixed
 * delays, not by any measurement or gain result, and getData follows the same pattern.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.tellerex.skyworthsound.databinding.ActivityCyralixSuppressionBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CyralixSuppressionActivity:BaseActivity<ActivityCyralixSuppressionBinding>() {
    lateinit var myapplication: HearingAidApplication
    var selectDevices: MutableList<String> = mutableListOf("", "")
    override fun init(savedInstanceState: Bundle?) {
        // The cast needs the app's Application class to be HearingAidApplication, or it throws
        // ClassCastException at startup.
        myapplication = application as HearingAidApplication
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        binding.llCyralixSuppression.clickNoRepeat {
          lifecycleScope.launch (Dispatchers.Main){
              // Measurement never starts unless every device is connected, so a partial connection
              // goes to the disconnection popup instead.
              if (!CyralixManagement.isConnectAll()){
                  goHome()
                  return@launch
              }
              showLoadingDialog()
              // Measure the feedback path on each connected side
             if (CyralixManagement.connectionState_l){
                 CyralixManagement.feedbackPathMeasurement(EnumDevicePort.Left)
                 // The 500 ms gap only applies when the left side was measured, so a right-only
                 // setup sends its request at once.
                 delay(500)
             }
              if (CyralixManagement.connectionState_r){
                  CyralixManagement.feedbackPathMeasurement(EnumDevicePort.Right)
              }
              // The dialog closes after a fixed wait, not on a reported result: 6.3 s when both
              // sides run, 5.8 s when only one does.
              delay(5800)
              hideLoadingDialog()
          }
        }

    }
    fun getData(){
        showLoadingDialog()
        // Gain requests run off the main thread, and the right one follows the left by 300 ms when
        // both are connected.
        lifecycleScope.launch(Dispatchers.IO) {
            if (CyralixManagement.connectionState_l){
                CyralixManagement.getGainData(EnumDevicePort.Left)
                delay(300)
            }
            if (CyralixManagement.connectionState_r){
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
        // This runs alongside the IO coroutine and hides the dialog after 3000 ms, whether or not
        // the gain requests have finished.
        lifecycleScope.launch(Dispatchers.Main){
            delay(3000)
            hideLoadingDialog()
        }
    }
    fun goHome(){
        // Only a true answer posts GoHomeEvent and closes this screen; false leaves it open.
        DisconnectionPopup.show(mContext) { res ->
            if (res){
                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }
    }
    override fun onPause() {
        super.onPause()
    }
    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "CyralixEQActivity--"
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixSuppressionActivity::class.java))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
