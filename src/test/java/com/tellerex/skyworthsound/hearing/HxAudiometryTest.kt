package com.tellerex.skyworthsound.hearing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.fitting.FittingFixture
import com.tellerex.skyworthsound.widget.AudiometryVerticalProgressBar
import com.tellerex.skyworthsound.widget.RevokeBottomPopup
import com.tellerex.skyworthsound.hengxuan.activity.HXAudiometryFinishActivity
import com.tellerex.skyworthsound.hengxuan.activity.HXFormalAudiometryLeftActivity
import com.tellerex.skyworthsound.hengxuan.activity.HXFormalAudiometryRightActivity
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.SoundReadyActivity
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.mine.Ui.word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HX family: Audiometry tab notice -> quiet check -> sound check -> right ear -> left ear -> finish -> results, tones on the aid. */
@RunWith(RobolectricTestRunner::class)
class HxAudiometryTest {

    private fun click(a: Activity, id: Int) = tap(a.findViewById(id))

    /** Answers "heard" until the ear's five thresholds are in (with [undo], three answers first, two of them undone); returns the frequencies the aid played on [side]. */
    private fun runEar(a: Activity, aid: com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn, side: Int, undo: Boolean = false): Set<Int> {
        click(a, R.id.tv_startAudiometry)
        idleFor(3100)
        if (undo) {
            repeat(3) { click(a, R.id.tv_hear) }
            repeat(2) {
                assertTrue(a.findViewById<View>(R.id.iv_revoke).isSelected)
                click(a, R.id.iv_revoke)
                tap(FittingFixture.inPopup(a, RevokeBottomPopup::class.java, R.id.tv_confirm))
            }
        }
        val played = mutableSetOf<Int>()
        var n = 0
        while (!a.isFinishing && n++ < 120) {
            aid.lastTone[side]?.let { played.add(it[1]) }
            click(a, R.id.tv_hear)
        }
        assertTrue(a.isFinishing)
        return played
    }

    @Test
    fun hxHearingTestRunsThroughBothEarsToResults() {
        StandIns.startBackend()
        StandIns.serveFileDownloader()
        signIn("13800000012")
        val aid = boundDan001()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)

        // The Audiometry tab checks sign-in, binding and connection, then shows the notice; confirming starts the quiet check.
        val host = audiometryTab()
        click(host, R.id.tv_startAudiometry)
        val content = host.findViewById<ViewGroup>(android.R.id.content)
        val notice = (0 until content.childCount).map { content.getChildAt(it) }.first { it is NoticeInAdvancePopup }
        assertTrue(word(notice).contains("测听须知"))
        tap(notice.findViewById(R.id.tv_confirm))

        // Robolectric's microphone gives no amplitude, so no reading is shown and the next step stays shut.
        val quiet = next(host, QuietTestActivity::class.java)
        idleFor(1500)
        click(quiet, R.id.tv_nextStep)
        assertNull(shadowOf(quiet).nextStartedActivity)
        repeat(5) { click(quiet, R.id.tv_click_skip) }
        val ready = next(quiet, SoundReadyActivity::class.java)

        // The DAN001 family enters acoustic mode on both ears and goes on to the HX right-ear test.
        waitFor { aid.acoustic[0] == 1 && aid.acoustic[1] == 1 }
        waitFor(20) { ready.findViewById<android.view.View>(R.id.ll_nextLayout).isShown } // offered after the third tone
        click(ready, R.id.tv_nextStep)
        val right = next(ready, HXFormalAudiometryRightActivity::class.java)

        assertEquals(setOf(500, 1000, 2000, 4000, 6000), runEar(right, aid, 1))
        val left = next(right, HXFormalAudiometryLeftActivity::class.java)
        assertEquals(setOf(500, 1000, 2000, 4000, 6000), runEar(left, aid, 0, undo = true))

        val finish = next(left, HXAudiometryFinishActivity::class.java)
        idleFor(5100)
        val results = next(finish, HXHearingResultsActivity::class.java)
        assertTrue(results.findViewById<TextView>(R.id.tv_leftResult).text.isNotEmpty())
        assertTrue(results.findViewById<TextView>(R.id.tv_rightResult).text.isNotEmpty())
    }

    @Test
    fun undoAtSixKilohertzTakesBackTheLastAnswer() {
        connectDan001()
        val right = Robolectric.buildActivity(HXFormalAudiometryRightActivity::class.java).setup().get()
        click(right, R.id.tv_startAudiometry)
        idleFor(3100)
        var n = 0
        while (right.findViewById<TextView>(R.id.tv_frequency).text.toString() != "正在播放6kHz" && n++ < 60) {
            click(right, R.id.tv_hear)
        }
        // Heard at 50 dB steps down to 40; undoing that answer puts the 6 kHz bar back at 50.
        val bar = right.findViewById<AudiometryVerticalProgressBar>(R.id.av_6000)
        click(right, R.id.tv_hear)
        assertEquals(40, bar.progress)
        click(right, R.id.iv_revoke)
        tap(FittingFixture.inPopup(right, RevokeBottomPopup::class.java, R.id.tv_confirm))
        assertEquals(50, bar.progress)
    }
}
