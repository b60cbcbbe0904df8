/*
 * Runs a password login screen that can also sign in through the QQ and WeChat SDKs. A password of
 * six or more characters selects the login button, and tapping it with the agreement box checked
 * validates the fields and calls LoginViewModel.login with loginType "password". QQ and WeChat
 * results come back as EventBus events, which set mOpenId, mNickName and mAvatar and then call the
 * same login method with their own loginType. Each successful login hands its token to
 * getUserInfo, which may detour through CompleteUserInfoActivity before handleLogin stores the
 * token and finishes. Failed logins surface through the loginCallback observer, which routes code
 * 10311 by loginType.
 */
package com.tellerex.skyworthsound.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.PasswordUtil
import cn.zennelia.base.utils.TokenUtils

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityPasswordLoginBinding
import com.tellerex.skyworthsound.event.QQLoginEvent
import com.tellerex.skyworthsound.event.QQUserInfoEvent
import com.tellerex.skyworthsound.event.UploadDeviceTokenEvent
import com.tellerex.skyworthsound.event.WeChatLoginEvent
import com.tellerex.skyworthsound.event.WeChatUserInfoEvent
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.login.listener.LoginUiListener
import com.tellerex.skyworthsound.ui.login.listener.UserInfoUiListener
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import com.tellerex.skyworthsound.utils.SpaceFilter
import com.tellerex.skyworthsound.utils.WeChatUtils
import com.tellerex.skyworthsound.widget.AgreePrivacyBottomPopup
import com.tellerex.skyworthsound.widget.AgreementTextClick
import com.tellerex.skyworthsound.widget.LoginBottomPopup
import com.tellerex.skyworthsound.widget.PolicyTextClick
import com.tellerex.skyworthsound.wxapi.WXEntryActivity

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 密码登录页
 */
class PasswordLoginActivity : BaseActivity<ActivityPasswordLoginBinding>() {
    /**
     * Receives every login request; only failures are observed here, while successes reach the
     * trailing callback passed to login.
     */
    private lateinit var mViewModel: LoginViewModel
    private lateinit var mMineViewModel: MineViewModel
    /**
     * Flipped by the eye icon; false means the password field is masked.
     */
    private var mShowPassword: Boolean = false
    /**
     * Stays null if initQQ throws; all uses are safe calls, so a QQ tap then sees "not installed"
     * and shows that toast.
     */
    private var mTencent: Tencent? = null
    private var mLoginUiListener: LoginUiListener? = null
    private var mUserInfoUiListener: UserInfoUiListener? = null
    private var wxApi: IWXAPI? = null
    /**
     * Filled only by the QQ and WeChat user-info events and passed to BindPhoneActivity when a
     * social login fails with code 10311.
     */
    private var mNickName: String = ""
    private var mAvatar: String = ""
    /**
     * Set to "password", "qq" or "weixin" right before each login call; observe() and getUserInfo
     * branch on whatever value it holds when the response arrives.
     */
    private var loginType: String = ""
    private var mOpenId: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, PasswordLoginActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered before the SDKs are set up so the @Subscribe handlers below can receive
        // events; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        initQQ()
        initWeChat()
        binding.apply {
            // Left goes back to LoginActivity and closes this screen; right opens
            // ForgotPasswordActivity and keeps this screen on the stack.
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    LoginActivity.start(mContext)
                    finish()
                }

