package com.tellerex.skyworthsound.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.os.Looper
import android.view.View
import cn.zennelia.base.utils.DeviceInfoUtil
import cn.zennelia.base.utils.TokenUtils
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel
import com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Idles the main looper until the condition holds (up to ~10 s). */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(200) {
        // the main looper's clock moves on with the real time the app's IO coroutines wait
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(50)
    }
    assertTrue("timed out waiting for $what", condition())
}

/** Lets [ms] pass on both the real clock and the main looper's. */
fun pause(ms: Long) {
    val until = System.currentTimeMillis() + ms
    waitFor("pause") { System.currentTimeMillis() > until }
}

/** Taps as a user can (shown, sized, worded) after the app's 300 ms repeat-click guard (clickNoRepeat, shared by all views) has passed. */
fun click(view: View) {
    Thread.sleep(350)
    tap(view)
}

/** Opens the device settings (the home panel's 设备设置), taps its row [row] and starts the [screen] that row opens. */
fun <T : Activity> fromDeviceSettings(row: Int, screen: Class<T>): ActivityController<T> {
    val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
    click(settings.findViewById(row))
    val next = shadowOf(settings).nextStartedActivity
    assertEquals(screen.name, next.component!!.className)
    return Robolectric.buildActivity(screen, next).setup()
}

/** Signs in with an SMS code through the app's LoginViewModel and keeps the token as the login does. */
fun signIn(phone: String) {
    StandIns.startBackend()
    val vm = LoginViewModel()
    vm.obtainVerificationCode(phone, "86", System.currentTimeMillis())
    waitFor("sms code") { BackendStandIn.lastSmsCode(phone) != null }
    var token = ""
    vm.login(phone, BackendStandIn.lastSmsCode(phone), "", "", "", "", "", "", "code") { token = it }
    waitFor("login") { token.isNotEmpty() }
    TokenUtils.saveToken(token)
}

/** Binds and connects an HX aid of the given model the way the pairing screens leave it. */
fun connectHx(type: String, mac: String): HxHearingAidStandIn {
    HxHearingAidStandIn.reset()
    HxHearingAidStandIn.scanMillis = 0
    YxDeviceCache.saveDeviceType(type)
    YxDeviceCache.saveDeviceMacAddress(mac)
    YxDeviceCache.isBind(true)
    YxDeviceCache.saveDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac))
    DeviceInfoUtil.instance.saveDeviceModel(type)
    HXManagement.cancelAutoConnect() // the manager is a singleton kept from earlier tests
    HXManagement.connect(mac)
    val aid = HxHearingAidStandIn.find(mac)
    waitFor("HX connection") { YxDeviceCache.isConnectSuccess() && aid.isConnected() }
    // the status reads start once the notify subscription (250 ms after the connection) is on
    waitFor("notify") { aid.written().any { it.size > 3 && it[3] == 0xF5.toByte() } }
    return aid
}

/** Connects a YX pair aid over the Bluetooth socket shadow the way the YX pairing does. */
fun connectYx(mac: String): YxHearingAidStandIn {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setEnabled(true)
    // A link an earlier test left is closed first, so its end does not mark the new one lost.
    YxManagement.getInstance().disConnect()
    pause(300)
    YxHearingAidStandIn.reset()
    val device = YxBLEDevices("SAQ002", mac, -50)
    device.bluetoothDevice = adapter.getRemoteDevice(mac)
    device.deviceType = "SAQ002-M-S-U-FT-11"
    YxManagement.getInstance().connect(app, false, device)
    waitFor("YX connection") { YxDeviceCache.isConnectSuccess() && YxHearingAidStandIn.last() != null }
    // The connection's own reads end with the AEA configuration; a screen's reads must not race them.
    val aid = YxHearingAidStandIn.forAddress(mac)
    waitFor("connection reads") { aid.received().any { it[0].toInt() == 0x02 && it[1].toInt() == 0x1A } }
    pause(300)
    return aid
}
