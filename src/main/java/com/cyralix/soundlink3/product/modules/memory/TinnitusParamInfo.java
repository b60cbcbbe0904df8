/*
 * Converts a set of tinnitus settings, made of a few single-value controls and two filter sections
 * of type, frequency, gain and five coefficients each, to and from a 48-entry array holding one
 * byte value per entry. SubmitTinnitus reads the getters and packs the array, and UpdateTinnitus
 * unpacks an array of the same layout back through the setters. Coefficients pass through
 * doubleToInt on the way out and intToDouble on the way in, so a round trip returns them rounded
 * to 8 decimal places rather than exactly. identification and tinnitus_Enabled live only on the
 * object and never enter the array.
 */
package com.cyralix.soundlink3.product.modules.memory;

import com.cyralix.soundlink.aul.utils.LogUtil;

import java.util.Locale;

/**
 * Fields are private, and the two static packing methods reach them only through the getters and
 * setters below; toString is the one place that reads them directly.
 */
public class TinnitusParamInfo {
    /**
     * Log tag used for the null-input error messages and for the debug dump after each unpack.
     */
    private static final String TAG = TinnitusParamInfo.class.getSimpleName();
    /**
     * Appears only in the accessors and toString and has no slot in the packed array.
     */
    private String identification;

    /**
     * 耳鸣干预开关
     */
    private int tinnitus_Enabled;
    /**
     * 幅值
     */
    private int tinnitus_Amplitude= -60;
    /**
     * Written unmasked into index 3 by SubmitTinnitus and read back unchanged from index 3.
     */
    private int tinnitus_Mix_MIC_TYPE;
    /**
     * 动态部分深度
     */
    private int tinnitus_DynamicDepth;
    /**
     * Written unmasked into index 2 and read back unchanged from index 2.
     */
    private int tinnitus_OceanType;
    /**
     * 干预第一组滤波器类型
     */
    private int tinnitus_IIR1_Type;
    /**
     * 干预第一组滤波器频率
     */
    private int tinnitus_IIR1_Frequency;
    /**
     * 干预第一组滤波器a1
     */
    private double tinnitus_IIR1_a1;
    /**
     * 干预第一组滤波器a2
     */
    private double tinnitus_IIR1_a2;
    /**
     * 干预第一组滤波器增益
     */
    private int tinnitus_IIR1_sf;
    /**
     * 干预第一组滤波器b0
     */
    private double tinnitus_IIR1_b0;
    /**
     * 干预第一组滤波器b1
     */
    private double tinnitus_IIR1_b1;
    /**
     * 干预第一组滤波器b2
     */
    private double tinnitus_IIR1_b2;

    /**
     * 干预第二组滤波器类型
     */
    private int tinnitus_IIR2_Type;
    /**
     * 干预第二组滤波器频率
     */
    private int tinnitus_IIR2_Frequency;
    /**
     * 干预第二组滤波器a1
     */
    private double tinnitus_IIR2_a1;
    /**
     * 干预第二组滤波器a2
     */
    private double tinnitus_IIR2_a2;
    /**
     * 干预第二组滤波器增益
     */
    private int tinnitus_IIR2_sf;
    /**
     * 干预第二组滤波器b0
     */
    private double tinnitus_IIR2_b0;
    /**
     * 干预第二组滤波器b1
     */
    private double tinnitus_IIR2_b1;
    /**
     * 干预第二组滤波器b2
     */
    private double tinnitus_IIR2_b2;

