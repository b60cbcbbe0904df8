/*
 * Wraps one DSP command id. The constructor splits the id's three low bytes, resolves the matching
 * EnumCmdDsp constant and its name, then calls Decoding to derive IsComplete and CommandType from
 * the top byte. Encoding turns the id back into three byte values.
 */
package com.cyralix.soundlink2.data.info;

import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumCommandType;

public class CommandInfo {
    public int CommandID;
    public String CommandName;
    public Boolean IsComplete;
    public EnumCommandType CommandType;
    public EnumCmdDsp cmdDsp;

    public CommandInfo(int commandId)
    {
        int[] result = new int[3];

        result[0] = (commandId & 0x00FF0000) >> 16;
        result[1] = (commandId & 0x0000FF00) >> 8;
        result[2] = (commandId & 0x000000FF);
        this.CommandID = commandId;

        // EnumCmdDsp.get returns null for an unknown id, and name() on null throws, so the id must
        // be a declared constant's.
        cmdDsp = EnumCmdDsp.get(commandId);
        this.CommandName = cmdDsp.name();

        Decoding(result);
    }

    public boolean Decoding(int[] DataSection)
    {
        if (DataSection == null) {
            return false;
        }
        if (DataSection.length != 3) {
            return false;
        }
        // A set bit 7 means not complete. For Connect's top byte 0xB0, bit 7 is set, so IsComplete
        // becomes false, and 0xB0 & 0x30 = 0x30, shifted to 3, gives Advanced.
        IsComplete = ((DataSection[0] & 0x80) >> 7) != 1;
        CommandType = EnumCommandType.get((DataSection[0] & 0x30) >> 4);
        return true;
    }

    public ResultInfo Encoding()
    {
        int[] result = new int[3];
        // The byte cast sign-extends, so a top byte of 0x90 is stored as -112 rather than 144.
        result[0] = (byte)((this.CommandID & 0x00FF0000) >> 16);
        result[1] = (byte)((this.CommandID & 0x0000FF00) >> 8);
        result[2] = (byte)((this.CommandID & 0x000000FF));

        return new ResultInfo(true, result);
    }

    public int getCommandID() {
        return CommandID;
    }

    public String getCommandName() {
        return CommandName;
    }

    public EnumCommandType getCommandType() {
        return CommandType;
    }

    public Boolean getComplete() {
        return IsComplete;
    }

    public void setComplete(Boolean complete) {
        IsComplete = complete;
    }

    public void setCommandID(int commandID) {
        CommandID = commandID;
    }

    public void setCommandName(String commandName) {
        CommandName = commandName;
    }

    public void setCommandType(EnumCommandType commandType) {
        CommandType = commandType;
    }
}
