// Stand-in for the ark hearing-aid SDK's com.quarivik.WirelessControl (the SDK's native peers are missing; the
// tree holds only ProductManager). Volume, program memory and battery of the connected device; without a connected device they fail.
package com.quarivik;

public class WirelessControl {
    private CommunicationAdaptor adaptor;

    public void setCommunicationAdaptor(CommunicationAdaptor adaptor) throws ArkException {
        this.adaptor = adaptor;
    }

    public int getVolume() throws ArkException {
        throw notConnected();
    }

    public void setVolume(int volume) throws ArkException {
        throw notConnected();
    }

    public ParameterSpace getCurrentMemory() throws ArkException {
        throw notConnected();
    }

    public void setCurrentMemory(ParameterSpace memory) throws ArkException {
        throw notConnected();
    }

    public int getBatteryLevel() throws ArkException {
        throw notConnected();
    }

    private ArkException notConnected() {
        return new ArkException(adaptor == null ? "no communication adaptor" : "device not connected");
    }
}
