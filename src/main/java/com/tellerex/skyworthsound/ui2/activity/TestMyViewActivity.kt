/*
 * Test screen for two custom seek bars. One gets a default progress of 2 after a 200 ms delay and
 * copies every change into a text view. The other starts at 4 and only logs its changes. The
 * screen registers on EventBus in init and unregisters in onDestroy, an ANR event hides the
 * loading dialog, and the back arrow vibrates and finishes.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityTestmyviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestMyViewActivity : BaseActivity<ActivityTestmyviewBinding>() {
    lateinit var myapplication: HearingAidApplication

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "CyralixEQActivity--"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TestMyViewActivity::class.java)
            startActivity(intent)
        }
    }

    var selectDevices = mutableListOf("", "")

    var ANRMin = 0
    var ANRMax = 10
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

        //设置默认进度
        lifecycleScope.launch(Dispatchers.Main) {
            // The 200 ms delay means this runs after init has returned, so the progress listener
            // below is already registered.
            delay(200)
            binding.mySeekBar.setProgress(2)
        }


        //设置进度改变监听
        binding.mySeekBar.setOnProgressChangedListener { progress, isUp ->
            Log.e("debug", "progress = $progress isUp= $isUp")
            // The text update is posted to the main dispatcher, so tvP is always written on the UI
            // thread, whatever thread reports the progress.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvP.setText(progress.toString())
            }
        }

        //设置进度改变监听
        binding.cvsb.setOnProgressChangedListener { progress, isUp ->
            Log.e("debug", "cvsb progress = $progress isUp= $isUp")
        }
        // Unlike mySeekBar, this default is set at once, after its listener has been attached.
        binding.cvsb.setProgress(4)
    }


    /**
     * Delivered on the main thread, so the dialog can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops ANR events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this)
    }


}
