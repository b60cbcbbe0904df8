/*
 * Holds one DSP command id together with the name and flags decoded from it. The constructor
 * splits the 24-bit id into three bytes, looks up the matching EnumCmdDsp for the name, and passes
 * the bytes to Decoding. Decoding sets IsComplete and CommandType from the high byte. Encoding
 * turns the id back into three values.
 */
package com.cyralix.soundlink3.data.info;

import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumCommandType;

//Command Info
public class CommandInfo {
    public EnumCmdDsp cmdDsp;

    public int CommandID;
    //获取命令ID

    public String CommandName;
    //获取命令名称

    public EnumCommandType CommandType;
    //获取命令类型

    public Boolean IsComplete;
    //获取命令是否完整

    public String getCommandName() {
        return this.CommandName;
    }

    public void setCommandName(String commandName) {
        CommandName = commandName;
    }

    public void setCommandID(int commandID) {
        CommandID = commandID;
    }

    public int getCommandID() {
        return this.CommandID;
    }

    /**
     * The id must be an EnumCmdDsp value: an unknown id leaves cmdDsp null, and name() then throws
     * NullPointerException.
     */
    public CommandInfo(int commandID) {
        int dspHeight = (commandID & 0xff0000) >> 16;
        int dspMiddle = (commandID & 0xff00) >> 8;
        int dspLow = commandID & 0xff;
        int[] dsp = new int[]{dspHeight, dspMiddle, dspLow};

        this.setCommandID(commandID);
        this.cmdDsp = EnumCmdDsp.get(commandID);
        this.setCommandName(cmdDsp.name());
        this.Decoding(dsp);
    }

    //数据解码
    public boolean Decoding(int[] data) {
        // Null or wrong-length input returns false and leaves IsComplete and CommandType as they
        // were.
        if (data == null) {
            return false;
        }

        if (data.length != 3) {
            return false;
        }

        // A set bit 7 means incomplete, so a high byte of 0xA0 gives false and 0x20 gives true.
        // Bits 4–5 of 0xA0 hold 2, so CommandType becomes WriteOnly.
        this.IsComplete = (((data[0] & 0x80)) >> 7) != 1;
        this.CommandType = EnumCommandType.get((data[0] & 0x30) >> 4);
        return true;
    }

    //数据编码
    public ResultInfo Encoding() {
        int[] result = new int[3];
        // The byte cast keeps values below 0x80 unchanged but turns 0xA0 into -96, so high bytes
        // from 0x80 up are stored as negative ints.
        result[0] = (byte) ((this.CommandID & 0xff0000) >> 16);
        result[1] = (byte) ((this.CommandID & 0xff00) >> 8);
        result[2] = (byte) (this.CommandID & 0xff);

        return new ResultInfo(true, result);
    }

    public Boolean getComplete() {
        return IsComplete;
    }

    public void setComplete(Boolean complete) {
        IsComplete = complete;
    }

    public void setCommandType(EnumCommandType commandType) {
        CommandType = commandType;
    }

    public EnumCommandType getCommandType() {
        return CommandType;
    }
}
