/*
 * Holds one BLE body made of a length byte, a command byte and parameter bytes. GetInstance parses
 * a received body into that shape, Encoding builds an outgoing one, and setCmdBle fixes how many
 * reply parameter bytes to expect. ReceiveLength_Rel turns that count into the header byte
 * DataTransfer sends.
 */
package com.cyralix.soundlink2.data.info;

import com.cyralix.soundlink2.data.enums.EnumCmdBle;

public class DataTransferForBLE {
    public EnumCmdBle cmdBle;
    public int ReceiveLength;
    public int SendLength;
    public int[] DataSection;


    public static DataTransferForBLE GetInstance(int[] dataSection) {
        if (dataSection == null) {
            return null;
        }

        if (dataSection.length < 2) {
            return null;
        }
        DataTransferForBLE result = new DataTransferForBLE();

        int length = dataSection[0];
        // When parsing, the first byte is the parameter count alone: [3, 0x80, a, b, c] copies a,
        // b and c, while a count larger than the bytes present yields null.
        if (length < 0 || length > dataSection.length - 2) {
            return null;
        }
        // An unlisted command byte leaves cmdBle null without failing.
        result.cmdBle = EnumCmdBle.get(dataSection[1]);
        result.DataSection = new int[length];
        System.arraycopy(dataSection, 2, result.DataSection, 0, length);
        return result;
    }

    public ResultInfo Encoding()
    {
        if (DataSection == null) {
            DataSection = new int[] {};
        }
        // Unlike parsing, SendLength also counts the length and command bytes, so one parameter p
        // gives [3, cmd, p].
        this.SendLength = 2 + DataSection.length ;   // "计入Length字节后续数据长度
        int[] param = new int[]{this.SendLength, this.cmdBle.getValue()};
        int[] dataSection = new int[param .length + this.DataSection.length];

        //param提前。
        System.arraycopy(param, 0, dataSection, 0, param.length);
        System.arraycopy(this.DataSection, 0, dataSection, 2, this.DataSection.length);

        return new ResultInfo(true, dataSection);
    }

    /**
     * Zero means no reply is expected and is sent as 0; otherwise the same 2 as in SendLength is
     * added, so a 4-byte random reply gives 6.
     */
    public int ReceiveLength_Rel() {
        if (this.ReceiveLength == 0) {
            return  0;
        }
        return 2 + this.ReceiveLength;
    }

    /**
     * Setting the command also resets ReceiveLength from a fixed table; unlisted commands, such as
     * the notify ones, expect 0.
     */
    public void setCmdBle(EnumCmdBle cmdBle) {
        this.cmdBle = cmdBle;
        int length = 0;
        switch (this.cmdBle)
        {
            case CMD_BLE_VERSION:
                length = 15;
                break;
            case CMD_BLE_KEY:
            case CMD_BLE_TOUCH_CONNECTION:
            case CMD_BLE_Setting_Engineer_Permissions:
            case CMD_BLE_DISABLE_KEY:
            case CMD_BLE_Disconnect:
            case CMD_BLE_Restart:
                length = 1;
                break;
            case CMD_BLE_RANDOM:
            case CMD_BLE_VERIFY:
                length = 4;
                break;
            default:
                break;
        }
        this.ReceiveLength = length;
    }
}
