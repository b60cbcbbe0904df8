/*
 * Binds a phone number to a third-party sign-in and completes the login. The caller launches it
 * through start with openId, nickName, avatar and loginType extras. The user requests a
 * verification code; a 60-second countdown blocks repeat requests through the shared getCode flag.
 * Confirming sends the phone, code and stored extras to LoginViewModel. The token that comes back
 * drives a profile-completeness check, then either CompleteUserInfoActivity or handleLogin, which
 * saves the token and opens MainActivity.
 */
package com.tellerex.skyworthsound.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityBindPhoneBinding
import com.tellerex.skyworthsound.event.UploadDeviceTokenEvent
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import com.tellerex.skyworthsound.utils.SpaceFilter
import com.tellerex.skyworthsound.widget.PhoneRegionPopup

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {
    /**
     * Gate for tvGetCode. It is set to false after a code is sent successfully and back to true
     * when the countdown finishes.
     */
    private var getCode: Boolean = true
    private lateinit var mViewModel: LoginViewModel
    private lateinit var mMineViewModel: MineViewModel
    private lateinit var mCountDownTimer: CountDownTimer
    private var mOpenId: String= ""
    private var mNickName: String= ""
    private var mAvatar: String= ""
    private var mLoginType: String= ""

    override fun init(savedInstanceState: Bundle?) {
        // Kotlin's toString on a null String? returns the text "null". A missing extra therefore
        // becomes "null" rather than an empty string.
        mOpenId = intent.getStringExtra("openId").toString()
        mNickName = intent.getStringExtra("nickName").toString()
        mAvatar = intent.getStringExtra("avatar").toString()
        mLoginType = intent.getStringExtra("loginType").toString()
        // mCountDownTimer is lateinit. It must be built here, before observe can call startTimer
        // and before onDestroy cancels it.
        initTimer()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        //验证码
        binding.tvGetCode.clickNoRepeat {
            // While the countdown runs, getCode is false and taps do nothing.
            if (getCode) {
                val phone = binding.etLoginPhone.text.toString()
                if (phone.isEmpty()) {
                    showToast(getString(R.string.common_phone_input_hint))
                    return@clickNoRepeat
                }
                // Strips the plus sign from the region label, so "+44" is sent as "44".
                val regionNumber = binding.tvPhoneRegion.text.toString().replace("+", "")
                // The outcome arrives asynchronously through obtainVerificationCodeCallback in
                // observe.
                mViewModel.obtainVerificationCode(
                    phone, regionNumber,
                    System.currentTimeMillis(), mLoadingViewModel
                )
            }
        }
        //确认登录
        binding.tvConfirm.clickNoRepeat {
            // isSelected works as the enabled state and is set only by refreshButton.
            if (binding.tvConfirm.isSelected) {
                startLogin()
            }
        }

        // Limits the phone field to 99 characters.
        binding.etLoginPhone.filters = arrayOf<InputFilter>(SpaceFilter(), InputFilter.LengthFilter(99))
        binding.etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon when the text reaches one character and hides it again when
                // the field is empty.
                if (s?.length == 1) {
                    binding.ivClearPhone.visibility = View.VISIBLE
                }
                if (s?.length == 0) {
                    binding.ivClearPhone.visibility = View.INVISIBLE
                }
                // Both watchers recompute the button from the current contents of both fields, so
                // typing in either field updates it.
                refreshButton(
                    s?.length == 11 ,
                    binding.etLoginCode.text.toString().length == 4
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The 4-character cap matches the length rule in checkLogin.
        binding.etLoginCode.filters = arrayOf<InputFilter>(SpaceFilter(), InputFilter.LengthFilter(4))
        binding.etLoginCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Keeps the clear icon in step with the phone field while the code field is being
                // edited.
                if (binding.etLoginPhone.text.toString().isNotEmpty()) {
                    binding.ivClearPhone.visibility = View.VISIBLE
                }
                if (binding.etLoginPhone.text.toString().isEmpty()) {
                    binding.ivClearPhone.visibility = View.INVISIBLE
                }
                refreshButton(
                    binding.etLoginPhone.text.toString().length == 11,
                    s?.length == 4
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        //清空手机号码
        binding.ivClearPhone.clickNoRepeat {
            binding.etLoginPhone.setText("")
            binding.ivClearPhone.visibility = View.INVISIBLE
        }

        //选择国家或地区
        binding.tvPhoneRegion.clickNoRepeat {
            PhoneRegionPopup.show(mContext) {
                binding.tvPhoneRegion.text = it
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(LoginViewModel::class.java)
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // On success, code requests are locked and the countdown starts. On failure, the server
        // message is shown and getCode stays true so the user can retry at once.
        mViewModel.obtainVerificationCodeCallback.observe(this) {
            if (it.isSuccess) {
                showToast("验证码发送成功")
                getCode = false
                startTimer()
            } else {
                showToast(it.message().toString())
            }
        }

        // Only failure is handled here. A successful login continues through the token lambda
        // passed to login in startLogin.
        mViewModel.loginCallback.observe(this) {
            if (it == null || !it.isSuccess) {
                showToast(it?.message().toString())
                return@observe
            }

        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(token: String) {

        // The request is sent before the observer is attached. LiveData still hands the latest
        // value to a new observer.
        mMineViewModel.checkUserInfoCompleted(token, mLoadingViewModel)

        // Clearing earlier observers first stops them from stacking up on repeated confirms.
        // Stacked observers would run the completion flow once per attempt.
        mMineViewModel.getUserInfoCompleteCallback.removeObservers(this)
        mMineViewModel.getUserInfoCompleteCallback.observe(this) {
            // A null result ends the flow without navigation, so the user stays on this screen.
            if (it == null) {
                // 获取用户信息失败
                return@observe
            }
            // 判断服务端返回的是否需要完善信息
            if (it.needComplete == true) {
                // Completion status true finishes the login. False sends the user back to
                // LoginActivity and closes this screen.
                CompleteUserInfoActivity.start(this, token, it.convertGender(), it.birthday.toString()) { status ->
                    if(status){
                        handleLogin(token)
                    }else{
                        LoginActivity.start(this)
                        finish()
                    }

                }
            } else {
                handleLogin(token)
            }

        }



    }

    /**
     * 处理登录流程
     */
    fun handleLogin(token: String){
        //上传设备token
        EventBus.getDefault().post(UploadDeviceTokenEvent())
        // 保存token和账号
        TokenUtils.saveToken(token)
        // Saves the account under whatever the phone field holds at this moment.
        AccountUtil.getInstance().saveAccount(binding.etLoginPhone.text.toString(), "绑定手机")
        showToast("登录成功")

        // Finishing after starting MainActivity means Back does not return to this screen.
        MainActivity.start(mContext)
        finish()
    }

    /**
     * 刷新按钮状态
     */
    private fun refreshButton(phoneReady: Boolean, codeReady: Boolean) {
        // Only codeReady decides the state; phoneReady does not affect it.
        binding.tvConfirm.isSelected = codeReady
    }

    /**
     * 启动定时器
     */
    private fun startTimer() {
        mCountDownTimer.start()
    }

    private fun initTimer() {
        // Runs 60,000 ms with a 1,000 ms tick. Each tick shows the whole seconds left by integer
        // division, for example 45,300 ms shows "45s".
        mCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(p0: Long) {
                binding.tvGetCode.text = (p0 / 1000).toString() + "s"
            }

            override fun onFinish() {
                // Re-enables code requests and restores the label.
                getCode = true
                binding.tvGetCode.text = getString(R.string.common_code_send)
            }
        }
    }

    /**
     * 开始登录
     */
    private fun startLogin() {
        if (checkLogin()) {
            // Only "qq" and "weixin" are handled; any other loginType does nothing. For "qq",
            // mOpenId goes in the fifth argument, and the other id slots are sent empty.
            if(mLoginType == "qq"){
                mViewModel.login(
                    binding.etLoginPhone.text.toString(),
                    binding.etLoginCode.text.toString(),
                    "",
                    "",
                    mOpenId,
                    "",
                    mNickName,
                    mAvatar,
                    mLoginType
                ){
                    // The lambda receives the token string and starts the profile-completeness
                    // check.
                    getUserInfo(it)
                }
            }else if(mLoginType == "weixin"){
                // For "weixin", mOpenId moves to the fourth argument; the other arguments match
                // the qq call.
                mViewModel.login(
                    binding.etLoginPhone.text.toString(),
                    binding.etLoginCode.text.toString(),
                    "",
                    mOpenId,
                    "",
                    "",
                    mNickName,
                    mAvatar,
                    mLoginType
                ){
                    getUserInfo(it)
                }
            }
        }
    }

    private fun checkLogin(): Boolean {
        // Both values are trimmed before they are checked.
        val phone = binding.etLoginPhone.text.toString().trim()
        val code = binding.etLoginCode.text.toString().trim()
        if (phone.isEmpty()) {
            showToast(getString(R.string.common_phone_input_hint))
            return false
        }
        if (code.isEmpty()) {
            showToast(getString(R.string.common_code_input_hint))
            return false
        }
        // Catches codes that are too short, for example "123", because the input filter only caps
        // the upper length.
        if (code.length != 4) {
            showToast(getString(R.string.common_code_error_hint))
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the views after the activity is
        // destroyed.
        mCountDownTimer.cancel()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, openId: String, nickName: String, avatar: String, loginType: String) {
            // The extra keys must match the ones read in init, or those fields become "null".
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("openId", openId)
            intent.putExtra("nickName", nickName)
            intent.putExtra("avatar", avatar)
            intent.putExtra("loginType", loginType)
            startActivity(intent)
        }
    }
}
