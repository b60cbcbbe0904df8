package com.tellerex.skyworthsound.settings

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.home.activity.GainAdjustmentActivity
import com.tellerex.skyworthsound.ui.home.activity.TopSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopSettingYxTest {

    /** YX: gain adjustment (the ViewPager2 screen) switched on reaches the aid's user-EQ switch for both ears and shows in the top settings. */
    @Test
    fun gainAdjustmentReachesTheAidAndComesBack() {
        signIn("13800000104")
        val aid = connectYx("C0:11:22:33:66:02")
        val top = fromDeviceSettings(R.id.tv_topSetting, TopSettingActivity::class.java)
        val status = top.get().findViewById<TextView>(R.id.tv_gainAdjustment)
        // The status text is filled in from a read of the aid, so waiting for 未开启 (off) also makes
        // sure that read is over before the switch is tapped.
        waitFor("user EQ read") { status.text.toString() == "未开启" }

        click(top.get().findViewById(R.id.ll_gainAdjustment))
        val next = shadowOf(top.get()).nextStartedActivity
        assertEquals(GainAdjustmentActivity::class.java.name, next.component!!.className)
        val gain = Robolectric.buildActivity(GainAdjustmentActivity::class.java, next).setup().get()
        pause(300) // the views are built 100 ms after start
        click(gain.findViewById(R.id.iv_masterSwitch))
        assertEquals(View.VISIBLE, gain.findViewById<View>(R.id.ll_leftRightLayout).visibility)
        waitFor("user EQ switch on the aid") { aid.value(2, 0x0C)?.get(0)?.toInt() == 3 }
        // A tap on the left 1000 Hz bar without a drag sends the gain it shows, 0 dB.
        pause(300)
        // Counts received frames whose first byte has its top bit set and whose second byte is
        // 0x0D; a count above the snapshot taken next proves a new write, however many came
        // before.
        val gainSets = { aid.received().count { (it[0].toInt() and 0x80) != 0 && it[1].toInt() == 0x0D } }
        val sets = gainSets()
        val bar = gain.findViewById<View>(R.id.view_set_easy_item_1000).findViewById<View>(R.id.view_test_item_bar_seek_bar)
        assertTrue(bar.isShown)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down time and event time are 0 and the point (10, 10) is in the bar's own
            // coordinates; a down followed by an up at the same spot is a tap with no drag.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        waitFor("gains set on the aid") { gainSets() > sets }
        // The !! fails the test if the aid holds no 0x0D value; index 3 is the byte checked for
        // the tapped bar.
        assertEquals(0, aid.value(2, 0x0D)!![3].toInt())

        gain.finish()
        // This pause and resume is what the test relies on for the top settings to show the
        // switch's new state without building the screen again.
        top.pause().resume()
        waitFor("status on screen") { status.text.toString() == "已开启" }
    }
}
