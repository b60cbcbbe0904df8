package com.tellerex.skyworthsound.hearing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

const val DAN001_MAC = "C0:11:22:33:44:01"

/** Polls (running the main looper, its clock kept abreast of real time) until [cond] holds, for up to [seconds]. */
fun waitFor(seconds: Int = 10, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    if (!cond()) org.robolectric.shadows.ShadowLog.getLogs().takeLast(60).forEach { println("[log] ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
    assertTrue("condition not met in ${seconds}s", cond())
}

/** Advances the main looper's clock by [millis], running what falls due. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Binds and connects the DAN001 aid stand-in the way the pair screen leaves it (type, mac, bind flag, connect). */
fun connectDan001(): HxHearingAidStandIn {
    HxHearingAidStandIn.reset()
    HxHearingAidStandIn.scanMillis = 0
    YxDeviceCache.saveDeviceType("DAN001-B-S")
    YxDeviceCache.saveDeviceMacAddress(DAN001_MAC)
    YxDeviceCache.isBind(true)
    HXManagement.isStartConnect = false
    HXManagement.connect(DAN001_MAC)
    waitFor { YxDeviceCache.isConnectSuccess() && HXManagement.isConnect }
    return HxHearingAidStandIn.find(DAN001_MAC)
}

/** Builds the activity the given one started last, asserting it is of [type]. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent: Intent? = shadowOf(from).nextStartedActivity
    assertTrue("expected ${type.simpleName}, got ${intent?.component}", intent?.component?.className == type.name)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Signs in with an SMS code the way LoginActivity does: its view model asks for the code and logs in, the token is saved. */
fun signIn(phone: String) {
    val vm = com.tellerex.skyworthsound.http.viewmodel.LoginViewModel()
    vm.obtainVerificationCode(phone, "86", System.currentTimeMillis())
    waitFor { com.tellerex.skyworthsound.standin.backend.BackendStandIn.lastSmsCode(phone) != null }
    var token: String? = null
    val code = com.tellerex.skyworthsound.standin.backend.BackendStandIn.lastSmsCode(phone)
    vm.login(phone, code!!, "", "", "", "", "", "", "phone", null) { token = it }
    waitFor { token != null }
    cn.zennelia.base.utils.TokenUtils.saveToken(token)
}

/** Calls the backend stand-in directly as the signed-in user (test set-up and checks). */
fun backend(path: String, json: String? = null): com.google.gson.JsonObject {
    val b = okhttp3.Request.Builder().url(com.tellerex.skyworthsound.standin.backend.BackendStandIn.baseUrl() + path)
        .header("X-Request-Token", cn.zennelia.base.utils.TokenUtils.getTokenWithTokenType())
    if (json != null) b.post(json.toRequestBody("application/json".toMediaType()))
    okhttp3.OkHttpClient().newCall(b.build()).execute().use {
        return com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject
    }
}
