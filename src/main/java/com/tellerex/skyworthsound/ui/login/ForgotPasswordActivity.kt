/*
 * Runs the reset-password screen: the user enters a phone number and region, requests a
 * verification code, then submits a new password with that code. Button taps go through
 * LoginViewModel, and observe() handles the responses it posts back. A 60-second CountDownTimer
 * locks the get-code button after a successful send. The getCode flag is shared between the click
 * handler, the response observer and the timer's onFinish, which together switch the button
 * between sending and waiting.
 */
package com.tellerex.skyworthsound.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.core.content.ContextCompat

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.PasswordUtil

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityForgotPasswordBinding
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.utils.SpaceFilter
import com.tellerex.skyworthsound.widget.LoginBottomPopup
import com.tellerex.skyworthsound.widget.PhoneRegionPopup

class ForgotPasswordActivity : BaseActivity<ActivityForgotPasswordBinding>() {
    private lateinit var mViewModel: LoginViewModel
    // whether a new verification code may be requested (false while the countdown runs)
    private var getCode = true
    private var mShowPassword = false
    private lateinit var mCountDownTimer: CountDownTimer

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, ForgotPasswordActivity::class.java))
        }
    }

    /**
     * Sets mViewModel, which the click handlers and observe() both use.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(LoginViewModel::class.java)
    }


    override fun init(savedInstanceState: Bundle?) {
        initTimer()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The popup callback writes the chosen region into tvPhoneRegion, which the get-code
        // request later reads back.
        binding.tvPhoneRegion.clickNoRepeat {
            PhoneRegionPopup.show(mContext) { regionNumber ->
                binding.tvPhoneRegion.text = regionNumber
            }
        }
        // Taps are ignored while getCode is false. Because getCode only turns false once a send
        // succeeds, taps made while a request is still pending are not blocked by this flag.
        binding.tvGetCode.clickNoRepeat {
            if (getCode) {
                val account = binding.etAccount.text.toString()
                if (account.isEmpty()) {
                    showToast(getString(R.string.common_phone_input_hint))
                    return@clickNoRepeat
                }
                // The leading plus is stripped from the region text, so "+86" is sent as "86". The
                // current time in milliseconds is passed along with the request.
                mViewModel.obtainVerificationCode(
                    account,
                    binding.tvPhoneRegion.text.toString().replace("+", ""),
                    System.currentTimeMillis(),
                    mLoadingViewModel
                )
            }
        }

        // The button can be tapped whether or not setSelectStatus has marked it selected. check()
        // is the real gate and stops the request with a toast when it fails.
        binding.tvConfirmChange.clickNoRepeat {
            if (check()) {
                mViewModel.changePassword(
                    binding.etAccount.text.toString(),
                    binding.etPassword.text.toString(),
                    binding.etChangePasswordCode.text.toString(),
                    mLoadingViewModel
                )
            }
        }

        // The account is capped at 99 characters, and the code field below is capped at 4, which
        // matches the exact length check() requires.
        binding.etAccount.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(99))
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon shows while the field has text and hides when the field
                // empties.
                if (!editable.isNullOrEmpty()) {
                    binding.ivClearAccount.visibility = View.VISIBLE
                }
                if (editable?.length == 0) {
                    binding.ivClearAccount.visibility = View.INVISIBLE
                }
                // Each of the three watchers recomputes the confirm button's selected look after
                // every edit.
                setSelectStatus()
            }
        })
        binding.etPassword.filters = arrayOf(SpaceFilter())
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                setSelectStatus()
            }
        })
        binding.etChangePasswordCode.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(4))
        binding.etChangePasswordCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                setSelectStatus()
            }
        })


        binding.ivClearAccount.clickNoRepeat {
            binding.etAccount.setText("")
            binding.ivClearAccount.visibility = View.INVISIBLE
        }

        // Toggles between plain and masked password text and swaps the eye icon to match.
        binding.ivShowPassword.clickNoRepeat {
            mShowPassword = !mShowPassword
            if (mShowPassword) {
                binding.ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.icon_show_password_on
                    )
                )
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.icon_show_password_off
                    )
                )
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character once the transformation method has changed.
            binding.etPassword.setSelection(binding.etPassword.text.toString().length)
        }
    }

    override fun observe() {
        super.observe()
        // Only a successful send sets getCode to false and starts the countdown. A failure shows
        // the server message, and the button stays usable.
        mViewModel.obtainVerificationCodeCallback.observe(this, { response ->
            if (response.isSuccess()) {
                showToast("验证码发送成功")
                getCode = false
                startTimer()
            } else {
                showToast(response.message().toString())
            }
        })



        // Code 0 stores the new password through PasswordUtil and closes the screen. Code 10311
        // opens LoginBottomPopup, and only a true result goes on to LoginActivity. Any other code
        // shows the response message.
        mViewModel.changePasswordCallback.observe(this, { response ->
            if (response.code() == 0) {
                PasswordUtil.getInstance().savePassword(binding.etPassword.text.toString())
                showToast("修改密码成功")
                finish()
            } else if (response.code() == 10311) {
                LoginBottomPopup.show(this){
                    if (it){
                        LoginActivity.start(mContext)
                        finish()
                    }
                }
            }else {
                showToast(response.message().toString())
            }
        })
    }

    /**
     * Checks the fields in order and stops at the first failure with its own toast. Values are
     * trimmed before checking, so a password of "  abc   " counts as 3 characters and is rejected
     * as shorter than 6.
     */
    private fun check(): Boolean {
        val account = binding.etAccount.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val changePasswordCode = binding.etChangePasswordCode.text.toString().trim()
        if (account.isEmpty()) {
            showToast(getString(R.string.common_phone_input_hint))
            return false
        }
        if (password.isEmpty()) {
            showToast(getString(R.string.common_password_input_error))
            return false
        }
        if (password.length < 6) {
            showToast(getString(R.string.reset_pass_tips))
            return false
        }
        if (changePasswordCode.isEmpty()) {
            showToast(getString(R.string.common_code_input_hint))
            return false
        }
        if (changePasswordCode.length != 4) {
            showToast(getString(R.string.common_code_error_hint))
            return false
        }
        return true
    }

    /**
     * Uses untrimmed lengths, so it can mark the button selected even when check() would still
     * reject the input.
     */
    private fun setSelectStatus() {
        binding.tvConfirmChange.isSelected =
            binding.etPassword.text.toString().length >= 6 && binding.etChangePasswordCode.text.toString().length == 4
    }

    /**
     * Must run before startTimer, because mCountDownTimer is lateinit. init() calls it first. Each
     * tick shows whole seconds left, so 42500 ms remaining reads "42s".
     */
    private fun initTimer() {
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.text = "${millisUntilFinished / 1000}s"
            }

            // Re-enables code requests and puts the original button label back.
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
     * Cancels the countdown so that no later tick or onFinish writes to the binding after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer.cancel()
    }
}
