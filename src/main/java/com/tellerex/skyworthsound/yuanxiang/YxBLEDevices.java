/*
 * Carries a found aid between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same five fields in the same order (bluetoothDevice, deviceType, name, address,
 * rssi), and CREATOR rebuilds each instance through that constructor. name, address and rssi sit
 * behind getters and setters, while bluetoothDevice and deviceType are public fields assigned
 * directly.
 */
package com.tellerex.skyworthsound.yuanxiang;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A YX hearing aid found by a scan or among the bonded devices: its name, address, RSSI, the
 * Bluetooth device and the model (deviceType) it was matched to.
 */
public class YxBLEDevices implements Parcelable {
    public BluetoothDevice bluetoothDevice;
    public String deviceType;
    private String name;
    private String address;
    private int rssi;

    public YxBLEDevices() {
    }

    /**
     * bluetoothDevice and deviceType stay null here until they are assigned.
     */
    public YxBLEDevices(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    protected YxBLEDevices(Parcel in) {
        // BluetoothDevice's class loader is passed so the nested parcelable can be rebuilt. A
        // device written as null reads back as null.
        bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        deviceType = in.readString();
        name = in.readString();
        address = in.readString();
        rssi = in.readInt();
    }

    public static final Creator<YxBLEDevices> CREATOR = new Creator<YxBLEDevices>() {
        @Override
        public YxBLEDevices createFromParcel(Parcel in) {
            return new YxBLEDevices(in);
        }

        @Override
        public YxBLEDevices[] newArray(int size) {
            return new YxBLEDevices[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeString(deviceType);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
