/*
 * First-run consent screen. init wires the agree and reject buttons and styles the privacy text.
 * Agreeing records privacy consent with the map services SDK, clears the first-install flag and
 * opens the main screen; rejecting only closes this screen. Two fixed character ranges of the
 * privacy text are colored and made clickable to open the agreement and policy pages. The loading
 * dialog shown on agree is dismissed in onPause once the activity is finishing.
 */
package com.tellerex.skyworthsound.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.amap.api.services.core.ServiceSettings
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityWelcomeBinding
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.widget.AgreementTextClick
import com.tellerex.skyworthsound.widget.PolicyTextClick
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, WelcomeActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.tvAgree.clickNoRepeat {
            // Tells the map services SDK that the privacy notice was shown and then that it was
            // agreed to, before the main screen starts.
            ServiceSettings.updatePrivacyShow(this, true, true)
            ServiceSettings.updatePrivacyAgree(this, true)
            showLoadingDialog()
            // Clearing the flag makes SplashActivity go straight to MainActivity on later
            // launches.
            YxDeviceCache.isFirstInstalled(false)
            MainActivity.start(mContext)
            finish()
        }

        // Rejecting finishes without touching the flag, so the next launch shows this screen
        // again.
        binding.tvReject.clickNoRepeat {
            finish()
        }
        setPrivacyText()
    }

    private fun setPrivacyText() {
        // LinkMovementMethod is what delivers taps to the clickable spans set below; without it
        // the ranges would only look colored.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        val spannableBuilder = SpannableStringBuilder(binding.tvPrivacy.text)

        // Offsets are fixed positions in the layout's text: 21 to 31 covers ten characters, with
        // the end excluded. Changing that text or its translation moves the link off its words.
        spannableBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            21,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.setSpan(
            AgreementTextClick(mContext, "https://files.vendor.example/agreement/ws/policy.html"),
            21,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second range starts one character after the first ends and covers characters 32 up
        // to 42; it gets its own color span and click span.
        spannableBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            32,
            42,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.setSpan(
            PolicyTextClick(mContext, "https://files.vendor.example/agreement/ws/privacy.html"),
            32,
            42,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPrivacy.text = spannableBuilder
    }

    /**
     * On the agree path finish() follows showLoadingDialog, so the dialog is hidden only once the
     * activity is really finishing, not on an ordinary pause.
     */
    override fun onPause() {
        super.onPause()
        if (this.isFinishing) {
            hideLoadingDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
