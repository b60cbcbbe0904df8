/*
 * Holds the Bluetooth GATT UUID strings: a general service with notify and write characteristics,
 * plus the standard Battery Service and its battery level characteristic.
 */
package com.cyralix.soundlink3;

public class GattAttributes {
    public static final String UUID_General_Service = "0000ff20-0000-1000-8000-00805f9b34fb";

    public static final String UUID_General_Character_NOTIFY = "0000ffa2-0000-1000-8000-00805f9b34fb";
    public static final String UUID_General_Character_WRITE = "0000ffa1-0000-1000-8000-00805f9b34fb";

    public static final String UUID_Battery_Service = "0000180f-0000-1000-8000-00805f9b34fb";
    public static final String UUID_Battery_Character = "00002a19-0000-1000-8000-00805f9b34fb";
}
