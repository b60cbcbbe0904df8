// Stand-in for the ark hearing-aid SDK's com.quarivik.DeviceInfo (the SDK's native peers are missing; the
// tree holds only ProductManager). What detecting a device reports: its library and product ids.
package com.quarivik;

public class DeviceInfo {
    private final int libraryId;
    private final int productId;

    public DeviceInfo(int libraryId, int productId) {
        this.libraryId = libraryId;
        this.productId = productId;
    }

    public int getLibraryId() {
        return libraryId;
    }

    public int getProductId() {
        return productId;
    }
}
