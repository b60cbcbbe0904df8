/*
 * Mutable holder of one device's signal, identity and pairing fields; the port defaults to Left,
 * the product type to Single, and pairedAddress starts empty rather than null.
 */
package com.cyralix.soundlink.aul.infos;

import com.cyralix.soundlink.aul.enums.EnumBondType;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class BleDeviceWrapper {

    public int rssi;
    public String name;
    public String address;
    public String pairedAddress = "";
    public int bondState;
    public String productNumber;
    public String serialNumber;
    public EnumDevicePort devicePort = EnumDevicePort.Left;//默认就不为0
    public EnumBondType productType = EnumBondType.Single;
    public int micNumber;

}
