/*
 * A Robolectric test in which the main screen connects to an already bound hearing aid and drives
 * it. It seeds YxDeviceCache as pairing would leave it, under a freshly signed-in user with radios
 * on. It checks the connection, the device report to the backend, a volume step and a mode change
 * as seen on the aid object, then switches Bluetooth off and on through the state broadcast. The
 * aid objects from HxHearingAidStandIn and YxDeviceCache.INSTANCE are static, shared state, so
 * reset runs first and the screen is destroyed at the end.
 */
package com.tellerex.skyworthsound.pair;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.widget.DisconnectionPopup;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** HX family: the home panel connects the bound aid, reports it (with no newer app), sets volume and mode, and follows Bluetooth off/on. */
@RunWith(RobolectricTestRunner.class)
public class HxHomePanelTest {

    @Test
    public void panelDrivesTheBoundDan001() throws Exception {
        // signIn sends an SMS code, logs in with it and saves the token. This test's number
        // differs from the pairing test's, so the backend's records stay apart.
        PairSupport.signIn("13900000901");
        PairSupport.radiosOn();
        // Reset before find, so no connection or level is left over from another test.
        HxHearingAidStandIn.reset();
        HxHearingAidStandIn aid = HxHearingAidStandIn.find("C0:11:22:33:44:01");
        // the cache HXDevicePairActivity leaves after pairing
        YxDeviceCache.INSTANCE.saveDeviceName("创维助听器 DAN001");
        YxDeviceCache.INSTANCE.saveDeviceType("DAN001-B-S");
        YxDeviceCache.INSTANCE.saveDeviceMacAddress(aid.getMac());
        // With the bound flag and the MAC cached, the main screen connects on start without
        // pairing.
        YxDeviceCache.INSTANCE.isBind(true);

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = host.get();
        // await idles the main looper in 50 ms steps for up to 10 s and returns false on timeout,
        // which the assertion turns into a failure.
        assertTrue("connects", PairSupport.await(() -> aid.isConnected() && YxDeviceCache.INSTANCE.isConnectSuccess()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.connectionLayout).getVisibility());
        // The report is polled until the backend holds a JSON entry for this phone and MAC that
        // names the model.
        assertTrue("firmware version read, device reported", PairSupport.await(() -> {
            String d = BackendStandIn.reportedDevice("13900000901", aid.getMac());
            return d != null && d.contains("\"model\":\"DAN001-B-S\"");
        }));

        TextView left = main.findViewById(R.id.view_left_right_seekbar_tv_01);
        // The aid starts at level 2, shown as 60. One add step shows 80, which the aid must
        // receive as level 3.
        assertTrue("left shows the aid's level 2 " + left.getText(), PairSupport.await(() -> "60".equals(left.getText().toString())));
        Ui.tap(main.findViewById(R.id.view_left_right_seekbar_left_add_btn));
        assertTrue("left volume 80 = level 3", PairSupport.await(() -> aid.volumeLevel[0] == 3));

        Ui.tap(main.findViewById(R.id.ll_strongNoiseReduction));
        // The mode is sent to both ears, indices 0 and 1, as value 2.
        assertTrue("strong noise reduction both ears", PairSupport.await(() -> aid.noiseReduction[0] == 2 && aid.noiseReduction[1] == 2));
        assertTrue(main.findViewById(R.id.hbv_strongNoiseReduction).isSelected());

        // The adapter is disabled and the state broadcast is sent explicitly with STATE_OFF, so
        // the app's receivers run.
        BluetoothAdapter.getDefaultAdapter().disable();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertTrue(PairSupport.await(YxDeviceCache.INSTANCE::isConnectFail));
        Ui.tap(main.findViewById(R.id.ll_currency));
        ViewGroup content = main.findViewById(android.R.id.content);
        // With the aid disconnected, tapping a mode adds a DisconnectionPopup as the last child of
        // the content view.
        assertTrue("disconnection tips", content.getChildAt(content.getChildCount() - 1) instanceof DisconnectionPopup);
        // The aid still holds the earlier mode, so the tap sent nothing.
        assertEquals(2, aid.noiseReduction[0]);

        BluetoothAdapter.getDefaultAdapter().enable();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Turning Bluetooth on is answered by a toast before the reconnect is awaited.
        assertTrue(PairSupport.await(() -> "蓝牙已打开".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("reconnects", PairSupport.await(() -> aid.isConnected() && YxDeviceCache.INSTANCE.isConnectSuccess()));
        assertFalse(YxDeviceCache.INSTANCE.isConnectFail());
        host.destroy(); // HomeFragment.onDestroy disconnects and unregisters
    }
}
