// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.cmd_const.ImageSignature: the code images a device
// holds, each with the 4-byte signature its image header starts with.
package com.jalbetix.ota.cmd_const;

public enum ImageSignature {
    MCU_Code(0x4D435530), DSP_Code(0x44535030), DSP2_Code(0x44535032), CUST_2(0x43555332);

    public final int signature;

    ImageSignature(int signature) {
        this.signature = signature;
    }

    public static ImageSignature of(int signature) {
        for (ImageSignature s : values()) {
            if (s.signature == signature) {
                return s;
            }
        }
        return null;
    }
}
