// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink.aul.utils.CRCUtil: CRC-16/MODBUS over a
// frame, sent low byte first at the frame's end.
package com.cyralix.soundlink.aul.utils;

public class CRCUtil {

    /** The two CRC bytes of the data, low byte first. */
    public static int[] crcGenerate(int[] data) {
        int crc = 0xFFFF;
        for (int v : data) {
            crc ^= v & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return new int[]{crc & 0xFF, (crc >> 8) & 0xFF};
    }

    public static int[] crcGenerate(byte[] data) {
        return crcGenerate(ConvertUtil.bytesToIntArray(data));
    }

    /** The data followed by its CRC. */
    public static int[] addCRC(int[] data) {
        int[] crc = crcGenerate(data);
        int[] out = new int[data.length + 2];
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = crc[0];
        out[data.length + 1] = crc[1];
        return out;
    }

    public static byte[] addCRC(byte[] data) {
        return ConvertUtil.toBytes(addCRC(ConvertUtil.bytesToIntArray(data)));
    }

    /** True when the last two bytes are the CRC of the rest. */
    public static boolean isPassCRC(int[] frame) {
        if (frame == null || frame.length < 3) {
            return false;
        }
        int[] body = new int[frame.length - 2];
        System.arraycopy(frame, 0, body, 0, body.length);
        int[] crc = crcGenerate(body);
        return crc[0] == (frame[frame.length - 2] & 0xFF) && crc[1] == (frame[frame.length - 1] & 0xFF);
    }

    public static boolean isPassCRC(byte[] frame) {
        return frame != null && isPassCRC(ConvertUtil.bytesToIntArray(frame));
    }
}
