package com.tellerex.skyworthsound.hearing

import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.mine.Ui.word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * HX family: a stored record's results screen shows the grades per ear, opens the grade table, and its smart
 * fitting fetches the fitting SDK's licence, which stays refused: nothing is written to the aid, the record is
 * not marked as fitted and the loading dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
class HxHearingResultsTest {

    @Test
    fun resultsShowGradesAndRefusedLicenceWritesNothing() {
        StandIns.startBackend()
        StandIns.serveFileDownloader()
        signIn("13800000013")
        val aid = connectDan001()
        val id = postRecord(50)

        val intent = android.content.Intent().putExtra("leftArray", intArrayOf(30, 30, 40, 40, 60))
            .putExtra("rightArray", intArrayOf(50, 60, 60, 70, 80)).putExtra("id", id)
        val a = Robolectric.buildActivity(HXHearingResultsActivity::class.java, intent).setup().get()
        assertEquals("中度", a.findViewById<TextView>(R.id.tv_leftResult).text.toString())   // 140/4 = 35
        assertEquals("中重度", a.findViewById<TextView>(R.id.tv_rightResult).text.toString()) // 240/4 = 60
        tap(a.findViewById<RadioButton>(R.id.rb_right))
        assertEquals(1, a.findViewById<ViewPager2>(R.id.viewPager2).currentItem)
        tap(a.findViewById<RadioButton>(R.id.rb_left))
        assertEquals(0, a.findViewById<ViewPager2>(R.id.viewPager2).currentItem)

        tap(a.findViewById<TextView>(R.id.tv_hearLevel))
        val level = next(a, HearingLevelActivity::class.java)
        assertTrue(word(level.window.decorView).contains("中重度：50～64dB")) // the grade table

        val before = aid.written().size
        tap(a.findViewById<TextView>(R.id.tv_smartFitting))
        repeat(10) { idleFor(1000); Thread.sleep(300) } // longer than the 32 writes of a fitting would take
        val fitted = aid.written().drop(before).filter { it[2].toInt() == 3 && (it[3].toInt() == 0x01 || it[3].toInt() == 0x03) }
        assertTrue("gain/MPO frames written: ${fitted.size}", fitted.isEmpty())
        assertEquals(30, aid.gains[0][0][0])
        assertTrue(!a.isFinishing)
        assertTrue("the loading dialog is hidden once the refused licence ends the fitting", !a.isDialogShowing())
        assertEquals(-1, historyOnBackend()[0].useStatus)
    }
}
