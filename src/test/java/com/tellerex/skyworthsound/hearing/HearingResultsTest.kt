package com.tellerex.skyworthsound.hearing

import android.view.ViewGroup
import android.widget.TextView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.mine.Ui.word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** YX results screen: a stored record loads from the backend, shows its grades, and can be deleted. */
@RunWith(RobolectricTestRunner::class)
class HearingResultsTest {

    @Test
    fun storedRecordShowsGradesAndIsDeleted() {
        StandIns.startBackend()
        signIn("13800000113")
        // The aid's MAC is the same one postRecord tags the record with, so historyOnBackend at
        // the end queries this aid's list.
        YxDeviceCache.saveDeviceType("P1") // a YX aid, as paired
        YxDeviceCache.saveDeviceMacAddress(DAN001_MAC)
        // The record has seven bands, each at 40 dB. The intent carries only the id, so the screen
        // must fetch these values from the backend.
        val id = postRecord(40, listOf(125, 250, 500, 1000, 2000, 4000, 8000))

        val intent = android.content.Intent().putExtra("id", id)
        val screen = Robolectric.buildActivity(HearingResultsActivity::class.java, intent).setup()
        val a = screen.get()
        // The grades arrive after an asynchronous fetch, so the test waits for non-empty text
        // before asserting.
        waitFor { a.findViewById<TextView>(R.id.tv_leftResult).text.isNotEmpty() }
        assertEquals("中度", a.findViewById<TextView>(R.id.tv_leftResult).text.toString()) // 160/4 = 40
        assertEquals("中度", a.findViewById<TextView>(R.id.tv_rightResult).text.toString())

        tap(a.findViewById(R.id.rl_deleteLayout))
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        // The popup is added as a direct child of the content view, so the test finds it by type
        // there. first() throws if no popup was shown.
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.first { it is DeleteHistoryBottomPopup }
        assertTrue(word(popup).contains("删除"))
        tap(popup.findViewById(R.id.tv_confirm))
        waitFor { a.isFinishing }
        assertTrue(historyOnBackend().isEmpty())
        screen.pause().stop().destroy() // as the system does after finish(); leaves EventBus
    }
}
