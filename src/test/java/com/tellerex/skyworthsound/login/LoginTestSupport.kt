package com.tellerex.skyworthsound.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.mine.Ui
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the backend stand-in and signs out what an earlier test left signed in (utilcode's SPUtils outlives a test). */
fun fresh() {
    StandIns.startBackend()
    TokenUtils.clearToken()
    AccountUtil.getInstance().clearAccount()
}

/** Activities opened by a test; [closeAll] destroys them so none stays subscribed to EventBus. */
private val opened = mutableListOf<ActivityController<out Activity>>()

fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

fun closeAll() {
    opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
    Ui.closeScreens()
}

/** The sign-in screen as a signed-out user reaches it: Mine tab, 未登录, 登录 in the prompt. */
fun loginFromMine(): LoginActivity {
    val main = Ui.mineTab()
    tap(main.findViewById(R.id.rel_userName))
    return Ui.open(Ui.popup(main, AskForLoginPopup::class.java)!!.findViewById(R.id.tv_login), LoginActivity::class.java)
}

fun waitFor(seconds: Int = 10, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    assertTrue("condition not met in ${seconds}s", cond())
}

/** A tap as the user makes it, on a view shown with its word (see Ui.tap). */
fun tap(view: View) = Ui.tap(view)

/** Class names of every activity started since the last call. */
fun startedSince(from: Activity): List<String> =
    generateSequence { shadowOf(from).nextStartedActivity }.map { it.component!!.className }.toList()

/** Fills in the complete-profile screen started by [intent] and submits it. */
fun completeProfile(intent: Intent) {
    val screen = open(CompleteUserInfoActivity::class.java, intent)
    val b = screen.binding
    b.tvGender.text = "男"
    b.tvBirthday.text = "1990-05-17"
    tap(b.tvComplete)
    waitFor { screen.isFinishing }
}

/** Whether the stand-in still asks the account behind [token] to complete its profile. */
fun needsProfile(token: String): Boolean? {
    var need: Boolean? = null
    MineViewModel().checkUserInfoCompleted(token) { need = it.needComplete }
    waitFor { need != null }
    return need
}

/** Registers [phone] on the stand-in by SMS code as the app's LoginViewModel does, with a complete profile. */
fun registerBySms(phone: String): String {
    val vm = LoginViewModel()
    vm.obtainVerificationCode(phone, "86", System.currentTimeMillis())
    waitFor { BackendStandIn.lastSmsCode(phone) != null }
    var token = ""
    vm.login(phone, BackendStandIn.lastSmsCode(phone), "", "", "", "", "", "", "phone") { token = it }
    waitFor { token.isNotEmpty() }
    val mine = MineViewModel()
    mine.completeUserInfo(token, "1985-01-02", 0)
    waitFor { mine.completeUserInfoCallback.value != null }
    return token
}

/** WeChat hands [login] an auth code through WXEntryActivity; waits for the screen's next start and WXEntryActivity's 2 s close. */
fun weChatAuthorises(login: Activity, code: String): WXEntryActivity {
    val entry = open(WXEntryActivity::class.java)
    entry.onResp(SendAuth.Resp().apply { errCode = 0; this.code = code })
    waitFor { shadowOf(login).peekNextStartedActivity() != null }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
    return entry
}
