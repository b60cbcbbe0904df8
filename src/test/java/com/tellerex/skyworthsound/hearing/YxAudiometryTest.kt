package com.tellerex.skyworthsound.hearing

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.fitting.FittingFixture
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn
import com.tellerex.skyworthsound.ui.audiometry.activity.AudiometryFinishActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.FormalAudiometryLeftActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.FormalAudiometryRightActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.SoundReadyActivity
import com.tellerex.skyworthsound.widget.RevokeBottomPopup
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.mine.Ui.word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** YX family: sound check -> right ear -> left ear -> finish -> results; tones on the aid, the record posted and fitted. */
@RunWith(RobolectricTestRunner::class)
class YxAudiometryTest {

    private val bands = setOf(125, 250, 500, 1000, 2000, 4000, 8000)

    private fun click(a: Activity, id: Int) = tap(a.findViewById(id))

    /** The pure tones (HA set 0x0F, tone on) the aid was told to play, oldest first. */
    private fun toneFrames(aid: YxHearingAidStandIn) =
        aid.received().filter { it[0] == 0x82.toByte() && it[1] == 0x0F.toByte() && it[3] == 3.toByte() }

    /** Frequencies of the tones on one side, from the [from]-th tone on. */
    private fun tones(aid: YxHearingAidStandIn, from: Int, right: Boolean): Set<Int> {
        val at = if (right) 7 else 4
        return toneFrames(aid).drop(from).map { (it[at].toInt() and 0xFF) or ((it[at + 1].toInt() and 0xFF) shl 8) }.filter { it != 0 }.toSet()
    }

    /**
     * Starts the ear's test and gives the same answer until its seven thresholds are in. Each answer sends a tone;
     * answers, like a listener's, follow the tones: at most three in flight (a flood of writes garbles the link).
     * [first] runs before the answers and returns how many tones it added.
     */
    private fun runEar(a: Activity, aid: YxHearingAidStandIn, heard: Boolean, first: () -> Int = { 0 }) {
        var start = toneFrames(aid).size + 1 // the first tone comes with the speaker reference
        click(a, R.id.tv_startAudiometry)
        idleFor(3100)
        waitFor { a.findViewById<View>(R.id.tv_hear).visibility == View.VISIBLE } // the speaker reference has come
        start += first()
        var n = 0
        while (!a.isFinishing && n++ < 150) {
            click(a, if (heard) R.id.tv_hear else R.id.tv_notHear)
            waitFor { a.isFinishing || toneFrames(aid).size >= start + n - 3 }
        }
        assertTrue(a.isFinishing)
    }

