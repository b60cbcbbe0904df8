// Stand-in for the ark hearing-aid SDK's com.quarivik.Manufacturing (the SDK's native peers are missing; the
// tree holds only ProductManager). Manufacturing functions (test tones); without a connected device they fail.
package com.quarivik;

public class Manufacturing {
    public void initializeDevice(CommunicationAdaptor adaptor) throws ArkException {
        adaptor.detectDevice();
    }

    public void generateTone(int hz, int db) throws ArkException {
        throw new ArkException("device not initialized");
    }

    public void stopTone() throws ArkException {
        throw new ArkException("device not initialized");
    }
}
