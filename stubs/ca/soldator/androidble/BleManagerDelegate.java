// Stand-in for the ON Semi BLE library's ca.soldator.androidble.BleManagerDelegate (what
// BleManagerImpl reports adapter state and scan results to).
package ca.soldator.androidble;

public interface BleManagerDelegate {
    void didBecomeActive();

    void didBecomeInactive();

    void didDiscoverCommunicationAdaptor(long communicationAdaptor);
}
