/*
 * Mutable record of one device and its paired partner: the address, serial number and rssi fields
 * each have a matching paired field. Clone copies every field into a new object, with strings and
 * enums copied by reference. GetDeviceInfoPaired starts from Clone and describes the partner by
 * swapping each own field with its paired field and flipping the port, so one object can stand for
 * either side of a pair.
 */
package com.cyralix.soundlink.aul.infos;

import com.cyralix.soundlink.aul.enums.EnumBondType;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink.aul.enums.EnumSolutionType;

public class DeviceInfo {

    public String name;
    public String address;
    public String addressPaired = "";
    public int bondState;//绑定状态
    public int rssi = 0;
    public int rssiPaired = 0;
    public String productNumber;
    public String serialNumber;
    public String serialNumberPaired;
    public EnumDevicePort port = EnumDevicePort.Left;//默认就不为0
    public EnumSolutionType solutionType = EnumSolutionType.V2;
    /**
     * Defaults to 12345 until it is set, and Clone and toString both carry it along.
     */
    public int password = 12345;
    public EnumBondType bondType = EnumBondType.Single;
    public int micNumber;

    public DeviceInfo Clone() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.name = name;
        deviceInfo.address = address;
        deviceInfo.addressPaired = addressPaired;
        deviceInfo.bondState = bondState;
        deviceInfo.rssi = rssi;
        deviceInfo.rssiPaired = rssiPaired;
        deviceInfo.productNumber = productNumber;
        deviceInfo.serialNumber = serialNumber;
        deviceInfo.serialNumberPaired = serialNumberPaired;
        deviceInfo.port = port;
        deviceInfo.solutionType = solutionType;
        deviceInfo.password = password;
        deviceInfo.bondType = bondType;
        deviceInfo.micNumber = micNumber;
        return deviceInfo;
    }

    public DeviceInfo GetDeviceInfoPaired() {
        DeviceInfo deviceInfo = Clone();

        // Only Left and Right are swapped; None or Both stay as copied, so a device whose port is
        // Both yields a partner whose port is also Both.
        if (port == EnumDevicePort.Left)
            deviceInfo.port = EnumDevicePort.Right;
        else if (port == EnumDevicePort.Right)
            deviceInfo.port = EnumDevicePort.Left;

        // Swapping both directions makes the call its own inverse: calling it again on the result
        // restores the original address, serial number, rssi and port.
        deviceInfo.address = addressPaired;
        deviceInfo.addressPaired = address;

        deviceInfo.serialNumber = serialNumberPaired;
        deviceInfo.serialNumberPaired = serialNumber;

        deviceInfo.rssi = rssiPaired;
        deviceInfo.rssiPaired = rssi;
        return deviceInfo;
    }

    /**
     * Lists every field, the password among them, in declaration order.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", addressPaired='" + addressPaired + '\'' +
                ", bondState=" + bondState +
                ", rssi=" + rssi +
                ", rssiPaired=" + rssiPaired +
                ", productNumber='" + productNumber + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", serialNumberPaired='" + serialNumberPaired + '\'' +
                ", port=" + port +
                ", solutionType=" + solutionType +
                ", password=" + password +
                ", bondType=" + bondType +
                ", micNumber=" + micNumber +
                '}';
    }
}
