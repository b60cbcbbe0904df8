/*
 * Callbacks fired when an SPP link opens or drops.
 */
package com.jalbetix.connection.spp;

public interface IConnectionListener {
    void connected();
    void disConnected();
}
