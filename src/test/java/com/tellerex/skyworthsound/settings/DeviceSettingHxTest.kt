package com.tellerex.skyworthsound.settings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.contrarywind.view.WheelView
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceSettingHxTest {

    /** DAN001-B-S: the scene chosen in the list reaches both ears and shows as "嘈杂"; factory reset reaches the aid and closes. */
    @Test
    fun sceneModeAndFactoryResetReachTheAid() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        signIn("13800000101")
        val aid = connectHx("DAN001-B-S", "C0:11:22:33:44:01")
        val activity = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
        val sceneText = activity.findViewById<TextView>(R.id.tv_sceneMode)
        waitFor("scene read back") { sceneText.text.toString() == "安静" }
        assertEquals("嘈杂模式", activity.findViewById<TextView>(R.id.tv_scene_noise).text.toString())

        click(activity.findViewById(R.id.ll_hxSceneModeLayout))
        waitFor("scene list") { activity.supportFragmentManager.findFragmentByTag("ListSelectDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ListSelectDialog") as DialogFragment
        dialog.requireView().findViewById<WheelView>(R.id.wheel_view).setCurrentItem(1)
        click(dialog.requireView().findViewById(R.id.tv_ok))
        waitFor("scene set on both ears") { aid.sceneMode[0] == 1 && aid.sceneMode[1] == 1 }
        Thread.sleep(400)
        waitFor("label after the re-read") { sceneText.text.toString() == "嘈杂" }
        assertEquals(1, (activity.application as HearingAidApplication).mSceneMode)

        click(activity.findViewById(R.id.tv_resetDevice))
        click(activity.window.decorView.findViewById(R.id.tv_confirm))
        waitFor("factory reset") { aid.factoryResets == 1 && activity.isFinishing }
        assertEquals(0, aid.sceneMode[0])
        assertEquals(0, (activity.application as HearingAidApplication).mSceneMode)
    }
}
