/*
 * Parses and rebuilds an app-parameter section: a version byte, a reserved byte, a 16-bit content
 * length and that many content bytes handed to HA_APParameter. toImageData regenerates the content
 * from the parsed object, so edits made through APParameter reach the output while hdr_version and
 * reserved_0 are written back unchanged.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_app_parameter_t {
    public byte hdr_version;
    public byte reserved_0;
    public short size_of_content;
    public byte[] content;

    public HA_APParameter APParameter;

    public static header_ha_app_parameter_t read(byte[] data) throws Exception {
        if (data == null)
            throw new Exception("no_data=header_ha_app_parameter_t");
        header_ha_app_parameter_t hAAppParameterT = new header_ha_app_parameter_t();
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        AWDataReader dataReader = new AWDataReader(is);
        hAAppParameterT.hdr_version = dataReader.ReadByte();
        hAAppParameterT.reserved_0 = dataReader.ReadByte();
        hAAppParameterT.size_of_content = dataReader.ReadInt16();
        // The length read here decides how many bytes are taken; any bytes after them in data are
        // ignored.
        hAAppParameterT.content = dataReader.ReadBytes(hAAppParameterT.size_of_content);
        hAAppParameterT.APParameter = new HA_APParameter(hAAppParameterT.content);
        return hAAppParameterT;
    }

    public byte[] toImageData() throws Exception {
        if (this.APParameter == null)
            throw new Exception("no_data=APParameter");
        // Content is rebuilt before the length is taken, so the written size matches the written
        // content; the short cast wraps lengths over 32767.
        this.content = this.APParameter.toBinaryData();
        this.size_of_content = (short) this.content.length;
        List<Byte> body = new ArrayList<Byte>();
        body.add(this.hdr_version);
        body.add(this.reserved_0);
        com.jalbetix.ota.util.Utils.append(body, BitConverter.GetBytes(this.size_of_content));
        com.jalbetix.ota.util.Utils.append(body, this.content);

        return com.jalbetix.ota.util.Utils.toArray(body);
    }
}
