/*
 * Shows the about screen, where the title bar's left button closes the activity and each tappable
 * row acts on its own content. Clicks go through clickNoRepeat. The website and phone rows read
 * their target from the text they display, so changing that text changes where they lead. The two
 * agreement rows open PrivacyWebViewActivity with a title from resources and a fixed address.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat

import com.blankj.utilcode.util.PhoneUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityAboutBinding
import com.tellerex.skyworthsound.ui.web.PrivacyWebViewActivity

/**
 * description ：关于界面
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        //官网
        binding.tvVisitOfficialWebsite.clickNoRepeat {
            val mex = binding.tvVisitOfficialWebsite.text.toString()
            val intent = Intent()
            // This action string is the same as Intent.ACTION_VIEW, so the system picks an app
            // such as a browser to open the address.
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse("http://${mex}")
            intent.data = contentUrl
            startActivity(intent)
        }

        //客服电话
        binding.tvContactUs.clickNoRepeat {
            val phone = binding.tvContactUs.text.toString()
            // The displayed text is passed as the number, so it must contain a dialable number.
            PhoneUtils.dial(phone)
        }

        //用户协议
        binding.tvUserAgreement.clickNoRepeat {
            // The title comes from a string resource and the address is fixed here, not read from
            // the view.
            PrivacyWebViewActivity.start(mContext, mContext.getString(R.string.agreement), "https://files.example/agreement/ws/policy.html")
        }
        //隐私政策
        binding.tvPrivacyPolicy.clickNoRepeat {
            PrivacyWebViewActivity.start(mContext, mContext.getString(R.string.policy), "https://files.example/agreement/ws/privacy.html")
        }
        binding.ivTest.clickNoRepeat {

        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
