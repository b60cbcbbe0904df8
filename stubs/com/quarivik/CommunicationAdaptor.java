// Stand-in for the ark hearing-aid SDK's com.quarivik.CommunicationAdaptor (the SDK's native peers are missing; the
// tree holds only ProductManager). The link to one wireless device. No device can be reached here: connecting reports the device disconnected (ConnectionState 1) through the event handler, and talking to it fails.
package com.quarivik;

public class CommunicationAdaptor {
    private static final int DISCONNECTED = 1;

    private final String deviceId;
    private EventHandler eventHandler;
    private boolean verifyNvmWrites;
    private boolean muteDuringCommunication;

    public CommunicationAdaptor(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventHandler(EventHandler eventHandler) throws ArkException {
        this.eventHandler = eventHandler;
    }

    public void setVerifyNvmWrites(boolean verify) throws ArkException {
        verifyNvmWrites = verify;
    }

    public void setMuteDuringCommunication(boolean mute) throws ArkException {
        muteDuringCommunication = mute;
    }

    public void connect() throws ArkException {
        if (eventHandler != null) {
            eventHandler.postEvent(new Event(EventType.kConnectionEvent,
                    "{\"Event\":[{\"DeviceID\":\"" + deviceId + "\"},{\"ConnectionState\":" + DISCONNECTED + "}]}"));
        }
    }

    public void disconnect() throws ArkException {
        connect();
    }

    public DeviceInfo detectDevice() throws ArkException {
        throw new ArkException("no device answers: " + deviceId);
    }

    public boolean checkDevice() throws ArkException {
        return false;
    }

    public void closeDevice() throws ArkException {
    }

    public void close() throws ArkException {
    }

    public void clearBondTableOnDevice() throws ArkException {
        throw new ArkException("no device answers: " + deviceId);
    }

    public void enterPairingMode() throws ArkException {
        throw new ArkException("no device answers: " + deviceId);
    }
}
