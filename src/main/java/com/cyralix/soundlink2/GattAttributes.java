/*
 * Holds the GATT service and characteristic UUID strings as constants, grouped by service: a
 * battery service with one characteristic, and a general service with separate write and notify
 * characteristics.
 */
package com.cyralix.soundlink2;

public class GattAttributes {
    public static final String UUID_Battery_Service = "0000180f-0000-1000-8000-00805f9b34fb";
    public static final String UUID_Battery_Character = "00002a19-0000-1000-8000-00805f9b34fb";

    public static final String UUID_General_Service = "0000ff20-0000-1000-8000-00805f9b34fb";
    public static final String UUID_General_Character_NOTIFY = "0000ffa2-0000-1000-8000-00805f9b34fb";
    public static final String UUID_General_Character_WRITE = "0000ffa1-0000-1000-8000-00805f9b34fb";
}
