/*
 * Field-free marker; receiving an instance alone reports the condition.
 */
package com.tellerex.skyworthsound.event;

public class OTAErrorEvent {
    public OTAErrorEvent() {
    }
}
