/*
 * Runs two Cordova plug-ins under Robolectric, each built by create and driven only through
 * execute, with every reply caught by a Results context and read back as JSON. The AWHA test sets
 * up the Bluetooth adapter and one device first, then calls initCommand, getConnectedAWHA and two
 * sendCmd calls in that order. It checks the JSON replies and the bytes the device object for that
 * address holds afterwards. The On71 test expects creation to end in a LinkageError, then keeps
 * using the same plug-in object. It checks that connect stays unanswered while the read and three
 * later commands answer status "fail".
 */
package com.veldetra;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn;
import com.tellerex.skyworthsound.ui.mine.activity.AboutActivity;
import com.veldetra.awha.AWHAControl;
import com.veldetra.on71xx.On71Control;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CordovaPluginsTest {

    /** Keeps what a plug-in sends back to the web layer. */
    static final class Results extends CallbackContext {
        /**
         * Synchronized because results can be added from other threads while waitFor reads the
         * list on the test thread.
         */
        final List<PluginResult> sent = Collections.synchronizedList(new ArrayList<>());

        Results() {
            // No web view is passed; the overridden sendPluginResult keeps each result instead of
            // forwarding it, and success or error calls also go through sendPluginResult.
            super("cb", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            sent.add(result);
        }

        /**
         * Polls in 50 ms steps, idling the main looper each time so work the plug-in posted there
         * runs; waitFor(60000) allows up to 1200 rounds. With 0 the loop never runs, so the result
         * must already have been sent.
         */
        JSONObject waitFor(long millis) throws Exception {
            for (long t = 0; t < millis && sent.isEmpty(); t += 50) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("no plug-in result", !sent.isEmpty());
            // Only the first result is read, and its message must be JSON object text, or a
            // JSONException fails the test.
            return new JSONObject(sent.get(0).getMessage());
        }
    }

    /** Creates a plug-in the way Cordova's PluginManager does, over a Robolectric activity. */
    static <T extends CordovaPlugin> T create(T plugin, String service) {
        // setup() takes the activity through create, start and resume, so the plug-in gets a live
        // host.
        AppCompatActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // privateInitialize also calls the plug-in's initialize, so an error thrown there comes
        // out of create; the On71 test relies on this.
        plugin.privateInitialize(service, new CordovaInterfaceImpl(host), null, new CordovaPreferences());
        return plugin;
    }

    @Test
    public void awhaConnectsAndSendsCommandsToTheAid() throws Exception {
        // Both permissions are granted so permission checks on newer Android versions pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice aid = adapter.getRemoteDevice("C0:11:22:33:44:21");
        ShadowBluetoothDevice shadowAid = shadowOf(aid);
        shadowAid.setName("WD-G03-01");
        // The device is named, bonded and connected, and the adapter is on with this as its only
        // bonded device.
        shadowAid.setBondState(BluetoothDevice.BOND_BONDED);
        shadowAid.setConnected(true);
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        shadowAdapter.setState(BluetoothAdapter.STATE_ON);
        shadowAdapter.setBondedDevices(Collections.singleton(aid));

        AWHAControl awha = create(new AWHAControl(), "AWHAControl");
        Results init = new Results();
        // waitFor(0) shows that initCommand answers before execute returns.
        assertTrue(awha.execute("initCommand", new JSONArray(), init));
        assertEquals(false, init.waitFor(0).getBoolean("dark_mode"));

        Results connect = new Results();
        awha.execute("getConnectedAWHA", new JSONArray(), connect);
        JSONObject connected = connect.waitFor(60000);
        assertEquals("connected", connected.getString("status"));
        assertEquals("WD-G03-01", connected.getString("name"));
        assertEquals(78, connected.getInt("batteryLevel"));

        YxHearingAidStandIn device = YxHearingAidStandIn.forAddress("C0:11:22:33:44:21");
        // The replies to sendCmd are never read; the assertions run as soon as execute returns, so
        // the writes must already have reached the device object.
        awha.execute("sendCmd", new JSONArray().put(new JSONObject("{\"cmd\":\"volumeNew\",\"channel\":\"left\",\"val\":4}")), new Results());
        awha.execute("sendCmd", new JSONArray().put(new JSONObject("{\"cmd\":\"program\",\"channel\":\"left\",\"val\":3}")), new Results());
        assertArrayEquals(new byte[]{4, 2}, device.value(2, 0x1D));
        assertArrayEquals(new byte[]{2}, device.value(2, 0x05));
    }

    /**
     * The ON Semi SDK needs its native library and licensed product library, which are not here: creating the
     * plug-in stops at the SDK's library load, a connect is dropped, and a read answers "fail".
     */
    @Test
    public void on71EndsWhereTheSdkIsMissing() throws Exception {
        // Built outside create so the object can still be used after initialisation throws.
        On71Control on71 = new On71Control();
        try {
            // create should throw before returning; if it does not, the test fails.
            create(on71, "On71Control");
            fail("the ON Semi SDK loaded");
        } catch (LinkageError expected) {
            // UnsatisfiedLinkError for libSDJava (NoClassDefFoundError once the class failed before)
        }
        // The device address is the only argument connect and read take.
        JSONArray device = new JSONArray().put("C0:11:22:33:44:31");
        Results connect = new Results();
        // execute accepts the action at once, but no reply is ever sent for it, as checked below.
        assertTrue(on71.execute("connectCommand", device, connect));
        // As the web layer does, the read follows once the connect has taken the device's entry.
        for (int t = 0; t < 600 && (on71.devMap.optJSONObject(device.getString(0)) == null
                || !on71.devMap.optJSONObject(device.getString(0)).has("connectStateCallback")); t++) Thread.sleep(50);
        Results read = new Results();
        assertTrue(on71.execute("readCommand", device, read));
        // Waits up to 30 s for the read to answer.
        JSONObject answer = read.waitFor(30000);
        assertEquals("fail", answer.getString("status"));
        assertEquals(0, answer.getInt("success"));
        // Checked only after the read has answered, so the connect has had that whole time to
        // reply.
        assertTrue(connect.sent.isEmpty());
        // Commands for the device that never connected are answered "fail" too.
        String[][] commands = {{"setParamCommand", "{\"name\":\"band\",\"index\":0,\"value\":-5}"},
                {"playToneCommand", "{\"hz\":250,\"db\":65}"}, {"stopToneCommand", "{\"endOfToneFlag\":1}"}};
        // Each command gets the address followed by its JSON parameters, and each waits up to 10
        // s; the command name labels any failed assertion.
        for (String[] command : commands) {
            Results result = new Results();
            on71.execute(command[0], new JSONArray().put(device.getString(0)).put(new JSONObject(command[1])), result);
            assertEquals(command[0], "fail", result.waitFor(10000).getString("status"));
        }
    }
}
