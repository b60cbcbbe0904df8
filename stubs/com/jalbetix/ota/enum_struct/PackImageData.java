// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.enum_struct.PackImageData: puts a code image back
// together from its header and body, with the header's length and CRC32 brought up to date.
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class PackImageData {

    public static List<Byte> packHeaderBody(fs_code_image_header_t header, List<Byte> body) {
        List<Byte> after = new ArrayList<>();
        Utils.append(after, header._optional_data);
        after.addAll(body);
        byte[] afterBytes = Utils.toArray(after);
        CRC32 crc = new CRC32();
        crc.update(afterBytes);
        header.lengthO = header._optional_data.length;
        header.length = fs_code_image_header_t.SIZE + afterBytes.length;
        header.crc32 = (int) crc.getValue();
        List<Byte> out = new ArrayList<>();
        Utils.append(out, header.toBytes());
        out.addAll(after);
        return out;
    }
}
