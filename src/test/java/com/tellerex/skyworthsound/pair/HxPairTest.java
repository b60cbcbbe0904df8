/*
 * A Robolectric test of the full pairing route for one model, from the main screen through the
 * model list, a shape filter, the search screen and the pairing screen, back to the main screen.
 * Each next screen is built from the intent the previous one started. The paired MAC from
 * YxDeviceCache is then used to find the aid object and check its connection. The main screen's
 * controller is kept from the start, so the singleTask intent from 完成 can be delivered to that
 * same instance.
 */
package com.tellerex.skyworthsound.pair;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.hengxuan.HXManagement;
import com.tellerex.skyworthsound.hengxuan.activity.HXDevicePairActivity;
import com.tellerex.skyworthsound.hengxuan.activity.HXSearchDeviceActivity;
import com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HX family: model list -> shape filter -> HX search -> pair with the aid stand-in -> cached as bound -> 完成 on the one main screen. */
@RunWith(RobolectricTestRunner.class)
public class HxPairTest {

    @Test
    public void picksDan001FromTheListScansAndPairsIt() throws Exception {
        // A phone number of its own keeps this user's backend data apart from the home-panel test.
        PairSupport.signIn("13900000801");
        PairSupport.radiosOn();
        HxHearingAidStandIn.reset();
        // Static and shared, so it is set before the search screen is built.
        HxHearingAidStandIn.scanMillis = 0;

        // Kept as a controller so it can later receive the intent from the pairing screen.
        ActivityController<MainActivity> mainHost = Robolectric.buildActivity(MainActivity.class).setup(); // where the user starts
        // Taps 连接设备, confirms the notice popup and builds the model list from the intent it
        // starts.
        Activity choose = PairSupport.chooseModelFromHome(mainHost);
        RecyclerView models = choose.findViewById(R.id.rv_deviceList);
        assertTrue("SKYWORTH models listed", PairSupport.await(() -> models.getAdapter().getItemCount() == 5));
        Ui.tap(choose.findViewById(R.id.tv_handleType)); // handle-type shape: DAN001-B-S, DAB001-B-S
        // Also waits for two child views, so getChildAt(0) has a laid-out row to read.
        assertTrue(PairSupport.await(() -> models.getAdapter().getItemCount() == 2 && models.getChildCount() == 2));
        assertEquals("SKYWORTH 创维助听器 DAN001", ((TextView) models.getChildAt(0).findViewById(R.id.tv_deviceName)).getText().toString());
        // Tapping a row starts the search screen for that model.
        Ui.tap(models.getChildAt(0));
        Intent search = shadowOf(choose).getNextStartedActivity();
        assertEquals(HXSearchDeviceActivity.class.getName(), search.getComponent().getClassName());

        Activity searching = Robolectric.buildActivity(HXSearchDeviceActivity.class, search).setup().get();
        RecyclerView found = searching.findViewById(R.id.rv_deviceList);
        // The list's views are awaited as well as its data before the first row's connect button
        // is tapped.
        assertTrue("DAN001 and SAN001 found", PairSupport.await(() -> found.getAdapter().getItemCount() == 2 && found.getChildCount() == 2));
        assertEquals("已搜索到设备", ((TextView) searching.findViewById(R.id.tv_pairStatus)).getText().toString());
        Ui.tap(found.getChildAt(0).findViewById(R.id.tv_connect));
        Intent pair = shadowOf(searching).getNextStartedActivity();
        assertEquals(HXDevicePairActivity.class.getName(), pair.getComponent().getClassName());

        // The controller is kept so the pairing screen can be destroyed before returning home.
        ActivityController<HXDevicePairActivity> pairHost = Robolectric.buildActivity(HXDevicePairActivity.class, pair).setup();
        Activity pairing = pairHost.get();
        TextView status = pairing.findViewById(R.id.tv_pairStatus);
        assertTrue("pairs", PairSupport.await(() -> "配对成功".equals(status.getText().toString())));
        // The cached MAC picks out the aid that was actually paired.
        String mac = YxDeviceCache.INSTANCE.getDeviceMacAddress();
        HxHearingAidStandIn aid = HxHearingAidStandIn.find(mac);
        assertTrue(aid.isConnected());
        assertEquals("DAN001", aid.getName());
        assertTrue(YxDeviceCache.INSTANCE.getBindStatus());
        assertEquals("DAN001-B-S", YxDeviceCache.INSTANCE.getDeviceType());

        Ui.tap(pairing.findViewById(R.id.tv_completeOrRetry));
        Intent home = shadowOf(pairing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // singleTask: 完成 closes the pairing screens and brings back the one main screen, which shows the aid
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, pairing.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        pairHost.destroy();
        // Pause, newIntent and resume follow how a running singleTask activity receives a new
        // intent.
        mainHost.pause().newIntent(home).resume(); // back on the main screen
        Activity main = mainHost.get();
        TextView left = main.findViewById(R.id.view_left_right_seekbar_tv_01);
        // The main screen shows the aid's level 2 as 60, as in the home-panel test.
        assertTrue("left shows the aid's level 2 " + left.getText(), PairSupport.await(() -> "60".equals(left.getText().toString())));
        mainHost.destroy(); // HomeFragment.onDestroy disconnects
    }
}
