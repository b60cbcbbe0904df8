/*
 * Test screen for HearingService: the start button starts the service and binds to it, and the
 * stop button unbinds and stops it. mBound records whether a bind succeeded. The stop button and
 * onDestroy only call unbindService when it is set, and clear it afterwards. The connection
 * callbacks only log.
 */
package com.tellerex.skyworthsound.ui.test

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityTestBinding
import com.tellerex.skyworthsound.service.HearingService
import cn.zennelia.base.utils.Logger

class TestActivity : BaseActivity<ActivityTestBinding>() {

    override fun init(savedInstanceState: Bundle?) {

        binding.btnStart.clickNoRepeat { startService() }

        binding.btnBind.clickNoRepeat {
        }

        // Unbinding comes before stopService because a service still bound with BIND_AUTO_CREATE
        // keeps running after stopService.
        binding.btnStop.clickNoRepeat {
            val stopIntent = Intent(mContext, HearingService::class.java)
            if (mBound) {
                unbindService(mServiceConnection)
                mBound = false
            }
            stopService(stopIntent)
        }
    }

    private var mBound = false

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(p0: ComponentName?, p1: IBinder?) {
            Logger.d("HearingService---onServiceConnected")
        }
        override fun onServiceDisconnected(p0: ComponentName?) {
            Logger.d("HearingService---onServiceDisconnected")
        }
    }

    /**
     * On API 26+ the service is started with startForegroundService, so it must enter the
     * foreground itself soon after starting.
     */
    private fun startService() {
        val intent = Intent(mContext, HearingService::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(intent)
        else
            startService(intent)

        // OR-ing with the old value keeps mBound true when an earlier bind succeeded but this
        // bindService call returns false.
        mBound = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE) || mBound
    }

    /**
     * Unbinding before super.onDestroy stops the connection from outliving this activity.
     */
    override fun onDestroy() {
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, TestActivity::class.java))
        }
    }
}
