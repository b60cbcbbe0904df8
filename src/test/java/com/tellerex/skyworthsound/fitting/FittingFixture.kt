package com.tellerex.skyworthsound.fitting

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.common.lastTime
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import cn.zennelia.base.utils.TokenUtils
import com.tellerex.skyworthsound.StandIns
import com.tellerex.skyworthsound.mine.Ui.tap
import com.tellerex.skyworthsound.http.remote.LoginService
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn
import com.tellerex.skyworthsound.standin.backend.BackendStandIn
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Shared by the fitting tests: a signed-in user with a connected YX hearing aid (pair) on the stand-ins. */
object FittingFixture {

    /** Starts the backend (audiologist answering after [audiologistMs]), signs in [phone] and connects a YX pair aid. */
    fun signedInWithAid(phone: String, audiologistMs: Long): YxHearingAidStandIn {
        System.setProperty("standin.backend.audiologistDelayMs", audiologistMs.toString())
        StandIns.startBackend()
        // The app's repeat-click guard keeps its last click time across tests, while the test clock starts over.
        lastTime = 0
        val login = RetrofitManager.getApiService(LoginService::class.java)
        runBlocking {
            login.obtainVerificationCode(ParamsManager().addParams("phone", phone).addParams("nationCode", "86").convert2RequestBody())
            val code = BackendStandIn.lastSmsCode(phone)
            val token = login.login(ParamsManager().addParams("phone", phone).addParams("code", code).addParams("type", "").convert2RequestBody()).data()!!.token
            TokenUtils.saveToken(token)
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // A connection left over from an earlier test in this process is closed first, so its end does not mark the new one lost.
        YxManagement.getInstance().disConnect()
        Thread.sleep(300)
        YxHearingAidStandIn.reset()
        val mac = "C0:11:22:33:55:0" + (phone.last())
        val device = YxBLEDevices("SAQ002", mac, -50)
        device.bluetoothDevice = adapter.getRemoteDevice(mac)
        device.deviceType = "SAQ002-M-S-U-FT-11"
        YxManagement.getInstance().connect(app, false, device)
        await { YxDeviceCache.isConnectSuccess() && YxHearingAidStandIn.last() != null }
        // The connection's own reads end with the AEA configuration; a screen's reads must not race them.
        val aid = YxHearingAidStandIn.forAddress(mac)
        await { aid.received().any { it[0].toInt() == 0x02 && it[1].toInt() == 0x1A } }
        idle(300)
        return aid
    }

    /** Polls up to 10 s, idling the main looper, until [cond] holds. */
    fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Taps a view the way a user would (shown, sized, worded), after the app's 300 ms repeat-click guard has passed. */
    fun click(view: View) {
        Thread.sleep(350)
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(view)
    }

    /** Taps the item view at [position] of a list, or its child view [child]. */
    fun clickItem(list: RecyclerView, position: Int, child: Int = View.NO_ID) {
        await { list.findViewHolderForAdapterPosition(position) != null }
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        tap(if (child == View.NO_ID) item else item.findViewById(child))
    }

    /** The view with [id] inside the topmost popup (or other view) of class [type] in the activity's window. */
    fun inPopup(activity: Activity, type: Class<*>, id: Int): View {
        fun find(v: View): View? {
            if (type.isInstance(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)!!.findViewById(id)
    }
}
