/*
 * Packs four bytes into an int, taking the first byte as either the most significant (big-endian)
 * or the least significant (little-endian); both helpers reject null or short arrays.
 */
package com.tellerex.skyworthsound.hengxuan;

public class DataUtil {

    // byte数组       高字节序  -->  int
    private int byteArrayToIntBig(byte[] src) {
        if(src == null || src.length < 4) {
            throw new IllegalArgumentException("Byte array can't to shorter.");
        }
        // Masking with 0xFF stops negative bytes from sign-extending, so {1,2,3,4} gives
        // 0x01020304.
        return ((src[0] & 0xFF) << 24) | ((src[1] & 0xFF) << 16) | ((src[2] & 0xFF) << 8) | (src[3] & 0xFF);
    }

    // byte数组       低字节序  -->  int
    private int byteArrayToIntLittle(byte[] src) {
        if(src == null || src.length < 4) {
            throw new IllegalArgumentException("Byte array can't to shorter.");
        }
        // The same {1,2,3,4} gives 0x04030201 here.
        return (src[0] & 0xFF) | ((src[1] & 0xFF) << 8) | ((src[2] & 0xFF) << 16) | ((src[3] & 0xFF) << 24);
    }

}
