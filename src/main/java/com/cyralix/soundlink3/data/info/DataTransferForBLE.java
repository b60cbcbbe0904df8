/*
 * Builds and parses frames exchanged with the MCU over BLE, each laid out as a length entry, a
 * command code entry, then the data section. GetInstance turns a received int array into cmdBle
 * and DataSection, and Encoding does the reverse from those two fields. setCmdBle also fixes
 * ReceiveLength, which ReceiveLength_Rel turns into the full reply size. Set the command through
 * setCmdBle, not the public field, before asking for the expected reply size.
 */
package com.cyralix.soundlink3.data.info;

import com.cyralix.soundlink3.data.enums.EnumCmdBle;

/**
 * 用于MCU  通过蓝牙发送的数据  实体
 */
public class DataTransferForBLE {

    public int ReceiveLength;//收到的数据的长度
    public int SendLength;
    public EnumCmdBle cmdBle;
    public int[] DataSection;


    public static DataTransferForBLE GetInstance(int[] receiveData) {
        if (receiveData == null) return null;
        if (receiveData.length < 2) return null;
        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();

        // In a received frame the first entry counts only the data entries, not the two header
        // entries.
        int dataLength = receiveData[0];
        // Rejects lengths that would read past the array; extra trailing entries are ignored. For
        // example [3, cmd, a, b, c, x] gives DataSection [a, b, c].
        if (dataLength < 0 || dataLength > receiveData.length - 2) return null;
        dataTransferForBLE.cmdBle = EnumCmdBle.get(receiveData[1]);
        dataTransferForBLE.DataSection = new int[dataLength];
        System.arraycopy(receiveData, 2, dataTransferForBLE.DataSection, 0, dataLength);
        return dataTransferForBLE;
    }


    public DataTransferForBLE() {

    }

    /**
     * 封装成可以用BLE发送的数据类型
     * ------------------------------------
     * SendLength(1Byte) + cmdBle(1Byte) + DataSection(xByte)
     * ------------------------------------
     */
    public ResultInfo Encoding() {

        if (DataSection == null) DataSection = new int[0];
        // The outgoing length counts the two header entries as well. For example three data
        // entries give SendLength 5 and the frame [5, cmd, d0, d1, d2].
        SendLength = DataSection.length + 2;
        int l1 = 2;
        int sendHeader[] = new int[l1];
        sendHeader[0] = SendLength;
        // cmdBle must be set before encoding, or this throws NullPointerException.
        sendHeader[1] = cmdBle.getValue();

        int[] sendTransferData = new int[SendLength];
        //数据帧封装
        System.arraycopy(sendHeader, 0, sendTransferData, 0, sendHeader.length);
        System.arraycopy(DataSection, 0, sendTransferData, sendHeader.length, DataSection.length);

        return new ResultInfo(true, sendTransferData);

    }

    //获取应当接收的实际数据长度。
    public int ReceiveLength_Rel() {
        // Zero means no reply is expected. Otherwise the two header entries are added, so
        // CMD_BLE_VERSION gives 15 + 2 = 17.
        if (ReceiveLength == 0) return 0;
        int totalReceiveLen = ReceiveLength + 2;
        return totalReceiveLen;
    }

    public void setCmdBle(EnumCmdBle cmdBle) {
        this.cmdBle = cmdBle;
        // A null command throws NullPointerException here. Commands not listed expect no reply
        // data.
        switch (cmdBle) {
            case CMD_BLE_RANDOM:
            case CMD_BLE_VERIFY:
                this.ReceiveLength = 4;
                break;
            case CMD_BLE_KEY:
            case CMD_BLE_DISABLE_KEY:
            case CMD_BLE_TOUCH_CONNECTION:
            case CMD_BLE_Setting_Engineer_Permissions:
            case CMD_BLE_Disconnect:
            case CMD_BLE_Restart:
                this.ReceiveLength = 1;
                break;
            case CMD_BLE_VERSION:
                this.ReceiveLength = 15;
                break;
            default:
                this.ReceiveLength = 0;
                break;
        }
    }
}
