// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink.aul.utils.ConvertUtil: hex text, byte/int
// arrays, nibbles and bit arrays. The SDK keeps bytes in int arrays (0..255), so most conversions take
// either form.
package com.cyralix.soundlink.aul.utils;

import java.util.Locale;

public class ConvertUtil {

    public static String bytesToHex(byte[] data) {
        return bytesToHex(data, "");
    }

    public static String bytesToHex(byte[] data, String separator) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format(Locale.ROOT, "%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String bytesToHex(int[] data) {
        return bytesToHex(data, "");
    }

    public static String bytesToHex(int[] data, String separator) {
        return bytesToHex(toBytes(data), separator);
    }

    public static String bytesToHex2(byte[] data) {
        return bytesToHex(data, " ");
    }

    public static String bytesToHex2(byte[] data, String separator) {
        return bytesToHex(data, separator);
    }

    public static String bytesToHex2(int[] data) {
        return bytesToHex(data, " ");
    }

    public static String bytesToHex2(int[] data, String separator) {
        return bytesToHex(data, separator);
    }

    /** Text of the bytes up to the first 0. */
    public static String bytesToCharString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (b == 0) {
                break;
            }
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }

    public static String bytesToCharString(int[] data) {
        return bytesToCharString(toBytes(data));
    }

    public static String intToHex(int value) {
        return String.format(Locale.ROOT, "%02X", value);
    }

    /** "0A1B" (spaces ignored) as {0x0A, 0x1B}. */
    public static int[] hexToBytes2(String hex) {
        String s = hex.replace(" ", "");
        int[] out = new int[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static int[] bytesToIntArray(byte[] data) {
        int[] out = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[i] & 0xFF;
        }
        return out;
    }

    public static byte[] toBytes(int[] data) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) data[i];
        }
        return out;
    }

    /** High nibble. */
    public static int byteToIntLeft(int value) {
        return (value >> 4) & 0x0F;
    }

    /** Low nibble. */
    public static int byteToIntRight(int value) {
        return value & 0x0F;
    }

    /** The 8 bits of a byte, lowest first. */
    public static int[] byteToBinary(int value) {
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (value >> i) & 1;
        }
        return bits;
    }

    /** Each data byte as 8 bits, lowest first. */
    public static int[] dataArrayToBinaryArray(int[] data) {
        int[] bits = new int[data.length * 8];
        for (int i = 0; i < data.length; i++) {
            System.arraycopy(byteToBinary(data[i]), 0, bits, i * 8, 8);
        }
        return bits;
    }

    /** The reverse of dataArrayToBinaryArray. */
    public static int[] binaryArrayToDataArray(int[] bits) {
        int[] data = new int[(bits.length + 7) / 8];
        for (int i = 0; i < bits.length; i++) {
            if (bits[i] != 0) {
                data[i / 8] |= 1 << (i % 8);
            }
        }
        return data;
    }
}
