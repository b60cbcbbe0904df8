package com.tellerex.skyworthsound.settings

import com.tellerex.skyworthsound.StandIns
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.zennelia.base.utils.DeviceInfoUtil
import com.jalbetix.ota.ReadImageFile
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.fitting.FittingFixture
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.service.YXFirmwareUpdateService
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.home.activity.YxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.widget.OTALowBatteryPopup
import com.tellerex.skyworthsound.widget.YxOTAFinishedPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class YxFirmwareUpgradeTest {

    /** A signed-in user with a YX pair (a catalogue model with newer firmware), from its main screen on the upgrade screen. */
    private fun openUpgradeScreen(phone: String, aidSetup: (YxHearingAidStandIn) -> Unit): Triple<YxHearingAidStandIn, ActivityController<MainActivity>, YxFirmwareUpgradeActivity> {
        MainActivity.isOTA = false
        val aid = FittingFixture.signedInWithAid(phone, 0)
        YxDeviceCache.saveDeviceType("DAB001-M-S-L")
        YxDeviceCache.saveYXDevice(YxDeviceCache.getYXDevice().apply { deviceType = "DAB001-M-S-L" })
        DeviceInfoUtil.instance.saveDeviceModel("DAB001-M-S-L")
        YxDeviceCache.saveNeedRecoverFirmwareData(false)
        synchronized(aid) { aidSetup(aid) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup() // where the user starts
        val screen = fromDeviceSettings(R.id.rl_firmwareUpgrade, YxFirmwareUpgradeActivity::class.java).get()
        FittingFixture.await { screen.binding.tvUpdateTitle.text.isNotEmpty() }
        assertEquals("新版本2.1.0-更新内容", screen.binding.tvUpdateTitle.text.toString())
        assertEquals("v1.0.0", screen.binding.tvVersionName.text.toString()) // the version the aid came with
        return Triple(aid, main, screen)
    }

    /**
     * The package is downloaded, the aid's settings are saved on the backend, each ear gets its own
     * image (CRC checked by the aid), the aid restarts on factory settings; once 重新连接 on the main
     * screen connects it, the saved settings go back on it and the restore is confirmed to the backend.
     */
    @Test
    fun upgradeWritesBothEarsAndSettingsAreRestored() {
        // per ear 18 bands; the backend keeps bands 1..16 (0 and 17 are not restored)
        val eq = ByteArray(36) { if (it % 18 in 1..16) (it % 18).toByte() else 0 }
        val (aid, main, screen) = openUpgradeScreen("13800000311") {
            it.values["02:05"] = byteArrayOf(2)          // mode
            it.values["02:1d"] = byteArrayOf(3, 1)       // volume index left, right
            it.values["02:0c"] = byteArrayOf(3)          // user EQ on, both ears
            it.values["02:0d"] = eq
            it.values["02:17"] = byteArrayOf(4, 5, 6, 7) // 250 / 750 Hz gains
        }
        FittingFixture.click(screen.binding.tvDownload)
        val started = shadowOf(screen).nextStartedService
        assertEquals(YXFirmwareUpdateService::class.java.name, started.component!!.className)
        StandIns.serveFileDownloader()
        Robolectric.buildService(YXFirmwareUpdateService::class.java, started).create().startCommand(0, 1)

        FittingFixture.await { aid.flash[0] != null && aid.flash[1] != null }
        FittingFixture.await { aid.mmiCodes.contains(0x0d) }
        assertTrue(ReadImageFile(aid.flash[0]).isLeft)
        assertFalse(ReadImageFile(aid.flash[1]).isLeft)
        assertEquals("2.1.0.0.0.0", ReadImageFile(aid.flash[1]).listImageInfo[0].image_version)
        assertTrue(YxDeviceCache.isNeedRecoverFirmwareData())
        assertArrayEquals(byteArrayOf(0), aid.value(2, 0x05))
        FittingFixture.await { screen.window.decorView.findViewById<View>(R.id.tv_confirm) != null }
        FittingFixture.click(FittingFixture.inPopup(screen, YxOTAFinishedPopup::class.java, R.id.tv_confirm))
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        FittingFixture.await { YxDeviceCache.isConnectFail() } // the restart drops the link
        main.pause().newIntent(home).resume() // back on the kept main screen
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(aid.address) // back on the phone's Bluetooth
        main.get().sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        val reconnect = main.get().findViewById<TextView>(R.id.view_left_right_seekbar_tv_01)
        FittingFixture.await { reconnect.text.toString() == "重新连接" }
        FittingFixture.click(reconnect)
        // the flag clears once the EQ read back matches and the backend took the confirm; mode and volume go in their own tasks
        FittingFixture.await {
            !YxDeviceCache.isNeedRecoverFirmwareData() && aid.value(2, 0x05)!!.contentEquals(byteArrayOf(2)) &&
                aid.value(2, 0x1D)!!.contentEquals(byteArrayOf(3, 1))
        }
        assertArrayEquals(eq, aid.value(2, 0x0D))
        assertArrayEquals(byteArrayOf(4, 5, 6, 7), aid.value(2, 0x17))
        var left: Any? = "pending"
        HomeViewModel().fetchFirmwareData { left = it }
        FittingFixture.await { left != "pending" }
        assertNull("the backend still holds the saved settings", left)

        // The aid now runs the image's version: no newer firmware is offered.
        val again = fromDeviceSettings(R.id.rl_firmwareUpgrade, YxFirmwareUpgradeActivity::class.java).get()
        FittingFixture.await { again.binding.tvVersionName.text.toString() == "v2.1.0" }
        FittingFixture.await { again.binding.rlLastLayout.visibility == View.VISIBLE }
        main.destroy() // HomeFragment.onDestroy disconnects
    }

    /** Below 60 % battery on either ear the download is refused with the low-battery popup and no service starts. */
    @Test
    fun lowBatteryRefusesTheDownload() {
        val (_, main, screen) = openUpgradeScreen("13800000312") { it.batteryPercent[1] = 50 }
        FittingFixture.click(screen.binding.tvDownload)
        assertNull(shadowOf(screen).nextStartedService)
        FittingFixture.inPopup(screen, OTALowBatteryPopup::class.java, R.id.tv_confirm)
        main.destroy()
    }

    /** A download that fails (the offered package is missing on the server) is reported as failed, nothing is kept for a restore, and it can be tried again. */
    @Test
    fun failedDownloadIsReported() {
        val (_, main, screen) = openUpgradeScreen("13800000313") {}
        FittingFixture.click(screen.binding.tvDownload)
        val started = shadowOf(screen).nextStartedService
        val url = started.getStringExtra(YXFirmwareUpdateService.YX_OTA_FILE_DOWNLOAD_URL)
        started.putExtra(YXFirmwareUpdateService.YX_OTA_FILE_DOWNLOAD_URL, url + ".missing")
        StandIns.serveFileDownloader()
        Robolectric.buildService(YXFirmwareUpdateService::class.java, started).create().startCommand(0, 1)
        FittingFixture.await { screen.binding.tvDownload.visibility == View.VISIBLE }
        assertEquals("升级失败", ShadowToast.getTextOfLatestToast())
        assertFalse(MainActivity.isOTA)
        assertFalse(YxDeviceCache.isNeedRecoverFirmwareData())
        assertEquals(YXFirmwareUpdateService::class.java.name, shadowOf(screen).nextStoppedService.component!!.className)
        main.destroy()
    }
}
