/*
 * Static Bluetooth helpers: a GPS-provider check made before BLE scanning, and a filter that keeps
 * bonded devices classed as headsets or headphones. A set of functions turns platform integer
 * constants into their names for logging. isConnected reads those names back, treating on,
 * connected and playing states as connected. Nothing is cached; each call queries the system or
 * maps its argument directly.
 */
package com.jalbetix.connection;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BtUtils {
    static String TAG = "JALBETIX_RD";

    //判断是否打开了GPS
    public static boolean is_gps_enabled(Activity act) {
        // A null activity returns false without querying the system.
        if (act == null) return false;
        try {
            LocationManager lm1 = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);

            // Only the GPS provider is consulted, so a device with only network location on
            // reports false. Any exception from the service is printed and also yields false.
            boolean enabled = lm1.isProviderEnabled(LocationManager.GPS_PROVIDER);

            Log.d(TAG, "gps_enabled=" + enabled);

            return enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<DeviceInfo> getBoundDevice(BluetoothAdapter adapter) {
        // Each call reads the bonded set from the adapter again and builds a new list, which is
        // empty when no device passes the filters.
        final Set<android.bluetooth.BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        List<DeviceInfo> ret_list = new ArrayList<DeviceInfo>();

        for (android.bluetooth.BluetoothDevice bt : bondedDevices) {

            // getMajorDeviceClass gives the major class. getDeviceClass gives the full device
            // class, which is what the AUDIO_VIDEO_* constants compared as minor values are
            // defined against.
            int major = bt.getBluetoothClass().getMajorDeviceClass();
            int minor = bt.getBluetoothClass().getDeviceClass();

            Log.d(TAG, "bt_device="
                            + bt.getName() + ","
                            + bt.getAddress() + ","
                            + getBluetoothClassMajor(major) + ","
                            + getBluetoothClassMinor(minor)
            );
            // Example: a bonded phone fails here on its major class. A bonded car kit passes this
            // test but fails the next one, because its device class is AUDIO_VIDEO_CAR_AUDIO.
            if (major != BluetoothClass.Device.Major.AUDIO_VIDEO) continue;

            if (minor != BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET && minor != BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES) continue;

            // Name and address are stored as they read at listing time.
            DeviceInfo di = new DeviceInfo(bt);
            di.name = bt.getName();
            di.address = bt.getAddress();

            ret_list.add(di);

            Log.d(TAG, "get=" + bt.getName());
        }
        return ret_list;
    }

    /**
     * Compares the value in turn against the audio/video device-class constants. Any other value,
     * including classes of other majors, falls back to its decimal text, so an unmatched 1234
     * becomes "1234".
     */
    public static String getBluetoothClassMinor(int minor) {
        String s_minor;
        if (minor == BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER) s_minor =
                "AUDIO_VIDEO_CAMCORDER";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) s_minor =
                "AUDIO_VIDEO_CAR_AUDIO";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) s_minor =
                "AUDIO_VIDEO_HANDSFREE";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES) s_minor =
                "AUDIO_VIDEO_HEADPHONES";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO) s_minor =
                "AUDIO_VIDEO_HIFI_AUDIO";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER) s_minor =
                "AUDIO_VIDEO_LOUDSPEAKER";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE) s_minor =
                "AUDIO_VIDEO_MICROPHONE";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO) s_minor =
                "AUDIO_VIDEO_PORTABLE_AUDIO";
        else if (minor == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) s_minor =
                "AUDIO_VIDEO_WEARABLE_HEADSET";
        else s_minor = String.valueOf(minor);
        return s_minor;
    }

    /**
     * Uses the same scheme for major classes; an unmatched value is returned as its decimal
     * string.
     */
    public static String getBluetoothClassMajor(int major) {
        String s_major;
        if (major == BluetoothClass.Device.Major.AUDIO_VIDEO) s_major =
                "AUDIO_VIDEO";
        else if (major == BluetoothClass.Device.Major.COMPUTER) s_major =
                "COMPUTER";
        else if (major == BluetoothClass.Device.Major.HEALTH) s_major =
                "HEALTH";
        else if (major == BluetoothClass.Device.Major.IMAGING) s_major =
                "IMAGING";
        else if (major == BluetoothClass.Device.Major.MISC) s_major =
                "MISC";
        else if (major == BluetoothClass.Device.Major.NETWORKING) s_major =
                "NETWORKING";
        else if (major == BluetoothClass.Device.Major.PERIPHERAL) s_major =
                "PERIPHERAL";
        else if (major == BluetoothClass.Device.Major.PHONE) s_major =
                "PHONE";
        else if (major == BluetoothClass.Device.Major.TOY) s_major =
                "TOY";
        else if (major == BluetoothClass.Device.Major.UNCATEGORIZED) s_major =
                "UNCATEGORIZED";
        else if (major == BluetoothClass.Device.Major.WEARABLE) s_major =
                "WEARABLE";
        else s_major = String.valueOf(major);
        return s_major;
    }

    /**
     * Returns the name of the first public field in ints_class whose value equals id, in the order
     * getDeclaredFields gives them. getInt(null) reads a static field, so each public field
     * scanned must be static and readable as an int; otherwise the reflection exception propagates
     * to the caller. With no match, an id of 7 gives "Unknown_7".
     */
    public static String get_Text(Class ints_class, int id) throws Exception {
        Field[] fields = ints_class.getDeclaredFields();
        for (Field field : fields) {
            if (!Modifier.isPublic(field.getModifiers())) continue;

            int value = field.getInt(null);

            if (value == id) {
                String name = field.getName();
                return name;
            }
        }

        String ret = "Unknown_" + String.valueOf(id);
        return ret;
    }

    /**
     * Maps AudioManager SCO audio states. Every branch assigns ret, so the initial null is never
     * returned.
     */
    public static String get_SCO_AUDIO_STATE(int state) {
        String ret = null;
        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            ret = "SCO_AUDIO_STATE_CONNECTED";
        } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
            ret = "SCO_AUDIO_STATE_CONNECTING";
        } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
            ret = "SCO_AUDIO_STATE_DISCONNECTED";
        } else if (state == AudioManager.SCO_AUDIO_STATE_ERROR) {
            ret = "SCO_AUDIO_STATE_ERROR";
        } else {
            ret = "Unknown_SCO_AUDIO_STATE=" + state;
        }
        return ret;
    }

    /**
     * Maps headset audio link states. The unknown prefix names this mapping, so logs show which
     * kind of value went unmatched.
     */
    public static String get_STATE_AUDIO(int state) {
        String ret = null;
        if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
            ret = "STATE_AUDIO_CONNECTED";
        } else if (state == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
            ret = "STATE_AUDIO_CONNECTING";
        } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
            ret = "STATE_AUDIO_DISCONNECTED";
        } else {
            ret = "Unknown_STATE_AUDIO=" + state;
        }
        return ret;
    }

    /**
     * Maps only the A2DP playing states, so connection states passed here fall through to the
     * unknown text.
     */
    public static String get_PROFILE_STATE_A2DP(int state) {
        String ret = "";
        if (state == BluetoothA2dp.STATE_PLAYING) {
            ret = "STATE_PLAYING";
        } else if (state == BluetoothA2dp.STATE_NOT_PLAYING) {
            ret = "STATE_NOT_PLAYING";
        } else {
            ret = "Unknown_PROFILE_STATE_A2DP=" + state;
        }
        return ret;
    }

    /**
     * Same mapping as get_CONNECTION_STATE apart from the unknown prefix, which shows in logs
     * which function met an unmatched value.
     */
    public static String get_PROFILE_STATE(int state) {
        String ret = "";
        if (state == BluetoothProfile.STATE_CONNECTED) {
            ret = "STATE_CONNECTED";
        } else if (state == BluetoothProfile.STATE_CONNECTING) {
            ret = "STATE_CONNECTING";
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            ret = "STATE_DISCONNECTED";
        } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
            ret = "STATE_DISCONNECTING";
        } else {
            ret = "Unknown_PROFILE_STATE=" + state;
        }
        return ret;

    }

    /**
     * An unmatched 5 gives "Unknown_CONNECTION_STATE=5".
     */
    public static String get_CONNECTION_STATE(int state) {
        String ret = "";
        if (state == BluetoothProfile.STATE_CONNECTED) {
            ret = "STATE_CONNECTED";
        } else if (state == BluetoothProfile.STATE_CONNECTING) {
            ret = "STATE_CONNECTING";
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            ret = "STATE_DISCONNECTED";
        } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
            ret = "STATE_DISCONNECTING";
        } else {
            ret = "Unknown_CONNECTION_STATE=" + state;
        }
        return ret;
    }

    /**
     * Maps adapter power states; of these, isConnected treats only STATE_ON as connected.
     */
    public static String get_STATE(int state) {
        String ret = "";
        if (state == BluetoothAdapter.STATE_ON) {
            ret = "STATE_ON";
        } else if (state == BluetoothAdapter.STATE_OFF) {
            ret = "STATE_OFF";
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
            ret = "STATE_TURNING_OFF";
        } else if (state == BluetoothAdapter.STATE_TURNING_ON) {
            ret = "STATE_TURNING_ON";
        } else {
            ret = "Unknown_STATE=" + state;
        }
        return ret;
    }

    /**
     * Maps adapter scan modes; isConnected recognises none of these names.
     */
    public static String get_SCAN_MODE(int mode) {

        String ret = "";
        if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
            ret = "SCAN_MODE_CONNECTABLE";
        } else if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            ret = "SCAN_MODE_CONNECTABLE_DISCOVERABLE";

        } else if (mode == BluetoothAdapter.SCAN_MODE_NONE) {
            ret = "SCAN_MODE_NONE";
        } else {
            ret = "Unknown_SCAN_MODE=" + mode;
        }
        return ret;
    }

    /**
     * Maps bond states. The unknown text is spelled BOUND, so log searches must use that spelling.
     */
    public static String get_BOND_STATE(int state) {
        String ret = "";
        if (state == BluetoothDevice.BOND_BONDED) {
            ret = "BOND_BONDED";
        } else if (state == BluetoothDevice.BOND_BONDING) {
            ret = "BOND_BONDING";
        } else if (state == BluetoothDevice.BOND_NONE) {
            ret = "BOND_NONE";
        } else {
            ret = "Unknown_BOUND_STATE=" + state;
        }
        return ret;
    }

    /**
     * Works on the names produced by the mappers above, not on raw integers. "STATE_CONNECTED",
     * "STATE_AUDIO_CONNECTED" and "SCO_AUDIO_STATE_CONNECTED" all end in "_CONNECTED" and give
     * true. "STATE_DISCONNECTED" has an S before "CONNECTED" and gives false. "STATE_NOT_PLAYING"
     * differs from "STATE_PLAYING" and also gives false.
     */
    public static boolean isConnected(String s) {
        if (s.equals("STATE_ON")) {
            return true;
        }
        // Unknown text such as "Unknown_PROFILE_STATE=2" fails all three tests and returns false.
        if (s.endsWith("_CONNECTED")) {
            return true;
        }
        if (s.equals("STATE_PLAYING")) {
            return true;
        }
        return false;
    }
}
