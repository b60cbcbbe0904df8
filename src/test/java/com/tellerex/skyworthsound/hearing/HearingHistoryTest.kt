package com.tellerex.skyworthsound.hearing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.mine.Ui.word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Audiometry tab lists the aid's records from the backend, opens one, and cancels the fitting on the aid. */
@RunWith(RobolectricTestRunner::class)
class HearingHistoryTest {

    @Test
    fun historyListOpensRecordAndCancelsFitting() {
        StandIns.startBackend()
        signIn("13800000014")
        val aid = boundDan001()
        val id = postRecord(40)
        applySmartFitting(id)

        val host = audiometryTab()
        val list = host.findViewById<RecyclerView>(R.id.rv_historyList)
        waitFor { list.adapter!!.itemCount > 1 } // the record plus the footer
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.rl_listLayout).visibility)
        val cancel = host.findViewById<TextView>(R.id.tv_cancelFitting)
        assertEquals(View.VISIBLE, cancel.visibility)

        // Opening the record shows the HX results screen with its thresholds and id.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val open = shadowOf(host).nextStartedActivity
        assertEquals(HXHearingResultsActivity::class.java.name, open.component!!.className)
        assertEquals(id, open.getIntExtra("id", 0))
        assertEquals(40, open.getIntArrayExtra("leftArray")!![4])

        // Cancelling asks first, then the backend drops the fitting and the aid is reset.
        tap(cancel)
        val content = host.findViewById<ViewGroup>(android.R.id.content)
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.first { it is CancelFittingPopup }
        assertTrue(word(popup).contains("取消本次验配"))
        tap(popup.findViewById(R.id.tv_confirm))
        waitFor { aid.factoryResets == 1 }
        waitFor { cancel.visibility == View.INVISIBLE }
        assertEquals(-1, historyOnBackend()[0].useStatus)
    }
}
