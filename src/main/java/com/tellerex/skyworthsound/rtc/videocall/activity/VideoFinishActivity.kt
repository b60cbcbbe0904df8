/*
 * Shows the screen reached when a video session ends and sends the user on from it. init wires
 * three controls: the title bar's back action vibrates and closes, the look button opens
 * RecordActivity with the value 3 and then closes, and the home button only closes this screen,
 * returning to whatever activity lies beneath.
 */
package com.tellerex.skyworthsound.rtc.videocall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityFinishVideoBinding
import com.tellerex.skyworthsound.ui2.activity.RecordActivity

class VideoFinishActivity : BaseActivity<ActivityFinishVideoBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VideoFinishActivity::class.java)
            startActivity(intent)
            Log.e("---->>","VideoFinishActivity start")

        }
    }

    override fun init(savedInstanceState: Bundle?) {
        updateStatusBar(true, R.color.color_F4F3F8)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // RecordActivity is started before finish, so the new screen stays on the stack while this
        // one is removed and back from it does not return here.
        binding.tvLook.clickNoRepeat {
            RecordActivity.start(mContext,3)
            finish()
        }
        binding.tvGohome.clickNoRepeat {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
    }



}
