/*
 * Shows a light-sensing switch whose starting state comes from the "status" extra, where 1 means
 * on. Each click on the switch flips its selected state and sends 1 or 0 through
 * YxManagement.setLightSensing. After init, the state lives only in the button's selected flag,
 * because mStatus is read once and never updated.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityLightSensingBinding
import com.tellerex.skyworthsound.yuanxiang.YxManagement

class LightSensingActivity : BaseActivity<ActivityLightSensingBinding>() {

    /**
     * Only 1 counts as on; any other value, including the default 0 when the extra is missing,
     * shows off.
     */
    private var mStatus: Int = 0

    companion object {
        private const val TAG = "LightSensingActivity--"

        @JvmStatic
        fun start(context: Context, status: Int) {
            val intent = Intent(context, LightSensingActivity::class.java)
            intent.putExtra("status", status)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mStatus = intent.getIntExtra("status", 0)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        initViews()

    }

    private fun initViews() {

        binding.ivLightSwitch.isSelected = (mStatus == 1)
        binding.ivLightSwitch.clickNoRepeat {
            // The state is flipped first and then read back to choose the value, so the value sent
            // always matches what the button shows.
            binding.ivLightSwitch.isSelected = !binding.ivLightSwitch.isSelected
            if (binding.ivLightSwitch.isSelected) {
                YxManagement.getInstance().setLightSensing(1)
            } else {
                YxManagement.getInstance().setLightSensing(0)
            }
        }
    }

}
