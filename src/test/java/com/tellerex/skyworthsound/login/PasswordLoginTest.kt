/*
 * Robolectric tests of password sign-in. registerBySms first creates an account with a completed
 * profile on BackendStandIn. The test then uses the forgotten-password screen to set a password,
 * and signs in with a wrong password and then the right one. A second test gives WXEntryActivity a
 * WeChat auth code while the password screen is open, and checks the bind-phone screen that is
 * started. fresh runs before each test and closeAll after it, so no token or open activity carries
 * from one test to the next.
 */
package com.tellerex.skyworthsound.login

import android.widget.TextView
import cn.zennelia.base.utils.PasswordUtil
import cn.zennelia.base.utils.TokenUtils
import com.blankj.utilcode.util.SPUtils
import com.tellerex.skyworthsound.mine.Ui
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.ui.login.BindPhoneActivity
import com.tellerex.skyworthsound.ui.login.ForgotPasswordActivity
import com.tellerex.skyworthsound.ui.login.PasswordLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    @Before fun backend() = fresh()

    @After fun close() = closeAll()

    /**
     * Sign-in screen, 密码登录, 忘记密码 in its title bar: a new password set on the stand-in; a wrong one is
     * refused, the new one signs in.
     */
    @Test
    fun forgotPasswordThenPasswordLogin() {
        val phone = "13800000401"
        registerBySms(phone)

        // The password screen is opened from the SMS sign-in screen's login-type switch. So login
        // stays underneath ForgotPasswordActivity and is used again once that screen finishes.
        val login = Ui.open(loginFromMine().binding.tvLoginType, PasswordLoginActivity::class.java)
        val bar = login.binding.titleBar
        // The forgot-password action in the title bar is found by its text rather than an id. If
        // no child matches, first throws and the test fails.
        val forgotTitle = (0 until bar.childCount).map { bar.getChildAt(it) }.first { (it as TextView).text == "忘记密码" }
        val forgot = Ui.open(forgotTitle, ForgotPasswordActivity::class.java)
        val f = forgot.binding
        f.etAccount.setText(phone)
        tap(f.tvGetCode)
        waitFor { BackendStandIn.lastSmsCode(phone) != null }
        f.etChangePasswordCode.setText(BackendStandIn.lastSmsCode(phone))
        f.etPassword.setText("secret88")
        tap(f.tvConfirmChange)
        waitFor { forgot.isFinishing }
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast())

        val b = login.binding
        tap(b.cbCheck)
        b.etAccount.setText(phone)
        b.etPassword.setText("secret99")
        tap(b.tvLogin)
        // Waiting for the refusal toast means the backend's reply has been handled before the
        // check that TokenUtils holds no token.
        waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(TokenUtils.isLogin())

        b.etPassword.setText("secret88")
        tap(b.tvLogin)
        waitFor { login.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // needsProfile asks the backend using the newly stored token. false shows that the profile
        // completed by registerBySms belongs to the account now signed in.
        assertEquals(false, needsProfile(TokenUtils.getTokenWithTokenType()))
        // the app keeps no plain password in its preferences
        val kept = SPUtils.getInstance(PasswordUtil.FILE_NAME).getString(PasswordUtil.KEY, "")
        // Requiring a non-empty entry proves something was stored, so the contains check after it
        // cannot pass just because the preference is empty.
        assertTrue(kept.isNotEmpty())
        assertFalse(kept.contains("secret88"))
    }

    /** WeChat sign-in begun here: the phone binding gets the WeChat openid, and WXEntryActivity closes. */
    @Test
    fun weChatSignInBindsTheWeChatId() {
        val login = open(PasswordLoginActivity::class.java)
        val entry = weChatAuthorises(login, "wx-auth-code-402")
        val bind = shadowOf(login).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        // The !! fails the test if the bind screen is started without an openId extra.
        val openId = bind.getStringExtra("openId")!!
        // the stand-in's WeChat names its user after the openid's last four characters
        assertEquals(28, openId.length)
        assertEquals("微信用户" + openId.takeLast(4), bind.getStringExtra("nickName"))
        assertTrue(entry.isFinishing)
    }
}
