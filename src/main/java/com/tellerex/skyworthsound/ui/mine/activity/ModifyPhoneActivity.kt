/*
 * Rebinds the account to a new phone number in two steps. First it requests a verification code
 * for the entered number and region through `LoginViewModel`. Then it sends the number, region and
 * code to `MineViewModel` to make the change. A 60-second countdown and the `getCode` flag stop
 * repeat code requests: a successful send clears the flag and starts the timer, and the timer's
 * finish sets it again. Text watchers on both fields keep the confirm button's selected state in
 * step with the code length. A successful change shows a toast and closes the screen.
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
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityModifyPhoneBinding
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.utils.SpaceFilter
import com.tellerex.skyworthsound.widget.PhoneRegionPopup

class ModifyPhoneActivity : BaseActivity<ActivityModifyPhoneBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, ModifyPhoneActivity::class.java))
        }
    }

    private lateinit var mMineViewModel: MineViewModel
    private lateinit var mLoginViewModel: LoginViewModel
    private lateinit var mCountDownTimer: CountDownTimer
    /**
     * True while a new code may be requested. It is set false only after a successful send and
     * true again in the timer's `onFinish`.
     */
    private var getCode: Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        // 倒计时类初始化
        initTimer()
        binding.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // 获取验证码
        binding.tvGetCode.clickNoRepeat {
            // The raw, untrimmed text is compared with the current account before any other check,
            // so the already-bound number is rejected even while the countdown runs.
            if (binding.etPhone.text.toString() == AccountUtil.getInstance().account) {
                showToast("当前手机号已绑定该账号")
                return@clickNoRepeat
            }
            // While the countdown is active, taps fall through silently with no toast.
            if (getCode) {
                val phone = binding.etPhone.text.toString()
                // 验证输入
                if (phone.isEmpty()) {
                    showToast(getString(R.string.common_phone_input_hint))
                    return@clickNoRepeat
                } else if (phone.length != 11) {
                    showToast(getString(R.string.common_phone_input_error))
                    return@clickNoRepeat
                }
                // A label such as "+86" is sent as "86".
                val region = binding.tvPhoneRegion.text.toString().replace("+", "")
                mLoginViewModel.obtainVerificationCode(
                    phone,
                    region,
                    System.currentTimeMillis(),
                    mLoadingViewModel
                )
            }
        }
        binding.tvPhoneRegion.clickNoRepeat {
            PhoneRegionPopup.show(mContext) {
                binding.tvPhoneRegion.text = it
            }
        }
        // 确定修改
        binding.tvConfirmChange.clickNoRepeat {
            // `check()` validates the trimmed phone for emptiness and the code for emptiness and
            // length. The 11-digit and same-account rules apply only to the code request.
            if (check()) {
                val region = binding.tvPhoneRegion.text.toString().replace("+", "")
                mMineViewModel.modifyPhone(
                    binding.etPhone.text.toString(),
                    region,
                    binding.etCode.text.toString(),
                    mLoadingViewModel
                )
            }
        }
        // `LengthFilter(99)` caps the number at 99 characters, so the 11-character rule is
        // enforced only by the length checks, not by input.
        binding.etPhone.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(99))
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Editing the phone also refreshes the button, although its state depends only on
                // the code field.
                setSelectStatus()
            }
        })
        // The 4-character cap matches the exact length that `check()` and `setSelectStatus`
        // require.
        binding.etCode.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(4))
        binding.etCode.addTextChangedListener(object : TextWatcher {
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
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
        mLoginViewModel = getActivityViewModel(LoginViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mLoginViewModel.obtainVerificationCodeCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("验证码发送成功")
                getCode = false
                // The timer starts only on a successful send, so after a failed send the button
                // can be tapped again right away.
                startTimer()
            } else {
                showToast(it.message().toString())
            }
        }
        mMineViewModel.modifyPhoneCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("修改手机号成功")
                finish()
            } else {
                showToast(it.message().toString())
            }
        }
    }

    /**
     * It stops at the first failure, in this order: empty phone, empty code, code length not 4.
     * Each failure shows its own toast and returns false.
     */
    private fun check(): Boolean {
        // 校验输入手机号和验证码是否有效
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        if (phone.isEmpty()) {
            showToast(getString(R.string.common_phone_input_hint))
            return false
        } else if (code.isEmpty()) {
            showToast(getString(R.string.common_code_input_hint))
            return false
        } else if (code.length != 4) {
            showToast(getString(R.string.common_code_error_hint))
            return false
        }
        return true
    }

    /**
     * 设置确认更改选中状态
     */
    private fun setSelectStatus() {
        // Selected only at exactly 4 characters. For example, "123" gives false and "1234" gives
        // true, and the input filter prevents anything longer.
        binding.tvConfirmChange.isSelected = binding.etCode.text.toString().length == 4
    }


    /**
     * 验证码倒计时初始化
     */
    private fun initTimer() {
        // It runs for 60000 ms and ticks every 1000 ms. `onTick` shows whole seconds by integer
        // division, so 59400 ms remaining displays "59s".
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                // Re-enables code requests and restores the label that the ticks replaced.
                getCode = true
                binding.tvGetCode.text = getString(R.string.common_code_send)
            }
        }
    }

    /**
     * 启动验证码倒计时
     */
    private fun startTimer() {
        mCountDownTimer.start()
    }

    /**
     * Cancelling stops any further `onTick` or `onFinish` from writing to this destroyed
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 销毁验证码定时器
        mCountDownTimer.cancel()
    }
}
