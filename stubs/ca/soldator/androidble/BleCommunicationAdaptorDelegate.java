// Stand-in for the ON Semi BLE library's ca.soldator.androidble.BleCommunicationAdaptorDelegate
// (what an adaptor reports to).
package ca.soldator.androidble;

public interface BleCommunicationAdaptorDelegate {
    void didUpdateState(long communicationAdaptor, BleCommunicationAdaptorState newState, String errorMessage);

    void didUpdateValueFor(long communicationAdaptor, String serviceUUID, String characteristicUUID, byte[] value);
}
