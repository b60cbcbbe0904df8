/*
 * Shows a single sample image, the diagnostic_report drawable, and closes when the title bar's
 * left button is tapped.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySampleImageBinding

class SampleImageActivity : BaseActivity<ActivitySampleImageBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SampleImageActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // The drawable is loaded through Glide rather than set directly on the ImageView, and the
        // request is made with mContext.
        Glide.with(mContext).load(R.drawable.diagnostic_report).into(binding.ivSample)
    }

}
