/*
 * Entry screen that waits one second, then opens the welcome screen on first install or the main
 * screen otherwise, finishing itself either way.
 */
package com.tellerex.skyworthsound.ui.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import com.tellerex.skyworthsound.databinding.ActivitySplashBinding
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so if the activity is destroyed first the
            // coroutine is cancelled and goMain is never called.
            delay(1000)
            goMain()
        }
    }

    private fun goMain() {
        // WelcomeActivity clears firstInstalled when the user agrees, so later launches skip the
        // welcome screen.
        if (YxDeviceCache.firstInstalled) {
            WelcomeActivity.start(mContext)
            finish()
        } else {
            MainActivity.start(mContext)
            finish()
        }
    }

}
