/*
 * Holds a WDRC table as an array of fixed-size groups parsed from consecutive slices of the input,
 * and joins the groups' bytes back together to serialize it. The element size passed in selects
 * the layout: 188 bytes per group, or 198 when each group also carries the P2 fields.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class HA_DSPParameter_WDRCTable {
    public static final int max_element = 16;
    /**
     * 188 = 1 MFA_Shift + 17 bands × 11.
     */
    public static final int P1_size_of_element = 188;
    /**
     * 198 = 188 plus Ges_Multiplier_shift, 8 Level_PEQ_Band bytes and Reserved.
     */
    public static final int P2_size_of_element = 198;
    public int size_of_element = P2_size_of_element;
    public int number_of_element = max_element;
    public HA_DSPParameter_WDRCTable_Group[] groups;

    /**
     * Reads count groups of size_of_element bytes from the start of hdr_data; for example, 16
     * groups of 198 bytes need 3168 bytes. The group constructor throws unless the size is 188 or
     * 198.
     */
    public HA_DSPParameter_WDRCTable(byte[] hdr_data, byte count, short size_of_element) throws Exception {
        final ByteArrayInputStream memoryStream = new ByteArrayInputStream(hdr_data);
        AWDataReader r = new AWDataReader(memoryStream);
        this.size_of_element = size_of_element;
        this.number_of_element = count;
        System.out.println("HA_DSPParameter_WDRCTable,size_of_element=" + size_of_element);
        System.out.println("HA_DSPParameter_WDRCTable,number_of_element=" + count);
        System.out.println("HA_DSPParameter_WDRCTable,data.length=" + hdr_data.length);
        groups = new HA_DSPParameter_WDRCTable_Group[count];
        if (size_of_element != P2_size_of_element)
            ReadBody_EXV2(r);
        else
            ReadBody(r);
    }

    /**
     * The default group is sized from the first group's serialized length, so it takes the same
     * 188- or 198-byte layout as the table.
     */
    public HA_DSPParameter_WDRCTable_Group getDefault() throws Exception {
        if (groups == null || groups.length == 0)
            throw new Exception("no_first_table");
        int len = groups[0].toImageData().length;
        return new HA_DSPParameter_WDRCTable_Group(len);
    }

    private void ReadBody_EXV2(AWDataReader r) throws Exception {
        for (int i = 0; i < number_of_element; i++) {
            // each group takes size_of_element bytes
            byte[] data = r.ReadBytes(size_of_element);
            groups[i] = new HA_DSPParameter_WDRCTable_Group(data);
        }
    }

    private void ReadBody(AWDataReader r) throws Exception {
        for (int i = 0; i < number_of_element; i++) {
            // each group takes size_of_element bytes
            byte[] data = r.ReadBytes(size_of_element);
            groups[i] = new HA_DSPParameter_WDRCTable_Group(data);
        }
    }


    public byte[] toImageData() throws Exception {
        ArrayList<Byte> wdrc_table = new ArrayList<>();
        // The count is taken from the groups array so the output matches what the array holds.
        number_of_element=groups.length;
        for (int i = 0; i < number_of_element; i++) {
            final HA_DSPParameter_WDRCTable_Group group = groups[i];
            byte[] data = group.toImageData();
            Utils.append(wdrc_table, data);
        }
        return Utils.toArray(wdrc_table);
    }

}
