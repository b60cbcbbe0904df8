/*
 * Carries no data; posting an instance is itself the whole signal.
 */
package com.tellerex.skyworthsound.event;

public class EnterPiPModeEvent {
    public EnterPiPModeEvent() {
    }
}
