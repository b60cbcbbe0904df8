// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.enum_struct.fs_code_image_header_t: the 48-byte
// header each code image starts with, little-endian:
//   0 signature (4, ImageSignature), 4 length (4, whole image incl. header; -1 = erased flash),
//   8 lengthO (4, optional data after the header), 12 version (6), 18 reserved (26), 44 crc32 (4) of the
//   bytes after the header.
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;

public class fs_code_image_header_t {

    public static final int SIZE = 48;

    public int signature;
    public int length;
    public int lengthO;
    public byte[] version = new byte[6];
    public byte[] reserved = new byte[26];
    public int crc32;
    /** Optional data bytes and their text, filled when read. */
    public byte[] _optional_data = new byte[0];
    public String optional_data = "";
    public String customer_version = "";

    public int getLength() {
        return length;
    }

    public int getLengthO() {
        return lengthO;
    }

    /** Version as dotted decimal, e.g. "1.0.0.2.0.0". */
    public String ToVersionString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : version) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(b & 0xFF);
        }
        return sb.toString();
    }

    /** Reads the header; with withOptional the optional data that follows it as well. */
    public static fs_code_image_header_t read(AWDataReader r, boolean withOptional) throws Exception {
        fs_code_image_header_t h = new fs_code_image_header_t();
        h.signature = r.ReadInt32();
        h.length = r.ReadInt32();
        h.lengthO = r.ReadInt32();
        h.version = r.ReadBytes(6);
        h.reserved = r.ReadBytes(26);
        h.crc32 = r.ReadInt32();
        if (withOptional && h.length != -1 && h.lengthO > 0) {
            h._optional_data = r.ReadBytes(h.lengthO);
            OptionalInformation oi = new OptionalInformation(h._optional_data);
            h.optional_data = oi.display_text;
            h.customer_version = oi.getCustomerVersion();
        }
        return h;
    }

    public byte[] toBytes() {
        byte[] b = new byte[SIZE];
        System.arraycopy(BitConverter.GetBytes(signature), 0, b, 0, 4);
        System.arraycopy(BitConverter.GetBytes(length), 0, b, 4, 4);
        System.arraycopy(BitConverter.GetBytes(lengthO), 0, b, 8, 4);
        System.arraycopy(version, 0, b, 12, 6);
        System.arraycopy(reserved, 0, b, 18, 26);
        System.arraycopy(BitConverter.GetBytes(crc32), 0, b, 44, 4);
        return b;
    }
}
