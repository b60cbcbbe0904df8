package com.tellerex.skyworthsound.fitting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.hearing.audiometryTab
import com.tellerex.skyworthsound.hearing.historyOnBackend
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import com.tellerex.skyworthsound.http.remote.AudiometryService
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.ProfessionalFittingApplyActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.ProfessionalFittingDetailsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.ProfessionalFittingHistoryActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfessionalFittingTest {

    private val service get() = RetrofitManager.getApiService(AudiometryService::class.java)

    /** An audiogram of 60 dB at every band (left) and 110 to 50 dB falling band by band (right), saved for the aid; returns its id. */
    private fun audiogram(): Int = runBlocking {
        val bands = listOf(125, 250, 500, 1000, 2000, 4000, 8000)
        val body = ParamsManager().addParams("mac", "C0:11:22:33:55:01").addParams("model", "SAQ002")
            .addParams("left", bands.map { mapOf("freqBand" to it, "value" to 60) })
            .addParams("right", bands.mapIndexed { i, band -> mapOf("freqBand" to band, "value" to 110 - 10 * i) })
            .convert2RequestBody()
        ((service.uploadRecord(body).data() as Map<*, *>)["id"] as Number).toInt()
    }

    private fun requests(id: Int): List<ProfessionalFittingListBean> = runBlocking {
        service.getProfessionalFittingHistoryList(id, 1, 20).data()!!
    }

    /** The record's fitting status as the history list reads it. */
    private fun useStatus(id: Int): Int? = runBlocking {
        service.getHistoryList("C0:11:22:33:55:01", 1, 50).data()!!.first { it.id == id }.useStatus
    }

    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): Intent {
        FittingFixture.await { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    /** The Audiometry tab's record list: its first record opens the results screen, loaded from the backend. */
    private fun results(): HearingResultsActivity {
        val tab = audiometryTab()
        val list = tab.findViewById<RecyclerView>(R.id.rv_historyList)
        FittingFixture.await { list.adapter!!.itemCount > 1 } // the record plus the footer
        FittingFixture.clickItem(list, 0)
        val results = Robolectric.buildActivity(HearingResultsActivity::class.java, next(tab, HearingResultsActivity::class.java)).setup().get()
        FittingFixture.await { results.binding.tvLeftResult.text.isNotEmpty() }
        FittingFixture.idle(500)
        return results
    }

    /** Results (smart fitting first, then the professional panel) -> apply (issue + description + a picture via OSS) -> 申请中, cancelled there -> apply again -> audiologist answers -> results, history, details -> use: the gains and levels reach the aid. */
    @Test
    fun applyThenUseTheAudiologistsGains() {
        val aid = FittingFixture.signedInWithAid("13800005501", 600_000)
        val id = audiogram()
        val first = results()
        assertEquals(View.GONE, first.binding.vProfessionalFitting.root.visibility) // no fitting on the aid yet
        FittingFixture.click(first.binding.vSmartFitting.tvSmartFitting)
        FittingFixture.await { historyOnBackend(aid.address)[0].useStatus == 0 && aid.value(2, 0x0D).any { it != 0.toByte() } }
        val smart = aid.value(2, 0x0D) // the smart gains: left ear in bytes 0..17, right ear in 18..35

        val results = results()
        FittingFixture.click(results.binding.vProfessionalFitting.tvSendProfessionalFitting)
        val apply = Robolectric.buildActivity(ProfessionalFittingApplyActivity::class.java, next(results, ProfessionalFittingApplyActivity::class.java)).setup().get()
        FittingFixture.idle(3000)
        FittingFixture.clickItem(apply.binding.rvFeedbackList, 1)
        apply.binding.etContent.setText("声音太小")
        // The library's gallery can't run here: the user's pick goes to the listener the app handed it.
        val picture = File(apply.cacheDir, "ear.png").apply { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", this) }
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        FittingFixture.clickItem(apply.binding.rvImageList, 0, R.id.iv_add)
        next(apply, PictureSelectorSupporterActivity::class.java)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = picture.path }))
        FittingFixture.await { apply.binding.rvImageList.adapter!!.itemCount == 2 }
        FittingFixture.click(apply.binding.tvSubmitApply)
        FittingFixture.await { requests(id).isNotEmpty() }
        next(apply, MainActivity::class.java)
        assertEquals(listOf("噪音太大"), requests(id)[0].issueItem)
        assertEquals("声音太小", requests(id)[0].issueDesc)
        assertArrayEquals(picture.readBytes(), URL(requests(id)[0].issueImg!!.single()).readBytes())

        // The request waits: its record shows 申请中, where 取消申请 cancels it; 重新申请 asks again, answered at once.
        val waiting = results()
        val pending = waiting.binding.vProfessionalDetailsFitting
        assertEquals("申请中", pending.tvApplyStatus.text.toString())
        FittingFixture.click(pending.tvCancelApply)
        FittingFixture.await { requests(id)[0].fittingStatus == -1 && pending.rlReApplyLayout.visibility == View.VISIBLE }
        System.setProperty("standin.backend.audiologistDelayMs", "100")
        FittingFixture.click(pending.tvReApply)
        val again = Robolectric.buildActivity(ProfessionalFittingApplyActivity::class.java, next(waiting, ProfessionalFittingApplyActivity::class.java)).setup().get()
        FittingFixture.clickItem(again.binding.rvFeedbackList, 0)
        FittingFixture.click(again.binding.tvSubmitApply)
        FittingFixture.await { requests(id).size == 2 && requests(id)[0].fittingStatus == 1 }
        assertEquals(2, useStatus(id)) // answered, ready to use
        val answered = results()
        val done = answered.binding.vProfessionalDetailsFitting
        assertEquals("已处理", done.tvApplyStatus.text.toString())
        // 查看全部申请记录 lists both requests; the answered one opens its details with the audiologist's reply.
        FittingFixture.click(done.llMoreLayout)
        val history = Robolectric.buildActivity(ProfessionalFittingHistoryActivity::class.java, next(answered, ProfessionalFittingHistoryActivity::class.java)).setup().get()
        FittingFixture.clickItem(history.binding.rvFittingList, 0)
        val details = Robolectric.buildActivity(ProfessionalFittingDetailsActivity::class.java, next(history, ProfessionalFittingDetailsActivity::class.java)).setup().get()
        assertEquals(requests(id)[0].replyText, details.binding.tvReplyContent.text.toString())
        FittingFixture.click(done.tvProfessionalFitting)

        val gain = requests(id)[0].currentGain!!
        // The request carried each ear's smart 250/750 Hz gains (bytes 2/3 left, 20/21 right); 声音闷堵 leaves them as they were.
        assertEquals(listOf(smart[2], smart[3], smart[20], smart[21]).map { it.toInt() },
            listOf(gain.leftEar!![1]!!.freqVal, gain.leftEar!![3]!!.freqVal, gain.rightEar!![1]!!.freqVal, gain.rightEar!![3]!!.freqVal))
        FittingFixture.await {
            runCatching {
                val sent = aid.value(2, 0x0D)
                for (k in 4 until 18) {
                    assertEquals(gain.leftEar!![k]!!.freqVal!!.toByte(), sent[k - 1])
                    assertEquals(gain.rightEar!![k]!!.freqVal!!.toByte(), sent[18 + k - 1])
                }
                assertArrayEquals(byteArrayOf(gain.leftLevel!!.toByte(), gain.rightLevel!!.toByte()), aid.value(2, 0x1D))
            }.isSuccess
        }
        FittingFixture.await { useStatus(id) == 3 } // professional fitting in use
    }

}
