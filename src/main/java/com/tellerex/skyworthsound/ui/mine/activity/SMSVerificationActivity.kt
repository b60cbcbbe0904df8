/*
 * Confirms account cancellation with an SMS code sent to the stored account's phone number. The
 * cancellation reason arrives as an intent extra set by start. The code is requested through
 * LoginViewModel, and a successful send blocks further requests and starts a 60-second
 * CountDownTimer whose finish allows them again. The confirm button asks for confirmation in
 * CancelAccountBottomPopup, validates the 4-character code with check, then calls cancelAccount.
 * On success the observer posts LogoutEvent, clears the token, account, region and YxDeviceCache
 * data, and opens MainActivity.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySmsVerificationBinding
import com.tellerex.skyworthsound.event.LogoutEvent
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.utils.SpaceFilter
import com.tellerex.skyworthsound.widget.CancelAccountBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.greenrobot.eventbus.EventBus

class SMSVerificationActivity : BaseActivity<ActivitySmsVerificationBinding>() {

    lateinit var mViewModel: LoginViewModel

    /**
     * Gates code requests. It is true until a send succeeds, false while the countdown runs, and
     * set back to true only by the timer's onFinish. A failed send leaves it true, so the user can
     * retry at once.
     */
    private var getCode = true

    var mPhone: String = ""       // 账号
    var mReason: String = ""       // 注销原因

    /**
     * Built once in initTimer at the start of init, reused for every countdown, and cancelled in
     * onDestroy.
     */
    private lateinit var mCountDownTimer: CountDownTimer

    override fun init(savedInstanceState: Bundle?) {

        // Read once here and passed unchanged to cancelAccount.
        mReason = intent.getStringExtra("reason").toString()

        initTimer()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            /**
             * 标题栏左边View被点击了
             */
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        mPhone = AccountUtil.getInstance().account
        binding.tvAccount.text = "使用手机" + mPhone + "验证"

        binding.tvGetCode.clickNoRepeat {

            if (getCode) {

                // The phone, region and current time in milliseconds go to the request. Its
                // outcome arrives in obtainVerificationCodeCallback, not here.
                mViewModel.obtainVerificationCode(mPhone, AccountUtil.getInstance().accountRegion, System.currentTimeMillis(), mLoadingViewModel)
            }
        }

        binding.tvConfirmChange.clickNoRepeat {

            // Only a true result from the popup proceeds. check runs after the user confirms, so
            // an empty or short code shows its toast only after confirmation.
            CancelAccountBottomPopup.show(this) {

                if (it) {

                    if (check()) {

                        mViewModel.cancelAccount(mPhone, binding.etVerificationCode.text.toString(), mReason, mLoadingViewModel)
                    }
                }
            }
        }

        // Input is capped at 4 characters, which matches both check and setSelectStatus.
        binding.etVerificationCode.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(4))

        binding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, length: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Runs after every edit, so the confirm button's selected state follows the
                // current length.
                setSelectStatus()
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()

        mViewModel = getActivityViewModel(LoginViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        mViewModel.obtainVerificationCodeCallback.observe(this) {

            if (it.isSuccess) {

                showToast("验证码发送成功")

                // Blocks new requests before the countdown starts. Only onFinish undoes this.
                getCode = false
                startTimer()

            } else {

                showToast(it.message().toString())
            }
        }

        mViewModel.cancelAccountCallback.observe(this) {

            if (it.isSuccess) {

                EventBus.getDefault().post(LogoutEvent())
                TokenUtils.clearToken()     // 清理用户信息
                AccountUtil.getInstance().clearAccount()// 清除账号信息
                AccountUtil.getInstance().clearAccountRegion()// 清除账号国家码
                YxDeviceCache.clearLocalData()
                showToast("注销账号成功")
                MainActivity.start(mContext)

            } else {

                showToast(it.message().toString())
            }
        }
    }

    /**
     * 检测
     */
    fun check(): Boolean {

        if (binding.etVerificationCode.text.toString().trim() == "") {

            showToast(getString(R.string.common_code_input_hint))
            return false
        }

        // Length is measured after trim. For example, "123 " trims to "123", which has 3
        // characters and fails here.
        if (binding.etVerificationCode.text.toString().trim().length != 4) {

            showToast(getString(R.string.common_code_error_hint))
            return false
        }

        return true
    }

    /**
     * 选中状态
     */
    private fun setSelectStatus() {

        // Uses the raw, untrimmed length. Exactly 4 characters selects the button, and anything
        // else deselects it.
        binding.tvConfirmChange.isSelected = binding.etVerificationCode.text.toString().length == 4
    }

    /**
     * 定时器
     */
    private fun initTimer() {

        // 倒计时60秒，1秒执行一次
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 具体还剩多少时间
                binding.tvGetCode.text = "" + millisUntilFinished / 1000 + "s"
            }

            // Allows code requests again and resets the button text from the string resource.
            override fun onFinish() {
                getCode = true
                binding.tvGetCode.text = getString(R.string.common_code_send)
            }
        }
    }

    /**
     * 开始计时
     */
    private fun startTimer() {

        mCountDownTimer.start()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, reason: String) {
            val intent = Intent(context, SMSVerificationActivity::class.java)
            intent.putExtra("reason", reason)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so onTick and onFinish no longer write to the binding after the
        // screen is destroyed.
        mCountDownTimer.cancel()
    }
}
