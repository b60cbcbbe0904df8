/*
 * Covers the HX firmware upgrade from the device settings: the upgrade screen offers a newer
 * package, and a download then completes, is refused on low battery, or fails. openUpgradeScreen
 * is the shared entry; it waits for the offer and checks the current and offered versions. When a
 * service start is recorded, the test builds and starts HXFirmwareUpdateService itself with
 * Robolectric after calling StandIns.serveFileDownloader. The full run then follows progress, the
 * firmware check and the return to the kept MainActivity, then reconnects to read the new version.
 */
package com.tellerex.skyworthsound.settings

import com.tellerex.skyworthsound.StandIns
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.TextView
import cn.zennelia.base.widget.LoadingDialog
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.mine.Ui
import com.tellerex.skyworthsound.service.HXFirmwareUpdateService
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.home.activity.HxFirmwareUpgradeActivity
import com.tellerex.skyworthsound.widget.OTALowBatteryPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HxFirmwareUpgradeTest {

    /**
     * Callers must have signed in and connected an HX aid first, since the screen is reached
     * through the device settings.
     */
    private fun openUpgradeScreen(): HxFirmwareUpgradeActivity {
        val activity = fromDeviceSettings(R.id.rl_firmwareUpgrade, HxFirmwareUpgradeActivity::class.java).get()
        // An empty title means the offer has not arrived yet; text appears only once the newer
        // version is known.
        waitFor("newer firmware offered") {
            activity.findViewById<TextView>(R.id.tv_updateTitle).text.isNotEmpty()
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_upgradeLayout).visibility)
        // The current version is read from the aid; the title carries the offered one, 1.0.9.
        assertEquals("v1.0.2.3", activity.findViewById<TextView>(R.id.tv_versionName).text.toString())
        assertEquals("新版本1.0.9-更新内容", activity.findViewById<TextView>(R.id.tv_updateTitle).text.toString())
        return activity
    }

    /** The package from the backend is downloaded, written to the aid, checked, and the aid reboots on the new version. */
    @Test
    fun packageIsDownloadedAndWrittenToTheAid() {
        signIn("13800000201")
        val aid = connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        // The adapter is enabled before the main screen is built, which later reconnects the
        // restarted aid.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup() // where the user starts
        val activity = openUpgradeScreen()
        click(activity.findViewById(R.id.tv_download))
        // The service is only recorded, not run, so it is built and started by hand below.
        val started = shadowOf(activity).nextStartedService
        assertEquals(HXFirmwareUpdateService::class.java.name, started.component!!.className)
        StandIns.serveFileDownloader()
        // Flags 0 and start id 1 are passed to onStartCommand.
        Robolectric.buildService(HXFirmwareUpdateService::class.java, started).create().startCommand(0, 1)
        // While the aid is written the screen counts up 助听设备升级中N%; once all is sent it checks the firmware until 升级完成.
        val percents = mutableListOf<Int>()
        // Each poll records the percent shown, if any; polling ends once the aid has rebooted
        // once.
        waitFor("upgrade finished") {
            Regex("助听设备升级中(\\d+)%").find(activity.findViewById<TextView>(R.id.tv_progress).text)?.let { percents += it.groupValues[1].toInt() }
            aid.reboots == 1
        }
        assertTrue(aid.otaChecked)
        // At least three distinct values, never falling, ending at 100: for example 5, 40, 100
        // passes, while 5, 100 fails.
        assertTrue(percents.toString(), percents.distinct().size > 2 && percents == percents.sorted() && percents.last() == 100)
        // The check dialog is the last LoadingDialog shown.
        val checking = ShadowDialog.getShownDialogs().last { it is LoadingDialog }
        assertEquals("最新固件正在检验中，请稍等...", Ui.word(checking.findViewById<TextView>(cn.zennelia.base.R.id.loading_text)))
        Thread.sleep(1100)
        // peek leaves the home intent in place for the newIntent delivery below.
        waitFor("back to home") { shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(!checking.isShowing && ShadowToast.getTextOfLatestToast() == "升级完成，设备将会重启")
        // Back on the kept main screen 重新连接 connects the restarted aid; it runs the image's version: no newer firmware is offered.
        main.pause().newIntent(shadowOf(activity).nextStartedActivity).resume()
        // The left volume text doubles as the reconnect button and reads 重新连接 while the aid is
        // down.
        val reconnect = main.get().findViewById<TextView>(R.id.view_left_right_seekbar_tv_01)
        waitFor("disconnected") { reconnect.text.toString() == "重新连接" }
        click(reconnect)
        waitFor("reconnected") { YxDeviceCache.isConnectSuccess() }
        val again = fromDeviceSettings(R.id.rl_firmwareUpgrade, HxFirmwareUpgradeActivity::class.java).get()
        waitFor("version read") { again.findViewById<TextView>(R.id.tv_versionName).text.toString() == "v1.0.9.0" }
        // The last-version layout is shown when nothing newer is offered.
        waitFor("no offer") { again.findViewById<View>(R.id.rl_lastLayout).visibility == View.VISIBLE }
        main.destroy() // HomeFragment.onDestroy disconnects
    }

    /** Below 60 % battery the download is refused with the low-battery popup and no service starts. */
    @Test
    fun lowBatteryRefusesTheDownload() {
        signIn("13800000202")
        val aid = connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        // Both ears are set to 50, below the 60 % limit, before the screen opens and queries
        // battery.
        aid.battery[0] = 50
        aid.battery[1] = 50
        val activity = openUpgradeScreen()
        pause(600) // the battery is queried 300 and 520 ms after the version
        click(activity.findViewById(R.id.tv_download))
        // No service start may be recorded when the battery is too low.
        assertNull(shadowOf(activity).nextStartedService)
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The popup is added as a child of the content view, not shown as a dialog, so it is
        // looked for there.
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is OTALowBatteryPopup })
    }

    /** A download that fails (the offered package is missing on the server) is reported as failed and can be tried again. */
    @Test
    fun failedDownloadIsReported() {
        signIn("13800000206")
        connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        val activity = openUpgradeScreen()
        click(activity.findViewById(R.id.tv_download))
        val started = shadowOf(activity).nextStartedService
        val url = started.getStringExtra(HXFirmwareUpdateService.HX_OTA_FILE_DOWNLOAD_URL)
        // The recorded intent is changed before the service is built, so the service downloads the
        // altered address.
        started.putExtra(HXFirmwareUpdateService.HX_OTA_FILE_DOWNLOAD_URL, url + ".missing")
        StandIns.serveFileDownloader()
        Robolectric.buildService(HXFirmwareUpdateService::class.java, started).create().startCommand(0, 1)
        // The download button showing again is what lets the user retry.
        waitFor("failure shown") { activity.findViewById<View>(R.id.tv_download).visibility == View.VISIBLE }
        assertEquals("升级失败", ShadowToast.getTextOfLatestToast())
        assertFalse(MainActivity.isOTA)
        // The service stops itself after the failure.
        assertEquals(HXFirmwareUpdateService::class.java.name, shadowOf(activity).nextStoppedService.component!!.className)
    }
}
