/*
 * Converts between one WDRC table group from the hearing-aid DSP parameters and an editable object
 * with int fields. read copies a group's bytes into per-row entries and a list of PEQ levels.
 * copyTo checks the sizes and writes the values back, truncating each one to a byte.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.BitConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * WDRC data entity
 */

public class WDRCEntity {
    int _index = 0;

    public int getIndex() {
        return _index;
    }

    public List<WDRCfreqEntity> wdrcTb;
    public int mfaTargetFrequency;
    public int afcPerformance;
    public List<Integer> peqTb;

    /**
     * Plain byte fields widen with sign extension, so a byte of -3 becomes -3. The same goes for
     * the PEQ levels.
     */
    public static WDRCEntity read(int index, HA_DSPParameter_WDRCTable_Group g) {
        WDRCEntity info = new WDRCEntity();
        info._index = index;
        info.mfaTargetFrequency = g.MFA_Shift;
        info.wdrcTb = new ArrayList<WDRCfreqEntity>();
        for (HA_DSPParameter_WDRCTable_Group.Group_Data gd : g.TableData) {
            WDRCfreqEntity entity = new WDRCfreqEntity();
            entity.attack = gd.Attack_time;
            entity.release = gd.Release_time;
            entity.input0 = gd.Input_dB_1;
            entity.input1 = gd.Input_dB_2;
            entity.input2 = gd.Input_dB_3;
            entity.input3 = gd.Input_dB_4;
            entity.gain0 = gd.Gain_1;
            entity.gain1 = gd.Gain_2;
            entity.gain2 = gd.Gain_3;
            entity.gain3 = gd.Gain_4;
            try {
                // MPO is decoded as a 16-bit value with MPO as the first byte and zero as the
                // second, rather than being sign-extended like the other fields. If this throws,
                // the trace is printed and mpo stays 0.
                entity.mpo = BitConverter.ToInt16(new byte[]{gd.MPO, 0}, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            info.wdrcTb.add(entity);
        }
        info.afcPerformance = g.Ges_Multiplier_shift;

        info.peqTb = new ArrayList<Integer>();
        for (byte b : g.Level_PEQ_Band) {
            info.peqTb.add(Integer.valueOf(b));
        }

        return info;
    }

    /**
     * Every size check runs before any write, so a mismatch leaves g untouched. Both the entity
     * and the group must have exactly 17 rows and 8 PEQ bands.
     */
    public void copyTo(HA_DSPParameter_WDRCTable_Group g) throws Exception {
        if (wdrcTb.size() != 17) {
            throw new Exception("Number of WDRC Table Error");
        }
        if (g.TableData.length != 17) {
            throw new Exception("Number of WDRC Table Error");
        }
        if (peqTb.size() != 8) {
            throw new Exception("Number of WDRC PEQ Band Error");
        }
        if (g.Level_PEQ_Band.length != 8) {
            throw new Exception("Number of WDRC PEQ Band Error");
        }

        // Casting keeps only the low 8 bits. For example, 200 is stored as -56 and 300 as 44, with
        // no range check.
        g.MFA_Shift = (byte) mfaTargetFrequency;
        for (int i = 0; i < wdrcTb.size(); i++) {
            WDRCfreqEntity e = wdrcTb.get(i);
            HA_DSPParameter_WDRCTable_Group.Group_Data gd = g.TableData[i];
            gd.Attack_time = (byte) e.attack;
            gd.Release_time = (byte) e.release;
            gd.Input_dB_1 = (byte) e.input0;
            gd.Input_dB_2 = (byte) e.input1;
            gd.Input_dB_3 = (byte) e.input2;
            gd.Input_dB_4 = (byte) e.input3;
            gd.Gain_1 = (byte) e.gain0;
            gd.Gain_2 = (byte) e.gain1;
            gd.Gain_3 = (byte) e.gain2;
            gd.Gain_4 = (byte) e.gain3;
            gd.MPO = (byte) e.mpo;
        }
        g.Ges_Multiplier_shift = (byte) afcPerformance;
        for (int i = 0; i < peqTb.size(); i++) {
            g.Level_PEQ_Band[i] = (byte) peqTb.get(i).intValue();
        }
    }

    /**
     * Lists only mpo and the four gains of each row, in the form "-0-m=.. g0=.. g1=.. g2=..
     * g3=..-".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < wdrcTb.size(); i++) {
            sb.append("-" + i + "-");
            sb.append("m=" + wdrcTb.get(i).mpo);
            sb.append(" ");
            sb.append("g0=" + wdrcTb.get(i).gain0);
            sb.append(" ");
            sb.append("g1=" + wdrcTb.get(i).gain1);
            sb.append(" ");
            sb.append("g2=" + wdrcTb.get(i).gain2);
            sb.append(" ");
            sb.append("g3=" + wdrcTb.get(i).gain3);
            sb.append("-");
        }
        return sb.toString();
    }

    public static class WDRCfreqEntity {
        public int attack;
        public int release;
        public int input0;
        public int input1;
        public int input2;
        public int input3;
        public int gain0;
        public int gain1;
        public int gain2;
        public int gain3;
        public int mpo;
    }

}
