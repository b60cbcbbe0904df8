/*
 * Drives MainActivity's home panel against a YxHearingAidStandIn and checks both the screen and
 * the bytes the aid holds. Most tests sign in, turn the radios on and call
 * ViewExtKt.setLastTime(0) before building the activity. They then give the aid its values and
 * either fill the bound-device cache with bindPair or connect at once with connectYx. The
 * YxDeviceCache and YxManagement singletons carry that state into the panel. Taps reach the aid
 * asynchronously, so every check on the aid or on text that follows it polls through
 * PairSupport.await.
 */
package com.tellerex.skyworthsound.pair;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.settings.SettingsSupportKt;
import com.tellerex.skyworthsound.standin.aid.YxHearingAidStandIn;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.ui.home.activity.DeviceSettingActivity;
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import cn.zennelia.base.common.ViewExtKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** YX family: the home panel reconnects the bound aid, reports it, shows its volumes and sets volume per ear and mode. */
@RunWith(RobolectricTestRunner.class)
public class YxHomePanelTest {

    /**
     * One run covers the whole panel: it reconnects from the bound cache, reports to the backend,
     * shows the volumes, sets each ear and the mode, and opens device settings.
     */
    @Test
    public void panelDrivesTheBoundYxPair() throws Exception {
        // The same number signs in and later looks up the backend report, so both uses must stay
        // equal.
        String phone = "13900000902";
        PairSupport.signIn(phone);
        PairSupport.radiosOn();
        ViewExtKt.setLastTime(0);
        // Runs before forAddress, so the aid for this mac is set up after the reset.
        YxHearingAidStandIn.reset();
        String mac = "C0:11:22:33:66:02";
        YxHearingAidStandIn aid = YxHearingAidStandIn.forAddress(mac);
        aid.values.put("02:20", new byte[]{0});            // volume sync off: each ear on its own
        // Must come before the activity is built, because the panel reconnects from this cache
        // when it starts.
        bindPair(mac);

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = host.get();
        TextView left = main.findViewById(R.id.view_left_right_seekbar_tv_01);
        TextView right = main.findViewById(R.id.view_left_right_seekbar_tv_02);
        // connecting takes some 30 reads: allow a slow machine 15 s
        assertTrue("connects and shows the aid's volumes " + left.getText() + "/" + right.getText(), PairSupport.await(() ->
                YxDeviceCache.INSTANCE.isConnectSuccess() && "60".equals(left.getText().toString()) && "60".equals(right.getText().toString()), 15));
        // The connection layout is shown only after the connect wait above has passed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.connectionLayout).getVisibility());
        // With no mode written yet, the panel marks mode 0 (hbv_currency).
        assertTrue("mode 0 marked", PairSupport.await(() -> main.findViewById(R.id.hbv_currency).isSelected()));
        // Both battery levels come from the aid through YxManagement's config bean once connected.
        assertEquals("80/76", YxManagement.getInstance().getDeviceConfigBean()._battery_level_left + "/"
                + YxManagement.getInstance().getDeviceConfigBean()._battery_level_right);
        // The report must carry the model that bindPair stored as deviceType.
        assertTrue("device reported", PairSupport.await(() -> {
            String d = BackendStandIn.reportedDevice(phone, mac);
            return d != null && d.contains("\"model\":\"SAQ002-M-S-U-FT-11\"");
        }));

        // The volume bytes at (2, 0x1D) are indexes, one per ear, and each index step is 20 on
        // screen: 1 shows 40, 2 shows 60, 3 shows 80. One tap on left add moves left from 60 to
        // 80.
        Ui.tap(main.findViewById(R.id.view_left_right_seekbar_left_add_btn));
        // Both ears are written together as {left, right}; with sync off the right byte stays 2
        // (60).
        assertTrue("left 80 = index 3, right kept", PairSupport.await(() -> Arrays.equals(new byte[]{3, 2}, aid.value(2, 0x1D))));
        // One tap on right sub moves right from 60 to 40 (index 1) while left keeps index 3.
        Ui.tap(main.findViewById(R.id.view_left_right_seekbar_right_sub_btn));
        assertTrue("right 40 = index 1", PairSupport.await(() -> Arrays.equals(new byte[]{3, 1}, aid.value(2, 0x1D))));
        assertEquals("80/40", left.getText() + "/" + right.getText());

        // The strong noise reduction row writes mode 2 as the single byte at (2, 0x05).
        Ui.tap(main.findViewById(R.id.ll_strongNoiseReduction));
        assertTrue("mode 2 on the aid", PairSupport.await(() -> Arrays.equals(new byte[]{2}, aid.value(2, 0x05))));
        assertTrue(main.findViewById(R.id.hbv_strongNoiseReduction).isSelected());

        Ui.tap(main.findViewById(R.id.tv_deviceSetting)); // the way to the device settings
        // Robolectric records the start instead of launching it; getNextStartedActivity returns
        // that intent.
        assertEquals(DeviceSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        host.destroy(); // HomeFragment.onDestroy disconnects
    }

    /** Firmware 0.9.200 is past 0.9.21, the first with volume indexes: the panel reads them from the aid. */
    @Test
    public void panelReadsVolumesOfFirmwareWithHighVersionByte() throws Exception {
        PairSupport.signIn("13900000903");
        PairSupport.radiosOn();
        ViewExtKt.setLastTime(0);
        YxHearingAidStandIn.reset();
        String mac = "C0:11:22:33:66:03";
        YxHearingAidStandIn aid = YxHearingAidStandIn.forAddress(mac);
        // The cast is needed because 200 exceeds Java's signed byte range. The panel must still
        // rank this version at or above 0.9.21, or the volumes stay unread.
        byte[] firmware = {0, 9, (byte) 200};
        // Both ears report the same version.
        System.arraycopy(firmware, 0, aid.firmwareLeft, 0, 3);
        System.arraycopy(firmware, 0, aid.firmwareRight, 0, 3);
        aid.values.put("02:20", new byte[]{0});
        // Indexes {3, 1} must show as 80 and 40, the same mapping the first test writes.
        aid.values.put("02:1d", new byte[]{3, 1});
        bindPair(mac);

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        TextView left = host.get().findViewById(R.id.view_left_right_seekbar_tv_01);
        TextView right = host.get().findViewById(R.id.view_left_right_seekbar_tv_02);
        assertTrue("shows the aid's volumes " + left.getText() + "/" + right.getText(), PairSupport.await(() ->
                YxDeviceCache.INSTANCE.isConnectSuccess() && "80".equals(left.getText().toString()) && "40".equals(right.getText().toString()), 15));
        host.destroy();
    }

    /** An aid already connected when the panel opens (the main screen made anew): a mode tap still reaches the aid. */
    @Test
    public void modeForAnAidConnectedBeforeThePanel() throws Exception {
        PairSupport.signIn("13900000903");
        PairSupport.radiosOn();
        ViewExtKt.setLastTime(0);
        // Unlike bindPair, which only fills the cache, connectYx connects the aid before the main
        // screen exists.
        YxHearingAidStandIn aid = SettingsSupportKt.connectYx("C0:11:22:33:66:03");

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = host.get();
        // Waits for the connection layout rather than volumes, since this aid's volumes are not
        // seeded.
        assertTrue(PairSupport.await(() -> main.findViewById(R.id.connectionLayout).getVisibility() == View.VISIBLE));
        Ui.tap(main.findViewById(R.id.ll_strongNoiseReduction));
        assertTrue("mode 2 on the aid", PairSupport.await(() -> Arrays.equals(new byte[]{2}, aid.value(2, 0x05))));
        host.destroy();
    }

    /** Sync turned on while both bars read below 20 (a side shown disconnected reads 0): both ears get index 0. */
    @Test
    public void syncOnFromBarsBelow20SetsIndexZero() throws Exception {
        // No sign-in or activity: the call goes straight to YxManagement on a connected aid.
        YxHearingAidStandIn aid = SettingsSupportKt.connectYx("C0:11:22:33:66:04");
        // With true and both values 0, below 20, each ear is written index 0.
        YxManagement.getInstance().cancelSync(true, 0, 0);
        assertTrue(PairSupport.await(() -> Arrays.equals(new byte[]{0, 0}, aid.value(2, 0x1D))));
    }

    /** The cache YxManagement.connectSucAction leaves after pairing the SAQ002 at mac. */
    private static void bindPair(String mac) {
        YxBLEDevices bound = new YxBLEDevices("Bigsound SAQ002", mac, -50);
        // The shadow adapter gives a BluetoothDevice for the same mac, so the cached entry and the
        // device agree.
        bound.bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        bound.deviceType = "SAQ002-M-S-U-FT-11";
        YxDeviceCache.INSTANCE.saveYXDevice(bound);
        YxDeviceCache.INSTANCE.saveDeviceType(bound.deviceType);
        YxDeviceCache.INSTANCE.saveDeviceMacAddress(mac);
        // The bind flag is set last, after the device, model and mac are stored.
        YxDeviceCache.INSTANCE.isBind(true);
    }
}
