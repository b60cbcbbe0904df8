/*
 * Defines local error codes in two ranges: 0x10xx for BLE framing and verification failures, and
 * 0x20xx for DSP write, read, timeout and CRC failures. get returns null for any code not listed.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumError {
    //定义解析报错
    ERROR_BLE_HEAD(0x1001),// 38pin头解析错误;
    ERROR_BLE_LENGTH(0x1002),
    ERROR_BLE_CRC(0x1003),// 38pin CRC校验错误;
    ERROR_BLE_WRITE(0x1004),
    ERROR_BLE_READ(0x1005),
    ERROR_BLE_CMD_NOT_FIND(0x1006),// 38pin 命令错误;

    ERROR_BLE_NEED_VERIFY(0x1007),// 未校验随机数，无法执行其他命令
    ERROR_BLE_VERIFY_RANDOM_FAIL(0x1008),// 校验随机数失败

    ERROR_DSP_WRITE(0x2001),

    ERROR_DSP_WRITE_TIMEOUT(0x2002),

    ERROR_DSP_READ_TIMEOUT(0x2003),

    ERROR_DSP_READ(0x2004),


    ERROR_DSP_READ_CRC(0x2005)//解析DSP时出现CRC错误

    ;
    private final int data;

    EnumError(int data) {
        this.data = data;
    }
    public static EnumError get(int data)
    {
        for (EnumError enumType : EnumError.values())
        {
            if (enumType.data == data)
                return enumType;
        }
        return null;
    }
    public int getValue()
    {
        return this.data;
    }
}
