/*
 * Algorithm result codes: OK is 0, the other named failures from -93 to -102 are negative, and the
 * positive codes include single-bit DSP_STATUS values.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumErrorALG {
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
    OK(0),
    DSP_STATUS_WRONG_STATUS_POS(1),
    DSP_STATUS_WRONG_CMD_POS(2),
    Read_Failed_OR_Invalid(3),
    DSP_STATUS_WRONG_CHKSM_CMD_POS(4),
    DSP_STATUS_WRONG_CHCKSM_DATA_POS(8),
    DSP_STATUS_WRONG_TIMEOUT_POS(16),
    DSP_STATUS_WRONG_Key_POS(32),
    DSP_STATUS_MBC_TOO_MANY_PARAMETERS_POS(64),
    Unrecognized(128),
    FeedbackPathTestFailed(133),
    Unprocessed(144);

    private final int data;

    private EnumErrorALG(final int data) {
        this.data = data;
    }

    /**
     * Unlike the sibling enums, this never returns null: an unmatched code falls back to Unknown
     * (-100). Codes are matched whole, so 6 (2 plus 4) gives Unknown, while 3 has its own
     * constant.
     */
    public static EnumErrorALG get(int data) {
        for (EnumErrorALG type : values()) {
            if (type.data == data) {
                return type;
            }
        }
        return EnumErrorALG.Unknown;
    }

    public int getValue() {
        return data;
    }
}
