// Stand-in for the jalbetix SDK's com.jalbetix.connection.ha.FunctionKey: the functions an ear's firmware
// offers, read from the 26-byte system function key. Byte 0: bit0 WNR, bit1 Zen_BB1, bit2 AEA,
// bit3 Beamforming.
package com.jalbetix.connection.ha;

public class FunctionKey {
    public boolean WNR;
    public boolean Zen_BB1;
    public boolean AEA;
    public boolean Beamforming;

    public FunctionKey(byte[] key) {
        int b = key == null || key.length == 0 ? 0 : key[0];
        WNR = (b & 1) != 0;
        Zen_BB1 = (b & 2) != 0;
        AEA = (b & 4) != 0;
        Beamforming = (b & 8) != 0;
    }
}
