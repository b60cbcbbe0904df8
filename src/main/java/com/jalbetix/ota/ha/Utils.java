/*
 * Static byte helpers: hex formatting and parsing, list-to-array conversion, and packing a
 * six-part dotted version into a long.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.BitConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils {
    public static String toHexString(byte[] data) {
        if (data == null || data.length == 0)
            return "";

        return toHexString(data, data.length);
    }

    /**
     * Prints at most len bytes as uppercase two-digit hex separated by single spaces, e.g. {0x0A,
     * 0xFF} gives "0A FF"; a len of zero or less means the whole array, and a len past the end
     * stops at data.length.
     */
    public static String toHexString(byte[] data, int len) {
        if (data == null || data.length == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        if (len <= 0)
            len = data.length;
        for (int i = 0; i < len && i < data.length; i++) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(String.format("%02x", data[i]).toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Separators are stripped first, so "0a:ff" and "0A-FF" both parse to {0x0A, 0xFF}; a non-hex
     * pair makes Short.valueOf throw NumberFormatException.
     */
    public static byte[] fromStr(String val) throws Exception {
        val = val.replace(" ", "");
        val = val.replace("-", "");
        val = val.replace("_", "");
        val = val.replace(":", "");

        if (val.length() % 2 != 0)
            throw new Exception("Data Error, Length=" + val.length());

        byte[] ret = new byte[val.length() / 2];
        for (int i = 0; i < val.length(); i += 2) {
            short inte = Short.valueOf(val.substring(i, i + 2), 16);
            ret[i / 2] = (byte) inte;
        }

        return ret;
    }

    public static byte[] toArray(List<Byte> litle) {
        byte[] sprout = new byte[litle.size()];

        for (int i = 0; i < sprout.length; i++)
            sprout[i] = litle.get(i);

        return sprout;
    }

    /**
     * Each part is narrowed to a byte, so parts above 255 lose their high bits. Two zero bytes go
     * in before reversal, so "1.2.3.4.5.6" yields {6,5,4,3,2,1,0,0} before it is read as a 64-bit
     * value.
     */
    public static long imageVersionText2Long(String ver) throws Exception {
        String[] vers = ver.split("\\.");
        if (vers.length != 6)
            throw new Exception("image_version_length!=6");
        List<Byte> data = new ArrayList<>();
        data.add((byte) 0);
        data.add((byte) 0);
        for (String str : vers) {
            data.add((byte) Short.parseShort(str));
        }

        // 這裡反轉順序
        Collections.reverse(data);

        return BitConverter.ToInt64(com.jalbetix.ota.util.Utils.toArray(data), 0);
    }
}
