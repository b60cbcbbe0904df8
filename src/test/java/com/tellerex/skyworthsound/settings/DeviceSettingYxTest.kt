/*
 * Checks the YX mixing settings: DeviceSettingActivity shows the multimedia mix state read from
 * the aid at (2, 0x10), and its rows open the multimedia and call screens. Each test signs in and
 * connects with connectYx before building the settings screen, then follows the recorded intents
 * into the child screens. A return is modelled by finishing the child and pausing and resuming the
 * settings controller, after which the status text is polled again. Byte 0 of the config holds the
 * multimedia ear bits 0x18; the gains follow it.
 */
package com.tellerex.skyworthsound.settings

import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.home.activity.CallHearingAidActivity
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity
import com.tellerex.skyworthsound.ui.home.activity.MultimediaHearingAidActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceSettingYxTest {

    /** YX: multimedia hearing aid switched on in its screen reaches the aid (A2DP left and right bits) and shows on the settings screen. */
    @Test
    fun multimediaSwitchReachesTheAidAndComesBack() {
        signIn("13800000103")
        val aid = connectYx("C0:11:22:33:66:01")
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup()
        val status = settings.get().findViewById<TextView>(R.id.tv_multimediaHearingAid)
        // The status is read from the aid asynchronously; clicking before it arrives would test
        // nothing.
        waitFor("mix config read") { status.text.toString() == "未开启" }

        click(settings.get().findViewById(R.id.ll_multimediaHearingAid))
        // The row click only records the start, so the screen is built from this intent below.
        val next = shadowOf(settings.get()).nextStartedActivity
        assertEquals(MultimediaHearingAidActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(MultimediaHearingAidActivity::class.java, next).setup().get()
        click(screen.findViewById(R.id.iv_multimediaSwitch))
        // The mask must equal 0x18, so both the left and right bits have to be set, not just one.
        waitFor("mix set on the aid") { aid.value(2, 0x10)?.let { (it[0].toInt() and 0x18) == 0x18 } == true }

        screen.finish()
        // Pause and resume make the settings screen read the config again, which turns the status
        // to 已开启.
        settings.pause().resume()
        waitFor("status on screen") { status.text.toString() == "已开启" }
    }

    /** YX: mixing off on the aid, switched on in the multimedia and call screens, shows the gains the aid holds. */
    @Test
    fun mixSwitchedOnShowsTheAidsGains() {
        signIn("13800000104")
        val aid = connectYx("C0:11:22:33:66:02")
        // both ears on and mixing off for multimedia (left 4 dB, right -6 dB) and call (left 3 dB, right -5 dB)
        aid.values["02:10"] = byteArrayOf(0x18, 4, -6, 0x06, 3, -5, 0, 0, 0)
        // Values are seeded before the settings screen is built, so its first read already sees
        // them.
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup()
        val status = settings.get().findViewById<TextView>(R.id.tv_multimediaHearingAid)
        // 已开启 here follows from byte 0 being 0x18 in the seeded config.
        waitFor("mix config read") { status.text.toString() == "已开启" }

        click(settings.get().findViewById(R.id.ll_multimediaHearingAid))
        val media = Robolectric.buildActivity(MultimediaHearingAidActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().get()
        // Switching mix mode on shows the gains already on the aid: bytes 1 and 2 for multimedia.
        click(media.findViewById(R.id.iv_mixModeSwitch))
        assertEquals("4dB", media.findViewById<TextView>(R.id.tv_leftGain).text.toString())
        // Negative gains keep their sign: byte -6 shows as -6dB.
        assertEquals("-6dB", media.findViewById<TextView>(R.id.tv_rightGain).text.toString())
        media.finish()

        // The call row reads bytes 4 and 5 of the same config, 3 and -5.
        click(settings.get().findViewById(R.id.ll_callHearingAid))
        val next = shadowOf(settings.get()).nextStartedActivity
        assertEquals(CallHearingAidActivity::class.java.name, next.component!!.className)
        val call = Robolectric.buildActivity(CallHearingAidActivity::class.java, next).setup().get()
        click(call.findViewById(R.id.iv_mixModeSwitch))
        assertEquals("3dB", call.findViewById<TextView>(R.id.tv_leftGain).text.toString())
        assertEquals("-5dB", call.findViewById<TextView>(R.id.tv_rightGain).text.toString())
    }
}
