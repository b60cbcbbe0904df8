/*
 * Follows a user from the home screen through brand and model choice into pairing, where the next
 * screen depends on how many matching devices system Bluetooth has bonded. The bonded set on the
 * shadow BluetoothAdapter grows by one device before each tap on the first model row. Each started
 * intent is read from the shadow activity rather than launched. The intent recorded for one bonded
 * device is kept to build DevicePairActivity; its 完成 tap leads back into the same MainActivity
 * controller through newIntent.
 */
package com.tellerex.skyworthsound.pair;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.ui.home.activity.ConnectingGuideActivity;
import com.tellerex.skyworthsound.ui.home.activity.DevicePairActivity;
import com.tellerex.skyworthsound.ui.home.activity.DevicePairErrorActivity;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;

import cn.zennelia.base.common.ViewExtKt;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** YX family: the pairing screen follows how many matching aids system Bluetooth has bonded (0 / 1 / more); one pairs. */
@RunWith(RobolectricTestRunner.class)
public class YxPairRouteTest {

    @Test
    public void routeFollowsTheBondedCount() throws Exception {
        PairSupport.signIn("13900000802");
        PairSupport.radiosOn();
        YxHearingAidStandIn.reset();
        // Kept open for the whole test so the final home intent can be delivered to this same
        // controller.
        ActivityController<MainActivity> mainHost = Robolectric.buildActivity(MainActivity.class).setup(); // where the user starts
        Activity choose = PairSupport.chooseModelFromHome(mainHost);
        RecyclerView models = choose.findViewById(R.id.rv_deviceList);
        // Five models before a brand is chosen; the Bigsound tap narrows the list to four.
        assertTrue(PairSupport.await(() -> models.getAdapter().getItemCount() == 5));
        Ui.tap(choose.findViewById(R.id.tv_brandBigSound)); // Bigsound: DAN001-M-S-L first
        // Waiting for childCount as well ensures rows are laid out, so getChildAt(0) below returns
        // a view.
        assertTrue(PairSupport.await(() -> models.getAdapter().getItemCount() == 4 && models.getChildCount() == 4));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>();
        // Indexed by the bonded count: 0 opens the connecting guide, 1 the pair screen, 2 the pair
        // error screen.
        Class<?>[] expected = {ConnectingGuideActivity.class, DevicePairActivity.class, DevicePairErrorActivity.class};
        Intent pair = null;
        for (int count = 0; count < 3; count++) {
            if (count > 0) {
                // The last address digit follows count, so each round adds a new device and the
                // set grows to two.
                BluetoothDevice aid = adapter.getRemoteDevice("A0:11:22:33:44:0" + count);
                shadowOf(aid).setName("SAN001");
                // BluetoothClass has no public constructor, so ReflectionHelpers builds one with
                // the headphones device class.
                shadowOf(aid).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                        ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)));
                bonded.add(aid);
            }
            // Set before each tap so the route reads the count for this round.
            shadowOf(adapter).setBondedDevices(bonded);
            Ui.tap(models.getChildAt(0));
            // Getting the next started activity consumes it, so each round checks only its own
            // start.
            Intent next = shadowOf(choose).getNextStartedActivity();
            assertEquals("bonded " + count, expected[count].getName(), next.getComponent().getClassName());
            // Only the one-bond intent is kept; it carries what DevicePairActivity needs.
            if (count == 1) pair = next;
        }
        // The brand tap stored the brand in YxDeviceCache.
        assertEquals("Bigsound", YxDeviceCache.INSTANCE.getDeviceBrand());

        // One aid bonded: it pairs; 完成 brings back the one main screen (singleTask), which shows the aid's levels.
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(adapter.getRemoteDevice("A0:11:22:33:44:01")));
        // Built from the recorded intent so the pair screen gets its extras, with exactly one
        // bonded device present.
        Activity pairing = Robolectric.buildActivity(DevicePairActivity.class, pair).setup().get();
        TextView done = pairing.findViewById(R.id.tv_completeOrRetry);
        assertTrue("pairs", PairSupport.await(() -> "完成".contentEquals(done.getText()), 15));
        ViewExtKt.setLastTime(0);
        Ui.tap(done);
        Intent home = shadowOf(pairing).getNextStartedActivity();
        // The launch mode is read from the manifest; singleTask is why the next line delivers the
        // intent to the existing controller rather than building a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, pairing.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        // Pause, new intent and resume mirror how an existing singleTask activity receives the
        // intent.
        mainHost.pause().newIntent(home).resume(); // back on the main screen
        Activity main = mainHost.get();
        TextView left = main.findViewById(R.id.view_left_right_seekbar_tv_01);
        assertTrue("volumes shown " + left.getText(), PairSupport.await(() -> "60".equals(left.getText().toString())));
        mainHost.destroy(); // HomeFragment.onDestroy disconnects
    }
}
