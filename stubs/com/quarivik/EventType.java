// Stand-in for the ark hearing-aid SDK's com.quarivik.EventType (the SDK's native peers are missing; the
// tree holds only ProductManager). The kinds of device event.
package com.quarivik;

public enum EventType {
    kConnectionEvent,
    kBatteryEvent,
    kAuxAttenuationEvent,
    kMicAttenuationEvent,
    kVolumeEvent,
    kMemoryEvent
}
