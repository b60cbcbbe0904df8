package com.tellerex.skyworthsound.settings

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn
import com.tellerex.skyworthsound.ui.home.activity.CallHearingAidActivity
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity
import com.tellerex.skyworthsound.ui.home.activity.FeedbackEliminationActivity
import com.tellerex.skyworthsound.ui.home.activity.LightSensingActivity
import com.tellerex.skyworthsound.ui.home.activity.TopSettingActivity
import com.tellerex.skyworthsound.ui.home.activity.TransientNoiseCancellationActivity
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** YX feature screens opened from their rows in the device and top settings; each change reaches the aid and reads back. */
@RunWith(RobolectricTestRunner::class)
class DeviceFeatureScreensTest {

    /** Signs in and connects a YX aid. */
    private fun aid(phone: String, mac: String): YxHearingAidStandIn {
        signIn(phone)
        val aid = connectYx(mac)
        assertTrue("still connected", YxDeviceCache.isConnectSuccess())
        return aid
    }

    /** Waits for the row's status read from the aid, clicks the row and starts the screen it opens. */
    private fun <T : Activity> open(host: Activity, status: Int, expected: String, row: Int, screen: Class<T>): T {
        waitFor("status read") { host.findViewById<TextView>(status).text.toString() == expected }
        click(host.findViewById(row))
        val next = shadowOf(host).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /** Closes the screen, returns to the host and waits for the status read again. */
    private fun back(screen: Activity, host: ActivityController<*>, status: Int, expected: String) {
        screen.finish()
        host.pause().resume()
        waitFor("status $expected") { host.get().findViewById<TextView>(status).text.toString() == expected }
    }

    /** Feedback elimination (AFC, left on): the left switch off clears the aid's AFC bits and turns the master off; the master on sets both. */
    @Test
    fun feedbackElimination() {
        val aid = aid("13800000105", "C0:11:22:33:66:03")
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup()
        val screen = open(settings.get(), R.id.tv_feedbackElimination, "已开启", R.id.ll_feedbackElimination, FeedbackEliminationActivity::class.java)
        val master = screen.findViewById<View>(R.id.iv_masterSwitch)
        assertTrue(master.isSelected)
        click(screen.findViewById(R.id.iv_leftSwitch))
        waitFor("AFC off on the aid") { aid.value(2, 0x0A)?.get(0)?.toInt() == 0 }
        assertFalse(master.isSelected)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_leftRightLayout).visibility)
        back(screen, settings, R.id.tv_feedbackElimination, "未开启")

        val again = open(settings.get(), R.id.tv_feedbackElimination, "未开启", R.id.ll_feedbackElimination, FeedbackEliminationActivity::class.java)
        click(again.findViewById(R.id.iv_masterSwitch))
        waitFor("AFC on both ears") { aid.value(2, 0x0A)?.get(0)?.toInt() == 3 }
        assertTrue(again.findViewById<View>(R.id.iv_rightSwitch).isSelected)
    }

    /** Call hearing aid: the call switch sets the aid's SOC left and right bits and shows on the device settings. */
    @Test
    fun callHearingAid() {
        val aid = aid("13800000106", "C0:11:22:33:66:04")
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup()
        val screen = open(settings.get(), R.id.tv_callHearingAid, "未开启", R.id.ll_callHearingAid, CallHearingAidActivity::class.java)
        click(screen.findViewById(R.id.iv_callSwitch))
        waitFor("SOC switches on the aid") { aid.value(2, 0x10)?.get(3)?.toInt() == 6 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_leftRightLayout).visibility)
        // Mix mode shows the gain sliders; a tap on the left one without a drag sends the gain it shows, 0 dB.
        click(screen.findViewById(R.id.iv_mixModeSwitch))
        waitFor("mix mode on the aid") { aid.value(2, 0x10)?.get(3)?.toInt() == 7 }
        val mixSets = { aid.received().count { (it[0].toInt() and 0x80) != 0 && it[1].toInt() == 0x10 } }
        val sets = mixSets()
        val slider = screen.findViewById<View>(R.id.hsb_left)
        assertTrue(slider.isShown)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        waitFor("left gain set on the aid") { mixSets() > sets }
        assertEquals(0, aid.value(2, 0x10)!![4].toInt())
        back(screen, settings, R.id.tv_callHearingAid, "已开启")
    }

    /** Transient noise cancellation: the master switch sets both INR switch bits; the left page then shows its settings read from the aid. */
    @Test
    fun transientNoiseCancellation() {
        val aid = aid("13800000107", "C0:11:22:33:66:05")
        val top = fromDeviceSettings(R.id.tv_topSetting, TopSettingActivity::class.java)
        val screen = open(top.get(), R.id.tv_transientNoiseCancellation, "未开启", R.id.ll_transientNoiseCancellation, TransientNoiseCancellationActivity::class.java)
        click(screen.findViewById(R.id.iv_masterSwitch))
        waitFor("INR on both ears") { aid.value(2, 0x0B)?.let { it[0].toInt() and 1 == 1 && it[2].toInt() and 1 == 1 } == true }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_leftRightLayout).visibility)
        assertEquals("19度", screen.findViewById<TextView>(R.id.tv_sensitivity).text.toString())
        back(screen, top, R.id.tv_transientNoiseCancellation, "已开启")
    }

    /** Light sensing: the switch sets the aid's ear detection on and shows on the top settings. */
    @Test
    fun lightSensing() {
        val aid = aid("13800000108", "C0:11:22:33:66:06")
        val top = fromDeviceSettings(R.id.tv_topSetting, TopSettingActivity::class.java)
        val screen = open(top.get(), R.id.tv_lightSensing, "未开启", R.id.ll_lightSensing, LightSensingActivity::class.java)
        click(screen.findViewById(R.id.iv_lightSwitch))
        waitFor("light sensing on the aid") { aid.value(2, 0x21)?.get(0)?.toInt() == 1 }
        assertTrue(screen.findViewById<View>(R.id.iv_lightSwitch).isSelected)
        back(screen, top, R.id.tv_lightSensing, "已开启")
    }
}
