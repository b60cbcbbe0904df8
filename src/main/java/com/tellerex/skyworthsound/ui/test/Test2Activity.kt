/*
 * Debug screen whose buttons log device model checks, set the volume or close the screen. It
 * registers with the default EventBus in init and unregisters in onDestroy, so MessageEventTest
 * events reach it only between those calls, on the main thread. startService starts HearingService
 * in the way the API level requires and then binds to it with a connection that only logs.
 */
package com.tellerex.skyworthsound.ui.test

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityTest2Binding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.service.HearingService
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Test2Activity : BaseActivity<ActivityTest2Binding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, Test2Activity::class.java))
        }
    }

    var mYxManagement: YxManagement = YxManagement.getInstance()

    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.btnStart.clickNoRepeat {
            Log.e("test2", "btnStart")

            // Logs the detected device type, device name and cached device address in one line,
            // then each model check on its own line.
            Logger.e(
                "jiang",
                "HXManagement.deviceType=" + HXManagement.deviceType() + " deviceName=" + HXManagement.deviceName() + " mac=" + YxDeviceCache.getYXDevice().address
            )
            Log.e("main", "jiang")
            Logger.e("jiang", "isDAN001=" + HXManagement.isDAN001())
            Logger.e("jiang", "isDAN001_B_S=" + HXManagement.isDAN001_B_S())
            Logger.e("jiang", "isDAB001=" + HXManagement.isDAB001())
            Logger.e("jiang", "isAcoustic=" + HXManagement.isAcoustic())
        }
        binding.btnBind.clickNoRepeat {
            Log.e("test2", "btnBind")
            HXManagement.setVolume(true,40)
        }
        binding.btnStop.clickNoRepeat {
            Log.e("test2", "btnStop")
            finish()
        }
    }

    private fun startService() {
        // Construct our Intent specifying the Service
        val startServiceIntent = Intent(mContext, HearingService::class.java)
        // From Android 8.0 startForegroundService is used; the service must then call
        // startForeground soon or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Start the service
            startForegroundService(startServiceIntent)
        } else {
            startService(startServiceIntent)
        }
        // BIND_AUTO_CREATE creates the service if it is not running, and the binding keeps it
        // alive while the connection exists.
        bindService(startServiceIntent, mServiceConnection, BIND_AUTO_CREATE)
    }

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            iBinder: IBinder
        ) {
            Logger.d("HearingService---onServiceConnected")
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Logger.d("HearingService---onServiceDisconnected")
        }
    }

    /**
     * Matches the register in init; without it the default EventBus would keep a reference to this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers each event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventTest(event: MessageEventTest?) {
        Log.e("Test", "1111 " + event!!.name)
    }
}
