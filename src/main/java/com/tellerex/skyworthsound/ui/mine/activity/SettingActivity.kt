/*
 * Shows the account settings screen: it displays the stored account, opens the password, phone and
 * account-deletion screens, and handles logout. Logout runs only after the user confirms in
 * AskForLogoutPopup. It then clears the stored token, account, region and device cache, posts a
 * LogoutEvent on the default EventBus and closes the screen.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivitySettingBinding
import com.tellerex.skyworthsound.event.LogoutEvent
import com.tellerex.skyworthsound.widget.AskForLogoutPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // Read once in init, so a phone changed in ModifyPhoneActivity is not shown until this
        // screen is opened again.
        binding.tvPhone.text = AccountUtil.instance.account
        binding.llModifyPassword.clickNoRepeat {
            SetPasswordActivity.start(mContext)
        }
        binding.llModifyPhone.clickNoRepeat {
            ModifyPhoneActivity.start(mContext)
        }
        binding.llDeleteAccount.clickNoRepeat {
            CancelAccountActivity.start(mContext)
        }
        binding.tvLogout.clickNoRepeat {
            AskForLogoutPopup.show(mContext) { isSure ->
                if (isSure) {
                    // Local data is cleared before LogoutEvent is posted, so subscribers already
                    // see the logged-out state; cancelling the popup changes nothing.
                    TokenUtils.clearToken()
                    AccountUtil.instance.clearAccount()
                    AccountUtil.instance.clearAccountRegion()
                    YxDeviceCache.clearLocalData()
                    showToast("已退出登录")
                    EventBus.getDefault().post(LogoutEvent())
                    finish()
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(
                Intent(
                    context,
                    SettingActivity::class.java
                )
            )
        }
    }
}
