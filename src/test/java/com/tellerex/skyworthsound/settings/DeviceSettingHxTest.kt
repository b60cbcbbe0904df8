package com.tellerex.skyworthsound.settings

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.contrarywind.view.WheelView
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceSettingHxTest {

    /** DAN001-B-S: the scene chosen in the list reaches both ears and shows as "嘈杂"; factory reset reaches the aid and closes. */
    @Test
    fun sceneModeAndFactoryResetReachTheAid() {
        signIn("13800000101")
        val aid = connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        val activity = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
        val sceneText = activity.findViewById<TextView>(R.id.tv_sceneMode)
        waitFor("scene read back") { sceneText.text.toString() == "安静" }
        assertEquals("嘈杂模式", activity.findViewById<TextView>(R.id.tv_scene_noise).text.toString())
        // the aid's use time of the quiet scene (3600 s) comes back on screen
        waitFor("scene use time") { activity.findViewById<TextView>(R.id.tv_scene_quiet_value).text.toString() == "1时" }
        // The hearing-aid switch shows the aid on; tapped, it turns the aid off and shows so.
        val aidSwitch = activity.findViewById<View>(R.id.iv_hxHearingAidSwitch)
        waitFor("switch read back") { aidSwitch.isSelected }
        click(aidSwitch)
        waitFor("aid switched off") { aid.psap[0] == 0 && !aidSwitch.isSelected }

        click(activity.findViewById(R.id.ll_hxSceneModeLayout))
        waitFor("scene list") { activity.supportFragmentManager.findFragmentByTag("ListSelectDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ListSelectDialog") as DialogFragment
        dialog.requireView().findViewById<WheelView>(R.id.wheel_view).setCurrentItem(1)
        click(dialog.requireView().findViewById(R.id.tv_ok))
        waitFor("scene set on both ears") { aid.sceneMode[0] == 1 && aid.sceneMode[1] == 1 }
        pause(600) // the mode is read back 300 ms after it is set
        assertEquals("嘈杂", sceneText.text.toString())
        assertEquals(1, (activity.application as HearingAidApplication).mSceneMode)

        click(activity.findViewById(R.id.tv_resetDevice))
        click(activity.window.decorView.findViewById(R.id.tv_confirm))
        waitFor("factory reset") { aid.factoryResets == 1 && activity.isFinishing }
        assertEquals(0, aid.sceneMode[0])
        assertEquals(0, (activity.application as HearingAidApplication).mSceneMode)
    }

    /** The scene list open while the screen turns comes back with the new screen instead of crashing it. */
    @Test
    fun sceneListSurvivesRotation() {
        signIn("13800000114")
        connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup()
        click(settings.get().findViewById(R.id.ll_hxSceneModeLayout))
        waitFor("scene list") { settings.get().supportFragmentManager.findFragmentByTag("ListSelectDialog")?.view != null }
        settings.recreate()
        waitFor("scene list after turning") { settings.get().supportFragmentManager.findFragmentByTag("ListSelectDialog")?.view != null }
    }

    /** Unbinding after the confirm popup drops the link and the binding and closes the screen. */
    @Test
    fun unbindDropsTheAidAndTheBinding() {
        signIn("13800000102")
        val aid = connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        val activity = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
        click(activity.findViewById(R.id.tv_unBind))
        click(activity.window.decorView.findViewById(R.id.tv_confirm))
        waitFor("unbind") { activity.isFinishing }
        assertFalse(aid.isConnected())
        assertFalse(YxDeviceCache.getBindStatus())
        assertTrue(YxDeviceCache.isConnectFail())
        assertEquals(0, aid.factoryResets)
    }

    /** Scene use times: days, hours, minutes, zero units skipped, seconds dropped, under a minute "0分". */
    @Test
    fun sceneUseTimeFormat() {
        val activity = Robolectric.buildActivity(DeviceSettingActivity::class.java).get()
        assertEquals("1天1时1分", activity.longtime2String(90061))
        assertEquals("1天1时", activity.longtime2String(90000))
        assertEquals("2分", activity.longtime2String(179))
        assertEquals("0分", activity.longtime2String(59))
    }

    /** An aid bound on the account but never paired on this phone (no device stored here, as after a new install) unbinds and closes. */
    @Test
    fun unbindWithoutAStoredDevice() {
        signIn("13800000115")
        val aid = connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        RuntimeEnvironment.getApplication().getSharedPreferences("hx_device", Context.MODE_PRIVATE).edit().clear().commit()
        val activity = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
        click(activity.findViewById(R.id.tv_unBind))
        click(activity.window.decorView.findViewById(R.id.tv_confirm))
        waitFor("unbind") { activity.isFinishing }
        assertFalse(aid.isConnected())
        assertFalse(YxDeviceCache.getBindStatus())
    }
}
