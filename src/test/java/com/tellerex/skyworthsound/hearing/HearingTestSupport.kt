package com.tellerex.skyworthsound.hearing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

/** Binds the DAN001 aid stand-in the way the pair screen leaves it (type, mac, bind flag); the main screen connects it. */
fun boundDan001(): HxHearingAidStandIn {
    HxHearingAidStandIn.reset()
    HxHearingAidStandIn.scanMillis = 0
    YxDeviceCache.saveDeviceType("DAN001-B-S")
    YxDeviceCache.saveDeviceMacAddress(DAN001_MAC)
    YxDeviceCache.isBind(true)
    HXManagement.isStartConnect = false
    return HxHearingAidStandIn.find(DAN001_MAC)
}

/** Binds and connects the DAN001 aid stand-in the way the pair screen leaves it (type, mac, bind flag, connect). */
fun connectDan001(): HxHearingAidStandIn {
    val aid = boundDan001()
    HXManagement.connect(DAN001_MAC)
    waitFor { YxDeviceCache.isConnectSuccess() && HXManagement.isConnect }
    return aid
}

/** Builds the activity the given one started last, asserting it is of [type]. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent: Intent? = shadowOf(from).nextStartedActivity
    assertTrue("expected ${type.simpleName}, got ${intent?.component}", intent?.component?.className == type.name)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The main screen as the launcher opens it, on its Audiometry tab (测听) tapped in the tab bar; the app is the newest, so no update offer covers it. */
fun audiometryTab(): Activity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.1.0"
    android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable()
    val main = Robolectric.buildActivity(com.tellerex.skyworthsound.ui.MainActivity::class.java).setup().get()
    waitFor(15) { YxDeviceCache.isConnectSuccess() } // the home tab connects the bound aid
    tap(main.findViewById(com.tellerex.skyworthsound.R.id.nb2))
    return main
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

private val audiometryApi get() = cn.zennelia.base.http.RetrofitManager.getApiService(com.tellerex.skyworthsound.http.remote.AudiometryService::class.java)

/** Posts a record of [db] dB at every frequency for the DAN001 aid through the app's own signed API client; returns its id. */
fun postRecord(db: Int, bands: List<Int> = listOf(500, 1000, 2000, 4000, 6000)): Int = kotlinx.coroutines.runBlocking {
    val f = bands.map { com.tellerex.skyworthsound.http.bean.HistoryBean.FrequencyBean(it, db.toDouble(), 2) }
    val body = cn.zennelia.base.utils.ParamsManager().addParams("mac", DAN001_MAC).addParams("model", "DAN001-B-S")
        .addParams("left", f).addParams("right", f).convert2RequestBody()
    assertTrue(audiometryApi.uploadRecord(body).code() == 0)
    historyOnBackend()[0].id!!
}

/** The backend's records for the DAN001 aid (or the aid at [mac]), newest first. */
fun historyOnBackend(mac: String = DAN001_MAC) = kotlinx.coroutines.runBlocking { audiometryApi.getHistoryList(mac, 1, 10).data()!! }

/** Applies the smart fitting of record [id] on the backend, as the results screen does after writing the aid. */
fun applySmartFitting(id: Int) = kotlinx.coroutines.runBlocking {
    assertTrue(audiometryApi.setFitting(cn.zennelia.base.utils.ParamsManager().addParams("id", id).convert2RequestBody()).code() == 0)
}

