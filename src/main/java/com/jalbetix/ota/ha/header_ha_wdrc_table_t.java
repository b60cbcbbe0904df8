/*
 * Parses and rebuilds a WDRC table section whose header gives an element count and a per-element
 * size instead of one content length. The content length is their product, and the content is
 * handed with both numbers to HA_DSPParameter_WDRCTable. toImageData reverses this, deriving the
 * element size back from the regenerated content.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_wdrc_table_t {
    public byte hdr_version;
    public byte number_of_element;
    public short size_of_element;
    public byte[] content;

    public HA_DSPParameter_WDRCTable DSPParameter_WDRCTable;

    public static header_ha_wdrc_table_t read(byte[] data) throws Exception {
        if (data == null)
            throw new Exception("no_data=header_ha_eq_table_t");
        header_ha_wdrc_table_t hA_eq_table_t = new header_ha_wdrc_table_t();
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        AWDataReader dataReader = new AWDataReader(is);
        hA_eq_table_t.hdr_version = dataReader.ReadByte();
        hA_eq_table_t.number_of_element = dataReader.ReadByte();
        hA_eq_table_t.size_of_element = dataReader.ReadInt16();
        // Content length is count times size, e.g. 4 elements of 20 bytes reads 80 bytes.
        hA_eq_table_t.content = dataReader.ReadBytes(hA_eq_table_t.number_of_element * hA_eq_table_t.size_of_element);
        hA_eq_table_t.DSPParameter_WDRCTable = new HA_DSPParameter_WDRCTable(hA_eq_table_t.content, hA_eq_table_t.number_of_element, hA_eq_table_t.size_of_element);
        return hA_eq_table_t;
    }

    public byte[] toImageData() throws Exception {
        if (this.DSPParameter_WDRCTable == null)
            throw new Exception("no_data=DSPParameter_WDRCTable");
        this.content = this.DSPParameter_WDRCTable.toImageData();
        this.number_of_element = (byte) this.DSPParameter_WDRCTable.number_of_element;
        // Element size is derived by division: 80 bytes over 4 elements gives 20, while 82 bytes
        // fails the remainder check below; a count of 0 makes the division throw
        // ArithmeticException.
        this.size_of_element = (short) (this.content.length / this.number_of_element);
        // content, number_of_element and size_of_element are already overwritten when this throws.
        if (this.content.length % this.number_of_element != 0)
            throw new Exception("data_error=DSPParameter_WDRCTable");
        List<Byte> body = new ArrayList<Byte>();
        body.add(this.hdr_version);
        body.add(this.number_of_element);
        com.jalbetix.ota.util.Utils.append(body, BitConverter.GetBytes(this.size_of_element));
        com.jalbetix.ota.util.Utils.append(body, this.content);

        return com.jalbetix.ota.util.Utils.toArray(body);
    }
}
