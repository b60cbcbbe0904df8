package com.tellerex.skyworthsound.login

import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.event.UploadDeviceTokenEvent
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

    /** SMS sign-in of a new account: profile prompt, then token and account stored and the push token upload asked for. */
    @Test
    fun signInBySmsCode() {
        val phone = "13800000301"
        // MainActivity, the app's subscriber that uploads the push token, can't be created here (the
        // Umeng common library fails bytecode verification), so the test stands in for it.
        val uploads = TokenUploads()
        EventBus.getDefault().register(uploads)
        val login = open(LoginActivity::class.java)
        val b = login.binding
        b.etLoginPhone.setText(phone)
        tap(b.tvGetCode)
        waitFor { BackendStandIn.lastSmsCode(phone) != null }
        b.etLoginCode.setText(BackendStandIn.lastSmsCode(phone))
        b.cbCheck.isChecked = true
        tap(b.tvLogin)

        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val prompt = shadowOf(login).nextStartedActivity
        assertEquals(CompleteUserInfoActivity::class.java.name, prompt.component!!.className)
        assertFalse(TokenUtils.isLogin())
        completeProfile(prompt)

        EventBus.getDefault().unregister(uploads)
        assertEquals(1, uploads.count)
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
        val wrong = ((BackendStandIn.lastSmsCode(phone).toInt() + 1) % 10000).toString().padStart(4, '0')
        b.etLoginCode.setText(wrong)
        b.cbCheck.isChecked = true
        tap(b.tvLogin)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(TokenUtils.isLogin())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}

/** Counts the push-token upload requests that the sign-in posts. */
class TokenUploads {
    var count = 0

    @Subscribe fun on(e: UploadDeviceTokenEvent) { count++ }
}