                override fun onRightClick(titleBar: TitleBar) {
                    super.onRightClick(titleBar)
                    ForgotPasswordActivity.start(mContext)
                }
            })
            setPrivacyText()
            // While unselected, meaning the password is under six characters, the tap is ignored
            // with no message.
            tvLogin.clickNoRepeat {
                if (tvLogin.isSelected) {
                    if (cbCheck.isChecked) {
                        loginType = "password"
                        startLogin()
                    } else showToast("请勾选同意协议政策")
                }
            }
            cbCheck.setOnCheckedChangeListener { _, isChecked -> cbCheck.isChecked = isChecked }

            // Account text passes through SpaceFilter and is capped at 99 characters.
            etAccount.filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(99))
            etAccount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The clear icon appears when the length becomes exactly one and hides at
                    // zero; other lengths leave its visibility unchanged.
                    if (s?.length == 1) ivClearAccount.visibility = View.VISIBLE
                    if (s?.length == 0) ivClearAccount.visibility = View.INVISIBLE
                    // Button state follows the password, not the account: a five-character
                    // password such as "abc12" gives false, and "abc123" gives true.
                    tvLogin.isSelected = etPassword.text.toString().length < 6 == false
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            etPassword.filters = arrayOf(SpaceFilter())
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Same six-character threshold as the account watcher, so editing either field
                    // keeps the button state consistent.
                    tvLogin.isSelected = s!!.length >= 6
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            ivClearAccount.clickNoRepeat {
                etAccount.setText("")
                ivClearAccount.visibility = View.INVISIBLE
            }

            etPassword.filters = arrayOf(SpaceFilter())

            // Each tap swaps both the icon and the transformation method, so the icon always
            // matches the mask state.
            ivShowPassword.clickNoRepeat {
                mShowPassword = !mShowPassword
                if (mShowPassword) {
                    ivShowPassword.setImageDrawable(
                            ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_show_password_on
                            )
                    )
                    binding.etPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                } else {
                    ivShowPassword.setImageDrawable(
                            ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_show_password_off
                            )
                    )
                    binding.etPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // replaced.
                binding.etPassword.setSelection(binding.etPassword.text.toString().length)
            }

            // Switches to LoginActivity and finishes, so only one of the two login screens stays
            // open.
            rlCodeOrPasswordLayout.clickNoRepeat {
                LoginActivity.start(this@PasswordLoginActivity)
                finish()
            }

            // QQ login starts only when no session is valid; with a valid session the tap does
            // nothing. The SDK reports through mLoginUiListener, which is also fed from
            // onActivityResult.
            ivQq.clickNoRepeat {
                if(cbCheck.isChecked) {
                    val isInstallQQClient = mTencent?.isQQInstalled(applicationContext) ?: false
                    if (isInstallQQClient) {
                        if (mTencent?.isSessionValid == false) {
                            mTencent?.login(this@PasswordLoginActivity, "all", mLoginUiListener)
                        }
                    } else {
                        showToast("您的设备未安装QQ客户端")
                    }
                } else {
                    // Without agreement, the popup's boolean result becomes the checkbox state;
                    // the user must tap the icon again to start the login.
                    AgreePrivacyBottomPopup.show(mContext) {
                        cbCheck.isChecked = it
                    }
                }
            }

            ivWechat.clickNoRepeat {
                if(cbCheck.isChecked) {
                    // Sends an authorization request with a fixed state string; the outcome
                    // arrives later as a WeChatLoginEvent.
                    if (wxApi != null && wxApi!!.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "quasaria_wechat_login"
                        wxApi?.sendReq(req)
                    } else {
                        showToast("您的设备未安装微信客户端")
                    }
                } else {
                    AgreePrivacyBottomPopup.show(mContext) {
                        cbCheck.isChecked = it
                    }
                }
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
        mViewModel.loginCallback.observe(this, Observer {
            // Code 0 is skipped here because success is handled by the callback passed to login.
            if (it?.code() != 0) {
                // With 10311, social logins open BindPhoneActivity using the stored profile
                // fields, while password logins show LoginBottomPopup, which on true returns to
                // LoginActivity.
                val result = it?.code() == 10311
                if (result) {
                    if (loginType == "qq" || loginType == "weixin") {
                        BindPhoneActivity.start(mContext, mOpenId, mNickName, mAvatar, loginType)
                        finish()
                    } else {
                        LoginBottomPopup.show(this) {
                            if (it) {
                                LoginActivity.start(mContext)
                                finish()
                            }
                        }
                    }
                } else {
                    // Any other non-zero code shows the server message as a toast.
                    showToast(it?.message().toString())
                }
            }
        })
    }

    /**
     * An empty token ends the chain silently. For WeChat, resultCallback is set to 0 on every
     * response, before the response is checked for null. When needComplete is true,
     * CompleteUserInfoActivity decides the outcome: true continues to handleLogin, false shows a
     * failure toast. Otherwise handleLogin runs directly. A null response stops the chain with no
     * message.
     */
    private fun getUserInfo(token: String) {
        if (token.isEmpty()) return
        mMineViewModel.checkUserInfoCompleted(
            token
        ) { response ->
            when (loginType) {
                "weixin" -> {
                    WXEntryActivity.resultCallback.value = 0
                }
                "qq" -> {

                }
            }
            response?.let {
                if (it.needComplete) {
                    CompleteUserInfoActivity.start(
                        this@PasswordLoginActivity,
                        token,
                        it.convertGender(),
                        it.birthday.toString()
                    ) { isSuccess ->
                        if (isSuccess) {
                            handleLogin(token, true)
                        } else {
                            showToast("登录失败")
                        }
                    }
                } else {
                    handleLogin(token, true)
                }
            }
        }
    }

    /**
     * Posts UploadDeviceTokenEvent before saving the token. It then saves the current account and
     * password field text under a fixed label, for social logins too, where the fields may be
     * empty. It finishes the activity last, so the calls above still read live views.
     */
    fun handleLogin(token: String, needShowToast: Boolean) {
        EventBus.getDefault().post(UploadDeviceTokenEvent())
        TokenUtils.saveToken(token)
        AccountUtil.getInstance()
                .saveAccount(binding.etAccount.text.toString(), "密码登录")
        PasswordUtil.getInstance().savePassword(binding.etPassword.text.toString())
        if (needShowToast) {
            showToast("登录成功")
        }
        finish()
    }

    private fun setPrivacyText() {
        // LinkMovementMethod is needed for the click spans below to receive taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableStringBuilder(binding.tvPrivacy.text)
        // Spans cover characters 7 to 12 and 14 to 19, because end indexes are exclusive. The
        // layout text must be at least 20 characters long, or setSpan throws.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1882F7")), 7, 13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(AgreementTextClick(mContext, "https://files.vendor.example/agreement/ws/policy.html"), 7, 13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1882F7")), 14, 20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(PolicyTextClick(mContext, "https://files.vendor.example/agreement/ws/privacy.html"), 14, 20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacy.text = spannableString
    }

    private fun startLogin() {
        if (checkLogin()) {
            // Account goes in the first argument and password in the third, with the other fields
            // empty; the callback receives the token on success.
            mViewModel.login(
                    binding.etAccount.text.toString(),
                    "",
                    binding.etPassword.text.toString(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    loginType,
                    mLoadingViewModel
            ) {
                getUserInfo(it)
            }
        }
    }

    private fun initWeChat() {
        // If creation or registration throws, the trace is printed and wxApi may stay null, in
        // which case WeChat taps show the "not installed" toast.
        try {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initQQ() {
        try {
            Tencent.resetTargetAppInfoCache()
            // The permission flag is set before createInstance so the instance is built with it.
            // If anything here throws, both listeners can stay null.
            Tencent.setIsPermissionGranted(true)
            mTencent = Tencent.createInstance(
                    "YOUR_QQ_APP_ID",
                    applicationContext,
                    "com.tellerex.skyworthsound.fileprovider"
            )
            mLoginUiListener = LoginUiListener()
            mUserInfoUiListener = UserInfoUiListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is offered to the SDK, and request 10100 with result 11101 is also passed
        // to handleResultData with the same listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mLoginUiListener)
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, mLoginUiListener)
            }
        }
    }

    /**
     * 校验输入数据
     */
    private fun checkLogin(): Boolean {
        // Values are trimmed only for these checks; startLogin sends the untrimmed field text.
        val account = binding.etAccount.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        // Checks run in order: account, password, then agreement. The first failure shows its
        // toast and returns false.
        if (account.isEmpty()) {
            showToast(getString(R.string.common_phone_input_hint))
            return false
        } else if (password.isEmpty()) {
            showToast(getString(R.string.password_tips))
            return false
        } else if (!binding.cbCheck.isChecked) {
            showToast(getString(R.string.check_privacy_tips))
            return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQQLoginSuccessEvent(event: QQLoginEvent?) {
        // An empty openId counts as a failed authorization. Otherwise the openId and token are set
        // on mTencent first, because UserInfo is built from mTencent.qqToken. The profile result
        // goes to mUserInfoUiListener.
        if (event != null) {
            if (event.openId.isNotEmpty()) {
                mTencent?.setOpenId(event.openId)
                mTencent?.setAccessToken(event.token, event.expires)
                val info = UserInfo(mContext, mTencent?.qqToken)
                info.getUserInfo(mUserInfoUiListener)
            } else {
                showToast("授权失败")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQQUserInfoEvent(event: QQUserInfoEvent?) {
        if (event != null) {
            loginType = "qq"
            mNickName = event.nickName
            mAvatar = event.avatar
            mOpenId = mTencent?.openId.toString()

            // QQ puts the openId in the fifth argument; the WeChat handler puts it in the fourth.
            mViewModel.login(
                "", "", "", "", mOpenId, "", mNickName, mAvatar,
                loginType,
                mLoadingViewModel
            ) {
                getUserInfo(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatLoginSuccessEvent(event: WeChatLoginEvent?) {
        if (event != null) {
            // A code of one character or less is treated as an authorization failure.
            if (event.code.length > 1) {
                val oauthCode = event.code
                WeChatUtils.getAccessToken(oauthCode)
            } else {
                showToast("授权失败")
            }
            // WXEntryActivity is closed 2000 ms later, as on LoginActivity.
            Handler(Looper.getMainLooper()).postDelayed({ WXEntryActivity.resultCallback.value = 1 }, 2000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatUserInfoEvent(event: WeChatUserInfoEvent?) {
        if (event != null) {
            // Stores the profile before login so that a 10311 failure can forward it to
            // BindPhoneActivity.
            loginType = "weixin"
            mNickName = event.nickName
            mAvatar = event.headImgUrl
            mOpenId = event.openId

            mViewModel.login(
                "", "", "", mOpenId, "", "", mNickName, mAvatar, loginType,
                mLoadingViewModel
            ) {
                getUserInfo(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus, ends the QQ session and detaches the WeChat API, then drops
        // every SDK and listener reference.
        EventBus.getDefault().unregister(this)
        mTencent?.logout(this)
        wxApi?.detach()
        mLoginUiListener = null
        mUserInfoUiListener = null
        mTencent = null
        wxApi = null
    }


}
