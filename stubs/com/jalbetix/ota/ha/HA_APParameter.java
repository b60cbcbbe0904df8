// Stand-in for the jalbetix SDK's com.jalbetix.ota.ha.HA_APParameter: the app parameter block of an HA
// image, kept as its bytes.
package com.jalbetix.ota.ha;

public class HA_APParameter {
    private final byte[] data;

    public HA_APParameter(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] toBinaryData() {
        return data.clone();
    }
}
