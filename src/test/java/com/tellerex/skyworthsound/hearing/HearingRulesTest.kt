/*
 * Checks two hearing-test rules under Robolectric. A shadowed MediaRecorder reports a peak
 * amplitude taken from a system property. This lets the test drive the quiet-check screen's dB
 * reading and its next-step gate just by changing the property while the screen polls. The HX
 * results screen is built straight from intents that carry per-ear threshold arrays. Its grade
 * labels are then checked for averages on either side of the grade boundaries.
 */
package com.tellerex.skyworthsound.hearing

import android.media.MediaRecorder
import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.SoundReadyActivity
import com.tellerex.skyworthsound.mine.Ui.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@RunWith(RobolectricTestRunner::class)
class HearingRulesTest {

    /** A microphone whose peak amplitude the test sets. */
    @Implements(MediaRecorder::class)
    class LoudMicrophone : ShadowMediaRecorder() {
        /**
         * The property is read on every call, so changing it mid-test changes the next reading.
         * When it is unset, the amplitude is 0.
         */
        @Implementation
        fun getMaxAmplitude(): Int = Integer.getInteger("test.amplitude", 0)
    }

    /**
     * No backend is involved, so the two arrays are the only thresholds the screen receives.
     */
    private fun results(left: IntArray, right: IntArray, id: Int) = Robolectric.buildActivity(
        HXHearingResultsActivity::class.java,
        android.content.Intent().putExtra("leftArray", left).putExtra("rightArray", right).putExtra("id", id)
    ).setup().get()

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    @Config(shadows = [LoudMicrophone::class])
    fun ambientGateOpensOnlyAtSeventyDbOrBelow() {
        System.setProperty("test.amplitude", "10000") // 80 dB
        val quiet = Robolectric.buildActivity(QuietTestActivity::class.java).setup().get()
        assertNull(shadowOf(quiet).peekNextStartedActivity()) // the recorder started
        waitFor { text(quiet, R.id.tv_dbValue) == "80dB" }
        tap(quiet.findViewById(R.id.tv_nextStep))
        assertNull(shadowOf(quiet).nextStartedActivity)
        assertEquals("太吵了，请换个安静的地方", text(quiet, R.id.tv_tips))

        System.setProperty("test.amplitude", "3163") // 70 dB
        waitFor { text(quiet, R.id.tv_dbValue) == "70dB" }
        tap(quiet.findViewById(R.id.tv_nextStep))
        assertEquals(SoundReadyActivity::class.java.name, shadowOf(quiet).nextStartedActivity.component!!.className)
        // This resets the property so that later tests in the same JVM read amplitude 0 again.
        System.clearProperty("test.amplitude")
    }

    @Test
    fun lossGradesUseTruncatedAverageOfFirstFourFrequencies() {
        // left: (20+20+20+19)/4 = 19 -> normal; right: 6 kHz is left out, 80 -> profound
        val a = results(intArrayOf(20, 20, 20, 19, 100), intArrayOf(80, 80, 80, 80, 0), 7)
        assertEquals("正常", text(a, R.id.tv_leftResult))
        assertEquals("极重度", text(a, R.id.tv_rightResult))
        // The right ear averages 95, one grade above the profound case. The left ear's fifth value
        // of 0 does not enter its average.
        val b = results(intArrayOf(20, 34, 35, 35, 0), intArrayOf(95, 95, 95, 95, 95), 7)
        assertEquals("轻度", text(b, R.id.tv_leftResult)) // 124/4 = 31
        assertEquals("全聋", text(b, R.id.tv_rightResult))
    }
}
