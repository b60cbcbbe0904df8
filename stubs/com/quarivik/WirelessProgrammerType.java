// Stand-in for the ark hearing-aid SDK's com.quarivik.WirelessProgrammerType (the SDK's native peers are missing; the
// tree holds only ProductManager). Wireless protocols a scan can look for.
package com.quarivik;

public enum WirelessProgrammerType {
    kBle
}
