/*
 * Shows a prompt screen shown before remote fitting. The back arrow closes it, and one button
 * calls ContactTechnicianUtils.contactMT. The continue button lets the user into
 * RemoteFittingActivity only after two checks, run in order: login state through TokenUtils, then
 * device connection through YxDeviceCache. Each failed check opens a popup, and its boolean
 * callback decides whether to go on to LoginActivity or back to MainActivity.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingPromptBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.greenrobot.eventbus.EventBus

class RemoteFittingPromptActivity : BaseActivity<ActivityRemoteFittingPromptBinding>() {

    override fun init(savedInstanceState: Bundle?) {

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            /**
             * 标题栏左边View被点击了
             */
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.tvContactFittingtechnician.setOnClickListener {

            ContactTechnicianUtils.contactMT(mContext)
        }

        // Unlike the plain listener above, this button uses clickNoRepeat. Login is checked first,
        // and the return skips the connection check, so a logged-out user sees only the login
        // popup, even if the device is also disconnected.
        binding.tvContinue.clickNoRepeat {

            if (!TokenUtils.isLogin()) {
                // Only a true result opens LoginActivity. Any other result leaves the user on this
                // screen.
                AskForLoginPopup.show(mContext){

                    if (it) {
                        LoginActivity.start(mContext)
                    }
                }
                return@clickNoRepeat
            }

            if (YxDeviceCache.isConnectSuccess()) {
                RemoteFittingActivity.start(mContext)
            } else {
                // On a true result, GoHomeEvent is posted to EventBus before MainActivity is
                // started. A false result leaves this screen open with nothing started.
                DisconnectionPopup.show(mContext, "检测到助听设备未连接，请连接后再操作") {

                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        MainActivity.start(mContext)
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // The context is used only to build the Intent. The launch itself goes through the
            // imported startActivity helper.
            startActivity(Intent(context, RemoteFittingPromptActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
