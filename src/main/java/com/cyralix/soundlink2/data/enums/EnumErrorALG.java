/*
 * Merges two code spaces: negative custom protocol codes from -102 to -93, and non-negative status
 * values reported back by the DSP. Unlike the other lookups here, get never returns null; an
 * unmatched code such as 0x05 maps to Unknown.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumErrorALG {
   //协议错误（自定义）
   Unidentifiable(-102),
   SaveAndLoadErr(-101),
   Unknown(-100),
   SendAndReceive(-99),
   DataEmpty(-98),
   IncorrectDataLength(-97),
   IncorrectData(-96),
   CTK_Err(-95),
   EEPROM_ERR(-94),
   CRC_Err(-93),


   //DSP回传错误
   OK(0x00),
   DSP_STATUS_WRONG_STATUS_POS(0x01),
   DSP_STATUS_WRONG_CMD_POS(0x02),
   Read_Failed_OR_Invalid(0x03),
   DSP_STATUS_WRONG_CHKSM_CMD_POS(0x04),
   DSP_STATUS_WRONG_CHCKSM_DATA_POS(0x08),
   DSP_STATUS_WRONG_TIMEOUT_POS(0x10),
   DSP_STATUS_WRONG_Key_POS(0x20),
   DSP_STATUS_MBC_TOO_MANY_PARAMETERS_POS(0x40),
   //未定义
   Unrecognized(0x80),
   FeedbackPathTestFailed(0x85),
   Unprocessed(0x90);

    private final int data;

    EnumErrorALG(int data) {
        this.data = data;
    }
    public static EnumErrorALG get(int data)
    {
        for (EnumErrorALG enumType : EnumErrorALG.values())
        {
            if (enumType.data == data)
                return enumType;
        }
        // Falling back to Unknown lets callers switch on the result without a null check.
        return EnumErrorALG.Unknown;
    }
    public int getValue()
    {
        return this.data;
    }
}
