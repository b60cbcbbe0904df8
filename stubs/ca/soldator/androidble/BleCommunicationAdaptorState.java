// Stand-in for the ON Semi BLE library's ca.soldator.androidble.BleCommunicationAdaptorState (the
// link states an adaptor reports).
package ca.soldator.androidble;

public enum BleCommunicationAdaptorState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting,
    Error
}
