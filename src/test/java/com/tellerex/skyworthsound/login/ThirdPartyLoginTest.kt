/*
 * Robolectric tests of WeChat and QQ sign-in where the third-party id matches no account. Each
 * auth result leads to BindPhoneActivity, where the phone is confirmed with an SMS code read from
 * BackendStandIn. CompleteUserInfoActivity is then filled by completeProfile. Only after that does
 * TokenUtils report a signed-in user and MainActivity start. A separate test hands WXEntryActivity
 * a share result instead of an auth result. closeAll destroys the activities opened through open
 * after each test; the share test destroys its own controller.
 */
package com.tellerex.skyworthsound.login

import android.content.pm.PackageInfo
import cn.zennelia.base.utils.TokenUtils
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.login.BindPhoneActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import com.tellerex.skyworthsound.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    @Before fun backend() = fresh()

    @After fun close() = closeAll()

    /**
     * WeChat hands back an auth code: login type weixin finds no account (10311), the phone is bound by
     * SMS code, the profile is completed, MainActivity opens; no second LoginActivity is started.
     */
    @Test
    fun weChatSignInBindsPhone() {
        val phone = "13800000501"
        val login = open(LoginActivity::class.java)
        val entry = weChatAuthorises(login, "wx-auth-code-501")
        val bind = shadowOf(login).nextStartedActivity
        // weChatAuthorises has already waited for one start. Adding that start to everything
        // started after it and comparing with a one-element list rules out any second start, such
        // as another LoginActivity.
        assertEquals(listOf(BindPhoneActivity::class.java.name), listOf(bind.component!!.className) + startedSince(login))
        assertTrue(login.isFinishing && entry.isFinishing)
        assertEquals("weixin", bind.getStringExtra("loginType"))

        // Under Robolectric a started Intent is only recorded, so the bind screen is built from it
        // here with open. open also registers it for closeAll.
        val screen = open(BindPhoneActivity::class.java, bind)
        val b = screen.binding
        b.etLoginPhone.setText(phone)
        tap(b.tvGetCode)
        waitFor { BackendStandIn.lastSmsCode(phone) != null }
        b.etLoginCode.setText(BackendStandIn.lastSmsCode(phone))
        tap(b.tvConfirm)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val prompt = shadowOf(screen).nextStartedActivity
        assertEquals(CompleteUserInfoActivity::class.java.name, prompt.component!!.className)
        completeProfile(prompt)

        // The token is stored only after the profile is submitted. The test waits for it before
        // checking that BindPhoneActivity then started MainActivity.
        waitFor { TokenUtils.isLogin() }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(false, needsProfile(TokenUtils.getTokenWithTokenType()))
    }

    /** WeChat hands back a completed share of the store poster: the entry closes on resume, no crash. */
    @Test
    fun weChatShareResultClosesEntry() {
        // Built directly rather than through open, so closeAll does not track it and the test
        // destroys it at the end.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create()
        entry.get().onResp(SendMessageToWX.Resp().apply { errCode = 0; transaction = "img1" })
        // The response arrives after create but before start and resume. isFinishing is read after
        // resume, so the check covers the close on resume.
        entry.start().resume()
        assertTrue(entry.get().isFinishing)
        entry.pause().stop().destroy()
    }

    /**
     * QQ authorises this device's user: its openid finds no account (10311), the phone is bound by SMS
     * code with the QQ nickname, the profile is completed, MainActivity opens.
     */
    @Test
    fun qqSignInBindsPhone() {
        val phone = "13800000502"
        // Registering a package named com.tencent.mobileqq with the shadow package manager makes a
        // QQ client appear installed to any package lookup made during sign-in.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val login = open(LoginActivity::class.java)
        tap(login.binding.cbCheck)
        tap(login.binding.ivQq)
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val bind = shadowOf(login).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        assertEquals("qq", bind.getStringExtra("loginType"))
        // The QQ nickname is checked against the openid's last four characters, the same rule the
        // WeChat test checks.
        assertEquals("QQ用户" + bind.getStringExtra("openId")!!.takeLast(4), bind.getStringExtra("nickName"))
        assertTrue(login.isFinishing)

        val screen = open(BindPhoneActivity::class.java, bind)
        screen.binding.etLoginPhone.setText(phone)
        tap(screen.binding.tvGetCode)
        waitFor { BackendStandIn.lastSmsCode(phone) != null }
        screen.binding.etLoginCode.setText(BackendStandIn.lastSmsCode(phone))
        tap(screen.binding.tvConfirm)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val prompt = shadowOf(screen).nextStartedActivity
        assertEquals("", prompt.getStringExtra("TAG_BIRTHDAY")) // a new account's birthday is unset
        completeProfile(prompt)
        waitFor { TokenUtils.isLogin() }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
