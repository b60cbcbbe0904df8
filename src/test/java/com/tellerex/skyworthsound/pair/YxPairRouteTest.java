package com.tellerex.skyworthsound.pair;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui.home.activity.ConnectingGuideActivity;
import com.tellerex.skyworthsound.ui.home.activity.DevicePairActivity;
import com.tellerex.skyworthsound.ui.home.activity.DevicePairErrorActivity;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8, YX family: the pairing screen follows how many matching aids system Bluetooth has bonded (0 / 1 / more). */
@RunWith(RobolectricTestRunner.class)
public class YxPairRouteTest {

    @Test
    public void routeFollowsTheBondedCount() throws Exception {
        PairSupport.signIn("13900000802");
        PairSupport.radiosOn();
        Activity choose = PairSupport.chooseModelFromHome();
        RecyclerView models = choose.findViewById(R.id.rv_deviceList);
        assertTrue(PairSupport.await(() -> models.getAdapter().getItemCount() == 5));
        PairSupport.tap(choose.findViewById(R.id.tv_brandBigSound)); // Bigsound: DAN001-M-S-L first
        assertTrue(PairSupport.await(() -> models.getAdapter().getItemCount() == 4 && models.getChildCount() == 4));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>();
        Class<?>[] expected = {ConnectingGuideActivity.class, DevicePairActivity.class, DevicePairErrorActivity.class};
        for (int count = 0; count < 3; count++) {
            if (count > 0) {
                BluetoothDevice aid = adapter.getRemoteDevice("A0:11:22:33:44:0" + count);
                shadowOf(aid).setName("SAN001");
                shadowOf(aid).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                        ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)));
                bonded.add(aid);
            }
            shadowOf(adapter).setBondedDevices(bonded);
            PairSupport.tap(models.getChildAt(0));
            assertEquals("bonded " + count, expected[count].getName(),
                    shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("Bigsound", YxDeviceCache.INSTANCE.getDeviceBrand());
    }
}
