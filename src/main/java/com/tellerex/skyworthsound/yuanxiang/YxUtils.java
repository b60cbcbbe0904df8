/*
 * Static helpers for byte buffers: converting between List<Byte> and byte[], formatting bytes as
 * uppercase hex pairs, joining bytes into a dotted version string, and checking the cached device
 * type against a fixed list of standalone models.
 */
package com.tellerex.skyworthsound.yuanxiang;

import com.jalbetix.connection.spp.BitConverter;

import java.util.List;

public class YxUtils {


    public static byte[] toArray(List<Byte> lst) {
        final int count = lst.size();
        final byte[] buffer = new byte[count];
        for (int i = 0; i < count; ++i)
            buffer[i] = lst.get(i);
        return buffer;
    }

    /**
     * Does nothing if either argument is null; otherwise the bytes are added to the end of the
     * list in order.
     */
    public static void append(List<Byte> lst, byte[] buffer) {
        if (lst == null || buffer == null) return;
        for (byte c : buffer) lst.add(c);
    }

    /**
     * The list form separates pairs with '-' while the array form uses a space, so the bytes 0x0A
     * and 0xFF give "0A-FF" here and "0A FF" there.
     */
    public static String toHexString(List<Byte> buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.size(); i++) {
            if (sb.length() > 0) sb.append("-");
            sb.append(String.format("%02x", buf.get(i)).toUpperCase());
        }
        return sb.toString();
    }

    public static String toHexString(byte[] buf) {
        return toHexString(buf, -1);
    }

    /**
     * A count of 0 or less means the whole buffer and a count past the end is clamped, so count 2
     * on five bytes gives two pairs; negative bytes print as two hex digits, -1 as FF.
     */
    public static String toHexString(byte[] buf, int count) {
        if (buf == null || buf.length == 0) return "";
        final StringBuilder sb = new StringBuilder();
        if (count <= 0) count = buf.length;
        for (int i = 0; i < count && i < buf.length; i++) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(String.format("%02x", buf[i]).toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Each byte goes through BitConverter.ToInt16 with a zero second byte, and the numbers are
     * joined with dots; if a conversion throws, the text built so far is returned.
     */
    public static String toVersionText(byte[] val) {
        if (val == null || val.length == 0) return "";
        final StringBuilder sb = new StringBuilder();
        try {
            for (byte v : val) {
                if (sb.length() > 0) sb.append(".");
                sb.append(BitConverter.ToInt16(new byte[]{v, 0}, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    //判断是否是独立连接设备
    public static boolean isStandalone() {
        // The device type must match one of the listed model strings exactly, case included;
        // getDeviceType is called again for each comparison.
        return YxDeviceCache.INSTANCE.getDeviceType().equals("DAN001-M-S-L")
                || YxDeviceCache.INSTANCE.getDeviceType().equals("DAN002-M-S-U-FT-15")
                || YxDeviceCache.INSTANCE.getDeviceType().equals("SAN003")
                || YxDeviceCache.INSTANCE.getDeviceType().equals("WD-G03-01")
                || YxDeviceCache.INSTANCE.getDeviceType().equals("SKYWORTH BO")
                || YxDeviceCache.INSTANCE.getDeviceType().equals("MJK-B06-L")
                ;
    }
}
