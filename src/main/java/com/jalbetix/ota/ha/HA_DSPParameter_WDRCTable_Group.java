/*
 * Represents one WDRC group: an MFA_Shift byte, 17 bands of 11 bytes each, and, in the 198-byte
 * layout only, Ges_Multiplier_shift, an 8-byte Level_PEQ_Band and Reserved. A group can be parsed
 * from 188 or 198 bytes, or built with preset defaults for either length, and toImageData writes
 * the fields back in parse order. Whether Level_PEQ_Band is null is what tells the two layouts
 * apart on output.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class HA_DSPParameter_WDRCTable_Group {
    public byte MFA_Shift;//	1byte
    // followed by 17 bands of 11 bytes each (Group_Data)
    public byte[] Level_PEQ_Band;//	8 bytes
    /**
     * One band of 11 single-byte values, read and written in the same field order.
     */
    public static class Group_Data{
        public byte Attack_time;//	1byte
        public byte Release_time;//	1byte
        public byte Input_dB_1;//	1byte
        public byte Gain_1;//	1byte
        public byte Input_dB_2;//	1byte
        public byte Gain_2;//	1byte
        public byte Input_dB_3;//	1byte
        public byte Gain_3;//	1byte
        public byte Input_dB_4;//	1byte
        public byte Gain_4;//	1byte
        public byte MPO;//	1byte
        public byte[] toImageData(){
             List<Byte> ret=new ArrayList<>();
             ret.add(Attack_time);
             ret.add(Release_time);
             ret.add(Input_dB_1);
             ret.add(Gain_1);
             ret.add(Input_dB_2);
             ret.add(Gain_2);
             ret.add(Input_dB_3);
             ret.add(Gain_3);
             ret.add(Input_dB_4);
             ret.add(Gain_4);
             ret.add(MPO);
             return Utils.toArray(ret);
        }

        @Override
        public String toString() {
            return "Attack_time=" + Attack_time + ",Release_time=" + Release_time + ",Input_dB_1=" + Input_dB_1 + ",Gain_1=" + Gain_1 + ",Input_dB_2=" + Input_dB_2 + ",Gain_2=" + Gain_2 + ",Input_dB_3=" + Input_dB_3 + ",Gain_3=" + Gain_3 + ",Input_dB_4=" + Input_dB_4 + ",Gain_4=" + Gain_4 + ",MPO=" + MPO;
        }
        /**
         * Leaves every value zero; the int constructor of the outer class fills in the defaults.
         */
        Group_Data(){

        }
        Group_Data(AWDataReader reader) throws Exception {
            Attack_time=reader.ReadByte();
            Release_time=reader.ReadByte();
            Input_dB_1=reader.ReadByte();
            Gain_1=reader.ReadByte();
            Input_dB_2=reader.ReadByte();
            Gain_2=reader.ReadByte();
            Input_dB_3=reader.ReadByte();
            Gain_3=reader.ReadByte();
            Input_dB_4=reader.ReadByte();
            Gain_4=reader.ReadByte();
            MPO=reader.ReadByte();
        }

    };
    /**
     * 17 bands of 11 bytes make 187, and MFA_Shift brings the base to 188 bytes.
     */
    public Group_Data[] TableData=new Group_Data[17];//	17 bands
    public byte Reserved;//	1byte, P2 only

    /**
     * Produces 188 bytes, or 198 when Level_PEQ_Band is set; each TableData slot must be non-null.
     */
    public byte[] toImageData() throws Exception {
        List<Byte> group_buffer= new ArrayList<>();
        group_buffer.add(MFA_Shift);
        for (Group_Data index:TableData){
            Utils.append(group_buffer, index.toImageData());
        }
        if(Level_PEQ_Band!=null){
            group_buffer.add(Ges_Multiplier_shift);
            Utils.append(group_buffer, Level_PEQ_Band);
            group_buffer.add(Reserved);
        }

        return Utils.toArray(group_buffer);
    }



    public byte Ges_Multiplier_shift;//	1byte, P2 only

    /**
     * Builds a group of defaults: MFA_Shift 6, and every band with attack and release 20, knee
     * inputs 90, 80, 50 and 0 with zero gain, and MPO 127. Any length other than 188 or 198 is
     * rejected.
     */
    public HA_DSPParameter_WDRCTable_Group(int len) throws Exception {
        if(len!=HA_DSPParameter_WDRCTable.P1_size_of_element&&len!=HA_DSPParameter_WDRCTable.P2_size_of_element)
            throw new Exception("data_length_error");
        MFA_Shift=6;
        for(int i=0;i<TableData.length;i++){
            TableData[i]=new Group_Data();
            TableData[i].Attack_time=20;
            TableData[i].Release_time=20;
            TableData[i].Input_dB_1=(byte)(90);
            TableData[i].Gain_1=0;
            TableData[i].Input_dB_2=(byte)(80);
            TableData[i].Gain_2=0;
            TableData[i].Input_dB_3=(byte)(50);
            TableData[i].Gain_3=0;
            TableData[i].Input_dB_4=(byte)0;
            TableData[i].Gain_4=0;
            TableData[i].MPO=127;
        }
        // For 188 bytes Level_PEQ_Band stays null, so toImageData writes no P2 fields.
        if(len==HA_DSPParameter_WDRCTable.P1_size_of_element)
            return;
        Ges_Multiplier_shift=11;
        // The PEQ band bytes default to zero.
        Level_PEQ_Band=new byte[8];
    }

    /**
     * Rejects null and any length other than 188 or 198, then reads MFA_Shift and the 17 bands;
     * the P2 fields follow only for 198 bytes.
     */
    public HA_DSPParameter_WDRCTable_Group(byte[] hdr_data) throws Exception {
        if(hdr_data==null)
            throw new Exception("data_null_error");
        if(hdr_data.length!=HA_DSPParameter_WDRCTable.P1_size_of_element&&hdr_data.length!=HA_DSPParameter_WDRCTable.P2_size_of_element)
            throw new Exception("data_length_error");
        final ByteArrayInputStream memoryStream = new ByteArrayInputStream(hdr_data);
        AWDataReader r = new AWDataReader(memoryStream);
        MFA_Shift=r.ReadByte();
        for(int i=0;i<TableData.length;i++)
            TableData[i]=new Group_Data(r);
        if(hdr_data.length==HA_DSPParameter_WDRCTable.P1_size_of_element)
            return;
        Ges_Multiplier_shift=r.ReadByte();
        Level_PEQ_Band=new byte[8];
        for(int i=0;i<Level_PEQ_Band.length;i++)
            Level_PEQ_Band[i]=r.ReadByte();
        Reserved=r.ReadByte();
    }
}
