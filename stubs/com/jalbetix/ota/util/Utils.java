// Stand-in for the jalbetix SDK's com.jalbetix.ota.util.Utils: byte-list, hex, version and address
// helpers. It extends the tree's com.jalbetix.ota.ha.Utils (hex text, toArray, fromStr).
package com.jalbetix.ota.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils extends com.jalbetix.ota.ha.Utils {

    public static void append(List<Byte> list, byte[] data) {
        if (data == null) {
            return;
        }
        for (byte b : data) {
            list.add(b);
        }
    }

    public static void append(List<Byte> list, byte data) {
        list.add(data);
    }

    public static byte[] ReadAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] ReadAllBytes(String path) throws IOException {
        try (FileInputStream is = new FileInputStream(path)) {
            return ReadAllBytes(is);
        }
    }

    /** "AA:BB:CC:DD:EE:FF" as the number 0xAABBCCDDEEFF. */
    public static long convertAddrToLong(String address) {
        return Long.parseLong(address.replace(":", ""), 16);
    }

    public static boolean isSame(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static List<Integer> toList(int[] data) {
        List<Integer> list = new ArrayList<>();
        for (int v : data) {
            list.add(v);
        }
        return list;
    }

    public static List<Integer> toList(byte[] data) {
        List<Integer> list = new ArrayList<>();
        for (byte v : data) {
            list.add(v & 0xFF);
        }
        return list;
    }

    public static int[] toIntArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    /** Version bytes as dotted decimal text, e.g. {0, 9, 21} gives "0.9.21". */
    public static String toVersionText(byte[] version) {
        if (version == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : version) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(b & 0xFF);
        }
        return sb.toString();
    }
}
