/*
 * Lets the signed-in user set a new password by requesting a verification code for the stored
 * account phone and submitting the new password with that code. init wires the title bar, the two
 * buttons and the input fields, and observe handles the two LiveData responses from
 * LoginViewModel. A 60-second CountDownTimer and the getCode flag work together to block repeat
 * code requests until the countdown ends. mViewModel is lateinit and assigned in initViewModel, so
 * the click handlers depend on that having run first.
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
import cn.zennelia.base.utils.PasswordUtil

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySetPasswordBinding
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.utils.SpaceFilter
import com.tellerex.skyworthsound.widget.LoginBottomPopup

class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>() {
    private lateinit var mViewModel: LoginViewModel
    private lateinit var mCountDownTimer: CountDownTimer
    /**
     * True while a new code may be requested; a successful send clears it and the timer's onFinish
     * sets it back, while a failed send leaves it true so the user can retry at once.
     */
    private var getCode = true
    /**
     * Read once in init, so later account changes are not seen on this screen.
     */
    private var mPhone = ""

    override fun init(savedInstanceState: Bundle?) {
        initTimer()
        mPhone = AccountUtil.instance.account
        binding.tvAccount.text = "使用手机${mPhone}验证"
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // While getCode is false, taps are ignored with no feedback; the countdown text is the
        // only cue.
        binding.tvGetCode.clickNoRepeat {
            if (getCode) {
                mViewModel.obtainVerificationCode(
                    mPhone, AccountUtil.instance.accountRegion,
                    System.currentTimeMillis(), mLoadingViewModel
                )
            }
        }
        // check shows a toast for the first rule that fails and sends nothing in that case.
        binding.tvConfirmChange.clickNoRepeat {
            if (check()) {
                mViewModel.changePassword(
                    mPhone,
                    binding.etPassword.text.toString(),
                    binding.etChangePasswordCode.text.toString(),
                    mLoadingViewModel
                )
            }
        }

        binding.etPassword.filters = arrayOf(SpaceFilter())
        // Both fields recompute the confirm button's selected look on every edit.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setSelectStatus()
            }

        })
        // LengthFilter(4) caps the code at four characters, matching the length == 4 tests in
        // check and setSelectStatus.
        binding.etChangePasswordCode.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(4))
        binding.etChangePasswordCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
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
        // Only a successful send locks the button and starts the countdown; on failure the server
        // message is shown and no timer runs.
        mViewModel.obtainVerificationCodeCallback.observe(this) { response ->
            if (response.isSuccess) {
                showToast("验证码发送成功")
                getCode = false
                startTimer()
            } else {
                showToast(response.message().toString())
            }
        }
        mViewModel.changePasswordCallback.observe(this) {
            // On code 0, the password saved locally is whatever the field holds when the response
            // arrives.
            if (it.code() == 0) {
                //设置密码成功，设置账号密码数据
                PasswordUtil.getInstance().savePassword(binding.etPassword.text.toString())
                showToast("设置密码成功")
                finish()
            }else if (it.code() == 10311){
                LoginBottomPopup.show(this){ isSure ->
                    if (isSure) {
                        LoginActivity.start(mContext)
                        finish()
                    }
                }
            } else {
                showToast(it.message().toString())
            }
        }
    }


    /**
     * Checks run in order (empty password, shorter than 6, empty code, not 4 characters) on
     * trimmed text, so "abc" stops at the second rule.
     */
    private fun check(): Boolean {
        val password = binding.etPassword.text.toString().trim()
        val changePasswordCode = binding.etChangePasswordCode.text.toString().trim()
        if (password.isEmpty()) {
            val str = getString(R.string.common_password_input_error)
            showToast(str)
            return false
        }
        if (password.length < 6) {
            val str = getString(R.string.reset_pass_tips)
            showToast(str)
            return false
        }
        if (changePasswordCode.isEmpty()) {
            val str = getString(R.string.common_code_input_hint)
            showToast(str)
            return false
        }
        if (changePasswordCode.length != 4) {
            val str = getString(R.string.common_code_error_hint)
            showToast(str)
            return false
        }
        return true
    }

    /**
     * The selected state is only visual: the button stays clickable and check still guards the
     * request. For example, a 6-character password with code "123" leaves it unselected.
     */
    private fun setSelectStatus() {
        binding.tvConfirmChange.isSelected = binding.etPassword.text.toString().length >= 6
                && binding.etChangePasswordCode.text.toString().length == 4
    }

    private fun initTimer() {
        // Ticks every second for 60 seconds; integer division drops the fraction, so 59999 ms
        // remaining shows "59s".
        mCountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                getCode = true
                binding.tvGetCode.text = getString(R.string.common_code_send)
            }

        }
    }

    private fun startTimer() {
        mCountDownTimer.start()
    }

    /**
     * Cancelling stops pending ticks from writing to views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer.cancel()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The context is used only to build the Intent.
            startActivity(
                Intent(
                    context,
                    SetPasswordActivity::class.java
                )
            )
        }
    }


}