    /**
     * Returns null after logging when given null, and otherwise builds a fresh 48-entry array.
     * Layout: 0 to 3 hold amplitude, depth, ocean type and mic type; 4 and 5 are zero; 6 and 7
     * hold IIR1 frequency; 8 holds IIR1 type; 9 to 14 hold a1 and a2; 15 holds sf with 16 and 17
     * zero; 18 to 26 hold b0, b1 and b2. The IIR2 block repeats this layout 21 entries later, at
     * 27 to 47. Single-value fields are stored without masking, so a value above 255 or a negative
     * one passes through whole.
     */
    public static int[] SubmitTinnitus(TinnitusParamInfo tinnitusParamInfo) {
        // Multi-byte values are packed low byte first
        if (tinnitusParamInfo == null) {
            LogUtil.e(TAG, "SubmitTinnitus: " + "TinnitusParamInfo == null");
            return null;
        }
        int[] array = new int[48];
        // amplitude is sent negated
        int tinnitus_Amplitude = -tinnitusParamInfo.getTinnitus_Amplitude();
        int tinnitus_DynamicDepth = tinnitusParamInfo.getTinnitus_DynamicDepth();
        int tinnitus_OceanType = tinnitusParamInfo.getTinnitus_OceanType();
        int tinnitus_Mix_MIC_TYPE = tinnitusParamInfo.getTinnitus_Mix_MIC_TYPE();

        int tinnitus_IIR1_Frequency = tinnitusParamInfo.getTinnitus_IIR1_Frequency();
        // Only the low 16 bits of the frequency are kept. For example, 1000 (0x03E8) gives bytes8
        // = 3 and bytes7 = 232, which go to indexes 7 and 6.
        int bytes8 = (tinnitus_IIR1_Frequency & 0xff00) >> 8;
        int bytes7 = tinnitus_IIR1_Frequency & 0xff;

        int tinnitus_IIR1_Type = tinnitusParamInfo.getTinnitus_IIR1_Type();

        // Each coefficient becomes a 24-bit value split into three bytes, and the masks drop
        // anything above bit 23. For example, 0.5 converts to 4194304 (0x400000), giving bytes 0,
        // 0 and 64.
        int tinnitus_IIR1_a1 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR1_a1());
        int bytes9 = tinnitus_IIR1_a1 & 0xff;
        int bytes10 = (tinnitus_IIR1_a1 & 0xff00) >> 8;
        int bytes11 = (tinnitus_IIR1_a1 & 0xff0000) >> 16;

