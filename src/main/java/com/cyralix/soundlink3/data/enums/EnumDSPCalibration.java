/*
 * Calibration part selectors numbered 1 to 4: two parts for saturation threshold and two for
 * output frequency response, with lookup by raw value.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumDSPCalibration {
    Speaker_Saturation_Threshold_Part1(0x01),
    Speaker_Saturation_Threshold_Part2(0x02),
    Output_Frequency_Response_Part1(0x03),
    Output_Frequency_Response_Part2(0x04);

    private final int data;

    private EnumDSPCalibration(final int data) {
        this.data = data;
    }

    /**
     * Returns null for 0 or for anything above 4.
     */
    public static EnumDSPCalibration get(int data) {
        for (EnumDSPCalibration calibration : values()) {
            if (calibration.data == data) {
                return calibration;
            }
        }
        return null;
    }

    public int getValue() {
        return data;
    }
}
