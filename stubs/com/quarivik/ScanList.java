// Stand-in for the ark hearing-aid SDK's com.quarivik.ScanList (the SDK's native peers are missing; the
// tree holds only ProductManager). The devices a wireless scan found (only named by ProductManager).
package com.quarivik;

public class ScanList {
}
