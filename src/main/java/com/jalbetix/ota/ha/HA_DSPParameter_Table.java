/*
 * Parses a DSP parameter block into named fields and writes it back in the same order. The block
 * has a 51-byte base layout, then an optional 9-byte V2 section and an optional 264-byte V3
 * section. The constructor stops reading at whichever boundary the data ends on. toImageData stops
 * writing at the first section whose fields were never filled, so a parsed block serializes to the
 * same length it came in with.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class HA_DSPParameter_Table {

    /**
     * Three bytes that getVersion reads as one value, with version[0] as the lowest byte.
     */
    byte[] version;// 3 bytes

    // DSP參數
    byte[] gcFdThresholdBase;// 3 bytes
    byte[] gcFdThresholdSlope;// 3 bytes
    byte Speaker_Current;// 1 byte
    byte AFC_Filter_Type;// 1 byte
    byte Feedback_gain_shift;// 1 byte
    byte[] NLMS_Epsilon;// 3 bytes
    byte A2DP_WDRC_Gain;// 1 byte
    byte SCO_WDRC_Gain;// 1 byte
    byte VP_WDRC_Gain;// 1 byte
    byte[] Ges_Smoothing_Factor;// 3 bytes
    byte[] gcIndMinThreshold;// 3 bytes

    // 原廠EQ
    byte Vendor_EQ_Switch;// 1 byte
    byte[] DSP_Param_Vendor_EQ;// 18 bytes
    byte LowCut_Off_Gain;// 1 byte
    byte LowCut_On_Gain;// 1 byte
    byte NRBG_Switch;// 1 byte
    byte NRBG_Level;// 1 byte
    byte Band_Count;// 1 byte
    byte Knee_Point_Count;// 1 byte
    byte MEQ_Switch;
    // SPP Print Switch
    byte HA_Debug_Print_Switch;

    // 原廠EQ(V2)
    byte[] Vendor_PEQ_Band;// 8 bytes
    byte Reserved_2;

    // AEA(V3)
    byte[] AEA_Table;// 9 bytes
    byte AEA_EQ_Switch;// 1 byte
    byte[] DSP_Param_AEA_EQ;// 18 bytes
    byte[] Reserved_8;// 5 bytes
    byte[] Volume;// 16 bytes
    byte[] AEA_PEQ_Band;// 8 bytes
    byte Reserved_10;// 1 byte
    byte[] Beamforming_dual_mic_distance;
    /**
     * Filled only by a V3 read; 68 entries of 3 bytes make 204 bytes.
     */
    List<byte[]> Beamforming_Table = new ArrayList<>();// 68 entries of 3 bytes

    /**
     * Reads fields strictly in the order toImageData writes them, so changing one side without the
     * other breaks the round trip.
     */
    public HA_DSPParameter_Table(byte[] hdr_data) throws Exception {
        final ByteArrayInputStream memoryStream = new ByteArrayInputStream(hdr_data);
        AWDataReader r = new AWDataReader(memoryStream);
        version = r.ReadBytes(3);
        gcFdThresholdBase = r.ReadBytes(3);
        gcFdThresholdSlope = r.ReadBytes(3);
        Speaker_Current = r.ReadByte();
        AFC_Filter_Type = r.ReadByte();
        Feedback_gain_shift = r.ReadByte();
        NLMS_Epsilon = r.ReadBytes(3);
        A2DP_WDRC_Gain = r.ReadByte();
        SCO_WDRC_Gain = r.ReadByte();
        VP_WDRC_Gain = r.ReadByte();
        Ges_Smoothing_Factor = r.ReadBytes(3);
        gcIndMinThreshold = r.ReadBytes(3);
        Vendor_EQ_Switch = r.ReadByte();
        DSP_Param_Vendor_EQ = r.ReadBytes(18);
        LowCut_Off_Gain = r.ReadByte();
        LowCut_On_Gain = r.ReadByte();
        NRBG_Switch = r.ReadByte();
        NRBG_Level = r.ReadByte();
        Band_Count = r.ReadByte();
        Knee_Point_Count = r.ReadByte();
        MEQ_Switch = r.ReadByte();
        HA_Debug_Print_Switch = r.ReadByte();
        // A 51-byte block ends here, leaving every V2 and V3 field null or zero; toImageData
        // checks Vendor_PEQ_Band for null to detect this.
        if (r.isEOF())
            return;
        System.out.println("read_HA_DSPParameter_Table_V2");
        Vendor_PEQ_Band = r.ReadBytes(8);
        Reserved_2 = r.ReadByte();

        // A 60-byte block ends here; AEA_Table then stays null, which toImageData uses to skip the
        // V3 section.
        if (r.isEOF())
            return;
        System.out.println("read_HA_DSPParameter_Table_V3");
        AEA_Table = r.ReadBytes(9);
        AEA_EQ_Switch = r.ReadByte();
        DSP_Param_AEA_EQ = r.ReadBytes(18);
        Reserved_8 = r.ReadBytes(5);
        Volume = r.ReadBytes(16);
        AEA_PEQ_Band = r.ReadBytes(8);
        Reserved_10 = r.ReadByte();
        Beamforming_dual_mic_distance = r.ReadBytes(2);
        // V3 section: 9+1+18+5+16+8+1+2 bytes plus these 68 triples make 264 bytes.
        for (int i = 1; i <= 68; i++)
            Beamforming_Table.add(r.ReadBytes(3));
    }

    public int getVersion() {
        // Example: version bytes {0x01,0x02,0x03} give 0x030201, that is 197121.
        return ((version[2] & 0xFF) << 16) | (version[1] & 0xFF) << 8 | (version[0] & 0xFF);
    }

    /**
     * Collects bytes in a growing list and converts once at the end; the fields inside a section
     * that is present are appended without null checks.
     */
    public byte[] toImageData() throws Exception {
        List<Byte> body = new ArrayList<>();
        Utils.append(body, version);
        Utils.append(body, gcFdThresholdBase);
        Utils.append(body, gcFdThresholdSlope);
        body.add(Speaker_Current);
        body.add(AFC_Filter_Type);
        body.add(Feedback_gain_shift);
        Utils.append(body, NLMS_Epsilon);
        body.add(A2DP_WDRC_Gain);
        body.add(SCO_WDRC_Gain);
        body.add(VP_WDRC_Gain);
        Utils.append(body, Ges_Smoothing_Factor);
        Utils.append(body, gcIndMinThreshold);
        body.add(Vendor_EQ_Switch);
        Utils.append(body, DSP_Param_Vendor_EQ);
        body.add(LowCut_Off_Gain);
        body.add(LowCut_On_Gain);
        body.add(NRBG_Switch);
        body.add(NRBG_Level);
        body.add(Band_Count);
        body.add(Knee_Point_Count);
        body.add(MEQ_Switch);
        body.add(HA_Debug_Print_Switch);
        // No V2 data was read, so the output stops after the base fields.
        if (Vendor_PEQ_Band == null)
            return Utils.toArray(body);
        Utils.append(body, Vendor_PEQ_Band);
        body.add(Reserved_2);

        // No V3 data was read, so the output ends after the V2 section.
        if (AEA_Table == null)
            return Utils.toArray(body);
        Utils.append(body, AEA_Table);
        body.add(AEA_EQ_Switch);
        Utils.append(body, DSP_Param_AEA_EQ);
        Utils.append(body, Reserved_8);
        Utils.append(body, Volume);
        Utils.append(body, AEA_PEQ_Band);
        body.add(Reserved_10);
        Utils.append(body, Beamforming_dual_mic_distance);
        for (byte[] aByte : Beamforming_Table)
            Utils.append(body, aByte);
        return Utils.toArray(body);
    }
}
