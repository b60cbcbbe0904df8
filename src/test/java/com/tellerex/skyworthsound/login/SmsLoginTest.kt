/*
 * Robolectric tests of SMS-code sign-in on LoginActivity. BackendStandIn records each code it
 * sends, and the tests read it back with lastSmsCode. The first test takes a new number from the
 * Mine tab through the code, the profile prompt and completeProfile, then checks the stored
 * account and the uploaded push token. The second test checks both refusals. fresh and closeAll
 * run around each test.
 */
package com.tellerex.skyworthsound.login

import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {

    @Before fun backend() = fresh()

    @After fun close() = closeAll()

    /** SMS sign-in of a new account from the Mine tab: profile prompt, then token and account stored and the push token uploaded. */
    @Test
    fun signInBySmsCode() {
        val phone = "13800000301"
        val login = loginFromMine()
        val b = login.binding
        b.etLoginPhone.setText(phone)
        tap(b.tvGetCode)
        waitFor { BackendStandIn.lastSmsCode(phone) != null }
        b.etLoginCode.setText(BackendStandIn.lastSmsCode(phone))
        tap(b.cbCheck)
        tap(b.tvLogin)

        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val prompt = shadowOf(login).nextStartedActivity
        assertEquals(CompleteUserInfoActivity::class.java.name, prompt.component!!.className)
        // A new account is sent to CompleteUserInfoActivity before any token is kept, so the user
        // counts as signed out until the profile is submitted.
        assertFalse(TokenUtils.isLogin())
        completeProfile(prompt)

        // The main screen under the sign-in screen uploads the push token when asked.
        waitFor { BackendStandIn.deviceToken(phone) != null }
        assertEquals(phone, AccountUtil.getInstance().account)
        assertEquals(false, needsProfile(TokenUtils.getTokenWithTokenType()))
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    /** An empty phone gets no code; a wrong code signs nobody in. */
    @Test
    fun refusesEmptyPhoneAndWrongCode() {
        val phone = "13800000302"
        val login = open(LoginActivity::class.java)
        val b = login.binding
        tap(b.tvGetCode)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        b.etLoginPhone.setText(phone)
        tap(b.tvGetCode)
        waitFor { BackendStandIn.lastSmsCode(phone) != null }
        // Builds a code that differs from the real one but keeps four digits. For 9999, (9999 + 1)
        // % 10000 is 0, padded to 0000. For 0420, toInt gives 420, and 421 pads to 0421.
        val wrong = ((BackendStandIn.lastSmsCode(phone).toInt() + 1) % 10000).toString().padStart(4, '0')
        b.etLoginCode.setText(wrong)
        tap(b.cbCheck)
        tap(b.tvLogin)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(TokenUtils.isLogin())
        // nextStartedActivity is null when nothing was started, so a refused code opened neither
        // the profile prompt nor any other screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
