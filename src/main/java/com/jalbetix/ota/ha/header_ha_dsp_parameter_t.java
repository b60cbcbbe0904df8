/*
 * Uses the same header layout as the app-parameter section, but the content bytes are parsed into
 * and regenerated from an HA_DSPParameter_Table.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_dsp_parameter_t {
    public byte hdr_version;
    public byte reserved_0;
    public short size_of_content;
    public byte[] content;

    public HA_DSPParameter_Table DSPParameter_Table;

    /**
     * Null input throws instead of producing a default, unlike the password section.
     */
    public static header_ha_dsp_parameter_t read(byte[] data) throws Exception {
        if (data == null)
            throw new Exception("no_data=header_ha_dsp_parameter_t");
        header_ha_dsp_parameter_t hAAppParameterT = new header_ha_dsp_parameter_t();
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        AWDataReader dataReader = new AWDataReader(is);
        hAAppParameterT.hdr_version = dataReader.ReadByte();
        hAAppParameterT.reserved_0 = dataReader.ReadByte();
        hAAppParameterT.size_of_content = dataReader.ReadInt16();
        // Reads exactly size_of_content bytes after the four header bytes; trailing data is
        // ignored.
        hAAppParameterT.content = dataReader.ReadBytes(hAAppParameterT.size_of_content);
        hAAppParameterT.DSPParameter_Table = new HA_DSPParameter_Table(hAAppParameterT.content);
        return hAAppParameterT;
    }

    public byte[] toImageData() throws Exception {
        if (this.DSPParameter_Table == null)
            throw new Exception("no_data=DSPParameter_Table");
        // The table is serialized first and its length written as size_of_content, so the header
        // describes the new content rather than the size originally read.
        this.content = this.DSPParameter_Table.toImageData();
        this.size_of_content = (short) this.content.length;
        List<Byte> body = new ArrayList<Byte>();
        body.add(this.hdr_version);
        body.add(this.reserved_0);
        // Length bytes come from BitConverter.GetBytes of the short and sit between reserved_0 and
        // the content.
        com.jalbetix.ota.util.Utils.append(body, BitConverter.GetBytes(this.size_of_content));
        com.jalbetix.ota.util.Utils.append(body, this.content);

        return com.jalbetix.ota.util.Utils.toArray(body);
    }
}