    @Test
    fun yxHearingTestPlaysTonesPerEarAndPostsTheResult() {
        val aid = FittingFixture.signedInWithAid("13800005517", 100)

        // The sound check alternates 1 kHz tones between the ears and offers the next step after the third.
        val readyCtl = Robolectric.buildActivity(SoundReadyActivity::class.java).setup()
        val ready = readyCtl.get()
        waitFor(15) { ready.findViewById<View>(R.id.ll_nextLayout).visibility == View.VISIBLE }
        waitFor { tones(aid, 0, false) == setOf(1000) && tones(aid, 0, true) == setOf(1000) }
        click(ready, R.id.tv_nextStep)
        val right = next(ready, FormalAudiometryRightActivity::class.java)
        readyCtl.pause().stop().destroy() // as the system does after finish(); stops the check's tones

        var mark = toneFrames(aid).size
        runEar(right, aid, heard = false) { // never heard: 100 dB at every frequency; first an answer undone
            val revoke = right.findViewById<View>(R.id.iv_revoke)
            waitFor { toneFrames(aid).size > mark } // 125 Hz at 50 dB
            assertFalse(revoke.isSelected)
            click(right, R.id.tv_notHear)
            waitFor { toneFrames(aid).size > mark + 1 }
            assertTrue(revoke.isSelected)
            click(right, R.id.iv_revoke)
            waitFor { right.window.decorView.findViewById<View>(R.id.tv_confirm) != null }
            val popup = FittingFixture.inPopup(right, RevokeBottomPopup::class.java, R.id.tv_confirm).parent as View
            assertTrue(word(popup).startsWith("确定撤销")) // the popup asks before it undoes
            tap(popup.findViewById(R.id.tv_confirm))
            waitFor { toneFrames(aid).size > mark + 2 }
            val (asked, louder, again) = toneFrames(aid).drop(mark)
            assertFalse(louder.contentEquals(asked))
            assertTrue(again.contentEquals(asked)) // the undone answer's tone (125 Hz, 50 dB) is asked again
            assertFalse(revoke.isSelected) // nothing left to undo
            2
        }
        waitFor(20) { tones(aid, mark, true) == bands }
        val left = next(right, FormalAudiometryLeftActivity::class.java)
        mark = toneFrames(aid).size
        runEar(left, aid, heard = true) { // always heard: 5 dB at every frequency; first three answers, two undone
            waitFor { toneFrames(aid).size > mark } // 125 Hz at 50 dB
            repeat(3) { click(left, R.id.tv_hear); waitFor { toneFrames(aid).size > mark + 1 + it } }
            repeat(2) {
                click(left, R.id.iv_revoke)
                tap(FittingFixture.inPopup(left, RevokeBottomPopup::class.java, R.id.tv_confirm))
                waitFor { toneFrames(aid).size > mark + 4 + it }
            }
            val asked = toneFrames(aid).drop(mark)
            assertTrue(asked[4].contentEquals(asked[2]) && asked[5].contentEquals(asked[1])) // back to the third, then the second tone
            5
        }
        waitFor(20) { tones(aid, mark, false) == bands }

        val finish = next(left, AudiometryFinishActivity::class.java)
        idleFor(3100)
        val results = next(finish, HearingResultsActivity::class.java)
        // The fresh result is posted for the connected aid, then fitted: its gains reach the aid.
        waitFor { historyOnBackend(aid.address).isNotEmpty() }
        val record = historyOnBackend(aid.address)[0]
        assertEquals(bands.toList(), record.right!!.map { it!!.freqBand })
        assertEquals(List(7) { 100 }, record.right!!.map { it!!.value!!.toInt() })
        assertEquals(List(7) { 5 }, record.left!!.map { it!!.value!!.toInt() })
        assertEquals("全聋", results.findViewById<TextView>(R.id.tv_rightResult).text.toString())
        assertEquals("正常", results.findViewById<TextView>(R.id.tv_leftResult).text.toString())
        waitFor { results.totalGainsByteArray!!.any { it != 0.toByte() } && aid.value(2, 0x0D)!!.contentEquals(results.totalGainsByteArray) }
    }

    /** Undone back into the finished frequency, its last answer given again gives the same threshold. */
    @Test
    fun undoIntoTheFinishedFrequencyKeepsItsThreshold() {
        val aid = FittingFixture.signedInWithAid("13800005518", 100)
        val ctl = Robolectric.buildActivity(FormalAudiometryRightActivity::class.java).setup()
        val right = ctl.get()
        var n = toneFrames(aid).size + 1 // the first tone comes with the speaker reference
        click(right, R.id.tv_startAudiometry)
        idleFor(3100)
        waitFor { right.findViewById<View>(R.id.tv_hear).visibility == View.VISIBLE }
        fun step(action: () -> Unit) {
            action()
            n++
            waitFor { right.isFinishing || toneFrames(aid).size >= n }
        }
        fun answer(id: Int) = step { click(right, id) }
        // 125 Hz: heard at 50, not at 40, 45 nor 50 again: 50 dB. 250 Hz: not heard at 50, heard at 70 and 60.
        listOf(R.id.tv_hear, R.id.tv_notHear, R.id.tv_notHear, R.id.tv_notHear, R.id.tv_notHear, R.id.tv_hear, R.id.tv_hear)
            .forEach { answer(it) }
        repeat(4) { // the three 250 Hz answers, then the one that ended 125 Hz
            step {
                click(right, R.id.iv_revoke)
                tap(FittingFixture.inPopup(right, RevokeBottomPopup::class.java, R.id.tv_confirm))
            }
        }
        answer(R.id.tv_notHear)
        var k = 0
        while (!right.isFinishing && k++ < 150) answer(R.id.tv_notHear)
        assertTrue(right.isFinishing)
        assertEquals(50, shadowOf(right).nextStartedActivity.getIntArrayExtra("ResultArray")!![0]) // 125 Hz
        ctl.pause().stop().destroy()
    }
}
