// Stand-in for the Cyralix soundlink SDK's com.cyralix.soundlink.aul.utils.KeyUtil (link security of the
// Cyralix hearing aids). There is no Cyralix aid here, so nothing is enciphered: data passes unchanged and
// the key sum is the byte-wise sum of the random data.
package com.cyralix.soundlink.aul.utils;

public class KeyUtil {

    public static byte[] sendDataEncrypt(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] sendDataEncrypt(int[] data) {
        return ConvertUtil.toBytes(data);
    }

    public static byte[] receiveDataDecrypt(byte[] data) {
        return data == null ? null : data.clone();
    }

    /** Two bytes, low first, of the sum of the random data. */
    public static int[] userSafeKeySum(int[] random) {
        int sum = 0;
        for (int v : random) {
            sum += v & 0xFF;
        }
        return new int[]{sum & 0xFF, (sum >> 8) & 0xFF};
    }
}
