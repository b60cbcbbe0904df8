/*
 * Splits a byte array into 3-byte groups and widens each group to four bytes with a zero last
 * byte, returning them either as ints or as the 4-byte arrays themselves. Both methods throw
 * "data_length_error" when the length is not a multiple of 3.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.connection.spp.BitConverter;

import java.util.ArrayList;
import java.util.List;

public class HA_DSPID {
    public static int[] convert_3bytes_to_int(byte[] source) throws Exception {
        System.out.println("convert_3bytes_to_int, source.length=" + source.length);
        if (source == null||source.length % 3 != 0)
            throw new Exception("data_length_error");
        List<Integer> ret_data = new ArrayList<>();
        for (int i = 0; i < source.length; i += 3) {
            // The zero fourth byte lets BitConverter.ToInt32 read a full int from three bytes, so
            // 6 input bytes give 2 ints.
            final byte[] buffer = new byte[]{source[i], source[i + 1], source[i + 2], 0,};
            Integer aInt = BitConverter.ToInt32(buffer, 0);
            ret_data.add(aInt);
        }
        int[] result = new int[ret_data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ret_data.get(i);
        return result;
    }

    public static List<byte[]> convert_3bytes_to_4bytes(byte[] source)throws Exception {
        if (source == null||source.length % 3 != 0)
            throw new Exception("data_length_error");
        List<byte[]> ret_data = new ArrayList<>();
        for (int i = 0; i < source.length; i += 3) {
            final byte[] buffer = new byte[]{source[i], source[i + 1], source[i + 2], 0,};
            ret_data.add(buffer);
        }

        return ret_data;
    }
}
