/*
 * Shows a preview screen whose title-bar back button vibrates and closes it. The save view has a
 * repeat-guarded click handler with an empty body.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityPdfPreviewBinding

class PdfPreviewActivity : BaseActivity<ActivityPdfPreviewBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens without extras, so the screen uses no passed-in data.
            startActivity(Intent(context, PdfPreviewActivity::class.java))
        }
    }
var num=0
    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                // Vibrates before finishing, the same back behaviour as the noise-cancellation
                // screen.
                MyVibrator.vibrate()
                finish()
            }
        }

        binding.tvSave.clickNoRepeat {
        }
    }
}
