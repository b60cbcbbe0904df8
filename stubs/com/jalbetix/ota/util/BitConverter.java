// Stand-in for the jalbetix SDK's com.jalbetix.ota.util.BitConverter: little-endian conversions between
// numbers and bytes.
package com.jalbetix.ota.util;

public class BitConverter {

    public static byte[] GetBytes(boolean value) {
        return new byte[]{(byte) (value ? 1 : 0)};
    }

    public static byte[] GetBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] GetBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] GetBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    public static byte[] GetBytes(float value) {
        return GetBytes(Float.floatToIntBits(value));
    }

    public static short ToInt16(byte[] data, int index) {
        return (short) ((data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8));
    }

    public static int ToUInt16(byte[] data, int index) {
        return ToInt16(data, index) & 0xFFFF;
    }

    public static int ToInt32(byte[] data, int index) {
        return (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8)
                | ((data[index + 2] & 0xFF) << 16) | ((data[index + 3] & 0xFF) << 24);
    }

    public static long ToInt64(byte[] data, int index) {
        long v = 0;
        for (int i = 7; i >= 0; i--) {
            v = (v << 8) | (data[index + i] & 0xFF);
        }
        return v;
    }

    public static float ToSingle(byte[] data, int index) {
        return Float.intBitsToFloat(ToInt32(data, index));
    }
}
