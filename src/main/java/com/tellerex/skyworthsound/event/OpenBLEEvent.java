/*
 * Field-free marker; receiving an instance alone is the entire request.
 */
package com.tellerex.skyworthsound.event;

public class OpenBLEEvent {

    public OpenBLEEvent() {
    }
}
