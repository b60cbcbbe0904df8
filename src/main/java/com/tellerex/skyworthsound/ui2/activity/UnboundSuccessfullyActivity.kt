/*
 * Shows a screen that displays a name handed over through the launching Intent. start() puts the
 * name under the "name" extra, and init() reads it back under the same key. init() also makes the
 * title bar's back button vibrate and close the screen, lets the submit text close it too, and
 * shows or hides three spacer views depending on the screen's aspect ratio.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityUnboundSuccessfullyBinding

class UnboundSuccessfullyActivity : BaseActivity<ActivityUnboundSuccessfullyBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, name: String) {
            Intent(context, UnboundSuccessfullyActivity::class.java).apply {
                putExtra("name", name)
                startActivity(this)
            }
        }
    }

    /**
     * 数量
     */
    var num = 0

    var name = ""

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // If the extra is absent, getStringExtra gives null and toString() turns it into the text
        // "null".
        name = intent.getStringExtra("name").toString()

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Width over height. For example, 1080×2340 gives about 0.46, so the spacers show, while
        // 1080×1920 gives 0.5625, so they are hidden.
        val whp = width * 1.0f / height
        Log.e("width", "width=$width height=$height $whp")
        if (whp <= 0.509) {
            binding.vB.visibility = View.VISIBLE
            binding.vT.visibility = View.VISIBLE
            binding.vM.visibility = View.VISIBLE
        } else {
            binding.vB.visibility = View.GONE
            binding.vT.visibility = View.GONE
            binding.vM.visibility = View.GONE
        }

        binding.tvName.text = name

        binding.tvSubmit.clickNoRepeat {
            finish()
        }
    }
}
