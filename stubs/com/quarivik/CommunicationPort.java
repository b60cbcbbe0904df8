// Stand-in for the ark hearing-aid SDK's com.quarivik.CommunicationPort (the SDK's native peers are missing; the
// tree holds only ProductManager). Ports a communication interface can use.
package com.quarivik;

public enum CommunicationPort {
    kPort0,
    kPort1
}
