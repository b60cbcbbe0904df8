/*
 * Shows a static hearing-level page that the user leaves through either the title bar's left
 * action or the confirm button. Both simply finish the activity and return nothing to the caller.
 * init wires these two listeners and shows the logo image. start opens the page with no extras.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHearingLevelBinding
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils

class HearingLevelActivity : BaseActivity<ActivityHearingLevelBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.tvConfirm.clickNoRepeat {
            finish()
        }

        // The logo view is handed to a shared helper, which decides how it is shown.
        ShowTencentLogoUtils.show(binding.ivTencentLogo)
    }

    companion object {
        @JvmStatic
        fun start(context:Context) {
            val intent = Intent(context, HearingLevelActivity::class.java)
            startActivity(intent)
        }
    }
}
