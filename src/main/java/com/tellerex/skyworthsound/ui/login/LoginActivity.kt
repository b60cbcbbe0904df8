/*
 * Runs the sign-in screen with three routes: phone number plus SMS code, QQ, and WeChat. All three
 * end in LoginViewModel.login, whose token callback goes to getUserInfo, then, after any profile
 * completion, to handleLogin, which stores the token and closes the screen. QQ and WeChat replies
 * come back as EventBus events handled on the main thread. Those handlers set loginType,
 * mNickName, mAvatar and mOpenId before logging in, and the loginCallback observer reads these
 * fields when the server returns 10311. Because init registers with EventBus and onDestroy
 * unregisters, the events only reach this screen while it is alive.
 */
package com.tellerex.skyworthsound.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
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
import com.tellerex.skyworthsound.databinding.ActivityLoginBinding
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
import com.tellerex.skyworthsound.widget.PhoneRegionPopup
import com.tellerex.skyworthsound.widget.PolicyTextClick
import com.tellerex.skyworthsound.wxapi.WXEntryActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Sign-in screen. init must run before any click, because it creates the timer, the QQ instance
 * and the WeChat API that the click handlers use.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Gates the "get code" button. It is false from a successful send until the 60-second
     * countdown finishes, so repeated taps during the countdown do nothing.
     */
    private var getCode: Boolean = true

    /**
     * Holds "phone", "qq" or "weixin" once a login starts. getUserInfo, handleLogin and the 10311
     * branch in observe choose what to do from this value.
     */
    private var loginType: String = ""

    /**
     * Profile values from the last QQ or WeChat reply. They are passed to BindPhoneActivity if the
     * server returns 10311.
     */
    private var mNickName: String = ""
    private var mAvatar: String = ""
    private var mOpenId: String = ""

    private var mLoginUiListener: LoginUiListener? = null

    private var mUserInfoUiListener: UserInfoUiListener? = null

    private var mTencent: Tencent? = null

    private lateinit var mViewModel: LoginViewModel

    private lateinit var mCountDownTimer: CountDownTimer

    private lateinit var mMineViewModel: MineViewModel

    override fun onResume() {
        super.onResume()

    }

    override fun init(savedInstanceState: Bundle?) {
        // Registration has to happen before any QQ or WeChat flow starts. Otherwise the posted
        // login and user-info events would have no subscriber here.
        EventBus.getDefault().register(this)
        initTimer()
        initQQ()
        initWeChat()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
            }
        })
        setPrivacyText()
        binding.tvGetCode.clickNoRepeat {
            if (getCode) {
                val phone = binding.etLoginPhone.text.toString()

                if (phone.isEmpty()) {
                    showToast(getString(R.string.common_phone_input_hint))
                    return@clickNoRepeat
                }
                // Strips the plus sign from the region label, so "+44" is sent as "44".
                val phoneCountry = binding.tvPhoneRegion.text.toString().replace("+", "")
                // The result is not returned here. It arrives through
                // obtainVerificationCodeCallback, handled in observe.
                mViewModel.obtainVerificationCode(phone, phoneCountry, System.currentTimeMillis(), mLoadingViewModel)
            }

        }

        binding.tvLogin.clickNoRepeat {
            // isSelected is true only when the code field holds exactly four characters.
            if (binding.tvLogin.isSelected) {
                if (binding.cbCheck.isChecked) {
                    loginType = "phone"
                    startLogin()
                } else {
                    showToast("请勾选同意协议政策")
                }
            }
        }

        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.cbCheck.isChecked = isChecked
        }
        binding.etLoginPhone.filters = arrayOf(
            SpaceFilter(), InputFilter.LengthFilter(99)
        )
        binding.etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 1) {
                    binding.ivClearPhone.visibility = View.VISIBLE
                }
                if (s != null && s.isEmpty()) {
                    binding.ivClearPhone.visibility = View.INVISIBLE
                }
                // The login button's state depends only on the code field being four characters
                // long. Editing the phone field just re-checks that condition.
                binding.tvLogin.isSelected = binding
                    .etLoginCode
                    .text
                    .toString()
                    .length == 4

            }
        })

        // Codes are capped at four characters with spaces filtered out, which matches the length
        // check in checkLogin.
        binding.etLoginCode.filters = arrayOf(
            SpaceFilter(), InputFilter.LengthFilter(4)
        )
        binding.etLoginCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isSelected = s!!
                    .length == 4
            }
        })
        binding.ivClearPhone.clickNoRepeat {
            binding.etLoginPhone.setText("")
            binding.ivClearPhone.visibility = View.INVISIBLE
        }

        binding.tvLoginType.clickNoRepeat {
            PasswordLoginActivity.start(mContext)
            finish()
        }

        binding.ivQq.clickNoRepeat {
            if (binding.cbCheck.isChecked) {
                // If QQ already has a valid session, the tap does nothing, because no login is
                // started.
                if (mTencent != null && mTencent!!.isQQInstalled(applicationContext)) {
                    if (!mTencent!!.isSessionValid) {
                        mTencent!!.login(this, "all", mLoginUiListener)
                    }
                } else {
                    showToast("您的设备未安装QQ客户端")
                }
            } else {
                // The QQ popup only ever turns the agreement box on. The WeChat popup below copies
                // whatever boolean it returns.
                AgreePrivacyBottomPopup.show(mContext) {
                    if (it) {
                        binding.cbCheck.isChecked = it
                    }
                }
            }

        }

        binding.ivWechat.clickNoRepeat {
            if (binding.cbCheck.isChecked) {
                if (wxApi != null && wxApi!!.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // WeChat echoes this state value back with the authorization reply.
                    req.state = "quasaria_wechat_login"

                    // The reply reaches this screen as a WeChatLoginEvent posted by the WeChat
                    // callback side, not as a return value.
                    wxApi?.sendReq(req)
                } else {
                    showToast("您的设备未安装微信客户端")
                }
            } else {
                AgreePrivacyBottomPopup.show(mContext) {
                    binding.cbCheck.isChecked = it
                }
            }

        }

        binding.tvPhoneRegion.clickNoRepeat {
            PhoneRegionPopup.show(mContext) { regionNumber ->
                binding.tvPhoneRegion.text = regionNumber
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
        // On success the countdown starts and getCode is cleared. On failure the server message is
        // shown, and getCode stays true so the user can retry at once.
        mViewModel.obtainVerificationCodeCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("验证码发送成功")
                getCode = false
                startTimer()
            } else {
                showToast(it.message().toString())
            }
        }

        mViewModel.loginCallback.observe(this) {
            if (it != null && it.isSuccess()) {

            } else if (it != null && it.code() == 10311) {
                if (loginType == "qq" || loginType == "weixin") {
                    BindPhoneActivity.start(mContext, mOpenId, mNickName, mAvatar, loginType)
                    finish()
                }
            } else {
                showToast(it?.message().toString())
            }
        }
    }

    private fun getUserInfo(token: String) {
        // An empty token ends the flow here, so no profile check, token save or finish takes
        // place.
        if (token.isEmpty()) return
        mMineViewModel.checkUserInfoCompleted(token) {
            if (loginType == "weixin") {
                // Only WeChat logins set WXEntryActivity.resultCallback to 0 here.
                // onWeChatLoginSuccessEvent is the code that sets it to 1.
                WXEntryActivity.resultCallback.value = 0
            } else if (loginType == "qq") {
            }

            // If checkUserInfoCompleted hands back null, neither branch runs and the user stays
            // signed out on this screen.
            it?.let { userInfo ->
                if (userInfo.needComplete) {
                    // CompleteUserInfoActivity is opened with the token and the server's gender
                    // and birthday. The token is saved only if that screen reports success.
                    CompleteUserInfoActivity.start(
                        this,
                        token,
                        userInfo.convertGender(),
                        userInfo.birthday.toString()
                    ) { success ->
                        if (success) {
                            handleLogin(token, true)
                        } else {
                            // 登录失败处理
                            showToast("登录失败")
                        }
                    }
                } else {
                    handleLogin(token, true)
                }
            }


        }
    }

    private fun handleLogin(token: String, needShowToast: Boolean) {
        // Every successful login posts this event, whatever the login route.
        EventBus.getDefault().post(UploadDeviceTokenEvent())
        if (loginType == "phone") {
            // Only phone logins store the typed number in AccountUtil.
            AccountUtil.getInstance().saveAccount(binding.etLoginPhone.text.toString(), "登录")
        }
        TokenUtils.saveToken(token)

        if (needShowToast) {
            showToast("登录成功")
        }

        // Because finish runs in lifecycleScope, the 1.5 s delay is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(1500)
            finish()
        }
    }

    private fun initTimer() {
        // Counts down 60 s in 1 s ticks. With 59 400 ms left, integer division shows "59s".
        // onFinish restores the button text and re-enables sending.
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                getCode = true
                binding.tvGetCode.text = (getString(R.string.common_code_send))
            }
        }
    }

    private fun startTimer() {
        mCountDownTimer.start()
    }

    /**
     * 设置隐私协议文本
     */
    private fun setPrivacyText() {
        // Without LinkMovementMethod, the clickable spans set below would not react to taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The span offsets assume the fixed layout of the privacy string resource. A shorter text
        // makes setSpan throw IndexOutOfBoundsException, and a reworded text would colour the
        // wrong characters.
        val builder = SpannableStringBuilder(binding.tvPrivacy.text)

        // 用户协议
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Characters 7 to 12 carry both the colour span and the agreement link, since end offsets
        // are exclusive.
        builder.setSpan(
            AgreementTextClick(mContext, "https://files.example/agreement/ws/policy.html"),
            7, 13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Characters 14 to 19 are the second link. Character 13, between the two links, is left
        // plain.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            14,
            20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            PolicyTextClick(mContext, "https://files.example/agreement/ws/privacy.html"),
            14, 20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPrivacy.text = builder
    }

    /**
     * 开始登录请求
     */
    private fun startLogin() {
        // checkLogin shows its own toast on failure, so a false result simply stops the login.
        if (checkLogin()) {
            // For a phone login the arguments are phone, code, six empty strings, the type and the
            // loading model. The QQ open id goes in the fifth argument and the WeChat open id in
            // the fourth.
            mViewModel.login(
                binding.etLoginPhone.text.toString(), binding.etLoginCode.text.toString(), "", "", "", "", "", "", loginType, mLoadingViewModel
            ) {
                getUserInfo(it)
            }
        }
    }

    /**
     * 检查登录参数
     */
    private fun checkLogin(): Boolean {
        // Input is trimmed before the checks. The code field's filter already drops spaces, so a
        // typed code cannot contain them.
        val mobile = binding.etLoginPhone.text.toString().trim()
        val code = binding.etLoginCode.text.toString().trim()

        if (mobile.isEmpty()) {
            showToast(getString(R.string.common_phone_input_hint))
            return false
        }
        if (code.isEmpty()) {
            showToast(getString(R.string.common_code_input_hint))
            return false
        }
        if (code.length != 4) {
            showToast(getString(R.string.common_code_error_hint))
            return false
        }
        // The login button already checks the box before calling startLogin. This repeats that
        // check for any other caller.
        if (!binding.cbCheck.isChecked) {
            showToast(getString(R.string.check_privacy_tips))
            return false
        }
        return true
    }

    private fun initWeChat() {
        // Any exception during setup is printed and swallowed. wxApi then stays null, and a WeChat
        // tap shows the "not installed" toast.
        try {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            wxApi?.apply {
                registerApp("YOUR_WECHAT_APP_ID")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initQQ() {
        try {
            // If creation fails, mTencent and both listeners stay null. A QQ tap then shows the
            // "not installed" toast.
            Tencent.resetTargetAppInfoCache();
            Tencent.setIsPermissionGranted(true);
            mTencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID", applicationContext, "com.tellerex.skyworthsound.fileprovider"
            )
            mLoginUiListener = LoginUiListener()
            mUserInfoUiListener = UserInfoUiListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to the QQ SDK first. The extra handleResultData call happens
        // only for request 10100 with result 11101.
        Tencent.onActivityResultData(requestCode, resultCode, data, mLoginUiListener)
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, mLoginUiListener)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQQLoginSuccessEvent(event: QQLoginEvent?) {
        // An empty openId counts as failed authorization. Otherwise the session is set up so that
        // UserInfo can fetch the profile, and the reply arrives as a QQUserInfoEvent.
        event?.let { it ->
            if (it.openId.isNotEmpty()) {
                mTencent?.setOpenId(it.openId)
                mTencent?.setAccessToken(it.token, it.expires)

                val qqToken = mTencent?.qqToken
                val cUserInfo = UserInfo(mContext, qqToken)
                cUserInfo.getUserInfo(mUserInfoUiListener)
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
            // If mTencent is null, the Kotlin null-safe toString gives the string "null", which is
            // then sent as the open id.
            mOpenId = mTencent?.openId.toString()

            mViewModel.login(
                "", "", "", "", mOpenId, "", mNickName, mAvatar, loginType, mLoadingViewModel
            ) {
                getUserInfo(it)
            }
        }
    }

    @Suppress("DEPRECATION")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatLoginSuccessEvent(event: WeChatLoginEvent?) {
        event?.let {
            // A code of one character or less counts as failed authorization. On success,
            // WeChatUtils exchanges the code, and the profile comes back later as a
            // WeChatUserInfoEvent.
            if (it.code.length > 1) {
                showToast("授权成功")
                WeChatUtils.getAccessToken(it.code)
            } else {
                showToast("授权失败")
            }

            // Whether or not authorization succeeded, WXEntryActivity is closed 2000 ms later,
            // which brings this LoginActivity back instead of starting a second one.
            Handler(Looper.getMainLooper()).postDelayed({
                WXEntryActivity.resultCallback.value = 1
            }, 2000)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatUserInfoEvent(event: WeChatUserInfoEvent?) {
        if (event != null) {
            // These fields must be set before login, because a 10311 result passes them to
            // BindPhoneActivity.
            loginType = "weixin"
            mNickName = event.nickName
            mAvatar = event.headImgUrl
            mOpenId = event.openId

            mViewModel.login(
                "", "", "", mOpenId, "", "", mNickName, mAvatar, loginType, mLoadingViewModel
            ) {
                getUserInfo(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops later onTick and onFinish calls from touching the views of a
        // destroyed activity.
        mCountDownTimer.cancel()
        EventBus.getDefault().unregister(this)
        if (mTencent != null) {
            mTencent!!.logout(this)
        }
        if (wxApi != null) {
            // wxApi lives in the companion object, so clearing it here also clears it for anything
            // else that reads LoginActivity.wxApi.
            wxApi?.detach()
        }

        mLoginUiListener = null
        mUserInfoUiListener = null
        mTencent = null
        wxApi = null
    }

    companion object {
        /**
         * Shared across instances, assigned in initWeChat and set to null in onDestroy.
         */
        var wxApi: IWXAPI? = null

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
