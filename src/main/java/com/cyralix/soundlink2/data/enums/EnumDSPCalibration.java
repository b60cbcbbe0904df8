/*
 * Numbers four calibration blocks 1 to 4, saturation threshold then output frequency response,
 * each split in two parts; get returns null for 0 or for any value above 4.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumDSPCalibration {
    Speaker_Saturation_Threshold_Part1(0x01),
    Speaker_Saturation_Threshold_Part2(0x02),
    Output_Frequency_Response_Part1(0x03),
    Output_Frequency_Response_Part2(0x04);

    private final int data;

    EnumDSPCalibration(int data)
    {
        this.data =data;
    }
    public static EnumDSPCalibration get(int data)
    {
        for (EnumDSPCalibration enumType : EnumDSPCalibration.values())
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
