/*
 * Drives the remote-fitting screens against the backend and the hearing aid set up by
 * FittingFixture.signedInWithAid, with the audiologist answering after 100 ms. Each step takes the
 * intent the previous screen recorded (next) and builds the target activity from it (open), so
 * every navigation is checked on the way. Backend state is read straight through
 * RemoteFittingService by chat, detail and schemes, each blocking on the call. What reached the
 * aid is read back from aid.value. The tests cover the full request, chat, push, use and cancel
 * path, the scheme switch while connected and disconnected, and recreation of a WDRC result
 * screen.
 */
package com.tellerex.skyworthsound.fitting

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.activity.CyralixWDRCRemoteFittingResultActivity
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingDetailActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingPostActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingPromptActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingRecordActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingResultActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingSendQuestionActivity
import com.tellerex.skyworthsound.widget.AskNotifyPermissionPopup
import com.tellerex.skyworthsound.widget.CancelRemoteFittingApplyPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteFittingTest {

    /**
     * This is a getter, so the service is looked up at each use, after the test method has started
     * the backend, not when the test class is built.
     */
    private val service get() = RetrofitManager.getApiService(RemoteFittingService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()

    private fun next(from: Activity, type: Class<*>): Intent {
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it. The
        // wait lasts up to FittingFixture's 10 s.
        FittingFixture.await { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are live on return.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Each helper blocks on the backend call and unwraps data with !!, so a missing payload fails
     * the test at once.
     */
    private fun chat(order: Long) = runBlocking { service.getRemoteFittingChatList(order).data()!! }
    private fun detail(order: Long) = runBlocking { service.showRemoteFittingDetail(order).data()!! }
    private fun schemes(order: Long) = runBlocking { service.getRemoteFittingOperateList(order, 1, 10).data()!!.items }

    /** Posts a remote fitting (levels 2/4, 18 bands of 10 + i) and waits until its one scheme is listed; gives its order. */
    private fun requestWithOneScheme(): Long {
        // 18 bands: band i has freqName i*500 and freqVal 10+i. For example, band 5 is 2500 with
        // value 15.
        val bands = (0 until 18).map { mapOf("freqName" to it * 500, "freqVal" to 10 + it) }
        runBlocking {
            // The request is posted through the service directly, without the post screen.
            service.postRemoteFitting(ParamsManager().addParams("issueItem", listOf("声音闷堵")).addParams("issueDesc", "")
                .addParams("firmwareRes", mapOf("leftEar" to bands, "rightEar" to bands, "leftLevel" to 2, "rightLevel" to 4)).convert2RequestBody())
        }
        // single() also asserts that this user has exactly one request, which holds because each
        // test signs in with its own phone number.
        val order = runBlocking { service.getRemoteFittingList(1, 10).data()!!.items.single() }.applyOrderId
        // The backend adds the audiologist's scheme after the configured delay, so the helper
        // waits for it.
        FittingFixture.await { schemes(order).size == 1 }
        return order
    }

    /** The gains the app writes for a scheme: per ear, band 0 to slot 1, band 2 to slot 2, bands 4..17 to slots 3..16. */
    private fun assertSchemeOnAid(aid: YxHearingAidStandIn, scheme: RemoteFittingOperateListBean.OperateBean) {
        // The 0x0D value holds 36 bytes, 18 per ear: left from offset 0, right from offset 18.
        val sent = aid.value(2, 0x0D)
        val gain = scheme.eqAdjustGain
        val ears = listOf(gain.leftEar!!.map { it!!.freqVal!! }, gain.rightEar!!.map { it!!.freqVal!! })
        ears.forEachIndexed { ear, bands ->
            val at = ear * 18
            // Traced for the right ear (at = 18): band 0 is checked in sent[19], band 2 in
            // sent[20], band 4 in sent[21] and band 17 in sent[34].
            assertEquals(bands[0].toByte(), sent[at + 1])
            assertEquals(bands[2].toByte(), sent[at + 2])
            for (k in 4 until 18) assertEquals(bands[k].toByte(), sent[at + k - 1])
        }
        // The 0x1D value is two bytes: the left level, then the right level.
        assertArrayEquals(byteArrayOf(scheme.eqAdjustGain.leftLevel!!.toByte(), scheme.eqAdjustGain.rightLevel!!.toByte()), aid.value(2, 0x1D))
    }

    /** Mine -> prompt -> list (notification popup) -> request; audiologist's scheme; chat; push opens the result; scheme on the aid; cancel. */
    @Test
    fun requestChatApplyAndCancel() {
        val aid = FittingFixture.signedInWithAid("13800005503", 100)
        val prompt = open(RemoteFittingPromptActivity::class.java, Intent(app, RemoteFittingPromptActivity::class.java))
        FittingFixture.click(prompt.binding.tvContinue)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Notifications are turned off first, so launching a request brings up
        // AskNotifyPermissionPopup.
        notifications.setNotificationsEnabled(false)
        // The controller is kept so the screen can later be paused and resumed.
        val listScreen = Robolectric.buildActivity(RemoteFittingActivity::class.java, next(prompt, RemoteFittingActivity::class.java)).setup()
        val list = listScreen.get()
        FittingFixture.click(list.binding.tvLaunchRemoteFitting)
        FittingFixture.click(FittingFixture.inPopup(list, AskNotifyPermissionPopup::class.java, R.id.tv_confirm))
        // 确定 opens the notification settings; back from there with notifications on, the request goes on.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(list).nextStartedActivity.action)
        notifications.setNotificationsEnabled(true)
        // Pausing and resuming drives the same lifecycle callbacks that returning from the
        // settings screen would.
        listScreen.pause().resume()
        val post = open(RemoteFittingPostActivity::class.java, next(list, RemoteFittingPostActivity::class.java))
        FittingFixture.idle(3000)
        FittingFixture.clickItem(post.binding.rvFeedbackList, 0)
        post.binding.etContent.setText("声音太小")
        FittingFixture.click(post.binding.tvSubmitApply)
        // The post screen finishing marks the submission as done.
        FittingFixture.await { post.isFinishing }
        val order = runBlocking { service.getRemoteFittingList(1, 10).data()!!.items.single() }.applyOrderId
        // Two entries: the request and the audiologist's answer, in the chatType order 0 then 1
        // checked below.
        FittingFixture.await { chat(order).size == 2 }

        // A follow-up question: the audiologist's reply comes after it, with a new scheme V2.
        val ask = open(RemoteFittingSendQuestionActivity::class.java, Intent(app, RemoteFittingSendQuestionActivity::class.java).putExtra("TAG_ID", order))
        ask.binding.etContent.setText("声音刺耳")
        FittingFixture.click(ask.binding.tvSubmitApply)
        // The question and its reply bring the chat to four entries.
        FittingFixture.await { chat(order).size == 4 }
        assertEquals(listOf(0, 1, 0, 1), chat(order).map { it.chatType })
        assertEquals("声音刺耳", chat(order)[2].content)
        // The newest scheme is listed first, so index 0 is V2.
        val v2 = schemes(order)[0]
        assertEquals("V2", v2.operateSerial)

        // The push notice for V2 opens its result from the main screen; using it writes it to the aid.
        val body = "{\"extra\":{\"bizType\":\"remoteFittingNotice\",\"applyOrderId\":\"$order\",\"operateId\":\"${v2.operateId}\"}}"
        // MainActivity gets the push payload as the "body" extra. The order and operate ids are
        // given as JSON strings.
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("body", body))
        val result = open(RemoteFittingResultActivity::class.java, next(main, RemoteFittingResultActivity::class.java))
        FittingFixture.click(result.binding.tvUseRemote)
        // runCatching turns a failed byte comparison into false, so the wait keeps polling until
        // the aid matches V2.
        FittingFixture.await { result.isFinishing && runCatching { assertSchemeOnAid(aid, v2) }.isSuccess }
        assertEquals(0, detail(order).showStatus)
        assertEquals("V2", detail(order).currentFittingOperate)

        // Cancel from the details screen, confirmed in the popup.
        val details = open(RemoteFittingDetailActivity::class.java, Intent(app, RemoteFittingDetailActivity::class.java).putExtra("TAG_DETAIL", detail(order)))
        assertEquals("使用中", details.binding.tvApplyStatus.text.toString())
        FittingFixture.click(details.binding.tvCancelRemoteFitting)
        // inPopup's !! fails the test if the cancel popup is not shown.
        val sure = FittingFixture.inPopup(details, CancelRemoteFittingApplyPopup::class.java, R.id.tv_confirm)
        // The question text sits in the same parent view as the confirm button.
        assertEquals("是否取消远程验配", (sure.parent as View).findViewById<TextView>(R.id.tv_content).text.toString())
        FittingFixture.click(sure)
        FittingFixture.await { details.binding.tvApplyStatus.visibility == View.GONE }
        // After the cancel, the backend reports applyOrderStatus 3.
        assertEquals(3, detail(order).applyOrderStatus)
    }

    /** In the scheme record, switching a scheme on writes it to the aid; switching it off resets the aid (level 3, zero gains). */
    @Test
    fun schemeSwitchAppliesAndResets() {
        val aid = FittingFixture.signedInWithAid("13800005504", 100)
        val order = requestWithOneScheme()
        // With its one scheme, the details screen leads to the scheme list.
        val details = open(RemoteFittingDetailActivity::class.java, Intent(app, RemoteFittingDetailActivity::class.java).putExtra("TAG_DETAIL", detail(order)))
        // With one scheme, the details screen shows this block, which holds the link to the record
        // list.
        assertEquals(View.VISIBLE, details.binding.rlTop2.visibility)
        FittingFixture.click(details.binding.tvGoRecord)
        val record = open(RemoteFittingRecordActivity::class.java, next(details, RemoteFittingRecordActivity::class.java))
        FittingFixture.await { record.binding.rvRemoteFittingRecord.adapter!!.itemCount == 1 }
        // The switch can only be found once the first row has been laid out.
        FittingFixture.await { record.binding.rvRemoteFittingRecord.findViewHolderForAdapterPosition(0) != null }
        val switch = record.binding.rvRemoteFittingRecord.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Switch>(R.id.s_open)

        FittingFixture.click(switch)
        // The scheme is read again from the backend on each poll and compared with the bytes on
        // the aid.
        FittingFixture.await { detail(order).showStatus == 0 && runCatching { assertSchemeOnAid(aid, schemes(order)[0]) }.isSuccess }
        assertEquals(1, schemes(order)[0].hasUsing)

        // A second tap switches the same scheme off.
        FittingFixture.click(switch)
        // The reset state is both levels at 3 and all 36 gain bytes at zero.
        FittingFixture.await { detail(order).showStatus != 0 && aid.value(2, 0x1D).contentEquals(byteArrayOf(3, 3)) && aid.value(2, 0x0D).contentEquals(ByteArray(36)) }
        assertEquals(listOf(0), schemes(order).map { it.hasUsing }) // switched off, still listed
    }

    /** With the aid disconnected, switching a scheme on only shows the disconnection popup: the server keeps it unused. */
    @Test
    fun schemeSwitchWhileDisconnectedIsNotRecorded() {
        FittingFixture.signedInWithAid("13800005505", 100)
        val order = requestWithOneScheme()
        // The record screen is opened directly with the order id, without the details screen.
        val record = open(RemoteFittingRecordActivity::class.java, Intent(app, RemoteFittingRecordActivity::class.java).putExtra("TAG_ID", order))
        FittingFixture.await { record.binding.rvRemoteFittingRecord.findViewHolderForAdapterPosition(0) != null }
        // Closing the link alone is not enough. sendConnectFail also tells the app's device cache
        // that the aid has dropped.
        YxManagement.getInstance().disConnect()
        YxDeviceCache.sendConnectFail() // the aid drops out, reported as the link listener does

        FittingFixture.click(record.binding.rvRemoteFittingRecord.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Switch>(R.id.s_open))
        // inPopup throws when DisconnectionPopup is absent, so this line is the check that the
        // popup appears.
        FittingFixture.inPopup(record, DisconnectionPopup::class.java, R.id.tv_confirm)
        // Waits 1.5 s before reading the scheme, so a late write would have time to show in
        // hasUsing.
        FittingFixture.idle(1500)
        assertEquals(0, schemes(order)[0].hasUsing)
    }

    /** A Cyralix WDRC scheme's result screen, recreated as on rotation, still shows each ear's heading and gains. */
    @Test
    fun cyralixWdrcResultSurvivesRecreation() {
        // Each curve is at 65 dB over four bands with one gain. Left uses 20 and right 40, so the
        // first chart point shows which ear is displayed.
        val curve = { gain: Int -> mapOf("decibel" to 65, "items" to listOf(500, 1000, 2000, 4000).map { mapOf("freqBand" to it, "gainValue" to gain) }) }
        val ear = { gain: Int -> listOf("dashedLow", "dashedMid", "dashedHigh", "dashedMpo", "solidLow", "solidMid", "solidHigh", "solidMpo").associateWith { curve(gain) } }
        // The EQ part has empty ears and level 3, so only the WDRC gains carry data.
        val scheme = Gson().toJson(mapOf("operateId" to 1, "hasUsing" to 0, "createdAt" to "2026-12-18 08:00:00", "applyOrderId" to 1,
            "operateSerial" to "V1", "adjustType" to 2, "eqAdjustGain" to mapOf("leftEar" to emptyList<Any>(), "leftLevel" to 3, "rightEar" to emptyList<Any>(), "rightLevel" to 3),
            "wdrcAdjustGain" to mapOf("left" to ear(20), "right" to ear(40))))
        // The bean is parsed with Gson from the same JSON shape the backend returns.
        val bean = Gson().fromJson(scheme, RemoteFittingOperateListBean.OperateBean::class.java)
        val screen = Robolectric.buildActivity(CyralixWDRCRemoteFittingResultActivity::class.java,
            Intent(app, CyralixWDRCRemoteFittingResultActivity::class.java).putExtra("TAG_ID", bean)).setup()
        FittingFixture.idle(300)
        // recreate destroys and rebuilds the activity from saved state. The activity is therefore
        // taken from the controller only afterwards, to get the new instance.
        screen.recreate()
        FittingFixture.idle(300)
        val result = screen.get()
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        val pages = result.binding.viewPager2.getChildAt(0) as RecyclerView
        // A function rather than a value, because the shown page's view changes after switching
        // ears.
        fun shown() = pages.findViewHolderForAdapterPosition(result.binding.viewPager2.currentItem)!!.itemView
        assertEquals("左耳增益范围", shown().findViewById<TextView>(R.id.hb_extent).text.toString())
        assertEquals(20f, shown().findViewById<LineChart>(R.id.lineChart).data.getDataSetByIndex(0).getEntryForIndex(0).y, 0f)
        FittingFixture.click(result.binding.rbRight)
        // Switching ears is asynchronous, so the test waits for the heading before reading the
        // chart.
        FittingFixture.await { shown().findViewById<TextView>(R.id.hb_extent).text.toString() == "右耳增益范围" }
        assertEquals(40f, shown().findViewById<LineChart>(R.id.lineChart).data.getDataSetByIndex(0).getEntryForIndex(0).y, 0f)
    }
}
