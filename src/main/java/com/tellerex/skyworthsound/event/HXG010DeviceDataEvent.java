/*
 * Snapshot of left and right battery ints, a TWS connection status and each side's firmware
 * version string. The constructor sets all five at once, and plain getters and setters read or
 * overwrite them without any range or null check.
 */
package com.tellerex.skyworthsound.event;

public class HXG010DeviceDataEvent {
    private int left_battery;
    private int right_battery;
    private int tws_con_status;
    private String right_fw_version;
    private String left_fw_version;

    /**
     * The arguments give the left firmware before the right, the reverse of the field order. Each
     * is assigned by name, so each lands in its matching field.
     */
    public HXG010DeviceDataEvent(int left_battery, int right_battery, int tws_con_status, String left_fw_version,String right_fw_version) {
        this.left_battery = left_battery;
        this.right_battery = right_battery;
        this.tws_con_status = tws_con_status;
        this.right_fw_version = right_fw_version;
        this.left_fw_version = left_fw_version;
    }

    public void setLeft_battery(int left_battery) {
        this.left_battery = left_battery;
    }

    public void setRight_battery(int right_battery) {
        this.right_battery = right_battery;
    }

    public void setTws_con_status(int tws_con_status) {
        this.tws_con_status = tws_con_status;
    }

    public void setRight_fw_version(String right_fw_version) {
        this.right_fw_version = right_fw_version;
    }

    public void setLeft_fw_version(String left_fw_version) {
        this.left_fw_version = left_fw_version;
    }

    public int getLeft_battery() {
        return left_battery;
    }

    public int getRight_battery() {
        return right_battery;
    }

    public int getTws_con_status() {
        return tws_con_status;
    }

    public String getRight_fw_version() {
        return right_fw_version;
    }

    public String getLeft_fw_version() {
        return left_fw_version;
    }

    @Override
    public String toString() {
        // Builds one line such as left_battery=80 right_battery=75 tws_con_status=1
        // right_fw_version=A left_fw_version=B. The right version comes before the left, and a
        // null version prints as null.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("left_battery=");
        stringBuffer.append(left_battery);
        stringBuffer.append(" right_battery=").append(right_battery);
        stringBuffer.append(" tws_con_status=").append(tws_con_status);
        stringBuffer.append(" right_fw_version=").append(right_fw_version);
        stringBuffer.append(" left_fw_version=").append(left_fw_version);
        return stringBuffer.toString();
    }
}