        int tinnitus_IIR1_a2 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR1_a2());
        int bytes12 = tinnitus_IIR1_a2 & 0xff;
        int bytes13 = (tinnitus_IIR1_a2 & 0xff00) >> 8;
        int bytes14 = (tinnitus_IIR1_a2 & 0xff0000) >> 16;

        // Stored whole at index 15, with indexes 16 and 17 set to zero. UpdateTinnitus reads those
        // three entries back as one 24-bit value, so gains from 0 to 255 survive a round trip
        // unchanged.
        int tinnitus_IIR1_sf = tinnitusParamInfo.getTinnitus_IIR1_sf();

        int tinnitus_IIR1_b0 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR1_b0());
        // The digits in these local names do not match their array positions. The assignment block
        // below is what fixes each index; for example, bytes14b0 goes to index 18 and bytes15b1 to
        // index 21.
        int bytes14b0 = tinnitus_IIR1_b0 & 0xff;
        int bytes18 = (tinnitus_IIR1_b0 & 0xff00) >> 8;
        int bytes19 = (tinnitus_IIR1_b0 & 0xff0000) >> 16;

        int tinnitus_IIR1_b1 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR1_b1());
        int bytes15b1 = tinnitus_IIR1_b1 & 0xff;
        int bytes21 = (tinnitus_IIR1_b1 & 0xff00) >> 8;
        int bytes22 = (tinnitus_IIR1_b1 & 0xff0000) >> 16;

        int tinnitus_IIR1_b2 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR1_b2());
        int bytes23b2 = tinnitus_IIR1_b2 & 0xff;
        int bytes24 = (tinnitus_IIR1_b2 & 0xff00) >> 8;
        int bytes25 = (tinnitus_IIR1_b2 & 0xff0000) >> 16;

        int tinnitus_IIR2_Frequency = tinnitusParamInfo.getTinnitus_IIR2_Frequency();
        // Same two-byte split as the IIR1 frequency, except the low byte lands at index 27 and the
        // high byte at index 28.
        int bytes26b2 = (tinnitus_IIR2_Frequency & 0xff00) >> 8;
        int bytes27 = tinnitus_IIR2_Frequency & 0xff;
        int tinnitus_IIR2_Type = tinnitusParamInfo.getTinnitus_IIR2_Type();

        int tinnitus_IIR2_a1 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR2_a1());
        int bytes27b2 = tinnitus_IIR2_a1 & 0xff;
        int bytes30 = (tinnitus_IIR2_a1 & 0xff00) >> 8;
        int bytes31 = (tinnitus_IIR2_a1 & 0xff0000) >> 16;
        int tinnitus_IIR2_a2 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR2_a2());
        int bytes28b2 = tinnitus_IIR2_a2 & 0xff;
        int bytes33 = (tinnitus_IIR2_a2 & 0xff00) >> 8;
        int bytes34 = (tinnitus_IIR2_a2 & 0xff0000) >> 16;

        int tinnitus_IIR2_sf = tinnitusParamInfo.getTinnitus_IIR2_sf();

        int tinnitus_IIR2_b0 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR2_b0());
        int bytes29b2 = tinnitus_IIR2_b0 & 0xff;
        int bytes39 = (tinnitus_IIR2_b0 & 0xff00) >> 8;
        int bytes40 = (tinnitus_IIR2_b0 & 0xff0000) >> 16;

        int tinnitus_IIR2_b1 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR2_b1());
        int bytes39b2 = tinnitus_IIR2_b1 & 0xff;
        int bytes42 = (tinnitus_IIR2_b1 & 0xff00) >> 8;
        int bytes43 = (tinnitus_IIR2_b1 & 0xff0000) >> 16;

        int tinnitus_IIR2_b2 = doubleToInt(tinnitusParamInfo.getTinnitus_IIR2_b2());
        int bytes43b2 = tinnitus_IIR2_b2 & 0xff;
        int bytes45 = (tinnitus_IIR2_b2 & 0xff00) >> 8;
        int bytes46 = (tinnitus_IIR2_b2 & 0xff0000) >> 16;

        // This index order is exactly what UpdateTinnitus decodes, so moving any entry here needs
        // the matching change there.
        array[0] = tinnitus_Amplitude;
        array[1] = tinnitus_DynamicDepth;
        array[2] = tinnitus_OceanType;
        array[3] = tinnitus_Mix_MIC_TYPE;
        // Indexes 4 and 5 are always zero here, and UpdateTinnitus never reads them.
        array[4] = 0;
        array[5] = 0;
        array[6] = bytes7;
        array[7] = bytes8;
        array[8] = tinnitus_IIR1_Type;
        array[9] = bytes9;
        array[10] = bytes10;
        array[11] = bytes11;
        array[12] = bytes12;
        array[13] = bytes13;
        array[14] = bytes14;
        array[15] = tinnitus_IIR1_sf;
        // These are the upper two bytes of the IIR1 sf slot; packing always writes zero to them.
        array[16] = 0;
        array[17] = 0;
        array[18] = bytes14b0;
        array[19] = bytes18;
        array[20] = bytes19;
        array[21] = bytes15b1;
        array[22] = bytes21;
        array[23] = bytes22;
        array[24] = bytes23b2;
        array[25] = bytes24;
        array[26] = bytes25;
        array[27] = bytes27;
        array[28] = bytes26b2;
        array[29] = tinnitus_IIR2_Type;
        array[30] = bytes27b2;
        array[31] = bytes30;
        array[32] = bytes31;
        array[33] = bytes28b2;
        array[34] = bytes33;
        array[35] = bytes34;
        array[36] = tinnitus_IIR2_sf;
        // These are the upper two bytes of the IIR2 sf slot, written as zero just like 16 and 17.
        array[37] = 0;
        array[38] = 0;
        array[39] = bytes29b2;
        array[40] = bytes39;
        array[41] = bytes40;
        array[42] = bytes39b2;
        array[43] = bytes42;
        array[44] = bytes43;
        array[45] = bytes43b2;
        array[46] = bytes45;
        array[47] = bytes46;

        // Each entry is an int, and nothing here narrows the array to a byte type.
        return array;
    }
    // Converts a coefficient to a 24-bit two's complement fixed-point value
    private static int doubleToInt(double input) {
        // Scales the input so that 1.0 maps to 8388607 and -1.0 to -8388607. Only inputs from -1.0
        // to 1.0 keep their sign and size through the 24-bit packing; for example, 1.0000001 would
        // come back negative.
        double temp = input * 8388607.0d;
        // Negative results get 2^24 added to take their 24-bit bit pattern, while zero and
        // positive values pass as they are, so 0.0 encodes as 0.
        if (temp < 0) {
            temp += 16777216.0d;
        }
        // Math.round rounds halves upward. So -0.5 gives -4194303.5 + 16777216 = 12582912.5, which
        // rounds to 12582913 (0xC00001).
        return (int) Math.round(temp);
    }
    // Converts a 24-bit two's complement fixed-point value back to a coefficient
    private static double intToDouble(int input) {
        // Reverses doubleToInt. Raw values above 8388607 have bit 23 set and are lowered by 2^24
        // to become negative, then divided by 8388607. For example, 12582913 becomes -4194303,
        // which decodes to -0.49999994.
        String result;
        if (input > 8388607) {
            input -= 16777216;
        }
        // Passing the value through an 8-decimal string rounds the stored double to 8 places. So
        // 0.5, encoded as 4194304, comes back as 4194304 / 8388607 = 0.50000006 rather than
        // exactly 0.5.
        result = String.format(Locale.US, "%.8f", input / 8388607.0);
        return Double.parseDouble(result);
    }
    /**
     * Reads the fields directly and includes identification and tinnitus_Enabled, which the packed
     * array leaves out.
     */
    @Override
    public String toString() {
        return "TinnitusParamInfo{" +
                "identification='" + identification + '\'' +
                ", tinnitus_Enabled=" + tinnitus_Enabled +
                ", tinnitus_Amplitude=" + tinnitus_Amplitude +
                ", tinnitus_Mix_MIC_TYPE=" + tinnitus_Mix_MIC_TYPE +
                ", tinnitus_DynamicDepth=" + tinnitus_DynamicDepth +
                ", tinnitus_OceanType=" + tinnitus_OceanType +
                ", tinnitus_IIR1_Type=" + tinnitus_IIR1_Type +
                ", tinnitus_IIR1_Frequency=" + tinnitus_IIR1_Frequency +
                ", tinnitus_IIR1_a1=" + tinnitus_IIR1_a1 +
                ", tinnitus_IIR1_a2=" + tinnitus_IIR1_a2 +
                ", tinnitus_IIR1_sf=" + tinnitus_IIR1_sf +
                ", tinnitus_IIR1_b0=" + tinnitus_IIR1_b0 +
                ", tinnitus_IIR1_b1=" + tinnitus_IIR1_b1 +
                ", tinnitus_IIR1_b2=" + tinnitus_IIR1_b2 +
                ", tinnitus_IIR2_Type=" + tinnitus_IIR2_Type +
                ", tinnitus_IIR2_Frequency=" + tinnitus_IIR2_Frequency +
                ", tinnitus_IIR2_a1=" + tinnitus_IIR2_a1 +
                ", tinnitus_IIR2_a2=" + tinnitus_IIR2_a2 +
                ", tinnitus_IIR2_sf=" + tinnitus_IIR2_sf +
                ", tinnitus_IIR2_b0=" + tinnitus_IIR2_b0 +
                ", tinnitus_IIR2_b1=" + tinnitus_IIR2_b1 +
                ", tinnitus_IIR2_b2=" + tinnitus_IIR2_b2 +
                '}';
    }

    /**
     * Decodes an array in the SubmitTinnitus layout and writes each field through its setter,
     * rebuilding multi-byte values low byte first. The array needs at least 48 entries, since
     * index 47 is read. Entries outside 0 to 255 would overlap their neighbours in the OR, because
     * nothing masks them. identification and tinnitus_Enabled are left as they were.
     */
    public static void UpdateTinnitus(TinnitusParamInfo tinnitusParamInfo, int[] updateArray) {
        if (tinnitusParamInfo == null) {
            LogUtil.e(TAG, "updateTinnitus: " + "TinnitusParamInfo == null");
            tinnitusParamInfo = new TinnitusParamInfo();
        }
        // Negating again restores the stored sign, so an index-0 value of 60 sets the amplitude to
        // -60.
        tinnitusParamInfo.setTinnitus_Amplitude(-updateArray[0]);
        tinnitusParamInfo.setTinnitus_DynamicDepth(updateArray[1]);
        tinnitusParamInfo.setTinnitus_OceanType(updateArray[2]);
        tinnitusParamInfo.setTinnitus_Mix_MIC_TYPE(updateArray[3]);
        // Index 7 is the high byte and index 6 the low byte, so 3 and 232 rebuild 1000, matching
        // the split in SubmitTinnitus.
        tinnitusParamInfo.setTinnitus_IIR1_Frequency((updateArray[7] << 8) | updateArray[6]);
        tinnitusParamInfo.setTinnitus_IIR1_Type(updateArray[8]);
        // The three bytes are joined into the raw 24-bit value before intToDouble applies the
        // sign. For example, 0x01, 0x00 and 0xC0 at indexes 9 to 11 give 12582913, which decodes
        // to -0.49999994.
        tinnitusParamInfo.setTinnitus_IIR1_a1(intToDouble(updateArray[9] | (updateArray[10] << 8) | (updateArray[11] << 16)));
        tinnitusParamInfo.setTinnitus_IIR1_a2(intToDouble(updateArray[12] | (updateArray[13] << 8) | (updateArray[14] << 16)));
        // sf is read as three bytes, so a nonzero entry at 16 or 17 would add multiples of 256 or
        // 65536. SubmitTinnitus always writes zero to both.
        tinnitusParamInfo.setTinnitus_IIR1_sf(updateArray[15] | (updateArray[16] << 8) | (updateArray[17] << 16));
        tinnitusParamInfo.setTinnitus_IIR1_b0(intToDouble(updateArray[18] | (updateArray[19] << 8) | (updateArray[20] << 16)));
        tinnitusParamInfo.setTinnitus_IIR1_b1(intToDouble(updateArray[21] | (updateArray[22] << 8) | (updateArray[23] << 16)));
        tinnitusParamInfo.setTinnitus_IIR1_b2(intToDouble(updateArray[24] | (updateArray[25] << 8) | (updateArray[26] << 16)));
        // Uses the same two-byte frequency layout as IIR1, shifted by 21 entries.
        tinnitusParamInfo.setTinnitus_IIR2_Frequency(updateArray[27] | (updateArray[28] << 8));
        tinnitusParamInfo.setTinnitus_IIR2_Type(updateArray[29]);
        tinnitusParamInfo.setTinnitus_IIR2_a1(intToDouble(updateArray[30] | (updateArray[31] << 8) | (updateArray[32] << 16)));
        tinnitusParamInfo.setTinnitus_IIR2_a2(intToDouble(updateArray[33] | (updateArray[34] << 8) | (updateArray[35] << 16)));
        // As with IIR1, entries 37 and 38 form the upper bytes of sf, and packing leaves them
        // zero.
        tinnitusParamInfo.setTinnitus_IIR2_sf(updateArray[36] | (updateArray[37] << 8) | (updateArray[38] << 16));
        tinnitusParamInfo.setTinnitus_IIR2_b0(intToDouble(updateArray[39] | (updateArray[40] << 8) | (updateArray[41] << 16)));
        tinnitusParamInfo.setTinnitus_IIR2_b1(intToDouble(updateArray[42] | (updateArray[43] << 8) | (updateArray[44] << 16)));
        tinnitusParamInfo.setTinnitus_IIR2_b2(intToDouble(updateArray[45] | (updateArray[46] << 8) | (updateArray[47] << 16)));
        // Logs the whole decoded object at debug level, after every setter has run.
        LogUtil.d(TAG, "updateTinnitus: " + tinnitusParamInfo);
    }

    /**
     * Plain accessors with no range checks. Both packing methods go through them, so adding
     * validation here would also change what SubmitTinnitus sends and what UpdateTinnitus accepts.
     */
    public String getIdentification() {
        return identification;
    }

    public int getTinnitus_Amplitude() {
        return tinnitus_Amplitude;
    }

    public int getTinnitus_DynamicDepth() {
        return tinnitus_DynamicDepth;
    }

    public int getTinnitus_Enabled() {
        return tinnitus_Enabled;
    }

    public int getTinnitus_IIR1_Frequency() {
        return tinnitus_IIR1_Frequency;
    }

    public int getTinnitus_IIR1_Type() {
        return tinnitus_IIR1_Type;
    }

    public double getTinnitus_IIR1_a1() {
        return tinnitus_IIR1_a1;
    }

    public double getTinnitus_IIR1_a2() {
        return tinnitus_IIR1_a2;
    }

    public double getTinnitus_IIR1_b0() {
        return tinnitus_IIR1_b0;
    }

    public double getTinnitus_IIR1_b1() {
        return tinnitus_IIR1_b1;
    }

    public double getTinnitus_IIR1_b2() {
        return tinnitus_IIR1_b2;
    }

    public int getTinnitus_IIR1_sf() {
        return tinnitus_IIR1_sf;
    }

    public int getTinnitus_IIR2_Frequency() {
        return tinnitus_IIR2_Frequency;
    }

    public int getTinnitus_IIR2_Type() {
        return tinnitus_IIR2_Type;
    }

    public double getTinnitus_IIR2_a1() {
        return tinnitus_IIR2_a1;
    }

    public double getTinnitus_IIR2_a2() {
        return tinnitus_IIR2_a2;
    }

    public double getTinnitus_IIR2_b0() {
        return tinnitus_IIR2_b0;
    }

    public double getTinnitus_IIR2_b1() {
        return tinnitus_IIR2_b1;
    }

    public double getTinnitus_IIR2_b2() {
        return tinnitus_IIR2_b2;
    }

    public int getTinnitus_IIR2_sf() {
        return tinnitus_IIR2_sf;
    }

    public int getTinnitus_Mix_MIC_TYPE() {
        return tinnitus_Mix_MIC_TYPE;
    }

    public int getTinnitus_OceanType() {
        return tinnitus_OceanType;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    /**
     * Takes the stored amplitude, which SubmitTinnitus negates on the way out; UpdateTinnitus
     * passes the negated index-0 entry here.
     */
    public void setTinnitus_Amplitude(int tinnitus_Amplitude) {
        this.tinnitus_Amplitude = tinnitus_Amplitude;
    }

    public void setTinnitus_DynamicDepth(int tinnitus_DynamicDepth) {
        this.tinnitus_DynamicDepth = tinnitus_DynamicDepth;
    }

    public void setTinnitus_Enabled(int tinnitus_Enabled) {
        this.tinnitus_Enabled = tinnitus_Enabled;
    }

    /**
     * Accepts any int, but SubmitTinnitus keeps only the low 16 bits when packing.
     */
    public void setTinnitus_IIR1_Frequency(int tinnitus_IIR1_Frequency) {
        this.tinnitus_IIR1_Frequency = tinnitus_IIR1_Frequency;
    }

    public void setTinnitus_IIR1_Type(int tinnitus_IIR1_Type) {
        this.tinnitus_IIR1_Type = tinnitus_IIR1_Type;
    }

    /**
     * Coefficients need to stay within -1.0 to 1.0 to keep their sign through doubleToInt's 24-bit
     * encoding.
     */
    public void setTinnitus_IIR1_a1(double tinnitus_IIR1_a1) {
        this.tinnitus_IIR1_a1 = tinnitus_IIR1_a1;
    }

    public void setTinnitus_IIR1_a2(double tinnitus_IIR1_a2) {
        this.tinnitus_IIR1_a2 = tinnitus_IIR1_a2;
    }

    public void setTinnitus_IIR1_b0(double tinnitus_IIR1_b0) {
        this.tinnitus_IIR1_b0 = tinnitus_IIR1_b0;
    }

    public void setTinnitus_IIR1_b1(double tinnitus_IIR1_b1) {
        this.tinnitus_IIR1_b1 = tinnitus_IIR1_b1;
    }

    public void setTinnitus_IIR1_b2(double tinnitus_IIR1_b2) {
        this.tinnitus_IIR1_b2 = tinnitus_IIR1_b2;
    }

    /**
     * A gain above 255 is stored here as it is, and SubmitTinnitus then writes the whole int into
     * the single entry at index 15.
     */
    public void setTinnitus_IIR1_sf(int tinnitus_IIR1_sf) {
        this.tinnitus_IIR1_sf = tinnitus_IIR1_sf;
    }

    public void setTinnitus_IIR2_Frequency(int tinnitus_IIR2_Frequency) {
        this.tinnitus_IIR2_Frequency = tinnitus_IIR2_Frequency;
    }

    public void setTinnitus_IIR2_Type(int tinnitus_IIR2_Type) {
        this.tinnitus_IIR2_Type = tinnitus_IIR2_Type;
    }

    public void setTinnitus_IIR2_a1(double tinnitus_IIR2_a1) {
        this.tinnitus_IIR2_a1 = tinnitus_IIR2_a1;
    }

    public void setTinnitus_IIR2_a2(double tinnitus_IIR2_a2) {
        this.tinnitus_IIR2_a2 = tinnitus_IIR2_a2;
    }

    /**
     * IIR2 coefficients go through the same doubleToInt and intToDouble as IIR1, so the same -1.0
     * to 1.0 range and 8-decimal rounding apply.
     */
    public void setTinnitus_IIR2_b0(double tinnitus_IIR2_b0) {
        this.tinnitus_IIR2_b0 = tinnitus_IIR2_b0;
    }

    public void setTinnitus_IIR2_b1(double tinnitus_IIR2_b1) {
        this.tinnitus_IIR2_b1 = tinnitus_IIR2_b1;
    }

    public void setTinnitus_IIR2_b2(double tinnitus_IIR2_b2) {
        this.tinnitus_IIR2_b2 = tinnitus_IIR2_b2;
    }

    /**
     * The IIR2 gain is packed alone at index 36, with entries 37 and 38 written as zero.
     */
    public void setTinnitus_IIR2_sf(int tinnitus_IIR2_sf) {
        this.tinnitus_IIR2_sf = tinnitus_IIR2_sf;
    }

    public void setTinnitus_Mix_MIC_TYPE(int tinnitus_Mix_MIC_TYPE) {
        this.tinnitus_Mix_MIC_TYPE = tinnitus_Mix_MIC_TYPE;
    }

    /**
     * Any int is kept here, and it reaches index 2 of the packed array without masking.
     */
    public void setTinnitus_OceanType(int tinnitus_OceanType) {
        this.tinnitus_OceanType = tinnitus_OceanType;
    }

}
