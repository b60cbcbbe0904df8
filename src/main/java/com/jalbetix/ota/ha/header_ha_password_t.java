/*
 * Parses and rebuilds the password section: version and reserved bytes, a 16-bit content length
 * and content wrapped in HA_PASSWORD_OBJ. Unlike the other header readers, read accepts null and
 * builds a default section, so callers always get an object that toImageData can serialize.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_password_t {
    public byte hdr_version;
    public byte reserved_0;
    public short size_of_content;
    public byte[] content;

    public HA_PASSWORD_OBJ hA_PASSWORD_OBJ;

    public static header_ha_password_t read(byte[] data) throws Exception {
        header_ha_password_t hA_PASSWORD_TABLE_T = new header_ha_password_t();
        // Null input yields version 1, reserved 1 and a zeroed 36-byte content, the same size
        // HA_PASSWORD_OBJ allocates by default.
        if (data == null) {
            hA_PASSWORD_TABLE_T.hdr_version = 1;
            hA_PASSWORD_TABLE_T.reserved_0 = 1;
            hA_PASSWORD_TABLE_T.size_of_content = 36;
            hA_PASSWORD_TABLE_T.content = new byte[hA_PASSWORD_TABLE_T.size_of_content];
            hA_PASSWORD_TABLE_T.hA_PASSWORD_OBJ = new HA_PASSWORD_OBJ(hA_PASSWORD_TABLE_T.content);
        } else {
            ByteArrayInputStream is = new ByteArrayInputStream(data);
            AWDataReader dataReader = new AWDataReader(is);
            hA_PASSWORD_TABLE_T.hdr_version = dataReader.ReadByte();
            hA_PASSWORD_TABLE_T.reserved_0 = dataReader.ReadByte();
            hA_PASSWORD_TABLE_T.size_of_content = dataReader.ReadInt16();
            hA_PASSWORD_TABLE_T.content = dataReader.ReadBytes(hA_PASSWORD_TABLE_T.size_of_content);

            hA_PASSWORD_TABLE_T.hA_PASSWORD_OBJ = new HA_PASSWORD_OBJ(hA_PASSWORD_TABLE_T.content);
        }
        return hA_PASSWORD_TABLE_T;
    }

    public byte[] toImageData() throws Exception {
        if (this.hA_PASSWORD_OBJ == null)
            throw new Exception("no_data=header_ha_password_table_t");
        // The content is the flag byte plus the password list, so if Password_BYTE holds 35 bytes
        // the content is 36 bytes and size_of_content becomes 36; the length always follows the
        // list, not the value read.
        this.content = this.hA_PASSWORD_OBJ.toBinaryData();
        this.size_of_content = (short) this.content.length;
        List<Byte> body = new ArrayList<Byte>();
        body.add(this.hdr_version);
        body.add(this.reserved_0);
        com.jalbetix.ota.util.Utils.append(body, BitConverter.GetBytes(this.size_of_content));
        com.jalbetix.ota.util.Utils.append(body, this.content);

        return com.jalbetix.ota.util.Utils.toArray(body);
    }
}
