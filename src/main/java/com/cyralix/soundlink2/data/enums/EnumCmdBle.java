/*
 * Holds the one-byte command ids used in BLE bodies. get searches all constants linearly and
 * returns null for an id that no constant carries, for example 0x03.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumCmdBle {
    //定义38pin的命令
    CMD_BLE_VERSION(0x00),
    CMD_BLE_RANDOM(0x01),
    CMD_BLE_VERIFY(0x02),

    //定义控制的命令
    CMD_BLE_KEY(0x80),
    CMD_BLE_TOUCH_CONNECTION(0x81),
    CMD_BLE_DISABLE_KEY(0x85),
    CMD_BLE_VOLUME_NOTIFY(0xF0),
    CMD_BLE_MEMORY_NOTIFY(0xF1),
    CMD_BLE_Setting_Engineer_Permissions(0xEF), // 设置验光师权限

    CMD_BLE_Disconnect(0x86),

    CMD_BLE_Restart(0x90),
    
    ;
    private final int CommandId;
    EnumCmdBle(int commandId) {
        this.CommandId = commandId;
    }

    public static EnumCmdBle get(int data)
    {
        for (EnumCmdBle enumType : EnumCmdBle.values())
        {
            if (enumType.CommandId == data)
                return enumType;
        }
        return null;
    }
    public int getValue()
    {
        return this.CommandId;
    }

    /**
     * Returns the constant's declared name, the same as the default enum toString, not its numeric
     * id.
     */
    public  String toString()
    {
        return super.toString();
    }
}
